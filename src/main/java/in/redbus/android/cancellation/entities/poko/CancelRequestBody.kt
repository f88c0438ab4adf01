/*
 * Carries the fields of a cancellation request, each tied to its camelCase JSON key through Gson's
 * SerializedName.
 */
package `in`.redbus.android.cancellation.entities.poko

import com.google.gson.annotations.SerializedName

/**
 * All five fields are non-null Strings, so every one must be supplied.
 */
data class CancelRequestBody(

        @SerializedName("cancellationType")
        val cancellationType: String,
        @SerializedName("emailId")
        val emailId: String,
        @SerializedName("selectedRefundType")
        val selectedRefundType: String,
        @SerializedName("selectedSeat")
        val selectedSeat: String,
        @SerializedName("ticketNo")
        val ticketNo: String
)
