/*
 * Holds two add-on counts parsed from JSON and carries them between Android components as a
 * Parcelable, writing and reading them as two ints in a fixed order.
 */
package in.redbus.android.payment.bus.booking.createOrder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Addon implements Parcelable {

    public static final Creator<Addon> CREATOR = new Creator<Addon>() {
        @Override
        public Addon createFromParcel(Parcel in) {
            return new Addon(in);
        }

        @Override
        public Addon[] newArray(int size) {
            return new Addon[size];
        }
    };
    /**
     * Gson fills this field from the JSON key "CONFIRMED", and the next field from
     * "CANCELLATION_SUCCESSFUL", whatever the Java field names are.
     */
    @SerializedName(value = "CONFIRMED")
    public int confirmedAddons;
    @SerializedName(value = "CANCELLATION_SUCCESSFUL")
    public int cancelledAddons;

    public Addon(){

    }
    /**
     * The reads must stay in the same order as the writes in writeToParcel (confirmed, then
     * cancelled), or the two counts come back swapped.
     */
    public Addon(Parcel in) {
        confirmedAddons = in.readInt();
        cancelledAddons = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getCancelledAddons() {
        return cancelledAddons;
    }

    public int getConfirmedAddons() {
        return confirmedAddons;
    }

    public void setCancelledAddons(int cancelledAddons) {
        this.cancelledAddons = cancelledAddons;
    }

    public void setConfirmedAddons(int confirmedAddons) {
        this.confirmedAddons = confirmedAddons;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(confirmedAddons);
        dest.writeInt(cancelledAddons);
    }
}
