package in.redbus.android.data.objects.hotel_cancellation;

/**
 * Answer of the hotel CancelBooking call. The refund screen moves on only when data is present,
 * its status is "CANCELLATION_COMPLETED", and neither edata nor errors is set.
 */
public class HotelCancellationResponse {

    public Data data;

    public Object edata;

    public Object errors;

    public static class Data {
        public String status;
    }
}
