/*
 * Holds one record's values as plain fields behind matching get/set pairs, with no logic between
 * them: each setter stores its argument as given and each getter returns the stored value or
 * reference unchanged. Nothing validates, clamps or cross-checks the fields, so related values
 * such as the price-range text and the numeric price bounds, or the single and plural category
 * fields, agree only if callers set them that way. Fields that are never set read back as 0, 0.0
 * or null by Java defaults.
 */
package com.dravitro.alworld.bean;

import java.io.Serializable;

/**
 * Implements Serializable without declaring serialVersionUID, so Java computes one from the
 * class's shape. Adding, removing or retyping a field changes that id, and instances serialized
 * before the change then fail to deserialize. Every field value must itself be serializable; the
 * two Object-typed fields serialize only if the values assigned to them do.
 */
public class JianshenBean implements Serializable {

     /**
      * Defaults to 0 when never set, and nothing here tells that apart from a real id of 0.
      */
     private int site_id;
     private String site_name;
     private String site_addr;
     private int gcategoryid;
     /**
      * latitude and longitude are independent doubles that default to 0.0. An unset pair reads as
      * 0.0, 0.0, which is a valid coordinate, so callers cannot tell missing from set by value
      * alone.
      */
     private double latitude;
     private double longitude;
     /**
      * Stored as given; no code here computes it from latitude and longitude.
      */
     private double length;
     /**
      * pricerange is free text kept apart from maxprice and minprice. Setting one does not update
      * the others, and nothing enforces minprice <= maxprice.
      */
     private String pricerange;
     private double maxprice;
     private double minprice;
     private String contentpic;
     private String site_phone;
     private String remark;
     private int read_count;
     private int sort;
     private String production;
     private int is_bus_self;
     private String cancel_tips;
     /**
      * Typed as Object, so any value can be stored and callers must check its type before casting
      * it. No code links it to the int gcategoryid.
      */
     private Object gcategoryids;
     private String contact_man;
     /**
      * pagesize and pageindex are plain ints with no range checks, so zero or negative values are
      * stored as given.
      */
     private int pagesize;
     private int pageindex;
     private int site_type;
     private int is_set_pos;
     private int is_set_locker;
     private int is_set_ticket;
     private int is_ds_card_dis;
     private Object version;
     private int parentid;

     /**
      * Returns the stored reference itself, not a copy, so later changes to a mutable value are
      * visible through this bean.
      */
     public Object getVersion() {
          return version;
     }

     public void setVersion(Object version) {
          this.version = version;
     }

     public int getIs_ds_card_dis() {
          return is_ds_card_dis;
     }

     public void setIs_ds_card_dis(int is_ds_card_dis) {
          this.is_ds_card_dis = is_ds_card_dis;
     }

     public int getParentid() {
          return parentid;
     }

     public void setParentid(int parentid) {
          this.parentid = parentid;
     }

     public int getSite_type() {
          return site_type;
     }

     public void setSite_type(int site_type) {
          this.site_type = site_type;
     }

     public int getIs_set_pos() {
          return is_set_pos;
     }

     public void setIs_set_pos(int is_set_pos) {
          this.is_set_pos = is_set_pos;
     }

     public int getIs_set_locker() {
          return is_set_locker;
     }

     public void setIs_set_locker(int is_set_locker) {
          this.is_set_locker = is_set_locker;
     }

     public int getIs_set_ticket() {
          return is_set_ticket;
     }

     public void setIs_set_ticket(int is_set_ticket) {
          this.is_set_ticket = is_set_ticket;
     }

     public int getSite_id() {
          return site_id;
     }

     public void setSite_id(int site_id) {
          this.site_id = site_id;
     }

     public String getSite_name() {
          return site_name;
     }

     public void setSite_name(String site_name) {
          this.site_name = site_name;
     }

     public String getSite_addr() {
          return site_addr;
     }

     public void setSite_addr(String site_addr) {
          this.site_addr = site_addr;
     }

     public int getGcategoryid() {
          return gcategoryid;
     }

     public void setGcategoryid(int gcategoryid) {
          this.gcategoryid = gcategoryid;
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

     public double getLength() {
          return length;
     }

     public void setLength(double length) {
          this.length = length;
     }

     public String getPricerange() {
          return pricerange;
     }

     public void setPricerange(String pricerange) {
          this.pricerange = pricerange;
     }

     public double getMaxprice() {
          return maxprice;
     }

     public void setMaxprice(double maxprice) {
          this.maxprice = maxprice;
     }

     public double getMinprice() {
          return minprice;
     }

     public void setMinprice(double minprice) {
          this.minprice = minprice;
     }

     public String getContentpic() {
          return contentpic;
     }

     public void setContentpic(String contentpic) {
          this.contentpic = contentpic;
     }

     public String getSite_phone() {
          return site_phone;
     }

     public void setSite_phone(String site_phone) {
          this.site_phone = site_phone;
     }

     public String getRemark() {
          return remark;
     }

     public void setRemark(String remark) {
          this.remark = remark;
     }

     public int getRead_count() {
          return read_count;
     }

     public void setRead_count(int read_count) {
          this.read_count = read_count;
     }

     public int getSort() {
          return sort;
     }

     public void setSort(int sort) {
          this.sort = sort;
     }

     public String getProduction() {
          return production;
     }

     public void setProduction(String production) {
          this.production = production;
     }

     public int getIs_bus_self() {
          return is_bus_self;
     }

     public void setIs_bus_self(int is_bus_self) {
          this.is_bus_self = is_bus_self;
     }

     public String getCancel_tips() {
          return cancel_tips;
     }

     public void setCancel_tips(String cancel_tips) {
          this.cancel_tips = cancel_tips;
     }

     public Object getGcategoryids() {
          return gcategoryids;
     }

     public void setGcategoryids(Object gcategoryids) {
          this.gcategoryids = gcategoryids;
     }

     public String getContact_man() {
          return contact_man;
     }

     public void setContact_man(String contact_man) {
          this.contact_man = contact_man;
     }

     public int getPagesize() {
          return pagesize;
     }

     public void setPagesize(int pagesize) {
          this.pagesize = pagesize;
     }

     public int getPageindex() {
          return pageindex;
     }

     public void setPageindex(int pageindex) {
          this.pageindex = pageindex;
     }
}
