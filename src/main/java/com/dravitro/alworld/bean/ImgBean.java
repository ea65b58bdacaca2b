package com.dravitro.alworld.bean;

/** One picture of a post or an album: its address. */
public class ImgBean {

    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
