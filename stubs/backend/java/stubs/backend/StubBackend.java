// Stand-in for the app's REST backend and Google's web APIs, which can't be had here: the JDK's HTTP
// server on a free loopback port, routing every path of MembersApi, PublicApi, SnnpWebApiFactory and
// GoogleMapsApi (payment-card paths aside) to BackendState and GoogleMaps. On the test class path only;
// README.md ("Stand-in backend") says how to start it.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

/**
 * Runs an HTTP server on the loopback address that answers the app's REST calls from BackendState
 * and Google's paths from GoogleMaps. handle() records every path, draws a PNG for /images/ paths,
 * and passes paths under /api/rest/ to rest(). rest() parses the body, answers 503 for routes
 * listed as unavailable, then looks the route up among the public routes. Failing that, it tries
 * the member routes, first exactly and then with the last segment as a wildcard. Member routes
 * need an Authorization token that resolves to a member. Image paths in REST replies are rewritten
 * into URLs of this server. start() must run before pointAppHere(), and pointAppHere() before the
 * app creates its clients.
 */
public final class StubBackend {
    /** The app's settings: system properties read where its Retrofit clients are created. */
    public static final String BACKEND_URL_PROPERTY = "snnp.backend.url";
    public static final String GOOGLE_MAPS_URL_PROPERTY = "snnp.google.maps.url";
    public static final String GOOGLE_ROADS_URL_PROPERTY = "snnp.google.roads.url";
    /** The seed file; stubs/backend/seed.json under the working directory unless set. */
    public static final String SEED_PROPERTY = "stubs.backend.seed";

    private static final String REST_PREFIX = "/api/rest/";

    /** An HTTP status with its JSON body. */
    public record Reply(int status, JsonElement body) {
    }

    /** One REST call: the JSON body, the query, and for member paths the token's member. */
    private record Call(JsonObject body, Map<String, String> query, BackendState.Member member, String accessToken) {
    }

    /** REST routes (as in addRoutes) that answer 503, as the real server does while the service behind one is down. */
    public final Set<String> unavailableRoutes = ConcurrentHashMap.newKeySet();
    /** The paths called so far, in order, REST routes as in addRoutes (for a run to see what the app asked for). */
    public final List<String> calledRoutes = new CopyOnWriteArrayList<>();
    private final Map<String, Function<Call, Object>> publicRoutes = new HashMap<>();
    private final Map<String, Function<Call, Object>> memberRoutes = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final BackendState state;
    private final GoogleMaps google;
    private final HttpServer server;
    private final ExecutorService executor;
    private final String rootUrl;

    private StubBackend(BackendState state, int port) throws IOException {
        this.state = state;
        this.google = new GoogleMaps(state.places());
        InetAddress loopback = InetAddress.getLoopbackAddress();
        server = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        executor = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "stand-in-backend");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        String host = loopback instanceof Inet6Address ? "[" + loopback.getHostAddress() + "]" : loopback.getHostAddress();
        rootUrl = "http://" + host + ":" + server.getAddress().getPort() + "/";
        addRoutes();
    }

    /** Starts on a free loopback port with the seed file's data. */
    public static StubBackend start() throws IOException {
        return start(0);
    }

    /** Starts on the given loopback port (0: a free one) with the seed file's data. */
    public static StubBackend start(int port) throws IOException {
        Path seed = Path.of(System.getProperty(SEED_PROPERTY, "stubs/backend/seed.json"));
        StubBackend backend = new StubBackend(new BackendState(seed), port);
        backend.server.start();
        return backend;
    }

    /** The REST base URL, as MembersApi, PublicApi and SnnpWebApiFactory take it (ends with a slash). */
    public String baseUrl() {
        return rootUrl + REST_PREFIX.substring(1);
    }

    /** The base URL of the Google paths (maps/api/... and v1/snapToRoads). */
    public String googleUrl() {
        return rootUrl;
    }

    public BackendState state() {
        return state;
    }

    /** Sets the app's settings to this backend. */
    public void pointAppHere() {
        System.setProperty(BACKEND_URL_PROPERTY, baseUrl());
        System.setProperty(GOOGLE_MAPS_URL_PROPERTY, googleUrl());
        System.setProperty(GOOGLE_ROADS_URL_PROPERTY, googleUrl());
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        StubBackend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        Runtime.getRuntime().addShutdownHook(new Thread(backend::stop));
        System.out.println("Stand-in backend running (not the real backend). Point the app at it with:");
        System.out.println("  -D" + BACKEND_URL_PROPERTY + "=" + backend.baseUrl());
        System.out.println("  -D" + GOOGLE_MAPS_URL_PROPERTY + "=" + backend.googleUrl());
        System.out.println("  -D" + GOOGLE_ROADS_URL_PROPERTY + "=" + backend.googleUrl());
        System.out.println("SMS and e-mail codes are printed here and listed at " + backend.googleUrl() + "stub/messages");
        new CountDownLatch(1).await();
    }

    private void addRoutes() {
        // PublicApi
        publicRoutes.put("01.00/authentication/v2/startMobileActivation", c -> state.startMobileActivation(c.body()));
        publicRoutes.put("01.00/authentication/confirmMobileActivation", c -> state.confirmMobileActivation(c.body()));
        publicRoutes.put("01.00/authentication/refreshToken", c -> state.refreshToken(c.body()));
        publicRoutes.put("01.00/authentication/forgottenCard", c -> state.forgottenCard(c.body()));
        publicRoutes.put("01.00/authentication/virtualCard/validateData", c -> state.virtualCardValidateData(c.body()));
        publicRoutes.put("01.00/authentication/virtualCard/fetchDisclaimer", c -> state.virtualCardFetchDisclaimer(c.body()));
        publicRoutes.put("01.00/authentication/virtualCard/activateCard", c -> state.virtualCardActivateCard(c.body()));

        // MembersApi; the payment-card paths are left out (unreachable in this variant)
        memberRoutes.put("01.00/members/forgetUserData", c -> state.forgetUserData(c.member()));
        memberRoutes.put("01.00/members/updateUserData", c -> state.updateUserData(c.member(), c.body()));
        memberRoutes.put("01.00/members/setInvoiceByEmail", c -> state.setInvoiceByEmail(c.member(), c.body()));
        memberRoutes.put("01.00/members/userCoupons", c -> state.userCoupons(c.member()));
        memberRoutes.put("01.00/members/userVouchers", c -> state.userVouchers(c.member()));
        memberRoutes.put("01.00/members/userPromotions", c -> state.userPromotions());
        memberRoutes.put("01.00/members/petrolStationsFullData", c -> state.petrolStationsFullData());
        memberRoutes.put("01.00/members/fetchDisclaimer", c -> state.fetchDisclaimer());
        memberRoutes.put("01.00/members/acceptDisclaimer", c -> state.acceptDisclaimer(c.member(), c.body()));
        memberRoutes.put("01.00/members/virtualcard/generateQrCode", c -> state.generateQrCode(c.member(), c.body()));
        memberRoutes.put("01.00/members/virtualcard/vcTransaction", c -> state.vcTransaction(c.member()));
        memberRoutes.put("01.00/members/userNotifications", c -> state.userNotifications(c.member(), c.body()));
        memberRoutes.put("01.00/members/fetchProductsForFilter", c -> state.fetchProductsForFilter());
        memberRoutes.put("01.00/members/saveFirebaseTokenLog", c -> state.saveFirebaseTokenLog(c.member(), c.body()));
        memberRoutes.put("01.00/members/saveNotification", c -> state.saveNotification(c.member(), c.body()));
        memberRoutes.put("01.00/members/validFirebaseToken", c -> state.validFirebaseToken(c.member(), c.body()));
        memberRoutes.put("01.00/members/loyaltyTransactions", c -> state.loyaltyTransactions(c.member(), c.body()));
        memberRoutes.put("01.00/members/saveEvents", c -> state.saveEvents(c.member(), c.body()));
        memberRoutes.put("01.00/members/promoSubscribe", c -> state.promoSubscribe(c.member(), c.body()));
        memberRoutes.put("01.00/members/personalOfferSubscribe", c -> state.personalOfferSubscribe(c.member(), c.body()));
        memberRoutes.put("01.00/members/readNotification", c -> state.readNotification(c.member(), c.body()));
        memberRoutes.put("01.00/members/userMobileVersion", c -> state.userMobileVersion(c.member(), c.body()));
        memberRoutes.put("01.00/members/userSubscriptionData", c -> state.userSubscriptionData(c.member()));
        memberRoutes.put("01.00/members/personalizeUser", c -> state.personalizeUser(c.member(), c.body()));
        memberRoutes.put("01.00/members/initHomePage", c -> state.initHomePage(c.member()));
        memberRoutes.put("01.00/members/logout", c -> state.logout(c.member(), c.accessToken()));
        memberRoutes.put("01.00/members/saveTransactionReview", c -> state.saveTransactionReview(c.member(), c.body()));
        memberRoutes.put("01.00/members/lastTransactionForReview", c -> state.lastTransactionForReview(c.member()));

        // SnnpWebApiFactory (its last path segment is the app's system id hash)
        memberRoutes.put("01.00/members/email/changeReceiveInvoiceByEmail/*", c -> state.changeReceiveInvoiceByEmail(c.member(), c.body()));
        memberRoutes.put("01.00/members/email/changeReceiveInvoiceByEmailCode", c -> state.changeReceiveInvoiceByEmailCode(c.member(), c.body()));
        memberRoutes.put("01.00/members/email/verificationEmailCode", c -> state.verificationEmailCode(c.member(), c.body()));
        memberRoutes.put("01.00/members/email/resendEmailCode", c -> state.resendEmailCode(c.member(), c.query().get("type"), c.query().get("email")));
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            calledRoutes.add(path.startsWith(REST_PREFIX) ? path.substring(REST_PREFIX.length()) : path);
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            if (path.startsWith("/images/")) {
                sendImage(exchange, path);
                return;
            }
            Reply reply;
            if (path.startsWith(REST_PREFIX)) {
                reply = rest(exchange, path.substring(REST_PREFIX.length()), query);
            } else {
                reply = switch (path) {
                    // The API key that Google's services require is never read on these paths, so
                    // requests without one are answered, whereas Google refuses them.
                    case "/maps/api/directions/json" -> new Reply(200, google.directions(query.get("origin"), query.get("destination")));
                    case "/maps/api/place/autocomplete/json" -> new Reply(200, google.autocomplete(query.get("input")));
                    case "/maps/api/place/details/json" -> new Reply(200, google.placeDetails(query.get("placeid")));
                    case "/v1/snapToRoads" -> snapToRoads(query);
                    case "/stub/messages" -> new Reply(200, gson.toJsonTree(state.messages()));
                    default -> new Reply(404, BackendState.fail("NOT_FOUND", "No such path: " + path));
                };
            }
            sendJson(exchange, reply);
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(exchange, new Reply(500, BackendState.fail("STUB_500", e.toString())));
        } finally {
            exchange.close();
        }
    }

    private Reply rest(HttpExchange exchange, String route, Map<String, String> query) throws IOException {
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject body;
        try {
            body = text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        } catch (JsonParseException | IllegalStateException e) {
            return new Reply(400, BackendState.fail("BAD_REQUEST", "The body is not a JSON object"));
        }
        if (unavailableRoutes.contains(route)) {
            return new Reply(503, BackendState.fail("STUB_503", "Service unavailable: " + route));
        }
        Function<Call, Object> handler = publicRoutes.get(route);
        if (handler != null) {
            return reply(handler.apply(new Call(body, query, null, null)));
        }
        handler = memberRoutes.get(route);
        if (handler == null && route.contains("/")) {
            handler = memberRoutes.get(route.substring(0, route.lastIndexOf('/')) + "/*");
        }
        if (handler == null) {
            return new Reply(404, BackendState.fail("NOT_FOUND", "No such path: " + route));
        }
        // AuthorizationInterceptor sends the raw access token
        String accessToken = exchange.getRequestHeaders().getFirst("Authorization");
        BackendState.Member member = state.memberByAccessToken(accessToken);
        if (member == null) {
            return new Reply(401, BackendState.fail("AUTH01001", "Unknown or expired access token"));
        }
        return reply(handler.apply(new Call(body, query, member, accessToken)));
    }

    private Reply reply(Object result) {
        Reply reply = result instanceof Reply r ? r : new Reply(200, (JsonElement) result);
        return new Reply(reply.status(), withImageUrls(reply.body()));
    }

    private Reply snapToRoads(Map<String, String> query) {
        JsonObject snapped = google.snapToRoads(query.get("path"), "true".equals(query.get("interpolate")));
        if (snapped != null) {
            return new Reply(200, snapped);
        }
        JsonObject error = new JsonObject();
        error.addProperty("code", 400);
        error.addProperty("message", "Invalid path: " + query.get("path"));
        error.addProperty("status", "INVALID_ARGUMENT");
        JsonObject reply = new JsonObject();
        reply.add("error", error);
        return new Reply(400, reply);
    }

    /** Seed image paths ("/images/...") become URLs of this server, which draws them. */
    private JsonElement withImageUrls(JsonElement element) {
        if (element.isJsonObject()) {
            JsonObject copy = new JsonObject();
            element.getAsJsonObject().entrySet().forEach(e -> copy.add(e.getKey(), withImageUrls(e.getValue())));
            return copy;
        }
        if (element.isJsonArray()) {
            JsonArray copy = new JsonArray();
            element.getAsJsonArray().forEach(e -> copy.add(withImageUrls(e)));
            return copy;
        }
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString() && element.getAsString().startsWith("/images/")) {
            return new JsonPrimitive(rootUrl + element.getAsString().substring(1));
        }
        return element;
    }

    /** A 64x64 PNG in a colour taken from the path. */
    private static void sendImage(HttpExchange exchange, String path) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int colour = path.hashCode() & 0xffffff;
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, (x / 16 + y / 16) % 2 == 0 ? colour : 0xffffff);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        send(exchange, 200, png.toByteArray());
    }

    private void sendJson(HttpExchange exchange, Reply reply) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, reply.status(), gson.toJson(reply.body()).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                String name = equals < 0 ? pair : pair.substring(0, equals);
                String value = equals < 0 ? "" : pair.substring(equals + 1);
                query.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return query;
    }
}
