/*
 * Tracks the device position with the platform location service and shares the latest longitude
 * and latitude through getters. start stops any earlier listener and seeds the position from the
 * newest last-known fix. It then registers for GPS and network updates on the main looper. Every
 * fix, seeded or live, goes through onFix, which stores the coordinates and posts a LocatiionSuc
 * event on EventBus.
 */
package com.soltalin.palmheart.manager;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Looper;

import com.soltalin.palmheart.model.LocatiionSuc;

import org.greenrobot.eventbus.EventBus;

/**
 * 定位：用系统的LocationManager取位置，记下经纬度，每次定位成功发LocatiionSuc
 */
public class LocationManager {

    //两次定位最小间隔（毫秒）和最小距离（米）
    private static final long MIN_TIME = 60 * 1000;
    /**
     * 60 * 1000 evaluates to 60000 ms, one minute.
     */
    private static final float MIN_DISTANCE = 100;

    private static LocationManager mInstance;

    /**
     * Both read 0.0 until the first fix.
     */
    private double mMyLon;
    private double mMyLat;
    private android.location.LocationManager mSystemManager;

    private LocationListener mListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            onFix(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public static synchronized LocationManager getInstance() {
        if (mInstance == null)
            mInstance = new LocationManager();
        return mInstance;
    }

    public double getMyLon() {
        return mMyLon;
    }

    public double getMyLat() {
        return mMyLat;
    }

    /**
     * 拿到定位权限后由主界面调用：先取最近一次位置，再在主线程监听GPS和网络定位
     */
    public void start(Context context) {
        if (mSystemManager != null) {
            // Removing the old listener first keeps repeated start calls from registering it
            // twice.
            mSystemManager.removeUpdates(mListener);
        }
        mSystemManager = (android.location.LocationManager) context.getApplicationContext()
                .getSystemService(Context.LOCATION_SERVICE);
        if (mSystemManager == null)
            return;
        String[] providers = new String[]{android.location.LocationManager.GPS_PROVIDER,
                android.location.LocationManager.NETWORK_PROVIDER};
        try {
            Location last = null;
            for (String provider : providers) {
                // Providers the device lacks are skipped before any call is made on them.
                if (!mSystemManager.getAllProviders().contains(provider))
                    continue;
                Location location = mSystemManager.getLastKnownLocation(provider);
                // The newer fix wins: a GPS fix from time 1000 loses to a network fix from time
                // 2000.
                if (location != null && (last == null || location.getTime() > last.getTime()))
                    last = location;
                mSystemManager.requestLocationUpdates(provider, MIN_TIME, MIN_DISTANCE, mListener, Looper.getMainLooper());
            }
            // The seeded fix is sent only after every present provider is registered.
            if (last != null)
                onFix(last);
        } catch (SecurityException e) {
            //没有定位权限
            e.printStackTrace();
        }
    }

    private void onFix(Location location) {
        mMyLon = location.getLongitude();
        mMyLat = location.getLatitude();
        EventBus.getDefault().post(new LocatiionSuc());
    }
}
