/*
 * Holds one zone's header under data: its name, picture address and show count, all strings. The
 * data object is null if the reply lacks it.
 */
package com.dravitro.alworld.bean;

/** Answer of /zone/v01/queryZoneById: one zone's header. */
public class QuanziInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String picUrl;
        private String showNum;

        public String getName() {
            return name;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getShowNum() {
            return showNum;
        }
    }
}
