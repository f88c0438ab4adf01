package `in`.redbus.android.busBooking.custInfo.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Represents a Call To Action with optional popup/message text.
 */
@Parcelize
data class CtaAction(

    @Expose
    @SerializedName("message")
    var message: String? = null,

    @Expose
    @SerializedName("popupMessage")
    var popupMessage: String? = null

): Parcelable
