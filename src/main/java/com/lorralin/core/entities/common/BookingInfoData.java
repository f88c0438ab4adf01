package com.lorralin.core.entities.common;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * This object is used to store booking information of ticket
 */
public class BookingInfoData implements Comparable<BookingInfoData>, Serializable{

	/**
	 * Changing this value makes instances serialized before the change fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	
	private String travels,source, destination, bookingReferenceNo,fare,time,TIN,category,route,deliveryCharges, emailId, phoneNumber, primaryPassengerEmail,primaryPassengerPhoneNo;
	private Date date;
	private boolean mIsGPSEnabled = false;
	private boolean isRated;
	private int ticketStatus;
	private int ticketType;
	/**
	 * For Java serialization of this object to succeed, the list implementation and every
	 * TravellerDetailsData element in it must be serializable.
	 */
	private List<TravellerDetailsData> travellerDetails;

	/** 
	 * For sorting the objects according to dates
	 * 
	 * @param another another booking class object
	 * @return integer value representing comparison
	 */
	public int compareTo(BookingInfoData another) {
		// Sorts later dates before earlier ones. A null date on another returns 1 and a null date
		// on this returns -1, so bookings without a date are placed ahead of dated ones.
		if(another.date == null)
			return this.date == null ? 0 : 1;
		if(this.date == null)
			return -1;
		// The arguments are reversed relative to natural order. A later another.date gives a
		// positive result, which moves this after it.
		return another.date.compareTo(this.date);
	}

	/**
	 * Constructor of a BookingInfoData object
	 */
	public BookingInfoData() {
	}

	/** Returns Source of a Bus Ticket
     *
	 * @return String object representing source
	 */
	public String getSource() {
		return source;
	}

	/** Sets Source of a Bus Ticket
	 *
	 * @param source String which represents source
	 */
	public void setSource(String source) {
		this.source = source;
	}

	/** Returns Destination of a Bus Ticket
	 *
	 * @return String object representing destination
	 */
	public String getDestination() {
		return destination;
	}

	/** Sets Destination of a Bus Ticket
	 *
	 * @param dest String which represents destination
	 */
	public void setDestination(String dest) {
		this.destination = dest;
	}

	/** Returns Booking reference number of the bus ticket
     *
	 * @return String object representing booking reference number
	 */
	public String getBookingReferenceNo() {
		return bookingReferenceNo;
	}

	/** Returns the fare of the bus ticket
	 *
	 * @return String object representing Fare
	 */
	public String getFare() {
		return fare;
	}

	/** Sets the fare of the bus ticket
	 *
	 * @param fare Type - String
	 */
	public void setFare(String fare) {
		this.fare = fare;
	}

	/** Returns the travels of the bus ticket
     *
	 * @return String object representing travels
	 */
	public String getTravels() {
		return travels;
	}

	/** Sets the travels of the bus ticket
	 *
	 * @param travels Type - String
	 */
	public void setTravels(String travels) {
		this.travels = travels;
	}

	/** Returns the Date of the bus for ticket
	 * Type : Date
	 * @return Date object representing travel date
	 */
	public Date getDate() {
		return date;
	}

	/** Sets the Date of the bus for travel booking
	 *
	 * @param date Date object which represents travel date
	 */
	public void setDate(Date date) {
		this.date = date;
	}

	/** Returns the route of the bus ticket
	 *
	 * @return String Route
	 */
	public String getRoute() {
		return route;
	}

	/** Sets the route of the bus ticket
	 *
	 * @param route String
	 */
	public void setRoute(String route) {
		this.route = route;
	}


	/** Returns the status of the ticket
	 * data type is integer
	 * @return int type Ticket status
	 */
	public int getTicketStatus() {
		return ticketStatus;
	}

	/** Sets the status of the ticket
	 *
	 * @param status integer
	 */
	public void setTicketStatus(int status) {
		this.ticketStatus = status;
	}

	/** Returns the category of the ticket
     *
	 * @return String object representing category of the ticket
	 */
	public String getCategory() {
		return category;
	}

	/** Sets the category of the ticket
	 *
	 * @param category String
	 */
	public void setCategory(String category) {
		this.category = category;
	}

	/** Returns the Email ID of the customer
     *
	 * @return String object representing emailId
	 */
	public String getEmailId() {
    	return emailId;
    }

	/** Sets the Email ID of the customer
	 *
	 * @param emailId String
	 */
    public void setEmailId(String emailId) {
    	this.emailId = emailId;
    }

    /** Returns the Phone Number
	 *
	 * @return String type phone number
	 */
    public String getPhoneNumber() {
    	return phoneNumber;
    }

    /** Sets the Phone Number
     *
     * @param phoneNo String
     */
    public void setPhoneNumber(String phoneNo) {
    	this.phoneNumber = phoneNo;
    }

    /** Returns the Time of the bus for ticket
     *
	 * @return String type travel time
	 */
    public String getTime() {
		return time;
	}

    /** Sets the Time of the bus for travel booking
     *
     * @param time String which represents travel time
     */
	public void setTime(String time) {
		this.time = time;
	}

	/** Returns the primary passenger's phone number
     *
	 * @return String type primary passenger phone number
	 */
	public String getPrimaryPassengerPhoneNo() {
		return primaryPassengerPhoneNo;
	}

	/** Returns the TIN number
     *
	 * @return String object representing TIN number
	 */
	public String getTIN() {
		return TIN;
	}

	/** Sets the TIN number
	 *
	 * @param TIN_Number String
	 */
	public void setTIN(String TIN_Number){
		this.TIN=TIN_Number;
	}

	public String getPrimaryPassengerEmail() {
		return primaryPassengerEmail;
	}

	public boolean isRated() {
		return isRated;
	}

	public void setIsRated(boolean value) {
		isRated = value;
	}

	public boolean getIsGPSEnabled() {
		return  mIsGPSEnabled;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof BookingInfoData))
			return false;
		return bookingReferenceNo.equals(((BookingInfoData) other).bookingReferenceNo);
	}

	/**
	 * The hash depends only on bookingReferenceNo and requires it to be non-null; a null value
	 * throws NullPointerException here.
	 */
	@Override
	public int hashCode() {
		return bookingReferenceNo.hashCode();
	}

	@Override
	public String toString() {
		// Serializes every non-transient field with a fresh Gson, including emailId and the phone
		// numbers. The Date is written in Gson's default date format.
		Gson gson = new Gson();
		return gson.toJson(this);
	}
}
