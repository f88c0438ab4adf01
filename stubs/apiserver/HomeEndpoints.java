// Stand-in for the API servers' endpoint behind the home screen's personalised cards (personalization/v1/users for the
// bus home, personalization/v1/homepage/common for the common home): a PersonalizedModel whose one card is the top
// destinations (card id 41) of the request's country, computed from the data set's routes.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import static apiserver.DataSet.string;

final class HomeEndpoints extends Endpoints {

    /** The card id the app's PersonalizedDataHelper reads as TOP_DESTINATIONS. */
    private static final int TOP_DESTINATIONS = 41;
    private static final int MAX_DESTINATIONS = 6;

    HomeEndpoints(DataSet data) {
        super(data);
    }

    /**
     * The routes of the request's country grouped by city pair (only those from the city nearest the caller's location,
     * when it sends one), most buses first: each pair is a TopDestinationsData with its lowest fare ("From <currency>
     * <fare>") and its number of buses.
     */
    StandInApiServer.Reply personalizedHome(StandInApiServer.ApiRequest request, Matcher matcher) {
        String iso = countryIso(request);
        JsonObject near = nearestCity(request, iso);
        Map<String, List<JsonObject>> pairs = new LinkedHashMap<>();
        for (JsonObject route : data.routes) {
            JsonObject source = data.city(route.get("from").getAsLong());
            JsonObject destination = data.city(route.get("to").getAsLong());
            if (source == null || destination == null || !string(source, "country").equals(iso)
                    || (near != null && source.get("id").getAsLong() != near.get("id").getAsLong())) {
                continue;
            }
            pairs.computeIfAbsent(route.get("from").getAsLong() + "-" + route.get("to").getAsLong(), key -> new ArrayList<>()).add(route);
        }
        List<List<JsonObject>> ordered = new ArrayList<>(pairs.values());
        ordered.sort(Comparator.<List<JsonObject>>comparingInt(List::size).reversed());

        String currency = currencySymbol(data.country(iso));
        JsonArray destinations = new JsonArray();
        for (List<JsonObject> routes : ordered.subList(0, Math.min(MAX_DESTINATIONS, ordered.size()))) {
            JsonObject source = data.city(routes.get(0).get("from").getAsLong());
            JsonObject destination = data.city(routes.get(0).get("to").getAsLong());
            double lowest = Double.MAX_VALUE;
            for (JsonObject route : routes) {
                for (Map.Entry<String, JsonElement> fare : route.getAsJsonObject("fares").entrySet()) {
                    lowest = Math.min(lowest, fare.getValue().getAsDouble());
                }
            }
            JsonObject item = new JsonObject();
            item.addProperty("colorHash", "#FDECEC");
            item.addProperty("destinationId", destination.get("id").getAsInt());
            item.addProperty("destinationName", string(destination, "name"));
            item.addProperty("img", "");
            item.addProperty("persuasionTag", routes.size() + (routes.size() == 1 ? " bus" : " buses"));
            item.addProperty("sourceId", source.get("id").getAsInt());
            item.addProperty("sourceName", string(source, "name"));
            item.addProperty("text", "From " + currency + Math.round(lowest));
            destinations.add(item);
        }

        JsonArray details = new JsonArray();
        if (destinations.size() > 0) {
            JsonObject card = new JsonObject();
            card.addProperty("id", TOP_DESTINATIONS);
            card.addProperty("header", near != null ? "Top destinations from " + string(near, "name") : "Top destinations");
            card.add("subHeader", JsonNull.INSTANCE);
            card.addProperty("score", 1);
            card.add("data", destinations);
            details.add(card);
        }
        JsonObject response = new JsonObject();
        response.addProperty("success", true);
        response.add("details", details);
        return StandInApiServer.Reply.json(response);
    }

    private static String currencySymbol(JsonObject country) {
        JsonArray currencies = country.getAsJsonObject("config").getAsJsonObject("CommonConfig").getAsJsonArray("CURRENCY");
        return currencies == null || currencies.size() == 0 ? "" : string(currencies.get(0).getAsJsonObject(), "CurrencyUnicode");
    }
}
