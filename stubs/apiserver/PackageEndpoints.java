// Stand-in for the bus + hotel package service behind the cApiUrl base (package-service/itinerary/{id}): a package's
// day-by-day itinerary from /apiserver/data/packages.json, its bus legs named after the package route's bus and timed by
// the route's departure (routes.json, buses.json).
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.regex.Matcher;

final class PackageEndpoints extends Endpoints {

    PackageEndpoints(DataSet data) {
        super(data);
    }

    /** ItineraryResponse {success, data: ItineraryData}; an unknown package answers success false. */
    StandInApiServer.Reply itinerary(StandInApiServer.ApiRequest request, Matcher matcher) {
        int id = Integer.parseInt(matcher.group(1));
        for (JsonObject pack : DataSet.readData("packages")) {
            if (pack.get("id").getAsInt() != id) {
                continue;
            }
            JsonObject route = data.route(pack.get("routeId").getAsLong());
            JsonObject bus = data.bus(DataSet.string(route, "bus"));
            JsonObject itinerary = pack.deepCopy();
            for (JsonElement day : itinerary.getAsJsonArray("details")) {
                for (JsonElement item : day.getAsJsonArray()) {
                    JsonObject entry = item.getAsJsonObject();
                    if ("travel".equals(DataSet.string(entry, "tag"))) {
                        entry.getAsJsonObject("data").addProperty("bo_name", DataSet.string(bus, "operator"));
                        entry.getAsJsonObject("data").addProperty("bus_type", DataSet.string(bus, "type"));
                        entry.addProperty("time", Integer.parseInt(DataSet.string(route, "departs").replace(":", "")));
                    }
                }
            }
            itinerary.addProperty("bo_name", DataSet.string(bus, "operator"));
            itinerary.addProperty("durationDays", pack.get("days").getAsInt());
            itinerary.addProperty("durationNights", pack.get("nights").getAsInt());
            return success("data", itinerary);
        }
        JsonObject response = new JsonObject();
        response.addProperty("success", false);
        response.addProperty("message", "No package " + id);
        return StandInApiServer.Reply.json(response);
    }
}
