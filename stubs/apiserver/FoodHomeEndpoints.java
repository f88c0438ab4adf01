// Stand-in for the things-to-do home (FoodHomeActivity) behind the xpUrl base: the home screen config of a city, whose
// categories are the tags of the city's activities (/apiserver/data/activities.json) named by
// /apiserver/data/activity_tags.json, and the lookup of the user's city (by a location, or by the caller's address).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;

final class FoodHomeEndpoints extends Endpoints {

    FoodHomeEndpoints(DataSet data) {
        super(data);
    }

    /**
     * HomeScreenConfigResponse for config/home-screen?loc_type=..&city_id=..: one category per tag of the city's
     * activities (most popular activity first), each opening the search on that tag; recently viewed on.
     */
    StandInApiServer.Reply homeScreen(StandInApiServer.ApiRequest request, Matcher matcher) {
        String city = request.query("city_id");
        if (city == null) {
            throw new StandInApiServer.ApiException(400, "city_id is required");
        }
        long cityId = Long.parseLong(city);
        List<JsonObject> activities = DataSet.readData("activities");
        activities.sort((a, b) -> b.get("popularity").getAsInt() - a.get("popularity").getAsInt());
        Set<Integer> tags = new LinkedHashSet<>();
        for (JsonObject activity : activities) {
            if (activity.get("cityId").getAsLong() == cityId) {
                for (JsonElement tag : activity.getAsJsonArray("tags")) {
                    tags.add(tag.getAsInt());
                }
            }
        }
        JsonArray categories = new JsonArray();
        for (int tag : tags) {
            for (JsonObject named : DataSet.readData("activity_tags")) {
                if (named.get("id").getAsInt() == tag) {
                    JsonObject category = new JsonObject();
                    category.addProperty("title", named.get("title").getAsString());
                    JsonArray tagIds = new JsonArray();
                    tagIds.add(tag);
                    category.add("tagIDs", tagIds);
                    category.addProperty("adapterPosition", categories.size());
                    categories.add(category);
                }
            }
        }
        JsonObject flags = new JsonObject();
        flags.addProperty("recentlyViewed", true);
        JsonObject config = new JsonObject();
        config.add("sectionFlags", flags);
        config.add("dynamicCategories", categories);
        config.add("banners", new JsonArray());
        config.add("promoWidgets", new JsonArray());
        return success("data", config);
    }

    /**
     * LookUpCityResponse for cities/lookup: with lat and lon, the country's city nearest to them; by the caller's
     * address (tryIP), which a local server can't place, the country's first top city (as its default country stands
     * for the address).
     */
    StandInApiServer.Reply lookUpCity(StandInApiServer.ApiRequest request, Matcher matcher) {
        String iso = countryIso(request);
        JsonObject found;
        if (request.query("lat") != null && request.query("lon") != null) {
            found = nearestCity(new double[]{Double.parseDouble(request.query("lat")), Double.parseDouble(request.query("lon"))}, iso);
        } else {
            found = data.citiesOf(iso).stream().filter(city -> city.has("top")).findFirst().orElse(null);
        }
        if (found == null) {
            throw new StandInApiServer.ApiException(404, "no city found");
        }
        JsonObject city = new JsonObject();
        city.addProperty("id", found.get("id").getAsInt());
        city.addProperty("name", found.get("name").getAsString());
        city.addProperty("lat", found.get("lat").getAsDouble());
        city.addProperty("lon", found.get("lng").getAsDouble());
        return success("data", city);
    }
}
