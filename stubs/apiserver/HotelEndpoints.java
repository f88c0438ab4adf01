// Stand-in for the hotel search behind the hotelUrl base: the hotels of a city from /apiserver/data/hotels.json, as the
// ticket's recommended hotels (GetRecommendedHotels, nearest the dropping point first).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;

final class HotelEndpoints extends Endpoints {

    HotelEndpoints(DataSet data) {
        super(data);
    }

    private static List<JsonObject> hotelsIn(String cityId) {
        List<JsonObject> hotels = new ArrayList<>();
        for (JsonObject hotel : DataSet.readData("hotels")) {
            if (hotel.get("cityId").getAsString().equals(cityId)) {
                hotels.add(hotel);
            }
        }
        return hotels;
    }

    /** CrossSellModel for GetRecommendedHotels?dest=<city id>&lat=..&lon=..: the city's hotels, nearest first, at most lmt. */
    StandInApiServer.Reply recommended(StandInApiServer.ApiRequest request, Matcher matcher) {
        String city = request.query("dest");
        List<JsonObject> hotels = hotelsIn(city == null ? "" : city);
        if (request.query("lat") != null && request.query("lon") != null) {
            double[] at = {Double.parseDouble(request.query("lat")), Double.parseDouble(request.query("lon"))};
            hotels.sort(Comparator.comparingDouble(h -> Math.hypot(h.get("lat").getAsDouble() - at[0], h.get("lng").getAsDouble() - at[1])));
        }
        JsonArray list = new JsonArray();
        for (JsonObject hotel : hotels.subList(0, Math.min(hotels.size(), request.query("lmt") == null ? 20 : Integer.parseInt(request.query("lmt"))))) {
            JsonObject item = new JsonObject();
            item.addProperty("id", hotel.get("code").getAsString());
            item.addProperty("name", hotel.get("name").getAsString());
            item.addProperty("loc", hotel.get("location").getAsString());
            item.addProperty("rating", hotel.get("rating").getAsDouble());
            item.addProperty("hotelRating", hotel.get("star").getAsInt());
            item.addProperty("reviewCount", hotel.get("reviews").getAsString());
            item.addProperty("originalPrice", hotel.get("price").getAsDouble());
            item.addProperty("minimumPrice", hotel.get("offerPrice").getAsDouble());
            item.addProperty("price", hotel.get("offerPrice").getAsDouble());
            list.add(item);
        }
        JsonObject model = new JsonObject();
        model.addProperty("cityID", city);
        model.add("hotelRecommendedModelList", list);
        return StandInApiServer.Reply.json(model);
    }
}
