/*
 * Holds one page of articles as data, each with a string id, title, cover image and a long
 * creation time. The list is null when the reply has no articles.
 */
package com.dravitro.alworld.bean;

import java.util.List;

/** Answer of the article list: one page of articles. */
public class ZixunListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String title;
        private String coverImg;
        /**
         * A long, so an absent time reads 0 rather than null.
         */
        private long createTime;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
