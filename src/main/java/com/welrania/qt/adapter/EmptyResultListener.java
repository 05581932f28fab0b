package com.welrania.qt.adapter;

import com.welrania.qt.mvp.ui.widget.dialog.IDialogResultListener;

// Dialog result listener that ignores the result.
class EmptyResultListener implements IDialogResultListener<Integer> {
    /**
     * The owner is accepted and never stored.
     */
    EmptyResultListener(ResultDialogOwner owner) {}

    /**
     * Every result is discarded.
     */
    @Override
    public void onDataResult(Integer result) {

    }
}
