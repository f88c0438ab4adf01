/*
 * Sends analytics events named for the hotel results screen. Each public method sends its own
 * distinct event name, unless a runtime patch takes over the call. Methods without details call
 * trackEvent with just a name. Methods with values copy them into a fresh HashMap under fixed keys
 * and call trackGaEvent. The class holds only constant string fields, so calls can come in any
 * order and no call depends on an earlier one.
 */
package in.redbus.android.analytics.hotels;

import in.redbus.android.events.Events;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.HashMap;

// Method names must match the names passed to EvdezoCrashReporter.getPatch.
@EvdezoInclude
public class HotelSRPScreenEvents {
    /**
     * Event name for e(). It is paired with actionKey, so the action value travels inside the
     * detail map rather than in the event name.
     */
    private final String shortlistEventName = "hotelSrpShortlist";
    /**
     * Key under which e() stores its action string.
     */
    private final String actionKey = "action";
    private final String modifySearchName = "srpModifySearch";
    /**
     * Event name sent by the no-argument a() when no patch replaces it.
     */
    private final String redHotelBannerName = "redHotelBanner";

    /**
     * Each method first asks EvdezoCrashReporter for a patch keyed by this class, the method name
     * and its exact parameter types. Overloads of a, b, c, d, e and f share names, so the type
     * list must match the signature. Otherwise a patch meant for one overload is looked up for
     * another.
     */
    public void a() {
        // No-argument methods pass null as the parameter type list.
        Patch patch = EvdezoCrashReporter.getPatch(HotelSRPScreenEvents.class, "a", null);
        // A patch whose callSuper() returns true lets the original body below run. Only a non-null
        // patch that declines callSuper replaces it, and then no event is sent from this method.
        if (patch != null && !patch.callSuper()) {
            // The join point carries the patch's own class and method, this instance as target,
            // and an empty argument array that fits the empty parameter list.
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // Fallback path: a bare event name with no detail map.
            Events.getInstance().trackEvent(redHotelBannerName);
        }
    }

    public void a(String cityName) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelSRPScreenEvents.class, "a", String.class);
        if (patch != null && !patch.callSuper()) {
            // Arguments go into the Object[] in parameter order, and the patch receives cityName
            // as passed, including null.
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{cityName}).toPatchJoinPoint());
        } else {
            // A new map is built on every call, so events share no state. HashMap accepts a null
            // value, so a null cityName is stored under "cityName" and passed on.
            HashMap<String, Object> valueDetails = new HashMap<>();
            valueDetails.put("cityName", cityName);
            // The key "cityName" is lower-case here, while later events use "CityName". Consumers
            // must match each event's exact spelling.
            Events.getInstance().trackGaEvent("hotelSrpSearchCity", valueDetails);
        }
    }

    public void a(int days) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelSRPScreenEvents.class, "a", int.class);
        if (patch != null && !patch.callSuper()) {
            // The int is boxed into an Integer so it fits the Object[] argument array. The map
            // below autoboxes the same value.
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{new Integer(days)}).toPatchJoinPoint());
        } else {
            HashMap<String, Object> valueDetails = new HashMap<>();
            // Example: days = 3 gives {noOfDays=3} under hotelSrpSearchDays. There is no range
            // check, so 0 or negative values are sent unchanged.
            valueDetails.put("noOfDays", days);
            Events.getInstance().trackGaEvent("hotelSrpSearchDays", valueDetails);
        }
    }

    public void a(int rooms, int adults, int children) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelSRPScreenEvents.class, "a", int.class, int.class, int.class);
        if (patch != null && !patch.callSuper()) {
            // The boxed values keep the rooms, adults, children order of the signature and of the
            // int.class list above.
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{new Integer(rooms), new Integer(adults), new Integer(children)}).toPatchJoinPoint());
        } else {
            HashMap<String, Object> valueDetails = new HashMap<>();
            valueDetails.put("noOfRooms", rooms);
            valueDetails.put("noOfAdults", adults);
            valueDetails.put("noOfChildren", children);
            // Example: a(2, 3, 1) sends hotelSrpSearchInfo with {noOfRooms=2, noOfAdults=3,
            // noOfChildren=1}. HashMap does not keep insertion order, so nothing should rely on
            // the order of entries.
            Events.getInstance().trackGaEvent("hotelSrpSearchInfo", valueDetails);
        }
    }

    /**
     * b(), c(), d(), f(), g(), h() and i() all share the shape of a(): a lookup with a null type
     * list, then a bare trackEvent with a fixed name.
     */
    public void b() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelSRPScreenEvents.class, "b", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            Events.getInstance().trackEvent("hotelSrpBack");
        }
    }

    public void c() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelSRPScreenEvents.class, "c", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            Events.getInstance().trackEvent("hotelSrpSearchByName");
        }
    }

    public void d() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelSRPScreenEvents.class, "d", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            Events.getInstance().trackEvent("hotelSrpFilter");
        }
    }

    public void e() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelSRPScreenEvents.class, "e", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // Unlike the other no-argument methods, e() sends a detail map. Its single entry gives
            // hotelSrpShortlist with {action=shortlistOpened}.
            HashMap<String, Object> valueDetails = new HashMap<>();
            valueDetails.put(actionKey, "shortlistOpened");
            Events.getInstance().trackGaEvent(shortlistEventName, valueDetails);
        }
    }

    public void a(String cityName, String hotelName, int hotelShortlisted) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelSRPScreenEvents.class, "a", String.class, String.class, int.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{cityName, hotelName, new Integer(hotelShortlisted)}).toPatchJoinPoint());
        } else {
            HashMap<String, Object> valueDetails = new HashMap<>();
            // Example: a("Pune", "Lake View", 1) sends hotelSrpShortlistDone with
            // {hotelShortlisted=1, CityName=Pune, HotelName=Lake View}. The keys here are
            // capitalised, unlike cityName in a(String).
            valueDetails.put("hotelShortlisted", hotelShortlisted);
            valueDetails.put("CityName", cityName);
            valueDetails.put("HotelName", hotelName);
            Events.getInstance().trackGaEvent("hotelSrpShortlistDone", valueDetails);
        }
    }

    public void b(String filterType) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelSRPScreenEvents.class, "b", String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{filterType}).toPatchJoinPoint());
        } else {
            HashMap<String, Object> valueDetails = new HashMap<>();
            // The filter type string is forwarded as given. No check rejects null or empty values.
            valueDetails.put("filterType", filterType);
            Events.getInstance().trackGaEvent("hotelSrpFilterType", valueDetails);
        }
    }

    public void f() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelSRPScreenEvents.class, "f", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            Events.getInstance().trackEvent("hotelSrpResetFilter");
        }
    }

    /**
     * c(), c(int) and this c(String) send three unrelated events, so the argument type alone
     * decides which one fires. Passing an int would reach hotelSrpRedhotelFilter instead of
     * hotelSrpSort.
     */
    public void c(String sortOrder) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelSRPScreenEvents.class, "c", String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{sortOrder}).toPatchJoinPoint());
        } else {
            HashMap<String, Object> valueDetails = new HashMap<>();
            valueDetails.put("sortOrder", sortOrder);
            Events.getInstance().trackGaEvent("hotelSrpSort", valueDetails);
        }
    }

    public void b(int tileNumber) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelSRPScreenEvents.class, "b", int.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{new Integer(tileNumber)}).toPatchJoinPoint());
        } else {
            HashMap<String, Object> valueDetails = new HashMap<>();
            // Example: b(12) sends hotelSrpScroll with {tileNumber=12}. The value is not bounded
            // or checked against any list size.
            valueDetails.put("tileNumber", tileNumber);
            Events.getInstance().trackGaEvent("hotelSrpScroll", valueDetails);
        }
    }

    public void a(String cityName, String checkInDate, String checkoutDate, int guests, int rooms) {
        // Five-entry type list. Its order must match the Object[] built below, which boxes guests
        // and rooms as the last two entries.
        Patch patch = EvdezoCrashReporter.getPatch(HotelSRPScreenEvents.class, "a", String.class, String.class, String.class, int.class, int.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{cityName, checkInDate, checkoutDate, new Integer(guests), new Integer(rooms)}).toPatchJoinPoint());
        } else {
            HashMap<String, Object> valueDetails = new HashMap<>();
            // Dates are passed through as strings without parsing, so their format is whatever the
            // caller supplies. Keys use capitalised names here as well.
            valueDetails.put("CityName", cityName);
            valueDetails.put("CheckInDate", checkInDate);
            valueDetails.put("CheckoutDate", checkoutDate);
            valueDetails.put("Guests", guests);
            valueDetails.put("Rooms", rooms);
            Events.getInstance().trackGaEvent("hotelSrpNoResults", valueDetails);
        }
    }

    public void d(String fieldName) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelSRPScreenEvents.class, "d", String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{fieldName}).toPatchJoinPoint());
        } else {
            HashMap<String, Object> valueDetails = new HashMap<>();
            // fieldName is forwarded unchanged under the key "fieldName", and null is stored as a
            // null value.
            valueDetails.put("fieldName", fieldName);
            Events.getInstance().trackGaEvent("hotelSrpSearchDetailsChanged", valueDetails);
        }
    }

    public void g() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelSRPScreenEvents.class, "g", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // g() and h() send event names without the hotelSrp prefix, as redHotelBanner does.
            // Any grouping by prefix would miss them.
            Events.getInstance().trackEvent("locationFilterTapped");
        }
    }

    public void h() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelSRPScreenEvents.class, "h", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            Events.getInstance().trackEvent("locationFilterSelected");
        }
    }

    public void i() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelSRPScreenEvents.class, "i", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            Events.getInstance().trackEvent("hotelSrpShortlistViewed");
        }
    }

    public void c(int filter) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelSRPScreenEvents.class, "c", int.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{new Integer(filter)}).toPatchJoinPoint());
        } else {
            HashMap<String, Object> valueDetails = new HashMap<>();
            // The int filter is sent as is. Its meaning is set by the caller, and this class maps
            // no values.
            valueDetails.put("filter", filter);
            Events.getInstance().trackGaEvent("hotelSrpRedhotelFilter", valueDetails);
        }
    }

    public void e(String locationName) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelSRPScreenEvents.class, "e", String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{locationName}).toPatchJoinPoint());
        } else {
            HashMap<String, Object> valueDetails = new HashMap<>();
            valueDetails.put("locationName", locationName);
            // e(String) sends hotelSrpLocationFilter with the location name, while e() sends the
            // shortlist action map. Only the argument type separates the two.
            Events.getInstance().trackGaEvent("hotelSrpLocationFilter", valueDetails);
        }
    }

    public void f(String errorType) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelSRPScreenEvents.class, "f", String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{errorType}).toPatchJoinPoint());
        } else {
            HashMap<String, Object> valueDetails = new HashMap<>();
            valueDetails.put("errorType", errorType);
            // This event name uses upper-case SRP (hotelSRPError), unlike the hotelSrp prefix
            // elsewhere, so queries must match this exact spelling.
            Events.getInstance().trackGaEvent("hotelSRPError", valueDetails);
        }
    }
}
