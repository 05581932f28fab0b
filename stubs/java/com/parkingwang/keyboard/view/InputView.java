// Stand-in for the parkingwang plate keyboard (com.parkingwang.keyboard), which no registry serves:
// the plate input shown in the layout, one cell per character (the 8th cell only for new-energy
// plates). PopupKeyboard fills it; tapping a cell selects it and opens the keyboard.
package com.parkingwang.keyboard.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.function.IntConsumer;

public class InputView extends LinearLayout {
    private static final int CELLS = 8;
    private final TextView[] cells = new TextView[CELLS];
    private String number = "";
    private IntConsumer cellClick;

    public InputView(Context context) {
        this(context, null);
    }

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int m = Math.round(2 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < CELLS; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(18);
            cell.setTextColor(Color.BLACK);
            cell.setMinHeight(Math.round(44 * context.getResources().getDisplayMetrics().density));
            final int index = i;
            cell.setOnClickListener(v -> {
                if (cellClick != null) cellClick.accept(index);
            });
            LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            lp.setMargins(m, m, m, m);
            addView(cell, lp);
            cells[i] = cell;
        }
        show("", 7, 0);
    }

    /** The plate as typed so far. */
    public String getNumber() {
        return number;
    }

    /** Tapping a cell reports its index (used by PopupKeyboard.attach). */
    public void setOnCellClickListener(IntConsumer listener) {
        cellClick = listener;
    }

    /** Shows number in the cells, maxLength cells visible, the selected one outlined. */
    public void show(String number, int maxLength, int selected) {
        this.number = number == null ? "" : number;
        for (int i = 0; i < CELLS; i++) {
            TextView cell = cells[i];
            cell.setVisibility(i < maxLength ? View.VISIBLE : View.GONE);
            cell.setText(i < this.number.length() ? String.valueOf(this.number.charAt(i)) : "");
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(6);
            bg.setStroke(i == selected ? 4 : 2, i == selected ? Color.rgb(0x41, 0x8A, 0xF7) : Color.LTGRAY);
            cell.setBackground(bg);
        }
    }
}
