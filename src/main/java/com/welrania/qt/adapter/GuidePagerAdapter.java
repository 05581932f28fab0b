/*
 * Supplies the pages of an introductory ViewPager, each a view inflated from guide_item whose
 * image and caption come from two parallel arrays at the same position. instantiateItem builds the
 * page, adds it to the container and returns the view itself as the page key. isViewFromObject
 * matches keys by identity, and destroyItem removes that same view. Only the final page carries a
 * button, which opens LoginPreActivity and finishes the host.
 */
package com.welrania.qt.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.welrania.fuyang.R;
import com.welrania.qt.mvp.ui.activity.LoginPreActivity;
import com.welrania.qt.mvp.ui.utils.ClickThrottle;

public class GuidePagerAdapter extends PagerAdapter {

    /**
     * Used for inflating, for starting the next activity and, through a cast, for finishing the
     * host, so the login button needs it to be an Activity.
     */
    private Context context;

    private final int[] pageImages = new int[]{
            R.drawable.homepage_one,
            R.drawable.homepage_two,
            R.drawable.homepage_three
    };
    private final String[] pageTexts = new String[]{
            "智能停车诱导 快速找到车",
            "在线无感支付 驶出自动抬杆",
            "停车记录清晰 消费账单明了"
    };

    public GuidePagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // The count comes from pageImages, so pageTexts must hold at least as many entries; with
        // three images, positions run 0 to 2.
        return pageImages.length;
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.guide_item, null);
        TextView tvShow = itemView.findViewById(R.id.tvShow);
        TextView toBtn = itemView.findViewById(R.id.tvBtn);
        ImageView imgBg = itemView.findViewById(R.id.imgBg);
        tvShow.setText(pageTexts[position]);
        imgBg.setImageResource(pageImages[position]);
        // Only the last page shows the button that leads to login
        if (position == 2) {
            toBtn.setVisibility(View.VISIBLE);
            toBtn.setOnClickListener(v -> {
                if (!ClickThrottle.isFastClick()) {
                    // Finishing after startActivity takes the guide off the back stack, so Back
                    // from the next screen does not return here. A tap that
                    // ClickThrottle.isFastClick reports as fast starts nothing.
                    context.startActivity(new Intent(context, LoginPreActivity.class));
                    ((Activity) context).finish();
                }
            });
        } else {
            toBtn.setVisibility(View.GONE);
        }
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }


}
