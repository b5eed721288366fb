/*
 * Adapts an OkHttp callback to a RequestListener. It parses the response body with Jackson into
 * the type given at construction, classifies the result code with ReturnCodeType, and posts the
 * outcome to a Handler, so listener methods run on the thread that created this callback. The
 * constructor calls onStart, which reads the listener's failure and loading messages and may show
 * a loading dialog. Success goes to onSuccess; any other code goes to the subclass's responseInfo
 * and then the listener's error. Network failures become a toast, and with a listener set, each
 * finished request closes the dialog and calls complete.
 */
package com.lordeza.wdparkingBJ.http;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.veltatix.module.dialog.LoadingDialog;
import com.veltatix.module.toast.ToastTool;
import com.veltatix.module.utils.StringUtils;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.lidroid.xutils.util.LogUtils;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.dto.Response.Result;

import java.io.IOException;

public abstract class OktCallback implements Callback {

    /**
     * what values for mHandler messages; they only need to be distinct from each other.
     */
    public static final int SUCCESS = 0x3E9;
    public static final int ERROR = 0x3EA;
    public static final int SHOW_INFO = 0x3EB;
    public static final int COMPLETE = 0x3EC;

    private RequestListener mCallBack;
    /**
     * Jackson target type. One class gives that class; two give the first class parametrized by
     * the second, such as a generic wrapper with one type argument.
     */
    private JavaType mJavaType;
    protected Context mContext;
    private String mFaileMsg;
    private String mLoadingMsg;

    /**
     * Static and shared, configured once to skip JSON properties the target class does not
     * declare.
     */
    public static ObjectMapper mMapper;
    private LoadingDialog mLoadingDialog;

    public OktCallback(Context context, RequestListener callback,
                       Class<?>... clazz) {
        if (context != null) {
            mContext = context;
        }
        mCallBack = callback;
        if (clazz.length == 1) {
            mJavaType = getMapper().getTypeFactory().constructType(clazz[0]);
        }
        if (clazz.length == 2) {
            mJavaType = getMapper().getTypeFactory()
                    .constructParametricType(clazz[0], clazz[1]);
        }
        // Called last, after mCallBack is set, because onStart reads the listener's messages.
        onStart();
    }

    public static ObjectMapper getMapper() {
        if (mMapper == null) {
            mMapper = new ObjectMapper();
            mMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        }
        return mMapper;
    }

    /**
     * Runs on OkHttp's worker thread, so results are handed to mHandler instead of calling the
     * listener here. The target type must be Result or a subclass of it.
     */
    @Override
    public void onResponse(Response response) {
        if (mCallBack != null) {
            try {
                String body = response.body().string();
                LogUtils.e(body);
                Result dto = getMapper().readValue(body, mJavaType);
                // Codes that getType does not list map to ERROR and are sent as SHOW_INFO, the
                // same as other non-success codes.
                ReturnCodeType type = ReturnCodeType.getType(dto.getCode());

                // putSerializable needs Serializable values, which is why ReturnCodeType and
                // Result can travel in this Bundle.
                Bundle bundle = new Bundle();
                bundle.putSerializable("type", type);
                bundle.putSerializable("dto", dto);
                if (type == ReturnCodeType.SUCCEE) {
                    mHandler.obtainMessage(SUCCESS, bundle).sendToTarget();
                } else {
                    mHandler.obtainMessage(SHOW_INFO, bundle).sendToTarget();
                }
            } catch (JsonMappingException je) {
                je.printStackTrace();
                LogUtils.e("解析错误");
            } catch (JsonParseException jp) {
                jp.printStackTrace();
                LogUtils.e("解析错误");
            } catch (IOException e) {
                e.printStackTrace();
                LogUtils.e("解析错误");
            } finally {
                // Queued after SUCCESS or SHOW_INFO on the same Handler, so complete runs after
                // onSuccess or error.
                complate();
            }
        }
    }

    /**
     * Closes the dialog first. The message is the listener's failedMsg if set, otherwise the
     * net_conn_fail string, otherwise null, and the ERROR branch ignores a null message.
     */
    @Override
    public void onFailure(Request request, IOException e) {
        LogUtils.e(request.urlString());
        complate();
        String msg = null;
        if (!StringUtils.isEmpty(mFaileMsg)) {
            msg = mFaileMsg;
        }
        if (e != null && msg == null) {
            // If mContext is null, the lookup throws and is caught here, so msg stays null and no
            // toast is shown.
            try {
                msg = mContext.getString(R.string.net_conn_fail);
            } catch (Exception ee) {
                ee.printStackTrace();

            }
        }
        mHandler.obtainMessage(ERROR, msg).sendToTarget();
        e.printStackTrace();
    }

    /**
     * Also runs from the constructor. Without a listener, there are no messages and no dialog.
     */
    public void onStart() {
        if (mCallBack == null) {
            return;
        }

        mFaileMsg = mCallBack.failedMsg();
        mLoadingMsg = mCallBack.loadingMsg();
        if (mCallBack.isLoading()) {
            showLoading();
        }
    }

    /**
     * The dialog is dropped after cancelling, so the next showLoading builds a new one.
     */
    private void cancelDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.cancel();
            mLoadingDialog = null;
        }
    }

    /**
     * Reuses an existing dialog and skips show while it is already visible.
     */
    private void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(mContext);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show(mLoadingMsg);
        }
    }

    /**
     * Created during construction on the constructing thread, so it delivers messages to that
     * thread's Looper.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ReturnCodeType type = null;
            Result dto = null;
            // Only SUCCESS and SHOW_INFO carry a Bundle. ERROR carries a String and COMPLETE
            // carries nothing, so type and dto stay null for them.
            if (msg.obj instanceof Bundle) {
                Bundle bundle = (Bundle) msg.obj;
                type = (ReturnCodeType) bundle.getSerializable("type");
                dto = (Result) bundle.getSerializable("dto");
            }
            switch (msg.what) {
                case SUCCESS:
                    // SUCCESS is only sent from onResponse after its listener null check, so
                    // mCallBack is set here.
                    mCallBack.onSuccess(dto);
                    break;
                case SHOW_INFO:
                    responseInfo(type, dto);
                    mCallBack.error();
                    break;
                case ERROR:
                    // A null or empty message means no toast is shown.
                    if (msg.obj == null || StringUtils.isEmpty(msg.obj.toString())) {
                        break;
                    }
                    ToastTool.showNormalShort(mContext, msg.obj.toString());
                    break;

                case COMPLETE:
                    if (mCallBack != null) {
                        mCallBack.complete();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Called on the handler's thread for every non-success code, just before the listener's error.
     */
    public abstract void responseInfo(ReturnCodeType type, Result dto);

    private void complate() {
        cancelDialog();
        mHandler.sendEmptyMessage(COMPLETE);
    }

}
