/*
 * Models the reply to a login or registration as a status code, a message and, inside data, the
 * account's id, phone, name and head-image path. An absent code reads 0, and absent strings or an
 * absent data read null, so callers check code and data before using the account.
 */
package com.dravitro.alworld.bean;

/** Answer of /userRegister/login and /userRegister/reg. */
public class LoginBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String phone;
        private String name;
        private String headimg;

        public int getId() {
            return id;
        }

        public String getPhone() {
            return phone;
        }

        public String getName() {
            return name;
        }

        public String getHeadimg() {
            return headimg;
        }
    }
}
