// Stand-in for the API servers' order details that a payment (ambassador) link opens (Order/v1/Details/{orderId}): the
// order is the data set's booking whose order id (Endpoints.uuid("order/", tin)) the path names, as OrderDetails reads it:
// its trip's cities, day, seats, passengers and ticket number; or an unpaid order of data/payment_links.json (its id
// Endpoints.uuid("", orderKey)). An unknown order id is 404.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.regex.Matcher;

import static apiserver.DataSet.string;

final class OpenTicketEndpoints extends Endpoints {

    private final BusEndpoints bus;
    /** Orders an agent made for a customer to pay through the link (data/payment_links.json): unpaid, so no TIN. */
    private final java.util.List<JsonObject> unpaid = DataSet.readData("payment_links");

    OpenTicketEndpoints(DataSet data, BusEndpoints bus) {
        super(data);
        this.bus = bus;
    }

    StandInApiServer.Reply orderDetails(StandInApiServer.ApiRequest request, Matcher matcher) {
        for (JsonObject order : unpaid) {
            if (!uuid("", string(order, "orderKey")).equals(matcher.group(1))) continue;
            JsonObject route = data.route(order.get("routeId").getAsLong());
            JsonObject busData = data.bus(string(route, "bus"));
            JsonArray passengers = new JsonArray();
            for (JsonElement name : DataSet.array(order, "passengers")) {
                JsonObject pax = new JsonObject();
                pax.addProperty("Name", name.getAsString());
                passengers.add(pax);
            }
            JsonObject trip = new JsonObject();
            trip.addProperty("SourceId", route.get("from").getAsString());
            trip.addProperty("SourceCity", string(data.city(route.get("from").getAsLong()), "name"));
            trip.addProperty("DestinationId", route.get("to").getAsString());
            trip.addProperty("DestinationCity", string(data.city(route.get("to").getAsLong()), "name"));
            trip.addProperty("DateOfJourney", java.time.LocalDate.now().plusDays(order.get("dayOffset").getAsLong()).toString());
            trip.addProperty("RouteId", route.get("routeId").getAsString());
            trip.addProperty("OperatorId", busData.get("operatorId").getAsString());
            trip.addProperty("TravelsName", string(busData, "operator"));
            trip.addProperty("BusType", string(busData, "type"));
            trip.add("SelectedSeats", DataSet.array(order, "seats").deepCopy());
            trip.add("PaxList", passengers);
            JsonArray trips = new JsonArray();
            trips.add(trip);
            JsonObject details = new JsonObject();
            details.addProperty("OrderId", matcher.group(1));
            details.addProperty("OrderCreationTime", java.time.LocalDateTime.now().minusMinutes(order.get("createdMinutesAgo").getAsLong())
                    .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            JsonObject reply = new JsonObject();
            reply.add("Orderdetails", details);
            reply.add("Trips", trips);
            return StandInApiServer.Reply.json(reply);
        }
        for (JsonObject booking : data.bookings) {
            String tin = string(booking, "tin");
            if (!uuid("order/", tin).equals(matcher.group(1))) continue;
            JsonObject route = data.route(booking.get("routeId").getAsLong());
            JsonObject source = data.city(route.get("from").getAsLong());
            JsonObject destination = data.city(route.get("to").getAsLong());
            JsonArray seats = new JsonArray();
            JsonArray passengers = new JsonArray();
            for (JsonElement seat : DataSet.array(booking, "seats")) {
                seats.add(string(seat.getAsJsonObject(), "name"));
                JsonObject pax = new JsonObject();
                pax.addProperty("Name", "Passenger " + (passengers.size() + 1));
                passengers.add(pax);
            }
            JsonObject trip = new JsonObject();
            trip.addProperty("Tin", tin);
            trip.addProperty("SourceId", source.get("id").getAsString());
            trip.addProperty("SourceCity", string(source, "name"));
            trip.addProperty("DestinationId", destination.get("id").getAsString());
            trip.addProperty("DestinationCity", string(destination, "name"));
            trip.addProperty("DateOfJourney", DataSet.bookingDay(booking).toString());
            trip.addProperty("RouteId", route.get("routeId").getAsString());
            trip.addProperty("OperatorId", data.bus(string(route, "bus")).get("operatorId").getAsString());
            trip.add("SelectedSeats", seats);
            trip.add("PaxList", passengers);
            JsonArray trips = new JsonArray();
            trips.add(trip);
            JsonObject order = new JsonObject();
            order.addProperty("OrderId", matcher.group(1));
            order.addProperty("OrderCreationTime", DataSet.bookingDay(booking).minusDays(1) + "T10:00:00");
            JsonObject details = new JsonObject();
            details.add("Orderdetails", order);
            details.add("Trips", trips);
            return StandInApiServer.Reply.json(details);
        }
        throw new StandInApiServer.ApiException(404, "No order " + matcher.group(1));
    }

    /**
     * Bus/v1/SelectSeat (OTBSeatSelectionRequest): the route's seat layout on the day, and for each passenger, in order, the
     * next free seat of it, or the seats an unpaid order of these passengers holds (mutlipleSeatsSelected, with the name).
     */
    StandInApiServer.Reply selectSeat(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject body = request.bodyObject();
        StandInApiServer.Reply layoutReply = bus.seatLayout(false, body.get("routeId").getAsLong(), string(body, "dateOfJourney"), body.get("opId").getAsLong());
        JsonObject layout = com.google.gson.JsonParser.parseString(new String(layoutReply.body, java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement seat : layout.getAsJsonArray("seatlist")) {   // each seat named as the summary lists it
            seat.getAsJsonObject().addProperty("seatName", string(seat.getAsJsonObject(), "Id"));
        }
        java.util.List<String> names = new java.util.ArrayList<>();
        for (JsonElement passenger : DataSet.array(body, "passengerData")) names.add(string(passenger.getAsJsonObject(), "passengerName"));
        java.util.List<String> held = new java.util.ArrayList<>();   // an unpaid order of these passengers on that bus and day holds its seats
        for (JsonObject order : unpaid) {
            if (order.get("routeId").getAsString().equals(body.get("routeId").getAsString()) && names.equals(new com.google.gson.Gson().fromJson(
                    order.get("passengers"), java.util.List.class)) && java.time.LocalDate.now().plusDays(order.get("dayOffset").getAsLong()).equals(parseDay(string(body, "dateOfJourney")))) {
                for (JsonElement seat : DataSet.array(order, "seats")) held.add(seat.getAsString());
            }
        }
        java.util.Iterator<JsonElement> seats = layout.getAsJsonArray("seatlist").iterator();
        JsonArray selected = new JsonArray();
        for (JsonElement passenger : DataSet.array(body, "passengerData")) {
            JsonObject seat = null;
            while (seats.hasNext() && seat == null) {
                JsonObject next = seats.next().getAsJsonObject();
                if (held.isEmpty() ? next.get("IsAvailable").getAsBoolean() : held.contains(string(next, "Id"))) seat = next;
            }
            if (seat == null) throw new StandInApiServer.ApiException(409, "No free seat left");
            JsonObject chosen = new JsonObject();
            chosen.addProperty("SeatNo", string(seat, "Id"));
            chosen.addProperty("Z", seat.get("Z").getAsInt());
            chosen.add("SeatObject", seat);
            chosen.addProperty("passengerName", string(passenger.getAsJsonObject(), "passengerName"));
            selected.add(chosen);
        }
        JsonObject reply = new JsonObject();
        reply.add("seatLayout", layout);
        reply.add("mutlipleSeatsSelected", selected);
        return StandInApiServer.Reply.json(reply);
    }
}
