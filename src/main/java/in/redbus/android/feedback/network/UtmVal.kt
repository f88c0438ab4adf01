/*
 * Gson model that maps the utm_medium and utm_campaign keys to nullable strings, which stay null
 * when a key is absent.
 */
package `in`.redbus.android.feedback.network

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UtmVal {
    @Expose
    @SerializedName("utm_medium")
    var utmMedium: String? = null

    @Expose
    @SerializedName("utm_campaign")
    var utmCampaign: String? = null
}
