/*
 * Holds the list of posts parsed from the zone-post listing. Each DataBean carries its author,
 * zone, text, counts and nine picture slots. The getters return the fields directly. likeNum is
 * the only field with a setter, so it is the only value a caller can change after parsing.
 */
package com.dravitro.alworld.bean;

import java.util.List;

/** Answer of /zone/v01/initZonePostInfo: a zone's posts, newest first. */
public class DongtaiListBean {

    /**
     * Posts in the order received. Stays null unless it is set from the response.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Post id, kept as text.
         */
        private String id;
        private String userId;
        private String userName;
        private String userLogo;
        private String content;
        private String zoneName;
        private String createTime;
        /**
         * Counts are ints, so a value that is never set reads as 0.
         */
        private int likeNum;
        private int commentNum;
        /**
         * Nine picture slots, each a separate string field with its own getter.
         */
        private String picOne;
        private String picTwo;
        private String picThre;
        private String picFour;
        private String picFive;
        private String picSix;
        private String picSeve;
        private String picEigh;
        private String picNine;

        public String getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserLogo() {
            return userLogo;
        }

        public String getContent() {
            return content;
        }

        public String getZoneName() {
            return zoneName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getLikeNum() {
            return likeNum;
        }

        /**
         * The only setter in the class. It lets a caller change the like count on the parsed
         * object in place, without parsing again.
         */
        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public String getPicOne() {
            return picOne;
        }

        public String getPicTwo() {
            return picTwo;
        }

        public String getPicThre() {
            return picThre;
        }

        public String getPicFour() {
            return picFour;
        }

        public String getPicFive() {
            return picFive;
        }

        public String getPicSix() {
            return picSix;
        }

        public String getPicSeve() {
            return picSeve;
        }

        public String getPicEigh() {
            return picEigh;
        }

        public String getPicNine() {
            return picNine;
        }
    }
}
