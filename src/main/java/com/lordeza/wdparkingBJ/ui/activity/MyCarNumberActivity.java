/*
 * Lists the user's bound license plates in up to three fixed slots and lets the user pick, delete
 * or add them. onResume fetches the list from the server each time and stores it in list, and
 * initPlateNum redraws the slots from it. delete removes an entry on the server, then removes it
 * from list before redrawing. A tap returns the chosen plate's record id and number to the caller
 * with result code 2, but only for plates whose review result is "1"; a long press asks whether to
 * delete. userInfo, read when the layout id is requested, supplies the user id and session token
 * for every request.
 */
package com.lordeza.wdparkingBJ.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.veltatix.module.toast.ToastTool;
import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.common.CActivityManager;
import com.lordeza.wdparkingBJ.dto.Response.PlateList;
import com.lordeza.wdparkingBJ.dto.Response.Result;
import com.lordeza.wdparkingBJ.dto.Response.UserInfo;
import com.lordeza.wdparkingBJ.http.RequestListener;
import com.lordeza.wdparkingBJ.ui.activity.base.BaseActivity;
import com.lordeza.wdparkingBJ.utils.ShardPreUserInfo;
import com.lordeza.wdparkingBJ.utils.StringUtil;
import com.lordeza.wdparkingBJ.widget.CusAlertDialog;
import com.lordeza.wdparkingBJ.widget.CusTopBar;

import java.util.List;

public class MyCarNumberActivity extends BaseActivity implements View.OnLongClickListener, View.OnClickListener {

    @BindView(R.id.topbar)
    CusTopBar title;
    @BindView(R.id.mycarnumber_carnumber_1_layout)
    RelativeLayout mycarnumberCarnumber1Layout;
    @BindView(R.id.mycarnumber_carnumber_2_layout)
    RelativeLayout mycarnumberCarnumber2Layout;
    @BindView(R.id.mycarnumber_carnumber_3_layout)
    RelativeLayout mycarnumberCarnumber3Layout;
    @BindView(R.id.mycarnumber_add_carnumber_tv)
    Button addCarNumberTv;
    @BindView(R.id.tv_plate_no1)
    TextView tvPlateNo1;
    @BindView(R.id.tv_plate_no2)
    TextView tvPlateNo2;
    @BindView(R.id.tv_plate_no3)
    TextView tvPlateNo3;
    @BindView(R.id.tv_type1)
    TextView tvType1;
    @BindView(R.id.tv_type2)
    TextView tvType2;
    @BindView(R.id.tv_type3)
    TextView tvType3;
    @BindView(R.id.tv_tips)
    TextView tvTips;

    /**
     * Last plate list from the server, in slot order: entry i is shown in slot i+1. The click and
     * long-press handlers index into it and rely on a slot being visible only when that entry
     * exists.
     */
    private List<PlateList.ListBean> list;
    UserInfo userInfo;

    @Override
    protected int setLayoutId() {
        // userInfo is read here rather than in init; getPlateList and delete use it without a null
        // check.
        userInfo = ShardPreUserInfo.readShareUserInfo(this);
        return R.layout.activity_mycarnumber;
    }

    @Override
    protected void init() {
        title.setTitleText("我的车牌");
        mycarnumberCarnumber1Layout.setOnLongClickListener(this);
        mycarnumberCarnumber2Layout.setOnLongClickListener(this);
        mycarnumberCarnumber3Layout.setOnLongClickListener(this);
        mycarnumberCarnumber1Layout.setOnClickListener(this);
        mycarnumberCarnumber2Layout.setOnClickListener(this);
        mycarnumberCarnumber3Layout.setOnClickListener(this);
        addCarNumberTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showActivity(AddPlateNumActivity.class);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on each resume shows plates added on the screen opened by the add button once
        // the user comes back.
        getPlateList();
    }

    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.mycarnumber_carnumber_1_layout:
                alert(0);
                break;
            case R.id.mycarnumber_carnumber_2_layout:
                alert(1);
                break;
            case R.id.mycarnumber_carnumber_3_layout:
                alert(2);
                break;
            default:
                break;
        }
        // Returning true consumes the long press, so Android does not also deliver a click that
        // would select the plate.
        return true;
    }

    @Override
    public void onClick(View v) {
        // Any other view leaves index at 0.
        int index = 0;
        switch (v.getId()) {
            case R.id.mycarnumber_carnumber_1_layout:
                index = 0;
                break;
            case R.id.mycarnumber_carnumber_2_layout:
                index = 1;
                break;
            case R.id.mycarnumber_carnumber_3_layout:
                index = 2;
                break;
        }

        // Example: tapping slot 2 with list [A (result "1"), B (result "0")] gives index 1. B
        // fails canChoose, so a toast appears and the screen stays open.
        if (canChoose(index)) {
            Intent intent = new Intent();
            intent.putExtra("id", list.get(index).getRecordId());
            intent.putExtra("num", list.get(index).getCarNumber());
            // The caller reads result code 2 and the extras "id" and "num"; the screen then
            // finishes through CActivityManager.
            setResult(2, intent);
            CActivityManager.getInstance().finishActivity();
        }
    }

    private boolean canChoose(int index) {

        // Only a review result of "1" may be chosen. "0" (shown as in review) and any other value
        // are refused with a toast.
        if (!StringUtil.equals(list.get(index).getResult(), "1")) {
            ToastTool.showNormalLong(this, "车牌未审核完成，暂无法使用");
            return false;
        }

        return true;
    }

    /**
     * 如果list为空，界面显示数据为空，如果list长度为1，根据状态显示审核中或已审核，
     * 及隐藏第二三个布局，如果list里面有数据，则显示到界面
     *
     * @param plateList
     */
    private void initPlateNum(List<PlateList.ListBean> plateList) {
        // Every slot is first hidden and given the white background, so a redraw after a deletion
        // leaves no stale slot or audit background from the previous list.
        mycarnumberCarnumber1Layout.setVisibility(View.GONE);
        mycarnumberCarnumber2Layout.setVisibility(View.GONE);
        mycarnumberCarnumber3Layout.setVisibility(View.GONE);
        mycarnumberCarnumber1Layout.setBackgroundResource(R.color.mine_white);
        mycarnumberCarnumber2Layout.setBackgroundResource(R.color.mine_white);
        mycarnumberCarnumber3Layout.setBackgroundResource(R.color.mine_white);
        addCarNumberTv.setVisibility(View.VISIBLE);
        tvTips.setText("");
        // Null and empty lists get the same tip. Three or more plates get the limit tip and hide
        // the add button, and one or two plates leave the tip blank.
        if(plateList==null){
            tvTips.setText("您还没有绑定车牌，点击添加试试吧！！！");
        }else{
            if(plateList.size()==0){
                tvTips.setText("您还没有绑定车牌，点击添加试试吧！！！");
            }else{
                if(plateList.size()>=3){//插入有三个，隐藏添加车牌按钮
                    tvTips.setText("亲，最多可绑定三张车牌哦！！！");
                    addCarNumberTv.setVisibility(View.GONE);
                }
            }
        }
        // Only indexes 0 to 2 have branches, so entries past the third are not shown. Example:
        // results ["1", "2"] show slot 1 with the audit background and 已审核, slot 2 with 未通过, and
        // slot 3 stays hidden.
        for (int i = 0; plateList != null && i < plateList.size(); i++) {
            if (i == 0) {
                mycarnumberCarnumber1Layout.setVisibility(View.VISIBLE);
                tvPlateNo1.setText(plateList.get(0).getCarNumber());
                if (StringUtil.equals(plateList.get(0).getResult(), "0")) {
                    tvType1.setText("审核中");
                } else if (StringUtil.equals(plateList.get(0).getResult(), "1")) {
                    mycarnumberCarnumber1Layout.setBackgroundResource(R.mipmap.bg_plateno_audit);
                    tvType1.setText("已审核");
                } else {
                    tvType1.setText("未通过");
                }
            } else if (i == 1) {
                mycarnumberCarnumber2Layout.setVisibility(View.VISIBLE);
                tvPlateNo2.setText(plateList.get(1).getCarNumber());
                if (StringUtil.equals(plateList.get(1).getResult(), "0")) {
                    tvType2.setText("审核中");
                } else if (StringUtil.equals(plateList.get(1).getResult(), "1")) {
                    mycarnumberCarnumber2Layout.setBackgroundResource(R.mipmap.bg_plateno_audit);
                    tvType2.setText("已审核");
                } else {
                    tvType2.setText("未通过");
                }

            } else if (i == 2) {
                mycarnumberCarnumber3Layout.setVisibility(View.VISIBLE);
                tvPlateNo3.setText(plateList.get(2).getCarNumber());
                if (StringUtil.equals(plateList.get(2).getResult(), "0")) {
                    tvType3.setText("审核中");
                } else if (StringUtil.equals(plateList.get(2).getResult(), "1")) {
                    mycarnumberCarnumber3Layout.setBackgroundResource(R.mipmap.bg_plateno_audit);
                    tvType3.setText("已审核");
                } else {
                    tvType3.setText("未通过");
                }
            }
        }
    }

    private void alert(final int index) {
        CusAlertDialog cusAlertDialog = new CusAlertDialog(this);
        cusAlertDialog.setTitle("提示");
        cusAlertDialog.setBtnCancelTxt("再想想");
        cusAlertDialog.setBtnConfirmTxt("立即删除");
        // The message names the plate so the user can see which slot the long press hit.
        cusAlertDialog.setContent("车牌<" + list.get(index).getCarNumber() + ">将被删除，是否继续？");
        cusAlertDialog.setOnDialogClickListener(new CusAlertDialog.OnDialogClickListener() {
            @Override
            public void onCancelClick() {
            }

            @Override
            public void onConfirmClick() {

                // Only the confirm button deletes; cancel and the close image do nothing.
                delete(index);
            }

            @Override
            public void onImgCancelClick() {
            }
        });
        cusAlertDialog.show();
    }

    private void getPlateList() {
        getHttp().getPlateNumList(userInfo.getUserId(), userInfo.getSessionToken(), new RequestListener<PlateList>() {
            @Override
            public void onSuccess(Result<PlateList> data) {
                // getResult() is used without a null check; a null list from it is handled by
                // initPlateNum.
                list = data.getResult().getList();
                initPlateNum(list);
            }
        });
    }

    private void delete(final int index) {
        // The record id identifies the plate on the server; the slot index only picks the entry
        // out of list.
        getHttp().deletePlateNum(userInfo.getUserId(), userInfo.getSessionToken(), list.get(index).getRecordId(), new RequestListener<PlateList>() {
            @Override
            public void onSuccess(Result<PlateList> data) {
                // The local list is updated instead of being refetched, so later entries shift up
                // one slot: deleting index 0 of [A, B] redraws B in slot 1.
                list.remove(index);
                initPlateNum(list);
            }
        });
    }
}
