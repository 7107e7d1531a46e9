package com.lanvetec.expressuser.home.entity;

import java.util.List;

/**
 * Detail of one car type (Order 1003): picture URLs and an HTML description.
 */
public class CarTypeDetailEntity {

    /**
     * Either field is null when the answer omits its key.
     */
    private List<String> img_list;
    private String content;

    public List<String> getImg_list() {
        return img_list;
    }

    public String getContent() {
        return content;
    }
}
