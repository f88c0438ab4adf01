// Stand-in for the metro ticketing (ONDC) API the shared metro module calls over Ktor: a city's stations, the station
// suggestions for what is typed (the suggestion host's pathfinder search), a journey's search with its fares and the order
// for one of its tickets. Each answer is computed from the request over the stand-in's metro lines, read from
// /apiserver/data/metro_lines.json (a line's stations in order; a station's code is its line's prefix and its place on it).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;

import static apiserver.DataSet.string;

final class MetroEndpoints extends Endpoints {

    /** A single journey's fare: the first stop's, then each further stop's, up to the most a journey costs. */
    private static final long BASE_FARE = 10, FARE_PER_STOP = 5, MAX_FARE = 60;

    /** Read on first use, so a server without the file still answers its other endpoints. */
    private List<JsonObject> lines;

    /** The journeys searched here: their answers, by txnId. */
    private final Map<String, JsonObject> searches = new ConcurrentHashMap<>();

    MetroEndpoints(DataSet data) {
        super(data);
    }

    /** A station of the data: its code, name, city, line and place on the line. */
    private static final class Station {
        final String code, name, cityCode, line;
        final int index;

        Station(JsonObject line, int index) {
            this.code = String.format(Locale.ROOT, "%s-%02d", string(line, "codePrefix"), index + 1);
            this.name = line.getAsJsonArray("stations").get(index).getAsString();
            this.cityCode = string(line, "cityCode");
            this.line = string(line, "line");
            this.index = index;
        }
    }

    private List<Station> stations(String cityCode) {
        if (lines == null) {
            lines = DataSet.readData("metro_lines");
        }
        List<Station> out = new ArrayList<>();
        for (JsonObject line : lines) {
            if (cityCode == null || cityCode.isEmpty() || string(line, "cityCode").equals(cityCode)
                    || string(line, "cityCode").equals("std:" + cityCode)) {
                for (int i = 0; i < line.getAsJsonArray("stations").size(); i++) {
                    out.add(new Station(line, i));
                }
            }
        }
        return out;
    }

    /** SearchStationListResponse: the city's stations (path metro/stations/{city}, a code with or without "std:"). */
    StandInApiServer.Reply cityStations(StandInApiServer.ApiRequest request, Matcher matcher) {
        List<Station> stations = stations(matcher.group(1));
        if (stations.isEmpty()) {
            throw new StandInApiServer.ApiException(404, "No metro in city " + matcher.group(1));
        }
        JsonArray list = new JsonArray();
        for (Station station : stations) {
            JsonObject json = new JsonObject();
            json.addProperty("StationCode", station.code);
            json.addProperty("StationName", station.name);
            list.add(json);
        }
        JsonObject body = new JsonObject();
        body.add("stationList", list);
        return StandInApiServer.Reply.json(body);
    }

    /**
     * SearchResultOndcResponse: the stations of the city (citycode) whose name has a word starting with the text typed (q,
     * any case), at most limit of them, in the lines' order; docs is empty when none matches.
     */
    StandInApiServer.Reply suggestions(StandInApiServer.ApiRequest request, Matcher matcher) {
        String q = request.query("q") == null ? "" : request.query("q").trim().toLowerCase(Locale.ROOT);
        int limit = request.query("limit") == null || request.query("limit").isEmpty() ? 10 : Integer.parseInt(request.query("limit"));
        JsonArray docs = new JsonArray();
        int found = 0;
        for (Station station : stations(request.query("citycode"))) {
            String name = station.name.toLowerCase(Locale.ROOT);
            if (!q.isEmpty() && !name.startsWith(q) && !name.contains(" " + q)) {
                continue;
            }
            found++;
            if (docs.size() < limit) {
                JsonObject doc = new JsonObject();
                doc.addProperty("stationCode", station.code);
                doc.addProperty("stationName", station.name);
                doc.addProperty("stationType", "METRO");
                doc.addProperty("cityCode", station.cityCode);
                docs.add(doc);
            }
        }
        JsonObject params = new JsonObject();
        params.addProperty("q", q);
        params.addProperty("rows", String.valueOf(limit));
        JsonObject header = new JsonObject();
        header.addProperty("status", 0);
        header.add("params", params);
        JsonObject response = new JsonObject();
        response.addProperty("numFound", found);
        response.addProperty("start", 0);
        response.add("docs", docs);
        JsonObject body = new JsonObject();
        body.add("responseHeader", header);
        body.add("response", response);
        return StandInApiServer.Reply.json(body);
    }

    /**
     * MetroSearchResponse for a MetroSearchRequestData: the tickets from startingStation to endingStation on one line of
     * the city, a single journey priced by the stops between them and a return journey at twice that. 400 when the
     * stations are the same or not on one line of the city.
     */
    StandInApiServer.Reply search(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject body = request.bodyObject();
        Station from = null, to = null;
        for (Station station : stations(string(body, "city"))) {
            from = station.code.equals(string(body, "startingStation")) ? station : from;
            to = station.code.equals(string(body, "endingStation")) ? station : to;
        }
        if (from == null || to == null || !from.line.equals(to.line)) {
            throw new StandInApiServer.ApiException(400, "No metro journey between these stations");
        }
        if (from == to) {
            throw new StandInApiServer.ApiException(400, "The journey starts and ends at the same station");
        }
        int stops = Math.abs(to.index - from.index);
        long fare = Math.min(MAX_FARE, BASE_FARE + FARE_PER_STOP * (stops - 1));
        JsonArray items = new JsonArray();
        items.add(ticket(from.code + "_" + to.code + "_SJT", "Single Journey", "SJT", fare, stops));
        items.add(ticket(from.code + "_" + to.code + "_RJT", "Return Journey", "RJT", 2 * fare, stops));
        JsonObject response = new JsonObject();
        response.add("items", items);
        response.addProperty("searchProviderId", from.line);
        String txnId = string(body, "txnId");
        response.addProperty("txnId", txnId.isEmpty() ? UUID.randomUUID().toString() : txnId);
        response.addProperty("sourceStation", from.name);
        response.addProperty("destinationStation", to.name);
        searches.put(string(response, "txnId"), response);
        return StandInApiServer.Reply.json(response);
    }

    /**
     * InitCreateOrderResponse for an InitCreateOrderRequestData: the order for selectedQuantity tickets of the searched
     * journey's item (txnId, itemId), priced per ticket as the search found, valid until the day's end. 400 for an unknown
     * journey or ticket, a quantity outside the ticket's range, or a settlement amount that isn't the order's total.
     */
    StandInApiServer.Reply init(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject body = request.bodyObject();
        JsonObject search = searches.get(string(body, "txnId"));
        JsonObject item = null;
        for (int i = 0; search != null && i < search.getAsJsonArray("items").size(); i++) {
            JsonObject candidate = search.getAsJsonArray("items").get(i).getAsJsonObject();
            item = string(candidate, "id").equals(string(body, "itemId")) ? candidate : item;
        }
        if (item == null) {
            throw new StandInApiServer.ApiException(400, "No such ticket for this journey");
        }
        long quantity = body.get("selectedQuantity").getAsLong();
        JsonObject range = item.getAsJsonObject("quantity");
        if (quantity < range.getAsJsonObject("minimum").get("count").getAsLong()
                || quantity > range.getAsJsonObject("maximum").get("count").getAsLong()) {
            throw new StandInApiServer.ApiException(400, "Tickets per booking: 1 to 6");
        }
        long price = item.get("price").getAsLong();
        if (body.get("settlementAmount").getAsLong() != price * quantity) {
            throw new StandInApiServer.ApiException(400, "The amount doesn't match the tickets' fare");
        }
        JsonObject order = new JsonObject();
        order.addProperty("txnId", string(search, "txnId"));
        order.addProperty("neonOrderUuid", UUID.randomUUID().toString());
        order.addProperty("sourceStation", string(search, "sourceStation"));
        order.addProperty("destinationStation", string(search, "destinationStation"));
        order.addProperty("ticketQuantity", quantity);
        LocalDateTime now = LocalDateTime.now();
        order.addProperty("validity", "Valid till 23:59 today");
        order.addProperty("validityMinutes", String.valueOf(Duration.between(now, now.toLocalDate().atTime(23, 59)).toMinutes()));
        order.addProperty("currentDate", now.toLocalDate().toString());
        JsonObject initPrice = new JsonObject();
        initPrice.addProperty("payableAmountPerTicket", price);
        initPrice.addProperty("originalAmountPerTicket", price);
        initPrice.addProperty("totalPayableAmount", price * quantity);
        initPrice.addProperty("totalOriginalAmount", price * quantity);
        order.add("initPrice", initPrice);
        order.addProperty("ticketCode", string(item.getAsJsonObject("descriptor"), "code"));
        return StandInApiServer.Reply.json(order);
    }

    private static JsonObject ticket(String id, String name, String code, long price, int stops) {
        JsonObject ticket = new JsonObject();
        ticket.addProperty("id", id);
        ticket.addProperty("price", price);
        JsonObject descriptor = new JsonObject();
        descriptor.addProperty("name", name);
        descriptor.addProperty("code", code);
        ticket.add("descriptor", descriptor);
        JsonObject quantity = new JsonObject();
        JsonObject max = new JsonObject();
        max.addProperty("count", 6);
        JsonObject min = new JsonObject();
        min.addProperty("count", 1);
        quantity.add("maximum", max);
        quantity.add("minimum", min);
        ticket.add("quantity", quantity);
        JsonObject time = new JsonObject();
        time.addProperty("duration", "PT" + (2 * stops) + "M");
        time.addProperty("label", stops + (stops == 1 ? " stop" : " stops"));
        ticket.add("time", time);
        return ticket;
    }
}
