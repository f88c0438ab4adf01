/*
 * Holds the northeast and southwest corners of a route's bounds; Gson accepts lowercase or
 * capitalized keys, and Parcelize generates the parceling.
 */
package `in`.redbus.android.payment.cod.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class Bounds(
    @field:SerializedName(value = "northeast", alternate = arrayOf("NorthEast"))
    @field:Expose
    var northeast: Northeast? = null,

    @field:SerializedName(value = "southwest", alternate = arrayOf("SouthWest"))
    @field:Expose
    var southwest: Southwest? = null
) : Parcelable
