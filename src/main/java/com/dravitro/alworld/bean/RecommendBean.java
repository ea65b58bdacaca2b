/*
 * Holds recommended users as the data list, each with a user id, name and logo address as strings.
 * The list is null when the reply carries none, so callers check it before iterating.
 */
package com.dravitro.alworld.bean;

import java.util.List;

/** Answer of /zone/v01/initByType: recommended users. */
public class RecommendBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String userId;
        private String userName;
        private String userLogo;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserLogo() {
            return userLogo;
        }
    }
}
