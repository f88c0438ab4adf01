// Stand-in for the API servers' bus search and booking endpoints the app's bus jobs call: location suggestions
// (personalization/v1/citybpSuggestion), location search (the SOLR_SEARCH_URL base), route search (Bus/v4/Routes),
// boarding/dropping points (Bus/v3/RouteBpDp), seat layout (Bus/v1|v2/SeatLayout) and the fare calendar
// (Bus/v1/GetFareCalendar). Each answer is computed from the request over the stand-in's cities, routes, buses and bookings.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;

import static apiserver.DataSet.array;
import static apiserver.DataSet.string;

/**
 * Builds each JSON reply from the DataSet held by the base class, with no shared mutable state:
 * the search, filter, calendar and seat-layout methods each scan data.routes for the requested
 * from/to city pair and keep those that run on the day (DataSet.runsOn) and, in the search,
 * calendar and seat layout, depart after the current clock time. Free seats come from comparing
 * data.bookedSeats for the route and day with DataSet.seatNames of its bus, and fares come from
 * the route's "fares" object keyed by each deck's kind. The route search applies the body's id
 * filters through kept and anyIn, sorts with order, and pages the list by offset and limit. It
 * answers 404 when filters leave no bus or when NotifyMeEndpoints offers notify-me. The private
 * city, route and intQuery helpers turn an unknown id into a 404 ApiException and a non-numeric
 * query value into a 400 one.
 */
final class BusEndpoints extends Endpoints {

    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm");
    private static final int SEATS_PER_BOOKING = 6;
    private static final int NEARBY_KM = 200;
    private static final int TOP_ROUTES = 5;

    BusEndpoints(DataSet data) {
        super(data);
    }

    /**
     * LocationSuggestionResponse. Without fromCity: the country's top cities as popular; with fromCity (the chosen
     * source): the cities its routes reach, most routes first. Top routes are the busiest city pairs (from fromCity when
     * given); with Latitude/Longitude headers, nearBy holds the country's cities within 200 km, nearest first.
     */
    StandInApiServer.Reply citySuggestions(StandInApiServer.ApiRequest request) {
        String iso = countryIso(request);
        Long fromCity = parseId(request.query("fromCity"));
        JsonArray popular = new JsonArray();
        if (fromCity == null) {
            for (JsonObject city : data.citiesOf(iso)) {
                if (city.has("top") && city.get("top").getAsBoolean()) {
                    popular.add(locationResponse(city, popular.size() + 1));
                }
            }
        } else {
            Map<Long, Integer> reached = new LinkedHashMap<>();
            for (JsonObject route : data.routes) {
                if (route.get("from").getAsLong() == fromCity) {
                    reached.merge(route.get("to").getAsLong(), 1, Integer::sum);
                }
            }
            reached.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue())
                    .forEach(entry -> popular.add(locationResponse(data.city(entry.getKey()), popular.size() + 1)));
        }

        Map<String, Integer> pairs = new LinkedHashMap<>();
        for (JsonObject route : data.routes) {
            if (data.countryOf(route).equals(iso) && (fromCity == null || route.get("from").getAsLong() == fromCity)) {
                pairs.merge(route.get("from").getAsLong() + "/" + route.get("to").getAsLong(), 1, Integer::sum);
            }
        }
        JsonArray topRoutes = new JsonArray();
        pairs.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).limit(TOP_ROUTES).forEach(entry -> {
            String[] ids = entry.getKey().split("/");
            JsonObject pair = new JsonObject();
            pair.add("source", locationResponse(data.city(Long.parseLong(ids[0])), 0));
            pair.add("destination", locationResponse(data.city(Long.parseLong(ids[1])), 0));
            topRoutes.add(pair);
        });

        JsonObject response = new JsonObject();
        response.addProperty("success", true);
        response.addProperty("message", "");
        response.add("popular", popular);
        response.add("routes", topRoutes);
        double[] location = location(request);
        if (location != null) {
            JsonArray nearBy = new JsonArray();
            data.citiesOf(iso).stream()
                    .filter(city -> fromCity == null || city.get("id").getAsLong() != fromCity)
                    .filter(city -> distanceKm(location, city) <= NEARBY_KM)
                    .sorted(Comparator.comparingDouble(city -> distanceKm(location, city)))
                    .forEach(city -> {
                        JsonObject near = locationResponse(city, nearBy.size() + 1);
                        near.addProperty("distance", Math.round(distanceKm(location, city)) + " km");
                        nearBy.add(near);
                    });
            response.add("nearBy", nearBy);
        }
        return StandInApiServer.Reply.json(response);
    }

    /**
     * LocationSearchResultResponse for the typed text q: the cities of country cc whose name (or state) holds the text,
     * names starting with it first, at most limit of them (default 8); numFound counts every match.
     */
    StandInApiServer.Reply searchLocations(StandInApiServer.ApiRequest request) {
        long started = System.nanoTime();
        String iso = countryIso(request);
        String text = request.query("q") == null ? "" : request.query("q").toLowerCase();
        int limit = request.query("limit") == null ? 8 : intQuery(request, "limit");
        List<JsonObject> matches = new ArrayList<>();
        for (JsonObject city : data.citiesOf(iso)) {
            if (!text.isEmpty() && matchRank(city, text) < 3) {
                matches.add(city);
            }
        }
        matches.sort(Comparator.<JsonObject>comparingInt(city -> matchRank(city, text)).thenComparing(city -> string(city, "name")));
        JsonArray docs = new JsonArray();
        for (JsonObject city : matches.subList(0, Math.min(limit, matches.size()))) {
            docs.add(locationResponse(city, docs.size() + 1));
        }
        JsonObject result = new JsonObject();
        result.add("docs", docs);
        result.addProperty("numFound", matches.size());
        JsonObject header = new JsonObject();
        header.addProperty("QTime", (System.nanoTime() - started) / 1_000_000);
        header.addProperty("status", 0);
        JsonObject response = new JsonObject();
        response.add("response", result);
        response.add("responseHeader", header);
        response.addProperty("state", request.query("state"));
        return StandInApiServer.Reply.json(response);
    }

    /** 0: the name starts with the text, 1: the name holds it, 2: the state holds it, 3: no match. */
    private static int matchRank(JsonObject city, String text) {
        String name = string(city, "name").toLowerCase();
        if (name.startsWith(text)) {
            return 0;
        }
        if (name.contains(text)) {
            return 1;
        }
        return string(city, "state").toLowerCase().contains(text) ? 2 : 3;
    }

    /**
     * RoutesResponse: the routes from source to destination that run on the day and have not left yet, earliest first,
     * kept by the body's filters (bpList, dpList, RouteIds; an onlyShow naming a package keeps its bus, as that package)
     * and paged by offset and limit.
     */
    StandInApiServer.Reply routes(StandInApiServer.ApiRequest request, long sourceId, long destinationId, String dayText) {
        JsonObject source = city(sourceId);
        JsonObject destination = city(destinationId);
        LocalDate day = parseDay(dayText);
        JsonObject filters = request.bodyObject();
        LocalDateTime now = LocalDateTime.now();
        // An operator group's search (groupId, e.g. a state transport's) lists that operator's buses only.
        long groupId = intQuery(request, "groupId");
        // A package's filter (its id in onlyShow, offered by the route's filters) lists the package's bus as that package.
        JsonObject routePackage = null, packageFilter = null;
        for (JsonObject pack : DataSet.readData("packages")) {
            JsonObject packRoute = data.route(pack.get("routeId").getAsLong());
            if (packRoute.get("from").getAsLong() == sourceId && packRoute.get("to").getAsLong() == destinationId) {
                routePackage = pack;
                packageFilter = array(filters, "onlyShow").contains(pack.get("id")) ? pack : null;
            }
        }
        List<JsonObject> running = new ArrayList<>();
        for (JsonObject route : data.routes) {
            if (route.get("from").getAsLong() == sourceId && route.get("to").getAsLong() == destinationId
                    && DataSet.runsOn(route, day) && DataSet.departure(route, day).isAfter(now) && kept(route, filters)
                    && (packageFilter == null || packageFilter.get("routeId").getAsLong() == route.get("routeId").getAsLong())
                    && (groupId == 0 || data.bus(string(route, "bus")).get("operatorId").getAsLong() == groupId)) {
                running.add(route);
            }
        }
        if (running.isEmpty() && filters.entrySet().stream().anyMatch(e -> e.getValue().isJsonArray() && !e.getValue().getAsJsonArray().isEmpty())) {
            // The chosen filters leave no bus: the search's "no buses" answer (404), without a notify-me offer.
            return StandInApiServer.Reply.error(404, "No bus matches the chosen filters");
        }
        JsonObject notifyMeOffer = running.isEmpty() ? NotifyMeEndpoints.noBusesOffer(data, source, destination, day) : null;
        if (notifyMeOffer != null) {
            // No bus on the route where the country offers notify-me: the "no buses" answer (404) with the offer.
            return StandInApiServer.Reply.json(404, notifyMeOffer);
        }
        running.sort(order(intQuery(request, "sort"), intQuery(request, "sortOrder"), day));
        int offset = Math.min(intQuery(request, "offset"), running.size());
        int limit = intQuery(request, "limit");
        List<JsonObject> page = running.subList(offset, limit > 0 ? Math.min(running.size(), offset + limit) : running.size());
        JsonArray inventories = new JsonArray();
        for (JsonObject route : page) {
            JsonObject inventory = inventory(route, day, offset + inventories.size());
            if (packageFilter != null) {
                inventory.addProperty("IternaryId", packageFilter.get("id").getAsInt());
                inventory.addProperty("days", packageFilter.get("days").getAsInt());
                inventory.addProperty("nights", packageFilter.get("nights").getAsInt());
            }
            inventories.add(inventory);
        }
        RescheduleEndpoints.addCharges(request, inventories);

        JsonObject section = new JsonObject();
        section.addProperty("src", string(source, "name"));
        section.addProperty("dst", string(destination, "name"));
        section.addProperty("sectionId", intQuery(request, "sectionId"));
        section.addProperty("dn", string(source, "name") + " - " + string(destination, "name"));
        // A state-transport operator's buses form its group (auto-expanded, type 3); its rules offer the return-trip nudge.
        JsonArray groups = new JsonArray();
        JsonObject operatorRules = new JsonObject();
        for (JsonObject route : running) {
            JsonObject bus = data.bus(string(route, "bus"));
            String operatorId = String.valueOf(bus.get("operatorId").getAsLong());
            if (bus.has("stateTransport") && !operatorRules.has(operatorId)) {
                JsonObject group = new JsonObject();
                group.addProperty("oId", bus.get("operatorId").getAsLong());
                group.addProperty("count", running.stream().filter(r -> string(r, "bus").equals(string(bus, "id"))).count());
                group.addProperty("dn", string(bus, "operator"));
                group.addProperty("minFr", lowestFare(route));
                group.addProperty("averageFare", lowestFare(route));
                group.addProperty("iconUrl", "");
                group.addProperty("groupExpandType", 3);
                groups.add(group);
                JsonObject rules = new JsonObject();
                rules.addProperty("iconUrl", "");
                rules.addProperty("isRoundTripEnabled", bus.getAsJsonObject("stateTransport").get("roundTrip").getAsBoolean());
                rules.addProperty("isSingleLady", false);
                rules.addProperty("offer", "");
                rules.addProperty("roundTripForSameOp", true);
                operatorRules.add(operatorId, rules);
            }
        }
        section.add("groups", groups);
        section.addProperty("totalCount", running.size());
        section.addProperty("publicCount", 0);
        section.addProperty("privateCount", running.size());
        section.addProperty("sectionInvCount", running.size());
        section.addProperty("ReschedullableServiceCount", 0);
        JsonArray sections = new JsonArray();
        sections.add(section);
        JsonObject meta = new JsonObject();
        meta.addProperty("totalCount", running.size());
        meta.add("sections", sections);
        meta.add("categories", new JsonArray());
        meta.addProperty("searchType", 0);
        meta.addProperty("filtersUrl", "filters/" + sourceId + "/" + destinationId + "/" + dayText);   // (the legacy results' filter screen)
        if (routePackage != null) {
            JsonObject pack = new JsonObject();
            pack.addProperty("name", string(routePackage, "name"));
            pack.addProperty("srpTitle", string(routePackage, "name"));
            pack.addProperty("filterId", routePackage.get("id").getAsInt());
            pack.addProperty("isFilterApplied", packageFilter != null);
            pack.addProperty("startPrice", (int) lowestFare(data.route(routePackage.get("routeId").getAsLong())));
            pack.add("benefits", new JsonArray());
            meta.add("packages", pack);
        }
        ShortRouteEndpoints.addShuttleMeta(data, source, destination, running, meta);
        // a route with an airport transfer: the results offer its search (metroDetails: title, subtitle, the benefits)
        running.stream().filter(route -> route.has("airportTransfer")).findFirst().ifPresent(route -> {
            JsonObject transfer = route.getAsJsonObject("airportTransfer");
            JsonObject offer = new JsonObject();
            offer.addProperty("title", string(transfer, "title"));
            offer.addProperty("subtitle", string(transfer, "subtitle"));
            JsonArray benefits = new JsonArray();
            for (JsonElement benefit : transfer.getAsJsonArray("benefits")) {
                JsonObject item = new JsonObject();
                item.addProperty("key", benefits.size() + 1);
                item.addProperty("value", benefit.getAsString());
                benefits.add(item);
            }
            JsonObject more = new JsonObject();
            more.add("content", benefits);
            offer.add("moreinfo", more);
            meta.add("metroDetails", offer);
        });
        JsonObject counts = new JsonObject();
        counts.addProperty("total", running.size());
        counts.addProperty("privateCount", running.size());
        counts.addProperty("rtc", 0);

        JsonObject response = new JsonObject();
        response.add("metaData", meta);
        response.addProperty("uuidAtSRP", UUID.randomUUID().toString());
        response.add("inv", inventories);
        response.addProperty("parentSrcCityName", string(source, "name"));
        response.addProperty("parentDstCityname", string(destination, "name"));
        response.addProperty("parentSrcCityId", sourceId);
        response.addProperty("parentDstCityId", destinationId);
        response.add("busCounts", counts);
        response.add("operatorValidations", operatorRules);
        response.addProperty("srcCountry", string(source, "country"));
        response.addProperty("dstCountry", string(destination, "country"));
        return StandInApiServer.Reply.json(response);
    }

    private boolean kept(JsonObject route, JsonObject filters) {
        JsonObject bus = data.bus(string(route, "bus"));
        return anyIn(ids(array(route, "bp"), "id"), filters, "bpList")
                && anyIn(ids(array(route, "dp"), "id"), filters, "dpList")
                && anyIn(Set.of(route.get("routeId").getAsLong()), filters, "RouteIds")
                && anyIn(Set.of(bus.get("operatorId").getAsLong()), filters, "travelsList")
                && anyIn(Set.of(bus.get("ac").getAsBoolean() ? AC : NON_AC), filters, "AcType")
                && anyIn(seatKinds(bus), filters, "SeaterType")
                && anyIn(Set.of(timeFrame(string(route, "departs"))), filters, "dt");
    }

    /** The departure-time filter's frame of an HH:mm time: 1 morning (06-12), 2 afternoon (12-18), 3 evening (18-24), 4 night (00-06). */
    private static long timeFrame(String time) {
        int hour = Integer.parseInt(time.substring(0, 2));
        return hour < 6 ? 4 : hour < 12 ? 1 : hour < 18 ? 2 : 3;
    }

    /** Filter keys of the bus-type filter: AC / non-AC (AC_NONAC) and seater / sleeper (SEATER_SLEEPER). */
    private static final long AC = 1, NON_AC = 2, SEATER = 1, SLEEPER = 2;

    private static Set<Long> seatKinds(JsonObject bus) {
        Set<Long> kinds = new HashSet<>();
        for (String kind : deckKinds(bus)) {
            kinds.add(kind.equals("sleeper") ? SLEEPER : SEATER);
        }
        return kinds;
    }

    /** The order the search's sort asks for: 1 departure (sortOrder 1 earliest first), 2 lowest fare (sortOrder 1 cheapest first), 3 best rated; else departure. */
    private Comparator<JsonObject> order(int sort, int sortOrder, LocalDate day) {
        Comparator<JsonObject> byDeparture = Comparator.comparing(route -> DataSet.departure(route, day));
        switch (sort) {
            case 1:
                return sortOrder == 1 ? byDeparture : byDeparture.reversed();
            case 2: {
                Comparator<JsonObject> byFare = Comparator.comparingDouble(BusEndpoints::lowestFare);
                return sortOrder == 1 ? byFare : byFare.reversed();
            }
            case 3:
                return Comparator.comparingDouble((JsonObject route) -> data.bus(string(route, "bus")).get("rating").getAsDouble()).reversed();
            default:
                return byDeparture;
        }
    }

    private static double lowestFare(JsonObject route) {
        return route.getAsJsonObject("fares").entrySet().stream().mapToDouble(e -> e.getValue().getAsDouble()).min().orElse(0);
    }

    /**
     * RouteFilterResponse (Bus/v3/filters/{source}/{destination}/{day}): the boarding and dropping points, operators and
     * bus types of the routes from source to destination running on the day, and their packages, to filter the search by.
     */
    StandInApiServer.Reply filters(long sourceId, long destinationId, String dayText) {
        LocalDate day = parseDay(dayText);
        Map<Long, JsonObject> bps = new TreeMap<>(), dps = new TreeMap<>();
        Map<String, String> travels = new TreeMap<>(), acNonAc = new TreeMap<>(), seaterSleeper = new TreeMap<>(), packages = new TreeMap<>();
        List<JsonObject> allPackages = DataSet.readData("packages");
        for (JsonObject route : data.routes) {
            if (route.get("from").getAsLong() != sourceId || route.get("to").getAsLong() != destinationId || !DataSet.runsOn(route, day)) {
                continue;
            }
            JsonObject bus = data.bus(string(route, "bus"));
            travels.put(String.valueOf(bus.get("operatorId").getAsLong()), string(bus, "operator"));
            for (JsonObject pack : allPackages) {
                if (pack.get("routeId").getAsLong() == route.get("routeId").getAsLong()) {
                    packages.put(String.valueOf(pack.get("id").getAsInt()), string(pack, "name"));
                }
            }
            acNonAc.put(String.valueOf(bus.get("ac").getAsBoolean() ? AC : NON_AC), bus.get("ac").getAsBoolean() ? "AC" : "Non AC");
            for (long kind : seatKinds(bus)) {
                seaterSleeper.put(String.valueOf(kind), kind == SLEEPER ? "Sleeper" : "Seater");
            }
            for (JsonElement bp : array(route, "bp")) {
                bps.put(bp.getAsJsonObject().get("id").getAsLong(), bp.getAsJsonObject());
            }
            for (JsonElement dp : array(route, "dp")) {
                dps.put(dp.getAsJsonObject().get("id").getAsLong(), dp.getAsJsonObject());
            }
        }
        JsonObject busType = new JsonObject();
        busType.add("SEATER_SLEEPER", GSON.toJsonTree(seaterSleeper));
        busType.add("AC_NONAC", GSON.toJsonTree(acNonAc));
        JsonObject response = new JsonObject();
        response.add("bpList", points(bps.values()));
        response.add("dpList", points(dps.values()));
        response.add("routeTravelsList", GSON.toJsonTree(travels));
        response.add("additionalFilters", GSON.toJsonTree(packages));   // the route's packages, offered as filters of their own
        response.add("busTypeFilter", busType);
        response.add("CampaignFilters", new JsonArray());
        response.add("TupleFilter", new JsonArray());
        return StandInApiServer.Reply.json(response);
    }

    private static final com.google.gson.Gson GSON = new com.google.gson.Gson();

    private static JsonArray points(Iterable<JsonObject> points) {
        JsonArray list = new JsonArray();
        for (JsonObject point : points) {
            JsonObject item = new JsonObject();
            item.addProperty("bpName", string(point, "name"));
            item.addProperty("bpId", point.get("id").getAsLong());
            item.addProperty("bpLatLong", point.get("lat").getAsDouble() + "," + point.get("lng").getAsDouble());
            item.addProperty("isVirtualBp", false);
            list.add(item);
        }
        return list;
    }

    /** True when the filter is absent or empty, or names one of the values. */
    private static boolean anyIn(Set<Long> values, JsonObject filters, String filter) {
        JsonArray wanted = array(filters, filter);
        if (wanted.isEmpty()) {
            return true;
        }
        for (JsonElement id : wanted) {
            if (values.contains(id.getAsLong())) {
                return true;
            }
        }
        return false;
    }

    private static Set<Long> ids(JsonArray items, String field) {
        Set<Long> ids = new HashSet<>();
        for (JsonElement item : items) {
            ids.add(item.getAsJsonObject().get(field).getAsLong());
        }
        return ids;
    }

    /** One RoutesResponse.Inventory: the route's bus, times, fares and the seats left on the day. */
    private JsonObject inventory(JsonObject route, LocalDate day, int position) {
        JsonObject bus = data.bus(string(route, "bus"));
        long routeId = route.get("routeId").getAsLong();
        int total = DataSet.seatNames(bus).size();
        int available = total - data.bookedSeats(routeId, day).size();
        LocalDateTime departure = DataSet.departure(route, day);
        LocalDateTime arrival = departure.plusMinutes(route.get("minutes").getAsLong());
        Set<String> kinds = deckKinds(bus);
        JsonArray fares = fares(route, kinds);

        JsonObject inventory = new JsonObject();
        inventory.addProperty("rid", routeId);
        inventory.addProperty("si", String.valueOf(routeId));
        inventory.addProperty("oid", bus.get("operatorId").getAsLong());
        inventory.addProperty("Tvs", string(bus, "operator"));
        inventory.addProperty("bt", string(bus, "type"));
        inventory.addProperty("cp", BusDetailsEndpoints.CANCEL_POLICY);
        inventory.addProperty("busTypeId", bus.get("busTypeId").getAsInt());
        inventory.addProperty("dt", departure.format(DATE_TIME));
        inventory.addProperty("at", arrival.format(DATE_TIME));
        inventory.addProperty("firstBpTime", departure.format(DATE_TIME));
        inventory.addProperty("dm", departure.getHour() * 60 + departure.getMinute());
        inventory.addProperty("am", arrival.getHour() * 60 + arrival.getMinute());
        inventory.addProperty("dur", route.get("minutes").getAsInt());
        inventory.add("frLst", fares);
        inventory.add("dfrLst", fares.deepCopy());
        inventory.addProperty("nsa", available);
        inventory.addProperty("totalSeatCount", total);
        inventory.addProperty("isso", available == 0);
        inventory.addProperty("totRt", bus.get("rating").getAsFloat());
        inventory.addProperty("ct", string(bus, "reviews"));
        inventory.addProperty("issa", true);
        inventory.addProperty("ismt", true);
        inventory.addProperty("isPc", true);
        inventory.addProperty("sid", route.get("from").getAsLong());
        inventory.addProperty("did", route.get("to").getAsLong());
        inventory.addProperty("src", string(city(route.get("from").getAsLong()), "name"));
        inventory.addProperty("dst", string(city(route.get("to").getAsLong()), "name"));
        JsonArray boarding = new JsonArray();
        for (JsonElement point : array(route, "bp")) {
            boarding.add(shortPoint(point.getAsJsonObject(), departure, "bpTimeStr"));
        }
        JsonArray dropping = new JsonArray();
        for (JsonElement point : array(route, "dp")) {
            dropping.add(shortPoint(point.getAsJsonObject(), departure, "bPTimeStr"));
        }
        inventory.add("bpLt", boarding);
        inventory.add("dpLt", dropping);
        inventory.addProperty("bpCount", boarding.size());
        inventory.addProperty("dpCount", dropping.size());
        inventory.addProperty("isAc", bus.get("ac").getAsBoolean());
        inventory.addProperty("isNonAc", !bus.get("ac").getAsBoolean());
        inventory.addProperty("isSeater", kinds.contains("seater"));
        inventory.addProperty("isSleeper", kinds.contains("sleeper"));
        inventory.addProperty("isOT", route.has("openTicket"));   // the route also sells an open (date-flexible) ticket
        inventory.addProperty("isBusPass", route.has("busPass"));   // and a bus pass (rides within days, at a price)
        inventory.addProperty("seatsPerTransaction", SEATS_PER_BOOKING);
        inventory.addProperty("srcCountry", data.countryOf(route));
        inventory.addProperty("desCountry", string(city(route.get("to").getAsLong()), "country"));
        inventory.addProperty("tuplePos", position);
        // the operator's one request entry, which the seat screen reads (no connecting route, no single ladies' seats); the
        // legacy results (v3) read it, and the persuasion details, in "p42", the rating in "rt", and the times at the first
        // and last points, the lowest fare and the duration under names of their own
        JsonObject rating = new JsonObject();
        rating.addProperty("totRt", bus.get("rating").getAsFloat());
        rating.addProperty("ct", string(bus, "reviews"));
        inventory.add("rt", rating);
        inventory.add("boReqParm", new JsonArray());
        inventory.getAsJsonArray("boReqParm").add(new JsonObject());
        JsonObject p42 = new JsonObject();
        p42.add("boReqParm", inventory.get("boReqParm").deepCopy());
        inventory.add("p42", p42);
        inventory.addProperty("StdBpFullTime", departure.format(DATE_TIME));
        inventory.addProperty("StdDpFullTime", arrival.format(DATE_TIME));
        inventory.addProperty("minfr", lowestFare(route));
        inventory.addProperty("Duration", route.get("minutes").getAsInt());
        // the legacy row's bus category, read as an object of its own
        JsonObject category = new JsonObject();
        category.addProperty("IsAc", bus.get("ac").getAsBoolean());
        category.addProperty("IsNonAc", !bus.get("ac").getAsBoolean());
        category.addProperty("IsSeater", kinds.contains("seater"));
        category.addProperty("IsSleeper", kinds.contains("sleeper"));
        inventory.add("bc", category);
        if (route.has("airportTransfer")) {
            // an airport transfer's one-way adult fare and the round-trip and child fares its search screen shows
            JsonObject transfer = route.getAsJsonObject("airportTransfer");
            inventory.addProperty("maxfr", lowestFare(route));
            inventory.addProperty("roundTrpAdultFare", transfer.get("roundTripFare").getAsDouble());
            inventory.addProperty("childFare", transfer.get("childFare").getAsDouble());
            inventory.addProperty("roundTrpChildFare", transfer.get("roundTripChildFare").getAsDouble());
        }
        return inventory;
    }

    private static JsonObject shortPoint(JsonObject point, LocalDateTime departure, String timeField) {
        JsonObject json = new JsonObject();
        json.addProperty("bpId", point.get("id").getAsInt());
        json.addProperty(timeField, departure.plusMinutes(point.get("offset").getAsLong()).format(TIME));
        json.addProperty("bpName", string(point, "name"));
        json.addProperty("bpIdentifier", string(point, "id"));
        return json;
    }

    /** RouteBpDpResponse: the route's boarding (bpLt) and dropping (dpLt) points with their times on the day. */
    StandInApiServer.Reply routeBpDp(long routeId, String dayText) {
        JsonObject route = route(routeId);
        LocalDate day = parseDay(dayText);
        JsonObject response = new JsonObject();
        response.add("bpLt", points(route, "bp", "from", day));
        response.add("dpLt", points(route, "dp", "to", day));
        return StandInApiServer.Reply.json(response);
    }

    /** The route's points as the app's BoardingPointData reads them. */
    private JsonArray points(JsonObject route, String list, String cityField, LocalDate day) {
        LocalDateTime departure = DataSet.departure(route, day);
        String cityName = string(city(route.get(cityField).getAsLong()), "name");
        JsonArray points = new JsonArray();
        for (JsonElement element : array(route, list)) {
            JsonObject point = element.getAsJsonObject();
            LocalDateTime time = departure.plusMinutes(point.get("offset").getAsLong());
            JsonObject json = new JsonObject();
            json.addProperty("Id", point.get("id").getAsInt());
            json.addProperty("Name", string(point, "name"));
            json.addProperty("Vbpname", string(point, "name"));   // the name shown with the city (BoardingPointData.vbpname)
            json.addProperty("Add", string(point, "address"));
            json.addProperty("LMark", string(point, "landmark"));
            json.addProperty("LatLong", string(point, "lat") + "," + string(point, "lng"));
            json.addProperty("Loc", cityName);
            json.addProperty("BpTm", time.format(TIME));
            json.addProperty("Tm", Duration.between(day.atStartOfDay(), time).toMinutes());
            json.addProperty("BpFullTime", time.format(DATE_TIME));
            json.addProperty("bpIdentifier", string(point, "id"));
            points.add(json);
        }
        return points;
    }

    /**
     * Seat layout of the route's bus on the day: SeatLayoutDataV2 (v2: one service) or the flat SeatLayoutData/
     * SeatDataResponse (v1). Seats come from the bus's deck rows (X = row along the bus, Y = column,
     * Z = deck; sleepers two rows long; the app's "rows" count Y, its "columns" X);
     * a seat booked on the day is not available (and marked ladies when a woman booked it); a free seat beside a seat
     * a woman booked (no aisle between) is reserved for women. Each seat's fare is the route's fare for its deck kind.
     */
    StandInApiServer.Reply seatLayout(boolean v2, long routeId, String dayText, long operatorId) {
        JsonObject route = route(routeId);
        JsonObject bus = data.bus(string(route, "bus"));
        if (bus.get("operatorId").getAsLong() != operatorId) {
            throw new StandInApiServer.ApiException(404, "Route " + routeId + " is not run by operator " + operatorId);
        }
        LocalDate day = parseDay(dayText);
        if (!DataSet.runsOn(route, day)) {
            throw new StandInApiServer.ApiException(404, "Route " + routeId + " does not run on " + day);
        }
        LocalDateTime departure = DataSet.departure(route, day);
        if (!departure.isAfter(LocalDateTime.now())) {
            throw new StandInApiServer.ApiException(400, "The bus of route " + routeId + " on " + day + " has left");
        }
        Map<String, String> booked = data.bookedSeats(routeId, day);
        JsonArray seats = new JsonArray();
        Map<Double, Integer> freeByFare = new TreeMap<>();
        int[] rows = new int[2];
        int[] columns = new int[2];
        JsonArray decks = bus.getAsJsonArray("decks");
        for (int z = 0; z < decks.size(); z++) {
            JsonObject deck = decks.get(z).getAsJsonObject();
            String kind = string(deck, "kind");
            int height = kind.equals("sleeper") ? 2 : 1;
            double fare = route.getAsJsonObject("fares").get(kind).getAsDouble();
            JsonArray deckRows = deck.getAsJsonArray("rows");
            for (int y = 0; y < deckRows.size(); y++) {
                String[] tokens = deckRows.get(y).getAsString().trim().split("\\s+");
                rows[Math.min(z, 1)] = Math.max(rows[Math.min(z, 1)], tokens.length);
                for (int x = 0; x < tokens.length; x++) {
                    if (tokens[x].equals("_")) {
                        continue;
                    }
                    String gender = booked.get(tokens[x]);
                    boolean besideWoman = (x > 0 && "F".equals(booked.get(tokens[x - 1])))
                            || (x + 1 < tokens.length && "F".equals(booked.get(tokens[x + 1])));
                    JsonObject seat = new JsonObject();
                    seat.addProperty("Id", tokens[x]);
                    seat.addProperty("X", y * height);   // the seat screens' X runs along the bus (a berth's Height too), Y across
                    seat.addProperty("Y", x);
                    seat.addProperty("Z", z);
                    seat.addProperty("Width", 1);
                    seat.addProperty("Height", height);
                    seat.addProperty("IsAvailable", gender == null);
                    seat.addProperty("IsLadies", "F".equals(gender));
                    seat.addProperty("stResType", gender == null && besideWoman ? "RESERVED_FOR_FEMALE" : "NOT_RESERVED");
                    seat.addProperty("OP", fare);
                    seat.addProperty("DP", fare);
                    JsonObject seatFare = new JsonObject();
                    seatFare.addProperty("amount", fare);
                    seatFare.addProperty("basicFare", fare);
                    seatFare.addProperty("net", fare);
                    seatFare.addProperty("seatType", kind.equals("sleeper") ? "SLEEPER" : "SEATER");
                    seat.add("fares", seatFare);
                    seats.add(seat);
                    if (gender == null) {
                        freeByFare.merge(fare, 1, Integer::sum);
                    }
                }
            }
            columns[Math.min(z, 1)] = deckRows.size() * height;
        }
        JsonArray fareList = new JsonArray();
        JsonArray fareValues = new JsonArray();
        for (Map.Entry<Double, Integer> entry : freeByFare.entrySet()) {
            JsonObject fare = new JsonObject();
            fare.addProperty("amount", entry.getKey());
            fare.addProperty("basicFare", entry.getKey());
            fare.addProperty("count", entry.getValue());
            fareList.add(fare);
            fareValues.add(entry.getKey());
        }
        String source = string(city(route.get("from").getAsLong()), "name");
        String destination = string(city(route.get("to").getAsLong()), "name");

        JsonObject service = new JsonObject();
        service.add("seatlist", seats);
        service.add("farelist", fareList);
        service.add("Amenities", array(bus, "amenities"));
        service.addProperty("AvSeat", seats.size() - booked.size());
        service.addProperty("mxSPrTxn", SEATS_PER_BOOKING);
        service.addProperty("FromCity", source);
        service.addProperty("ToCity", destination);
        service.addProperty("ismt", true);
        service.addProperty("RouteId", String.valueOf(routeId));
        service.addProperty("operatorId", String.valueOf(operatorId));
        service.addProperty("Travels", string(bus, "operator"));
        service.addProperty("maxLowerRows", rows[0]);
        service.addProperty("maxLowerColumns", columns[0]);
        service.addProperty("maxUpperRows", rows[1]);
        service.addProperty("maxUpperColumns", columns[1]);
        service.add("OPArray", fareValues);
        service.add("DPArray", fareValues.deepCopy());
        service.addProperty("rbDiscAmt", 0);
        service.addProperty("maxConFee", 0);

        JsonObject layout = new JsonObject();
        layout.add("BPInformationList", points(route, "bp", "from", day));
        layout.add("DPInformationList", points(route, "dp", "to", day));
        layout.addProperty("RouteId", String.valueOf(routeId));
        layout.addProperty("operatorId", String.valueOf(operatorId));
        layout.addProperty("Travels", string(bus, "operator"));
        layout.addProperty("buspassDisc", 0);
        layout.addProperty("nitroType", 0);
        layout.addProperty("RegionId", 0);
        layout.addProperty("isStageCarriage", false);
        if (v2) {
            JsonArray services = new JsonArray();
            services.add(service);
            layout.add("services", services);
        } else {
            for (Map.Entry<String, JsonElement> field : service.entrySet()) {
                layout.add(field.getKey(), field.getValue());
            }
            layout.addProperty("DateOfJourney", day.toString());
            layout.addProperty("FromCityId", route.get("from").getAsLong());
            layout.addProperty("ToCityId", route.get("to").getAsLong());
            layout.addProperty("busType", string(bus, "type"));
            layout.addProperty("depTime", departure.format(DATE_TIME));
            layout.addProperty("arrTime", departure.plusMinutes(route.get("minutes").getAsLong()).format(DATE_TIME));
            layout.addProperty("IsSeatLayoutAvailable", true);
            layout.add("param42", new JsonObject());   // the bus's feature flags (P42): none set
        }
        return StandInApiServer.Reply.json(layout);
    }

    /**
     * CalendarDetails for sourceId and destinationId: for each of the next 30 days with a bus that has not left and has
     * a free seat, the lowest fare ("yyyy-MM-dd" keys); the cheapest days are marked green.
     */
    StandInApiServer.Reply fareCalendar(StandInApiServer.ApiRequest request) {
        Long sourceId = parseId(request.query("sourceId"));
        Long destinationId = parseId(request.query("destinationId"));
        if (sourceId == null || destinationId == null) {
            throw new StandInApiServer.ApiException(400, "sourceId and destinationId are required");
        }
        LocalDateTime now = LocalDateTime.now();
        Map<LocalDate, Double> lowest = new TreeMap<>();
        for (int offset = 0; offset < 30; offset++) {
            LocalDate day = now.toLocalDate().plusDays(offset);
            for (JsonObject route : data.routes) {
                JsonObject bus = data.bus(string(route, "bus"));
                boolean seatLeft = data.bookedSeats(route.get("routeId").getAsLong(), day).size() < DataSet.seatNames(bus).size();
                if (route.get("from").getAsLong() == sourceId && route.get("to").getAsLong() == destinationId
                        && DataSet.runsOn(route, day) && DataSet.departure(route, day).isAfter(now) && seatLeft) {
                    double fare = fares(route, deckKinds(bus)).get(0).getAsDouble();
                    lowest.merge(day, fare, Math::min);
                }
            }
        }
        double cheapest = lowest.values().stream().min(Double::compare).orElse(0.0);
        JsonObject details = new JsonObject();
        for (Map.Entry<LocalDate, Double> entry : lowest.entrySet()) {
            JsonObject price = new JsonObject();
            price.addProperty("price", entry.getValue());
            price.addProperty("hexColor", entry.getValue() == cheapest ? "#1E8E3E" : "#3E3E52");
            details.add(entry.getKey().toString(), price);
        }
        JsonObject response = new JsonObject();
        response.add("calendarDetails", details);
        return StandInApiServer.Reply.json(response);
    }

    private static Set<String> deckKinds(JsonObject bus) {
        Set<String> kinds = new HashSet<>();
        for (JsonElement deck : bus.getAsJsonArray("decks")) {
            kinds.add(string(deck.getAsJsonObject(), "kind"));
        }
        return kinds;
    }

    /** The route's fares for the bus's deck kinds, lowest first. */
    private static JsonArray fares(JsonObject route, Set<String> kinds) {
        TreeSet<Double> values = new TreeSet<>();
        for (String kind : kinds) {
            values.add(route.getAsJsonObject("fares").get(kind).getAsDouble());
        }
        JsonArray fares = new JsonArray();
        values.forEach(fares::add);
        return fares;
    }

    private JsonObject city(long id) {
        JsonObject city = data.city(id);
        if (city == null) {
            throw new StandInApiServer.ApiException(404, "Unknown city " + id);
        }
        return city;
    }

    private JsonObject route(long routeId) {
        JsonObject route = data.route(routeId);
        if (route == null) {
            throw new StandInApiServer.ApiException(404, "Unknown route " + routeId);
        }
        return route;
    }

    private static int intQuery(StandInApiServer.ApiRequest request, String name) {
        try {
            return request.query(name) == null ? 0 : Integer.parseInt(request.query(name));
        } catch (NumberFormatException e) {
            throw new StandInApiServer.ApiException(400, name + " is not a number");
        }
    }
}
