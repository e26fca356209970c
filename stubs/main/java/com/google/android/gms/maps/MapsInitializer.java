// Stand-in for the Google Maps SDK (it draws only through Google Play services): there is no renderer to load.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    private MapsInitializer() {
    }

    public static void initialize(Context context) {
    }
}
