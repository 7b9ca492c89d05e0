/*
 * Replacement for FlycoTabLayout's CustomTabEntity (com.flyco.tablayout, not served in a
 * support-library form): the title and the two icons of one tab of a CommonTabLayout.
 */
package com.flyco.tablayout.listener;

import android.support.annotation.DrawableRes;

public interface CustomTabEntity {
    String getTabTitle();

    @DrawableRes
    int getTabSelectedIcon();

    @DrawableRes
    int getTabUnselectedIcon();
}
