/*
 * Builds its children in code rather than from a layout. addText creates each TextView, pins it
 * with one RelativeLayout rule and, for a nonzero action code, wires a click that forwards the
 * code to the current listener. The titles are read from the raw AttributeSet with
 * getAttributeValue rather than through obtainStyledAttributes.
 */
package com.welrania.qt.mvp.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The title bar of every screen: a back button on the left, the title in the middle and an
 * optional text button on the right (layout attributes centerText and rightText). A tap calls
 * the listener with ACTION_LEFT_BUTTON or ACTION_RIGHT_TEXT.
 */
public class CommonTitleBar extends RelativeLayout {
    public static final int ACTION_LEFT_BUTTON = 2;
    public static final int ACTION_RIGHT_TEXT = 3;
    /**
     * Namespace of the app: attributes, used to read centerText and rightText from the raw
     * attribute set.
     */
    private static final String APP = "http://schemas.android.com/apk/res-auto";

    private final TextView centerTextView;
    private OnTitleBarListener listener;

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        // A 48 dp minimum height, converted to pixels for this display.
        setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics()));
        addText("〈", ALIGN_PARENT_LEFT, ACTION_LEFT_BUTTON);
        // Action 0 leaves the title without a click listener; a missing attribute gives a null
        // title.
        centerTextView = addText(attrs == null ? null : attrs.getAttributeValue(APP, "centerText"), CENTER_IN_PARENT, 0);
        // Overrides the 16 sp set in addText.
        centerTextView.setTextSize(18);
        String right = attrs == null ? null : attrs.getAttributeValue(APP, "rightText");
        // The right button exists only when rightText is given in the layout.
        if (right != null) {
            addText(right, ALIGN_PARENT_RIGHT, ACTION_RIGHT_TEXT);
        }
    }

    private TextView addText(String text, int rule, int action) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.parseColor("#333333"));
        view.setTextSize(16);
        view.setGravity(Gravity.CENTER);
        // 12 dp of horizontal padding widens each tap target; the height matches the bar.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        view.setPadding(padding, 0, padding, 0);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.addRule(rule);
        if (action != 0) {
            view.setOnClickListener(v -> {
                // The listener is read when the tap happens, so setListener may be called after
                // construction; with no listener, taps do nothing. The extra argument is always
                // null here.
                if (listener != null) {
                    listener.onClicked(v, action, null);
                }
            });
        }
        addView(view, params);
        return view;
    }

    public void setListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    public TextView getCenterTextView() {
        return centerTextView;
    }

    public interface OnTitleBarListener {
        void onClicked(android.view.View v, int action, String extra);
    }
}
