/*
 * Pairs an optional btn value with an optional DialogMessageData that is read from key dt.
 */
package `in`.redbus.android.payment.gft.data.model

import com.google.gson.annotations.SerializedName

data class Option(
    @SerializedName("btn")
    val btn: String? = null,
    @SerializedName("dt")
    val dt: DialogMessageData? = null
)
