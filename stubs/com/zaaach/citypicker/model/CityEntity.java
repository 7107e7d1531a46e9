/* Stand-in for CityEntity (com.zaaach.citypicker.model): a hot city as the backend sends it, JSON {id, city}. */
package com.zaaach.citypicker.model;

public class CityEntity {
    private String id;
    private String city;

    public String getId() {
        return id;
    }

    public String getCity() {
        return city;
    }
}
