/*
 * FragmentPagerAdapter that serves pages from a fixed list of fragments and tab titles from a
 * parallel array, with a second constructor that turns a title list into that array.
 */
package com.velrania.user.module.common.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    private String[] titles;


    public SimpleFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    /**
     * The title list must not be null, since size() and toArray are called on it before
     * delegating.
     */
    public SimpleFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        this(fm, fragments, titles.toArray(new String[titles.size()]));
    }


    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments != null ? fragments.get(position) : null;
    }

    /**
     * Titles are looked up by page index, so the array needs at least as many entries as the
     * fragment list has fragments.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return titles != null ? titles[position] : "";
    }


}
