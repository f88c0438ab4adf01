/*
 * Holds one referred user's record, filled by Gson from the named JSON keys and passed between
 * Android components as a Parcelable.
 */
package `in`.redbus.android.data.objects.referral

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Only amount lacks a default, so constructor callers must always pass it; Gson may skip the
 * constructor and leave absent keys null.
 */
@Parcelize
data class ReferredList(
    @SerializedName("UserName") val userName: String? = "",
    @SerializedName("MoneyCreditedToReferrer")  val amount: String?,
    @SerializedName("Business_Unit") val businessUnit: String = "",
    @SerializedName("DateOfRegister")  val registerTime: String? = "",
    @SerializedName("EventTime") val lastEventDate: String? = "",
    @SerializedName("Description")  val description: String? = null,
    @SerializedName("Status") val status: String = "",
    @SerializedName("UserId") val userId: String? = "",
    @SerializedName("MobileNo") val mobileNo: String? = ""
) : Parcelable
