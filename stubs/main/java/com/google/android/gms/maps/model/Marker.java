// Stand-in for the Google Maps SDK's Marker (the SDK draws only through Google Play services): a marker kept in its
// map's list until removed.
package com.google.android.gms.maps.model;

import java.util.Collection;

public final class Marker {
    private final Collection<Marker> mapMarkers;
    private final LatLng position;
    private final String title;
    private final BitmapDescriptor icon;
    private boolean visible = true;

    /** Made by the map, with the map's marker list. */
    public Marker(Collection<Marker> mapMarkers, MarkerOptions options) {
        this.mapMarkers = mapMarkers;
        this.position = options.position;
        this.title = options.title;
        this.icon = options.icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    /** The drawable resource of the marker's icon; 0 for a bitmap icon or none (for a run). */
    public int getIconResourceId() {
        return icon == null ? 0 : icon.resourceId;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void remove() {
        mapMarkers.remove(this);
    }
}
