// Stand-in for the Baidu location SDK's BDLocation: one fix, coordinates only (no address lookup).
package com.baidu.location;

public class BDLocation {

    private final double latitude;
    private final double longitude;
    private final String coorType;

    BDLocation(double latitude, double longitude, String coorType) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.coorType = coorType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCoorType() {
        return coorType;
    }

    /** Address parts and POIs need Baidu's servers: unknown here. */
    public String getProvince() {
        return null;
    }

    public String getCity() {
        return null;
    }

    public String getCityCode() {
        return null;
    }

    public String getDistrict() {
        return null;
    }

    public String getStreet() {
        return null;
    }

    public String getPoi() {
        return null;
    }

    /**
     * Fixed at 0 here, unlike the Baidu SDK, which reports altitude, direction, accuracy radius
     * and speed from the fix.
     */
    public double getAltitude() {
        return 0;
    }

    public float getDerect() {
        return 0;
    }

    public float getRadius() {
        return 0;
    }

    public float getSpeed() {
        return 0;
    }
}
