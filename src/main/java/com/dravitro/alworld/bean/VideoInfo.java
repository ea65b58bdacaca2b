/*
 * Reaches one video room through res, then sportroominfo, which holds the link, picture path,
 * title and description as strings. Either level can be null if the reply lacks it, so each is
 * checked before use.
 */
package com.dravitro.alworld.bean;

/** Answer of /getappsportroominfo.rest: one video room. */
public class VideoInfo {

    private Res res;

    public Res getRes() {
        return res;
    }

    public static class Res {
        private Sportroominfo sportroominfo;

        public Sportroominfo getSportroominfo() {
            return sportroominfo;
        }
    }

    public static class Sportroominfo {
        /**
         * The address to open for the room, passed on as given.
         */
        private String linkurl;
        private String imgpath;
        private String title;
        private String descs;

        public String getLinkurl() {
            return linkurl;
        }

        public String getImgpath() {
            return imgpath;
        }

        public String getTitle() {
            return title;
        }

        public String getDescs() {
            return descs;
        }
    }
}
