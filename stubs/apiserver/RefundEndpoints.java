// Stand-in for the API servers' refund endpoints: the refund status of a cancelled ticket (Ticket/v2/RefundStatus), and
// the bank accounts a user gives for NEFT refunds (Ticket/v1/GetNeftInfoForUser: the form and the saved accounts;
// Ticket/v1/SubmitNeftDetailsForUser: saves one, checked by the form's own rules). A ticket's refund is what its
// cancelled seats refund by the cancellation policy, as CancellationEndpoints.cancel marked them on the server's bookings
// (each with its fare, refund and time of cancellation); it is credited to the original payment source CREDIT_DAYS
// after that. Saved accounts are kept per account (AuthToken) as long as the server runs.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;

import static apiserver.DataSet.string;

final class RefundEndpoints extends Endpoints {

    private static final int CREDIT_DAYS = 5;
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** The form the refund stages' dates are read in. */
    private static final DateTimeFormatter STAGE_TIME = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss");

    /** The NEFT form's fields: name, label, rule (a regular expression the whole value matches), message when it does not. */
    private static final String[][] NEFT_FIELDS = {
            {"ACCOUNT_HOLDER_NAME", "Account holder name", "^[A-Za-z .]{2,50}$", "Enter the name as the bank has it"},
            {"ACCOUNT_NUMBER", "Account number", "^[0-9]{9,18}$", "Enter a valid account number (9 to 18 digits)"},
            {"CONFIRM_ACCOUNT_NUMBER", "Confirm account number", "^[0-9]{9,18}$", "The account numbers do not match"},
            {"IFSC_CODE", "IFSC code", "^[A-Z]{4}0[A-Z0-9]{6}$", "Enter a valid IFSC code (e.g. HDFC0001234)"}};
    /** Banks by the first four letters of an IFSC code. */
    private static final Map<String, String> BANKS = Map.of("HDFC", "HDFC Bank", "SBIN", "State Bank of India",
            "ICIC", "ICICI Bank", "UTIB", "Axis Bank", "KKBK", "Kotak Mahindra Bank", "CNRB", "Canara Bank");

    private final Map<String, JsonArray> savedAccounts = new ConcurrentHashMap<>();

    RefundEndpoints(DataSet data) {
        super(data);
    }

    /** ShowNeftFormResponse: the NEFT form (its fields and their rules) and the accounts the caller saved. */
    StandInApiServer.Reply neftForm(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonArray fields = new JsonArray();
        for (String[] each : NEFT_FIELDS) {
            JsonObject field = new JsonObject();
            field.addProperty("fieldName", each[0]);
            field.addProperty("displayName", each[1]);
            field.addProperty("fieldType", "text");
            field.addProperty("regex", each[2]);
            field.addProperty("errormsg", each[3]);
            fields.add(field);
        }
        JsonObject form = new JsonObject();
        form.addProperty("formText", "Refunds to bank accounts are credited by NEFT");
        form.add("fieldDetails", fields);
        JsonObject accounts = new JsonObject();
        accounts.addProperty("text", "Saved accounts");
        accounts.add("accountList", savedAccounts.getOrDefault(account(request), new JsonArray()).deepCopy());
        accounts.addProperty("tat", CREDIT_DAYS + " working days");
        JsonObject response = new JsonObject();
        response.add("formDetails", form);
        response.add("accountDetails", accounts);
        return StandInApiServer.Reply.json(response);
    }

    /**
     * SaveNEFTResponse: saves the account the body's NeftDetails give for the caller (Status SUCCESS), or says which
     * value breaks the form's rules (Status FAILED and its message); 401 without a signed-in caller.
     */
    synchronized StandInApiServer.Reply submitNeft(StandInApiServer.ApiRequest request, Matcher matcher) {
        String account = account(request);
        JsonObject details = request.bodyObject().getAsJsonObject("NeftDetails");
        JsonObject response = new JsonObject();
        for (String[] each : NEFT_FIELDS) {
            String value = details == null || !details.has(each[0]) ? "" : string(details, each[0]).trim();
            if (!each[0].startsWith("CONFIRM_") && !value.matches(each[2])) {
                response.addProperty("Status", "FAILED");
                response.addProperty("ErrorMsg", each[3]);
                return StandInApiServer.Reply.json(response);
            }
        }
        String ifsc = string(details, "IFSC_CODE").trim();
        JsonObject saved = new JsonObject();
        saved.addProperty("ACCOUNT_HOLDER_NAME", string(details, "ACCOUNT_HOLDER_NAME").trim());
        String number = string(details, "ACCOUNT_NUMBER").trim();
        saved.addProperty("ACCOUNT_NUMBER", "XXXX" + number.substring(number.length() - 4));
        saved.addProperty("BANK_CODE", ifsc);
        saved.addProperty("TYPE", "NEFT");
        saved.addProperty("BANK_NAME", BANKS.getOrDefault(ifsc.substring(0, 4), ifsc.substring(0, 4).toUpperCase(Locale.ROOT) + " Bank"));
        savedAccounts.computeIfAbsent(account, key -> new JsonArray()).add(saved);
        response.addProperty("Status", "SUCCESS");
        response.add("ErrorMsg", null);
        response.addProperty("DisbursalRequestID", "NEFT-" + Math.abs((account + number + ifsc).hashCode()));
        return StandInApiServer.Reply.json(response);
    }

    /** The signed-in caller (its AuthToken); 401 without one. */
    private static String account(StandInApiServer.ApiRequest request) {
        return signedIn(request, "Sign in to keep refund accounts");
    }

    /**
     * RefundStatusResponse of the booking whose item (uuid) or order (orderUuid) the body names, booked with its e-mail:
     * the stages of its refund (cancelled, refund initiated, credited: done once CREDIT_DAYS have passed) and the amount
     * its cancelled seats refund; 404 for no such booking, 400 when none of its seats is cancelled.
     */
    StandInApiServer.Reply refundStatus(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject body = request.bodyObject();
        JsonObject booking = null;
        for (JsonObject each : data.bookings) {
            String tin = string(each, "tin");
            if ((uuid("item/", tin).equals(string(body, "uuid")) || uuid("order/", tin).equals(string(body, "orderUuid")))
                    && string(each, "email").equalsIgnoreCase(string(body, "email"))) {
                booking = each;
            }
        }
        if (booking == null) {
            throw new StandInApiServer.ApiException(404, "No ticket of item " + string(body, "uuid") + " booked with " + string(body, "email"));
        }
        List<JsonObject> seats = cancelledSeats(booking);
        if (seats.isEmpty()) {
            throw new StandInApiServer.ApiException(400, "Ticket " + string(booking, "tin") + " is not cancelled");
        }
        JsonObject route = data.route(booking.get("routeId").getAsLong());
        String currency = currency(route);
        double fare = 0;
        double refund = 0;
        List<String> names = new ArrayList<>();
        for (JsonObject seat : seats) {
            fare += seat.get("fare").getAsDouble();
            refund += seat.get("refund").getAsDouble();
            names.add(string(seat, "name"));
        }
        LocalDateTime cancelled = cancelledAt(seats);
        LocalDateTime credit = cancelled.plusDays(CREDIT_DAYS);
        boolean credited = !LocalDateTime.now().isBefore(credit);

        JsonArray states = new JsonArray();
        states.add(state("Ticket cancelled", cancelled, true, "Seats " + String.join(", ", names) + " of ticket " + string(booking, "tin")));
        states.add(state("Refund initiated", cancelled, true, currency + " " + refund + " to your original payment source"));
        states.add(state("Refund credited", credit, credited, credited ? "Credited to your original payment source"
                : "Expected by " + credit.format(DateTimeFormatter.ofPattern("dd MMM yyyy"))));

        JsonObject details = new JsonObject();
        details.addProperty("expectedTAT", CREDIT_DAYS + " working days");
        details.addProperty("refundAmount", String.valueOf(refund));
        details.addProperty("refundMode", 1);
        details.addProperty("refundStatus", credited ? "COMPLETED" : "INITIATED");
        details.addProperty("creditedTime", credited ? credit.format(DATE_TIME) : null);

        JsonObject response = new JsonObject();
        response.add("items", new JsonArray());
        response.addProperty("refundAmount", refund);
        response.add("states", states);
        response.addProperty("totalFare", fare);
        response.addProperty("totalPaid", fare);
        response.addProperty("curr", currency);
        response.add("refundDetails", details);
        response.add("trips", new JsonArray());
        response.addProperty("refundText", "Refund of " + currency + " " + refund + (credited ? " credited" : " initiated"));
        return StandInApiServer.Reply.json(response);
    }

    private static List<JsonObject> cancelledSeats(JsonObject booking) {
        List<JsonObject> seats = new ArrayList<>();
        for (JsonElement seat : booking.getAsJsonArray("seats")) {
            if (seat.getAsJsonObject().has("cancelled") && seat.getAsJsonObject().has("refund")) {
                seats.add(seat.getAsJsonObject());
            }
        }
        return seats;
    }

    /** When the last of the seats was cancelled. */
    private static LocalDateTime cancelledAt(List<JsonObject> seats) {
        LocalDateTime last = null;
        for (JsonObject seat : seats) {
            LocalDateTime at = LocalDateTime.parse(string(seat, "cancelledAt"), DATE_TIME);
            last = last == null || at.isAfter(last) ? at : last;
        }
        return last;
    }

    private static JsonObject state(String message, LocalDateTime date, boolean processed, String subMessage) {
        JsonObject state = new JsonObject();
        state.addProperty("msg", message);
        state.addProperty("date", date.format(STAGE_TIME));
        state.addProperty("processed", processed ? 1 : 0);
        state.addProperty("subMessage", subMessage);
        return state;
    }
}
