/*
 * Lets a stored user submit an appeal on a parking order by choosing a leaving time and writing a
 * message. actionActivity passes the space number, order id and start date as intent extras. init
 * reads and shows them, limits the time picker to the span from the order's start to today, and
 * opens the picker at once. The picker's callback stores the chosen time in leaving_time, verify
 * checks it against the start and the current time, and commit sends it with the message. On
 * success, an AppealSuccess event is posted if anyone is listening, and the screen closes.
 */
package com.lordeza.wdparkingBJ.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.TimePickerView;
import com.veltatix.module.toast.ToastTool;
import com.veltatix.module.utils.DateUtilsYs;
import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.Rxbus.RxBus;
import com.lordeza.wdparkingBJ.Rxbus.event.AppealSuccess;
import com.lordeza.wdparkingBJ.dto.Request.AppealParmas;
import com.lordeza.wdparkingBJ.dto.Response.Result;
import com.lordeza.wdparkingBJ.dto.Response.UserInfo;
import com.lordeza.wdparkingBJ.http.RequestListener;
import com.lordeza.wdparkingBJ.ui.activity.base.BaseActivity;
import com.lordeza.wdparkingBJ.utils.DateUtils;
import com.lordeza.wdparkingBJ.utils.ShardPreUserInfo;
import com.lordeza.wdparkingBJ.utils.StringUtil;

import java.util.Calendar;
import java.util.Date;

public class AppealActivity extends BaseActivity {
    @BindView(R.id.tv_orderId)
    TextView tvOrderId;
    @BindView(R.id.tv_spaceNum)
    TextView tvSpaceNum;
    @BindView(R.id.tv_starttime)
    TextView tvStarttime;
    @BindView(R.id.tv_endtime)
    TextView tvEndtime;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.bt_submit)
    Button btSubmit;
    @BindView(R.id.rl_endtime)
    RelativeLayout rlEndtime;
    private UserInfo userInfo;
    private String spacesNum;
    private int orderID;
    private String beginDate;
    private String leaving_time;//离场时间
    private String fb_msg;//申请的内容

    /**
     * These intent keys must match the ones init reads back. init falls back to 0 for orderID when
     * that extra is absent.
     */
    public static void actionActivity(Context context, String spacesNum, int orderID, String beginDate) {
        Intent intent = new Intent(context, AppealActivity.class);
        intent.putExtra("spaceNum", spacesNum);
        intent.putExtra("orderID", orderID);
        intent.putExtra("beginDate", beginDate);
        context.startActivity(intent);

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_appeal;
    }

    @Override
    protected void init() {
        userInfo = ShardPreUserInfo.readShareUserInfo(this);
        // Without a stored user, nothing is read or wired: no picker opens and the submit button
        // gets no listener.
        if (userInfo != null) {
            spacesNum = getIntent().getStringExtra("spaceNum");
            beginDate = getIntent().getStringExtra("beginDate");
            orderID = getIntent().getIntExtra("orderID", 0);
            if (StringUtil.isNotEmpty(spacesNum)) {
                tvSpaceNum.setText(spacesNum);
            }
            if (StringUtil.isNotEmpty(beginDate)) {
                tvStarttime.setText(DateUtilsYs.getFormateStr(beginDate, 3));
            }
            tvOrderId.setText(orderID + "");
            // startDateC and endDateC must be set before showChooseTimePickView runs, because it
            // uses them as the picker's allowed range.
            startDateC = Calendar.getInstance();
            startDateC.setTime(DateUtilsYs.parseDate(beginDate));
            endDateC = Calendar.getInstance();
            endDateC.setTime(DateUtils.getToday());
            // The picker opens as soon as the screen starts. Tapping rl_endtime opens a fresh one.
            showChooseTimePickView();
            rlEndtime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showChooseTimePickView();
                }
            });
            //添加监听
            btSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // commit runs only when verify returns true. Otherwise verify has already
                    // shown a toast explaining why.
                    if (verify()) {
                        commit();
                    }
                }
            });
        }
    }

    /**
     * 验证
     */
    private boolean verify() {
        // 离场时间不能小于订单开始时间，且必须早于当前时间
        if (StringUtil.isEmpty(leaving_time)) {
            // Both time checks below parse the strings with DateUtilsYs.parseDate and compare them
            // as epoch milliseconds.
            ToastTool.showNormalShort(this, "请选择离场时间");
        } else if (DateUtilsYs.parseDate(beginDate).getTime() > DateUtilsYs.parseDate(leaving_time).getTime()) {
            // Only a start strictly later than the leaving time is rejected. For example, a start
            // of 10:00 with a leaving time of 10:00 passes this test, while 09:50 fails it.
            ToastTool.showNormalShort(this, "离场时间不能小于订单开始时间");
        } else if (DateUtilsYs.parseDate(leaving_time).getTime() >= DateUtilsYs.parseDate(DateUtilsYs.getDatetwo()).getTime()) {
            // The test uses >=, so a leaving time equal to the current time is rejected as well.
            // The leaving time must be strictly earlier than now.
            ToastTool.showNormalShort(this, "离场时间不能大于当前时间");
        } else {
            return true;
        }
        return false;
    }

    /**
     * 提交
     */
    private void commit() {
        // Each character that StringUtil.isNotEmoji rejects is replaced by the '\0' character
        // rather than removed. The string sent to the server therefore keeps the trimmed message's
        // length.
        fb_msg = etContent.getText().toString().trim();
        String newStr = "";
        for (int i = 0; i < fb_msg.length(); i++) {
            char chr = fb_msg.charAt(i);
            if (!StringUtil.isNotEmoji(chr)) {
                chr = '\0';
            }
            newStr += chr;
        }
        AppealParmas appealParmas = new AppealParmas();
        // user_id and order_num are sent as strings built by concatenating with an empty string.
        appealParmas.setSession_token(userInfo.getSessionToken());
        appealParmas.setUser_id(userInfo.getUserId() + "");
        appealParmas.setFb_msg(newStr);
        appealParmas.setLeaving_time(leaving_time);
        appealParmas.setOrder_num(orderID + "");
        getHttp().getUserRepresentations(appealParmas, new RequestListener() {
            @Override
            public void onSuccess(Result data) {
                ToastTool.showNormalShort(AppealActivity.this, "申诉成功");
                // The event is sent only when some subscriber is registered with the RxBus
                // singleton.
                if (RxBus.getInstance().hasObservers()) {
                    RxBus.getInstance().send(new AppealSuccess());
                }
                finish();
            }
        });

    }

    /**
     * Range bounds for the leaving-time picker, running from the order start to today. Both are
     * filled in by init.
     */
    Calendar startDateC, endDateC;

    private void showChooseTimePickView() {
        // Two DateUtilsYs formats are used here. Format 1 is for the on-screen text. Format 2 is
        // the value kept in leaving_time, which verify later parses and commit sends. The type
        // flags show year through minute and hide seconds.
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvEndtime.setText(DateUtilsYs.date2Str(date, 1));
                leaving_time = DateUtilsYs.date2Str(date, 2);
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setRangDate(startDateC, endDateC)
                .build();
        // Every call builds a new picker, so reopening does not keep the previous choice: it
        // always starts at the current moment.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();

    }
}
