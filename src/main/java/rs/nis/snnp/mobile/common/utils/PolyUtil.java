package rs.nis.snnp.mobile.common.utils;

import java.util.List;

import rs.nis.snnp.mobile.common.data.map.direction.LatLngRadianData;

/**
 * Distance of a point from a path, on points already converted to radians.
 */
public class PolyUtil {

    private static final double EARTH_RADIUS = 6371009;

    /**
     * True when the point lies within toleranceEarth metres of the path. With closed the last point
     * is joined back to the first. Segments are great-circle arcs when geodesic, otherwise rhumb
     * lines. An empty path gives false.
     */
    public static boolean isLocationOnEdgeOrPath(LatLngRadianData point, List<LatLngRadianData> path,
                                                 boolean closed, boolean geodesic, double toleranceEarth) {
        int size = path.size();
        if (size == 0) {
            return false;
        }
        double tolerance = toleranceEarth / EARTH_RADIUS;
        double lat3 = point.getLatitudeRad();
        double lng3 = point.getLongitudeRad();
        LatLngRadianData previous = path.get(closed ? size - 1 : 0);
        double lat1 = previous.getLatitudeRad();
        double lng1 = previous.getLongitudeRad();
        for (LatLngRadianData next : path) {
            double lat2 = next.getLatitudeRad();
            double lng2 = next.getLongitudeRad();
            double distance = geodesic
                    ? distanceToGreatCircleSegment(lat1, lng1, lat2, lng2, lat3, lng3)
                    : distanceToRhumbSegment(lat1, lng1, lat2, lng2, lat3, lng3);
            if (distance <= tolerance) {
                return true;
            }
            lat1 = lat2;
            lng1 = lng2;
        }
        return false;
    }

    /**
     * Angular distance between two points (haversine formula).
     */
    private static double angularDistance(double lat1, double lng1, double lat2, double lng2) {
        double sinLat = Math.sin((lat2 - lat1) / 2);
        double sinLng = Math.sin((lng2 - lng1) / 2);
        double h = sinLat * sinLat + Math.cos(lat1) * Math.cos(lat2) * sinLng * sinLng;
        return 2 * Math.asin(Math.sqrt(Math.min(1, h)));
    }

    private static double initialBearing(double lat1, double lng1, double lat2, double lng2) {
        double dLng = lng2 - lng1;
        return Math.atan2(Math.sin(dLng) * Math.cos(lat2),
                Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLng));
    }

    /**
     * Angular distance from point 3 to the great-circle arc from point 1 to point 2: the
     * cross-track distance when the foot of the perpendicular falls on the arc, otherwise the
     * distance to the nearer end.
     */
    private static double distanceToGreatCircleSegment(double lat1, double lng1, double lat2, double lng2,
                                                       double lat3, double lng3) {
        double d13 = angularDistance(lat1, lng1, lat3, lng3);
        double d12 = angularDistance(lat1, lng1, lat2, lng2);
        if (d12 == 0) {
            return d13;
        }
        double bearingDifference = initialBearing(lat1, lng1, lat3, lng3) - initialBearing(lat1, lng1, lat2, lng2);
        if (Math.cos(bearingDifference) < 0) {
            return d13;
        }
        double crossTrack = Math.asin(Math.sin(d13) * Math.sin(bearingDifference));
        double alongTrack = Math.acos(Math.max(-1, Math.min(1, Math.cos(d13) / Math.cos(crossTrack))));
        if (alongTrack > d12) {
            return angularDistance(lat2, lng2, lat3, lng3);
        }
        return Math.abs(crossTrack);
    }

    /**
     * Angular distance from point 3 to the rhumb line from point 1 to point 2. In Mercator
     * coordinates the rhumb line is straight, so the nearest point is found there and then measured
     * on the sphere. Point 3 is also tried one turn east and west, for paths across the
     * antimeridian.
     */
    private static double distanceToRhumbSegment(double lat1, double lng1, double lat2, double lng2,
                                                 double lat3, double lng3) {
        double y1 = mercator(lat1);
        double dy = mercator(lat2) - y1;
        double y3 = mercator(lat3);
        double x2 = wrapLongitude(lng2 - lng1);
        double x3Base = wrapLongitude(lng3 - lng1);
        double length2 = x2 * x2 + dy * dy;
        double best = Double.MAX_VALUE;
        for (double x3 : new double[]{x3Base, x3Base + 2 * Math.PI, x3Base - 2 * Math.PI}) {
            double t = length2 <= 0 ? 0 : Math.max(0, Math.min(1, (x3 * x2 + (y3 - y1) * dy) / length2));
            double latClosest = inverseMercator(y1 + t * dy);
            best = Math.min(best, angularDistance(lat3, x3, latClosest, t * x2));
        }
        return best;
    }

    private static double mercator(double lat) {
        return Math.log(Math.tan(lat / 2 + Math.PI / 4));
    }

    private static double inverseMercator(double y) {
        return 2 * Math.atan(Math.exp(y)) - Math.PI / 2;
    }

    /**
     * Brings a longitude difference into [-PI, PI).
     */
    private static double wrapLongitude(double lng) {
        double turn = 2 * Math.PI;
        return ((lng + Math.PI) % turn + turn) % turn - Math.PI;
    }
}
