/*
 * Holds one upcoming trip, with property names mapped from JSON by Gson's SerializedName, and
 * flattens it into an Android Parcel so it can pass between components. The private Parcel
 * constructor reads values in exactly the order writeToParcel writes them, and the CREATOR
 * companion gives Android access to that constructor. Adding, removing or reordering a property
 * means changing both methods at the same position.
 */
package `in`.redbus.greenride.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class UpcomingTrip(
    @SerializedName("AvailableSeats") val availableSeats: Int = 0,
    @SerializedName("RoutePlanId") val routePlanId: String,
    @SerializedName("StartTime") val startTime:Long = 0,
    @SerializedName("RoutePlan") val routePlan: ConfigRoutePlan? = null,
    @SerializedName("RideOptionId") val rideOptionId: String,
    @SerializedName("DateInIpoc") val dateInIpoc: Long,
    @SerializedName("SeatsRequested") val seatsRequested: Int,
    @SerializedName("TotalSeats") val totalSeats: Int,
    @SerializedName("TripStatus") val tripStatus: Int,
    val isRideAvailable:Boolean,
    val rideData: ArrayList<RideData>?,
    @SerializedName("IsRideDelayed") val isRideDelayed: Boolean,
    @SerializedName("RhsRideOptionId") val rhsRideOptionId: String,
    @SerializedName("IsCheckedIn") val isCheckedIn: Boolean,
    @SerializedName("RideId") val rideId:String,
    @SerializedName("DRideId") val dRideId: String,
    val vehicleType: String,
    val haveHelmet: Boolean,
    val pickUpAt: Int,
    val isInterCity: Boolean,
) : Parcelable {
    /**
     * Each String is read with !!, so a null string in the parcel throws NullPointerException
     * here. The two nullable properties, routePlan and rideData, are each preceded by an int
     * presence flag.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readLong(),
        if (parcel.readInt() != 0) parcelableCreator<ConfigRoutePlan>().createFromParcel(parcel) else null,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) {
            // After the presence flag comes the list size, then that many RideData records. For
            // example, a size of 2 reads two records in order.
            val size = parcel.readInt()
            ArrayList<RideData>(size).apply {
                for (i in 0..<size) {
                    add(RideData.CREATOR.createFromParcel(parcel))
                }
            }
        } else {
            null
        },
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt() != 0,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(availableSeats)
        parcel.writeString(routePlanId)
        parcel.writeLong(startTime)
        // Writes flag 1 and then the route plan's own fields, or flag 0 alone; the constructor
        // checks this flag before reading a ConfigRoutePlan.
        if (routePlan != null) {
            parcel.writeInt(1)
            routePlan.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(rideOptionId)
        parcel.writeLong(dateInIpoc)
        parcel.writeInt(seatsRequested)
        parcel.writeInt(totalSeats)
        parcel.writeInt(tripStatus)
        // Booleans are stored as 1 or 0 ints because the constructor turns them back with != 0.
        parcel.writeInt(if (isRideAvailable) 1 else 0)
        // A null list writes only 0. An empty list writes 1 and then size 0, so null and empty
        // stay distinct after a round trip.
        if (rideData != null) {
            parcel.writeInt(1)
            parcel.writeInt(rideData.size)
            rideData.forEach { it.writeToParcel(parcel,0) }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(if (isRideDelayed) 1 else 0)
        parcel.writeString(rhsRideOptionId)
        parcel.writeInt(if(isCheckedIn) 1 else 0)
        parcel.writeString(rideId)
        parcel.writeString(dRideId)
        parcel.writeString(vehicleType)
        parcel.writeInt(if (haveHelmet) 1 else 0)
        parcel.writeInt(pickUpAt)
        parcel.writeInt(if (isInterCity) 1 else 0)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UpcomingTrip> {
        override fun createFromParcel(parcel: Parcel): UpcomingTrip {
            return UpcomingTrip(parcel)
        }

        /**
         * Gives Android a null-filled array of the requested size when it unparcels UpcomingTrip
         * arrays.
         */
        override fun newArray(size: Int): Array<UpcomingTrip?> {
            return arrayOfNulls(size)
        }
    }

}
