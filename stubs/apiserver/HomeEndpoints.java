// Stand-in for the API servers' endpoint behind the home screen's personalised cards (personalization/v1/users for the
// bus home, the personalisation server's v1/users for the legacy home's bus page, personalization/v1/homepage/common for
// the common home): a PersonalizedModel whose one card is the top destinations (card id 41) of the request's country,
// computed from the data set's routes, and for a signed-in caller
// its upcoming trips (card id 20), computed from the data set's bookings; and the place of the resume-booking card (id 7),
// which the app fills from the booking the device saved; and the vertical tabs (card id 200, PERSONALIZED_HEADERS), whose
// arrival lets the home open the tab a link asked for.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;

import static apiserver.DataSet.string;

final class HomeEndpoints extends Endpoints {

    /** The card id the app's PersonalizedDataHelper reads as TOP_DESTINATIONS. */
    private static final int TOP_DESTINATIONS = 41;
    private static final int MAX_DESTINATIONS = 6;
    /** The card id the app's PersonalizedDataHelper reads as UPCOMING_TRIP. */
    private static final int UPCOMING_TRIP = 20;
    /** The card id the app's PersonalizedDataHelper reads as RESUME_BOOKING: its place on the home; the booking is the device's own. */
    private static final int RESUME_BOOKING = 7;
    /** The card id the app's PersonalizedDataHelper reads as PERSONALIZED_HEADERS: the home's vertical tabs. */
    private static final int HEADERS = 200;

    /** The trip rewards (card id 521) and their consents. */
    final StreakEndpoints streaks;

    HomeEndpoints(DataSet data) {
        super(data);
        streaks = new StreakEndpoints(data);
    }

    /**
     * The routes of the request's country grouped by city pair (only those from the city nearest the caller's location,
     * when it sends one), most buses first: each pair is a TopDestinationsData with its lowest fare ("From <currency>
     * <fare>") and its number of buses.
     */
    StandInApiServer.Reply personalizedHome(StandInApiServer.ApiRequest request, Matcher matcher) {
        String iso = countryIso(request);
        JsonObject near = nearestCity(request, iso);
        Map<String, List<JsonObject>> pairs = new LinkedHashMap<>();
        for (JsonObject route : data.routes) {
            JsonObject source = data.city(route.get("from").getAsLong());
            JsonObject destination = data.city(route.get("to").getAsLong());
            if (source == null || destination == null || !string(source, "country").equals(iso)
                    || (near != null && source.get("id").getAsLong() != near.get("id").getAsLong())) {
                continue;
            }
            pairs.computeIfAbsent(route.get("from").getAsLong() + "-" + route.get("to").getAsLong(), key -> new ArrayList<>()).add(route);
        }
        List<List<JsonObject>> ordered = new ArrayList<>(pairs.values());
        ordered.sort(Comparator.<List<JsonObject>>comparingInt(List::size).reversed());

        String currency = currencySymbol(data.country(iso));
        JsonArray destinations = new JsonArray();
        for (List<JsonObject> routes : ordered.subList(0, Math.min(MAX_DESTINATIONS, ordered.size()))) {
            JsonObject source = data.city(routes.get(0).get("from").getAsLong());
            JsonObject destination = data.city(routes.get(0).get("to").getAsLong());
            double lowest = Double.MAX_VALUE;
            for (JsonObject route : routes) {
                for (Map.Entry<String, JsonElement> fare : route.getAsJsonObject("fares").entrySet()) {
                    lowest = Math.min(lowest, fare.getValue().getAsDouble());
                }
            }
            JsonObject item = new JsonObject();
            item.addProperty("colorHash", "#FDECEC");
            item.addProperty("destinationId", destination.get("id").getAsInt());
            item.addProperty("destinationName", string(destination, "name"));
            item.addProperty("img", "");
            item.addProperty("persuasionTag", routes.size() + (routes.size() == 1 ? " bus" : " buses"));
            item.addProperty("sourceId", source.get("id").getAsInt());
            item.addProperty("sourceName", string(source, "name"));
            item.addProperty("text", "From " + currency + Math.round(lowest));
            destinations.add(item);
        }

        JsonArray details = new JsonArray();
        details.add(headers(iso));
        if (destinations.size() > 0) {
            details.add(homeCard(TOP_DESTINATIONS, near != null ? "Top destinations from " + string(near, "name") : "Top destinations", 1, destinations));
        }
        details.add(homeCard(RESUME_BOOKING, null, 0, null));
        // the signed-in caller's trip rewards (card id 521), computed by StreakEndpoints from its bookings
        JsonObject rewards = streaks.card(request.header("AuthToken"));
        if (rewards != null) {
            details.add(rewards);
        }
        // the signed-in caller's loyalty pass (card id 12), if it holds one
        JsonObject pass = RewardEndpoints.loyaltyPassCard(request.header("AuthToken"));
        if (pass != null) {
            details.add(pass);
        }
        // the open-ticket promotion (card id 8) where the country has an open-ticket route
        JsonObject promotion = OpenTicketPurchaseEndpoints.promotionCard(data, iso);
        if (promotion != null) {
            details.add(promotion);
        }
        JsonArray trips = upcomingTrips(request.header("AuthToken"));
        if (trips.size() > 0) {
            details.add(homeCard(UPCOMING_TRIP, "Upcoming trip", 2, trips));
        }
        return success("details", details);
    }

    /** The vertical tabs (card id 200): Bus, and Train where the data set has rail stations in the country's cities. */
    private JsonObject headers(String iso) {
        JsonArray tabs = new JsonArray();
        tabs.add(tab("Bus tickets", "BUS"));
        for (JsonObject station : DataSet.readData("rail_stations")) {
            JsonObject city = data.city(station.get("locationId").getAsLong());
            if (city != null && string(city, "country").equals(iso)) {
                tabs.add(tab("Train tickets", "RAILS"));
                break;
            }
        }
        return homeCard(HEADERS, null, 0, tabs);
    }

    /** A home card (a details entry of the home's answer): its id, header, score and data (none where null); no sub-header. */
    static JsonObject homeCard(int id, String header, int score, JsonArray data) {
        JsonObject card = new JsonObject();
        card.addProperty("id", id);
        card.addProperty("header", header);
        card.add("subHeader", JsonNull.INSTANCE);
        card.addProperty("score", score);
        if (data != null) {
            card.add("data", data);
        }
        return card;
    }

    private static JsonObject tab(String title, String vertical) {
        JsonObject tab = new JsonObject();
        for (String key : new String[] {"description", "image", "onClick", "score"}) {
            tab.addProperty(key, "");
        }
        tab.addProperty("imageType", "IMAGE");
        tab.addProperty("show", true);
        tab.addProperty("title", title);
        tab.addProperty("verticalId", vertical);
        return tab;
    }

    /**
     * The bookings of the account the AuthToken header names (by mobile number or e-mail, as the trips endpoint reads it)
     * whose bus has not left yet, soonest first, as UpcomingTripData reads them (times in epoch seconds).
     */
    private JsonArray upcomingTrips(String account) {
        JsonArray trips = new JsonArray();
        if (account == null) {
            return trips;
        }
        List<JsonObject> bookings = new ArrayList<>();
        for (JsonObject booking : data.bookings) {
            JsonObject route = data.route(booking.get("routeId").getAsLong());
            if ((string(booking, "mobile").equals(account) || string(booking, "email").equalsIgnoreCase(account))
                    && DataSet.departure(route, DataSet.bookingDay(booking)).isAfter(LocalDateTime.now())) {
                bookings.add(booking);
            }
        }
        bookings.sort(Comparator.comparingLong(booking -> booking.get("dayOffset").getAsLong()));
        for (JsonObject booking : bookings) {
            JsonObject route = data.route(booking.get("routeId").getAsLong());
            JsonObject source = data.city(route.get("from").getAsLong());
            JsonObject destination = data.city(route.get("to").getAsLong());
            JsonArray boardingPoints = DataSet.array(route, "bp");
            JsonArray droppingPoints = DataSet.array(route, "dp");
            JsonObject boarding = boardingPoints.get(0).getAsJsonObject();
            JsonObject dropping = droppingPoints.get(droppingPoints.size() - 1).getAsJsonObject();
            LocalDateTime departure = DataSet.departure(route, DataSet.bookingDay(booking));
            long boardingTime = departure.plusMinutes(boarding.get("offset").getAsLong()).atZone(ZoneId.systemDefault()).toEpochSecond();
            String tin = string(booking, "tin");
            JsonObject trip = new JsonObject();
            trip.addProperty("tin", tin);
            trip.addProperty("uuid", UUID.nameUUIDFromBytes(("order/" + tin).getBytes(StandardCharsets.UTF_8)).toString());
            trip.addProperty("itemUuid", UUID.nameUUIDFromBytes(("item/" + tin).getBytes(StandardCharsets.UTF_8)).toString());
            trip.addProperty("itemType", "BUS");
            trip.addProperty("businessUnit", "BUS");
            trip.addProperty("source", string(source, "name"));
            trip.addProperty("sourceId", source.get("id").getAsString());
            trip.addProperty("destination", string(destination, "name"));
            trip.addProperty("destinationId", destination.get("id").getAsString());
            trip.addProperty("boardingPoint", string(boarding, "name"));
            trip.addProperty("droppingPoint", string(dropping, "name"));
            trip.addProperty("boardingTime", boardingTime);
            trip.addProperty("doj", departure.atZone(ZoneId.systemDefault()).toEpochSecond());
            trip.addProperty("travelsName", string(data.bus(string(route, "bus")), "operator"));
            trip.addProperty("serviceId", booking.get("routeId").getAsString());
            trip.addProperty("serviceName", "");
            trip.addProperty("passengerCount", DataSet.array(booking, "seats").size());
            trip.addProperty("email", string(booking, "email"));
            trip.addProperty("mobileNo", string(booking, "mobile"));
            trip.addProperty("image", "");
            trips.add(trip);
        }
        return trips;
    }

    private static String currencySymbol(JsonObject country) {
        JsonArray currencies = country.getAsJsonObject("config").getAsJsonObject("CommonConfig").getAsJsonArray("CURRENCY");
        return currencies == null || currencies.size() == 0 ? "" : string(currencies.get(0).getAsJsonObject(), "CurrencyUnicode");
    }
}
