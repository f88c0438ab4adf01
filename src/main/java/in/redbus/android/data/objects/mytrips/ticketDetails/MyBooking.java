/*
 * Base for a trip booking of type bus, hotel, coupon or activity, holding its id, status, journey
 * time, country, rating state and order item UUID. Identity rests on id: hashCode uses only id,
 * and equals also accepts a match between this object's order item UUID and the other's id.
 */
package in.redbus.android.data.objects.mytrips.ticketDetails;

import com.esotericsoftware.kryo.serializers.FieldSerializer;

public abstract class MyBooking {

    BOOKING_TYPE BookingType;
    String id;
    String status;
    long dateOfJourney;
    boolean isRated;
    String Country;
    private boolean isRatingSkipped;
    /**
     * Kryo's FieldSerializer handles this field only when its context holds a value under the key
     * OrderItemUUID.
     */
    @FieldSerializer.Optional("OrderItemUUID")
    String orderItemUUID;

    public MyBooking() {

    }

    public MyBooking(BOOKING_TYPE bookingType, String id, String status, long dateOfJourney, boolean isRated, String country,String OrderItemUUID) {
        BookingType = bookingType;
        this.id = id;
        this.status = status;
        this.dateOfJourney = dateOfJourney;
        this.isRated = isRated;
        this.Country = country;
        this.orderItemUUID =OrderItemUUID;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MyBooking myBooking = (MyBooking) o;

        // Objects of different runtime classes never match. Ids match when both are null or equal.
        // When they differ, the objects still count as equal if this object's orderItemUUID equals
        // the other's id. For example, this {id "A", uuid "B"} equals other {id "B"}, while the
        // reverse call returns false.
        if (id != null ? !id.equals(myBooking.id) : myBooking.id != null) {
            if (orderItemUUID == null || !orderItemUUID.equals(myBooking.id)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    public BOOKING_TYPE getBookingType() {
        return BookingType;
    }

    public String getCountry() {
        return Country;
    }

    public long getDateOfJourney() {
        return dateOfJourney;
    }

    public String getId() {
        return id;
    }

    public String getOrderItemUUID() {
        return orderItemUUID;
    }
    public String getStatus() {
        return status;
    }
    public boolean isRated() {
        return isRated;
    }

    public boolean isRatingSkipped() {
        return isRatingSkipped;
    }

    public enum  BOOKING_TYPE {
        BUS, HOTEL, COUPON,ACTIVITY
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderItemUUID(String orderItemUUID) {
        this.orderItemUUID = orderItemUUID;
    }

    public void setRated(boolean rated) {
        isRated = rated;
    }
    public void setRatingSkipped(boolean ratingSkipped) {
        isRatingSkipped = ratingSkipped;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
