// Stand-in for the hotel search behind the hotelUrl base: the hotels of a city from /apiserver/data/hotels.json, as the
// ticket's recommended hotels (GetRecommendedHotels, nearest the dropping point first) and the hotel list's search.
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

    /** HotelsSearchResponse for search?CtId=<city id>&si=..&ei=..: the city's hotels (the page si..ei when given) and its filter maps. */
    StandInApiServer.Reply search(StandInApiServer.ApiRequest request, Matcher matcher) {
        List<JsonObject> hotels = hotelsIn(String.valueOf(request.query("CtId")));
        int from = request.query("si") == null ? 0 : Math.min(hotels.size(), Integer.parseInt(request.query("si")));
        int to = request.query("ei") == null ? hotels.size() : Math.min(hotels.size(), Integer.parseInt(request.query("ei")));
        JsonArray list = new JsonArray();
        JsonObject localities = new JsonObject();
        for (JsonObject hotel : hotels) {
            localities.addProperty("L" + hotel.get("code").getAsString(), hotel.get("location").getAsString());
        }
        for (JsonObject hotel : hotels.subList(from, to)) {
            JsonObject info = new JsonObject();
            info.addProperty("hotelCode", hotel.get("code").getAsString());
            info.addProperty("cityId", hotel.get("cityId").getAsString());
            info.addProperty("hotelName", hotel.get("name").getAsString());
            info.addProperty("location", hotel.get("location").getAsString());
            info.addProperty("goIbiboRating", hotel.get("rating").getAsDouble());
            info.addProperty("goIbiboRatingCount", hotel.get("reviews").getAsInt());
            info.addProperty("hotelRating", hotel.get("star").getAsInt());
            info.addProperty("hotelImageUrl", "");
            info.addProperty("lattitude", hotel.get("lat").getAsDouble());
            info.addProperty("longitude", hotel.get("lng").getAsDouble());
            JsonArray type = new JsonArray();
            type.add("Hotel");
            info.add("hotelType", type);
            JsonArray locality = new JsonArray();
            locality.add("L" + hotel.get("code").getAsString());
            info.add("locationID", locality);
            info.add("fm", new JsonArray());
            JsonObject charges = new JsonObject();
            charges.addProperty("orp", hotel.get("price").getAsInt());
            charges.addProperty("minimumPrice", hotel.get("offerPrice").getAsInt());
            JsonObject item = new JsonObject();
            item.add("hotelInfo", info);
            item.add("chg", charges);
            list.add(item);
        }
        JsonObject cityInfo = new JsonObject();
        cityInfo.add("amenity", new JsonObject());
        cityInfo.add("locationOfHotel", localities);
        JsonObject types = new JsonObject();
        types.addProperty("Hotel", "Hotel");
        cityInfo.add("hotelType", types);
        JsonObject response = new JsonObject();
        response.addProperty("success", true);
        response.addProperty("totalHotelsCount", hotels.size());
        response.add("hotelsInCity", list);
        response.add("cityInfo", cityInfo);
        return StandInApiServer.Reply.json(response);
    }
}
