/*
 * Holds ticket-sharing settings that Gson fills from the JSON keys named in SerializedName and
 * that travel between components as a Parcelable.
 */
package com.lorralin.core.entities.common

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class WhatsAppSendTicketDetails(
    @SerializedName("Title") val title: String,
    @SerializedName("BtnTxt") val buttonText: String,
    @SerializedName("Icon") val whatsAppImageUrl: String,
    @SerializedName("ShareTxt") val shareText: String,
    @SerializedName("MobileNumber") val mobileNumber: String?,
    @SerializedName("WAEnabledForCoPax") val isSendTicketDetailsToCoPax: Boolean,
    @SerializedName("MobileRegex") val phoneNumberValidationRegex: String,
    @SerializedName("MessageVendor") val messageVendor: String? = "whatsapp",
) : Parcelable
