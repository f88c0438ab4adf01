// Stand-in for the car-pool ride search (https://api.carpool.example/rides/..., reached through the "app.server.url"
// setting with the host as the first path segment): the rides offered or sought on a ride option's route, from
// data/rpool_rides.json; the registration's check of a number (User/v1/Exists: an account of ProfileEndpoints holds it)
// and the registered car-pool profiles (rides/profiles/update, first those of data/rpool_profiles.json), kept here by
// mobile number; the rides home (rides/profiles/userstatus, rides/config/home) and the wallet of points (its balance and
// statement, from data/rpool_wallet.json).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;

final class RpoolEndpoints {
    private final List<JsonObject> rides = DataSet.readData("rpool_rides");
    private final ProfileEndpoints profile;
    private final Map<String, JsonObject> profiles = new ConcurrentHashMap<>();
    private final List<JsonObject> wallet = DataSet.readData("rpool_wallet");

    RpoolEndpoints(ProfileEndpoints profile) {
        this.profile = profile;
        DataSet.readData("rpool_profiles").forEach(p -> profiles.put(p.get("PMobile").getAsString(), p));
    }

    /** rides/profiles/userstatus of the signed-in account (its AuthToken): 1 (active) once its car-pool profile is registered, else 5 (details to complete); 0 (a new ride user) signed out. */
    StandInApiServer.Reply userStatus(StandInApiServer.ApiRequest request, Matcher m) {
        String account = request.header("AuthToken");
        JsonObject answer = new JsonObject();
        answer.addProperty("UserStatus", account == null ? 0 : profiles.containsKey(account) ? 1 : 5);
        answer.addProperty("PhotoURL", "");
        answer.addProperty("IsPhotoUpdated", false);
        return StandInApiServer.Reply.json(answer);
    }

    /** rides/config/home: no ride is active or upcoming (none is created here). */
    StandInApiServer.Reply homeConfig(StandInApiServer.ApiRequest request, Matcher m) {
        JsonObject answer = new JsonObject();
        answer.add("upComingTrips", new JsonArray());
        answer.add("activeRide", new JsonArray());
        return StandInApiServer.Reply.json(answer);
    }

    /** rides/billing/v2/payment/active/wallets: the points balance, the sum of the wallet's transactions; no linked wallet. */
    StandInApiServer.Reply wallets(StandInApiServer.ApiRequest request, Matcher m) {
        JsonObject account = new JsonObject();
        account.addProperty("totalCash", wallet.stream().mapToDouble(t -> t.get("amount").getAsDouble()).sum());
        account.addProperty("primaryWallet", -1);
        JsonObject answer = new JsonObject();
        answer.add("billingAccount", account);
        answer.add("activeWallets", new JsonArray());
        return StandInApiServer.Reply.json(answer);
    }

    /** rides/billing/billstatement?offset=: the transactions newest first, 10 a page, those older than the ID offset (0: the first page). */
    StandInApiServer.Reply billStatement(StandInApiServer.ApiRequest request, Matcher m) {
        String given = request.query.get("offset");
        int offset = given == null ? 0 : Integer.parseInt(given);
        JsonArray answer = new JsonArray();
        wallet.stream().filter(t -> offset == 0 || t.get("ID").getAsInt() < offset)
                .sorted(Comparator.comparingInt((JsonObject t) -> t.get("ID").getAsInt()).reversed())
                .limit(10).forEach(answer::add);
        return StandInApiServer.Reply.json(answer);
    }

    /** User/v1/Exists?phoneCode=&mobile= (or emailId=): 10.38 (sign in with it) when an account holds the number, else 10.9. */
    StandInApiServer.Reply exists(StandInApiServer.ApiRequest request, Matcher m) {
        String mobile = request.query.get("mobile");
        boolean known = mobile != null && profile.account(mobile) != null;
        JsonObject answer = new JsonObject();
        answer.addProperty("Code", known ? "10.38" : "10.9");
        answer.addProperty("Message", known ? "User exists" : "User does not exist");
        answer.addProperty("DetailedMessage", known ? "The number " + mobile + " is on another account" : "");
        return StandInApiServer.Reply.json(answer);
    }

    /** rides/profiles/update: the car-pool profile (CreateProfileData) registered under its PMobile, which must be 10 digits. */
    StandInApiServer.Reply updateProfile(StandInApiServer.ApiRequest request, Matcher m) {
        JsonObject body = request.bodyObject();
        String mobile = body.has("PMobile") ? body.get("PMobile").getAsString() : "";
        if (!mobile.matches("\\d{10}")) {
            throw new StandInApiServer.ApiException(400, "Enter a valid mobile number");
        }
        profiles.put(mobile, body);
        return StandInApiServer.Reply.json(new JsonObject());
    }

    String profileOf(String mobile) {
        JsonObject p = profiles.get(mobile);
        return p == null ? null : p.toString();
    }

    /** RideOption/v2/search: for the body's rideOptionId, the other role's rides on its route, nearest time first, a page of them. */
    StandInApiServer.Reply search(StandInApiServer.ApiRequest request, Matcher m) {
        JsonObject body = request.bodyObject();
        JsonObject own = ride(body.get("rideOptionId").getAsString());
        String wanted = body.get("searchFor").getAsInt() == 2 ? "driver" : "passenger";
        LocalTime at = LocalTime.parse(own.get("time").getAsString());
        List<JsonObject> found = rides.stream()
                .filter(r -> r.get("role").getAsString().equals(wanted) && r.get("route").equals(own.get("route")))
                .sorted(Comparator.comparingLong(r -> Math.abs(java.time.Duration.between(at, LocalTime.parse(r.get("time").getAsString())).toMinutes())))
                .toList();
        JsonObject page = body.getAsJsonObject("unknownRider");
        int offset = page == null ? 0 : page.get("offset").getAsInt();
        int limit = page == null ? found.size() : page.get("limit").getAsInt();
        JsonArray other = new JsonArray();
        found.stream().skip(offset).limit(limit).forEach(r -> other.add(entry(own, r)));

        JsonObject meta = new JsonObject();
        meta.addProperty("sourceCityId", "122");
        meta.add("srcAddress", own.get("src"));
        meta.add("destAddress", own.get("dst"));
        meta.addProperty("userKey", own.get("id").getAsString());
        meta.addProperty("selectedPolyline", "");
        meta.addProperty("seats", own.get("seats").getAsInt());
        meta.addProperty("rideTime", LocalDate.now().plusDays(1).atTime(at).atZone(ZoneId.systemDefault()).toEpochSecond());
        meta.addProperty("routePlanId", "");
        meta.addProperty("sortFilterEnableCount", 5);
        meta.add("userRideSetting", new JsonObject());
        meta.addProperty("totalRes", found.size());
        meta.addProperty("rideNotes", "");
        meta.addProperty("totalUnPatchedCnt", found.size());
        JsonObject empty = new JsonObject();
        empty.add("previouslyTravelled", new JsonArray());
        empty.add("otherRides", new JsonArray());
        empty.add("requestedRides", new JsonArray());
        JsonObject patch = new JsonObject();
        patch.addProperty("isAlreadyAccepted", false);
        patch.add("invitedResults", empty);
        JsonObject search = new JsonObject();
        search.add("previouslyTravelled", new JsonArray());
        search.add("otherRides", other);
        JsonObject answer = new JsonObject();
        answer.add("meta", meta);
        answer.add("patchResults", patch);
        answer.add("searchResults", search);
        return StandInApiServer.Reply.json(answer);
    }

    private JsonObject ride(String id) {
        return rides.stream().filter(r -> r.get("id").getAsString().equals(id)).findFirst()
                .orElseThrow(() -> new StandInApiServer.ApiException(404, "Unknown ride option " + id));
    }

    private static JsonObject entry(JsonObject own, JsonObject r) {
        JsonObject e = new JsonObject();
        e.addProperty("UserName", r.get("user").getAsString());
        e.addProperty("CompanyName", DataSet.string(r, "company"));
        e.addProperty("VehicleModel", DataSet.string(r, "vehicle"));   // a passenger's ride has no vehicle nor fare
        e.addProperty("vehicleType", DataSet.string(r, "vehicleType"));
        e.addProperty("ImageUrl", "");
        e.addProperty("IsDorP", r.get("role").getAsString().equals("driver") ? 1 : 2);
        e.addProperty("Fare", r.has("fare") ? r.get("fare").getAsDouble() : 0);
        e.addProperty("Rating", r.get("rating").getAsFloat());
        e.addProperty("SeatsLeft", r.get("seats").getAsInt());
        e.addProperty("TotalSeats", r.get("seats").getAsInt());
        LocalTime time = LocalTime.parse(r.get("time").getAsString());
        e.addProperty("pickUpTime", time.getHour() * 60 + time.getMinute());
        e.addProperty("PassengerPickUpTime", time.getHour() * 60 + time.getMinute());
        e.addProperty("RideOptionsRequestKey", own.get("id").getAsString());
        e.addProperty("RideOptionsResponseKey", r.get("id").getAsString());
        e.addProperty("RpRequestKey", "");
        e.addProperty("RpResponseKey", "");
        e.addProperty("srcLocality", r.get("locality").getAsString());
        e.add("coRiders", new JsonArray());
        return e;
    }
}
