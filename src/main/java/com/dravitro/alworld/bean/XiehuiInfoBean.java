/*
 * Decodes one association's figures under res: picture path, name, address, an age given as
 * betweenYM, three int counts and a description. The counts read 0 when the reply leaves them out,
 * so 0 cannot be told apart from a missing value.
 */
package com.dravitro.alworld.bean;

/** Answer of /getappsocietymaininfo.rest: one association's figures. */
public class XiehuiInfoBean {

    private ResBean res;

    public ResBean getRes() {
        return res;
    }

    public static class ResBean {
        private String imgpath;
        private String name;
        private String address;
        /**
         * A nested object, null when absent; text shown from it should join timestr and unit only
         * after that check.
         */
        private BetweenYMBean betweenYM;
        /**
         * People, club and stadium counts are ints, so they can be displayed or compared without
         * parsing.
         */
        private int peoplenum;
        private int clubnum;
        private int stadiumnum;
        private String descs;

        public String getImgpath() {
            return imgpath;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public BetweenYMBean getBetweenYM() {
            return betweenYM;
        }

        public int getPeoplenum() {
            return peoplenum;
        }

        public int getClubnum() {
            return clubnum;
        }

        public int getStadiumnum() {
            return stadiumnum;
        }

        public String getDescs() {
            return descs;
        }
    }

    /** How long the association has existed: a number and its unit (年 or 月). */
    public static class BetweenYMBean {
        /**
         * Both number and unit stay strings, so a value such as "3" with its unit is shown as
         * given, not computed.
         */
        private String timestr;
        private String unit;

        public String getTimestr() {
            return timestr;
        }

        public String getUnit() {
            return unit;
        }
    }
}
