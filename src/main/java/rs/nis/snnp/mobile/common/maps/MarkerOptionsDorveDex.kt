/*
 * Mutable options for building a map marker: position, title, tag and an icon given as a resource
 * id, a bitmap or both, all optional.
 */
package rs.nis.snnp.mobile.common.maps

import android.graphics.Bitmap
import rs.nis.snnp.common.data.LatLngData

class MarkerOptionsDorveDex(var position: LatLngData? = null, var title: String? = null, var markerTag: String? = null, var iconResourceId: Int? = null, var iconBitmap: Bitmap? = null)
