/*
 * Pager adapter for a fixed list of ready-made page views. Each page object is its view, which is
 * added to the pager when the page is created and removed when the page is destroyed. A null list
 * gives zero pages.
 */
package com.ralretro.huiwallet.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Guide pages: one ready-made view per page.
 */
public class SplashAdapter extends PagerAdapter {
    private List<View> mList;

    public SplashAdapter(List<View> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        // Guards against a null list, which the constructor accepts.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The view itself is returned as the page key, so matching is by identity.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mList.get(position);
        // A view can have only one parent, so it must not already be attached elsewhere.
        // destroyItem removes it so it can be added again later.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
