package com.lanvetec.expressuser.home.entity;

/**
 * One banner picture: the items of swiper_list on the home screen, and the pictures of a car type
 * wrapped by HomeCarDetailActivity.
 */
public class BannerEntity {

    private String img_url;

    /**
     * The empty constructor serves parsed items. The other constructor wraps a bare picture URL.
     */
    public BannerEntity() {
    }

    public BannerEntity(String img_url) {
        this.img_url = img_url;
    }

    public String getImg_url() {
        return img_url;
    }

    /**
     * The picture the banner loader shows.
     */
    public String getXBannerUrl() {
        // This returns the same URL as getImg_url, or null when img_url is unset.
        return img_url;
    }
}
