/*
 * Holds one place entry, with name, address, id, description, coordinates, location detail and
 * city id, so it can be carried between Android components in a Parcel. Strings are written as
 * they are. Nullable objects and numbers are preceded by a 1 or 0 presence flag, and booleans
 * travel as ints. The constructor must read fields in exactly the order writeToParcel writes them.
 */
package `in`.redbus.busHire.leadgen.model

import android.os.Parcel
import android.os.Parcelable

import com.google.android.gms.maps.model.LatLng

data class SearchResult(
    var placeName: String = "",
    var address: String = "",
    var placeId: String = "",
    var description: String = "",
    var latLng: LatLng? = null,
    var locationDetail: LocationInfo? = null,
    var hasValidData: Boolean = false,
    var cityId: Int? = null,
    var isFirstLocation: Boolean?=null
): Parcelable {
    /**
     * errorText and hintText live in the class body, so they are left out of equals, copy and the
     * parcel, and they come back null after a round trip.
     */
    var errorText: String? = null
    var hintText: String? = null
    /**
     * The four strings are read with !!, so a parcel holding a null there throws. A nullable
     * Boolean needs two ints: a null flag, then a 1 or 0 value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        if(parcel.readInt() != 0) LatLng.CREATOR.createFromParcel(parcel) else null,
        if(parcel.readInt() != 0) LocationInfo.CREATOR.createFromParcel(parcel) else null,
        parcel.readInt() != 0,
        if(parcel.readInt() != 0) parcel.readInt() else null,
        if(parcel.readInt() != 0) parcel.readInt() != 0 else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(placeName)
        parcel.writeString(address)
        parcel.writeString(placeId)
        parcel.writeString(description)
        if(null!=latLng){
            parcel.writeInt(1)
            latLng?.writeToParcel(parcel, 0)
        }else{
            parcel.writeInt(0)
        }
        if(null!=locationDetail){
            parcel.writeInt(1)
            locationDetail?.writeToParcel(parcel, 0)
        }else{
            parcel.writeInt(0)
        }
        // hasValidData is not nullable, so it gets no presence flag.
        parcel.writeInt(if (hasValidData) 1 else 0)
        cityId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        // For example, false writes 1 then 0 and reads back as false, while null writes only 0.
        isFirstLocation?.let {
            parcel.writeInt(1)
            parcel.writeInt(if(it) 1 else 0)
        }?: kotlin.run { parcel.writeInt(0) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SearchResult> {
        override fun createFromParcel(parcel: Parcel): SearchResult {
            return SearchResult(parcel)
        }

        override fun newArray(size: Int): Array<SearchResult?> {
            return arrayOfNulls(size)
        }
    }
}
