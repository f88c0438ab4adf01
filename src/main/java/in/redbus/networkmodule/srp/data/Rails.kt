/*
 * Same alternateDOJs list as AlternateDojList, plus the Meta object under the key Meta.
 */
package `in`.redbus.networkmodule.srp.data

import com.google.gson.annotations.SerializedName

data class Rails(
    @SerializedName("alternateDOJs")
    val alternateDOJsList: ArrayList<AlternateDOJs>?,

    @SerializedName("Meta")
    val meta: Meta?
)
