/*
 * Turns the keyboard's search action, or a hardware Enter key press, into one callback that
 * carries the current text. The listener is set after construction; while it is null, the event is
 * returned unhandled and gets the default handling.
 */
package com.welrania.qt.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatEditText;

/** A search box: the keyboard's search action or Enter reports the typed text to the listener. */
public class SearchEditText extends AppCompatEditText {

    private OnSearchClickListener listener;

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        // A single line together with the search IME action makes the soft keyboard show a search
        // key instead of a newline key.
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        setOnEditorActionListener((v, actionId, event) -> {
            // event is null when the action comes from the soft keyboard's button. Hardware Enter
            // arrives as a key event, and only its down press counts, so the matching up press
            // does not fire a second search.
            boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN;
            if ((actionId == EditorInfo.IME_ACTION_SEARCH || enter) && listener != null) {
                listener.onSearchClick(this, getText().toString());
                return true;
            }
            return false;
        });
    }

    public void setOnSearchClickListener(OnSearchClickListener listener) {
        this.listener = listener;
    }

    public interface OnSearchClickListener {
        void onSearchClick(android.view.View view, String text);
    }
}
