/*
 * Amount and currency code nested in each fare breakdown entry.
 */
package `in`.redbus.android.data.objects.mytrips.ticketDetails.reschedule

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Because every field has a default, Kotlin adds a no-arg constructor, so absent JSON keys leave
 * an empty currency or 0.0.
 */
@Parcelize
data class Value(
    @SerializedName("currencyType" ) val currencyType : String = "",
    @SerializedName("amount"       ) val amount       : Double = 0.0
) : Parcelable
