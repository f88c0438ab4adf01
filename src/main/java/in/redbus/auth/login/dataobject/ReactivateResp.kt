/*
 * Gson fills this reply from the JSON keys below; every field may be null, and Parcelize lets it
 * pass through a Bundle.
 */
package `in`.redbus.auth.login.dataobject

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReactivateResp(
    @SerializedName("message") val message: String? = null,
    @SerializedName("statusMessage") val statusMessage: String? = null,
    @SerializedName("statusCode") val statusCode: Int? = null
): Parcelable
