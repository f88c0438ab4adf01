/*
 * Lists the email receivers, which may be null, and whether the template supplies the subject
 * (default true).
 */
package `in`.redbus.android.busBooking.reportanissue.data

import com.google.gson.annotations.SerializedName

data class EmailServiceRequest(
    @SerializedName("Receiver") val receiver : List<String>?,
    @SerializedName("IsTemplateUsedForSubject") val isTemplateUsedForSubject : Boolean = true
) {
}
