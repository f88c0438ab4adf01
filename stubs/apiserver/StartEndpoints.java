// Stand-in for the API servers' endpoints the app's start calls: country config (Config/v1/AllConfig), the city list
// (Config/v2/GetAllCities), A/B variants (User/v2/PokusAssignVariant), the splash campaign
// (personalization/v1/GetSplashScreen, with its image under /static/), the new-user check (User/v1/NewUser) and the MRI
// session id (User/v1/GenerateMriId). Each answer is computed from the request over the stand-in's data set.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import static apiserver.DataSet.string;
import static apiserver.StandInApiServer.GSON;

final class StartEndpoints extends Endpoints {

    /** What a test has this server serve in a country's configuration for its own run: ISO -> section -> key -> value. */
    final Map<String, JsonObject> served = new ConcurrentHashMap<>();

    StartEndpoints(DataSet data) {
        super(data);
    }

    /**
     * CountryServerConfiguration of the country the request names, else of the default country with SkipCountrySelection
     * false and no country code (so a first run offers the country list and waits for the choice). The country's shipped
     * config gets the computed parts: its top cities, its yearly holidays as dates, the list of countries, the splash
     * campaign switch and hash, the city list hash, the state of the caller's location and the location search address
     * on this server.
     */
    StandInApiServer.Reply allConfig(StandInApiServer.ApiRequest request) {
        JsonObject named = namedCountry(request);
        JsonObject country = named != null ? named : data.defaultCountry();
        String iso = string(country, "iso");
        JsonObject config = country.getAsJsonObject("config").deepCopy();
        JsonObject own = served.getOrDefault(iso, new JsonObject());
        for (String section : own.keySet()) {
            for (Map.Entry<String, JsonElement> value : own.getAsJsonObject(section).entrySet()) {
                child(config, section).add(value.getKey(), value.getValue());
            }
        }

        JsonObject common = child(config, "CommonConfig");
        JsonArray topCities = new JsonArray();
        JsonArray allCities = new JsonArray();
        for (JsonObject city : data.citiesOf(iso)) {
            allCities.add(cityData(city));
            if (city.has("top") && city.get("top").getAsBoolean()) {
                topCities.add(cityData(city));
            }
        }
        common.add("TOP_CITIES_LIST", topCities);
        // The calendar's holidays: the country's yearly ones ("holidays", dd/MM) in this year and the next, as dd/MM/yyyy.
        JsonArray holidays = new JsonArray();
        for (int year = LocalDate.now().getYear(); year <= LocalDate.now().getYear() + 1; year++) {
            for (JsonElement each : DataSet.array(country, "holidays")) {
                JsonObject holiday = new JsonObject();
                holiday.addProperty("date", string(each.getAsJsonObject(), "day") + "/" + year);
                holiday.addProperty("desc", string(each.getAsJsonObject(), "desc"));
                holidays.add(holiday);
            }
        }
        common.add("HolidayList", holidays);
        List<JsonObject> campaigns = campaignsOf(iso);
        JsonObject splash = new JsonObject();
        splash.addProperty("CALL_PERZ", !campaigns.isEmpty());
        splash.addProperty("HASH", sha1(GSON.toJson(campaigns)));
        common.add("SPLASH_SCREEN", splash);

        JsonArray countries = new JsonArray();
        for (JsonObject each : data.countries) {
            JsonObject item = new JsonObject();
            item.addProperty("Country", string(each, "name"));
            item.addProperty("CountryId", string(each, "iso"));
            item.addProperty("ImageUrl", "");
            countries.add(item);
        }
        child(config, "CSVConfig").add("LIST_OF_COUNTRIES_CSV", countries);
        child(config, "URLConfig").addProperty("SOLR_SEARCH_URL", request.root + "/SOLR_SEARCH_URL/");
        child(config, "URLConfig").addProperty("STATIC_PAGES_BASE_URL", request.root + "/STATIC_PAGES_BASE_URL/");
        child(config, "URLConfig").addProperty("YB_FEEDBACK_URL", request.root + "/yburl/ci/feedbackTags");
        // the help pages (PageEndpoints) of the country: self-help and the book of complaints (the app appends "&locale=")
        child(config, "URLConfig").addProperty("SELFHELP_V2_URL", request.root + "/STATIC_PAGES_BASE_URL/" + iso + "/en/selfhelp.html");
        child(config, "URLConfig").addProperty("BOOK_OF_COMPLAINTS_URL", request.root + "/STATIC_PAGES_BASE_URL/" + iso + "/en/complaints.html?country=" + iso);
        child(config, "URLConfig").addProperty("CS_QUESTION_URL", request.root + "/cApiUrl/CrowdSourcing/v1/Questions");
        child(config, "URLConfig").addProperty("CS_ANSWER_URL", request.root + "/cApiUrl/CrowdSourcing/v1/Answers");
        child(config, "URLConfig").addProperty("CX_LOCATION_SHARING_URL", request.root + "/cxApiUrl/groupchat/v1/LiveLocation");
        // the terms the auto rides' Namma Yatri screen asks to accept (AutoRideActivity)
        child(config, "URLConfig").addProperty("AUTO_TNC_URL", request.root + "/STATIC_PAGES_BASE_URL/" + iso + "/en/terms.html");
        child(config, "URLConfig").addProperty("AUTO_PRIVACY_POLICY_URL", request.root + "/STATIC_PAGES_BASE_URL/" + iso + "/en/privacy.html");

        // a request that names no country gets the default country's settings under no country code ("NA")
        config.addProperty("COUNTRY_CODE", named != null ? iso : "NA");
        config.addProperty("CITY_LIST_SHA", sha1(GSON.toJson(allCities)));
        config.addProperty("SkipCountrySelection", named != null);
        JsonObject nearest = nearestCity(request, iso);
        if (nearest != null) {
            config.addProperty("StateName", string(nearest, "state"));
        }
        return StandInApiServer.Reply.json(config);
    }

    /** The cities of the request's country, as a list of CityData. */
    StandInApiServer.Reply allCities(StandInApiServer.ApiRequest request) {
        JsonArray cities = new JsonArray();
        for (JsonObject city : data.citiesOf(countryIso(request))) {
            cities.add(cityData(city));
        }
        return StandInApiServer.Reply.json(cities);
    }

    /**
     * PokusResponse: for each experiment whose audience takes the body's UserType, a variant per market
     * ("<ISO>_B2C_BUS": key to variant), picked by a stable hash of the device id (DeviceId header) and the key, so one
     * device keeps its variants; ExpDetails lists the experiments of the request's country.
     */
    StandInApiServer.Reply assignVariants(StandInApiServer.ApiRequest request) {
        JsonObject attributes = request.bodyObject();
        String userType = string(attributes, "UserType");
        String device = request.header("DeviceId") != null ? request.header("DeviceId") : "anonymous";
        String requestIso = countryIso(request);
        JsonObject response = new JsonObject();
        JsonArray details = new JsonArray();
        for (JsonObject experiment : data.experiments) {
            if (experiment.has("userTypes") && !contains(experiment.getAsJsonArray("userTypes"), userType)) {
                continue;
            }
            String key = string(experiment, "key");
            JsonArray variants = experiment.getAsJsonArray("variants");
            int index = Math.floorMod((device + "/" + key).hashCode(), variants.size());
            JsonArray markets = experiment.getAsJsonArray("countries");
            for (JsonElement market : markets) {
                String field = market.getAsString() + "_B2C_BUS";
                if (!response.has(field)) {
                    response.add(field, new JsonObject());
                }
                response.getAsJsonObject(field).add(key, variants.get(index));
            }
            if (contains(markets, requestIso)) {
                JsonObject detail = new JsonObject();
                detail.addProperty("exp_experiment_id", experiment.get("id").getAsInt());
                detail.addProperty("exp_experiment_version", experiment.get("version").getAsInt());
                detail.addProperty("exp_experiment_variant_id", index);
                details.add(detail);
            }
        }
        response.add("ExpDetails", details);
        return StandInApiServer.Reply.json(response);
    }

    /**
     * SplashScreenCampaignResponse: the latest-starting campaign of the request's country that runs now and is for all
     * states or for the state of the caller's location; status false and no screen when none is.
     */
    StandInApiServer.Reply splashScreen(StandInApiServer.ApiRequest request) {
        String iso = countryIso(request);
        JsonObject nearest = nearestCity(request, iso);
        String state = nearest != null ? string(nearest, "state") : null;
        long now = System.currentTimeMillis();
        JsonObject chosen = null;
        long chosenFrom = Long.MIN_VALUE;
        for (JsonObject campaign : campaignsOf(iso)) {
            long from = startOfDay(campaign.get("fromDay").getAsLong());
            long to = startOfDay(campaign.get("toDay").getAsLong() + 1) - 1;
            String campaignState = string(campaign, "state");
            boolean forState = campaignState.equalsIgnoreCase("ALL") || campaignState.equalsIgnoreCase(state);
            if (from <= now && now <= to && forState && from > chosenFrom) {
                chosenFrom = from;
                chosen = campaign;
            }
        }
        JsonObject response = new JsonObject();
        response.addProperty("status", chosen != null);
        if (chosen == null) {
            response.add("screens", JsonNull.INSTANCE);
        } else {
            JsonObject screen = new JsonObject();
            screen.addProperty("geo", iso);
            screen.addProperty("timeInSec", chosen.get("timeInSec").getAsInt());
            screen.addProperty("validfrom", chosenFrom);
            screen.addProperty("validto", startOfDay(chosen.get("toDay").getAsLong() + 1) - 1);
            screen.addProperty("state", string(chosen, "state"));
            screen.addProperty("imageurl", request.root + "/static/campaign/" + string(chosen, "name") + ".svg");
            screen.addProperty("campaignname", string(chosen, "name"));
            screen.addProperty("type", string(chosen, "type"));
            response.add("screens", screen);
        }
        return StandInApiServer.Reply.json(response);
    }

    /** Files under /static/: campaign/<name>.svg is the campaign's image. */
    StandInApiServer.Reply staticFile(String path) {
        for (JsonObject campaign : data.campaigns) {
            if (path.equals("campaign/" + string(campaign, "name") + ".svg")) {
                return StandInApiServer.Reply.text("image/svg+xml", string(campaign, "svg"));
            }
        }
        throw new StandInApiServer.ApiException(404, "No static file " + path);
    }

    /**
     * IsNewUserAPIResponse for the mobileno (with phonecode) and emailid parameters: a user with no booking is new; a user
     * with bookings gets the region (state) of the source city of the latest one, enabled when the country has a
     * language for that region.
     */
    StandInApiServer.Reply newUser(StandInApiServer.ApiRequest request) {
        String mobile = digits(request.query("mobileno"));
        String phoneCode = digits(request.query("phonecode"));
        String email = request.query("emailid");
        JsonObject latest = null;
        for (JsonObject booking : data.bookings) {
            String bookedMobile = digits(string(booking, "mobile"));
            boolean sameMobile = !mobile.isEmpty() && (bookedMobile.equals(mobile) || bookedMobile.equals(phoneCode + mobile)
                    || mobile.equals(phoneCode + bookedMobile));
            boolean sameEmail = email != null && string(booking, "email").equalsIgnoreCase(email);
            if ((sameMobile || sameEmail) && (latest == null || DataSet.bookingDay(booking).isAfter(DataSet.bookingDay(latest)))) {
                latest = booking;
            }
        }
        JsonObject response = new JsonObject();
        response.addProperty("isUserNew", latest == null);
        String region = null;
        String language = null;
        if (latest != null) {
            JsonObject route = data.route(latest.get("routeId").getAsLong());
            region = string(data.city(route.get("from").getAsLong()), "state");
            JsonObject languages = data.country(data.countryOf(route)).getAsJsonObject("regionLanguages");
            language = languages.has(region) ? languages.get(region).getAsString() : null;
        }
        response.addProperty("isRegionEnabled", language != null);
        response.addProperty("regionName", region);
        response.addProperty("regionLanguage", language);
        return StandInApiServer.Reply.json(response);
    }

    /** MriSessionData: a new session id for the client the MriClientId header names. */
    StandInApiServer.Reply mriId(StandInApiServer.ApiRequest request) {
        String client = request.header("MriClientId") != null ? request.header("MriClientId") : String.valueOf(request.header("DeviceId"));
        String sessionSeed = client + "@" + System.nanoTime();
        JsonObject response = new JsonObject();
        response.addProperty("MRIId", UUID.nameUUIDFromBytes(sessionSeed.getBytes(StandardCharsets.UTF_8)).toString());
        return StandInApiServer.Reply.json(response);
    }

    private List<JsonObject> campaignsOf(String iso) {
        List<JsonObject> campaigns = new ArrayList<>();
        for (JsonObject campaign : data.campaigns) {
            if (string(campaign, "geo").equals(iso)) {
                campaigns.add(campaign);
            }
        }
        return campaigns;
    }

    private static long startOfDay(long daysFromToday) {
        return LocalDate.now().plusDays(daysFromToday).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static JsonObject child(JsonObject parent, String name) {
        if (!parent.has(name) || !parent.get(name).isJsonObject()) {
            parent.add(name, new JsonObject());
        }
        return parent.getAsJsonObject(name);
    }

    private static boolean contains(JsonArray values, String value) {
        for (JsonElement element : values) {
            if (element.getAsString().equalsIgnoreCase(value)) {
                return true;
            }
        }
        return false;
    }

    private static String digits(String text) {
        return text == null ? "" : text.replaceAll("\\D", "");
    }

    private static String sha1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
