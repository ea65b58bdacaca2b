/*
 * Stores step-module settings in one private preferences file. It picks the typed putter or getter
 * from the runtime type of the value or default passed in. A key must be read with a default of
 * the same type it was written with. Otherwise SharedPreferences throws ClassCastException for a
 * mismatched stored type.
 */
package com.everglow.paobu.huanlepao.step.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 计步模块的配置存储：取值时按默认值的类型读取，存值时按值的类型写入。
 */
public class SharedPreferencesUtils {
    private static final String FILE_NAME = "step_share_data";
    private final SharedPreferences sp;

    public SharedPreferencesUtils(Context context) {
        // The application context stops the wrapper from holding on to an activity.
        sp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public void setParam(String key, Object object) {
        SharedPreferences.Editor editor = sp.edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type is stored as its String.valueOf text, and null becomes the
            // four-letter string "null".
            editor.putString(key, String.valueOf(object));
        }
        // apply writes to disk in the background, but the next getParam already sees the new value
        // in memory.
        editor.apply();
    }

    public Object getParam(String key, Object defaultObject) {
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // Reached for String and null defaults. Any other default type fails this cast with
        // ClassCastException.
        return sp.getString(key, (String) defaultObject);
    }
}
