package com.soltalin.palmheart.model;

/**
 * 商家；经纬度是字符串，distance 单位为米。
 */
public class Merchant {
    private String name;
    private String address;
    private String cover;
    private String phone;
    /**
     * For example, 1500 means 1.5 km.
     */
    private int distance;
    private String latitude;
    private String longitude;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getCover() {
        return cover;
    }

    public String getPhone() {
        return phone;
    }

    public int getDistance() {
        return distance;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
