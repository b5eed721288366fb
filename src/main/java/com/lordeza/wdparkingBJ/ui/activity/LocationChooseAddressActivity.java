/*
 * Shows a city list that the user can jump through by letter and pick from. init creates the
 * character parser and pinyin comparator first, because initData passes them to JsonUtils.getCitys
 * to load "chinaCity.json" into the adapter. initView then attaches that adapter to the list and
 * links the side letter bar to list positions. Picking a city opens a confirm dialog. Confirming
 * saves the city and a "chosen" flag to shared preferences and finishes.
 */
package com.lordeza.wdparkingBJ.ui.activity;

import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.veltatix.module.view.CustomDialog;
import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.adapter.ChinaCityListAdapter;
import com.lordeza.wdparkingBJ.dto.CityEntity;
import com.lordeza.wdparkingBJ.ui.activity.base.BaseActivity;
import com.lordeza.wdparkingBJ.utils.CharacterParser;
import com.lordeza.wdparkingBJ.utils.JsonUtils;
import com.lordeza.wdparkingBJ.utils.PinyinComparator;
import com.lordeza.wdparkingBJ.utils.ShardPreUtils;
import com.lordeza.wdparkingBJ.widget.CusTopBar;
import com.lordeza.wdparkingBJ.widget.SideLetterBar;

import java.util.ArrayList;
import java.util.List;

public class LocationChooseAddressActivity extends BaseActivity  {

    @BindView(R.id.tv_letter_overlay)
    TextView overlay;
    @BindView(R.id.listview_all_city)
    ListView chinaListView;
    @BindView(R.id.side_letter_bar)
    SideLetterBar mLetterBar;
    @BindView(R.id.topbar)
    CusTopBar topbar;

    private ChinaCityListAdapter mCityAdapter;
    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;

    /**
     * Stays null until initData loads it.
     */
    ArrayList<CityEntity> chinaAllCity=null;
    List<CityEntity> result=new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_location_address;
    }

    @Override
    protected void init() {
        topbar.setTitleText("选择城市");

        // These must exist before initData, which passes them into the city loader.
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();

        // initData must run before initView: initView sets mCityAdapter on the list, and that
        // adapter is created in initData.
        initData();
        initView();
    }

    private void initView() {
        chinaListView.setAdapter(mCityAdapter);

        mLetterBar.setOverlay(overlay);
        mLetterBar.setOnLetterChangeListener(new SideLetterBar.OnLetterChangedListener() {

            @Override
            public void onLetterChanged(String letter) {
                // The adapter maps a letter to a list position, and the list jumps to that row.
                int position = mCityAdapter.getLetterPosition(letter);
                chinaListView.setSelection(position);
            }
        });
    }


    private void initData() {
        chinaAllCity= JsonUtils.getCitys(this,characterParser,pinyinComparator,"chinaCity.json");
        mCityAdapter = new ChinaCityListAdapter(this, chinaAllCity);
        mCityAdapter.setOnCityClickListener(new ChinaCityListAdapter.OnCityClickListener() {
            @Override
            public void onCityClick(final CityEntity cityEntity) {
                showDialog(cityEntity);
            }

            @Override
            public void onLocateClick() {
                Log.e("OnLocateClick", "重新定位....");
                // Sets the adapter's state to LOCATING with a null city.
                mCityAdapter.updateLocateState(ChinaCityListAdapter.LOCATING, null);

            }
        });


    }
    /**
     * The dialog cannot be dismissed by back or an outside touch, so one of the two buttons must
     * be tapped. Cancel only closes it.
     */
    private void showDialog(final CityEntity city){
        CustomDialog dialog=new CustomDialog(LocationChooseAddressActivity.this);
        dialog.builder().setMsg(getString(R.string.confirm_switch_city) +city.getCity())
                .setNegativeButton(getString(R.string.cancel_text), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                })
                .setPositiveButton(getString(R.string.comfirm_text), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The city and the chosen flag are written before finish, so the screen
                        // that resumes can read them.
                        ShardPreUtils.writeCurrentCity(LocationChooseAddressActivity.this, city.getCity());
                        ShardPreUtils.writeIsChose(LocationChooseAddressActivity.this, true);
                        finish();

                    }
                })
                .setCancelable(false)
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
