/*
 * Decodes one group-sport event: a string status code and, under res, the organiser's nickname,
 * title, address, sign-up start and end, an int count, description, phone and coordinates. Only
 * the count is numeric; every other value is text.
 */
package com.dravitro.alworld.bean;

/** Answer of /getappteamsportuserreportinfo.rest: one group-sport event ("200" when found). */
public class SportsInfoBean {

    /**
     * The code is a String, so callers match it with equals, not ==, and a missing code is null
     * rather than 0.
     */
    private String code;
    private ResBean res;

    public String getCode() {
        return code;
    }

    public ResBean getRes() {
        return res;
    }

    public static class ResBean {
        private String nickname;
        private String title;
        private String address;
        private String reporttimebegin;
        private String reporttimeend;
        /**
         * An int, so a missing value reads 0, not null.
         */
        private int compusernum;
        private String descs;
        private String phone;
        /**
         * Latitude and longitude are strings; placing the event on a map needs parsing to double
         * first.
         */
        private String lat;
        private String lng;

        public String getNickname() {
            return nickname;
        }

        public String getTitle() {
            return title;
        }

        public String getAddress() {
            return address;
        }

        public String getReporttimebegin() {
            return reporttimebegin;
        }

        public String getReporttimeend() {
            return reporttimeend;
        }

        public int getCompusernum() {
            return compusernum;
        }

        public String getDescs() {
            return descs;
        }

        public String getPhone() {
            return phone;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }
    }
}
