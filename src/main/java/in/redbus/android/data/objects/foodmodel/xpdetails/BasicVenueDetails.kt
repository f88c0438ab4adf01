/*
 * Holds a venue's address, optional contact, landmark and location, read by Gson from JSON keys of
 * the same names.
 */
package `in`.redbus.android.data.objects.foodmodel.xpdetails

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import `in`.redbus.android.data.objects.foodmodel.locationlatreponse.LocationLatLocation

data class BasicVenueDetails(
        @SerializedName(value = "address")
        @Expose
        var address: String,
        @SerializedName(value = "contact")
        @Expose
        var contact: String?,
        @SerializedName(value = "landmark")
        @Expose
        var landmark:String,
        @SerializedName(value = "location")
        @Expose
        var location: LocationLatLocation
)
