// Stand-in for ImmersionBar 2.x (com.gyf.barlibrary), which no Maven registry here serves.
package com.gyf.barlibrary;

/** Which system bars ImmersionBar hides; the app only hides the navigation bar. */
public enum BarHide {
    FLAG_SHOW_BAR,
    FLAG_HIDE_NAVIGATION_BAR
}
