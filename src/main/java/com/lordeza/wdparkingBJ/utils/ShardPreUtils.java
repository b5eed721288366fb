/*
 * Keeps small flags and one string in the preferences file "yg_wdparking_two": a first-login
 * marker, the current city, whether a city was chosen, map traffic and heat display, and
 * notification display, sound and vibration options. Each value has a write method that commits
 * one key and a read method that supplies a default when the key is missing, so what a fresh
 * install sees is set by those defaults. Every method opens the file with the same name and mode,
 * so all of them share one store.
 */
package com.lordeza.wdparkingBJ.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class ShardPreUtils {
	/**
	 *
	 * FIRSTLOGIN: 保存是否第一次登陆
	 *
	 */

	public static void WriteFirstLogin(Context context) {
		// Always stores true; no method here writes false, so once called the flag stays set until
		// the file is cleared.
		SharedPreferences sp = context.getSharedPreferences(
				"yg_wdparking_two", Context.MODE_APPEND);
		sp.edit().putBoolean("is_first", true).commit();
	}

	public static boolean readFirstLogin(Context context) {
		SharedPreferences sp = context.getSharedPreferences(
				"yg_wdparking_two", Context.MODE_APPEND);
		// Returns false until WriteFirstLogin has run. "is_first" is a separate key from
		// "isFirst", which writeIsFirst and readIsFirst use.
		return sp.getBoolean("is_first", false);
	}

	/**
	 *
	 * CURRENTCITY: 当前城市名
	 *
	 */
	public static void writeCurrentCity(Context context, String currentCity) {
		SharedPreferences sp = context.getSharedPreferences(
				"yg_wdparking_two", Context.MODE_APPEND);
		sp.edit().putString("current_city", currentCity).commit();
	}

	public static String readCurrentCity(Context context) {
		SharedPreferences sp = context.getSharedPreferences(
				"yg_wdparking_two", Context.MODE_APPEND);
		// Empty string when no city has been written.
		return sp.getString("current_city", "");
	}

	/**
	 *
	 * ISCHOSE: 是否选择指定城市
	 *
	 */

	public static void writeIsChose(Context context, Boolean isChose) {
		SharedPreferences sp = context.getSharedPreferences(
				"yg_wdparking_two", Context.MODE_APPEND);
		// The Boolean parameter is unboxed here, so passing null throws NullPointerException; the
		// same holds for every other write method that takes a Boolean.
		sp.edit().putBoolean("isChose", isChose).commit();
	}

	public static Boolean readIsChose(Context context) {
		SharedPreferences sp = context.getSharedPreferences(
				"yg_wdparking_two", Context.MODE_APPEND);
		// Defaults to false, so no city counts as chosen until one is written.
		return sp.getBoolean("isChose", false);
	}
	/**
	 *
	 * ISTRAFFIC: 是否显示路况
	 *
	 */
	public static void writeIsTraffic(Context context, Boolean isTraffic) {
		SharedPreferences sp = context.getSharedPreferences(
				"yg_wdparking_two", Context.MODE_APPEND);
		sp.edit().putBoolean("isTraffic", isTraffic).commit();
	}
	public static Boolean readIsTraffic(Context context) {
		SharedPreferences sp = context.getSharedPreferences(
				"yg_wdparking_two", Context.MODE_APPEND);
		// Defaults to true, unlike isChose and isHot, so traffic is shown on a fresh install.
		return sp.getBoolean("isTraffic", true);
	}


	/**
	 *
	 * ISHOT: 地图上是否显示区域热度
	 *
	 */
	public static void writeIsHot(Context context, Boolean isHot) {
		SharedPreferences sp = context.getSharedPreferences(
				"yg_wdparking_two", Context.MODE_APPEND);
		sp.edit().putBoolean("isHot", isHot).commit();
	}
	public static Boolean readIsHot(Context context) {
		SharedPreferences sp = context.getSharedPreferences(
				"yg_wdparking_two", Context.MODE_APPEND);
		// Defaults to false, so heat display is off until enabled.
		return sp.getBoolean("isHot", false);
	}


	/**
	 *
	 * ISNOTIFY: 在推送通知中是否显示
	 *
	 */
	public static void writeIsNotify(Context context, Boolean isNotify) {
		SharedPreferences sp = context.getSharedPreferences(
				"yg_wdparking_two", Context.MODE_APPEND);
		sp.edit().putBoolean("isNotify", isNotify).commit();
	}
	public static Boolean readIsNotify(Context context) {
		SharedPreferences sp = context.getSharedPreferences(
				"yg_wdparking_two", Context.MODE_APPEND);
		// Defaults to true; isVoice and isShake below do the same, so all three notification
		// options start on.
		return sp.getBoolean("isNotify", true);
	}
	/**
	 *
	 * ISVOICE: 在推送通知中是否有声音
	 *
	 */
	public static void writeIsVoice(Context context, Boolean isVoice) {
		SharedPreferences sp = context.getSharedPreferences(
				"yg_wdparking_two", Context.MODE_APPEND);
		sp.edit().putBoolean("isVoice", isVoice).commit();
	}
	public static Boolean readIsVoice(Context context) {
		SharedPreferences sp = context.getSharedPreferences(
				"yg_wdparking_two", Context.MODE_APPEND);
		return sp.getBoolean("isVoice", true);
	}
	/**
	 *
	 * ISSHAKE: 在推送通知中是否有震动
	 *
	 */
	public static void writeIsShake(Context context, Boolean isShake) {
		SharedPreferences sp = context.getSharedPreferences(
				"yg_wdparking_two", Context.MODE_APPEND);
		sp.edit().putBoolean("isShake", isShake).commit();
	}
	public static Boolean readIsShake(Context context) {
		SharedPreferences sp = context.getSharedPreferences(
				"yg_wdparking_two", Context.MODE_APPEND);
		return sp.getBoolean("isShake", true);
	}

	/**
	 *
	 * ISFIRST: 是否是第一次启动软件
	 *
	 */
	public static void writeIsFirst(Context context, Boolean isFirst) {
		SharedPreferences sp = context.getSharedPreferences(
				"yg_wdparking_two", Context.MODE_APPEND);
		sp.edit().putBoolean("isFirst", isFirst).commit();
	}
	public static Boolean readIsFirst(Context context) {
		SharedPreferences sp = context.getSharedPreferences(
				"yg_wdparking_two", Context.MODE_APPEND);
		// Defaults to true until writeIsFirst(false) is stored, independent of the "is_first" key.
		return sp.getBoolean("isFirst", true);
	}
}
