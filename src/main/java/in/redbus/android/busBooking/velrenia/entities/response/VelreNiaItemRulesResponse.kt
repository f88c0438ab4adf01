/*
 * Maps the JSON items array onto the itemRules list of ItemRule entries.
 */
package `in`.redbus.android.busBooking.velrenia.entities.response

import com.google.gson.annotations.SerializedName

data class VelreNiaItemRulesResponse(
    @SerializedName("items")
    val itemRules: List<ItemRule>
)
