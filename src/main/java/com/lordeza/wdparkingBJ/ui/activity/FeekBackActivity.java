/*
 * Collects a feedback text and sends it to the server with the stored user id and session token. A
 * submit trims the input and rejects it with a toast when it is empty or longer than 200
 * characters. Otherwise every char that StringUtil.isNotEmoji rejects is replaced with char 0 and
 * the result is posted. On success a toast is shown and the activity finishes.
 */
package com.lordeza.wdparkingBJ.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.veltatix.module.toast.ToastTool;
import com.veltatix.module.utils.StringUtils;
import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.dto.Response.Result;
import com.lordeza.wdparkingBJ.dto.Response.UserInfo;
import com.lordeza.wdparkingBJ.http.RequestListener;
import com.lordeza.wdparkingBJ.ui.activity.base.BaseActivity;
import com.lordeza.wdparkingBJ.utils.Log;
import com.lordeza.wdparkingBJ.utils.ShardPreUserInfo;
import com.lordeza.wdparkingBJ.utils.StringUtil;
import com.lordeza.wdparkingBJ.widget.CusTopBar;

public class FeekBackActivity extends BaseActivity {

    @BindView(R.id.topbar)
    CusTopBar cusTopBar;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.bt_submit)
    Button btSubmit;
    /**
     * Read once in init and reused for every submit.
     */
    UserInfo userInfo;
    private String content;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_feekback;
    }

    @Override
    protected void init() {
        userInfo = ShardPreUserInfo.readShareUserInfo(this);
        cusTopBar.setTitleText(R.string.my_feekBack);
        showInput();
        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                content = etContent.getText().toString().trim();
                if (StringUtils.isEmpty(content)) {
                    ToastTool.showNormalShort(FeekBackActivity.this, R.string.feekbace_is_notnull);

                } else {
                    // Counts UTF-16 chars after trimming, so 200 is the longest accepted input.
                    if (content.length() > 200) {
                        ToastTool.showNormalShort(FeekBackActivity.this, "长度请勿超过200");
                    } else {
                        // Builds the text to send one char at a time. A rejected char is replaced,
                        // not dropped, so the length stays equal to the trimmed input. Example:
                        // "ab" with a rejected "b" becomes "a" followed by char 0.
                        String s = "";
                        for (int i = 0; i < content.length(); i++) {
                            char chr = content.charAt(i);
                            if (!StringUtil.isNotEmoji(chr)) {
                                chr = 0;
                            }
                            s += String.valueOf(chr);
                        }
                        Log.loge("FEEK", s);
                        // Only success is handled here: a toast, then the activity finishes.
                        getHttp().feedback(userInfo.getUserId(), userInfo.getSessionToken(), s, new RequestListener() {
                            @Override
                            public void onSuccess(Result data) {
                                ToastTool.showNormalShort(FeekBackActivity.this, R.string.feekback_success_text);
                                finish();
                            }
                        });
                    }


                }
            }
        });
    }
}
