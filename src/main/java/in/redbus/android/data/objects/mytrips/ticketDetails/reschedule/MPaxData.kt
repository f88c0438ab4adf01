/*
 * Pairs a string-to-string map read from the MPaxList key with an isPrimary flag that defaults to
 * false.
 */
package `in`.redbus.android.data.objects.mytrips.ticketDetails.reschedule

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class MPaxData(

    @SerializedName("MPaxList")
    val mPax: Map<String, String>,

    @SerializedName("isPrimary")
    val isPrimary: Boolean = false
): Parcelable
