/*
 * Feeds a FragmentPagerAdapter with pages from a caller-supplied list and optional tab titles. The
 * list reference is held as given, so its size at each getCount call sets the page count.
 */
package com.lorlator.runner.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter{

    private List<?> fragments;
    private List<String> titles;

    public MyFragmentPagerAdapter(FragmentManager fm,List<?> fragments,List<String> titles) {
        super(fm);
        this.fragments=fragments;
        this.titles=titles;
    }

    public MyFragmentPagerAdapter(FragmentManager fm,List<?> fragments){
        super(fm);
        this.fragments=fragments;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public Fragment getItem(int position) {
        // Elements are typed as unknown, so a non-Fragment entry fails here with a
        // ClassCastException.
        return (Fragment) fragments.get(position);

    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The two-argument constructor leaves titles null, which makes every page title an empty
        // string.
        return (titles==null)?"":titles.get(position);
    }
}
