/*
 * Holds the zone groups as the data list: each group has a name and a zoneInfoList of zones, and
 * each zone has an id, name, show title, picture address and show count. Display code typically
 * walks groups, then zones, with a null check at each list.
 */
package com.dravitro.alworld.bean;

import java.util.List;

/** Answer of /zone/v01/queryZoneByType: the zone groups, each with its zones. */
public class QuanziBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private List<ZoneInfoListBean> zoneInfoList;

        public String getName() {
            return name;
        }

        public List<ZoneInfoListBean> getZoneInfoList() {
            return zoneInfoList;
        }

        public static class ZoneInfoListBean {
            /**
             * The zone id is a string, so it can be passed along without conversion.
             */
            private String id;
            private String name;
            private String showTitle;
            private String picUrl;
            /**
             * The count is a string, shown as given; numeric use needs parsing.
             */
            private String showNum;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getShowTitle() {
                return showTitle;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public String getShowNum() {
                return showNum;
            }
        }
    }
}
