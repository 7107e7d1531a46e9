/*
 * Holds one stop's address text, province, city and area, coordinates, floor, contact and sender
 * mark, with setters for every field and getters for most. Parcel transfer writes and reads the
 * eleven fields in one fixed order, so the Parcel constructor and writeToParcel must be changed
 * together.
 */
package com.lanvetec.expressuser.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One route stop. It is passed between screens as a Parcelable, sent inside OrderRequest (Gson
 * writes the field names as JSON keys of point[]) and parsed from server answers. A row whose
 * address is empty is a placeholder: its prompt text sits in local.
 */
public class AddressItemEntity implements Parcelable {

    private String address;
    private String local;
    private String pro;
    private String city;
    private String area;
    /**
     * Coordinates are 0.0 until set or parsed.
     */
    private double latitude;
    private double longitude;
    private String floor;
    private String contact_man;
    private String contact_mobile;
    /**
     * "1" marks the sender stop.
     */
    private String status;

    /**
     * Empty constructor for building a stop field by field through the setters.
     */
    public AddressItemEntity() {
    }

    /**
     * Builds a row from its prompt or label text and its address; passing an empty address gives
     * the placeholder row described above.
     */
    public AddressItemEntity(String local, String address) {
        this.local = local;
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLocal() {
        return local;
    }

    public void setLocal(String local) {
        this.local = local;
    }

    public void setPro(String pro) {
        this.pro = pro;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getContact_man() {
        return contact_man;
    }

    public void setContact_man(String contact_man) {
        this.contact_man = contact_man;
    }

    public String getContact_mobile() {
        return contact_mobile;
    }

    public void setContact_mobile(String contact_mobile) {
        this.contact_mobile = contact_mobile;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected AddressItemEntity(Parcel in) {
        // A Parcel carries no field names, so two strings swapped here and not in writeToParcel
        // would silently land in each other's fields.
        address = in.readString();
        local = in.readString();
        pro = in.readString();
        city = in.readString();
        area = in.readString();
        // The two doubles sit between area and floor, matching the writes.
        latitude = in.readDouble();
        longitude = in.readDouble();
        floor = in.readString();
        contact_man = in.readString();
        contact_mobile = in.readString();
        status = in.readString();
    }

    /**
     * Android looks up this public static field named CREATOR by reflection when it rebuilds the
     * object from a Parcel, so its name and modifiers must stay.
     */
    public static final Creator<AddressItemEntity> CREATOR = new Creator<AddressItemEntity>() {
        @Override
        public AddressItemEntity createFromParcel(Parcel in) {
            return new AddressItemEntity(in);
        }

        @Override
        public AddressItemEntity[] newArray(int size) {
            return new AddressItemEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // 0: the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString gives it back as null, so unset fields survive
        // the trip.
        dest.writeString(address);
        dest.writeString(local);
        dest.writeString(pro);
        dest.writeString(city);
        dest.writeString(area);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(floor);
        dest.writeString(contact_man);
        dest.writeString(contact_mobile);
        dest.writeString(status);
    }
}
