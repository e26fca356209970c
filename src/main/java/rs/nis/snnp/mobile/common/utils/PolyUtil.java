/*
 * Converts a point and a path given in radians back to LatLng values in degrees and asks
 * android-maps-utils whether the point lies near the polygon's edge or along the polyline.
 */
package rs.nis.snnp.mobile.common.utils;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import rs.nis.snnp.mobile.common.data.map.direction.LatLngRadianData;

/**
 * Distance of a point from a path, on points already converted to radians: hands on to android-maps-utils.
 */
public class PolyUtil {

    /**
     * True when the point lies within toleranceEarth metres of the path; with closed the last point is joined back
     * to the first.
     */
    public static boolean isLocationOnEdgeOrPath(LatLngRadianData point, List<LatLngRadianData> path,
                                                 boolean closed, boolean geodesic, double toleranceEarth) {
        // A new list in degrees is built on each call, and the input path is left unchanged.
        List<LatLng> pathDegrees = new ArrayList<>(path.size());
        for (LatLngRadianData next : path) {
            pathDegrees.add(toDegrees(next));
        }
        // geodesic makes the library treat each segment as a great-circle arc rather than a rhumb
        // line.
        return closed
                ? com.google.maps.android.PolyUtil.isLocationOnEdge(toDegrees(point), pathDegrees, geodesic, toleranceEarth)
                : com.google.maps.android.PolyUtil.isLocationOnPath(toDegrees(point), pathDegrees, geodesic, toleranceEarth);
    }

    private static LatLng toDegrees(LatLngRadianData point) {
        // Math.toDegrees reverses the radian conversion; for example π/2 radians becomes 90
        // degrees.
        return new LatLng(Math.toDegrees(point.getLatitudeRad()), Math.toDegrees(point.getLongitudeRad()));
    }
}
