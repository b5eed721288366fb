/*
 * Shows five stored switches on SwitchButtons, writes each change straight back through
 * ShardPreUtils, and ties the voice and shake switches to the notify switch. The cache row deletes
 * the contents of the internal and external cache directories and Fresco's image caches. It then
 * recomputes the displayed size with sizeOf and formatSize. The account row opens the profile when
 * signed in and the login screen otherwise.
 */
package com.lordeza.wdparkingBJ.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.ui.activity.base.BaseActivity;
import com.lordeza.wdparkingBJ.utils.ShardPreUtils;
import com.lordeza.wdparkingBJ.widget.CusTopBar;
import com.suke.widget.SwitchButton;
import com.veltatix.module.toast.ToastTool;

import java.io.File;
import java.util.Locale;

/**
 * 设置: 地图(路况 / 区域热度)与推送通知(通知 / 声音 / 震动)开关, 账号与安全, 清除缓存, 关于我们
 * <p>
 * 开关保存在 ShardPreUtils(isTraffic, isHot, isNotify, isVoice, isShake)
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private SwitchButton sbTraffic;
    private SwitchButton sbHot;
    private SwitchButton sbNotify;
    private SwitchButton sbVoice;
    private SwitchButton sbShake;
    private TextView tvCacheSize;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void init() {
        CusTopBar topBar = (CusTopBar) findViewById(R.id.topbar);
        topBar.setTitleText(R.string.setting_title);

        sbTraffic = (SwitchButton) findViewById(R.id.sb_setting_traffic);
        sbHot = (SwitchButton) findViewById(R.id.sb_setting_hot);
        sbNotify = (SwitchButton) findViewById(R.id.sb_setting_notify);
        sbVoice = (SwitchButton) findViewById(R.id.sb_setting_voice);
        sbShake = (SwitchButton) findViewById(R.id.sb_setting_shake);
        tvCacheSize = (TextView) findViewById(R.id.tv_setting_cache_size);

        // Stored values are applied before any listener is attached, so setting the initial state
        // does not write the same values back.
        sbTraffic.setChecked(ShardPreUtils.readIsTraffic(this));
        sbHot.setChecked(ShardPreUtils.readIsHot(this));
        sbNotify.setChecked(ShardPreUtils.readIsNotify(this));
        sbVoice.setChecked(ShardPreUtils.readIsVoice(this));
        sbShake.setChecked(ShardPreUtils.readIsShake(this));
        // Brings the voice and shake rows into line with the stored notify value, since the notify
        // listener is attached only later.
        updateNotifyOptions(sbNotify.isChecked());

        sbTraffic.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                ShardPreUtils.writeIsTraffic(SettingActivity.this, isChecked);
            }
        });
        sbHot.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                ShardPreUtils.writeIsHot(SettingActivity.this, isChecked);
            }
        });
        sbNotify.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                ShardPreUtils.writeIsNotify(SettingActivity.this, isChecked);
                // Turning notify off leaves the stored voice and shake values unchanged; only
                // their switches are disabled.
                updateNotifyOptions(isChecked);
            }
        });
        sbVoice.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                ShardPreUtils.writeIsVoice(SettingActivity.this, isChecked);
            }
        });
        sbShake.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                ShardPreUtils.writeIsShake(SettingActivity.this, isChecked);
            }
        });

        findViewById(R.id.rl_setting_account).setOnClickListener(this);
        findViewById(R.id.rl_setting_clear_cache).setOnClickListener(this);
        findViewById(R.id.rl_setting_about).setOnClickListener(this);
        showCacheSize();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_setting_account:
                showActivity(isLogin() ? MineInfoActivity.class : LoginActivity.class);
                break;
            case R.id.rl_setting_clear_cache:
                clearCache();
                break;
            case R.id.rl_setting_about:
                showActivity(AboutUsActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * 通知关闭时声音、震动不可设置
     */
    private void updateNotifyOptions(boolean notify) {
        sbVoice.setEnabled(notify);
        sbShake.setEnabled(notify);
        // The parent rows are dimmed to 40% to show the disabled state; the switch values
        // themselves are not changed.
        float alpha = notify ? 1f : 0.4f;
        ((View) sbVoice.getParent()).setAlpha(alpha);
        ((View) sbShake.getParent()).setAlpha(alpha);
    }

    private void clearCache() {
        // Only the contents are removed; the cache directories themselves remain.
        deleteContents(getCacheDir());
        // The external cache directory can be null, for example when shared storage is
        // unavailable, and is skipped then.
        File external = getExternalCacheDir();
        if (external != null) {
            deleteContents(external);
        }
        // Any runtime exception is ignored here, so the file deletions above still stand and the
        // size is refreshed.
        try {
            Fresco.getImagePipeline().clearCaches();
        } catch (RuntimeException ignored) {
            // Fresco 未初始化
        }
        // The size is measured again after deleting, so any file that could not be removed still
        // counts.
        showCacheSize();
        ToastTool.showNormalShort(this, R.string.setting_cache_cleared);
    }

    private void showCacheSize() {
        long size = sizeOf(getCacheDir());
        File external = getExternalCacheDir();
        if (external != null) {
            size += sizeOf(external);
        }
        tvCacheSize.setText(formatSize(size));
    }

    /**
     * Walks the tree recursively and adds up file lengths. A missing path counts as 0, and a
     * directory whose listing fails counts as empty. For example, a directory with files of 1000
     * and 536 bytes plus an empty subdirectory gives 1536.
     */
    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        // A null directory or a failed listing leaves nothing to delete.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Subdirectories are emptied first because File.delete fails on a non-empty directory;
            // a failed delete is not reported.
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }

    static String formatSize(long bytes) {
        // Uses steps of 1024: 1023 gives "1023B", 1536 gives "1.5KB", and 5242880 gives "5.0MB".
        // Locale.ROOT keeps a dot as the decimal separator in every locale.
        if (bytes < 1024) {
            return bytes + "B";
        }
        if (bytes < 1024 * 1024) {
            return String.format(Locale.ROOT, "%.1fKB", bytes / 1024f);
        }
        return String.format(Locale.ROOT, "%.1fMB", bytes / (1024f * 1024f));
    }
}
