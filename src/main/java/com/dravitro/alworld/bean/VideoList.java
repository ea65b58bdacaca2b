/*
 * Holds one page of video rooms as res, each with an int id, a title and a picture path. The list
 * is null when the reply has no rooms.
 */
package com.dravitro.alworld.bean;

import java.util.List;

/** Answer of /getappsportroomlist.rest: one page of video rooms. */
public class VideoList {

    private List<ResBean> res;

    public List<ResBean> getRes() {
        return res;
    }

    public static class ResBean {
        /**
         * An int, so a missing id reads 0.
         */
        private int id;
        private String title;
        private String imgpath;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImgpath() {
            return imgpath;
        }
    }
}
