/*
 * Keeps the user's last location in the "yg_wdparking" preferences under "loc", as a
 * Java-serialized MyLocationEntity encoded as Base64 text. saveShareLocation writes it and
 * readShareLocation restores it. Reading never returns null: a missing or unreadable value yields
 * a default entity.
 */
package com.lordeza.wdparkingBJ.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.lordeza.wdparkingBJ.dto.Response.MyLocationEntity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

/**
 * 对偏好设置文件的操作
 *         主要是对用户当前位置的操作
 */
public class ShardPreMyLocation {

	/**
	 * 获得当前的位置信息
	 * 
	 * @param context
	 * @return m 当前的位置信息实体类
	 */
	public static MyLocationEntity readShareLocation(Context context) {
		// Default returned when nothing is stored or reading fails: coordinates "0.0", "0.0" and
		// empty strings for the other four fields.
		MyLocationEntity m = new MyLocationEntity("0.0", "0.0", "", "", "", "");
		// 新建SharedPreferences,名字是yg_wdparking,访问模式是MODE_PRIVATE,只有程序自身可以访问
		SharedPreferences sp = context.getSharedPreferences("yg_wdparking", Activity.MODE_PRIVATE);
		String productBase64 = sp.getString("loc", "");
		if (productBase64 != "") {
			byte[] base64 = Base64.decode(productBase64.getBytes(), Base64.NO_PADDING);
			ByteArrayInputStream bais = new ByteArrayInputStream(base64);
			try {
				ObjectInputStream bis = new ObjectInputStream(bais);
				try {
					// The default is replaced only after the object reads and casts successfully;
					// any caught exception leaves the default in place.
					m = (MyLocationEntity) bis.readObject();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			} catch (StreamCorruptedException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return m;
	}

	/**
	 * 保存当前的位置信息到偏好设置
	 * 
	 * @param context
	 * @param m
	 *            当前的位置信息实体类
	 */
	public static void saveShareLocation(Context context, MyLocationEntity m) {
		SharedPreferences preferences = context.getSharedPreferences("yg_wdparking", Activity.MODE_PRIVATE);

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ObjectOutputStream oos;
		try {
			oos = new ObjectOutputStream(baos);
			oos.writeObject(m);

			// Encoded with NO_PADDING to match the decode flag in readShareLocation; a mismatch
			// would break reading.
			String productBase64 = new String(Base64.encode(baos.toByteArray(), Base64.NO_PADDING));

			/*
			 * 将编码后的字符串写到偏好设置yg_wdparking中
			 */
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("loc", productBase64);
			// Saving replaces any earlier location, because the same "loc" key is reused.
			editor.commit();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
