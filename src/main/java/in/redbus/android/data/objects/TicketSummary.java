/*
 * Models one bus ticket summary, filled either by Gson from JSON keys or by the
 * copyFromBookingInfo methods from a booking record, with most setters returning this so those
 * copies chain. The journey time lives in three places: the BpTime text, the JourneyDateString
 * text and the transient millisecond cache dojInLOng. getJourneyDate prefers the cache and
 * otherwise parses BpTime, setJourneyDate refreshes the cache and the date string together, and
 * isPast reads BpTime alone. Equality and hashing rest only on the ticket number.
 */
package in.redbus.android.data.objects;

import com.lorralin.core.entities.common.BookingInfoData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorralin.core.entities.srp.search.LayOverData;
import com.lorralin.core.utils.L;

import in.redbus.android.App;
import in.redbus.android.R;
import com.lorralin.core.entities.velrenia.TicketDetailPoko;
import com.lorralin.core.entities.common.mytrips.TicketDetails;
import in.redbus.android.payment.bus.booking.createOrder.Addon;
import com.lorralin.core.entities.common.PackageInfo;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

@Deprecated
public class TicketSummary {

    @SerializedName("layoverData")
    private LayOverData layOverData;
    private long id;
    @Expose
    @SerializedName("status")
    private String TicketStatus;
    @Expose
    @SerializedName("boardingTime")
    private String BpTime;
    @Expose
    @SerializedName("tin")
    private String TicketNo;
    @Expose
    @SerializedName("travels")
    private String TravelsName;
    private String bookingReferenceNo;
    @Expose
    @SerializedName("isGPSEnabled")
    private boolean IsGPSEnabled;
    @Expose
    @SerializedName("source")
    private String Source;
    @Expose
    @SerializedName("destination")
    private String Destination;
    private String phoneNumber;
    private String emailId;
    /**
     * Millisecond cache of the journey time, set only by setJourneyDate. It is transient, so
     * default Gson and Java serialization skip it, and a freshly parsed ticket starts at 0, which
     * getJourneyDate treats as not cached.
     */
    private transient long dojInLOng;

    @Expose
    @SerializedName("dateOfJourney")
    private String JourneyDateString;
    @Expose
    @SerializedName("seats")
    private String SeatNos;
    @SerializedName("IsFlexi")
    public boolean isFlexiTicket;
    @Expose
    @SerializedName("Country")
    private String bookingCountry;
    @Expose
    @SerializedName("OrderItemUUID")
    private String orderItemUUID;
    @SerializedName("packageInfo")
    private PackageInfo packageInfo;
    @SerializedName("isRated")
    private boolean rated;
    private boolean isReschedulable;
    /**
     * Rating given by the customer.
     */
    @SerializedName("custRating")
    private int ratingCount;
    @SerializedName("addon")
    private Addon addon;
    private TicketDetailPoko.BusPassInfo busPassInfo;

    @SerializedName("BPLocation")
    private String BPLocation;

    @SerializedName("isCancellationProtectionEnabled")
    public boolean isTravelProtectionTicket;

    @SerializedName("isRatingSkipped")
    private boolean ratingsSkipped;

    public long getId() {
        return id;
    }

    public TicketSummary setId(long id) {
        this.id = id;
        return this;
    }

    public boolean isRated() {
        return rated;
    }

    public TicketSummary setRated(boolean rated) {
        this.rated = rated;
        return this;
    }

    public String getJourneyDateString() {
        return JourneyDateString;
    }

    /**
     * A non-null argument is stored as given. With null, the text is rebuilt from getJourneyDate
     * in the minute pattern, so when neither the cache nor BpTime yields a time, the 0 result is
     * formatted as the epoch instant in the device zone. If formatting throws, the empty catch
     * leaves the raw millisecond digits in place.
     */
    public void setJourneyDateString(String dojInWeb) {
        if (dojInWeb == null) {
            JourneyDateString = String.valueOf(getJourneyDate());
            try {
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
                JourneyDateString = df.format(new Date(Long.parseLong(JourneyDateString)));
            } catch (Exception e) {
            }
        } else {
            JourneyDateString = dojInWeb;
        }
    }

    public String getOrderItemUUID() {
        return orderItemUUID;
    }

    public TicketSummary setOrderItemUUID(String orderItemUUID) {
        this.orderItemUUID = orderItemUUID;
        return this;
    }

    /**
     * A null source or destination is rendered as the text null by string concatenation.
     */
    public String getRoute() {
        return getSource() + App.getContext().getString(R.string.to) + getDestination();
    }

    public String getTicketStatus() {
        return TicketStatus;
    }

    public TicketSummary setTicketStatus(String ticketStatus) {
        TicketStatus = ticketStatus;
        return this;
    }

    public String getTicketNo() {
        return TicketNo;
    }

    public TicketSummary setTicketNo(String ticketNo) {
        TicketNo = ticketNo;
        return this;
    }

    public String getTravelsName() {
        return TravelsName;
    }

    public TicketSummary setTravelsName(String travelsName) {
        TravelsName = travelsName;
        return this;
    }

    public String getBookingReferenceNo() {
        return bookingReferenceNo;
    }

    public TicketSummary setBookingReferenceNo(String bookingReferenceNo) {
        this.bookingReferenceNo = bookingReferenceNo;
        return this;
    }

    public boolean isIsGPSEnabled() {
        return IsGPSEnabled;
    }

    public TicketSummary setIsGPSEnabled(boolean isGPSEnabled) {
        IsGPSEnabled = isGPSEnabled;
        return this;
    }

    public String getSource() {
        return Source;
    }

    public TicketSummary setSource(String source) {
        Source = source;
        return this;
    }

    public String getDestination() {
        return Destination;
    }

    public TicketSummary setDestination(String destination) {
        Destination = destination;
        return this;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public TicketSummary setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        return this;
    }

    public String getEmailId() {
        return emailId;
    }

    public TicketSummary setEmailId(String emailId) {
        this.emailId = emailId;
        return this;
    }

    public PackageInfo getPackageInfo() {
        return packageInfo;
    }

    public TicketSummary setPackageInfo(PackageInfo packageInfo) {
        this.packageInfo = packageInfo;
        return this;
    }

    /**
     * A positive cached value wins; otherwise BpTime is parsed in the device default zone.
     * DateFormat.parse may stop before the end of the text, so trailing seconds are ignored. A
     * null BpTime throws NullPointerException and returns 0 without logging, while malformed text
     * is logged and also returns 0, so callers cannot tell a missing time from an unparsable one.
     */
    public long getJourneyDate() {
        if (dojInLOng > 0)
            return dojInLOng;
        Date dJ = null;
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
        try {
            df.setTimeZone(TimeZone.getDefault());
            dJ = df.parse(BpTime);
            return dJ.getTime();
        } catch (ParseException e) {
            L.e(e);
        } catch (NullPointerException e) {
            return 0;

        }
        return 0;
    }

    /**
     * Reads BpTime only and ignores the dojInLOng cache, so a ticket filled solely through
     * setJourneyDate yields null here. On failure it logs and retries through getJourneyObject
     * with the same pattern, which returns null for the same input.
     */
    public Date getJourneyDateObj() {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
        try {
            return df.parse(BpTime);
        } catch (Exception e) {
            L.e(e);
            return getJourneyObject("yyyy-MM-dd'T'HH:mm");
        }

    }

    /**
     * Returns null instead of throwing when BpTime is null or unparsable, logging the error first.
     */
    private Date getJourneyObject(String format) {
        Date dJ = null;
        DateFormat df = new SimpleDateFormat(format);
        try {
            dJ = df.parse(BpTime);
        } catch (ParseException | NullPointerException e) {
            L.e(e);
        }
        return dJ;
    }

    /**
     * Caches the millis and overwrites JourneyDateString with them, formatted to the minute in the
     * default zone. A value of 0 or below is stored, but getJourneyDate ignores it and falls back
     * to BpTime.
     */
    public TicketSummary setJourneyDate(long jouDate) {
        this.dojInLOng = jouDate;
        Date date = new Date(jouDate);
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
        JourneyDateString = df.format(date);
        return this;
    }

    public String getSeatNos() {
        return SeatNos;
    }

    public TicketSummary setSeatNos(String seatNos) {
        SeatNos = seatNos;
        return this;
    }

    public String getBpTime() {
        return BpTime;
    }

    public TicketSummary setBpTime(String bpTime) {
        BpTime = bpTime;
        return this;
    }

    /**
     * Exact, case-sensitive match against Cancelled. TicketStatus must be non-null, or this call
     * throws NullPointerException.
     */
    public boolean isCancelled() {
        return TicketStatus.equals("Cancelled");
    }

    public boolean isPast() {
        Date dateOfTravel = getJourneyDateObj();

        if (dateOfTravel == null) {
            return false;
        }

        // Adds a 12-hour grace period, 12 * 60 * 60 * 1000 = 43,200,000 ms, which still fits in
        // int. A boarding time of 22:00 therefore counts as past only after 10:00 the next day.
        // The Date is a fresh parse result, so mutating it changes no field.
        dateOfTravel.setTime(dateOfTravel.getTime() + (12 * 60 * 60 * 1000));
        return System.currentTimeMillis() > dateOfTravel.getTime();

    }

    public boolean isFlexiTicket() {
        return isFlexiTicket;
    }

    public void setFlexiTicket(boolean flexiTicket) {
        isFlexiTicket = flexiTicket;
    }

    public String getBookingCountry() {
        return bookingCountry;
    }

    public TicketSummary setBookingCountry(String bookingCountry) {
        this.bookingCountry = bookingCountry;
        return this;
    }

    public LayOverData getLayoverData() {
        return layOverData;
    }

    public TicketSummary setLayoverData(LayOverData layOverData) {
        this.layOverData = layOverData;
        return this;
    }

    public boolean isReschedulable() {
        return isReschedulable;
    }

    public TicketSummary setReschedulable(boolean reschedulable) {
        isReschedulable = reschedulable;
        return this;
    }

    public int getRatingCount() {
        return ratingCount;
    }

    public TicketSummary setRatingCount(int ratingCount) {
        this.ratingCount = ratingCount;
        return this;
    }

    public Addon getAddon() {
        return addon;
    }

    public TicketSummary setAddon(Addon addon) {
        this.addon = addon;
        return this;
    }

    public void setBusPassInfo(TicketDetailPoko.BusPassInfo busPassInfo) {
        this.busPassInfo = busPassInfo;
    }

    public TicketDetailPoko.BusPassInfo getBusPassInfo() {
        return busPassInfo;
    }

    public String getBPLocation() {
        return BPLocation;
    }

    public TicketSummary setBPLocation(String bplocation) {
        BPLocation = bplocation;
        return this;
    }

    /**
     * Fills this object in place and returns it. The booking reference doubles as the ticket
     * number, status code 3 becomes Booked and any other code Pending, and rated is reset to
     * false. getDate must be non-null. Fields not set here, such as id, seats and rating count,
     * keep their values.
     */
    public TicketSummary copyFromBookingInfo(BookingInfoData bookingData) {
        TicketSummary ticketSummary = this;
        ticketSummary.setBookingReferenceNo(bookingData.getBookingReferenceNo())
                .setBpTime(bookingData.getTime())
                .setDestination(bookingData.getDestination())
                .setSource(bookingData.getSource())
                .setIsGPSEnabled(bookingData.getIsGPSEnabled())
                .setJourneyDate(bookingData.getDate().getTime())
                .setTicketStatus(bookingData.getTicketStatus() == 3 ? "Booked" : "Pending")
                .setTicketNo(bookingData.getBookingReferenceNo())
                .setTravelsName(bookingData.getTravels())
                .setEmailId(bookingData.getPrimaryPassengerEmail())
                .setPhoneNumber(bookingData.getPrimaryPassengerPhoneNo())
                .setRated(false);
        return ticketSummary;
    }

    /**
     * Same in-place copy from a trip record. The status text is taken as is, the booking
     * reference, email and phone become empty strings rather than null, and getJourneyDateObject
     * must be non-null.
     */
    public TicketSummary copyFromBookingInfo(TicketDetails bookingData) {
        TicketSummary ticketSummary = this;
        ticketSummary.setBookingReferenceNo("")
                .setBpTime(bookingData.getBpTime())
                .setDestination(bookingData.getDestination())
                .setSource(bookingData.getSource())
                .setIsGPSEnabled(bookingData.getIsGPSEnabled())
                .setJourneyDate(bookingData.getJourneyDateObject().getTime())
                .setTicketStatus(bookingData.getTicketStatus())
                .setTicketNo(bookingData.getTicketNo())
                .setTravelsName(bookingData.getTravelsName())
                .setEmailId("")
                .setPhoneNumber("")
                .setRated(false);
        return ticketSummary;
    }

    public boolean isRatingsSkipped() {
        return ratingsSkipped;
    }

    public void setRatingsSkipped(boolean ratingsSkipped) {
        this.ratingsSkipped = ratingsSkipped;
    }

    /**
     * Two summaries are equal when their ticket numbers match, including both being null. TicketNo
     * can change through setTicketNo, so changing it while the object is in a HashSet or used as a
     * map key breaks lookup; hashCode uses the same single field.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TicketSummary that = (TicketSummary) o;
        return TicketNo != null ? TicketNo.equals(that.TicketNo) : that.TicketNo == null;
    }

    @Override
    public int hashCode() {
        return TicketNo != null ? TicketNo.hashCode() : 0;
    }

    public boolean isTravelProtectionTicket() {
        return isTravelProtectionTicket;
    }

    public void setTravelProtectionTicket(boolean travelProtectionTicket) {
        isTravelProtectionTicket = travelProtectionTicket;
    }
}
