/*
 * Order screen with three fixed, full-width tabs backed by a ViewPager of OrderFragments.
 * OrderFragmentAdapter creates each page with OrderFragment.newInstance(position + 1), so tab
 * positions 0, 1 and 2 become arguments 1, 2 and 3. It takes tab labels from titles by the same
 * position. setupWithViewPager makes the TabLayout build its tabs from the adapter's count and
 * page titles, and the adapter tracks which fragments currently exist so getFragment can reach a
 * live page.
 */
package com.lordeza.wdparkingBJ.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.ViewGroup;

import butterknife.BindView;

import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.ui.activity.base.BaseActivity;
import com.lordeza.wdparkingBJ.ui.fragment.OrderFragment;
import com.lordeza.wdparkingBJ.utils.Log;

/**
 * 订单信息
 */
public class OrderActivity extends BaseActivity {
    @BindView(R.id.tab_order_status)
    TabLayout tabOrderStatus;
    @BindView(R.id.vp_order)
    ViewPager vpOrder;
    /**
     * Indexed by page position, so this order must match the argument each position passes to
     * newInstance.
     */
    private String[] titles = {"待支付", "进行中", "已完成"};
    private static final String TAG = OrderActivity.class.getSimpleName();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected void init() {
        tabOrderStatus.setTabMode(TabLayout.MODE_FIXED);
        tabOrderStatus.setTabGravity(TabLayout.GRAVITY_FILL);
        FragmentManager manager = getSupportFragmentManager();
        orderFragmentAdapter = new OrderFragmentAdapter(manager);
        vpOrder.setAdapter(orderFragmentAdapter);
        tabOrderStatus.setupWithViewPager(vpOrder);
    }

    OrderFragmentAdapter orderFragmentAdapter;

    private class OrderFragmentAdapter extends FragmentStatePagerAdapter {
        private static final int FRAGMENT_COUNT = 3;
        /**
         * Holds only fragments the pager has instantiated and not yet destroyed. The initial
         * capacity is the page count of 3.
         */
        private SparseArray<OrderFragment> fragments = new SparseArray<>(getCount());

        public OrderFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        public OrderFragment getFragment(int position) {
            // Returns null for a position whose fragment is not currently instantiated.
            return fragments.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            OrderFragment targetFragment = null;
            try {
                Log.logi(TAG, "选择的fragment：" + position);
                targetFragment = OrderFragment.newInstance(position + 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return targetFragment;
        }

        @Override
        public int getCount() {
            return FRAGMENT_COUNT;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass either restores the fragment from saved state or creates it through
            // getItem. Recording the result here keeps fragments in step with what the pager
            // holds.
            OrderFragment fragment = (OrderFragment) super.instantiateItem(container, position);
            fragments.put(position, fragment);
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            fragments.remove(position);
        }
    }
}
