/*
 * Holds a list-shaped result as plain mutable state. The outer SaishiBean carries a tip string, an
 * int status, a code string, an int totalCount and a List of DataBean entries. Each DataBean
 * carries a flat set of numeric, text, time and untyped fields. No method computes or checks
 * anything: each getter returns its field as stored and each setter overwrites it. Neither class
 * declares a constructor, so a new instance has null in every reference field and zero in every
 * numeric one until a setter runs.
 */
package com.dravitro.alworld.bean;

import java.util.List;

/**
 * status and totalCount are primitives, so a value that was never set reads as 0 and cannot be
 * told apart from a real 0, while tip and code read as null instead.
 */
public class SaishiBean {
    private String tip;
    private int status;
    private String code;
    /**
     * Stored apart from data, and nothing here ties it to data.size(), so code that needs the
     * number of entries should not assume the two agree.
     */
    private int totalCount;
    /**
     * Null until setData is called, so a caller iterating it must check for null first.
     */
    private List<DataBean> data;

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Returns the stored list reference itself, not a copy, so adding or removing entries through
     * the returned list changes what every other holder of this SaishiBean sees.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list exactly as passed, null included, so later edits the caller makes to
     * that list show up through getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Declared static, so entries can be built on their own with new SaishiBean.DataBean() and
     * carry no hidden reference to an enclosing SaishiBean instance.
     */
    public static class DataBean {
        /**
         * limitAge1 to limitAge5 are five separate int fields rather than an array, so code that
         * treats them as a sequence must call each getter by name, and any that were never set
         * read as 0.
         */
        private int limitAge4;
        private int standard;
        private int limitAge5;
        private String standardTip;
        private int abstainWinScore;
        private int fbFailScore;
        /**
         * fee and deposit are binary doubles, so decimal amounts are held approximately: adding
         * 0.1 three times gives 0.30000000000000004, not 0.3, and exact comparisons with == can
         * fail.
         */
        private double fee;
        private String modifier;
        /**
         * teamCountMax and teamCountMin are set independently, and nothing here keeps the minimum
         * at or below the maximum or keeps teamCount between them.
         */
        private int teamCountMax;
        private int type;
        private int fen;
        /**
         * modifyTime and the other time fields are long, so they hold values past the int maximum
         * of 2,147,483,647; a value such as 1,600,000,000,000 fits here but would overflow if
         * copied into an int.
         */
        private long modifyTime;
        private String province;
        private String logo;
        /**
         * id is text, not a number, so two entries must be compared with equals rather than ==,
         * and a missing id reads as null.
         */
        private String id;
        private int limitAge1;
        /**
         * lat and lon are doubles with no range check, so any value, NaN included, is stored as
         * given.
         */
        private double lat;
        private int limitAge2;
        private int teamCountMin;
        private int limitAge3;
        private String contactName;
        private int entityType;
        private String typeTip;
        /**
         * chang and chang1 to chang5 are independent ints, and no code here relates them to each
         * other or to ju and fen.
         */
        private int chang4;
        private int groupOutlineCount;
        private int chang3;
        private int chang2;
        private int bmWinScore;
        private int chang1;
        private int fbWinScore;
        /**
         * teamMemberMin and teamMemberMax are set separately, and nothing here checks that the
         * minimum is not above the maximum.
         */
        private int teamMemberMin;
        /**
         * district and the other Object fields (memberList, seasonId, seasonName, address,
         * mapType, hasMatchs, addressName) accept a value of any type, so a reader must check the
         * runtime type with instanceof before casting, or a ClassCastException follows.
         */
        private Object district;
        private int knockoutHasThird;
        /**
         * minAge and maxAge are stored independently, and nothing keeps minAge at or below maxAge.
         */
        private int minAge;
        private double deposit;
        /**
         * Each entry has its own status, separate from the outer SaishiBean status; both are read
         * through a method named getStatus, so check which object the call is made on.
         */
        private int status;
        private int shelfStatus;
        private String city;
        private int teamCount;
        private double lon;
        private int ju;
        private String title;
        private String shareImg;
        private String statusTip;
        private Object memberList;
        private int registType;
        private Object seasonId;
        private int chang5;
        private Object seasonName;
        private int teamMemberMax;
        private int bmFailScore;
        private long startTime;
        private Object address;
        private int sportType;
        private Object mapType;
        private int confirmAdvance;
        private int fbDrawScore;
        /**
         * Stored as an int, not a boolean, so any integer can be set here, not only two values.
         */
        private int isShow;
        private long joinStartTime;
        private long createTime;
        private int maxAge;
        private int chang;
        private Object hasMatchs;
        private long joinEndTime;
        private int joinType;
        private Object addressName;
        private long endTime;
        private String contactPhone;

        /**
         * Each getter in DataBean returns its field directly, with no defaulting or conversion, so
         * an unset primitive reads as 0 and an unset reference as null.
         */
        public int getLimitAge4() {
            return limitAge4;
        }

        public void setLimitAge4(int limitAge4) {
            this.limitAge4 = limitAge4;
        }

        public int getStandard() {
            return standard;
        }

        public void setStandard(int standard) {
            this.standard = standard;
        }

        public int getLimitAge5() {
            return limitAge5;
        }

        public void setLimitAge5(int limitAge5) {
            this.limitAge5 = limitAge5;
        }

        public String getStandardTip() {
            return standardTip;
        }

        public void setStandardTip(String standardTip) {
            this.standardTip = standardTip;
        }

        public int getAbstainWinScore() {
            return abstainWinScore;
        }

        public void setAbstainWinScore(int abstainWinScore) {
            this.abstainWinScore = abstainWinScore;
        }

        public int getFbFailScore() {
            return fbFailScore;
        }

        public void setFbFailScore(int fbFailScore) {
            this.fbFailScore = fbFailScore;
        }

        public double getFee() {
            return fee;
        }

        public void setFee(double fee) {
            this.fee = fee;
        }

        public String getModifier() {
            return modifier;
        }

        public void setModifier(String modifier) {
            this.modifier = modifier;
        }

        public int getTeamCountMax() {
            return teamCountMax;
        }

        public void setTeamCountMax(int teamCountMax) {
            this.teamCountMax = teamCountMax;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getFen() {
            return fen;
        }

        public void setFen(int fen) {
            this.fen = fen;
        }

        public long getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(long modifyTime) {
            this.modifyTime = modifyTime;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getLimitAge1() {
            return limitAge1;
        }

        public void setLimitAge1(int limitAge1) {
            this.limitAge1 = limitAge1;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public int getLimitAge2() {
            return limitAge2;
        }

        public void setLimitAge2(int limitAge2) {
            this.limitAge2 = limitAge2;
        }

        public int getTeamCountMin() {
            return teamCountMin;
        }

        public void setTeamCountMin(int teamCountMin) {
            this.teamCountMin = teamCountMin;
        }

        public int getLimitAge3() {
            return limitAge3;
        }

        public void setLimitAge3(int limitAge3) {
            this.limitAge3 = limitAge3;
        }

        public String getContactName() {
            return contactName;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public int getEntityType() {
            return entityType;
        }

        public void setEntityType(int entityType) {
            this.entityType = entityType;
        }

        public String getTypeTip() {
            return typeTip;
        }

        public void setTypeTip(String typeTip) {
            this.typeTip = typeTip;
        }

        public int getChang4() {
            return chang4;
        }

        public void setChang4(int chang4) {
            this.chang4 = chang4;
        }

        public int getGroupOutlineCount() {
            return groupOutlineCount;
        }

        public void setGroupOutlineCount(int groupOutlineCount) {
            this.groupOutlineCount = groupOutlineCount;
        }

        public int getChang3() {
            return chang3;
        }

        public void setChang3(int chang3) {
            this.chang3 = chang3;
        }

        public int getChang2() {
            return chang2;
        }

        public void setChang2(int chang2) {
            this.chang2 = chang2;
        }

        public int getBmWinScore() {
            return bmWinScore;
        }

        public void setBmWinScore(int bmWinScore) {
            this.bmWinScore = bmWinScore;
        }

        public int getChang1() {
            return chang1;
        }

        public void setChang1(int chang1) {
            this.chang1 = chang1;
        }

        public int getFbWinScore() {
            return fbWinScore;
        }

        public void setFbWinScore(int fbWinScore) {
            this.fbWinScore = fbWinScore;
        }

        public int getTeamMemberMin() {
            return teamMemberMin;
        }

        public void setTeamMemberMin(int teamMemberMin) {
            this.teamMemberMin = teamMemberMin;
        }

        /**
         * Returns whatever object was last stored, typed only as Object, so the caller owns any
         * cast and its failure.
         */
        public Object getDistrict() {
            return district;
        }

        public void setDistrict(Object district) {
            this.district = district;
        }

        public int getKnockoutHasThird() {
            return knockoutHasThird;
        }

        public void setKnockoutHasThird(int knockoutHasThird) {
            this.knockoutHasThird = knockoutHasThird;
        }

        public int getMinAge() {
            return minAge;
        }

        public void setMinAge(int minAge) {
            this.minAge = minAge;
        }

        /**
         * Returns the raw double, so any rounding for display is left to the caller.
         */
        public double getDeposit() {
            return deposit;
        }

        public void setDeposit(double deposit) {
            this.deposit = deposit;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getShelfStatus() {
            return shelfStatus;
        }

        public void setShelfStatus(int shelfStatus) {
            this.shelfStatus = shelfStatus;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public int getTeamCount() {
            return teamCount;
        }

        public void setTeamCount(int teamCount) {
            this.teamCount = teamCount;
        }

        public double getLon() {
            return lon;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }

        public int getJu() {
            return ju;
        }

        public void setJu(int ju) {
            this.ju = ju;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getShareImg() {
            return shareImg;
        }

        public void setShareImg(String shareImg) {
            this.shareImg = shareImg;
        }

        public String getStatusTip() {
            return statusTip;
        }

        public void setStatusTip(String statusTip) {
            this.statusTip = statusTip;
        }

        /**
         * Typed as Object rather than a List, so iterating it needs an instanceof check and a cast
         * first.
         */
        public Object getMemberList() {
            return memberList;
        }

        public void setMemberList(Object memberList) {
            this.memberList = memberList;
        }

        public int getRegistType() {
            return registType;
        }

        public void setRegistType(int registType) {
            this.registType = registType;
        }

        public Object getSeasonId() {
            return seasonId;
        }

        public void setSeasonId(Object seasonId) {
            this.seasonId = seasonId;
        }

        public int getChang5() {
            return chang5;
        }

        public void setChang5(int chang5) {
            this.chang5 = chang5;
        }

        public Object getSeasonName() {
            return seasonName;
        }

        public void setSeasonName(Object seasonName) {
            this.seasonName = seasonName;
        }

        public int getTeamMemberMax() {
            return teamMemberMax;
        }

        public void setTeamMemberMax(int teamMemberMax) {
            this.teamMemberMax = teamMemberMax;
        }

        public int getBmFailScore() {
            return bmFailScore;
        }

        public void setBmFailScore(int bmFailScore) {
            this.bmFailScore = bmFailScore;
        }

        public long getStartTime() {
            return startTime;
        }

        /**
         * Nothing compares startTime with endTime, so a start later than the end is stored
         * unchanged.
         */
        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public Object getAddress() {
            return address;
        }

        public void setAddress(Object address) {
            this.address = address;
        }

        public int getSportType() {
            return sportType;
        }

        public void setSportType(int sportType) {
            this.sportType = sportType;
        }

        public Object getMapType() {
            return mapType;
        }

        public void setMapType(Object mapType) {
            this.mapType = mapType;
        }

        public int getConfirmAdvance() {
            return confirmAdvance;
        }

        public void setConfirmAdvance(int confirmAdvance) {
            this.confirmAdvance = confirmAdvance;
        }

        public int getFbDrawScore() {
            return fbDrawScore;
        }

        public void setFbDrawScore(int fbDrawScore) {
            this.fbDrawScore = fbDrawScore;
        }

        public int getIsShow() {
            return isShow;
        }

        public void setIsShow(int isShow) {
            this.isShow = isShow;
        }

        public long getJoinStartTime() {
            return joinStartTime;
        }

        /**
         * Stored without comparing it to joinEndTime or startTime, so setters may be called in any
         * order.
         */
        public void setJoinStartTime(long joinStartTime) {
            this.joinStartTime = joinStartTime;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getMaxAge() {
            return maxAge;
        }

        public void setMaxAge(int maxAge) {
            this.maxAge = maxAge;
        }

        public int getChang() {
            return chang;
        }

        public void setChang(int chang) {
            this.chang = chang;
        }

        /**
         * Returns the untyped value as stored, so a caller expecting a flag or a count must check
         * its type first.
         */
        public Object getHasMatchs() {
            return hasMatchs;
        }

        public void setHasMatchs(Object hasMatchs) {
            this.hasMatchs = hasMatchs;
        }

        public long getJoinEndTime() {
            return joinEndTime;
        }

        public void setJoinEndTime(long joinEndTime) {
            // No check against joinStartTime, so an end earlier than the start is kept as given.
            this.joinEndTime = joinEndTime;
        }

        public int getJoinType() {
            return joinType;
        }

        public void setJoinType(int joinType) {
            this.joinType = joinType;
        }

        public Object getAddressName() {
            return addressName;
        }

        /**
         * Accepts any object, null included, and replaces the previous value without inspecting
         * it.
         */
        public void setAddressName(Object addressName) {
            this.addressName = addressName;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            // Overwrites the previous value with no comparison to startTime, so an end before the
            // start is accepted.
            this.endTime = endTime;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        /**
         * Stores the text as given with no format or length check, so null and empty strings are
         * both accepted.
         */
        public void setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
        }
    }
}
