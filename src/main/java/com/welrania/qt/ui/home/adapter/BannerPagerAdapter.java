package com.welrania.qt.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.welrania.qt.mvp.model.entity.NewsListDto;
import com.welrania.qt.mvp.ui.activity.NewsDetailActivity;
import com.welrania.qt.mvp.ui.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The home banner: one picture per news item, repeated without end (page n shows item n % size).
 * A picture is a local drawable when the item's flag is set, otherwise the item's pic from the
 * file store. Tapping a picture opens the news item.
 */
public class BannerPagerAdapter extends PagerAdapter {

    private final Context context;
    private List<NewsListDto> data = new ArrayList<>();

    public BannerPagerAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<NewsListDto> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        NewsListDto news = data.get(position % data.size());
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (news.isFlag()) {
            imageView.setImageResource(news.getAssetsUrl());
        } else {
            ImageLoader.getInstance().loadUrl(context, news.getPic(), imageView);
        }
        imageView.setOnClickListener(v -> {
            if (news.getCode() != null) {
                context.startActivity(new Intent(context, NewsDetailActivity.class).putExtra("code", news.getCode()));
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
