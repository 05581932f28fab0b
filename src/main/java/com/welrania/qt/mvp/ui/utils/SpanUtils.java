/*
 * The start field marks where the last appended piece begins. Each style setter spans from start
 * to the current end of the text, and append moves start forward.
 */
package com.welrania.qt.mvp.ui.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

/**
 * Builds styled text piece by piece: each setter styles the piece appended last.
 */
public class SpanUtils {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private int start;

    public SpanUtils append(CharSequence text) {
        // Recording the start before appending makes the setters that follow cover only this
        // piece.
        start = builder.length();
        builder.append(text);
        return this;
    }

    public SpanUtils appendLine(CharSequence text) {
        append(text);
        // The newline goes in after start was set, so styles applied next cover it too.
        builder.append('\n');
        return this;
    }

    private SpanUtils style(Object span) {
        // Exclusive on both ends, so text inserted at either edge later does not take the style; a
        // setter called before any append covers the empty range at 0.
        builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        return style(new ForegroundColorSpan(color));
    }

    public SpanUtils setFontSize(int size) {
        return setFontSize(size, false);
    }

    public SpanUtils setFontSize(int size, boolean isSp) {
        return style(new AbsoluteSizeSpan(size, isSp));
    }

    public SpanUtils setBold() {
        return style(new StyleSpan(android.graphics.Typeface.BOLD));
    }

    public SpanUtils setClickableSpan(ClickableSpan clickableSpan) {
        return style(clickableSpan);
    }

    /**
     * Both create and build return the same live builder, so any later append changes text that
     * was already handed out.
     */
    public SpannableStringBuilder create() {
        return builder;
    }

    public SpannableStringBuilder build() {
        return builder;
    }
}
