package com.lanvetec.expressuser.home.entity;

import java.util.List;

/**
 * Charge standards of a city: car types with their price rows, goods groups priced without a
 * chosen car, and the extra charges.
 */
public class ChargesNormalEntity {

    /**
     * Each list is null, not empty, when the answer omits its key.
     */
    private List<AppointCarTypeEntity> car;
    private List<GoodsBean> goods;
    private List<ExtraBean> extra;

    public List<AppointCarTypeEntity> getCar() {
        return car;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public List<ExtraBean> getExtra() {
        return extra;
    }

    /**
     * A group of price rows under a heading.
     */
    public static class GoodsBean {
        private String head;
        private List<ChildBean> child;

        public String getHead() {
            return head;
        }

        public List<ChildBean> getChild() {
            return child;
        }

        /**
         * This has the same shape as AppointCarTypeEntity.ChildBean but is a separate type, so one
         * cannot be passed where the other is expected.
         */
        public static class ChildBean {
            private String title;
            private String money;
            private String unit;

            public String getTitle() {
                return title;
            }

            public String getMoney() {
                return money;
            }

            public String getUnit() {
                return unit;
            }
        }
    }

    /**
     * An extra charge; link_url may be empty.
     */
    public static class ExtraBean {
        private String title;
        private String desc;
        /**
         * This can be null as well as empty when the key is absent.
         */
        private String link_url;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getLink_url() {
            return link_url;
        }
    }
}
