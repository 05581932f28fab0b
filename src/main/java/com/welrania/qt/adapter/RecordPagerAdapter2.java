/*
 * Feeds a ViewPager its two record tabs: the page count and titles come from TITLES, and getItem
 * builds the fragment for a position.
 */
package com.welrania.qt.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welrania.qt.mvp.ui.fragment.ParkLotFragment;
import com.welrania.qt.mvp.ui.fragment.RoadParkFragment;

/**
 * Two fixed tabs of parking records: 0 is road parking, 1 is parking lots.
 */
public class RecordPagerAdapter2 extends FragmentPagerAdapter {
    private final static String[] TITLES = {"路内停车", "停车场"};

    public RecordPagerAdapter2(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // The page count follows the title array, so a third tab needs a third title here and a
        // case in getItem.
        return TITLES.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position but 0 gives the parking lot fragment, and a fresh instance is made each
        // time the pager asks for one.
        return position == 0 ? RoadParkFragment.newInstance() : ParkLotFragment.newInstance();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
