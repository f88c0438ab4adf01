/*
 * A fluent builder: callers chain setters on one instance and finish with build(), which passes
 * every field positionally to the BusBooking constructor. Setters only assign and return this,
 * with no checks, so null strings and zero numbers go through unchanged. The builder keeps its
 * state between calls and is never reset, so a second build() reuses whatever was last set, and a
 * second booking built from the same instance inherits the first one's values unless each is
 * overwritten. Object and list arguments are stored as the references passed in, not copied.
 */
package in.redbus.android.data.objects.mytrips.ticketDetails;

import com.lorralin.core.entities.common.PackageInfo;
import com.lorralin.core.entities.common.postbooking.Addon;
import com.lorralin.core.entities.srp.search.LayOverData;

import java.util.List;

/**
 * Collects the fields of a bus trip entry; each setter returns this builder, and build() makes a
 * new BusBooking from the current values.
 */
public class BusBookingBuilder {
    /**
     * Starts as BUS, so a caller that never calls setBookingType still gets a bus entry; the hotel
     * builder starts as HOTEL instead.
     */
    private MyBooking.BOOKING_TYPE bookingType = MyBooking.BOOKING_TYPE.BUS;
    private String id;
    private String status;
    /**
     * Unset primitives stay at Java defaults: dateOfJourney and ratingCount are 0 and every
     * boolean flag is false, and build() passes these on as real values, not as missing ones.
     */
    private long dateOfJourney;
    private boolean isRated;
    private String country;
    private String source;
    private String destination;
    private String travelsName;
    private String bpLocation;
    private String boardingTime;
    private String ratingGivenByUser;
    private boolean isGpsEnabled;
    private boolean isRescheduleEnabled;
    private String orderItemUUID;
    private PackageInfo packageInfo;
    private String metroExpiryDate;
    private Addon addon;
    private String returnDroppingTime;
    private LayOverData layoverData;
    private String layoverDataText;
    private String returnDoj;
    private String returnBoardingTime;
    private String journeyType;
    private String transportMode;
    private String droppingPoint;
    private String droppingTime;
    private String boardingTz;
    private boolean redeemedByBusPass;
    private boolean isFlexiTicket;
    private int ratingCount;
    private String phoneBlockKey;
    private String tentativeExpiresAt;
    private boolean isTravelProtectionTicket;
    /**
     * The builder keeps the caller's list itself, so adding to that list after setConfirmedAddons
     * changes what this builder holds.
     */
    private List<String> confirmedAddons;
    private boolean isCoverGeniusTicket;
    private boolean isGeneralInsuranceOpted;
    private boolean isConnectingService;

    public BusBookingBuilder setBookingType(MyBooking.BOOKING_TYPE bookingType) { this.bookingType = bookingType; return this; }
    public BusBookingBuilder setId(String id) { this.id = id; return this; }
    public BusBookingBuilder setStatus(String status) { this.status = status; return this; }
    public BusBookingBuilder setDateOfJourney(long dateOfJourney) { this.dateOfJourney = dateOfJourney; return this; }
    public BusBookingBuilder setIsRated(boolean isRated) { this.isRated = isRated; return this; }
    public BusBookingBuilder setCountry(String country) { this.country = country; return this; }
    public BusBookingBuilder setSource(String source) { this.source = source; return this; }
    public BusBookingBuilder setDestination(String destination) { this.destination = destination; return this; }
    public BusBookingBuilder setTravelsName(String travelsName) { this.travelsName = travelsName; return this; }
    public BusBookingBuilder setBpLocation(String bpLocation) { this.bpLocation = bpLocation; return this; }
    public BusBookingBuilder setBoardingTime(String boardingTime) { this.boardingTime = boardingTime; return this; }
    public BusBookingBuilder setRatingGivenByUser(String ratingGivenByUser) { this.ratingGivenByUser = ratingGivenByUser; return this; }
    /**
     * setGpsEnabled and setRescheduleEnabled drop the is prefix of their fields, while setIsRated,
     * setIsGeneralInsuranceOpted and setIsConnectingService keep it.
     */
    public BusBookingBuilder setGpsEnabled(boolean isGpsEnabled) { this.isGpsEnabled = isGpsEnabled; return this; }
    public BusBookingBuilder setRescheduleEnabled(boolean isRescheduleEnabled) { this.isRescheduleEnabled = isRescheduleEnabled; return this; }
    public BusBookingBuilder setOrderItemUUID(String orderItemUUID) { this.orderItemUUID = orderItemUUID; return this; }
    public BusBookingBuilder setPackageInfo(PackageInfo packageInfo) { this.packageInfo = packageInfo; return this; }
    public BusBookingBuilder setMetroExpiryDate(String metroExpiryDate) { this.metroExpiryDate = metroExpiryDate; return this; }
    public BusBookingBuilder setAddon(Addon addon) { this.addon = addon; return this; }
    public BusBookingBuilder setReturnDroppingTime(String returnDroppingTime) { this.returnDroppingTime = returnDroppingTime; return this; }
    public BusBookingBuilder setLayoverData(LayOverData layoverData) { this.layoverData = layoverData; return this; }
    public BusBookingBuilder setLayoverDataText(String layoverDataText) { this.layoverDataText = layoverDataText; return this; }
    /**
     * Several setters are named differently from the field they set: setReturnDojFerry sets
     * returnDoj, setMyTripsJourneyType sets journeyType, setBpTz sets boardingTz, and
     * setTravelProtectionPlanTicket and setCoverGeniusPlanTicket set isTravelProtectionTicket and
     * isCoverGeniusTicket.
     */
    public BusBookingBuilder setReturnDojFerry(String returnDoj) { this.returnDoj = returnDoj; return this; }
    public BusBookingBuilder setReturnBoardingTime(String returnBoardingTime) { this.returnBoardingTime = returnBoardingTime; return this; }
    public BusBookingBuilder setMyTripsJourneyType(String journeyType) { this.journeyType = journeyType; return this; }
    public BusBookingBuilder setTransportMode(String transportMode) { this.transportMode = transportMode; return this; }
    public BusBookingBuilder setDroppingPoint(String droppingPoint) { this.droppingPoint = droppingPoint; return this; }
    public BusBookingBuilder setDroppingTime(String droppingTime) { this.droppingTime = droppingTime; return this; }
    public BusBookingBuilder setBpTz(String boardingTz) { this.boardingTz = boardingTz; return this; }
    public BusBookingBuilder setRedeemedByBusPass(boolean redeemedByBusPass) { this.redeemedByBusPass = redeemedByBusPass; return this; }
    public BusBookingBuilder setFlexiTicket(boolean isFlexiTicket) { this.isFlexiTicket = isFlexiTicket; return this; }
    /**
     * ratingCount has no bounds check; a negative or zero count is stored as given.
     */
    public BusBookingBuilder setRatingCount(int ratingCount) { this.ratingCount = ratingCount; return this; }
    public BusBookingBuilder setPhoneBlockKey(String phoneBlockKey) { this.phoneBlockKey = phoneBlockKey; return this; }
    public BusBookingBuilder setTentativeExpiresAt(String tentativeExpiresAt) { this.tentativeExpiresAt = tentativeExpiresAt; return this; }
    public BusBookingBuilder setTravelProtectionPlanTicket(boolean isTravelProtectionTicket) { this.isTravelProtectionTicket = isTravelProtectionTicket; return this; }
    public BusBookingBuilder setConfirmedAddons(List<String> confirmedAddons) { this.confirmedAddons = confirmedAddons; return this; }
    public BusBookingBuilder setCoverGeniusPlanTicket(boolean isCoverGeniusTicket) { this.isCoverGeniusTicket = isCoverGeniusTicket; return this; }
    public BusBookingBuilder setIsGeneralInsuranceOpted(boolean isGeneralInsuranceOpted) { this.isGeneralInsuranceOpted = isGeneralInsuranceOpted; return this; }
    public BusBookingBuilder setIsConnectingService(boolean isConnectingService) { this.isConnectingService = isConnectingService; return this; }

    /**
     * The argument list must stay in the exact order of the BusBooking constructor. Many
     * neighbours share a type, such as the run of Strings from source to boardingTime or the
     * booleans near the end, so a swap still compiles and silently puts a value in the wrong
     * field; adding a field means a field here, a setter, and a slot at the same position in both
     * this call and the constructor.
     */
    public BusBooking build() {
        return new BusBooking(bookingType, id, status, dateOfJourney, isRated, country, source, destination,
                travelsName, bpLocation, boardingTime, ratingGivenByUser, isGpsEnabled, isRescheduleEnabled,
                orderItemUUID, packageInfo, metroExpiryDate, addon, returnDroppingTime, layoverData,
                layoverDataText, returnDoj, returnBoardingTime, journeyType, transportMode, droppingPoint,
                droppingTime, boardingTz, redeemedByBusPass, isFlexiTicket, ratingCount, phoneBlockKey,
                tentativeExpiresAt, isTravelProtectionTicket, confirmedAddons, isCoverGeniusTicket,
                isGeneralInsuranceOpted, isConnectingService);
    }
}
