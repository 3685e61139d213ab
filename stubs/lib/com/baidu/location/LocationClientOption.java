// Stand-in for the Baidu location SDK's com.baidu.location.LocationClientOption (no registry serves the SDK):
// the request options, which the stand-in, having no fix to give, only takes.
package com.baidu.location;

public final class LocationClientOption {
    public void setIsNeedAddress(boolean isNeedAddress) {
    }
}
