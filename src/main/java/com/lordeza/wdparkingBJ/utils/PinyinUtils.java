/*
 * Maps a pinyin string to the index header it belongs under: an upper-case letter, "#", or one of
 * two special headers for the codes "0" and "1".
 */
package com.lordeza.wdparkingBJ.utils;

import java.util.regex.Pattern;

/**
 * 拼音工具类
 *         用于城市拼音字母处理:字母表构建
 */
public class PinyinUtils {

	public static String getFirstLetter(String pinyin) {
		if (pinyin == null) {
			return "#";
		} else if (pinyin.trim().length() == 0) {
			return "#";
		}

		// Uses the first character after trimming, e.g. " beijing" gives "B".
		char firstChar = pinyin.trim().substring(0, 1).charAt(0);
		Pattern pattern = Pattern.compile("^[A-Za-z]+$");
		if (pattern.matcher(firstChar + "").matches()) {
			return (firstChar + "").toUpperCase();
		} else {
			// The comparison uses the untrimmed input, so only the exact strings "0" and "1" map
			// to the special headers, while " 0" or "00" fall through to "#".
			if (pinyin.equals("0")) {
				return "定位";
			} else if (pinyin.equals("1")) {
				return "热门";
			} else {
				return "#";
			}
		}
	}
}
