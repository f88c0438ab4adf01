// Stand-in for the API servers' add-on listing the passenger details screen calls (Order/v1/GetAddOns with one
// AddonListingRequest, Order/v2/GetAddOns with a list, one a journey leg), as AddonsResponse: each add-on of
// /apiserver/data/addons.json offered for the leg's boarding point, city and day, priced per seat, added by the user
// (minUnit 0, maxUnit 1; after booking, InFunnel false, by the seat: one up to the leg's Seats) and tagged with the
// leg's JourneyType; a travel protection plan is priced at its share of the leg's base fare (totalBasePrice). One with
// a message (free cancellation) is offered only while booking, as a card with that opt-in line and its category; one
// with boardingPoints (meals) only at those points.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.List;
import java.util.regex.Matcher;

import static apiserver.DataSet.string;

final class AddonEndpoints extends Endpoints {

    private List<JsonObject> addons;

    AddonEndpoints(DataSet data) {
        super(data);
    }

    /** The share of the base fare (in percent) the add-on of this type in addons.json costs. */
    static float percentOfFare(String type) {
        return DataSet.readData("addons").stream().filter(addon -> type.equals(string(addon, "type")))
                .findFirst().orElseThrow().get("percentOfFare").getAsFloat();
    }

    /** The price a unit (seat) of the add-on offered under this uuid (its addons.json uuid and a boarding point); 0 else. */
    static float pricePerUnit(String uuid) {
        return DataSet.readData("addons").stream().filter(addon -> uuid.startsWith(string(addon, "uuid") + "-") && addon.has("pricePerSeat"))
                .findFirst().map(addon -> addon.get("pricePerSeat").getAsFloat()).orElse(0f);
    }

    StandInApiServer.Reply addons(StandInApiServer.ApiRequest request, Matcher matcher) {
        if (addons == null) {
            addons = DataSet.readData("addons");
        }
        JsonElement body = JsonParser.parseString(request.body);
        JsonArray legs = body.isJsonArray() ? body.getAsJsonArray() : new JsonArray();
        if (body.isJsonObject()) {
            legs.add(body);
        }
        JsonArray offered = new JsonArray();
        for (JsonElement element : legs) {
            JsonObject leg = element.getAsJsonObject();
            boolean afterBooking = leg.has("InFunnel") && !leg.get("InFunnel").getAsBoolean();   // bought by the seat
            for (JsonObject addon : addons) {
                if (afterBooking && addon.has("inFunnelOnly")) {   // offered only while booking
                    continue;
                }
                if (addon.has("boardingPoints") && !addon.getAsJsonArray("boardingPoints").contains(new JsonPrimitive(String.valueOf(string(leg, "BoardingPointID"))))) {
                    continue;   // sold only at these boarding points (meals)
                }
                JsonObject item = new JsonObject();
                item.addProperty("uuid", string(addon, "uuid") + "-" + string(leg, "BoardingPointID"));
                item.addProperty("type", string(addon, "type"));
                item.addProperty("title", string(addon, "title"));
                item.addProperty("subtitle", string(addon, "subtitle"));
                item.addProperty("description", string(addon, "description"));
                item.addProperty("priority", addon.get("priority").getAsInt());
                item.addProperty("minUnit", afterBooking ? 1 : 0);
                item.addProperty("maxUnit", afterBooking && String.valueOf(string(leg, "Seats")).matches("\\d+") ? Integer.parseInt(string(leg, "Seats")) : 1);
                item.addProperty("cityID", string(leg, "SourceLocationID").matches("\\d+") ? Integer.parseInt(string(leg, "SourceLocationID")) : 0);
                item.addProperty("date", string(leg, "doj"));
                float price = addon.has("percentOfFare") ? Math.round(addon.get("percentOfFare").getAsFloat() * leg.get("totalBasePrice").getAsFloat() / 100)
                        : addon.get("pricePerSeat").getAsFloat();
                item.addProperty("TPPercentFare", price);   // a travel protection plan's price: its share of the leg's base fare
                item.addProperty("MrpInFloat", price);
                item.addProperty("displayPriceInFloat", price);
                item.addProperty("unitType", "SEAT");
                item.addProperty("knowMore", "");
                item.addProperty("isSelectedDefault", false);
                item.addProperty("showAsCard", addon.has("message"));
                JsonObject extra = new JsonObject();   // handed back with the order's add-on items
                extra.addProperty("BoardingPointID", string(leg, "BoardingPointID"));
                if (addon.has("message")) {   // a card (refund template) with its opt-in line at the leg's price
                    item.addProperty("templateId", 3);
                    JsonObject yes = new JsonObject();
                    yes.addProperty("message", string(addon, "message").replace("{{value}}", String.valueOf(Math.round(price))));
                    JsonObject cta = new JsonObject();
                    cta.add("yesV2", yes);
                    item.add("cta", cta);
                    extra.addProperty("category", string(addon, "category"));
                }
                item.add("extra", extra);
                if (leg.has("JourneyType") && !leg.get("JourneyType").isJsonNull()) {
                    item.addProperty("JourneyType", string(leg, "JourneyType"));
                }
                offered.add(item);
            }
        }
        return success("Data", offered);
    }
}
