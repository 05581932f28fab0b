/*
 * Maps plate color codes "0" to "4" to plate drawables, color names and plate labels. It can set
 * the icon on the left or right of a TextView or on an ImageView, convert between a color name and
 * its code, and supply label arrays for pickers. An unknown code or name falls back to the "0"
 * entry, while a null or empty color leaves the view untouched. Each label array is built fresh on
 * every call in code order, so an array position equals its code.
 */
package com.welrania.qt.mvp.ui.utils;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrania.fuyang.R;

/**
 * 车牌颜色工具类
 *
 */
public class PlateColors {

    /**
     * 根据车牌颜色设置显示车辆图标
     */
    public static void showPlateImage(Context context, String color, TextView textView) {
        // A null or empty color skips the update entirely, so any drawable already set on the
        // TextView stays.
        if (CheckUtils.isNotEmpty(color)) {
            if ("0".equals(color)) {
                StatusBarUtils.setDrawableLeft(context, textView, R.drawable.lanpai, 0);
            } else if ("1".equals(color)) {
                StatusBarUtils.setDrawableLeft(context, textView, R.drawable.huangpai, 0);
            } else if ("2".equals(color)) {
                StatusBarUtils.setDrawableLeft(context, textView, R.drawable.heipai, 0);
            } else if ("3".equals(color)) {
                StatusBarUtils.setDrawableLeft(context, textView, R.drawable.baipai, 0);
            } else if ("4".equals(color)) {
                StatusBarUtils.setDrawableLeft(context, textView, R.drawable.lvpai, 0);
            } else {
                StatusBarUtils.setDrawableLeft(context, textView, R.drawable.lanpai, 0);
            }
        }
    }


    /**
     * 根据车牌颜色设置显示车辆图标
     */
    public static void showPlateImageAlt(Context context, String color, TextView textView) {
        // Same mapping as showPlateImage, but the drawable goes on the right side of the TextView.
        if (CheckUtils.isNotEmpty(color)) {
            if ("0".equals(color)) {
                StatusBarUtils.setDrawableRight(context, textView, R.drawable.lanpai, 0);
            } else if ("1".equals(color)) {
                StatusBarUtils.setDrawableRight(context, textView, R.drawable.huangpai, 0);
            } else if ("2".equals(color)) {
                StatusBarUtils.setDrawableRight(context, textView, R.drawable.heipai, 0);
            } else if ("3".equals(color)) {
                StatusBarUtils.setDrawableRight(context, textView, R.drawable.baipai, 0);
            } else if ("4".equals(color)) {
                StatusBarUtils.setDrawableRight(context, textView, R.drawable.lvpai, 0);
            } else {
                StatusBarUtils.setDrawableRight(context, textView, R.drawable.lanpai, 0);
            }
        }
    }


    /**
     * 根据车牌颜色设置显示车辆图标
     *
     * @param color
     * @param imageView
     */
    public static void setPlateImageView(String color, ImageView imageView) {
        // imageView must be non-null whenever color is non-empty; an unknown code falls back to
        // the "0" image.
        if (CheckUtils.isNotEmpty(color)) {
            if ("0".equals(color)) {
                imageView.setImageResource(R.drawable.lanpai);
            } else if ("1".equals(color)) {
                imageView.setImageResource(R.drawable.huangpai);
            } else if ("2".equals(color)) {
                imageView.setImageResource(R.drawable.heipai);
            } else if ("3".equals(color)) {
                imageView.setImageResource(R.drawable.baipai);
            } else if ("4".equals(color)) {
                imageView.setImageResource(R.drawable.lvpai);
            } else {
                imageView.setImageResource(R.drawable.lanpai);
            }
        }
    }


    /**
     * 将颜色名称转换为车牌颜色code
     *
     * @param name
     * @return
     */
    public static String colorNameToCode(String name) {
        // A null name throws NullPointerException from the String switch; an unknown name returns
        // "0", the same as blue, so "绿色" maps to "4" but an unrecognised name cannot be told apart
        // from blue.
        switch (name) {
            case "蓝色":
                return "0";
            case "黄色":
                return "1";
            case "黑色":
                return "2";
            case "白色":
                return "3";
            case "绿色":
                return "4";
            default:
                return "0";
        }
    }

    /**
     * 将车牌颜色code转换为颜色名称
     *
     * @param code
     * @return
     */
    public static String colorCodeToName(String code) {
        // The inverse of colorNameToCode: a null code throws NullPointerException, and an unknown
        // code returns the name for "0".
        switch (code) {
            case "0":
                return "蓝色";
            case "1":
                return "黄色";
            case "2":
                return "黑色";
            case "3":
                return "白色";
            case "4":
                return "绿色";
            default:
                return "蓝色";
        }
    }


    public static String[] getColorNames() {
        // The order must stay aligned with the codes, because DialogUtils turns a tapped position
        // back into a label by index.
        return new String[]{"蓝色", "黄色", "黑色", "白色", "绿色"};
    }

    public static String[] getPlateNames() {
        // Plate labels in the same code order as getColorNames.
        return new String[]{"蓝牌", "黄牌", "黑牌", "白牌", "绿牌"};
    }


}
