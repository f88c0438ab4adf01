/*
 * Same pattern as the bus builder with a shorter field list: chained setters fill the fields of
 * one reusable instance, and build() hands them positionally to the HotelBooking constructor
 * without any checks.
 */
package in.redbus.android.data.objects.mytrips.ticketDetails;

/**
 * Collects the fields of a hotel trip entry; each setter returns this builder, and build() makes a
 * new HotelBooking from the current values.
 */
public class HotelBookingBuilder {
    /**
     * Defaults to HOTEL, so the type need not be set for a hotel entry.
     */
    private MyBooking.BOOKING_TYPE bookingType = MyBooking.BOOKING_TYPE.HOTEL;
    private String id;
    private String status;
    private long dateOfJourney;
    private boolean isRated;
    private String country;
    /**
     * checkOutDate, checkInDate and dateOfJourney are all long and default to 0 if never set;
     * nothing here relates one to another.
     */
    private long checkOutDate;
    private long checkInDate;
    private String hotelName;
    private String hotelCityName;
    private String noOfRooms;

    public HotelBookingBuilder setBookingType(MyBooking.BOOKING_TYPE bookingType) { this.bookingType = bookingType; return this; }
    public HotelBookingBuilder setId(String id) { this.id = id; return this; }
    public HotelBookingBuilder setStatus(String status) { this.status = status; return this; }
    public HotelBookingBuilder setDateOfJourney(long dateOfJourney) { this.dateOfJourney = dateOfJourney; return this; }
    public HotelBookingBuilder setIsRated(boolean isRated) { this.isRated = isRated; return this; }
    public HotelBookingBuilder setCountry(String country) { this.country = country; return this; }
    public HotelBookingBuilder setCheckOutDate(long checkOutDate) { this.checkOutDate = checkOutDate; return this; }
    public HotelBookingBuilder setCheckInDate(long checkInDate) { this.checkInDate = checkInDate; return this; }
    public HotelBookingBuilder setHotelName(String hotelName) { this.hotelName = hotelName; return this; }
    public HotelBookingBuilder setHotelCityName(String hotelCityName) { this.hotelCityName = hotelCityName; return this; }
    public HotelBookingBuilder setNoOfRooms(String noOfRooms) { this.noOfRooms = noOfRooms; return this; }

    /**
     * checkOutDate comes before checkInDate, matching the constructor; since both are long,
     * swapping them would still compile and reverse the stay's dates.
     */
    public HotelBooking build() {
        return new HotelBooking(bookingType, id, status, dateOfJourney, isRated, country, checkOutDate,
                checkInDate, hotelName, hotelCityName, noOfRooms);
    }
}
