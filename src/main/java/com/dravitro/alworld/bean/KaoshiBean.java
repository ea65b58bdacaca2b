/*
 * Holds one decoded page of articles: res is a list whose entries each carry a title, creation
 * time, picture path and body as plain strings. The entries expose getters only, so nothing in
 * this class changes them once filled.
 */
package com.dravitro.alworld.bean;

import java.util.List;

/** Answer of /getappnewsbyclassidlist.rest: one page of articles of a class. */
public class KaoshiBean {

    private List<ResBean> res;

    public List<ResBean> getRes() {
        return res;
    }

    public static class ResBean {
        private String title;
        private String createtime;
        private String imgpath;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getImgpath() {
            return imgpath;
        }

        public String getContent() {
            return content;
        }
    }
}
