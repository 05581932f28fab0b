package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.welrania.fuyang.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.model.event.TabSwitchMsg;
import com.welrania.qt.mvp.ui.fragment.HomeFragment;
import com.welrania.qt.mvp.ui.fragment.MapFragment;
import com.welrania.qt.mvp.ui.fragment.MeFragment;

import me.jessyan.art.mvp.IPresenter;

import org.simple.eventbus.Subscriber;

/**
 * The main screen: the Home, Map and Me tabs over one container. A tab's fragment is added the
 * first time it is chosen and then shown or hidden, so each tab keeps its state and learns of the
 * switch through onHiddenChanged.
 */
public class MainActivity extends BaseActivity<IPresenter> {

    private final Fragment[] tabs = new Fragment[3];
    private int current = -1;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        RadioGroup mainTabs = findViewById(R.id.mainTabs);
        mainTabs.setOnCheckedChangeListener((group, checkedId) ->
                showTab(checkedId == R.id.tabMap ? 1 : checkedId == R.id.tabMe ? 2 : 0));
        if (savedInstanceState != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < tabs.length; i++) {
                tabs[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
                if (tabs[i] != null) {
                    transaction.hide(tabs[i]);
                }
            }
            transaction.commit();
        }
        showTab(0);
    }

    private Fragment createTab(int index) {
        if (index == 0) return HomeFragment.newInstance();
        if (index == 1) return MapFragment.newInstance();
        if (index == 2) return MeFragment.newInstance();
        return null;
    }

    /** Posted to bring the user back to the home tab (e.g. from the notification list). */
    @Subscriber(tag = "TAB_SWITCH")
    private void switchTab(TabSwitchMsg msg) {
        ((RadioGroup) findViewById(R.id.mainTabs)).check(R.id.tabHome);
    }

    private void showTab(int index) {
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0 && tabs[current] != null) {
            transaction.hide(tabs[current]);
        }
        if (tabs[index] == null) {
            tabs[index] = createTab(index);
            if (tabs[index] != null) {
                transaction.add(R.id.mainContent, tabs[index], "tab" + index);
            }
        } else {
            transaction.show(tabs[index]);
        }
        transaction.commit();
        current = index;
    }
}
