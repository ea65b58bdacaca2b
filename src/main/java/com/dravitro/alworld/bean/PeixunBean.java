/*
 * Holds one record as plain fields with get/set pairs and no logic: setters store values as given,
 * getters return them unchanged, and unset fields read as null or 0. Unlike JianshenBean, this
 * class does not implement Serializable, so it cannot go through Java serialization as it stands.
 */
package com.dravitro.alworld.bean;

public class PeixunBean {

    private int is_coupon;
    private int sportsid;
    /**
     * bigintime, expirytime and remain_expirytime are kept as strings with no parsing or format
     * check, and none of them is derived from the others.
     */
    private String bigintime;
    private String expirytime;
    /**
     * priceInfo and price are both strings that are set independently. Nothing here converts price
     * to a number or keeps the two in step.
     */
    private String priceInfo;
    private String remain_expirytime;
    private String contentpic;
    private String name;
    private String totalTime;
    private String address;
    private String signInfo;
    private String price;

    public String getBigintime() {
        return bigintime;
    }

    public void setBigintime(String bigintime) {
        this.bigintime = bigintime;
    }

    public String getExpirytime() {
        return expirytime;
    }

    public void setExpirytime(String expirytime) {
        this.expirytime = expirytime;
    }

    public String getPriceInfo() {
        return priceInfo;
    }

    public void setPriceInfo(String priceInfo) {
        this.priceInfo = priceInfo;
    }

    public String getRemain_expirytime() {
        return remain_expirytime;
    }

    public void setRemain_expirytime(String remain_expirytime) {
        this.remain_expirytime = remain_expirytime;
    }

    public int getIs_coupon() {
        return is_coupon;
    }

    public void setIs_coupon(int is_coupon) {
        this.is_coupon = is_coupon;
    }

    public int getSportsid() {
        return sportsid;
    }

    public void setSportsid(int sportsid) {
        this.sportsid = sportsid;
    }

    public String getContentpic() {
        return contentpic;
    }

    public void setContentpic(String contentpic) {
        this.contentpic = contentpic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSignInfo() {
        return signInfo;
    }

    public void setSignInfo(String signInfo) {
        this.signInfo = signInfo;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
