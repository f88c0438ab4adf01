// Stand-in for the API servers' my-trips endpoint the app's trips screens call: the signed-in user's bookings by kind
// (User/v3/Trips). The stand-in has no sign-in server: the AuthToken header a signed-in app sends names the account by
// its mobile number or e-mail, as the data set's bookings do. Each answer is computed from the request over the
// stand-in's bookings, routes, buses and cities.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;

import static apiserver.DataSet.array;
import static apiserver.DataSet.string;

final class TripEndpoints extends Endpoints {

    /** The date-time form the app's trips read (DateUtils.getDateAsLong: yyyy-MM-dd'T'HH:mm). */
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    TripEndpoints(DataSet data) {
        super(data);
    }

    /**
     * A list of MyBookingsResponse, soonest journey first for UPCOMING, latest first otherwise. type: UPCOMING (journey
     * not yet over), PAST (journey over) or ALL; status: ALL or a booking status (a booking without "status" is
     * CONFIRMED); count: at most that many. Without an AuthToken naming an account, 401.
     */
    StandInApiServer.Reply trips(StandInApiServer.ApiRequest request, Matcher matcher) {
        String account = signedIn(request, "Sign in to see your trips");
        String type = request.query("type") == null ? "ALL" : request.query("type").toUpperCase();
        String status = request.query("status") == null ? "ALL" : request.query("status").toUpperCase();
        Long count = parseId(request.query("count"));
        LocalDateTime now = LocalDateTime.now();

        List<JsonObject> trips = new ArrayList<>();
        for (JsonObject booking : data.bookings) {
            if (!string(booking, "mobile").equals(account) && !string(booking, "email").equalsIgnoreCase(account)) {
                continue;
            }
            JsonObject route = data.route(booking.get("routeId").getAsLong());
            boolean over = arrival(booking, route).isBefore(now);
            boolean typeMatches = type.equals("ALL") || (type.equals("UPCOMING") && !over) || (type.equals("PAST") && over);
            if (typeMatches && (status.equals("ALL") || status.equals(bookingStatus(booking)))) {
                trips.add(booking);
            }
        }
        Comparator<JsonObject> byDay = Comparator.comparingLong(booking -> booking.get("dayOffset").getAsLong());
        trips.sort(type.equals("UPCOMING") ? byDay : byDay.reversed());

        JsonArray response = new JsonArray();
        for (JsonObject booking : trips) {
            if (count != null && response.size() >= count) {
                break;
            }
            response.add(trip(booking));
        }
        return StandInApiServer.Reply.json(response);
    }

    private static String bookingStatus(JsonObject booking) {
        return booking.has("status") ? string(booking, "status") : "CONFIRMED";
    }

    private static LocalDateTime arrival(JsonObject booking, JsonObject route) {
        return DataSet.departure(route, DataSet.bookingDay(booking)).plusMinutes(route.get("minutes").getAsLong());
    }

    /** A booking as MyBookingsResponse reads it: the bus, its first boarding and last dropping point. */
    private JsonObject trip(JsonObject booking) {
        JsonObject route = data.route(booking.get("routeId").getAsLong());
        JsonObject bus = data.bus(string(route, "bus"));
        LocalDateTime departure = DataSet.departure(route, DataSet.bookingDay(booking));
        JsonArray boardingPoints = array(route, "bp");
        JsonArray droppingPoints = array(route, "dp");
        JsonObject boarding = boardingPoints.get(0).getAsJsonObject();
        JsonObject dropping = droppingPoints.get(droppingPoints.size() - 1).getAsJsonObject();
        String tin = string(booking, "tin");

        JsonObject extra = new JsonObject();
        extra.addProperty("sourceLocation", string(data.city(route.get("from").getAsLong()), "name"));
        extra.addProperty("destinationLocation", string(data.city(route.get("to").getAsLong()), "name"));
        extra.addProperty("orderItemReferenceNo", tin);
        extra.addProperty("serviceProviderName", string(bus, "operator"));
        extra.addProperty("boardingTime", departure.plusMinutes(boarding.get("offset").getAsLong()).format(DATE_TIME));
        extra.addProperty("boardingPoint", string(boarding, "name"));
        extra.addProperty("droppingTime", departure.plusMinutes(dropping.get("offset").getAsLong()).format(DATE_TIME));
        extra.addProperty("droppingPoint", string(dropping, "name"));
        extra.addProperty("custRating", "");
        extra.addProperty("isRated", false);
        extra.addProperty("isResch", bookingStatus(booking).equals("CONFIRMED") && departure.isAfter(LocalDateTime.now()));
        extra.addProperty("Country", data.countryOf(route));
        if (booking.has("transfer")) {   // an airport transfer: valid until its expiry day
            extra.addProperty("metroExpiryDate", TicketEndpoints.transferExpiry(booking, departure));
        }

        JsonObject trip = new JsonObject();
        trip.addProperty("Status", bookingStatus(booking));
        trip.addProperty("OrderUUID", UUID.nameUUIDFromBytes(("order/" + tin).getBytes(StandardCharsets.UTF_8)).toString());
        trip.addProperty("ItemUUID", UUID.nameUUIDFromBytes(("item/" + tin).getBytes(StandardCharsets.UTF_8)).toString());
        trip.addProperty("ItemType", "BUS");
        trip.addProperty("EmailID", string(booking, "email"));
        trip.addProperty("DateOfService", departure.format(DATE_TIME));
        trip.addProperty("Country", data.countryOf(route));
        trip.add("ExtraData", extra);
        return trip;
    }
}
