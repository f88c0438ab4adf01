// Stand-in for the API servers' open (date-flexible) ticket purchase: the home's open-ticket promotion card, the routes
// that sell one from a city (openticket/api/getAllSDFares), the seat screen's and the intro's open-ticket offer
// (Bus/v3/open-ticket/search/{srcId}/{destId}/{doj}/meta), the open-ticket customer info fields (Bus/v1/GetMpaxOpenTicket)
// and the open-ticket order (an Order/v4/Create request with isOpenTicket, which OrderEndpoints hands here). A route
// sells an open ticket when data/routes.json gives it "openTicket" (its weekday and weekend fares, the days the ticket
// stays valid); the answers are computed from the routes between the request's cities that run on its day.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;


final class OpenTicketPurchaseEndpoints extends Endpoints {

    OpenTicketPurchaseEndpoints(DataSet data) {
        super(data);
    }

    /**
     * OpenTktEducateResponse: the fare entry (channelTempID 1, the day's fare: weekend fare on Saturday and Sunday) before
     * the header entry (6) with its two lines, the ticket's validity and the buses it can be used on. No open-ticket
     * route that day: success false and no entries.
     */
    StandInApiServer.Reply educateMeta(StandInApiServer.ApiRequest request, Matcher matcher) {
        LocalDate day = parseDay(matcher.group(3));
        List<JsonObject> routes = openTicketRoutes(Long.parseLong(matcher.group(1)), Long.parseLong(matcher.group(2)), day);
        JsonArray entries = new JsonArray();
        if (!routes.isEmpty()) {
            JsonObject offer = routes.get(0).getAsJsonObject("openTicket");
            JsonObject price = new JsonObject();
            price.addProperty("id", 1);
            price.addProperty("seatType", "seater");
            price.addProperty("weekdayFare", offer.get("weekdayFare").getAsDouble());
            price.addProperty("weekendFare", offer.get("weekendFare").getAsDouble());
            price.addProperty("fare", fare(routes.get(0), day));
            price.addProperty("isDefault", true);
            entries.add(entry(1, null, price));
            JsonObject validity = new JsonObject();
            validity.addProperty("details", "Travel on any day in the next " + offer.get("validDays").getAsInt() + " days");
            JsonObject buses = new JsonObject();
            buses.addProperty("details", "Board any of " + routes.size() + (routes.size() == 1 ? " bus" : " buses") + " on the route");
            entries.add(entry(6, "Open ticket", validity, buses));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("success", !routes.isEmpty());
        reply.add("data", entries);
        return StandInApiServer.Reply.json(reply);
    }

    /**
     * OpenTktMPaxAttribute for srcId, destId and doj: the primary passenger's name (4) and the contact e-mail (5) and
     * phone (6), each with the rule its value must match; 404 without an open-ticket route that day.
     */
    StandInApiServer.Reply mpaxAttributes(StandInApiServer.ApiRequest request, Matcher matcher) {
        if (openTicketRoutes(Long.parseLong(request.query("srcId")), Long.parseLong(request.query("destId")), parseDay(request.query("doj"))).isEmpty()) {
            throw new StandInApiServer.ApiException(404, "No open ticket from " + request.query("srcId") + " to " + request.query("destId"));
        }
        JsonArray passenger = new JsonArray();
        passenger.add(OrderEndpoints.field(4, "Name", "text", "[A-Za-z][A-Za-z .']*", 1));
        JsonArray contact = new JsonArray();
        contact.add(OrderEndpoints.field(5, "Email ID", "text", "[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}", 2));
        contact.add(OrderEndpoints.field(6, "Phone", "tel", "[6-9][0-9]{9}", 3));
        JsonObject reply = new JsonObject();
        reply.add("PassengerInfo", passenger);
        reply.add("ContactInfo", contact);
        return StandInApiServer.Reply.json(reply);
    }

    /**
     * The order of an open-ticket Order/v4/Create request (isOpenTicket: its item's Trips name the cities, the day and
     * the passenger, no bus or seat): a ticket a passenger at the day's open-ticket fare, in the country's currency, kept
     * UNPAID for the payment endpoints; 404 without an open-ticket route between the cities that day.
     */
    static JsonObject order(DataSet data, JsonObject body, String orderId, JsonArray items) {
        JsonObject trips = body.getAsJsonArray("items").get(0).getAsJsonObject().getAsJsonObject("itemInfo").getAsJsonObject("Trips");
        LocalDate day = parseDay(DataSet.string(trips, "DateOfJourney"));
        List<JsonObject> routes = new OpenTicketPurchaseEndpoints(data).openTicketRoutes(trips.get("SrcLocationID").getAsLong(),
                trips.get("DstLocationID").getAsLong(), day);
        if (routes.isEmpty()) {
            throw new StandInApiServer.ApiException(404, "No open ticket from " + trips.get("SrcLocationID") + " to " + trips.get("DstLocationID"));
        }
        JsonArray passengers = trips.getAsJsonArray("PassengerList");
        JsonObject order = new JsonObject();
        order.addProperty("orderId", orderId);
        order.addProperty("amount", passengers.size() * fare(routes.get(0), day));
        order.addProperty("currency", DataSet.string(data.country(data.countryOf(routes.get(0))).getAsJsonObject("config")
                .getAsJsonObject("CommonConfig"), "DEFAULT_CURRENCY"));
        order.add("passengers", passengers.deepCopy());
        JsonObject ticket = new JsonObject();   // as the order's item reads it: the cities and the last day it can be used
        ticket.addProperty("srcName", DataSet.string(data.city(routes.get(0).get("from").getAsLong()), "name"));
        ticket.addProperty("dstName", DataSet.string(data.city(routes.get(0).get("to").getAsLong()), "name"));
        ticket.addProperty("doj", day.plusDays(routes.get(0).getAsJsonObject("openTicket").get("validDays").getAsLong() - 1)
                .format(java.time.format.DateTimeFormatter.ofPattern("dd-MMM-yyyy", java.util.Locale.ENGLISH)));
        order.add("openTicket", ticket);
        order.add("items", items.deepCopy());
        order.addProperty("status", "UNPAID");
        return order;
    }

    /**
     * The home's promotion card (card id 8, a CampaignPromotionalData opening a screen by its class) where the country
     * has an open-ticket route: the open-ticket route choice for the first such route's source city; null without one.
     */
    static JsonObject promotionCard(DataSet data, String iso) {
        for (JsonObject route : data.routes) {
            if (!route.has("openTicket") || !DataSet.string(data.city(route.get("from").getAsLong()), "country").equals(iso)) continue;
            JsonObject extra = new JsonObject();
            extra.addProperty("srcId", route.get("from").getAsString());
            JsonObject promotion = new JsonObject();
            promotion.addProperty("templateId", "2");
            promotion.addProperty("path", "in.redbus.android.busBooking.openTicket.educate.view.OpenTktRoutesSelectionActivity");
            promotion.add("extra", extra);
            promotion.addProperty("name", "Open ticket");
            promotion.addProperty("image", "");   // no art served: the app reads a missing one as null
            promotion.addProperty("display", true);
            JsonArray promotions = new JsonArray();
            promotions.add(promotion);
            return HomeEndpoints.homeCard(8, null, 3, promotions);
        }
        return null;
    }

    /**
     * OpenTicketRoutesResponse for openticket/api/getAllSDFares?srcId&doj: the open-ticket city pairs that run on the day,
     * with their weekday and weekend fares; exactRoutes those from srcId (userLocation its name), routes the others.
     */
    StandInApiServer.Reply allRoutes(StandInApiServer.ApiRequest request, Matcher matcher) {
        long source = Long.parseLong(request.query("srcId"));
        LocalDate day = parseDay(request.query("doj"));
        JsonArray exact = new JsonArray();
        JsonArray others = new JsonArray();
        java.util.Set<String> pairs = new java.util.HashSet<>();
        for (JsonObject route : data.routes) {
            if (!route.has("openTicket") || !DataSet.runsOn(route, day) || !pairs.add(route.get("from").getAsString() + "-" + route.get("to").getAsString())) continue;
            JsonObject pair = new JsonObject();
            pair.addProperty("sourceId", route.get("from").getAsLong());
            pair.addProperty("sourceName", DataSet.string(data.city(route.get("from").getAsLong()), "name"));
            pair.addProperty("destinationId", route.get("to").getAsLong());
            pair.addProperty("destinationName", DataSet.string(data.city(route.get("to").getAsLong()), "name"));
            pair.addProperty("wkfare", route.getAsJsonObject("openTicket").get("weekdayFare").getAsDouble());
            pair.addProperty("wkendfare", route.getAsJsonObject("openTicket").get("weekendFare").getAsDouble());
            (route.get("from").getAsLong() == source ? exact : others).add(pair);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("userLocation", DataSet.string(data.city(source), "name"));
        reply.add("exactRoutes", exact);
        reply.add("routes", others);
        return StandInApiServer.Reply.json(reply);
    }

    /** The route's open-ticket fare on the day: its weekend fare on Saturday and Sunday. */
    private static double fare(JsonObject route, LocalDate day) {
        boolean weekend = day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY;
        return route.getAsJsonObject("openTicket").get(weekend ? "weekendFare" : "weekdayFare").getAsDouble();
    }

    private List<JsonObject> openTicketRoutes(long from, long to, LocalDate day) {
        List<JsonObject> routes = new ArrayList<>();
        for (JsonObject route : data.routes) {
            if (route.has("openTicket") && route.get("from").getAsLong() == from && route.get("to").getAsLong() == to && DataSet.runsOn(route, day)) {
                routes.add(route);
            }
        }
        return routes;
    }

    private static JsonObject entry(int template, String header, JsonObject... items) {
        JsonObject entry = new JsonObject();
        entry.addProperty("channelTempID", template);
        entry.addProperty("templateID", template);
        if (header != null) {
            entry.addProperty("header", header);
        }
        JsonArray list = new JsonArray();
        for (JsonObject item : items) {
            list.add(item);
        }
        entry.add("data", list);
        return entry;
    }
}
