/*
 * Holds the state of one bus booking in progress: search cities and date, chosen bus, boarding and
 * dropping points, seats, passengers, fares and many flow flags. Most callers share one
 * process-wide instance from getInstance(), and getRoundTripBookingDataStore() gives a second,
 * separate one. Screens read and write fields through the getters and setters; setting seats
 * recomputes the TransactionFare totals, and the clear and clean methods reset groups of fields
 * between bookings. State survives in three ways, each with its own field list: Parcel through
 * writeToParcel and the Parcel constructor, an activity Bundle through the save and restore
 * handlers, and a Gson JSON file read back after a crash.
 */
package in.redbus.android.data.objects;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.lorralin.core.entities.common.BoardingPointData;
import com.lorralin.core.entities.common.CityData;
import com.lorralin.core.entities.common.LoyaltyPassDataConnector;
import com.lorralin.core.entities.common.custinfo.AddonsResponse;
import com.lorralin.core.entities.orderdetails.BusCreateOrderResponse;
import com.lorralin.core.entities.orderdetails.OrderDetails;
import com.lorralin.core.entities.seat.SeatData;
import com.lorralin.core.entities.seat.SeatLayoutData;
import com.lorralin.core.entities.seat.SeatLayoutDataV2;
import com.lorralin.core.entities.srp.LMBFilter;
import com.lorralin.core.entities.srp.routes.RoutesResponse;
import com.lorralin.core.entities.srp.searchV3.NearByData;
import com.lorralin.core.entities.srp.searchV3.SearchInterstitialAndOverlayResponse;
import com.lorralin.core.entities.srp.searchV3.SearchResponse;
import com.lorralin.core.utils.L;
import com.lorralin.core.utils.data.DateOfJourneyData;

import in.redbus.android.App;
import in.redbus.android.busBooking.otbBooking.summary.OTBRequestParams;
import in.redbus.android.busBooking.searchv3.model.SectionItem;
import in.redbus.android.buspass.data.BusPassPoko;
import in.redbus.android.data.objects.mytrips.ticketDetails.MyBookingsResponse;
import in.redbus.android.data.objects.rbnow.NextETA;
import in.redbus.android.data.objects.search.BusData;
import in.redbus.android.data.objects.seat.RoundTripNudgeData;
import in.redbus.android.events.PackageEventHelper;
import in.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest;
import in.redbus.android.payment.bus.offer.model.SaveLastEnteredUserCardData;
import in.redbus.android.rbfirebase.RBFirebaseController;
import in.redbus.android.rbfirebase.SERVICES;
import in.redbus.android.util.DateUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

/**
 * Implements Parcelable so a copy can travel in Intents or Bundles. The usual shared copy still
 * comes from the static accessors, not from this class's constructors.
 */
public class BookingDataStore implements Parcelable {

    /**
     * Android finds this static CREATOR to rebuild instances. createFromParcel always makes a new
     * object through the Parcel constructor, so unparcelling never replaces the instance returned
     * by getInstance().
     */
    public static final Parcelable.Creator<BookingDataStore> CREATOR = new Parcelable.Creator<BookingDataStore>() {
        @Override
        public BookingDataStore createFromParcel(Parcel source) {
            return new BookingDataStore(source);
        }

        @Override
        public BookingDataStore[] newArray(int size) {
            return new BookingDataStore[size];
        }
    };
    /**
     * Lazily created by getInstance(), or installed by setBookingDataStoreAfterCrash when nothing
     * exists yet; clearAllData empties its fields but never drops the instance.
     */
    private static BookingDataStore bookingDataStore;
    /**
     * Independent of bookingDataStore: clearing or restoring one has no effect on the other.
     */
    private static BookingDataStore roundTripBookingDataStore;
    /**
     * Seat strings grouped by an integer route id. It is kept only through the Bundle path (as a
     * Serializable HashMap) and the Gson file, not through the Parcel.
     */
    public HashMap<Integer, List<String>> selectedSeatsByRouteId = new HashMap<>();
    @Nullable
    public RoutesResponse.DfrmResponse dfrmResponse;
    public boolean isFreeCancellationOpted;
    @Nullable
    public String eligibleNudges;
    @Nullable
    public AddonsResponse addonsResponse;
    @Nullable
    public String newUserOfferCode;
    @Nullable
    public String dealType;
    public boolean showSingleLadyReturnTripNudgeIfApplicable;
    public boolean isSingleLadyReturnTripNudgeShown;
    public boolean isUserOptedForSingleLady;
    public boolean isSingleLadyApplicable;
    public boolean isUserOptedForReturnTrip;
    public long selectedGroupId;
    public boolean isPopupEnabled;
    public Wallet_Change walletEnumValue;
    public boolean isNitroUnlockShown;
    public boolean shouldAvoidBpDpReset;
    public boolean isSrpFromDeeplink;
    private CityData actualDestination;
    private CityData actualSource;
    private String bt;
    private NearByData nearByData;
    private SearchResponse.Meta nearByMeta;
    private boolean isPackageSearch;
    private OrderDetails passOrderDetails;
    private CityData sourceCity;
    private CityData destCity;
    private DateOfJourneyData dateOfJourneyData;
    private ArrayList<BusCreteOrderRequest.Passenger> passengerDatas = new ArrayList<>();
    private ArrayList<SeatData> selectedSeats = new ArrayList<>();
    private BoardingPointData boardingPoint;
    private BoardingPointData droppingPoint;
    private BusData selectedBus;
    private NextETA rbnSelectedBp;
    // Time left to the next boarding point when the LMB next-BP screen opened (CustInfoView).
    private long timeOfNextBP;
    /**
     * Starts at -1. The Bundle save writes it every time, even when still -1, and the Parcel
     * carries it as a plain int.
     */
    private int bpIdMatchedLoc = -1;
    /**
     * Starts as an empty string rather than null; no clear method shown resets it.
     */
    private String offerCode = "";
    private String cardName;
    private TransactionFare transactionFare;
    private LatLng userLatLng;
    private boolean isIdProofRequired;
    private SeatLayoutData seatLayoutData;
    @Nullable
    private SeatLayoutDataV2 seatLayoutDataV2;
    private String busImageBaseURL;
    private int busImagesCount;
    private OTBRequestParams otbRequestParams;
    private BusCreateOrderResponse busCreateOrderResponse;
    private boolean isSeniorCitizenAvail;
    private boolean isSingleLadiesAvail;
    private boolean isCatCardCitizenAvail;
    private boolean isOTGAvailable;
    private String busOperatorBaseURL;
    private MyBookingsResponse busPassData;
    private boolean shouldHitPreferenceAPI;
    private boolean shouldHitCommonPreferenceAPI;
    private GarvevoCohortResponse garvevoCohortResponse;
    private boolean isLMT;
    private boolean isFromAddonFullPage = true;
    private boolean isShortRouteFlow;
    private int shortRouteBpId;
    private int shortRouteDpId;
    private int nitroType;
    private SearchInterstitialAndOverlayResponse.OfferCardData interstitialCardNewOffer;
    private int searchBannerClick;
    private ArrayList<Integer> operatorIds = new ArrayList<>();
    private PackageEventHelper packageEventHelper;
    /**
     * Starts at -1 and changes only through setUserInteractingPayment.
     */
    private int userInteractingPayment = -1;
    private boolean isLMBFlow;
    private LMBFilter.LMBFilterData selectedLMBFilter;
    private BoardingPointData upcomingBpLMB;
    private String oid;
    private boolean isFromNotificationAddon = true;
    private boolean isSpecialCampaign = false;
    private LmbCampaignData lmbCampaignData;
    private int hotDealsCount;
    private String deeplinkSource;
    private String uuidAtSrp = null;
    private String tuplePos;
    private boolean isPgSpecificOffer;
    private LoyaltyPassDataConnector loyaltyPassConnectorData;
    /**
     * A boxed Float starting at 0; because the setter takes a Float, callers can store null and
     * must handle it on read.
     */
    private Float onwardRedDealTripFare = 0F;
    private boolean isAddonInFunnel = true;
    private boolean recommendedFilter;
    /**
     * transient, so Gson leaves it out of the crash file and it is never parcelled or bundled;
     * after a crash restore it comes back null, as Gson does not run field initializers when it
     * builds an object without a no-arg constructor call path it can use.
     */
    private transient Map<String, List<SectionItem>> searchKeyToSectionsMap = new HashMap<String, List<SectionItem>>();
    /**
     * A LinkedHashSet, so iteration gives the ids in the order setSearchCombination added them
     * (source first, then destination).
     */
    private Set<Long> searchCombination = new LinkedHashSet<>();
    /**
     * A separate counter changed only by its setter; setSelectedSeats does not update it, so it
     * can differ from selectedSeats.size().
     */
    private int selectedSeatsCount = 0;
    private boolean isRtc = false;
    private boolean isPassRedemption = false;
    private boolean isAutoSeatSelection = false;
    private boolean isBusPassInFunnel = false;
    private boolean isBusPassObtainedAtBoarding = false;
    private BusPassPoko.Pass busPassInFunnelData = null;
    /**
     * -1 is the value cleanPassInFunnelState restores together with clearing busPassInFunnelData.
     */
    private int selectedPassPosition = -1;
    /**
     * Holds a String despite the flag-style name; cleanGftState puts it back to the empty string.
     */
    private String isGftFlowSession = "";
    private boolean isTravelProtectPlan = false;
    private boolean isBttAppDeeplinkFlow = false;
    private boolean isNitroFlow = false;
    private boolean isAirportTransferFlow = false;
    private boolean isRoundTripSelection = false;
    private boolean isRoundTripFlowEnabled = false;
    private String returnOpid=null;
    private boolean isRTCRoundTripFlowEnabled = false;
    private boolean isRTCRoundTripSelection = false;
    private boolean isCoverGeniusPlan = false;
    private boolean isGeneralInsuranceOpted = false;
    private RoundTripNudgeData roundTripNudgeData = null;
    private boolean isNewUserStrikePriceApplied = false;
    private ArrayList<Float> discountedFaresList = new ArrayList<>();
    private HashMap<Integer, SaveLastEnteredUserCardData> userData;
    /**
     * Defaults to NORMAL. Both the Parcel and the Bundle store it by ordinal, so the order of
     * BookingType constants is part of the saved format.
     */
    private BookingType bookingType = BookingType.NORMAL;

    /**
     * Private, so the shared instances come only from the static accessors; the Parcel constructor
     * and Gson are the only other ways an instance is made.
     */
    private BookingDataStore() {

    }

    /**
     * Must read fields in exactly the order and with the same encodings that writeToParcel writes
     * them; a missed or reordered read shifts every later value. Fields not read here keep their
     * declared initial values, such as offerCode "" and isAddonInFunnel true.
     */
    public BookingDataStore(Parcel in) {
        sourceCity = (CityData) in.readValue(CityData.class.getClassLoader());
        destCity = (CityData) in.readValue(CityData.class.getClassLoader());
        dateOfJourneyData = (DateOfJourneyData) in.readValue(DateOfJourneyData.class.getClassLoader());
        // A leading byte of 0x01 means a list follows; any other value restores null rather than
        // an empty list, matching the null case in writeToParcel.
        if (in.readByte() == 0x01) {
            passengerDatas = new ArrayList<BusCreteOrderRequest.Passenger>();
            in.readList(passengerDatas, BusCreteOrderRequest.Passenger.class.getClassLoader());
        } else {
            passengerDatas = null;
        }
        if (in.readByte() == 0x01) {
            selectedSeats = new ArrayList<SeatData>();
            in.readList(selectedSeats, SeatData.class.getClassLoader());
        } else {
            selectedSeats = null;
        }
        boardingPoint = (BoardingPointData) in.readValue(BoardingPointData.class.getClassLoader());
        droppingPoint = (BoardingPointData) in.readValue(BoardingPointData.class.getClassLoader());
        selectedBus = (BusData) in.readValue(BusData.class.getClassLoader());
        rbnSelectedBp = (NextETA) in.readValue(NextETA.class.getClassLoader());
        bpIdMatchedLoc = in.readInt();
        cardName = in.readString();
        transactionFare = (TransactionFare) in.readValue(TransactionFare.class.getClassLoader());
        userLatLng = (LatLng) in.readValue(LatLng.class.getClassLoader());
        isIdProofRequired = in.readByte() == 0x01;
        seatLayoutData = (SeatLayoutData) in.readValue(SeatLayoutData.class.getClassLoader());
        // Turns the stored ordinal back into the enum; a value outside the range of
        // BookingType.values() throws ArrayIndexOutOfBoundsException.
        bookingType = BookingType.values()[in.readInt()];
        busImageBaseURL = in.readString();
        busImagesCount = in.readInt();
        busCreateOrderResponse = (BusCreateOrderResponse) in.readValue(BusCreateOrderResponse.class.getClassLoader());
        isSeniorCitizenAvail = in.readByte() == 0x01;
        isSingleLadiesAvail = in.readByte() == 0x01;
        isCatCardCitizenAvail = in.readByte() == 0x01;
        isOTGAvailable = in.readByte() == 0x01;
        busOperatorBaseURL = in.readString();
        isShortRouteFlow = in.readByte() == 0x01;
        isNewUserStrikePriceApplied = in.readByte() == 0x01;
        shortRouteBpId = in.readInt();
        shortRouteDpId = in.readInt();
        if (in.readByte() == 0x01) {
            operatorIds = new ArrayList<Integer>();
            in.readList(operatorIds, Integer.class.getClassLoader());
        } else {
            operatorIds = null;
        }
        packageEventHelper = (PackageEventHelper) in.readValue(PackageEventHelper.class.getClassLoader());
        isLMBFlow = in.readByte() == 0x01;
        selectedLMBFilter = (LMBFilter.LMBFilterData) in.readValue(LMBFilter.LMBFilterData.class.getClassLoader());
        upcomingBpLMB = (BoardingPointData) in.readValue(BoardingPointData.class.getClassLoader());
        lmbCampaignData = (LmbCampaignData) in.readValue(LmbCampaignData.class.getClassLoader());
        hotDealsCount = in.readInt();
        deeplinkSource = in.readString();
        garvevoCohortResponse = (GarvevoCohortResponse) in.readValue(GarvevoCohortResponse.class.getClassLoader());
    }

    /**
     * Deletes the JSON crash file so a later restore or getSavedCityDataFromBookingDataStore finds
     * nothing; the boolean from delete() is not checked.
     */
    public static void clearCrashedBookingDataStore() {
        L.d("clearing crashed booking datastore");
        // The same path string is built in all four file methods of this class, so a change to the
        // name or folder has to be made in every one of them.
        String fileName = "/data/data/" + App.getContext().getPackageName() + "/booking_datastore";
        File file = new File(fileName);
        file.delete();
    }

    /**
     * Registers the CARD and CITIES_SHA services with RBFirebaseController; any exception is sent
     * to Crashlytics and not rethrown, so callers carry on regardless.
     */
    private static void registerFbServices() {
        try {
            ArrayList<SERVICES> list = new ArrayList<SERVICES>();
            list.add(SERVICES.CARD);
            list.add(SERVICES.CITIES_SHA);
            RBFirebaseController.registerForServices(list);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Synchronized lazy singleton: the first call creates an empty store and every later call
     * returns that same object until the process ends.
     */
    public static synchronized BookingDataStore getInstance() {
        if (bookingDataStore == null) {
            bookingDataStore = new BookingDataStore();
        }
        return bookingDataStore;
    }

    /**
     * Same lazy pattern as getInstance() but with its own field, so the two stores never share
     * data.
     */
    public static synchronized BookingDataStore getRoundTripBookingDataStore() {
        if (roundTripBookingDataStore == null) {
            roundTripBookingDataStore = new BookingDataStore();
        }
        return roundTripBookingDataStore;
    }

    /**
     * Reads the crash file only to pull out the source and destination cities, returning a
     * two-item list [source, destination] in which either item can be null. Any failure, such as a
     * missing file, gives null rather than an exception.
     */
    public static List<CityData> getSavedCityDataFromBookingDataStore() {
        Gson gson = new Gson();
        FileReader fileReader = null;
        try {
            String fileName = "/data/data/" + App.getContext().getPackageName() + "/booking_datastore";
            fileReader = new FileReader(fileName);
            BufferedReader bufferedReader = new BufferedReader(fileReader);
            // An empty file makes Gson return null; the next dereference then throws, the catch
            // closes the reader and the method returns null.
            BookingDataStore bookingDataStore = gson.fromJson(bufferedReader, BookingDataStore.class);
            // Closing the BufferedReader also closes the FileReader under it, so the success path
            // needs no separate close.
            bufferedReader.close();
            List<CityData> cityData = new ArrayList<>();
            cityData.add(bookingDataStore.sourceCity);
            cityData.add(bookingDataStore.destCity);
            return cityData;
        } catch (Exception e) {
            // fileReader is still null if opening the file failed, so only a reader that was
            // actually opened gets closed here.
            if (fileReader != null) {
                try {
                    fileReader.close();
                } catch (Exception ignored) {
                }
            }
            return null;
        }
    }

    /**
     * Loads the JSON crash file into a new object and offers it to setBoardingDataStoreAfterCrash;
     * any exception, including a missing file, is only logged.
     */
    public static void restoreBookingDataStoreAfterCrash() {
        L.d("restoring booking datastore after crash");
        Gson gson = new Gson();
        try {
            String fileName = "/data/data/" + App.getContext().getPackageName() + "/booking_datastore";
            File file = new File(fileName);
            FileInputStream fileInputStream = new FileInputStream(file);
            // For a local file, available() gives the bytes left, so one buffer of that size takes
            // the whole file in a single read.
            byte[] buffer = new byte[fileInputStream.available()];
            fileInputStream.read(buffer);
            fileInputStream.close();
            // Decodes with the platform default charset, the same one FileWriter used when saving,
            // so the two sides agree.
            BookingDataStore bookingDataFromJson = gson.fromJson(new String(buffer), BookingDataStore.class);
            // Takes effect only if getInstance() has not been called yet; otherwise the restored
            // data is dropped and the live instance is kept.
            setBookingDataStoreAfterCrash(bookingDataFromJson);
        } catch (Exception e) {
            L.d("error occurred during restoration of bookingDataStore");
        }
    }

    // Writes the current booking state as JSON so it can be restored after a crash.
    public static void saveBookingDataStoreDuringCrash() {
        // Serializes getInstance(), so if no store exists yet it creates an empty one and writes
        // that; the round-trip store is not saved.
        L.d("save booking datastore before crash");
        Gson gson = new Gson();
        try {
            FileWriter fileReader = null;
            String fileName = "/data/data/" + App.getContext().getPackageName() + "/booking_datastore";
            fileReader = new FileWriter(fileName);
            // Gson leaves out static and transient fields, so neither the singleton references nor
            // searchKeyToSectionsMap end up in the file.
            fileReader.write(gson.toJson(getInstance()));
            fileReader.close();
        } catch (Exception e) {
            L.d("save booking datastore during crash");
        }
    }

    /**
     * Synchronized on the class like getInstance(), so the null check and the assignment cannot
     * interleave with the lazy creation in getInstance().
     */
    public static synchronized void setBookingDataStoreAfterCrash(BookingDataStore bookingDataStore) {
        if (BookingDataStore.bookingDataStore == null) {
            BookingDataStore.bookingDataStore = bookingDataStore;
        }
    }

    /**
     * Resets the pass-redemption group in one step: both flags go false and the pass booking data
     * and its order details are dropped.
     */
    public void cleanPassRedemptionState() {
        this.isPassRedemption=false;
        this.isAutoSeatSelection=false;
        this.busPassData=null;
        this.passOrderDetails=null;
    }
    /**
     * Sets the GFT session marker back to the empty string it starts with.
     */
    public void cleanGftState() { this.isGftFlowSession=""; }

    public void cleanTravelPlanState() {
        this.isTravelProtectPlan=false;
    }

    /**
     * Drops the chosen in-funnel pass and puts its position back to -1, keeping the two values in
     * step as setBusPassDataForInFunnel sets them.
     */
    public void cleanPassInFunnelState() {
        this.busPassInFunnelData=null;
        this.selectedPassPosition=-1;
    }

    /**
     * Setting null rather than clearing means the next getUserCardData() call hands out a new
     * empty map, and a map an earlier caller still holds keeps its entries.
     */
    public void clearUserCardData(){
        userData = null;
    }

    /**
     * Resets search, seat, passenger, fare and flow state for a new booking. Selected bus,
     * boarding and dropping points, bookingType, offerCode and searchCombination are not touched;
     * clearRoundTripSelection and clearSearchCombination handle some of those.
     */
    public void clearAllData() {
        sourceCity = null;
        destCity = null;
        // Once null, getDateOfJourneyData() will create a fresh date for today on its next call.
        dateOfJourneyData = null;
        isRoundTripSelection =false;
        isRTCRoundTripSelection = false;
        roundTripNudgeData = null;
        // Cleared in place rather than replaced, so the list object stays the same and any
        // reference from getSelectedSeats() now sees it empty.
        if (selectedSeats != null)
            selectedSeats.clear();
        // The list is emptied before the field is dropped, so code still holding the old list sees
        // no passengers; after this, setPassengerDatas takes the reference it is given instead of
        // copying.
        if (passengerDatas != null)
            passengerDatas.clear();
        passengerDatas = null;
        transactionFare = null;
        userLatLng = null;
        isIdProofRequired = false;
        seatLayoutData = null;
        otbRequestParams = null;
        isSeniorCitizenAvail = false;
        isOTGAvailable = false;
        isSingleLadiesAvail = false;
        isShortRouteFlow = false;
        isNewUserStrikePriceApplied = false;
        // Delegates to the narrower reset methods so each group is reset the same way here as when
        // called on its own.
        clearBusCreateOrder();
        clearUserCardData();
        packageEventHelper = null;
        cleanPassRedemptionState();
        cleanGftState();
        cleanTravelPlanState();
        cleanPassInFunnelState();
    }

    public void clearBusCreateOrder() {
        busCreateOrderResponse = null;
    }

    /**
     * Resets the round-trip flags and the leg choice (bus, seats, boarding and dropping points,
     * return operator id) while keeping cities, date and passengers.
     */
    public void clearRoundTripSelection() {
        isRoundTripSelection = false;
        isRTCRoundTripSelection = false;
        selectedBus = null;
        if (selectedSeats != null)
            selectedSeats.clear();
        boardingPoint = null;
        droppingPoint = null;
        returnOpid = null;
    }

    public void clearSearchCombination() {
        if (searchCombination != null)
            searchCombination.clear();
    }

    public void clearSeatData() {
        if (selectedSeats != null)
            selectedSeats.clear();
    }

    /**
     * Mirrors handleOnSaveInstanceState: each key is read only if present, so fields with no saved
     * entry keep their current values. Key strings must match the save method letter for letter.
     */
    public void handleOnRestoreSavedInstance(Bundle savedInstanceState) {
        L.e("onREstoreState " + savedInstanceState);
        // Bundle is null on a first launch, where there is nothing to restore.
        if(savedInstanceState==null)
            return;
        if (savedInstanceState.containsKey("SOURCE_CITY"))
            sourceCity = savedInstanceState.getParcelable("SOURCE_CITY");
        if (savedInstanceState.containsKey("DESTINATION_CITY"))
            destCity = savedInstanceState.getParcelable("DESTINATION_CITY");
        if (savedInstanceState.containsKey("BOARDING_DATE")) {
            dateOfJourneyData = savedInstanceState.getParcelable("BOARDING_DATE");
            // A journey date already in the past is moved to today.
            if (DateUtils.isBeforeDay(dateOfJourneyData.getCalendar(), Calendar.getInstance()))
                dateOfJourneyData.modifyDate(Calendar.getInstance());
        }
        // Seats and passengers come from the Bundle only when memory has none, so a list the
        // process still holds takes priority over the saved copy.
        if (savedInstanceState.containsKey("SELECTED_SEATS") && (selectedSeats == null || selectedSeats.isEmpty()))
            selectedSeats = savedInstanceState.getParcelableArrayList("SELECTED_SEATS");
        if (savedInstanceState.containsKey("PASSENGERS") && (passengerDatas == null || passengerDatas.isEmpty()))
            passengerDatas = savedInstanceState.getParcelableArrayList("PASSENGERS");
        if (savedInstanceState.containsKey("boarding_point_data"))
            boardingPoint = savedInstanceState.getParcelable("boarding_point_data");
        if (savedInstanceState.containsKey("droppping_point_data"))
            droppingPoint = savedInstanceState.getParcelable("droppping_point_data");
        if (savedInstanceState.containsKey("SELECTED_BUS"))
            selectedBus = savedInstanceState.getParcelable("SELECTED_BUS");
        if (savedInstanceState.containsKey("yb_data"))
            rbnSelectedBp = savedInstanceState.getParcelable("yb_data");
        if (savedInstanceState.containsKey("bp_id_matched"))
            bpIdMatchedLoc = savedInstanceState.getInt("bp_id_matched");
        if (savedInstanceState.containsKey("lat_lng"))
            userLatLng = savedInstanceState.getParcelable("lat_lng");
        if (savedInstanceState.containsKey("id_proof_req"))
            isIdProofRequired = savedInstanceState.getBoolean("id_proof_req", false);
        if (savedInstanceState.containsKey("seat_layout"))
            seatLayoutData = savedInstanceState.getParcelable("seat_layout");
        if (savedInstanceState.containsKey("transaction_fare"))
            transactionFare = savedInstanceState.getParcelable("transaction_fare");
        if (savedInstanceState.containsKey("bookingType"))
            bookingType = BookingType.values()[savedInstanceState.getInt("bookingType")];
        if (savedInstanceState.containsKey("nearby_meta"))
            nearByMeta = savedInstanceState.getParcelable("nearby_meta");
        if (savedInstanceState.containsKey("selectedNearbyCity"))
            nearByData = savedInstanceState.getParcelable("selectedNearbyCity");
        if (savedInstanceState.containsKey("bus_create_order"))
            busCreateOrderResponse = savedInstanceState.getParcelable("bus_create_order");
        if (savedInstanceState.containsKey("package_event_helper"))
            packageEventHelper = savedInstanceState.getParcelable("package_event_helper");

        // Unchecked cast: the value was saved as the same HashMap through putSerializable.
        if (savedInstanceState.containsKey("selectedSeatsByRouteId"))
            selectedSeatsByRouteId = (HashMap<Integer, List<String>>) savedInstanceState.getSerializable("selectedSeatsByRouteId");

    }

    /**
     * Writes a subset of fields to the activity Bundle, skipping null objects and empty lists so
     * restore leaves those fields alone. Several fields kept in the Parcel, such as cardName and
     * the short-route ids, are not saved here.
     */
    public void handleOnSaveInstanceState(Bundle outState) {
        if (sourceCity != null) {
            outState.putParcelable("SOURCE_CITY", sourceCity);
        }
        if (destCity != null) {
            outState.putParcelable("DESTINATION_CITY", destCity);
        }
        if (dateOfJourneyData != null) {
            outState.putParcelable("BOARDING_DATE", dateOfJourneyData);
        }
        if (selectedSeats != null && !selectedSeats.isEmpty()) {
            outState.putParcelableArrayList("SELECTED_SEATS", selectedSeats);
        }
        if (passengerDatas != null && !passengerDatas.isEmpty()) {
            outState.putParcelableArrayList("PASSENGERS", passengerDatas);
        }
        if (boardingPoint != null) {
            outState.putParcelable("boarding_point_data", boardingPoint);
        }
        if (droppingPoint != null) {
            outState.putParcelable("droppping_point_data", droppingPoint);
        }
        if (selectedBus != null) {
            outState.putParcelable("SELECTED_BUS", selectedBus);
        }
        if (rbnSelectedBp != null) {
            outState.putParcelable("yb_data", rbnSelectedBp);
        }
        // Primitives are always written, so after a restore bp_id_matched and id_proof_req always
        // exist, even at their defaults.
        outState.putInt("bp_id_matched", bpIdMatchedLoc);
        if (userLatLng != null) {
            outState.putParcelable("lat_lng", userLatLng);
        }
        outState.putBoolean("id_proof_req", isIdProofRequired);
        if (seatLayoutData != null) {
            outState.putParcelable("seat_layout", seatLayoutData);
        }
        if (transactionFare != null) {
            outState.putParcelable("transaction_fare", transactionFare);
        }
        // Saved as an ordinal; it must be read back with BookingType.values() in the same constant
        // order.
        outState.putInt("bookingType", bookingType.ordinal());

        if (nearByMeta != null) {
            outState.putParcelable("nearby_meta", nearByMeta);
        }
        if (nearByData != null) {
            outState.putParcelable("selectedNearbyCity", nearByData);
        }
        if (busCreateOrderResponse != null) {
            outState.putParcelable("bus_create_order", busCreateOrderResponse);
        }
        if (packageEventHelper != null) {
            outState.putParcelable("package_event_helper", packageEventHelper);
        }
        if (selectedSeatsByRouteId != null) {
            outState.putSerializable("selectedSeatsByRouteId", selectedSeatsByRouteId);
        }

        // Logs the whole Bundle, including all the values just put in it.
        L.d("onREstoreState saving state" + outState);

    }

    public boolean isFromNotificationAddon() {
        return isFromNotificationAddon;
    }

    public void setFromNotificationAddon(boolean addToCart) {
        this.isFromNotificationAddon = addToCart;
    }

    public boolean isFromAddonFullPage() {
        return isFromAddonFullPage;
    }

    public void setFromAddonFullPage(boolean fullPageBanner) {
        this.isFromAddonFullPage = fullPageBanner;
    }

    public CityData getSourceCity() {
        return sourceCity;
    }

    /**
     * A null argument is ignored, so a set source city can only go back to null through
     * clearAllData; the same rule holds for setDestCity.
     */
    public void setSourceCity(CityData sourceCity) {
        if (sourceCity != null)
            this.sourceCity = sourceCity;
    }

    public CityData getDestCity() {
        return destCity;
    }

    public void setDestCity(CityData destCity) {
        if (destCity != null)
            this.destCity = destCity;
    }

    public boolean getIsRoundTripSelection() {
        return isRoundTripSelection;
    }

    public void setIsRoundTripSelection(boolean isRoundTripSelection) {
        this.isRoundTripSelection = isRoundTripSelection;
    }
    public boolean getIsRoundTripFlowEnabled() {
        return isRoundTripFlowEnabled;
    }

    public void setIsRoundTripFlowEnabled(boolean isRoundTripFlowEnabled) {
        this.isRoundTripFlowEnabled = isRoundTripFlowEnabled;
    }

    public boolean getIsRTCRoundTripFlowEnabled() {
        return isRTCRoundTripFlowEnabled;
    }

    public void setIsRTCRoundTripFlowEnabled(boolean isRTCRoundTripFlowEnabled) {
        this.isRTCRoundTripFlowEnabled = isRTCRoundTripFlowEnabled;
    }

    public boolean getIsRTCRoundTripSelection() {
        return isRTCRoundTripSelection;
    }

    public void setIsRTCRoundTripSelection(boolean isRTCRoundTripSelection) {
        this.isRTCRoundTripSelection = isRTCRoundTripSelection;
    }
    /**
     * Never returns null: a missing date is replaced by today's and stored, so later calls and
     * saves see that same object.
     */
    public DateOfJourneyData getDateOfJourneyData() {
        if (dateOfJourneyData == null)
            dateOfJourneyData = new DateOfJourneyData(Calendar.getInstance());
        return dateOfJourneyData;
    }

    public void setDateOfJourneyData(DateOfJourneyData data) {
        dateOfJourneyData = data;
    }

    public ArrayList<SeatData> getSelectedSeats() {
        return selectedSeats;
    }

    /**
     * Keeps the current list object when there is one and copies the new seats into it, so lists
     * handed out earlier stay in sync. Both branches rebuild transactionFare from the new seats,
     * replacing any fare set through setTransactionFare.
     */
    public void setSelectedSeats(ArrayList<SeatData> selectedSeats) {
        if (this.selectedSeats != null) {
            // The identity check is needed because clearing the list and then calling addAll on
            // that same list would leave it empty.
            if (this.selectedSeats != selectedSeats) {
                this.selectedSeats.clear();
                this.selectedSeats.addAll(selectedSeats);
            }
            calculateSelectedSeatFare(selectedSeats);
        } else {
            this.selectedSeats = selectedSeats;
            calculateSelectedSeatFare(selectedSeats);
        }
    }

    public ArrayList<BusCreteOrderRequest.Passenger> getPassengerDatas() {
        return passengerDatas;
    }

    /**
     * Copies into the existing list in place so earlier holders see the new passengers; when the
     * field is null, as after clearAllData, it simply takes the caller's list.
     */
    public void setPassengerDatas(ArrayList<BusCreteOrderRequest.Passenger> passengerDatas) {
        if (this.passengerDatas != null) {
            this.passengerDatas.clear();
            this.passengerDatas.addAll(passengerDatas);
        } else {
            this.passengerDatas = passengerDatas;

        }
    }

    public BoardingPointData getBoardingPoint() {
        return boardingPoint;
    }

    public void setBoardingPoint(BoardingPointData boardingPoint) {
        this.boardingPoint = boardingPoint;
    }

    public BoardingPointData getDroppingPoint() {
        return droppingPoint;
    }

    public void setDroppingPoint(BoardingPointData droppingPoint) {
        this.droppingPoint = droppingPoint;
    }

    public BusData getSelectedBus() {
        return selectedBus;
    }

    public void setSelectedBus(BusData selectedBus) {
        this.selectedBus = selectedBus;
    }

    /**
     * Null when no bus is chosen; otherwise the operator id of the selected bus as a string.
     */
    public String getOperatorId() {
        return selectedBus == null ? null : selectedBus.getOperatorId().toString();
    }

    public void setTimeOfNextBP(long timeOfNextBP) {
        this.timeOfNextBP = timeOfNextBP;
    }

    public NextETA getRbnSelectedBp() {
        return rbnSelectedBp;
    }

    public void setRbnSelectedBp(NextETA rbnSelectedBp) {
        this.rbnSelectedBp = rbnSelectedBp;
    }
    public String getIsGftFlowSession() {
        return isGftFlowSession;
    }

    public void setIsGftFlowSession(String isGftFlow) {
        this.isGftFlowSession = isGftFlow;
    }
    public boolean getIsBusPassInFunnel() {
        return isBusPassInFunnel;
    }

    public void setIsBusPassInFunnel(boolean isGftFlow) {
        this.isBusPassInFunnel = isGftFlow;
    }

    public boolean getIsBusPassObtainedAtBoarding() {
        return isBusPassObtainedAtBoarding;
    }

    public void setIsBusPassObtainedAtBoarding(boolean isBusPassObtainedAtBoarding) {
        this.isBusPassObtainedAtBoarding = isBusPassObtainedAtBoarding;
    }
    public boolean getTravelProtectPlan() {
        return isTravelProtectPlan;
    }
    public void setIsTravelProtectPlan(boolean isTravelPlan) {
        this.isTravelProtectPlan = isTravelPlan;
    }

    public boolean getCoverGeniusPlan() {
        return isCoverGeniusPlan;
    }
    public void setIsCoverGeniusPlan(boolean isCoverGeniusPlan) {
        this.isCoverGeniusPlan = isCoverGeniusPlan;
    }
    public boolean getGeneralInsuranceOpted() {
        return isGeneralInsuranceOpted;
    }
    public void setIsGeneralInsuranceOpted(boolean isGeneralInsurance) {
        this.isGeneralInsuranceOpted = isGeneralInsurance;
    }
    public BusPassPoko.Pass getBusPassDataForInFunnel() {
        return busPassInFunnelData;
    }
    public int getBusPassDataSelectedPositionForInFunnel() {
        return selectedPassPosition;
    }
    /**
     * Sets the pass and its position together; cleanPassInFunnelState undoes both.
     */
    public void setBusPassDataForInFunnel(BusPassPoko.Pass busPassData,int position) {
        this.busPassInFunnelData = busPassData;
        this.selectedPassPosition = position;
    }

    /**
     * When unset, returns a new RoundTripNudgeData(false, false) each time without storing it, so
     * changes made to that default object are lost.
     */
    public RoundTripNudgeData getRoundTripNudgeData() {
        return roundTripNudgeData == null ? new RoundTripNudgeData(false,false) : roundTripNudgeData;
    }

    public void setRoundTripNudgeData(RoundTripNudgeData roundTripNudgeData) {
        this.roundTripNudgeData = roundTripNudgeData;
    }

    @Nullable
    public BoardingPointData getNullableBoardingPoint() {
        return boardingPoint;
    }

    @Nullable
    public BoardingPointData getNullableDroppingPoint() {
        return droppingPoint;
    }

    @Nullable
    public BusData getNullableSelectedBus() {
        return selectedBus;
    }

    public int getBpIdMatchedLoc() {
        return bpIdMatchedLoc;
    }

    public void setBpIdMatchedLoc(int bpIdMatchedLoc) {
        this.bpIdMatchedLoc = bpIdMatchedLoc;
    }

    public String getCardName() {
        return cardName;
    }


    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    /**
     * Computes the fare on first use. With seats [fare 500, fare 650] and no stored fare,
     * calculateSelectedSeatFare stores totalFare 1150; with selectedSeats null, an empty
     * TransactionFare is created and stored.
     */
    public TransactionFare getTransactionFare() {
        if (transactionFare == null) {
            if (selectedSeats != null)
                calculateSelectedSeatFare(selectedSeats);
            else {
                transactionFare = new TransactionFare();
            }
        }
        return transactionFare;
    }

    public void setTransactionFare(TransactionFare transactionFare) {
        this.transactionFare = transactionFare;
    }

    /**
     * Never returns null: an unset location becomes LatLng(0, 0), which is stored and then carried
     * in saves like any real position.
     */
    public LatLng getUserLatLng() {
        if (userLatLng == null)
            userLatLng = new LatLng(0, 0);
        return userLatLng;
    }

    public void setUserLatLng(LatLng userLatLng) {
        this.userLatLng = userLatLng;
    }

    public boolean isIdProofRequired() {
        return isIdProofRequired;
    }

    public void setIdProofRequired(boolean idProofRequired) {
        isIdProofRequired = idProofRequired;
    }

    public SeatLayoutData getSeatLayoutData() {
        return seatLayoutData;
    }

    public void setSeatLayoutData(SeatLayoutData seatLayoutData) {
        this.seatLayoutData = seatLayoutData;
    }

    @Nullable
    public SeatLayoutDataV2 getSeatLayoutDataV2() {
        return seatLayoutDataV2;
    }

    public void setSeatLayoutDataV2(SeatLayoutDataV2 seatLayoutDataV2) {
        this.seatLayoutDataV2 = seatLayoutDataV2;
    }

    public BookingType getBookingType() {
        return bookingType;
    }

    public void setBookingType(BookingType bookingType) {
        this.bookingType = bookingType;
    }

    /**
     * The booking-type checks compare against the enum set by setBookingType or restored from its
     * ordinal.
     */
    public boolean isNormalBooking() {
        return getBookingType() == BookingType.NORMAL;
    }

    public boolean isReBooking() {
        return getBookingType() == BookingType.REBOOK;
    }

    /** A last-minute (LMT) booking; nothing in this version sets the flag yet. */
    public boolean isLMTBooking() {
        return isLMT;
    }

    public String getBusImageBaseURL() {
        return busImageBaseURL;
    }

    public void setBusImageBaseURL(String busImageBaseURL) {
        this.busImageBaseURL = busImageBaseURL;
    }

    public int getBusImagesCount() {
        return busImagesCount;
    }

    public void setBusImagesCount(int busImagesCount) {
        this.busImagesCount = busImagesCount;
    }

    public OTBRequestParams getOtbRequestParams() {
        return otbRequestParams;
    }

    public void setOtbRequestParams(OTBRequestParams otbRequestParams) {
        this.otbRequestParams = otbRequestParams;
    }

    /**
     * Reads the field directly; gives the same answer as comparing getBookingType().
     */
    public boolean isOTBBooking() {
        return bookingType == BookingType.OTB;
    }

    public BusCreateOrderResponse getBusCreateOrderResponse() {
        return busCreateOrderResponse;
    }

    public void setBusCreateOrderResponse(BusCreateOrderResponse busCreateOrderResponse) {
        this.busCreateOrderResponse = busCreateOrderResponse;
    }

    public boolean isSeniorCitizenAvail() {
        return isSeniorCitizenAvail;
    }

    public void setSeniorCitizenAvail(boolean seniorCitizenAvail) {
        isSeniorCitizenAvail = seniorCitizenAvail;
    }

    public boolean isSingleLadiesAvail() {
        return isSingleLadiesAvail;
    }

    public void setSingleLadiesAvail(boolean singleLadiesAvail) {
        isSingleLadiesAvail = singleLadiesAvail;
    }

    public boolean isCatCardCitizenAvail() {
        return isCatCardCitizenAvail;
    }

    public void setCatCardCitizenAvail(boolean catCardCitizenAvail) {
        isCatCardCitizenAvail = catCardCitizenAvail;
    }

    public boolean isOtgBus() {
        return isOTGAvailable;
    }

    public String getBusOperatorBaseURL() {
        return busOperatorBaseURL;
    }

    public void setBusOperatorBaseURL(String busOperatorBaseURL) {
        this.busOperatorBaseURL = busOperatorBaseURL;
    }

    public void setOtgAvailable(boolean OTGAvailable) {
        isOTGAvailable = OTGAvailable;
    }

    public MyBookingsResponse getBusPassData() {
        return busPassData;
    }

    public void setBusPassData(MyBookingsResponse passData) {
        this.busPassData = passData;

    }

    public boolean shouldHitCommonPreferenceAPI() {
        return shouldHitCommonPreferenceAPI;
    }

    public void setShouldHitCommonPreferenceAPI(boolean hitAndStoreCommonPreferenceAPI) {
        shouldHitCommonPreferenceAPI = hitAndStoreCommonPreferenceAPI;
    }

    public boolean shouldHitPreferenceAPI() {
        return shouldHitPreferenceAPI;
    }

    public void setShouldHitPreferenceAPI(boolean hitAndStorePreferenceAPI) {
        shouldHitPreferenceAPI = hitAndStorePreferenceAPI;
    }

    public boolean isAmbassadorBooking() {
        return getBookingType() == BookingType.AMBASSADOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Needs a selected bus, since it reads selectedBus without a null check; it answers true when
     * that bus reports no seats available.
     */
    public boolean isNoSeatLayoutData() {
        return !selectedBus.getIsSeatAvailable();
    }

    /**
     * Always throws, so copies cannot be made through clone(); the Parcel is the only copying
     * route in this class.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }

    public GarvevoCohortResponse getGarvevoCohortResponse() {
        return garvevoCohortResponse;
    }

    public void setGarvevoCohortResponse(GarvevoCohortResponse garvevoCohortResponse) {
        this.garvevoCohortResponse = garvevoCohortResponse;
    }

    public boolean isShortRouteFlow() {
        return isShortRouteFlow;
    }

    public void setShortRouteFlow(boolean shortRouteFlow) {
        isShortRouteFlow = shortRouteFlow;
    }

    public boolean isNewUserStrikePriceApplied() {
        return isNewUserStrikePriceApplied;
    }

    public void setNewUserStrikePriceApplied(boolean strikePriceApplied) {
        isNewUserStrikePriceApplied = strikePriceApplied;
    }

    public ArrayList<Float> getDiscountedFaresList() {
        return discountedFaresList;
    }

    /**
     * Appends to the existing list instead of replacing it: calling it twice with [100, 200]
     * leaves four entries.
     */
    public void setDiscountedFaresList(ArrayList<Float> discountedFaresList) {
        this.discountedFaresList.addAll(discountedFaresList);
    }

    public int getShortRouteBpId() {
        return shortRouteBpId;
    }

    public void setShortRouteBpId(int shortRouteBpId) {
        this.shortRouteBpId = shortRouteBpId;
    }

    public int getShortRouteDpId() {
        return shortRouteDpId;
    }

    public void setShortRouteDpId(int shortRouteBpId) {
        this.shortRouteDpId = shortRouteBpId;
    }

    public boolean isPackageSearch() {
        return isPackageSearch;
    }

    public void setPackageSearch(boolean packageSearch) {
        this.isPackageSearch = packageSearch;
    }

    public int getNitroType() {
        return nitroType;
    }

    public void setNitroType(int type) {
        this.nitroType = type;
    }

    public SearchInterstitialAndOverlayResponse.OfferCardData getInterstitialCardNewOffer() {
        return interstitialCardNewOffer;
    }

    public void setInterstitialCardNewOffer(SearchInterstitialAndOverlayResponse.OfferCardData card) {
        this.interstitialCardNewOffer = card;
    }

    public int getSearchBannerClick() {
        return searchBannerClick;
    }

    public void setSearchBannerClick(int searchBannerClick) {
        this.searchBannerClick = searchBannerClick;
    }

    public SearchResponse.Meta getNearByMeta() {
        return nearByMeta;
    }

    public void setNearByMeta(SearchResponse.Meta nearByMeta) {
        this.nearByMeta = nearByMeta;
    }

    public ArrayList<Integer> getOperatorIds() {
        return operatorIds;
    }

    public void setOperatorIds(ArrayList<Integer> operatorIds) {
        this.operatorIds = operatorIds;
    }

    public String getBt() {
        return bt;
    }

    public void setBt(String bt) {
        this.bt = bt;
    }

    public Wallet_Change getWalletChange() {
        return walletEnumValue;
    }

    /**
     * Returns the value just stored, so a caller can set and use it in one expression.
     */
    public Wallet_Change setWalletChange(Wallet_Change walletChangeStatus) {
        return walletEnumValue = walletChangeStatus;
    }

    /**
     * Created lazily and stored, so repeated calls share one helper until setPackageEventHelper or
     * clearAllData replaces it.
     */
    public PackageEventHelper getPackageEventHelper() {
        if (packageEventHelper == null) {
            packageEventHelper = new PackageEventHelper();
        }
        return packageEventHelper;
    }

    public void setPackageEventHelper(PackageEventHelper packageEventHelper) {
        this.packageEventHelper = packageEventHelper;
    }

    /**
     * Derived from the selected bus rather than a stored flag: true only when a bus is chosen, it
     * has package info, and that package id is above 0.
     */
    public boolean isPackageAndPilgrimageFlow() {
        return (getSelectedBus() != null && getSelectedBus().getPackageInfo() != null && getSelectedBus().getPackageInfo().getId() > 0);
    }

    public NearByData getNearByData() {
        return nearByData;
    }

    public void setSelectedNearByData(NearByData data) {
        this.nearByData = data;
    }

    public boolean isAutoSeatSelection() {
        return isAutoSeatSelection;
    }

    public void setAutoSeatSelection(boolean autoSeatSelection) {
        this.isAutoSeatSelection = autoSeatSelection;
    }

    public void setLMBFlow(boolean isLMBFlow) {
        this.isLMBFlow = isLMBFlow;
    }

    public boolean isLMBFlow() {
        return isLMBFlow;
    }

    public LMBFilter.LMBFilterData getSelectedLMBFilter() {
        return selectedLMBFilter;
    }

    public void setSelectedLMBFilter(LMBFilter.LMBFilterData selectedLMBFilter) {
        this.selectedLMBFilter = selectedLMBFilter;
    }

    public BoardingPointData getUpcomingBpLMB() {
        return upcomingBpLMB;
    }

    public void setUpcomingBpLMB(BoardingPointData upcomingBpLMB) {
        this.upcomingBpLMB = upcomingBpLMB;
    }

    public void setOnwardRedDealData(Float fare) {
        this.onwardRedDealTripFare = fare;
    }

    public Float getOnwardRedDealData() {
        return onwardRedDealTripFare;
    }

    public LmbCampaignData getLmbCampaignData() {
        return lmbCampaignData;
    }

    public void setLmbCampaignData(LmbCampaignData lmbCampaignData) {
        this.lmbCampaignData = lmbCampaignData;
    }

    public int getHotDealsCount() {
        return hotDealsCount;
    }

    public void setHotDealsCount(int hotDealsCount) {
        this.hotDealsCount = hotDealsCount;
    }

    public String getDeeplinkSource() {
        return deeplinkSource;
    }

    public void setDeeplinkSource(String deeplinkSource) {
        this.deeplinkSource = deeplinkSource;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public boolean isSpecialCampaign() {
        return isSpecialCampaign;
    }

    public void setSpecialCampaign(boolean isSpecialCampaign) {
        this.isSpecialCampaign = isSpecialCampaign;
    }

    public String getUuidAtSrp() {
        return uuidAtSrp;
    }

    public void setUuidAtSrp(String uuidAtSrp) {
        this.uuidAtSrp = uuidAtSrp;
    }

    public String getOfferCode() {
        return offerCode;
    }

    public void setOfferCode(String offerCode) {
        this.offerCode = offerCode;
    }

    public String getTuplePos() {
        return tuplePos;
    }

    public void setTuplePos(String tuplePos) {
        this.tuplePos = tuplePos;
    }

    public boolean isPgSpecificOffer() {
        return isPgSpecificOffer;
    }

    public void setPgSpecificOffer(boolean pgSpecificOffer) {
        isPgSpecificOffer = pgSpecificOffer;
    }

    public LoyaltyPassDataConnector getLoyaltyPassConnectorData() {
        return loyaltyPassConnectorData;
    }

    public void setLoyaltyPassConnectorData(LoyaltyPassDataConnector loyaltyPassConnectorData) {
        this.loyaltyPassConnectorData = loyaltyPassConnectorData;
    }

    public boolean isAddonInFunnel() {
        return isAddonInFunnel;
    }

    public void setAddonInFunnel(boolean addonInFunnel) {
        isAddonInFunnel = addonInFunnel;
    }

    public boolean getIsAirportTransferFlow() {
        return isAirportTransferFlow;
    }

    public void setIsAirportTransferFlow(boolean isAirportTransferFlow) {
        this.isAirportTransferFlow = isAirportTransferFlow;
    }

    public boolean getIsFromBTTAppDeeplinkFlow() {
        return isBttAppDeeplinkFlow;
    }

    public void setIsFromBTTAppDeeplinkFlow(boolean isFromBTTAppDeeplinkFlow) {
        this.isBttAppDeeplinkFlow = isFromBTTAppDeeplinkFlow;
    }

    public void setNitroFlow(boolean isNitroFlow) {
        this.isNitroFlow = isNitroFlow;
    }
    public boolean isNitroFlow() {
        return isNitroFlow;
    }

    /**
     * Returns the live map, so changes by the caller change the store's own copy.
     */
    public Map<String, List<SectionItem>> getSearchResultMeta() {
        return searchKeyToSectionsMap;
    }

    public void setSearchResultMeta(Map<String, List<SectionItem>> searchResultMeta) {
        searchKeyToSectionsMap = searchResultMeta;
    }

    public Set<Long> getSearchCombination() {
        return searchCombination;
    }

    /**
     * Replaces the set with exactly the two ids in source, destination order. Because it is a set,
     * equal ids such as (12, 12) leave a single entry.
     */
    public void setSearchCombination(long sourceCityId, long destinationCityId) {
        searchCombination.clear();
        searchCombination.add(sourceCityId);
        searchCombination.add(destinationCityId);
    }

    public boolean isPopupEnabled() {
        return isPopupEnabled;
    }

    public void setPopupEnabledValue(boolean isPopupEnabled) {
        this.isPopupEnabled = isPopupEnabled;
    }

    public long getSelectedGroupId() {
        return selectedGroupId;
    }

    public void setSelectedGroupId(long groupId) {
        this.selectedGroupId = groupId;
    }

    public boolean isPassRedemption() {
        return isPassRedemption;
    }

    public void setIsPassRedemption(boolean isMyTrips) {
        this.isPassRedemption = isMyTrips;
    }
    public OrderDetails getPassOrderDetails() {
        return passOrderDetails;
    }

    public void setPassOrderDetails(OrderDetails order) {
        this.passOrderDetails = order;

    }
    public int getSelectedSeatsCount() {
        return selectedSeatsCount;
    }

    public void setSelectedSeatsCount(int selectedSeatsCount) {
        this.selectedSeatsCount = selectedSeatsCount;
    }
    public boolean isRtc() {
        return isRtc;
    }

    public void setRtc(boolean rtc) {
        this.isRtc = rtc;
    }
    public String getReturnOpid() {
        return returnOpid;
    }

    public void setReturnOpid(String returnOpid) {
        this.returnOpid = returnOpid;
    }

    public void setActualDestination(CityData actualDestination) {
        this.actualDestination = actualDestination;
    }
    public void setActualSource(CityData cityData) {
        this.actualSource = cityData;
    }
    public CityData getActualDestination() {
        return actualDestination;
    }
    public CityData getActualSource() {
        return actualSource;
    }

    /**
     * Saved by ordinal in the Parcel and the Bundle, so reordering or removing constants changes
     * what saved data decodes to; new constants are safest added at the end.
     */
    public enum BookingType {
        NORMAL, OTB, LMT, REBOOK,AMBASSADOR,RTO,ROUND_TRIP
    }

    public enum Wallet_Change{
        WALLET_NOT_VISIBLE,WALLET_SHOWN,WALLET_SHOWN_PROFILE_CLICK,
    }

    /**
     * Always builds a new TransactionFare and sums four values over every seat. For two seats with
     * base fares 450 and 600, service charges 20 and 25, and fares 500 and 650, it stores base
     * 1050, service charge 45 and total 1150. An empty list yields all zeros.
     */
    private void calculateSelectedSeatFare(ArrayList<SeatData> selectedSeats) {
        transactionFare = new TransactionFare();
        float totalFare = 0F;
        float baseFare = 0F;
        float serviceCharge = 0F;
        float serviceTax = 0F;

        for (SeatData seat : selectedSeats) {
            totalFare += seat.getFare();
            baseFare += seat.getBaseFare();
            serviceCharge += seat.getSvcCharge();
            serviceTax += seat.getServiceTax();
        }
        transactionFare.setTotalFare(totalFare);
        transactionFare.setBaseFareValue(baseFare);
        transactionFare.setServiceCharge(serviceCharge);
        transactionFare.setServiceTaxValue(serviceTax);
    }
    /**
     * Created on first use and stored, so callers can add entries without a null check until
     * clearUserCardData drops the map.
     */
    public HashMap<Integer, SaveLastEnteredUserCardData> getUserCardData(){
        if(userData==null){
            userData = new HashMap<>();
        }
        return userData;
    }

    public int getUserInteractingPayment() {
        return userInteractingPayment;
    }
    public void setUserInteractingPayment(int userInteractingPayment) { this.userInteractingPayment = userInteractingPayment; }

    public boolean isRecommendData() {
        return recommendedFilter;
    }

    public void setRecommendData(boolean recommendData) {
        this.recommendedFilter = recommendData;
    }

    /**
     * Writes the fields in the exact order the Parcel constructor reads them; a field added to one
     * method must be added at the same position in the other. Fields not written here keep their
     * initial values on the receiving side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(sourceCity);
        dest.writeValue(destCity);
        dest.writeValue(dateOfJourneyData);
        // A flag byte comes before each nullable list so the reader can tell null from a list;
        // operatorIds and selectedSeats use the same pattern.
        if (passengerDatas == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(passengerDatas);
        }
        if (selectedSeats == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(selectedSeats);
        }
        dest.writeValue(boardingPoint);
        dest.writeValue(droppingPoint);
        dest.writeValue(selectedBus);
        dest.writeValue(rbnSelectedBp);
        dest.writeInt(bpIdMatchedLoc);
        dest.writeString(cardName);
        dest.writeValue(transactionFare);
        dest.writeValue(userLatLng);
        dest.writeByte((byte) (isIdProofRequired ? 0x01 : 0x00));
        dest.writeValue(seatLayoutData);
        // The enum goes out as its ordinal, read back with BookingType.values() on the other side.
        dest.writeInt(bookingType.ordinal());
        dest.writeString(busImageBaseURL);
        dest.writeInt(busImagesCount);
        dest.writeValue(busCreateOrderResponse);
        dest.writeByte((byte) (isSeniorCitizenAvail ? 0x01 : 0x00));
        dest.writeByte((byte) (isSingleLadiesAvail ? 0x01 : 0x00));
        dest.writeByte((byte) (isCatCardCitizenAvail ? 0x01 : 0x00));
        dest.writeByte((byte) (isOTGAvailable ? 0x01 : 0x00));
        dest.writeString(busOperatorBaseURL);
        dest.writeByte((byte) (isShortRouteFlow ? 0x01 : 0x00));
        dest.writeByte((byte) (isNewUserStrikePriceApplied ? 0x01 : 0x00));
        dest.writeInt(shortRouteBpId);
        dest.writeInt(shortRouteDpId);
        if (operatorIds == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(operatorIds);
        }
        dest.writeValue(packageEventHelper);
        dest.writeByte((byte) (isLMBFlow ? 0x01 : 0x00));
        dest.writeValue(selectedLMBFilter);
        dest.writeValue(upcomingBpLMB);
        dest.writeValue(lmbCampaignData);
        dest.writeInt(hotDealsCount);
        dest.writeString(deeplinkSource);
        dest.writeValue(garvevoCohortResponse);
    }
}
