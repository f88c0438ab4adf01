// Stand-in for the API servers' account endpoints the app's account screens call: the signed-in user's details
// (User/v1/Details, as RBLoginResponse) and the account screen's menu with the user's card (User/v1/ProfileMeta, as
// ProfileMetaResponse). The AuthToken header a signed-in app sends names the account by its mobile number or e-mail
// (see TripEndpoints); the accounts are read from /apiserver/data/users.json, the menus by country from profiles.json.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.regex.Matcher;

import static apiserver.DataSet.string;

final class ProfileEndpoints extends Endpoints {

    private List<JsonObject> users;
    private List<JsonObject> profiles;

    ProfileEndpoints(DataSet data) {
        super(data);
    }

    /** RBLoginResponse of the account the AuthToken names; 401 without one, 404 for an unknown account. */
    StandInApiServer.Reply details(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject user = knownUser(request);
        // the session's token comes back with the account (FetchUserProfileDetailsWorker stores it again)
        return StandInApiServer.Reply.json(loginResponse(user)).header("AuthToken", request.header("AuthToken"));
    }

    /** The RBLoginResponse of an account (User/v1/Details, and the sign-in's answer). */
    static JsonObject loginResponse(JsonObject user) {
        JsonObject response = new JsonObject();
        response.addProperty("DisplayName", string(user, "name"));
        response.addProperty("PEmail", string(user, "email"));
        response.addProperty("PMobile", string(user, "mobile"));
        response.addProperty("UserIdHash", String.format("%08x", string(user, "mobile").hashCode()));
        response.addProperty("Gender", user.get("gender").getAsInt());
        response.addProperty("Dob", string(user, "dob"));
        response.addProperty("CreatedOn", string(user, "createdOn"));
        response.addProperty("IsMobileVerified", true);
        response.addProperty("IsAccCreated", true);
        JsonObject region = new JsonObject();
        region.addProperty("isRegionEnabled", false);
        response.add("LoginRegionData", region);
        return response;
    }

    /** The account with this mobile number, or null. */
    JsonObject account(String mobile) {
        for (JsonElement element : table("users")) {
            if (string(element.getAsJsonObject(), "mobile").equals(mobile)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** A new account for a number that signs up: known by its number until the user names it. */
    synchronized JsonObject addAccount(String mobile) {
        JsonObject user = new JsonObject();
        user.addProperty("mobile", mobile);
        user.addProperty("email", "");
        user.addProperty("name", "");
        user.addProperty("gender", 0);
        user.addProperty("dob", "");
        user.addProperty("createdOn", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        table("users").add(user);
        return user;
    }

    /**
     * ProfileMetaResponse: the request's country's menu, and for a signed-in account its card (name, contact, member
     * since, its number of bookings). A country without a menu gets success false.
     */
    StandInApiServer.Reply profileMeta(StandInApiServer.ApiRequest request, Matcher matcher) {
        String iso = countryIso(request);
        JsonObject menu = null;
        for (JsonElement profile : table("profiles")) {
            if (string(profile.getAsJsonObject(), "country").equals(iso)) {
                menu = profile.getAsJsonObject();
            }
        }
        JsonObject response = new JsonObject();
        response.addProperty("success", menu != null);
        if (menu != null) {
            JsonObject profileData = new JsonObject();
            profileData.add("banner", menu.get("banner"));
            profileData.add("sections", menu.get("sections"));
            JsonObject user = signedInUser(request);
            if (user != null) {
                JsonObject userData = new JsonObject();
                userData.addProperty("name", string(user, "name"));
                userData.addProperty("phone", string(user, "mobile"));
                userData.addProperty("email", string(user, "email"));
                userData.addProperty("createdDate", string(user, "createdOn"));
                userData.addProperty("totalTrips", data.bookings.stream()
                        .filter(booking -> string(booking, "mobile").equals(string(user, "mobile"))).count());
                profileData.add("userData", userData);
            }
            response.add("data", profileData);
        }
        return StandInApiServer.Reply.json(response);
    }

    /**
     * DeactivateUser {feedback}: AccountDeactivationResponse. An account with a confirmed trip still to come keeps its
     * account (statusCode 400, the message a DeactivationFailure JSON with its number of trips); any other account is
     * deactivated here (statusCode 200) and from then on is no longer known to the account endpoints.
     */
    StandInApiServer.Reply deactivate(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject user = knownUser(request);
        long trips = data.bookings.stream().filter(booking -> string(booking, "mobile").equals(string(user, "mobile"))
                && booking.get("dayOffset").getAsLong() >= 0
                && (!booking.has("status") || string(booking, "status").equals("CONFIRMED"))).count();
        JsonObject response = new JsonObject();
        if (trips > 0) {
            JsonObject failure = new JsonObject();
            failure.addProperty("trips", trips);
            response.addProperty("statusCode", 400);
            response.addProperty("statusMessage", "The account has trips still to come");
            response.addProperty("message", failure.toString());
        } else {
            synchronized (this) {
                user.addProperty("deactivated", true);
            }
            response.addProperty("statusCode", 200);
            response.addProperty("statusMessage", "Account deactivated");
        }
        return StandInApiServer.Reply.json(response);
    }

    /**
     * GetPassangerDetails?travellerId=: CoPassengersListResp. travellerId -1 is the account holder (as PaxData, from the
     * account's record); any other id one of the co-travellers the account saved here, and no id all of them.
     */
    StandInApiServer.Reply passengers(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject user = knownUser(request);
        String id = request.query.get("travellerId");
        JsonArray list = new JsonArray();
        synchronized (this) {
            if ("-1".equals(id)) {
                list.add(holder(user));
            } else {
                for (JsonElement pax : coTravellers(user)) {
                    if (id == null || id.equals(pax.getAsJsonObject().get("travellerId").getAsString())) {
                        list.add(pax);
                    }
                }
            }
        }
        return StandInApiServer.Reply.json(paxList(list));
    }

    /**
     * GET User/v2/CoTravellers: CoTravellerData, the co-travellers the account saved here (GetPassangerDetails' list) as
     * CoTravellersBo, each one's age reckoned from its birth date; no id types, the default fields.
     */
    StandInApiServer.Reply coTravellersBo(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject user = knownUser(request);
        JsonArray list = new JsonArray();
        synchronized (this) {
            for (JsonElement element : coTravellers(user)) {
                JsonObject pax = element.getAsJsonObject();
                String dob = string(pax, "dob");
                JsonObject bo = new JsonObject();
                bo.addProperty("Id", pax.get("travellerId").getAsInt());
                bo.addProperty("Name", string(pax, "name"));
                bo.addProperty("FirstName", string(pax, "firstName"));
                bo.addProperty("LastName", string(pax, "lastName"));
                bo.addProperty("Gender", "Female".equalsIgnoreCase(string(pax, "gender")) ? 1 : 0);
                bo.addProperty("DOB", dob);
                bo.addProperty("Age", dob.length() < 10 ? 0 : java.time.Period.between(
                        java.time.LocalDate.parse(dob.substring(0, 10)), java.time.LocalDate.now()).getYears());
                bo.addProperty("IsPrimary", false);
                list.add(bo);
            }
        }
        JsonObject meta = new JsonObject();
        meta.add("IdType", new JsonArray());
        meta.add("Fields", JsonParser.parseString("[1, 2, 4]"));
        JsonObject response = new JsonObject();
        response.add("CoTravellersBo", list);
        response.add("Meta", meta);
        return StandInApiServer.Reply.json(response);
    }

    /**
     * AddPassangerDetails {data: [PaxData]}: the account holder's entry (travellerId -1) changes the account's name,
     * e-mail, GST state, gender and birth date; another entry adds a co-traveller (travellerId 0) or replaces the one with its id.
     * A blank name is refused.
     */
    StandInApiServer.Reply addPassengers(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject user = knownUser(request);
        JsonArray saved = new JsonArray();
        synchronized (this) {
            for (JsonElement element : DataSet.array(com.google.gson.JsonParser.parseString(request.body).getAsJsonObject(), "data")) {
                JsonObject pax = element.getAsJsonObject();
                if (string(pax, "name").isBlank()) {
                    JsonObject error = new JsonObject();
                    error.addProperty("description", "Enter the traveller's name");
                    JsonObject response = paxList(new JsonArray());
                    response.addProperty("success", false);
                    response.add("error", error);
                    return StandInApiServer.Reply.json(response);
                }
                int id = pax.has("travellerId") && !pax.get("travellerId").isJsonNull() ? pax.get("travellerId").getAsInt() : 0;
                if (id == -1) {
                    user.addProperty("name", string(pax, "name"));
                    user.addProperty("gender", "Female".equalsIgnoreCase(string(pax, "gender")) ? 1 : 0);
                    if (!string(pax, "dob").isBlank()) {
                        user.addProperty("dob", string(pax, "dob"));
                    }
                    JsonObject contact = pax.getAsJsonObject("contactDetails");
                    if (contact != null && !string(contact, "email").isBlank()) {
                        user.addProperty("email", string(contact, "email"));
                    }
                    if (contact != null && !string(contact, "state").isBlank()) {
                        user.addProperty("state", string(contact, "state"));
                    }
                    saved.add(holder(user));
                } else {
                    JsonArray list = coTravellers(user);
                    if (id == 0) {   // one past the highest saved (a deleted traveller's id is not given again)
                        id = 1001;
                        for (JsonElement other : list) {
                            id = Math.max(id, other.getAsJsonObject().get("travellerId").getAsInt() + 1);
                        }
                    }
                    for (int i = list.size() - 1; i >= 0; i--) {
                        if (list.get(i).getAsJsonObject().get("travellerId").getAsInt() == id) {
                            list.remove(i);
                        }
                    }
                    JsonObject copy = pax.deepCopy();
                    copy.addProperty("travellerId", id);
                    list.add(copy);
                    saved.add(copy);
                }
            }
        }
        return StandInApiServer.Reply.json(paxList(saved));
    }

    /** DeletePassangerDetails {passangerIds: [id]}: the account forgets those co-travellers; the ones left, as CoPassengersListResp. */
    StandInApiServer.Reply deletePassengers(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject user = knownUser(request);
        JsonArray ids = DataSet.array(request.bodyObject(), "passangerIds");
        synchronized (this) {
            JsonArray list = coTravellers(user);
            for (int i = list.size() - 1; i >= 0; i--) {
                for (JsonElement id : ids) {
                    if (list.get(i).getAsJsonObject().get("travellerId").getAsInt() == id.getAsInt()) {
                        list.remove(i);
                        break;
                    }
                }
            }
            return StandInApiServer.Reply.json(paxList(list));
        }
    }

    private static JsonObject paxList(JsonArray list) {
        JsonObject meta = new JsonObject();
        meta.add("idList", new JsonArray());
        JsonObject response = new JsonObject();
        response.add("data", list);
        response.add("Meta", meta);
        response.addProperty("success", true);
        return response;
    }

    /** Rails/v1/PrefList: RailsPreferences, the berth, seat and food choices a rail traveller may save (rail_preferences.json). */
    StandInApiServer.Reply railPreferences(StandInApiServer.ApiRequest request, Matcher matcher) {
        return StandInApiServer.Reply.json(DataSet.readData("rail_preferences").get(0));
    }

    /**
     * GET User/v1/notification/consent: UserNotificationPreferenceResponse, the account's choices per section (booking,
     * offer_promotion) and channel, every channel on until the account changes it; PUT {data: [{type, reachability}]}
     * keeps the sections sent.
     */
    StandInApiServer.Reply notificationConsent(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject user = knownUser(request);
        JsonObject response = new JsonObject();
        synchronized (this) {
            if (!user.has("notificationConsent")) {
                JsonArray sections = new JsonArray();
                for (String type : new String[]{"booking", "offer_promotion"}) {
                    JsonObject reach = new JsonObject();
                    for (String channel : new String[]{"sms", "email", "whatsapp", "push_notification"}) {
                        reach.addProperty(channel, true);
                    }
                    JsonObject section = new JsonObject();
                    section.addProperty("isSectionEnabled", true);
                    section.addProperty("type", type);
                    section.add("reachability", reach);
                    sections.add(section);
                }
                user.add("notificationConsent", sections);
            }
            JsonArray sections = user.getAsJsonArray("notificationConsent");
            if (request.method.equals("PUT")) {
                for (JsonElement sent : DataSet.array(JsonParser.parseString(request.body).getAsJsonObject(), "data")) {
                    for (JsonElement section : sections) {
                        if (string(section.getAsJsonObject(), "type").equals(string(sent.getAsJsonObject(), "type"))) {
                            section.getAsJsonObject().add("reachability", sent.getAsJsonObject().get("reachability").deepCopy());
                        }
                    }
                }
            }
            response.addProperty("status", true);
            response.add("data", sections.deepCopy());
        }
        return StandInApiServer.Reply.json(response);
    }

    /** A test's own read: the account's consent for the section's channel ("offer_promotion", "sms"), or null. */
    synchronized Boolean notificationConsent(String mobile, String type, String channel) {
        JsonObject user = account(mobile);
        for (JsonElement section : user == null || !user.has("notificationConsent") ? new JsonArray() : user.getAsJsonArray("notificationConsent")) {
            if (string(section.getAsJsonObject(), "type").equals(type)) {
                return section.getAsJsonObject().getAsJsonObject("reachability").get(channel).getAsBoolean();
            }
        }
        return null;
    }

    /** The account holder as PaxData (travellerId -1). */
    private static JsonObject holder(JsonObject user) {
        JsonObject contact = new JsonObject();
        contact.addProperty("countryCode", string(user, "mobile").length() > 10 ? "+62" : "+91");
        contact.addProperty("mobileNumber", user.has("contactMobile") ? string(user, "contactMobile") : string(user, "mobile"));
        contact.addProperty("email", string(user, "email"));
        contact.addProperty("state", string(user, "state"));
        contact.addProperty("isMobileVerified", 1);
        contact.addProperty("isEmailIdVerified", 0);
        JsonObject pax = new JsonObject();
        pax.addProperty("travellerId", -1);
        pax.addProperty("name", string(user, "name"));
        pax.addProperty("firstName", "");
        pax.addProperty("lastName", "");
        pax.addProperty("gender", user.get("gender").getAsInt() == 1 ? "Female" : "Male");
        pax.addProperty("dob", string(user, "dob"));
        pax.addProperty("hasAccount", true);
        pax.add("contactDetails", contact);
        return pax;
    }

    private static JsonArray coTravellers(JsonObject user) {
        if (!user.has("coTravellers")) {
            user.add("coTravellers", new JsonArray());
        }
        return user.getAsJsonArray("coTravellers");
    }

    /** SavedPaymentInstruments: SavedPaymentInstrumentResponse, the cards and UPI ids the account saved. */
    StandInApiServer.Reply savedInstruments(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject user = signedInUser(request);
        if (user == null) {
            throw new StandInApiServer.ApiException(401, "Sign in to see your payment methods");
        }
        JsonObject response = new JsonObject();
        synchronized (this) {
            response.add("InstrumentDetails", user.has("instruments") ? user.get("instruments").deepCopy() : new JsonObject());
        }
        return StandInApiServer.Reply.json(response);
    }

    /** DeletePaymentInstruments {instrumentPgType: card or vpa, uniqueIdentifier}: the account forgets that card or UPI id. */
    synchronized StandInApiServer.Reply deleteInstrument(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject user = signedInUser(request);
        if (user == null) {
            throw new StandInApiServer.ApiException(401, "Sign in to manage your payment methods");
        }
        JsonObject body = JsonParser.parseString(request.body).getAsJsonObject();
        boolean card = "card".equals(string(body, "instrumentPgType"));
        JsonArray saved = DataSet.array(user.getAsJsonObject("instruments"), card ? "Cards" : "Upis");
        for (int i = 0; i < saved.size(); i++) {
            if (string(saved.get(i).getAsJsonObject(), card ? "UniqueIdentifier" : "Vpa").equals(string(body, "uniqueIdentifier"))) {
                saved.remove(i);
                JsonObject response = new JsonObject();
                response.addProperty("Status", "Deleted");
                return StandInApiServer.Reply.json(response);
            }
        }
        throw new StandInApiServer.ApiException(404, "No such payment method");
    }

    /** The rules a GSTIN and a business e-mail follow (GstDetailFieldType ids 1 and 3), with what the screen says otherwise. */
    private static final String[][] GST_RULES = {{"1", "\\d{2}[A-Z]{5}\\d{4}[A-Z][1-9A-Z]Z[0-9A-Z]", "Enter a valid 15-character GSTIN"},
            {"3", "[^@\\s]+@[^@\\s]+\\.[^@\\s]+", "Enter a valid e-mail address"}};

    /** GstDetails: GET the account's business GST details (GstDetailResponse, with the fields' rules); PUT {data} keeps them. */
    synchronized StandInApiServer.Reply gstDetails(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject user = signedInUser(request);
        if (user == null) {
            throw new StandInApiServer.ApiException(401, "Sign in to see your GST details");
        }
        JsonObject response = new JsonObject();
        if (request.method.equals("PUT")) {
            JsonObject gst = JsonParser.parseString(request.body).getAsJsonObject().getAsJsonObject("data");
            for (String[] rule : GST_RULES) {
                if (!string(gst, rule[0].equals("1") ? "gstin" : "businessEmail").matches(rule[1])) {
                    throw new StandInApiServer.ApiException(400, rule[2]);
                }
            }
            user.add("gst", gst);
        } else {
            response.add("userGst", user.get("gst"));
            JsonArray validation = new JsonArray();
            for (String[] rule : GST_RULES) {
                JsonObject item = new JsonObject();
                item.addProperty("id", Integer.parseInt(rule[0]));
                item.addProperty("rule", rule[1]);
                item.addProperty("validationError", rule[2]);
                validation.add(item);
            }
            response.add("validation", validation);
        }
        response.addProperty("isSuccess", true);
        return StandInApiServer.Reply.json(response);
    }

    /** The handler, for a request whose AuthToken names an active account or no token at all; a revoked or unknown token: 401. */
    StandInApiServer.Handler activeSession(StandInApiServer.Handler handler) {
        return (request, matcher) -> {
            if (request.header("AuthToken") != null && signedInUser(request) == null) {
                throw new StandInApiServer.ApiException(401, "Your session has ended. Please sign in again.");
            }
            return handler.handle(request, matcher);
        };
    }

    /** The account the AuthToken header names: 401 without one, 404 for an unknown (or deactivated) account. */
    private JsonObject knownUser(StandInApiServer.ApiRequest request) {
        JsonObject user = signedInUser(request);
        if (user == null) {
            throw new StandInApiServer.ApiException(request.header("AuthToken") == null ? 401 : 404, "No such account");
        }
        return user;
    }

    /** The account the AuthToken header names by mobile number or e-mail, or null (also for a deactivated one). */
    private JsonObject signedInUser(StandInApiServer.ApiRequest request) {
        String account = request.header("AuthToken");
        for (JsonElement element : account == null ? new JsonArray() : table("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.has("deactivated")) {
                continue;
            }
            if (string(user, "mobile").equals(account) || string(user, "email").equalsIgnoreCase(account)) {
                return user;
            }
        }
        return null;
    }

    private synchronized List<JsonObject> table(String name) {
        if (users == null) {
            users = DataSet.readData("users");
            profiles = DataSet.readData("profiles");
        }
        return name.equals("users") ? users : profiles;
    }
}
