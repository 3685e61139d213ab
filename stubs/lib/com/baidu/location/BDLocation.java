// Stand-in for the Baidu location SDK's com.baidu.location.BDLocation (no registry serves the SDK): one
// location result, its type code and, for a fix with an address, the city.
package com.baidu.location;

public class BDLocation {
    /** No basis for a fix (no GPS, Wi-Fi or cell data to locate by). */
    public static final int TypeCriteriaException = 62;
    /** The location server failed. */
    public static final int TypeServerError = 167;

    private final int locType;
    private final String city;

    BDLocation(int locType, String city) {
        this.locType = locType;
        this.city = city;
    }

    public int getLocType() {
        return locType;
    }

    public String getCity() {
        return city;
    }
}
