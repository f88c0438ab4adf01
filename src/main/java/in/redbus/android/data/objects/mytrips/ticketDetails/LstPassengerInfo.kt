/*
 * Holds one passenger's ticket details: name, sex, age, seat and whether partial cancellation is
 * allowed. Gson fills it from JSON fields of the same names, and Parcelize lets it pass between
 * Android components.
 */
package `in`.redbus.android.data.objects.mytrips.ticketDetails

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude
import kotlinx.android.parcel.Parcelize

/**
 * Every property has a default, so Kotlin also generates a no-argument constructor; age is stored
 * as text, not a number.
 */
@EvdezoInclude
@Parcelize
data class LstPassengerInfo(

	@field:SerializedName("passengerName")
	val passengerName: String="",

	@field:SerializedName("sex")
	val sex: String="",

	@field:SerializedName("age")
	val age: String="",

	@field:SerializedName("seat")
	val seat: String="",

	@field:SerializedName("isPartiallyCancellable")
	val isPartiallyCancellable: Boolean = false
) : Parcelable
