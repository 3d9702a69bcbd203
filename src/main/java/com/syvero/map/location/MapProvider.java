/*
 * Exposes a router endpoint that answers a promise with the device's last known longitude and
 * latitude, or rejects it when no position can be read.
 */
package com.syvero.map.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.solbeto.annotations.RouterModule;
import com.solbeto.annotations.RouterPath;
import com.solbeto.router.interfaces.IRouter;
import com.solbeto.router.operators.VPromise;
import com.syvero.map.location.beans.GpsBean;

/**
 * Registers the class with the router under scheme "toon" and host "mapProvider"; the method below
 * adds the path.
 */
@RouterModule(host = "mapProvider", scheme = "toon")
public class MapProvider implements IRouter {

    /** Answers the device's last known position, from GPS or else the network. */
    @RouterPath("/getLocationGPS")
    public void getLocationGPS(Context activity, VPromise promise) {
        // The location service is read through the Context the router passes in.
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        try {
            // GPS is tried first; a null result falls back to the network provider's cached
            // position.
            Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            // With neither provider holding a position, the thrown exception goes to the same
            // catch and rejects the promise.
            if (location == null) throw new IllegalStateException("no location");
            // GpsBean takes longitude first, then latitude.
            promise.resolve(new GpsBean(location.getLongitude(), location.getLatitude()));
        } catch (RuntimeException e) {
            promise.reject(e);
        }
    }
}
