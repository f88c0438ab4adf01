/*
 * Models a payment gateway user eligibility request that Gson maps to JSON.
 */
package `in`.redbus.android.payment.paymentv3.data

import com.google.gson.annotations.SerializedName

/**
 * Only deviceInfo and credAppPresent get explicit JSON names; the other fields use their property
 * names.
 */
data class UserEligibilityRequest(
    val gatewayName: String,
    val gatewayId: Int,
    val mobileNumber: String,
    val email: String,
    val firstName: String,
    val lastName: String,
    val amount: String,
    @SerializedName("DeviceInfo")
    val deviceInfo: Map<String, String>,
    @SerializedName("cred_app_present")
    val credAppPresent: Boolean
)
