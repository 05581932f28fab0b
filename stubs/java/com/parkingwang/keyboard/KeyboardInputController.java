// Stand-in for the parkingwang plate keyboard (com.parkingwang.keyboard), which no registry serves:
// holds the plate being typed (7 characters, 8 when locked on the new-energy type), shows it in the
// InputView, and tells the listeners about each change and completion.
package com.parkingwang.keyboard;

import java.util.ArrayList;
import java.util.List;

public class KeyboardInputController {
    private final PopupKeyboard keyboard;
    private final List<OnInputChangedListener> listeners = new ArrayList<>();
    private String number = "";
    private boolean newEnergy;
    private int selected;

    KeyboardInputController(PopupKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    public KeyboardInputController addOnInputChangedListener(OnInputChangedListener listener) {
        if (listener != null) listeners.add(listener);
        return this;
    }

    public KeyboardInputController removeOnInputChangedListener(OnInputChangedListener listener) {
        listeners.remove(listener);
        return this;
    }

    /** Replaces the whole number (cut to the current length); completion counts as automatic. */
    public void updateNumber(String number) {
        String n = number == null ? "" : number.trim();
        if (n.length() > maxLength()) n = n.substring(0, maxLength());
        this.number = n;
        selected = Math.min(n.length(), maxLength() - 1);
        changed();
    }

    /** Sets whether the plate is locked on the new-energy type (8 characters), then the number. */
    public void updateNumberLockType(String number, boolean lockedOnNewEnergyType) {
        newEnergy = lockedOnNewEnergyType;
        updateNumber(number);
    }

    int maxLength() {
        return newEnergy ? 8 : 7;
    }

    String number() {
        return number;
    }

    int selected() {
        return selected;
    }

    void select(int index) {
        selected = Math.max(0, Math.min(index, Math.min(number.length(), maxLength() - 1)));
        keyboard.refresh();
    }

    /** A key tap: writes the key at the selected cell and moves on. */
    void onKey(String key) {
        StringBuilder b = new StringBuilder(number);
        if (selected < b.length()) b.replace(selected, selected + 1, key);
        else if (b.length() < maxLength()) b.append(key);
        else return;
        number = b.toString();
        selected = Math.min(selected + 1, maxLength() - 1);
        changed();
    }

    /** The delete key: removes the last character. */
    void onDelete() {
        if (number.isEmpty()) return;
        number = number.substring(0, number.length() - 1);
        selected = number.length();
        changed();
    }

    /** The OK key: confirms a complete number, then closes the keyboard. */
    void onOk() {
        boolean complete = isComplete();
        if (complete) {
            for (OnInputChangedListener l : new ArrayList<>(listeners)) l.onCompleted(number, false);
        }
        keyboard.dismissShown();
    }

    boolean isComplete() {
        return number.length() >= maxLength();
    }

    private void changed() {
        keyboard.refresh();
        boolean complete = isComplete();
        for (OnInputChangedListener l : new ArrayList<>(listeners)) l.onChanged(number, complete);
        if (complete) {
            // A typed last key completes the number by itself too.
            for (OnInputChangedListener l : new ArrayList<>(listeners)) l.onCompleted(number, true);
        }
    }
}
