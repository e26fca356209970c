// Stand-in for the Google Maps SDK (it draws only through Google Play services): the camera moves the app makes.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Needs no setup, unlike the Maps SDK, whose factory throws until the map or MapsInitializer
 * initializes it.
 */
public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate((map, from) -> new CameraPosition(latLng, from.zoom));
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate((map, from) -> new CameraPosition(latLng, zoom));
    }

    public static CameraUpdate zoomBy(float amount) {
        return new CameraUpdate((map, from) -> new CameraPosition(from.target, from.zoom + amount));
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((map, from) -> new CameraPosition(bounds.getCenter(), map.zoomToFit(bounds, padding)));
    }
}
