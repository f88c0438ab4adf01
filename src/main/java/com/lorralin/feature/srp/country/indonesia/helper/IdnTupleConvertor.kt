/*
 * Turns a list of route inventory into the Indonesian search list's tuple UI states, plus a map of
 * the raw inventory keyed by route id. For each item, the shared TupleItemHelper object is reset
 * and loaded with that inventory and the route context. TupleItemStateHelper then builds a common
 * tuple state, which is copied with fields computed by the helper. Because the helper keeps state
 * between calls, its reset and setup must come before every read for the same item.
 */
package com.lorralin.feature.srp.country.indonesia.helper

import com.lorralin.core.base.flywheel.ResourceRepository
import com.lorralin.core.entities.common.Location
import com.lorralin.core.entities.srp.routes.RoutesResponse
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.core.utils.data.MemCache
import com.lorralin.core.utils.ternary
import com.lorralin.feature.srp.entities.states.SearchListItemsState
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import com.lorralin.feature.srp.entities.states.Type
import com.lorralin.feature.srp.helpers.TupleItemHelper
import com.lorralin.feature.srp.helpers.TupleItemStateHelper
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableMap

object IdnTupleConvertor {
    /**
     * Both halves of the returned pair come from the same loop. The list keeps input order with
     * one entry per inventory, while the map can hold fewer entries when route ids repeat. Empty
     * input gives an empty map and an empty list.
     */
    fun getIdnTupleUiData(
        inventory : List<RoutesResponse.Inventory>,
        overrideIconsForRedDeal: Boolean = false,
        parentSrcCityId: Long? = null,
        resourceRepository: ResourceRepository? = null,
        dateOfJourneyData : DateOfJourneyData? = null,
        isReschedule : Boolean = false,
        rescheduleAmount: Double = 0.0,
        isLMBBookingFlow : Boolean = false,
        src: String,
        dst: String,
        section : Long,
        group : Long,
        isPreviouslyViewedSection: Boolean = false,
        totalInventoryLoaded: Int = 0,
        ratingCutOffOne: Float? = null,
        ratingCutOffTwo: Float? = null,
        busOperatorBaseURL: String? = null,
        promoHeaderText : String? = null,
        busImagesBaseURL: String? = null,
        srcLocation: Location? = null,
        dstLocation: Location? = null,
        isLongRoute: Boolean = false,
    ): Pair<ImmutableMap<String, SearchListItemsState.InventoryItemState>, ImmutableList<SearchUiItemState.TupleUiItemState>> {



        // Set once before the loop, so every tuple built in this call shares the same reschedule
        // mode and amount.
        TupleItemHelper.setRescheduleFlow(isReschedule, rescheduleAmount)
        val invListItems =
            hashMapOf<String, SearchListItemsState.InventoryItemState>()
        val tupleUiItemStateList = mutableListOf<SearchUiItemState.TupleUiItemState>()
        // The index is passed to the common tuple state and is also appended to the tuple key.
        inventory.forEachIndexed { index, it ->

            TupleItemHelper.apply {
                // Clears values left by the previous item before this item's inventory and route
                // context are assigned.
                initializeValues()
                this.inventory = it
                this.section = section
                this.srcLocation = srcLocation
                this.dstLocation = dstLocation
                this.isLongRoute = isLongRoute
            }
            // Null rating cut-offs fall back to the orange and green thresholds in the cached
            // feature config. Arguments to copy are evaluated in the order written, so each helper
            // property read there reflects the helper calls made above it.
            val tempTupleItemState = TupleItemStateHelper.commonTupleItemState(
               resourceRepository = resourceRepository,
               overrideIconsForRedDeal = overrideIconsForRedDeal,
               parentSrcCityId = parentSrcCityId,
               dateOfJourneyData = dateOfJourneyData,
               rescheduleAmount = rescheduleAmount,
               isPreviouslyViewedSection = isPreviouslyViewedSection,
               totalInventoryLoaded = totalInventoryLoaded,
               ratingCutOffOne = ratingCutOffOne ?: MemCache.getFeatureConfig().feedbackDisplayRatingOrangeColorValue.toFloat(),
               ratingCutOffTwo = ratingCutOffTwo ?: MemCache.getFeatureConfig().feedbackDisplayRatingGreenColorValue.toFloat(),
               inv = it,
               index = index
           ).copy(
                   actualPriceToShow = TupleItemHelper.getActualPrice(resourceRepository, null),
                   strikeOutPrice = TupleItemHelper.strikeOutPrice,
                   viaRouteText = TupleItemHelper.getViaRouteText(isLMBBookingFlow, resourceRepository, false),
                   rbDealText = TupleItemHelper.isCheaperThanTerminalAvailable(resourceRepository, promoHeaderText),
                   lmrdExpiryEpoch = TupleItemHelper.getLMRDExpiryEpoch(),
                   personalizedTags = TupleItemHelper.setPreviouslyBookedBus(resourceRepository),
                   busDuration = TupleItemHelper.duration,
                   operatorLogo = TupleItemHelper.getBusOperatorLogo(baseUrl = busOperatorBaseURL),
                   sourceBp = TupleItemHelper.sourceTerminalInfo,
                   destinationBp = TupleItemHelper.destTerminalInfo,
                   operatorTag = TupleItemHelper.setPayAtBusView(resourceRepository),
                   returnTripOffer = TupleItemHelper.getReturnTripOfferIntl(resourceRepository),
                   isTupleDisabled = TupleItemHelper.isSoldOutInventory,
                   disableText = TupleItemHelper.isSoldOutText(resourceRepository),
                   isRecentlyViewed = TupleItemHelper.setIsRecentlyViewed(resourceRepository),
                   busImages = TupleItemHelper.setBusImagesView(busImagesBaseURL),
                   seatsLeftSubString = TupleItemHelper.getSeatsLeftString(resourceRepository),
                   persuasionTags = TupleItemHelper.getPersuasionTags(
                       TupleItemHelper.persuasionTagList
                   ),
                   repeatPersonalizationData = TupleItemHelper.getRepeatPerzData(resourceRepository)
               )

            // Sponsored ad tuples get their own key prefix
            val tupleKey = TupleItemHelper.isSponsorAdAvailable
                .ternary("${it.routeId}_adTuple${it.hashCode()}")
                ?: "${it.routeId}_tuple${it.hashCode()}"

            // The key joins the prefix and the index with no separator. For example, route 42 with
            // hash 7 at index 3 gives "42_tuple73". The index keeps keys distinct when an equal
            // inventory appears twice.
            val tupleUiItemState =
                SearchUiItemState.TupleUiItemState(
                    id = it.routeId.toString(),
                    tupleItemState = tempTupleItemState,
                    section = section,
                    group = group,
                    key = tupleKey + index
                )

            // This state is stored in the map under its route id, so a later inventory with the
            // same route id replaces an earlier one.
            val inventoryItemState = SearchListItemsState.InventoryItemState(
                it.routeId.toString(), Type.INVENTORY, inventory = it
            )

            tupleUiItemStateList.add(tupleUiItemState)
            invListItems[inventoryItemState.id] = inventoryItemState
        }
        // Returned as immutable collections so callers cannot alter what the loop built.
        return Pair(invListItems.toImmutableMap(), tupleUiItemStateList.toImmutableList())
    }


}
