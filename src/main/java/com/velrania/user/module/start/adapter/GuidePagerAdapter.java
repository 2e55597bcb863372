/*
 * Serves a fixed list of prebuilt views as ViewPager pages. A page's view is added to the pager
 * when it is instantiated, and that same view is removed when it is destroyed. Each page's view
 * doubles as its key object, which isViewFromObject matches by identity.
 */
package com.velrania.user.module.start.adapter;

import android.os.Parcelable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import java.util.List;

/**
 * Guide - Pages 页面引导适配器
 */
public class GuidePagerAdapter extends PagerAdapter {

    private List<View> pages;

    /**
     * 数据构造函数
     * @param pages 要显示的页面
     */
    public GuidePagerAdapter(List<View> pages) {
        this.pages = pages;
    }

    @Override
    public void destroyItem(View container, int position, Object view) {
        (( ViewPager )container).removeView( pages.get(position));
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public int getCount(){
        return pages.size();
    }

    @Override
    public Object instantiateItem(View container, int position){
        (( ViewPager )container).addView( pages.get(position), 0);
        return pages.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object){
        return view == object;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState(){
        // Returning null means the pager has no adapter state to restore later.
        return null;
    }

    @Override
    public void startUpdate(View container) {
    }

}
