/*
 * Persists one Setting object in the private preferences file "yg_setting" under key "SETTING" by
 * Java-serializing it to bytes and storing those bytes as a Base64 string. saveShareSetting builds
 * that string, readShareSetting reverses the steps to rebuild the object, and deleteShareSetting
 * wipes the whole file. All three must agree on the file name and key, so renaming either in one
 * method hides stored data from the others.
 */
package com.lordeza.wdparkingBJ.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.lidroid.xutils.util.LogUtils;
import com.lordeza.wdparkingBJ.dto.Response.Setting;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

/**
 * SharedPreference存储setting
 *
 */
public class ShardPreSetting {

    /**
     * 取得存储的setting
     */
    public static Setting readShareSetting(Context context) {
        // Stays null when nothing usable is stored or when any decoding step throws, so callers
        // must be ready for a null result.
        Setting setting = null;
        SharedPreferences preferences = context.getSharedPreferences(
                "yg_setting", Context.MODE_PRIVATE);
        String productBase64 = preferences.getString("SETTING", "");
        if (productBase64 != "") {
            // 读取字节
            byte[] base64 = Base64.decode(productBase64.getBytes(),
                    Base64.NO_PADDING);

            ByteArrayInputStream bais = new ByteArrayInputStream(base64);
            try {
                // 读取对象
                ObjectInputStream bis = new ObjectInputStream(bais);
                // The cast assumes the bytes were written by saveShareSetting; a serialized null
                // reads back as null rather than failing.
                try {
                    // 读取保存的对象
                    setting = (Setting) bis.readObject();

                } catch (ClassNotFoundException e) {

                    e.printStackTrace();
                }
            } catch (StreamCorruptedException e) {

                e.printStackTrace();
            } catch (IOException e) {

                e.printStackTrace();
            }
        }
        return setting;
    }

    /**
     * 保存setting
     */
    public static void saveShareSetting(Context context, Setting setting) {
        SharedPreferences preferences = context.getSharedPreferences(
                "yg_setting", Context.MODE_PRIVATE);
        // Setting must implement Serializable; otherwise writeObject throws an IOException, which
        // is caught below, and nothing is stored.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos;
        try {
            oos = new ObjectOutputStream(baos);
            // 把对象写到流里
            oos.writeObject(setting);
            // Encoded with the same NO_PADDING flag that readShareSetting passes when decoding, so
            // the two sides stay symmetric.
            String productBase64 = new String(Base64.encode(baos.toByteArray(),
                    Base64.NO_PADDING));
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("SETTING", productBase64);
            LogUtils.e("保存成功");
            // commit writes to disk before returning.
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除保存的setting
     */
    public static void deleteShareSetting(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(
                "yg_setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // clear removes every key in "yg_setting", not only "SETTING".
        editor.clear();
        editor.commit();
    }
}
