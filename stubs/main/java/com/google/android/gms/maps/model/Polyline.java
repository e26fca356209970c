// Stand-in for the Google Maps SDK's Polyline (the SDK draws only through Google Play services): a line kept in its
// map's list until removed.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class Polyline {
    private final Collection<Polyline> mapPolylines;
    private final List<LatLng> points;
    private final float width;
    private final int color;

    /** Made by the map, with the map's polyline list. */
    public Polyline(Collection<Polyline> mapPolylines, PolylineOptions options) {
        this.mapPolylines = mapPolylines;
        this.points = new ArrayList<>(options.points);
        this.width = options.width;
        this.color = options.color;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public float getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }

    public void remove() {
        mapPolylines.remove(this);
    }
}
