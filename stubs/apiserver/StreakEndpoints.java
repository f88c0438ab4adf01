// Stand-in for the trip-rewards (streaks) data the personalised home serves as its card 521 (StreaksData): for the
// signed-in account, one streak per bus operator it has booked with, counting the trips already made with that operator
// toward a free ticket (worth up to the lowest fare paid to that operator) after STREAK_TRIPS trips; and the consent
// (streaks/v1/UpdateConsent) that unlocks a streak before its first trip is made, kept while the server runs.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static apiserver.DataSet.string;

final class StreakEndpoints extends Endpoints {

    /** The card id the app's PersonalizedDataHelper reads as STREAKS. */
    static final int STREAKS = 521;
    /** Trips with one operator that earn the free ticket. */
    private static final int STREAK_TRIPS = 3;
    /** Days a streak runs from its first trip. */
    private static final int STREAK_DAYS = 90;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** The ConsentUUIDs of the streaks their accounts have unlocked. */
    private final Set<String> consents = new HashSet<>();

    StreakEndpoints(DataSet data) {
        super(data);
    }

    /**
     * UpdateConsent {ConsentUUID, Consent, Src}: unlocks the signed-in account's streak that the uuid names (its own
     * ConsentUUID, or the order of one of its booked trips, which the app sends for a streak not yet unlocked).
     */
    StandInApiServer.Reply updateConsent(StandInApiServer.ApiRequest request, java.util.regex.Matcher matcher) {
        String account = request.header("AuthToken");
        String uuid = string(request.bodyObject(), "ConsentUUID");
        for (JsonObject booking : data.bookings) {
            if (account != null && (string(booking, "mobile").equals(account) || string(booking, "email").equalsIgnoreCase(account))) {
                String streak = streakUuid(account, data.bus(string(data.route(booking.get("routeId").getAsLong()), "bus")));
                if (uuid.equals(streak) || uuid.equals(orderUuid(booking))) {
                    consents.add(streak);
                    JsonObject response = new JsonObject();
                    response.addProperty("ConsentUUID", streak);
                    response.addProperty("Consent", true);
                    return StandInApiServer.Reply.json(response);
                }
            }
        }
        throw new StandInApiServer.ApiException(account == null ? 401 : 404, "No such streak");
    }

    private static String streakUuid(String account, JsonObject bus) {
        return UUID.nameUUIDFromBytes(("streak/" + account + "/" + string(bus, "operatorId")).getBytes(StandardCharsets.UTF_8)).toString();
    }

    private static String orderUuid(JsonObject booking) {
        return UUID.nameUUIDFromBytes(("order/" + string(booking, "tin")).getBytes(StandardCharsets.UTF_8)).toString();
    }

    /**
     * The streaks card of the account (mobile number or e-mail, as the AuthToken header names it), or null when it is
     * signed out or has booked no bus: one StreakItemResponse per operator, its booked trips, those made (departed) so
     * far and its target; CONSENT_PENDING (to unlock before the first trip leaves) until a trip is made or the account
     * consents, then ACTIVE; COMPLETE at the target.
     */
    JsonObject card(String account) {
        if (account == null) {
            return null;
        }
        Map<String, List<JsonObject>> byOperator = new LinkedHashMap<>();
        for (JsonObject booking : data.bookings) {
            if (string(booking, "mobile").equals(account) || string(booking, "email").equalsIgnoreCase(account)) {
                JsonObject bus = data.bus(string(data.route(booking.get("routeId").getAsLong()), "bus"));
                byOperator.computeIfAbsent(string(bus, "operatorId"), key -> new ArrayList<>()).add(booking);
            }
        }
        if (byOperator.isEmpty()) {
            return null;
        }
        JsonArray items = new JsonArray();
        int tripsMade = 0;
        for (List<JsonObject> bookings : byOperator.values()) {
            bookings.sort(Comparator.comparingLong(booking -> booking.get("dayOffset").getAsLong()));
            JsonObject bus = data.bus(string(data.route(bookings.get(0).get("routeId").getAsLong()), "bus"));
            JsonArray trips = new JsonArray();
            double lowestFare = Double.MAX_VALUE;
            LocalDateTime first = null;
            int made = 0;
            for (JsonObject booking : bookings) {
                JsonObject route = data.route(booking.get("routeId").getAsLong());
                for (Map.Entry<String, com.google.gson.JsonElement> fare : route.getAsJsonObject("fares").entrySet()) {
                    lowestFare = Math.min(lowestFare, fare.getValue().getAsDouble());
                }
                LocalDateTime departure = DataSet.departure(route, DataSet.bookingDay(booking));
                first = first == null ? departure : first;
                made += departure.isAfter(LocalDateTime.now()) ? 0 : 1;
                JsonObject source = data.city(route.get("from").getAsLong());
                JsonObject destination = data.city(route.get("to").getAsLong());
                JsonObject trip = new JsonObject();
                trip.addProperty("DOJ", departure.format(TIME));
                trip.addProperty("Src", string(source, "name"));
                trip.addProperty("SrcID", source.get("id").getAsString());
                trip.addProperty("Dest", string(destination, "name"));
                trip.addProperty("DestID", destination.get("id").getAsString());
                trip.addProperty("UUID", orderUuid(booking));
                trips.add(trip);
            }
            tripsMade += made;
            made = Math.min(made, STREAK_TRIPS);
            String streak = streakUuid(account, bus);
            boolean consented = made > 0 || consents.contains(streak);
            JsonObject item = new JsonObject();
            item.addProperty("Consent", consented);
            item.addProperty("ConsentUUID", streak);
            item.addProperty("ConsentDate", consented ? null : first.format(TIME));
            item.addProperty("IsRedeemable", made >= STREAK_TRIPS);
            item.addProperty("MaxOfferAmount", lowestFare);
            item.addProperty("OpId", bus.get("operatorId").getAsLong());
            item.addProperty("OpName", string(bus, "operator"));
            item.addProperty("StreakStartDate", first.format(TIME));
            item.addProperty("StreakEndDate", first.plusDays(STREAK_DAYS).format(TIME));
            item.addProperty("StreakStatus", !consented ? "CONSENT_PENDING" : made >= STREAK_TRIPS ? "COMPLETE" : "ACTIVE");
            item.addProperty("TotalTxnCount", STREAK_TRIPS);
            item.addProperty("TripBookingCount", made);
            item.add("Txns", trips);
            items.add(item);
        }
        JsonObject streaks = new JsonObject();
        streaks.addProperty("isstartedstreak", tripsMade > 0);
        streaks.add("showtripreward", items);
        streaks.addProperty("noOftrips", tripsMade);
        streaks.addProperty("howItWorksType", "BO_EXPANDED");
        JsonArray cardData = new JsonArray();
        cardData.add(streaks);
        return HomeEndpoints.homeCard(STREAKS, "Trip rewards", 2, cardData);
    }
}
