// Stand-in for Google Play services' location API (it needs Play services on a device): the accuracy a caller asks for.
package com.google.android.gms.location;

public final class Priority {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private Priority() {
    }
}
