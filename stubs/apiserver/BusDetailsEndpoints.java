// Stand-in for the API servers' bus details and reviews endpoints the seat screen's details sheet calls: the bus's
// details (Bus/v3/Details: photos with the 360-degree view, rest stops, cancellation policy string, route), the
// cancellation policy slots (Bus/v3/Cancelpolicy), the route's rest stops (CustomerFeedback/v1/RestStop/Display), the
// review summary and pages (CustomerFeedback/v1/MetaData, CustomerFeedback/v1/Pagination, sorted and filtered) and
// helpful votes (CustomerFeedback/v1/ReviewHelpfulness, kept per review), travellers' photos of the bus
// (RatingsReviews/v1/Images/List) and the photos themselves (BusImages).
// Answers are computed from the route and bus of the data set and the photos, rest stops and reviews in
// /apiserver/data/reviews.json.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

import static apiserver.DataSet.array;
import static apiserver.DataSet.string;

/**
 * Serves a bus's details, cancellation slots, rest stops, reviews, helpful votes and photos as
 * JSON or PNG replies, built from the data set's routes and buses and the per-bus records read
 * once into details at construction. Each route-based call goes through route(), which throws 404
 * for an unknown id, and then extra(), which picks the first record whose bus matches the route's
 * bus or an empty object, so a bus with no record gets no photos, rest stops or reviews.
 * vehicleDetails re-parses the JSON body that busDetails produced and wraps its parts as a single
 * service. reviewHelpfulness writes the votes map, and reviewPage and thumbsUp read it, so a
 * recorded vote changes later pages and their helpful ordering. Tag ids are positions in the
 * sorted tag names of the bus's unfiltered reviews, and reviewMeta and reviewPage both compute
 * them that way, so their ids agree.
 */
final class BusDetailsEndpoints extends Endpoints {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm");
    /** Cancellation slots: hours before departure from:to (-1 = any earlier), and the percentage of the fare charged. */
    static final String CANCEL_POLICY = "0:12:100:0;12:24:50:0;24:-1:10:0";
    /** Sort keys of the review pages. */
    private static final int MOST_RECENT = 1, HIGHEST_RATED = 2, LOWEST_RATED = 3, MOST_HELPFUL = 4;
    /** User attribute filter: reviews by travellers with at least five trips. */
    private static final int FREQUENT_TRAVELLERS = 1, FREQUENT_TRIPS = 5;

    private final List<JsonObject> details;
    /** Helpful votes sent by the app: review key -> true (helpful) or false. */
    private final Map<String, Boolean> votes = new ConcurrentHashMap<>();

    BusDetailsEndpoints(DataSet data) {
        super(data);
        details = DataSet.readData("reviews");
    }

    /** BusDetails of the route's bus on the day: photos (XR = 360-degree view), rest stops, policy, via route, duration. */
    StandInApiServer.Reply busDetails(StandInApiServer.ApiRequest request, long routeId, String dayText) {
        JsonObject route = route(routeId);
        LocalDate day = parseDay(dayText);
        if (!DataSet.runsOn(route, day)) {
            throw new StandInApiServer.ApiException(404, "Route " + routeId + " does not run on " + day);
        }
        JsonObject extra = extra(route);
        JsonObject response = new JsonObject();
        JsonObject images = new JsonObject();
        images.addProperty("srp_base", request.root + "/" + request.key + "/BusImages/" + string(route, "bus") + "/");
        images.addProperty("imageDescriptionAvailable", false);
        JsonArray list = new JsonArray();
        for (JsonElement element : array(extra, "photos")) {
            JsonObject photo = element.getAsJsonObject();
            JsonObject type = new JsonObject();
            type.addProperty("cat", string(photo, "cat"));
            type.addProperty("lUrl", "/" + string(photo, "file") + ".png");
            type.addProperty("mlUrl", "/" + string(photo, "file") + ".png");
            type.addProperty("msUrl", "/" + string(photo, "file") + ".png");
            list.add(type);
        }
        images.add("lst", list);
        response.add("busImagesMeta", images);

        JsonArray stops = restStops(route);
        JsonObject p42 = new JsonObject();
        LocalDateTime departure = DataSet.departure(route, day);
        JsonArray restStopList = new JsonArray();
        for (int i = 0; i < stops.size(); i++) {
            JsonObject stop = stops.get(i).getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("rest_stop_id", stop.get("id").getAsInt());
            item.addProperty("locationname", string(stop, "name"));
            item.addProperty("seq", i + 1);
            item.addProperty("duration", stop.get("minutes").getAsInt());
            item.addProperty("rating", stop.get("rating").getAsFloat());
            item.addProperty("arrivalTime", departure.plusMinutes(stop.get("offset").getAsLong()).format(TIME));
            restStopList.add(item);
        }
        p42.add("restStopList", restStopList);
        p42.addProperty("isRestStop", stops.size() > 0 ? 1 : 2);
        response.add("p42", p42);
        response.addProperty("cp", CANCEL_POLICY);
        response.addProperty("journeyDuration", route.get("minutes").getAsInt());
        JsonArray via = new JsonArray();
        via.add(string(data.city(route.get("from").getAsLong()), "name"));
        via.add(string(data.city(route.get("to").getAsLong()), "name"));
        response.add("vRoutesInfo", via);
        return StandInApiServer.Reply.json(response);
    }

    /** VehicleDetailV2Response (Bus/v4/Details, the newer seat screen's): the v3 details as the route's one service. */
    StandInApiServer.Reply vehicleDetails(StandInApiServer.ApiRequest request, long routeId, String dayText) {
        JsonObject response = com.google.gson.JsonParser.parseString(
                new String(busDetails(request, routeId, dayText).body, java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject bus = data.bus(string(route(routeId), "bus"));
        JsonObject service = new JsonObject();
        service.addProperty("operatorName", string(bus, "operator"));
        service.addProperty("operatorId", bus.get("operatorId").getAsInt());
        service.addProperty("busType", string(bus, "type"));
        service.addProperty("totalRatings", bus.get("rating").getAsFloat());
        service.addProperty("numberOfReviews", String.valueOf(bus.get("reviews").getAsInt()));
        service.add("p42", response.get("p42"));
        service.add("cancellationPolicy", response.get("cp"));
        service.add("journeyDuration", response.get("journeyDuration"));
        JsonObject extra = extra(route(routeId));
        service.add("reschedulePolicy", extra.get("dateChange"));
        JsonObject notes = new JsonObject();
        notes.addProperty("baseUrl", "");
        notes.add("Policies", extra.get("policies"));
        service.add("serviceNotes", extra.has("policies") ? notes : null);
        JsonArray services = new JsonArray();
        services.add(service);
        response.add("services", services);
        return StandInApiServer.Reply.json(response);
    }

    /**
     * CancelPolicyV2 for the posted policy string ("fromHours:toHours:percent:flat;...", hours before departure) and fares:
     * one slot each with its charge on the lowest fare; the slot the time left before ServiceStartTime falls in is current.
     */
    StandInApiServer.Reply cancelPolicy(StandInApiServer.ApiRequest request) {
        JsonObject body = request.bodyObject();
        // The newer seat screen sends these as headers (its body carries the regions only).
        for (String name : new String[] {"cancelpolicy", "ServiceStartTime", "isPC", "fares"}) {
            String value = request.header(name);
            if (!body.has(name) && value != null) body.add(name, name.equals("fares") ? com.google.gson.JsonParser.parseString(value) : new com.google.gson.JsonPrimitive(value));
        }
        String policy = body.has("cancelpolicy") && !body.get("cancelpolicy").isJsonNull() ? body.get("cancelpolicy").getAsString() : "";
        if (policy.isBlank()) {
            throw new StandInApiServer.ApiException(400, "No cancellation policy given");
        }
        double fare = 0;
        for (JsonElement element : array(body, "fares")) {
            double value = element.isJsonPrimitive() ? element.getAsDouble() : 0;
            fare = fare == 0 ? value : Math.min(fare, value);
        }
        long hoursLeft = Long.MAX_VALUE;
        String start = body.has("ServiceStartTime") && !body.get("ServiceStartTime").isJsonNull() ? body.get("ServiceStartTime").getAsString() : null;
        if (start != null) {
            try {
                hoursLeft = Duration.between(LocalDateTime.now(), LocalDateTime.parse(start.replace(' ', 'T'))).toHours();
            } catch (RuntimeException ignored) {
                // an unreadable start time marks no slot current
            }
        }
        JsonArray slots = new JsonArray();
        for (String slot : policy.split(";")) {
            String[] parts = slot.split(":");
            int from = Integer.parseInt(parts[0].trim());
            int to = Integer.parseInt(parts[1].trim());
            int percent = Integer.parseInt(parts[2].trim());
            JsonObject item = new JsonObject();
            item.addProperty("duration", to < 0 ? "Before " + from + " hrs of departure"
                    : from == 0 ? "Within " + to + " hrs of departure" : "Between " + from + " and " + to + " hrs of departure");
            item.addProperty("percentage", percent + "%");
            long charge = Math.round(fare * percent / 100.0);
            item.addProperty("chargeAssociated", String.valueOf(charge));
            item.addProperty("charges", String.valueOf(charge));
            item.addProperty("RefundableAmount", String.valueOf(Math.round(fare) - charge));
            item.addProperty("isZCafeApplicable", false);
            item.addProperty("currentSlot", hoursLeft != Long.MAX_VALUE && hoursLeft >= from && (to < 0 || hoursLeft < to));
            slots.add(item);
        }
        JsonObject response = new JsonObject();
        response.addProperty("IsRefundable", true);
        response.add("cancelpolicylist", slots);
        response.add("wngmessage", new JsonArray());
        response.addProperty("isPartialCancellationAllowed", body.has("isPC") && body.get("isPC").getAsBoolean());
        return StandInApiServer.Reply.json(response);
    }

    /** RestStopDetailsResponse: the route's rest stops with their arrival time on the day (dos) and travellers' feedback. */
    StandInApiServer.Reply restStopDisplay(StandInApiServer.ApiRequest request) {
        Long routeId = parseId(request.query("routeId"));
        JsonObject route = route(routeId == null ? -1 : routeId);
        String dos = request.query("dos");
        LocalDateTime departure = DataSet.departure(route, dos == null ? LocalDate.now() : parseDay(dos));
        JsonArray display = new JsonArray();
        for (JsonElement element : restStops(route)) {
            JsonObject stop = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("RestStopId", stop.get("id").getAsInt());
            item.addProperty("RestStopName", string(stop, "name"));
            item.addProperty("ArrivalTime", departure.plusMinutes(stop.get("offset").getAsLong()).format(TIME));
            item.addProperty("Duration", stop.get("minutes").getAsInt());
            item.addProperty("Address", string(stop, "address"));
            item.addProperty("Rating", stop.get("rating").getAsInt());
            JsonArray feedback = new JsonArray();
            for (JsonElement f : array(stop, "feedback")) {
                JsonObject given = f.getAsJsonObject();
                JsonObject tag = new JsonObject();
                tag.addProperty("Name", string(given, "name"));
                tag.addProperty("Percentage", given.get("percentage").getAsInt());
                tag.addProperty("Response", given.get("liked").getAsBoolean() ? 1 : 0);
                feedback.add(tag);
            }
            item.add("Feedback", feedback);
            display.add(item);
        }
        JsonObject response = new JsonObject();
        response.add("RSDisplayData", display);
        return StandInApiServer.Reply.json(response);
    }

    /** ResponseMetaDetail of the route's bus: average, count and star break-up of its reviews (one star first, as the app reads it), tags, sorts and filters. */
    StandInApiServer.Reply reviewMeta(StandInApiServer.ApiRequest request) {
        Long routeId = parseId(request.query("routeId"));
        List<JsonObject> reviews = reviews(route(routeId == null ? -1 : routeId));
        JsonObject response = new JsonObject();
        JsonObject ratings = new JsonObject();
        double sum = 0;
        int[] stars = new int[5];
        for (JsonObject review : reviews) {
            int rating = review.get("rating").getAsInt();
            sum += rating;
            stars[rating - 1]++;
        }
        ratings.addProperty("averageRating", reviews.isEmpty() ? 0 : Math.round(sum / reviews.size() * 10) / 10.0);
        ratings.addProperty("totalRatings", reviews.isEmpty() ? -1 : reviews.size());
        JsonArray breakUp = new JsonArray();
        for (int star = 1; star <= 5; star++) {
            breakUp.add(reviews.isEmpty() ? 0 : Math.round(stars[star - 1] * 100.0 / reviews.size()));
        }
        ratings.add("Ratings", breakUp);
        response.add("Ratings", ratings);
        JsonArray tags = new JsonArray();
        List<String> names = tagNames(reviews);
        for (int i = 0; i < names.size(); i++) {
            int users = 0;
            int positive = 0;
            for (JsonObject review : reviews) {
                if (tagsOf(review).contains(names.get(i))) {
                    users++;
                    positive += review.get("rating").getAsInt() >= 4 ? 1 : 0;
                }
            }
            JsonObject tag = new JsonObject();
            tag.addProperty("tagId", String.valueOf(i + 1));
            tag.addProperty("tagmsg", names.get(i));
            tag.addProperty("NoOfUsers", users);
            tag.addProperty("SentimentTypeId", positive * 2 >= users ? "1" : "2");
            tags.add(tag);
        }
        response.add("Tags", tags);
        JsonArray sorts = new JsonArray();
        String[] sortNames = {"Most recent", "Highest rated", "Lowest rated", "Most helpful"};
        for (int i = 0; i < sortNames.length; i++) {
            JsonObject sort = new JsonObject();
            sort.addProperty("key", i + 1);
            sort.addProperty("value", sortNames[i]);
            sorts.add(sort);
        }
        response.add("SortingOptions", sorts);
        JsonArray filters = new JsonArray();
        JsonObject frequent = new JsonObject();
        frequent.addProperty("Id", FREQUENT_TRAVELLERS);
        frequent.addProperty("Name", "Frequent travellers");
        frequent.addProperty("Count", (int) reviews.stream().filter(r -> r.get("trips").getAsInt() >= FREQUENT_TRIPS).count());
        filters.add(frequent);
        response.add("Filters", filters);
        response.addProperty("ShowTagCount", true);
        return StandInApiServer.Reply.json(response);
    }

    /**
     * ResponseReviewDetail: one page (offset, limit) of the route's bus reviews in the sort order asked, narrowed to the
     * posted filters (UserAttributes ids, Tags ids); each with its thumbs-up count, counting the app's helpful votes.
     */
    StandInApiServer.Reply reviewPage(StandInApiServer.ApiRequest request) {
        Long routeId = parseId(request.query("routeId"));
        List<JsonObject> reviews = new ArrayList<>(reviews(route(routeId == null ? -1 : routeId)));
        List<String> names = tagNames(reviews);
        JsonObject filters = request.bodyObject().has("Filters") && request.bodyObject().get("Filters").isJsonObject()
                ? request.bodyObject().getAsJsonObject("Filters") : new JsonObject();
        for (JsonElement id : array(filters, "UserAttributes")) {
            if (!id.isJsonNull() && id.getAsInt() == FREQUENT_TRAVELLERS) {
                reviews.removeIf(review -> review.get("trips").getAsInt() < FREQUENT_TRIPS);
            }
        }
        Set<String> tagFilter = new HashSet<>();
        for (JsonElement id : array(filters, "Tags")) {
            Long index = id.isJsonNull() ? null : parseId(id.getAsString());
            if (index != null && index >= 1 && index <= names.size()) {
                tagFilter.add(names.get((int) (index - 1)));
            }
        }
        if (!tagFilter.isEmpty()) {
            reviews.removeIf(review -> tagsOf(review).stream().noneMatch(tagFilter::contains));
        }
        int sort = request.query("sort") == null ? MOST_RECENT : Integer.parseInt(request.query("sort"));
        Comparator<JsonObject> order = Comparator.comparingInt(r -> r.get("daysAgo").getAsInt());
        if (sort == HIGHEST_RATED) {
            order = Comparator.<JsonObject>comparingInt(r -> -r.get("rating").getAsInt()).thenComparing(order);
        } else if (sort == LOWEST_RATED) {
            order = Comparator.<JsonObject>comparingInt(r -> r.get("rating").getAsInt()).thenComparing(order);
        } else if (sort == MOST_HELPFUL) {
            order = Comparator.<JsonObject>comparingInt(r -> -thumbsUp(r)).thenComparing(order);
        }
        reviews.sort(order);
        int offset = request.query("offset") == null ? 0 : Integer.parseInt(request.query("offset"));
        int limit = request.query("limit") == null ? 10 : Integer.parseInt(request.query("limit"));
        JsonArray page = new JsonArray();
        LocalDate today = LocalDate.now();
        for (int i = offset; i < Math.min(reviews.size(), offset + Math.max(limit, 0)); i++) {
            JsonObject review = reviews.get(i);
            boolean positive = review.get("rating").getAsInt() >= 4;
            JsonObject item = new JsonObject();
            item.addProperty("key", string(review, "key"));
            item.addProperty("pname", string(review, "name"));
            item.addProperty("pregion", string(review, "region"));
            item.addProperty("ptrips", review.get("trips").getAsInt());
            item.addProperty("rateVal", review.get("rating").getAsInt());
            item.addProperty("reviewCmt", string(review, "comment"));
            item.addProperty("doj", today.minusDays(review.get("travelled").getAsLong()).format(DAY));
            item.addProperty("ThumbsUp", thumbsUp(review));
            item.addProperty("ThumbsDown", Boolean.FALSE.equals(votes.get(string(review, "key"))) ? 1 : 0);
            item.addProperty("Helpfulness", votes.containsKey(string(review, "key")));
            item.addProperty("page", offset / Math.max(limit, 1));
            JsonObject tagData = new JsonObject();
            JsonArray tags = new JsonArray();
            for (String name : tagsOf(review)) {
                JsonObject tag = new JsonObject();
                tag.addProperty("ReviewTagID", String.valueOf(names.indexOf(name) + 1));
                tag.addProperty("ReviewTagMsg", name);
                tags.add(tag);
            }
            tagData.add(positive ? "Positive" : "Negative", tags);
            tagData.add(positive ? "Negative" : "Positive", new JsonArray());
            item.add("tagData", tagData);
            page.add(item);
        }
        JsonObject response = new JsonObject();
        response.add("IndividualBusReviews", page);
        response.addProperty("TotalReviews", reviews.size());
        return StandInApiServer.Reply.json(response);
    }

    /** ReviewHelpfulnessResponse: records each posted vote (HelpFulness[].HelpfulReviews[] reviewId, Helpful). */
    StandInApiServer.Reply reviewHelpfulness(StandInApiServer.ApiRequest request) {
        int recorded = 0;
        for (JsonElement route : array(request.bodyObject(), "HelpFulness")) {
            for (JsonElement element : array(route.getAsJsonObject(), "HelpfulReviews")) {
                JsonObject vote = element.getAsJsonObject();
                String key = string(vote, "reviewId");
                if (details.stream().flatMap(d -> reviewsOf(d).stream()).noneMatch(r -> string(r, "key").equals(key))) {
                    throw new StandInApiServer.ApiException(404, "Unknown review " + key);
                }
                votes.put(key, vote.has("Helpful") && vote.get("Helpful").getAsBoolean());
                recorded++;
            }
        }
        if (recorded == 0) {
            throw new StandInApiServer.ApiException(400, "No vote given");
        }
        JsonObject response = new JsonObject();
        response.addProperty("Message", "Thanks for your feedback");
        return StandInApiServer.Reply.json(response);
    }

    /** MMRUserResponse: the photos travellers added to their reviews of the route's bus (category USR of the bus's photos). */
    StandInApiServer.Reply userImages(StandInApiServer.ApiRequest request, long routeId) {
        JsonObject route = route(routeId);
        JsonArray images = new JsonArray();
        for (JsonObject review : reviews(route)) {
            if (!string(review, "photo").isEmpty()) {
                String base = request.root + "/" + request.key + "/BusImages/" + string(route, "bus") + "/USR/";
                String file = string(review, "photo") + ".png";
                JsonObject image = new JsonObject();
                image.addProperty("username", string(review, "name"));
                image.addProperty("desc", string(review, "comment"));
                image.addProperty("name", string(review, "photo"));
                image.addProperty("tag", string(review, "key"));
                image.addProperty("cdnurl", base);
                for (String size : new String[]{"mobiledisplayurl", "mobilecurtainurl", "desktopdisplayurl", "desktopcurtainurl"}) {
                    image.addProperty(size, file);
                }
                image.addProperty("s3url", base + file);
                images.add(image);
            }
        }
        JsonObject response = new JsonObject();
        response.addProperty("status", "SUCCESS");
        response.addProperty("statusCode", "200");
        response.add("data", images);
        return StandInApiServer.Reply.json(response);
    }

    /** A bus photo (PNG), drawn from its name: a plain shape in a colour of its own. */
    StandInApiServer.Reply photo(String busId, String cat, String file) {
        JsonObject extra = null;
        for (JsonObject item : details) {
            if (string(item, "bus").equals(busId)) {
                extra = item;
            }
        }
        boolean known = false;
        for (JsonElement element : extra == null ? new JsonArray() : array(extra, "photos")) {
            JsonObject photo = element.getAsJsonObject();
            known |= string(photo, "cat").equals(cat) && string(photo, "file").equals(file);
        }
        for (JsonObject review : extra == null ? new ArrayList<JsonObject>() : reviewsOf(extra)) {
            known |= cat.equals("USR") && string(review, "photo").equals(file);
        }
        if (!known) {
            throw new StandInApiServer.ApiException(404, "No photo " + cat + "/" + file + " of bus " + busId);
        }
        int width = cat.equals("XR") ? 256 : 128;
        BufferedImage image = new BufferedImage(width, 128, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(Math.abs((busId + cat + file).hashCode()) & 0xFFFFFF));
        graphics.fillRect(0, 0, width, 128);
        graphics.setColor(Color.WHITE);
        graphics.fillRect(width / 4, 40, width / 2, 48);
        graphics.dispose();
        return png(image);
    }

    private JsonObject extra(JsonObject route) {
        for (JsonObject item : details) {
            if (string(item, "bus").equals(string(route, "bus"))) {
                return item;
            }
        }
        return new JsonObject();
    }

    private JsonArray restStops(JsonObject route) {
        JsonObject extra = extra(route);
        JsonObject byRoute = extra.has("restStops") ? extra.getAsJsonObject("restStops") : new JsonObject();
        String routeId = route.get("routeId").getAsString();
        return byRoute.has(routeId) ? byRoute.getAsJsonArray(routeId) : new JsonArray();
    }

    private List<JsonObject> reviews(JsonObject route) {
        return reviewsOf(extra(route));
    }

    private static List<JsonObject> reviewsOf(JsonObject extra) {
        List<JsonObject> reviews = new ArrayList<>();
        for (JsonElement element : array(extra, "reviews")) {
            reviews.add(element.getAsJsonObject());
        }
        return reviews;
    }

    private static List<String> tagsOf(JsonObject review) {
        List<String> tags = new ArrayList<>();
        for (JsonElement element : array(review, "tags")) {
            tags.add(element.getAsString());
        }
        return tags;
    }

    /** The tags the reviews name, in name order: a tag's id is its place here, counted from 1. */
    private static List<String> tagNames(List<JsonObject> reviews) {
        Set<String> names = new TreeSet<>();
        reviews.forEach(review -> names.addAll(tagsOf(review)));
        return new ArrayList<>(names);
    }

    private int thumbsUp(JsonObject review) {
        return review.get("up").getAsInt() + (Boolean.TRUE.equals(votes.get(string(review, "key"))) ? 1 : 0);
    }

    private JsonObject route(long routeId) {
        JsonObject route = data.route(routeId);
        if (route == null) {
            throw new StandInApiServer.ApiException(404, "Unknown route " + routeId);
        }
        return route;
    }
}
