/*
 * Main screen of the app: a three-tab host for the mine, map and parking fragments, which also
 * sets up the Baidu navigation engine. init reads the stored user and runs the update check only
 * while the first-launch flag is set. It prompts for a payment password when none is set, requests
 * runtime permissions and builds the tabs with the map tab selected, and the mine tab is gated on
 * login. It then creates the navigation folder and starts the engine. If base permissions are
 * missing, initNavi requests them and returns, and onRequestPermissionsResult calls it again once
 * they are granted.
 */
package com.lordeza.wdparkingBJ.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.navisdk.adapter.BNaviSettingManager;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.baidu.navisdk.adapter.PackageUtil;
import com.veltatix.module.toast.ToastTool;
import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.common.CActivityManager;
import com.lordeza.wdparkingBJ.dto.Response.UserInfo;
import com.lordeza.wdparkingBJ.ui.activity.base.BaseActivity;
import com.lordeza.wdparkingBJ.ui.fragment.MapYGFragment;
import com.lordeza.wdparkingBJ.ui.fragment.MineYGFragment;
import com.lordeza.wdparkingBJ.ui.fragment.ParkingFragment;
import com.lordeza.wdparkingBJ.utils.AutoUpdate;
import com.lordeza.wdparkingBJ.utils.ShardPreUserInfo;
import com.lordeza.wdparkingBJ.utils.ShardPreUtils;

import java.io.File;
import java.util.ArrayList;

public class MainActivity extends BaseActivity {

    private LayoutInflater mLayoutInflater;

    @BindView(android.R.id.tabhost)
    FragmentTabHost mTabHost;

    /**
     * Tab fragments in display order: index 0 is mine, 1 is map and 2 is parking. mImageArray and
     * the R.array.home_text strings are read with the same index, so all three must keep the same
     * order and have at least this many entries.
     */
    private Class mFragmentArray[] = {MineYGFragment.class,
            MapYGFragment.class, ParkingFragment.class,};

    private int mImageArray[] = { R.drawable.selector_mine,
            R.drawable.selector_map, R.drawable.selector_parking,};

    // Tab选项卡的文字
    private String mTextArray[];
    /**
     * Read once in init; null means no user info is stored, and in that case the payment-password
     * prompt is skipped.
     */
    UserInfo userInfo;

    private static final String APP_FOLDER_NAME = "WDparking";
    /**
     * Set by initDirs and passed to the navigation engine as its storage root; initNavi is only
     * reached after it is non-null.
     */
    private String mSDCardPath = null;
    // 导航引擎是否初始化成功
    private boolean hasInitSuccess = false;

    @Override
    protected int setLayoutId() {
        // setLayoutId runs before the layout is inflated, so it doubles as the place for window
        // setup and for asking CActivityManager to finish the other activities.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        CActivityManager.getInstance().finishOtherActivity(MainActivity.class);
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        /******************************************判断是否登录****************************************************************************/
        userInfo = ShardPreUserInfo.readShareUserInfo(this);
        /******************************************检查更新****************************************************************************/
        if(ShardPreUtils.readIsFirst(this)){
            new AutoUpdate(this,false);
            ShardPreUtils.writeIsFirst(this,false);
        }
        if (userInfo != null) {
            // A status of "0" opens the dialog. "Later" only dismisses it, while "go now" opens
            // ResetPayPasswordActivity in "set" mode. The null check keeps equals from throwing
            // when the field is absent.
            if (userInfo.getPayPwdStatus() != null && userInfo.getPayPwdStatus().equals("0")) {
                new android.support.v7.app.AlertDialog.Builder(this).setMessage(getString(R.string.pay_password_unsetting))
                        .setNeutralButton(getString(R.string.talk_after), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setNegativeButton(getString(R.string.now_go_to), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ResetPayPasswordActivity.actionActivity(MainActivity.this, "set");
                    }
                }).show();
            }
        }
        // Requests location, storage and phone permissions in one batch; the navigation engine
        // checks its own base permissions again in initNavi.
        getPersimmions();
        /***********************************************************************************************************************/
        mLayoutInflater = LayoutInflater.from(this);
        // setup must run before any addTab; fragments are placed into R.id.realtabcontent.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        mTextArray = getResources().getStringArray(R.array.home_text);
        int count = mFragmentArray.length;
        for (int i = 0; i < count; i++) {
            // The tab text doubles as the tab tag, so the entries in home_text must be distinct.
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(mTextArray[i])
                    .setIndicator(getTabItemView(mImageArray[i], mTextArray[i]));
            mTabHost.getTabWidget().setDividerDrawable(null);
            mTabHost.addTab(tabSpec, mFragmentArray[i], null);
        }
        mTabHost.getTabWidget().setDividerDrawable(null);
        //默认选择地图
        mTabHost.setCurrentTab(1);
        /*登录拦截*/
        mTabHost.getTabWidget().getChildTabViewAt(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This listener replaces the tab view's own switching, so tab 0 is shown only when
                // isLogin() is true; otherwise LoginActivity opens and the current tab stays as it
                // is.
                if (!isLogin()) {
                    showActivity(LoginActivity.class);
                } else {
                    mTabHost.setCurrentTab(0);
                }
            }
        });
        mTabHost.getTabWidget().getChildTabViewAt(2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches explicitly because a listener is installed on this tab view as well.
                mTabHost.setCurrentTab(2);
            }
        });


        // 初始化导航引擎
        if (initDirs()) {
            // Navigation is skipped entirely when no storage directory is available.
            initNavi();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();


    }
    /******************************************初始化Tab栏****************************************************************************/
    private View getTabItemView(int image, String text) {
        // Inflated with no parent, so the tab indicator sizes itself from its own content.
        View view = mLayoutInflater.inflate(R.layout.tab_item_view, null);

        ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
        imageView.setImageResource(image);

        TextView textView = (TextView) view.findViewById(R.id.textview);
        textView.setText(text);


        return view;
    }

    /****************************************返回键监听*****************************************************************************/
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Double-back exit. exitTime starts at 0, so the first press always shows the toast and
        // records the time. For example, a press at t=0 and another at 1.2 s exits; a second press
        // at 2 s just shows the toast again and resets the timer.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == event.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 1500) {
                ToastTool.showNormalShort(this, R.string.quit_app_again_cilck);
                exitTime = System.currentTimeMillis();
            } else {
                // Finishes every tracked activity and then ends the process, so no back stack
                // survives the exit.
                CActivityManager.getInstance().finishAllActivity();
                finish();
                System.exit(0);
                android.os.Process.killProcess(android.os.Process.myPid());
            }
            // Consuming the event stops the default back behaviour from finishing this activity on
            // the first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**********************************************导航相关****************************************************************************/
    /**
     * 创建文件夹
     *
     * @return 目录可用时为true
     */
    private boolean initDirs() {
        // 存放离线地图临时文件的目录名，
        mSDCardPath = PackageUtil.getSdcardDir();

        // A null sdcard path returns false. Otherwise the WDparking folder is created if absent,
        // and only an exception during creation returns false.
        if (mSDCardPath != null) {
            File f = new File(mSDCardPath, APP_FOLDER_NAME);
            if (!f.exists()) {
                try {
                    f.mkdir();
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * 初始化导航引擎
     */
    private void initNavi() {

        // 申请权限
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // On API 23 and later, missing storage or fine-location permission triggers a request
            // with authBaseRequestCode and stops here; onRequestPermissionsResult resumes the
            // setup.
            if (!hasBasePhoneAuth()) {
                requestPermissions(authBaseArr, authBaseRequestCode);
                return;
            }
        }

        // Initialises the engine under mSDCardPath/WDparking. onAuthResult records the key-check
        // text in authinfo, with status 0 counting as success. initSuccess is the only place that
        // sets hasInitSuccess and applies the settings.
        BaiduNaviManager.getInstance().init(this, mSDCardPath, APP_FOLDER_NAME, new BaiduNaviManager.NaviInitListener() {
                    @Override
                    public void onAuthResult(int status, String msg) {
                        if (0 == status) {
                            authinfo = "key校验成功!";
                        } else {
                            authinfo = "key校验失败, " + msg;
                        }
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                            }

                        });
                    }

                    public void initSuccess() {
                        hasInitSuccess = true;
                        initSetting();
                    }

                    public void initStart() {
                    }

                    public void initFailed() {
                    }

                }, null, ttsHandler, ttsPlayStateListener);

    }

    /**
     * 内部TTS播报状态回传handler
     */
    private Handler ttsHandler = new Handler() {
        // Every message falls to default, so TTS status messages are accepted and ignored.
        public void handleMessage(Message msg) {
            int type = msg.what;
            switch (type) {
                default:
                    break;
            }
        }
    };

    /**
     * TTS播报状态监听者
     */
    private BaiduNaviManager.TTSPlayStateListener ttsPlayStateListener = new BaiduNaviManager.TTSPlayStateListener() {

        @Override
        public void playEnd() {
        }

        @Override
        public void playStart() {
        }
    };

    /*
	*
	* 设置一些参数
	*
	* */
    private void initSetting() {
        // 设置是否显示全程路况条
        BNaviSettingManager.setShowTotalRoadConditionBar(1);
        // 设置导航播报模式
        BNaviSettingManager.setVoiceMode(1);
        //设置是否开启路况的气泡
        BNaviSettingManager.setRealRoadCondition(1);
        // The bundle hands the navigation SDK a TTS app id under the "tts_app_id" key, after the
        // road-condition and voice options are set.
        Bundle bundle = new Bundle();
        bundle.putString("tts_app_id", "9595951");

        BNaviSettingManager.setNaviSdkParam(bundle);

    }

    /*
     *
     * 提示key鉴权
     *
     * */
    private String authinfo = null;

    /**
     * 申请定位权限的requestCode
     */
    private final int SDK_PERMISSION_REQUEST = 127;

    /**
     * Appended to in getPersimmions for the optional permissions that addPermission reports.
     */
    private String permissionInfo;

    /**
     * Distinguishes the navigation permission request from SDK_PERMISSION_REQUEST (127); only this
     * code re-runs initNavi.
     */
    private final static int authBaseRequestCode = 1;
    private final static int authComRequestCode = 2;
    private final static String[] authBaseArr = {
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.ACCESS_FINE_LOCATION
    };
    private static final String[] authComArr = {android.Manifest.permission.READ_PHONE_STATE};
    /**
     * True only when every permission in authBaseArr is granted. It checks through PackageManager
     * for this package, so it also works below API 23.
     */
    private boolean hasBasePhoneAuth() {
        PackageManager pm = getPackageManager();
        for (String auth : authBaseArr) {
            if (pm.checkPermission(auth, getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same check as hasBasePhoneAuth, applied to the READ_PHONE_STATE list.
     */
    private boolean hasCompletePhoneAuth() {
        PackageManager pm = getPackageManager();
        for (String auth : authComArr) {
            if (pm.checkPermission(auth, getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


    @TargetApi(Build.VERSION_CODES.M)
    private void getPersimmions() {
        // Fine and coarse location are added whenever they are not granted, so they are asked for
        // on each launch. Storage and phone state go through addPermission instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> permissions = new ArrayList<String>();
            /***
             * 定位权限为必须权限，用户如果禁止，则每次进入都会申请
             */
            // 定位精确位置
            if(checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if(checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            /*
			 * 读写权限和电话状态权限非必要权限(建议授予)只会申请一次，用户同意或者禁止，只会弹一次
			 */
            // 读写权限
            if (addPermission(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionInfo += "Manifest.permission.WRITE_EXTERNAL_STORAGE Deny \n";
            }
            // 读取电话状态权限
            if (addPermission(permissions, Manifest.permission.READ_PHONE_STATE)) {
                permissionInfo += "Manifest.permission.READ_PHONE_STATE Deny \n";
            }

            // One batched request with code 127; its result does not start navigation.
            if (permissions.size() > 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), SDK_PERMISSION_REQUEST);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private boolean addPermission(ArrayList<String> permissionsList, String permission) {
        // A permission is added to the list only when it is not granted and no rationale is due.
        // The method returns true, without adding, when the permission is already granted or when
        // the user has denied it before. In that second case the optional permission is not
        // requested again.
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) { // 如果应用没有获得对应权限,则添加到列表中,准备批量申请
            if (shouldShowRequestPermissionRationale(permission)) {
                return true;
            } else {
                permissionsList.add(permission);
                return false;
            }

        } else {
            return true;
        }
    }

    @TargetApi(value = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Navigation is retried only for the base request, and only if every base permission is
        // now granted; otherwise it stays uninitialised until the next init.
        if (requestCode == authBaseRequestCode && hasBasePhoneAuth()) initNavi();
    }

}
