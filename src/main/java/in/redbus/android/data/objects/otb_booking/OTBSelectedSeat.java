/*
 * One chosen seat: its number, a z value, the SeatData it came from and the passenger name. These
 * map from the JSON keys SeatNo, Z, SeatObject and passengerName. The seat is also written to and
 * read from a Parcel, so lists of it can travel inside OTBSeatResponse.
 */
package in.redbus.android.data.objects.otb_booking;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorralin.core.entities.seat.SeatData;

public class OTBSelectedSeat  implements Parcelable{
    @Expose
    @SerializedName("SeatNo")
    private String seatNo;
    @Expose
    @SerializedName("Z")
    private int zIndex;
    @Expose
    @SerializedName("SeatObject")
    private SeatData seatData;
    @Expose
    @SerializedName("passengerName")
    private final String passengerName;

    public OTBSelectedSeat(String seatNo, int zIndex, SeatData seatData,String passengerName) {
        this.seatNo = seatNo;
        this.zIndex = zIndex;
        this.seatData = seatData;
        this.passengerName = passengerName;
    }
    /**
     * Reads in the order writeToParcel writes: seatNo, zIndex, seatData, passengerName. Changing
     * one side without the other shifts every later value.
     */
    public OTBSelectedSeat(Parcel in) {
        this.seatNo = in.readString();
        this.zIndex = in.readInt();
        this.seatData = (SeatData)in.readValue(SeatData.class.getClassLoader());
        this.passengerName =in.readString();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPassengerName() {
        return passengerName;
    }
    public SeatData getSeatData() {
        return seatData;
    }

    public String getSeatNo() {
        return seatNo;
    }

    public int getzIndex() {
        return zIndex;
    }

    public void setSeatData(SeatData seatData) {
        this.seatData = seatData;
    }

    public void setSeatNo(String seatNo) {
        this.seatNo = seatNo;
    }

    public void setzIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.seatNo);
        dest.writeInt(this.zIndex);
        // writeValue records SeatData's type so readValue can rebuild it with SeatData's class
        // loader; a null seatData is written and read back as null.
        dest.writeValue(this.seatData);
        dest.writeString(this.passengerName);
    }


    public static final Creator<OTBSelectedSeat> CREATOR = new Creator<OTBSelectedSeat>() {
        @Override
        public OTBSelectedSeat createFromParcel(Parcel in) {
            return new OTBSelectedSeat(in);
        }

        @Override
        public OTBSelectedSeat[] newArray(int size) {
            return new OTBSelectedSeat[size];
        }
    };
}
