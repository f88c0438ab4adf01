/*
 * Request body serialized by Gson, carrying audit state and question answers.
 */
package `in`.redbus.android.data.objects

import com.google.gson.annotations.SerializedName

/**
 * Some keys differ from property names: sourceOfLanding becomes Source, and refundMode becomes
 * CashbackMode.
 */
data class SafetyAuditPostRequest(
    @SerializedName("Uuid")
    val uuid: String?,
    @SerializedName("State")
    val state: Int,
    @SerializedName("Source")
    val sourceOfLanding: String?,
    @SerializedName("ImgSkipped")
    val imgSkipped: Boolean?,
    @SerializedName("QuestList")
    val questList: List<QuestList>?,
    @SerializedName("CashbackMode")
    val refundMode: Int?,
)
