/*
 * Holds a scratch card's two text lines, mapping the JSON keys message1 and message2 to its title
 * and subtitle.
 */
package `in`.redbus.android.data.objects.mytrips

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ScratchCardComponent(
    @SerializedName("message1") val scratchCardTitle: String,
    @SerializedName("message2") val scratchCardSubTitle: String
) : Parcelable
