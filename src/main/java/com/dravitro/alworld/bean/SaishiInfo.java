/*
 * Holds one result as plain mutable data: an outer object with a tip, a status, a code, a total
 * count and one DataBean, which in turn carries many scalar fields plus three lists of small
 * element records. No method computes anything. Every getter returns its field as stored, and
 * every setter overwrites it without checks. A caller creates the objects with their implicit
 * no-argument constructors, fills them through the setters and reads them back through the
 * getters. Because the nested classes are static, DataBean and its element classes can be built
 * and passed around without any outer instance.
 */
package com.dravitro.alworld.bean;

import java.util.List;

/**
 * No constructor is declared, so Java supplies a public no-argument one. Every int field starts at
 * 0 and every reference field at null until its setter runs.
 */
public class SaishiInfo {

    /**
     * tip, code and data start as null, so any reader must cope with an object whose setters were
     * never called.
     */
    private String tip;
    /**
     * This status is a separate field from DataBean's own status, so setting one never changes the
     * other.
     */
    private int status;
    private String code;
    /**
     * totalCount is only what setTotalCount last stored; nothing ties it to the size of any list
     * inside data.
     */
    private int totalCount;
    /**
     * data is the only link to the nested record. If it was never set, getData() returns null and
     * any chained call such as getData().getTitle() throws NullPointerException.
     */
    private DataBean data;

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    /**
     * Returns 0 for an object that was never filled, which cannot be told apart from a status that
     * really was set to 0.
     */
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

    /**
     * As with status, an unset count reads 0, the same value a caller would see after
     * setTotalCount(0).
     */
    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Returns the same DataBean instance that was stored, so changes made through the returned
     * object are seen by every later caller of getData().
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Stores the reference without copying it, and accepts null, which makes later getData() calls
     * return null.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * DataBean is a static nested class, so it can be created as new SaishiInfo.DataBean() with no
     * outer object. Unset primitive fields read as 0, 0L or 0.0, and unset String, Object and List
     * fields read as null.
     */
    public static class DataBean {

        /**
         * Int fields such as abstainWinScore keep whatever value the setter receives; there is no
         * range check, so negative numbers are stored as given.
         */
        private int abstainWinScore;
        /**
         * Fields typed Object, such as address, accept a value of any class. Code that reads them
         * must check the runtime type with instanceof before casting, or a wrong cast throws
         * ClassCastException.
         */
        private Object address;
        private Object addressName;
        private int apply;
        private int attention;
        private int bmFailScore;
        private int bmWinScore;
        private int botton;
        /**
         * chang and chang1 through chang5 are six independent int fields; nothing in this class
         * keeps them in step or in any order.
         */
        private int chang;
        private int chang1;
        private int chang2;
        private int chang3;
        private int chang4;
        private int chang5;
        private String changSortTip;
        /**
         * changTip is typed Object while changSortTip is a String, so only changSortTip can be
         * used as text without a cast.
         */
        private Object changTip;
        private String city;
        /**
         * coOrganizer is declared List<?>, so its elements can only be read as Object. Apart from
         * null, nothing can be added through this reference without an unchecked cast.
         */
        private List<?> coOrganizer;
        private int confirmAdvance;
        private String contactName;
        private String contactPhone;
        /**
         * contractor, mainOrganizers and offers each hold a different nested class even though the
         * three classes have the same fields. A list of one type therefore cannot be passed to
         * another list's setter.
         */
        private List<ContractorBean> contractor;
        /**
         * createTime, modifyTime, startTime, endTime, joinStartTime and joinEndTime are longs.
         * Nothing here checks that a start precedes its end or that join times fall before
         * startTime.
         */
        private long createTime;
        /**
         * deposit, fee, lat and lon are doubles, so they read 0.0 when unset. Arithmetic on them
         * follows double rounding; for example, 0.1 + 0.2 yields 0.30000000000000004.
         */
        private double deposit;
        private Object detailContent;
        private Object detailContentMore;
        private Object detailTitle;
        private Object detailTitleMore;
        private Object detailType;
        private Object detailTypeMore;
        private Object district;
        private long endTime;
        private int entityType;
        /**
         * fbBigGameTeamMemberId is typed Object like the other loosely typed fields, so its class
         * is known only at run time.
         */
        private Object fbBigGameTeamMemberId;
        private int fbDrawScore;
        private int fbFailScore;
        private int fbWinScore;
        private double fee;
        private int fen;
        private Object fenTip;
        private int groupOutlineCount;
        /**
         * This String id is separate from the id held by each element in the three nested lists.
         */
        private String id;
        /**
         * isShow is an int rather than a boolean, so any int, not only 0 or 1, can be stored and
         * returned.
         */
        private int isShow;
        private long joinEndTime;
        private long joinStartTime;
        private int joinType;
        private int ju;
        private Object juTip;
        /**
         * knockoutHasThird is also an int, so callers comparing it must pick the int values they
         * treat as set or unset.
         */
        private int knockoutHasThird;
        private double lat;
        /**
         * limitAge1 through limitAge5, minAge and maxAge are plain ints that no code here relates.
         * minAge may exceed maxAge if the setters are called that way.
         */
        private int limitAge1;
        private int limitAge2;
        private int limitAge3;
        private int limitAge4;
        private int limitAge5;
        private String logo;
        private double lon;
        private List<MainOrganizersBean> mainOrganizers;
        private Object mapType;
        private int maxAge;
        private int minAge;
        private String modifier;
        private long modifyTime;
        private List<OffersBean> offers;
        private String province;
        private int registType;
        private String roleContent;
        private Object seasonId;
        private Object seasonName;
        private String shareImg;
        private int shelfStatus;
        private String signTip;
        private int sportType;
        private int standard;
        private long startTime;
        /**
         * DataBean.status belongs to this record alone and is read through DataBean.getStatus(),
         * not SaishiInfo.getStatus().
         */
        private int status;
        private String statusTip;
        /**
         * teamCount, teamCountMin, teamCountMax, teamMemberMin and teamMemberMax are unrelated as
         * far as this class goes. teamCount is not held inside the min–max range.
         */
        private int teamCount;
        private int teamCountMax;
        private int teamCountMin;
        private int teamMemberMax;
        private int teamMemberMin;
        private String title;
        private int type;
        private String typeTip;

        /**
         * The accessor pairs appear in an order unrelated to the field declarations. Each getter
         * reads only its own field and each setter writes only its own, so no pair depends on
         * another being called first.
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

        /**
         * Returns the stored double unchanged; a fee that was never set reads 0.0.
         */
        public double getFee() {
            return fee;
        }

        /**
         * Accepts any double, including negative values, NaN and infinities.
         */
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

        /**
         * Returns an Object, so a caller must check its class before casting it or comparing it as
         * text or a number.
         */
        public Object getDetailType() {
            return detailType;
        }

        public void setDetailType(Object detailType) {
            this.detailType = detailType;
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

        /**
         * Returns null until setId is called, so callers using the id as a map key or in equals
         * must handle null.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Object getDetailContentMore() {
            return detailContentMore;
        }

        public void setDetailContentMore(Object detailContentMore) {
            this.detailContentMore = detailContentMore;
        }

        public int getLimitAge1() {
            return limitAge1;
        }

        public void setLimitAge1(int limitAge1) {
            this.limitAge1 = limitAge1;
        }

        /**
         * lat and lon are set by separate calls, so a reader between setLat and setLon can see one
         * new coordinate paired with an old or default 0.0.
         */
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

        public Object getDetailTypeMore() {
            return detailTypeMore;
        }

        public void setDetailTypeMore(Object detailTypeMore) {
            this.detailTypeMore = detailTypeMore;
        }

        public int getBotton() {
            return botton;
        }

        public void setBotton(int botton) {
            this.botton = botton;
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

        public Object getDetailTitle() {
            return detailTitle;
        }

        public void setDetailTitle(Object detailTitle) {
            this.detailTitle = detailTitle;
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

        public Object getDetailTitleMore() {
            return detailTitleMore;
        }

        public void setDetailTitleMore(Object detailTitleMore) {
            this.detailTitleMore = detailTitleMore;
        }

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

        public double getDeposit() {
            return deposit;
        }

        public void setDeposit(double deposit) {
            this.deposit = deposit;
        }

        /**
         * Returns DataBean's own status. The outer status must be read from the SaishiInfo
         * instance instead.
         */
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

        /**
         * Returns the stored teamCount as given, which may be larger than teamCountMax, since no
         * setter compares them.
         */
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

        public Object getDetailContent() {
            return detailContent;
        }

        public void setDetailContent(Object detailContent) {
            this.detailContent = detailContent;
        }

        public String getStatusTip() {
            return statusTip;
        }

        public void setStatusTip(String statusTip) {
            this.statusTip = statusTip;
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

        /**
         * Returns the raw long given to setStartTime, or 0L if it was never set.
         */
        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public Object getJuTip() {
            return juTip;
        }

        public void setJuTip(Object juTip) {
            this.juTip = juTip;
        }

        public Object getFenTip() {
            return fenTip;
        }

        public void setFenTip(Object fenTip) {
            this.fenTip = fenTip;
        }

        public Object getAddress() {
            return address;
        }

        public void setAddress(Object address) {
            this.address = address;
        }

        public int getApply() {
            return apply;
        }

        public void setApply(int apply) {
            this.apply = apply;
        }

        public String getSignTip() {
            return signTip;
        }

        public void setSignTip(String signTip) {
            this.signTip = signTip;
        }

        public int getSportType() {
            return sportType;
        }

        public void setSportType(int sportType) {
            this.sportType = sportType;
        }

        public Object getChangTip() {
            return changTip;
        }

        public void setChangTip(Object changTip) {
            this.changTip = changTip;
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

        public void setJoinStartTime(long joinStartTime) {
            this.joinStartTime = joinStartTime;
        }

        public Object getFbBigGameTeamMemberId() {
            return fbBigGameTeamMemberId;
        }

        public void setFbBigGameTeamMemberId(Object fbBigGameTeamMemberId) {
            this.fbBigGameTeamMemberId = fbBigGameTeamMemberId;
        }

        public String getChangSortTip() {
            return changSortTip;
        }

        public void setChangSortTip(String changSortTip) {
            this.changSortTip = changSortTip;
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

        public long getJoinEndTime() {
            return joinEndTime;
        }

        public void setJoinEndTime(long joinEndTime) {
            this.joinEndTime = joinEndTime;
        }

        public int getJoinType() {
            return joinType;
        }

        public void setJoinType(int joinType) {
            this.joinType = joinType;
        }

        public String getRoleContent() {
            return roleContent;
        }

        public void setRoleContent(String roleContent) {
            this.roleContent = roleContent;
        }

        public int getAttention() {
            return attention;
        }

        public void setAttention(int attention) {
            this.attention = attention;
        }

        public Object getAddressName() {
            return addressName;
        }

        public void setAddressName(Object addressName) {
            this.addressName = addressName;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public void setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
        }

        /**
         * Returns the stored list itself, not a copy. Adding to or removing from the result
         * changes this bean's offers, and null is returned if setOffers was never called.
         */
        public List<OffersBean> getOffers() {
            return offers;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list show
         * up here too.
         */
        public void setOffers(List<OffersBean> offers) {
            this.offers = offers;
        }

        /**
         * The List<?> result lets callers read elements only as Object. Like the other list
         * getters, it returns the stored reference.
         */
        public List<?> getCoOrganizer() {
            return coOrganizer;
        }

        public void setCoOrganizer(List<?> coOrganizer) {
            this.coOrganizer = coOrganizer;
        }

        /**
         * Returns the stored contractor list directly; an unset list is null, not empty, so
         * iterate only after a null check.
         */
        public List<ContractorBean> getContractor() {
            return contractor;
        }

        /**
         * Stores the given list by reference; passing null makes getContractor() return null
         * again.
         */
        public void setContractor(List<ContractorBean> contractor) {
            this.contractor = contractor;
        }

        /**
         * Returns the stored mainOrganizers list directly, with the same sharing and null
         * behaviour as getOffers and getContractor.
         */
        public List<MainOrganizersBean> getMainOrganizers() {
            return mainOrganizers;
        }

        public void setMainOrganizers(List<MainOrganizersBean> mainOrganizers) {
            this.mainOrganizers = mainOrganizers;
        }

        /**
         * MainOrganizersBean, ContractorBean and OffersBean share the same six fields and
         * accessors but are separate static classes. None extends another, so converting between
         * them means copying field by field.
         */
        public static class MainOrganizersBean {

            /**
             * bigGameId and phone are typed Object and may hold any value or null; name and id are
             * Strings.
             */
            private Object bigGameId;
            private String name;
            private String id;
            /**
             * sortIndex defaults to 0. Nothing in this file reorders a list by it, so a list keeps
             * the order in which it was filled.
             */
            private int sortIndex;
            private Object phone;
            /**
             * This type belongs to the element alone and is unrelated to DataBean.type.
             */
            private int type;

            public Object getPhone() {
                return phone;
            }

            public void setPhone(Object phone) {
                this.phone = phone;
            }

            public int getSortIndex() {
                return sortIndex;
            }

            public void setSortIndex(int sortIndex) {
                this.sortIndex = sortIndex;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public Object getBigGameId() {
                return bigGameId;
            }

            public void setBigGameId(Object bigGameId) {
                this.bigGameId = bigGameId;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }

        /**
         * ContractorBean has the same six fields and plain accessors as MainOrganizersBean, but is
         * a distinct type used only by the contractor list.
         */
        public static class ContractorBean {

            /**
             * bigGameId and phone accept any object, so readers check the runtime class before
             * casting.
             */
            private Object bigGameId;
            private String name;
            private String id;
            /**
             * Elements that were never given a sortIndex all read 0, so several elements can share
             * the same index.
             */
            private int sortIndex;
            private Object phone;
            private int type;

            public Object getPhone() {
                return phone;
            }

            public void setPhone(Object phone) {
                this.phone = phone;
            }

            public int getSortIndex() {
                return sortIndex;
            }

            public void setSortIndex(int sortIndex) {
                this.sortIndex = sortIndex;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public Object getBigGameId() {
                return bigGameId;
            }

            public void setBigGameId(Object bigGameId) {
                this.bigGameId = bigGameId;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }

        /**
         * OffersBean is the third copy of the same field layout and is the element type of the
         * offers list.
         */
        public static class OffersBean {

            /**
             * As in the other element classes, bigGameId and phone are untyped and may be null.
             */
            private Object bigGameId;
            private String name;
            private String id;
            /**
             * sortIndex is stored as given; duplicate or negative values are kept, since the
             * setter does no check.
             */
            private int sortIndex;
            private Object phone;
            private int type;

            public Object getPhone() {
                return phone;
            }

            public void setPhone(Object phone) {
                this.phone = phone;
            }

            public int getSortIndex() {
                return sortIndex;
            }

            public void setSortIndex(int sortIndex) {
                this.sortIndex = sortIndex;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public Object getBigGameId() {
                return bigGameId;
            }

            public void setBigGameId(Object bigGameId) {
                this.bigGameId = bigGameId;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
