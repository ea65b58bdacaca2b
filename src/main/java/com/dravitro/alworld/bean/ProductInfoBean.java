/*
 * Decodes one product's details into the content list, of which only the first entry is meant to
 * be used. Each entry gathers the product's pictures, title, prices and counts, shop name and
 * icon, place, long description and item page address, all as strings.
 */
package com.dravitro.alworld.bean;

import java.util.List;

/** Answer of /api/api_detail.ashx: one product (the first of content). */
public class ProductInfoBean {

    /**
     * A list although one product is expected, so callers check it is neither null nor empty
     * before taking element 0.
     */
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        private String pict_url;
        private String small_images;
        private String title;
        private String jianjie;
        private String size;
        /**
         * A string like every other field here; arithmetic or sorting on it needs parsing first.
         */
        private String quanhou_jiage;
        private String sellCount;
        private String shopIcon;
        private String shop_title;
        private String provcity;
        /**
         * Held as one string, passed through to the display as it arrives.
         */
        private String pcDescContent;
        private String item_url;

        public String getPict_url() {
            return pict_url;
        }

        public String getSmall_images() {
            return small_images;
        }

        public String getTitle() {
            return title;
        }

        public String getJianjie() {
            return jianjie;
        }

        public String getSize() {
            return size;
        }

        public String getQuanhou_jiage() {
            return quanhou_jiage;
        }

        public String getSellCount() {
            return sellCount;
        }

        public String getShopIcon() {
            return shopIcon;
        }

        public String getShop_title() {
            return shop_title;
        }

        public String getProvcity() {
            return provcity;
        }

        public String getPcDescContent() {
            return pcDescContent;
        }

        public String getItem_url() {
            return item_url;
        }
    }
}
