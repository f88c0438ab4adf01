package in.redbus.android.data.objects;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the payment service's fraud check: whether the attempt is held as fraud and, when it
 * is not, the check's booking id and checksum that go with the payment.
 */
public class FraudCheckResponseModel {

    @SerializedName("ISFraud")
    private boolean isFraud;

    @SerializedName("BookingId")
    private String bookingId;

    @SerializedName("CheckSum")
    private String checkSum;

    public boolean getISFraud() {
        return isFraud;
    }

    public String getBookingId() {
        return bookingId;
    }

    public String getCheckSum() {
        return checkSum;
    }

}
