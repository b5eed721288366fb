/*
 * Shows one parking lot's details and offers navigation and a floor map. init takes the lot passed
 * in through getValue. It builds a route start from the saved location and a route end from the
 * lot's coordinates, then requests the lot's details. The response fills parkingDTO and the small-
 * and large-vehicle charging rules, which in turn fill the text views. If the server has no such
 * lot, its saved search records are deleted and the screen closes. Both buttons are wired only
 * when a lot was passed in, and they use sNode and eNode set earlier in init.
 */
package com.lordeza.wdparkingBJ.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.veltatix.module.toast.ToastTool;
import com.lidroid.xutils.exception.DbException;
import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.WDParkingApplication;
import com.lordeza.wdparkingBJ.dto.Response.LuargingRulesDTO;
import com.lordeza.wdparkingBJ.dto.Response.MyLocationEntity;
import com.lordeza.wdparkingBJ.dto.Response.ParkingDTO;
import com.lordeza.wdparkingBJ.dto.Response.ParkingDetail;
import com.lordeza.wdparkingBJ.dto.Response.ParkingDetailSide;
import com.lordeza.wdparkingBJ.dto.Response.Result;
import com.lordeza.wdparkingBJ.dto.Response.SearchRecordDTO;
import com.lordeza.wdparkingBJ.dto.Response.UserInfo;
import com.lordeza.wdparkingBJ.http.RequestListener;
import com.lordeza.wdparkingBJ.ui.activity.base.BaseActivity;
import com.lordeza.wdparkingBJ.utils.GuideUtils;
import com.lordeza.wdparkingBJ.utils.ShardPreMyLocation;
import com.lordeza.wdparkingBJ.utils.ShardPreUserInfo;
import com.lordeza.wdparkingBJ.utils.StringUtil;
import com.lordeza.wdparkingBJ.widget.CusTopBar;

import java.util.List;

/**
 * 停车场详情
 */

public class ParkingDetailActivity extends BaseActivity {

    @BindView(R.id.topbar)
    CusTopBar cusTopBar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_total)
    TextView tvTotal;

    @BindView(R.id.tv_eable_num)
    TextView tvEableNum;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_adress)
    TextView tvAdress;
    @BindView(R.id.btn_guide)
    Button btnGuide;
    @BindView(R.id.btn_map)
    Button btnMap;

    @BindView(R.id.tv_time_w)
    TextView tv_time_w;

    @BindView(R.id.tv_time_b)
    TextView tv_time_b;


    @BindView(R.id.ll_rule)
    LinearLayout ll_rule;//停车规则
    @BindView(R.id.ll_time)
    LinearLayout ll_time;//白班夜班时间


    @BindView(R.id.tv_small_first)
    TextView tvSmallFirst;

    @BindView(R.id.tv_small_after)
    TextView tvSmallAfter;

    @BindView(R.id.tv_small_night)
    TextView tvSmallNight;

    /**
     * Null when nothing was passed in; then no request is made and no button gets a listener.
     */
    private ParkingDetail parkingLotsListBean;//传过来的值
    /**
     * Filled from the response by luargingType: type 1 goes to ruleLitter, any other type to
     * ruleBig.
     */
    private LuargingRulesDTO ruleBig;//大车的价格
    private LuargingRulesDTO ruleLitter;//小车的价格

    private ParkingDTO parkingDTO;//查询信息返回的停车场数据


    private LayoutInflater inflater;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_parking_detail;
    }

    @Override
    protected void init() {
        inflater = LayoutInflater.from(ParkingDetailActivity.this);
        parkingLotsListBean = (ParkingDetail) getValue();

        MyLocationEntity myLocationEntity = ShardPreMyLocation.readShareLocation(ParkingDetailActivity.this);

        // Longitude comes before latitude, both in BD09LL. The saved strings are parsed with
        // Double.valueOf, which throws on null or on text that is not a number.
        sNode = new BNRoutePlanNode(Double.valueOf(myLocationEntity.getGetLongitude()), Double.valueOf(myLocationEntity.getGetLatitude())
                , null, null, BNRoutePlanNode.CoordinateType.BD09LL);


        if (parkingLotsListBean != null) {
            // Route end built the same way from the passed lot, so a navigation tap needs both
            // coordinates set.
            eNode = new BNRoutePlanNode(Double.valueOf(parkingLotsListBean.getPointLng()), Double.valueOf(parkingLotsListBean.getPointLat())
                    , null, null, BNRoutePlanNode.CoordinateType.BD09LL);
            //查询停车场详情
            UserInfo user = ShardPreUserInfo.readShareUserInfo(ParkingDetailActivity.this);
            String sessionToken = user.getSessionToken();
            String userid = user.getUserId() + "";
            // Lot id, user id and session token go with the request. Everything in onSuccess runs
            // later, once the response arrives, after init has returned.
            getHttp().sideParkingInfo(parkingLotsListBean.getId(), userid, sessionToken, new RequestListener<ParkingDetailSide>() {
                @Override
                public void onSuccess(Result<ParkingDetailSide> data) {
                    ParkingDetailSide parkingDetailSide = data.getResult();
                    parkingDTO = parkingDetailSide.getParking();
                    // A single rule is sorted by its type; with two or more rules, only the first
                    // two are examined. For example, types 1 and 2 give ruleLitter as the first
                    // and ruleBig as the second. If both are type 1, the second overwrites the
                    // first and ruleBig stays null.
                    if (parkingDetailSide.getLuargingRules() != null && parkingDetailSide.getLuargingRules().size() > 0) {
                        if(parkingDetailSide.getLuargingRules().size() == 1){
                            if (parkingDetailSide.getLuargingRules().get(0).getLuargingType() == 1) {
                                ruleLitter = parkingDetailSide.getLuargingRules().get(0);
                            } else {
                                ruleBig = parkingDetailSide.getLuargingRules().get(0);
                            }
                        }else{

                            for (int i = 0; i < 2; i++) {
                                if (parkingDetailSide.getLuargingRules().get(i).getLuargingType() == 1) {
                                    ruleLitter = parkingDetailSide.getLuargingRules().get(i);
                                } else {
                                    ruleBig = parkingDetailSide.getLuargingRules().get(i);
                                }
                            }

                        }
                    }


                    if (parkingDTO != null) {

                        if (!StringUtil.isEmpty(parkingDTO.getParkingName())) {
                            cusTopBar.setTitleText(parkingDTO.getParkingName());
                            tvName.setText(parkingDTO.getParkingName());
                        }

                        // Counts get + "" so setText receives a string rather than an int, which
                        // it would treat as a resource id.
                        tvTotal.setText(parkingDTO.getTotalNum() + "");
                        tvEableNum.setText(parkingDTO.getLeftNum() + "");

                        if (!StringUtil.isEmpty(parkingDTO.getParkingType()))
                            tvType.setText(parkingDTO.getParkingType());

                        if (!StringUtil.isEmpty(parkingDTO.getUserTelephone()))
                            tvPhone.setText(parkingDTO.getUserTelephone());

                        if (!StringUtil.isEmpty(parkingDTO.getParkingAddress()))
                            tvAdress.setText(parkingDTO.getParkingAddress());
                    } else {
                        // The server returned no lot. After the toast, every stored search record
                        // whose parking id equals this lot's id is removed from the local
                        // database, and then the screen closes.
                        ToastTool.showNormalLong(ParkingDetailActivity.this, "该停车场信息不存在");
                        try {
                            List<SearchRecordDTO> recordList = WDParkingApplication.mDbUtils.findAll(SearchRecordDTO.class);
                            if (recordList != null && recordList.size() != 0) {
                                for (int i = 0; i < recordList.size(); i++) {
                                    if (recordList.get(i).getParkingId() == parkingLotsListBean.getId())
                                        WDParkingApplication.mDbUtils.delete(recordList.get(i));
                                }
                            }
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                        // finish does not end this method, so the rule section below still runs on
                        // the views before the activity goes away.
                        finish();
                    }

                    // With no small-vehicle rule, both the rule and the hours sections are hidden,
                    // even if a large-vehicle rule exists.
                    if (ruleLitter == null) {
                        ll_rule.setVisibility(View.GONE);
                        ll_time.setVisibility(View.GONE);
                    } else {

                        if (ruleLitter != null) {

                            // Each hours line is set only when both its start and its end are
                            // non-empty, and it shows as start-end; for example, 08:00 and 20:00
                            // give 08:00-20:00.
                            if (StringUtil.isNotEmpty(ruleLitter.getOdStartTime()) &&
                                    StringUtil.isNotEmpty(ruleLitter.getOdEndTime())) {
                                tv_time_w.setText(ruleLitter.getOdStartTime() + "-" + ruleLitter.getOdEndTime());


                            }


                            //白班
                            if (StringUtil.isNotEmpty(ruleLitter.getWdStartTime()) &&
                                    StringUtil.isNotEmpty(ruleLitter.getWdEndTime())) {
                                tv_time_b.setText(ruleLitter.getWdStartTime() + "-" + ruleLitter.getWdEndTime());
                            }
                        }
                        if (ruleBig != null) {
                            // Each price line reads small/large: the first and later prices per 15
                            // minutes and the third price per two hours, each passed through
                            // StringUtil.formatAmount.
                            tvSmallFirst.setText(StringUtil.formatAmount(ruleLitter.getOdFirstPrice()) + "/" + StringUtil.formatAmount(ruleBig.getOdFirstPrice()) + "（元/15分钟）");
                            tvSmallAfter.setText(StringUtil.formatAmount(ruleLitter.getOdAfterPrice()) + "/" + StringUtil.formatAmount(ruleBig.getOdAfterPrice()) + "（元/15分钟）");
                            tvSmallNight.setText(StringUtil.formatAmount(ruleLitter.getOdLastPrice()) + "/" + StringUtil.formatAmount(ruleBig.getOdLastPrice()) + "（元/两小时）");
                        } else {
                            // Without a large-vehicle rule, the large side of each line reads 无
                            // (none).
                            tvSmallFirst.setText(StringUtil.formatAmount(ruleLitter.getOdFirstPrice()) + "/" + "无（元/15分钟）");
                            tvSmallAfter.setText(StringUtil.formatAmount(ruleLitter.getOdAfterPrice()) + "/" + "无（元/15分钟）");
                            tvSmallNight.setText(StringUtil.formatAmount(ruleLitter.getOdLastPrice()) + "/" + "无（元/两小时）");
                        }
                    }

                }

            });

        }


        // Listeners are attached only when a lot was passed in, because the guide needs eNode and
        // the map needs the lot id.
        if (parkingLotsListBean != null) {
            btnGuide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Route planning starts only once the Baidu navigation SDK is initialised;
                    // otherwise the tap does nothing.
                    if (BaiduNaviManager.isNaviInited()) {
                        GuideUtils.getInstance(ParkingDetailActivity.this).routeplanToNavi(sNode, eNode, BNRoutePlanNode.CoordinateType.BD09LL);
                    }
                }
            });
            btnMap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The floor map opens only for a logged-in user; otherwise a short toast shows
                    // the no_login_please message.
                    if (isLogin()) {
                        FloorMapWebActiviy.actionActivity(ParkingDetailActivity.this, String.valueOf(parkingLotsListBean.getId()));

                    } else {
                        ToastTool.showNormalShort(ParkingDetailActivity.this, R.string.no_login_please);
                    }
                }
            });

        }

    }

    /**
     * Route start and end for the guide button. Both are set in init before any click can arrive,
     * and eNode only when a lot was passed in.
     */
    BNRoutePlanNode sNode;
    BNRoutePlanNode eNode;

}
