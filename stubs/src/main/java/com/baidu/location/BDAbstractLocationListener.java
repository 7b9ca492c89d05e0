/*
 * Stand-in for the Baidu Location SDK's BDAbstractLocationListener (com.baidu.location, not
 * served in a support-library form): receives the fixes of a LocationClient on the main thread.
 */
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
