/*
 * Drives a screen with a grid of function tiles, a search row and a parking-status text, each
 * routed to another activity by onItemClick or by the click listeners set in init. onResume reads
 * the stored user info and calls getParkingStatus, which asks the server for parking records and
 * stores in time the milliseconds left on the first record, as computed by getTime. The status
 * text and tile 0 open RenewActivity when time is nonzero and ParkLoadActivity otherwise. A
 * broadcast receiver registered in init and removed in onDestroy re-queries the status on the
 * receive_stop_car action, and tile 5 leads through a camera permission check to a code scan whose
 * result onActivityResult parses.
 */
package com.lordeza.wdparkingBJ.ui.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.android.zxing.android.CaptureActivity;
import com.veltatix.module.toast.ToastTool;
import com.lidroid.xutils.util.LogUtils;
import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.adapter.FunctionAdapter;
import com.lordeza.wdparkingBJ.dto.Request.ParkingSubmitParams;
import com.lordeza.wdparkingBJ.dto.Response.ParkingStatus;
import com.lordeza.wdparkingBJ.dto.Response.ParkingStatusList;
import com.lordeza.wdparkingBJ.dto.Response.Result;
import com.lordeza.wdparkingBJ.dto.Response.UserInfo;
import com.lordeza.wdparkingBJ.http.RequestListener;
import com.lordeza.wdparkingBJ.ui.activity.CityChooseActivity;
import com.lordeza.wdparkingBJ.ui.activity.FeekBackActivity;
import com.lordeza.wdparkingBJ.ui.activity.LoginActivity;
import com.lordeza.wdparkingBJ.ui.activity.ParkLoadActivity;
import com.lordeza.wdparkingBJ.ui.activity.PaymentRecordActivity;
import com.lordeza.wdparkingBJ.ui.activity.RenewActivity;
import com.lordeza.wdparkingBJ.ui.activity.SearchSideParkingActivity;
import com.lordeza.wdparkingBJ.ui.activity.TopUpActivity;
import com.lordeza.wdparkingBJ.ui.fragment.base.BaseFragment;
import com.lordeza.wdparkingBJ.utils.CountDownTimeUtils;
import com.lordeza.wdparkingBJ.utils.ShardPreUserInfo;
import com.lordeza.wdparkingBJ.utils.ShardPreUtils;
import com.lordeza.wdparkingBJ.utils.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ParkingFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    @BindView(R.id.gdv_function)
    GridView gdvFunction;
    FunctionAdapter functionAdapter;
    @BindView(R.id.ly_search)
    LinearLayout ll_search;
    @BindView(R.id.tv_parking_status)
    TextView tvParkingStatus;

    /**
     * Milliseconds left on the first parking record as computed by getTime, or 0 when there is
     * none; only the success callback in getParkingStatus writes it.
     */
    long time;
    /**
     * Read from shared preferences on every resume; getParkingStatus sends nothing while this is
     * null.
     */
    UserInfo userInfo;
    ParkingStatusBroadcastReceiver receiver;
    private CountDownTimeUtils countDownTimeUtils;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_parking;
    }

    @Override
    protected void init() {
        functionAdapter = new FunctionAdapter(getActivity());
        gdvFunction.setAdapter(functionAdapter);
        gdvFunction.setOnItemClickListener(this);
        ll_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showActivity(SearchSideParkingActivity.class);
            }
        });
        tvParkingStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getParkingStatus();
                // Branches on time as the latest completed status response stored it: nonzero
                // opens RenewActivity, and zero opens ParkLoadActivity with type 0.
                if (time != 0) {
                    showActivity(RenewActivity.class);
                }else{
                    Intent intent = new Intent(mActivity, ParkLoadActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                }
            }
        });
        initReceive();
    }

    private void initReceive() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("receive_stop_car");
        receiver = new ParkingStatusBroadcastReceiver();
        // Registered on the hosting activity, not on the fragment, so onDestroy must unregister it
        // through mActivity as well.
        mActivity.registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            // receiver is non-null only after initReceive has registered it, and unregistering a
            // receiver that was never registered throws IllegalArgumentException.
            mActivity.unregisterReceiver(receiver);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        String currentCity = ShardPreUtils.readCurrentCity(getActivity());
        // Tiles 0, 2 and 5 need a current city. When none is stored, the city dialog is shown
        // instead and the switch is skipped.
        if (StringUtil.isEmpty(currentCity) && (position == 0 || position == 2 || position == 5)) {
            showCityDailog();
        } else {
            switch (position) {
                case 0:
                    // Tile 0 checks login first. A logged-in user gets the same renewal-or-load
                    // choice as the status text; anyone else goes to LoginActivity.
                    if (isLogin()) {
                        getParkingStatus();
                        if (time != 0) {
                            showActivity(RenewActivity.class);
                        }else{
                            Intent intent = new Intent(mActivity, ParkLoadActivity.class);
                            intent.putExtra("type", 0);
                            startActivity(intent);
                        }
                    } else {
                        showActivity(LoginActivity.class);
                    }
                    break;
                case 1:
                    // Tiles 1, 7 and 8 only show this same long toast.
                    ToastTool.showNormalLong(getActivity(),"敬请期待");
                    break;
                case 2:
                    showActivity(PaymentRecordActivity.class);
                    break;
                case 3:
                    if (isLogin()) showActivity(CityChooseActivity.class);
                    else showActivity(LoginActivity.class);
                    break;
                case 4:
                    if (isLogin()) showActivity(TopUpActivity.class);
                    else showActivity(LoginActivity.class);
                    break;
                case 5:
                    // Tile 5 opens the scanner with request code 5 once CAMERA is granted.
                    // Otherwise it shows the denial toast when the system says a rationale is due,
                    // then asks for the permission, and onRequestPermissionsResult handles the
                    // answer.
                    int hasCameraPermission = ContextCompat.checkSelfPermission(mActivity,
                            Manifest.permission.CAMERA);
                    if (hasCameraPermission == PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent(mActivity, CaptureActivity.class);
                        startActivityForResult(intent, 5);
                    } else {
                        if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                            Toast.makeText(mActivity, R.string.camera_authority_deny, Toast.LENGTH_SHORT).show();
                        }
                        requestPermissions(new String[]{Manifest.permission.CAMERA},
                                MY_PERMISSIONS_REQUEST_CAMERA);
                    }
                    break;
                case 6:
                    if (isLogin()) showActivity(FeekBackActivity.class);
                    else showActivity(LoginActivity.class);
                    break;
                case 7:
                    ToastTool.showNormalLong(getActivity(),"敬请期待");
                    break;
                case 8:
                    ToastTool.showNormalLong(getActivity(),"敬请期待");
                    break;
            }
        }
    }

    /**
     * The neutral button only closes the dialog; the negative button opens CityChooseActivity,
     * where the user can set the city that the tiles need.
     */
    private void showCityDailog() {
        new AlertDialog.Builder(getActivity())
                .setMessage(getString(R.string.un_setting_city))
                .setNeutralButton(getString(R.string.cancel_text),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                .setNegativeButton(getString(R.string.comfirm_text),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                showActivity(CityChooseActivity.class);
                            }
                        }).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // User info is re-read on each resume, so getParkingStatus uses whatever login is stored
        // now.
        userInfo = ShardPreUserInfo.readShareUserInfo(getActivity());
        getParkingStatus();
    }

    private void getParkingStatus() {
        ParkingSubmitParams params = new ParkingSubmitParams();
        // Without stored user info, no request is sent and time keeps its previous value.
        if (userInfo != null) {
            params.setUser_id(userInfo.getUserId() + "");
            params.setSession_token(userInfo.getSessionToken());
            getHttp().getParkingStatus(params, new RequestListener<ParkingStatusList>(false) {
                @Override
                public void onSuccess(Result<ParkingStatusList> data) {
                    List<ParkingStatus> list = data.getResult().getItems();
                    // Only the first record counts: time becomes its remaining duration from
                    // getTime, or 0 for a null or empty list.
                    time = list != null && list.size() > 0 ? getTime(list.get(0).getBeginDate(), list.get(0).getEndDate()) : 0;
                }
            });
        }
    }

    /**
     * Returns the milliseconds from now to endTime when now lies after beginTime, 0 once endTime
     * has passed, and the whole span from beginTime to endTime when beginTime is now or later. For
     * example, with begin 10:00:00 and end 12:00:00 on the same day, now 11:30:00 gives 1,800,000
     * and now 09:00:00 gives 7,200,000. Empty strings or a ParseException give 0.
     */
    public long getTime(String beginTime, String endTime) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long diffren = 0;
        if (!StringUtil.isEmpty(beginTime)) {
            if (!StringUtil.isEmpty(endTime)) {
                try {
                    Date now = new Date();
                    // Formatting now and parsing it back drops the milliseconds, so all three
                    // dates share the same one-second precision.
                    String s = f.format(now);
                    Date newDate = f.parse(s);
                    Date bDate = f.parse(beginTime);
                    Date eDate = f.parse(endTime);
                    if (newDate.getTime() - bDate.getTime() > 0) {
                        if (eDate.getTime() - newDate.getTime() > 0) {
                            diffren = eDate.getTime() - newDate.getTime();
                        }
                    } else {
                        diffren = eDate.getTime() - bDate.getTime();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        return diffren;
    }


    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; the
     * scanner itself uses request code 5.
     */
    private static final int MY_PERMISSIONS_REQUEST_CAMERA = 1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 5 is the scanner, started from tile 5 or after the permission is granted;
        // the scanned text is read from the codedContent extra.
        if (requestCode == 5 && data != null) {
            String result = data.getStringExtra("codedContent");
            LogUtils.e("扫描结果:" + result);
            if (result != null && result.contains("_")) {
                String[] splits = result.split("_");
                // The text must split on underscores into at least three parts, with head DDA.IOT
                // and type pay, and the third part goes to ParkLoadActivity. For example, A_B_C
                // gives head A, type B and value C, so nothing opens unless A and B match those
                // literals; any parts after the third are ignored.
                if (splits.length >= 3) {
                    String head = splits[0];
                    String type = splits[1];
                    if (head.equals("DDA.IOT") && type.equals("pay")) {
                        ParkLoadActivity.actionActivity(mActivity, 0, splits[2], 0, null, null);
                    }
                }

            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        if (requestCode == MY_PERMISSIONS_REQUEST_CAMERA) {
            // An empty grantResults array counts as a denial, as does any result other than
            // granted.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(mActivity, CaptureActivity.class);
                startActivityForResult(intent, 5);
            } else {
                Toast.makeText(mActivity, R.string.camera_authority_deny, Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    class ParkingStatusBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast with this action re-queries the status, so time is refreshed without
            // waiting for the next resume.
            if (intent.getAction().equals("receive_stop_car")) {
                getParkingStatus();
            }
        }
    }
}
