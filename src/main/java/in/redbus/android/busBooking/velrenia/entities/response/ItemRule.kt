/*
 * Holds one rule read by Gson from JSON: an id, a priority, a type string and an optional data map
 * whose values may also be null.
 */
package `in`.redbus.android.busBooking.velrenia.entities.response

import com.google.gson.annotations.SerializedName

data class ItemRule(
    @SerializedName("data")
    val `data`: Map<String, Any?>?,
    @SerializedName("id")
    val id: Int,
    @SerializedName("priority")
    val priority: Int,
    @SerializedName("type")
    val type: String
)
