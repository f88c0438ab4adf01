/*
 * Groups two sections read from the JSON keys SD and measures.
 */
package `in`.redbus.android.data.objects.seat

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Either section may be null when its key is missing.
 */
@Parcelize
data class SafetyData(
    @SerializedName("SD")
    val socialDistanceData: SocialDistanceData?,
    @SerializedName("measures")
    val safetyMeasures: SafetyMeasures?,
) :
    Parcelable
