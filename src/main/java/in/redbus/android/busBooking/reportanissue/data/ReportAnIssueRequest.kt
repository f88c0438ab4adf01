/*
 * Top-level body of the notification request, where Gson writes each property under its
 * SerializedName. Language defaults to "en" when left out, though an explicit null is still
 * accepted.
 */
package `in`.redbus.android.busBooking.reportanissue.data

import com.google.gson.annotations.SerializedName

data class ReportAnIssueRequest(

        @SerializedName("NotificationType") val notificationType: String,
        @SerializedName("IsTemplateUsedForMessage") val IsTemplateUsedForMessage: Boolean,
        @SerializedName("Language") val language: String? = "en",
        @SerializedName("EmailServiceRequest") val emailServiceRequest: EmailServiceRequest,
        @SerializedName("CustomMessageDetails") val customMessageDetails: CustomMessageDetails

        ) {
}
