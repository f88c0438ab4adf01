/*
 * Gson model of a user phone-number lookup: an error string plus optional user data, and each
 * contact field in that data may be null.
 */
package `in`.redbus.auth.login.dataobject

import com.google.gson.annotations.SerializedName

data class GetUserPhoneNumberResponse(
        @SerializedName("error") val error: String,
        @SerializedName("data") val data: UserData?
) {
    data class UserData(
            @SerializedName("MobileNo") val mobileNumber: String?,
            @SerializedName("EmailId") val emailId: String?,
            @SerializedName("phoneCode") val phoneCode: String?
    )
}
