/*
 * Parcelable holder for a hotel booking summary. Its fields are set one by one, written to a
 * Parcel and rebuilt from it by CREATOR. writeToParcel and the Parcel constructor use the same
 * order: five strings, then the flag as one byte. Adding or moving a field means changing both
 * together, or every later field is read into the wrong member.
 */
package in.redbus.android.payment.hotel.booking;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The hotel booking summary handed from HotelPaymentActivity to HotelPaymentFragment (bundle key
 * EXTRA_HOTEL_BOOKING_INFO) and shown by HotelBookingInfoView.
 */
public class HotelBookingInfo implements Parcelable {

    private String hotelName;
    private String customerContactNUmber;
    private String customerFullName;
    private String hotelBookingCost;
    private String title;
    private boolean sourceCustInfo;

    /**
     * Android calls this to rebuild instances when the object is read back from a Parcel, such as
     * one inside a Bundle or an Intent.
     */
    public static final Creator<HotelBookingInfo> CREATOR = new Creator<HotelBookingInfo>() {
        @Override
        public HotelBookingInfo createFromParcel(Parcel in) {
            return new HotelBookingInfo(in);
        }

        @Override
        public HotelBookingInfo[] newArray(int size) {
            return new HotelBookingInfo[size];
        }
    };

    public HotelBookingInfo() {
    }

    /**
     * Reads in exactly the order that writeToParcel writes; a null string written there comes back
     * as null.
     */
    protected HotelBookingInfo(Parcel in) {
        hotelName = in.readString();
        customerContactNUmber = in.readString();
        customerFullName = in.readString();
        hotelBookingCost = in.readString();
        title = in.readString();
        // Any nonzero byte reads as true, and writeToParcel only ever writes 1 or 0.
        sourceCustInfo = in.readByte() != 0;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public String getCustomerContactNUmber() {
        return customerContactNUmber;
    }

    public void setCustomerContactNUmber(String customerContactNUmber) {
        this.customerContactNUmber = customerContactNUmber;
    }

    public String getCustomerFullName() {
        return customerFullName;
    }

    public void setCustomerFullName(String customerFullName) {
        this.customerFullName = customerFullName;
    }

    public void setHotelBookingCost(String hotelBookingCost) {
        this.hotelBookingCost = hotelBookingCost;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSourceCustInfo(boolean sourceCustInfo) {
        this.sourceCustInfo = sourceCustInfo;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(hotelName);
        dest.writeString(customerContactNUmber);
        dest.writeString(customerFullName);
        dest.writeString(hotelBookingCost);
        dest.writeString(title);
        dest.writeByte((byte) (sourceCustInfo ? 1 : 0));
    }
}
