/*
 * Checks the server for a newer app build as soon as it is constructed. It reads the saved user,
 * sends the curApp request, compares the returned version code with the installed one, and shows
 * an update dialog when the server's code is higher. In manual mode, a result that is not newer
 * shows an up-to-date toast; otherwise nothing is shown.
 */
package com.lordeza.wdparkingBJ.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.lidroid.xutils.util.LogUtils;
import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.dto.Response.Result;
import com.lordeza.wdparkingBJ.dto.Response.UpdatedVersionDTO;
import com.lordeza.wdparkingBJ.dto.Response.UserInfo;
import com.lordeza.wdparkingBJ.http.OkHttp;
import com.lordeza.wdparkingBJ.http.RequestListener;
import com.veltatix.module.toast.ToastTool;
import com.veltatix.module.view.CustomDialog;

/**
 * 检查新版本(AppToUpdate): 有新版本时提示去下载; manual 为用户手动检查(显示加载框, 已是最新时提示)
 */
public class AutoUpdate {

    private Activity mActivity;
    private boolean manual;

    public AutoUpdate(Activity activity, boolean manual) {
        this.mActivity = activity;
        this.manual = manual;
        checkVersion();
    }

    private void checkVersion() {
        UserInfo userInfo = ShardPreUserInfo.readShareUserInfo(mActivity);
        // Without a saved user, the request goes out with an empty id and token.
        String userId = userInfo == null ? "" : userInfo.getUserId() + "";
        String sessionToken = userInfo == null ? "" : userInfo.getSessionToken();
        new OkHttp(mActivity).curApp(userId, sessionToken, new RequestListener<UpdatedVersionDTO>(manual) {
            @Override
            public void onSuccess(Result<UpdatedVersionDTO> data) {
                UpdatedVersionDTO version = data.getResult();
                // A null result counts as no update. If the package info cannot be read, the
                // installed code is taken as 0, so any positive server code offers an update.
                if (version != null && version.getVersionCode() > getVersionCode()) {
                    showUpdateDialog(version);
                } else if (manual) {
                    ToastTool.showNormalShort(mActivity, R.string.update_latest);
                }
            }
        });
    }

    private int getVersionCode() {
        try {
            return mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private void showUpdateDialog(final UpdatedVersionDTO version) {
        // The response can arrive after the activity has started finishing, and a dialog must not
        // be shown on a window that is going away.
        if (mActivity.isFinishing()) {
            return;
        }
        // Only the exact string "1" means forced; null or any other value allows skipping. A
        // forced dialog cannot be cancelled and has no later button, which leaves only the
        // download action.
        boolean force = StringUtil.equals(version.getForceUpdate(), "1");
        CustomDialog dialog = new CustomDialog(mActivity).builder()
                .setMsg(mActivity.getString(R.string.update_found, version.getVersionName())
                        + (StringUtil.isEmpty(version.getUpdateContent()) ? "" : "\n" + version.getUpdateContent()))
                .setPositiveButton(mActivity.getString(R.string.update_now), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.getDownloadUrl())));
                        } catch (ActivityNotFoundException e) {
                            // If no app can open the download URL, the error is only logged.
                            LogUtils.e(e.getMessage());
                        }
                    }
                })
                .setCancelable(!force);
        if (!force) {
            dialog.setNegativeButton(mActivity.getString(R.string.update_later), null);
        }
        dialog.show();
    }
}
