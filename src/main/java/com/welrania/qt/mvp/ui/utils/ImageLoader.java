/*
 * A single shared Glide wrapper that loads images into ImageViews with centre crop and fallback
 * drawables. String-based methods append the given file name to a fixed download address and pass
 * the result through GlobalConfiguration.url before loading. Uri-based methods load the Uri
 * directly.
 */
package com.welrania.qt.mvp.ui.utils;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welrania.fuyang.R;
import com.welrania.qt.app.GlobalConfiguration;

import me.jessyan.art.utils.LogUtils;

/**
 * glide加载工具类 封装作用
 *
 */
public class ImageLoader {

    /**
     * Shared by loadUrl and loadUriWithDefaults; the same drawable is shown while loading and on
     * error.
     */
    private RequestOptions defaultOptions = new RequestOptions().centerCrop().placeholder(R.drawable.img_car_empty).error(R.drawable.img_car_empty);

    /**
     * The instance is created once, on the first getInstance call, when the JVM initializes this
     * holder class.
     */
    private static class SingletonHolder {
        private static final ImageLoader instance = new ImageLoader();
    }

    // 获得实例
    public static ImageLoader getInstance() {
        return SingletonHolder.instance;
    }

    private ImageLoader() {
    }


    /**
     * 加载用户头像
     */
    public void loadImage(Context context, String url, ImageView imageView) {
        // Only the context is checked here; the view and url are passed on as given, and a null
        // url is appended as the text "null".
        if (context != null){
            LogUtils.debugInfo("用户头像-------->http://files.example/file-srv/download.do?file=" + url);
            Glide.with(context).load(GlobalConfiguration.url("http://files.example/file-srv/download.do?file=" + url)).apply(new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.me_user_empty)
                    .error(R.drawable.me_user_empty)).into(imageView);
        }
    }

    /**
     * 加载图片
     */
    public void loadUrl(Context context, String url, ImageView imageView) {
        // A null context or view returns silently and loads nothing.
        if (context ==null || imageView == null)
            return;
            LogUtils.debugInfo("图片地址----->http://files.example/file-srv/download.do?file=" + url);
            Glide.with(context).load(GlobalConfiguration.url("http://files.example/file-srv/download.do?file=" + url)).apply(defaultOptions).into(imageView);
    }

    /**
     * 加载图片
     */
    public void loadUri(Context context, Uri uri, ImageView imageView) {
        if (context == null || imageView == null) {
            return;
        }
        // A null uri loads nothing, so the view keeps whatever image it already shows.
        if (uri == null) {
            return;
        }
        Glide.with(context).load(uri).apply(new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.me_user_empty)
                .error(R.drawable.me_user_empty)).into(imageView);
    }

    /**
     * 加载uri图片
     */
    public void loadUriWithDefaults(Context context, Uri uri, ImageView imageView){
        // Unlike loadUri, a null imageView is not checked here and is passed to Glide.
        if (context == null){
            return;
        }
        if (uri == null){
            return;
        }
        Glide.with(context).load(uri).apply(defaultOptions).into(imageView);
    }

    /**
     * 加载图片
     */
    public void loadUrlWithPlaceholder(Context context, String url, int defaultImage, ImageView imageView) {
        if (context != null) {
            // The caller's drawable is used both as the placeholder and as the error image.
            Glide.with(context).load(GlobalConfiguration.url("http://files.example/file-srv/download.do?file=" + url)).apply(new RequestOptions().centerCrop().placeholder(defaultImage).error(defaultImage)).into(imageView);
        }
    }
}
