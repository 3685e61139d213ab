/*
 * Wraps one Baidu LocationClient. Callers register a listener, set an option, then call start;
 * they call stop and unregister the listener when done.
 */
package com.calvotra.utils;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 百度定位服务: one LocationClient for the screen that asks for the city.
 */
public class LocationService {

    private final LocationClient client;

    public LocationService(Context context) {
        // Bound to the application context, so the client does not keep the calling screen alive.
        client = new LocationClient(context.getApplicationContext());
    }

    public void registerListener(BDAbstractLocationListener listener) {
        client.registerLocationListener(listener);
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        client.unRegisterLocationListener(listener);
    }

    /**
     * 默认定位参数: 需要地址 (城市)
     */
    public LocationClientOption getDefaultLocationClientOption() {
        // Starts from the library's default settings and changes one of them below.
        LocationClientOption option = new LocationClientOption();
        // Makes each result carry an address, from which the city can be read.
        option.setIsNeedAddress(true);
        return option;
    }

    public void setLocationOption(LocationClientOption option) {
        client.setLocOption(option);
    }

    public void start() {
        client.start();
    }

    public void stop() {
        client.stop();
    }
}
