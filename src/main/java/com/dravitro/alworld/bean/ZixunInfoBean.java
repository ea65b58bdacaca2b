/*
 * Decodes one article's detail: code and msg report status, and data holds the title, author,
 * cover image, creation time and HTML content. The id field has no getter, so only the other
 * fields are readable.
 */
package com.dravitro.alworld.bean;

/** Answer of the article detail: one article with its HTML content. */
public class ZixunInfoBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String title;
        private String author;
        private String coverImg;
        /**
         * A long, so a missing time reads 0; formatting it as a date needs a conversion step in
         * the caller.
         */
        private long createTime;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getAuthor() {
            return author;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getContent() {
            return content;
        }
    }
}
