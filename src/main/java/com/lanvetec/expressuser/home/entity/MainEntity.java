package com.lanvetec.expressuser.home.entity;

import java.util.List;

/**
 * Home screen data (Order 1001). receive_num_max is an integer string.
 */
public class MainEntity {

    /**
     * This is kept as a string, so parsing it throws on null or on a value that is not an integer.
     */
    private String receive_num_max;
    private List<BannerEntity> swiper_list;
    private List<TypeListBean> type_list;
    private List<SafeListBean> safe_list;

    public String getReceive_num_max() {
        return receive_num_max;
    }

    public List<BannerEntity> getSwiper_list() {
        return swiper_list;
    }

    public List<TypeListBean> getType_list() {
        return type_list;
    }

    public List<SafeListBean> getSafe_list() {
        return safe_list;
    }

    /**
     * A goods type.
     */
    public static class TypeListBean {
        /**
         * The ids are strings exactly as sent.
         */
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * An insurance type. checked is the user's pick on this screen, not sent by the server.
     */
    public static class SafeListBean {
        private String id;
        private String title;
        /**
         * Every freshly parsed item starts unchecked, because the server sends no checked key.
         */
        private boolean checked;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
