// Stand-in for the API servers' ticket cancellation endpoints the app's cancellation screens call: a ticket's details
// (Ticket/v1/Info), the policy and refund for the seats picked (Ticket/v2/IsCancellable) and the cancellation itself
// (Ticket/v1/Cancel); and those the newer ticket screen calls: whether the ticket can be cancelled (Ticket/v1/checkCancel)
// and its item's policy (Bus/v1/GetCancelPolicyForTicket); and the legacy cancellation screen's part of
// Ticket/v1/IsCancellable (withRefund). A ticket is a booking of the data set named by its TIN and the e-mail it was
// booked with. The stand-in's cancellation policy charges a share of each seat's fare by how long before departure the
// ticket is cancelled (see SLOTS); after departure nothing can be cancelled. Cancelled seats are marked on the server's
// bookings (a booking whose seats are all cancelled is CANCELLED), so they last as long as the server.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;

import static apiserver.DataSet.array;
import static apiserver.DataSet.string;

final class CancellationEndpoints extends Endpoints {

    /** The date-time form the cancellation screens parse (yyyy-MM-dd HH:mm:ss). */
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** The policy's slots: from this many hours before departure (to the previous slot's start), this share charged. */
    private static final long[] SLOT_HOURS = {48, 12, 0};
    private static final int[] SLOT_CHARGE_PERCENT = {10, 25, 50};

    CancellationEndpoints(DataSet data) {
        super(data);
    }

    /** CancellationDetailResponse: the ticket's journey and its passengers (seats already cancelled left out). */
    StandInApiServer.Reply info(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject body = request.bodyObject();
        JsonObject booking = ticket(string(body, "tin"), string(body, "email"));
        JsonObject route = data.route(booking.get("routeId").getAsLong());
        LocalDateTime departure = DataSet.departure(route, DataSet.bookingDay(booking));
        JsonArray boardingPoints = array(route, "bp");
        JsonArray droppingPoints = array(route, "dp");
        JsonObject boarding = boardingPoints.get(0).getAsJsonObject();
        JsonObject dropping = droppingPoints.get(droppingPoints.size() - 1).getAsJsonObject();
        List<JsonObject> seats = openSeats(booking);

        JsonArray passengers = new JsonArray();
        for (JsonObject seat : seats) {
            JsonObject passenger = new JsonObject();
            passenger.addProperty("name", seat.has("traveller") ? string(seat, "traveller") : "Passenger " + string(seat, "name"));
            passenger.addProperty("age", seat.has("age") ? seat.get("age").getAsInt() : 0);
            passenger.addProperty("gender", string(seat, "gender").equals("F") ? "FEMALE" : "MALE");
            passenger.addProperty("seat", string(seat, "name"));
            passenger.addProperty("isPartiallyCancellable", seats.size() > 1);
            passengers.add(passenger);
        }
        String tin = string(booking, "tin");
        JsonObject details = new JsonObject();
        details.add("addOns", new JsonArray());
        details.addProperty("bpName", string(boarding, "name"));
        details.addProperty("bpTime", departure.plusMinutes(boarding.get("offset").getAsLong()).format(DATE_TIME));
        details.add("custInfo", passengers);
        details.addProperty("dpName", string(dropping, "name"));
        details.addProperty("dpTime", departure.plusMinutes(dropping.get("offset").getAsLong()).format(DATE_TIME));
        details.addProperty("dst", string(data.city(route.get("to").getAsLong()), "name"));
        details.addProperty("isPartiallyCancellable", seats.size() > 1);
        details.addProperty("orderUuid", uuid("order/", tin));
        details.addProperty("pnr", tin);
        details.addProperty("src", string(data.city(route.get("from").getAsLong()), "name"));
        details.addProperty("status", seats.isEmpty() ? "CANCELLATION_SUCCESSFUL" : "CONFIRMED");
        details.addProperty("travels", string(data.bus(string(route, "bus")), "operator"));
        details.addProperty("type", "BUS");
        details.addProperty("uuid", uuid("item/", tin));
        return StandInApiServer.Reply.json(details);
    }

    /**
     * CancellationBreakUpPolicyResponse for the seats picked (Seatstobecancelled, comma-separated; all open seats when
     * absent): one BUS item with the policy's slots, the current one marked, and the refund of the picked seats' fares.
     */
    StandInApiServer.Reply isCancellable(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject body = request.bodyObject();
        JsonObject booking = ticket(string(body, "tin"), string(body, "email"));
        JsonObject route = data.route(booking.get("routeId").getAsLong());
        List<JsonObject> seats = pickedSeats(booking, string(body, "Seatstobecancelled"));
        LocalDateTime departure = DataSet.departure(route, DataSet.bookingDay(booking));
        int slot = currentSlot(departure);
        String currency = currency(route);

        double fare = fare(route, seats);
        double charge = charge(fare, slot);
        double refund = fare - charge;

        JsonArray policy = new JsonArray();
        for (int i = 0; i < SLOT_HOURS.length; i++) {
            LocalDateTime start = i == 0 ? departure.minusYears(1) : departure.minusHours(SLOT_HOURS[i - 1]);
            LocalDateTime end = departure.minusHours(SLOT_HOURS[i]);
            JsonObject item = new JsonObject();
            item.addProperty("cancellationString", slotText(i));
            item.addProperty("chargeExact", currency + " " + charge(fare, i));
            item.addProperty("chargePerc", SLOT_CHARGE_PERCENT[i] + "%");
            item.addProperty("currentSlot", i == slot);
            item.addProperty("startDateTime", start.format(DATE_TIME));
            item.addProperty("endDateTime", end.format(DATE_TIME));
            item.addProperty("refundableAmount", currency + " " + (fare - charge(fare, i)));
            policy.add(item);
        }
        JsonObject fareBreakUp = new JsonObject();
        fareBreakUp.addProperty("amount", fare);
        fareBreakUp.addProperty("displayName", "Bus fare");
        fareBreakUp.addProperty("refundAmount", refund);
        fareBreakUp.addProperty("nonRefundAmount", charge);
        JsonArray refundBreakUp = new JsonArray();
        refundBreakUp.add(fareBreakUp);

        JsonObject item = new JsonObject();
        item.add("cancelPolicy", policy);
        item.addProperty("isCancellable", true);
        item.addProperty("itemType", "BUS");
        item.add("offerBreakUp", new JsonArray());
        item.addProperty("quantity", seats.size());
        item.addProperty("refundAmount", refund);
        item.add("refundBreakUp", refundBreakUp);
        item.addProperty("subTitle", String.join(", ", seatNames(seats)));
        item.addProperty("title", "Bus ticket");
        item.addProperty("totalFare", fare);
        item.addProperty("totalPaid", fare);
        JsonArray items = new JsonArray();
        items.add(item);

        JsonObject response = new JsonObject();
        response.addProperty("currencyType", currency);
        response.addProperty("isTicketCancellable", true);
        response.add("items", items);
        response.addProperty("refundAmount", refund);
        response.addProperty("totalFare", fare);
        return StandInApiServer.Reply.json(response);
    }

    /**
     * CancelResponse: cancels the picked seats (selectedSeat, comma-separated) and refunds them by the policy. The legacy
     * refund screen (RefundTicketScreen) names the fields TicketNo, EmailId and SelectedSeat.
     */
    synchronized StandInApiServer.Reply cancel(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject body = request.bodyObject();
        JsonObject booking = ticket(string(body, "ticketNo") + string(body, "TicketNo"), string(body, "emailId") + string(body, "EmailId"));
        JsonObject route = data.route(booking.get("routeId").getAsLong());
        List<JsonObject> seats = pickedSeats(booking, string(body, "selectedSeat") + string(body, "SelectedSeat"));
        LocalDateTime departure = DataSet.departure(route, DataSet.bookingDay(booking));
        int slot = currentSlot(departure);

        double fare = 0;
        JsonObject cancelledSeats = new JsonObject();
        for (JsonObject seat : seats) {
            double seatFare = seatFare(route, string(seat, "name"));
            fare += seatFare;
            seat.addProperty("cancelled", true);
            // what the seat refunds and when it was cancelled: the refund status reads them (RefundEndpoints)
            seat.addProperty("fare", seatFare);
            seat.addProperty("refund", seatFare - charge(seatFare, slot));
            seat.addProperty("cancelledAt", LocalDateTime.now().format(DATE_TIME));
            cancelledSeats.addProperty(string(seat, "name"), string(seat, "gender"));
        }
        if (openSeats(booking).isEmpty()) {
            booking.addProperty("status", "CANCELLED");
        }
        double charge = charge(fare, slot);
        String tin = string(booking, "tin");

        JsonObject response = new JsonObject();
        response.addProperty("BusinessUnit", "BUS");
        response.addProperty("CancellationCharges", charge);
        response.add("CancelledAddons", null);
        JsonArray names = new JsonArray();
        seatNames(seats).forEach(names::add);
        response.add("CancelledSeatNames", names);
        response.add("CancelledSeatDetails", cancelledSeats);
        response.addProperty("Country", data.countryOf(route));
        response.addProperty("IsRefundSuccess", true);
        response.addProperty("Message", "Ticket " + tin + ": seats " + String.join(", ", seatNames(seats)) + " cancelled");
        response.addProperty("NeftRefundSupported", false);
        response.add("NewTicket", null);
        response.addProperty("OrderId", uuid("order/", tin));
        response.addProperty("RefundAmount", fare - charge);
        response.addProperty("SalesChannel", "MOBILE_APP");
        response.add("SeatNames", names.deepCopy());
        response.addProperty("SelectedLanguage", "en");
        response.addProperty("Status", true);
        return StandInApiServer.Reply.json(response);
    }

    /**
     * CheckIfTicketIsCancellableResponse for the ticket the body names (tin, email): true while it has open seats and the
     * bus has not left; 400 otherwise (why in DetailedMessage).
     */
    StandInApiServer.Reply checkCancel(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject body = request.bodyObject();
        JsonObject booking = ticket(string(body, "tin"), string(body, "email"));
        pickedSeats(booking, "");
        currentSlot(DataSet.departure(data.route(booking.get("routeId").getAsLong()), DataSet.bookingDay(booking)));
        JsonObject response = new JsonObject();
        response.addProperty("status", true);
        return StandInApiServer.Reply.json(response);
    }

    /**
     * CancellationPolicyForTicketResponse for the ticket item named (itemUuid): the policy's slots over its open seats'
     * fares (what each charges and refunds, until when, the current one marked) and the reschedule charge.
     */
    StandInApiServer.Reply cancelPolicyForTicket(StandInApiServer.ApiRequest request, Matcher matcher) {
        String itemUuid = String.valueOf(request.query("itemUuid"));
        JsonObject booking = data.bookings.stream().filter(b -> uuid("item/", string(b, "tin")).equals(itemUuid)).findFirst()
                .orElseThrow(() -> new StandInApiServer.ApiException(404, "No ticket item " + itemUuid));
        JsonObject route = data.route(booking.get("routeId").getAsLong());
        LocalDateTime departure = DataSet.departure(route, DataSet.bookingDay(booking));
        int slot = currentSlot(departure);
        String currency = currency(route);
        double fare = fare(route, pickedSeats(booking, ""));

        JsonArray policy = new JsonArray();
        for (int i = 0; i < SLOT_HOURS.length; i++) {
            JsonObject item = new JsonObject();
            item.addProperty("duration", slotText(i));
            item.addProperty("charges", String.valueOf(charge(fare, i)));
            item.addProperty("chargeAssociated", currency + " " + charge(fare, i));
            item.addProperty("percentage", SLOT_CHARGE_PERCENT[i] + "%");
            item.addProperty("refundPercentage", (100 - SLOT_CHARGE_PERCENT[i]) + "%");
            item.addProperty("RefundableAmount", currency + " " + (fare - charge(fare, i)));
            item.addProperty("ZCafepercent", false);
            item.addProperty("currentSlot", i == slot);
            item.addProperty("currentSlotExpiry", departure.minusHours(SLOT_HOURS[i]).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));
            policy.add(item);
        }
        JsonObject charges = new JsonObject();   // priced as RescheduleEndpoints prices a rescheduling order
        charges.addProperty("msg", "Change the date of travel");
        charges.addProperty("charges", currency + " " + RescheduleEndpoints.rescheduleCharge(fare));
        charges.addProperty("percentage", RescheduleEndpoints.RESCHEDULE_CHARGE_PERCENT + "%");
        charges.addProperty("tc", "Charged on the fare paid");
        JsonArray rescheduleCharges = new JsonArray();
        rescheduleCharges.add(charges);
        JsonObject reschedule = new JsonObject();
        reschedule.addProperty("tt", "Change the date instead?");
        reschedule.addProperty("dt", "Cancelling now refunds " + currency + " " + (fare - charge(fare, slot)));
        reschedule.addProperty("img", "");
        reschedule.addProperty("free", false);
        reschedule.add("rsPl", rescheduleCharges);
        reschedule.addProperty("datePickerTitle", "Pick a new date for ticket " + string(booking, "tin"));   // the date change screen's

        JsonObject response = new JsonObject();
        response.add("cancelpolicylist", policy);
        response.add("reschedule", reschedule);
        response.addProperty("isStageCarriage", false);
        return StandInApiServer.Reply.json(response);
    }

    /**
     * Ticket/v1/IsCancellable answers both the reschedule calendar (RescheduleEndpoints' [reply]) and the legacy cancellation
     * screen (CancellationData): this adds the latter's part for the ticket's open seats: the policy's slots, the refund,
     * each seat's fare and refund (fullCancellationBreakUp) and where the refund goes (refundModes).
     */
    StandInApiServer.Reply withRefund(StandInApiServer.ApiRequest request, StandInApiServer.Reply reply) {
        String tin = string(request.bodyObject(), "TicketNo");
        JsonObject booking = data.bookings.stream().filter(b -> string(b, "tin").equalsIgnoreCase(tin)).findFirst().orElse(null);
        if (reply.status != 200 || booking == null) {
            return reply;
        }
        JsonObject answer = JsonParser.parseString(new String(reply.body, StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject route = data.route(booking.get("routeId").getAsLong());
        int slot = currentSlot(DataSet.departure(route, DataSet.bookingDay(booking)));
        String currency = currency(route);
        double fare = 0;
        JsonArray seatFares = new JsonArray();
        for (JsonObject seat : pickedSeats(booking, "")) {
            double seatFare = seatFare(route, string(seat, "name"));
            fare += seatFare;
            JsonObject value = new JsonObject();
            value.addProperty("value", seatFare);
            value.addProperty("refundableValue", seatFare - charge(seatFare, slot));
            JsonObject summary = new JsonObject();
            summary.addProperty("Key", "Bus fare");
            summary.add("Value", value);
            JsonArray summaries = new JsonArray();
            summaries.add(summary);
            JsonObject seatFareItem = new JsonObject();
            seatFareItem.addProperty("seatName", string(seat, "name"));
            seatFareItem.addProperty("showFarebreakup", true);
            seatFareItem.add("fareSummary", summaries);
            seatFares.add(seatFareItem);
        }
        double refund = fare - charge(fare, slot);
        JsonArray policy = new JsonArray();
        for (int i = 0; i < SLOT_HOURS.length; i++) {
            JsonObject item = new JsonObject();
            item.addProperty("cancellationString", slotText(i));
            item.addProperty("cancellationCharge", currency + " " + charge(fare, i));
            policy.add(item);
        }
        JsonObject breakUp = new JsonObject();
        breakUp.add("fareWithSeat", seatFares);
        breakUp.addProperty("RefundAmount", refund);
        breakUp.addProperty("TotalFare", fare);
        JsonObject toSource = new JsonObject();
        toSource.addProperty("refundValue", refund);
        toSource.addProperty("refundDetail", "To the payment's source");
        toSource.addProperty("refundObjectType", "OnlinePG");
        JsonArray refundObjects = new JsonArray();
        refundObjects.add(toSource);
        JsonObject mode = new JsonObject();
        mode.addProperty("refundModeType", "BACK_TO_SOURCE");
        mode.addProperty("refundDetails", "Refunded to the payment's source");
        mode.add("refundVos", refundObjects);
        mode.addProperty("totalRefundValue", refund);
        JsonArray modes = new JsonArray();
        modes.add(mode);
        answer.add("cancellationPolicy", policy);
        answer.addProperty("refundableAmount", refund);
        answer.addProperty("currencytype", currency);
        answer.add("fullCancellationBreakUp", breakUp);
        answer.add("refundModes", modes);
        return StandInApiServer.Reply.json(answer);
    }

    /** The booking with that TIN booked with that e-mail; 404 otherwise. */
    private JsonObject ticket(String tin, String email) {
        for (JsonObject booking : data.bookings) {
            if (string(booking, "tin").equalsIgnoreCase(tin) && string(booking, "email").equalsIgnoreCase(email)) {
                return booking;
            }
        }
        throw new StandInApiServer.ApiException(404, "No ticket " + tin + " booked with " + email);
    }

    private static List<JsonObject> openSeats(JsonObject booking) {
        List<JsonObject> seats = new ArrayList<>();
        for (JsonElement seat : booking.getAsJsonArray("seats")) {
            if (!seat.getAsJsonObject().has("cancelled")) {
                seats.add(seat.getAsJsonObject());
            }
        }
        return seats;
    }

    /** The open seats the comma-separated names pick (all open seats when blank); 400 when one is not an open seat. */
    private static List<JsonObject> pickedSeats(JsonObject booking, String names) {
        List<JsonObject> open = openSeats(booking);
        if (names.isBlank()) {
            if (open.isEmpty()) {
                throw new StandInApiServer.ApiException(400, "Ticket " + string(booking, "tin") + " is already cancelled");
            }
            return open;
        }
        List<JsonObject> picked = new ArrayList<>();
        for (String name : Arrays.asList(names.split(","))) {
            JsonObject seat = open.stream().filter(s -> string(s, "name").equals(name.trim())).findFirst()
                    .orElseThrow(() -> new StandInApiServer.ApiException(400,
                            "Seat " + name.trim() + " is not an open seat of ticket " + string(booking, "tin")));
            picked.add(seat);
        }
        return picked;
    }

    private static List<String> seatNames(List<JsonObject> seats) {
        List<String> names = new ArrayList<>();
        seats.forEach(seat -> names.add(string(seat, "name")));
        return names;
    }

    /** What a cancellation in the slot charges of the fare (rounded to a hundredth). */
    private static double charge(double fare, int slot) {
        return Math.round(fare * SLOT_CHARGE_PERCENT[slot]) / 100.0;
    }

    private static String slotText(int slot) {
        return slot == 0 ? "Before " + SLOT_HOURS[slot] + " hrs of departure"
                : "Between " + SLOT_HOURS[slot - 1] + " and " + SLOT_HOURS[slot] + " hrs of departure";
    }

    /** The policy slot a cancellation now falls in; 400 once the bus has left. */
    private static int currentSlot(LocalDateTime departure) {
        long minutesLeft = Duration.between(LocalDateTime.now(), departure).toMinutes();
        if (minutesLeft <= 0) {
            throw new StandInApiServer.ApiException(400, "The bus has left: the ticket can no longer be cancelled");
        }
        for (int i = 0; i < SLOT_HOURS.length; i++) {
            if (minutesLeft > SLOT_HOURS[i] * 60) {
                return i;
            }
        }
        return SLOT_HOURS.length - 1;
    }

    private double fare(JsonObject route, List<JsonObject> seats) {
        double fare = 0;
        for (JsonObject seat : seats) {
            fare += seatFare(route, string(seat, "name"));
        }
        return fare;
    }

    /** The fare of the seat's deck kind on the route (as the seat layout prices it). */
    private double seatFare(JsonObject route, String seatName) {
        JsonObject bus = data.bus(string(route, "bus"));
        for (JsonElement deck : bus.getAsJsonArray("decks")) {
            for (JsonElement row : deck.getAsJsonObject().getAsJsonArray("rows")) {
                if (Arrays.asList(row.getAsString().trim().split("\\s+")).contains(seatName)) {
                    return route.getAsJsonObject("fares").get(string(deck.getAsJsonObject(), "kind")).getAsDouble();
                }
            }
        }
        throw new StandInApiServer.ApiException(400, "No seat " + seatName + " on bus " + string(bus, "id"));
    }
}
