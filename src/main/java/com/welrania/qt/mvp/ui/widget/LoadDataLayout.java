/*
 * Builds the empty view in the constructor and adds it after the layout's own children once
 * inflation finishes; setStatus then switches visibility among all children. Only status EMPTY
 * shows the empty view. Every other value, SUCCESS or not, shows the content.
 */
package com.welrania.qt.mvp.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Wraps a list: setStatus(SUCCESS) shows the content from the layout, setStatus(EMPTY) shows the
 * empty view (an image and a text) in its place.
 */
public class LoadDataLayout extends FrameLayout {
    public static final int SUCCESS = 11;
    public static final int EMPTY = 12;

    private final LinearLayout emptyView;
    private final ImageView emptyImage;
    private final TextView emptyText;

    public LoadDataLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        emptyView = new LinearLayout(context);
        emptyView.setOrientation(LinearLayout.VERTICAL);
        emptyView.setGravity(Gravity.CENTER);
        emptyImage = new ImageView(context);
        emptyText = new TextView(context);
        emptyText.setTextColor(Color.parseColor("#999999"));
        emptyText.setText("暂无数据");
        // 24 pixels, not dp, of space between the image and the text.
        emptyText.setPadding(0, 24, 0, 0);
        emptyView.addView(emptyImage);
        emptyView.addView(emptyText);
        emptyView.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Added last, after the XML children, so it draws over them. A layout built in code
        // without inflation never gets the empty view.
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setStatus(int status) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // A child is visible exactly when being the empty view matches the status being EMPTY.
            // With 12 only the empty view shows; with 11 the empty view hides and the other
            // children show.
            child.setVisibility((child == emptyView) == (status == EMPTY) ? VISIBLE : GONE);
        }
    }

    public void setEmptyText(String text) {
        emptyText.setText(text);
    }

    public void setEmptyImage(int resId) {
        emptyImage.setImageResource(resId);
    }

    public void setEmptyImage(int resId, int size) {
        emptyImage.setImageResource(resId);
        // The size is in pixels and replaces the image's previous layout params.
        emptyImage.setLayoutParams(new LinearLayout.LayoutParams(size, size));
    }
}
