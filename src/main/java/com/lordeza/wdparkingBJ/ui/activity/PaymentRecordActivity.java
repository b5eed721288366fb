/*
 * Shows two payment-record lists as swipeable pages under a sliding tab bar titled "补缴记录" and
 * "未申请补缴". init creates both fragments, hands them to a pager adapter and attaches the tab bar.
 * Two listeners keep the tab bar and the pager in step, whether the user taps a tab or swipes.
 */
package com.lordeza.wdparkingBJ.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.ui.activity.base.BaseActivity;
import com.lordeza.wdparkingBJ.ui.fragment.PaymentRecordFragment;
import com.lordeza.wdparkingBJ.ui.fragment.PaymentRecordSearchFragment;
import com.lordeza.wdparkingBJ.ui.fragment.base.BaseFragment;
import com.lordeza.wdparkingBJ.widget.CusTopBar;

import java.util.ArrayList;

/**
 * 补缴记录
 */

public class PaymentRecordActivity extends BaseActivity {

    @BindView(R.id.tl_1)
    SlidingTabLayout mTabLayot;

    @BindView(R.id.topbar)
    CusTopBar topbar;
    @BindView(R.id.vp_1)
    ViewPager vp;

    /**
     * Order matters: index 0 must be the record fragment and index 1 the search fragment, matching
     * mTitles position by position.
     */
    private ArrayList<BaseFragment> mFragments = new ArrayList<>();
    private String[] mTitles = {"补缴记录","未申请补缴"};

    @Override
    protected int setLayoutId() {
        return R.layout.activity_payment_record;
    }

    @Override
    protected void init() {
        topbar.setTitleText(R.string.ticket_record);
        mFragments.add(new PaymentRecordFragment());
        mFragments.add(new PaymentRecordSearchFragment());
        // The pager gets its adapter before the tab bar is attached, so the tab bar finds both
        // pages when it reads the pager.
        vp.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        mTabLayot.setViewPager(vp, mTitles);
        // A tab tap moves the pager; reselecting the current tab does nothing.
        mTabLayot.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // A swipe updates the selected tab; together with the tab listener, both controls always
        // show the same page.
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTabLayot.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opens on the first page, the payment records.
        vp.setCurrentItem(0);
    }

    /**
     * Serves pages straight from mFragments, so the page count and the page at each index follow
     * that list.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
