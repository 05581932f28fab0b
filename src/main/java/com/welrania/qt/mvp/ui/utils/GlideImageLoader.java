package com.welrania.qt.mvp.ui.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.zhihu.matisse.engine.ImageEngine;

/**
 * matisse图片加载器
 *
 */
public class GlideImageLoader implements ImageEngine {
    /**
     * 以Bitmap方式加载图片，显示占位图并按正方形尺寸裁剪
     *
     * @param context     activity or fragment context.
     * @param resize      the suggest width for bitmap which should be resized to save memory.
     * @param placeholder the drawable set to the image view before the image is loaded.
     * @param imageView   image view.
     * @param uri         the image uri.
     */
    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // resize is used for both width and height, so the result is a square, center-cropped
        // bitmap. asBitmap decodes only a still image, so an animated GIF shows one frame. The
        // cross-fade lasts 300 ms.
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .apply(new RequestOptions()
                        .placeholder(placeholder)
                        .override(resize, resize)
                        .centerCrop())
                .transition(BitmapTransitionOptions.withCrossFade(300))
                .into(imageView);
    }

    /**
     * 以Bitmap方式加载图片，显示占位图并按正方形尺寸裁剪
     *
     * @param context     activity or fragment context.
     * @param resize      the suggest width for bitmap which should be resized to save memory.
     * @param placeholder the drawable set to the image view before the image is loaded.
     * @param imageView   image view.
     * @param uri         the image uri.
     */
    @Override
    public void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // Same body as a with the same signature, so both paths render identically.
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .apply(new RequestOptions()
                        .placeholder(placeholder)
                        .override(resize, resize)
                        .centerCrop())
                .transition(BitmapTransitionOptions.withCrossFade(300))
                .into(imageView);
    }

    /**
     * 高优先级加载图片并按指定尺寸裁剪
     *
     * @param context   activity or fragment context.
     * @param resizeX   the suggest width for bitmap which should be resized to save memory.
     * @param resizeY   the suggest height for bitmap which should be resized to save memory.
     * @param imageView image view.
     * @param uri       the image uri.
     */
    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // This loads as a Drawable, not asBitmap, with no placeholder. HIGH priority puts this
        // request ahead of normal-priority Glide requests.
        Glide.with(context)
                .load(uri)
                .apply(new RequestOptions()
                        .priority(Priority.HIGH)
                        .override(resizeX, resizeY)
                        .centerCrop())
                .transition(DrawableTransitionOptions.withCrossFade(300))
                .into(imageView);
    }

    /**
     * 高优先级加载Gif并按指定尺寸裁剪
     *
     * @param context   activity or fragment context.
     * @param resizeX   the suggest width for bitmap which should be resized to save memory.
     * @param resizeY   the suggest height for bitmap which should be resized to save memory.
     * @param imageView image view.
     * @param uri       the image uri.
     */
    @Override
    public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // asGif decodes only GIF data, so other formats fail to load here. No placeholder or
        // transition is set.
        Glide.with(context)
                .asGif()
                .load(uri)
                .apply(new RequestOptions()
                        .priority(Priority.HIGH)
                        .override(resizeX, resizeY)
                        .centerCrop()
                )
                .into(imageView);
    }
}
