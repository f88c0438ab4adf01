// Stand-in for the API servers' reschedule endpoint the reschedule calendar calls (Ticket/v1/IsCancellable, its body
// naming the ticket and the account): the booked journey as CancellationReschedulableData, with the days it can be moved
// to (RescheduleFrom..RescheduleTo: from today to 30 days after the journey) and the amount paid that the new ticket
// is credited with (RescheduleFareBreakUp). A departed or cancelled ticket: 400. A rescheduling search (origin=1) offers
// each bus with its reschedule charge, 10% of its lowest fare (addCharges); the order for the new seats costs the fare
// beyond what the old ticket paid, plus 10% of the fare (payable).
// Each answer is computed from the request over the stand-in's bookings, routes, buses and cities.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;

import static apiserver.DataSet.array;
import static apiserver.DataSet.string;

final class RescheduleEndpoints extends Endpoints {

    /** The journey-date form the calendar parses (DateUtils.getDateOfJourneyFromRescheduleString). */
    private static final DateTimeFormatter JOURNEY_DAY = DateTimeFormatter.ofPattern("MMMM dd yyyy, EEEE", Locale.ENGLISH);
    /** What rescheduling charges: this share of the fare (a search's buses, a rescheduling order, the cancel policy's date change). */
    static final int RESCHEDULE_CHARGE_PERCENT = 10;

    RescheduleEndpoints(DataSet data) {
        super(data);
    }

    StandInApiServer.Reply reschedulable(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject body = request.bodyObject();
        String tin = field(body, "TicketNo");
        String account = field(body, "EmailId") != null ? field(body, "EmailId") : field(body, "mobileno");
        JsonObject booking = null;
        for (JsonObject each : data.bookings) {
            if (string(each, "tin").equalsIgnoreCase(String.valueOf(tin))
                    && (string(each, "email").equalsIgnoreCase(String.valueOf(account)) || string(each, "mobile").equals(account))) {
                booking = each;
            }
        }
        if (booking == null) {
            throw new StandInApiServer.ApiException(404, "No ticket " + tin);
        }
        JsonObject route = data.route(booking.get("routeId").getAsLong());
        JsonObject bus = data.bus(string(route, "bus"));
        LocalDateTime departure = DataSet.departure(route, DataSet.bookingDay(booking));
        if (departure.isBefore(LocalDateTime.now()) || "CANCELLED".equals(string(booking, "status"))) {
            throw new StandInApiServer.ApiException(400, "Ticket " + tin + " can no longer be rescheduled");
        }
        JsonObject boarding = array(route, "bp").get(0).getAsJsonObject();
        int seats = array(booking, "seats").size();
        double fare = route.getAsJsonObject("fares").entrySet().iterator().next().getValue().getAsDouble() * seats;

        JsonObject paid = new JsonObject();
        paid.addProperty("currencyType", currency(route));
        paid.addProperty("amount", fare);
        JsonObject breakUp = new JsonObject();
        breakUp.addProperty("Type", "RescheduleAmount");
        breakUp.addProperty("DisplayName", "Amount paid");
        breakUp.add("Value", paid);
        JsonArray breakUps = new JsonArray();
        breakUps.add(breakUp);
        JsonArray passengers = new JsonArray();
        JsonArray infos = new JsonArray();
        for (JsonElement each : array(booking, "seats")) {
            JsonObject seat = each.getAsJsonObject();
            JsonObject passenger = new JsonObject();
            passenger.addProperty("Name", "Passenger " + (passengers.size() + 1));
            passenger.addProperty("Gender", string(seat, "gender"));
            passenger.addProperty("SeatNumber", string(seat, "name"));
            JsonObject mPax = new JsonObject();
            mPax.add("MPaxList", passenger);
            mPax.addProperty("isPrimary", passengers.size() == 0);
            passengers.add(mPax);
            JsonObject info = new JsonObject();
            info.addProperty("passengerName", string(passenger, "Name"));
            info.addProperty("sex", string(seat, "gender"));
            info.addProperty("seat", string(seat, "name"));
            infos.add(info);
        }

        JsonObject answer = new JsonObject();
        answer.addProperty("fromCityName", string(data.city(route.get("from").getAsLong()), "name"));
        answer.addProperty("toCityName", string(data.city(route.get("to").getAsLong()), "name"));
        answer.addProperty("SourceId", string(route, "from"));
        answer.addProperty("DestinationId", string(route, "to"));
        answer.addProperty("dateOfJourney", departure.format(JOURNEY_DAY));
        answer.addProperty("travelsName", string(bus, "operator"));
        answer.addProperty("OperatorId", string(bus, "operatorId"));
        answer.addProperty("busType", string(bus, "type"));
        answer.addProperty("boardingPoint", string(boarding, "name"));
        answer.addProperty("boardingTime", departure.plusMinutes(boarding.get("offset").getAsLong()).toLocalTime().toString());
        answer.addProperty("totalAmountPaid", String.valueOf(fare));
        answer.addProperty("ticketFare", fare);
        answer.addProperty("routeId", string(route, "routeId"));
        answer.addProperty("IsReschedulable", true);
        answer.addProperty("isTicketCancellable", true);
        answer.addProperty("isTicketXOperator", false);
        answer.addProperty("insuranceCharges", "");
        answer.addProperty("RescheduleFrom", LocalDate.now().toString());
        answer.addProperty("RescheduleTo", departure.toLocalDate().plusDays(30).toString());
        answer.add("RescheduleFareBreakUp", breakUps);
        answer.add("MPaxData", passengers);
        answer.add("lstPassengerInfo", infos);
        return StandInApiServer.Reply.json(answer);
    }

    /** A rescheduling search's buses (RoutesResponse inventories) with their reschedule charges. */
    static void addCharges(StandInApiServer.ApiRequest request, JsonArray inventories) {
        if ("1".equals(request.query("origin"))) {
            for (JsonElement each : inventories) {
                JsonObject inventory = each.getAsJsonObject();
                inventory.addProperty("rescheduleCharge", String.valueOf(rescheduleCharge(inventory.getAsJsonArray("frLst").get(0).getAsDouble())));
            }
        }
    }

    /**
     * What an order rescheduling a ticket (a BUS item's itemInfo naming it in oldTIN) costs for its new seats' [fare]: the
     * fare beyond what the old ticket paid, plus the reschedule charge (10% of the fare). Other orders: the fare.
     */
    static double payable(DataSet data, JsonObject order, double fare) {
        for (JsonElement item : order.getAsJsonArray("items")) {
            JsonElement info = item.getAsJsonObject().get("itemInfo");
            JsonElement tin = info != null && info.isJsonObject() ? info.getAsJsonObject().get("oldTIN") : null;
            String oldTin = tin != null && tin.isJsonPrimitive() ? tin.getAsString() : "";
            for (JsonObject booking : data.bookings) {
                if (!oldTin.isEmpty() && string(booking, "tin").equals(oldTin)) {
                    JsonObject route = data.route(booking.get("routeId").getAsLong());
                    double paid = route.getAsJsonObject("fares").entrySet().iterator().next().getValue().getAsDouble() * array(booking, "seats").size();
                    return Math.max(fare - paid, 0) + rescheduleCharge(fare);
                }
            }
        }
        return fare;
    }

    /** The reschedule charge on a fare (rounded to a hundredth). */
    static double rescheduleCharge(double fare) {
        return Math.round(fare * RESCHEDULE_CHARGE_PERCENT) / 100.0;
    }

    /** A body field by its name in any letter case (the app's request object names fields in mixed case). */
    private static String field(JsonObject body, String name) {
        for (Map.Entry<String, JsonElement> entry : body.entrySet()) {
            if (entry.getKey().equalsIgnoreCase(name) && entry.getValue().isJsonPrimitive()) {
                return entry.getValue().getAsString();
            }
        }
        return null;
    }
}
