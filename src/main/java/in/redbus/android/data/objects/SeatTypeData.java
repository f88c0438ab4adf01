/*
 * Holds the fare figures and seat count for one seat type and passes them between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must use the same order:
 * fare, service tax, principal fare, then seat count. Each value is preceded by a presence byte.
 */
package in.redbus.android.data.objects;

import android.os.Parcel;
import android.os.Parcelable;

public class SeatTypeData implements Parcelable {
    private float fare;
    private float serviceTax;
    private float principalFare;
    private Integer seatsAvailable;

    public SeatTypeData(Parcel in) {
        // A zero presence byte gives 0f without reading a float. This class's writer always emits
        // 1 before the three floats, so for its own parcels the float is always read.
        fare = in.readByte() == 0 ? 0f : in.readFloat();
        serviceTax = in.readByte() == 0 ? 0f : in.readFloat();
        principalFare = in.readByte() == 0 ? 0f : in.readFloat();
        // The count is boxed and may be null. For example, null is written as the single byte 0
        // and read back as null, while 12 is written as 1 followed by 12.
        if (in.readByte() == 0) {
            seatsAvailable = null;
        } else {
            seatsAvailable = in.readInt();
        }
    }

    public static final Creator<SeatTypeData> CREATOR = new Creator<SeatTypeData>() {
        @Override
        public SeatTypeData createFromParcel(Parcel in) {
            return new SeatTypeData(in);
        }

        @Override
        public SeatTypeData[] newArray(int size) {
            return new SeatTypeData[size];
        }
    };

    /**
     * Returns principalFare, the same value that getPrincipalFare returns.
     */
    public float getBaseFare() {
        return principalFare;
    }

    public float getFare() {
        return fare;
    }

    public float getPrincipalFare() {
        return principalFare;
    }

    public Integer getSeatsAvailable() {
        return seatsAvailable;
    }

    public float getServiceTax() {
        return serviceTax;
    }

    public void setFare(float fare) {
        this.fare = fare;
    }

    public void setPrincipalFare(float principalFare) {
        this.principalFare = principalFare;
    }

    public void setSeatsAvailable(Integer seatsAvailable) {
        this.seatsAvailable = seatsAvailable;
    }

    public void setServiceTax(float tax) {
        this.serviceTax = tax;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (1));
        dest.writeFloat(fare);
        dest.writeByte((byte) (1));
        dest.writeFloat(serviceTax);
        dest.writeByte((byte) (1));
        dest.writeFloat(principalFare);
        if (seatsAvailable == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(seatsAvailable);
        }
    }

    /**
     * Leaves the floats at 0 and seatsAvailable null, for callers that fill them through the
     * setters.
     */
    public SeatTypeData() {

    }
}
