// Stand-in for the API servers' short routes (shuttles): a search between two cities that the source country's served
// configuration lists as a short route (FeatureConfig INT_SHORT_ROUTES_CITIES_ID, either direction) answers its
// metaData with isShortRoute and the day's departure slots (the departure-time frames with the count of buses leaving
// in each), which the home's short-route sheet offers before the search. Bus/v3/SearchGroupedByLocation (the older
// short-route results, IntShortRoutesSRPScreen): the day's buses of the pair that leave in the chosen slot, grouped by
// boarding point.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static apiserver.DataSet.string;

final class ShortRouteEndpoints extends Endpoints {

    private static final String[] FRAMES = {"06:00 - 12:00", "12:00 - 18:00", "18:00 - 24:00", "00:00 - 06:00"};

    ShortRouteEndpoints(DataSet data) {
        super(data);
    }

    /** The slot (1-4, as in FRAMES) a HH:mm departure falls in. */
    private static int slot(String departs) {
        int hour = Integer.parseInt(departs.substring(0, 2));
        return hour < 6 ? 4 : hour < 12 ? 1 : hour < 18 ? 2 : 3;
    }

    /** Adds isShortRoute, srcType/dstType and shortRouteShuttleMeta to the routes answer's metaData for a listed pair. */
    static void addShuttleMeta(DataSet data, JsonObject source, JsonObject destination, List<JsonObject> running, JsonObject meta) {
        if (!listed(data, source, destination)) {
            return;
        }
        int[] counts = new int[FRAMES.length];
        for (JsonObject route : running) {
            counts[slot(string(route, "departs")) - 1]++;
        }
        JsonArray slots = new JsonArray();
        for (int i = 0; i < FRAMES.length; i++) {
            JsonObject slot = new JsonObject();
            slot.addProperty("slotId", String.valueOf(i + 1));
            slot.addProperty("slotDisplay", FRAMES[i]);
            slot.addProperty("slotServicesCount", counts[i]);
            slot.addProperty("hasRedDeal", false);
            slot.addProperty("isSelected", false);
            slots.add(slot);
        }
        JsonObject shuttle = new JsonObject();
        shuttle.add("shortRouteSlotInfoList", slots);
        meta.addProperty("isShortRoute", true);
        meta.addProperty("srcType", "CITY");
        meta.addProperty("dstType", "CITY");
        meta.add("shortRouteShuttleMeta", shuttle);
        meta.add("ShortRouteShuttleMeta", shuttle);   // (the name the legacy results' SearchResponse reads, e.g. their slot sheet)
    }

    private static boolean listed(DataSet data, JsonObject source, JsonObject destination) {
        JsonObject country = data.country(string(source, "country"));
        if (country == null) {
            return false;
        }
        JsonObject features = country.getAsJsonObject("config").getAsJsonObject("FeatureConfig");
        if (features == null || !features.has("INT_SHORT_ROUTES_CITIES_ID")) {
            return false;
        }
        long from = source.get("id").getAsLong();
        long to = destination.get("id").getAsLong();
        for (JsonElement element : features.getAsJsonArray("INT_SHORT_ROUTES_CITIES_ID")) {
            long one = element.getAsJsonObject().get("cityOne").getAsLong();
            long two = element.getAsJsonObject().get("cityTwo").getAsLong();
            if ((one == from && two == to) || (one == to && two == from)) {
                return true;
            }
        }
        return false;
    }

    /** SearchGroupedByLocation/{src}/{dst}/{doj} {slotFilter}: per boarding point, its buses, lowest fare and operators. */
    StandInApiServer.Reply groupedByLocation(StandInApiServer.ApiRequest request, long sourceId, long destinationId, String dayText) {
        JsonObject source = data.city(sourceId);
        JsonObject destination = data.city(destinationId);
        if (source == null || destination == null) {
            throw new StandInApiServer.ApiException(404, "Unknown city");
        }
        LocalDate day = parseDay(dayText);
        String slotFilter = string(request.bodyObject(), "slotFilter");
        Map<String, JsonObject> places = new LinkedHashMap<>();
        for (JsonObject route : data.routes) {
            if (route.get("from").getAsLong() != sourceId || route.get("to").getAsLong() != destinationId
                    || !DataSet.runsOn(route, day) || !DataSet.departure(route, day).isAfter(LocalDateTime.now())
                    || (!slotFilter.isEmpty() && !slotFilter.equals(String.valueOf(slot(string(route, "departs")))))) {
                continue;
            }
            JsonObject bus = data.bus(string(route, "bus"));
            double fare = Double.MAX_VALUE;
            for (Map.Entry<String, JsonElement> entry : route.getAsJsonObject("fares").entrySet()) {
                fare = Math.min(fare, entry.getValue().getAsDouble());
            }
            for (JsonElement element : DataSet.array(route, "bp")) {
                JsonObject bp = element.getAsJsonObject();
                JsonObject place = places.get(string(bp, "name"));
                if (place == null) {
                    place = new JsonObject();
                    JsonArray ids = new JsonArray();
                    ids.add(string(bp, "id"));
                    place.add("bpId", ids);
                    place.addProperty("bpLocName", string(bp, "name"));
                    place.addProperty("busCount", 0);
                    place.addProperty("locLatLong", string(bp, "lat") + "," + string(bp, "lng"));
                    place.addProperty("minfr", fare);
                    place.add("opServiceLst", new JsonArray());
                    place.addProperty("hasValidLatLong", true);
                    places.put(string(bp, "name"), place);
                }
                place.addProperty("busCount", place.get("busCount").getAsInt() + 1);
                place.addProperty("minfr", Math.min(place.get("minfr").getAsDouble(), fare));
                JsonObject operator = null;
                for (JsonElement op : place.getAsJsonArray("opServiceLst")) {
                    if (op.getAsJsonObject().get("oid").getAsLong() == bus.get("operatorId").getAsLong()) {
                        operator = op.getAsJsonObject();
                    }
                }
                if (operator == null) {
                    operator = new JsonObject();
                    operator.addProperty("flexiOp", false);
                    operator.addProperty("oid", bus.get("operatorId").getAsLong());
                    operator.addProperty("opLogo", "");
                    operator.addProperty("tvs", string(bus, "operator"));
                    operator.addProperty("srvCount", "0");
                    place.getAsJsonArray("opServiceLst").add(operator);
                }
                operator.addProperty("srvCount", String.valueOf(Integer.parseInt(string(operator, "srvCount")) + 1));
            }
        }
        JsonObject filter = new JsonObject();
        filter.add("additionalFilters", new JsonObject());
        filter.add("contextualFilters", new JsonObject());
        filter.addProperty("slotFilter", slotFilter);
        filter.add("topOpList", new JsonObject());
        filter.add("travelsList", new JsonObject());
        JsonObject response = new JsonObject();
        response.addProperty("sid", sourceId);
        response.addProperty("did", destinationId);
        response.add("filter", filter);
        JsonArray list = new JsonArray();
        places.values().forEach(list::add);
        response.add("invListLoc", list);
        response.addProperty("sLat", string(source, "lat"));
        response.addProperty("sLon", string(source, "lng"));
        response.addProperty("dLat", string(destination, "lat"));
        response.addProperty("dLon", string(destination, "lng"));
        if (places.isEmpty()) {
            response.addProperty("oopsMsg", "No buses in this slot");
        }
        return StandInApiServer.Reply.json(response);
    }
}
