/*
 * A MyBooking for a hotel stay that adds the hotel name, city, room count, and check-in and
 * check-out times stored as longs. Equality and hashing come unchanged from MyBooking.
 */
package in.redbus.android.data.objects.mytrips.ticketDetails;

import com.lorralin.core.utils.L;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HotelBooking extends MyBooking {

    private String hotelName;
    private String hotelCityName;
    private String noOfRooms;
    private long checkOutDate;
    private long checkInDate;

    public HotelBooking() {

    }

    public HotelBooking(BOOKING_TYPE BookingType, String id, String Status, long DateOfJourney, boolean isRated, String Country, long checkOutDateObj, long
            checkInDateObj, String hotelName, String hotelCityName, String noOfRooms) {
        // The BookingType argument is not used: the type is always HOTEL, and the order item UUID
        // is set to an empty string.
        super(BOOKING_TYPE.HOTEL, id, Status, DateOfJourney, isRated, Country,"");
        this.checkOutDate = checkOutDateObj;
        this.checkInDate = checkInDateObj;
        this.hotelName = hotelName;
        this.hotelCityName = hotelCityName;
        this.noOfRooms = noOfRooms;
        this.dateOfJourney = DateOfJourney;
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }


    public long getCheckInDate() {
        return checkInDate;
    }

    public long getCheckOutDate() {
        return checkOutDate;
    }

    public String getHotelCityName() {
        return hotelCityName;
    }

    public String getHotelName() {
        return hotelName;
    }

    /**
     * Parses text in the pattern yyyy-MM-dd'T'HH:mm with the default time zone and locale,
     * independent of this booking's fields. On any failure the exception goes to L.e and null is
     * returned, so callers must check for null.
     */
    public Date getJourneyDateObj(String date) {

        SimpleDateFormat targetFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
        Date startDate = null;
        try {
            startDate = targetFormat.parse(date);
        }catch (Exception e) {
            L.e(e);
        }

        return startDate;

    }

    public String getNoOfRooms() {
        return noOfRooms;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

}
