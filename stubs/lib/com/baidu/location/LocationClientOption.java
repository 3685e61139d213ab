// Stand-in for the Baidu location SDK's com.baidu.location.LocationClientOption (no registry serves the SDK):
// the request options; a fix carries the city only when the address is asked for.
package com.baidu.location;

public final class LocationClientOption {
    boolean isNeedAddress;

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }
}
