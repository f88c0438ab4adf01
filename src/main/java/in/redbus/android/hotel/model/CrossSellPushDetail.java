/*
 * Carries cross-sell details (destination, price, duration, AC and cross-sell flags, coordinates,
 * boarding time, seat count, cities and tin) between Android components as a Parcelable.
 * writeToParcel flattens the fields in a fixed order, and the Parcel constructor reads them back
 * in that same order. CREATOR is what the framework calls to rebuild instances and arrays.
 */
package in.redbus.android.hotel.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

@EvdezoInclude
public class CrossSellPushDetail implements Parcelable {

    public String dest;
    public float price;
    public float duration;
    public boolean ac;
    public boolean isCrossSell;
    public float lat;
    public float lon;
    public int location;
    public String boardingDateTime;
    public int noOfSeats;
    public String destinationCity;
    public String hotelCityId;
    public String tin;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The parameter named dest shadows the field, so the field is reached as this.dest. Reordering
     * or retyping any write here without the same change in the Parcel constructor misaligns every
     * later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.dest);
        dest.writeFloat(this.price);
        dest.writeFloat(this.duration);
        // Booleans travel as one byte each, 1 for true and 0 for false, and the reader turns any
        // nonzero byte back into true.
        dest.writeByte(this.ac ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCrossSell ? (byte) 1 : (byte) 0);
        dest.writeFloat(this.lat);
        dest.writeFloat(this.lon);
        dest.writeInt(this.location);
        dest.writeString(this.boardingDateTime);
        dest.writeInt(this.noOfSeats);
        dest.writeString(this.destinationCity);
        dest.writeString(this.hotelCityId);
        dest.writeString(this.tin);
    }

    /**
     * The public no-arg constructor lets callers fill the public fields directly.
     */
    public CrossSellPushDetail() {
    }

    protected CrossSellPushDetail(Parcel in) {
        this.dest = in.readString();
        this.price = in.readFloat();
        this.duration = in.readFloat();
        this.ac = in.readByte() != 0;
        this.isCrossSell = in.readByte() != 0;
        this.lat = in.readFloat();
        this.lon = in.readFloat();
        this.location = in.readInt();
        this.boardingDateTime = in.readString();
        this.noOfSeats = in.readInt();
        this.destinationCity = in.readString();
        this.hotelCityId = in.readString();
        this.tin = in.readString();
    }

    public static final Creator<CrossSellPushDetail> CREATOR = new Creator<CrossSellPushDetail>() {
        @Override
        public CrossSellPushDetail createFromParcel(Parcel source) {
            return new CrossSellPushDetail(source);
        }

        @Override
        public CrossSellPushDetail[] newArray(int size) {
            return new CrossSellPushDetail[size];
        }
    };
}
