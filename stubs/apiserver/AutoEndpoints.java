// Stand-in for the ONDC auto rides services (the URL table's ONDC_AUTO_URL): place predictions for typed text
// (rbMaps/api/place/autocomplete) and a place's address and location (rbMaps/api/geocode/address, or Google's
// maps/api/geocode/json by address) over data/auto_places.json, the road distances from a point to others
// (rbMaps/api/distancematrix); whether a point is served (auto/serviceableCity: within a served city of data/auto_rides.json);
// the road between two points (rbMaps/api/directions); the rides and fares for a pick-up and drop (auto/search: each
// served category's fare is its base fare plus its rate per km of the road, each provider adding its markup); booking one
// of a search's rides (auto/confirm, kept by its session id), its status on the ride-status socket (the ONDC_AUTO_SOCKET_URL
// key, served on the stand-in's socket port: a waiting ride is assigned its provider's driver) and its cancellation with the
// served reasons (auto/cancel); the auto home's personalised sections (api/personalization/v1/users) and the app's socket
// metrics (auto/metrics/pubsub); the signed-in account's kept rides (auto/bookings over data/auto_bookings.json), each
// ride's details and fare breakup (auto/ticketDetails) and its receipt as a PDF (auto/downloadReceipt).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.stream.Collectors;

import static apiserver.DataSet.string;

final class AutoEndpoints extends Endpoints {

    /** Roads are longer than the straight line between their ends. */
    private static final double ROAD_FACTOR = 1.3;
    /** An auto's average speed in the city, km/h. */
    private static final double CITY_SPEED = 20;

    private final List<JsonObject> places = DataSet.readData("auto_places");
    private final List<JsonObject> cities = DataSet.readData("auto_rides");
    /** Rides kept for accounts: their id, status, time, category, provider and pick-up and drop places. */
    private final List<JsonObject> bookings = DataSet.readData("auto_bookings");
    /** Searches answered, by txnId: the search answer (its items and fares). */
    private final Map<String, JsonObject> searches = new ConcurrentHashMap<>();
    /** Rides booked, by session id: the txnId, category, provider, fare, pick-up, drop and status. */
    private final Map<String, JsonObject> rides = new ConcurrentHashMap<>();

    AutoEndpoints(DataSet data) {
        super(data);
    }

    /** Places whose name contains the input, nearest to "location" first. */
    StandInApiServer.Reply autocomplete(StandInApiServer.ApiRequest request, Matcher matcher) {
        String input = request.query("input");
        if (input == null) {
            throw new StandInApiServer.ApiException(400, "input is required");
        }
        double[] near = point(request.query("location"));
        JsonArray predictions = new JsonArray();
        places.stream()
                .filter(p -> string(p, "name").toLowerCase(Locale.ROOT).contains(input.toLowerCase(Locale.ROOT)))
                .sorted((a, b) -> near == null ? 0 : Double.compare(distanceKm(near, a), distanceKm(near, b)))
                .forEach(p -> {
                    JsonObject formatting = new JsonObject();
                    formatting.addProperty("main_text", string(p, "name"));
                    formatting.addProperty("secondary_text", string(p, "city") + ", " + string(p, "state"));
                    JsonObject match = new JsonObject();
                    match.addProperty("offset", string(p, "name").toLowerCase(Locale.ROOT).indexOf(input.toLowerCase(Locale.ROOT)));
                    match.addProperty("length", input.length());
                    JsonArray matches = new JsonArray();
                    matches.add(match);
                    formatting.add("main_text_matched_substrings", matches);
                    JsonObject prediction = new JsonObject();
                    prediction.addProperty("description", address(p));
                    prediction.addProperty("place_id", string(p, "id"));
                    prediction.add("structured_formatting", formatting);
                    predictions.add(prediction);
                });
        return mapsAnswer("predictions", predictions);
    }

    /** The place the place_id names: its city and state as address components, and its location. */
    StandInApiServer.Reply geocode(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonArray results = new JsonArray();
        // A place is found only when its id equals place_id or its "name, city, state" equals the
        // address exactly. Google's geocoder, whose answer this copies, also resolves free-form
        // and partial addresses; here any other address gets ZERO_RESULTS.
        places.stream().filter(p -> string(p, "id").equals(request.query("place_id")) || address(p).equals(request.query("address"))).forEach(p -> {
            JsonArray components = new JsonArray();
            components.add(component(string(p, "city"), "locality"));
            components.add(component(string(p, "state"), "administrative_area_level_1"));
            JsonObject location = new JsonObject();
            location.add("lat", p.get("lat"));
            location.add("lng", p.get("lng"));
            JsonObject geometry = new JsonObject();
            geometry.add("location", location);
            JsonObject result = new JsonObject();
            result.add("address_components", components);
            result.addProperty("formatted_address", address(p));
            result.addProperty("place_id", string(p, "id"));
            result.add("geometry", geometry);
            results.add(result);
        });
        return mapsAnswer("results", results);
    }

    /** A maps answer: its [name]d list, with the status OK, or ZERO_RESULTS where the list is empty. */
    private static StandInApiServer.Reply mapsAnswer(String name, JsonArray list) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", list.isEmpty() ? "ZERO_RESULTS" : "OK");
        answer.add(name, list);
        return StandInApiServer.Reply.json(answer);
    }

    /** {address, gps}: the served city's code, or 400 where no auto rides are served. */
    StandInApiServer.Reply serviceableCity(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject answer = new JsonObject();
        answer.addProperty("city_code", string(servedCity(point(string(request.bodyObject(), "gps"))), "code"));
        return StandInApiServer.Reply.json(answer);
    }

    /** The road from origin to destination ("lat,lng"): one leg with its length and time. */
    StandInApiServer.Reply directions(StandInApiServer.ApiRequest request, Matcher matcher) {
        double[] origin = point(placePoint(request.query("origin")));
        double[] destination = point(placePoint(request.query("destination")));
        if (origin == null || destination == null) {
            throw new StandInApiServer.ApiException(400, "origin and destination are required");
        }
        double km = roadKm(origin, destination);
        JsonObject leg = new JsonObject();
        leg.add("distance", value(Math.round(km * 1000), String.format(Locale.ENGLISH, "%.1f km", km)));
        // The time comes from the fixed CITY_SPEED and not from traffic, with at least one minute.
        // For example, 13 road km gives round(13 / 20 * 60) = 39 mins, answered as 2340 seconds.
        long minutes = Math.max(1, Math.round(km / CITY_SPEED * 60));
        leg.add("duration", value(minutes * 60, minutes + " mins"));
        JsonArray legs = new JsonArray();
        legs.add(leg);
        JsonObject route = new JsonObject();
        route.add("legs", legs);
        JsonArray routes = new JsonArray();
        routes.add(route);
        return mapsAnswer("routes", routes);
    }

    /** Origins "lat,lng" to destinations "lat,lng|lat,lng..": one row, an element per destination with its road distance. */
    StandInApiServer.Reply distanceMatrix(StandInApiServer.ApiRequest request, Matcher matcher) {
        // Only one origin is read. The Google Distance Matrix format allows several "|"-separated
        // origins, with a row for each. Here "a,b|c,d" splits on commas into three parts, so
        // point() gives null and the request is refused with 400.
        double[] origin = point(request.query("origins"));
        if (origin == null || request.query("destinations") == null) {
            throw new StandInApiServer.ApiException(400, "origins and destinations are required");
        }
        JsonArray elements = new JsonArray();
        for (String each : request.query("destinations").split("\\|")) {
            double[] to = point(each);
            JsonObject element = new JsonObject();
            element.addProperty("status", to == null ? "NOT_FOUND" : "OK");
            if (to != null) {
                double km = roadKm(origin, to);
                element.add("distance", value(Math.round(km * 1000), String.format(Locale.ENGLISH, "%.1f km", km)));
                long minutes = Math.max(1, Math.round(km / CITY_SPEED * 60));
                element.add("duration", value(minutes * 60, minutes + " mins"));
            }
            elements.add(element);
        }
        JsonObject row = new JsonObject();
        row.add("elements", elements);
        JsonArray rows = new JsonArray();
        rows.add(row);
        return mapsAnswer("rows", rows);
    }

    /** {start, end, txnId}: the pick-up's city's rides with their fares for the road between the two. */
    StandInApiServer.Reply search(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject body = request.bodyObject();
        double[] from = point(string(body.getAsJsonObject("start"), "gps"));
        double[] to = point(string(body.getAsJsonObject("end"), "gps"));
        if (from == null || to == null) {
            throw new StandInApiServer.ApiException(400, "A pick-up and a drop are required");
        }
        JsonObject city = servedCity(from);
        double km = roadKm(from, to);
        JsonArray items = new JsonArray();
        for (JsonElement element : DataSet.array(city, "rides")) {
            JsonObject ride = element.getAsJsonObject();
            long fare = Math.round(ride.get("baseFare").getAsDouble() + ride.get("perKm").getAsDouble() * km);
            JsonArray providers = new JsonArray();
            long min = Long.MAX_VALUE;
            long max = 0;
            for (JsonElement p : DataSet.array(ride, "providers")) {
                JsonObject provider = p.getAsJsonObject().deepCopy();
                long price = fare + provider.remove("markup").getAsLong();
                provider.remove("driver");
                min = Math.min(min, price);
                max = Math.max(max, price);
                provider.addProperty("bppUri", "https://" + string(provider, "bppId") + "/beckn");
                provider.addProperty("itemId", string(ride, "categoryId") + "-" + string(provider, "providerId"));
                provider.add("price", price(price, null, null));
                providers.add(provider);
            }
            JsonObject vehicle = new JsonObject();
            vehicle.addProperty("category", string(ride, "categoryId"));
            vehicle.addProperty("variant", string(ride, "categoryId"));
            JsonObject item = new JsonObject();
            item.addProperty("categoryId", string(ride, "categoryId"));
            item.add("vehicle", vehicle);
            item.addProperty("categoryDisplayName", string(ride, "name"));
            item.addProperty("logoPath", string(ride, "logo"));
            item.add("categoryPrice", min == max ? price(min, null, null) : price(min, min, max));
            item.add("providers", providers);
            item.add("maxNoOfPassengers", ride.get("seats"));
            items.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("city", string(city, "code"));
        answer.add("start", body.get("start"));
        answer.add("end", body.get("end"));
        answer.addProperty("txnId", string(body, "txnId"));
        answer.add("items", items);
        searches.put(string(body, "txnId"), answer);
        return StandInApiServer.Reply.json(answer);
    }

    /** Books one of a search's rides with one of its providers; the ride is kept under a new session id. */
    StandInApiServer.Reply confirm(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject body = request.bodyObject();
        JsonObject search = searches.get(string(body, "txnId"));
        if (search == null) {
            throw new StandInApiServer.ApiException(400, "No search with this txnId");
        }
        String category = string(body.getAsJsonObject("vehicle"), "category");
        JsonArray chosen = DataSet.array(body, "providers");
        JsonObject provider = null;
        String name = null;
        for (JsonElement item : DataSet.array(search, "items")) {
            for (JsonElement p : DataSet.array(item.getAsJsonObject(), "providers")) {
                if (string(item.getAsJsonObject(), "categoryId").equals(category) && !chosen.isEmpty()
                        && string(p.getAsJsonObject(), "providerId").equals(string(chosen.get(0).getAsJsonObject(), "providerId"))) {
                    provider = p.getAsJsonObject();
                    name = string(item.getAsJsonObject(), "categoryDisplayName");
                }
            }
        }
        if (provider == null) {
            throw new StandInApiServer.ApiException(400, "The search has no such ride");
        }
        String sessionId = UUID.randomUUID().toString();
        JsonObject ride = new JsonObject();
        ride.addProperty("txnId", string(body, "txnId"));
        ride.addProperty("category", category);
        ride.addProperty("name", name);
        ride.addProperty("provider", string(provider, "providerName"));
        ride.addProperty("fare", string(provider.getAsJsonObject("price"), "value"));
        ride.add("start", body.get("start"));
        ride.add("end", body.get("end"));
        ride.addProperty("customerPhone", string(body, "customer_phone"));
        ride.addProperty("status", "SEARCHING_DRIVER");
        rides.put(sessionId, ride);
        JsonObject answer = new JsonObject();
        answer.addProperty("sessionId", sessionId);
        return StandInApiServer.Reply.json(answer);
    }

    /**
     * SOFT_CANCEL and GET_OPTIONS: the cancellation reasons; CONFIRM_CANCEL: the ride (by sessionId) is cancelled,
     * without charge before a driver is on the way.
     */
    StandInApiServer.Reply cancel(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject body = request.bodyObject();
        JsonObject answer = new JsonObject();
        if (!string(body, "cancellationType").equals("CONFIRM_CANCEL")) {
            JsonArray options = new JsonArray();
            for (JsonElement reason : DataSet.array(cities.get(0), "cancelReasons")) {
                JsonObject option = new JsonObject();
                option.addProperty("Identifier", String.valueOf(options.size() + 1));
                option.add("Message", reason);
                options.add(option);
            }
            JsonObject question = new JsonObject();
            question.addProperty("Id", "cancel-reason");
            question.addProperty("Text", "Why do you want to cancel?");
            question.add("TagOptions", options);
            answer.add("questions", question);
            return StandInApiServer.Reply.json(answer);
        }
        JsonObject ride = rides.get(string(body, "sessionId"));
        if (ride == null || ride.get("status").getAsString().equals("CANCELLED")) {
            throw new StandInApiServer.ApiException(400, "No ride to cancel with this session id");
        }
        ride.addProperty("status", "CANCELLED");
        for (JsonElement response : DataSet.array(body, "QuestionResponse")) {
            ride.addProperty("reason", string(response.getAsJsonObject(), "TextResp"));
        }
        answer.addProperty("orderStatus", "CANCELLED");
        answer.addProperty("rideStatus", string(body, "cancellationState"));
        answer.addProperty("order_id", string(body, "sessionId"));
        answer.add("cancellationCharges", price(0, null, null));
        return StandInApiServer.Reply.json(answer);
    }

    /** The auto home's personalised sections: none kept for the user yet, and the service's value props. */
    StandInApiServer.Reply home(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.add("details", new JsonArray());
        JsonArray props = new JsonArray();
        props.add("Fares straight from the drivers");
        answer.add("valueProps", props);
        return StandInApiServer.Reply.json(answer);
    }

    /**
     * The ride status socket (path ".../open?id=<session id>"): a subscription to a booked ride that waits for a driver
     * assigns it its provider's driver (the ride is kept RIDE_ASSIGNED) and answers with the ride's status as the app's
     * RideStatusUpdateResponse reads it (an ONDC_STATUS event: driver, vehicle, pick-up OTP, fare, pick-up and drop).
     */
    List<String> rideStatus(String path) {
        String sessionId = path.replaceFirst(".*[?&]id=([^&]*).*", "$1");
        JsonObject ride = rides.get(sessionId);
        if (ride == null || string(ride, "status").equals("CANCELLED")) {
            return List.of();
        }
        JsonObject driver = null;
        for (JsonElement item : DataSet.array(cities.get(0), "rides")) {
            for (JsonElement p : DataSet.array(item.getAsJsonObject(), "providers")) {
                if (string(item.getAsJsonObject(), "categoryId").equals(string(ride, "category"))
                        && string(p.getAsJsonObject(), "providerName").equals(string(ride, "provider"))) {
                    driver = p.getAsJsonObject().getAsJsonObject("driver");
                }
            }
        }
        ride.addProperty("status", "RIDE_ASSIGNED");
        JsonObject status = new JsonObject();
        status.addProperty("event_type", "ONDC_STATUS");
        status.addProperty("type", "RIDE_STATUS");
        status.addProperty("rideStatus", "RIDE_ASSIGNED");
        JsonObject driverInfo = new JsonObject();
        driverInfo.addProperty("name", string(driver, "name"));
        driverInfo.addProperty("phone", string(driver, "phone"));
        status.add("driverInfo", driverInfo);
        JsonObject otp = new JsonObject();
        otp.addProperty("type", "OTP");
        otp.addProperty("token", String.format("%04d", Math.floorMod(sessionId.hashCode(), 10000)));
        status.add("authorization", otp);
        JsonObject vehicle = new JsonObject();
        vehicle.addProperty("category", string(ride, "category"));
        vehicle.addProperty("registration", string(driver, "registration"));
        status.add("vehicle", vehicle);
        status.addProperty("totalPrice", string(ride, "fare"));
        status.addProperty("sessionId", sessionId);
        status.addProperty("neonOrderId", sessionId);
        status.addProperty("vehicleDisplayName", string(ride, "name"));
        status.addProperty("providerName", string(ride, "provider"));
        status.addProperty("vehicleCategory", string(ride, "category"));
        status.addProperty("txnId", string(ride, "txnId"));
        status.add("start", ride.get("start"));
        status.add("end", ride.get("end"));
        status.add("emergencyContact", new JsonArray());
        return List.of(StandInApiServer.GSON.toJson(status));
    }

    /** The signed-in account's kept rides (data/auto_bookings.json) of the status asked, newest first, on one page. */
    StandInApiServer.Reply bookings(StandInApiServer.ApiRequest request, Matcher matcher) {
        String account = signedIn(request, "Sign in to see your rides");
        JsonArray list = new JsonArray();
        bookings.stream().filter(b -> string(b, "mobile").equals(account) && string(b, "status").equals(request.query("status")))
                .sorted((a, b) -> string(b, "bookingTime").compareTo(string(a, "bookingTime"))).map(this::ticket).forEach(t -> {
                    JsonObject row = new JsonObject();
                    row.add("neonOrderUuid", t.get("neonOrderId"));
                    row.add("bookingTime", t.get("doj"));
                    row.add("orderStatus", t.get("orderStatus"));
                    row.add("sourceStation", t.getAsJsonObject("start").get("address"));
                    row.add("destinationStation", t.getAsJsonObject("end").get("address"));
                    row.add("providerName", t.get("providerId"));
                    row.add("vehicleCategory", t.get("vehicleDisplayName"));
                    row.add("totalPrice", t.get("totalPrice"));
                    list.add(row);
                });
        JsonObject answer = new JsonObject();
        answer.addProperty("nextPageNumber", Integer.parseInt(request.query("pageNumber")));
        answer.add("bookingDetailsResponse", list);
        return StandInApiServer.Reply.json(answer);
    }

    /** The kept ride with this id: its driver, vehicle, route and fare broken up. */
    StandInApiServer.Reply ticketDetails(StandInApiServer.ApiRequest request, Matcher matcher) {
        return StandInApiServer.Reply.json(ticket(booking(matcher.group(1))));
    }

    /** The kept ride's receipt: a one-page PDF of its ride, route and fare breakup. */
    StandInApiServer.Reply receipt(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject ticket = ticket(booking(matcher.group(1)));
        List<String> lines = new java.util.ArrayList<>(List.of("Receipt " + string(ticket, "rideId"),
                string(ticket, "vehicleDisplayName") + " by " + string(ticket, "providerId") + ", " + string(ticket, "doj"),
                string(ticket.getAsJsonObject("start"), "location") + " to " + string(ticket.getAsJsonObject("end"), "location"),
                "Driver " + string(ticket.getAsJsonObject("driverInfo"), "name")));
        for (JsonElement item : DataSet.array(ticket, "breakup")) {
            lines.add(string(item.getAsJsonObject(), "Title") + ": INR " + string(item.getAsJsonObject(), "Value"));
        }
        lines.add("Total: INR " + string(ticket, "totalPrice"));
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 780 Td 16 TL");
        lines.forEach(line -> text.append(" (").append(line.replaceAll("([()\\\\])", "\\\\$1")).append(") '"));
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + (text.length() + 3) + " >>\nstream\n" + text + " ET\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xrefAt = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(xrefAt).append("\n%%EOF\n");
        return StandInApiServer.Reply.bytes("application/pdf", pdf.toString().getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
    }

    private JsonObject booking(String id) {
        return bookings.stream().filter(b -> string(b, "id").equals(id)).findFirst()
                .orElseThrow(() -> new StandInApiServer.ApiException(404, "No ride with this id"));
    }

    /**
     * A kept ride as TicketDetailsResponseBody: its category's fare for the road between its places (base fare plus the rate
     * per km, as searched), its provider's charge and driver.
     */
    private JsonObject ticket(JsonObject booking) {
        JsonObject from = place(string(booking, "from"));
        JsonObject to = place(string(booking, "to"));
        double[] start = {from.get("lat").getAsDouble(), from.get("lng").getAsDouble()};
        double km = roadKm(start, new double[]{to.get("lat").getAsDouble(), to.get("lng").getAsDouble()});
        JsonObject ticket = new JsonObject();
        for (JsonElement r : DataSet.array(servedCity(start), "rides")) {
            JsonObject ride = r.getAsJsonObject();
            for (JsonElement p : DataSet.array(ride, "providers")) {
                JsonObject provider = p.getAsJsonObject();
                if (!string(ride, "categoryId").equals(string(booking, "category")) || !string(provider, "providerId").equals(string(booking, "provider"))) {
                    continue;
                }
                long base = Math.round(ride.get("baseFare").getAsDouble());
                long fare = Math.round(ride.get("baseFare").getAsDouble() + ride.get("perKm").getAsDouble() * km);
                long markup = provider.get("markup").getAsLong();
                JsonArray breakup = new JsonArray();
                breakup.add(breakup("Base fare", base));
                breakup.add(breakup(String.format(Locale.ENGLISH, "Distance %.1f km", km), fare - base));
                if (markup > 0) {
                    breakup.add(breakup("Provider charge", markup));
                }
                ticket.add("breakup", breakup);
                ticket.addProperty("totalPrice", String.valueOf(fare + markup));
                ticket.addProperty("categoryDisplayName", string(ride, "name"));
                ticket.addProperty("vehicleDisplayName", string(ride, "name"));
                ticket.addProperty("logoPath", string(ride, "logo"));
                ticket.addProperty("providerId", string(provider, "providerName"));
                JsonObject driver = provider.getAsJsonObject("driver");
                JsonObject driverInfo = new JsonObject();
                driverInfo.add("name", driver.get("name"));
                driverInfo.add("phone", driver.get("phone"));
                ticket.add("driverInfo", driverInfo);
                JsonObject vehicle = new JsonObject();
                vehicle.addProperty("category", string(ride, "categoryId"));
                vehicle.add("registration", driver.get("registration"));
                ticket.add("vehicle", vehicle);
            }
        }
        for (String key : new String[]{"order_id", "sessionId", "neonOrderId", "rideId"}) {
            ticket.addProperty(key, string(booking, "id"));
        }
        ticket.addProperty("orderStatus", string(booking, "status"));
        ticket.addProperty("rideStatus", "RIDE_" + string(booking, "status"));
        ticket.addProperty("doj", string(booking, "bookingTime"));
        ticket.add("start", stop(from));
        ticket.add("end", stop(to));
        return ticket;
    }

    private JsonObject place(String id) {
        return places.stream().filter(p -> string(p, "id").equals(id)).findFirst().orElseThrow();
    }

    private static JsonObject stop(JsonObject place) {
        JsonObject stop = new JsonObject();
        stop.addProperty("gps", place.get("lat") + "," + place.get("lng"));
        stop.addProperty("address", string(place, "name"));
        stop.addProperty("location", address(place));
        return stop;
    }

    private static JsonObject breakup(String title, long value) {
        JsonObject item = new JsonObject();
        item.addProperty("Title", title);
        item.addProperty("Value", String.valueOf(value));
        return item;
    }

    /** The app's socket metrics: taken and not kept. */
    StandInApiServer.Reply metrics(StandInApiServer.ApiRequest request, Matcher matcher) {
        return StandInApiServer.Reply.json(new JsonObject());
    }

    /** The rides booked, each as "Auto by Namma Yatri for 117: CANCELLED (reason)". */
    List<String> rides() {
        return rides.values().stream().map(r -> string(r, "name") + " by " + string(r, "provider") + " for " + string(r, "fare") + ": "
                + string(r, "status") + (r.has("reason") ? " (" + string(r, "reason") + ")" : "")).collect(Collectors.toList());
    }

    private JsonObject servedCity(double[] point) {
        for (JsonObject city : cities) {
            if (point != null && distanceKm(point, city) <= city.get("radiusKm").getAsDouble()) {
                return city;
            }
        }
        throw new StandInApiServer.ApiException(400, "Auto rides are not served at this place");
    }

    private static String address(JsonObject place) {
        return string(place, "name") + ", " + string(place, "city") + ", " + string(place, "state");
    }

    /**
     * The length is the straight-line distance times ROAD_FACTOR, so points 10 km apart give 13
     * km, whereas a routing service measures along the road network. The one leg answered carries
     * no steps or polyline.
     */
    private static double roadKm(double[] from, double[] to) {
        JsonObject end = new JsonObject();
        end.addProperty("lat", to[0]);
        end.addProperty("lng", to[1]);
        return distanceKm(from, end) * ROAD_FACTOR;
    }

    private String placePoint(String q) {
        if (q == null || !q.startsWith("place_id:")) return q;
        JsonObject p = places.stream().filter(x -> string(x, "id").equals(q.substring(9))).findFirst().orElse(null);
        return p == null ? null : p.get("lat").getAsDouble() + "," + p.get("lng").getAsDouble();
    }

    /** "lat,lng" as a pair, or null. */
    private static double[] point(String gps) {
        String[] parts = gps == null ? new String[0] : gps.split(",");
        try {
            return parts.length == 2 ? new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static JsonObject component(String name, String type) {
        JsonObject component = new JsonObject();
        component.addProperty("long_name", name);
        component.addProperty("short_name", name);
        JsonArray types = new JsonArray();
        types.add(type);
        types.add("political");
        component.add("types", types);
        return component;
    }

    private static JsonObject value(long value, String text) {
        JsonObject json = new JsonObject();
        json.addProperty("value", value);
        json.addProperty("text", text);
        return json;
    }

    private static JsonObject price(long value, Long min, Long max) {
        JsonObject json = new JsonObject();
        json.addProperty("currency", "INR");
        json.addProperty("value", String.valueOf(value));
        if (min != null) {
            json.addProperty("minimum_value", String.valueOf(min));
            json.addProperty("maximum_value", String.valueOf(max));
        }
        return json;
    }
}
