// Stand-in for the Google Maps SDK (it draws only through Google Play services): called with the map once it is ready.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
