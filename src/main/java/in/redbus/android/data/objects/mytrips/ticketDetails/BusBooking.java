/*
 * Models one bus trip for the trips screens, extending MyBooking with route, boarding, dropping,
 * return-leg, add-on and insurance details, mostly as plain strings and flags set through the long
 * constructor or through setters. Its computed members read the stored boardingTime string:
 * getJourneyDateObj parses it with the pattern yyyy-MM-dd'T'HH:mm, and isPast builds on that
 * parse, so both depend on boardingTime being in that form. Fields with Kryo FieldSerializer
 * optional tags are written and read only when the Kryo context holds the matching key. Equality
 * and hashing come from MyBooking unchanged.
 */
package in.redbus.android.data.objects.mytrips.ticketDetails;

import com.esotericsoftware.kryo.serializers.FieldSerializer;
import com.lorralin.core.entities.common.PackageInfo;
import com.lorralin.core.entities.common.postbooking.Addon;
import com.lorralin.core.entities.srp.search.LayOverData;
import com.lorralin.core.utils.L;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class BusBooking extends MyBooking {

    private String source;
    private String destination;
    private String travelsName;
    private String bpLocation;
    private String boardingTime;
    /**
     * Kept for stored data and the deprecated accessors; no computed member of this class reads
     * it.
     */
    @Deprecated
    private String ratingGivenByUser;
    private boolean isGpsEnabled;
    private boolean isRescheduleEnabled;

    /**
     * Kryo writes this field only when its context contains the key named here, and a reader needs
     * the same key set to read it back; the other Optional fields below follow the same rule with
     * their own keys.
     */
    @FieldSerializer.Optional("optional_metro_expiry_date_booking")
    private String metroExpiryDate;

    @FieldSerializer.Optional("package")
    private PackageInfo packageInfo;

    @FieldSerializer.Optional("addon_trip")
    private Addon addon;

    /**
     * The return-leg and dropping strings are stored as given; nothing in this class parses or
     * checks them.
     */
    private String returnBoardingTime;
    private String returnDoj ;

    private String returnDroppingTime;
    private String journeyType;
    private String transportMode;
    private String droppingPoint, droppingTime,boardingTz;

    private boolean redeemedByBusPass;

    private boolean isFlexiTicket;

    @FieldSerializer.Optional("trip_rating_count")
    private int ratingCount;

    /**
     * Public fields, also exposed through getters, so callers can read or assign them either way.
     */
    public String phoneBlockKey;
    public String tentativeExpiresAt;

    private boolean isTravelProtectionTicket;

    private List<String> confirmedAddons;

    private boolean isCoverGeniusTicket;
    private boolean isGeneralInsuranceOpted;

    @FieldSerializer.Optional("layoverData")
    private LayOverData layoverData;

    @FieldSerializer.Optional("layoverData")
    private String layoverDataText;

    private boolean isConnectingService;


    /**
     * Copies each argument into its field, while MyBooking receives the trip reference, ticket
     * number, journey date, open flag, PNR and booking reference. Object and list arguments are
     * stored by reference, so later changes to the caller's confirmedAddons list show through
     * getConfirmedAddons.
     */
    public BusBooking(BOOKING_TYPE type, String tripRefNo, String tin, long dateOfJourney,
                      boolean isOpen, String pnr, String source, String destination,
                      String travelsName, String bpLocation, String boardingTime, String ratingGivenByUser,
                      boolean isGpsEnabled, boolean isRescheduleEnabled, String bookingRefNo, PackageInfo packageInfo,
                      String metroExpiryDate, Addon addon, String returnDroppingTime, LayOverData layoverData,
                      String layoverDataText, String returnDoj, String returnBoardingTime,
                      String journeyType, String transportMode, String droppingPoint, String droppingTime, String boardingTz, boolean redeemedByBusPass,
                      boolean isFlexiTicket, int ratingCount, String phoneBlockKey, String tentativeExpiresAt,
                      boolean isTravelProtectionTicket, List<String> confirmedAddons, boolean isCoverGeniusTicket,
                      boolean isGeneralInsuranceOpted, boolean isConnectingService) {
        super(BOOKING_TYPE.BUS, tripRefNo, tin, dateOfJourney, isOpen,pnr,bookingRefNo);
        this.source = source;
        this.destination = destination;
        this.travelsName = travelsName;
        this.bpLocation = bpLocation;
        this.boardingTime = boardingTime;
        this.ratingGivenByUser = ratingGivenByUser;
        this.isGpsEnabled = isGpsEnabled;
        this.dateOfJourney = dateOfJourney;
        this.isRescheduleEnabled = isRescheduleEnabled;
        this.metroExpiryDate = metroExpiryDate;
        this.packageInfo = packageInfo;
        this.addon = addon;
        this.returnBoardingTime = returnBoardingTime;
        this.returnDoj = returnDoj;
        this.returnDroppingTime = returnDroppingTime;
        this.journeyType = journeyType;
        this.transportMode = transportMode;
        this.droppingPoint = droppingPoint;
        this.droppingTime = droppingTime;
        this.boardingTz = boardingTz;
        this.redeemedByBusPass = redeemedByBusPass;
        this.isFlexiTicket = isFlexiTicket;
        this.ratingCount = ratingCount;
        this.phoneBlockKey = phoneBlockKey;
        this.tentativeExpiresAt = tentativeExpiresAt;
        this.isTravelProtectionTicket = isTravelProtectionTicket;
        this.confirmedAddons = confirmedAddons;
        this.isCoverGeniusTicket = isCoverGeniusTicket;
        this.isGeneralInsuranceOpted = isGeneralInsuranceOpted;
        this.layoverData = layoverData;
        this.layoverDataText = layoverDataText;
        this.isConnectingService = isConnectingService;
    }

    /**
     * Leaves every field at its Java default (null, false or 0), so getJourneyDateObj returns null
     * and isPast returns false until boardingTime is set; serializers that build instances
     * reflectively can use it.
     */
    public BusBooking() {

    }

    /**
     * Parses boardingTime with the given pattern, logging and returning null for unparseable or
     * null input instead of throwing.
     */
    private Date getJourneyObject(String format) {
        // A new SimpleDateFormat for each call, because an instance keeps mutable parse state and
        // cannot be shared between threads.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date date = null;
        try {
            date = sdf.parse(boardingTime);
        } catch (ParseException | NullPointerException e) {
            L.e(e);
        }
        return date;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getTravelsName() {
        return travelsName;
    }

    public void setTravelsName(String travelsName) {
        this.travelsName = travelsName;
    }

    public String getBpLocation() {
        return bpLocation;
    }

    public void setBpLocation(String bpLocation) {
        this.bpLocation = bpLocation;
    }

    public String getBoardingTime() {
        return boardingTime;
    }

    /**
     * Returns boardingTime as a Date in the JVM's default time zone. The pattern stops at minutes
     * and parse(String) need not consume the whole string, so trailing text such as seconds is
     * ignored. On any failure it logs and falls back to getJourneyObject, which yields null when
     * the value still cannot be parsed.
     */
    public Date getJourneyDateObj() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
        try {
            return sdf.parse(boardingTime);
        } catch (Exception e) {
            L.e(e);
            return getJourneyObject("yyyy-MM-dd'T'HH:mm");
        }
    }

    public void setBoardingTime(String boardingTime) {
        this.boardingTime = boardingTime;
    }

    @Deprecated
    public String getRatingGivenByUser() {
        return ratingGivenByUser;
    }

    @Deprecated
    public void setRatingGivenByUser(String ratingGivenByUser) {
        this.ratingGivenByUser = ratingGivenByUser;
    }

    public boolean isGpsEnabled() {
        return isGpsEnabled;
    }

    public void setGpsEnabled(boolean isGpsEnabled) {
        this.isGpsEnabled = isGpsEnabled;
    }

    /**
     * Exact, case-sensitive comparison with the inherited status; status must be non-null, or this
     * throws NullPointerException.
     */
    public boolean isCancelled() {
        return status.equals("Cancelled");
    }

    public boolean isRescheduleEnabled() {
        return isRescheduleEnabled;
    }

    public String getMetroExpiryDate() {
        return metroExpiryDate;
    }
    public void setMetroExpiryDate(String metroExpiryDate) {
        this.metroExpiryDate = metroExpiryDate;
    }

    public PackageInfo getPackageInfo() {
        return packageInfo;
    }

    public void setPackageInfo(PackageInfo packageInfo) {
        this.packageInfo = packageInfo;
    }

    public Addon getAddon() {
        return addon;
    }

    public void setAddon(Addon addon) {
        this.addon = addon;
    }

    public String getReturnBoardingTime() {
        return returnBoardingTime;
    }

    public String getReturnDoj() {
        return returnDoj;
    }

    public String getReturnDroppingTime() {
        return returnDroppingTime;
    }

    public void setDroppingPoint(String droppingPoint) {
        this.droppingPoint = droppingPoint;
    }

    public String getJourneyType() {
        return journeyType;
    }

    public String getTransportMode() {
        return transportMode;
    }

    public String getDroppingPoint(){
        return droppingPoint;
    }

    public String getDroppingTime() {
        return droppingTime;
    }
    public String getBoardingTz() {
        return boardingTz;
    }

    /**
     * Returns false when boardingTime cannot be parsed, so a trip with an unknown time never
     * counts as past. Otherwise it adds twelve hours to the parsed time: a boarding at 08:00
     * counts as past only after 20:00 the same day. Changing the Date in place affects nothing
     * else, since each call gets a fresh object from the parser.
     */
    public boolean isPast() {
        Date date = getJourneyDateObj();
        if (date == null) {
            return false;
        }
        // a trip counts as past 12 hours after boarding
        date.setTime(date.getTime() + 43200000L);
        // Strict comparison, so at exactly the twelve-hour mark the trip is not yet past.
        return System.currentTimeMillis() > date.getTime();
    }

    public boolean isRedeemedByBusPass() {
        return redeemedByBusPass;
    }

    public void setRedeemedByBusPass(boolean redeemedByBusPass) {
        this.redeemedByBusPass = redeemedByBusPass;
    }

    public boolean isFlexiTicket() {
        return isFlexiTicket;
    }

    public void setFlexiTicket(List<String> confirmedAddons) {
        this.confirmedAddons = confirmedAddons;
    }

    public int getRatingCount() {
        return ratingCount;
    }

    public void setRatingCount(int ratingCount) {
        this.ratingCount = ratingCount;
    }

    public String getPhoneBlockKey() {
        return phoneBlockKey;
    }

    public String getTentativeExpiresAt() {
        return tentativeExpiresAt;
    }

    public boolean isTravelProtectionTicket() {
        return isTravelProtectionTicket;
    }

    public void setTravelProtectionTicket(boolean travelProtectionTicket) {
        isTravelProtectionTicket = travelProtectionTicket;
    }

    public List<String> getConfirmedAddons() {
        return confirmedAddons;
    }

    public void setConfirmedAddons(boolean isFlexiTicket) {
        this.isFlexiTicket = isFlexiTicket;
    }

    public boolean isCoverGeniusTicket() {
        return isCoverGeniusTicket;
    }

    public void setCoverGeniusTicket(boolean coverGeniusTicket) {
        isCoverGeniusTicket = coverGeniusTicket;
    }

    public boolean isGeneralInsuranceOpted() {
        return isGeneralInsuranceOpted;
    }

    public void setIsGeneralInsuranceOpted(boolean isGeneralInsuranceOpted) {
        this.isGeneralInsuranceOpted = isGeneralInsuranceOpted;
    }

    public LayOverData getLayoverData() {
        return layoverData;
    }

    public void setLayoverData(LayOverData layoverData) {
        this.layoverData = layoverData;
    }

    public String getLayoverDataText() {
        return layoverDataText;
    }

    public void setLayoverDataText(String layoverDataText) {
        this.layoverDataText = layoverDataText;
    }

    public boolean isConnectingServiceTicket() {
        return isConnectingService;
    }

    /**
     * Delegates to MyBooking so hashing stays consistent with equals below; no BusBooking field
     * takes part in either.
     */
    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }
}
