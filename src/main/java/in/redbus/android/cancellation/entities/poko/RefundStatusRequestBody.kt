package `in`.redbus.android.cancellation.entities.poko

import com.google.gson.annotations.SerializedName

/**
 * JSON keys come from SerializedName, so properties can be renamed; revamp defaults false, src
 * null.
 */
data class RefundStatusRequestBody (
    @SerializedName("email")
    val email: String,
    @SerializedName("uuid")
    val uuid: String,
    @SerializedName("orderUuid")
    val orderUuid: String,
    @SerializedName("mobileno")
    val mobileNo:String? = null, // GUESS: the refund-status caller has no mobile number; null leaves the key out
    @SerializedName("revamp")
    val revamp : Boolean = false,
    @SerializedName("src")
    val source: String? = null,
)
