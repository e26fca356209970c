// State of the stand-in backend (stubs/backend): members, sessions, activation and e-mail verification
// requests and the SMS/e-mail outbox, loaded from stubs/backend/seed.json and changed by the requests.
// Each public method serves one endpoint and returns its JSON body, named as the app's request and
// response classes name their fields (api/request, api/response).
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

public class BackendState {
    /** resendEmailCode's type values (ConfirmEmailVerifiedHelper), also the keys of a member's pending verifications. */
    static final String EMAIL_FOR_INVOICE = "00000";
    static final String EMAIL_FOR_PROFILE = "00";

    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final Pattern NAME = Pattern.compile("^[\\p{L} .'-]+$");
    private static final DateTimeFormatter TRANSACTION_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter REQUEST_DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter VIRTUAL_CARD_BIRTH_DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    private static final DateTimeFormatter PROFILE_DATE = DateTimeFormatter.ofPattern("dd.MM.yyyy");
    private static final DateTimeFormatter VOUCHER_DATE = DateTimeFormatter.ofPattern("dd.MM.yyyy.");

    /** One SMS or e-mail the backend "sent": printed and kept here for a run to read. */
    public static final class Message {
        public final String channel;
        public final String to;
        public final String text;
        /** The code or card number the message carries. */
        public final String code;

        Message(String channel, String to, String text, String code) {
            this.channel = channel;
            this.to = to;
            this.text = text;
            this.code = code;
        }
    }

    // Types read from seed.json (field names as there).
    static final class Levels {
        int periodDays;
        double goldFrom;
        double platinumFrom;
    }

    static final class Disclaimer {
        String disclaimerId;
        String disclaimerText;
    }

    static final class Station {
        String petrolStationId, petrolStationName, petrolStationCode, companyCodeId, petrolStationBrand;
        String petrolStationAddress, petrolStationTown;
        double latitude, longitude;
        List<String> services, productCodes;
        /** Monday to Sunday, "HH:mm-HH:mm" or "closed". */
        List<String> workingHours;
    }

    static final class Place {
        String placeId, name, address;
        double lat, lng;
    }

    static final class Transaction {
        int daysAgo;
        String time, stationId, product, unitOfMeasureCode, unitOfMeasureName;
        double quantity, amount, points, voucherAmount;
        boolean gasPump;
        long approvalCode;
        transient LocalDateTime date;
    }

    static final class Notification {
        String id, braroTroMessageId, title, text, imageUrl, url, urlText, navigationTabButton, navigationTabButtonText;
        boolean read;
        int daysAgo;
        transient long date;
    }

    static final class Member {
        String cardNumber, phoneNumber, firstName, lastName, email, gender, dateOfBirth, city, address;
        long loyaltyProfileUniqueId;
        boolean emailVerified, disclaimerAccepted, depersonalizeRequest, blocked;
        boolean promoSubscription, personalSubscription, invoiceOnEmail;
        List<Transaction> transactions = new ArrayList<>();
        List<Notification> notifications = new ArrayList<>();
        List<JsonObject> coupons = new ArrayList<>();
        List<JsonObject> vouchers = new ArrayList<>();
        transient String deviceId, pushRegistrationId;
        transient List<JsonObject> mobileVersions;
        transient Map<Long, JsonObject> reviews;
        transient Set<String> firebaseTokens;
        transient List<JsonElement> events;
        transient Map<String, EmailVerification> emailVerifications;
    }

    static final class Seed {
        Levels levels;
        long accessTokenLifetimeMs;
        int activationCodeTries;
        String virtualCardPrefix;
        long nextVirtualCardSequence;
        long nextLoyaltyProfileUniqueId;
        Disclaimer disclaimer;
        Map<String, String> virtualCardDisclaimers;
        List<JsonObject> reasonsForDissatisfaction;
        List<JsonObject> products;
        Map<String, String> services;
        List<String> dayNames;
        List<Station> stations;
        List<Place> places;
        List<JsonObject> promotions;
        List<Member> members;
    }

    static final class Session {
        final String cardNumber;
        final String accessToken = UUID.randomUUID().toString();
        final String refreshToken = UUID.randomUUID().toString();
        long expiresAtMillis;

        Session(String cardNumber, long expiresAtMillis) {
            this.cardNumber = cardNumber;
            this.expiresAtMillis = expiresAtMillis;
        }
    }

    /** A card activation (by card and phone, or a new virtual card) waiting for its SMS code. */
    static final class Activation {
        final String id = UUID.randomUUID().toString();
        String cardNumber;
        JsonObject userData;
        String phoneNumber;
        String code;
        int triesLeft;
        boolean unsetDepersonalizeRequest;
    }

    /** An e-mail address waiting for its code, for invoices by e-mail or for a profile change. */
    static final class EmailVerification {
        final String id = UUID.randomUUID().toString();
        String email;
        String code;
        int triesLeft;
        JsonObject profile;
    }

    private final Seed seed;
    private final Map<String, Member> membersByCard = new HashMap<>();
    private final Map<String, Session> sessionsByAccessToken = new HashMap<>();
    private final Map<String, Activation> activations = new HashMap<>();
    private final List<Message> outbox = new ArrayList<>();
    private final Random random = new Random();
    private long nextNotificationId = 1;
    /** Lifetime of new access tokens; the app reads expiresIn as milliseconds. */
    public volatile long accessTokenLifetimeMs;

    BackendState(Path seedFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(seedFile, StandardCharsets.UTF_8)) {
            seed = new Gson().fromJson(reader, Seed.class);
        }
        accessTokenLifetimeMs = seed.accessTokenLifetimeMs;
        LocalDate today = LocalDate.now();
        for (Member member : seed.members) {
            for (Transaction transaction : member.transactions) {
                transaction.date = today.minusDays(transaction.daysAgo).atTime(LocalTime.parse(transaction.time));
            }
            for (Notification notification : member.notifications) {
                notification.id = "N" + nextNotificationId++;
                notification.date = today.minusDays(notification.daysAgo).atTime(LocalTime.NOON)
                        .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
            }
            addMember(member);
        }
    }

    List<Place> places() {
        return seed.places;
    }

    // ---- for a run or a test: the outbox and the sessions ----

    public synchronized List<Message> messages() {
        return new ArrayList<>(outbox);
    }

    /** The code of the last SMS or e-mail sent to this phone number or address, or null. */
    public synchronized String lastCodeSentTo(String phoneOrEmail) {
        for (int i = outbox.size() - 1; i >= 0; i--) {
            Message message = outbox.get(i);
            if (sameAddress(message.to, phoneOrEmail)) {
                return message.code;
            }
        }
        return null;
    }

    /** Makes every access token issued so far expired, so the next member call gets 401. */
    public synchronized void expireAccessTokens() {
        for (Session session : sessionsByAccessToken.values()) {
            session.expiresAtMillis = 0;
        }
    }

    /** Ends every session, as the server does when it revokes them: access and refresh tokens become unknown. */
    public synchronized void endSessions() {
        sessionsByAccessToken.clear();
    }

    /** The member of a live access token, or null (unknown or expired token, or removed member). */
    synchronized Member memberByAccessToken(String accessToken) {
        Session session = accessToken == null ? null : sessionsByAccessToken.get(accessToken);
        if (session == null || session.expiresAtMillis <= now()) {
            return null;
        }
        return membersByCard.get(session.cardNumber);
    }

    // ---- public endpoints: 01.00/authentication/... ----

    public synchronized JsonObject startMobileActivation(JsonObject request) {
        Member member = membersByCard.get(digits(string(request, "cardNumber")));
        if (member == null) {
            return fail("AUTH03009", "Unknown card number");
        }
        if (!sameAddress(member.phoneNumber, string(request, "phoneNumber"))) {
            return fail("AUTH03001", "The phone number does not belong to the card");
        }
        boolean reactivate = bool(request, "reactivateProfile");
        if (member.depersonalizeRequest && !reactivate) {
            return fail("AUTH03013", "The card has a depersonalisation request");
        }
        Activation activation = new Activation();
        activation.cardNumber = member.cardNumber;
        activation.phoneNumber = member.phoneNumber;
        activation.unsetDepersonalizeRequest = member.depersonalizeRequest;
        sendActivationCode(activation);
        JsonObject reply = ok();
        reply.addProperty("activationRequestId", activation.id);
        reply.addProperty("phoneNumber", member.phoneNumber);
        reply.addProperty("cardNumber", member.cardNumber);
        reply.addProperty("unsetDepersonalizeRequest", activation.unsetDepersonalizeRequest);
        return reply;
    }

    public synchronized JsonObject confirmMobileActivation(JsonObject request) {
        Activation activation = activations.get(string(request, "activationRequestId"));
        if (activation == null || activation.cardNumber == null) {
            return fail("AUTH04001", "Unknown activation request");
        }
        if (!activation.code.equals(string(request, "activationCode"))) {
            if (--activation.triesLeft <= 0) {
                activations.remove(activation.id);
            }
            return fail("AUTH04002", "Wrong activation code");
        }
        activations.remove(activation.id);
        Member member = membersByCard.get(activation.cardNumber);
        if (member == null) {
            return fail("AUTH04001", "Unknown activation request");
        }
        if (activation.unsetDepersonalizeRequest) {
            member.depersonalizeRequest = false;
        }
        member.deviceId = string(request, "deviceId");
        JsonObject reply = ok();
        reply.add("accessTokenData", tokens(newSession(member)));
        return reply;
    }

    public synchronized JsonObject refreshToken(JsonObject request) {
        String refreshToken = string(request, "refreshToken");
        for (Iterator<Session> it = sessionsByAccessToken.values().iterator(); it.hasNext(); ) {
            Session session = it.next();
            if (session.refreshToken.equals(refreshToken)) {
                it.remove();
                Member member = membersByCard.get(session.cardNumber);
                if (member == null) {
                    break;
                }
                JsonObject reply = ok();
                reply.add("accessTokenData", tokens(newSession(member)));
                return reply;
            }
        }
        return fail("AUTH05001", "Unknown refresh token");
    }

    public synchronized JsonObject forgottenCard(JsonObject request) {
        String phone = string(request, "phoneNumber");
        List<Member> owners = new ArrayList<>();
        for (Member member : membersByCard.values()) {
            if (sameAddress(member.phoneNumber, phone)) {
                owners.add(member);
            }
        }
        if (owners.isEmpty()) {
            return fail("FC_06003", "No card for this phone number");
        }
        if (owners.size() > 1) {
            return fail("FC_06007", "More profiles have this phone number");
        }
        Member member = owners.get(0);
        if (member.blocked) {
            return fail("FC_06005", "The card is blocked");
        }
        if (member.depersonalizeRequest) {
            return fail("FC_06008", "The profile has a depersonalisation request");
        }
        send("sms", member.phoneNumber, "Your loyalty card number is " + member.cardNumber + ".", member.cardNumber);
        return ok();
    }

    public synchronized JsonObject virtualCardValidateData(JsonObject request) {
        JsonObject userData = request.has("userData") && request.get("userData").isJsonObject()
                ? request.getAsJsonObject("userData") : new JsonObject();
        JsonObject error = validateVirtualCardUser(userData);
        if (error != null) {
            return error;
        }
        if (!"1".equals(string(request, "disclaimer"))) {
            return fail("REG_VALIDATE_201", "The programme rules are not accepted");
        }
        Activation activation = new Activation();
        activation.userData = userData;
        activation.phoneNumber = "+" + digits(string(userData, "phoneNumber"));
        sendActivationCode(activation);
        JsonObject reply = ok();
        reply.addProperty("activationRequestId", activation.id);
        return reply;
    }

    public synchronized JsonObject virtualCardFetchDisclaimer(JsonObject request) {
        String country = string(request, "countryCode");
        String text = seed.virtualCardDisclaimers.get(country == null ? "" : country);
        JsonObject reply = ok();
        reply.addProperty("disclaimerText", text != null ? text : seed.virtualCardDisclaimers.get(""));
        return reply;
    }

    public synchronized JsonObject virtualCardActivateCard(JsonObject request) {
        JsonObject activationData = request.has("activationData") && request.get("activationData").isJsonObject()
                ? request.getAsJsonObject("activationData") : new JsonObject();
        Activation activation = activations.get(string(activationData, "activationRequestId"));
        if (activation == null || activation.userData == null) {
            return fail("REG_ACTIVATE_310", "Unknown or finished activation request");
        }
        if (!activation.code.equals(string(activationData, "activationCode"))) {
            activation.triesLeft--;
            if (activation.triesLeft <= 0) {
                activations.remove(activation.id);
                return fail("REG_ACTIVATE_309", "Wrong code, no tries left");
            }
            JsonObject reply = fail("REG_ACTIVATE_308", "Wrong code");
            JsonObject tokenData = new JsonObject();
            tokenData.addProperty("activateCodeTriesLeft", activation.triesLeft);
            reply.add("accessTokenData", tokenData);
            return reply;
        }
        activations.remove(activation.id);
        for (Member existing : membersByCard.values()) {
            if (sameAddress(existing.phoneNumber, activation.phoneNumber)) {
                return existing.depersonalizeRequest
                        ? fail("REG_ACTIVATE_313", "The profile of this phone number has a depersonalisation request")
                        : fail("REG_ACTIVATE_312", "A card already exists for this phone number");
            }
        }
        Member member = newVirtualCardMember(activation);
        member.deviceId = string(activationData, "deviceId");
        JsonObject tokenData = tokens(newSession(member));
        tokenData.addProperty("activateCodeTriesLeft", activation.triesLeft);
        tokenData.addProperty("cardNumber", member.cardNumber);
        JsonObject reply = ok();
        reply.add("accessTokenData", tokenData);
        return reply;
    }

    // ---- member endpoints: 01.00/members/..., the member is the access token's ----

    public synchronized JsonObject initHomePage(Member member) {
        double total = 0;
        double points = 0;
        LocalDateTime periodStart = LocalDateTime.now().minusDays(seed.levels.periodDays);
        for (Transaction transaction : member.transactions) {
            points += transaction.points;
            if (transaction.date.isAfter(periodStart)) {
                total += transaction.amount;
            }
        }
        JsonObject loyaltyCardData = new JsonObject();
        loyaltyCardData.addProperty("totalPurchaseAmount", round2(total));
        loyaltyCardData.addProperty("availablePoints", round2(points));
        loyaltyCardData.addProperty("level", total >= seed.levels.platinumFrom ? "PLATINUM" : total >= seed.levels.goldFrom ? "GOLD" : "SILVER");
        loyaltyCardData.addProperty("amountUntilGold", round2(Math.max(0, seed.levels.goldFrom - total)));
        loyaltyCardData.addProperty("amountUntilPlatinum", round2(Math.max(0, seed.levels.platinumFrom - total)));
        JsonObject disclaimerData = new JsonObject();
        disclaimerData.addProperty("accepted", member.disclaimerAccepted);
        JsonObject notificationData = new JsonObject();
        notificationData.addProperty("unread", member.notifications.stream().filter(n -> !n.read).count());

        JsonObject reply = ok();
        reply.add("customerData", customerData(member));
        reply.add("disclaimerData", disclaimerData);
        reply.add("loyaltyCardData", loyaltyCardData);
        reply.add("notificationData", notificationData);
        return reply;
    }

    /** Zero-based pages; totalResults is the number of pages, as LoyaltyCardTransactionsFragment reads it. */
    public synchronized JsonObject loyaltyTransactions(Member member, JsonObject request) {
        LocalDateTime from;
        LocalDateTime to;
        try {
            from = LocalDate.parse(string(request, "dateFrom"), REQUEST_DAY).atStartOfDay();
            to = LocalDate.parse(string(request, "dateTo"), REQUEST_DAY).atStartOfDay();
        } catch (RuntimeException e) {
            return fail("MMB040001", "dateFrom and dateTo must be yyyy-MM-dd");
        }
        List<Transaction> found = new ArrayList<>();
        for (Transaction transaction : member.transactions) {
            if (!transaction.date.isBefore(from) && transaction.date.isBefore(to)) {
                found.add(transaction);
            }
        }
        found.sort(Comparator.comparing((Transaction t) -> t.date).reversed());
        int pageSize = Math.max(1, integer(request, "pageSize", 10));
        int page = Math.max(0, integer(request, "page", 0));
        JsonArray data = new JsonArray();
        for (Transaction transaction : found.subList(Math.min(found.size(), page * pageSize), Math.min(found.size(), (page + 1) * pageSize))) {
            data.add(transactionJson(transaction));
        }
        JsonObject pagedData = new JsonObject();
        pagedData.add("data", data);
        pagedData.addProperty("page", page);
        pagedData.addProperty("pageSize", pageSize);
        pagedData.addProperty("totalResults", (found.size() + pageSize - 1) / pageSize);
        JsonObject reply = ok();
        reply.add("pagedData", pagedData);
        return reply;
    }

    /** The member's latest transaction while it has no review; no data after that. */
    public synchronized JsonObject lastTransactionForReview(Member member) {
        JsonObject reply = ok();
        Transaction last = member.transactions.stream().max(Comparator.comparing((Transaction t) -> t.date)).orElse(null);
        if (last != null && !member.reviews.containsKey(last.approvalCode)) {
            JsonObject data = new JsonObject();
            data.addProperty("loyaltyProfileUniqueId", member.loyaltyProfileUniqueId);
            data.addProperty("approvalCode", last.approvalCode);
            JsonArray reasons = new JsonArray();
            seed.reasonsForDissatisfaction.forEach(reasons::add);
            data.add("reasonForDissatisfactionList", reasons);
            reply.add("data", data);
        }
        return reply;
    }

    public synchronized JsonObject saveTransactionReview(Member member, JsonObject request) {
        Long approvalCode = longValue(request, "approvalCode");
        boolean ownTransaction = member.transactions.stream().anyMatch(t -> approvalCode != null && t.approvalCode == approvalCode);
        Long profileId = longValue(request, "loyaltyProfileUniqueId");
        if (!ownTransaction || profileId == null || profileId != member.loyaltyProfileUniqueId) {
            return fail("MMB120001", "Unknown transaction");
        }
        int rating = integer(request, "rating", 0);
        if (rating < 1 || rating > 3) {
            return fail("MMB120002", "Rating must be 1 to 3");
        }
        if (member.reviews.containsKey(approvalCode)) {
            return fail("MMB120003", "The transaction is already reviewed");
        }
        member.reviews.put(approvalCode, request);
        return ok();
    }

    /** The reviews the app saved for this card (saveTransactionReview), by approval code. */
    public synchronized Map<Long, JsonObject> reviews(String cardNumber) {
        Member member = membersByCard.get(digits(cardNumber));
        return member == null ? Collections.emptyMap() : new HashMap<>(member.reviews);
    }

    public synchronized JsonObject petrolStationsFullData() {
        JsonArray stations = new JsonArray();
        for (Station station : seed.stations) {
            JsonObject json = new JsonObject();
            json.addProperty("petrolStationId", station.petrolStationId);
            json.addProperty("petrolStationName", station.petrolStationName);
            json.addProperty("petrolStationCode", station.petrolStationCode);
            json.addProperty("companyCodeId", station.companyCodeId);
            json.addProperty("petrolStationBrand", station.petrolStationBrand);
            json.addProperty("petrolStationAddress", station.petrolStationAddress);
            json.addProperty("petrolStationTown", station.petrolStationTown);
            json.addProperty("latitude", station.latitude);
            json.addProperty("longitude", station.longitude);
            JsonArray services = new JsonArray();
            for (String code : station.services) {
                JsonObject service = new JsonObject();
                service.addProperty("additionalServiceCode", code);
                service.addProperty("additionalServiceName", seed.services.get(code));
                services.add(service);
            }
            json.add("additionalServices", services);
            JsonArray products = new JsonArray();
            for (String code : station.productCodes) {
                JsonObject product = new JsonObject();
                product.addProperty("companyCode", station.companyCodeId);
                product.addProperty("productCodeSap", code);
                product.addProperty("productId", productId(code));
                products.add(product);
            }
            json.add("productsForPetrolStation", products);
            JsonArray hours = new JsonArray();
            for (int day = 0; day < 7; day++) {
                String spec = station.workingHours.get(day);
                JsonObject dayHours = new JsonObject();
                // Monday first in the seed; Calendar.DAY_OF_WEEK codes (Sunday = 1) in the reply
                dayHours.addProperty("dayCode", day == 6 ? 1 : day + 2);
                dayHours.addProperty("dayName", seed.dayNames.get(day));
                boolean open = !"closed".equals(spec);
                if (open) {
                    String[] fromTo = spec.split("-");
                    dayHours.addProperty("openFrom", fromTo[0] + ":00");
                    dayHours.addProperty("closedAt", fromTo[1] + ":00");
                }
                dayHours.addProperty("operational", open);
                hours.add(dayHours);
            }
            json.add("workingHoursList", hours);
            stations.add(json);
        }
        JsonObject reply = ok();
        reply.add("sourceListPetrolStations", stations);
        return reply;
    }

    public synchronized JsonObject fetchProductsForFilter() {
        JsonArray products = new JsonArray();
        seed.products.forEach(products::add);
        JsonObject reply = ok();
        reply.add("productsForFilter", products);
        return reply;
    }

    public synchronized JsonObject userPromotions() {
        JsonArray promotions = new JsonArray();
        seed.promotions.forEach(promotions::add);
        JsonObject reply = ok();
        reply.add("promotionData", promotions);
        return reply;
    }

    public synchronized JsonObject userCoupons(Member member) {
        JsonArray coupons = new JsonArray();
        member.coupons.forEach(coupons::add);
        JsonObject reply = ok();
        reply.add("couponData", coupons);
        return reply;
    }

    public synchronized JsonObject userVouchers(Member member) {
        JsonArray vouchers = new JsonArray();
        for (JsonObject voucher : member.vouchers) {
            JsonObject json = voucher.deepCopy();
            json.remove("memberVoucherMinExpirationDaysAhead");
            json.remove("memberVoucherMaxExpirationDaysAhead");
            json.addProperty("memberVoucherMinExpirationDate", LocalDate.now().plusDays(voucher.get("memberVoucherMinExpirationDaysAhead").getAsInt()).format(VOUCHER_DATE));
            json.addProperty("memberVoucherMaxExpirationDate", LocalDate.now().plusDays(voucher.get("memberVoucherMaxExpirationDaysAhead").getAsInt()).format(VOUCHER_DATE));
            vouchers.add(json);
        }
        JsonObject reply = ok();
        reply.add("voucherData", vouchers);
        return reply;
    }

    /** One-based pages, newest first; totalResults is the number of notifications. */
    public synchronized JsonObject userNotifications(Member member, JsonObject request) {
        List<Notification> sorted = new ArrayList<>(member.notifications);
        sorted.sort(Comparator.comparingLong((Notification n) -> n.date).reversed());
        int pageSize = Math.max(1, integer(request, "pageSize", 10));
        int page = Math.max(1, integer(request, "page", 1));
        JsonArray data = new JsonArray();
        for (Notification notification : sorted.subList(Math.min(sorted.size(), (page - 1) * pageSize), Math.min(sorted.size(), page * pageSize))) {
            data.add(notificationJson(notification));
        }
        JsonObject pagedData = new JsonObject();
        pagedData.add("data", data);
        pagedData.addProperty("page", page);
        pagedData.addProperty("pageSize", pageSize);
        pagedData.addProperty("sortedBy", "date");
        pagedData.addProperty("sortedDirection", "DESC");
        pagedData.addProperty("totalResults", sorted.size());
        JsonObject reply = ok();
        reply.add("pagedData", pagedData);
        return reply;
    }

    /** Saves a received push message as the member's notification; the same message id is saved once. */
    public synchronized JsonObject saveNotification(Member member, JsonObject request) {
        String messageId = string(request, "braroTroMessageId");
        for (Notification notification : member.notifications) {
            if (messageId != null && messageId.equals(notification.braroTroMessageId)) {
                return notificationReply(notification);
            }
        }
        Notification notification = new Notification();
        notification.id = "N" + nextNotificationId++;
        notification.braroTroMessageId = messageId;
        notification.title = string(request, "title");
        notification.text = string(request, "text");
        notification.imageUrl = string(request, "imageUrl");
        notification.url = string(request, "url");
        notification.urlText = string(request, "urlText");
        notification.navigationTabButton = string(request, "navigationTabButton");
        notification.navigationTabButtonText = string(request, "navigationTabButtonText");
        notification.date = now();
        member.notifications.add(notification);
        return notificationReply(notification);
    }

    public synchronized JsonObject readNotification(Member member, JsonObject request) {
        String id = string(request, "notificationId");
        for (Notification notification : member.notifications) {
            if (notification.id.equals(id)) {
                notification.read = true;
                return notificationReply(notification);
            }
        }
        return fail("MMB110001", "Unknown notification");
    }

    public synchronized JsonObject fetchDisclaimer() {
        JsonObject reply = ok();
        reply.addProperty("disclaimerId", seed.disclaimer.disclaimerId);
        reply.addProperty("disclaimerText", seed.disclaimer.disclaimerText);
        return reply;
    }

    /** showModal on the first acceptance. */
    public synchronized JsonObject acceptDisclaimer(Member member, JsonObject request) {
        if (!seed.disclaimer.disclaimerId.equals(string(request, "disclaimerId"))) {
            return fail("MMB050001", "Unknown disclaimer");
        }
        boolean first = !member.disclaimerAccepted;
        member.disclaimerAccepted = true;
        JsonObject reply = ok();
        reply.addProperty("cardNumber", member.cardNumber);
        reply.addProperty("showModal", first);
        return reply;
    }

    /** No code for a blocked card. */
    public synchronized JsonObject generateQrCode(Member member, JsonObject request) {
        if (member.blocked) {
            return fail("MMB090001", "The card is blocked");
        }
        JsonObject reply = ok();
        reply.addProperty("qrCode", member.cardNumber + ":" + string(request, "uid"));
        return reply;
    }

    public synchronized JsonObject vcTransaction(Member member) {
        Transaction last = member.transactions.stream().max(Comparator.comparing((Transaction t) -> t.date)).orElse(null);
        JsonObject card = new JsonObject();
        card.addProperty("points", round2(member.transactions.stream().mapToDouble(t -> t.points).sum()));
        card.addProperty("responseMessage", "OK");
        card.addProperty("responseCode", "00");
        card.addProperty("approvalCode", last == null ? null : String.valueOf(last.approvalCode));
        JsonObject reply = ok();
        reply.add("virtualCardResponse", card);
        return reply;
    }

    public synchronized JsonObject saveFirebaseTokenLog(Member member, JsonObject request) {
        String token = string(request, "firebaseToken");
        if (token != null) {
            member.firebaseTokens.add(token);
        }
        return ok();
    }

    public synchronized JsonObject validFirebaseToken(Member member, JsonObject request) {
        JsonObject reply = ok();
        reply.addProperty("valid", member.firebaseTokens.contains(string(request, "firebaseToken")));
        return reply;
    }

    public synchronized JsonObject saveEvents(Member member, JsonObject request) {
        if (request.has("eventDataList") && request.get("eventDataList").isJsonArray()) {
            request.getAsJsonArray("eventDataList").forEach(member.events::add);
        }
        return ok();
    }

    /** The events the app sent for this card (saveEvents), oldest first. */
    public synchronized List<JsonElement> savedEvents(String cardNumber) {
        Member member = membersByCard.get(digits(cardNumber));
        return member == null ? Collections.emptyList() : new ArrayList<>(member.events);
    }

    public synchronized JsonObject promoSubscribe(Member member, JsonObject request) {
        member.promoSubscription = integer(request, "agree", 0) == 1;
        return ok();
    }

    public synchronized JsonObject personalOfferSubscribe(Member member, JsonObject request) {
        member.personalSubscription = integer(request, "agree", 0) == 1;
        return ok();
    }

    public synchronized JsonObject userSubscriptionData(Member member) {
        JsonObject reply = ok();
        reply.addProperty("promoSubscription", member.promoSubscription);
        reply.addProperty("personalSubscription", member.personalSubscription);
        reply.addProperty("invoiceOnEmail", member.invoiceOnEmail);
        return reply;
    }

    public synchronized JsonObject userMobileVersion(Member member, JsonObject request) {
        member.mobileVersions.add(request);
        return ok();
    }

    /** The versions the app reported for this card (userMobileVersion), oldest first. */
    public synchronized List<JsonObject> mobileVersions(String cardNumber) {
        Member member = membersByCard.get(digits(cardNumber));
        return member == null ? Collections.emptyList() : new ArrayList<>(member.mobileVersions);
    }

    /** A member's stored data with seed.json's field names and the count of its live sessions; null once removed. */
    public synchronized JsonObject memberData(String cardNumber) {
        Member member = membersByCard.get(digits(cardNumber));
        if (member == null) {
            return null;
        }
        JsonObject data = new Gson().toJsonTree(member).getAsJsonObject();
        data.addProperty("sessions", sessionsByAccessToken.values().stream().filter(s -> s.cardNumber.equals(member.cardNumber)).count());
        return data;
    }

    public synchronized JsonObject personalizeUser(Member member, JsonObject request) {
        member.pushRegistrationId = string(request, "pushRegistrationId");
        return ok();
    }

    /** Ends the session of this access token and forgets the push registration. */
    public synchronized JsonObject logout(Member member, String accessToken) {
        member.pushRegistrationId = null;
        sessionsByAccessToken.remove(accessToken);
        return ok();
    }

    /** Removes the member with its sessions. */
    public synchronized JsonObject forgetUserData(Member member) {
        membersByCard.remove(member.cardNumber);
        sessionsByAccessToken.values().removeIf(session -> session.cardNumber.equals(member.cardNumber));
        return ok();
    }

    /**
     * A changed e-mail address needs its code first (MMB030009, code sent to the new address); the
     * request then comes again with activationCode and emailVerificationRequestId.
     */
    public synchronized JsonObject updateUserData(Member member, JsonObject request) {
        String code = string(request, "activationCode");
        if (code != null) {
            EmailVerification verification = member.emailVerifications.get(EMAIL_FOR_PROFILE);
            String requestId = string(request, "emailVerificationRequestId");
            if (verification == null || (requestId != null && !requestId.equals(verification.id))) {
                return fail("MMB030012", "No e-mail verification is pending");
            }
            JsonObject wrong = checkEmailCode(member, EMAIL_FOR_PROFILE, code, "MMB030010", "MMB030011");
            if (wrong != null) {
                return wrong;
            }
            applyProfile(member, verification.profile, verification.email);
            return okWithEmailData(member);
        }
        String email = string(request, "email");
        if (email != null && !email.isBlank()) {
            if (!EMAIL.matcher(email).matches()) {
                return fail("MMB030008", "Invalid e-mail address");
            }
            if (emailUsedByOther(member, email)) {
                return fail("MMB030007", "The e-mail address is used by another member");
            }
            if (!email.equalsIgnoreCase(member.email)) {
                EmailVerification verification = newEmailVerification(member, EMAIL_FOR_PROFILE, email);
                verification.profile = request;
                return emailCodeNeeded("MMB030009", verification);
            }
        }
        applyProfile(member, request, email == null || email.isBlank() ? null : email);
        return okWithEmailData(member);
    }

    /**
     * Invoices by e-mail need a verified address: an unverified or new one gets a code first
     * (MMB160009); the request then comes again with activationCode.
     */
    public synchronized JsonObject setInvoiceByEmail(Member member, JsonObject request) {
        if (!bool(request, "agree")) {
            member.invoiceOnEmail = false;
            return okWithEmailData(member);
        }
        String code = string(request, "activationCode");
        if (code != null) {
            EmailVerification verification = member.emailVerifications.get(EMAIL_FOR_INVOICE);
            if (verification == null) {
                return fail("MMB160012", "No e-mail verification is pending");
            }
            JsonObject wrong = checkEmailCode(member, EMAIL_FOR_INVOICE, code, "MMB160010", "MMB160011");
            if (wrong != null) {
                return wrong;
            }
            confirmInvoiceEmail(member, verification.email);
            return okWithEmailData(member);
        }
        String email = string(request, "email");
        if (email == null || email.isBlank()) {
            return fail("MMB160003", "An e-mail address is needed");
        }
        if (!EMAIL.matcher(email).matches()) {
            return fail("MMB160008", "Invalid e-mail address");
        }
        if (emailUsedByOther(member, email)) {
            return fail("MMB160007", "The e-mail address is used by another member");
        }
        if (email.equalsIgnoreCase(member.email) && member.emailVerified) {
            member.invoiceOnEmail = true;
            return okWithEmailData(member);
        }
        return emailCodeNeeded("MMB160009", newEmailVerification(member, EMAIL_FOR_INVOICE, email));
    }

    // ---- SnnpWebApiFactory's calls: GenericResponse {errors, data}; a rejected code is HTTP 400 ----

    /** A new address for invoices by e-mail: its code is sent. */
    public synchronized StubBackend.Reply changeReceiveInvoiceByEmail(Member member, JsonObject request) {
        String email = string(request, "email");
        if (email == null || !EMAIL.matcher(email).matches()) {
            return generic(200, member, "Invalid e-mail address.");
        }
        if (emailUsedByOther(member, email)) {
            return generic(200, member, "The e-mail address is used by another member.");
        }
        newEmailVerification(member, EMAIL_FOR_INVOICE, email);
        return generic(200, member, null);
    }

    public synchronized StubBackend.Reply changeReceiveInvoiceByEmailCode(Member member, JsonObject request) {
        if (!"email".equals(string(request, "receiveDataBy"))) {
            return generic(400, member, "Unknown channel: " + string(request, "receiveDataBy"));
        }
        EmailVerification verification = member.emailVerifications.get(EMAIL_FOR_INVOICE);
        String error = genericCodeError(member, EMAIL_FOR_INVOICE, string(request, "code"));
        if (error != null) {
            return generic(400, member, error);
        }
        confirmInvoiceEmail(member, verification.email);
        return generic(200, member, null);
    }

    public synchronized StubBackend.Reply verificationEmailCode(Member member, JsonObject request) {
        EmailVerification verification = member.emailVerifications.get(EMAIL_FOR_PROFILE);
        String error = genericCodeError(member, EMAIL_FOR_PROFILE, string(request, "code"));
        if (error != null) {
            return generic(400, member, error);
        }
        applyProfile(member, verification.profile, verification.email);
        return generic(200, member, null);
    }

    /** A new code for the pending verification of this type; for invoices, to the given address. */
    public synchronized StubBackend.Reply resendEmailCode(Member member, String type, String email) {
        EmailVerification verification = member.emailVerifications.get(type);
        if (verification == null) {
            return generic(200, member, "No e-mail verification is pending.");
        }
        if (EMAIL_FOR_INVOICE.equals(type) && email != null && !email.isBlank()) {
            verification.email = email;
        }
        verification.code = code();
        verification.triesLeft = seed.activationCodeTries;
        sendEmailCode(verification);
        return generic(200, member, null);
    }

    // ---- helpers ----

    private void addMember(Member member) {
        member.reviews = new HashMap<>();
        member.firebaseTokens = new HashSet<>();
        member.events = new ArrayList<>();
        member.mobileVersions = new ArrayList<>();
        member.emailVerifications = new HashMap<>();
        membersByCard.put(member.cardNumber, member);
    }

    private Member newVirtualCardMember(Activation activation) {
        JsonObject user = activation.userData;
        Member member = new Member();
        member.cardNumber = seed.virtualCardPrefix + String.format("%08d", seed.nextVirtualCardSequence++);
        member.phoneNumber = activation.phoneNumber;
        member.firstName = string(user, "firstName");
        member.lastName = string(user, "lastName");
        String email = string(user, "email");
        member.email = email == null || email.isBlank() ? null : email;
        member.gender = string(user, "gender");
        String birthDate = string(user, "birthDate");
        member.dateOfBirth = birthDate == null ? null : LocalDate.parse(birthDate, VIRTUAL_CARD_BIRTH_DATE).format(PROFILE_DATE);
        member.city = string(user, "city");
        String street = string(user, "streetAddress");
        String house = string(user, "houseAddress");
        member.address = ((street == null ? "" : street) + " " + (house == null ? "" : house)).trim();
        member.loyaltyProfileUniqueId = seed.nextLoyaltyProfileUniqueId++;
        member.disclaimerAccepted = true;
        member.promoSubscription = "1".equals(string(user, "promoSubscription"));
        member.personalSubscription = "1".equals(string(user, "personalSubscription"));
        addMember(member);
        return member;
    }

    /** REG_VALIDATE_* for the field a user got wrong, or null. */
    private static JsonObject validateVirtualCardUser(JsonObject user) {
        if (!matches(NAME, string(user, "firstName"))) {
            return fail("REG_VALIDATE_203a", "Invalid first name");
        }
        if (!matches(NAME, string(user, "lastName"))) {
            return fail("REG_VALIDATE_204a", "Invalid last name");
        }
        String phoneDigits = digits(string(user, "phoneNumber"));
        if (phoneDigits.length() < 8 || phoneDigits.length() > 15) {
            return fail("REG_VALIDATE_205a", "Invalid phone number");
        }
        String email = string(user, "email");
        if (email != null && !email.isBlank() && !EMAIL.matcher(email).matches()) {
            return fail("REG_VALIDATE_206a", "Invalid e-mail address");
        }
        String city = string(user, "city");
        if (city != null && !city.isBlank() && !NAME.matcher(city).matches()) {
            return fail("REG_VALIDATE_210", "Invalid city");
        }
        String postalCode = string(user, "postalCode");
        if (postalCode != null && !postalCode.isBlank() && !postalCode.matches("\\d{4,6}")) {
            return fail("REG_VALIDATE_211", "Invalid postal code");
        }
        String birthDate = string(user, "birthDate");
        if (birthDate != null) {
            try {
                if (LocalDate.parse(birthDate, VIRTUAL_CARD_BIRTH_DATE).isAfter(LocalDate.now().minusYears(15))) {
                    return fail("REG_VALIDATE_212", "Too young for the programme");
                }
            } catch (DateTimeParseException e) {
                return fail("REG_VALIDATE_212", "Invalid birth date");
            }
        }
        return null;
    }

    private void sendActivationCode(Activation activation) {
        activation.code = code();
        activation.triesLeft = seed.activationCodeTries;
        activations.put(activation.id, activation);
        send("sms", activation.phoneNumber, "Your activation code is " + activation.code + ".", activation.code);
    }

    private EmailVerification newEmailVerification(Member member, String type, String email) {
        EmailVerification verification = new EmailVerification();
        verification.email = email;
        verification.code = code();
        verification.triesLeft = seed.activationCodeTries;
        member.emailVerifications.put(type, verification);
        sendEmailCode(verification);
        return verification;
    }

    private void sendEmailCode(EmailVerification verification) {
        send("email", verification.email, "Your e-mail verification code is " + verification.code + ".", verification.code);
    }

    /** Null when the code is right (the verification is then done); otherwise the error reply. */
    private JsonObject checkEmailCode(Member member, String type, String code, String wrongCode, String noTriesLeft) {
        EmailVerification verification = member.emailVerifications.get(type);
        if (verification.code.equals(code)) {
            member.emailVerifications.remove(type);
            return null;
        }
        if (--verification.triesLeft <= 0) {
            member.emailVerifications.remove(type);
            return emailCodeNeeded(noTriesLeft, verification);
        }
        return emailCodeNeeded(wrongCode, verification);
    }

    private String genericCodeError(Member member, String type, String code) {
        EmailVerification verification = member.emailVerifications.get(type);
        if (verification == null) {
            return "No e-mail verification is pending.";
        }
        JsonObject wrong = checkEmailCode(member, type, code, "", "");
        if (wrong == null) {
            return null;
        }
        return verification.triesLeft > 0 ? "Wrong code, " + verification.triesLeft + " tries left." : "Wrong code, no tries left.";
    }

    private static JsonObject emailCodeNeeded(String error, EmailVerification verification) {
        JsonObject data = new JsonObject();
        data.addProperty("emailVerified", false);
        data.addProperty("triesLeft", Math.max(0, verification.triesLeft));
        data.addProperty("emailActivationRequestId", verification.id);
        JsonObject reply = fail(error, "E-mail code needed");
        reply.add("data", data);
        return reply;
    }

    private static JsonObject okWithEmailData(Member member) {
        JsonObject data = new JsonObject();
        data.addProperty("emailVerified", member.emailVerified);
        JsonObject reply = ok();
        reply.add("data", data);
        return reply;
    }

    private static void confirmInvoiceEmail(Member member, String email) {
        member.email = email;
        member.emailVerified = true;
        member.invoiceOnEmail = true;
    }

    /** The profile fields of UserRequestData; the phone number stays. */
    private static void applyProfile(Member member, JsonObject profile, String verifiedEmail) {
        member.firstName = string(profile, "firstName");
        member.lastName = string(profile, "lastName");
        member.gender = string(profile, "gender");
        member.address = string(profile, "address");
        member.city = string(profile, "city");
        member.dateOfBirth = string(profile, "dateOfBirth");
        if (verifiedEmail != null && !verifiedEmail.equalsIgnoreCase(member.email)) {
            member.email = verifiedEmail;
            member.emailVerified = true;
        }
    }

    private boolean emailUsedByOther(Member member, String email) {
        return membersByCard.values().stream().anyMatch(other -> other != member && email.equalsIgnoreCase(other.email));
    }

    private StubBackend.Reply generic(int status, Member member, String error) {
        JsonObject body = new JsonObject();
        JsonArray errors = new JsonArray();
        if (error != null) {
            errors.add(error);
        }
        body.add("errors", errors);
        JsonObject descriptor = customerData(member);
        descriptor.addProperty("emailVerified", member.emailVerified);
        descriptor.addProperty("invoiceOnEmail", member.invoiceOnEmail);
        body.add("data", descriptor);
        return new StubBackend.Reply(status, body);
    }

    private Session newSession(Member member) {
        Session session = new Session(member.cardNumber, now() + accessTokenLifetimeMs);
        sessionsByAccessToken.put(session.accessToken, session);
        return session;
    }

    private JsonObject tokens(Session session) {
        JsonObject tokens = new JsonObject();
        tokens.addProperty("accessToken", session.accessToken);
        tokens.addProperty("expiresIn", accessTokenLifetimeMs);
        tokens.addProperty("refreshToken", session.refreshToken);
        tokens.addProperty("tokenType", "Bearer");
        return tokens;
    }

    private static JsonObject customerData(Member member) {
        JsonObject customer = new JsonObject();
        customer.addProperty("cardNumber", member.cardNumber);
        customer.addProperty("firstName", member.firstName);
        customer.addProperty("lastName", member.lastName);
        customer.addProperty("email", member.email);
        customer.addProperty("gender", member.gender);
        customer.addProperty("dateOfBirth", member.dateOfBirth);
        customer.addProperty("city", member.city);
        customer.addProperty("address", member.address);
        return customer;
    }

    private JsonObject transactionJson(Transaction transaction) {
        JsonObject json = new JsonObject();
        json.addProperty("transactionDate", transaction.date.format(TRANSACTION_DATE));
        json.addProperty("amount", transaction.amount);
        json.addProperty("points", transaction.points);
        json.addProperty("petrolStationName", seed.stations.stream()
                .filter(s -> s.petrolStationId.equals(transaction.stationId)).map(s -> s.petrolStationName).findFirst().orElse(null));
        json.addProperty("product", transaction.product);
        json.addProperty("quantity", transaction.quantity);
        json.addProperty("unitOfMeasureCode", transaction.unitOfMeasureCode);
        json.addProperty("unitOfMeasureName", transaction.unitOfMeasureName);
        json.addProperty("currency", "KM");
        json.addProperty("voucherAmount", transaction.voucherAmount);
        json.addProperty("gasPump", transaction.gasPump);
        return json;
    }

    private static JsonObject notificationJson(Notification notification) {
        JsonObject json = new JsonObject();
        json.addProperty("id", notification.id);
        json.addProperty("braroTroMessageId", notification.braroTroMessageId);
        json.addProperty("notificationId", notification.id);
        json.addProperty("title", notification.title);
        json.addProperty("text", notification.text);
        json.addProperty("imageUrl", notification.imageUrl);
        json.addProperty("date", String.valueOf(notification.date));
        json.addProperty("read", notification.read);
        json.addProperty("url", notification.url);
        json.addProperty("urlText", notification.urlText);
        json.addProperty("navigationTabButton", notification.navigationTabButton);
        json.addProperty("navigationTabButtonText", notification.navigationTabButtonText);
        return json;
    }

    private static JsonObject notificationReply(Notification notification) {
        JsonObject reply = notificationJson(notification);
        ok().entrySet().forEach(e -> reply.add(e.getKey(), e.getValue()));
        return reply;
    }

    private String productId(String productCodeSap) {
        for (JsonObject product : seed.products) {
            if (productCodeSap.equals(string(product, "productCodeSap"))) {
                return string(product, "productID");
            }
        }
        return null;
    }

    private void send(String channel, String to, String text, String code) {
        outbox.add(new Message(channel, to, text, code));
        System.out.println("[stand-in backend] " + channel + " to " + to + ": " + text);
    }

    private String code() {
        return String.format("%06d", random.nextInt(1_000_000));
    }

    private static long now() {
        return Instant.now().toEpochMilli();
    }

    static JsonObject ok() {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", true);
        reply.addProperty("error", "");
        reply.addProperty("errorDescription", "");
        return reply;
    }

    static JsonObject fail(String error, String description) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", false);
        reply.addProperty("error", error);
        reply.addProperty("errorDescription", description);
        return reply;
    }

    /** Phone numbers compare by their digits, e-mail addresses ignoring case. */
    private static boolean sameAddress(String a, String b) {
        if (a == null || b == null) {
            return false;
        }
        return a.contains("@") ? a.equalsIgnoreCase(b) : !digits(a).isEmpty() && digits(a).equals(digits(b));
    }

    static String digits(String text) {
        return text == null ? "" : text.replaceAll("\\D", "");
    }

    private static boolean matches(Pattern pattern, String text) {
        return text != null && !text.isBlank() && pattern.matcher(text.trim()).matches();
    }

    private static double round2(double value) {
        return Math.round(value * 100) / 100.0;
    }

    static String string(JsonObject json, String name) {
        JsonElement value = json == null ? null : json.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static boolean bool(JsonObject json, String name) {
        JsonElement value = json.get(name);
        return value != null && !value.isJsonNull() && value.getAsBoolean();
    }

    private static int integer(JsonObject json, String name, int defaultValue) {
        JsonElement value = json.get(name);
        return value == null || value.isJsonNull() ? defaultValue : value.getAsInt();
    }

    private static Long longValue(JsonObject json, String name) {
        JsonElement value = json.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsLong();
    }
}
