// Stand-in for SuperButton of SuperTextView 2.x (com.allen.library), which no Maven registry here serves (JitPack only).
// Draws a rounded shape with a GradientDrawable: strong blue when enabled, grey when disabled, white text.
package com.allen.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class SuperButton extends AppCompatButton {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final int ENABLED_COLOR = 0xFF2F7CF6;
    private static final int DISABLED_COLOR = 0xFFBDBDBD;

    private boolean useSelector = true;

    public SuperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The shape is the default look unless the layout gives its own background.
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "background") == null) setUseShape();
    }

    /** true: the shape follows the enabled state from now on; false: it keeps the look of the state at setUseShape(). */
    public SuperButton setShapeUseSelector(boolean useSelector) {
        this.useSelector = useSelector;
        return this;
    }

    public void setUseShape() {
        Drawable background;
        if (useSelector) {
            StateListDrawable states = new StateListDrawable();
            states.addState(new int[]{android.R.attr.state_enabled}, shape(ENABLED_COLOR));
            states.addState(new int[]{}, shape(DISABLED_COLOR));
            background = states;
        } else {
            background = shape(isEnabled() ? ENABLED_COLOR : DISABLED_COLOR);
        }
        setBackground(background);
        setTextColor(Color.WHITE);
    }

    private GradientDrawable shape(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(5 * getResources().getDisplayMetrics().density);
        drawable.setColor(color);
        return drawable;
    }
}
