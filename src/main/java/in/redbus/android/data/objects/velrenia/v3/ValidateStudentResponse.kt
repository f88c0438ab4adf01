/*
 * Gson-parsed result of a student check, reporting verification and expiry as separate flags.
 */
package `in`.redbus.android.data.objects.velrenia.v3

import com.google.gson.annotations.SerializedName

data class ValidateStudentResponse(
    @SerializedName("isVerified")
    val isVerified: Boolean,
    @SerializedName("isExpired")
    val isExpired: Boolean
)
