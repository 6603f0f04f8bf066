/*
 * Shows a four-page image guide in a ViewPager with a dot indicator, and stores "isFrist" as false
 * on each display. initViewPage uses reflection to read the pager's private edge-effect objects.
 * When the right edge effect is still running at a scroll-state change, the user is overscrolling
 * past the last page. onPageScrollStateChanged then opens LoginActivity and finishes.
 */
package com.ralretro.huiwallet.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.EdgeEffectCompat;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.adapter.SplashAdapter;
import com.ralretro.huiwallet.common.BaseActivity;
import com.ralretro.huiwallet.util.SPUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class SplashActivity extends BaseActivity implements ViewPager.OnPageChangeListener {


    @BindView(R.id.splash_home)
    ViewPager mSplashHome;
    @BindView(R.id.indicator)
    CircleIndicator mIndicator;
    private List<View> mList;
    private SplashAdapter mAdapter;
    /**
     * The array order is the page order, and its length sets the page count.
     */
    private Integer[] img = {R.mipmap.splash_one, R.mipmap.splash_two, R.mipmap.splash_three, R.mipmap.splash_four};
    private EdgeEffectCompat mLeftEdge;
    private EdgeEffectCompat mRightEdge;

    @Override
    public int getContentViewId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setStatusBar();
        SPUtils.put(SplashActivity.this, "isFrist", false);
        mList = new ArrayList<>();
        for (int i = 0; i < img.length; i++) {
            ImageView v = new ImageView(this);
            v.setImageResource(img[i]);
            mList.add(v);
        }
        mAdapter = new SplashAdapter(mList);
        mSplashHome.setAdapter(mAdapter);
        // The indicator is attached after the adapter so it has pages to draw dots for.
        mIndicator.setViewPager(mSplashHome);
        // This must run after the pager is bound, because it reads that pager's fields.
        initViewPage();
        mSplashHome.setOnPageChangeListener(this);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // mRightEdge is null if reflection failed, and then this jump never happens.
        if (mRightEdge != null && !mRightEdge.isFinished()) {//最后一页继续右滑，进入登录页
            jumpToPage(LoginActivity.class);
            finish();
        }
    }


    /**
     * Full-screen mode with dark status-bar icons.
     */
    public void setStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fullScreen(true)
                .init();
    }

    //反射 获取ViewPage滑动状态
    public void initViewPage() {
        // 利用java反射机制去获取ViewPager中的mLeftEdge（对象）mRightEdge字段
        Field leftEdgeField = null;
        Field rightEdgeField = null;
        try {
            // getDeclaredField searches only the runtime class itself, so mSplashHome must be
            // exactly ViewPager, not a subclass.
            leftEdgeField = mSplashHome.getClass().getDeclaredField("mLeftEdge");
            rightEdgeField = mSplashHome.getClass().getDeclaredField("mRightEdge");
            if (leftEdgeField != null && rightEdgeField != null) {
                leftEdgeField.setAccessible(true);
                rightEdgeField.setAccessible(true);
                mLeftEdge = (EdgeEffectCompat) leftEdgeField.get(mSplashHome);
                mRightEdge = (EdgeEffectCompat) rightEdgeField.get(mSplashHome);
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
