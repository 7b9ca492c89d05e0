/*
 * Replacement for FlycoTabLayout's OnTabSelectListener (com.flyco.tablayout, not served in a
 * support-library form): told when the user clicks a tab of a CommonTabLayout.
 */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    /** A tab other than the current one was clicked; it is already the current tab. */
    void onTabSelect(int position);

    /** The current tab was clicked again. */
    void onTabReselect(int position);
}
