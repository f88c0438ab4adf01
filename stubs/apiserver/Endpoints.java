// Stand-in for the API servers' shared request rules: which country a request is for, and the city and location shapes
// the app's models read (CityData, LocationResponse), used by the stand-in API server's endpoints.
package apiserver;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Locale;
import java.util.UUID;

import static apiserver.DataSet.string;

abstract class Endpoints {

    /** Day formats the app's date-of-journey paths and parameters use. */
    private static final DateTimeFormatter[] DAY_FORMATS = {
            DateTimeFormatter.ofPattern("yyyy-MM-dd"), DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.ENGLISH),
            DateTimeFormatter.ofPattern("dd-MM-yyyy"), DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH),
            DateTimeFormatter.ofPattern("ddMMyyyy"), DateTimeFormatter.ofPattern("yyyyMMdd")};

    final DataSet data;

    Endpoints(DataSet data) {
        this.data = data;
    }

    /**
     * The country the request names: the Country_Name header (ISO code) the app's header interceptors send, else a
     * "country" or "cc" parameter, else the Country header (country name). Null when none names a country of the data set
     * (e.g. "UNKNOWN" before the first country is chosen).
     */
    JsonObject namedCountry(StandInApiServer.ApiRequest request) {
        String[] candidates = {request.header("Country_Name"), request.query("country"), request.query("cc"),
                request.header("Country")};
        for (String candidate : candidates) {
            JsonObject country = data.country(candidate);
            if (country != null) {
                return country;
            }
        }
        return null;
    }

    /** The named country, else the default one. */
    String countryIso(StandInApiServer.ApiRequest request) {
        JsonObject named = namedCountry(request);
        return string(named != null ? named : data.defaultCountry(), "iso");
    }

    /** The city of the country nearest to the Latitude/Longitude headers, or null without a location. */
    JsonObject nearestCity(StandInApiServer.ApiRequest request, String iso) {
        double[] location = location(request);
        return location == null ? null : nearestCity(location, iso);
    }

    /** The city of the country nearest to a latitude/longitude pair. */
    JsonObject nearestCity(double[] location, String iso) {
        JsonObject nearest = null;
        double best = Double.MAX_VALUE;
        for (JsonObject city : data.citiesOf(iso)) {
            double distance = distanceKm(location, city);
            if (distance < best) {
                best = distance;
                nearest = city;
            }
        }
        return nearest;
    }

    static double[] location(StandInApiServer.ApiRequest request) {
        String latitude = request.header("Latitude");
        String longitude = request.header("Longitude");
        if (latitude == null || longitude == null) {
            return null;
        }
        try {
            return new double[]{Double.parseDouble(latitude), Double.parseDouble(longitude)};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance from a latitude/longitude pair to a city or point with "lat" and "lng". */
    static double distanceKm(double[] from, JsonObject to) {
        double lat1 = Math.toRadians(from[0]);
        double lat2 = Math.toRadians(to.get("lat").getAsDouble());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(to.get("lng").getAsDouble() - from[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    static LocalDate parseDay(String text) {
        for (DateTimeFormatter format : DAY_FORMATS) {
            try {
                return LocalDate.parse(text, format);
            } catch (DateTimeParseException ignored) {
                // try the next format
            }
        }
        throw new StandInApiServer.ApiException(400, "Unreadable date of journey: " + text);
    }

    static Long parseId(String text) {
        if (text == null) {
            return null;
        }
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            throw new StandInApiServer.ApiException(400, "Not an id: " + text);
        }
    }

    /** A city as the app's CityData reads it. */
    static JsonObject cityData(JsonObject city) {
        JsonObject json = new JsonObject();
        json.addProperty("ID", city.get("id").getAsLong());
        json.addProperty("Name", string(city, "name"));
        json.addProperty("locationType", "CITY");
        json.addProperty("Latitude", string(city, "lat"));
        json.addProperty("Longitude", string(city, "lng"));
        json.addProperty("region", string(city, "state"));
        json.addProperty("parentLocation", 0);
        return json;
    }

    /** A city as the location picker's LocationResponse reads it. */
    static JsonObject locationResponse(JsonObject city, int rank) {
        JsonObject json = new JsonObject();
        json.addProperty("cc", string(city, "country"));
        json.addProperty("ID", city.get("id").getAsLong());
        json.addProperty("locationType", "CITY");
        json.addProperty("Name", string(city, "name"));
        json.addProperty("parentLocation", 0);
        json.add("parentLocationName", JsonNull.INSTANCE);
        json.addProperty("rank", rank);
        json.addProperty("region", string(city, "state"));
        return json;
    }

    /** The default currency of the route's country, as its served CommonConfig names it. */
    String currency(JsonObject route) {
        return currency(data.countryOf(route));
    }

    /** The default currency of the country [iso], as its served CommonConfig names it. */
    String currency(String iso) {
        JsonObject country = data.country(iso);
        JsonObject common = country == null ? null : country.getAsJsonObject("config").getAsJsonObject("CommonConfig");
        return common == null ? "" : string(common, "DEFAULT_CURRENCY");
    }

    /** The order's or ticket item's stable id for a ticket number (kind "order/" or "item/"). */
    static String uuid(String kind, String tin) {
        return UUID.nameUUIDFromBytes((kind + tin).getBytes(StandardCharsets.UTF_8)).toString();
    }

    /** The signed-in caller: the AuthToken the app sends (its account's mobile number); 401 with [why] without one. */
    static String signedIn(StandInApiServer.ApiRequest request, String why) {
        String account = request.header("AuthToken");
        if (account == null) {
            throw new StandInApiServer.ApiException(401, why);
        }
        return account;
    }

    /** The record of the account (its "mobile"), or null. */
    static JsonObject ofAccount(java.util.List<JsonObject> records, String account) {
        return records.stream().filter(record -> string(record, "mobile").equals(account)).findFirst().orElse(null);
    }

    /** The answer {success: true, [name]: [payload]} the app's newer models read. */
    static StandInApiServer.Reply success(String name, com.google.gson.JsonElement payload) {
        JsonObject response = new JsonObject();
        response.addProperty("success", true);
        response.add(name, payload);
        return StandInApiServer.Reply.json(response);
    }

    /** The accounts' records of data files (by name), each file read once. */
    private final java.util.Map<String, java.util.List<JsonObject>> accountRecords = new java.util.HashMap<>();

    /** The records of the data file [name], read once and kept as the endpoints change them. */
    synchronized java.util.List<JsonObject> records(String name) {
        return accountRecords.computeIfAbsent(name, DataSet::readData);
    }

    /** The signed-in caller's record (401 with [why] without a caller) in the data file [name] (read once), or null. */
    synchronized JsonObject signedInRecord(StandInApiServer.ApiRequest request, String why, String name) {
        String account = signedIn(request, why);
        return ofAccount(records(name), account);
    }

    /** A drawn picture as a PNG answer. */
    static StandInApiServer.Reply png(java.awt.image.BufferedImage image) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return StandInApiServer.Reply.bytes("image/png", out.toByteArray());
    }
}
