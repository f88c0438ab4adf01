// Stand-in for the hotel search behind the hotelUrl base: the hotels of a city from /apiserver/data/hotels.json, as the
// ticket's recommended hotels (GetRecommendedHotels, nearest the dropping point first), the hotel list's search, and a
// hotel's details, room fares, review tags, policies and similar hotels; the payment's instruments and the booking's order.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;

final class HotelEndpoints extends Endpoints {

    /** The bookings the guest details left to resume (personalization/booking), latest last: "hotel: room, rooms, amount". */
    private final List<String> saved = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** The hotel orders by number: "hotel: room, amount, status". */
    final java.util.Map<String, String> orders = new java.util.concurrent.ConcurrentHashMap<>();
    /** The order requests by number (booking, guest, end URLs), for the payment page and the booking. */
    private final java.util.Map<String, JsonObject> requests = new java.util.concurrent.ConcurrentHashMap<>();

    HotelEndpoints(DataSet data) {
        super(data);
    }

    /** personalization/booking: keeps the booking a signed-in guest is making, its room priced from the data for the rooms asked. */
    StandInApiServer.Reply saveBooking(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject body = request.bodyObject();
        JsonObject hotel = hotel(body.getAsJsonObject("hotelDetail").getAsJsonObject("data").get("htc").getAsString());
        String roomCode = body.getAsJsonObject("selectedRoom").get("rtc").getAsString();
        int rooms = body.getAsJsonObject("hotelInputData").get("noOfRooms").getAsInt();
        for (var element : hotel.getAsJsonArray("rooms")) {
            JsonObject room = element.getAsJsonObject();
            if (room.get("code").getAsString().equals(roomCode)) {
                saved.add(hotel.get("name").getAsString() + ": " + room.get("name").getAsString() + ", " + rooms + " room, "
                        + room.get("price").getAsInt() * rooms);
                return StandInApiServer.Reply.json(new com.google.gson.JsonPrimitive("saved"));   // (the app reads a text)
            }
        }
        throw new StandInApiServer.ApiException(404, "No room " + roomCode + " at " + hotel.get("code").getAsString());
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
    private static JsonObject hotel(StandInApiServer.ApiRequest request, String key) {
        return hotel(request.query(key));
    }

    private static JsonObject hotel(String code) {
        for (JsonObject hotel : DataSet.readData("hotels")) {
            if (hotel.get("code").getAsString().equals(code)) {
                return hotel;
            }
        }
        throw new StandInApiServer.ApiException(404, "No hotel " + code);
    }

    /** HotelDetailModel for details?code=<hotel code>: its name, place, rating, check-in/out, gallery and facilities. */
    StandInApiServer.Reply details(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject hotel = hotel(request, "code");
        JsonObject data = new JsonObject();
        data.addProperty("htc", hotel.get("code").getAsString());
        data.addProperty("vid", hotel.get("cityId").getAsString());
        data.addProperty("htn", hotel.get("name").getAsString());
        data.addProperty("loc", hotel.get("location").getAsString());
        data.addProperty("lat", hotel.get("lat").getAsDouble());
        data.addProperty("log", hotel.get("lng").getAsDouble());
        data.addProperty("hsr", hotel.get("star").getAsInt());
        data.addProperty("gor", hotel.get("rating").getAsDouble());
        data.addProperty("gnt", hotel.get("reviews").getAsInt());
        data.addProperty("cit", hotel.get("checkIn").getAsString());
        data.addProperty("cot", hotel.get("checkOut").getAsString());
        // the kind of stay, as the search lists it
        data.addProperty("tgh", "Hotel");
        JsonArray gallery = new JsonArray();
        for (int i = 1; i <= hotel.get("images").getAsInt(); i++) {
            gallery.add(request.root + "/" + request.key + "/images/" + hotel.get("code").getAsString() + "/" + i + ".png");
        }
        JsonArray galleries = new JsonArray();
        galleries.add(gallery);
        data.add("gal", galleries);
        data.add("fac", hotel.get("amenities"));
        JsonObject model = new JsonObject();
        model.add("data", data);
        return StandInApiServer.Reply.json(model);
    }

    /** HotelFareDetailModel for fare?code=<hotel code>&NR=<rooms>: a room plan per room type, priced for the rooms asked. */
    StandInApiServer.Reply fare(StandInApiServer.ApiRequest request, Matcher matcher) {
        int rooms = request.query("NR") == null ? 1 : Integer.parseInt(request.query("NR"));
        JsonObject hotel = hotel(request, "code");
        JsonArray plans = new JsonArray();
        for (var element : hotel.getAsJsonArray("rooms")) {
            JsonObject room = element.getAsJsonObject();
            JsonObject plan = new JsonObject();
            plan.addProperty("rpc", room.get("code").getAsString());
            plan.addProperty("rtc", room.get("code").getAsString());
            plan.addProperty("rtn", room.get("name").getAsString());
            plan.addProperty("mnp", room.get("price").getAsInt() * rooms);
            plan.addProperty("tp", room.get("price").getAsInt() * rooms);
            plan.addProperty("tpAlltax", room.get("price").getAsInt() * rooms);   // (the served plans carry no taxes)
            plan.addProperty("cit", hotel.get("checkIn").getAsString());
            plan.addProperty("cot", hotel.get("checkOut").getAsString());
            // the booking's pass-through parameters: none for the served plans
            plan.add("fwdp", new JsonObject());
            plans.add(plan);
        }
        JsonObject model = new JsonObject();
        model.add("rpd", plans);
        return StandInApiServer.Reply.json(model);
    }

    /** HotelReviewTagsAndRatings for Hotels/snapshot?vid=<hotel code>: the tags its reviews carry. */
    StandInApiServer.Reply snapshot(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject tags = new JsonObject();
        tags.add("hotelReviewTagsList", hotel(request, "vid").get("tags"));
        JsonObject model = new JsonObject();
        model.add("giData", tags);
        return StandInApiServer.Reply.json(model);
    }

    /**
     * HotelReviewAndReplyWithTags for HotelReviews/forMobileV3?vid=<hotel code>&filters=["all"|"pos"|"neg"]&atids/ptids/ntids=
     * [tag ids]: the hotel's reviews of that kind (pos: rated 3 or more), only those carrying every tag asked.
     */
    StandInApiServer.Reply reviews(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject hotel = hotel(request, "vid");
        String filter = String.valueOf(request.query("filters"));
        List<String> tagIds = new ArrayList<>();
        for (String key : List.of("atids", "ptids", "ntids")) {
            Matcher quoted = java.util.regex.Pattern.compile("\"([^\"]+)\"").matcher(String.valueOf(request.query(key)));
            while (quoted.find()) {
                tagIds.add(quoted.group(1));
            }
        }
        JsonArray reviews = new JsonArray();
        for (var element : hotel.getAsJsonArray("reviewList")) {
            JsonObject review = element.getAsJsonObject();
            double rating = review.get("rating").getAsDouble();
            List<String> tags = new ArrayList<>();
            review.getAsJsonArray("tags").forEach(tag -> tags.add(tag.getAsString()));
            if ((filter.contains("\"pos\"") && rating < 3) || (filter.contains("\"neg\"") && rating >= 3) || !tags.containsAll(tagIds)) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", hotel.get("code").getAsString() + "-" + reviews.size());
            row.addProperty("firstName", review.get("firstName").getAsString());
            row.addProperty("reviewContent", review.get("text").getAsString());
            row.addProperty("totalRating", rating);
            row.add("images", new JsonArray());
            reviews.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("reviewTags", hotel.get("tags"));
        data.add("reviews", reviews);
        JsonObject model = new JsonObject();
        model.add("reviewData", data);
        return StandInApiServer.Reply.json(model);
    }

    /**
     * PaymentOptionsType for app/PaymentInstruments: the payment sections of payments.json offered in India (not the empty
     * ones, nor pay later, which is paid at the bus), each a type whose sub-types are its instruments (one alone: the type).
     */
    StandInApiServer.Reply paymentInstruments(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonArray types = new JsonArray();
        for (var element : DataSet.readData("payments").get(0).getAsJsonArray("sections")) {
            JsonObject section = element.getAsJsonObject();
            JsonArray instruments = section.getAsJsonArray("instruments");
            if (instruments.isEmpty() || instruments.get(0).getAsJsonObject().has("offline") || section.has("countries") && !section.getAsJsonArray("countries").toString().contains("\"IND\"")) {
                continue;
            }
            JsonObject type = new JsonObject();
            JsonObject only = instruments.size() == 1 ? instruments.get(0).getAsJsonObject() : section;   // (one choice: itself)
            type.addProperty("PgTypeId", only.get("id").getAsInt());
            type.addProperty("PGType", section.get("name").getAsString());
            type.addProperty("InstrumentName", only.get("name").getAsString());
            type.addProperty("IsCardDetailsRequired", only.has("cardDetails"));
            JsonArray subTypes = new JsonArray();
            for (var item : instruments) {
                JsonObject subType = new JsonObject();
                subType.addProperty("BankId", item.getAsJsonObject().get("id").getAsInt());
                subType.addProperty("BankName", item.getAsJsonObject().get("name").getAsString());
                subType.addProperty("PgTypeId", item.getAsJsonObject().get("id").getAsInt());
                subTypes.add(subType);
            }
            type.add("PaymentSubType", instruments.size() == 1 ? new JsonArray() : subTypes);
            types.add(type);
        }
        JsonObject options = new JsonObject();
        options.add("PaymentType", types);
        return StandInApiServer.Reply.json(options);
    }

    /**
     * orders (the hotelUrl key): a booking's order, its cost checked against the room's price for the rooms asked (400 when
     * they differ), kept UNPAID; the app posts the payment to its next URL, the payment page (no stand-in reports it paid).
     */
    synchronized StandInApiServer.Reply createOrder(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject booking = request.bodyObject().getAsJsonObject("HBR");
        JsonObject hotel = hotel(booking.get("htCode").getAsString());
        for (var element : hotel.getAsJsonArray("rooms")) {
            JsonObject room = element.getAsJsonObject();
            double price = room.get("price").getAsDouble() * booking.get("NR").getAsInt();
            if (room.get("code").getAsString().equals(booking.get("roomCode").getAsString()) && Math.abs(price - booking.get("cost").getAsDouble()) < 0.01) {
                String orderId = String.valueOf(87001 + orders.size());   // (the app reads a number)
                orders.put(orderId, hotel.get("name").getAsString() + ": " + room.get("name").getAsString() + ", " + price + ", UNPAID");
                requests.put(orderId, request.bodyObject());
                JsonObject next = new JsonObject();
                next.addProperty("URL", request.root + "/" + request.key + "/payment?orderId=" + orderId);
                next.addProperty("postData", orderId);   // (the payment page's token)
                JsonObject order = new JsonObject();
                order.addProperty("orderNumber", orderId);
                order.add("next", next);
                return StandInApiServer.Reply.json(order);
            }
        }
        throw new StandInApiServer.ApiException(400, "cost " + booking.get("cost") + " is not the price of room " + booking.get("roomCode"));
    }

    /** A test's own call: the order is paid (the payment page's stand-in never says so); false for no such order. */
    boolean markPaid(String orderId) {
        return orders.computeIfPresent(orderId, (id, order) -> order.replace(", UNPAID", ", PAID")) != null;
    }

    private JsonObject paidOrder(String orderId) {
        JsonObject order = requests.get(String.valueOf(orderId));
        if (order == null) {
            throw new StandInApiServer.ApiException(404, "No hotel order " + orderId);
        }
        return orders.get(orderId).endsWith(", PAID") ? order : null;
    }

    /** payment?orderId=: the payment page sends the browser on to the order's end URL: SURL and the order once paid, else FURL. */
    StandInApiServer.Reply paymentPage(StandInApiServer.ApiRequest request, Matcher matcher) {
        String orderId = request.query("orderId");
        JsonObject paid = paidOrder(orderId);
        return StandInApiServer.Reply.redirect(paid != null ? paid.get("SURL").getAsString() + orderId : requests.get(orderId).get("FURL").getAsString());
    }

    /** HotelVoucherDetail for orders/bookings?ourl=<order>: the paid order's booking: hotel, room's fare, dates and guest. */
    StandInApiServer.Reply booking(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject order = paidOrder(request.query("ourl"));
        if (order == null) {
            throw new StandInApiServer.ApiException(404, "Order " + request.query("ourl") + " is not paid");
        }
        JsonObject booking = order.getAsJsonObject("HBR");
        JsonObject guest = order.getAsJsonObject("custData");
        JsonObject hotel = hotel(booking.get("htCode").getAsString());
        JsonObject customer = new JsonObject();
        customer.addProperty("title", guest.get("title").getAsString());
        customer.addProperty("firstname", guest.get("usrFirstName").getAsString());
        customer.addProperty("lastname", guest.get("usrLastName").getAsString());
        customer.addProperty("email", guest.get("usrEml").getAsString());
        customer.addProperty("mobile", guest.get("usrPh").getAsString());
        JsonObject policies = new JsonObject();
        policies.add("hotelPolicy", hotel.get("policies"));
        JsonObject details = new JsonObject();
        details.addProperty("hotelName", hotel.get("name").getAsString());
        details.addProperty("hotelAddress", hotel.get("location").getAsString());
        details.addProperty("ci", booking.get("ckIn").getAsString());
        details.addProperty("co", booking.get("ckOut").getAsString());
        details.add("customerDetails", customer);
        details.add("cpdata", policies);
        JsonObject confirmation = new JsonObject();
        confirmation.addProperty("redBusBookingId", "HTL" + request.query("ourl"));
        confirmation.add("bookingDetails", details);
        JsonObject fare = new JsonObject();
        fare.addProperty("basicFare", booking.get("cost").getAsDouble());   // (the served plans carry no taxes)
        fare.addProperty("totalCharges", booking.get("cost").getAsDouble());
        java.time.format.DateTimeFormatter shown = java.time.format.DateTimeFormatter.ofPattern("hh:mm a", java.util.Locale.US);
        JsonObject dto = new JsonObject();
        dto.addProperty("ctNm", booking.get("ctNm").getAsString());
        dto.add("confirmBookingData", confirmation);
        dto.add("vendorFare", fare);
        dto.addProperty("ckIn", booking.get("ckIn").getAsString());
        dto.addProperty("ckOut", booking.get("ckOut").getAsString());
        // the app reads the times as HHmm
        dto.addProperty("checkInTime", java.time.LocalTime.parse(hotel.get("checkIn").getAsString(), shown).toString().replace(":", ""));
        dto.addProperty("checkOutTime", java.time.LocalTime.parse(hotel.get("checkOut").getAsString(), shown).toString().replace(":", ""));
        dto.addProperty("NR", booking.get("NR").getAsInt());
        dto.addProperty("usrEml", guest.get("usrEml").getAsString());
        JsonObject data = new JsonObject();
        data.add("hotelBookingDTO", dto);
        data.addProperty("status", "CONFIRMED");
        JsonObject item = new JsonObject();
        item.add("data", data);
        JsonArray items = new JsonArray();
        items.add(item);
        JsonObject voucher = new JsonObject();
        voucher.add("lineItems", items);
        return StandInApiServer.Reply.json(voucher);
    }

    /** HotelPoliciesModel for hotels/BookingAgreement?code=<hotel code>. */
    StandInApiServer.Reply policies(StandInApiServer.ApiRequest request, Matcher matcher) {
        return success("hotelPolicy", hotel(request, "code").get("policies"));
    }

    /** images/<hotel code>/<n>.png: a plain picture for each image of the hotel's gallery. */
    StandInApiServer.Reply image(StandInApiServer.ApiRequest request, Matcher matcher) {
        if (Integer.parseInt(matcher.group(2)) > hotel(matcher.group(1)).get("images").getAsInt()) {
            throw new StandInApiServer.ApiException(404, "No image " + request.path);
        }
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(160, 120, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D graphics = image.createGraphics();
        graphics.setColor(new java.awt.Color(Math.abs(request.path.hashCode()) & 0xFFFFFF));
        graphics.fillRect(0, 0, 160, 120);
        graphics.dispose();
        return png(image);
    }

    /** AlternateHotelResponse for hotels/api-static/v3/hotels/<hotel code>/alternatives: the other hotels of its city, nearest first. */
    StandInApiServer.Reply alternatives(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject of = hotel(matcher.group(1));
        // about 111 km a degree
        java.util.function.ToDoubleFunction<JsonObject> km = h -> Math.round(Math.hypot(h.get("lat").getAsDouble() - of.get("lat").getAsDouble(),
                h.get("lng").getAsDouble() - of.get("lng").getAsDouble()) * 1110) / 10.0;
        List<JsonObject> others = hotelsIn(of.get("cityId").getAsString());
        others.removeIf(h -> h.get("code").equals(of.get("code")));
        others.sort(Comparator.comparingDouble(km));
        JsonArray list = new JsonArray();
        for (JsonObject hotel : others) {
            JsonObject item = new JsonObject();
            item.addProperty("hotelCode", hotel.get("code").getAsString());
            item.addProperty("ibiboPartners", "");
            item.addProperty("hotelName", hotel.get("name").getAsString());
            item.addProperty("location", hotel.get("location").getAsString());
            item.addProperty("isRedHotel", false);
            item.addProperty("isCoupleFriendly", false);
            item.addProperty("distance", km.applyAsDouble(hotel));
            item.addProperty("minPrice", hotel.get("offerPrice").getAsInt());
            item.addProperty("originalPrice", hotel.get("price").getAsInt());
            item.addProperty("goibiboRating", hotel.get("rating").getAsDouble());
            item.addProperty("goibiboReviewCount", hotel.get("reviews").getAsInt());
            list.add(item);
        }
        JsonObject model = new JsonObject();
        model.add("data", list);
        return StandInApiServer.Reply.json(model);
    }

    /** AddOnsResponse for cities/<city>/hotels/<hotel code>/addons: the served hotels offer no add-ons. */
    StandInApiServer.Reply addons(StandInApiServer.ApiRequest request, Matcher matcher) {
        hotel(matcher.group(2));
        JsonObject model = new JsonObject();
        model.add("addonDataWithRPCMap", new JsonObject());
        return StandInApiServer.Reply.json(model);
    }
}
