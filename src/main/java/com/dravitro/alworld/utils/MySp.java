/*
 * Shared key names for the sp cache: user id, password, phone and login flag.
 */
package com.dravitro.alworld.utils;

/**
 * sp缓存
 */

public class MySp {
    public final static String USERID = "userid";//用户id
    public final static String PASSWORD = "password";//密码
    public final static String PHONE = "phone";//phone
    public final static String ISLOGIN = "isloign";
}
