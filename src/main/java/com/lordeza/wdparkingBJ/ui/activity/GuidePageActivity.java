/*
 * Shows the first-launch guide as a three-page image pager, then leaves for the home or
 * quick-login screen. init() first checks the stored flag and skips the pager completely when
 * ShardPreUtils.readFirstLogin returns true. Otherwise, selecting the last page writes that flag
 * and leaves. From then on, later launches go straight through goHome().
 */
package com.lordeza.wdparkingBJ.ui.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.ui.activity.base.BaseActivity;
import com.lordeza.wdparkingBJ.utils.ShardPreUtils;

import butterknife.BindView;

/**
 * 引导页：第一次启动时显示，滑到最后一页进入首页（未登录先到快捷登录，首页要用登录信息）
 */
public class GuidePageActivity extends BaseActivity {

    @BindView(R.id.welcome_viewpager)
    ViewPager viewPager;

    /**
     * Page count and order come from this array; adding an image adds a page and moves the exit
     * trigger to the new last index.
     */
    private static final int[] GUIDE_IMAGES = {R.mipmap.guide_page_1, R.mipmap.guide_page_2, R.mipmap.guide_page_3};

    @Override
    protected int setLayoutId() {
        return R.layout.activity_guide_page;
    }

    @Override
    protected void init() {
        if (ShardPreUtils.readFirstLogin(this)) {
            goHome();
            // Returning here keeps init() from setting up the pager for an activity that is
            // already finishing.
            return;
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return GUIDE_IMAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(GuidePageActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setImageResource(GUIDE_IMAGES[position]);
                // The view added to the container here is the one destroyItem later removes.
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With three images the exit fires at position 2, the last index.
                if (position == GUIDE_IMAGES.length - 1) {
                    // The flag is written before leaving, so the next launch skips the pager.
                    ShardPreUtils.WriteFirstLogin(GuidePageActivity.this);
                    goHome();
                }
            }
        });
    }

    private void goHome() {
        // isLogin() picks the destination: HomeActivity when logged in, otherwise
        // QuickLoginActivity. finish() then removes the guide from the back stack.
        showActivity(isLogin() ? HomeActivity.class : QuickLoginActivity.class);
        finish();
    }
}
