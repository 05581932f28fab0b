/*
 * Pages between two ticket fragments, point tickets and count tickets, with tab titles taken from
 * the titles array.
 */
package com.welrania.qt.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welrania.qt.mvp.ui.fragment.PointTicketFragment;
import com.welrania.qt.mvp.ui.fragment.TimeStampstFragment;

public class TicketPagerAdapter extends FragmentPagerAdapter {

    /**
     * Its length is the page count, so it must stay in step with the cases in getItem.
     */
    private static final String[] titles = {"点券", "次券"} ;

    public TicketPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    // page fragment for the given position
    @Override
    public Fragment getItem(int position) {
        // Creates a new fragment on request; positions other than 0 and 1 return null.
        switch (position) {
            case 0:
                return PointTicketFragment.newInstance();
            case 1:
                return TimeStampstFragment.newInstance();
        }
        return null;
    }

    // page count
    @Override
    public int getCount() {
        return titles.length;
    }

    // page title
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

}
