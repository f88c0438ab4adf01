// Stand-in for the API server's deep-link lookups: an SEO route page's city ids (Seo/v1/CityId/{segment}, e.g.
// "bangalore-to-chennai-bus", resolved over the data set's cities of the request's country) and the full link behind a
// short link or its code (Deeplink/v1/GetFullUrl?shortUrl=, from links.json).
package apiserver;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;

import static apiserver.DataSet.string;

final class LinkEndpoints extends Endpoints {

    private final List<JsonObject> links = DataSet.readData("links");

    LinkEndpoints(DataSet data) {
        super(data);
    }

    /** The source and destination cities (SeoGetCityIdResponse) that the route segment names; 404 when it names none. */
    StandInApiServer.Reply seoCityIds(StandInApiServer.ApiRequest request, Matcher matcher) {
        String[] places = matcher.group(1).toLowerCase(Locale.ROOT).replaceAll("-bus(es)?$", "").split("-to-");
        JsonObject from = places.length == 2 ? city(request, places[0]) : null;
        JsonObject to = places.length == 2 ? city(request, places[1]) : null;
        if (from == null || to == null) {
            throw new StandInApiServer.ApiException(404, "No route page " + matcher.group(1));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("sourceId", from.get("id").getAsLong());
        answer.addProperty("destinationId", to.get("id").getAsLong());
        answer.addProperty("sourceName", string(from, "name"));
        answer.addProperty("destinationName", string(to, "name"));
        return StandInApiServer.Reply.json(answer);
    }

    private JsonObject city(StandInApiServer.ApiRequest request, String slug) {
        for (JsonObject city : data.citiesOf(countryIso(request))) {
            if (string(city, "name").toLowerCase(Locale.ROOT).replace(' ', '-').equals(slug)) {
                return city;
            }
        }
        return null;
    }

    /** The full link (FullUrlResponseV2) behind a short link; 404 for a short link the data set doesn't hold. */
    StandInApiServer.Reply fullUrl(StandInApiServer.ApiRequest request, Matcher matcher) {
        for (JsonObject link : links) {
            String shortUrl = string(link, "short");
            if (shortUrl.equals(request.query("shortUrl")) || shortUrl.endsWith("/" + request.query("shortUrl"))) {
                JsonObject answer = new JsonObject();
                answer.addProperty("fullUrl", string(link, "full"));
                return StandInApiServer.Reply.json(answer);
            }
        }
        throw new StandInApiServer.ApiException(404, "No short link " + request.query("shortUrl"));
    }
}
