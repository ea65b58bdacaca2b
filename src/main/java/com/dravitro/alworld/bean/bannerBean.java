package com.dravitro.alworld.bean;

import java.util.List;

/** Answer of the banner list: pictures and the pages they open. */
public class bannerBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String imgUrl;
        private String activeUrl;

        public String getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getActiveUrl() {
            return activeUrl;
        }
    }
}
