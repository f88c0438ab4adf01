// Stand-in for the activities (things to do) API behind the xpUrl base that the app's food and fun screens call: the
// activity search (POST search, the XP search results page), the tags' names (entity-dict), an activity's details and
// deals, a city's localities, the order for a deal's tickets and, once paid, its confirmation. Each answer is computed
// from the request over the stand-in's activities, read from /apiserver/data/activities.json, and their details and
// deals (activity_details.json).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;

import static apiserver.DataSet.string;

final class ActivityEndpoints extends Endpoints {

    private static final int DEFAULT_PAGE_SIZE = 20;

    /** Read on the first search, so a server without the file still answers its other endpoints. */
    private List<JsonObject> activities;

    /** The activity orders created here, by order id. */
    private final java.util.Map<String, JsonObject> orders = new java.util.LinkedHashMap<>();

    ActivityEndpoints(DataSet data) {
        super(data);
    }

    /**
     * ActivitySearchResponse for a SearchRequest: the city's activities matching the category tags and the filters
     * (essences, tags, price, duration, rating), sorted by popularity, price ("price_low" cheapest first, "price_high"
     * dearest first), rating ("star_rating", best first) or distance from lat/lon ("near_me"), one page of size from
     * offset. nextOffSet is the next page's offset, or -1 after the last page. With curatedResults on the first page,
     * curatedActivities holds the matching curated ones; with isMetaDataRequired, metaData holds the price and duration
     * ranges and the essence and tag counts of all matches.
     */
    StandInApiServer.Reply search(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject body = request.bodyObject();
        if (!body.has("cityId") || body.get("cityId").isJsonNull()) {
            throw new StandInApiServer.ApiException(400, "cityId is required");
        }
        long cityId = body.get("cityId").getAsLong();
        JsonObject filters = body.has("filters") && body.get("filters").isJsonObject() ? body.getAsJsonObject("filters")
                : new JsonObject();
        Set<Integer> categoryTags = ids(body, "categoryTags");
        Set<Integer> tags = ids(filters, "tags");
        Set<Integer> essences = ids(filters, "essences");

        List<JsonObject> matches = new ArrayList<>();
        for (JsonObject activity : activities()) {
            if (activity.get("cityId").getAsLong() != cityId
                    || !anyOf(categoryTags, activity, "tags") || !anyOf(tags, activity, "tags")
                    || !anyOf(essences, activity, "essences")
                    || below(activity, "displayPrice", filters, "minPrice") || above(activity, "displayPrice", filters, "maxPrice")
                    || below(activity, "durationMinutes", filters, "minDuration")
                    || above(activity, "durationMinutes", filters, "maxDuration")
                    || below(activity, "starRating", filters, "minRating")) {
                continue;
            }
            matches.add(activity);
        }
        String sortBy = body.has("sortBy") && !body.get("sortBy").isJsonNull() ? body.get("sortBy").getAsString() : "popularity";
        Double lat = number(body, "lat");
        Double lon = number(body, "lon");
        if (sortBy.equals("near_me") && lat != null && lon != null) {
            matches.sort(Comparator.comparingDouble(a -> distanceKm(new double[]{lat, lon}, venuePoint(a))));
        } else if (sortBy.startsWith("price")) {
            Comparator<JsonObject> byPrice = Comparator.comparingDouble(a -> a.get("displayPrice").getAsDouble());
            matches.sort(sortBy.equals("price_high") ? byPrice.reversed() : byPrice);
        } else if (sortBy.equals("star_rating")) {
            matches.sort(Comparator.comparingDouble((JsonObject a) -> a.get("starRating").getAsDouble()).reversed());
        } else {
            matches.sort(Comparator.comparingInt((JsonObject a) -> a.get("popularity").getAsInt()).reversed());
        }

        int offset = body.has("offset") && !body.get("offset").isJsonNull() ? Math.max(0, body.get("offset").getAsInt()) : 0;
        int size = body.has("size") && !body.get("size").isJsonNull() ? body.get("size").getAsInt() : DEFAULT_PAGE_SIZE;
        if (size <= 0) {
            size = DEFAULT_PAGE_SIZE;
        }
        int end = Math.min(matches.size(), offset + size);
        JsonArray page = new JsonArray();
        for (int i = offset; i < end; i++) {
            page.add(searchActivity(matches.get(i), lat, lon));
        }

        JsonObject result = new JsonObject();
        result.add("activities", page);
        if (flag(body, "curatedResults") && offset == 0) {
            JsonArray curated = new JsonArray();
            for (JsonObject activity : matches) {
                if (activity.has("curated") && activity.get("curated").getAsBoolean()) {
                    curated.add(searchActivity(activity, lat, lon));
                }
            }
            result.add("curatedActivities", curated);
        }
        if (flag(body, "isMetaDataRequired")) {
            result.add("metaData", metaData(matches));
        }
        result.addProperty("nextOffSet", end < matches.size() ? end : -1);
        result.addProperty("totalCount", matches.size());
        return success("data", result);
    }

    /**
     * XPActivityDetailsResponse for activities/{id}: the activity's record and its details (activity_details.json),
     * each list the app reads present; bookable on each of the next 30 days.
     */
    StandInApiServer.Reply details(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject activity = activity(matcher.group(1));
        JsonObject d = new JsonObject();
        for (String list : new String[]{"inclusions", "exclusions", "docsToCarry", "howToRedeem", "cityClouds", "schedule",
                "sort", "thingsToCarry", "tips", "whatToExpect", "whyShouldIDoThis"}) {
            d.add(list, new JsonArray());
        }
        for (String text : new String[]{"coverImageURL", "description", "faqs", "expiryDate", "blackOutDays", "paymentTerms", "pickupFrom", "tnc"}) {
            d.addProperty(text, "");
        }
        for (String field : new String[]{"id", "title", "displayPrice", "mrp", "starRating", "isAvailable", "isFreehold", "essences", "tags"}) {
            d.add(field, activity.get(field).deepCopy());
        }
        d.add("cityID", activity.get("cityId"));
        d.add("duration", activity.get("durationMinutes"));
        d.add("venueDetail", searchActivity(activity, null, null).get("venueDetail"));
        JsonObject days = new JsonObject();
        for (int i = 0; i < 30; i++) {
            days.addProperty(java.time.LocalDate.now().plusDays(i).toString(), true);
        }
        d.add("availability", days);
        detail(activity).entrySet().forEach(e -> { if (!e.getKey().equals("ratePlans")) d.add(e.getKey(), e.getValue().deepCopy()); });
        return success("data", d);
    }

    /** XPSimilarActivityResponse for activities/{id}/similar: none. */
    StandInApiServer.Reply similar(StandInApiServer.ApiRequest request, Matcher matcher) {
        activity(matcher.group(1));
        return success("data", new JsonArray());
    }

    /** XPActivityRatePlanResponse for activities/{id}/rate-plans?date=: each stored plan with one inventory on that day (tomorrow without one). */
    StandInApiServer.Reply ratePlans(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject activity = activity(matcher.group(1));
        String date = request.query("date") != null ? request.query("date") : java.time.LocalDate.now().plusDays(1).toString();
        JsonArray plans = new JsonArray();
        for (JsonElement stored : DataSet.array(detail(activity), "ratePlans")) {
            JsonObject plan = stored.getAsJsonObject().deepCopy();
            JsonObject inventory = plan.remove("inventory").getAsJsonObject();
            inventory.addProperty("rateInventoryID", plan.get("ratePlanID").getAsLong() * 100000 + Long.parseLong(date.replace("-", "")) % 100000);
            inventory.addProperty("date", date);
            inventory.addProperty("expiryDate", date);
            inventory.addProperty("expiryText", "");
            inventory.addProperty("isCutOffPassed", false);
            plan.add("activityID", activity.get("id"));
            plan.add("validDaysOfWeek", new JsonArray());
            plan.addProperty("expiryDate", date);
            JsonArray inventories = new JsonArray();
            inventories.add(inventory);
            plan.add("rateInventory", inventories);
            plans.add(plan);
        }
        JsonObject rules = new JsonObject();
        rules.addProperty("offerUsage", 0);
        rules.addProperty("coreUsage", 0);
        JsonObject result = new JsonObject();
        result.add("ratePlans", plans);
        result.add("walletUsageRules", rules);
        return success("data", result);
    }

    /** EntityResponse for entity-dict: the names of the shipped activity tags by id (the data names no amenities, categories or essences). */
    StandInApiServer.Reply entityDictionary(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject tags = new JsonObject();
        for (JsonObject tag : DataSet.readData("activity_tags")) {
            tags.add(tag.get("id").getAsString(), tag.get("title"));
        }
        JsonObject d = new JsonObject();
        for (String empty : new String[]{"amenities", "categories", "essences"}) {
            d.add(empty, new JsonObject());
        }
        d.add("tags", tags);
        return success("data", d);
    }

    /** LocalityResponse for cities/{id}/localities: the city's activities' venue localities (their details' "locality"), id to name. */
    StandInApiServer.Reply localities(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject names = new JsonObject();
        for (JsonObject activity : activities()) {
            JsonObject detail = detail(activity);
            if (activity.get("cityId").getAsString().equals(matcher.group(1)) && detail.has("locality")) {
                names.add(activity.getAsJsonObject("venue").get("localityID").getAsString(), detail.get("locality"));
            }
        }
        return success("data", names);
    }

    /**
     * XPCreateOrderResponse for POST orders: the chosen deal's tickets priced (adults, children, infants, seniors at the
     * deal's prices); an order kept UNPAID here with its activity, deal, date, tickets and amount, or 400 when the app's
     * total differs or no ticket is chosen.
     */
    synchronized StandInApiServer.Reply createOrder(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject body = request.bodyObject();
        JsonObject cart = body.getAsJsonObject("cartDetails");
        JsonObject count = body.getAsJsonObject("participantCount");
        JsonObject plan = null;
        for (JsonElement stored : DataSet.array(detail(activity(cart.get("activityID").getAsString())), "ratePlans")) {
            if (stored.getAsJsonObject().get("ratePlanID").equals(cart.get("ratePlanID"))) {
                plan = stored.getAsJsonObject();
            }
        }
        if (plan == null) {
            throw new StandInApiServer.ApiException(404, "no rate plan " + cart.get("ratePlanID"));
        }
        JsonObject prices = plan.getAsJsonObject("inventory");
        double fare = 0;
        int tickets = 0;
        String[][] kinds = {{"adultCount", "unitPrice"}, {"childCount", "childPrice"}, {"infantCount", "infantPrice"}, {"seniorCount", "seniorPrice"}};
        for (String[] kind : kinds) {
            int n = count.has(kind[0]) && !count.get(kind[0]).isJsonNull() ? count.get(kind[0]).getAsInt() : 0;
            fare += n * prices.get(kind[1]).getAsDouble();
            tickets += n;
        }
        if (tickets == 0 || Math.abs(fare - body.get("totalAmount").getAsDouble()) > 0.01) {
            throw new StandInApiServer.ApiException(400, "total " + body.get("totalAmount") + " is not the fare " + fare + " of " + tickets + " tickets");
        }
        JsonObject order = new JsonObject();
        String orderId = "XPO" + (7001 + orders.size());
        order.addProperty("orderID", orderId);
        order.add("activityID", cart.get("activityID"));
        order.add("ratePlanID", cart.get("ratePlanID"));
        order.add("date", cart.get("date"));
        order.addProperty("tickets", tickets);
        order.add("participantCount", count);
        order.add("customerDetails", body.get("customerDetails"));
        order.addProperty("amount", fare);
        order.addProperty("status", "UNPAID");
        orders.put(orderId, order);
        System.out.println("[stand-in] activity order " + order);
        JsonObject fareBreakup = new JsonObject();
        fareBreakup.addProperty("baseFare", fare);
        fareBreakup.addProperty("taxes", 0.0);
        fareBreakup.addProperty("totalAmount", fare);
        JsonObject result = new JsonObject();
        result.addProperty("orderID", orderId);
        result.add("fareBreakup", fareBreakup);
        result.addProperty("suggestedOfferCode", "");
        return success("data", result);
    }

    /**
     * OrderConfirmResponse for orders/{id}/confirm: a paid order's voucher (its activity, deal, tickets, customer, date,
     * fare and the deal's venue); 409 while it is unpaid.
     */
    synchronized StandInApiServer.Reply confirmOrder(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject order = orders.get(matcher.group(1));
        if (order == null) {
            throw new StandInApiServer.ApiException(404, "no order " + matcher.group(1));
        }
        if (!"PAID".equals(string(order, "status"))) {
            throw new StandInApiServer.ApiException(409, "order " + matcher.group(1) + " is " + string(order, "status"));
        }
        JsonObject activity = activity(order.get("activityID").getAsString());
        JsonObject plan = new JsonObject();
        for (JsonElement stored : DataSet.array(detail(activity), "ratePlans")) {
            if (stored.getAsJsonObject().get("ratePlanID").equals(order.get("ratePlanID"))) {
                plan = stored.getAsJsonObject();
            }
        }
        JsonObject count = order.getAsJsonObject("participantCount");
        JsonObject d = new JsonObject();
        d.addProperty("status", "CONFIRMED");
        d.addProperty("isGFT", false);
        d.add("activityID", activity.get("id"));
        d.add("ratePlanID", order.get("ratePlanID"));
        d.addProperty("bookingID", string(order, "orderID"));
        d.addProperty("tin", "TX" + string(order, "orderID").substring(3));
        for (String kind : new String[]{"adultCount", "childCount", "infantCount", "seniorCount"}) {
            d.addProperty(kind, count.has(kind) && !count.get(kind).isJsonNull() ? count.get(kind).getAsInt() : 0);
        }
        d.add("activityName", activity.get("title"));
        d.addProperty("ratePlanName", string(plan, "name"));
        d.addProperty("inclusion", "");
        d.add("customerDetails", order.get("customerDetails"));
        if (order.get("date").isJsonPrimitive()) {   // a dated deal (freehold vouchers have none)
            d.addProperty("dateOfRealization", string(order, "date") + "T00:00");
        }
        JsonObject fare = new JsonObject();
        fare.add("baseFare", order.get("amount"));
        fare.add("totalAmount", order.get("amount"));
        d.add("fareBreakUp", fare);
        JsonObject venue = new JsonObject();
        venue.addProperty("address", detail(activity).has("locality") ? string(detail(activity), "locality") : "");
        d.add("venueDetails", venue);
        return success("data", d);
    }

    /**
     * PaymentSessionResponseObject for POST orders/payment-session {sessionID: the order, successURL, failureURL}: the
     * order's session (its end URLs kept), none paid by wallet, whose next step is the gateway's page (pay?orderId=); 404
     * for an order not created here.
     */
    synchronized StandInApiServer.Reply paymentSession(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject body = request.bodyObject();
        JsonObject order = orders.get(string(body, "sessionID"));
        if (order == null) {
            throw new StandInApiServer.ApiException(404, "no order " + string(body, "sessionID"));
        }
        order.addProperty("successURL", string(body, "successURL"));
        order.addProperty("failureURL", string(body, "failureURL"));
        JsonObject next = new JsonObject();
        next.addProperty("url", request.root + "/" + request.key + "/pay?orderId=" + string(order, "orderID"));
        next.addProperty("postData", string(order, "orderID"));
        JsonObject d = new JsonObject();
        d.addProperty("paasOrderNumber", string(order, "orderID"));
        d.addProperty("paymentStatus", string(order, "status"));
        d.addProperty("isFullPaymentByWallet", false);
        d.add("orderNext", next);
        return success("data", d);
    }

    /**
     * pay?orderId=: the gateway's page ends at the payment service's return page on the mobile site (the end the app's
     * web payment screen watches for by default), which sends the browser on to the session's successURL once the order
     * is paid, else its failureURL.
     */
    synchronized StandInApiServer.Reply payPage(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject order = orders.get(request.query("orderId"));
        if (order == null || !order.has("successURL")) {
            throw new StandInApiServer.ApiException(404, "no payment session for " + request.query("orderId"));
        }
        String next = string(order, "PAID".equals(string(order, "status")) ? "successURL" : "failureURL");
        return StandInApiServer.Reply.redirect("https://m.redbus.example/pgresponse?orderId=" + string(order, "orderID")
                + "&redirectUrl=" + java.net.URLEncoder.encode(next, java.nio.charset.StandardCharsets.UTF_8));
    }

    /** Whether the order is an activity order created here. */
    boolean hasOrder(String orderId) {
        return orders.containsKey(orderId);
    }

    /** A test's own call: marks the order PAID (the stand-in gateway never does). */
    synchronized void markPaid(String orderId) {
        orders.get(orderId).addProperty("status", "PAID");
    }

    private JsonObject activity(String id) {
        for (JsonObject activity : activities()) {
            if (activity.get("id").getAsString().equals(id)) {
                return activity;
            }
        }
        throw new StandInApiServer.ApiException(404, "no activity " + id);
    }

    private static JsonObject detail(JsonObject activity) {
        for (JsonObject detail : DataSet.readData("activity_details")) {
            if (detail.get("id").equals(activity.get("id"))) {
                return detail;
            }
        }
        return new JsonObject();
    }

    /** SearchActivity: the card fields, with the venue as VenueDetail and the distance from lat/lon when given. */
    private JsonObject searchActivity(JsonObject activity, Double lat, Double lon) {
        JsonObject card = new JsonObject();
        card.addProperty("id", activity.get("id").getAsInt());
        card.addProperty("title", string(activity, "title"));
        card.addProperty("coverImageURL", "");
        double price = activity.get("displayPrice").getAsDouble();
        card.addProperty("displayPrice", price);
        card.addProperty("discountedPrice", price);
        card.addProperty("mrp", activity.get("mrp").getAsDouble());
        card.addProperty("starRating", activity.get("starRating").getAsDouble());
        card.addProperty("isAvailable", activity.get("isAvailable").getAsBoolean());
        card.addProperty("isFreehold", activity.get("isFreehold").getAsBoolean());
        card.add("essences", activity.get("essences").deepCopy());
        card.add("tags", activity.get("tags").deepCopy());
        JsonObject venue = activity.getAsJsonObject("venue").deepCopy();
        long cityId = activity.get("cityId").getAsLong();
        JsonObject city = data.city(cityId);
        venue.addProperty("cityID", cityId);
        venue.addProperty("cityCode", city != null ? string(city, "name") : "");
        card.add("venueDetail", venue);
        if (lat != null && lon != null) {
            card.addProperty("distance", Math.round(distanceKm(new double[]{lat, lon}, venuePoint(activity)) * 10) / 10.0);
        }
        card.addProperty("walletCoreAmount", 0.0);
        card.addProperty("walletOfferAmount", 0.0);
        return card;
    }

    /** MetaData: durationStats and priceStats (avg, count, max, min, sum) and the count of matches per essence and tag. */
    private static JsonObject metaData(List<JsonObject> matches) {
        JsonObject metaData = new JsonObject();
        metaData.add("durationStats", stats(matches, "durationMinutes"));
        metaData.add("priceStats", stats(matches, "displayPrice"));
        metaData.add("essence", counts(matches, "essences"));
        metaData.add("tag", counts(matches, "tags"));
        return metaData;
    }

    private static JsonObject stats(List<JsonObject> matches, String field) {
        double sum = 0;
        double min = matches.isEmpty() ? 0 : Double.MAX_VALUE;
        double max = 0;
        for (JsonObject activity : matches) {
            double value = activity.get(field).getAsDouble();
            sum += value;
            min = Math.min(min, value);
            max = Math.max(max, value);
        }
        JsonObject stats = new JsonObject();
        stats.addProperty("avg", matches.isEmpty() ? 0 : sum / matches.size());
        stats.addProperty("count", matches.size());
        stats.addProperty("max", (int) Math.ceil(max));
        stats.addProperty("min", (int) Math.floor(min));
        stats.addProperty("sum", (int) Math.round(sum));
        return stats;
    }

    private static JsonObject counts(List<JsonObject> matches, String field) {
        TreeMap<Integer, Integer> counts = new TreeMap<>();
        for (JsonObject activity : matches) {
            for (JsonElement id : activity.getAsJsonArray(field)) {
                counts.merge(id.getAsInt(), 1, Integer::sum);
            }
        }
        JsonObject result = new JsonObject();
        counts.forEach((id, count) -> result.addProperty(String.valueOf(id), String.valueOf(count)));
        return result;
    }

    private static JsonObject venuePoint(JsonObject activity) {
        JsonObject venue = activity.getAsJsonObject("venue");
        JsonObject point = new JsonObject();
        point.add("lat", venue.get("lat"));
        point.add("lng", venue.get("lon"));
        return point;
    }

    /** The ids of the request's list, empty when absent or null (no condition). */
    private static Set<Integer> ids(JsonObject object, String name) {
        Set<Integer> ids = new HashSet<>();
        if (object.has(name) && object.get(name).isJsonArray()) {
            for (JsonElement id : object.getAsJsonArray(name)) {
                ids.add(id.getAsInt());
            }
        }
        return ids;
    }

    /** Whether the activity's list shares an id with the wanted ones (always, when none are wanted). */
    private static boolean anyOf(Set<Integer> wanted, JsonObject activity, String name) {
        if (wanted.isEmpty()) {
            return true;
        }
        for (JsonElement id : activity.getAsJsonArray(name)) {
            if (wanted.contains(id.getAsInt())) {
                return true;
            }
        }
        return false;
    }

    private static boolean below(JsonObject activity, String field, JsonObject filters, String bound) {
        Double limit = number(filters, bound);
        return limit != null && activity.get(field).getAsDouble() < limit;
    }

    private static boolean above(JsonObject activity, String field, JsonObject filters, String bound) {
        Double limit = number(filters, bound);
        return limit != null && activity.get(field).getAsDouble() > limit;
    }

    private static Double number(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsDouble() : null;
    }

    private static boolean flag(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() && object.get(name).getAsBoolean();
    }

    private synchronized List<JsonObject> activities() {
        if (activities == null) {
            activities = DataSet.readData("activities");
        }
        return activities;
    }
}
