/*
 * Stores the selected city in the "yg_wdparking_two" preferences under "city", as a
 * Java-serialized CityDTO encoded as Base64 text. readCurrentCity reverses that encoding, so both
 * methods must keep the same file name, key and Base64 flags.
 */
package com.lordeza.wdparkingBJ.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.lidroid.xutils.util.LogUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

/**
 * 定位城市
 */
public class ShardPreCity {

	/**
	 * 保存当前城市
	 * 
	 * @param context
	 * @param city
	 *            当前城市的实体对象
	 */
	public static void writeCurrentCity(Context context, CityDTO city) {
		SharedPreferences sp = context.getSharedPreferences("yg_wdparking_two", context.MODE_APPEND);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ObjectOutputStream oos;
		try {
			oos = new ObjectOutputStream(baos);
			// CityDTO must be Serializable; otherwise writeObject throws an IOException, which is
			// caught here, and nothing is stored.
			oos.writeObject(city);
			String productBase64 = new String(Base64.encode(baos.toByteArray(), Base64.NO_PADDING));
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("city", productBase64);
			LogUtils.e("保存成功");
			// commit writes synchronously, so the value is on disk before the method returns.
			editor.commit();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 读取偏好设置文件中，最近一次城市选择
	 * 
	 * @param context
	 * @return city 当前城市
	 */
	public static CityDTO readCurrentCity(Context context) {
		SharedPreferences sp = context.getSharedPreferences("yg_wdparking_two", context.MODE_APPEND);
		// Stays null when no city is stored or when decoding, deserializing or the cast fails, so
		// callers must handle null.
		CityDTO city = null;
		String productBase64 = sp.getString("city", "");
		if (productBase64 != "") {
			// Decodes with the same NO_PADDING flag used when writing.
			byte[] base64 = Base64.decode(productBase64.getBytes(), Base64.NO_PADDING);
			ByteArrayInputStream bais = new ByteArrayInputStream(base64);
			try {
				ObjectInputStream bis = new ObjectInputStream(bais);
				try {
					city = (CityDTO) bis.readObject();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			} catch (StreamCorruptedException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return city;
	}

}
