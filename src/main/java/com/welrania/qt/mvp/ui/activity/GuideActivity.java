/*
 * Shows a full-screen swipeable guide built from a ViewPager with a zoom-out page transition, plus
 * a row of indicator dots below it. onCreate must call initPager before initDots. initPager sets
 * the content view and finds dotsLayout, and initDots adds its dots into that layout. The activity
 * listens to its own pager, so each page selection calls highlightDot. highlightDot enables only
 * the dot at the selected index, and the selector drawable then draws that dot as selected.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.welrania.fuyang.R;
import com.welrania.qt.adapter.GuidePagerAdapter;
import com.welrania.qt.mvp.ui.widget.ZoomOutPageTransformer;

public class GuideActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {
    // 底部小圆点
    private ImageView[] dots;
    /**
     * One LayoutParams instance is shared by every dot view.
     */
    private final ViewGroup.LayoutParams dotParams = new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
    // 底部小圆点的线性布局
    private LinearLayout dotsLayout;


    /**
     * Leaves every dot unchanged if the position is negative, past the last dot, or if initDots
     * has not run yet. For example, with three dots, position 3 is ignored.
     */
    private void highlightDot(int selectedPosition) {
        if (selectedPosition < 0
                || dots == null
                || selectedPosition > dots.length - 1)
            return;
        for (int i = 0; i < dots.length; i++) {
            if (i == selectedPosition) {
                dots[i].setEnabled(true);// 选中状态
            } else {
                dots[i].setEnabled(false);// 未选中状态
            }

        }
    }

    private void initDots() {
        // Sets how many dots are created. highlightDot ignores any page index at or above this
        // count.
        final int guideCount = 3;

        dots = new ImageView[guideCount];

        for (int i = 0; i < guideCount; i++) {
            // 生成底部小圆点对象
            ImageView dotImageView = new ImageView(this);
            dotImageView.setLayoutParams(dotParams);
            dotImageView.setImageResource(R.drawable.app_guide_selector);
            // Every dot starts out unselected, and dot 0 is enabled once the loop finishes.
            dotImageView.setEnabled(false);
            dotImageView.setPadding(10, 5, 10, 5);
            // 将新建的小圆点imageview对象添加到dots数组中
            dots[i] = dotImageView;
            // 设置小圆点imageview的tag
            dots[i].setTag(i);
            // 往容器中添加imageview小圆点视图
            dotsLayout.addView(dotImageView);

        }
        // 选中第0个小圆点
        if (dots.length > 0)
            dots[0].setEnabled(true);
    }


    private void initPager() {
        setContentView(R.layout.activity_guide);
        ViewPager pager = findViewById(R.id.vp_start_welcome);
        dotsLayout = findViewById(R.id.dots);
        pagerAdapter = new GuidePagerAdapter(this);// 适配器
        pager.setAdapter(pagerAdapter);
        pager.setPageTransformer(true, new ZoomOutPageTransformer());// 添加页面切换动画
        pager.addOnPageChangeListener(this);// 添加页面切换监听

    }

    private GuidePagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, which is called inside initPager.
        // Calling it after content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initPager();
        initDots();
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        // arg0 is the index of the newly selected page.
        highlightDot(arg0);
    }
}
