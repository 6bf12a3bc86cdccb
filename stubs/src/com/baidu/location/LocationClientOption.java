// Stand-in for the Baidu location SDK's LocationClientOption: only the coordinate type matters to the stand-in client.
package com.baidu.location;

public class LocationClientOption {

    String coorType = "gcj02";

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    // The stand-in has no GPS, cache, address or POI search and gives one fix per start: these are accepted as they are.

    public void setOpenGps(boolean openGps) {
    }

    public void setAddrType(String addrType) {
    }

    public void setScanSpan(int millis) {
    }

    public void disableCache(boolean disable) {
    }

    public void setPoiNumber(int number) {
    }

    public void setPoiDistance(float distance) {
    }

    public void setPoiExtraInfo(boolean extraInfo) {
    }
}
