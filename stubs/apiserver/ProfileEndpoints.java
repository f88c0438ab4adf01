// Stand-in for the API servers' account endpoints the app's account screens call: the signed-in user's details
// (User/v1/Details, as RBLoginResponse) and the account screen's menu with the user's card (User/v1/ProfileMeta, as
// ProfileMetaResponse). The AuthToken header a signed-in app sends names the account by its mobile number or e-mail
// (see TripEndpoints); the accounts are read from /apiserver/data/users.json, the menus by country from profiles.json.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;

import static apiserver.DataSet.string;

final class ProfileEndpoints extends Endpoints {

    private JsonElement users;
    private JsonElement profiles;

    ProfileEndpoints(DataSet data) {
        super(data);
    }

    /** RBLoginResponse of the account the AuthToken names; 401 without one, 404 for an unknown account. */
    StandInApiServer.Reply details(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject user = signedInUser(request);
        if (user == null) {
            throw new StandInApiServer.ApiException(request.header("AuthToken") == null ? 401 : 404, "No such account");
        }
        JsonObject response = new JsonObject();
        response.addProperty("DisplayName", string(user, "name"));
        response.addProperty("PEmail", string(user, "email"));
        response.addProperty("PMobile", string(user, "mobile"));
        response.addProperty("Gender", user.get("gender").getAsInt());
        response.addProperty("Dob", string(user, "dob"));
        response.addProperty("CreatedOn", string(user, "createdOn"));
        response.addProperty("IsMobileVerified", true);
        response.addProperty("IsAccCreated", true);
        return StandInApiServer.Reply.json(response);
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

    /** The account the AuthToken header names by mobile number or e-mail, or null. */
    private JsonObject signedInUser(StandInApiServer.ApiRequest request) {
        String account = request.header("AuthToken");
        for (JsonElement element : account == null ? new JsonArray() : table("users")) {
            JsonObject user = element.getAsJsonObject();
            if (string(user, "mobile").equals(account) || string(user, "email").equalsIgnoreCase(account)) {
                return user;
            }
        }
        return null;
    }

    private synchronized JsonArray table(String name) {
        if (users == null) {
            users = read("/apiserver/data/users.json");
            profiles = read("/apiserver/data/profiles.json");
        }
        return (name.equals("users") ? users : profiles).getAsJsonArray();
    }

    private static JsonElement read(String resource) {
        try (InputStream in = ProfileEndpoints.class.getResourceAsStream(resource)) {
            if (in == null) {
                throw new IOException("Data file " + resource + " is not on the class path");
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(reader);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
