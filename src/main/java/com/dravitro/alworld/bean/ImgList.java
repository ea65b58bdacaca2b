package com.dravitro.alworld.bean;

import java.util.List;

/** Answer of /getappsocietytabalbumlist.rest: one page of an association's albums, each with its pictures. */
public class ImgList {

    private List<ResBean> res;

    public List<ResBean> getRes() {
        return res;
    }

    public static class ResBean {
        private List<ImgListBean> imgList;

        public List<ImgListBean> getImgList() {
            return imgList;
        }
    }

    public static class ImgListBean {
        private String filepath;

        public String getFilepath() {
            return filepath;
        }
    }
}
