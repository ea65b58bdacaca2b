/*
 * Holds one page of group-sport events as res, each with an int id, title, sport name, two int
 * counts, sign-up end time, address and organiser nickname. The counts are ints so a missing one
 * reads 0.
 */
package com.dravitro.alworld.bean;

import java.util.List;

/** Answer of /getappteamsportlist1_3_9.rest: one page of group-sport events. */
public class YueSportBean {

    private List<ResBean> res;

    public List<ResBean> getRes() {
        return res;
    }

    public static class ResBean {
        private int id;
        private String title;
        private String sportname;
        /**
         * realnum and compusernum are both ints; any ratio built from them must guard against
         * compusernum being 0, which is also what an absent value gives.
         */
        private int realnum;
        private int compusernum;
        /**
         * The sign-up end time is text, compared or formatted only after parsing.
         */
        private String reporttimeend;
        private String address;
        private String nickname;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSportname() {
            return sportname;
        }

        public int getRealnum() {
            return realnum;
        }

        public int getCompusernum() {
            return compusernum;
        }

        public String getReporttimeend() {
            return reporttimeend;
        }

        public String getAddress() {
            return address;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
