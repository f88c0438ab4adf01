// Stand-in for the API servers' notify-me ("pre-register on OOPS") area: a search between two cities with no bus answers
// the app's SrpErrorResponse and the legacy ErrorObject (404) with the notify-me offer (showOOPSAction 1) where the
// source city's country offers it (countries.json "notifyMeOnNoBuses"); User/v1/PreRegisterOnOOPS keeps the registration
// per phone number. A request that carries an OTP is checked against the OTP User/v1/SendOtp sent last to that number
// (AuthEndpoints, which a test reads through StandInApiServer.otpSentTo): a wrong one is refused with a message.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;

import static apiserver.DataSet.string;

final class NotifyMeEndpoints extends Endpoints {

    private final AuthEndpoints auth;
    private final Map<String, List<JsonObject>> registrations = new ConcurrentHashMap<>();

    NotifyMeEndpoints(DataSet data, AuthEndpoints auth) {
        super(data);
        this.auth = auth;
    }

    /** The "no buses" answer with the notify-me offer for the two cities, or null where their country offers none. */
    static JsonObject noBusesOffer(DataSet data, JsonObject source, JsonObject destination, LocalDate day) {
        JsonObject country = data.country(string(source, "country"));
        if (country == null || !country.has("notifyMeOnNoBuses") || !country.get("notifyMeOnNoBuses").getAsBoolean()) {
            return null;
        }
        String message = "No buses from " + string(source, "name") + " to " + string(destination, "name") + " on "
                + day.format(DateTimeFormatter.ofPattern("d MMM", Locale.ENGLISH));
        JsonObject error = new JsonObject();
        error.addProperty("Code", "404");
        error.addProperty("Message", message);
        error.addProperty("DetailedMessage", message);
        error.addProperty("showOOPSAction", 1);
        error.addProperty("CallForOOPS", false);
        error.addProperty("parentSrcCityName", string(source, "name"));
        error.addProperty("parentSrcCityId", string(source, "id"));
        error.addProperty("parentDstCityName", string(destination, "name"));
        error.addProperty("parentDstCityId", string(destination, "id"));
        // The legacy results read the same offer under their ErrorObject's names, with the register button's content.
        error.addProperty("ShowOOPSAction", 1);
        error.addProperty("ParentSourceCityName", string(source, "name"));
        error.addProperty("ParentSourceCityId", string(source, "id"));
        error.addProperty("ParentDestinationCityName", string(destination, "name"));
        error.addProperty("ParentDestinationCityId", string(destination, "id"));
        JsonObject content = new JsonObject();
        content.addProperty("Title", "Get notified when buses open");
        content.addProperty("SubTitle", "We will tell you when buses from " + string(source, "name") + " to "
                + string(destination, "name") + " are open");
        content.addProperty("BtnText", "Notify me");
        error.add("OOPSContent", content);
        return error;
    }

    /** PreRegisterOnOOPS {journeyDetails, otp, PassengerInfo}: registers the number (and e-mail) for the route's buses. */
    StandInApiServer.Reply preRegister(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject body = request.bodyObject();
        JsonObject passenger = body.has("PassengerInfo") ? body.getAsJsonObject("PassengerInfo") : new JsonObject();
        String mobile = string(passenger, "mobileNo");
        if (!mobile.matches("\\d{6,15}")) {
            throw new StandInApiServer.ApiException(400, "Enter a valid mobile number");
        }
        JsonArray journeys = DataSet.array(body, "journeyDetails");
        if (journeys.isEmpty()) {
            throw new StandInApiServer.ApiException(400, "No route to register for");
        }
        JsonObject journey = journeys.get(0).getAsJsonObject();
        JsonObject source = data.city(journey.get("sourceId").getAsLong());
        JsonObject destination = data.city(journey.get("destinationId").getAsLong());
        if (source == null || destination == null) {
            throw new StandInApiServer.ApiException(404, "Unknown city");
        }
        if (body.has("otp") && !body.get("otp").isJsonNull()) {
            String sent = auth.otpSentTo(mobile);
            if (sent == null || !sent.equals(string(body, "otp"))) {
                throw new StandInApiServer.ApiException(400, "The OTP entered is incorrect");
            }
        }
        JsonObject registration = new JsonObject();
        registration.addProperty("sourceName", string(source, "name"));
        registration.addProperty("destinationName", string(destination, "name"));
        registration.addProperty("DOJ", string(journey, "DOJ"));
        registration.addProperty("emailId", string(passenger, "emailId"));
        registration.addProperty("mobileNo", mobile);
        registrations.computeIfAbsent(mobile, m -> new ArrayList<>()).add(registration);

        JsonObject response = registration.deepCopy();
        response.addProperty("Code", "200");
        response.addProperty("Message", "Success");
        response.addProperty("DetailedMessage", "We will tell " + mobile + " when buses from " + string(source, "name")
                + " to " + string(destination, "name") + " are open");
        return StandInApiServer.Reply.json(response);
    }

    /** The routes registered for the number, as "Source - Destination" (a test's own read). */
    List<String> registeredRoutes(String mobile) {
        List<String> routes = new ArrayList<>();
        for (JsonObject registration : registrations.getOrDefault(mobile, List.of())) {
            routes.add(string(registration, "sourceName") + " - " + string(registration, "destinationName"));
        }
        return routes;
    }
}
