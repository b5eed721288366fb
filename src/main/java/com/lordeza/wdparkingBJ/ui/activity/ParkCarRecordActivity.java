/*
 * Parking record screen with three tabs: in progress, awaiting payment and finished, in that order
 * by the position constants. ParkCarRecordAdapter chooses the fragment type from the page
 * position. The SlidingTabLayout and ViewPager are synchronised both ways, with tab taps moving
 * the pager and swipes moving the tab. The first tab is selected at start.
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
import com.lordeza.wdparkingBJ.ui.fragment.ParkRecordFinishFragment;
import com.lordeza.wdparkingBJ.ui.fragment.ParkRecordIngFragment;
import com.lordeza.wdparkingBJ.ui.fragment.ParkRecordPendPayFragment;
import com.lordeza.wdparkingBJ.ui.fragment.base.BaseFragment;
import com.lordeza.wdparkingBJ.widget.CusTopBar;

public class ParkCarRecordActivity extends BaseActivity {


	@BindView(R.id.topbar)
	CusTopBar topbar;
	@BindView(R.id.slidingtablayout)
	SlidingTabLayout slidingtablayout;
	@BindView(R.id.parkcarrecord_vp)
	ViewPager parkcarrecordVp;
	private ParkCarRecordAdapter adapter;
	/**
	 * Labels line up with ING_MENU, PENDPAY_MENU and FINISH_MENU, which are positions 0, 1 and 2.
	 */
	private String[] titles = {"进行中", "待支付", "已完成"};

	private static final int SIZE = 3;
	/**
	 * Slots indexed by those constants. getItem returns a non-null slot as it is.
	 */
	private BaseFragment[] fragments = new BaseFragment[SIZE];
	private static final int ING_MENU = 0;
	private static final int PENDPAY_MENU = 1;
	private static final int FINISH_MENU = 2;

	@Override
	protected int setLayoutId() {
		return R.layout.activity_parkcarrecord;
	}

	@Override
	protected void init() {
		topbar.setTitleText("停车记录");
		parkcarrecordVp.setAdapter(new ParkCarRecordAdapter(getSupportFragmentManager()));
		slidingtablayout.setViewPager(parkcarrecordVp, titles);
		// Highlights the first tab to match the pager's initial page 0.
		slidingtablayout.setCurrentTab(0);
		parkcarrecordVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				slidingtablayout.setCurrentTab(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
		
		slidingtablayout.setOnTabSelectListener(new OnTabSelectListener() {
			@Override
			public void onTabSelect(int position) {
				parkcarrecordVp.setCurrentItem(position);
			}

			@Override
			public void onTabReselect(int position) {

			}
		});
	}


	/**
	 * Fragment适配器
	 */
	private class ParkCarRecordAdapter extends FragmentPagerAdapter {

		ParkCarRecordAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = fragments[position];
			// Position 0 gives ParkRecordIngFragment and 1 gives ParkRecordPendPayFragment. Any
			// other position, in practice 2, gives ParkRecordFinishFragment.
			if (fragment == null) {
				if (position == ING_MENU)
					fragment = new ParkRecordIngFragment();
				else if (position == PENDPAY_MENU)
					fragment = new ParkRecordPendPayFragment();
				else
					fragment = new ParkRecordFinishFragment();
			}
			return fragment;
		}

		@Override
		public int getCount() {
			// Fixed at three pages, matching the titles array given to the tab layout.
			return SIZE;
		}
	}
}
