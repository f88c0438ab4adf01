/*
 * Holds one ticket's summary, filled either by Gson from JSON or by copying from a BookingInfoData
 * or TicketDetails through setters that return the instance. The journey time lives in three
 * places: the BpTime text, the transient millisecond cache dojInLOng and JourneyDateString.
 * setJourneyDate fills the cache and the string together, while getJourneyDate prefers the cache
 * and otherwise parses BpTime. getJourneyDateObj and isPast always parse BpTime, so they ignore
 * the cache. Equality and hashing depend on TicketNo alone.
 */
package com.lorralin.core.entities.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorralin.core.entities.velrenia.TicketDetailPoko;
import com.lorralin.core.entities.common.mytrips.TicketDetails;
import com.lorralin.core.entities.common.postbooking.Addon;
import com.lorralin.core.entities.srp.search.LayOverData;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

@Deprecated
public class TicketSummary
{
    @Expose
    @SerializedName("seats")
    private String SeatNos;

    @Expose
    @SerializedName("OrderItemUUID")
    private String orderItemUUID;

    @Expose
    @SerializedName("destination")
    private String Destination;

    @Expose
    @SerializedName("source")
    private String Source;

	private String bookingReferenceNo;

	@SerializedName("IsFlexi")
	public boolean isFlexiTicket;

	@SerializedName("isCancellationProtectionEnabled")
	public boolean isTravelProtectionTicket;

	@SerializedName("isConnectingService")
	public boolean isConnectingService;

    @Expose
    @SerializedName("isGPSEnabled")
    private boolean IsGPSEnabled;

	@SerializedName("isRated")
	private boolean rated;

	@Expose
    @SerializedName("boardingTime")
    private String BpTime;

    @Expose
    @SerializedName("status")
    private String TicketStatus;

    @Expose
    @SerializedName("tin")
    private String TicketNo;

	@Expose
    @SerializedName("travels")
    private String TravelsName;

    private long id;

	private String emailId;

	private String phoneNumber;

	@SerializedName("BPLocation")
	private String BPLocation;

	@SerializedName("layoverData")
	private LayOverData layOverData;

	/**
	 * Gson skips transient fields, so after deserialization this is 0 and getJourneyDate falls
	 * back to parsing BpTime.
	 */
	private transient long dojInLOng;

	@Expose
	@SerializedName("dateOfJourney")
	private String JourneyDateString;

	@Expose
	@SerializedName("Country")
	private String bookingCountry;

	@SerializedName("custRating")
	private int ratingCount;

	@SerializedName("isRatingSkipped")
	private boolean ratingsSkipped;

	@SerializedName("packageInfo")
	private PackageInfo packageInfo;

	@SerializedName("addon")
	private Addon addon;

	private TicketDetailPoko.BusPassInfo busPassInfo;

	private boolean isReschedulable;

    /**
     * bookingInfoData must carry a non-null date. Status code 3 maps to "Booked" and any other
     * code to "Pending". The ticket number reuses the booking reference.
     */
    public TicketSummary copyFromBookingInfo(BookingInfoData bookingInfoData)
    {
		// Each setter returns this, which lets the chain run in one expression. setJourneyDate
		// fills both the millisecond cache and JourneyDateString, and rated is reset to false
		// whatever the source says.
		this.setBookingReferenceNo(bookingInfoData.getBookingReferenceNo())
				.setBpTime(bookingInfoData.getTime())
				.setDestination(bookingInfoData.getDestination())
				.setSource(bookingInfoData.getSource())
				.setIsGPSEnabled(bookingInfoData.getIsGPSEnabled())
				.setJourneyDate(bookingInfoData.getDate().getTime())
				.setTicketStatus((bookingInfoData.getTicketStatus()== 3)? "Booked" : "Pending")
				.setTicketNo(bookingInfoData.getBookingReferenceNo())
				.setTravelsName(bookingInfoData.getTravels())
				.setEmailId(bookingInfoData.getPrimaryPassengerEmail())
				.setPhoneNumber(bookingInfoData.getPrimaryPassengerPhoneNo())
				.setRated(false);
       return this;
    }
	/**
	 * The booking reference, email and phone are set to empty strings, not null.
	 * getJourneyDateObject() must be non-null, or its getTime() call throws.
	 */
	public TicketSummary copyFromBookingInfo(TicketDetails ticketDetails)
	{
		this.setBookingReferenceNo("").setBpTime(ticketDetails.getBpTime())
				.setDestination(ticketDetails.getDestination())
				.setSource(ticketDetails.getSource())
				.setIsGPSEnabled(ticketDetails.getIsGPSEnabled())
				.setJourneyDate(ticketDetails.getJourneyDateObject().getTime())
				.setTicketStatus(ticketDetails.getTicketStatus())
				.setTicketNo(ticketDetails.getTicketNo())
				.setTravelsName(ticketDetails.getTravelsName())
				.setEmailId("")
				.setPhoneNumber("")
				.setRated(false);
		return this;
	}

    /**
     * Parses BpTime with the given pattern. It returns null when BpTime is null (parse throws
     * NullPointerException) or when the text does not match.
     */
    private Date getJourneyObject(String inputFormat){
        Date today = null;
        DateFormat format = new SimpleDateFormat(inputFormat);
        try {
            today = format.parse(BpTime);
        } catch (ParseException | NullPointerException ignored) {
        }
        return today;
    }

	@Override
	public boolean equals(Object o)
	{
		if(this == o) return true;
		if(o ==null || getClass() != o.getClass()) return false;

		TicketSummary that = (TicketSummary) o;

		// Two summaries are equal when their TicketNo values match, and both null counts as a
		// match. hashCode follows the same rule, so the two stay consistent in hash sets and maps.
		return TicketNo != null ? TicketNo.equals(that.TicketNo) : that.TicketNo == null;
	}

	public Addon getAddon() {
		return addon;
	}

	public String getBPLocation() {
        return BPLocation;
    }

	public String getBookingCountry() {
		return bookingCountry;
	}

	public String getBookingReferenceNo() {
		return bookingReferenceNo;
	}

	public String getBpTime() {
        return BpTime;
    }

	public TicketDetailPoko.BusPassInfo getBusPassInfo()
	{
		return busPassInfo;
	}

	public String getDestination() {
        return Destination;
    }

    public String getEmailId() {
        return emailId;
    }

	public long getId() {
        return id;
    }

	public boolean getIsConnectingService() {
		return isConnectingService;
	}

	public long getJourneyDate() {
		// Only a positive cached value from setJourneyDate is used. A cache of 0 or less falls
		// through to parsing BpTime.
		if(dojInLOng > 0)
			return dojInLOng;
        Date date = null;
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
        try {
            format.setTimeZone(TimeZone.getDefault());
            date = format.parse(BpTime);
        } catch (ParseException ignored) {
        }catch (NullPointerException e){
            // A null BpTime gives 0 here, and the null date check below also turns an unparseable
            // BpTime into 0.
            return 0;
        }

        return date != null ? date.getTime() : 0;
    }

    /**
     * Returns a new Date on each call, parsed from BpTime. The fallback uses the same pattern, so
     * if the first parse fails it also fails, and the result is null.
     */
    public Date getJourneyDateObj() {
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
		Date date ;
		try {
			date = format.parse(BpTime);
		}catch (Exception e){
			date = getJourneyObject("yyyy-MM-dd'T'HH:mm");
		}

        return date;
    }

	public String getJourneyDateString() {
		return JourneyDateString;
	}

	public LayOverData getLayoverData()
	{
		return layOverData;
	}

	public String getOrderItemUUID() {
		return orderItemUUID;
	}

	public PackageInfo getPackageInfo() {
		return packageInfo;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public int getRatingCount() {
		return ratingCount;
	}

	public String getRoute(){
        // String concatenation turns a null end into the text "null"; source "A" and destination
        // "B" give "AToB".
        return getSource()+"To"+getDestination();
    }

    public String getSeatNos() {
        return SeatNos;
    }

    public String getSource() {
        return Source;
    }

	public String getTicketNo() {
        return TicketNo;
    }

    public String getTicketStatus() {
        return TicketStatus;
    }

    public String getTravelsName() {
        return TravelsName;
    }

    @Override
    public int hashCode() {
        return TicketNo != null ? TicketNo.hashCode() : 0;
    }

    public boolean isCancelled() {
        // TicketStatus must be non-null here. The match is exact and case-sensitive.
        return TicketStatus.equals("Cancelled");
    }

	public boolean isFlexiTicket() {
		return isFlexiTicket;
	}

	public boolean isIsGPSEnabled() {
		return IsGPSEnabled;
	}

    public boolean isPast() {
        Date journeyDate = getJourneyDateObj();
        if(journeyDate == null)
			return false;
        // a journey counts as past 12 hours after boarding time
        long journeyTimeEndMark = journeyDate.getTime() + 43200000L;
        // Changing the Date in place affects nothing else, because getJourneyDateObj built a new
        // object for this call.
        journeyDate.setTime(journeyTimeEndMark);
        boolean isPastBus = System.currentTimeMillis()  > journeyDate.getTime();
        return isPastBus;
    }

	public boolean isRated() {
		return rated;
	}

	public boolean isRatingsSkipped() {
		return ratingsSkipped;
	}

	public boolean isReschedulable() {
		return isReschedulable;
	}

	public boolean isTravelProtectionTicket() {
		return isTravelProtectionTicket;
	}

	public TicketSummary setBookingCountry(String bookingCountry){
		this.bookingCountry = bookingCountry;
		return this;
	}

	public TicketSummary setBookingReferenceNo(String bookingReferenceNo) {
		this.bookingReferenceNo = bookingReferenceNo;
		return this;
	}

	public TicketSummary setAddon(Addon addon)
	{
		this.addon = addon;
		return this;
	}

	/**
	 * This setter and setFlexiTicket, setRatingsSkipped, setTravelProtectionTicket and
	 * setJourneyDateString return void, so they cannot be chained like the other setters.
	 */
	public void setBusPassInfo(TicketDetailPoko.BusPassInfo busPassInfo) {
		this.busPassInfo = busPassInfo;
	}

	public TicketSummary setBPLocation(String BPLocation) {
        this.BPLocation = BPLocation;
		return this;
    }

	public TicketSummary setBpTime(String bpTime) {
        BpTime = bpTime;
		return this;
    }

	public TicketSummary setDestination(String destination) {
        Destination = destination;
		return this;
    }

	public TicketSummary setEmailId(String emailId) {
        this.emailId = emailId;
		return this;
    }

	public void setFlexiTicket(boolean flexiTicket) {
		isFlexiTicket = flexiTicket;
	}

	public TicketSummary setId(long id) {
        this.id = id;
		return this;
    }

	public TicketSummary setIsConnectingService(boolean isConnectingService) {
		this.isConnectingService = isConnectingService;
		return this;
	}

	public TicketSummary setIsGPSEnabled(boolean isGPSEnabled) {
        IsGPSEnabled = isGPSEnabled;
		return this;
    }

	public TicketSummary setJourneyDate(long date) {
		this.dojInLOng = date;
		Date dateJoruneyDate = new Date(date);
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
		// The string is formatted in the default time zone with the same pattern that
		// getJourneyDate uses to parse, so it shows the cached instant to the minute.
		JourneyDateString = dateFormat.format(dateJoruneyDate);
		return this;
	}

	public void setJourneyDateString(String journeyTime) {
		if(journeyTime ==null) {
			// A null argument rebuilds the string from getJourneyDate. When that returns 0, the
			// string shows the zero instant formatted in the default time zone.
			JourneyDateString = String.valueOf(getJourneyDate());
			try {
				DateFormat formate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
				long millis = Long.parseLong(JourneyDateString);
				JourneyDateString = formate.format(new Date(millis));
			}catch (Exception ignored)
			{}
		}
		else
			JourneyDateString = journeyTime;
	}

	public TicketSummary setLayoverData(LayOverData layOverData)
	{
		this.layOverData = layOverData;
		return this;
	}

	public TicketSummary setOrderItemUUID(String orderItemUUID)
	{
		this.orderItemUUID = orderItemUUID;
		return this;
	}

	public TicketSummary setPackageInfo(PackageInfo packageInfo)
	{
		this.packageInfo = packageInfo;
		return this;
	}

	public TicketSummary setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
		return this;
    }

	public TicketSummary setRated(boolean rated) {
        this.rated = rated;
		return this;
    }

	public TicketSummary setRatingCount(int ratingCount) {
		this.ratingCount = ratingCount;
		return this;
	}

	public void setRatingsSkipped(boolean ratingsSkipped) {
		this.ratingsSkipped = ratingsSkipped;
	}

	public TicketSummary setReschedulable(boolean reschedulable) {
		isReschedulable = reschedulable;
		return this;
	}

	public TicketSummary setSeatNos(String seatNos) {
        SeatNos = seatNos;
		return this;
    }

	public TicketSummary setSource(String source) {
        Source = source;
		return this;
    }

	public TicketSummary setTicketNo(String ticketNo) {
        this.TicketNo = ticketNo;
		return this;
    }

	public TicketSummary setTicketStatus(String ticketStatus) {
        this.TicketStatus = ticketStatus;
		return this;
    }

	public void setTravelProtectionTicket(boolean travelProtectionTicket) {
		isTravelProtectionTicket = travelProtectionTicket;
	}

	public TicketSummary setTravelsName(String travelsName) {
        TravelsName = travelsName;
		return this;
    }

}
