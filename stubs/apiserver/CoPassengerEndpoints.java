// Stand-in for the API servers' co-passenger endpoint: the ticket's card that sends its details to the co-passengers'
// phones (WhatsAppSendTicketDetails and card 60, for a ticket of two or more seats in a country of copassenger.json),
// and User/v1/AddCoPassengerDetails, which takes the phones given for a ticket's seats (each checked by the country's
// rule), keeps them per ticket as long as the server runs and answers whom the details were sent to.
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;

import static apiserver.DataSet.string;

final class CoPassengerEndpoints extends Endpoints {

    private static final List<JsonObject> RULES = DataSet.readData("copassenger");

    /** Phones given per ticket: seat to {name, phCode, mobileNo}. */
    private final Map<String, JsonObject> phones = new ConcurrentHashMap<>();

    CoPassengerEndpoints(DataSet data) {
        super(data);
    }

    /** Adds the co-passenger card to a ticket of the country (iso) with more than one passenger. */
    static void card(JsonObject ticket, String iso) {
        JsonObject rule = rule(iso);
        if (rule == null || ticket.getAsJsonArray("PassengerDetails").size() < 2) {
            return;
        }
        JsonObject details = rule.deepCopy();
        details.remove("iso");
        details.addProperty("ShareTxt", string(rule, "ShareTxt").replace("#TIN#", string(ticket, "TicketNo")));
        details.addProperty("MobileNumber", string(ticket, "MobileNo"));
        details.addProperty("WAEnabledForCoPax", true);
        ticket.add("WhatsAppSendTicketDetails", details);
        JsonObject item = new JsonObject();
        item.addProperty("id", 60);
        item.addProperty("priority", ticket.getAsJsonArray("items").size() + 1);
        item.addProperty("type", "card");
        ticket.getAsJsonArray("items").add(item);
    }

    private static JsonObject rule(String iso) {
        return RULES.stream().filter(rule -> string(rule, "iso").equals(iso)).findFirst().orElse(null);
    }

    /** CoPassengersPhNumberResponseBody: the body's phones kept for its ticket ("tin"); its message names the co-passengers kept for it. */
    StandInApiServer.Reply add(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject body = request.bodyObject();
        String tin = string(body, "tin");
        JsonObject booking = data.bookings.stream().filter(each -> string(each, "tin").equals(tin)).findFirst()
                .orElseThrow(() -> new StandInApiServer.ApiException(404, "No ticket " + tin));
        JsonObject rule = rule(data.countryOf(data.route(booking.get("routeId").getAsLong())));
        JsonObject given = body.has("passengerDetails") ? body.getAsJsonObject("passengerDetails") : new JsonObject();
        if (given.size() == 0) {
            throw new StandInApiServer.ApiException(400, "No co-passenger's phone given");
        }
        for (Map.Entry<String, JsonElement> seat : given.entrySet()) {
            String mobile = string(seat.getValue().getAsJsonObject(), "mobileNo");
            if (rule == null || !mobile.matches(string(rule, "MobileRegex"))) {
                throw new StandInApiServer.ApiException(400, "Not a valid mobile number: " + mobile);
            }
        }
        given.entrySet().forEach(seat -> phones.computeIfAbsent(tin, key -> new JsonObject()).add(seat.getKey(), seat.getValue()));
        StringBuilder sent = new StringBuilder();
        for (Map.Entry<String, JsonElement> seat : phones.get(tin).entrySet()) {   // the co-passengers (not the one who booked)
            JsonObject passenger = seat.getValue().getAsJsonObject();
            if (passenger.has("isPrimary") && passenger.get("isPrimary").getAsBoolean()) {
                continue;
            }
            sent.append(sent.length() == 0 ? "" : ", ").append(string(passenger, "name")).append(" (+")
                    .append(string(passenger, "phCode")).append(' ').append(string(passenger, "mobileNo")).append(')');
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("isSuccess", true);
        reply.addProperty("error", "Ticket " + tin + " details sent to " + sent);
        return StandInApiServer.Reply.json(reply);
    }
}
