/*
 * Supplies the two record tabs, unpaid first and all records second, with TITLES giving each tab's
 * title by position.
 */
package com.welrania.qt.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welrania.qt.mvp.ui.fragment.AllRecordFragment;
import com.welrania.qt.mvp.ui.fragment.UnpaidFragment;

public class RecordPagerAdapter extends FragmentPagerAdapter {
    private final static String[] TITLES = { "待支付","全部" };

    public RecordPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions must match the TITLES order: 0 builds UnpaidFragment and 1 builds
        // AllRecordFragment, and getCount limits positions to these two.
        switch (position){
            case 0:
                return UnpaidFragment.newInstance();
            case 1:
                return AllRecordFragment.newInstance();
        }
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
