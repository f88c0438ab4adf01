/*
 * Parcelable wrapper holding a non-null PayAtBus, read by Gson from JSON key payatbus.
 */
package `in`.redbus.android.data.objects.seat

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class FeatureCard(
    @SerializedName("payatbus")
    val payAtBus: PayAtBus
) : Parcelable
