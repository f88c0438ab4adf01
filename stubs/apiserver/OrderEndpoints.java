// Stand-in for the API servers' passenger-details and order endpoints: the fields the passenger details screen asks for
// on a trip (Bus/v1/GetMpaxAttribute) and the creation of a bus order (Order/v4/Create). An order is priced from the
// request's route and seats: each seat at the route's fare for the kind of deck it is on, as the seat layout serves
// it, its add-ons at their price a unit, a travel protection plan at its share of the fares and the country's trip
// insurance (insurance.json) at its fare a seat; an order of add-ons for a booked ticket (no trip, OrderUUId its order)
// at their price a unit; an open ticket (isOpenTicket, no trip) as OpenTicketPurchaseEndpoints prices it. Created orders
// are kept in the data set's orders (status UNPAID) for the payment endpoints; DiscardItem discards an order's add-on items.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.UUID;
import java.util.regex.Matcher;

import static apiserver.DataSet.string;

final class OrderEndpoints extends Endpoints {

    OrderEndpoints(DataSet data) {
        super(data);
    }

    /**
     * MPaxResponse of the route on the day: contact fields (e-mail 5, phone 6) and, for each passenger, name (4), age (1)
     * and gender (radio: 22 male, 23 female), each with the rule its value must match; the route's cities and bus; the
     * trip insurance offered in the route's country; what the route's bus pass saves (routes.json "busPass").
     */
    StandInApiServer.Reply mpaxAttribute(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject route = data.route(Long.parseLong(matcher.group(1)));
        if (route == null) {
            throw new StandInApiServer.ApiException(404, "No route " + matcher.group(1));
        }
        JsonObject bus = data.bus(string(route, "bus"));
        if (bus.get("operatorId").getAsLong() != Long.parseLong(matcher.group(3))) {
            throw new StandInApiServer.ApiException(404, "Route " + matcher.group(1) + " is not run by operator " + matcher.group(3));
        }
        LocalDate day = parseDay(matcher.group(2));
        if (!DataSet.runsOn(route, day)) {
            throw new StandInApiServer.ApiException(404, "Route " + matcher.group(1) + " does not run on " + day);
        }
        JsonArray contact = new JsonArray();
        contact.add(field(5, "Email ID", "text", "[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}", 1));
        // the mobile numbers of the route's country, without its calling code
        contact.add(field(6, "Phone", "tel", "IDN".equals(data.countryOf(route)) ? "8[0-9]{8,11}" : "[6-9][0-9]{9}", 2));
        JsonArray passenger = new JsonArray();   // asked for each seat's passenger
        passenger.add(field(4, "Name", "text", "[A-Za-z][A-Za-z .']*", 1));
        passenger.add(field(1, "Age", "number", "(1[01][0-9]|[1-9][0-9]?)", 2));
        JsonObject gender = field(2, "Gender", "radio", null, 3);
        passenger.forEach(field -> field.getAsJsonObject().addProperty("isRepetitive", true));
        gender.addProperty("isRepetitive", true);
        JsonArray values = new JsonArray();
        values.add(value(22, "Male", "M"));
        values.add(value(23, "Female", "F"));
        gender.add("values", values);
        passenger.add(gender);
        JsonObject response = new JsonObject();
        response.add("contactInfo", contact);
        response.add("passengerInfo", passenger);
        response.addProperty("source", string(data.city(route.get("from").getAsLong()), "name"));
        response.addProperty("destination", string(data.city(route.get("to").getAsLong()), "name"));
        response.addProperty("serviceName", string(bus, "operator"));
        JsonArray plans = new JsonArray();   // the trip insurance offered in the route's country (insurance.json)
        DataSet.readData("insurance").stream().filter(plan -> data.countryOf(route).equals(string(plan, "country"))).forEach(plans::add);
        if (!plans.isEmpty()) {
            JsonObject insurance = new JsonObject();
            insurance.addProperty("IsInsurance", true);
            insurance.add("insurancedata", plans);
            response.add("insuranceDetails", insurance);
        }
        if (route.has("busPass")) {   // a route's pass saves its rides at the route's lowest fare less the pass's price
            JsonObject pass = route.getAsJsonObject("busPass");
            double fare = route.getAsJsonObject("fares").entrySet().stream().mapToDouble(e -> e.getValue().getAsDouble()).min().orElse(0);
            JsonObject details = new JsonObject();
            details.addProperty("passTotalSaving", String.valueOf(Math.round(fare * pass.get("rides").getAsInt() - pass.get("price").getAsDouble())));
            response.add("passDetails", details);
        }
        return StandInApiServer.Reply.json(response);
    }

    /** A customer info field (its rule left out where null), as the bus and open-ticket customer info screens read it. */
    static JsonObject field(int id, String label, String type, String rule, int order) {
        JsonObject field = new JsonObject();
        field.addProperty("id", id);
        field.addProperty("idLabel", label);
        field.addProperty("idWaterMark", label);
        field.addProperty("type", type);
        if (rule != null) {
            field.addProperty("idfieldrule", rule);
        }
        field.addProperty("idorder", order);
        field.addProperty("name", label);
        return field;
    }

    private static JsonObject value(int id, String label, String name) {
        JsonObject value = new JsonObject();
        value.addProperty("id", id);
        value.addProperty("idLabel", label);
        value.addProperty("name", name);
        return value;
    }

    /**
     * CreateOrderResponse for a bus order (CreateOrderRequest: items[].itemInfo.Trip with RouteId, DateOfJourney, seats,
     * passengers, boarding and dropping point): each seat must be on the route's bus and free that day; the order's
     * amount is the sum of the seats' fares. The order is kept UNPAID under a new id.
     */
    StandInApiServer.Reply createOrder(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject body = request.bodyObject();
        JsonObject trip = null;
        String currency = null;
        JsonArray items = new JsonArray();
        String orderId = UUID.randomUUID().toString().replace("-", "");
        double addOns = 0;   // add-ons bought for a booked ticket (AddOnItems), each at its price a unit
        for (JsonElement element : body.getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject();
            JsonObject info = item.has("itemInfo") && item.get("itemInfo").isJsonObject() ? item.getAsJsonObject("itemInfo") : null;
            if (trip == null && info != null && info.has("Trip") && info.get("Trip").isJsonObject()) {
                trip = info.getAsJsonObject("Trip");
                currency = string(info, "SelectedCurrency");
            }
            JsonObject detail = new JsonObject();
            detail.addProperty("isSelected", true);
            detail.addProperty("itemType", string(item, "itemType"));
            detail.addProperty("journeyType", string(item, "journeyType"));
            detail.addProperty("uuid", UUID.randomUUID().toString().replace("-", ""));
            if (info != null && info.has("AddOnItems") && info.get("AddOnItems").isJsonArray()) {
                double price = 0;
                for (JsonElement each : info.getAsJsonArray("AddOnItems")) {
                    JsonObject addOn = each.getAsJsonObject();
                    price += AddonEndpoints.pricePerUnit(string(addOn, "uuid")) * addOn.getAsJsonObject("counts").get("adultCount").getAsInt();
                }
                detail.addProperty("amount", price);
                addOns += price;
                currency = string(info, "SelectedCurrency");
            }
            items.add(detail);
        }
        if (trip == null && addOns > 0) {   // an order of add-ons for the booked ticket's order (OrderUUId)
            String parent = string(body, "OrderUUId");
            if (data.bookings.stream().noneMatch(booking -> uuid("order/", string(booking, "tin")).equals(parent))) {
                throw new StandInApiServer.ApiException(404, "No booked order " + parent);
            }
            JsonObject order = new JsonObject();
            order.addProperty("orderId", orderId);
            order.addProperty("parentOrderId", parent);
            order.addProperty("amount", addOns);
            order.addProperty("currency", currency != null ? currency : "INR");
            order.add("items", items.deepCopy());
            order.addProperty("status", "UNPAID");
            data.orders.put(orderId, order);
            return created(orderId, items);
        }
        if (trip == null && body.has("isOpenTicket") && body.get("isOpenTicket").getAsBoolean()) {   // an open ticket: no bus or seat
            data.orders.put(orderId, OpenTicketPurchaseEndpoints.order(data, body, orderId, items));
            return created(orderId, items);
        }
        if (trip == null) {
            throw new StandInApiServer.ApiException(400, "The order names no trip");
        }
        JsonObject route = data.route(trip.get("RouteId").getAsLong());
        if (route == null) {
            throw new StandInApiServer.ApiException(404, "No route " + trip.get("RouteId"));
        }
        LocalDate day = parseDay(string(trip, "DateOfJourney"));
        JsonObject bus = data.bus(string(route, "bus"));
        java.util.Map<String, String> booked = data.bookedSeats(route.get("routeId").getAsLong(), day);
        JsonArray seats = trip.getAsJsonArray("SelectedSeats");
        if (seats == null || seats.isEmpty()) {
            throw new StandInApiServer.ApiException(400, "The order names no seats");
        }
        double amount = 0;
        for (JsonElement seat : seats) {
            if ("METRO".equals(string(items.get(0).getAsJsonObject(), "itemType")) && route.has("airportTransfer")) {   // an airport transfer names no seat: a place at its one-way or round-trip fare
                amount += "RETURN".equals(string(items.get(0).getAsJsonObject(), "journeyType"))
                        ? route.getAsJsonObject("airportTransfer").get("roundTripFare").getAsDouble() : route.getAsJsonObject("fares").get("seater").getAsDouble();
                continue;
            }
            if (booked.containsKey(seat.getAsString())) {
                throw new StandInApiServer.ApiException(409, "Seat " + seat.getAsString() + " is already booked");
            }
            amount += seatFare(route, bus, seat.getAsString());
        }
        double fares = amount;
        amount += addOns;
        for (JsonElement element : items) {   // a travel protection plan, at its share of the seats' fares as GetAddOns offers it
            JsonObject detail = element.getAsJsonObject();
            if ("CANCELLATION_PROTECTION".equals(string(detail, "itemType"))) {
                detail.addProperty("amount", (double) Math.round(AddonEndpoints.percentOfFare("TRAVEL_PROTECT_PLAN") * (float) fares / 100));
                amount += detail.get("amount").getAsDouble();
            }
            if ("INSURANCE".equals(string(detail, "itemType"))) {   // the country's trip insurance, its fare a seat
                String country = data.countryOf(route);
                detail.addProperty("amount", seats.size() * DataSet.readData("insurance").stream().filter(plan -> country.equals(string(plan, "country")))
                        .findFirst().orElseThrow(() -> new StandInApiServer.ApiException(400, "No insurance in " + country)).get("Fare").getAsDouble());
                amount += detail.get("amount").getAsDouble();
            }
        }
        amount = RescheduleEndpoints.payable(data, body, amount);
        JsonObject order = new JsonObject();
        order.addProperty("orderId", orderId);
        order.addProperty("amount", amount);
        order.addProperty("currency", currency != null ? currency : "INR");
        order.add("seats", seats.deepCopy());
        order.add("passengers", trip.has("PassengerList") ? trip.get("PassengerList").deepCopy() : new JsonArray());
        order.addProperty("routeId", route.get("routeId").getAsLong());
        order.addProperty("dateOfJourney", day.toString());
        order.add("boardingPointId", trip.get("BoardingPointId"));
        order.add("droppingPointId", trip.get("DroppingPointId"));
        order.add("items", items.deepCopy());
        order.add("request", body.deepCopy());   // the create request as the app sent it (its trip, for the payment screen)
        order.addProperty("status", "UNPAID");
        data.orders.put(orderId, order);
        return created(orderId, items);
    }

    /** Order/v1/DiscardItem/{OrderUuid}: the order's add-on items are discarded (the order keeps its status); 404 else. */
    StandInApiServer.Reply discardItems(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject order = data.orders.get(matcher.group(1));
        if (order == null) {
            throw new StandInApiServer.ApiException(404, "No order " + matcher.group(1));
        }
        // Under the order's lock, as a test's own read of the items (StandInApiServer.addOnOrdersOf) takes it.
        synchronized (order) {
            order.getAsJsonArray("items").forEach(item -> item.getAsJsonObject().addProperty("discarded", true));
        }
        JsonObject response = new JsonObject();
        response.addProperty("OrderUUId", matcher.group(1));
        response.addProperty("Status", "DISCARDED");
        return StandInApiServer.Reply.json(response);
    }

    /** CreateOrderResponse of a new order and its items. */
    private static StandInApiServer.Reply created(String orderId, JsonArray items) {
        JsonObject response = new JsonObject();
        response.add("OrderItemDetails", items);
        response.addProperty("OrderUUId", orderId);
        response.addProperty("hasAddOnFailed", false);
        response.add("TIN", null);
        response.addProperty("Status", "CREATED");
        response.add("applicableOfferCode", null);
        return StandInApiServer.Reply.json(response);
    }

    /** The route's fare for the kind of deck the seat is on. */
    private static double seatFare(JsonObject route, JsonObject bus, String seat) {
        for (JsonElement deck : bus.getAsJsonArray("decks")) {
            for (JsonElement row : deck.getAsJsonObject().getAsJsonArray("rows")) {
                for (String token : row.getAsString().trim().split("\\s+")) {
                    if (token.equals(seat)) {
                        return route.getAsJsonObject("fares").get(string(deck.getAsJsonObject(), "kind")).getAsDouble();
                    }
                }
            }
        }
        throw new StandInApiServer.ApiException(400, "Seat " + seat + " is not on the bus");
    }
}
