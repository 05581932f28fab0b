// Stand-in for the parkingwang plate keyboard (com.parkingwang.keyboard), which no registry serves:
// the listener the app registers on the keyboard's controller.
package com.parkingwang.keyboard;

public interface OnInputChangedListener {
    /** Called after every change of the number; isCompleted when all cells are filled. */
    void onChanged(String number, boolean isCompleted);

    /** Called when the number is complete: isAutoCompleted is true when the last character came
     *  in by itself (typed as the last key or set through the controller), false for the OK key. */
    void onCompleted(String number, boolean isAutoCompleted);
}
