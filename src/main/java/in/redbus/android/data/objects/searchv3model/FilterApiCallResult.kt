/*
 * Carries a filter call's result, read by Gson from the JSON keys isInvAvailable and busCount, and
 * Parcelable.
 */
package `in`.redbus.android.data.objects.searchv3model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class FilterApiCallResult(@SerializedName("isInvAvailable")val isInvAvailable: Boolean,
                               @SerializedName("busCount") val busCount: Int):Parcelable
