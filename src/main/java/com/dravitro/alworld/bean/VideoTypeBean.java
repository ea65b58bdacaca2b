/*
 * Holds the video-room categories as res, each with a string id and name. The list is null if none
 * are returned.
 */
package com.dravitro.alworld.bean;

import java.util.List;

/** Answer of /getappvideoclasslist.rest: the video-room categories. */
public class VideoTypeBean {

    private List<ResBean> res;

    public List<ResBean> getRes() {
        return res;
    }

    public static class ResBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
