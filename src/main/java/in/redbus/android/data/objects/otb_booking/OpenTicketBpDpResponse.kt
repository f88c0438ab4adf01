/*
 * Gson model of an open-ticket point response: a busCount, the source and destination city names,
 * and two point lists.
 */
package `in`.redbus.android.data.objects.otb_booking

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * bpList and dpList share OpenTicketBpDpModel, so a change to that model affects both lists.
 */
data class OpenTicketBpDpResponse(
    @Expose
    @SerializedName("busCount")
    val busCount: Int,
    @Expose
    @SerializedName("srcCityName")
    val srcCityName: String,
    @Expose
    @SerializedName("destCityName")
    val destCityName: String,
    @Expose
    @SerializedName("bpList")
    val bpList: List<OpenTicketBpDpModel>,
    @Expose
    @SerializedName("dpList")
    val dpList: List<OpenTicketBpDpModel>,
)
