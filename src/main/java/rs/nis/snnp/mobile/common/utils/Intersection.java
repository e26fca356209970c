/*
 * Tests whether two line segments given in latitude and longitude cross, treating longitude as x
 * and latitude as y on a flat plane.
 */
package rs.nis.snnp.mobile.common.utils;

import rs.nis.snnp.common.data.LatLngData;
import rs.nis.snnp.common.data.LatLngShortData;
import rs.nis.snnp.mobile.common.data.map.direction.LineData;

public class Intersection {

    // Parametric segment intersection using 2D cross products; parallel segments never intersect
    public static boolean doLineSegmentsIntersect(LineData s1, LineData s2){
        // r and s are the direction vectors of the two segments, each computed as end minus start.
        LatLngData r = subtractPoints(s1.getP2(), s1.getP1());
        LatLngData s = subtractPoints(s2.getP2(), s2.getP1());

        double uNumerator = crossProduct(subtractPoints(s2.getP1(), s1.getP1()), r);
        double denominator = crossProduct(r, s);

        if (denominator == 0) {
            return false;
        }

        double u = uNumerator / denominator;
        double t = crossProduct(subtractPoints(s2.getP1(), s1.getP1()), s) / denominator;

        // t places the crossing on the first segment and u on the second. Both ends of the first
        // segment count, but the start of the second does not, so segments meeting only at s2's P1
        // are reported as not crossing.
        return (t >= 0) && (t <= 1) && (u > 0) && (u <= 1);
    }

    private static LatLngData subtractPoints(LatLngShortData p1, LatLngShortData p2){
        double x = p1.getLongitude() - p2.getLongitude();
        double y = p1.getLatitude() - p2.getLatitude();

        // LatLngData takes latitude first, so y is passed before x.
        return new LatLngData(y, x);
    }

    private static double crossProduct(LatLngData v1, LatLngData v2){
        // Computes x1*y2 - y1*x2, with longitude as x and latitude as y.
        return v1.getLongitude() * v2.getLatitude() - v1.getLatitude() * v2.getLongitude();
    }
}
