/*
 * Serializable Gson model holding a cancellation description and a charges value, both empty
 * strings until set.
 */
package `in`.redbus.android.data.objects.mytrips.ticketDetails

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AddonCancellationPolicyData : Serializable {

    @Expose
    @SerializedName("description")
    var description: String = ""

    @Expose
    @SerializedName("chargesValue")
    var chargesValue: String = ""
}
