/*
 * Gson wrapper for the alternateDOJs array; null when the key is absent.
 */
package `in`.redbus.networkmodule.srp.data

import com.google.gson.annotations.SerializedName

data class AlternateDojList(
    @SerializedName("alternateDOJs")
    val alternateDOJsList: ArrayList<AlternateDOJs>?
)
