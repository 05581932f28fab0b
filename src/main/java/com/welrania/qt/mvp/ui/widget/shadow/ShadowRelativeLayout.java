/*
 * Gives the layout a white background drawn in code, with 8 dp rounded corners and a 4 dp
 * elevation that casts the shadow. Both sizes are converted to pixels with the screen density.
 */
package com.welrania.qt.mvp.ui.widget.shadow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** A RelativeLayout shown as a white card with rounded corners and a shadow. */
public class ShadowRelativeLayout extends RelativeLayout {

    public ShadowRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable card = new GradientDrawable();
        card.setColor(Color.WHITE);
        card.setCornerRadius(8 * density);
        setBackground(card);
        // The elevation shadow follows the outline of the rounded background.
        setElevation(4 * density);
    }
}
