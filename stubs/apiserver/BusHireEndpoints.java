// Stand-in for the bus-hire (trips-api) server behind the URL tables' bushire_CAPI key: the caller's hire trips and their
// quotes, computed over data/bushire.json (trip requests by account, the operators' vehicles with a rate per km). A trip's
// quotes are the vehicles with enough seats, each fare the rate times the trip's km (at least 250 km a day), the advance a
// quarter of it; a trip is booked (listed under my trips) once its advance is paid, which no stand-in does by itself. The
// "ums" header names the account. The airports of its cities are the maps stand-in's places marked as airports.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;

import static apiserver.DataSet.string;

final class BusHireEndpoints extends Endpoints {

    private final List<JsonObject> vehicles = new ArrayList<>();
    private final List<JsonObject> instruments = new ArrayList<>();
    /** The cities bus hire serves (a pickup must be in one); places are the maps stand-in's (data/auto_places.json). */
    private final List<JsonObject> cities = new ArrayList<>();
    private final List<JsonObject> places = DataSet.readData("auto_places");
    private final JsonArray ratings = new JsonArray();
    /** Advance orders by order id: the quote, the amount, and UNPAID until a payment is reported. */
    final Map<String, JsonObject> orders = new ConcurrentHashMap<>();
    /** Trip requests by trip id. */
    private final Map<String, JsonObject> trips = new ConcurrentHashMap<>();

    BusHireEndpoints(DataSet data) {
        super(data);
        for (JsonObject item : DataSet.readData("bushire")) {
            if (string(item, "kind").equals("vehicle")) vehicles.add(item);
            else if (string(item, "kind").equals("instrument")) instruments.add(item);
            else if (string(item, "kind").equals("city")) cities.add(item);
            else trips.put(string(item, "tripId"), item);
        }
    }

    /** Whether Safety Plus is served on: a test may have it served off for its own run. */
    volatile boolean safetyPlusOn = true;

    /** Safety Plus is offered here (its measures are the app's own texts: the home's cards and the detail screen ask for none). */
    StandInApiServer.Reply safetyPlus(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject feature = new JsonObject();
        feature.addProperty("COVID19SafetyPlus", safetyPlusOn);
        JsonObject response = new JsonObject();
        response.add("Feature", feature);
        return StandInApiServer.Reply.json(response);
    }

    /** The customers' ratings of completed hire trips for the home's slider: those given here (none in the data set). */
    StandInApiServer.Reply ratings(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject response = new JsonObject();
        response.add("data", ratings);
        return StandInApiServer.Reply.json(response);
    }

    /** POST v1/rating (CompletedTripRatingPoko): the rating of a completed booked trip of the caller, kept for the slider. */
    StandInApiServer.Reply rate(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject body = request.bodyObject();
        String quoteCode = string(body, "QuoteCode");
        for (JsonObject trip : trips.values()) {
            if (!quoteCode.equals(string(trip, "quoteCode")) || trip.get("dayOffset").getAsLong() + trip.get("days").getAsLong() > 0) continue;
            JsonObject rating = new JsonObject();
            rating.addProperty("Name", string(trip, "name"));
            rating.addProperty("cityname", string(trip, "from"));
            rating.addProperty("DOJStart", doj(trip, false));
            rating.addProperty("Reviews", string(body, "Reviews"));
            rating.add("OverallRating", body.get("OverallRating"));
            ratings.add(rating);
            JsonObject reply = new JsonObject();
            reply.add("Status", status());
            return StandInApiServer.Reply.json(reply);
        }
        throw new StandInApiServer.ApiException(404, "No completed hire trip " + quoteCode);
    }

    /** mytrips/quotes: the caller's trip requests that have quotes, each with its count and lowest fare. */
    StandInApiServer.Reply myQuotes(StandInApiServer.ApiRequest request, Matcher matcher) {
        String account = request.header("ums");
        JsonArray list = new JsonArray();
        for (JsonObject trip : trips.values()) {
            if (account == null || !string(trip, "mobile").equals(account)) continue;
            List<JsonObject> quotes = quotes(trip);
            if (quotes.isEmpty() || string(trip, "status").equals("BOOKED")) continue;
            JsonObject item = tripData(trip);
            item.addProperty("NumberOfQuotes", quotes.size());
            item.addProperty("MinFinalFare", String.valueOf(Math.round(quotes.get(0)
                    .getAsJsonObject("FareObject").get("FinalFare").getAsDouble())));
            list.add(item);
        }
        return StandInApiServer.Reply.json(wrap(list));
    }

    /**
     * mytrips/home, upcoming, completed: the caller's booked hire trips (a trip is booked once its advance is paid), each
     * with its quote's operator; home all of them, upcoming those not yet over, completed the others (with their rating
     * key); mytrips?quotecodes=: the booked trip of that quote.
     */
    StandInApiServer.Reply myTrips(StandInApiServer.ApiRequest request, Matcher matcher) {
        String account = request.header("ums");
        String kind = matcher.groupCount() > 0 ? matcher.group(1) : null;
        JsonArray list = new JsonArray();
        for (JsonObject trip : trips.values()) {
            if (!string(trip, "status").equals("BOOKED")) continue;
            if (kind == null ? !string(trip, "quoteCode").equals(request.query("quotecodes"))
                    : account == null || !string(trip, "mobile").equals(account)) continue;
            boolean over = trip.get("dayOffset").getAsLong() + trip.get("days").getAsLong() <= 0;
            if ("upcoming".equals(kind) && over || "completed".equals(kind) && !over) continue;
            JsonObject item = tripData(trip);
            item.addProperty("QuoteCode", string(trip, "quoteCode"));
            for (JsonObject quote : quotes(trip)) {
                if (string(quote, "QuoteCode").equals(string(trip, "quoteCode"))) {
                    item.addProperty("OperatorName", string(quote, "OperatorName"));
                    item.addProperty("OpName", string(quote, "OperatorName"));
                }
            }
            if (over) item.addProperty("CipherForRating", uuid("bushire-rating/", string(trip, "quoteCode")));
            list.add(item);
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
        customer.addProperty("DOJEnd", doj(trip, true));
        customer.addProperty("IsOutstation", 1);
        customer.addProperty("IsRoundTrip", trip.has("roundTrip") && !trip.get("roundTrip").getAsBoolean() ? 0 : 1);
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

    /** payment/getPI (bushire_mWeb_API): the payment instruments of the data set, net banking with its banks. */
    StandInApiServer.Reply paymentInstruments(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonArray types = new JsonArray();
        for (JsonObject instrument : instruments) {
            JsonObject type = new JsonObject();
            type.addProperty("PGType", string(instrument, "pgType"));
            type.addProperty("PgTypeId", instrument.get("pgTypeId").getAsInt());
            type.addProperty("InstrumentName", string(instrument, "name"));
            type.addProperty("IsActive", true);
            JsonArray subTypes = new JsonArray();
            for (com.google.gson.JsonElement bank : DataSet.array(instrument, "banks")) {
                JsonObject subType = new JsonObject();
                subType.addProperty("BankId", bank.getAsJsonObject().get("id").getAsInt());
                subType.addProperty("BankCode", string(bank.getAsJsonObject(), "code"));
                subType.addProperty("BankName", string(bank.getAsJsonObject(), "name"));
                subType.addProperty("PgTypeId", instrument.get("pgTypeId").getAsInt());
                subTypes.add(subType);
            }
            type.add("PaymentSubType", subTypes);
            types.add(type);
        }
        JsonObject response = new JsonObject();
        response.add("PaymentType", types);
        return StandInApiServer.Reply.json(response);
    }

    /**
     * v1/payment/order: an order for the quote (QuoteCode), Mode 1 the advance (PartialFinal), else the whole fare; kept
     * UNPAID. Its ReturnUrl is the gateway's page, which the app posts the payment to (no stand-in reports it paid).
     */
    StandInApiServer.Reply createOrder(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject body = request.bodyObject();
        String quoteCode = string(body, "QuoteCode");
        JsonObject trip = quoteCode.contains("-") ? trips.get(quoteCode.substring(0, quoteCode.lastIndexOf('-'))) : null;
        JsonObject quote = null;
        for (JsonObject q : trip == null ? new ArrayList<JsonObject>() : quotes(trip)) {
            if (string(q, "QuoteCode").equals(quoteCode)) quote = q;
        }
        if (quote == null) throw new StandInApiServer.ApiException(404, "No quote " + quoteCode);
        double amount = "1".equals(string(body, "Mode"))
                ? quote.getAsJsonObject("PaymentOptions").getAsJsonObject("PartialPayment").get("PartialFinal").getAsDouble()
                : quote.getAsJsonObject("FareObject").get("FinalFare").getAsDouble();
        String orderId = "BHO" + (7001 + orders.size());
        JsonObject order = new JsonObject();
        order.addProperty("QuoteCode", quoteCode);
        order.addProperty("Amount", amount);
        order.addProperty("status", "UNPAID");
        orders.put(orderId, order);
        JsonObject data = new JsonObject();
        data.addProperty("OrderId", orderId);
        data.addProperty("FinalFare", String.valueOf(amount));
        data.addProperty("ReturnUrl", request.root + "/bushire_mWeb_API/payment/pay?token=" + orderId);
        JsonObject response = new JsonObject();
        response.add("Data", data);
        JsonObject reply = new JsonObject();
        reply.add("Response", response);
        reply.add("Status", status());
        return StandInApiServer.Reply.json(reply);
    }

    /**
     * POST v1/trip (form): the trip request the form sends: from the pickup's place to the destination's, its km the road
     * between them (there and back for a round trip), its days DOJStart to DOJEnd; the operators quote on it at once. A
     * mobile other than the signed-in account's is to be verified by OTP first.
     */
    StandInApiServer.Reply createTrip(StandInApiServer.ApiRequest request, Matcher matcher) {
        Map<String, String> form = StandInApiServer.ApiRequest.pairs(request.body);
        JsonObject from = place(form.get("BoardingPointId"));
        JsonObject to = place(form.get("DestinationId"));
        String start = form.getOrDefault("DOJStart", "");
        String end = form.getOrDefault("DOJEnd", "");
        if (from == null || to == null || start.length() < 10 || end.length() < 10) {
            throw new StandInApiServer.ApiException(400, "A served pickup, destination and dates are required");
        }
        LocalDate first = LocalDate.parse(start.substring(0, 10));
        boolean roundTrip = "true".equals(form.get("IsRoundTrip"));
        double km = Endpoints.distanceKm(new double[]{from.get("lat").getAsDouble(), from.get("lng").getAsDouble()}, to) * 1.3
                * (roundTrip ? 2 : 1);
        String tripId = "BHT" + (7101 + trips.size());
        JsonObject trip = new JsonObject();
        trip.addProperty("tripId", tripId);
        trip.addProperty("mobile", form.getOrDefault("Mobile", ""));
        trip.addProperty("name", form.getOrDefault("Name", ""));
        trip.addProperty("email", form.getOrDefault("Email", ""));
        trip.addProperty("from", string(from, "city"));
        trip.addProperty("to", string(to, "city"));
        trip.addProperty("boardingPoint", string(from, "name"));
        trip.addProperty("busType", form.getOrDefault("BusType", ""));
        trip.addProperty("dayOffset", ChronoUnit.DAYS.between(LocalDate.now(), first));
        trip.addProperty("days", ChronoUnit.DAYS.between(first, LocalDate.parse(end.substring(0, 10))) + 1);
        trip.addProperty("pax", Integer.parseInt(form.getOrDefault("NumOfPax", "0")));
        trip.addProperty("km", Math.round(km));
        trip.addProperty("roundTrip", roundTrip);
        trip.addProperty("dojStart", start);
        trip.addProperty("dojEnd", end);
        trips.put(tripId, trip);
        JsonObject response = new JsonObject();
        response.addProperty("TCode", tripId);
        response.addProperty("CreateStatus", "CREATED");
        response.addProperty("OtpVerificationNeeded", !form.getOrDefault("Mobile", "").equals(request.header("ums")));
        JsonObject body = new JsonObject();
        body.add("Response", response);
        body.add("Status", status());
        return StandInApiServer.Reply.json(body);
    }

    /** v1/place/source/detail {GooglePlaceId}: the place as a bus-hire location where its city is served, else no Data. */
    StandInApiServer.Reply placeDetail(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject place = place(string(request.bodyObject(), "GooglePlaceId"));
        JsonObject response = new JsonObject();
        for (JsonObject city : cities) {
            if (place == null || !string(city, "name").equals(string(place, "city"))) continue;
            JsonObject info = new JsonObject();
            info.addProperty("Name", string(city, "name"));
            info.add("LocationId", city.get("locationId"));
            info.add("Latitude", place.get("lat"));
            info.add("Longitude", place.get("lng"));
            info.add("Radius", city.get("radiusKm"));
            info.add("SocialDistancingCoefficient", city.get("coefficient"));
            response.add("Data", info);
        }
        JsonObject body = new JsonObject();
        body.add("Response", response);
        body.add("Status", status());
        return StandInApiServer.Reply.json(body);
    }

    /**
     * v1/city/airport: the airports of the cities bus hire serves (the maps stand-in's places marked as airports, in such a
     * city), each under its city's location, so that a pickup or drop in that city resolves to it.
     */
    StandInApiServer.Reply airports(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonArray list = new JsonArray();
        for (JsonObject city : cities) {
            for (JsonObject place : places) {
                if (!place.has("airport") || !string(place, "city").equals(string(city, "name"))) continue;
                JsonObject airport = new JsonObject();
                airport.addProperty("AirportName", string(place, "name"));
                airport.add("CityId", city.get("locationId"));
                airport.addProperty("CityName", string(city, "name"));
                airport.addProperty("FullLocationName", string(place, "city") + ", " + string(place, "state"));
                airport.addProperty("GooglePlaceId", string(place, "id"));
                airport.add("SocialDistancingCoefficient", city.get("coefficient"));
                airport.add("LocationId", city.get("locationId"));
                list.add(airport);
            }
        }
        JsonObject response = new JsonObject();
        response.add("AirportData", list);
        JsonObject data = new JsonObject();
        data.add("Response", response);
        data.add("Status", status());
        JsonObject body = new JsonObject();
        body.add("Data", data);
        return StandInApiServer.Reply.json(body);
    }

    private JsonObject place(String id) {
        return places.stream().filter(p -> string(p, "id").equals(id)).findFirst().orElse(null);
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
            partial.addProperty("PartialAmountWithInsurance", advance);   // no trip insurance is offered here
            partial.addProperty("DateOfFinalPayment", LocalDate.now().plusDays(trip.get("dayOffset").getAsLong()) + "T08:00:00.000Z");
            JsonObject options = new JsonObject();
            options.add("PartialPayment", partial);
            options.addProperty("CanPay", true);
            options.addProperty("CanPayPartial", true);
            options.addProperty("InsuranceAmount", 0);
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
            quote.addProperty("IsFreeCancellation", false);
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
        item.addProperty("DOJStart", doj(trip, false));
        return item;
    }

    /**
     * The trip's first (or last) day and time as the app's bus-hire code parses them (yyyy-MM-dd'T'HH:mm:ss.SSS'Z'): as
     * the form sent them, else the data set's day at 08:00 (the last at 20:00).
     */
    private static String doj(JsonObject trip, boolean end) {
        if (trip.has(end ? "dojEnd" : "dojStart")) return string(trip, end ? "dojEnd" : "dojStart");
        long day = trip.get("dayOffset").getAsLong() + (end ? trip.get("days").getAsLong() - 1 : 0);
        return LocalDate.now().plusDays(day) + (end ? "T20:00:00.000Z" : "T08:00:00.000Z");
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
