/*
 * Callback for removing one marker with a given Context.
 */
package rs.nis.snnp.mobile.common.maps.listeners;

import android.content.Context;

import rs.nis.snnp.mobile.common.maps.MarkerDorveDex;

public interface RemoveMarkerListener {

     void removeMarker(Context context, MarkerDorveDex marker);
}
