/*
 * Holds one named, typed discount parsed by Gson from a trip payload, with its amount and currency
 * nested as a Fare.
 */
package `in`.redbus.android.data.objects.mytrips

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class DiscountComponent(
    @SerializedName("DisplayName")
    val displayName: String,
    @SerializedName("Type")
    val type: String,
    @SerializedName("Value")
    val value: Fare
) : Parcelable
