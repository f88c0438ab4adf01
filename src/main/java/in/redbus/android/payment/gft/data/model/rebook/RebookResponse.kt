/*
 * Holds a rebook reply read from JSON keys id, tt, link and dt, and is Parcelable so it can be
 * passed between Android components.
 */
package `in`.redbus.android.payment.gft.data.model.rebook

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * rebookType and shouldRedirect stay mutable after creation; shouldRedirect starts true.
 */
@Parcelize
data class RebookResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("tt") val tt: String? = null,
    @SerializedName("link") val link: RedirectionLink? = null,
    @SerializedName("dt") val dt: Dt? = null,
    var rebookType: String? = null,
    var shouldRedirect: Boolean = true
) : Parcelable
