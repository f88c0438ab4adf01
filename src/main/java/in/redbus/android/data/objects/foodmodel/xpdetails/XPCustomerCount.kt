/*
 * Head counts by age group, Parcelable for Android and serialized by Gson as adultCount,
 * seniorCount, childCount and infantCount.
 */
package `in`.redbus.android.data.objects.foodmodel.xpdetails

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class XPCustomerCount(
    @Expose
    @SerializedName("adultCount")
    var adults: Int = 0,

    @Expose
    @SerializedName("seniorCount")
    var seniors: Int? = 0,

    @Expose
    @SerializedName("childCount")
    var children: Int? = 0,

    @Expose
    @SerializedName("infantCount")
    var infants: Int? = 0
) : Parcelable {
    /**
     * Null counts add as zero: adults 2, seniors null, children 1, infants 0 gives 3.
     */
    fun sum(): Int {
        return adults + (seniors ?: 0) + (children ?: 0) + (infants ?: 0)
    }
}
