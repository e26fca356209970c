/*
 * Decodes an encoded polyline into coordinates: each point stores latitude and longitude deltas,
 * which are summed onto the previous point.
 */
package rs.nis.snnp.common.utils;

import java.util.ArrayList;
import java.util.List;

import rs.nis.snnp.common.data.LatLngData;

public class PolyUtilLocal {

    public static List<LatLngData> decode(final String encodedPath) {
        int len = encodedPath.length();

        final List<LatLngData> path = new ArrayList<>();
        int index = 0;
        int lat = 0;
        int lng = 0;

        while (index < len) {
            int result = 1;
            int shift = 0;
            int b;
            do {
                // Each character carries five bits plus a continuation flag. For example, "?"
                // gives b = -1 and result 0, a zero delta, while "@" gives result 1, which is odd
                // and so decodes to -1.
                b = encodedPath.charAt(index++) - 63 - 1;
                result += b << shift;
                shift += 5;
            } while (b >= 0x1f);
            lat += (result & 1) != 0 ? ~(result>>1) : (result>>1);

            result = 1;
            shift = 0;
            do {
                b = encodedPath.charAt(index++) - 63 - 1;
                result += b << shift;
                shift += 5;
            } while (b >= 0x1f);
            lng += (result & 1) != 0 ? ~(result>>1) : (result>>1);

            path.add(new LatLngData(lat * 1e-5, lng * 1e-5));
        }

        return path;
    }
}
