// Stand-in for the offers API behind the cApiUrl base that the app's offers list calls (OfferAPI/v2/GetAllActiveOffersWithTiles):
// the request's country's offers that are running today, read from /apiserver/data/offers.json. Validity days are given
// relative to the server's today, so the data never goes stale.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

import static apiserver.DataSet.string;

final class OfferEndpoints extends Endpoints {

    /** The offer detail's button actions, in the order of OffersDetailFragment.Actions (the app reads their index). */
    private static final List<String> ACTIONS = List.of("COPY_CODE", "BOOK_ONLY", "COPY_CODE_AND_BOOK", "WALLET",
            "HOTELS_COPY_CODE_AND_BOOK", "HOTELS_BOOK_ONLY", "REFER_AND_EARN", "RAILS_COPY_AND_BOOK", "RYDE_BOOK");

    private List<JsonObject> offers;

    OfferEndpoints(DataSet data) {
        super(data);
    }

    /**
     * A list of Offer: the request's country's offers valid today, for every business unit when AllBusinessUnit=true,
     * else for BUS only.
     */
    StandInApiServer.Reply activeOffers(StandInApiServer.ApiRequest request, Matcher matcher) {
        String iso = countryIso(request);
        boolean allUnits = "true".equalsIgnoreCase(request.query("AllBusinessUnit"));
        LocalDate today = LocalDate.now();
        JsonArray response = new JsonArray();
        for (JsonObject offer : offers()) {
            LocalDate start = today.plusDays(offer.get("startOffset").getAsLong());
            LocalDate end = today.plusDays(offer.get("endOffset").getAsLong());
            boolean running = !today.isBefore(start) && !today.isAfter(end);
            if (string(offer, "country").equals(iso) && running
                    && (allUnits || string(offer, "businessUnit").equals("BUS"))) {
                response.add(offer(offer, start, end));
            }
        }
        return StandInApiServer.Reply.json(response);
    }

    /**
     * The promos page (personalization/v1/reddealpromos): a PromoModel whose one card is the other promos (card id 1),
     * the request's country's offers of every business unit that run today, as OfferData reads them.
     */
    StandInApiServer.Reply redDealPromos(StandInApiServer.ApiRequest request, Matcher matcher) {
        String iso = countryIso(request);
        LocalDate today = LocalDate.now();
        JsonArray promos = new JsonArray();
        for (JsonObject offer : offers()) {
            LocalDate start = today.plusDays(offer.get("startOffset").getAsLong());
            LocalDate end = today.plusDays(offer.get("endOffset").getAsLong());
            if (string(offer, "country").equals(iso) && !today.isBefore(start) && !today.isAfter(end)) {
                JsonObject promo = new JsonObject();
                promo.addProperty("Id", offer.get("id").getAsInt());
                promo.addProperty("BusinessUnit", string(offer, "businessUnit"));
                promo.addProperty("OfferCode", string(offer, "code"));
                promo.addProperty("Title", string(offer, "title"));
                promo.addProperty("ValidityStartDateLocal", start + "T00:00:00");
                promo.addProperty("ValidityEndDateLocal", end + "T23:59:00");
                promo.addProperty("IsDisplayOnlyOffer", offer.get("displayOnly").getAsBoolean() ? "1" : "0");
                promos.add(promo);
            }
        }
        JsonObject card = new JsonObject();
        card.addProperty("id", 1);
        card.addProperty("header", "Other promos");
        card.addProperty("subHeader", "");
        card.addProperty("score", 1);
        card.add("data", promos);
        JsonArray details = new JsonArray();
        details.add(card);
        JsonObject response = new JsonObject();
        response.addProperty("success", true);
        response.add("details", details);
        response.addProperty("promoCount", promos.size());
        return StandInApiServer.Reply.json(response);
    }

    /** An offer as Offer reads it (validity dates in the yyyy-MM-dd form DateUtils.getInDD_MMMformat parses). */
    private static JsonObject offer(JsonObject offer, LocalDate start, LocalDate end) {
        JsonObject result = new JsonObject();
        result.addProperty("IdOffer", offer.get("id").getAsInt());
        result.addProperty("OfferCode", string(offer, "code"));
        result.addProperty("Title", string(offer, "title"));
        result.addProperty("TileDescription", string(offer, "tile"));
        result.addProperty("DetailsBody", string(offer, "details"));
        result.addProperty("ButtonTitles", string(offer, "button"));
        result.addProperty("ButtonActions", String.valueOf(ACTIONS.indexOf(string(offer, "action"))));
        result.addProperty("IsDisplayOnlyOffer", offer.get("displayOnly").getAsBoolean() ? "1" : "0");
        result.addProperty("IsPersonalizedOffer", "0");
        result.addProperty("ValidityStartDateLocal", start.toString());
        result.addProperty("ValidityEndDateLocal", end.toString());
        result.addProperty("BusinessUnit", string(offer, "businessUnit"));
        return result;
    }

    private synchronized List<JsonObject> offers() {
        if (offers == null) {
            offers = DataSet.readData("offers");
        }
        return offers;
    }
}
