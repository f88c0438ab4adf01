// Stand-in for the app's back-end API servers (the hosts behind RBUrlProvider's keys cApiUrl, SOLR_SEARCH_URL, ...), which
// can't be reached here: a small HTTP server on localhost. The app's URL tables put every base at <root>/<key>/, so the
// first path segment names the key and the rest names the endpoint. Each answer is computed from the request over the data
// set in /apiserver/data/*.json (see DataSet); unknown paths get 404 with a JSON error.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandInApiServer {

    /** The port ReleaseUrls reaches when "app.server.url" is not set. */
    public static final int DEFAULT_PORT = 8080;

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService executor;
    private final List<Route> routes = new ArrayList<>();
    private final PaymentEndpoints payment;
    private final ActivityEndpoints activities;
    private final HotelEndpoints hotels;
    private final AuthEndpoints auth;
    private final NotifyMeEndpoints notifyMe;
    private final AutoEndpoints auto;
    private final TrackingEndpoints tracking;
    private final RpoolEndpoints rides;
    private final WalletEndpoints wallet;
    private final StartEndpoints start;
    private final BusHireEndpoints busHire;
    private volatile boolean verbose;

    private StandInApiServer(HttpServer server, DataSet data) {
        this.server = server;
        start = new StartEndpoints(data);
        BusEndpoints bus = new BusEndpoints(data);
        route("GET", "Config/v1/AllConfig", (r, m) -> start.allConfig(r));
        route("GET", "Config/v2/GetAllCities", (r, m) -> start.allCities(r));
        route("POST", "User/v2/PokusAssignVariant", (r, m) -> start.assignVariants(r));
        route("GET", "personalization/v1/GetSplashScreen", (r, m) -> start.splashScreen(r));
        route("GET", "User/v1/NewUser", (r, m) -> start.newUser(r));
        route("GET", "User/v1/GenerateMriId", (r, m) -> start.mriId(r));
        route("GET", "personalization/v1/citybpSuggestion", (r, m) -> bus.citySuggestions(r));
        route("POST", "Bus/v[34]/Routes/(\\d+)/(\\d+)/([^/]+)",   // (v3: the legacy results, SearchResponse reads the same fields)
                (r, m) -> bus.routes(r, Long.parseLong(m.group(1)), Long.parseLong(m.group(2)), m.group(3)));
        route("GET", "Bus/v3/filters/(\\d+)/(\\d+)/([^/]+)", (r, m) -> bus.filters(Long.parseLong(m.group(1)), Long.parseLong(m.group(2)), m.group(3)));
        route("GET", "Bus/v3/RouteBpDp/(\\d+)/(\\d+)/([^/]+)/(\\d+)", (r, m) -> bus.routeBpDp(Long.parseLong(m.group(4)), m.group(3)));
        route("GET", "Bus/v([12])/SeatLayout/(\\d+)/([^/]+)/(\\d+)",
                (r, m) -> bus.seatLayout(m.group(1).equals("2"), Long.parseLong(m.group(2)), m.group(3), Long.parseLong(m.group(4))));
        route("GET", "Bus/v1/GetFareCalendar", (r, m) -> bus.fareCalendar(r));
        ShortRouteEndpoints shortRoutes = new ShortRouteEndpoints(data);
        route("POST", "Bus/v3/SearchGroupedByLocation/(\\d+)/(\\d+)/([^/]+)",
                (r, m) -> shortRoutes.groupedByLocation(r, Long.parseLong(m.group(1)), Long.parseLong(m.group(2)), m.group(3)));
        HomeEndpoints home = new HomeEndpoints(data);
        route("GET", "(personalization/)?v1/(users|homepage/common)", home::personalizedHome);
        route("POST", "streaks/v1/UpdateConsent", home.streaks::updateConsent);
        ProfileEndpoints profile = new ProfileEndpoints(data);
        rides = new RpoolEndpoints(profile);
        route("POST", "rides/RideOption/v2/search", rides::search);
        route("GET", "User/v1/Exists", rides::exists);   // the car-pool registration's check of a number
        route("PUT", "rides/profiles/update", rides::updateProfile);
        route("GET", "rides/profiles/userstatus", rides::userStatus);
        route("GET", "rides/config/home", rides::homeConfig);
        route("GET", "rides/billing/v2/payment/active/wallets", rides::wallets);
        route("GET", "rides/billing/billstatement", rides::billStatement);
        route("GET", "User/v3/Trips", profile.activeSession(new TripEndpoints(data)::trips));
        route("GET", "User/v1/Details", profile::details);
        route("POST", "User/v1/Firebase", new FirebaseTokenEndpoints(data, profile)::token);   // the chat's Firebase sign-in token
        route("GET", "User/v1/ProfileMeta", profile::profileMeta);
        route("GET", "User/v1/SavedPaymentInstruments", profile::savedInstruments);
        route("POST", "User/v1/DeletePaymentInstruments", profile::deleteInstrument);
        route("GET", "User/v1/GstDetails", profile::gstDetails);
        route("PUT", "User/v1/GstDetails", profile::gstDetails);
        wallet = new WalletEndpoints(data);
        route("GET", "Wallet/v1/Balance", wallet::balance);
        route("GET", "Wallet/v2/History", wallet::history);
        route("POST", "Payment/v1/walletBalance", wallet::paymentWalletBalances);
        route("POST", "Payment/v1/walletLink", wallet::paymentWalletLink);
        route("GET", "Gateway/WalletLink", wallet::walletLinkPage);
        RewardEndpoints rewards = new RewardEndpoints(data, profile);
        route("POST", "Referral/v1/ReferralConversion", rewards::referralConversion);
        route("GET", "Reward/v1/ReferralCode", rewards::referralCode);
        route("GET", "Referral/v1/ReferrerDetails", rewards::referralCode);   // (the older refer screen, ReferNEarnActivity)
        route("POST", "Reward/v1/GetReferralDetails", rewards::referralDetails);
        route("POST", "OfferAPI/v1/getAllScratchCards", rewards::scratchCards);
        route("POST", "OfferAPI/v1/updateScratchCard", rewards::updateScratchCard);
        route("GET", "OfferAPI/v2/GetMilestoneCampaignOffers", rewards::milestoneOffers);
        route("GET", "OfferAPI/v1/ScratchCardImage/\\w+/\\w+\\.png", rewards::scratchImage);
        auth = new AuthEndpoints(data, profile);
        route("GET", "User/v1/SendOtp", auth::sendOtp);
        notifyMe = new NotifyMeEndpoints(data, auth);
        route("POST", "User/v1/PreRegisterOnOOPS", notifyMe::preRegister);
        route("POST", "User/v2/SignUp", auth::signUp);
        route("PUT", "User/v1/Details", auth::verifyMobile);   // mobile verification (the profile's number)
        route("POST", "User/v1/SignOut", auth::signOut);
        route("POST", "User/v1/DeactivateUser", profile::deactivate);
        route("GET", "User/v1/GetPassangerDetails", profile::passengers);
        route("PUT", "User/v1/AddPassangerDetails", profile::addPassengers);
        route("DELETE", "User/v1/DeletePassangerDetails", profile::deletePassengers);
        route("GET", "User/v2/CoTravellers", profile::coTravellersBo);
        route("GET", "Rails/v1/PrefList", profile::railPreferences);
        route("GET", "Rails/v1/StationSearch", new RailEndpoints(data)::stationSearch);
        LinkEndpoints links = new LinkEndpoints(data);
        route("GET", "Seo/v1/CityId/([^/]+)", links::seoCityIds);
        route("GET", "Deeplink/v1/GetFullUrl", links::fullUrl);
        route("GET", "User/v1/notification/consent", profile::notificationConsent);
        route("PUT", "User/v1/notification/consent", profile::notificationConsent);
        TicketEndpoints tickets = new TicketEndpoints(data);
        route("GET", "Ticket/v2/Info", tickets::ticket);
        route("GET", "Ticket/v1/HTML/([A-Z0-9]+)", tickets::html);
        route("GET", "Ticket/v1/GetInfo/([A-Z]+)/MOBILE_APP/([0-9a-f-]+)/TICKET", tickets::pdf);
        route("POST", "ci/updateDropAlarmStatus", tickets::wakeUpCall);   // the trip screen's wake-up call (dropping point alarm)
        route("GET", "Ticket/v1/([A-Z0-9]+|[0-9a-f-]{36})", tickets::journey);   // a TIN or an item's uuid (other Ticket/v1 calls are named in words)
        route("POST", "User/v1/AddCoPassengerDetails", new CoPassengerEndpoints(data)::add);
        activities = new ActivityEndpoints(data);
        route("POST", "search", activities::search);
        route("GET", "activities/(\\d+)", activities::details);
        route("GET", "activities/(\\d+)/similar", activities::similar);
        route("GET", "activities/(\\d+)/rate-plans", activities::ratePlans);
        route("GET", "cities/(\\d+)/localities", activities::localities);
        route("GET", "entity-dict", activities::entityDictionary);
        hotels = new HotelEndpoints(data);
        route("POST", "orders", (r, m) -> r.key.equals("hotelUrl") ? hotels.createOrder(r, m) : activities.createOrder(r, m));   // (the path both bases use)
        route("GET", "orders/(XPO\\d+)/confirm", activities::confirmOrder);
        route("POST", "orders/payment-session", activities::paymentSession);
        route("GET", "pay", activities::payPage);   // the activity order's gateway page (its next URL)
        FoodHomeEndpoints foodHome = new FoodHomeEndpoints(data);
        route("GET", "config/home-screen", foodHome::homeScreen);
        route("GET", "cities/lookup", foodHome::lookUpCity);
        route("GET", "([A-Z]{3})/([A-Za-z-]+)/([A-Za-z_]+\\.html)", new PageEndpoints(data)::page);
        route("GET", "OfferAPI/v2/GetAllActiveOffersWithTiles", new OfferEndpoints(data)::activeOffers);
        route("GET", "personalization/v1/reddealpromos", new OfferEndpoints(data)::redDealPromos);
        payment = new PaymentEndpoints(data);
        route("POST", "Order/v1/Info", payment::orderInfo);
        route("POST", "Payment/Instruments", payment::instruments);
        route("POST", "Payment/v2/Instruments", payment::instruments);   // the older payment screen (PaymentV3Activity)
        route("GET", "payment-instruments", hotels::paymentInstruments);   // the activities' payment screen (xpUrl, the same PaymentOptionsType)
        route("POST", "Payment/CreatePayment/([^/]+)", payment::createPayment);
        route("POST", "Payment/v1/([0-9a-f]{32})", payment::createPayment);   // the older payment screen's request
        route("POST", "api/FraudCheck", payment::fraudCheck);   // its fraud check (a fixed host, origin-payment.example)
        route("GET", "Gateway/Pay", payment::gatewayPage);
        route("GET", "Order/v1/GetOrderStatus/([^/]+)", payment::orderStatus);
        route("GET", "User/v1/MyVoucher/(\\d+)/(\\d+)", payment::myVouchers);
        route("POST", "Order/v1/UnblockSeat/([^/]+)", payment::unblockSeat);
        route("GET", "Order/v1/Details/([0-9a-f]{32})", payment::orderDetails);   // an order created here
        route("POST", "Order/v1/GftRefund", payment::gftRefund);
        CancellationEndpoints cancellation = new CancellationEndpoints(data);
        route("POST", "Ticket/v1/Info", cancellation::info);
        route("POST", "Ticket/v2/IsCancellable", cancellation::isCancellable);
        route("POST", "Ticket/v1/Cancel", cancellation::cancel);
        route("POST", "Ticket/v1/checkCancel", cancellation::checkCancel);
        route("GET", "Bus/v1/GetCancelPolicyForTicket", cancellation::cancelPolicyForTicket);
        RescheduleEndpoints reschedule = new RescheduleEndpoints(data);   // (one answer for the reschedule and legacy cancel screens)
        route("POST", "Ticket/v1/IsCancellable", (r, m) -> cancellation.withRefund(r, reschedule.reschedulable(r, m)));
        OrderEndpoints orders = new OrderEndpoints(data);
        route("GET", "Bus/v1/GetMpaxAttribute/(\\d+)/([^/]+)/(\\d+)", orders::mpaxAttribute);
        route("POST", "Order/v4/Create", orders::createOrder);
        route("GET", "Order/v1/DiscardItem/([^/]+)", orders::discardItems);
        AddonEndpoints addons = new AddonEndpoints(data);
        route("POST", "Order/v[12]/GetAddOns", addons::addons);
        RefundEndpoints refunds = new RefundEndpoints(data);
        route("POST", "Ticket/v2/RefundStatus", refunds::refundStatus);
        route("GET", "Ticket/v1/GetNeftInfoForUser", refunds::neftForm);
        route("POST", "Ticket/v1/SubmitNeftDetailsForUser", refunds::submitNeft);
        BusDetailsEndpoints busDetails = new BusDetailsEndpoints(data);
        route("GET", "Bus/v3/Details/(\\d+)/(\\d+)/(\\d+)/([^/]+)", (r, m) -> busDetails.busDetails(r, Long.parseLong(m.group(3)), m.group(4)));
        route("GET", "Bus/v4/Details/(\\d+)/(\\d+)/(\\d+)/([^/]+)", (r, m) -> busDetails.vehicleDetails(r, Long.parseLong(m.group(3)), m.group(4)));
        route("POST", "Bus/v3/Cancelpolicy", (r, m) -> busDetails.cancelPolicy(r));
        route("GET", "package-service/itinerary/(\\d+)", new PackageEndpoints(data)::itinerary);
        route("GET", "GetRecommendedHotels", hotels::recommended);   // the hotelUrl key
        route("GET", "search", hotels::search);
        route("GET", "details", hotels::details);
        route("GET", "fare", hotels::fare);
        route("GET", "Hotels/snapshot", hotels::snapshot);
        route("GET", "HotelReviews/forMobileV3", hotels::reviews);
        route("GET", "hotels/BookingAgreement", hotels::policies);
        route("GET", "images/(\\w+)/(\\d+)\\.png", hotels::image);
        route("GET", "cities/(\\d+)/hotels/(\\w+)/addons", hotels::addons);
        route("GET", "hotels/api-static/v3/hotels/(\\w+)/alternatives", hotels::alternatives);
        route("POST", "personalization/booking", hotels::saveBooking);
        route("GET", "payment", hotels::paymentPage);   // the hotel order's payment page (its next URL)
        route("GET", "orders/bookings", hotels::booking);
        route("GET", "app/PaymentInstruments", hotels::paymentInstruments);
        route("GET", "CustomerFeedback/v1/RestStop/Display", (r, m) -> busDetails.restStopDisplay(r));
        route("GET", "CustomerFeedback/v1/MetaData", (r, m) -> busDetails.reviewMeta(r));
        route("POST", "CustomerFeedback/v1/Pagination", (r, m) -> busDetails.reviewPage(r));
        route("POST", "CustomerFeedback/v1/ReviewHelpfulness", (r, m) -> busDetails.reviewHelpfulness(r));
        route("GET", "RatingsReviews/v1/Images/List/(\\d+)", (r, m) -> busDetails.userImages(r, Long.parseLong(m.group(1))));
        route("GET", "BusImages/(\\w+)/(\\w+)/(\\w+)\\.png", (r, m) -> busDetails.photo(m.group(1), m.group(2), m.group(3)));
        FeedbackEndpoints feedback = new FeedbackEndpoints(data);
        route("GET", "RatingsReviews/v1/MMR/QuestionDetails", feedback::questions);
        route("GET", "RatingsReviews/v1/TIN/([^/]+)", feedback::reviewOf);
        route("POST", "RatingsReviews/v1/MMR/SubmitFeedback", feedback::submit);
        route("GET", "CustomerFeedback/v1/RestStop/RatedCheck", feedback::restStopRated);
        route("GET", "CustomerFeedback/v1/RestStop/QA", feedback::restStopQuestions);
        route("POST", "CustomerFeedback/v1/RestStop/Submit", feedback::restStopSubmit);
        route("GET", "CustomerFeedback/v1/Amenities/AmenitiesList", feedback::amenitiesList);
        route("GET", "CustomerFeedback/v1/Amenities/RatedCheck", feedback::amenitiesRated);
        route("POST", "CustomerFeedback/v1/Amenities", feedback::amenitiesSubmit);
        route("GET", "CustomerFeedback/v1/Rated", feedback::tripRated);
        route("GET", "CustomerFeedback/v1/LandingPage", feedback::tripLandingPage);
        route("POST", "CustomerFeedback/v1/Submit", feedback::tripSubmit);
        route("POST", "CustomerFeedback/v1/UserAppRating", feedback::appRatingSubmit);
        route("GET", "CustomerFeedback/v1/UserAppRating", feedback::appRatingOf);
        route("GET", "CustomerFeedback/v1/NPSLinkStatus/([^/]+)", feedback::npsLinkStatus);
        route("GET", "CustomerFeedback/v2/CovidLandingPage/([^/]+)", feedback::safetyAudit);
        route("POST", "CustomerFeedback/v2/SubmitCovidAudit", feedback::safetyAuditSubmit);
        tracking = new TrackingEndpoints(data);   // live tracking's web socket, on its own port
        auto = new AutoEndpoints(data);   // ONDC auto rides (the ONDC_AUTO_URL key; ride status on the socket port)
        tracking.otherSockets.put("ONDC_AUTO_SOCKET_URL", auto::rideStatus);
        tracking.pushSockets.put("pubsub-prod.example", payment::liveStatus);   // RedPay's live updates (a payment's status)
        route("GET", "ci/feedbackTags", tracking::feedbackTags);   // the tracking rating (yburl, YB_FEEDBACK_URL)
        route("POST", "ci/addTrackingFeedback", tracking::submitFeedback);
        route("POST", "Bus/v1/geofence/addEvents", tracking::geofenceEvents);
        route("POST", "groupchat/v1/LiveLocation", tracking::liveLocation);   // URLConfig CX_LOCATION_SHARING_URL
        CrowdSourcingEndpoints crowd = new CrowdSourcingEndpoints(data);   // URLConfig CS_QUESTION_URL, CS_ANSWER_URL
        route("GET", "CrowdSourcing/v1/Questions", crowd::questions);
        route("POST", "CrowdSourcing/v1/Answers", crowd::answers);
        route("GET", "rbMaps/api/place/autocomplete", auto::autocomplete);
        route("GET", "rbMaps/api/geocode/address", auto::geocode);
        route("GET", "rbMaps/api/directions", auto::directions);
        route("GET", "rbMaps/api/distancematrix", auto::distanceMatrix);
        route("GET", "maps/api/geocode/json", auto::geocode);   // Google's geocoding by address (short-route places)
        route("POST", "auto/serviceableCity", auto::serviceableCity);
        route("POST", "auto/search", auto::search);
        route("POST", "auto/confirm", auto::confirm);
        route("POST", "auto/cancel", auto::cancel);
        route("GET", "auto/bookings", auto::bookings);
        route("GET", "auto/ticketDetails/([^/]+)", auto::ticketDetails);
        route("GET", "auto/downloadReceipt/([^/]+)", auto::receipt);
        route("POST", "auto/metrics/pubsub", auto::metrics);
        route("GET", "api/personalization/v1/users", auto::home);
        MetroEndpoints metro = new MetroEndpoints(data);   // the shared metro module's Ktor calls (its base host, the suggestion host)
        route("GET", "metro/stations/([^/]+)", metro::cityStations);
        route("GET", "(?:pathfinder/)?v1/getMetroSuggestion", metro::suggestions);
        route("POST", "metro/search", metro::search);
        route("POST", "metro/init", metro::init);
        NotificationEndpoints notifications = new NotificationEndpoints(data);
        route("POST", "", notifications::logs);   // the log service's own address (mri_prod): no path after the key
        route("GET", "", notifications::receivedLogs);
        busHire = new BusHireEndpoints(data);   // the trips API (bushire_CAPI)
        route("GET", "v1/config/safetyplus", busHire::safetyPlus);
        route("GET", "v1/rating", busHire::ratings);
        route("POST", "v1/rating", busHire::rate);
        route("GET", "v1/personalisation/mytrips/quotes", busHire::myQuotes);
        route("GET", "v1/personalisation/mytrips/(home|upcoming|completed)", busHire::myTrips);
        route("GET", "v1/personalisation/mytrips", busHire::myTrips);
        route("GET", "v2/quotes", busHire::quotes);
        route("GET", "payment/getPI", busHire::paymentInstruments);
        route("POST", "v1/payment/order", busHire::createOrder);
        route("POST", "v1/place/source/detail", busHire::placeDetail);
        route("POST", "v1/trip", busHire::createTrip);
        route("GET", "v1/city/airport", busHire::airports);
        OpenTicketEndpoints openTicket = new OpenTicketEndpoints(data, bus);
        route("GET", "Order/v1/Details/([0-9a-f-]+)", openTicket::orderDetails);   // a payment link's order
        route("POST", "Bus/v1/SelectSeat", openTicket::selectSeat);   // an order's seats picked for its passengers
        OpenTicketPurchaseEndpoints openTicketPurchase = new OpenTicketPurchaseEndpoints(data);
        route("GET", "Bus/v3/open-ticket/search/(\\d+)/(\\d+)/([^/]+)/meta", openTicketPurchase::educateMeta);
        route("GET", "Bus/v1/GetMpaxOpenTicket", openTicketPurchase::mpaxAttributes);
        route("GET", "openticket/api/getAllSDFares", openTicketPurchase::allRoutes);   // the routes selling one from a city
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stand-in-api");
            thread.setDaemon(true);
            return thread;
        });
        server.createContext("/", exchange -> {
            try {
                handle(exchange, bus, start);
            } finally {
                exchange.close();
            }
        });
        server.setExecutor(executor);
    }

    /** Starts the server on localhost; port 0 takes any free port. */
    public static StandInApiServer start(int port) throws IOException {
        HttpServer httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StandInApiServer standIn = new StandInApiServer(httpServer, DataSet.load());
        httpServer.start();
        return standIn;
    }

    /** A test's own call: marks the order PAID at this server (the payment gateway's stand-in never does). */
    public void markOrderPaid(String orderId) {
        if (activities.hasOrder(orderId)) {   // an activity (things to do) order
            activities.markPaid(orderId);
            return;
        }
        if (hotels.markPaid(orderId)) {   // a hotel order
            return;
        }
        payment.markPaid(orderId);
    }

    /** A test's own read: the add-on orders placed for a booked ticket's order, each as its status and amount (DISCARDED once its items are). */
    public List<String> addOnOrdersOf(String parentOrderId) {
        return payment.data.orders.values().stream().filter(order -> parentOrderId.equals(DataSet.string(order, "parentOrderId")))
                .map(order -> {
                    synchronized (order) {
                        return DataSet.string(order, "status") + " " + order.get("amount").getAsDouble()
                                + (order.getAsJsonArray("items").toString().contains("\"discarded\":true") ? " DISCARDED" : "");
                    }
                }).collect(java.util.stream.Collectors.toList());
    }

    /**
     * A test's own call, before the app loads its configuration: the country's configuration (Config/v1/AllConfig)
     * serves the value under section and key, e.g. ("IND", "FeatureConfig", "IS_SRP_V2_ENABLED", false), as a back end
     * does for a part of its users, until {@link #serveShippedConfig()}.
     */
    public void serveConfig(String iso, String section, String key, Object value) {
        JsonObject own = start.served.computeIfAbsent(iso, any -> new JsonObject());
        if (!own.has(section)) {
            own.add(section, new JsonObject());
        }
        own.getAsJsonObject(section).add(key, GSON.toJsonTree(value));
    }

    /** A test's own call, before the app asks for it: bus hire's Safety Plus (v1/config/safetyplus) served on or off, until {@link #serveShippedConfig()}. */
    public void serveSafetyPlus(boolean on) {
        busHire.safetyPlusOn = on;
    }

    /** The shipped configuration again, with no test's own values. */
    public void serveShippedConfig() {
        start.served.clear();
        busHire.safetyPlusOn = true;
    }

    /** A test's own call: the order's payment failed at the gateway (the order stays unpaid). */
    public void markOrderPaymentFailed(String orderId) {
        payment.markPaymentFailed(orderId);
    }

    /** A test's own call: the order was paid but its booking failed (GFT) at this server. */
    public void markOrderBookingFailed(String orderId) {
        payment.markBookingFailed(orderId);
    }

    /** The order's status at this server, e.g. "UNPAID payment requested for 950.0". */
    public String orderStatus(String orderId) {
        return payment.status(orderId);
    }

    /** A test's own read: the phone number the last link request for the payment screen's wallet (by id) named, or null. */
    public String walletLinkRequest(String walletId) {
        return wallet.linkRequest(walletId);
    }

    private volatile String pushToken;

    /** A test's own read: the push token (the "regid" header) the app's latest request that had one carried, or null. */
    public String pushTokenSent() {
        return pushToken;
    }

    /** A test's own call, as a user reads the SMS: the OTP last sent to the mobile number, or null. */
    public String otpSentTo(String mobile) {
        return auth.otpSentTo(mobile);
    }

    /** A test's own read: the car-pool profile registered for the mobile number (as the app sent it), or null. */
    public String rideProfileOf(String mobile) {
        return rides.profileOf(mobile);
    }

    /** A test's own read: the name the account with the mobile number holds at this server, or null. */
    public String accountName(String mobile) {
        return auth.accountName(mobile);
    }

    /** A test's own read: the account's notification consent for a section ("booking", "offer_promotion") and channel ("sms"). */
    public Boolean notificationConsent(String mobile, String type, String channel) {
        return auth.notificationConsent(mobile, type, channel);
    }

    /** A test's own read: the routes the mobile number is registered for with notify-me, as "Source - Destination". */
    public List<String> notifyMeRoutesOf(String mobile) {
        return notifyMe.registeredRoutes(mobile);
    }


    /** A test's own read: the auto rides booked here, e.g. "Auto by Namma Yatri for 117: CANCELLED (I found another ride)". */
    public List<String> autoRides() {
        return auto.rides();
    }

    /** A test's own read: the tracking feedback kept for the ticket, e.g. "score 5, tags HELPFUL_ETA, comments ...", or null. */
    public String trackingFeedbackOf(String tin) {
        return tracking.feedback.get(tin);
    }

    /** A test's own read: the geofence events kept for the ticket, e.g. ["BP 5001 1 at 12.9767,77.5713"]. */
    public List<String> geofenceEventsOf(String tin) {
        return tracking.geofenceEvents.getOrDefault(tin, List.of());
    }

    /** A test's own read: the last location the user shared in the help chat's group, e.g. "12.97,77.57", or null. */
    public String liveLocationOf(String group, String user) {
        return tracking.liveLocations.get(group + " " + user);
    }

    /** The root of the stand-in's web sockets (system property "app.socket.url"), e.g. "ws://localhost:40123". */
    public String getSocketUrl() {
        return tracking.socketUrl();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The root the app's URL tables are pointed at (system property "app.server.url"), e.g. "http://localhost:8080/". */
    public String getBaseUrl() {
        return "http://localhost:" + getPort() + "/";
    }

    /** Logs each request and its answer's status on standard output (as main does). */
    public void logRequests() {
        verbose = true;
        tracking.verbose = true;
    }

    public void stop() {
        server.stop(0);
        tracking.stop();
        executor.shutdownNow();
    }

    /** Runs the server by hand: the optional argument is the port (default 8080), requests are logged. */
    public static void main(String[] args) throws IOException {
        StandInApiServer standIn = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        standIn.logRequests();
        System.out.println("Stand-in API server at " + standIn.getBaseUrl()
                + " (start the app with -Dapp.server.url=" + standIn.getBaseUrl() + " -Dapp.socket.url=" + standIn.getSocketUrl() + ")");
    }

    private void route(String method, String pathPattern, Handler handler) {
        routes.add(new Route(method, Pattern.compile(pathPattern), handler));
    }

    private void handle(HttpExchange exchange, BusEndpoints bus, StartEndpoints start) throws IOException {
        Reply reply;
        ApiRequest request = null;
        try {
            request = ApiRequest.read(exchange);
            pushToken = request.header("regid") == null || request.header("regid").isEmpty() ? pushToken : request.header("regid");
            reply = dispatch(request, bus, start);
        } catch (ApiException e) {
            reply = Reply.error(e.status, e.getMessage());
        } catch (RuntimeException e) {
            reply = Reply.error(500, String.valueOf(e));
        }
        if (verbose) {
            System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + reply.status);
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        reply.headers.forEach(exchange.getResponseHeaders()::set);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        if (reply.body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        }
    }

    private Reply dispatch(ApiRequest request, BusEndpoints bus, StartEndpoints start) {
        if (request.key.equals("SOLR_SEARCH_URL") && request.path.isEmpty()) {
            return bus.searchLocations(request);
        }
        if (request.key.equals("static")) {
            return start.staticFile(request.path);
        }
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher matcher = route.pattern.matcher(request.path);
            if (matcher.matches()) {
                pathKnown = true;
                if (route.method.equals(request.method)) {
                    return route.handler.handle(request, matcher);
                }
            }
        }
        if (pathKnown) {
            throw new ApiException(405, request.method + " is not served on " + request.path);
        }
        throw new ApiException(404, "No stand-in endpoint for /" + request.key + "/" + request.path);
    }

    interface Handler {
        Reply handle(ApiRequest request, Matcher matcher);
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, Pattern pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.handler = handler;
        }
    }

    /** A request: the base-URL key (first path segment), the endpoint path after it, query, headers and body. */
    static final class ApiRequest {
        final String method;
        final String key;
        final String path;
        final Map<String, String> query;
        final Headers headers;
        final String body;
        /** Scheme and authority the request reached, e.g. "http://localhost:8080", for URLs the answers name. */
        final String root;

        private ApiRequest(String method, String key, String path, Map<String, String> query, Headers headers, String body,
                           String root) {
            this.method = method;
            this.key = key;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
            this.root = root;
        }

        static ApiRequest read(HttpExchange exchange) throws IOException {
            List<String> segments = new ArrayList<>();
            for (String segment : exchange.getRequestURI().getRawPath().split("/")) {
                if (!segment.isEmpty()) {
                    segments.add(URLDecoder.decode(segment, StandardCharsets.UTF_8));
                }
            }
            String key = segments.isEmpty() ? "" : segments.get(0);
            String path = segments.size() < 2 ? "" : String.join("/", segments.subList(1, segments.size()));
            Map<String, String> query = pairs(exchange.getRequestURI().getRawQuery());
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String host = exchange.getRequestHeaders().getFirst("Host");
            String root = "http://" + (host != null ? host : "localhost:" + exchange.getLocalAddress().getPort());
            return new ApiRequest(exchange.getRequestMethod().toUpperCase(), key, path, query, exchange.getRequestHeaders(),
                    body, root);
        }

        /** The name=value pairs of a raw query or form body, decoded (the first of a repeated name). */
        static Map<String, String> pairs(String raw) {
            Map<String, String> pairs = new HashMap<>();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int equals = pair.indexOf('=');
                    String name = URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), StandardCharsets.UTF_8);
                    String value = equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8);
                    pairs.putIfAbsent(name, value);
                }
            }
            return pairs;
        }

        /** The header's value, or null when absent or blank. */
        String header(String name) {
            String value = headers.getFirst(name);
            return value == null || value.isBlank() ? null : value.trim();
        }

        /** The query parameter's value, or null when absent, blank or the text "null". */
        String query(String name) {
            String value = query.get(name);
            return value == null || value.isBlank() || value.equals("null") ? null : value.trim();
        }

        JsonObject bodyObject() {
            if (body.isBlank()) {
                return new JsonObject();
            }
            try {
                JsonElement element = JsonParser.parseString(body);
                return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                throw new ApiException(400, "The request body is not JSON");
            }
        }
    }

    static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;
        final Map<String, String> headers = new HashMap<>();

        private Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Reply json(JsonElement element) {
            return json(200, element);
        }

        /** A JSON body with another status (e.g. a 404 whose body the app reads). */
        static Reply json(int status, JsonElement element) {
            return new Reply(status, "application/json; charset=utf-8", GSON.toJson(element).getBytes(StandardCharsets.UTF_8));
        }

        /** The reply with a response header (e.g. the AuthToken a sign-in answers with). */
        Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }

        static Reply bytes(String contentType, byte[] body) {
            return new Reply(200, contentType, body);
        }

        static Reply text(String contentType, String text) {
            return new Reply(200, contentType, text.getBytes(StandardCharsets.UTF_8));
        }

        /** A page that sends the browser on to another address (302). */
        static Reply redirect(String location) {
            return new Reply(302, "text/plain; charset=utf-8", new byte[0]).header("Location", location);
        }

        /** The error body the app's ErrorResponse reads: Code, Message, DetailedMessage. */
        static Reply error(int status, String message) {
            JsonObject error = new JsonObject();
            error.addProperty("Code", String.valueOf(status));
            error.addProperty("Message", message);
            error.addProperty("DetailedMessage", message);
            return json(status, error);
        }
    }

    static final class ApiException extends RuntimeException {
        final int status;

        ApiException(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
