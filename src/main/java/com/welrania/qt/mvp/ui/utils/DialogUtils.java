/*
 * Shows two single-choice pickers, one over the plate labels and one over the color names from
 * PlateColors, and reports the chosen label and its index to an OnColorSelectListener. The plate
 * picker builds an AlertDialog directly and closes it on the first tap. The color picker hands its
 * array to DialogFragmentHelper.showListDialog. A null listener is allowed, and the choice is then
 * dropped.
 */
package com.welrania.qt.mvp.ui.utils;

import android.app.AlertDialog;
import android.content.Context;

import com.welrania.qt.mvp.ui.widget.dialog.DialogFragmentHelper;

/**
 * 对话框工具类
 *
 */
public class DialogUtils {

    public static void showPlateSingleChoice(Context context, int choiceIndex, OnColorSelectListener listener) {
        // 默认选项list
        final String[] strArr = PlateColors.getPlateNames();
        // 创建一个AlertDialog.Builder对象
        AlertDialog.Builder singleBuilder = new AlertDialog.Builder(context, 5);
        // 设置内容，需要显示的列表项，默认选中的索引，点击事件监听
        //strArr：要显示字符串的数组
        //choiceIndex：表示默认选项的索引
        //listener：提供点击事件监听
        singleBuilder.setSingleChoiceItems(strArr, choiceIndex, (dialog, which) -> {

            if (listener != null) {
                // which indexes the same array the dialog shows, and its positions line up with
                // the codes "0" to "4" used in PlateColors.
                listener.onSelected(strArr[which], which);
            }

            // Dismissing here closes the dialog after a single tap, with no confirm button needed.
            dialog.dismiss();
        });

        singleBuilder.create().show();
    }


    public static void showColorListDialog(androidx.fragment.app.FragmentManager fragment, OnColorSelectListener listener) {
        final String[] strArr = PlateColors.getColorNames();

        DialogFragmentHelper.showListDialog(fragment, "请选择车辆颜色",
                strArr,
                (Integer index) -> {
                    if (listener != null) {
                        // index refers to the strArr captured above, so the reported name matches
                        // the row that was tapped.
                        listener.onSelected(strArr[index], index);
                    }
                },
                true);
    }


    public interface OnColorSelectListener {
        void onSelected(String color, int index);
    }


}
