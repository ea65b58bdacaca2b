/*
 * Models a nested response: an outer object holds code, msg and one DataBean. That DataBean holds
 * the record's fields, an IntelInfoBean with a list of ListPicBean entries, and a list of
 * ListMeminfoBean entries. Each nested class is static and, like the outer class, has only the
 * implicit no-arg constructor and get/set pairs. That lets a reflection-based JSON reader, such as
 * the fastjson library whose annotation appears on one setter, create and fill every level without
 * an enclosing instance. No method computes, validates or copies anything. Lists and objects come
 * back as the same references that were set, and unset fields read as null, 0 or 0.0.
 */
package com.dravitro.alworld.bean;

import java.util.List;

public class PeixunInfoBean {


    /**
     * code is a String, so callers compare it as text. data stays null when never set, so check
     * getData for null before reading any nested field.
     */
    private String code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Declared static so it can be built on its own, without an enclosing PeixunInfoBean. A
     * non-static inner class would need an outer instance, and a reader using a no-arg constructor
     * could not create it.
     */
    public static class DataBean {

        /**
         * currenttime and the other time values in this class are strings with no parsing or
         * format check here.
         */
        private String currenttime;
        private int is_bus_self;
        private int is_coupon;
        private String content;
        private String phone;
        private Object coach;
        private int comstatus;
        /**
         * endtimeStr and bigintimeStr are separate fields from endtime and bigintime. Setting one
         * of a pair leaves the other unchanged, so both must be filled if both are read.
         */
        private String endtimeStr;
        private String bigintimeStr;
        private String bigintime;
        private String endtime;
        /**
         * setcount and usercount are independent ints. Nothing here caps usercount at setcount or
         * derives either one from the size of ListMeminfo.
         */
        private int setcount;
        private int usercount;
        private String signInfo;
        private String priceInfo;
        private String address;
        /**
         * latitude and longitude default to 0.0, so an unset location reads as a real coordinate
         * rather than a missing one.
         */
        private double latitude;
        private double longitude;
        private String expirytime;
        private String name;
        private String contentpic;
        private int sportsid;
        /**
         * Stays null until set, so callers must null-check it before reading total_count or
         * ListPic.
         */
        private IntelInfoBean intelInfo;
        private int site_id;
        /**
         * Holds the list reference passed to the setter. Changes a caller later makes to that list
         * show up through getListMeminfo, and an empty list is kept as empty, not turned into
         * null.
         */
        private List<ListMeminfoBean> ListMeminfo;
        private int read_count;
        private String production;
        private String regulation;
        /**
         * Stored as given; it is not derived from any list here.
         */
        private int singerCount;
        private String detailspic;
        private String share_url;
        /**
         * Typed as Object, like coach, so any value can be stored; callers must check its type
         * before casting.
         */
        private Object hasPubRight;

        public Object getHasPubRight() {
            return hasPubRight;
        }

        public void setHasPubRight(Object hasPubRight) {
            this.hasPubRight = hasPubRight;
        }

        public String getCurrenttime() {
            return currenttime;
        }

        public void setCurrenttime(String currenttime) {
            this.currenttime = currenttime;
        }

        public int getIs_bus_self() {
            return is_bus_self;
        }

        public void setIs_bus_self(int is_bus_self) {
            this.is_bus_self = is_bus_self;
        }

        public int getIs_coupon() {
            return is_coupon;
        }

        public void setIs_coupon(int is_coupon) {
            this.is_coupon = is_coupon;
        }

        public IntelInfoBean getIntelInfo() {
            return intelInfo;
        }

        public void setIntelInfo(IntelInfoBean intelInfo) {
            this.intelInfo = intelInfo;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public String getDetailspic() {
            return detailspic;
        }

        public void setDetailspic(String detailspic) {
            this.detailspic = detailspic;
        }

        public String getProduction() {
            return production;
        }

        public void setProduction(String production) {
            this.production = production;
        }

        public String getRegulation() {
            return regulation;
        }

        public void setRegulation(String regulation) {
            this.regulation = regulation;
        }

        public int getSingerCount() {
            return singerCount;
        }

        public void setSingerCount(int singerCount) {
            this.singerCount = singerCount;
        }

        public int getRead_count() {
            return read_count;
        }

        public void setRead_count(int read_count) {
            this.read_count = read_count;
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

        public String getPriceInfo() {
            return priceInfo;
        }

        public void setPriceInfo(String priceInfo) {
            this.priceInfo = priceInfo;
        }

        public String getExpirytime() {
            return expirytime;
        }

        public void setExpirytime(String expirytime) {
            this.expirytime = expirytime;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public String getSignInfo() {
            return signInfo;
        }

        public void setSignInfo(String signInfo) {
            this.signInfo = signInfo;
        }

        public String getBigintime() {
            return bigintime;
        }

        public void setBigintime(String bigintime) {
            this.bigintime = bigintime;
        }

        public String getBigintimeStr() {
            return bigintimeStr;
        }

        public void setBigintimeStr(String bigintimeStr) {
            this.bigintimeStr = bigintimeStr;
        }

        public String getEndtimeStr() {
            return endtimeStr;
        }

        public void setEndtimeStr(String endtimeStr) {
            this.endtimeStr = endtimeStr;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getComstatus() {
            return comstatus;
        }

        public void setComstatus(int comstatus) {
            this.comstatus = comstatus;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public Object getCoach() {
            return coach;
        }

        public void setCoach(Object coach) {
            this.coach = coach;
        }

        public int getUsercount() {
            return usercount;
        }

        public void setUsercount(int usercount) {
            this.usercount = usercount;
        }

        public int getSetcount() {
            return setcount;
        }

        public void setSetcount(int setcount) {
            this.setcount = setcount;
        }

        public int getSite_id() {
            return site_id;
        }

        public void setSite_id(int site_id) {
            this.site_id = site_id;
        }

        public List<ListMeminfoBean> getListMeminfo() {
            return ListMeminfo;
        }

        public void setListMeminfo(List<ListMeminfoBean> ListMeminfo) {
            this.ListMeminfo = ListMeminfo;
        }

        /**
         * Static nested holder for a count and a list of ListPicBean items, both filled only
         * through its setters.
         */
        public static class IntelInfoBean {

            /**
             * total_count is kept apart from ListPic. Nothing sets it from the list's size, so the
             * two can differ.
             */
            private int total_count;
            private List<ListPicBean> ListPic;

            public int getTotal_count() {
                return total_count;
            }

            public void setTotal_count(int total_count) {
                this.total_count = total_count;
            }

            public List<ListPicBean> getListPic() {
                return ListPic;
            }

            public void setListPic(List<ListPicBean> ListPic) {
                this.ListPic = ListPic;
            }

            /**
             * Static nested entry type for ListPic. Like the other nested types, it has only the
             * implicit no-arg constructor, so it can be built by reflection.
             */
            public static class ListPicBean{
                private String publisher_logo;
                private String createdon;
                private String content;
                private String url;
                private String publishe;
                /**
                 * _createdon is a separate field from createdon. Each has its own setter, and
                 * neither copies into the other.
                 */
                private String _createdon;
                private int iti_id;

                /**
                 * is_video is an int with no rule here tying it to whether video_url, cover_url or
                 * url is set.
                 */
                private int is_video;
                private String cover_url;
                private String video_url;

                public String getVideo_url() {
                    return video_url;
                }

                public void setVideo_url(String video_url) {
                    this.video_url = video_url;
                }

                public String getCover_url() {
                    return cover_url;
                }

                public void setCover_url(String cover_url) {
                    this.cover_url = cover_url;
                }

                public int getIs_video() {
                    return is_video;
                }

                public void setIs_video(int is_video) {
                    this.is_video = is_video;
                }

                public String getCreatedon() {
                    return createdon;
                }

                public void setCreatedon(String createdon) {
                    this.createdon = createdon;
                }

                public String get_createdon() {
                    return _createdon;
                }

                /**
                 * Binds the JSON key "_createdon" to this setter by name. fastjson then fills the
                 * field from that exact key instead of relying on a name derived from the method
                 * name set_createdon. The getter carries no such annotation.
                 */
                @com.alibaba.fastjson.annotation.JSONField(name = "_createdon")
                public void set_createdon(String _createdon) {
                    this._createdon = _createdon;
                }

                public String getPublisher_logo() {
                    return publisher_logo;
                }

                public void setPublisher_logo(String publisher_logo) {
                    this.publisher_logo = publisher_logo;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getPublishe() {
                    return publishe;
                }

                public void setPublishe(String publishe) {
                    this.publishe = publishe;
                }

                public int getIti_id() {
                    return iti_id;
                }

                public void setIti_id(int iti_id) {
                    this.iti_id = iti_id;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }

        /**
         * Static nested entry type for ListMeminfo. It holds a name, a headpic typed as Object
         * that callers must check before casting, and an int sex stored without any range check.
         */
        public static class ListMeminfoBean {

            private String username;
            private Object headpic;
            private int sex;

            public Object getHeadpic() {
                return headpic;
            }

            public void setHeadpic(Object headpic) {
                this.headpic = headpic;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }
        }
    }
}
