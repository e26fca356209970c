// Stand-in for the Google Maps SDK (it draws only through Google Play services): the map's options, none of which
// the app sets.
package com.google.android.gms.maps;

public final class GoogleMapOptions {
}
