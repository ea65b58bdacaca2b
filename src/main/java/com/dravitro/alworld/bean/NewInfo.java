/*
 * Reaches one news item through three levels: code, then result, then detail with author name,
 * title, creation time and content. Callers test code first; result and detail may be null when
 * the item is not there.
 */
package com.dravitro.alworld.bean;

/** Answer of /infos/infos/get-infos-detail: one news item (code 600 when found). */
public class NewInfo {

    /**
     * An int, so a reply without a code leaves 0 here, never null.
     */
    private int code;
    private Result result;

    public int getCode() {
        return code;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        private Detail detail;

        public Detail getDetail() {
            return detail;
        }
    }

    public static class Detail {
        private String author_name;
        private String title;
        private String create_time;
        private String content;

        public String getAuthor_name() {
            return author_name;
        }

        public String getTitle() {
            return title;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getContent() {
            return content;
        }
    }
}
