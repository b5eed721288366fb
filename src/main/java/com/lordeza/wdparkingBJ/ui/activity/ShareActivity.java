/*
 * Shares a bundled image to QQ or WeChat through the JShare SDK. On init it checks that the SDK
 * reports configured platforms and copies an asset image to a file, keeping its path in imagePath.
 * A tap on either icon records the platform and starts an image share of that file while a
 * progress dialog shows. Share results reach mPlatActionListener, which posts a text message to
 * handler; handler toasts it and dismisses the dialog, which onStop also dismisses.
 */
package com.lordeza.wdparkingBJ.ui.activity;

import android.app.ProgressDialog;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.wechat.Wechat;

import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.ui.activity.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

public class ShareActivity extends BaseActivity {
    @BindView(R.id.img_share_wx)
    ImageView imgShareWx;
    @BindView(R.id.img_share_qq)
    ImageView imgShareQq;
    /**
     * Absolute path of the copied share image, read by toShare; stays null if copyResurces
     * returned no file.
     */
    private String imagePath;
    /**
     * Set by the click handler immediately before toShare, which passes it to
     * JShareInterface.share.
     */
    private String platName;
    private ProgressDialog progressDialog;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    protected void init() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("请稍候...");

        List<String> platformList = JShareInterface.getPlatformList();
        // With no configured platforms nothing can be shared, so the activity closes instead of
        // copying the image.
        if (platformList == null || platformList.isEmpty()){
            Toast.makeText(ShareActivity.this, "请检查配置文件是否正确", Toast.LENGTH_SHORT).show();
            finish();
        }else {
            File localFile = copyResurces("share_code.png", "test_img.png", 0);
            if (localFile != null){
                imagePath = localFile.getAbsolutePath();
            }
        }
    }

    @OnClick({R.id.img_share_wx, R.id.img_share_qq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_share_qq:
                platName = QQ.Name;
                toShare();
                break;
            case R.id.img_share_wx:
                platName = Wechat.Name;
                toShare();
                break;
        }
    }

    private void toShare() {

        ShareParams shareParams = new ShareParams();
        // image share type
        shareParams.setShareType(2);
        shareParams.setImagePath(imagePath);

        JShareInterface.share(platName, shareParams, mPlatActionListener);
        // The dialog stays up until handler receives a share result or the activity stops.
        progressDialog.show();
    }

    /**
     * 当flag为0的时候，默认将文件存放到sdcard，如果出现问题，则调用flag为1的情况
     */
    private File copyResurces(String from, String to, int flag) {
        // An existing target is returned untouched, so it is never overwritten; otherwise the
        // asset is streamed in 4 KB chunks. Flag 0 targets <external storage>/slwl/<to>, flag 1
        // targets <to> in the internal files directory.
        InputStream is;
        File targetFile = null;
        try {
            if (flag == 0) {
                targetFile = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/slwl/" + to);
                File parentFile = targetFile.getParentFile();
                if (!parentFile.exists()) {
                    parentFile.mkdirs();
                }
            } else {
                targetFile = new File(getFilesDir(), to);
            }
            if (!targetFile.exists()) {
                targetFile.createNewFile();
                is = getAssets().open(from);
                FileOutputStream fos = new FileOutputStream(targetFile);
                byte[] buffer = new byte[4096];
                int len;
                while ((len = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }
                is.close();
                fos.close();
                return targetFile;
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Removing the partial file matters because the exists check above would otherwise
            // skip copying on a later call.
            targetFile.delete();
            // Only the external attempt falls back, once: a failed write under /slwl/ is retried
            // as test_img.png in getFilesDir().
            if (flag == 0) {
                targetFile = copyResurces(from, to, 1);
            }
        }
        return targetFile;
    }

    /**
     * Created on the activity's thread, so the toast and dismissal run there whichever thread a
     * share callback arrives on.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String s = (String) msg.obj;
            Toast.makeText(ShareActivity.this, s, Toast.LENGTH_SHORT).show();
            if (progressDialog != null && progressDialog.isShowing()){
                progressDialog.dismiss();
            }
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
        if (progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    /**
     * Each callback posts its outcome as text in msg.obj: success, failure with the throwable's
     * message (empty when there is none), or cancellation.
     */
    private PlatActionListener mPlatActionListener = new PlatActionListener() {
        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
            if (handler != null){
                Message message = handler.obtainMessage();
                message.obj = "分享成功";
                handler.sendMessage(message);
            }
        }

        @Override
        public void onError(Platform platform, int action, int errorCode, Throwable throwable) {
            if (handler != null){
                Message message = handler.obtainMessage();
                message.obj = "分享失败:" + (throwable != null ? throwable.getMessage() : "");
                handler.sendMessage(message);
            }

        }

        @Override
        public void onCancel(Platform platform, int action) {
            if (handler != null){
                Message message = handler.obtainMessage();
                message.obj = "分享取消";
                handler.sendMessage(message);
            }

        }
    };
}
