/*
 * Order list screen with two pages, each an OrderListFragment told which list to show through a
 * "type" argument. getFragments builds both fragments up front, the first with type 1 and the
 * second with type 0, matching mTitles by index. MyPagerAdapter serves those same instances. The
 * SlidingTabLayout and ViewPager are kept in step in both directions: a tab tap moves the pager,
 * and a page swipe selects the tab.
 */
package com.lordeza.wdparkingBJ.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.ui.activity.base.BaseActivity;
import com.lordeza.wdparkingBJ.ui.fragment.OrderListFragment;
import com.lordeza.wdparkingBJ.ui.fragment.base.BaseFragment;
import com.lordeza.wdparkingBJ.widget.CusTopBar;

import java.util.ArrayList;

/**
 * 订单列表
 */
public class OrderListActivity extends BaseActivity {

    @BindView(R.id.topbar)
    CusTopBar topbar;
    @BindView(R.id.tl_1)
    SlidingTabLayout mTabLayot;
    @BindView(R.id.vp_1)
    ViewPager vp;

    private ArrayList<BaseFragment> mFragments = new ArrayList<>();
    /**
     * The title at index i labels mFragments.get(i), so this array and getFragments must keep the
     * same order and length.
     */
    private final String[] mTitles = {"进行中", "已完成"};

    @Override
    protected int setLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void init() {
        topbar.setTitleText("订单列表");

        // Must run before the adapter is attached, since getCount reads the size of mFragments.
        getFragments();
        vp.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        mTabLayot.setViewPager(vp, mTitles);
        mTabLayot.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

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


        vp.setCurrentItem(0);
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The count follows the list built by getFragments, which holds 2.
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance. FragmentPagerAdapter calls this only when no fragment
            // for the position is already in the manager.
            return mFragments.get(position);
        }
    }


    private void getFragments() {
        OrderListFragment fragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        fragment.setArguments(bundle);
        mFragments.add(fragment);

        fragment = new OrderListFragment();
        bundle = new Bundle();
        bundle.putInt("type", 0);
        fragment.setArguments(bundle);
        mFragments.add(fragment);
    }

}
