/*
 * Carries a seat layout reply: a message, the seat layout and the seats already selected. It is
 * read from JSON through Gson names and passed as a Parcel. The Parcel constructor and
 * writeToParcel must keep the same order (message, layout, selected list), or reading back puts
 * values in the wrong fields.
 */
package in.redbus.android.data.objects.otb_booking;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorralin.core.entities.seat.SeatLayoutData;

import java.util.List;

public class OTBSeatResponse  implements Parcelable{
    @Expose
    @SerializedName("Message")
    private String message;
    @Expose
    @SerializedName("seatLayout")
    private SeatLayoutData seatLayoutData;
    @Expose
    @SerializedName("mutlipleSeatsSelected")
    private final List<OTBSelectedSeat> selectedSeats;

    public OTBSeatResponse(Parcel in) {
        this.message = in.readString();
        this.seatLayoutData = (SeatLayoutData) in.readValue(SeatLayoutData.class.getClassLoader());
        this.selectedSeats = (List<OTBSelectedSeat>) in.readArrayList(OTBSelectedSeat.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getMessage() {
        return message;
    }

    public SeatLayoutData getSeatLayoutData() {
        return seatLayoutData;
    }

    public List<OTBSelectedSeat> getSelectedSeats() {
        return selectedSeats;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSeatLayoutData(SeatLayoutData seatLayoutData) {
        this.seatLayoutData = seatLayoutData;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.message);
        // writeValue and writeList tag each value with its type, which readValue and readArrayList
        // need to rebuild SeatLayoutData and each OTBSelectedSeat. Both types must be kinds Parcel
        // can write, such as Parcelable, or writing throws.
        dest.writeValue(this.seatLayoutData);
        dest.writeList(this.selectedSeats);
    }


    public static final Parcelable.Creator<OTBSeatResponse> CREATOR = new Parcelable.Creator<OTBSeatResponse>() {

        @Override
        public OTBSeatResponse createFromParcel(Parcel source) {
            return new OTBSeatResponse(source);
        }

        @Override
        public OTBSeatResponse[] newArray(int size) {
            return new OTBSeatResponse[size];
        }
    };
}
