/*
 * Keeps the current user's session in one process-wide instance. The raw login response JSON lives
 * in Storage, the token extracted from it is cached in memory, and the profile is held in memory
 * and mirrored to an xUtils database. setToken must first store a login response; after that,
 * getToken and getUserInfo can rebuild their values from Storage, for example after a restart, and
 * both read the "user_info" object of that JSON. clearUserInfo wipes Storage, the token and the
 * profile, and gotoSignIn clears them and then opens LoginActivity over the top activity.
 */
package com.lordeza.wdparkingBJ.dto.Response;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.LogUtils;
import com.lordeza.wdparkingBJ.WDParkingApplication;
import com.lordeza.wdparkingBJ.common.CActivityManager;
import com.lordeza.wdparkingBJ.ui.activity.LoginActivity;
import com.lordeza.wdparkingBJ.utils.Storage;
import com.lordeza.wdparkingBJ.utils.StringUtil;

public class UserManager {

    /**
     * Created lazily by getInstance with double-checked locking.
     */
    private static UserManager INSTANCE;

    private UserInfo mCurrentuser;

    private DbUtils db;

    private static boolean mIsGoingToSignIn = false;

    public static UserManager getInstance() {
        if (INSTANCE == null) {
            synchronized (UserManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new UserManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Opens the database with the application context on first use. It is only called from
     * setUserInfo, which is synchronized.
     */
    private DbUtils getDb() {
        if (db == null) {
            db = DbUtils.create(WDParkingApplication.getInstance());
        }
        return db;
    }

    /**
     * Replaces the in-memory user. A non-null info is saved to the database, while null deletes
     * the previous user's row if there was one. Database errors are printed and swallowed, so the
     * in-memory value changes even when the write fails.
     */
    public synchronized void setUserInfo(UserInfo info) {
        UserInfo old = mCurrentuser;
        mCurrentuser = info;
        if (info != null) {
            try {
                getDb().save(info);
            } catch (DbException e) {
                e.printStackTrace();
            }
        } else if (old != null) {
            try {
                getDb().delete(old);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * When no user is held, the profile is parsed from the cached login JSON, so the first call
     * after a restart rebuilds it. Returns null when nothing is stored.
     */
    public UserInfo getUserInfo() {
        if (mCurrentuser == null) {
            mCurrentuser = getUserInfoFromCache();
        }
        return mCurrentuser;
    }

    private synchronized UserInfo getUserInfoFromCache() {
        UserInfo userInfo = null;
        String token = Storage.getInstance().getToken();
        JsonParser parser = new JsonParser();
        if (token != null) {
            // The stored JSON must be an object with a "user_info" object. For example
            // {"user_info":{"userId":7,"token":"t"}} gives a UserInfo with userId 7, and Gson
            // ignores the token key because UserInfo has no such field.
            JsonElement temp = parser.parse(token).getAsJsonObject().get("user_info");
            userInfo = new Gson().fromJson(temp, UserInfo.class);
        }
        return userInfo;
    }


    private String mToken;

    /**
     * data must be a JSON object whose "user_info" holds a string "token". That token goes into
     * the memory cache, and the full JSON goes to Storage so getToken and getUserInfoFromCache can
     * rebuild from it later.
     */
    public synchronized static void setToken(String data) {
        JsonParser parser = new JsonParser();
        JsonElement temp = parser.parse(data).getAsJsonObject().get("user_info");
        getInstance().mToken = new JsonParser().parse(temp.toString()).getAsJsonObject().get("token").getAsString();
        Storage.getInstance().setToken(data);
    }


    /**
     * Loads the token from Storage under the class lock, with a second null check so that
     * concurrent first calls parse it only once. Returns null when nothing is stored.
     */
    public static String getToken() {
        if (getInstance().mToken == null) {
            synchronized (UserManager.class) {
                if (getInstance().mToken == null) {
                    String tokenData = Storage.getInstance().getToken();
                    if (tokenData != null) {
                        getInstance().mToken = new JsonParser().parse(tokenData).getAsJsonObject().get("user_info").getAsJsonObject().get("token").getAsString();
                    }
                }
            }
        }
        return getInstance().mToken;
    }

    public static boolean hasProfile() {
        UserInfo currentUser = UserManager.getInstance().getUserInfo();

        // Because userId is an int, the concatenated string is never empty. The result therefore
        // depends only on whether a user is held or can be rebuilt from Storage.
        return currentUser != null
                && !StringUtil.isEmpty("" + currentUser.getUserId());
    }

    /**
     * just clear local store , without callback the server
     */
    public static void clearUserInfo() {
        // The token is cleared in its own try block so that a Storage failure does not stop the
        // profile from being cleared below.
        try {
            Storage.getInstance().setToken(null);
            getInstance().mToken = null;
        } catch (Exception ex) {
            LogUtils.e("Storage.getInstance().setSession_token(null)", ex);
        }
        try {
            // Passing null makes setUserInfo delete the previous user's database row.
            INSTANCE.setUserInfo(null);
        } catch (Exception ex) {
            LogUtils.e("setCurrentUser(null) error", ex);
        }

        mIsGoingToSignIn = false;

    }


    /**
     * Clears the session, then starts LoginActivity from the top activity in the stack, passing
     * str as the "msg" extra. A top activity must exist.
     */
    public static void gotoSignIn(String str) {
        if (!mIsGoingToSignIn) {
            mIsGoingToSignIn = true;
            clearUserInfo();
            Activity activity = CActivityManager
                    .getInstance().getTopActivityInStack();
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("msg", str);
            activity.startActivity(intent);
        }
    }

}
