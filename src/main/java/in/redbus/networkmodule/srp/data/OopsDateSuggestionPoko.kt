/*
 * Gson root model keyed by mode: BUS and FERRY share AlternateDojList, and RAILS adds Meta.
 */
package `in`.redbus.networkmodule.srp.data

import com.google.gson.annotations.SerializedName

data class OopsDateSuggestionPoko(
    @SerializedName("BUS")
    val bus: AlternateDojList?,

    @SerializedName("RAILS")
    val rails: Rails?,

    @SerializedName("FERRY")
    val ferry: AlternateDojList?
)
