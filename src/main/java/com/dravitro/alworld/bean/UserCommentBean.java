/*
 * Holds one page of a user's comments under data, each with the post id it answers, the comment
 * text and creation time. Both data and the list may be null, so readers check each level.
 */
package com.dravitro.alworld.bean;

import java.util.List;

/** Answer of /zone/v02/getUserCommentInfo: one page of a user's comments, each with the post it answers. */
public class UserCommentBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<UserCommentsBean> userComments;

        public List<UserCommentsBean> getUserComments() {
            return userComments;
        }

        public static class UserCommentsBean {
            /**
             * The id of the answered post, kept as a string for lookup.
             */
            private String postId;
            private String comment;
            private String createTime;

            public String getPostId() {
                return postId;
            }

            public String getComment() {
                return comment;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
