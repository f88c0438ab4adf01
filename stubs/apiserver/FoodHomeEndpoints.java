// Stand-in for the things-to-do home (FoodHomeActivity) behind the xpUrl base: the home screen config of a city, whose
// categories are the tags of the city's activities (/apiserver/data/activities.json) named by
// /apiserver/data/activity_tags.json.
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
}
