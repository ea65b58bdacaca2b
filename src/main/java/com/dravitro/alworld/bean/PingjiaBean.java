/*
 * Holds a venue's reviews as the res list, each with the reviewer's nickname, score, review time,
 * text and head-image path. The list is null if the reply has none.
 */
package com.dravitro.alworld.bean;

import java.util.List;

/** Reviews of a venue. */
public class PingjiaBean {

    private List<ResBean> res;

    public List<ResBean> getRes() {
        return res;
    }

    public static class ResBean {
        private String nickname;
        /**
         * A string, so any numeric use needs parsing and a guard for null or non-numeric text.
         */
        private String score;
        private String viewtime;
        private String content;
        private String headimgpath;

        public String getNickname() {
            return nickname;
        }

        public String getScore() {
            return score;
        }

        public String getViewtime() {
            return viewtime;
        }

        public String getContent() {
            return content;
        }

        public String getHeadimgpath() {
            return headimgpath;
        }
    }
}
