// Stand-in for the API servers' order details that a payment (ambassador) link opens (Order/v1/Details/{orderId}): the
// order is the data set's booking whose order id (Endpoints.uuid("order/", tin)) the path names, as OrderDetails reads it:
// its trip's cities, day, seats, passengers and ticket number. An unknown order id is 404.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.regex.Matcher;

import static apiserver.DataSet.string;

final class OpenTicketEndpoints extends Endpoints {

    OpenTicketEndpoints(DataSet data) {
        super(data);
    }

    StandInApiServer.Reply orderDetails(StandInApiServer.ApiRequest request, Matcher matcher) {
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
}
