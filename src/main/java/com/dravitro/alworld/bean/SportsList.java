/*
 * Holds one page of sports videos: total, an int count, and rows, the videos on this page, each
 * with id, title, cover image, link and an int up-vote count. Only a single row is Serializable,
 * so rows are handed on one at a time, not the whole page.
 */
package com.dravitro.alworld.bean;

import java.io.Serializable;
import java.util.List;

/** Answer of //api/video/list: one page of sports videos. */
public class SportsList {

    /**
     * An int, so an absent total reads 0.
     */
    private int total;
    private List<RowsDTO> rows;

    public int getTotal() {
        return total;
    }

    public List<RowsDTO> getRows() {
        return rows;
    }

    /**
     * Serializable so one video can travel in an Intent; its fields are Strings and an int, all of
     * which serialize.
     */
    public static class RowsDTO implements Serializable {
        private String id;
        private String title;
        private String coverImage;
        private String link;
        private int upVote;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public String getLink() {
            return link;
        }

        public int getUpVote() {
            return upVote;
        }
    }
}
