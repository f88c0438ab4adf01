/*
 * Gson model of one doj with its cnt; isSameDay defaults to false.
 */
package `in`.redbus.networkmodule.srp.data

import com.google.gson.annotations.SerializedName

data class AlternateDOJs(
    @SerializedName("doj")
    var doj: String?,

    @SerializedName("cnt")
    var cnt: Int,

    var isSameDay: Boolean = false
)
