// Stand-in for Google's web APIs that GoogleMapsApi calls (directions, place autocomplete, place details,
// snapToRoads): answers computed from the request and the seed's place list, with the JSON names of the
// app's classes in rs.nis.snnp.mobile.common.data.map.direction and api.response.map.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Builds replies shaped like Google's directions, place autocomplete, place details and
 * snapToRoads answers, working only from the request's coordinates and the seed's place list.
 * Directions cut the straight line into equal steps of at most 2 km and time them at 50 km/h. An
 * endpoint takes the description of the first place within 1 km of it, otherwise its own
 * coordinates. Autocomplete matches text after lower-casing and stripping diacritics. snapToRoads
 * gives the input points back unchanged. Unlike Google, nothing follows real roads and no API key
 * is checked.
 */
final class GoogleMaps {
    /** Straight legs are cut into steps of at most this length. */
    private static final double STEP_MAX_METERS = 2000;
    /** Driving speed the durations are computed with: 50 km/h. */
    private static final double METERS_PER_SECOND = 50 / 3.6;
    /** snapToRoads with interpolate=true adds a point every this many meters. */
    private static final double INTERPOLATE_METERS = 100;
    private static final double EARTH_RADIUS_METERS = 6371000;

    private final List<BackendState.Place> places;

    GoogleMaps(List<BackendState.Place> places) {
        this.places = places;
    }

    /** Directions between two "lat,lng" points: one leg along the straight line, in steps. */
    JsonObject directions(String origin, String destination) {
        double[] from = parseLatLng(origin);
        double[] to = parseLatLng(destination);
        JsonObject reply = new JsonObject();
        reply.add("routes", new JsonArray());
        // An origin or destination that is not a "lat,lng" pair gives NOT_FOUND here. Google's
        // Directions API also accepts addresses and place names and geocodes them.
        if (from == null || to == null) {
            reply.addProperty("status", "NOT_FOUND");
            return reply;
        }
        int stepCount = Math.max(1, (int) Math.ceil(distanceMeters(from, to) / STEP_MAX_METERS));
        List<double[]> points = new ArrayList<>();
        for (int i = 0; i <= stepCount; i++) {
            points.add(between(from, to, (double) i / stepCount));
        }

        JsonArray steps = new JsonArray();
        long legMeters = 0;
        long legSeconds = 0;
        for (int i = 0; i < stepCount; i++) {
            double[] a = points.get(i);
            double[] b = points.get(i + 1);
            long meters = Math.round(distanceMeters(a, b));
            long seconds = Math.round(meters / METERS_PER_SECOND);
            legMeters += meters;
            legSeconds += seconds;
            JsonObject step = new JsonObject();
            step.addProperty("travel_mode", "DRIVING");
            // Google's Directions API names these location fields lat and lng. This stub writes
            // latitude and longitude instead.
            step.add("start_location", latLngLong(a));
            step.add("end_location", latLngLong(b));
            JsonObject polyline = new JsonObject();
            polyline.addProperty("points", encodePolyline(List.of(a, b)));
            step.add("polyline", polyline);
            step.add("duration", duration(seconds));
            step.addProperty("html_instructions", "Head <b>" + compassDirection(a, b) + "</b>");
            step.add("distance", distance(meters));
            steps.add(step);
        }

        JsonObject leg = new JsonObject();
        leg.add("distance", distance(legMeters));
        leg.add("duration", duration(legSeconds));
        leg.addProperty("start_address", addressNear(from));
        leg.add("start_location", latLngLong(from));
        leg.addProperty("end_address", addressNear(to));
        leg.add("end_location", latLngLong(to));
        leg.add("steps", steps);
        JsonArray legs = new JsonArray();
        legs.add(leg);

        JsonObject bounds = new JsonObject();
        bounds.add("southwest", latLngShort(new double[]{Math.min(from[0], to[0]), Math.min(from[1], to[1])}));
        bounds.add("northeast", latLngShort(new double[]{Math.max(from[0], to[0]), Math.max(from[1], to[1])}));
        JsonObject overview = new JsonObject();
        overview.addProperty("points", encodePolyline(points));

        JsonObject route = new JsonObject();
        route.add("bounds", bounds);
        route.addProperty("copyrights", "Stand-in map data");
        route.add("legs", legs);
        route.add("overview_polyline", overview);
        route.addProperty("summary", addressNear(from) + " - " + addressNear(to));
        reply.getAsJsonArray("routes").add(route);
        reply.addProperty("status", "OK");
        return reply;
    }

    /** Places whose name or address contains the input, ignoring case and diacritics. */
    JsonObject autocomplete(String input) {
        String query = searchForm(input == null ? "" : input.trim());
        JsonArray predictions = new JsonArray();
        for (BackendState.Place place : places) {
            if (!query.isEmpty() && searchForm(place.name + " " + place.address).contains(query)) {
                JsonObject prediction = new JsonObject();
                prediction.addProperty("description", description(place));
                prediction.addProperty("place_id", place.placeId);
                predictions.add(prediction);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("predictions", predictions);
        reply.addProperty("status", predictions.isEmpty() ? "ZERO_RESULTS" : "OK");
        return reply;
    }

    JsonObject placeDetails(String placeId) {
        JsonObject reply = new JsonObject();
        for (BackendState.Place place : places) {
            if (place.placeId.equals(placeId)) {
                JsonObject geometry = new JsonObject();
                geometry.add("location", latLngShort(new double[]{place.lat, place.lng}));
                JsonObject result = new JsonObject();
                result.addProperty("place_id", place.placeId);
                result.addProperty("name", place.name);
                result.addProperty("formatted_address", place.address);
                result.add("geometry", geometry);
                reply.add("result", result);
                reply.addProperty("status", "OK");
                return reply;
            }
        }
        reply.addProperty("status", "NOT_FOUND");
        return reply;
    }

    /**
     * The path's own segments are the roads here: its points come back in order with their index,
     * and with interpolate=true points every 100 m along each segment are added between them.
     * Null when the path does not parse.
     */
    JsonObject snapToRoads(String path, boolean interpolate) {
        List<double[]> input = new ArrayList<>();
        // Google's Roads API accepts at most 100 points in a path. No such limit is checked here.
        for (String part : (path == null ? "" : path).split("\\|")) {
            double[] point = parseLatLng(part);
            if (point == null) {
                return null;
            }
            input.add(point);
        }
        JsonArray snapped = new JsonArray();
        for (int i = 0; i < input.size(); i++) {
            if (interpolate && i > 0) {
                double[] a = input.get(i - 1);
                double[] b = input.get(i);
                int pieces = (int) Math.ceil(distanceMeters(a, b) / INTERPOLATE_METERS);
                for (int k = 1; k < pieces; k++) {
                    snapped.add(snappedPoint(between(a, b, (double) k / pieces), null));
                }
            }
            snapped.add(snappedPoint(input.get(i), i));
        }
        JsonObject reply = new JsonObject();
        reply.add("snappedPoints", snapped);
        return reply;
    }

    private static JsonObject snappedPoint(double[] point, Integer originalIndex) {
        JsonObject location = new JsonObject();
        location.addProperty("latitude", point[0]);
        location.addProperty("longitude", point[1]);
        JsonObject snapped = new JsonObject();
        snapped.add("location", location);
        if (originalIndex != null) {
            snapped.addProperty("originalIndex", originalIndex);
        }
        // Google gives snapped points the Place ID of a real road. Here the id is just the point's
        // own coordinates, rounded to five decimals, with a road- prefix.
        snapped.addProperty("placeId", String.format(Locale.ROOT, "road-%.5f,%.5f", point[0], point[1]));
        return snapped;
    }

    private String addressNear(double[] point) {
        for (BackendState.Place place : places) {
            if (distanceMeters(point, new double[]{place.lat, place.lng}) < 1000) {
                return description(place);
            }
        }
        return String.format(Locale.ROOT, "%.5f,%.5f", point[0], point[1]);
    }

    private static String description(BackendState.Place place) {
        return place.address.startsWith(place.name) ? place.address : place.name + ", " + place.address;
    }

    static double[] parseLatLng(String text) {
        if (text == null) {
            return null;
        }
        String[] parts = text.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static double distanceMeters(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]);
        double dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_METERS * Math.asin(Math.sqrt(h));
    }

    private static double[] between(double[] a, double[] b, double fraction) {
        return new double[]{a[0] + (b[0] - a[0]) * fraction, a[1] + (b[1] - a[1]) * fraction};
    }

    private static String compassDirection(double[] a, double[] b) {
        double dy = b[0] - a[0];
        double dx = (b[1] - a[1]) * Math.cos(Math.toRadians(a[0]));
        String[] names = {"east", "north-east", "north", "north-west", "west", "south-west", "south", "south-east"};
        int sector = (int) Math.round(Math.toDegrees(Math.atan2(dy, dx)) / 45);
        return names[(sector + 8) % 8];
    }

    /** Google's encoded polyline format: 1e-5 degree steps, deltas, zig-zag, 5-bit chunks + 63. */
    static String encodePolyline(List<double[]> points) {
        StringBuilder encoded = new StringBuilder();
        long lastLat = 0;
        long lastLng = 0;
        for (double[] point : points) {
            long lat = Math.round(point[0] * 1e5);
            long lng = Math.round(point[1] * 1e5);
            encodeValue(lat - lastLat, encoded);
            encodeValue(lng - lastLng, encoded);
            lastLat = lat;
            lastLng = lng;
        }
        return encoded.toString();
    }

    private static void encodeValue(long value, StringBuilder encoded) {
        long v = value < 0 ? ~(value << 1) : value << 1;
        while (v >= 0x20) {
            encoded.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        encoded.append((char) (v + 63));
    }

    private static JsonObject distance(long meters) {
        JsonObject distance = new JsonObject();
        distance.addProperty("text", meters < 1000 ? meters + " m" : String.format(Locale.ROOT, "%.1f km", meters / 1000.0));
        distance.addProperty("value", meters);
        return distance;
    }

    private static JsonObject duration(long seconds) {
        long minutes = Math.max(1, Math.round(seconds / 60.0));
        JsonObject duration = new JsonObject();
        duration.addProperty("text", minutes < 60 ? minutes + " min" : minutes / 60 + " h " + minutes % 60 + " min");
        duration.addProperty("value", seconds);
        return duration;
    }

    /** Leg and step locations: the app reads them as LatLngData (latitude, longitude). */
    private static JsonObject latLngLong(double[] point) {
        JsonObject latLng = new JsonObject();
        latLng.addProperty("latitude", point[0]);
        latLng.addProperty("longitude", point[1]);
        return latLng;
    }

    /** Bounds and place geometry: the app reads them as LatLngShortData (lat, lng). */
    private static JsonObject latLngShort(double[] point) {
        JsonObject latLng = new JsonObject();
        latLng.addProperty("lat", point[0]);
        latLng.addProperty("lng", point[1]);
        return latLng;
    }

    static String searchForm(String text) {
        return Normalizer.normalize(text.toLowerCase(Locale.ROOT).replace("đ", "dj"), Normalizer.Form.NFD)
                .replaceAll("\\p{M}", "");
    }
}
