/*
 * Lets the user pick a city from a list fetched from the server and stores the choice as the
 * current city in shared preferences. init shows the stored city; when none is stored, it falls
 * back to the saved location's city and writes that back. It then sets up the list and its click
 * listener and starts the city request. Tapping a row opens a confirmation dialog, and confirming
 * writes the chosen name, sets the "chosen" flag to true and updates the label.
 */
package com.lordeza.wdparkingBJ.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.veltatix.module.view.CustomDialog;
import com.lidroid.xutils.util.LogUtils;
import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.adapter.CityListAdapter;
import com.lordeza.wdparkingBJ.adapter.base.BaseRecylerAdapter;
import com.lordeza.wdparkingBJ.dto.Response.CityDTOT;
import com.lordeza.wdparkingBJ.dto.Response.CityList;
import com.lordeza.wdparkingBJ.dto.Response.MyLocationEntity;
import com.lordeza.wdparkingBJ.dto.Response.Result;
import com.lordeza.wdparkingBJ.dto.Response.UserInfo;
import com.lordeza.wdparkingBJ.http.RequestListener;
import com.lordeza.wdparkingBJ.ui.activity.base.BaseActivity;
import com.lordeza.wdparkingBJ.utils.ShardPreMyLocation;
import com.lordeza.wdparkingBJ.utils.ShardPreUserInfo;
import com.lordeza.wdparkingBJ.utils.ShardPreUtils;
import com.lordeza.wdparkingBJ.utils.StringUtil;
import com.lordeza.wdparkingBJ.widget.CusTopBar;
import com.lordeza.wdparkingBJ.widget.StatusBarCompat;

import java.util.List;

public class CityChooseActivity extends BaseActivity {
    @BindView(R.id.rv_root)
    RecyclerView rvRoot;

    @BindView(R.id.topbar)
    CusTopBar topBar;
    /**
     * City name shown at the top. After init it holds the stored value or, when that was empty,
     * the saved location's city.
     */
    private String currentCity;
    CityListAdapter adapter;
    List<CityDTOT> list;
    /**
     * Assigned only on the fallback path in init when no city was stored, so it stays null
     * otherwise.
     */
    MyLocationEntity myLocationEntity;
    @BindView(R.id.tv_current_city)
    TextView tvCurrentCity;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_city_choose;
    }

    @Override
    protected void init() {
        topBar.setTitleText(getString(R.string.switch_city));
        //读取当前位置的城市
        currentCity = ShardPreUtils.readCurrentCity(this);
        // With no stored city, the saved location's city is persisted at once, so the next visit
        // reads it from the city preference rather than from the location.
        if (StringUtil.isEmpty(currentCity)) {
            //如果没有选择。下次进来使用当前地址
            myLocationEntity = ShardPreMyLocation.readShareLocation(this);
            currentCity = myLocationEntity.getGetCity();
            ShardPreUtils.writeCurrentCity(this, currentCity);
        }
        // Concatenating with an empty string passes the text "null" to setText when the city is
        // null, instead of a null reference.
        tvCurrentCity.setText(currentCity + "");
        adapter = new CityListAdapter(this);
        //初始化列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRoot.setLayoutManager(linearLayoutManager);
        rvRoot.setAdapter(adapter);
        // The position indexes the adapter's own list, so it refers to whatever list the last
        // setList call installed.
        adapter.setOnItemClickListener(new BaseRecylerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                showDialog(adapter.getList().get(position));

            }
        });
        // Runs last, so the adapter and click listener are in place before the response can fill
        // the list.
        initCityList();
    }

    //初始化城市列表
    private void initCityList() {
        // Sends the stored user id, as a string, and the session token. On success the response
        // items replace the adapter's list, and the adapter is set on the RecyclerView again to
        // redraw it.
        UserInfo userInfo = ShardPreUserInfo.readShareUserInfo(this);
        getHttp().cityList(userInfo.getUserId() + "", userInfo.getSessionToken(), new RequestListener<CityList>() {
            @Override
            public void onSuccess(Result<CityList> data) {
                list = data.getResult().getItems();
                adapter.setList(list);
                rvRoot.setAdapter(adapter);
            }
        });

    }

    /**
     * Builds a non-cancelable confirmation whose message is the confirm text followed by the city
     * name. The negative button only closes the dialog, and city is final so the positive button's
     * listener can use it.
     */
    private void showDialog(final CityDTOT city) {
        new CustomDialog(this).builder()
                .setMsg(getString(R.string.confirm_switch_city) + city.getName())
                .setNegativeButton(getString(R.string.cancel_text), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setPositiveButton(getString(R.string.comfirm_text), new View.OnClickListener() {
                    // Writes the city name, then the chosen flag, logs the flag as read back from
                    // preferences, and finally updates the label.
                    @Override
                    public void onClick(View v) {
                        //将选择的城市写入
                        ShardPreUtils.writeCurrentCity(CityChooseActivity.this, city.getName());
                        //改成true。确认选择
                        ShardPreUtils.writeIsChose(CityChooseActivity.this, true);
                        LogUtils.e("cityChose" + ShardPreUtils.readIsChose(CityChooseActivity.this));
                        tvCurrentCity.setText(city.getName());
                    }
                }).setCancelable(false).show();
    }

    /**
     * Colours the status bar with the app's theme background colour.
     */
    @Override
    protected void addStatusBarCompat() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.app_bg_theme));
    }
}
