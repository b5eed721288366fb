/*
 * Reads a JSON array of CityEntity from an assets file with Gson. It can also tag each city with
 * an A–Z index letter taken from its pinyin, sort the list, and filter a loaded list by a search
 * key. getCitys runs read, parse, filledData and sort in that order, and getSearchValue works on
 * the list it returns. Read and parse failures are printed and produce a null list; getSearchValue
 * instead returns whatever it had collected.
 */
package com.lordeza.wdparkingBJ.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lordeza.wdparkingBJ.dto.CityEntity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 城市列表解析类
 *         解析assets目录下的城市列表Json文件
 */
public class JsonUtils {
	/**
	 * 解析城市数据json文件的方法
	 * 
	 * @param context
	 *            上下文件变量
	 * @param filename
	 * @return 获取EnitiyList
	 */
	public static ArrayList<CityEntity> getStrFromAssets(Context context, String filename) {

		String resultString = "";
		ArrayList<CityEntity> alllist = null;
		try {

			InputStream inputStream = context.getAssets().open(filename);
			// The buffer is sized from available() and filled by a single read, then decoded as
			// UTF-8.
			int size = inputStream.available();
			byte[] buffer = new byte[size];
			inputStream.read(buffer);
			resultString = new String(buffer, "utf-8");
			inputStream.close();
			Gson gson = new Gson();
			// Gson builds the list from the TypeToken's generic type; on IOException the method
			// returns null rather than an empty list.
			alllist = gson.fromJson(resultString, new TypeToken<List<CityEntity>>() {
			}.getType());

		} catch (IOException e) {
			e.printStackTrace();
		}
		return alllist;
	}

	/**
	 * Returns null on any failure, including a null parse result, which makes filledData throw;
	 * callers must check for null.
	 */
	public static ArrayList<CityEntity> getCitys(Context mContext, CharacterParser characterParser,
			PinyinComparator pinyinComparator, String jsonName) {
		ArrayList<CityEntity> alllist = null;
		ArrayList<CityEntity> mAllCityList = null;
		try {

			AssetManager assets = mContext.getAssets();
			try {
				InputStream is = assets.open(jsonName);

				int size = is.available();

				byte[] buffer = new byte[size];
				is.read(buffer);

				String json = new String(buffer, "utf-8");

				is.close();
				Gson gson = new Gson();

				alllist = gson.fromJson(json, new TypeToken<List<CityEntity>>() {
				}.getType());

				// filledData must run before sorting because pinyinComparator works on the sort
				// letters it sets.
				mAllCityList = filledData(characterParser, alllist);
				// 根据a-z进行排序源数据
				Collections.sort(mAllCityList, pinyinComparator);
			} catch (IOException e) {

				e.printStackTrace();
				mAllCityList = null;
			}

		} catch (Exception e) {
			e.printStackTrace();
			mAllCityList = null;
		}

		return mAllCityList;
	}

	/**
	 * Mutates each entity in place and returns a new list holding the same objects. Example: a
	 * city whose pinyin is "beijing" gets "B", and a null city or one whose pinyin starts with a
	 * non-letter gets "#".
	 */
	private static ArrayList<CityEntity> filledData(CharacterParser mcharacter, ArrayList<CityEntity> data) {
		ArrayList<CityEntity> mSortList = new ArrayList<CityEntity>();

		for (int i = 0; i < data.size(); i++) {
			CityEntity sortModel = data.get(i);
			String pinyin = mcharacter.getSelling(data.get(i).getCity() == null ? "" : data.get(i).getCity());
			String sortString = pinyin.length() == 0 ? "#" : pinyin.substring(0, 1).toUpperCase();
			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]")) {
				sortModel.setSortLetters(sortString.toUpperCase());
			} else {
				sortModel.setSortLetters("#");
			}
			mSortList.add(sortModel);
		}
		return mSortList;

	}

	public static ArrayList<CityEntity> getSearchValue(ArrayList<CityEntity> mAllCityList, String keyValue) {
		ArrayList<CityEntity> mSearchList = new ArrayList<CityEntity>();
		mSearchList.clear();
		try {

			for (CityEntity entity : mAllCityList) {
				// Matches when the city name contains the key, or when the sort letter contains
				// the upper-cased key, e.g. key "b" matches every city tagged "B".
				if (entity.getCity().indexOf(keyValue) != -1 || entity.getSortLetters().indexOf(keyValue.toUpperCase()) != -1) {
					mSearchList.add(entity);
				}
			}
			// An exception here is printed and the partially built list is still returned.
			Collections.sort(mSearchList, new CityComparator());

		} catch (Exception e) {
			e.printStackTrace();
		}
		return mSearchList;

	}

	/**
	 * Compares only the first character of the sort letters, so cities with the same letter keep
	 * their filtered order, since Collections.sort is stable.
	 */
	private static class CityComparator implements Comparator<CityEntity> {

		@Override
		public int compare(CityEntity lhs, CityEntity rhs) {
			String a = lhs.getSortLetters().substring(0, 1);
			String b = rhs.getSortLetters().substring(0, 1);

			return a.compareTo(b);
		}

	}

}
