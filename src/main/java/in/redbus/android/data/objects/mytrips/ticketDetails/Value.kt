/*
 * Holds a currency type and a double amount, mapped by Gson from same-named JSON keys and passable
 * as a Parcelable.
 */
package `in`.redbus.android.data.objects.mytrips.ticketDetails

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Value (

	@SerializedName("currencyType") val currencyType : String = "",
	@SerializedName("amount") val amount : Double = 0.toDouble()
) : Parcelable
