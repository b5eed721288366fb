/*
 * Changes the login password. verfiData reads the three fields and shows the first failing rule as
 * a toast. Once every check passes, the button handler reads the stored user's id, token and
 * telephone. Old and new passwords are each sent as MD5(MD5(password) + telephone) through
 * updatePassword. On success it toasts with the application context and closes the top activity
 * via CActivityManager.
 */
package com.lordeza.wdparkingBJ.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.veltatix.module.toast.ToastTool;
import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.WDParkingApplication;
import com.lordeza.wdparkingBJ.common.CActivityManager;
import com.lordeza.wdparkingBJ.dto.Request.RequestParams;
import com.lordeza.wdparkingBJ.dto.Response.Result;
import com.lordeza.wdparkingBJ.dto.Response.UserInfo;
import com.lordeza.wdparkingBJ.http.RequestListener;
import com.lordeza.wdparkingBJ.ui.activity.base.BaseActivity;
import com.lordeza.wdparkingBJ.utils.ShardPreUserInfo;
import com.lordeza.wdparkingBJ.utils.StringUtil;
import com.lordeza.wdparkingBJ.utils.security.MD5;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UpdatePasswordActivity extends BaseActivity {
  private static final String TAG = UpdatePasswordActivity.class.getSimpleName();


  @BindView(R.id.edt_old_password)
  EditText edtOldPassword;

  @BindView(R.id.edt_new_password)
  EditText edtNewPassword;

  @BindView(R.id.edt_new_password_agin)
  EditText edtNewPasswordAgin;

  @BindView(R.id.btn_over)
  Button btnOver;

  private String oldPassword;
  private String newPassword;
  private String newPasswordAgain;


  @Override
  protected int setLayoutId() {
    return R.layout.activity_update_password;
  }

  @Override
  protected void init() {
    btnOver.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (verfiData()) {
          RequestParams params = new RequestParams();

          UserInfo userInfo = ShardPreUserInfo.readShareUserInfo(UpdatePasswordActivity.this);
          params.setUser_id("" + userInfo.getUserId());
          params.setSession_token(userInfo.getSessionToken());
          // Both hashes use the same telephone suffix: for password p and telephone t the value
          // sent is MD5(MD5(p) + t).
          params.setLogin_pwd(MD5.MD5(MD5.MD5(oldPassword) + userInfo.getUserTelephone()));
          params.setNew_login_pwd(MD5.MD5(MD5.MD5(newPassword) + userInfo.getUserTelephone()));
          getHttp().updatePassword(params, new RequestListener() {
            @Override
            public void onSuccess(Result data) {
              // Uses the application instance as the toast context, which outlives this activity
              // once it is finished on the next line.
              ToastTool.showNormalShort(WDParkingApplication.getInstance(), R.string.update_password_success);
              CActivityManager.getInstance().finishActivity();
            }
          });
        }

      }
    });
  }


  /**
   * Reads the fields without trimming, so spaces count toward length and equality. Checks run in
   * order and only the first failure is toasted; returns true only when every check passes.
   */
  private boolean verfiData() {
    oldPassword = edtOldPassword.getText().toString();
    newPassword = edtNewPassword.getText().toString();
    newPasswordAgain = edtNewPasswordAgin.getText().toString();
    String regEx = "[a-zA-Z]|[0-9]|[.*]";
    Pattern pattern = Pattern.compile(regEx);
    Matcher matcher = pattern.matcher(newPassword);
    matcher.find();

    if (StringUtil.isEmpty(oldPassword)) {
      ToastTool.showNormalShort(this, R.string.please_input_after_password);
    } else if (StringUtil.isEmpty(newPassword)) {
      ToastTool.showNormalShort(this, R.string.please_input_now_password);
    } else if (StringUtil.isEmpty(newPasswordAgain)) {
      ToastTool.showNormalShort(this, R.string.please_input_now_password_again);
    } else if (newPassword.length() < 6 || newPassword.length() > 16) {
      ToastTool.showNormalShort(this, R.string.password_rule);
    } else if (!StringUtil.equals(newPassword, newPasswordAgain)) {
      ToastTool.showNormalShort(this, R.string.twice_password_diff);
    } else {
      return true;
    }

    return false;
  }
}
