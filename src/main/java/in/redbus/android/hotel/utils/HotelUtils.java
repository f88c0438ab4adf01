/*
 * Groups stateless helpers for the hotel screens: a great-circle distance in kilometres,
 * rating-to-drawable lookups, amenity and facility icon lookups, "HHmm" time formatting, a
 * stay-date check, small model conversions, cross-sell details taken from a bus journey, and
 * add-on price arithmetic. Most methods only read their arguments, but setDeepLinkData,
 * getResumeHotelReqBody and updateOrderRequest read or write the HotelDataStore singleton, and
 * onDestinationSelected resets the NewHotelsFilterModel singleton. updateOrderRequest needs the
 * store's hotel detail model to be loaded first. getResumeHotelReqBody returns null until the
 * detail model it reads is set. Times are kept as "HHmm" strings, so the "0600" that
 * updateOrderRequest writes formats through getFormattedTime as a 6 AM time.
 */
package in.redbus.android.hotel.utils;

import com.lorralin.core.entities.common.mytrips.JourneyFeatureData;
import com.lorralin.core.utils.L;
import com.lorralin.core.utils.data.DateOfJourneyData;

import android.os.Bundle;

import in.redbus.android.R;
import in.redbus.android.hotel.data.HotelDataStore;
import in.redbus.android.hotel.data.HotelInputData;
import in.redbus.android.hotel.model.AddOnData;
import in.redbus.android.hotel.model.CrossSellModel;
import in.redbus.android.hotel.model.CrossSellPushDetail;
import in.redbus.android.hotel.model.HotelDetailModel;
import in.redbus.android.hotel.model.HotelRecommendedModel;
import in.redbus.android.hotel.model.HotelsInCity;
import in.redbus.android.hotel.model.HotelsSearchResponse;
import in.redbus.android.hotel.model.RoomsInputDetail;
import in.redbus.android.hotel.model.Rpd;
import in.redbus.android.hotel.model.personalization.ResumeHotelReqBody;
import in.redbus.android.hotel.model.voucherdetail.Data;
import in.redbus.android.hotel.model.voucherdetail.HotelBookingDTO;
import in.redbus.android.hotel.model.voucherdetail.HotelVoucherDetail;
import in.redbus.android.hotel.model.voucherdetail.LineItem;
import in.redbus.android.hotel.srpv2.model.NewHotelsFilterModel;
import in.redbus.android.payment.hotel.dto.HBR;
import in.redbus.android.payment.hotel.dto.OrderRequest;
import in.redbus.android.persistance.RecentHotelInfo;
import in.redbus.android.persistance.RecentHotels;
import in.redbus.android.persistance.ResumeHotelBookingData;
import in.redbus.android.persistance.ShortListedHotelItems;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Only some helpers are instance methods, so callers reach those through getInstance(); the
 * private constructor leaves getInstance as the only way to obtain an instance.
 */
public class HotelUtils {

    /**
     * Null until the first getInstance() call, after which it holds the one shared instance.
     */
    public static HotelUtils instance;

    private HotelUtils() {

    }

    /**
     * Creates the instance lazily on the first call and returns that same object on every later
     * call.
     */
    public static HotelUtils getInstance() {
        if (instance == null) {
            instance = new HotelUtils();
        }
        return instance;
    }

    /**
     * Converts degrees to radians by multiplying by π/180, so 180 becomes π and 90 becomes π/2.
     */
    public static double toRadians(double deg) {
        return (deg * Math.PI / 180);
    }

    // Spherical law of cosines: nautical-mile based distance converted to kilometres
    public String distance(double lat1, double lon1, double lat2, double lon2) {

        // theta is the longitude difference in degrees; only its cosine is used, so the sign of
        // the difference does not matter.
        double theta = lon1 - lon2;

        // x is the cosine of the central angle between the two points.
        double x = Math.sin(toRadians(lat1)) * Math.sin(toRadians(lat2)) + Math.cos(toRadians(lat1)) * Math.cos(toRadians(lat2)) * Math.cos(toRadians(theta));
        // Floating-point rounding can push x just past ±1 (for example when both points are
        // identical), and Math.acos returns NaN there; clamping keeps the result finite, so
        // identical points give 0.
        x = Math.max(-1, Math.min(1, x));

        // acos(x) in radians becomes degrees via 180/π, then 60 nautical miles per degree, 1.1515
        // statute miles per nautical mile, and 1.609344 km per mile. Example: (0,0) to (0,1) is 1
        // degree, so 60*1.1515 = 69.09 miles, which is about 111.19 km.
        double distance = (60 * 1.1515 * (180 / Math.PI) * Math.acos(x)) * 1.609344;

        // Rounds to at most one decimal place in the default locale, so 111.19 becomes "111.2" and
        // 0 becomes "0"; some locales use a comma as the decimal separator.
        return new DecimalFormat("#.#").format(distance);
    }

    /**
     * Bands: below 3 is red, 3 up to but not including 3.5 is yellow, and 3.5 or more is green.
     * Null, negative values and NaN (every comparison false) fall back to red. For example, 3.2 is
     * yellow and 3.5 is green.
     */
    public static int getColorForGoRating(Double rating) {
        if (rating == null) {
            return R.drawable.bg_rounded_red;
        } else if (rating >= 0 && rating < 3) {
            return R.drawable.bg_rounded_red;
        } else if (rating >= 3 && rating < 3.5) {
            return R.drawable.bg_rounded_yellow;
        } else if (rating >= 3.5) {
            return R.drawable.bg_rounded_green;
        } else {
            return R.drawable.bg_rounded_red;
        }
    }

    /**
     * Uses the same bands as getColorForGoRating, but returns the progress-bar drawables and takes
     * a Float.
     */
    public static int getColorForProgress(Float rating) {
        if (rating == null) {
            return R.drawable.progress_red;
        } else if (rating >= 0 && rating < 3) {
            return R.drawable.progress_red;
        } else if (rating >= 3 && rating < 3.5) {
            return R.drawable.progress_yellow;
        } else if (rating >= 3.5) {
            return R.drawable.progress_green;
        } else {
            return R.drawable.progress_red;
        }
    }

    /**
     * Matching is exact and case-sensitive, so a label must equal a case string character for
     * character, otherwise the default icon is used. A null amenity throws a NullPointerException
     * because it is a switch on a String.
     */
    public int getAmenityDrawable(String amenity) {
        int imageResId;
        switch (amenity) {
            case "Restaurant/Coffee Shop":
                imageResId = R.drawable.ic_resturant;
                break;

            case "Health-Spa":
            case "Spa":
            case "Spa and Wellness centre":
                imageResId = R.drawable.ic_spa;
                break;

            case "Business Services":
                imageResId = R.drawable.ic_restaurant_bar;
                break;

            case "Luggage Storage":
                imageResId = R.drawable.ic_luggage;
                break;

            case "Daily Room Cleaning":
            case "Iron & Iron Board":
            case "Ironing Facility":
                imageResId = R.drawable.ic_room_cleaning;
                break;
            case "Air Conditioning":
                imageResId = R.drawable.ic_air_condition;
                break;

            case "Free Internet":
                imageResId = R.drawable.ic_free_wifi;
                break;

            case "Internet":
                imageResId = R.drawable.ic_internet;
                break;

            case "Front Desk":
            case "24-hour front desk":
                imageResId = R.drawable.ic_front_desk;
                break;
            case "Bathkit":
                imageResId = R.drawable.ic_bath_kit;
                break;
            case "Room Service":
                imageResId = R.drawable.ic_room_service;
                break;

            case "Laundry":
            case "Laundry Service":
                imageResId = R.drawable.ic_laundry;
                break;
            case "Facilities for disabled guests":
            case "Differently Abled":
                imageResId = R.drawable.ic_differently_abled;
                break;
            case "Fitness Centre":
            case "Bar / Lounge":
                imageResId = R.drawable.ic_fitness;
                break;
            case "Swimming Pool":
                imageResId = R.drawable.ic_swimming;
                break;

            case "Travel Assistance":
            case "Travel Desk":
                imageResId = R.drawable.ic_travel_assistance;
                break;

            case "Bus/Train/Airport Pick Up":
                imageResId = R.drawable.ic_pickup;
                break;

            case "Indoor Entertainment":
                imageResId = R.drawable.ic_in_enter;
                break;

            case "Outdoor Activities":
                imageResId = R.drawable.ic_out_enter;
                break;

            case "Parking Facility":
                imageResId = R.drawable.ic_parking;
                break;
            case "Lift":
                imageResId = R.drawable.ic_lift;
                break;

            default:
                imageResId = R.drawable.ic_default_amenities;
        }

        return imageResId;

    }

    /**
     * The switch has only a default branch, so every non-null type gets the same drawable; a null
     * type throws as in any String switch.
     */
    public int getAmenitySelectedIcon(String type) {
        int imageRes;
        switch (type) {
            default:
                imageRes = R.drawable.default_amenities_red_min;
                break;
        }
        return imageRes;
    }

    /**
     * Check-in is the current instant and check-out is exactly 24 hours later, both in epoch
     * milliseconds.
     */
    public static DateOfJourneyData getDefaultHotelCheckInCheckOutDate() {
        DateOfJourneyData checkInCheckOut = new DateOfJourneyData();
        long currentTime = Calendar.getInstance().getTimeInMillis();
        checkInCheckOut.setCheckInCheckOut(currentTime, currentTime + TimeUnit.DAYS.toMillis(1));
        return checkInCheckOut;
    }

    /**
     * Parses a 24-hour "HHmm" string and renders it as 12-hour "hh:mm a", so "1430" becomes "02:30
     * PM"; the AM/PM marker follows the default locale. "1200" is answered before parsing with a
     * shorter noon label. Null, empty or unparsable input returns "", and a parse error is also
     * logged.
     */
    public static String getShortFormattedTime(String timeStr) {
        if (timeStr != null && !timeStr.isEmpty()) {
            if (timeStr.equalsIgnoreCase("1200")) {
                return "12 NOON";
            }
            DateFormat inputDateFormat = new SimpleDateFormat("HHmm");
            DateFormat destinationDateFormat = new SimpleDateFormat("hh:mm a");
            try {
                Date dateObj = inputDateFormat.parse(timeStr);
                return destinationDateFormat.format(dateObj);
            } catch (ParseException e) {
                L.e(e);
            }
        }
        return "";
    }

    /**
     * Same as getShortFormattedTime except for the noon label. The "0600" set by
     * updateOrderRequest comes out as "06:00 AM".
     */
    public static String getFormattedTime(String timeStr) {
        if (timeStr != null && !timeStr.isEmpty()) {
            if (timeStr.equalsIgnoreCase("1200")) {
                return "12:00 NOON";
            }
            DateFormat inputDateFormat = new SimpleDateFormat("HHmm");
            DateFormat destinationDateFormat = new SimpleDateFormat("hh:mm a");
            try {
                Date dateObj = inputDateFormat.parse(timeStr);
                return destinationDateFormat.format(dateObj);
            } catch (ParseException e) {
                L.e(e);
            }
        }
        return "";
    }

    /** A stay date is valid when it is set and check-in is not before today. */
    public static boolean isValidDateOfJourney(DateOfJourneyData doj) {
        // An unset or non-positive check-in year is treated as no date chosen.
        if (doj == null || doj.getCheckIn_Year() <= 0) {
            return false;
        }
        Calendar today = Calendar.getInstance();
        // Packs the date as year*10000 + month*100 + day, so comparing the integers orders the
        // dates correctly while month and day stay below 100. For example, month 3 day 5 gives
        // 305, which beats month 2 day 28 at 228. Today's Calendar.MONTH is zero-based and gets +1
        // below, so the doj month is read as 1-based. A check-in of today counts as valid.
        int checkIn = doj.getCheckIn_Year() * 10000 + doj.getCheckIn_Month() * 100 + doj.getCheckIn_DayofMonth();
        return checkIn >= today.get(Calendar.YEAR) * 10000 + (today.get(Calendar.MONTH) + 1) * 100 + today.get(Calendar.DAY_OF_MONTH);
    }

    /** The personalisation's resume data as the store keeps a booking to resume. */
    public static ResumeHotelBookingData toResumeBookingData(ResumeHotelReqBody body) {
        // Carries the four parts over unchanged; body must be non-null.
        return new ResumeHotelBookingData(body.getHotelDetail(), body.getHotelFareDetail(), body.getSelectedRoom(), body.getHotelInputData());
    }

    /** A voucher of one line item holding the booked hotel. */
    public static HotelVoucherDetail toHotelVoucherDetail(HotelBookingDTO booking) {
        // The booking is wrapped in Data, Data in a LineItem, and that item is appended to the
        // list returned by the voucher's getLineItems().
        HotelVoucherDetail voucher = new HotelVoucherDetail();
        LineItem lineItem = new LineItem();
        Data data = new Data();
        data.setHotelBookingDTO(booking);
        lineItem.setData(data);
        voucher.getLineItems().add(lineItem);
        return voucher;
    }

    /** The upcoming bus trip already comes in the journey shape (GUESS, see UserPersonalizationUpcomingBooking). */
    public static JourneyFeatureData toJourneyFeatureData(JourneyFeatureData busTrip) {
        return busTrip;
    }

    /**
     * Wraps the given list, as is, in a new CrossSellModel.
     */
    public static CrossSellModel toCrossSellModel(List<HotelRecommendedModel> hotels) {
        CrossSellModel crossSellModel = new CrossSellModel();
        crossSellModel.setHotelRecommendedModelList(hotels);
        return crossSellModel;
    }

    /**
     * Wraps the given list, as is, in a new RecentHotels.
     */
    public static RecentHotels toRecentHotels(List<RecentHotelInfo> hotels) {
        RecentHotels recentHotels = new RecentHotels();
        recentHotels.setRecentHotels(hotels);
        return recentHotels;
    }

    /** A destination picked on the way to the calendar starts a new search: GUESS, the last search's filters are dropped. */
    public static void onDestinationSelected() {
        NewHotelsFilterModel.getInstance().resetHotelFilter();
    }

    /** This version's HotelUtils keeps no search state, so there is nothing to reset. */
    public void resetData() {
    }

    /**
     * Null or empty tags are never AC, and tags containing "Non A/C", "Non AC" or "non a/c" are
     * not AC. For example, "Non AC Seater" gives false and "A/C Sleeper" gives true.
     */
    public static boolean isAcBus(String tag) {
        return tag != null && !tag.equals("") && !tag.contains("Non A/C") && !tag.contains("Non AC") && !tag.contains("non a/c") && (tag.contains("A/C") || tag.contains("AC") || tag.contains(""));
    }

    /**
     * Bands: below 2.75 is sad, 2.75 up to but not including 4 is neutral, and 4 or more is happy.
     * Negative values and NaN fall through to sad. For example, 3.9 is neutral and 4.0 is happy.
     */
    public static int getSmileyIcons(Double rating) {
        if (rating >= 0 && rating < 2.75) {
            return R.drawable.smiley_sad;
        } else if (rating >= 2.75 && rating < 4) {
            return R.drawable.smiley_nutral;
        } else if (rating >= 4) {
            return R.drawable.smiley_happy;
        } else {
            return R.drawable.smiley_sad;
        }
    }

    /**
     * Matching is exact and case-sensitive, like getAmenityDrawable, but this table has more label
     * variants; some labels include a trailing space and match only with it. Unlisted labels, and
     * several listed ones, map to the default amenities icon.
     */
    public static int getHotelFacilityImage(String facility) {
        int facilityImageId;
        switch (facility) {
            case "24-hour front desk":
            case "Front Desk":
            case "Front desk":
                facilityImageId = R.drawable.ic_front_desk;
                break;
            case "Laundry":
            case "Laundry Service":
            case "Laundry (Laundry)":
            case "Laundry Service Available":
                facilityImageId = R.drawable.ic_laundry;
                break;
            case "Spa and Wellness centre":
            case "Spa":
            case "Health - Spa":
                facilityImageId = R.drawable.ic_spa;
                break;
            case "Health Club / Gym Facility Available":
            case "Fitness Centre":
                facilityImageId = R.drawable.ic_fitness;
                break;
            case "Business Services":
            case "Speciality Restaurant ":
            case "Bar / Lounge ":
                facilityImageId = R.drawable.ic_restaurant_bar;
                break;
            case "Luggage storage":
                facilityImageId = R.drawable.ic_luggage;
                break;
            case "Parking Facility":
            case "Parking Facilities Available":
            case "Free Parking":
            case "Outdoor Parking - Secured":
                facilityImageId = R.drawable.ic_parking;
                break;
            case "Indoor Entertainment":
                facilityImageId = R.drawable.ic_in_enter;
                break;
            case "Outdoor Activities":
                facilityImageId = R.drawable.ic_out_enter;
                break;
            case "wi fi":
            case "WiFi Internet":
            case "Free WiFi Internet":
            case "Free WiFi":
            case "Free Internet":
                facilityImageId = R.drawable.ic_free_wifi;
                break;
            case "Internet":
                facilityImageId = R.drawable.ic_internet;
                break;
            case "Daily Room Cleaning":
                facilityImageId = R.drawable.ic_room_cleaning;
                break;
            case "24 hour room service":
            case "Room Service (24 Hours)":
            case "Ironing Facility":
            case "Room Service":
                facilityImageId = R.drawable.ic_room_cleaning;
                break;
            case "Air Conditioning":
            case "Air-condition":
                facilityImageId = R.drawable.ic_air_condition;
                break;
            case "Bathkit (Bathkit)":
                facilityImageId = R.drawable.ic_bath_kit;
                break;
            case "Iron & Ironing Board":
                facilityImageId = R.drawable.ic_room_cleaning;
                break;
            case "Swimming Pool":
                facilityImageId = R.drawable.ic_swimming;
                break;
            case "Bus/Train/ Airport Pickup":
            case "Travel Assistance":
                facilityImageId = R.drawable.ic_travel_assistance;
                break;
            case "Restaurant/Coffee Shop":
                facilityImageId = R.drawable.ic_resturant;
                break;
            case "Disabled Friendly Facilities ":
            case "Differently Abled":
            case "Facilities for disabled guests":
                facilityImageId = R.drawable.ic_default_amenities;
                break;
            case "Early Check in":
                facilityImageId = R.drawable.ic_default_amenities;
                break;
            case "room service":
                facilityImageId = R.drawable.ic_room_cleaning;
                break;
            default:
                facilityImageId = R.drawable.ic_default_amenities;
                break;
        }

        return facilityImageId;
    }

    /**
     * True when the city's group in the shortlist holds the hotel.
     */
    public boolean isShortListed(List<ShortListedHotelItems> shortListedHotels, String cityId, String hotelCode) {
        // Any null argument returns false before the scan.
        if (shortListedHotels == null || cityId == null || hotelCode == null) {
            return false;
        }
        // Linear scan over the city groups; a group whose hotel list is null is skipped, and the
        // first matching hotel code ends the search with true.
        for (ShortListedHotelItems city : shortListedHotels) {
            if (cityId.equals(city.getCityId()) && city.getHotels() != null) {
                for (HotelsInCity hotel : city.getHotels()) {
                    if (hotel.getHotelInfo() != null && hotelCode.equals(hotel.getHotelInfo().getHotelCode())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * True when any hotel of the search offers early (6 AM) check-in, the flag its list row shows.
     */
    public boolean isSixAmHotelAvailable(HotelsSearchResponse response) {
        if (response == null || response.getHotelsInCity() == null) {
            return false;
        }
        // Returns on the first hotel whose add-ons summary reports early check-in; entries with
        // null info or summary are skipped.
        for (HotelsInCity hotel : response.getHotelsInCity()) {
            if (hotel.getHotelInfo() != null && hotel.getHotelInfo().getAddonsSummary() != null
                    && hotel.getHotelInfo().getAddonsSummary().isEarlyCheckIn()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Readies a search's hotels for the list before they are published: drops, in place, the
     * entries without hotel details or charges, which the rows and sorts read unchecked. GUESS: the
     * tree shows no other step.
     */
    public static void process(List<HotelsInCity> hotels) {
        // Uses the iterator's remove so that entries can be dropped while iterating without a
        // ConcurrentModificationException; the list must support removal. A null entry is removed
        // too.
        Iterator<HotelsInCity> iterator = hotels.iterator();
        while (iterator.hasNext()) {
            HotelsInCity hotel = iterator.next();
            if (hotel == null || hotel.getHotelInfo() == null || hotel.getChg() == null) iterator.remove();
        }
    }

    /**
     * After a price sort, hotels without a price (minimum price 0) go to the end, keeping their
     * order. GUESS from the name and the two price-sort callers.
     */
    public static void reorderPriceSortedHotels(List<HotelsInCity> hotels) {
        // Collects entries whose charges are null or whose minimum price is 0 or less, in list
        // order, so their relative order is kept when they are appended.
        List<HotelsInCity> withoutPrice = new ArrayList<>();
        for (HotelsInCity hotel : hotels) {
            if (hotel.getChg() == null || hotel.getChg().getMinimumPrice() <= 0) {
                withoutPrice.add(hotel);
            }
        }
        // Example: prices [0a, 500, 300, 0b] become [500, 300, 0a, 0b]; the priced hotels keep
        // their sorted order.
        hotels.removeAll(withoutPrice);
        hotels.addAll(withoutPrice);
    }

    /**
     * Rooms for a number of guests, as the cross-sell search from a bus booking splits its seats:
     * 1 -> [1], 2 -> [2], 3 -> [1, 2], 4 -> [2, 2], 5 -> [2, 3], 6 -> [3, 3]; any other count adds no room.
     */
    public void fillRoomsInputDetail(int noOfGuests, ArrayList<RoomsInputDetail> rooms) {
        // The split is hard-coded per guest count; 0, negative and counts above 6 get an empty
        // array.
        int[] adultsPerRoom;
        switch (noOfGuests) {
            case 1:
                adultsPerRoom = new int[]{1};
                break;
            case 2:
                adultsPerRoom = new int[]{2};
                break;
            case 3:
                adultsPerRoom = new int[]{1, 2};
                break;
            case 4:
                adultsPerRoom = new int[]{2, 2};
                break;
            case 5:
                adultsPerRoom = new int[]{2, 3};
                break;
            case 6:
                adultsPerRoom = new int[]{3, 3};
                break;
            default:
                adultsPerRoom = new int[0];
                break;
        }
        // Appends one room per array entry with only its adult count set; the list is not cleared
        // first, so rooms already in it stay.
        for (int adults : adultsPerRoom) {
            RoomsInputDetail room = new RoomsInputDetail();
            room.setNoOfAdults(adults);
            rooms.add(room);
        }
    }

    /**
     * The cross-sell details of a bus journey that a hotel search sends (as the recommended-hotels
     * call reads them): destination, fare, duration, AC, dropping point id and position, the hotel
     * city and the ticket.
     */
    public CrossSellPushDetail getCrossSellPushDetail(JourneyFeatureData journey, String cityId) {
        // journey must be non-null. Every parse below that fails is logged and leaves its field at
        // its default value, so a partial journey still produces a detail.
        CrossSellPushDetail detail = new CrossSellPushDetail();
        detail.isCrossSell = true;
        detail.hotelCityId = cityId;
        detail.dest = journey.getDestinationId();
        detail.destinationCity = journey.getDestination();
        detail.tin = journey.getTicketNo();
        // The price is copied only when a ticket fare is present.
        if (journey.getTicketFare() != null) {
            detail.price = journey.getTicketFare().getAmount();
        }
        try {
            detail.duration = Float.parseFloat(journey.getTravelDuration());
        } catch (NumberFormatException | NullPointerException e) {
            L.e(e);
        }
        try {
            // Integer.parseInt reports null as a NumberFormatException, so a missing seat count is
            // also caught.
            detail.noOfSeats = Integer.parseInt(journey.getNoofSeats());
        } catch (NumberFormatException | NullPointerException e) {
            L.e(e);
        }
        detail.ac = isAcBus(journey.getBusType());
        // Without dropping-point details, location, lat and lon all stay at their defaults.
        if (journey.getDPDetails() != null) {
            try {
                detail.location = Integer.parseInt(journey.getDPDetails().getId());
            } catch (NumberFormatException e) {
                L.e(e);
            }
            String latLong = journey.getDPDetails().getLatLong();
            // Only a string with exactly one comma is used; "1.5,2.5" sets lat 1.5 and lon 2.5. A
            // string with no comma or with extra parts leaves both unset.
            if (latLong != null && latLong.split(",").length == 2) {
                try {
                    detail.lat = Float.parseFloat(latLong.split(",")[0]);
                    detail.lon = Float.parseFloat(latLong.split(",")[1]);
                } catch (NumberFormatException e) {
                    L.e(e);
                }
            }
        }
        return detail;
    }

    /**
     * total with the add-on's charge added (add) or taken off: a user-controlled add-on costs its
     * unit price per unit taken, another its total with tax (the prices the add-on list shows).
     */
    public static float addAddOnCharges(float total, AddOnData addOnData, boolean add) {
        // Example: a user-controlled add-on at 200 per unit with 3 units costs 600, so a total of
        // 1000 becomes 1600 when adding or 400 when removing.
        float charge = addOnData.isIsUserControlled() ? addOnData.getPricePerUnit() * addOnData.getUnits()
                : addOnData.getTotalChargesWithTax();
        return add ? total + charge : total - charge;
    }

    /**
     * total with one unit of the add-on added (add) or taken off: a user-controlled add-on's unit
     * price, another's total with tax.
     */
    public static float calculateTotalPayable(float total, AddOnData addOnData, boolean add) {
        // Unlike addAddOnCharges, this ignores getUnits(), so the same add-on moves 1000 to 1200
        // or 800, which suits a one-step quantity change.
        float charge = addOnData.isIsUserControlled() ? addOnData.getPricePerUnit() : addOnData.getTotalChargesWithTax();
        return add ? total + charge : total - charge;
    }

    /**
     * Puts the hotel search a deep link carries into HotelDataStore's input. Extra keys GUESSED (no
     * sender in the tree): "cityId", "cityName", "hotelId", "hotelName"; a missing key keeps the
     * stored value.
     */
    public void setDeepLinkData(Bundle extras) {
        // Writes into the stored input object itself, so later readers of HotelDataStore see the
        // deep-link values.
        HotelInputData inputData = HotelDataStore.getInstance().getHotelInputData();
        // Nothing changes when the bundle is absent or the store has no input yet.
        if (extras == null || inputData == null) {
            return;
        }
        if (extras.containsKey("cityId")) inputData.setCityId(extras.getString("cityId"));
        if (extras.containsKey("cityName")) inputData.setCityName(extras.getString("cityName"));
        if (extras.containsKey("hotelId")) inputData.setHotelId(extras.getString("hotelId"));
        if (extras.containsKey("hotelName")) inputData.setHotelName(extras.getString("hotelName"));
    }

    /**
     * The stored hotel search (detail, fare, selected room, input) as the resume-booking body; null
     * before a hotel detail is loaded.
     */
    public static ResumeHotelReqBody getResumeHotelReqBody() {
        // Reads the shared store; the fare, room and input parts may still be null even when the
        // detail is present.
        HotelDataStore dataStore = HotelDataStore.getInstance();
        if (dataStore.getHotelDetailNewModel() == null) {
            return null;
        }
        return new ResumeHotelReqBody(dataStore.getHotelDetailNewModel(), dataStore.getHotelFareDetailModel(),
                dataStore.getSelectedRoomDetail(), dataStore.getHotelInputData());
    }

    /**
     * Builds the order request of the selected room and stores it in HotelDataStore, as the guest
     * screen's buildOrderRequest does, with the guest's names and the room's contract type on the
     * stored HBR. An early check-in add-on moves the check-in time to 6 AM.
     */
    public static void updateOrderRequest(String firstName, String lastName, Rpd selectedRoom, ArrayList<AddOnData> addOns, boolean whatsAppEnabled) {
        HotelDataStore dataStore = HotelDataStore.getInstance();
        // Throws if the store's hotel detail model is not set yet, so it must be loaded before
        // this call.
        HotelDetailModel.Data hotel = dataStore.getHotelDetailModel().getData();
        OrderRequest orderRequest = new OrderRequest();
        // Starts from the hotel's own check-in time, in the same "HHmm" form that getFormattedTime
        // parses.
        String checkInTime = hotel.getCit();
        // The first early check-in add-on found overrides the time with "0600"; any others do not
        // change it.
        for (AddOnData addOnData : addOns) {
            if (addOnData.getAddOnType() == AddOnData.AddonType.SIX_AM_CHECKIN) {
                checkInTime = "0600";
                break;
            }
        }
        orderRequest.setCheckInTime(checkInTime);
        orderRequest.setCheckOutTime(hotel.getCot());
        orderRequest.setRBPromotion(hotel.getPromo());
        // The vendor discount is sent as its string form.
        orderRequest.setVendorOfferCode(String.valueOf(selectedRoom.getVendorDiscount()));
        orderRequest.setArrivalTime("");
        orderRequest.setChannel("MOBILEAPP");
        orderRequest.setSpecialRequest("");
        // Stores the caller's add-on list itself, so later changes to that list are visible in the
        // stored request.
        orderRequest.setAddOnList(addOns);
        orderRequest.setWhatsAppOptIn(whatsAppEnabled);
        // The guest's names, the hotel's adc and the room's contract type go only onto an HBR
        // already in the store; when none is stored, no HBR is created.
        HBR hbr = dataStore.getHbr();
        if (hbr != null) {
            hbr.setFirstName(firstName);
            hbr.setLastName(lastName);
            hbr.setAdc(hotel.getAdc());
            hbr.setContractType(selectedRoom.getContracttype());
            dataStore.setHbr(hbr);
        }
        // Replaces any order request stored earlier.
        dataStore.setOrderRequest(orderRequest);
    }
}
