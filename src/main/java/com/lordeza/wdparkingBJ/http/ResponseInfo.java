/*
 * Handles non-success result codes for requests started from an activity. A logout code ends the
 * session, codes grouped as abnormal show a dialog that may offer to dial a number, and any other
 * code shows the server message as a toast. OkHttp attaches this callback to each request it
 * sends.
 */
package com.lordeza.wdparkingBJ.http;

import android.content.Intent;
import android.net.Uri;

import com.veltatix.module.toast.ToastTool;
import com.lordeza.wdparkingBJ.common.CActivityManager;
import com.lordeza.wdparkingBJ.dto.Response.Result;
import com.lordeza.wdparkingBJ.ui.activity.QuickLoginActivity;
import com.lordeza.wdparkingBJ.ui.activity.base.BaseActivity;
import com.lordeza.wdparkingBJ.utils.ShardPreUserInfo;
import com.lordeza.wdparkingBJ.utils.StringUtil;
import com.lordeza.wdparkingBJ.widget.CusAlertDialog;

public class ResponseInfo extends OktCallback {

    public ResponseInfo(BaseActivity context,
                        RequestListener listener,
                        Class<?>... clazz) {
        super(context, listener, clazz);
    }

    @Override
    public void responseInfo(ReturnCodeType type, Result dto) {
        switch (type) {
            // Shows the message, finishes every activity, clears the saved user preferences, then
            // opens QuickLoginActivity. mContext must be a BaseActivity for the cast.
            case LOGINOUT:
                ToastTool.showNormalShort(mContext, dto.getMsg());
                CActivityManager.getInstance().finishAllActivity();
                ShardPreUserInfo.clearAll(mContext);
                ((BaseActivity) mContext).showActivity(QuickLoginActivity.class);
                break;
            case ABNORMAL:
                // The message is split at "_": a message without "_" is shown as it is with a
                // plain confirm button. For "A_B", the dialog shows "A" plus a question asking
                // whether to call the parking manager, and keeps "B" as the number.
                final String[] str = dto.getMsg().split("_");
                final CusAlertDialog cusAlertDialog = new CusAlertDialog(mContext);
                cusAlertDialog.setTitle("提示");
                cusAlertDialog.setBtnCancelTxt("取 消");
                if (str.length < 2) {
                    cusAlertDialog.setBtnConfirmTxt("确 定");
                    cusAlertDialog.setContent(dto.getMsg());
                } else {
                    cusAlertDialog.setBtnConfirmTxt("马上呼叫");
                    cusAlertDialog.setContent(str[0] + "是否呼叫停车场管理员？");
                }
                cusAlertDialog.setOnDialogClickListener(new CusAlertDialog.OnDialogClickListener() {
                    @Override
                    public void onCancelClick() {

                    }

                    @Override
                    public void onImgCancelClick() {

                    }

                    @Override
                    public void onConfirmClick() {
                        // Dials only when a second part exists and passes isMobileNO. ACTION_DIAL
                        // opens the dialer with the number filled in but does not place the call.
                        if (str.length > 1 &&
                                StringUtil.isNotEmpty(str[1]) &&
                                StringUtil.isMobileNO(str[1])) {
                            Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri
                                    .parse("tel:" + str[1]));
                            mContext.startActivity(dialIntent);
                        }
                    }
                });
                cusAlertDialog.show();
                break;
            default:
                // Reached for ERROR, which covers every code getType does not list. Success codes
                // never arrive here because they go to onSuccess.
                ToastTool.showNormalShort(mContext, dto.getMsg());
                break;
        }
    }
}
