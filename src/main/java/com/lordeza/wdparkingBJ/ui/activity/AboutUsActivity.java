/*
 * Shows the app's about screen. It reads the installed version name from the package manager and
 * writes it, prefixed with "V", into two text views. It also wires three taps: the version row
 * starts an update check, the phone row opens the dialer with the number shown on screen, and the
 * logo opens a web page in a browser.
 */
package com.lordeza.wdparkingBJ.ui.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.ui.activity.base.BaseActivity;
import com.lordeza.wdparkingBJ.utils.AutoUpdate;
import com.lordeza.wdparkingBJ.widget.CRelativeLayout;

public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.cr_check_version)
    CRelativeLayout crCheckVersion;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_version_name)
    TextView tv_version_name;
    @BindView(R.id.cr_phone)
    CRelativeLayout cr_phone;
    @BindView(R.id.tv_phone)
    TextView tv_phone;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void init() {

        // getVersion() returns null when the package lookup fails, and then both labels keep their
        // layout text instead of showing "Vnull".
        if (getVersion() != null) {
            tvVersion.setText("V" + getVersion());
        }
        if (getVersion() != null) {
            tv_version_name.setText("V" + getVersion());
        }

        crCheckVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only the constructor is called and the instance is not kept, so any update work
                // has to start from the constructor.
                new AutoUpdate(AboutUsActivity.this, true);
            }
        });

        cr_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL only fills the dialer with the trimmed number, and the user still
                // places the call, so no call permission is needed.
                Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tv_phone.getText().toString().trim()));
                startActivity(dialIntent);
            }
        });
    }

    /**
     * 返回版本号
     */
    private String getVersion() {
        // Looks up this app's own package with no flags; a NameNotFoundException is logged and
        // becomes a null return.
        PackageManager pm = this.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(this.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }


    @OnClick(R.id.img_logo)
    public void net(View view) {
        Uri uri = Uri.parse("http://www.vendor.example/");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }
}
