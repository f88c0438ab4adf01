// Stand-in for the API servers' data: the small data set the stand-in API server ships (countries with their app config,
// cities, buses with their seat layouts, routes with boarding and dropping points, bookings, splash campaigns, A/B
// experiments), read from the class path as /apiserver/data/*.json. Days of bookings and campaigns are given relative to
// the server's today, so the data never goes stale.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class DataSet {

    final List<JsonObject> countries;
    final List<JsonObject> cities;
    final List<JsonObject> buses;
    final List<JsonObject> routes;
    final List<JsonObject> bookings;
    final List<JsonObject> campaigns;
    final List<JsonObject> experiments;
    /** Orders created at the server (Order endpoints), by order id: each keeps "status" UNPAID until a test marks it PAID. */
    final Map<String, JsonObject> orders = new java.util.concurrent.ConcurrentHashMap<>();

    private DataSet(List<JsonObject> countries, List<JsonObject> cities, List<JsonObject> buses, List<JsonObject> routes,
                    List<JsonObject> bookings, List<JsonObject> campaigns, List<JsonObject> experiments) {
        this.countries = countries;
        this.cities = cities;
        this.buses = buses;
        this.routes = routes;
        this.bookings = bookings;
        this.campaigns = campaigns;
        this.experiments = experiments;
    }

    static DataSet load() throws IOException {
        return new DataSet(read("countries"), read("cities"), read("buses"), read("routes"), read("bookings"),
                read("campaigns"), read("experiments"));
    }

    /** A data file that only one area's endpoints read, on first use. */
    static List<JsonObject> readData(String name) {
        try {
            return read(name);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    private static List<JsonObject> read(String name) throws IOException {
        String resource = "/apiserver/data/" + name + ".json";
        try (InputStream in = DataSet.class.getResourceAsStream(resource)) {
            if (in == null) {
                throw new IOException("Data file " + resource + " is not on the class path");
            }
            List<JsonObject> items = new ArrayList<>();
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                for (JsonElement element : JsonParser.parseReader(reader).getAsJsonArray()) {
                    items.add(element.getAsJsonObject());
                }
            }
            return items;
        }
    }

    /** The country named by ISO code or by name (either case), or null. */
    JsonObject country(String isoOrName) {
        if (isoOrName == null) {
            return null;
        }
        for (JsonObject country : countries) {
            if (string(country, "iso").equalsIgnoreCase(isoOrName) || string(country, "name").equalsIgnoreCase(isoOrName)) {
                return country;
            }
        }
        return null;
    }

    /** The country a request with no known country gets (the one a lookup of the caller's address would give here). */
    JsonObject defaultCountry() {
        for (JsonObject country : countries) {
            if (country.has("default") && country.get("default").getAsBoolean()) {
                return country;
            }
        }
        return countries.get(0);
    }

    JsonObject city(long id) {
        for (JsonObject city : cities) {
            if (city.get("id").getAsLong() == id) {
                return city;
            }
        }
        return null;
    }

    List<JsonObject> citiesOf(String iso) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject city : cities) {
            if (string(city, "country").equals(iso)) {
                result.add(city);
            }
        }
        return result;
    }

    JsonObject bus(String id) {
        for (JsonObject bus : buses) {
            if (string(bus, "id").equals(id)) {
                return bus;
            }
        }
        throw new IllegalStateException("Route names unknown bus " + id);
    }

    JsonObject route(long routeId) {
        for (JsonObject route : routes) {
            if (route.get("routeId").getAsLong() == routeId) {
                return route;
            }
        }
        return null;
    }

    /** The route's country: its source city's. */
    String countryOf(JsonObject route) {
        return string(city(route.get("from").getAsLong()), "country");
    }

    /** Whether the route runs on that day ("days" holds ISO days of the week, 1 = Monday; absent = daily). */
    static boolean runsOn(JsonObject route, LocalDate day) {
        if (!route.has("days")) {
            return true;
        }
        for (JsonElement weekday : route.getAsJsonArray("days")) {
            if (weekday.getAsInt() == day.getDayOfWeek().getValue()) {
                return true;
            }
        }
        return false;
    }

    static LocalDateTime departure(JsonObject route, LocalDate day) {
        return day.atTime(LocalTime.parse(string(route, "departs")));
    }

    /** Seats booked on the route for that day, seat name to the passenger's gender ("M"/"F"). */
    Map<String, String> bookedSeats(long routeId, LocalDate day) {
        Map<String, String> booked = new HashMap<>();
        for (JsonObject booking : bookings) {
            if (booking.get("routeId").getAsLong() == routeId && bookingDay(booking).equals(day)) {
                for (JsonElement seat : booking.getAsJsonArray("seats")) {
                    booked.put(string(seat.getAsJsonObject(), "name"), string(seat.getAsJsonObject(), "gender"));
                }
            }
        }
        return booked;
    }

    static LocalDate bookingDay(JsonObject booking) {
        return LocalDate.now().plusDays(booking.get("dayOffset").getAsLong());
    }

    /** Seat names of the bus, deck by deck, row by row ("_" in a row is the aisle). */
    static List<String> seatNames(JsonObject bus) {
        List<String> names = new ArrayList<>();
        for (JsonElement deck : bus.getAsJsonArray("decks")) {
            for (JsonElement row : deck.getAsJsonObject().getAsJsonArray("rows")) {
                for (String token : row.getAsString().trim().split("\\s+")) {
                    if (!token.equals("_")) {
                        names.add(token);
                    }
                }
            }
        }
        return names;
    }

    static String string(JsonObject object, String name) {
        if (object == null || !object.has(name) || object.get(name).isJsonNull()) {
            return "";
        }
        return object.get(name).getAsString();
    }

    static JsonArray array(JsonObject object, String name) {
        return object.has(name) ? object.getAsJsonArray(name) : new JsonArray();
    }
}
