/*
 * Describes one venue with name, picture path, score, cost, address, coordinates, contact code and
 * opening hours, all kept as strings with matching getters and setters. Being Serializable, a
 * whole instance can be put into an Intent and read back on the other side as a copy.
 */
package com.dravitro.alworld.bean;

import java.io.Serializable;

/** One venue of the bundled venues list (assets/changguan.json), handed to the venue screen as a Serializable extra. */
public class ProductList implements Serializable {

    private String name;
    private String imgpath;
    private String score;
    private String percost;
    private String address;
    /**
     * Latitude and longitude are strings; map code must parse them to doubles and allow for null
     * or malformed text.
     */
    private String lat;
    private String lng;
    private String connectcode;
    /**
     * Opening and closing times are kept as the text given, with no parsing or checking that start
     * comes before end.
     */
    private String workdatemorningstart;
    private String workdatemorningend;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgpath() {
        return imgpath;
    }

    public void setImgpath(String imgpath) {
        this.imgpath = imgpath;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getPercost() {
        return percost;
    }

    public void setPercost(String percost) {
        this.percost = percost;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getConnectcode() {
        return connectcode;
    }

    public void setConnectcode(String connectcode) {
        this.connectcode = connectcode;
    }

    public String getWorkdatemorningstart() {
        return workdatemorningstart;
    }

    public void setWorkdatemorningstart(String workdatemorningstart) {
        this.workdatemorningstart = workdatemorningstart;
    }

    public String getWorkdatemorningend() {
        return workdatemorningend;
    }

    public void setWorkdatemorningend(String workdatemorningend) {
        this.workdatemorningend = workdatemorningend;
    }
}
