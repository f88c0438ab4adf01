/*
 * Holds a routes search request: a set of filter id lists and flags serialized by Gson, plus an
 * optional operator filter, an optional deal filter, a filters-applied string and sort values.
 * getFilters builds the filter set to send, letting an operator filter decide the onlyShow and
 * campaign lists of the stored filters.
 */
package com.lorralin.core.entities.srp.routes

import com.google.gson.annotations.SerializedName
import com.lorralin.core.entities.srp.filters.RouteFilterResponse
import com.lorralin.core.entities.srp.searchV3.SearchInterstitialAndOverlayResponse

data class RoutesRequest(
    private val filters: Filters? = Filters(),
    val opFilter: RouteFilterResponse.Filter? = null,
    val opDealFilters: SearchInterstitialAndOverlayResponse.Cd? = null,
    val filtersApplied: String = "",
    val sort: Int = 0,
    val sortOrder: Int = 0
) {
    // With an operator filter set, onlyShow and campaignFilters are replaced by that filter's id
    // when it is not already present; otherwise the stored filters (or empty ones) are returned.
    fun getFilters(): Filters {
        // Both must be non-null, so a null filters with an operator filter set falls through to
        // empty Filters().
        return if (filters != null && opFilter != null) {
            // Despite their names, these lists gather the ids to keep, and each ends up with at
            // most one id.
            val removeCampaignFilter = mutableListOf<Int>()
            val removeOperatorFilter = mutableListOf<Int>()

            opFilter.let {
                // A null campaignFilters makes contains yield null, so the == false check fails
                // and the campaign list ends up empty. Example: campaignFilters [3] with
                // CampaignFilter id 5 gives [5], while id 3 gives [].
                if (it is RouteFilterResponse.Filter.CampaignFilter && filters.campaignFilters?.contains(it.id) == false) {
                    removeCampaignFilter.add(it.id)
                } else {
                    // Example: onlyShow [1, 2] with TuppleFilter id 7 gives onlyShow [7], while id
                    // 2 gives [].
                    if (it is RouteFilterResponse.Filter.TuppleFilter && !filters.onlyShow.contains(it.id)) {
                        removeOperatorFilter.add(it.id)
                    }
                }
            }
            // copy keeps every other field but always overwrites both lists, so a filter of any
            // other type clears onlyShow and campaignFilters.
            filters.copy(onlyShow = removeOperatorFilter, campaignFilters = removeCampaignFilter)
        } else {
            filters ?: Filters()
        }
    }

    /**
     * Each field maps to the JSON key in its SerializedName. Defaults are empty lists, empty
     * strings, zero fare and false flags, and the nullable fields default to null, except
     * campaignFilters, which starts empty.
     */
    data class Filters(
        @SerializedName("bpList")
        val bpList: List<Int> = emptyList(),
        @SerializedName("dpList")
        val dpList: List<Int> = emptyList(),
        @SerializedName("amtList")
        val amtList: List<Int> = emptyList(),
        @SerializedName("travelsList")
        val travelsList: List<Int> = emptyList(),
        @SerializedName("onlyShow")
        val onlyShow: List<Int> = emptyList(),
        @SerializedName("dt")
        val dt: List<Int> = emptyList(),
        @SerializedName("at")
        val at: List<Int> = emptyList(),
        @SerializedName("AcType")
        val acType: List<Int> = emptyList(),
        @SerializedName("SeaterType")
        val seaterType: List<Int> = emptyList(),
        @SerializedName("CampaignFilter")
        val campaignFilters: List<Int>? = emptyList(),
        @SerializedName("slotFilter")
        val slotFilter: String = "",
        @SerializedName("bpIdentifier")
        val bpLMB: List<Int> = emptyList(),
        @SerializedName("dpIdentifier")
        val dpIdentifier: List<Int> = emptyList(),
        @SerializedName("RouteIds")
        val routeIds: List<Long> = emptyList(),
        @SerializedName("boardingTime")
        val boardingTime: String? = null,
        @SerializedName("BaseFare")
        val baseFare: Double = 0.0,
        @SerializedName("opBusTypeFilterList")
        val opBusTypeFilterList: List<Int> = emptyList(),
        @SerializedName("clearLMBFilter")
        val clearLMBFilter: Boolean = false,
        @SerializedName("bcf")
        val bcf: List<Int> = emptyList(),
        @SerializedName("priceRange")
        val priceRange: List<String> = emptyList(),
        @SerializedName("rtcBusTypeList")
        val rtcBusTypeList: List<Int>? = null,
        @SerializedName("isFerry")
        val isFerry: Boolean = false,
        @SerializedName("ferryRTrip")
        val ferryRTrip: Boolean = false,
        @SerializedName("ferryRDoj")
        val ferryRDoj: String? = null,
        @SerializedName("categoryList")
        val categoryList: List<Int>? = null
    )
}
