/*
 * Holds the parsed answer of the post-detail request: a code string and a data object that pairs
 * one post with its list of comments. All fields are private and are read through getters only.
 * Nothing here sets a field, so every value comes from whatever builds the object from JSON. The
 * field names are therefore the keys of that JSON, picThre and crreteTime included.
 */
package com.dravitro.alworld.bean;

import java.util.List;

/** Answer of /zone/v01/getPostInfoDetail: one post with its comments. */
public class DongTaiDetailsActivityBean {

    /**
     * Response code as text. Nothing in this class interprets it.
     */
    private String code;
    /**
     * Stays null unless it is set from the response.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private PostInfoBean postInfo;
        /**
         * Comments on the post. Callers have to allow for null or an empty list.
         */
        private List<UserCommentListBean> userCommentList;

        public PostInfoBean getPostInfo() {
            return postInfo;
        }

        public List<UserCommentListBean> getUserCommentList() {
            return userCommentList;
        }

        /**
         * The post itself: author, text, like count and nine picture fields from picOne to
         * picNine.
         */
        public static class PostInfoBean {
            private String userLogo;
            private String userName;
            private String createTime;
            private String content;
            /**
             * An int, so a value that is never set reads as 0.
             */
            private int likeNum;
            /**
             * Nine separate picture slots rather than a list. Each one is read on its own through
             * its getter.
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

            public String getUserLogo() {
                return userLogo;
            }

            public String getUserName() {
                return userName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getContent() {
                return content;
            }

            public int getLikeNum() {
                return likeNum;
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

        /**
         * One comment: its author's id, name and avatar, the text, and its time in crreteTime.
         */
        public static class UserCommentListBean {
            private String userId;
            private String userName;
            private String userLogo;
            private String comment;
            private String crreteTime;

            public String getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            public String getUserLogo() {
                return userLogo;
            }

            public String getComment() {
                return comment;
            }

            public String getCrreteTime() {
                return crreteTime;
            }
        }
    }
}
