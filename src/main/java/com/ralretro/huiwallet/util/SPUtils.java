/*
 * Stores and reads simple values in one private preferences file, always through the application
 * context. The Java type of the value, or of the default when reading, picks the typed accessor,
 * so a key must be read with a default of the type it was written with; SharedPreferences throws
 * ClassCastException on a mismatch.
 */
package com.ralretro.huiwallet.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具，按默认值的类型存取
 */
public class SPUtils {

    private static final String FILE_NAME = "share_data";

    private static SharedPreferences getSp(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存数据 (调用方存 String、Boolean 或 Integer)，值为 null 时删除该 key
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = getSp(context).edit();
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else {
            editor.putString(key, object == null ? null : object.toString());
        }
        // apply writes to disk asynchronously, but later reads in the same process already see the
        // new value.
        editor.apply();
    }

    /**
     * 读取数据，返回值类型与默认值 (String、Boolean 或 Integer) 相同；没有保存过时返回默认值
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = getSp(context);
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        }
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        }
        return sp.getString(key, (String) defaultObject);
    }

    /**
     * 删除某个 key
     */
    public static void remove(Context context, String key) {
        getSp(context).edit().remove(key).apply();
    }
}
