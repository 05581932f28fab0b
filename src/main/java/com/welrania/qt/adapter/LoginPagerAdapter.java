/*
 * Supplies the two login pages to a ViewPager as fragments, password first and verification code
 * second, with matching tab titles from TITLES. The phone passed in through setPhone goes to
 * whichever fragment getItem builds next.
 */
package com.welrania.qt.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welrania.qt.mvp.ui.fragment.LoginPwdFragment;
import com.welrania.qt.mvp.ui.fragment.LoginYzmFragment;

/**
 * Describe:登入方式
 */

public class LoginPagerAdapter extends FragmentPagerAdapter {

    /**
     * The order of this array fixes the page positions: index 0 pairs with the password fragment
     * and index 1 with the code fragment in getItem.
     */
    private static final String[] TITLES = new String[]{"密码登录", "验证码登录"};
    /**
     * phone is read only when getItem() builds a fragment. Fragments built earlier keep the value they
     * were given.
     */
    private String phone;

    public LoginPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                //密码登录
                return LoginPwdFragment.newInstance(phone);
            case 1:
                //验证码登录
                return LoginYzmFragment.newInstance(phone);

        }

        return null;
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
