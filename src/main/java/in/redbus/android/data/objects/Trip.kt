/*
 * Holds one journey's details, filled from JSON through the Gson key names and passed between
 * Android components as a Parcelable. writeToParcel writes seven strings in a fixed order, and the
 * Parcel constructor reads them back in that same order, so both lists must change together. A
 * Trip rebuilt from a parcel gets a fresh empty passenger list from the primary constructor.
 */
package `in`.redbus.android.data.objects

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class Trip() : Parcelable {

    @SerializedName("DateOfJourney")
    var dateOfJourney: String =""

    @SerializedName("OperatorID")
    var operatorID: String = ""

    @SerializedName("SrcLocationID")
    var srcLocationID: String = ""

    @SerializedName("DstLocationID")
    var dstLocationID: String = ""

    @SerializedName("SrcLocationName")
    var srcLocationName: String = ""

    @SerializedName("DstLocationName")
    var dstLocationName: String = ""

    // Not written to the parcel
    @SerializedName("PassengerList")
    var passengerList: List<Passenger>?= ArrayList()

    @SerializedName("SeatType")
    var seatType: String = ""

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dateOfJourney)
        parcel.writeString(operatorID)
        parcel.writeString(srcLocationID)
        parcel.writeString(dstLocationID)
        parcel.writeString(srcLocationName)
        parcel.writeString(dstLocationName)
        // seatType is written last, after the location names, and the reading constructor expects
        // it in that final position.
        parcel.writeString(seatType)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this() {
        // A null read becomes an empty string, matching the field defaults, so no restored string
        // field is null.
        dateOfJourney = parcel.readString()?: ""
        operatorID = parcel.readString()?: ""
        srcLocationID = parcel.readString()?: ""
        dstLocationID = parcel.readString()?: ""
        srcLocationName = parcel.readString()?: ""
        dstLocationName = parcel.readString()?: ""
        seatType = parcel.readString()?: ""
    }

    /**
     * Android finds this companion through the name CREATOR when it rebuilds Trip objects, and
     * newArray hands back an array of nulls for the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<Trip> {
        override fun createFromParcel(parcel: Parcel): Trip {
            return Trip(parcel)
        }

        override fun newArray(size: Int): Array<Trip?> {
            return arrayOfNulls(size)
        }
    }
}
