/*
 * Holds the products found for a keyword as the content list, each entry with an id, title,
 * picture address, price, size, sale count and coupon amount. Every value stays a string, so
 * sorting or summing needs parsing, and the list is null when the reply carries none.
 */
package com.dravitro.alworld.bean;

import java.util.List;

/** Answer of /api/api_quanwang.ashx: the products matching a keyword. */
public class TuijianBean {

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        /**
         * Kept as a string, so it can be passed straight to a detail request.
         */
        private String tao_id;
        private String title;
        private String pict_url;
        private String quanhou_jiage;
        private String size;
        private String sellCount;
        private String coupon_info_money;

        public String getTao_id() {
            return tao_id;
        }

        public String getTitle() {
            return title;
        }

        public String getPict_url() {
            return pict_url;
        }

        public String getQuanhou_jiage() {
            return quanhou_jiage;
        }

        public String getSize() {
            return size;
        }

        public String getSellCount() {
            return sellCount;
        }

        public String getCoupon_info_money() {
            return coupon_info_money;
        }
    }
}
