/*
 * Receives the backslash-separated item names chosen in SelectItemDialogFragment.
 */
package com.welrania.qt.mvp.ui.fragment;

public interface SelectItemListener {
    void onItemsSelected(String selectItems);
}
