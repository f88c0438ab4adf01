/*
 * Describes a passenger's pickup and drop, the closest points to them, the user profile, ride
 * details, a matching distance and matched preferences, all parcelled field by field.
 * writeToParcel and createFromParcel must keep one order: four addresses as Parcelables, then
 * ProfileDetails and DpRideDetails written inline, then the distance and a size-prefixed run of
 * key/value strings.
 */
package `in`.redbus.greenride.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import `in`.redbus.android.data.objects.wheels.Address

data class RidePassengerPickupAndDropDetails(
    val pickup: Address,
    val drop: Address,
    val closestPickUp: Address,
    val closestDrop: Address,
    val user: ProfileDetails,
    @SerializedName("DpRideDetails") val dpRideDetails: DpRideDetails,
    val matchingDistance: Float,
    val matchingRidePreferences: HashMap<String, String>
) : Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(pickup, flags)
        parcel.writeParcelable(drop, flags)
        parcel.writeParcelable(closestPickUp, flags)
        parcel.writeParcelable(closestDrop, flags)
        // Written inline without a type header, so the reader must call ProfileDetails.CREATOR
        // directly instead of readParcelable.
        user.writeToParcel(parcel, 0)
        this.dpRideDetails.writeToParcel(parcel, 0)
        parcel.writeFloat(matchingDistance)
        // The count goes first so the reader knows how many pairs follow; two preferences write 2,
        // key1, value1, key2, value2.
        parcel.writeInt(matchingRidePreferences.size)
        for (item in matchingRidePreferences.entries){
            parcel.writeString(item.key)
            parcel.writeString(item.value)
        }

    }

    companion object CREATOR : Parcelable.Creator<RidePassengerPickupAndDropDetails> {
        override fun createFromParcel(parcel: Parcel): RidePassengerPickupAndDropDetails {

            // This class's loader resolves Address; a null address in the parcel throws on the
            // non-null assertion.
            val pickup = parcel.readParcelable<Address>(RidePassengerPickupAndDropDetails::class.java.classLoader)!!
            val drop = parcel.readParcelable<Address>(RidePassengerPickupAndDropDetails::class.java.classLoader)!!
            val closestPickUp = parcel.readParcelable<Address>(RidePassengerPickupAndDropDetails::class.java.classLoader)!!
            val closestDrop = parcel.readParcelable<Address>(RidePassengerPickupAndDropDetails::class.java.classLoader)!!
            val user = ProfileDetails.CREATOR.createFromParcel(parcel)
            val dpRideDetails = DpRideDetails.CREATOR.createFromParcel(parcel)
            val matchingDistance = parcel.readFloat()
            var mapSize = parcel.readInt()
            // Reads exactly mapSize pairs, so a count of zero leaves the map empty; a null string
            // read becomes the text "null" through toString().
            val ridePreferences = HashMap<String,String>(mapSize)
            while (mapSize!=0){
                ridePreferences.put(parcel.readString().toString(),parcel.readString().toString())
                mapSize--
            }

            return RidePassengerPickupAndDropDetails(pickup,drop,closestPickUp,closestDrop,user,dpRideDetails,matchingDistance,ridePreferences)
        }

        override fun newArray(size: Int): Array<RidePassengerPickupAndDropDetails?> {
            return arrayOfNulls(size)
        }
    }

}
