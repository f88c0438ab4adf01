package com.lorralin.core.entities.srp.routes

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lorralin.core.entities.streaks.StreakItemResponse
import kotlinx.parcelize.Parcelize

/**
 * Gson accepts either key spelling where an alternate is listed ("inv" or "inventories"; both
 * city-name spellings). The two Long city ids are not nullable, so a missing key leaves them at 0
 * rather than null.
 */
data class RoutesResponse(
    @SerializedName("metaData")
    val meta: RouteMetaResponse?,

    @SerializedName("uuidAtSRP")
    val uuidAtSrp: String?,

    @SerializedName("sortLabel")
    val sortLabel: String?,

    @SerializedName("inv", alternate = ["inventories"])
    val inventories: List<Inventory>?,

    @SerializedName("parentSrcCityName")
    val parentSrcCityName: String?,

    @SerializedName("parentDstCityname", alternate = ["parentDstCityName"])
    val parentDstCityName: String?,

    @SerializedName("parentSrcCityId")
    val parentSrcCityId: Long,

    @SerializedName("parentDstCityId")
    val parentDstCityId: Long,

    @SerializedName("busCounts")
    val busCounts: BusCountResponse?,

    @SerializedName("operatorValidations")
    val operatorValidations: Map<String, OperatorRuleResponse>?,

    @SerializedName("streaks")
    val streaks: Map<Long, StreakItemResponse>?,

    @SerializedName("rfmData")
    val dfrm: DfrmResponse?,

    @SerializedName("srcCountry")
    val sourceCountry: String?,

    @SerializedName("dstCountry")
    val destinationCountry: String?,
) {
    data class BusCountResponse(
        @SerializedName("total") val totalCount: Int,
        @SerializedName("privateCount") val privateCount: Int,
        @SerializedName("rtc") val rtcCount: Int,
    )

    /**
     * Only this nested type is Parcelable, so it alone can travel in a Bundle or Intent.
     */
    @Parcelize
    data class BestPriceOffer(
        @SerializedName("isInvBestPrice") val isInv: Boolean,
        @SerializedName("isRbBestPrice") val isRb: Boolean,
        @SerializedName("seatsAvailable") val seatsAvlbl: Int,
    ): Parcelable

    /**
     * bpId is a non-null Int, so an absent key reads as 0.
     */
    data class BoardingPoint(
        @SerializedName("bpId") val bpId: Int,
        @SerializedName("bpTimeStr") val bpTimeStr: String?,
        @SerializedName("bpName") val bpName: String?,
        @SerializedName("bpIdentifier") val bpIdentifier: String?,
    )

}
