// Stand-in for the bus-hire (trips-api) server behind the URL tables' bushire_CAPI key: the caller's hire trips and their
// quotes, computed over data/bushire.json (trip requests by account, the operators' vehicles with a rate per km). A trip's
// quotes are the vehicles with enough seats, each fare the rate times the trip's km (at least 250 km a day), the advance a
// quarter of it; a trip is booked (listed under my trips) once its advance is paid, which no stand-in does by itself. The
// "ums" header names the account.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;

import static apiserver.DataSet.string;

final class BusHireEndpoints extends Endpoints {

    private final List<JsonObject> vehicles = new ArrayList<>();
    /** Trip requests by trip id. */
    private final Map<String, JsonObject> trips = new ConcurrentHashMap<>();

    BusHireEndpoints(DataSet data) {
        super(data);
        for (JsonObject item : DataSet.readData("bushire")) {
            if (string(item, "kind").equals("vehicle")) vehicles.add(item);
            else trips.put(string(item, "tripId"), item);
        }
    }

    /** Safety Plus is not offered here. */
    StandInApiServer.Reply safetyPlus(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject feature = new JsonObject();
        feature.addProperty("COVID19SafetyPlus", false);
        JsonObject response = new JsonObject();
        response.add("Feature", feature);
        return StandInApiServer.Reply.json(response);
    }

    /** The customers' ratings of completed hire trips for the home's slider: none in the data set. */
    StandInApiServer.Reply ratings(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject response = new JsonObject();
        response.add("data", new JsonArray());
        return StandInApiServer.Reply.json(response);
    }

    /** mytrips/quotes: the caller's trip requests that have quotes, each with its count and lowest fare. */
    StandInApiServer.Reply myQuotes(StandInApiServer.ApiRequest request, Matcher matcher) {
        String account = request.header("ums");
        JsonArray list = new JsonArray();
        for (JsonObject trip : trips.values()) {
            if (account == null || !string(trip, "mobile").equals(account)) continue;
            List<JsonObject> quotes = quotes(trip);
            if (quotes.isEmpty()) continue;
            JsonObject item = tripData(trip);
            item.addProperty("NumberOfQuotes", quotes.size());
            item.addProperty("MinFinalFare", String.valueOf(Math.round(quotes.get(0)
                    .getAsJsonObject("FareObject").get("FinalFare").getAsDouble())));
            list.add(item);
        }
        return StandInApiServer.Reply.json(wrap(list));
    }

    /** mytrips/home, upcoming, completed: the caller's booked hire trips (a trip is booked once its advance is paid). */
    StandInApiServer.Reply myTrips(StandInApiServer.ApiRequest request, Matcher matcher) {
        String account = request.header("ums");
        JsonArray list = new JsonArray();
        for (JsonObject trip : trips.values()) {
            if (account != null && string(trip, "mobile").equals(account) && string(trip, "status").equals("BOOKED")) {
                list.add(tripData(trip));
            }
        }
        return StandInApiServer.Reply.json(wrap(list));
    }

    /** v2/quotes?tcode=: the trip's quotes, lowest fare first, with the trip; v2/quotes?quotecode=: that one quote. */
    StandInApiServer.Reply quotes(StandInApiServer.ApiRequest request, Matcher matcher) {
        String quoteCode = request.query("quotecode");
        String tripId = quoteCode != null ? quoteCode.substring(0, quoteCode.lastIndexOf('-')) : request.query("tcode");
        JsonObject trip = tripId == null ? null : trips.get(tripId);
        if (trip == null) throw new StandInApiServer.ApiException(404, "No hire trip " + tripId);
        JsonArray list = new JsonArray();
        for (JsonObject quote : quotes(trip)) {
            if (quoteCode == null || string(quote, "QuoteCode").equals(quoteCode)) list.add(quote);
        }
        JsonObject customer = tripData(trip);
        customer.addProperty("DOJEnd", LocalDate.now().plusDays(trip.get("dayOffset").getAsLong() + trip.get("days").getAsLong() - 1) + "T20:00:00");
        customer.addProperty("IsOutstation", 1);
        customer.addProperty("IsRoundTrip", 1);
        customer.addProperty("Name", string(trip, "name"));
        customer.addProperty("Email", string(trip, "email"));
        customer.addProperty("Mobile", string(trip, "mobile"));
        JsonObject response = new JsonObject();
        response.add("Data", list);
        response.addProperty("ImageBaseUrl", request.root + "/static/");
        response.add("TripAndCustomer", customer);
        JsonObject body = new JsonObject();
        body.add("Response", response);
        body.add("Status", status());
        return StandInApiServer.Reply.json(body);
    }

    private List<JsonObject> quotes(JsonObject trip) {
        List<JsonObject> quotes = new ArrayList<>();
        int pax = trip.get("pax").getAsInt();
        long km = Math.max(trip.get("km").getAsLong(), 250L * trip.get("days").getAsLong());
        for (JsonObject vehicle : vehicles) {
            if (vehicle.get("seats").getAsInt() < pax) continue;
            double fare = vehicle.get("perKm").getAsDouble() * km;
            double advance = Math.round(fare / 4);
            JsonObject fareObject = new JsonObject();
            fareObject.addProperty("FinalFare", fare);
            fareObject.addProperty("KMIncluded", km);
            fareObject.addProperty("FareEKm", vehicle.get("perKm").getAsDouble());
            JsonObject partial = new JsonObject();
            partial.addProperty("PartialAmount", advance);
            partial.addProperty("PartialTotal", advance);
            partial.addProperty("PartialFinal", advance);
            partial.addProperty("BalanceAmount", fare - advance);
            JsonObject options = new JsonObject();
            options.add("PartialPayment", partial);
            options.addProperty("CanPay", true);
            options.addProperty("CanPayPartial", true);
            JsonObject rating = new JsonObject();
            rating.addProperty("OverallRating", vehicle.get("rating").getAsDouble());
            JsonObject quote = new JsonObject();
            quote.addProperty("QuoteCode", string(trip, "tripId") + "-" + vehicle.get("operatorId").getAsInt());
            quote.addProperty("TripId", string(trip, "tripId"));
            quote.addProperty("OperatorId", vehicle.get("operatorId").getAsInt());
            quote.addProperty("OperatorName", string(vehicle, "operator"));
            quote.addProperty("VehicleName", string(vehicle, "vehicle"));
            quote.addProperty("Distance", km);
            quote.add("FareObject", fareObject);
            quote.add("PaymentOptions", options);
            quote.add("Rating", rating);
            quote.add("Amenities", new JsonArray());
            quote.add("ImageUrl", new JsonArray());
            quotes.add(quote);
        }
        quotes.sort((a, b) -> Double.compare(a.getAsJsonObject("FareObject").get("FinalFare").getAsDouble(),
                b.getAsJsonObject("FareObject").get("FinalFare").getAsDouble()));
        return quotes;
    }

    private static JsonObject tripData(JsonObject trip) {
        JsonObject item = new JsonObject();
        item.addProperty("TripId", string(trip, "tripId"));
        item.addProperty("PlainTripId", string(trip, "tripId"));
        item.addProperty("SrcCityName", string(trip, "from"));
        item.addProperty("DestCityName", string(trip, "to"));
        item.addProperty("BoardingPoint", string(trip, "boardingPoint"));
        item.addProperty("NumOfPax", trip.get("pax").getAsInt());
        item.addProperty("BusType", string(trip, "busType"));
        item.addProperty("DOJStart", LocalDate.now().plusDays(trip.get("dayOffset").getAsLong()) + "T08:00:00");
        return item;
    }

    private static JsonObject status() {
        JsonObject status = new JsonObject();
        status.addProperty("StatusCode", 200);
        status.addProperty("StatusMsg", "OK");
        return status;
    }

    private static JsonObject wrap(JsonArray list) {
        JsonObject response = new JsonObject();
        response.add("Data", list);
        JsonObject body = new JsonObject();
        body.add("Response", response);
        body.add("Status", status());
        return body;
    }
}
