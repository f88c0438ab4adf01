/*
 * Carries an amount with its currency code as Gson reads them from lowercase JSON keys, parcelable
 * for passing between Android components.
 */
package `in`.redbus.android.data.objects.mytrips

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Fare(
    @SerializedName("amount")
    val amount: Double,
    @SerializedName("currencyType")
    val currencyType: String,
) : Parcelable
