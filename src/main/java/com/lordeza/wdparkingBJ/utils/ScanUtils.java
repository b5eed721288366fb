/*
 * Starts the QR-code capture activity for a result with request code 5. On Android 6.0+ it first
 * requests the camera permission (code 1) if that permission is missing.
 */
package com.lordeza.wdparkingBJ.utils;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.android.zxing.android.CaptureActivity;
import com.lordeza.wdparkingBJ.ui.activity.base.BaseActivity;

/**
 * 扫二维码操作类
 * Android6.0+动态权限
 */

public class ScanUtils {

    private static final int QEQUEST_CAPTUREACTIVITY_CODE = 5;

    private static final int MY_PERMISSIONS_REQUEST_CAMERA = 1;

    public static void scan(final BaseActivity content) {

        // 判断动态权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheck = ContextCompat.checkSelfPermission(content,
                    android.Manifest.permission.CAMERA);
            // When the permission is missing, both branches only request it and the scan is not
            // started in this call; the Activity must call scan again after a grant.
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                // 判断是否需要说明相机权限
                if (content.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    ActivityCompat.requestPermissions(content, new String[]{Manifest.permission.CAMERA},
                            MY_PERMISSIONS_REQUEST_CAMERA);
                } else {
                    // 直接拉起权限
                    ActivityCompat.requestPermissions(content, new String[] { Manifest.permission.CAMERA },
                            MY_PERMISSIONS_REQUEST_CAMERA);
                }
            } else {
                Intent intent = new Intent(content, CaptureActivity.class);
                // The result returns to the Activity's onActivityResult with request code 5.
                content.startActivityForResult(intent, QEQUEST_CAPTUREACTIVITY_CODE);
            }
        } else {// 无需动态权限
            Intent intent = new Intent(content, CaptureActivity.class);
            content.startActivityForResult(intent, QEQUEST_CAPTUREACTIVITY_CODE);
        }
    }
}
