// Stand-in for the API servers' trip rating area (the bus operator rating screen): the served rating questions
// (data/feedback.json), a ticket's submitted review (RatingsReviews/v1/TIN/{tin}) and the submission of one
// (RatingsReviews/v1/MMR/SubmitFeedback), which is kept per TIN. Only a booked trip that is over can be rated, each
// question once with 1 to 5 stars; a second review of the same trip is answered 302 (review already present).
// Rest stops (CustomerFeedback/v1/RestStop/...): a booked trip's rest stop (its route's, data/reviews.json) is rated on the
// served questions (data/reststop_questions.json); the answers are kept per trip item and rest stop. On-board amenities
// (CustomerFeedback/v1/Amenities...): the trip's bus amenities (data/buses.json) are offered, the ones marked kept per trip item.
// The app's own rating (CustomerFeedback/v1/UserAppRating) is kept per account; a booked trip's NPS survey is open
// (CustomerFeedback/v1/NPSLinkStatus/{item uuid}).
// A trip's rating from its push (CustomerFeedback/v1/Rated, LandingPage, Submit): the trip of the item uuid, the stars'
// pages with the served tags (data/trip_rating.json); the stars, tags and text submitted are kept per trip item.
// A trip's safety survey (CustomerFeedback/v2/CovidLandingPage/{item uuid}, SubmitCovidAudit): the served questions
// (data/safety_audit.json) of a trip that is over; the measures seen (State 1) and the cashback's mode (State 3) are kept per
// trip item, after which the survey answers code 1.60 with what was kept.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;

import static apiserver.DataSet.string;

final class FeedbackEndpoints extends Endpoints {

    private final List<JsonObject> questions = DataSet.readData("feedback");
    private final List<JsonObject> restStopQuestions = DataSet.readData("reststop_questions");
    /** Rest stop answers kept, by trip item uuid + "/" + rest stop id: question id to answer id. */
    private final Map<String, JsonObject> restStopAnswers = new ConcurrentHashMap<>();
    /** Ratings of the app, by the account's auth token. */
    private final Map<String, JsonObject> appRatings = new ConcurrentHashMap<>();
    /** Amenities marked, by trip item uuid: their names. */
    private final Map<String, JsonArray> amenityAnswers = new ConcurrentHashMap<>();
    private final List<JsonObject> tripPages = DataSet.readData("trip_rating");
    private final JsonObject safetyAudit = DataSet.readData("safety_audit").get(0);
    /** Trip ratings submitted, by trip item uuid: Rating, Tags (their texts), TextReview. */
    private final Map<String, JsonObject> tripRatings = new ConcurrentHashMap<>();
    /** Safety surveys answered, by trip item uuid: Seen (the measures' labels), Of (how many asked), RefundMode. */
    private final Map<String, JsonObject> safetyAudits = new ConcurrentHashMap<>();
    /** Reviews submitted, by TIN: the ratings with their question texts, and the tip. */
    private final Map<String, JsonObject> reviews = new ConcurrentHashMap<>();

    FeedbackEndpoints(DataSet data) {
        super(data);
    }

    /** The rating questions, as the app's ReviewQuestions list reads them. */
    StandInApiServer.Reply questions(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonArray list = new JsonArray();
        questions.forEach(q -> list.add(q.deepCopy()));
        return StandInApiServer.Reply.json(list);
    }

    /** The ticket's review as MMRForTin reads it: its ratings, or none while the trip is not rated yet. */
    StandInApiServer.Reply reviewOf(StandInApiServer.ApiRequest request, Matcher matcher) {
        String tin = matcher.group(1).trim();
        booking(tin);
        JsonObject kept = reviews.get(tin);
        JsonObject datum = new JsonObject();
        datum.addProperty("tin", tin);
        datum.add("ratings", kept == null ? JsonNull.INSTANCE : kept.get("ratings").deepCopy());
        datum.add("tip", kept == null ? JsonNull.INSTANCE : kept.get("tip").deepCopy());
        datum.addProperty("IsRatingConfirmed", kept != null);
        JsonObject answer = new JsonObject();
        answer.addProperty("statusCode", 200);
        answer.addProperty("status", "SUCCESS");
        answer.add("errorMessage", JsonNull.INSTANCE);
        JsonArray list = new JsonArray();
        list.add(datum);
        answer.add("data", list);
        return StandInApiServer.Reply.json(answer);
    }

    /** ReviewRequest {TIN, tip, country, fromTripHistory, ratings [{questionId, rating}]}: kept for the trip. */
    StandInApiServer.Reply submit(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject body = request.bodyObject();
        String tin = string(body, "TIN").trim();
        JsonObject booking = booking(tin);
        if (!DataSet.bookingDay(booking).isBefore(LocalDate.now())) {
            throw new StandInApiServer.ApiException(400, "Only a completed trip can be rated");
        }
        if (reviews.containsKey(tin)) {
            throw new StandInApiServer.ApiException(302, "A review of this trip is already present");
        }
        JsonArray ratings = new JsonArray();
        for (JsonObject question : questions) {
            JsonObject given = null;
            for (JsonElement rating : DataSet.array(body, "ratings")) {
                if (string(rating.getAsJsonObject(), "questionId").equals(string(question, "questionId"))) {
                    given = rating.getAsJsonObject();
                }
            }
            int stars;
            try {
                stars = given == null ? 0 : Integer.parseInt(string(given, "rating"));
            } catch (NumberFormatException e) {
                stars = 0;
            }
            if (stars < 1 || stars > 5) {
                throw new StandInApiServer.ApiException(400, "Rate " + string(question, "questionText") + " with 1 to 5 stars");
            }
            JsonObject rating = new JsonObject();
            rating.addProperty("questionId", string(question, "questionId"));
            rating.addProperty("QuestionText", string(question, "questionText"));
            rating.addProperty("rating", String.valueOf(stars));
            ratings.add(rating);
        }
        JsonObject review = new JsonObject();
        review.add("ratings", ratings);
        review.addProperty("tip", string(body, "tip"));
        reviews.put(tin, review);
        return StandInApiServer.Reply.text("application/json; charset=utf-8", "");
    }

    /** RatedCheck?referenceno={item uuid}&rsid={rest stop}: whether that rest stop of the trip was rated. */
    StandInApiServer.Reply restStopRated(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject answer = new JsonObject();
        answer.addProperty("IsRsRated", restStopAnswers.containsKey(request.query("referenceno") + "/" + request.query("rsid")));
        return StandInApiServer.Reply.json(answer);
    }

    /** QA?uuid=&tin=&restStopId=: the rest stop of the trip's route with the served questions (FeedbackDetails). */
    StandInApiServer.Reply restStopQuestions(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject booking = bookingOfItem(request.query("uuid"));
        JsonObject stop = restStop(booking, request.query("restStopId"));
        JsonObject info = new JsonObject();
        info.addProperty("RestStopId", stop.get("id").getAsInt());
        info.addProperty("RestStopName", string(stop, "name"));
        info.addProperty("RestStopArrivalTime", "");
        info.addProperty("seq", 1);
        JsonObject details = new JsonObject();
        details.add("RestStopInfo", info);
        details.addProperty("Header", "Rate " + string(stop, "name"));
        JsonArray qa = new JsonArray();
        restStopQuestions.forEach(q -> qa.add(q.deepCopy()));
        details.add("QA", qa);
        details.addProperty("ThanksMessage", "Thanks for rating " + string(stop, "name"));
        return StandInApiServer.Reply.json(details);
    }

    /** Submit {Identifier: item uuid, RestStopId, Response [{Id: question, Value: answer}]}: kept for the trip's stop; the text answer is the thanks the app shows. */
    StandInApiServer.Reply restStopSubmit(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject body = request.bodyObject();
        JsonObject booking = bookingOfItem(string(body, "Identifier"));
        JsonObject stop = restStop(booking, string(body, "RestStopId"));
        JsonObject answers = new JsonObject();
        for (JsonElement element : DataSet.array(body, "Response")) {
            JsonObject response = element.getAsJsonObject();
            JsonObject question = null;
            for (JsonObject q : restStopQuestions) {
                if (string(q, "Id").equals(string(response, "Id"))) {
                    question = q;
                }
            }
            JsonObject chosen = null;
            for (JsonElement a : question == null ? new JsonArray() : question.getAsJsonArray("Answers")) {
                if (string(a.getAsJsonObject(), "Id").equals(string(response, "Value"))) {
                    chosen = a.getAsJsonObject();
                }
            }
            if (chosen == null) {
                throw new StandInApiServer.ApiException(400, "Not an answer of the rest stop questions");
            }
            answers.addProperty(string(question, "Question"), string(chosen, "Value"));
        }
        if (answers.size() == 0) {
            throw new StandInApiServer.ApiException(400, "No answers given");
        }
        restStopAnswers.put(string(body, "Identifier") + "/" + string(stop, "id"), answers);
        return StandInApiServer.Reply.text("text/plain; charset=utf-8", "Thanks for rating " + string(stop, "name"));
    }

    /** Amenities/AmenitiesList?tin=: the amenities of the trip's bus, id to name. */
    StandInApiServer.Reply amenitiesList(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject answer = new JsonObject();
        for (JsonElement each : DataSet.array(busOf(booking(request.query("tin"))), "amenities")) {
            answer.addProperty(string(each.getAsJsonObject(), "Id"), string(each.getAsJsonObject(), "Value"));
        }
        return StandInApiServer.Reply.json(answer);
    }

    /** Amenities/RatedCheck?referenceno={item uuid}: whether the trip's amenities were rated, and the ones marked. */
    StandInApiServer.Reply amenitiesRated(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject answer = new JsonObject();
        JsonArray kept = amenityAnswers.get(String.valueOf(request.query("referenceno")));
        answer.addProperty("IsRated", kept != null);
        answer.add("Amenities", kept == null ? new JsonArray() : kept.deepCopy());
        return StandInApiServer.Reply.json(answer);
    }

    /** Amenities {OrderItemUUID, routeId, AmenitiesList [{Id, Name, IsSelected}]}: the bus's amenities marked are kept for the trip. */
    StandInApiServer.Reply amenitiesSubmit(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject body = request.bodyObject();
        JsonObject bus = busOf(bookingOfItem(string(body, "OrderItemUUID")));
        JsonArray marked = new JsonArray();
        for (JsonElement each : DataSet.array(body, "AmenitiesList")) {
            JsonObject given = each.getAsJsonObject();
            boolean ofBus = false;
            for (JsonElement amenity : DataSet.array(bus, "amenities")) {
                ofBus |= string(amenity.getAsJsonObject(), "Id").equals(string(given, "Id"));
            }
            if (!ofBus) {
                throw new StandInApiServer.ApiException(400, "Not an amenity of this bus");
            }
            if (given.has("IsSelected") && given.get("IsSelected").getAsBoolean()) {
                marked.add(string(given, "Name"));
            }
        }
        amenityAnswers.put(string(body, "OrderItemUUID"), marked);
        return StandInApiServer.Reply.text("text/plain; charset=utf-8", "Thanks for rating the amenities of " + string(bus, "operator"));
    }

    /** UserAppRating {Rating 1-5, Review, Source, feedbackType}: the account's (AuthToken) rating of the app, kept. */
    StandInApiServer.Reply appRatingSubmit(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject body = request.bodyObject();
        double stars = body.has("Rating") ? body.get("Rating").getAsDouble() : 0;
        if (stars < 1 || stars > 5) {
            throw new StandInApiServer.ApiException(400, "Rate the app with 1 to 5 stars");
        }
        JsonObject rating = new JsonObject();
        rating.addProperty("Rating", (int) stars);
        rating.addProperty("Review", string(body, "Review"));
        rating.addProperty("Source", string(body, "Source"));
        appRatings.put(String.valueOf(request.header("AuthToken")), rating);
        return StandInApiServer.Reply.json(rating);
    }

    /** The account's kept rating of the app, or an empty object. */
    StandInApiServer.Reply appRatingOf(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject kept = appRatings.get(String.valueOf(request.header("AuthToken")));
        return StandInApiServer.Reply.json(kept == null ? new JsonObject() : kept.deepCopy());
    }

    /** NPSLinkStatus/{item uuid}: whether the trip's NPS survey is open (true for a booked trip item; 404 for an unknown one). */
    StandInApiServer.Reply npsLinkStatus(StandInApiServer.ApiRequest request, Matcher matcher) {
        bookingOfItem(matcher.group(1));
        return StandInApiServer.Reply.json(new com.google.gson.JsonPrimitive(true));
    }

    /** Rated?oid={item uuid}: the trip (TripRateCheckModel) and whether it was rated; Review: what was kept. */
    StandInApiServer.Reply tripRated(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject booking = bookingOfItem(request.query("oid"));
        JsonObject route = data.route(booking.get("routeId").getAsLong());
        java.time.LocalDateTime departs = DataSet.departure(route, DataSet.bookingDay(booking));
        JsonObject kept = tripRatings.get(request.query("oid"));
        JsonObject answer = new JsonObject();
        answer.addProperty("IsRated", kept != null);
        answer.addProperty("Rating", kept == null ? 0 : kept.get("Rating").getAsInt());
        answer.addProperty("MessageShort", kept == null ? "" : "You rated this trip " + kept.get("Rating") + " stars");
        answer.addProperty("orderItemReferenceNo", string(booking, "tin"));
        answer.addProperty("sourceLocation", string(data.city(route.get("from").getAsLong()), "name"));
        answer.addProperty("destinationLocation", string(data.city(route.get("to").getAsLong()), "name"));
        answer.addProperty("DOJDate", departs.format(java.time.format.DateTimeFormatter.ofPattern("EEEE,dd-MM-yy", java.util.Locale.ENGLISH)));
        answer.addProperty("DOJTIme", departs.format(java.time.format.DateTimeFormatter.ofPattern("hh:mm a", java.util.Locale.ENGLISH)));
        answer.addProperty("serviceProviderName", string(busOf(booking), "operator"));
        answer.add("Review", kept);
        return StandInApiServer.Reply.json(answer);
    }

    /** LandingPage?referenceno={item uuid}&rating=: a completed, unrated trip takes 1 to 5 stars; PageData per star count. */
    StandInApiServer.Reply tripLandingPage(StandInApiServer.ApiRequest request, Matcher matcher) {
        String refusal = tripRefusal(request.query("referenceno"), request.query("rating"));
        JsonObject answer = new JsonObject();
        answer.addProperty("IsUserEligible", refusal == null);
        answer.addProperty("Rating", refusal == null ? Integer.parseInt(request.query("rating")) : 0);
        answer.addProperty("ShortMessage", refusal == null ? "Rating noted" : refusal);
        JsonArray pages = new JsonArray();
        for (JsonObject group : tripPages) {
            for (Map.Entry<String, JsonElement> stars : group.getAsJsonObject("ratings").entrySet()) {
                JsonObject sentiment = new JsonObject();
                sentiment.add("ReviewSentimentID", group.get("ReviewSentimentID"));
                sentiment.add("ReviewSentimentDetailedMessage", group.get("ReviewSentimentDetailedMessage"));
                JsonObject udf = new JsonObject();
                udf.add("ReviewSentiment", sentiment);
                udf.add("ReviewTags", group.get("ReviewTags"));
                JsonObject page = new JsonObject();
                page.addProperty("RatingID", Integer.parseInt(stars.getKey()));
                page.add("RatingShortMessage", stars.getValue());
                page.addProperty("ReviewShortMessage", "Tell us more about your trip");
                page.add("UDFSentiment", new JsonArray());
                page.getAsJsonArray("UDFSentiment").add(udf);
                pages.add(page);
            }
        }
        answer.add("PageData", pages);
        return StandInApiServer.Reply.json(answer);
    }

    /** Submit {Identifier: item uuid, Rating, TextReview, ReviewTags [{Identifier: tag id}]}: kept, tags of the stars' page only. */
    StandInApiServer.Reply tripSubmit(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject body = request.bodyObject();
        String refusal = tripRefusal(string(body, "Identifier"), string(body, "Rating"));
        JsonArray tags = new JsonArray();
        for (JsonElement tag : DataSet.array(body, "ReviewTags")) {
            for (JsonObject group : refusal == null ? tripPages : List.<JsonObject>of()) {
                for (JsonElement known : group.getAsJsonObject("ratings").has(string(body, "Rating")) ? group.getAsJsonArray("ReviewTags") : new JsonArray()) {
                    if (string(known.getAsJsonObject(), "ReviewTagID").equals(string(tag.getAsJsonObject(), "Identifier"))) {
                        tags.add(known.getAsJsonObject().get("ReviewTagShortMessage"));
                    }
                }
            }
        }
        refusal = refusal == null && tags.size() < DataSet.array(body, "ReviewTags").size() ? "Not a tag of this rating" : refusal;
        JsonObject answer = new JsonObject();
        answer.addProperty("IsError", refusal != null);
        answer.addProperty("HttpStatusCode", refusal == null ? 0 : 400);
        if (refusal == null) {
            JsonObject kept = new JsonObject();
            kept.add("Rating", body.get("Rating"));
            kept.add("Tags", tags);
            kept.addProperty("TextReview", string(body, "TextReview"));
            tripRatings.put(string(body, "Identifier"), kept);
            answer.add("Rating", body.get("Rating"));
        }
        answer.addProperty("MessageShort", refusal != null ? refusal : "Thanks for rating your trip with " + string(busOf(bookingOfItem(string(body, "Identifier"))), "operator"));
        return StandInApiServer.Reply.json(answer);
    }

    /** Why the trip item can't take that rating (null: it can): a trip not over yet, one rated already, stars not 1 to 5. */
    private String tripRefusal(String itemUuid, String rating) {
        if (!DataSet.bookingDay(bookingOfItem(itemUuid)).isBefore(LocalDate.now())) {
            return "Only a completed trip can be rated";
        }
        if (tripRatings.containsKey(itemUuid)) {
            return "You have already rated this trip";
        }
        return rating != null && rating.matches("[1-5]") ? null : "Please rate your trip with 1 to 5 stars";
    }

    private JsonObject busOf(JsonObject booking) {
        return data.bus(string(data.route(booking.get("routeId").getAsLong()), "bus"));
    }

    private JsonObject bookingOfItem(String itemUuid) {
        for (JsonObject booking : data.bookings) {
            String tin = string(booking, "tin");
            if (java.util.UUID.nameUUIDFromBytes(("item/" + tin).getBytes(java.nio.charset.StandardCharsets.UTF_8)).toString().equals(itemUuid)) {
                return booking;
            }
        }
        throw new StandInApiServer.ApiException(404, "Booking details not found");
    }

    private JsonObject restStop(JsonObject booking, String restStopId) {
        String routeId = string(booking, "routeId");
        for (JsonObject bus : DataSet.readData("reviews")) {
            JsonObject stops = bus.has("restStops") ? bus.getAsJsonObject("restStops") : new JsonObject();
            for (JsonElement stop : DataSet.array(stops, routeId)) {
                if (string(stop.getAsJsonObject(), "id").equals(restStopId)) {
                    return stop.getAsJsonObject();
                }
            }
        }
        throw new StandInApiServer.ApiException(404, "No such rest stop on this trip");
    }

    private JsonObject booking(String tin) {
        for (JsonObject booking : data.bookings) {
            if (string(booking, "tin").equalsIgnoreCase(tin)) {
                return booking;
            }
        }
        throw new StandInApiServer.ApiException(404, "Booking details not found for " + tin);
    }

    /** CovidLandingPage/{item uuid}: the safety questions of a trip that is over, with its ticket's keys; 1.60 once done. */
    StandInApiServer.Reply safetyAudit(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject booking = bookingOfItem(matcher.group(1));
        if (!DataSet.bookingDay(booking).isBefore(LocalDate.now())) {
            throw new StandInApiServer.ApiException(400, "The safety survey opens after your trip");
        }
        JsonObject kept = safetyAudits.get(matcher.group(1));
        if (kept != null && kept.has("RefundMode")) {
            return safetyAuditDone(kept);
        }
        JsonObject answer = safetyAudit.deepCopy();
        answer.remove("card");
        answer.addProperty("Pnr", string(booking, "tin"));
        answer.addProperty("Tin", string(booking, "tin"));
        answer.addProperty("BoardingId", string(data.route(booking.get("routeId").getAsLong()).getAsJsonArray("bp").get(0).getAsJsonObject(), "id"));
        return StandInApiServer.Reply.json(answer);
    }

    /**
     * SubmitCovidAudit {Uuid, State, QuestList [{Id, IsProvided}], CashbackMode}: State 1 keeps the measures seen and asks
     * for the cashback's mode next (NextState 3; 2 when a question takes photos); State 3 keeps a served mode.
     */
    StandInApiServer.Reply safetyAuditSubmit(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject body = request.bodyObject();
        String uuid = string(body, "Uuid");
        JsonObject booking = bookingOfItem(uuid);
        JsonObject survey = safetyAudit;
        JsonObject kept = safetyAudits.get(uuid);
        if (!DataSet.bookingDay(booking).isBefore(LocalDate.now())) {
            throw new StandInApiServer.ApiException(400, "The safety survey opens after your trip");
        }
        if (kept != null && kept.has("RefundMode")) {
            return safetyAuditDone(kept);
        }
        JsonObject answer = new JsonObject();
        if (body.get("State").getAsInt() == 1) {
            JsonArray seen = new JsonArray();
            boolean photos = false;
            for (JsonElement each : DataSet.array(body, "QuestList")) {
                JsonObject given = each.getAsJsonObject();
                JsonObject question = null;
                for (JsonElement q : survey.getAsJsonArray("QuestList")) {
                    question = q.getAsJsonObject().get("QuesId").getAsInt() == given.get("Id").getAsInt() ? q.getAsJsonObject() : question;
                }
                if (question == null) {
                    throw new StandInApiServer.ApiException(400, "Not a question of the safety survey");
                }
                photos |= question.get("MaxImgCount").getAsInt() > 0;
                if (given.has("IsProvided") && given.get("IsProvided").getAsBoolean()) {
                    seen.add(question.get("QuestionLabel"));
                }
            }
            kept = new JsonObject();
            kept.add("Seen", seen);
            kept.addProperty("Of", survey.getAsJsonArray("QuestList").size());
            safetyAudits.put(uuid, kept);
            answer.addProperty("FeedbackSubmitted", true);
            answer.addProperty("NextState", photos ? 2 : 3);
            answer.addProperty("ShowSignIn", false);
        } else if (body.get("State").getAsInt() == 3) {
            if (kept == null) {
                throw new StandInApiServer.ApiException(400, "Answer the safety questions first");
            }
            String mode = null;
            for (Map.Entry<String, JsonElement> each : survey.getAsJsonObject("CashbackModes").entrySet()) {
                mode = body.has("CashbackMode") && each.getValue().getAsInt() == body.get("CashbackMode").getAsInt() ? each.getKey() : mode;
            }
            if (mode == null) {
                throw new StandInApiServer.ApiException(400, "Choose where your cashback goes");
            }
            kept.addProperty("RefundMode", mode);
            answer = survey.getAsJsonObject("CashbackAmounts").deepCopy();
        } else {
            throw new StandInApiServer.ApiException(400, "No such step of the safety survey");
        }
        return StandInApiServer.Reply.json(answer);
    }

    /** The survey of a trip done (code 1.60, which the app shows as its thank-you page): the measures seen and the mode. */
    private StandInApiServer.Reply safetyAuditDone(JsonObject kept) {
        JsonObject error = new JsonObject();
        error.addProperty("Code", "1.60");
        error.addProperty("Message", "Safety survey done");
        StringBuilder seen = new StringBuilder();
        kept.getAsJsonArray("Seen").forEach(label -> seen.append(seen.length() == 0 ? "" : ", ").append(label.getAsString()));
        error.addProperty("DetailedMessage", "You saw " + kept.getAsJsonArray("Seen").size() + " of " + kept.get("Of").getAsInt()
                + " safety measures on this trip (" + seen + "); cashback to your " + kept.get("RefundMode").getAsString().toLowerCase() + ".");
        return StandInApiServer.Reply.json(409, error);
    }
}
