// Stand-in for the API servers' ticket-details endpoints the app's trip (bus buddy) screens call: one booked ticket by its
// number (Ticket/v2/Info?tin=..&uuid=..&email=..; the legacy screen's Ticket/v1/{tin}), with the route, operator,
// boarding and dropping points, passengers and the cards the screen shows ("items"). The stand-in has no sign-in server:
// the AuthToken header a signed-in app sends names the account by its mobile number or e-mail, as the data set's bookings
// do; the email parameter names it too.
// Each answer is computed from the request over the stand-in's bookings, routes, buses and cities.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;

import static apiserver.DataSet.array;
import static apiserver.DataSet.string;

final class TicketEndpoints extends Endpoints {

    /** The date-time form the trip screen parses (yyyy-MM-dd'T'HH:mm). */
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    /** The issue date-time form the trip screen parses (dd-MMM-yyyy HH:mm). */
    private static final DateTimeFormatter ISSUE_TIME = DateTimeFormatter.ofPattern("dd-MMM-yyyy HH:mm", Locale.ENGLISH);
    /** The cards of a bus ticket, in order: phone instruction, ticket actions, boarding point, dropping point, wake-up call. */
    private static final int[] CARDS = {1, 2, 5, 6, 11};
    /** The wake-up call before the dropping point each ticket's passenger asked for (1 on, 0 off; ci/updateDropAlarmStatus). */
    private final Map<String, Integer> wakeUpCalls = new ConcurrentHashMap<>();
    private final JsonElement safetyAuditCard = DataSet.readData("safety_audit").get(0).get("card");   // the safety survey's card (data/safety_audit.json)

    TicketEndpoints(DataSet data) {
        super(data);
    }

    /**
     * The ticket (TicketDetailPoko) whose number is "tin". 400 without a tin, 404 for a ticket the data set lacks or
     * that belongs to another account than the AuthToken header or the email parameter names; without either, 401.
     */
    StandInApiServer.Reply ticket(StandInApiServer.ApiRequest request, Matcher matcher) {
        return ticket(request, request.query("tin"));
    }

    /**
     * The same ticket by the number in the path (Ticket/v1/{tin}), as the legacy trip screen asks (JourneyFeatureData), or
     * by its item's uuid, as the date change screen asks.
     */
    StandInApiServer.Reply journey(StandInApiServer.ApiRequest request, Matcher matcher) {
        String id = matcher.group(1);
        return ticket(request, data.bookings.stream().map(b -> string(b, "tin")).filter(tin -> uuid("item/", tin).equals(id)).findFirst().orElse(id));
    }

    /** The ticket as the page the app prints or shares (Ticket/v1/HTML/{tin}): its journey, passengers, seats and fare. */
    StandInApiServer.Reply html(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject ticket = JsonParser.parseString(new String(ticket(request, matcher.group(1)).body, StandardCharsets.UTF_8)).getAsJsonObject();
        StringBuilder rows = new StringBuilder();
        for (JsonElement each : array(ticket, "PassengerDetails")) {
            JsonObject passenger = each.getAsJsonObject();
            rows.append("<tr><td>").append(string(passenger, "Name")).append("</td><td>").append(string(passenger, "Gender"))
                    .append("</td><td>").append(string(passenger, "SeatNumber")).append("</td></tr>");
        }
        String page = "<html><head><title>Ticket " + string(ticket, "TicketNo") + "</title></head><body>"
                + "<h1>" + string(ticket, "Source") + " - " + string(ticket, "Destination") + "</h1>"
                + "<p>Ticket " + string(ticket, "TicketNo") + " (" + string(ticket, "TicketStatus") + "), PNR " + string(ticket, "PnrNo") + "</p>"
                + "<p>" + string(ticket, "TravelsName") + ", " + string(ticket, "BusType") + "</p>"
                + "<p>Boarding at " + string(ticket, "BoardingPoint") + ", " + string(ticket, "JourneyDate") + "</p>"
                + "<table><tr><th>Passenger</th><th>Gender</th><th>Seat</th></tr>" + rows + "</table>"
                + "<p>Total fare " + string(ticket, "currencyType") + " " + string(ticket, "TotalAmountPaid") + "</p></body></html>";
        return StandInApiServer.Reply.text("text/html; charset=utf-8", page);
    }

    /**
     * The ticket as a one-page PDF (Ticket/v1/GetInfo/{country}/MOBILE_APP/{item uuid}/TICKET?oType=pdf), as the trip
     * screen downloads it to share: its number, route, operator, boarding, seats and fare. 404 for an unknown item.
     */
    StandInApiServer.Reply pdf(StandInApiServer.ApiRequest request, Matcher matcher) {
        for (JsonObject booking : data.bookings) {
            if (uuid("item/", string(booking, "tin")).equals(matcher.group(2))) {
                JsonObject ticket = ticket(booking);
                StringBuilder seats = new StringBuilder();
                for (JsonElement each : array(ticket, "PassengerDetails")) {
                    seats.append(seats.length() == 0 ? "" : ", ").append(string(each.getAsJsonObject(), "SeatNumber"));
                }
                String[] lines = {"Ticket " + string(ticket, "TicketNo") + " (" + string(ticket, "TicketStatus") + ")",
                        string(ticket, "Source") + " - " + string(ticket, "Destination"),
                        string(ticket, "TravelsName") + ", " + string(ticket, "BusType"),
                        "Boarding at " + string(ticket, "BoardingPoint") + ", " + string(ticket, "JourneyDate"),
                        "Seats " + seats, "Total fare " + string(ticket, "currencyType") + " " + string(ticket, "TotalAmountPaid")};
                return StandInApiServer.Reply.bytes("application/pdf", pdfPage(lines));
            }
        }
        throw new StandInApiServer.ApiException(404, "No ticket of item " + matcher.group(2));
    }

    /** A one-page PDF showing the lines in Helvetica (the text is ASCII). */
    private static byte[] pdfPage(String[] lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 780 Td 18 TL\n");
        for (String line : lines) {
            text.append('(').append(line.replaceAll("[^\\x20-\\x7E]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)"))
                    .append(") Tj T*\n");
        }
        text.append("ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private StandInApiServer.Reply ticket(StandInApiServer.ApiRequest request, String tin) {
        if (tin == null) {
            throw new StandInApiServer.ApiException(400, "A ticket number is needed");
        }
        String account = request.header("AuthToken") != null ? request.header("AuthToken") : request.query("email");
        if (account == null) {
            throw new StandInApiServer.ApiException(401, "Sign in to see your ticket");
        }
        for (JsonObject booking : data.bookings) {
            if (string(booking, "tin").equalsIgnoreCase(tin)
                    && (string(booking, "mobile").equals(account) || string(booking, "email").equalsIgnoreCase(account))) {
                return StandInApiServer.Reply.json(ticket(booking));
            }
        }
        throw new StandInApiServer.ApiException(404, "No ticket " + tin);
    }

    /** An airport transfer's last valid day (yyyy-MM-dd): its journey's day one way, 30 days on for a round trip. */
    static String transferExpiry(JsonObject booking, LocalDateTime departure) {
        return departure.toLocalDate().plusDays("RETURN".equals(string(booking, "transfer")) ? 30 : 0).toString();
    }

    private JsonObject ticket(JsonObject booking) {
        JsonObject route = data.route(booking.get("routeId").getAsLong());
        JsonObject bus = data.bus(string(route, "bus"));
        JsonObject from = data.city(route.get("from").getAsLong());
        JsonObject to = data.city(route.get("to").getAsLong());
        LocalDateTime departure = DataSet.departure(route, DataSet.bookingDay(booking));
        LocalDateTime arrival = departure.plusMinutes(route.get("minutes").getAsLong());
        JsonArray boardingPoints = array(route, "bp");
        JsonArray droppingPoints = array(route, "dp");
        JsonObject boarding = boardingPoints.get(0).getAsJsonObject();
        JsonObject dropping = droppingPoints.get(droppingPoints.size() - 1).getAsJsonObject();
        LocalDateTime boardingTime = departure.plusMinutes(boarding.get("offset").getAsLong());
        String tin = string(booking, "tin");
        String status = booking.has("status") ? string(booking, "status") : "CONFIRMED";
        JsonArray seats = array(booking, "seats");
        JsonObject fares = route.getAsJsonObject("fares");
        double fare = fares.entrySet().iterator().next().getValue().getAsDouble();

        StringBuilder seatNames = new StringBuilder();
        StringBuilder seatGenders = new StringBuilder();
        JsonArray passengers = new JsonArray();
        for (int i = 0; i < seats.size(); i++) {
            JsonObject seat = seats.get(i).getAsJsonObject();
            seatNames.append(i == 0 ? "" : ",").append(string(seat, "name"));
            seatGenders.append(i == 0 ? "" : ",").append(string(seat, "name")).append(':').append(string(seat, "gender"));
            JsonObject passenger = new JsonObject();
            passenger.addProperty("Name", "Passenger " + (i + 1));
            passenger.addProperty("Title", string(seat, "gender").equals("F") ? "Ms" : "Mr");
            passenger.addProperty("Gender", string(seat, "gender").equals("F") ? "Female" : "Male");
            passenger.addProperty("GenderAcronym", string(seat, "gender"));
            passenger.addProperty("SeatNumber", string(seat, "name"));
            passengers.add(passenger);
        }
        long minutes = route.get("minutes").getAsLong();

        JsonObject ticket = new JsonObject();
        ticket.addProperty("TicketNo", tin);
        ticket.addProperty("PnrNo", tin);
        ticket.addProperty("TicketStatus", status.equals("CANCELLED") ? "Cancelled" : "CONFIRMED");
        ticket.addProperty("uuid", uuid("item/", tin));
        ticket.addProperty("orderUuid", uuid("order/", tin));
        ticket.addProperty("OrderId", uuid("order/", tin));
        ticket.addProperty("TransactionId", uuid("order/", tin));
        ticket.addProperty("serviceId", string(route, "routeId"));
        ticket.addProperty("RouteId", string(route, "routeId"));
        ticket.addProperty("OperatorId", string(bus, "operatorId"));
        ticket.addProperty("TravelsName", string(bus, "operator"));
        ticket.addProperty("BusType", string(bus, "type"));
        ticket.addProperty("Source", string(from, "name"));
        ticket.addProperty("SourceId", string(from, "id"));
        ticket.addProperty("sourceCityName", string(from, "name"));
        ticket.addProperty("Destination", string(to, "name"));
        ticket.addProperty("DestinationId", string(to, "id"));
        ticket.addProperty("destinationCityName", string(to, "name"));
        ticket.addProperty("Country", data.countryOf(route));
        ticket.addProperty("JourneyDate", departure.format(DATE_TIME));
        ticket.addProperty("vDepTime", departure.format(DATE_TIME));
        ticket.addProperty("PrimaryBoardingTime", boardingTime.format(DATE_TIME));
        ticket.addProperty("FirstBoardingTime", boardingTime.format(DATE_TIME));
        ticket.addProperty("FirstBoardingTimeInMin", boardingTime.getHour() * 60 + boardingTime.getMinute());
        ticket.addProperty("ReportingTime", boardingTime.minusMinutes(15).format(DATE_TIME));
        ticket.addProperty("TravelDuration", (minutes / 60) + "." + (minutes % 60));
        ticket.addProperty("DateOfIssue", departure.minusDays(3).format(DATE_TIME));
        ticket.addProperty("DateOfIssueWithTime", departure.minusDays(3).format(ISSUE_TIME));
        ticket.addProperty("BoardingPoint", string(boarding, "name"));
        ticket.addProperty("droppingPoint", string(dropping, "name"));
        ticket.add("BPDetails", point(boarding, boardingTime));
        ticket.add("DPDetails", point(dropping, departure.plusMinutes(dropping.get("offset").getAsLong())));
        ticket.addProperty("ArrLocalTime", arrival.format(DATE_TIME));
        ticket.addProperty("Name", "Passenger 1");
        ticket.addProperty("EmailId", string(booking, "email"));
        // the number with its country's calling code in front, as the trip screens read it (co-passengers' form: "+91", the rest)
        ticket.addProperty("MobileNo", string(data.country(data.countryOf(route)).getAsJsonObject("config").getAsJsonObject("CommonConfig"), "ISDCODE")
                + string(booking, "mobile"));
        // a trip that has ended has no wake-up call to set (-1)
        ticket.addProperty("wakeUpCall", arrival.isBefore(LocalDateTime.now()) ? -1 : wakeUpCalls.getOrDefault(tin, 0));
        ticket.addProperty("BOContact", "");
        ticket.addProperty("NoofSeats", String.valueOf(seats.size()));
        ticket.addProperty("SeatNos", seatNames.toString());
        ticket.addProperty("SeatGenderCSV", seatGenders.toString());
        ticket.add("PassengerDetails", passengers);
        if (booking.has("transfer")) {   // an airport transfer: one way or a round trip, and its last valid day
            ticket.addProperty("IsMetroRoundTrip", String.valueOf("RETURN".equals(string(booking, "transfer"))));
            ticket.addProperty("metroExpiryDate", transferExpiry(booking, departure));
        }
        ticket.addProperty("TotalAmountPaid", fare * seats.size());
        ticket.addProperty("AmountReceived", fare * seats.size());
        JsonObject ticketFare = new JsonObject();
        ticketFare.addProperty("amount", fare * seats.size());
        ticketFare.addProperty("currencyType", currency(route));
        ticket.add("TicketFare", ticketFare);
        ticket.addProperty("InventoryType", "BUS");
        ticket.addProperty("SalesChannel", "APP");
        ticket.addProperty("CancellationPolicy", "");
        ticket.addProperty("isReschedulable", !status.equals("CANCELLED"));
        ticket.addProperty("isCancellablePostJourney", false);
        ticket.addProperty("IsMTicket", true);
        ticket.addProperty("IsGPSEnabled", false);
        ticket.addProperty("IsQRCodeAvailable", false);
        ticket.addProperty("isBoardingPass", false);
        JsonArray items = new JsonArray();
        if (status.equals("CANCELLED")) {
            // a cancelled ticket's card above the others: its cancellation and refund (the screen asks Ticket/v2/RefundStatus)
            JsonObject cancelled = new JsonObject();
            cancelled.addProperty("id", 17);
            cancelled.addProperty("priority", 0);
            cancelled.addProperty("type", "card");
            items.add(cancelled);
        }
        for (int i = 0; i < CARDS.length; i++) {
            JsonObject item = new JsonObject();
            item.addProperty("id", CARDS[i]);
            item.addProperty("priority", i + 1);
            item.addProperty("type", "card");
            items.add(item);
        }
        if (!status.equals("CANCELLED") && arrival.isBefore(LocalDateTime.now())) {
            // a trip that has ended: the safety survey's card on top (its questions: CustomerFeedback/v2/CovidLandingPage)
            ticket.add("safetyAudit", safetyAuditCard);
            JsonObject audit = new JsonObject();
            audit.addProperty("id", 27);
            audit.addProperty("priority", 0);
            audit.addProperty("type", "card");
            items.add(audit);
        }
        ticket.add("items", items);
        CoPassengerEndpoints.card(ticket, data.countryOf(route));
        return ticket;
    }

    /**
     * Sets the wake-up call of the body's ticket ({"status": 1 or 0, "tin"}) and answers it as WakeUpCallResponsePoko, the
     * passenger's number the call goes to in its details. 404 for an unknown ticket.
     */
    StandInApiServer.Reply wakeUpCall(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject body = request.bodyObject();
        String tin = string(body, "tin");
        for (JsonObject booking : data.bookings) {
            if (string(booking, "tin").equals(tin)) {
                int status = body.get("status").getAsInt();
                wakeUpCalls.put(tin, status);
                JsonObject msg = new JsonObject();
                msg.addProperty("details", (status == 1 ? "Wake-up call before the dropping point to " : "No wake-up call to ") + string(booking, "mobile"));
                msg.addProperty("alm_en", status);
                msg.addProperty("serv_st", tin);
                JsonObject reply = new JsonObject();
                reply.addProperty("status", true);
                reply.add("msg", msg);
                return StandInApiServer.Reply.json(reply);
            }
        }
        throw new StandInApiServer.ApiException(404, "No ticket " + tin);
    }

    /** A boarding or dropping point as BPDetailsPoko reads it. */
    private static JsonObject point(JsonObject point, LocalDateTime time) {
        JsonObject json = new JsonObject();
        json.addProperty("Id", point.get("id").getAsInt());
        json.addProperty("Location", string(point, "name"));
        json.addProperty("Address", string(point, "address"));
        json.addProperty("Landmark", string(point, "landmark"));
        json.addProperty("ContactNo", "");
        json.addProperty("LatLang", string(point, "lat") + "," + string(point, "lng"));
        json.addProperty("time", time.format(DATE_TIME));
        json.addProperty("DateTimeValue", time.format(DATE_TIME));
        json.addProperty("timeIn24HrFormat", time.format(DateTimeFormatter.ofPattern("HH:mm")));
        json.addProperty("ReportingTime", time.minusMinutes(15).format(DATE_TIME));
        return json;
    }
}
