package com.welrania.qt.mvp.ui.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/** Shows a list of choices in a dialog; a tap passes the chosen index to the listener. */
public class DialogFragmentHelper {

    public static DialogFragment showListDialog(FragmentManager fragmentManager, String title, String[] items,
                                                IDialogResultListener<Integer> resultListener, boolean cancelable) {
        ListDialogFragment dialog = new ListDialogFragment();
        dialog.title = title;
        dialog.items = items;
        dialog.resultListener = resultListener;
        dialog.setCancelable(cancelable);
        dialog.show(fragmentManager, "list_dialog");
        return dialog;
    }

    public static class ListDialogFragment extends DialogFragment {
        String title;
        String[] items;
        IDialogResultListener<Integer> resultListener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Recreated with its screen, it has lost its items and listener: it closes, and a tap
            // on the field shows it again.
            if (items == null) {
                setShowsDialog(false);
                dismiss();
            }
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(requireContext())
                    .setTitle(title)
                    .setItems(items, (d, which) -> {
                        if (resultListener != null) {
                            resultListener.onDataResult(which);
                        }
                    })
                    .create();
        }
    }
}
