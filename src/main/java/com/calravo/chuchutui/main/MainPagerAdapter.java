/*
 * FragmentPagerAdapter over a replaceable fragment list. Item ids are offset by idBase, and
 * getItemPosition reports fragments that are no longer in the list, so a ViewPager drops the old
 * pages and creates the new ones.
 */
package com.calravo.chuchutui.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the home screens: one fragment per tab, in list order.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    /**
     * Item ids are idBase + position; a replaced list moves idBase past the old ids, so its pages
     * get new tags.
     */
    private long idBase;

    /**
     * The list must not be null, because setFragments and getCount call size on it.
     */
    public MainPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public void setFragments(List<Fragment> fragments) {
        // The offset moves by the old list's size. For example, an old list of 3 had ids 0 to 2,
        // so a new list of 2 gets ids 3 and 4, and FragmentPagerAdapter does not reuse the old
        // fragments it cached under those ids.
        idBase += this.fragments.size();
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    public void updateFragments(List<Fragment> fragments) {
        // Same effect as setFragments: it replaces the list and notifies.
        setFragments(fragments);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        return idBase + position;
    }

    @Override
    public int getItemPosition(Object object) {
        // A fragment still in the list keeps its new index. Any other fragment gets POSITION_NONE,
        // so the ViewPager removes it on notifyDataSetChanged.
        int index = fragments.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }
}
