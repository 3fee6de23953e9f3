package com.flyco.tablayout.listener;

/**
 * Stand-in for FlycoTabLayout's tab entry (see CommonTabLayout): a title and the icons shown when
 * the tab is selected or not.
 */
public interface CustomTabEntity {

    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
