/*
 * Stateless helpers for the search results reducer. They build and mutate filter state on
 * SrpScreenState, pick insertion indexes for inline filter and promo items in a list of UI items,
 * map offer responses to OfferItem lists, and decide coach mark eligibility from nudge counts read
 * through PrefUtil. The filter setters change the lists returned by srpFilterModifiesFilters() in
 * place and update per-group counters, so they only find matches once those lists have been
 * filled.
 */
package com.lorralin.feature.srp.helpers

import android.content.Context
import com.belvalix.rubi.common.gems.filters.FilterData
import com.belvalix.rubi.common.offerDetailsView.OfferCard
import com.belvalix.rubi.common.offerDetailsView.OfferItem
import com.lorralin.core.entities.srp.filters.RouteFilterResponse
import com.lorralin.core.entities.srp.searchV3.RtcOfferResponse
import com.lorralin.core.entities.srp.searchV3.SearchInterstitialAndOverlayResponse
import com.lorralin.core.entities.srp.searchV3.baseUrl
import com.lorralin.core.utils.AuthUtil
import com.lorralin.core.utils.PrefUtil
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.feature.srp.SrpBusFilters
import com.lorralin.feature.srp.entities.states.FilterCoachMarkState
import com.lorralin.feature.srp.entities.general.ShortRouteInputData
import com.lorralin.feature.srp.entities.states.Group
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import com.lorralin.feature.srp.entities.states.SrpScreenState
import com.lorralin.feature.srp.entities.states.TupleCoachMarkState
import com.lorralin.feature.srp.entities.states.isRecommendedFilter
import com.lorralin.feature.srp.entities.states.srpFilterFormatter
import com.lorralin.feature.srp.entities.states.srpFilterModifiesFilters
import com.lorralin.feature.srp.utils.SrpConstants

object ReducerHelper {

    /**
     * Returns true only when displayAvailable is false, the type has an entry in coachMarkState,
     * the filter is visible, and the stored count is below that entry's limit. With a limit of 3,
     * a stored count of 2 gives true and a stored count of 3 gives false.
     */
    fun isCoachMarkEligible(filterCoachMarkState: FilterCoachMarkState, coachMarkType: String, context: Context?,
                            isFilterVisible: Boolean, id: String): Boolean {
        if (!filterCoachMarkState.displayAvailable) {
            val serviceCouchMarkDetails = filterCoachMarkState.coachMarkState[coachMarkType]
            // The preference key is coachMarkType followed directly by id, with no separator, so
            // each id keeps its own count per type.
            val currentCount = PrefUtil.getCoachMarkNudgeCount(context, "$coachMarkType$id")

            if (serviceCouchMarkDetails != null &&
                isFilterVisible &&
                currentCount < serviceCouchMarkDetails.count
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Does nothing for a null response. isLmbFlow is set first so it is already in place when the
     * filters are built from the response.
     */
    fun createFilter(filterResponse: RouteFilterResponse?, state: SrpScreenState) {
        filterResponse?.let { response ->
            state.srpFilterData.srpModifiedFilter.also {
                state.srpFilterData.srpModifiedFilter.isLmbFlow = LmbFilterHelper.isLMBBookingFlow(state.routesResponse, state.programmeFeatureResponse)
                state.srpFilterData.srpModifiedFilter.createBusFiltersFromResponse(response, state)
                srpFilterFormatter(state).loadScreenFromFilters(state)
                // Departure time is the default selected group. It is overwritten with time slots
                // whenever short-route input is present.
                srpFilterFormatter(state).srpBusFilters.selectedGroup = SrpBusFilters.Filters.DEPERATURE_TIME
                if (state.searchInputState?.shortRouteInputData != null) {
                    srpFilterFormatter(state).srpBusFilters.selectedGroup = SrpBusFilters.Filters.TIME_SLOTS
                }
            }
        }
    }
    /**
     * Checks anchors in priority order: contextual filter, contextual loading item, programme
     * feature, campaign tuple card, then RTC concession (group flow only). The result is the index
     * of the first contextual or loading item, which the filter takes over, or the index just
     * after the other anchors. For [A, ProgrammeFeature, B] the result is 2. With no anchor, the
     * result is -1 for a group list that has a group header, and 0 otherwise.
     */
    fun getInlineFiltersUiItemPosition(searchUiItemList: List<SearchUiItemState>, isGroup: Boolean = false): Int {
        var currentPosition = 0
        var inlineFilterPosition = -1

        if (searchUiItemList.indexOfFirst { it is SearchUiItemState.ContextualFilterItemState } != -1) {
            searchUiItemList.forEach { searchUiItem ->
                if (searchUiItem is SearchUiItemState.ContextualFilterItemState) {
                    return currentPosition
                }
                currentPosition++
            }
        } else if (searchUiItemList.indexOfFirst { it is SearchUiItemState.ContextualFilterLoadingItemState } != -1) {
            searchUiItemList.forEach { searchUiItem ->
                if (searchUiItem is SearchUiItemState.ContextualFilterLoadingItemState) {
                    return currentPosition
                }
                currentPosition++
            }
        } else if (searchUiItemList.indexOfFirst { it is SearchUiItemState.ProgrammeFeatureUiItemState } != -1) {
            // This branch stores the index instead of returning, so it finishes at the final
            // return with +1 added.
            searchUiItemList.indexOfFirst { it is SearchUiItemState.ProgrammeFeatureUiItemState }.also { index ->
                inlineFilterPosition = index
            }
        } else if (searchUiItemList.indexOfFirst { it is SearchUiItemState.CampaignTupleFilterCardUiItemState } != -1) {
            searchUiItemList.forEach { searchUiItem ->
                if (searchUiItem is SearchUiItemState.CampaignTupleFilterCardUiItemState) {
                    return currentPosition + 1
                }
                currentPosition++
            }
        } else if (isGroup && searchUiItemList.indexOfFirst { it is SearchUiItemState.RTCConcessionUiItemState } != -1) {
            searchUiItemList.forEach { searchUiItem ->
                if (searchUiItem is SearchUiItemState.RTCConcessionUiItemState) {
                    return currentPosition + 1
                }
                currentPosition++
            }
        }
        else {
            // In a group flow with a group header and no anchor item, there is no inline filter position
            if(isGroup && searchUiItemList.indexOfFirst { it is SearchUiItemState.GroupHeaderItemState } != -1) return -1
            // currentPosition is still 0 here, so the item goes at the top of the list.
            return currentPosition
        }
        return inlineFilterPosition + 1
    }
    /**
     * Produces one OfferItem per offer, in the same order. The card text prefers desc2, falls back
     * to desc1, and is empty when both are null or empty.
     */
    fun getOfferDetailData(response: RtcOfferResponse): List<OfferItem> {
        val offerList = mutableListOf<OfferItem>()

        response.offers.forEachIndexed { _, offer ->
            val cardDesc = when {
                !offer.desc2.isNullOrEmpty() -> offer.desc2
                !offer.desc1.isNullOrEmpty() -> offer.desc1
                else -> ""
            }.orEmpty()
            // The icon URL is the response's baseUrl followed by the icon name and ".svg".
            offerList.add(OfferItem(offer, offer.offerType.orEmpty(), offerCard = OfferCard(text = cardDesc,
                "${response.baseUrl()}${offer.icon}.svg", offer.color), offer.tnc
            ))
        }
        return offerList
    }

    /**
     * Returns null when there is no short-route data. Otherwise it returns the value of the first
     * enabled time slot, or an empty string when none is enabled.
     */
    fun getTimeSlotData(srpModifiedFilter: SrpBusFilters,shortRouteData: ShortRouteInputData?): String? {

        return shortRouteData?.let {
            val timeSlotsList:List<FilterData> = srpModifiedFilter.timeSlotsList
            val isSelected = timeSlotsList.any { it.isEnabled }
            return@let if (isSelected) timeSlotsList.filter { it.isEnabled }[0].value else ""
        }
    }

    /**
     * Passes the recommended-filter flag and the current modified filters to the bottom filter
     * bar.
     */
    fun refreshBottomFilters(state: SrpScreenState) {
        state.bottomFilterUtil.refreshBottomFilters(state.isRecommendedFilter(), state.srpFilterModifiesFilters())
    }
    /**
     * Returns the index of an existing RTPromo item. Otherwise it returns the index just after the
     * first anchor found, checked in order: contextual filter, loading item, programme feature,
     * campaign tuple card, and RTC concession in group flow. For [Header, ContextualFilter, Tuple]
     * the result is 2. Each anchor branch returns from inside its loop, because the anchor is
     * known to exist.
     */
    fun getRTPromoUiItemPosition(searchUiItemList: List<SearchUiItemState>, isGroup: Boolean = false
    ): Int {
        var currentPosition = 0
        var promoPosition = -1
        if (searchUiItemList.indexOfFirst { it is SearchUiItemState.RTPromoItemState } != -1) {
            searchUiItemList.forEach { searchUiItem ->
                if (searchUiItem is SearchUiItemState.RTPromoItemState) {
                    return currentPosition
                }
                currentPosition++
            }
            return promoPosition
        }
        else if (searchUiItemList.indexOfFirst {it is SearchUiItemState.ContextualFilterItemState} != -1) {
            searchUiItemList.forEach { searchUiItem ->
                if (searchUiItem is SearchUiItemState.ContextualFilterItemState) {
                    return currentPosition + 1
                }
                currentPosition++
            }
        }
        else if (searchUiItemList.indexOfFirst { it is SearchUiItemState.ContextualFilterLoadingItemState } != -1) {
            searchUiItemList.forEach { searchUiItem ->
                if (searchUiItem is SearchUiItemState.ContextualFilterLoadingItemState) {
                    return currentPosition + 1
                }
                currentPosition++
            }
        }
        else if (searchUiItemList.indexOfFirst { it is SearchUiItemState.ProgrammeFeatureUiItemState } != -1) {
            searchUiItemList.forEach { searchUiItem ->
                if (searchUiItem is SearchUiItemState.ProgrammeFeatureUiItemState) {
                    return currentPosition + 1
                }
                currentPosition++
            }
        } else if (searchUiItemList.indexOfFirst { it is SearchUiItemState.CampaignTupleFilterCardUiItemState } != -1) {
            searchUiItemList.forEach { searchUiItem ->
                if (searchUiItem is SearchUiItemState.CampaignTupleFilterCardUiItemState) {
                    return currentPosition + 1
                }
                currentPosition++
            }
        }
        else if (isGroup && searchUiItemList.indexOfFirst { it is SearchUiItemState.RTCConcessionUiItemState } != -1) {
            searchUiItemList.forEach { searchUiItem ->
                if (searchUiItem is SearchUiItemState.RTCConcessionUiItemState) {
                    return currentPosition + 1
                }
                currentPosition++
            }
        }else {
            // In a group flow with a group header and no anchor item, there is no promo position
            if(isGroup && searchUiItemList.indexOfFirst { it is SearchUiItemState.GroupHeaderItemState } != -1) return -1
            // Same fallback as the inline filter method: -1 for a grouped list with a header,
            // otherwise 0.
            return currentPosition
        }
        return promoPosition + 1
    }

    fun isNewUserOfferCardEnabled(state: SrpScreenState): Boolean {
        // All four conditions must hold: the user type is "NEW", the new-user offer experiment is
        // on, the flow is grouped, and the group type is RTC.
        return AuthUtil.getUserType() == "NEW" &&  SrpUtils.isNewUserOfferABEnabled() && state.isGroupFlow && state.groupType == Group.RTC
    }

    /**
     * Enables every travels entry whose key equals opId and calls updateCountValue with 1 for each
     * match. Duplicate keys are each enabled and counted. A null opId matches only entries with a
     * null key. Returns the number of matches.
     */
    fun setFiltersFromDeeplinkAndGetCount(state: SrpScreenState, opId:String?): Int{
        var filtersSet = 0
        state.srpFilterModifiesFilters().travels.forEachIndexed { index, filter ->
            if (filter.key == opId) {
                state.srpFilterModifiesFilters().travels[index] = filter.copy(isEnabled = true)
                state.srpFilterModifiesFilters().travelsFilterState = true
                state.srpFilterModifiesFilters().srpFilter.updateCountValue(SrpBusFilters.Filters.TRAVEL_LIST, 1)
                filtersSet += 1
            }
        }
        return filtersSet
    }

    /**
     * The time slot whose key equals the selected slot's first element is enabled and every other
     * slot is disabled, which clears earlier selections. With null short-route data, boarding
     * points and operators are skipped and the method returns 1.
     */
    fun setFiltersFromShortRouteFlowAndGetCount(state: SrpScreenState, shortRouteData: ShortRouteInputData?): Int {
        var appliedFiltersCount = 0
        state.srpFilterModifiesFilters().timeSlotsList.forEachIndexed { index, filter ->
            if (filter.key == shortRouteData?.selectedSlot?.first) {
                state.srpFilterModifiesFilters().timeSlotsList[index] = filter.copy(isEnabled = true)
                state.srpFilterModifiesFilters().srpFilter.updateCountValue(SrpBusFilters.Filters.TIME_SLOTS, 1)
            }
            else state.srpFilterModifiesFilters().timeSlotsList[index] = filter.copy(isEnabled = false)
        }
        // A boarding point is enabled when its key appears in bpIds. updateCountValue receives the
        // running total, so two matches call it with 1 and then with 2.
        state.srpFilterModifiesFilters().boardingPoints.forEachIndexed { index, filter ->
            val isBpFilterApplied = shortRouteData?.bpIds?.filter { bpId ->
                bpId == filter.key
            }
            if (!isBpFilterApplied.isNullOrEmpty()) {
                appliedFiltersCount += 1
                state.srpFilterModifiesFilters().boardingPoints[index] = filter.copy(isEnabled = true)
                state.srpFilterModifiesFilters().boardingPointFilterState = true
                state.srpFilterModifiesFilters().srpFilter.updateCountValue(SrpBusFilters.Filters.BP_LIST, appliedFiltersCount)
            }
        }
        var travelFilterCount = 0
        // Operators are matched on filter.value against tvs, not on the key as in the deeplink
        // setter.
        state.srpFilterModifiesFilters().travels.forEachIndexed { index, filter ->
            val isTvsFilterApplied = shortRouteData?.operators?.filter { operator ->
                operator.tvs == filter.value
            }
            if (!isTvsFilterApplied.isNullOrEmpty()) {
                travelFilterCount += 1
                state.srpFilterModifiesFilters().travels[index] = filter.copy(isEnabled = true)
                state.srpFilterModifiesFilters().travelsFilterState = true
                state.srpFilterModifiesFilters().srpFilter.updateCountValue(
                    SrpBusFilters.Filters.TRAVEL_LIST,
                    travelFilterCount
                )
            }
        }
        // Adds a fixed 1 to the boarding point and operator matches. Two boarding points and one
        // operator give 4.
        return appliedFiltersCount + travelFilterCount + 1
    }

    fun setInterstitialCardNewOffer(offerCard: SearchInterstitialAndOverlayResponse.OfferCardData) {
        // The safe call makes this a no-op while no core communicator instance is set.
        AppCommunicatorHelper.coreCommunicatorInstance?.setInterstitialCardNewOffer(offerCard)
    }

    /**
     * Returns false when the filter coach mark state is missing or lacks this type, when a tuple
     * coach mark is currently displayable, or when id is null. When tuple coach marks exist, the
     * filter coach mark is considered only after every tuple coach mark has used up its nudge
     * count.
     */
    fun shouldShowFilterCoachMark(
        context: Context?,
        id: String? = null,
        coachMarkType: String,
        tupleCoachMarkState: TupleCoachMarkState?,
        filterCoachMarkState: FilterCoachMarkState?,
        isFilterVisible: Boolean = false,
    ): Boolean {
        val hasValidFilterCoachMark = filterCoachMarkState != null &&
                filterCoachMarkState.coachMarkState?.containsKey(coachMarkType) == true

        if (!hasValidFilterCoachMark || tupleCoachMarkState?.displayAvailable == true || id == null) {
            return false
        }

        val hasValidTupleCoachMark = tupleCoachMarkState != null &&
                !tupleCoachMarkState.coachMarkState.isNullOrEmpty()

        if (hasValidTupleCoachMark) {
            // Tuple counts are keyed by the coach mark id alone, unlike the filter key, which
            // joins the type and the id.
            val allTupleCountsReached = tupleCoachMarkState.coachMarkState.all { (couchMarkId, couchMarkState) ->
                PrefUtil.getCoachMarkNudgeCount(context, couchMarkId) >= couchMarkState.count
            }
            return if (allTupleCountsReached) {
                isCoachMarkEligible(filterCoachMarkState, coachMarkType, context, isFilterVisible, id)
            } else {
                false
            }
        }

        // With no tuple coach marks configured, eligibility depends only on the filter coach
        // mark's own count and visibility.
        return isCoachMarkEligible(filterCoachMarkState, coachMarkType, context, isFilterVisible, id)
    }

    fun shouldShowSingleSeatCoachMark(
        context: Context?,
        coachMark: HashMap<String, Boolean>,
        id: String? = null,
        isSingleSeatVisible: Boolean = false,
    ): Boolean{
        // Any non-null id other than "25" is rejected, while a null id passes this check. The
        // single seat count is stored under the key "25".
        if(id != null && id != "25") return false
        val primoCount = PrefUtil.getCoachMarkNudgeCount(context, "Primo_coach_mark")
        val singleSeatCount = PrefUtil.getCoachMarkNudgeCount(context, "25")

        // The Primo nudge must have reached its limit, the single seat nudge must still be under
        // its own limit, and the single seat element must be visible.
        if(primoCount >= SrpConstants.PRIMO_NUDGE_COUNT
            && singleSeatCount < SrpConstants.SINGLE_SEAT_NUDGE_COUNT && isSingleSeatVisible){
            // True only when every flag in coachMark is false, and therefore also for an empty
            // map.
            return coachMark.all { !it.value }
        }
        return false
    }
}
