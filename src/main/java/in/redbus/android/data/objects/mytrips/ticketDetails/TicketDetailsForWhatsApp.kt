/*
 * Carries a phone number and message text, read by Gson from the MobileNumber and MessageText
 * keys, and parcelable between Android components.
 */
package `in`.redbus.android.data.objects.mytrips.ticketDetails

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class TicketDetailsForWhatsApp(
    @SerializedName("MobileNumber")
    val redbusBusinessWhatsAppNumber: String,
    @SerializedName("MessageText")
    val whatsAppTicketDetails: String
)  : Parcelable
