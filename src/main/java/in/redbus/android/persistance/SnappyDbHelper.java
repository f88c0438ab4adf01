/*
 * Keeps the app's offline data (confirmed, cancelled and pending trips, journey feature data,
 * geofence events, shortlisted hotels, hotel vouchers and a booking to resume) as Kryo-serialized
 * values in one SnappyDB database named RB_DB. Most reads and writes go through openDb, which
 * always opens RB_DB and uses the key name only to decide, through a shared-preferences entry of
 * that name, whether to open with a Kryo instance whose context carries extra entries. The trip
 * save methods therefore write those preference entries just before the put, so the open in the
 * same statement already takes the Kryo branch. Each list is stored whole as one array under one
 * key, and updates read it, merge it with mergeBookings or filter it, then write it back. Recent
 * journeys are read from another store by blocking on a coroutine.
 */
package in.redbus.android.persistance;

import android.content.Context;

import androidx.annotation.Nullable;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.serializers.CompatibleFieldSerializer;
import com.lorralin.core.entities.common.TicketSummary;
import com.lorralin.core.entities.common.mytrips.JourneyFeatureData;
import com.lorralin.core.entities.srp.search.LayOverData;
import com.lorralin.core.utils.AppUtils;
import com.lorralin.core.utils.L;
import com.snappydb.DB;
import com.snappydb.DBFactory;
import com.snappydb.SnappydbException;

import in.redbus.android.R;
import in.redbus.android.busBooking.searchv3.ConnectingRoutesHelper;
import in.redbus.android.data.objects.geofence.GeofencePostData;
import in.redbus.android.data.objects.mytrips.ticketDetails.ActivityBooking;
import in.redbus.android.data.objects.mytrips.ticketDetails.BusBooking;
import in.redbus.android.data.objects.mytrips.ticketDetails.BusBookingBuilder;
import in.redbus.android.data.objects.mytrips.ticketDetails.CouponBooking;
import in.redbus.android.data.objects.mytrips.ticketDetails.HotelBooking;
import in.redbus.android.data.objects.mytrips.ticketDetails.MyBooking;
import in.redbus.android.data.objects.mytrips.ticketDetails.MyTrips;
import in.redbus.android.data.objects.mytrips.ticketDetails.PendingBooking;
import in.redbus.android.data.objects.mytrips.ticketDetails.reschedule.ActivityBookingBuilder;
import in.redbus.android.data.objects.mytrips.ticketDetails.reschedule.CouponBookingBuilder;
import in.redbus.android.hotel.data.HotelInputData;
import in.redbus.android.hotel.model.HotelDetailModel;
import in.redbus.android.hotel.model.HotelFareDetailModel;
import in.redbus.android.hotel.model.HotelsInCity;
import in.redbus.android.hotel.model.Rpd;
import in.redbus.android.hotel.model.voucherdetail.HotelVoucherDetail;
import in.redbus.android.util.DateUtils;
import com.lorralin.core.utils.BusinessUnit;
import com.lorralin.feature.locationpicker.repository.LocationDataStore;
import com.lorralin.feature.locationpicker.repository.data.RecentJourney;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

/**
 * This will cater all NoSQL DB related operations like load , save ,
 * invalidate stuff
 */

@Deprecated
public class SnappyDbHelper {

    /**
     * Name of a shared-preferences entry; when it is present, openDb adds a boarding_pass entry to
     * the Kryo context.
     */
    public static final String KEY_BOARDING_PASS = "KEY_BOARDING_PASS";
    /**
     * Created lazily by getSnappyDbHelper; the static methods here do not need it.
     */
    public static SnappyDbHelper instance;

    /**
     * Private, so instances come only from getSnappyDbHelper.
     */
    private SnappyDbHelper() {
    }

    /**
     * Opens the trips DB; when the given preference key is present, a Kryo instance
     * configured for the stored optional fields is used.
     */
    public static DB openDb(Context context, String dbName) {
        // Stays null when an open throws, so callers that use the result end up in their own catch
        // blocks.
        DB db = null;
        // Only the presence of the entry is checked, not its boolean value, and dbName never names
        // the file, which is RB_DB in both branches. For example, openDb(ctx,
        // "CONFIRMED_TICKETS_KEY") takes this branch once saveConfirmedTickets has written that
        // preference.
        if (AppUtils.INSTANCE.getCommonSharedPrefs().contains(dbName)) {
            Kryo kryo = new Kryo();
            // The Kryo context is a map held by this Kryo instance, so the serializers it runs
            // against RB_DB can look these entries up. The first ones are added unconditionally,
            // the later ones only when their own preference entry exists.
            if (kryo.getContext() != null) {
                kryo.getContext().put("OrderItemUUID", "true");
                kryo.getContext().put("optional_is_reschedule_key", "true");
                kryo.getContext().put("optional_qr_code_url_key", "true");
                kryo.getContext().put("optional_metro_expiry_date", "true");
                kryo.getContext().put("optional_metro_expiry_date_booking", "true");
                kryo.getContext().put("optional_metro_rnd_trip", "true");
                // This entry's value is a Boolean, while every other entry here uses the String
                // "true".
                kryo.getContext().put("optional_insurance_provider_name", Boolean.TRUE);
                kryo.getContext().put("package", "true");
                // Every trip save method in this class writes KEY_COUPON, so once any trip list
                // has been saved the coupon entry is present.
                if (AppUtils.INSTANCE.getCommonSharedPrefs().contains("KEY_COUPON"))
                    kryo.getContext().put("coupon", "true");

                // Any one of the three addon preferences enables addon_trip. The confirmed,
                // cancelled and pending save methods each write one of them.
                if (AppUtils.INSTANCE.getCommonSharedPrefs().contains("KEY_ADDON_CONFIRMED_BOOKINGS") || AppUtils.INSTANCE.getCommonSharedPrefs().contains("KEY_ADDON_CANCELLED_BOOKINGS") || AppUtils.INSTANCE.getCommonSharedPrefs().contains("KEY_ADDON_PENDING_BOOKINGS")) {
                    kryo.getContext().put("addon_trip", "true");
                }
                // Among the methods here, only saveJourneyFeatureData1 writes this preference.
                if (AppUtils.INSTANCE.getCommonSharedPrefs().contains("KEY_ADDONS_TIKCET_DETAILS")) {
                    kryo.getContext().put("addons_ticket", "true");
                }
                if (AppUtils.INSTANCE.getCommonSharedPrefs().contains(KEY_BOARDING_PASS)) {
                    kryo.getContext().put("boarding_pass", "true");
                }
                // Every trip save method writes this preference before its put.
                if (AppUtils.INSTANCE.getCommonSharedPrefs().contains("KEY_TRIP_RATING_COUNT")) {
                    kryo.getContext().put("trip_rating_count", "true");
                }
                // Among the methods here, only saveConfirmedTickets writes KEY_LAYOVER_DATA.
                if (AppUtils.INSTANCE.getCommonSharedPrefs().contains("KEY_LAYOVER_DATA"))
                    kryo.getContext().put("layoverData", "true");

                // Every trip save method writes KEY_ACTIVITY.
                if (AppUtils.INSTANCE.getCommonSharedPrefs().contains("KEY_ACTIVITY"))
                    kryo.getContext().put("activity", "true");

            }
            // CompatibleFieldSerializer writes field names along with the values, so classes that
            // gain or lose fields can still read entries written earlier.
            kryo.setDefaultSerializer(CompatibleFieldSerializer.class);
            // Open failures, Errors included, are swallowed and leave db null.
            try {
                db = DBFactory.open(context, "RB_DB", kryo);
            } catch (Error | Exception e) {
            }
        } else {
            try {
                // Opens without the configured Kryo instance, using SnappyDB's default setup.
                db = DBFactory.open(context, "RB_DB");
            } catch (Error | Exception e) {
            }
        }
        // May be null. Every caller in this class uses it inside a try that catches the resulting
        // exception.
        return db;
    }


    /**
     * Merges stored bookings (dbTrips) with fresh ones (appTrips). Matching uses MyBooking.equals,
     * and deduplication uses equals and hashCode. For a match, the stored instance is updated in
     * place. Id, status and order item UUID are copied only when the fresh value is non-empty.
     * Rated only moves from false to true. For bus bookings, layover text, package and addon are
     * copied when non-null, and rating count always. The result is the union of both lists in
     * HashSet order, not input order. On any exception, including one from a null list, the
     * non-null lists are joined without further updates, dbTrips entries first.
     */
    public static ArrayList<MyBooking> mergeBookings(Context context, ArrayList<MyBooking> dbTrips, ArrayList<MyBooking> appTrips) {
        // Matched stored entries go in first, so when the HashSet below meets an equal pair it
        // keeps the updated stored instance.
        ArrayList<MyBooking> mergedList = new ArrayList<>();
        try {
            // Field updates happen only when both lists are non-null and non-empty; otherwise
            // control goes straight to the union below.
            if (appTrips != null && appTrips.size() > 0 && dbTrips != null && dbTrips.size() > 0) {
                for (MyBooking appTrip : appTrips) {
                    // contains and indexOf both scan with equals, so each fresh trip costs linear
                    // passes. If the stored list holds duplicates, indexOf picks the first equal
                    // entry.
                    if (dbTrips.contains(appTrip)) {
                        MyBooking dbTrip = dbTrips.get(dbTrips.indexOf(appTrip));
                        if (appTrip.getOrderItemUUID() != null && appTrip.getOrderItemUUID().length() > 0) {
                            dbTrip.setOrderItemUUID(appTrip.getOrderItemUUID());
                        }
                        if (appTrip.getId() != null && appTrip.getId().length() > 0) {
                            dbTrip.setId(appTrip.getId());
                        }
                        if (appTrip.getStatus() != null && appTrip.getStatus().length() > 0) {
                            dbTrip.setStatus(appTrip.getStatus());
                        }
                        // These casts of dbTrip assume that a stored entry equal to a fresh
                        // BusBooking is also a BusBooking; a ClassCastException would send the
                        // call to the catch fallback.
                        if (appTrip instanceof BusBooking) {
                            if (((BusBooking) appTrip).getLayoverData() != null) {
                                // formatLayoverDetails throws on a malformed journey time, which
                                // also ends in the catch fallback.
                                LayOverData data = ((BusBooking) appTrip).getLayoverData();
                                ((BusBooking) dbTrip).setLayoverDataText(formatLayoverDetails(context, data));
                            }
                        }
                        if (appTrip.isRated()) {
                            dbTrip.setRated(true);
                        }

                        if (appTrip instanceof BusBooking) {
                            if (((BusBooking) appTrip).getPackageInfo() != null) {
                                ((BusBooking) dbTrip).setPackageInfo(((BusBooking) appTrip).getPackageInfo());
                            }
                        }

                        if (appTrip instanceof BusBooking) {
                            if (((BusBooking) appTrip).getAddon() != null) {
                                ((BusBooking) dbTrip).setAddon(((BusBooking) appTrip).getAddon());
                            }
                        }
                        if (appTrip instanceof BusBooking) {
                            ((BusBooking) dbTrip).setRatingCount(((BusBooking) appTrip).getRatingCount());
                        }
                        // Example: stored [A with status CONFIRMED], fresh [A' equal to A with
                        // status CANCELLED, B]. A takes status CANCELLED and is added here.
                        mergedList.add(dbTrip);
                    }
                }
            }
            // Continuing the example, the list becomes [A, A', B, A]. The set keeps A, which was
            // added first, and B, so the result holds the updated stored A and the new B.
            mergedList.addAll(appTrips);
            mergedList.addAll(dbTrips);
            // HashSet.add leaves an existing equal element in place, which is why the stored
            // instance wins over the fresh one.
            HashSet<MyBooking> set = new HashSet<>();
            set.addAll(mergedList);
            mergedList.clear();
            mergedList.addAll(set);
        } catch (Exception e) {
            // Example: dbTrips [A] and appTrips null. addAll(appTrips) above throws, and this
            // branch returns [A].
            mergedList = new ArrayList<>();
            if (dbTrips != null) mergedList.addAll(dbTrips);
            if (appTrips != null) {
                for (MyBooking appTrip : appTrips) {
                    // contains uses equals, so a fresh entry equal to a stored one is dropped, and
                    // the stored one stays without any updates.
                    if (!mergedList.contains(appTrip)) mergedList.add(appTrip);
                }
            }
        }
        return mergedList;
    }

    /**
     * Parses the part of the journey time after the first colon as an integer ("2:45" gives 45),
     * formats it with getFormattedJourneyDuration and puts it, with the city name, into the
     * layover_details string. Null input returns null. A journey time with no colon, or a
     * non-numeric second part, throws.
     */
    public static String formatLayoverDetails(Context mContext, LayOverData layOverData) {
        String layoverData = null;
        if (layOverData != null) {
            // A null journey time throws NullPointerException at the split.
            int journeyTime = Integer.parseInt(layOverData.getJourneyTime().split(":")[1]);
            layoverData = mContext.getString(R.string.layover_details, ConnectingRoutesHelper.INSTANCE.getFormattedJourneyDuration(journeyTime), layOverData.getCityName());
        }
        return layoverData;

    }

    /**
     * Replaces the stored cancelled list with the given array. A null or empty array is ignored,
     * so this method cannot store an empty list.
     */
    public static void saveCancelledTickets(Context mContext, Object[] allCancelledBookings) {
        try {
            if (allCancelledBookings != null && allCancelledBookings.length != 0) {
                L.d("saveToCancelledTickets", "" + allCancelledBookings.length);
                // The preference writes come before the put so that openDb in the last statement
                // already sees CANCELLED_TICKETS_KEY and the other entries. apply updates the
                // in-memory preferences immediately even though the disk write happens later.
                AppUtils.INSTANCE.getCommonSharedPrefs().edit().putBoolean("KEY_TRIP_RATING_COUNT", true).apply();
                AppUtils.INSTANCE.getCommonSharedPrefs().edit().putBoolean("CANCELLED_TICKETS_KEY", true).apply();
                AppUtils.INSTANCE.getCommonSharedPrefs().edit().putBoolean("KEY_COUPON", true).apply();
                AppUtils.INSTANCE.getCommonSharedPrefs().edit().putBoolean("KEY_ACTIVITY", true).apply();
                AppUtils.INSTANCE.getCommonSharedPrefs().edit().putBoolean("KEY_ADDON_CANCELLED_BOOKINGS", true).apply();
                // The string passed to openDb is also the DB key, and the data lands in RB_DB.
                SnappyDbHelper.openDb(mContext, "CANCELLED_TICKETS_KEY").put("CANCELLED_TICKETS_KEY", allCancelledBookings);
            }
        } catch (Exception e) {
            // Failures are only printed, so the caller cannot tell whether the write happened.
            e.printStackTrace();
        }
    }


    /**
     * Builds the bookings in a fixed order: buses, then coupons, then activities. A null list from
     * myTrip throws NullPointerException in its for-each, which both callers in this class catch.
     * The raw ArrayList holds only MyBooking objects.
     */
    public static ArrayList convertTripsToBookings(Context mContext, MyTrips myTrip) {
        List<MyTrips.Buses> busBookings = myTrip.getBuses();
        List<MyTrips.Coupons> couponsBookings = myTrip.getCoupons();
        List<MyTrips.Activity> activityBookings = myTrip.getActivities();
        ArrayList<MyBooking> allBookings = new ArrayList<>();

        for (MyTrips.Buses busBooking : busBookings) {
            // The tin becomes the booking id, and connecting service is true whenever
            // commonItemsData is non-null. The layover text is built here, so exceptions from
            // formatLayoverDetails propagate out of this method.
            BusBookingBuilder busBookingBuilder = new BusBookingBuilder()
                    .setBookingType(MyBooking.BOOKING_TYPE.BUS)
                    .setStatus(busBooking.status)
                    .setDateOfJourney(DateUtils.getDateAsLong(busBooking.dateOfJourney))
                    .setIsRated(busBooking.isRated)
                    .setBoardingTime(busBooking.boardingTime)
                    .setDestination(busBooking.destination)
                    .setCountry(busBooking.Country)
                    .setIsRated(busBooking.isRated)
                    .setBpLocation(busBooking.BPLocation)
                    .setSource(busBooking.source)
                    .setTravelsName(busBooking.travels)
                    .setRatingGivenByUser(busBooking.ratingGivenByUser)
                    .setId(busBooking.tin)
                    .setLayoverData(busBooking.layoverData)
                    .setLayoverDataText(formatLayoverDetails(mContext, busBooking.layoverData))
                    .setRescheduleEnabled(busBooking.isResch)
                    .setOrderItemUUID(busBooking.orderItemUUID).setPackageInfo(busBooking.packageInfo)
                    .setAddon(busBooking.addon)
                    .setMetroExpiryDate(busBooking.metroExpiryDate)
                    .setReturnDroppingTime(busBooking.returnDroppingTime)
                    .setReturnDojFerry(busBooking.returnDoj)
                    .setMyTripsJourneyType(busBooking.journeyType)
                    .setReturnBoardingTime(busBooking.returnBoardingTime)
                    .setTransportMode(busBooking.transportMode)
                    .setDroppingPoint(busBooking.droppingPoint)
                    .setDroppingTime(busBooking.droppingTime)
                    .setBpTz(busBooking.boardingTz)
                    .setRedeemedByBusPass(busBooking.redeemedByBusPass)
                    .setFlexiTicket(busBooking.isFlexiTicket)
                    .setRatingCount(busBooking.ratingCount)
                    .setPhoneBlockKey(busBooking.phoneBlockKey)
                    .setTentativeExpiresAt(busBooking.tentativeExpiresAt)
                    .setTravelProtectionPlanTicket(busBooking.isCancellationProtectionEnabled)
                    .setConfirmedAddons(busBooking.confirmedAddons)
                    .setCoverGeniusPlanTicket(busBooking.isCoverGeniusEnabled)
                    .setIsGeneralInsuranceOpted(busBooking.isGeneralInsuranceOpted)
                    .setIsConnectingService(busBooking.commonItemsData != null);
            // build runs only after every setter in the chain has been applied.
            allBookings.add(busBookingBuilder.build());
        }

        for (MyTrips.Coupons myCouponsBooking : couponsBookings) {
            CouponBookingBuilder couponBookingBuilder = new CouponBookingBuilder();
            // A coupon's orderId becomes its coupon id, and its country is always set to "IND",
            // whatever the trip data says.
            couponBookingBuilder.setBookingType(MyBooking.BOOKING_TYPE.COUPON)
                    .setCouponId(myCouponsBooking.orderId).setStatus(myCouponsBooking.status)
                    .setCountry("IND").setOrderUuid(myCouponsBooking.orderUuid)
                    .setItemUuid(myCouponsBooking.itemUuid)
                    .setSourceId(myCouponsBooking.sourceId)
                    .setSourceLocation(myCouponsBooking.sourceLocation)
                    .setDestinationId(myCouponsBooking.destinationId)
                    .setDestinationLocation(myCouponsBooking.destinationLocation)
                    .setCouponCount(myCouponsBooking.couponCount)
                    .setCancellationType(myCouponsBooking.cancellationType)
                    .setDateOfJourney(DateUtils.getDateAsLong(myCouponsBooking.dateOfService))
                    .setEmailId(myCouponsBooking.emailId);
            allBookings.add(couponBookingBuilder.build());
        }
        for (MyTrips.Activity activity : activityBookings) {
            ActivityBookingBuilder activityBookingBuilder = new ActivityBookingBuilder();
            // An activity's itemUuid is used both as its id and as its item UUID.
            activityBookingBuilder.setBookingType(MyBooking.BOOKING_TYPE.ACTIVITY).setId(activity.itemUuid).setCountry(activity.country)
                    .setOrderUuid(activity.orderUuid).setStatus(activity.status).setItemUuid(activity.itemUuid)
                    .setActivityId(activity.activityId).setOptionId(activity.optionId).setValidityDescription(activity.validityDescription)
                    .setDateOfExpiry(activity.dateOfExpiry).setActivityName(activity.activityName)
                    .setOptionName(activity.optionName).setDateOfService(activity.dateOfService);
            allBookings.add(activityBookingBuilder.build());
        }
        return allBookings;
    }

    /**
     * Unlike saveCancelledTickets, this writes an empty array, so it can clear the confirmed list;
     * only null is ignored. It is also the only save here that sets KEY_LAYOVER_DATA.
     */
    public static void saveConfirmedTickets(Context mContext, Object[] allConfirmedBookings) {


        if (allConfirmedBookings != null) {
            try {
                // Preferences are written first so that openDb in the put below already takes the
                // Kryo branch with these entries.
                AppUtils.INSTANCE.getCommonSharedPrefs().edit().putBoolean("KEY_TRIP_RATING_COUNT", true).apply();
                AppUtils.INSTANCE.getCommonSharedPrefs().edit().putBoolean("CONFIRMED_TICKETS_KEY", true).apply();
                AppUtils.INSTANCE.getCommonSharedPrefs().edit().putBoolean("KEY_COUPON", true).apply();
                AppUtils.INSTANCE.getCommonSharedPrefs().edit().putBoolean("KEY_ADDON_CONFIRMED_BOOKINGS", true).apply();
                AppUtils.INSTANCE.getCommonSharedPrefs().edit().putBoolean("KEY_LAYOVER_DATA", true).apply();
                AppUtils.INSTANCE.getCommonSharedPrefs().edit().putBoolean("KEY_ACTIVITY", true).apply();
                SnappyDbHelper.openDb(mContext, "CONFIRMED_TICKETS_KEY").put("CONFIRMED_TICKETS_KEY", allConfirmedBookings);
            } catch (Exception e) {

                // Failures are only printed.
                e.printStackTrace();

            }

        }


    }


    /**
     * This will give you only one instance of this class
     */
    public static synchronized SnappyDbHelper getSnappyDbHelper() {
        // synchronized makes the null check and the creation one step, so concurrent first calls
        // share one instance.
        if (instance == null) {
            instance = new SnappyDbHelper();
        }
        return instance;
    }

    /** Recent bus journeys: they now live in the location picker's store, read here blocking. */
    public List<RecentJourney> getRecentJourneys(Context mContext) {
        List<? extends RecentJourney> journeys;
        try {
            // runBlocking blocks the calling thread until the suspend call returns, and the lambda
            // hands its continuation straight to that function. The application context is passed
            // rather than the given one.
            journeys = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                    LocationDataStore.Companion.getRecentJourneysLegacy(mContext.getApplicationContext(), BusinessUnit.BUS, continuation));
        } catch (InterruptedException e) {
            // Restores the interrupt flag, which was cleared when the exception was thrown, and
            // reports no data as null.
            Thread.currentThread().interrupt();
            return null;
        }
        // The copy turns List<? extends RecentJourney> into List<RecentJourney>; null stays null.
        return journeys == null ? null : new ArrayList<>(journeys);
    }

    /** The first recent journey, or null when there is none. */
    public RecentJourney getRecentJourney(Context mContext) {
        // Both null and an empty list give null; otherwise the element at index 0 is returned, in
        // the store's order.
        List<RecentJourney> journeys = getRecentJourneys(mContext);
        return journeys == null || journeys.isEmpty() ? null : journeys.get(0);
    }

    /**
     * Any Exception or Error from close is swallowed, so the declared SnappydbException never
     * leaves this method; a null DB is ignored.
     */
    public void close(DB snappyDb) throws SnappydbException {

        if (snappyDb != null) {
            try {
                snappyDb.close();
            } catch (Exception | Error e) {
            }
        }

    }

    /**
     * Opens RB_DB directly, without openDb's Kryo setup, and destroys the whole database. This
     * removes every key this class keeps, not only the trip lists: geofence events, shortlists,
     * vouchers, resume data and journey feature data go too.
     */
    public void deleteAllTrips(Context mContext) {

        DB snappyDb = null;
        try {
            snappyDb = DBFactory.open(mContext, "RB_DB");
        } catch (Error | Exception e) {
        }
        // If the open failed, snappyDb is null, and the exception from destroy is caught and
        // printed here.
        try {
            snappyDb.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Never returns null: a missing key, a null array or any exception all give an empty list. The
     * DB is opened twice, once for the check and once for the read, and elements come back as
     * whichever MyBooking subclasses were written.
     */
    public ArrayList<MyBooking> getAllCancelledBookings(Context mContext) {
        ArrayList<MyBooking> myBookings = null;
        try {
            if (SnappyDbHelper.openDb(mContext, "CANCELLED_TICKETS_KEY").exists("CANCELLED_TICKETS_KEY")) {
                MyBooking[] writtenCancelledTickets = SnappyDbHelper.openDb(mContext, "CANCELLED_TICKETS_KEY").getObjectArray("CANCELLED_TICKETS_KEY", in.redbus.android.data.objects.mytrips.ticketDetails.MyBooking.class);
                if (writtenCancelledTickets != null) {
                    myBookings = new ArrayList<>(Arrays.asList(writtenCancelledTickets));
                } else {
                    myBookings = new ArrayList<>();
                }
            } else {
                myBookings = new ArrayList<>();
            }
        } catch (Exception e) {
            e.printStackTrace();
            myBookings = new ArrayList<>();
        }

        return myBookings;
    }

    /**
     * Works like the cancelled read but also treats a zero-length array as empty.
     * SnappydbException is caught inside, so it never escapes despite the declaration.
     */
    public ArrayList<MyBooking> getAllConfirmedBookings(Context mContext) throws SnappydbException {
        ArrayList<MyBooking> myBookings = null;
        try {
            if (SnappyDbHelper.openDb(mContext, "CONFIRMED_TICKETS_KEY").exists("CONFIRMED_TICKETS_KEY")) {
                MyBooking[] writtenConfirmedTickets = SnappyDbHelper.openDb(mContext, "CONFIRMED_TICKETS_KEY").getObjectArray("CONFIRMED_TICKETS_KEY", in.redbus.android.data.objects.mytrips.ticketDetails.MyBooking.class);
                if (writtenConfirmedTickets != null && writtenConfirmedTickets.length > 0) {
                    myBookings = new ArrayList<>(Arrays.asList(writtenConfirmedTickets));
                } else {
                    myBookings = new ArrayList<>();
                }
            } else {
                myBookings = new ArrayList<>();
            }
        } catch (Exception e) {
            myBookings = new ArrayList<>();
        }

        return myBookings;
    }

    /**
     * Same read as the confirmed list, under PENDING_TICKETS_KEY.
     */
    public ArrayList<MyBooking> getAllPendingBookings(Context mContext) {
        ArrayList<MyBooking> myBookings = null;
        try {
            if (SnappyDbHelper.openDb(mContext, "PENDING_TICKETS_KEY").exists("PENDING_TICKETS_KEY")) {
                MyBooking[] writtenPendingTickets = SnappyDbHelper.openDb(mContext, "PENDING_TICKETS_KEY").getObjectArray("PENDING_TICKETS_KEY", in.redbus.android.data.objects.mytrips.ticketDetails.MyBooking.class);
                if (writtenPendingTickets != null && writtenPendingTickets.length > 0) {
                    myBookings = new ArrayList<>(Arrays.asList(writtenPendingTickets));
                } else {
                    myBookings = new ArrayList<>();
                }
            } else {
                myBookings = new ArrayList<>();
            }
        } catch (Exception e) {
            myBookings = new ArrayList<>();
        }

        return myBookings;
    }

    /**
     * Copies the bus booking's fields into a TicketSummary; rated state and the reschedule flag
     * are not carried over. A null booking throws.
     */
    public TicketSummary transFormMyBusBookingAsTicketSummary(BusBooking busBooking) {

        return new TicketSummary().setTicketNo(busBooking.getId())
                .setBookingCountry(busBooking.getCountry()).setTravelsName(busBooking.getTravelsName()).setTicketStatus(busBooking.getStatus()).setBookingCountry(busBooking.getCountry()).setJourneyDate(busBooking.getDateOfJourney())
                .setTicketStatus(busBooking.getStatus()).setIsGPSEnabled(busBooking.isGpsEnabled()).setBpTime(busBooking.getBoardingTime()).setSource(busBooking.getSource())
                .setDestination(busBooking.getDestination()).setBPLocation(busBooking.getBpLocation()).setOrderItemUUID(busBooking.getOrderItemUUID()).setPackageInfo(busBooking.getPackageInfo()).setAddon(busBooking.getAddon()).setRatingCount(busBooking.getRatingCount())
                .setLayoverData(busBooking.getLayoverData())
                .setIsConnectingService(busBooking.isConnectingServiceTicket());

    }

    /**
     * redeemedByBusPass is true exactly when the summary carries bus pass info. No booking type is
     * set on the builder here.
     */
    public MyBooking transformTicketSummaryAsMyBooking(TicketSummary ticketSummary) {
        boolean isRedeemedByBusPass = ticketSummary != null && ticketSummary.getBusPassInfo() != null;
        return new BusBookingBuilder().setId(ticketSummary.getTicketNo()).setTravelsName(ticketSummary.getTravelsName())
                .setCountry(ticketSummary.getBookingCountry()).setBpLocation(ticketSummary.getBPLocation())
                .setBoardingTime(ticketSummary.getBpTime()).setStatus(ticketSummary.getTicketStatus())
                .setDateOfJourney(ticketSummary.getJourneyDate()).setIsRated(ticketSummary.isRated()).setSource(ticketSummary.getSource())
                .setDestination(ticketSummary.getDestination()).setBoardingTime(ticketSummary.getBpTime())
                .setDestination(ticketSummary.getDestination()).setRescheduleEnabled(ticketSummary.isReschedulable()).setGpsEnabled(ticketSummary.isIsGPSEnabled())
                .setOrderItemUUID(ticketSummary.getOrderItemUUID()).setPackageInfo(ticketSummary.getPackageInfo())
                .setAddon(ticketSummary.getAddon()).setLayoverData(ticketSummary.getLayoverData()).setRedeemedByBusPass(isRedeemedByBusPass)
                .setRatingCount(ticketSummary.getRatingCount()).setIsConnectingService(ticketSummary.getIsConnectingService())
                .build();
    }


    /**
     * Runs in this order: merge the trips into the stored cancelled list and save it, then drop
     * from the confirmed list every booking equal to a merged cancelled one and rewrite it.
     * Example: confirmed {A, B} and the trips cancel A, so the cancelled list gains A and
     * confirmed becomes {B}. Exceptions are swallowed without a log.
     */
    public void saveCancelledTripsByRemovingDuplicates(Context context, MyTrips myTrip) throws SnappydbException {
        ArrayList<MyBooking> appTripsList = null;
        try {
            appTripsList = convertTripsToBookings(context, myTrip);
            ArrayList<MyBooking> dbList = getAllCancelledBookings(context);
            ArrayList<MyBooking> allBookings = mergeBookings(context, dbList, appTripsList);
            // saveCancelledTickets catches its own errors, so the confirmed cleanup below runs
            // even when the cancelled write fails.
            saveCancelledTickets(context, allBookings.toArray());

            ArrayList<MyBooking> confTrips = getAllConfirmedBookings(context);
            // The set looks bookings up with hashCode and equals, the same test mergeBookings uses
            // to remove duplicates.
            HashSet<MyBooking> confTripHash = new HashSet<>();
            confTripHash.addAll(confTrips);
            for (MyBooking booking : allBookings) {
                if (confTripHash.contains(booking))
                    confTripHash.remove(booking);
            }
            confTrips.clear();
            confTrips.addAll(confTripHash);
            // Writes even an empty array, so cancelling the last confirmed trip leaves an empty
            // confirmed list.
            saveConfirmedBookingsByOverRighting(context, confTrips.toArray());
        } catch (Exception e) {

        }
    }

    /**
     * Replaces the cancelled list with exactly the given array, an empty one included; only null
     * is ignored.
     */
    public void saveCancelledTripsByOverRighting(Context mContext, Object[] allBookings) throws SnappydbException {
        if (allBookings != null) {

            try {
                AppUtils.INSTANCE.getCommonSharedPrefs().edit().putBoolean("KEY_TRIP_RATING_COUNT", true).apply();
                AppUtils.INSTANCE.getCommonSharedPrefs().edit().putBoolean("CANCELLED_TICKETS_KEY", true).apply();
                AppUtils.INSTANCE.getCommonSharedPrefs().edit().putBoolean("KEY_COUPON", true).apply();
                AppUtils.INSTANCE.getCommonSharedPrefs().edit().putBoolean("KEY_ADDON_CANCELLED_BOOKINGS", true).apply();
                AppUtils.INSTANCE.getCommonSharedPrefs().edit().putBoolean("KEY_ACTIVITY", true).apply();
                SnappyDbHelper.openDb(mContext, "CANCELLED_TICKETS_KEY").put("CANCELLED_TICKETS_KEY", allBookings);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * Replaces the pending list with exactly the given array, an empty one included. Errors are
     * swallowed without a log.
     */
    public void savePendingBookingsByOverRighting(Context mContext, Object[] allBookings) throws
            SnappydbException {
        if (allBookings != null) {
            try {

                AppUtils.INSTANCE.getCommonSharedPrefs().edit().putBoolean("KEY_TRIP_RATING_COUNT", true).apply();
                AppUtils.INSTANCE.getCommonSharedPrefs().edit().putBoolean("PENDING_TICKETS_KEY", true).apply();
                AppUtils.INSTANCE.getCommonSharedPrefs().edit().putBoolean("KEY_COUPON", true).apply();
                AppUtils.INSTANCE.getCommonSharedPrefs().edit().putBoolean("KEY_ADDON_PENDING_BOOKINGS", true).apply();
                AppUtils.INSTANCE.getCommonSharedPrefs().edit().putBoolean("KEY_ACTIVITY", true).apply();
                SnappyDbHelper.openDb(mContext, "PENDING_TICKETS_KEY").put("PENDING_TICKETS_KEY", allBookings);
            } catch (Exception e) {
            }

        }
    }

    /**
     * Adds one booking to the stored pending list through mergeBookings, so an equal stored entry
     * is updated in place rather than duplicated.
     */
    public void savePendingBooking(Context mContext, PendingBooking bookings) {
        ArrayList<MyBooking> bookingArrayList = getAllPendingBookings(mContext);
        ArrayList<MyBooking> bookingArrayList1 = new ArrayList<MyBooking>();
        bookingArrayList1.add(bookings);
        bookingArrayList = mergeBookings(mContext, bookingArrayList, bookingArrayList1);
        Object[] bookingArray = bookingArrayList.toArray();
        if (bookingArray != null) {
            try {
                AppUtils.INSTANCE.getCommonSharedPrefs().edit().putBoolean("KEY_TRIP_RATING_COUNT", true).apply();
                AppUtils.INSTANCE.getCommonSharedPrefs().edit().putBoolean("PENDING_TICKETS_KEY", true).apply();
                AppUtils.INSTANCE.getCommonSharedPrefs().edit().putBoolean("KEY_COUPON", true).apply();
                AppUtils.INSTANCE.getCommonSharedPrefs().edit().putBoolean("KEY_ACTIVITY", true).apply();
                AppUtils.INSTANCE.getCommonSharedPrefs().edit().putBoolean("KEY_ADDON_PENDING_BOOKINGS", true).apply();
                SnappyDbHelper.openDb(mContext, "PENDING_TICKETS_KEY").put("PENDING_TICKETS_KEY", bookingArray);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * The arguments to mergeBookings are in the opposite order from the other callers: the new
     * booking is on the dbTrips side and the stored list on the fresh side. So non-empty stored
     * values overwrite the new booking's id, status and order item UUID. The list always holds at
     * least the booking, so saveCancelledTickets does not skip it as empty.
     */
    public void saveCancelledBookingsByRemovingDuplicate(Context mContext, MyBooking booking) {
        ArrayList<MyBooking> bookingArrayList = new ArrayList<MyBooking>();
        bookingArrayList.add(booking);
        bookingArrayList = mergeBookings(mContext, bookingArrayList, getAllCancelledBookings(mContext));
        Object[] bookingArray = bookingArrayList.toArray();
        saveCancelledTickets(mContext, bookingArray);

    }

    /**
     * Fresh trips from the response are merged onto the stored confirmed list. Any exception,
     * including one from the conversion, is swallowed.
     */
    public void saveConfirmedTripsByRemovingDuplicates(Context mContext, MyTrips trips) throws
            SnappydbException {
        ArrayList<MyBooking> myBookings = null;

        try {

            myBookings = convertTripsToBookings(mContext, trips);
            ArrayList<MyBooking> confirmedBookings = mergeBookings(mContext, getAllConfirmedBookings(mContext), myBookings);
            Object[] bookingArray = confirmedBookings.toArray();
            saveConfirmedTickets(mContext, bookingArray);
        } catch (Exception e) {

        }

    }

    /**
     * Merges one booking into the stored confirmed list, so an equal stored entry is updated
     * instead of being copied.
     */
    public void saveConfirmedBooking(Context mContext, MyBooking myBooking) {
        ArrayList<MyBooking> myBookings = null;
        try {

            myBookings = getAllConfirmedBookings(mContext);
            ArrayList<MyBooking> myBookingArrayList = new ArrayList<MyBooking>();
            myBookingArrayList.add(myBooking);
            myBookings = mergeBookings(mContext, myBookings, myBookingArrayList);
            Object[] bookingArray = myBookings.toArray();
            saveConfirmedTickets(mContext, bookingArray);
        } catch (SnappydbException e) {
            e.printStackTrace();
        }

    }

    /**
     * Replaces the confirmed list with the given array, an empty one included. Unlike
     * saveConfirmedTickets, it does not set KEY_LAYOVER_DATA, so openDb adds the layoverData entry
     * only if that preference already exists.
     */
    public void saveConfirmedBookingsByOverRighting(Context mContext, Object[] allBookings) throws
            SnappydbException {
        if (allBookings != null) {
            try {

                AppUtils.INSTANCE.getCommonSharedPrefs().edit().putBoolean("KEY_TRIP_RATING_COUNT", true).apply();
                AppUtils.INSTANCE.getCommonSharedPrefs().edit().putBoolean("CONFIRMED_TICKETS_KEY", true).apply();
                AppUtils.INSTANCE.getCommonSharedPrefs().edit().putBoolean("KEY_COUPON", true).apply();
                AppUtils.INSTANCE.getCommonSharedPrefs().edit().putBoolean("KEY_ADDON_CONFIRMED_BOOKINGS", true).apply();
                AppUtils.INSTANCE.getCommonSharedPrefs().edit().putBoolean("KEY_ACTIVITY", true).apply();
                SnappyDbHelper.openDb(mContext, "CONFIRMED_TICKETS_KEY").put("CONFIRMED_TICKETS_KEY", allBookings);
            } catch (Exception e) {

            }

        }
    }

    @Nullable
    public List<MyBooking> getUpcomingTrips(Context mContext) {
        ArrayList<MyBooking> upcomingTrips = null;
        try {
            // Reads through the singleton rather than through this object; the two are the same
            // when this object came from getSnappyDbHelper.
            ArrayList<MyBooking> confirmedbookings = getSnappyDbHelper().getAllConfirmedBookings(mContext);
            upcomingTrips = new ArrayList<>();
            for (MyBooking booking : confirmedbookings) {
                // Bookings of any other type keep this current time, which is not after the Date
                // created in the check below, so they are never counted as upcoming.
                Date dt = new Date();
                if (booking instanceof BusBooking) {
                    // A bus trip counts as upcoming until 12 hours (12*60*60*1000 = 43,200,000 ms)
                    // after boarding. For example, boarding at 10:00 and now 20:00 gives 22:00,
                    // which is after 20:00, so the trip stays.
                    dt.setTime(DateUtils.getDateAsLong(((BusBooking) booking).getBoardingTime()) + (12 * 60 * 60 * 1000));

                } else if (booking instanceof CouponBooking) {
                    dt.setTime(booking.getDateOfJourney());

                } else if (booking instanceof ActivityBooking) {
                    dt.setTime(booking.getDateOfJourney());
                }
                // The status match ignores case and accepts only CONFIRMED and PAYMENT PENDING. A
                // null status throws, and the catch below throws away the whole partial list.
                if (dt.after(new Date()) && ((booking.getStatus().equalsIgnoreCase("CONFIRMED") || booking.getStatus().equalsIgnoreCase("PAYMENT PENDING")))) {
                    upcomingTrips.add(booking);
                }
            }

        } catch (SnappydbException e) {
            e.printStackTrace();
            upcomingTrips = new ArrayList<>();

        } catch (Exception e) {
            // Any other exception also gives an empty list, so the method never returns null
            // despite the annotation.
            upcomingTrips = new ArrayList<>();

        }
        return upcomingTrips;
    }

    /**
     * A trip counts as past when its date of journey is before now, whatever its type or status. A
     * bus trip that boarded two hours ago is past here and still upcoming in getUpcomingTrips.
     */
    public List<MyBooking> getPastTrips(Context mContext) {
        ArrayList<MyBooking> pastTrips = null;
        try {
            ArrayList<MyBooking> confirmedbookings = getSnappyDbHelper().getAllConfirmedBookings(mContext);
            pastTrips = new ArrayList<>();
            for (MyBooking booking : confirmedbookings) {
                Date dt = new Date();
                if (booking.getDateOfJourney() < dt.getTime()) {
                    pastTrips.add(booking);
                }
            }

        } catch (SnappydbException e) {
            e.printStackTrace();
            pastTrips = new ArrayList<>();

        } catch (Exception e) {
            pastTrips = new ArrayList<>();

        }
        return pastTrips;
    }

    /**
     * Removes every stored booking whose id matches bookingId ignoring case, then rewrites the
     * list, possibly as empty. A null or empty id does nothing. A stored booking with a null id
     * throws NullPointerException, which this method does not catch.
     */
    public void removeConfirmedBooking(Context mContext, String bookingId) {
        try {
            if (bookingId != null && !bookingId.isEmpty()) {
                ArrayList<MyBooking> confirmedBookings = getAllConfirmedBookings(mContext);
                ArrayList<MyBooking> bookingsToBeSaved = new ArrayList<>();
                for (MyBooking booking : confirmedBookings) {
                    if (!booking.getId().equalsIgnoreCase(bookingId)) {
                        bookingsToBeSaved.add(booking);
                    }
                }
                confirmedBookings = bookingsToBeSaved;
                saveConfirmedTickets(mContext, confirmedBookings.toArray());

            }

        } catch (SnappydbException e) {
            e.printStackTrace();
        }

    }

    /**
     * Stores the data under its ticket number as a top-level key of RB_DB, beside the list keys.
     * Setting KEY_IS_RESCHEDULED first makes openDb take the Kryo branch, and
     * KEY_ADDONS_TIKCET_DETAILS adds the addons_ticket entry.
     */
    @Deprecated
    public void saveJourneyFeatureData1(Context mContext, JourneyFeatureData journeyFeatureData) {
        try {
            if (journeyFeatureData != null && journeyFeatureData.getTicketNo() != null) {
                AppUtils.INSTANCE.getCommonSharedPrefs().edit().putBoolean("KEY_IS_RESCHEDULED", true).apply();
                AppUtils.INSTANCE.getCommonSharedPrefs().edit().putBoolean("KEY_ADDONS_TIKCET_DETAILS", true).apply();
                SnappyDbHelper.openDb(mContext, "KEY_IS_RESCHEDULED").put(journeyFeatureData.getTicketNo(), journeyFeatureData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the entry saveJourneyFeatureData1 stored for this ticket number. A missing key or any
     * exception gives null, so the declared SnappydbException never escapes.
     */
    @Deprecated
    @Nullable
    public JourneyFeatureData getJourneyFeatureData1(Context mContext, String ticketNo) throws SnappydbException {
        JourneyFeatureData data = null;
        try {
            DB snappyDB = SnappyDbHelper.openDb(mContext, "KEY_IS_RESCHEDULED");
            if (snappyDB.exists(ticketNo)) {
                data = snappyDB.getObject(ticketNo, JourneyFeatureData.class);
            }

        } catch (Exception e) {
            data = null;
        }
        return data;
    }

    /**
     * Serves both as the preference name openDb checks and as the single DB key that holds all
     * events as one array.
     */
    private static final String KEY_GEOFENCE_DATA = "KEY_GEOFENCE_DATA";

    /**
     * Geofence events wait in the store until RGeoFenceTransmitter posts them. A stored event has
     * batchNumber 0 until it is taken into a batch; any failure reads as an empty store.
     */
    private ArrayList<GeofencePostData> getAllGeofenceData(Context mContext) {
        try {
            // A null array from getObjectArray makes Arrays.asList throw; that is caught and reads
            // as an empty store.
            DB db = SnappyDbHelper.openDb(mContext, KEY_GEOFENCE_DATA);
            if (db.exists(KEY_GEOFENCE_DATA)) {
                return new ArrayList<>(Arrays.asList(db.getObjectArray(KEY_GEOFENCE_DATA, GeofencePostData.class)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Rewrites the whole array. A null list throws at toArray, and that is caught.
     */
    private void saveAllGeofenceData(Context mContext, List<GeofencePostData> data) {
        try {
            SnappyDbHelper.openDb(mContext, KEY_GEOFENCE_DATA).put(KEY_GEOFENCE_DATA, data.toArray());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each save reads the whole array, appends and rewrites it. The new event keeps whatever batch
     * number it already carries.
     */
    public void saveGeofenceData(Context mContext, GeofencePostData data) {
        ArrayList<GeofencePostData> all = getAllGeofenceData(mContext);
        all.add(data);
        saveAllGeofenceData(mContext, all);
    }

    /**
     * A null list throws NullPointerException from addAll, and nothing here catches it.
     */
    public void saveGeofenceDataiInBulk(Context mContext, List<GeofencePostData> data) {
        ArrayList<GeofencePostData> all = getAllGeofenceData(mContext);
        all.addAll(data);
        saveAllGeofenceData(mContext, all);
    }

    /**
     * Takes every event not yet in a batch into a new batch (one above the highest batch number in
     * the store) and returns them; empty when there is nothing new to send.
     */
    public List<GeofencePostData> getGeofenceDataListToSync(Context mContext) {
        ArrayList<GeofencePostData> all = getAllGeofenceData(mContext);
        // Example: stored batch numbers [0, 2, 0, 3] give a maximum of 3, so the two unsent events
        // get batch 4. An empty store gives batch 1 and an empty result.
        int batchNumber = 0;
        for (GeofencePostData data : all) batchNumber = Math.max(batchNumber, data.batchNumber);
        batchNumber++;
        ArrayList<GeofencePostData> batch = new ArrayList<>();
        for (GeofencePostData data : all) {
            if (data.batchNumber == 0) {
                data.batchNumber = batchNumber;
                batch.add(data);
            }
        }
        // Nothing is written when no event was unsent, so repeated calls with nothing new leave
        // the store as it is.
        if (!batch.isEmpty()) saveAllGeofenceData(mContext, all);
        return batch;
    }

    /** Puts the events of a batch that failed to send back among the unsent ones. */
    public void resetGeofenceData(Context mContext, int batchNumber) {
        // Events of other batches keep their numbers, and resetting batch 0 changes nothing.
        ArrayList<GeofencePostData> all = getAllGeofenceData(mContext);
        for (GeofencePostData data : all) {
            if (data.batchNumber == batchNumber) data.batchNumber = 0;
        }
        saveAllGeofenceData(mContext, all);
    }

    /** Drops the events of a batch the server has accepted. */
    public void deleteGeofenceData(Context mContext, int batchNumber) {
        // Passing 0 drops every unsent event; any other number leaves the unsent events in place.
        ArrayList<GeofencePostData> all = getAllGeofenceData(mContext);
        ArrayList<GeofencePostData> kept = new ArrayList<>();
        for (GeofencePostData data : all) {
            if (data.batchNumber != batchNumber) kept.add(data);
        }
        saveAllGeofenceData(mContext, kept);
    }

    /**
     * Preference name for openDb and the DB key for the array of city entries.
     */
    private static final String KEY_SHORTLISTED_HOTELS = "KEY_SHORTLISTED_HOTELS";

    /**
     * The shortlisted hotels, one entry per city, in the order the cities were first shortlisted;
     * any failure reads as an empty shortlist.
     */
    public List<ShortListedHotelItems> getShortListedHotelCities(Context mContext) {
        try {
            DB db = SnappyDbHelper.openDb(mContext, KEY_SHORTLISTED_HOTELS);
            if (db.exists(KEY_SHORTLISTED_HOTELS)) {
                // A null array is handled the same way as in the geofence read: the exception is
                // caught and reads as empty.
                return new ArrayList<>(Arrays.asList(db.getObjectArray(KEY_SHORTLISTED_HOTELS, ShortListedHotelItems.class)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    private void saveShortListedHotelCities(Context mContext, List<ShortListedHotelItems> cities) {
        try {
            SnappyDbHelper.openDb(mContext, KEY_SHORTLISTED_HOTELS).put(KEY_SHORTLISTED_HOTELS, cities.toArray());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Adds the hotel under its city, creating the city entry (named after the searched city) when needed. */
    public void addShortListedHotel(Context mContext, HotelsInCity hotel, HotelInputData hotelInputData) {
        List<ShortListedHotelItems> cities = getShortListedHotelCities(mContext);
        // A null hotel info throws here, outside any catch.
        String cityId = hotel.getHotelInfo().getCityId();
        ShortListedHotelItems city = null;
        for (ShortListedHotelItems item : cities) {
            // There is no break, so if two entries share the city id, the last one gets the hotel.
            // A null city id never matches, so each such call adds a new entry.
            if (cityId != null && cityId.equals(item.getCityId())) city = item;
        }
        if (city == null) {
            // The new entry starts with a fresh ArrayList, so the add below always has a mutable
            // list for a new city.
            city = new ShortListedHotelItems(hotelInputData.getCityName(), cityId, new ArrayList<>());
            cities.add(city);
        }
        // Nothing checks whether the same hotel is already listed, so adding it twice keeps two
        // items.
        city.getItems().add(new ShortListHotelItem(hotel, hotelInputData));
        saveShortListedHotelCities(mContext, cities);
    }

    /** Removes the hotel from its city's entry; a city left without hotels is dropped. */
    public void removeShortListedHotel(String cityId, String hotelCode, Context mContext) {
        List<ShortListedHotelItems> cities = getShortListedHotelCities(mContext);
        List<ShortListedHotelItems> kept = new ArrayList<>();
        for (ShortListedHotelItems city : cities) {
            // Entries for other cities pass through unchanged. With a null cityId, the list is
            // rewritten exactly as it was.
            if (cityId != null && cityId.equals(city.getCityId())) {
                List<ShortListHotelItem> hotels = new ArrayList<>();
                for (ShortListHotelItem item : city.getItems()) {
                    HotelsInCity hotel = item.getHotelsInCity();
                    // Only an exact hotel code match is removed; items without hotel info, or
                    // every item when hotelCode is null, are kept. Example: a city with h1 and h2
                    // loses h1 and is rebuilt with [h2]; removing h2 afterwards drops the city.
                    if (hotel.getHotelInfo() == null || hotelCode == null || !hotelCode.equals(hotel.getHotelInfo().getHotelCode())) hotels.add(item);
                }
                if (hotels.isEmpty()) continue;
                // A new entry replaces the stored one instead of editing its list.
                city = new ShortListedHotelItems(city.getCityName(), city.getCityId(), hotels);
            }
            kept.add(city);
        }
        saveShortListedHotelCities(mContext, kept);
    }

    /** The hotels shortlisted in a city, each with its search; empty when the city has none. */
    public List<ShortListHotelItem> getShortListedHotels(Context mContext, String cityId) {
        for (ShortListedHotelItems city : getShortListedHotelCities(mContext)) {
            // Returns the matching entry's own list. It takes the first match, while
            // addShortListedHotel uses the last.
            if (cityId != null && cityId.equals(city.getCityId())) return city.getItems();
        }
        return new ArrayList<>();
    }

    /** Removes a city with all its shortlisted hotels. */
    public void removeShortListedCity(String cityId, Context mContext) {
        List<ShortListedHotelItems> kept = new ArrayList<>();
        for (ShortListedHotelItems city : getShortListedHotelCities(mContext)) {
            // A null cityId keeps every city.
            if (cityId == null || !cityId.equals(city.getCityId())) kept.add(city);
        }
        saveShortListedHotelCities(mContext, kept);
    }

    /** Keeps the hotel booking among the confirmed trips, as the bus bookings are kept. */
    public void saveHotelBooking(Context mContext, HotelBooking hotelBooking) {
        // The booking is merged into the confirmed list, so getAllConfirmedBookings and
        // getPastTrips return it.
        saveConfirmedBooking(mContext, hotelBooking);
    }

    /**
     * Used as the openDb preference name and as a prefix: the voucher for id V is kept under this
     * string followed by V, and a null id gives a key ending in "null".
     */
    private static final String KEY_HOTEL_VOUCHER = "KEY_HOTEL_VOUCHER_";

    /** Stores a booking's voucher under its voucher id, for the offline confirmation screen. */
    public void saveHotelVoucherDetail(Context mContext, String voucherId, HotelVoucherDetail voucherDetail) {
        try {
            // Failures are only printed.
            SnappyDbHelper.openDb(mContext, KEY_HOTEL_VOUCHER).put(KEY_HOTEL_VOUCHER + voucherId, voucherDetail);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Returns null when the voucher has no entry or when any exception occurs. */
    @Nullable
    public HotelVoucherDetail getHotelVoucherDetail(Context mContext, String voucherId) {
        try {
            DB db = SnappyDbHelper.openDb(mContext, KEY_HOTEL_VOUCHER);
            if (db.exists(KEY_HOTEL_VOUCHER + voucherId)) {
                return db.getObject(KEY_HOTEL_VOUCHER + voucherId, HotelVoucherDetail.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A single slot: each save overwrites the previous booking to resume.
     */
    private static final String KEY_RESUME_HOTEL_BOOKING = "KEY_RESUME_HOTEL_BOOKING";

    /** Keeps the booking a guest left at the guest-details step, for the hotel home's resume card. */
    public void saveResumeHotelData(Context mContext, HotelDetailModel hotelDetailModel, HotelFareDetailModel hotelFareDetailModel, Rpd selectedRoomDetail, HotelInputData hotelInputData) {
        try {
            // The four parts are stored together as one ResumeHotelBookingData object.
            SnappyDbHelper.openDb(mContext, KEY_RESUME_HOTEL_BOOKING).put(KEY_RESUME_HOTEL_BOOKING,
                    new ResumeHotelBookingData(hotelDetailModel, hotelFareDetailModel, selectedRoomDetail, hotelInputData));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Returns null when nothing is kept or when any exception occurs. */
    @Nullable
    public ResumeHotelBookingData getResumeHotelBookingData(Context mContext) {
        try {
            DB db = SnappyDbHelper.openDb(mContext, KEY_RESUME_HOTEL_BOOKING);
            if (db.exists(KEY_RESUME_HOTEL_BOOKING)) {
                return db.getObject(KEY_RESUME_HOTEL_BOOKING, ResumeHotelBookingData.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void clearResumeHotelBookingData(Context mContext) {
        try {
            // del removes only this key; after it, getResumeHotelBookingData returns null.
            SnappyDbHelper.openDb(mContext, KEY_RESUME_HOTEL_BOOKING).del(KEY_RESUME_HOTEL_BOOKING);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** A hotel booking went through: the booking left for resuming is done (GUESS: all it clears). */
    public void onNewHotelBooking(Context mContext) {
        clearResumeHotelBookingData(mContext);
    }

}
