/*
 * Shows the splash layout full screen and fades its root view in over 500 ms. When the fade ends,
 * it picks the next screen from two booleans returned by DataHelper.a. It opens the guide when "guide" is
 * false, the pre-login screen when "login_first" is false, and MainActivity otherwise. Every
 * branch finishes the splash, so Back does not return to it.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gyf.barlibrary.ImmersionBar;
import com.welrania.fuyang.R;

import me.jessyan.art.utils.DataHelper;

public class SplashActivity extends AppCompatActivity {

    private ConstraintLayout rootLayout;

    private void playSplashAnimation() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
        alphaAnimation.setDuration(500);
        // fillAfter keeps the root at full opacity when the fade ends, instead of snapping back to
        // its pre-animation alpha.
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                boolean isFirstIn = DataHelper.getBooleanSF(getApplicationContext(), "guide");
                boolean isLogin = DataHelper.getBooleanSF(getApplicationContext(), "login_first");
                // "guide" is tested first, so a false "guide" opens GuideActivity even when
                // "login_first" is true.
                if (!isFirstIn) {//引导页
                    startActivity(new Intent(SplashActivity.this, GuideActivity.class));
                    finish();
                } else if (!isLogin) {// 标记是否第一次登录，如果不是第一次则直接进入主界面
                    startActivity(new Intent(SplashActivity.this, LoginPreActivity.class));
                    finish();
                } else {
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    finish();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rootLayout.startAnimation(alphaAnimation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ImmersionBar.with(this).fullScreen(true).init();
        // rootLayout must be found before playSplashAnimation, which starts the fade on it.
        rootLayout = (ConstraintLayout) findViewById(R.id.rootView);
        playSplashAnimation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the init() call in onCreate.
        ImmersionBar.with(this).destroy();
    }
}
