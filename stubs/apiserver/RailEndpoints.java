// Stand-in for the rails API server's station search (Rails/v1/StationSearch, which rail route links resolve their place
// names with): the stations of rail_stations.json whose city, name, code or other city name starts with the query
// (words of a link like "bangalore" or "new-delhi" count with spaces), in the data's order, as SearchResultPojo reads them.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Locale;

import static apiserver.DataSet.string;

final class RailEndpoints extends Endpoints {

    private List<JsonObject> stations;

    RailEndpoints(DataSet data) {
        super(data);
    }

    /** Rails/v1/StationSearch?query=: the matching stations as a Solr-style answer (numFound 0 when none). */
    StandInApiServer.Reply stationSearch(StandInApiServer.ApiRequest request, java.util.regex.Matcher matcher) {
        if (stations == null) {
            stations = DataSet.readData("rail_stations");
        }
        String query = request.query("query");
        if (query == null) {
            throw new StandInApiServer.ApiException(400, "query is required");
        }
        query = query.replace('-', ' ').toLowerCase(Locale.ROOT);
        JsonArray docs = new JsonArray();
        for (JsonObject station : stations) {
            boolean matches = false;
            for (String name : new String[]{string(station, "city"), string(station, "name"), string(station, "code")}) {
                matches |= name.toLowerCase(Locale.ROOT).startsWith(query);
            }
            for (JsonElement alias : DataSet.array(station, "aliases")) {
                matches |= alias.getAsString().startsWith(query);
            }
            if (matches) {
                JsonObject doc = new JsonObject();
                doc.addProperty("rbStationId", station.get("id").getAsInt());
                doc.addProperty("stationCode", string(station, "code"));
                doc.addProperty("stationName", string(station, "name"));
                doc.addProperty("cityName", string(station, "city"));
                doc.addProperty("locationId", station.get("locationId").getAsInt());
                docs.add(doc);
            }
        }
        JsonObject list = new JsonObject();
        list.add("docs", docs);
        list.addProperty("numFound", docs.size());
        list.addProperty("start", 0);
        JsonObject params = new JsonObject();
        params.addProperty("fl", "stationCode,stationName,cityName");
        params.addProperty("q", query);
        params.addProperty("rows", String.valueOf(stations.size()));
        params.addProperty("wt", "json");
        JsonObject header = new JsonObject();
        header.addProperty("QTime", 0);
        header.add("params", params);
        header.addProperty("status", 0);
        JsonObject response = new JsonObject();
        response.add("response", list);
        response.add("responseHeader", header);
        return StandInApiServer.Reply.json(response);
    }
}
