/*
 * Holds the WhatsApp ticket-sharing settings that Gson reads from JSON by the listed keys, and is
 * Parcelable through @Parcelize so it can be passed in an Intent or Bundle.
 */
package `in`.redbus.android.data.objects.mytrips.ticketDetails

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every property is declared non-null, but Gson can still leave one null when its key is missing
 * from the JSON.
 */
@Parcelize
data class WhatsAppSendTicketDetails(
    @SerializedName("Title")
    val title: String,
    @SerializedName("BtnTxt")
    val buttonText: String,
    @SerializedName("Icon")
    val whatsAppImageUrl: String,
    @SerializedName("ShareTxt")
    val shareText: String,
    @SerializedName("MobileNumber")
    val mobileNumber: String,
    @SerializedName("WAEnabledForCoPax")
    val isSendTicketDetailsToCoPax: Boolean,
    @SerializedName("MobileRegex")
    val phoneNumberValidationRegex: String

):Parcelable
