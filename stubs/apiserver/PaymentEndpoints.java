// Stand-in for the payment screen's endpoints: the order's fare and offer (Order/v1/Info, cApiUrl), the payment
// instruments served for an order's amount and country and the payment request (RedPay's API: Payment/Instruments,
// Payment/CreatePayment/{orderId}; the older screen's Payment/v2/Instruments, Payment/v1/{orderId} and its fraud check,
// api/FraudCheck), the order's status (Order/v1/GetOrderStatus/{orderId}), its seats' release
// (Order/v1/UnblockSeat/{orderId}), its details and a failed booking's refund (Order/v1/Details/{orderId},
// Order/v1/GftRefund), and the signed-in account's pay-later vouchers (User/v1/MyVoucher). Orders are the ones created
// at this server (DataSet.orders) and the unpaid pay-later orders of /apiserver/data/pay_later_orders.json. Offer
// codes are checked by the rules of /apiserver/data/offers.json, the instruments come from /apiserver/data/payments.json.
// The stand-in gateway never reports success: a payment request gets the address of a payment page on this server, and
// an order stays UNPAID until a test marks it PAID (or its booking failed, GFT, or the payment failed). For a pay-later
// instrument the page sends the browser on to the instrument's end URL, which names the order's voucher. The live
// updates channel (RedPay's pubsub socket, on TrackingEndpoints' port) sends the order's status as it changes.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.List;
import java.util.regex.Matcher;

import static apiserver.DataSet.string;

final class PaymentEndpoints extends Endpoints {

    private List<JsonObject> offers;
    private JsonObject payments;

    PaymentEndpoints(DataSet data) {
        super(data);
        // Unpaid pay-later orders of data/pay_later_orders.json: the trip dayOffset days from today, the voucher of the
        // named instrument (as its payment request gets it), issued issuedMinutesAgo.
        for (JsonObject order : DataSet.readData("pay_later_orders")) {
            JsonObject route = data.route(order.get("routeId").getAsLong());
            order.addProperty("DateOfJourney", LocalDate.now().plusDays(order.get("dayOffset").getAsLong()).toString());
            order.addProperty("srcName", string(data.city(route.get("from").getAsLong()), "name"));
            order.addProperty("dstName", string(data.city(route.get("to").getAsLong()), "name"));
            order.addProperty("status", "UNPAID");
            order.add("lastPaymentRequest", new JsonObject());
            order.getAsJsonObject("lastPaymentRequest").add("IId", order.get("instrument"));
            payLaterEndUrl(order);
            order.addProperty("voucherIssued", java.time.LocalDateTime.now(java.time.ZoneOffset.UTC).minusMinutes(order.get("issuedMinutesAgo")
                    .getAsLong()).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            data.orders.put(string(order, "orderId"), order);
        }
    }

    /** The order the id names, or a 404. */
    private JsonObject order(String orderId) {
        JsonObject order = orderId == null ? null : data.orders.get(orderId);
        if (order == null) {
            throw new StandInApiServer.ApiException(404, "No order " + orderId);
        }
        return order;
    }

    private static double amount(JsonObject order) {
        return order.get("amount").getAsDouble();
    }

    /**
     * OrderInfoResponse for the body's OrderUUId: the order's fare, less the discount of the body's OfferCode when the
     * offer's rules take it, with the offer's result (offerResponse) when a code was sent.
     */
    StandInApiServer.Reply orderInfo(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject body = request.bodyObject();
        JsonObject order = order(string(body, "OrderUUId"));
        String currency = string(order, "currency");
        double fare = amount(order);
        String code = string(body, "OfferCode");
        JsonObject offerResponse = code == null || code.isBlank() ? null : checkOffer(request, order, code.trim());
        double discount = offerResponse != null && "SUCCESS".equals(string(offerResponse.getAsJsonObject("data"), "Response"))
                ? offerResponse.getAsJsonObject("data").get("Value").getAsDouble() : 0;
        String itemUuid = string(order, "orderId") + "-1";
        // an order of add-ons for a booked ticket, an open ticket (a coupon: OpenTicketPurchaseEndpoints), else a trip
        String itemType = order.has("parentOrderId") ? "ADDONS" : order.has("openTicket") ? "COUPON" : "BUS";
        order.addProperty("payable", fare - discount);   // what a payment request for the order must collect

        JsonArray components = new JsonArray();
        components.add(fareComponent(fare, "ADD", "Onward fare", "BASIC_FARE", currency));   // the fare as the app reads it
        if (discount > 0) {
            components.add(fareComponent(-discount, "OFFER_DISCOUNT", "Offer discount (" + code.trim().toUpperCase() + ")", "DISCOUNT", currency));
        }
        JsonObject item = new JsonObject();
        item.addProperty("isSelected", true);
        item.add("itemFB", components);
        item.addProperty("itemOption", 0);
        item.addProperty("journeyType", "ONWARD");
        item.addProperty("itemType", itemType);
        item.addProperty("name", "Bus ticket");
        item.addProperty("uuid", itemUuid);
        item.addProperty("category", itemType);
        JsonArray fareBreakUp = new JsonArray();
        fareBreakUp.add(item);

        JsonObject info = new JsonObject();
        info.addProperty("hasLayover", false);
        info.addProperty("itemType", itemType);
        info.addProperty("journeyType", "ONWARD");
        // the seats are held while the order waits for payment
        info.addProperty("status", "PAID".equals(string(order, "status")) ? "CONFIRMED" : "TENTATIVE_SUCCESSFUL");
        info.addProperty("uuid", itemUuid);
        itinerary(order, info);
        if (order.has("openTicket")) {   // its cities and the last day it can be used
            order.getAsJsonObject("openTicket").entrySet().forEach(field -> info.add(field.getKey(), field.getValue()));
        }
        JsonArray itemInfo = new JsonArray();
        itemInfo.add(info);

        JsonObject split = new JsonObject();
        split.addProperty("totalPayable", fare - discount);
        split.addProperty("totalFare", fare);
        split.addProperty("offerDiscount", discount);
        split.addProperty("totalWalletUsed", 0);
        split.addProperty("totalDiscount", discount);
        split.addProperty("totalBaseFare", fare);
        split.addProperty("currencyType", currency);
        split.addProperty("totalOnward", fare - discount);
        split.add("totalReturn", JsonNull.INSTANCE);
        split.addProperty("streakDiscount", 0);

        JsonObject customer = new JsonObject();
        JsonObject primary = primaryPassenger(order);
        customer.addProperty("name", primary == null ? "" : paxValue(primary, "4"));
        customer.addProperty("email", primary == null ? "" : paxValue(primary, "5"));
        customer.addProperty("mobile", primary == null ? "" : paxValue(primary, "6"));
        customer.add("state", JsonNull.INSTANCE);

        JsonObject response = new JsonObject();
        response.add("fareBreakUp", fareBreakUp);
        response.add("itemInfo", itemInfo);
        response.add("offerResponse", offerResponse);
        response.addProperty("orderUuId", string(order, "orderId"));
        response.add("orderFareSplit", split);
        response.add("custInfo", customer);
        response.addProperty("payExtendTimeSec", 0);
        response.addProperty("uidHash", "");
        return StandInApiServer.Reply.json(response);
    }

    /**
     * The trip the order books (its create request's first item, or the order's own fields), as ItemInfoResponse reads
     * it: operator, bus type, cities, boarding and dropping points with their times ("yyyy-MM-dd HH:mm:ss") and the
     * journey's length, from the route's departure and the points' offsets in routes.json.
     */
    private void itinerary(JsonObject order, JsonObject info) {
        JsonObject trip = trip(order);
        Long routeId = parseId(first(trip, "RouteId", "routeId"));
        JsonObject route = routeId == null ? null : data.route(routeId);
        LocalDate day = routeId == null ? null : parseDay(first(trip, "DateOfJourney", "doj"));   // an add-on order has no trip
        if (route == null || day == null) {
            return;
        }
        JsonObject bus = data.bus(string(route, "bus"));
        info.addProperty("travelsName", string(bus, "operator"));
        info.addProperty("busType", string(bus, "type"));
        info.addProperty("srcName", first(trip, "srcLocationName", "srcName"));
        info.addProperty("dstName", first(trip, "dstLocationName", "dstName"));
        info.addProperty("doj", day + " " + string(route, "departs") + ":00");
        java.time.LocalDateTime departs = day.atTime(java.time.LocalTime.parse(string(route, "departs")));
        java.time.format.DateTimeFormatter format = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        JsonObject bp = point(route, "bp", first(trip, "BoardingPointId", "bpId"));
        JsonObject dp = point(route, "dp", first(trip, "DroppingPointId", "dpId"));
        if (bp != null) {
            info.addProperty("bpName", string(bp, "name"));
            info.addProperty("bpAddress", string(bp, "address"));
            info.addProperty("bpTime", departs.plusMinutes(bp.get("offset").getAsLong()).format(format));
        }
        if (dp != null) {
            info.addProperty("dpName", string(dp, "name"));
            info.addProperty("dpAddress", string(dp, "address"));
            info.addProperty("dpTime", departs.plusMinutes(dp.get("offset").getAsLong()).format(format));
        }
        info.addProperty("duration", route.get("minutes").getAsInt());
    }

    /** The trip of the order's create request (its first item), else the order's own fields. */
    private static JsonObject trip(JsonObject order) {
        JsonObject request = order.has("request") && order.get("request").isJsonObject() ? order.getAsJsonObject("request") : null;
        if (request != null && request.has("items") && request.getAsJsonArray("items").size() > 0) {
            JsonObject itemInfo = request.getAsJsonArray("items").get(0).getAsJsonObject().getAsJsonObject("itemInfo");
            if (itemInfo != null && itemInfo.has("Trip")) {
                return itemInfo.getAsJsonObject("Trip");
            }
        }
        return order;
    }

    private static String first(JsonObject object, String... names) {
        for (String name : names) {
            String value = string(object, name);
            if (!value.isEmpty()) {
                return value;
            }
        }
        return null;
    }

    /** The route's boarding ("bp") or dropping ("dp") point of that id, else its first. */
    private static JsonObject point(JsonObject route, String kind, String id) {
        JsonArray points = DataSet.array(route, kind);
        for (JsonElement each : points) {
            if (string(each.getAsJsonObject(), "id").equals(id)) {
                return each.getAsJsonObject();
            }
        }
        return points.size() > 0 ? points.get(0).getAsJsonObject() : null;
    }

    private static JsonObject fareComponent(double amount, String componentType, String name, String type, String currency) {
        JsonObject component = new JsonObject();
        component.addProperty("amount", amount);
        component.addProperty("componentType", componentType);
        component.addProperty("currency", currency);
        component.addProperty("displayName", name);
        component.addProperty("type", type);
        return component;
    }

    private static JsonObject primaryPassenger(JsonObject order) {
        if (!order.has("passengers") || !order.get("passengers").isJsonArray()) {
            return null;
        }
        JsonObject first = null;
        for (JsonElement element : order.getAsJsonArray("passengers")) {
            if (!element.isJsonObject()) {
                continue;
            }
            JsonObject passenger = element.getAsJsonObject();
            if (first == null) {
                first = passenger;
            }
            if (passenger.has("isPrimaryPassenger") && passenger.get("isPrimaryPassenger").getAsBoolean()) {
                return passenger;
            }
        }
        return first;
    }

    /** A passenger's value for a pax field id ("4" name, "5" email, "6" mobile), under paxList or at the top. */
    private static String paxValue(JsonObject passenger, String field) {
        String key = passenger.has("PaxList") ? "PaxList" : "paxList";   // as the create request sends it
        JsonObject pax = passenger.has(key) && passenger.get(key).isJsonObject() ? passenger.getAsJsonObject(key) : passenger;
        String value = string(pax, field);
        return value == null ? "" : value;
    }

    /**
     * OfferResponse for a typed code: SUCCESS with the discount the offer's rules give on this order's fare (percent of
     * the fare up to maxDiscount, from minFare, weekend journeys only where the offer says so), else FAILURE with the
     * reason.
     */
    private JsonObject checkOffer(StandInApiServer.ApiRequest request, JsonObject order, String code) {
        String iso = countryIso(request);
        double fare = amount(order);
        JsonObject offer = null;
        for (JsonObject each : offers()) {
            if (string(each, "code").equalsIgnoreCase(code) && string(each, "country").equals(iso)
                    && string(each, "businessUnit").equals("BUS")) {
                offer = each;
            }
        }
        String failure = null;
        double discount = 0;
        if (offer == null) {
            failure = "The offer code " + code.toUpperCase() + " is not valid.";
        } else if (offer.get("startOffset").getAsLong() > 0 || offer.get("endOffset").getAsLong() < 0) {
            failure = "The offer code " + code.toUpperCase() + " has expired.";
        } else if (!offer.has("percent")) {
            failure = "The offer code " + code.toUpperCase() + " can't be used at payment.";
        } else if (offer.has("minFare") && fare < offer.get("minFare").getAsDouble()) {
            failure = "The offer code " + code.toUpperCase() + " needs a fare of at least " + offer.get("minFare").getAsLong() + ".";
        } else if (offer.has("weekendOnly") && offer.get("weekendOnly").getAsBoolean() && !weekend(first(trip(order), "DateOfJourney", "doj"))) {
            failure = "The offer code " + code.toUpperCase() + " is valid on weekend journeys only.";
        } else {
            discount = Math.floor(fare * offer.get("percent").getAsDouble() / 100);
            if (offer.has("maxDiscount")) {
                discount = Math.min(discount, offer.get("maxDiscount").getAsDouble());
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("Category", "BUS");
        data.addProperty("Code", code.toUpperCase());
        data.add("CreditDateTime", JsonNull.INSTANCE);
        data.addProperty("Description", offer == null ? "" : string(offer, "title"));
        data.addProperty("Message", failure != null ? failure
                : "Offer applied: you save " + (long) discount + " on this booking.");
        data.addProperty("OExpiryDays", 0);
        data.addProperty("OType", "INSTANT");
        data.addProperty("PgTypeId", "");
        data.addProperty("Response", failure == null ? "SUCCESS" : "FAILURE");
        data.addProperty("StatusCode", failure == null ? 200 : 400);
        data.addProperty("Value", discount);
        JsonObject response = new JsonObject();
        response.addProperty("BusinessUnit", "BUS");
        response.addProperty("codetype", "OFFERCODE");
        response.add("data", data);
        response.addProperty("IsCashBackOffer", false);
        response.addProperty("isSavedCardDisabled", false);
        response.addProperty("isWalletDisabled", false);
        response.addProperty("status", failure == null ? "SUCCESS" : "FAILURE");
        response.addProperty("isBinBasedOffer", false);
        return response;
    }

    private static boolean weekend(String doj) {
        LocalDate day = doj == null ? null : parseDay(doj);
        return day != null && (day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY);
    }

    /**
     * PaymentInstrumentsResponse for the body's Trip_Details.amount: the sections of payments.json (those limited to
     * some countries only there), each instrument disabled (with the reason) where the amount is above its maxAmount,
     * offline ones (pay later) marked so; the card number rules as Regex.
     */
    StandInApiServer.Reply instruments(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject body = request.bodyObject();
        JsonObject trip = body.has("Trip_Details") && body.get("Trip_Details").isJsonObject() ? body.getAsJsonObject("Trip_Details") : new JsonObject();
        double amount = trip.has("amount") ? trip.get("amount").getAsDouble() : 0;
        JsonObject served = payments();
        JsonArray sections = new JsonArray();
        for (JsonElement element : served.getAsJsonArray("sections")) {
            JsonObject section = element.getAsJsonObject();
            if (section.has("countries") && !section.get("countries").toString().contains("\"" + countryIso(request) + "\"")) {
                continue;   // a section served in some countries only (pay later)
            }
            int sectionId = section.get("id").getAsInt();
            JsonArray list = new JsonArray();
            for (JsonElement each : section.getAsJsonArray("instruments")) {
                JsonObject instrument = each.getAsJsonObject();
                boolean overLimit = instrument.has("maxAmount") && amount > instrument.get("maxAmount").getAsDouble();
                JsonObject item = new JsonObject();
                item.addProperty("CanDelay", false);
                item.add("card_token", JsonNull.INSTANCE);
                item.addProperty("D_Msg", overLimit ? "Not available above " + instrument.get("maxAmount").getAsLong() : null);
                item.addProperty("Id", instrument.get("id").getAsInt());
                item.addProperty("ImageUrl", "");
                item.addProperty("IsCD_Required", instrument.has("cardDetails") && instrument.get("cardDetails").getAsBoolean());
                item.addProperty("IsDisabled", overLimit);
                item.addProperty("IsFC_Enabled", false);
                item.addProperty("IsOffline", instrument.has("offline") && instrument.get("offline").getAsBoolean());
                item.addProperty("IsPS_Enabled", instrument.has("pubSub"));   // its status also comes on the live updates channel
                item.addProperty("Is_Sdk", false);
                item.addProperty("Name", string(instrument, "name"));
                item.addProperty("PS_Time", instrument.has("pubSub") ? instrument.get("pubSub").getAsInt() : 0);
                item.addProperty("S_Id", sectionId);
                item.addProperty("T_Id", instrument.has("template") ? instrument.get("template").getAsInt() : 0);
                item.addProperty("IsEC_Req", false);
                item.addProperty("IsAsyncPay", false);
                item.addProperty("IsSmartIntent", false);
                item.addProperty("IsShowUpfront", true);
                list.add(item);
            }
            JsonObject out = new JsonObject();
            out.addProperty("C_Id", sectionId);
            out.add("I_List", list);
            out.addProperty("IsI_AtLeft", true);
            out.addProperty("IsS_Disabled", false);
            out.addProperty("IsS_Expandable", list.size() > 1);
            out.addProperty("S_Id", sectionId);
            out.addProperty("S_Name", string(section, "name"));
            out.addProperty("TI_Count", list.size());
            out.addProperty("VI_Count", list.size());
            out.addProperty("FooterId", 0);
            sections.add(out);
        }
        JsonObject response = new JsonObject();
        response.addProperty("IsSC_Enabled", false);
        response.addProperty("IsSC_Checked", false);
        response.addProperty("IsSectionOverride", false);
        response.addProperty("OfflineBlockDuration", 0);
        response.addProperty("FC_Merchant", string(served, "fraudCheckMerchant"));   // the older screen checks each payment
        response.add("Regex", served.getAsJsonObject("cardRegex"));
        response.add("Sections", sections);
        response.addProperty("showTokenizationNudge", false);
        response.addProperty("defaultTokenization", false);
        response.addProperty("showTokenizationConsent", false);
        return StandInApiServer.Reply.json(response);
    }

    /**
     * CreatePaymentResponse for an UNPAID order: the amount to pay (the order's fare less the discount of the offer the
     * order info last applied) and the address of the stand-in gateway's page.
     */
    StandInApiServer.Reply createPayment(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject order = order(matcher.group(1));
        if (!"UNPAID".equals(string(order, "status"))) {
            throw new StandInApiServer.ApiException(409, "The order " + matcher.group(1) + " is " + string(order, "status"));
        }
        order.add("lastPaymentRequest", request.bodyObject());
        order.remove("paymentFailed");   // a new attempt
        JsonObject response = new JsonObject();
        response.addProperty("PIAmt", String.valueOf(order.has("payable") ? order.get("payable").getAsDouble() : amount(order)));
        response.addProperty("PaymentUrl", request.root + "/" + request.key + "/Gateway/Pay?orderId=" + string(order, "orderId") + "&token=" + string(order, "orderId"));
        response.addProperty("PICurr", string(order, "currency"));
        return StandInApiServer.Reply.json(response);
    }

    /**
     * The stand-in gateway's page: it shows the order and amount and never reports a result by itself. A pay-later
     * (offline) request has nothing to collect here: the page sends the browser on to the instrument's end URL.
     */
    StandInApiServer.Reply gatewayPage(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject order = order(request.query("orderId"));
        String payLater = payLaterEndUrl(order);
        if (payLater != null) {
            return StandInApiServer.Reply.redirect(payLater);
        }
        return StandInApiServer.Reply.text("text/html; charset=utf-8", "<html><body><h1>Payment page</h1><p>Order "
                + string(order, "orderId") + ": " + string(order, "currency") + " " + amount(order) + "</p></body></html>");
    }

    /**
     * For an order whose last payment request named a pay-later instrument (one with an end URL: pay at bus, a bank
     * transfer), the instrument's served end URL (payments.json "endUrl") with the order, its voucher (the instrument's
     * prefix and the order's first 8 characters) and the time to pay by (epoch seconds: the departure less the
     * instrument's payBeforeMinutes, where it names one); else null. The order keeps its voucher (a bank transfer also
     * the served account and its time to pay: payWithinMinutes from now, also in the end URL) and stays UNPAID.
     */
    private String payLaterEndUrl(JsonObject order) {
        JsonObject paymentRequest = order.has("lastPaymentRequest") ? order.getAsJsonObject("lastPaymentRequest") : null;
        if (paymentRequest == null || !paymentRequest.has("IId")) {
            return null;
        }
        JsonObject instrument = null;
        for (JsonElement section : payments().getAsJsonArray("sections")) {
            for (JsonElement each : section.getAsJsonObject().getAsJsonArray("instruments")) {
                if (each.getAsJsonObject().get("id").getAsInt() == paymentRequest.get("IId").getAsInt()) {
                    instrument = each.getAsJsonObject();
                }
            }
        }
        if (instrument == null || !instrument.has("endUrl")) {
            return null;
        }
        String orderId = string(order, "orderId");
        String voucher = string(instrument, "voucherPrefix") + orderId.substring(0, 8).toUpperCase();
        JsonObject info = new JsonObject();
        itinerary(order, info);
        long payBy = !instrument.has("payBeforeMinutes") ? 0 : java.time.LocalDateTime.parse(string(info, "doj").replace(' ', 'T'))
                .minusMinutes(instrument.get("payBeforeMinutes").getAsLong()).atZone(java.time.ZoneId.systemDefault()).toEpochSecond();
        order.addProperty("voucher", voucher);
        if (instrument.has("payWithinMinutes")) {   // a voucher to pay within the served minutes from now (UTC)
            order.addProperty("voucherIssued", java.time.LocalDateTime.now(java.time.ZoneOffset.UTC)
                    .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            order.add("payWithinMinutes", instrument.get("payWithinMinutes"));
        }
        if (instrument.has("bank")) {   // a bank transfer: the account to pay into, until the served time from now (UTC)
            JsonObject transfer = instrument.getAsJsonObject("bank").deepCopy();
            transfer.addProperty("validTill", java.time.LocalDateTime.now(java.time.ZoneOffset.UTC).withNano(0)
                    .plusMinutes(instrument.get("payWithinMinutes").getAsLong()).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")));
            order.add("bankTransfer", transfer);
        }
        String endUrl = string(instrument, "endUrl").replace("{order}", orderId).replace("{voucher}", voucher)
                .replace("{payBy}", String.valueOf(payBy)).replace("{instrument}", instrument.get("id").getAsString())
                .replace("{payWithin}", instrument.has("payWithinMinutes") ? instrument.get("payWithinMinutes").getAsString() : "");
        order.addProperty("voucherUrl", endUrl);   // the voucher as the account's vouchers list names it
        order.addProperty("voucherBank", string(instrument, "name"));
        return endUrl;
    }

    /** The older payment screen's fraud check (FraudCheckResponseModel) of the merchant the instruments name: no fraud. */
    StandInApiServer.Reply fraudCheck(StandInApiServer.ApiRequest request, Matcher matcher) {
        for (JsonElement each : request.bodyObject().getAsJsonArray("FDMerchant")) {
            if (!string(each.getAsJsonObject(), "MerchantName").equals(string(payments(), "fraudCheckMerchant"))) {
                throw new StandInApiServer.ApiException(400, "Unknown merchant " + string(each.getAsJsonObject(), "MerchantName"));
            }
        }
        JsonObject response = new JsonObject();
        response.addProperty("ISFraud", false);
        return StandInApiServer.Reply.json(response);
    }

    /**
     * The order's status as DBTVoucherStatusResponse reads it: CONFIRM with the ticket's TIN and item once PAID, else
     * for a bank transfer ACTIVE until its time to pay (expiryTimeUTC) and EXPIRED after, else INPROGRESS once the app
     * asked to pay, INITIATED before.
     */
    StandInApiServer.Reply orderStatus(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject order = order(matcher.group(1));
        boolean paid = "PAID".equals(string(order, "status"));
        JsonObject response = new JsonObject();
        response.addProperty("orderId", string(order, "orderId"));
        response.addProperty("status", voucherStatus(order));
        response.addProperty("expiryTimeUTC", order.has("bankTransfer") ? string(order.getAsJsonObject("bankTransfer"), "validTill") : "");
        if (paid) {
            response.addProperty("OnwardTIN", string(order, "tin"));
            response.addProperty("onwardItemUuid", string(order.getAsJsonArray("items").get(0).getAsJsonObject(), "uuid"));
        }
        response.addProperty("amount", amount(order));
        return StandInApiServer.Reply.json(response);
    }

    /** The order's status as the voucher screens and list read it (DBTVoucherStatusResponse.VoucherStatus). */
    private static String voucherStatus(JsonObject order) {
        return "PAID".equals(string(order, "status")) ? "CONFIRM" : "GFT".equals(string(order, "status")) ? "GFT"
                : order.has("bankTransfer") ? (transferExpired(order) ? "EXPIRED" : "ACTIVE")
                : order.has("lastPaymentRequest") ? "INPROGRESS" : "INITIATED";
    }

    /**
     * User/v1/MyVoucher/{from}/{upTo} (epoch seconds) as MyVoucherPoko reads it: the signed-in account's pay-later
     * vouchers (orders whose primary passenger's mobile, without the calling code, or e-mail names the account) issued
     * in that window: the voucher, its bank or store, amount, status and time to pay (UTC), the trip, and the end URL
     * that names the order and voucher. Without an AuthToken, 401.
     */
    StandInApiServer.Reply myVouchers(StandInApiServer.ApiRequest request, Matcher matcher) {
        String account = signedIn(request, "Sign in to see your vouchers");
        java.time.format.DateTimeFormatter utc = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
        JsonArray vouchers = new JsonArray();
        for (JsonObject order : data.orders.values()) {
            JsonObject primary = primaryPassenger(order);
            if (!order.has("voucherUrl") || !order.has("routeId") || primary == null
                    || !(accountMobile(order, primary).equals(account) || paxValue(primary, "5").equalsIgnoreCase(account))) {
                continue;
            }
            java.time.LocalDateTime issued = order.has("voucherIssued") ? java.time.LocalDateTime.parse(string(order, "voucherIssued").replace(' ', 'T')) : null;
            long issuedAt = issued == null ? 0 : issued.toEpochSecond(java.time.ZoneOffset.UTC);
            if (issued != null && (issuedAt < Long.parseLong(matcher.group(1)) || issuedAt > Long.parseLong(matcher.group(2)))) {
                continue;
            }
            JsonObject info = new JsonObject();
            itinerary(order, info);
            JsonObject route = data.route(order.get("routeId").getAsLong());
            JsonObject trip = new JsonObject();
            trip.addProperty("journeyType", "ONWARD");
            trip.addProperty("sourceLocation", string(info, "srcName"));
            trip.addProperty("sourceLocationId", route.get("from").getAsString());
            trip.addProperty("destinationLocation", string(info, "dstName"));
            trip.addProperty("destinationLocationId", route.get("to").getAsString());
            trip.addProperty("serviceProviderName", string(info, "travelsName"));
            trip.addProperty("primaryBoardingTime", java.time.LocalDateTime.parse(string(info, "bpTime").replace(' ', 'T'))
                    .atZone(java.time.ZoneId.systemDefault()).withZoneSameInstant(java.time.ZoneOffset.UTC).format(utc));
            JsonObject amount = new JsonObject();
            amount.addProperty("amount", order.has("payable") ? order.get("payable").getAsDouble() : amount(order));
            amount.addProperty("currencyType", string(order, "currency"));
            String url = string(order, "voucherUrl");
            JsonObject voucher = new JsonObject();
            voucher.addProperty("orderUuid", string(order, "orderId"));
            voucher.addProperty("paymentUuid", uuid("payment/", string(order, "orderId")));
            voucher.addProperty("voucherCode", string(order, "voucher"));
            voucher.addProperty("voucherUrl", url);
            voucher.addProperty("isDBT", order.has("bankTransfer"));
            voucher.addProperty("bankName", string(order, "voucherBank"));
            voucher.addProperty("pgName", url.replaceFirst(".*[?&]PaymentMethod=([^&]*).*", "$1"));
            voucher.addProperty("paymentStatus", voucherStatus(order));
            voucher.addProperty("expiryTime", order.has("bankTransfer") ? string(order.getAsJsonObject("bankTransfer"), "validTill")
                    : issued != null ? issued.plusMinutes(order.get("payWithinMinutes").getAsLong()).format(utc)
                    : java.time.LocalDateTime.ofEpochSecond(Long.parseLong(url.replaceFirst(".*[?&]payBefore=(\\d+).*", "$1")), 0,
                            java.time.ZoneOffset.UTC).format(utc));   // (pay at bus: before its departure)
            voucher.add("voucherAmount", amount);
            voucher.add("items", new JsonArray());
            voucher.getAsJsonArray("items").add(trip);
            vouchers.add(voucher);
        }
        JsonObject content = new JsonObject();
        content.add("data", vouchers);
        content.add("errors", new JsonArray());
        content.addProperty("status", "SUCCESS");
        JsonObject response = new JsonObject();
        response.addProperty("APIResponseStatusCode", 200);
        response.add("Content", content);
        return StandInApiServer.Reply.json(response);
    }

    /** The primary passenger's mobile as the account's number: without the calling code (of the trip's country) the form puts in front. */
    private String accountMobile(JsonObject order, JsonObject primary) {
        String mobile = primary == null ? "" : paxValue(primary, "6"), code = string(data.country(data.countryOf(data.route(order.get("routeId").getAsLong())))
                .getAsJsonObject("config").getAsJsonObject("CommonConfig"), "ISDCODE").replace("+", "");
        return !code.isEmpty() && mobile.startsWith(code) && mobile.length() > 10 ? mobile.substring(code.length()) : mobile;
    }

    private static boolean transferExpired(JsonObject order) {
        return java.time.LocalDateTime.now(java.time.ZoneOffset.UTC)
                .isAfter(java.time.LocalDateTime.parse(string(order.getAsJsonObject("bankTransfer"), "validTill")));
    }

    /**
     * Order/v1/Details/{orderId} of an order created here, as the failure and voucher screens read it: the trip (cities,
     * day, operator, points with their times, passengers), its fare, a pay-later voucher's amount, time to pay and bank
     * account and, once the booking failed after payment (GFT), the refund it offers (back to the source of the payment).
     */
    StandInApiServer.Reply orderDetails(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject order = order(matcher.group(1));
        JsonObject info = new JsonObject();
        itinerary(order, info);
        String currency = string(order, "currency");
        double paid = order.has("payable") ? order.get("payable").getAsDouble() : amount(order);
        JsonObject trip = new JsonObject();
        trip.addProperty("uuid", string(order, "orderId") + "-1");
        trip.addProperty("journeyType", "ONWARD");
        trip.addProperty("SourceCity", string(info, "srcName"));
        trip.addProperty("DestinationCity", string(info, "dstName"));
        trip.addProperty("DateOfJourney", string(info, "doj").replace(' ', 'T'));   // ("yyyy-MM-dd'T'HH:mm:ss", as the screens parse it)
        trip.addProperty("PrimaryBoardingTime", string(info, "bpTime").replace(' ', 'T'));
        trip.addProperty("TravelsName", string(info, "travelsName"));
        trip.addProperty("BusType", string(info, "busType"));
        trip.addProperty("status", "GFT".equals(string(order, "status")) ? "CONFIRMATION_FAILURE"
                : order.has("voucher") && "UNPAID".equals(string(order, "status")) ? "TENTATIVE_BLOCK_FOR_OFFLINE"   // paid later
                : "TENTATIVE_SUCCESSFUL");
        trip.add("BPDetails", point(string(info, "bpName"), string(info, "bpTime")));
        trip.add("DPDetails", point(string(info, "dpName"), string(info, "dpTime")));
        JsonArray pax = new JsonArray();
        for (JsonElement each : order.has("passengers") ? order.getAsJsonArray("passengers") : new JsonArray()) {
            JsonObject passenger = new JsonObject();
            passenger.addProperty("SeatNo", string(each.getAsJsonObject(), "seatNumber"));
            passenger.addProperty("SeatName", string(each.getAsJsonObject(), "seatNumber"));
            passenger.addProperty("Name", paxValue(each.getAsJsonObject(), "4"));
            passenger.addProperty("Age", paxValue(each.getAsJsonObject(), "1"));
            pax.add(passenger);
        }
        trip.add("PaxList", pax);
        JsonObject primary = primaryPassenger(order);
        trip.addProperty("EmailId", primary == null ? "" : paxValue(primary, "5"));
        trip.addProperty("MobileNo", primary == null ? "" : paxValue(primary, "6"));
        JsonObject fare = new JsonObject();
        fare.addProperty("Amount", paid);
        fare.addProperty("CurrencyType", currency);
        fare.addProperty("amount", paid);   // as the voucher screens read it
        fare.addProperty("currencyType", currency);
        trip.add("Fare", fare);
        JsonArray trips = new JsonArray();
        trips.add(trip);
        JsonObject value = new JsonObject();
        value.addProperty("currencyType", currency);
        value.addProperty("amount", paid);
        JsonObject fareLine = new JsonObject();
        fareLine.addProperty("Type", "BASIC_FARE");
        fareLine.addProperty("DisplayName", "Onward fare");
        fareLine.add("Value", value);
        JsonObject breakUp = new JsonObject();
        breakUp.add("Onward", new JsonArray());
        breakUp.getAsJsonArray("Onward").add(fareLine);
        JsonObject total = new JsonObject();
        total.addProperty("amount", paid);
        total.addProperty("currencyType", currency);
        breakUp.add("TotalTripFare", total);
        JsonObject reply = new JsonObject();
        JsonObject details = new JsonObject();
        details.addProperty("uuid", string(order, "orderId"));
        details.addProperty("OrderId", string(order, "orderId"));
        details.addProperty("CoreWalletExpiryDays", "180");
        if (order.has("bankTransfer")) {   // the account a bank transfer pays into and until when (UTC)
            JsonObject transfer = order.getAsJsonObject("bankTransfer");
            details.addProperty("bankAccountNumber", string(transfer, "accountNumber"));
            details.addProperty("accountHolderName", string(transfer, "holder"));
            details.addProperty("validTill", string(transfer, "validTill"));
        }
        if (order.has("voucherIssued")) {   // paid later: when the voucher was issued (UTC), the minutes it holds the seats
            details.addProperty("OrderCreationTimeUTC", string(order, "voucherIssued"));
            reply.add("OfflineBlockDurationTime", order.get("payWithinMinutes"));
        }
        if (order.has("voucher")) {   // paid later: the amount the voucher collects
            JsonObject session = new JsonObject();
            session.add("amountReceivable", value);
            reply.add("paymentSession", session);
        }
        JsonObject refund = new JsonObject();
        if ("GFT".equals(string(order, "status"))) {
            JsonObject label = new JsonObject();
            label.addProperty("labelName", "Refund to bank account");
            refund.add("BackToSource", label);
        }
        reply.add("Orderdetails", details);
        reply.add("Trips", trips);
        reply.add("FareBreakUp", breakUp);
        reply.add("GFTRefundCategory", refund);
        reply.addProperty("TotalGftRefundAmount", "GFT".equals(string(order, "status")) ? paid : 0);
        return StandInApiServer.Reply.json(reply);
    }

    private static JsonObject point(String name, String time) {
        JsonObject point = new JsonObject();
        point.addProperty("Name", name);
        point.addProperty("Time", time == null ? "" : time.replace(' ', 'T'));
        return point;
    }

    /** Order/v1/GftRefund: a failed booking's payment goes back (REFUNDED with the mode, e.g. "BACK_TO_SOURCE"). */
    StandInApiServer.Reply gftRefund(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject body = request.bodyObject();
        JsonObject order = order(string(body, "uuid"));
        boolean failed = "GFT".equals(string(order, "status"));
        if (failed) {
            order.addProperty("status", "REFUNDED " + string(body, "refundMode"));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("Status", failed ? "Success" : "Failure");
        reply.addProperty("Message", failed ? "Your refund has been initiated" : "No failed booking to refund for this order");
        return StandInApiServer.Reply.json(reply);
    }

    /** A test's own call, as the operator's system does: the order was paid but its seats could not be booked (GFT). */
    void markBookingFailed(String orderId) {
        order(orderId).addProperty("status", "GFT");
    }

    /** Leaving payment: an unpaid order's held seats are released (RELEASED, it can't be paid any more); true if so. */
    StandInApiServer.Reply unblockSeat(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject order = order(matcher.group(1));
        boolean unpaid = "UNPAID".equals(string(order, "status"));
        if (unpaid) {
            order.addProperty("status", "RELEASED");
        }
        return StandInApiServer.Reply.json(new com.google.gson.JsonPrimitive(unpaid));
    }

    /** A test's own call, as the gateway's system does: the payment failed; the order stays UNPAID and may be paid again. */
    void markPaymentFailed(String orderId) {
        order(orderId).addProperty("paymentFailed", true);
    }

    /**
     * The live updates channel's message for a subscription (path ".../WebSocket?id=<token>", the token of the payment
     * page's address: the order id) as PaymentStatusResponse reads it: none before the app asked to pay, else PENDING,
     * FAILED once the payment failed, SUCCESS once PAID (with the ticket) or paid but not booked (OnwardStatus GFT).
     */
    String liveStatus(String path) {
        JsonObject order = data.orders.get(path.replaceFirst(".*[?&]id=([^&]*).*", "$1"));
        if (order == null || !order.has("lastPaymentRequest")) {
            return null;
        }
        String status = string(order, "status");
        JsonObject message = new JsonObject();
        message.addProperty("Token", string(order, "orderId"));
        message.addProperty("PaymentStatus", "PAID".equals(status) || "GFT".equals(status) ? "SUCCESS"
                : order.has("paymentFailed") ? "FAILED" : "PENDING");
        if ("PAID".equals(status)) {
            message.addProperty("OnwardStatus", "CONFIRMED");
            message.addProperty("OnwardTIN", string(order, "tin"));
            message.addProperty("OnwardItemUuid", string(order.getAsJsonArray("items").get(0).getAsJsonObject(), "uuid"));
        } else if ("GFT".equals(status)) {
            message.addProperty("OnwardStatus", "GFT");
        }
        message.addProperty("CanConfirm", false);
        return message.toString();
    }

    /** A test's own call: marks the order PAID (the stand-in gateway never does). */
    void markPaid(String orderId) {
        JsonObject order = order(orderId);
        boolean booked = "PAID".equals(string(order, "status"));
        order.addProperty("status", "PAID");
        order.addProperty("tin", "TT" + orderId.substring(0, 8).toUpperCase());   // the ticket the payment books
        if (!booked && order.has("routeId")) {   // a trip: from now on a booking, its ticket served as the shipped ones
            JsonObject primary = primaryPassenger(order);
            JsonObject booking = new JsonObject();
            booking.addProperty("tin", string(order, "tin"));
            booking.add("routeId", order.get("routeId"));
            booking.addProperty("dayOffset", java.time.temporal.ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(string(order, "dateOfJourney"))));
            booking.addProperty("mobile", accountMobile(order, primary));
            booking.addProperty("email", primary == null ? "" : paxValue(primary, "5"));
            JsonArray seats = new JsonArray();
            for (JsonElement each : order.getAsJsonArray("passengers")) {
                JsonObject seat = new JsonObject();
                seat.addProperty("name", string(each.getAsJsonObject(), "seatNumber"));
                seat.addProperty("gender", "true".equals(paxValue(each.getAsJsonObject(), "23")) ? "F" : "M");
                seats.add(seat);
            }
            booking.add("seats", seats);
            JsonObject item = order.getAsJsonArray("items").get(0).getAsJsonObject();
            if ("METRO".equals(string(item, "itemType"))) {   // an airport transfer: one way or a round trip
                booking.addProperty("transfer", string(item, "journeyType"));
            }
            data.bookings.add(booking);
        }
    }

    /** The order's status (UNPAID, PAID) and, once the app asked to pay, the amount the payment request collects. */
    String status(String orderId) {
        JsonObject order = order(orderId);
        return string(order, "status") + (order.has("lastPaymentRequest") ? " payment requested for " + order.get("payable").getAsDouble() : "")
                + (order.has("paymentFailed") ? ", failed" : "");
    }

    private synchronized List<JsonObject> offers() {
        if (offers == null) {
            offers = DataSet.readData("offers");
        }
        return offers;
    }

    private synchronized JsonObject payments() {
        if (payments == null) {
            payments = DataSet.readData("payments").get(0);
        }
        return payments;
    }
}
