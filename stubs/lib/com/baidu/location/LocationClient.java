// Stand-in for the Baidu location SDK's com.baidu.location.LocationClient (no registry serves the SDK, and no
// location service is here): like the SDK on a device with nothing to locate by, start() reports to each
// registered listener, on the main thread, a result of type TypeCriteriaException with no city.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class LocationClient {
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean started;

    public LocationClient(Context context) {
    }

    /** With no fix to give, the options change nothing. */
    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!started) return;
                BDLocation noFix = new BDLocation(BDLocation.TypeCriteriaException, null);
                for (BDAbstractLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(noFix);
            }
        });
    }

    public void stop() {
        started = false;
    }
}
