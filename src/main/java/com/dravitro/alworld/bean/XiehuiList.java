/*
 * Holds one page of sports associations as res, each with an int id and member count plus name,
 * address, concern degree and picture path as strings. Missing counts read 0 and missing strings
 * null.
 */
package com.dravitro.alworld.bean;

import java.util.List;

/** Answer of /getappsocietylist.rest: one page of sports associations. */
public class XiehuiList {

    private List<ResBean> res;

    public List<ResBean> getRes() {
        return res;
    }

    public static class ResBean {
        private int id;
        private String name;
        private String address;
        /**
         * The concern degree is text; sorting by it needs parsing first.
         */
        private String concerndegree;
        private int membercount;
        private String imgpath;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getConcerndegree() {
            return concerndegree;
        }

        public int getMembercount() {
            return membercount;
        }

        public String getImgpath() {
            return imgpath;
        }
    }
}
