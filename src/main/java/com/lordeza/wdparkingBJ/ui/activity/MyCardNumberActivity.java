/*
 * Screen listing the user's car plates through CarNumberAdapter, with an add button that opens
 * AddPlateNumActivity. init wires up the list, the button and the adapter's delete callback.
 * onResume calls getCarNumber each time the screen comes back to the foreground, for example after
 * returning from the add screen.
 */
package com.lordeza.wdparkingBJ.ui.activity;

import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.adapter.CarNumberAdapter;
import com.lordeza.wdparkingBJ.dto.Request.RequestParams;
import com.lordeza.wdparkingBJ.dto.Response.CarNumber;
import com.lordeza.wdparkingBJ.dto.Response.UserInfo;
import com.lordeza.wdparkingBJ.ui.activity.base.BaseActivity;
import com.lordeza.wdparkingBJ.utils.ShardPreUserInfo;
import com.lordeza.wdparkingBJ.widget.CusListview;

public class MyCardNumberActivity extends BaseActivity {
    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.lv_card_number)
    CusListview lvCardNumber;
    CarNumber carNumber;
    CarNumberAdapter carNumberAdapter;
    private UserInfo userInfo;

    @Override
    protected int setLayoutId() {
        // Stored user info is read here, as a side effect of supplying the layout id.
        userInfo= ShardPreUserInfo.readShareUserInfo(this);
        return R.layout.activity_card_number;
    }

    @Override
    protected void init() {
        carNumberAdapter=new CarNumberAdapter(this,R.layout.item_car_number_list);
        lvCardNumber.setAdapter(carNumberAdapter);
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showActivity(AddPlateNumActivity.class);
            }
        });
        carNumberAdapter.setDeleteCarNumberListener(new CarNumberAdapter.OnDeleteCarNumberListener() {
            @Override
            public void onDeleteCarNumberClick(String carNumber, int position) {
                RequestParams params=new RequestParams();
                params.setPlate_num(carNumber);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        getCarNumber();
    }

    /**
     * 获取车牌号
     */
    private void getCarNumber() {
        RequestParams params=new RequestParams();
        // Every plate lookup uses the fixed condition "0".
        params.setCondition("0");
    }

}
