/*
 * Carries an order item's identifiers, session, email and a free-form cause map, each field tied
 * to its JSON key for Gson.
 */
package `in`.redbus.android.data.objects.foodmodel.xpdetails

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.HashMap

data class GFTDetails(
    @Expose
    @SerializedName("orderItemUUID")
    var orderItemUUID: String,
    @Expose
    @SerializedName("tentativeKey")
    var tentativeKey: String,
    @Expose
    @SerializedName("sessionID")
    var sessionID: String,
    @Expose
    @SerializedName("email")
    var email: String,
    @Expose
    @SerializedName("cause")
    var cause: HashMap<String, Any>
)
