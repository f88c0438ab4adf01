/*
 * A Parcelable, Gson-mapped payment message giving its status, a stage number and an optional next
 * action that may be null.
 */
package `in`.redbus.android.payment.paymentv3.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class MessageDetails(

	@SerializedName("NextAction")
	val nextAction: NextAction?,

	@SerializedName("StageID")
	val stageID: Int,

	@SerializedName("Status")
	val paymentStatus: String
) : Parcelable
