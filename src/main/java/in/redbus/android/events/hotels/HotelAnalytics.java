/*
 * Sends analytics for the hotel booking flow from static methods to three sinks: the Events
 * singleton (DataLayer screen pushes and named events), NordaliaEventsTracker, and ET (AF and Tune
 * calls). Some methods take their values from arguments; others read shared state from the
 * HotelDataStore singleton, so they only report useful data after that store holds input data or a
 * detail model. c(String) sends the payment-in-progress event through l() before its screen push,
 * and b() ends its confirmation sends with m(). Most methods catch Exception and either pass a
 * message to L.log or return quietly, but c(Map), e(), f(), g(), l(), m() and a(Map, Rpd) have no
 * handler, so their failures reach the caller.
 */
package in.redbus.android.events.hotels;

import com.google.android.gms.tagmanager.DataLayer;
import com.tune.TuneEventItem;

import com.lorralin.core.utils.data.DateOfJourneyData;
import in.redbus.android.events.Events;
import in.redbus.android.events.NordaliaEventsTracker;
import in.redbus.android.hotel.data.HotelDataStore;
import in.redbus.android.hotel.data.HotelInputData;
import in.redbus.android.hotel.model.HotelDetailModel;
import in.redbus.android.hotel.model.Rpd;
import in.redbus.android.util.ET;
import in.redbus.android.util.L;
import in.redbus.android.util.Utils;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Every method first asks Evdezo for a hot patch registered under its name and runs that instead when present.
@EvdezoInclude
public class HotelAnalytics {
    /**
     * Reports a list screen opening: an openScreen push with the given name, then a fixed Nordalia
     * launch event with no attributes.
     */
    public static void a(String screenName) {
        // The lookup key is the method name plus its parameter classes, so the overloads named a
        // are told apart only by the class list given here (String.class for this one).
        Patch patch = EvdezoCrashReporter.getPatch(HotelAnalytics.class, "a", String.class);
        // A Patch whose callSuper() returns true does not replace the method: control falls
        // through to the normal body below, as it does when getPatch returns null.
        if (patch != null && !patch.callSuper()) {
            // The arguments go to the join point in an array, in declaration order. The return
            // right after apply keeps the original body from also running.
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(HotelAnalytics.class).setArguments(new Object[]{screenName}).toPatchJoinPoint());
            return;
        }
        // Any exception from either call is caught here, so a caller never sees a failed send; it
        // only learns of it through L.log.
        try {
            // If this push throws, the Nordalia launch event below is skipped as well.
            Events.getInstance().pushEvent("openScreen", DataLayer.mapOf("screenName", screenName));
            NordaliaEventsTracker.getInstance().trackEvent("Android_Hotel_List_Launch");
        } catch (Exception e) {
            L.log("SEND HOTEL LIST OPEN EVENT FAIL");
        }
    }

    /**
     * Reports the search inputs to ET under two event names. The map holds the city name, city id,
     * room count and adult count from the given input data.
     */
    public static void a(HotelInputData hotelInputData) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelAnalytics.class, "a", HotelInputData.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(HotelAnalytics.class).setArguments(new Object[]{hotelInputData}).toPatchJoinPoint());
            return;
        }
        try {
            // A raw Map is built so that the getter results, whatever their types, go in as they
            // are; none of them is converted to a String here.
            Map hashMap = new HashMap();
            // A null hotelInputData throws here, before ET is called. The catch logs it and prints
            // the stack trace, and neither event is sent.
            hashMap.put("city name", hotelInputData.getCityName());
            hashMap.put("city id", hotelInputData.getCityId());
            hashMap.put("rooms count", hotelInputData.getNoOfRooms());
            hashMap.put("pax count", hotelInputData.getNoOfAdults());
            ET.trackEventAF("af_HotelsList", hashMap);
            // The same map instance goes to both calls. If the first trackEventAF call throws, the
            // second one is skipped.
            ET.trackEventAF("HotelsList", hashMap);
        } catch (Exception e) {
            L.log("SEND HOTEL HOME OPEN EVENT FAIL");
            e.printStackTrace();
        }
    }

    /**
     * Pushes only the openScreen event. Unlike a(String), it sends nothing to Nordalia.
     */
    public static void b(String screenName) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelAnalytics.class, "b", String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(HotelAnalytics.class).setArguments(new Object[]{screenName}).toPatchJoinPoint());
            return;
        }
        try {
            Events.getInstance().pushEvent("openScreen", DataLayer.mapOf("screenName", screenName));
        } catch (Exception e) {
            L.log("SEND HOTEL PAYMENT EVENT OPEN");
        }
    }

    /**
     * Marks the payment web view: it sends the Nordalia payment-in-progress event through l(),
     * then pushes openScreen with the given name.
     */
    public static void c(String screenName) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelAnalytics.class, "c", String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(HotelAnalytics.class).setArguments(new Object[]{screenName}).toPatchJoinPoint());
            return;
        }
        try {
            // l() has no handler of its own. If its Nordalia call throws, the exception lands in
            // this catch and the openScreen push below is skipped.
            l();
            Events.getInstance().pushEvent("openScreen", DataLayer.mapOf("screenName", screenName));
        } catch (Exception e) {
            L.log("SEND HOTEL PAYMENT WEBVIEW EVENT OPEN FAIL");
        }
    }

    /**
     * Reports a confirmed booking to ET: a map with success set to true under two AF event names,
     * then one Tune item. Unlike b(), it sends nothing to Nordalia.
     */
    public static void a() {
        // null as the parameter class list selects the no-argument overload, so this lookup and
        // the one in a(String) cannot return each other's Patch.
        Patch patch = EvdezoCrashReporter.getPatch(HotelAnalytics.class, "a", null);
        if (patch != null && !patch.callSuper()) {
            // An empty argument array is passed because this overload takes no parameters.
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(HotelAnalytics.class).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        try {
            Map m = new HashMap();
            // The map carries a Boolean, while the Tune item below carries the string "true".
            m.put("success", Boolean.valueOf(true));
            ET.trackEventAF("af_HotelConfirm", m);
            ET.trackEventAF("HotelConfirm", m);
            List<TuneEventItem> items = new ArrayList();
            // The event item is named "success" and attribute1 is its only attribute, set to
            // "true".
            items.add(new TuneEventItem("success").withAttribute1("true"));
            ET.trackEventTune("HotelConfirm", items);
        } catch (Exception e) {
            L.log("SEND HOTEL PAYMENT EVENT FAIL");
            e.printStackTrace();
        }
    }

    /**
     * Same sequence as a(), but with lowercase event names and a trailing Nordalia success event
     * through m().
     */
    public static void b() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelAnalytics.class, "b", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(HotelAnalytics.class).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        try {
            Map m = new HashMap();
            m.put("success", Boolean.valueOf(true));
            ET.trackEventAF("af_hotelconfirmation", m);
            ET.trackEventAF("hotelconfirmation", m);
            List<TuneEventItem> items = new ArrayList();
            items.add(new TuneEventItem("success").withAttribute1("true"));
            ET.trackEventTune("hotelconfirmation", items);
            // m() runs last, so the Nordalia success event is sent only if both trackEventAF calls
            // and the Tune call return normally. An exception from m() is caught here.
            m();
        } catch (Exception e) {
            L.log("SEND HOTEL PAYMENT EVENT FAIL");
            e.printStackTrace();
        }
    }

    /**
     * Only an openScreen push with the given name. It differs from b(String) only in the message
     * passed to L.log on failure.
     */
    public static void d(String screenName) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelAnalytics.class, "d", String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(HotelAnalytics.class).setArguments(new Object[]{screenName}).toPatchJoinPoint());
            return;
        }
        try {
            Events.getInstance().pushEvent("openScreen", DataLayer.mapOf("screenName", screenName));
        } catch (Exception e) {
            L.log("HOTEL CUSINFO OPEN EVENT FAIL");
        }
    }

    /**
     * Reports the detail screen opening: an openScreen push, then the fixed Nordalia detail-launch
     * event.
     */
    public static void e(String screenName) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelAnalytics.class, "e", String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(HotelAnalytics.class).setArguments(new Object[]{screenName}).toPatchJoinPoint());
            return;
        }
        try {
            // If this push throws, the Nordalia detail-launch event below is skipped as well.
            Events.getInstance().pushEvent("openScreen", DataLayer.mapOf("screenName", screenName));
            NordaliaEventsTracker.getInstance().trackEvent("Android_Hotel_List_Detail_Launch");
        } catch (Exception e) {
            L.log("HOTEL DETAIL OPEN EVENT FAIL");
        }
    }

    /**
     * Map.class is used for the lookup because generic types are erased at runtime, so a(Map) and
     * a(Map, Rpd) are told apart only by the number of classes.
     */
    public static void a(Map<String, String> map) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelAnalytics.class, "a", Map.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(HotelAnalytics.class).setArguments(new Object[]{map}).toPatchJoinPoint());
            return;
        }
        try {
            // The map is passed to Nordalia unchanged as the event's attributes. A failure is
            // logged, not rethrown.
            NordaliaEventsTracker.getInstance().trackEventWithAttributes("Android_Hotel_Home", map);
        } catch (Exception e) {
            L.log("TRACK HOTEL HOME EVENT FAIL");
        }
    }

    /**
     * Pushes the check-in date of the current search to Events. The date comes from the
     * HotelDataStore singleton, not from an argument; the argument is only sent as the screen
     * name.
     */
    public static void f(String screen) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelAnalytics.class, "f", String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(HotelAnalytics.class).setArguments(new Object[]{screen}).toPatchJoinPoint());
            return;
        }
        try {
            // The event is pushed only when both the input data and its date object are non-null.
            // Otherwise the method returns without sending or logging anything.
            if (!(HotelDataStore.getInstance().getHotelInputData() == null || HotelDataStore.getInstance().getHotelInputData().getDateOfJourneyData() == null)) {
                DateOfJourneyData date = HotelDataStore.getInstance().getHotelInputData().getDateOfJourneyData();
                // The year, month and day of month are joined exactly as the getters return them,
                // with '-' between them. Nothing here pads them, so a month of 5 and a day of 9
                // end as "-5-9" if the getters return plain numbers.
                String fullDate = date.getCheckIn_Year() + "-" + date.getCheckIn_Month() + "-" + date.getCheckIn_DayofMonth();
                Events.getInstance().pushEvent("HotelSearchCheckIn", DataLayer.mapOf("cdHotelSearchCheckIn", fullDate, "screenName", screen));
            }
        } catch (Exception e) {
            L.log("ga for checkIn failed");
        }
    }

    /**
     * Pushes the star rating of the hotel held in HotelDataStore. If the model has no data, the
     * value "NA" is sent.
     */
    public static void g(String screen) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelAnalytics.class, "g", String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(HotelAnalytics.class).setArguments(new Object[]{screen}).toPatchJoinPoint());
            return;
        }
        try {
            String rating = "NA";
            // Only getData() is checked. If getHotelDetailNewModel() itself returns null, the call
            // throws, the catch logs the failure, and no event is pushed.
            if (HotelDataStore.getInstance().getHotelDetailNewModel().getData() != null) {
                rating = String.valueOf(HotelDataStore.getInstance().getHotelDetailNewModel().getData().getHsr());
            }
            Events.getInstance().pushEvent("HotelStarRating", DataLayer.mapOf("cdHotelStarRating", rating, "screenName", screen));
        } catch (Exception e) {
            L.log("ga for Star Rating failed");
        }
    }

    /**
     * Pushes the room count of the stored search. Unlike f(String), there is no null check, so a
     * missing input data object throws; the catch logs it and nothing is sent.
     */
    public static void h(String screenName) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelAnalytics.class, "h", String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(HotelAnalytics.class).setArguments(new Object[]{screenName}).toPatchJoinPoint());
            return;
        }
        try {
            int count = HotelDataStore.getInstance().getHotelInputData().getNoOfRooms();
            // The count is boxed because DataLayer.mapOf takes object values in alternating key
            // and value order.
            Events.getInstance().pushEvent("HotelSearchRooms", DataLayer.mapOf("cdHotelSearchRooms", Integer.valueOf(count), "screenName", screenName));
        } catch (Exception e) {
            L.log("ga for rooms failed");
        }
    }

    /**
     * Reports a click on a cross-sell hotel tile. Only the tile position is sent; no screen name
     * is attached.
     */
    public static void a(int hotelTilePosition) {
        // Integer.TYPE is the class object of the primitive int, which matches this signature and
        // keeps it apart from any overload that takes an Integer.
        Patch patch = EvdezoCrashReporter.getPatch(HotelAnalytics.class, "a", Integer.TYPE);
        if (patch != null && !patch.callSuper()) {
            // The primitive is boxed by hand because the join point takes its arguments as an
            // Object array.
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(HotelAnalytics.class).setArguments(new Object[]{new Integer(hotelTilePosition)}).toPatchJoinPoint());
            return;
        }
        try {
            Events.getInstance().pushEvent("crossSellHotelClicked", DataLayer.mapOf("crossSellTilePosition", Integer.valueOf(hotelTilePosition)));
        } catch (Exception e) {
            L.log("cross sell hotel Clicked");
        }
    }

    /**
     * Sends the named event through Events.sendEvent with no attribute map, unlike the pushEvent
     * calls elsewhere.
     */
    public static void c() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelAnalytics.class, "c", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(HotelAnalytics.class).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        try {
            Events.getInstance().sendEvent("alternate_hotel_clicked");
        } catch (Exception e) {
            L.log("alternate hotel Clicked");
        }
    }

    /**
     * Mirror of f(String) for the check-out date, with the same null guard and the same unpadded
     * '-' joining of the check-out year, month and day.
     */
    public static void i(String screen) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelAnalytics.class, "i", String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(HotelAnalytics.class).setArguments(new Object[]{screen}).toPatchJoinPoint());
            return;
        }
        try {
            if (!(HotelDataStore.getInstance().getHotelInputData() == null || HotelDataStore.getInstance().getHotelInputData().getDateOfJourneyData() == null)) {
                DateOfJourneyData date = HotelDataStore.getInstance().getHotelInputData().getDateOfJourneyData();
                String fullDate = date.getCheckOut_Year() + "-" + date.getCheckOut_Month() + "-" + date.getCheckOut_DayofMonth();
                Events.getInstance().pushEvent("HotelSearchCheckOut", DataLayer.mapOf("cdHotelSearchCheckOut", fullDate, "screenName", screen));
            }
        } catch (Exception e) {
            L.log("ga for checkOut failed");
        }
    }

    /**
     * Pushes the number of days between now and the stored check-in date, as computed by
     * Utils.daysBetween.
     */
    public static void j(String screen) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelAnalytics.class, "j", String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(HotelAnalytics.class).setArguments(new Object[]{screen}).toPatchJoinPoint());
            return;
        }
        try {
            if (!(HotelDataStore.getInstance().getHotelInputData() == null || HotelDataStore.getInstance().getHotelInputData().getDateOfJourneyData() == null)) {
                Date checkDate;
                DateOfJourneyData date = HotelDataStore.getInstance().getHotelInputData().getDateOfJourneyData();
                // The parts are joined with '/' so that the string matches the yyyy/MM/dd pattern
                // below. The f(String) event uses '-' for its separately sent value.
                String fullDate = date.getCheckIn_Year() + "/" + date.getCheckIn_Month() + "/" + date.getCheckIn_DayofMonth();
                // A new SimpleDateFormat is created on each call, so no formatter instance is
                // shared between calls or threads. It uses the default locale and time zone.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
                try {
                    checkDate = sdf.parse(fullDate);
                } catch (ParseException e) {
                    // A ParseException does not end the method: checkDate is left null and
                    // execution still reaches daysBetween. Anything thrown from there is handled
                    // by the outer catch, which logs the failure.
                    checkDate = null;
                    e.printStackTrace();
                }
                // The current instant is passed first and the check-in date second. The parsed
                // date is at midnight, while new Date() includes the current time of day; how that
                // part is counted depends on daysBetween.
                int daystoBooking = Utils.daysBetween(new Date(), checkDate);
                Events.getInstance().pushEvent("Daystobookingtime", DataLayer.mapOf("cdDaysToBooking", Integer.valueOf(daystoBooking), "screenName", screen));
            }
        } catch (Exception e2) {
            L.log("ga for DaysLeftToJourney failed");
        }
    }

    /**
     * Forwards the caller's map unchanged as the attributes of the Nordalia hotel-selection event.
     * A failure is logged, not rethrown.
     */
    public static void b(Map<String, String> map) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelAnalytics.class, "b", Map.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(HotelAnalytics.class).setArguments(new Object[]{map}).toPatchJoinPoint());
            return;
        }
        try {
            NordaliaEventsTracker.getInstance().trackEventWithAttributes("Android_Hotel_Selection", map);
        } catch (Exception e) {
            L.log("HOTEL SELECT ROOM EVENT FAIL");
        }
    }

    /**
     * Sends the room-selection event to Nordalia with no attributes.
     */
    public static void d() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelAnalytics.class, "d", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(HotelAnalytics.class).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        try {
            NordaliaEventsTracker.getInstance().trackEvent("Android_Hotel_Room_Selection");
        } catch (Exception e) {
            L.log("TRACK HOTEL BOOK ROOM");
        }
    }

    /**
     * Sends the customer-info event with the caller's map. The patch check is inverted, so the
     * normal body runs when there is no Patch or when callSuper() is true. There is no try here,
     * so a tracker exception reaches the caller, unlike in b(Map).
     */
    public static void c(Map<String, String> map) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelAnalytics.class, "c", Map.class);
        if (patch == null || patch.callSuper()) {
            NordaliaEventsTracker.getInstance().trackEventWithAttributes("Android_Hotel_Cust_Info_Entered", map);
        } else {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(HotelAnalytics.class).setArguments(new Object[]{map}).toPatchJoinPoint());
        }
    }

    /**
     * Sends the order-placed event with no attributes. As in c(Map), any exception from the
     * tracker reaches the caller.
     */
    public static void e() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelAnalytics.class, "e", null);
        if (patch == null || patch.callSuper()) {
            NordaliaEventsTracker.getInstance().trackEvent("Android_Hotel_Payment_Order_placed");
        } else {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(HotelAnalytics.class).setArguments(new Object[0]).toPatchJoinPoint());
        }
    }

    /**
     * Private, and called here only from c(String), whose catch is the handler for any exception
     * thrown here.
     */
    private static void l() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelAnalytics.class, "l", null);
        if (patch == null || patch.callSuper()) {
            NordaliaEventsTracker.getInstance().trackEvent("Android_Hotel_Payment_In_Progress");
        } else {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(HotelAnalytics.class).setArguments(new Object[0]).toPatchJoinPoint());
        }
    }

    /**
     * Private, and called here only at the end of b(), so it runs only after all three ET calls
     * there have returned.
     */
    private static void m() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelAnalytics.class, "m", null);
        if (patch == null || patch.callSuper()) {
            NordaliaEventsTracker.getInstance().trackEvent("Android_Hotel_Payment_Success");
        } else {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(HotelAnalytics.class).setArguments(new Object[0]).toPatchJoinPoint());
        }
    }

    /**
     * Sends the confirmation-screen event to both Nordalia and Events. A Patch that takes over
     * replaces both sends at once.
     */
    public static void f() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelAnalytics.class, "f", null);
        if (patch == null || patch.callSuper()) {
            NordaliaEventsTracker.getInstance().trackEvent("Android_Hotel_Confirmation_screen");
            // The same event name goes to Nordalia first and then to Events. If the first call
            // throws, the second is not sent and the exception reaches the caller.
            Events.getInstance().sendEvent("Android_Hotel_Confirmation_screen");
            return;
        }
        patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(HotelAnalytics.class).setArguments(new Object[0]).toPatchJoinPoint());
    }

    /**
     * Sends the edit-input-dialog event to Nordalia and to Events, with no attributes and no
     * handler.
     */
    public static void g() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelAnalytics.class, "g", null);
        if (patch == null || patch.callSuper()) {
            // Same ordering as f(): if the Nordalia call throws, Events never receives the
            // edit-dialog event.
            NordaliaEventsTracker.getInstance().trackEvent("Android_Hotel_Edit_Input_Dialog");
            Events.getInstance().sendEvent("Android_Hotel_Edit_Input_Dialog");
            return;
        }
        patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(HotelAnalytics.class).setArguments(new Object[0]).toPatchJoinPoint());
    }

    /**
     * Adds price and room fields from rpd to the caller's map, adds hotel fields when a detail
     * model is stored, and sends the result to Nordalia. The map is changed in place, so the
     * caller sees the added keys after the return, and keys with the same names are overwritten.
     */
    public static void a(Map<String, String> map, Rpd rpd) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelAnalytics.class, "a", Map.class, Rpd.class);
        if (patch == null || patch.callSuper()) {
            HotelDetailModel hotelDetailModel = HotelDataStore.getInstance().getHotelDetailNewModel();
            // rpd must be non-null. Numeric and other values go through String.valueOf, so the map
            // holds only String values.
            map.put("room_total_price", String.valueOf(rpd.getTp()));
            map.put("room_total_tax_calculation", String.valueOf(rpd.getTtc()));
            map.put("rb_discount", String.valueOf(rpd.getRb_disc()));
            map.put("total_price_all_tax", String.valueOf(rpd.getTpAlltax()));
            map.put("room_type_code", String.valueOf(rpd.getRtc()));
            map.put("room_price_code", String.valueOf(rpd.getRpc()));
            // Unlike the String.valueOf calls around it, toString() is called directly, so
            // getFwdp() must return a non-null value or this throws, and the exception reaches the
            // caller.
            map.put("hotel_fwdp", rpd.getFwdp().toString());
            // The check-in and check-out times are stored as returned, without any conversion.
            map.put("hotel_check_in_time", rpd.getCit());
            map.put("hotel_check_out_time", rpd.getCot());
            map.put("ibibo_parameter", String.valueOf(rpd.getIbp()));
            // Only the model is checked for null. getData() is dereferenced for every key below,
            // so a present model with no data throws before the event is sent.
            if (hotelDetailModel != null) {
                map.put("check_in_type", String.valueOf(hotelDetailModel.getData().getAdc()));
                map.put("hotelName", hotelDetailModel.getData().getHtn());
                map.put("hotel_code", hotelDetailModel.getData().getHtc());
                map.put("hotel_address", hotelDetailModel.getData().getAdd());
                map.put("hotel_rating", String.valueOf(hotelDetailModel.getData().getHsr()));
                // A null promo is stored as an empty string, so the PROMO key is always present
                // when a model exists.
                map.put("PROMO", hotelDetailModel.getData().getPromo() == null ? "" : hotelDetailModel.getData().getPromo());
                // A substring test on getTgh() picks the is_gostays value. A non-null result
                // containing gostays gives "true", any other non-null result gives "false", and a
                // null result throws.
                if (hotelDetailModel.getData().getTgh().contains("gostays")) {
                    map.put("is_gostays", String.valueOf(true));
                } else {
                    map.put("is_gostays", String.valueOf(false));
                }
            }
            // The event carries the caller's original entries together with every key added above.
            NordaliaEventsTracker.getInstance().trackEventWithAttributes("Android_Selected_Room_Detail", map);
            return;
        }
        patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(HotelAnalytics.class).setArguments(new Object[]{map, rpd}).toPatchJoinPoint());
    }

    /**
     * Pushes openScreen with the fixed screen name "ShortlistScreen". Any exception is swallowed
     * without a log call.
     */
    public static void h() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelAnalytics.class, "h", null);
        if (patch == null || patch.callSuper()) {
            try {
                Events.getInstance().pushEvent("openScreen", DataLayer.mapOf("screenName", "ShortlistScreen"));
                return;
            } catch (Exception e) {
                return;
            }
        }
        patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(HotelAnalytics.class).setArguments(new Object[0]).toPatchJoinPoint());
    }

    /**
     * Sends the add-to-shortlist event. A failure returns quietly with no log call.
     */
    public static void i() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelAnalytics.class, "i", null);
        if (patch == null || patch.callSuper()) {
            try {
                Events.getInstance().sendEvent("HotelAddedToShortlist");
                return;
            } catch (Exception e) {
                return;
            }
        }
        patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(HotelAnalytics.class).setArguments(new Object[0]).toPatchJoinPoint());
    }

    /**
     * Sends the shortlist-open event. As in i(), an exception is swallowed silently.
     */
    public static void j() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelAnalytics.class, "j", null);
        if (patch == null || patch.callSuper()) {
            try {
                Events.getInstance().sendEvent("ShortlistHotelOpen");
                return;
            } catch (Exception e) {
                return;
            }
        }
        patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(HotelAnalytics.class).setArguments(new Object[0]).toPatchJoinPoint());
    }

    /**
     * Same openScreen push as b(String), but written in the inverted form, with the normal body
     * inside the no-Patch branch and a log call on failure.
     */
    public static void k(String screenName) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelAnalytics.class, "k", String.class);
        if (patch == null || patch.callSuper()) {
            try {
                Events.getInstance().pushEvent("openScreen", DataLayer.mapOf("screenName", screenName));
                return;
            } catch (Exception e) {
                L.log("Open Screen event failed");
                return;
            }
        }
        patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(HotelAnalytics.class).setArguments(new Object[]{screenName}).toPatchJoinPoint());
    }

    /**
     * Sends the redHotelDetail event to Nordalia with no attributes. On failure it passes the same
     * message to L.log as k(String).
     */
    public static void k() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelAnalytics.class, "k", null);
        if (patch == null || patch.callSuper()) {
            try {
                NordaliaEventsTracker.getInstance().trackEvent("redHotelDetail");
                return;
            } catch (Exception e) {
                L.log("Open Screen event failed");
                return;
            }
        }
        patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(HotelAnalytics.class).setArguments(new Object[0]).toPatchJoinPoint());
    }
}
