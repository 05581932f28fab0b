// Stand-in for the parkingwang plate keyboard (com.parkingwang.keyboard), which no registry serves:
// a simple key panel attached at the bottom of the activity's content. The first cell takes a
// province abbreviation, the second a letter, the rest letters or digits; a delete key and an OK key.
package com.parkingwang.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.parkingwang.keyboard.view.InputView;

/**
 * Builds its key panel in code and adds it at the bottom of the activity's content frame, removing
 * it again on dismiss. The controller owns the number and calls refresh after each change. Refresh
 * rebuilds every key row for the selected cell: provinces for cell 0, letters for cell 1, and
 * digits plus letters after that.
 */
public class PopupKeyboard {
    static final String PROVINCES = "京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼";
    static final String DIGITS = "1234567890";
    static final String LETTERS = "QWERTYUPASDFGHJKLZXCVBNM"; // no I or O on plates
    public static final String KEY_DELETE = "删除";
    public static final String KEY_OK = "确定";

    private final Context context;
    private final KeyboardInputController controller;
    private final LinearLayout panel;
    private InputView inputView;

    public PopupKeyboard(Context context) {
        this.context = context;
        controller = new KeyboardInputController(this);
        panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.rgb(0xD8, 0xDB, 0xE0));
        panel.setClickable(true); // taps between keys stay in the panel
        int p = dp(4);
        panel.setPadding(p, p, p, p);
    }

    /** Binds the input view: tapping a cell selects it and shows the keyboard in the activity. */
    public void attach(InputView view, final Activity activity) {
        inputView = view;
        view.setOnCellClickListener(index -> {
            controller.select(index);
            show(activity);
        });
        refresh();
    }

    public KeyboardInputController getController() {
        return controller;
    }

    public void show(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) return;
        if (panel.getParent() != content) {
            if (panel.getParent() != null) ((ViewGroup) panel.getParent()).removeView(panel);
            content.addView(panel, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        panel.setVisibility(View.VISIBLE);
        refresh();
    }

    public void dismiss(Activity activity) {
        dismissShown();
    }

    public boolean isShown() {
        return panel.getParent() != null && panel.getVisibility() == View.VISIBLE;
    }

    void dismissShown() {
        if (panel.getParent() != null) ((ViewGroup) panel.getParent()).removeView(panel);
    }

    /** Redraws the cells and the keys for the selected cell. */
    void refresh() {
        if (inputView != null) inputView.show(controller.number(), controller.maxLength(), controller.selected());
        panel.removeAllViews();
        int at = controller.selected();
        if (at == 0) {
            addRows(PROVINCES, 10);
        } else {
            if (at > 1) addRows(DIGITS, 10);
            addRows(LETTERS, 10);
        }
        LinearLayout last = row();
        last.addView(key(KEY_DELETE, v -> controller.onDelete()), keyParams(2));
        last.addView(key(KEY_OK, v -> controller.onOk()), keyParams(2));
    }

    private void addRows(String keys, int perRow) {
        for (int i = 0; i < keys.length(); i += perRow) {
            LinearLayout r = row();
            for (int j = i; j < Math.min(keys.length(), i + perRow); j++) {
                final String k = String.valueOf(keys.charAt(j));
                r.addView(key(k, v -> controller.onKey(k)), keyParams(1));
            }
        }
    }

    private LinearLayout row() {
        LinearLayout r = new LinearLayout(context);
        r.setOrientation(LinearLayout.HORIZONTAL);
        r.setGravity(Gravity.CENTER);
        panel.addView(r, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));
        return r;
    }

    private TextView key(String text, View.OnClickListener click) {
        TextView k = new TextView(context);
        k.setText(text);
        k.setTextSize(17);
        k.setGravity(Gravity.CENTER);
        k.setTextColor(Color.BLACK);
        k.setBackgroundColor(Color.WHITE);
        k.setOnClickListener(click);
        return k;
    }

    private LinearLayout.LayoutParams keyParams(float weight) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, weight);
        int m = dp(2);
        lp.setMargins(m, m, m, m);
        return lp;
    }

    private int dp(int v) {
        return Math.round(v * context.getResources().getDisplayMetrics().density);
    }
}
