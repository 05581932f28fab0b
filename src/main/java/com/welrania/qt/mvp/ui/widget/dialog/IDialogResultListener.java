/*
 * Callback for a dialog's result; DialogFragmentHelper's list dialog passes the index of the
 * tapped item.
 */
package com.welrania.qt.mvp.ui.widget.dialog;

public interface IDialogResultListener<T> {
    void onDataResult(T result);
}
