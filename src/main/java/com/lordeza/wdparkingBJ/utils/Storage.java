/*
 * Holds one string in a lazily created singleton and mirrors it to a file named tmp in the app's
 * private "common" directory, so it survives restarts. setToken updates memory and file together,
 * while getToken serves the in-memory copy and reads the file only when that copy is null.
 */
package com.lordeza.wdparkingBJ.utils;

import android.content.Context;

import com.lordeza.wdparkingBJ.WDParkingApplication;

import java.io.File;

public class Storage {

	/**
	 * 公共文件夹
	 */
	private static final String COMMON_FOLDER = "common";
	/**
	 * 公共文件夹下保存tmp的文件
	 */
	private static final String FILE_SAVE = "/tmp" ;

	private static Storage INSTANCE;

	private static final String TAG = Storage.class.getSimpleName();

	/**
	 * 保存在内存中
	 */
	private String tmp;

	/**
	 * 设置类初始化方法为private，使其不可以在外部实例化，这样可以达到强制使用getInstance的目的
	 */
	private Storage() {
	}

	public static Storage getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new Storage();

		}
		return INSTANCE;
	}

	public void setToken(String tmp) {
		//保存在内存中
		this.tmp = tmp;

		// Path is the getDir result followed by "/tmp", naming a file tmp inside that directory.
		File file = new File(WDParkingApplication.getInstance().getDir(COMMON_FOLDER, Context.MODE_PRIVATE) + FILE_SAVE);
		//判断这个token是否是空
		if (tmp != null) {
			FileUtil.saveContentToFile(this.tmp, file);
		} else {
			// A null token deletes the file, so getToken after a restart also yields null.
			file.delete();
		}
	}

	public String getToken() {
		if(tmp==null){
			File file = new File(WDParkingApplication.getInstance().getDir(COMMON_FOLDER, Context.MODE_PRIVATE) + FILE_SAVE);
			if (file.exists()) {
				String jsonString = FileUtil.readContentFromFile(file);
				// Empty file contents leave tmp null, so the file is read again on the next call.
				if (!StringUtil.isEmpty(jsonString)) {
					tmp =  jsonString;
				}
			}
		}
		return tmp;
	}



}
