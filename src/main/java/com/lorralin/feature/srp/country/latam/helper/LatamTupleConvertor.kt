/*
 * Turns a list of route inventories into two outputs: a map of inventory items keyed by route id,
 * and an ordered list of tuple UI states for the search list. Each inventory is first copied with
 * the given src and dst, and its operator offer is kept or dropped by the red deal A/B variant.
 * The copies are then fed one at a time into the shared TupleItemHelper object, which is reset,
 * given the current inventory, and read back to fill the tuple state. Because the helper holds
 * per-item state, the reset, the assignment and the reads for one item must stay in that order
 * inside the loop.
 */
package com.lorralin.feature.srp.country.latam.helper

import com.lorralin.core.base.flywheel.ResourceRepository
import com.lorralin.core.entities.srp.routes.RoutesResponse
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.core.utils.data.MemCache
import com.lorralin.core.utils.ternary
import com.lorralin.feature.srp.entities.states.SearchListItemsState
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import com.lorralin.feature.srp.entities.states.Type
import com.lorralin.feature.srp.helpers.SrpConvertor
import com.lorralin.feature.srp.helpers.TupleItemHelper
import com.lorralin.feature.srp.helpers.TupleItemStateHelper
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableMap

object LatamTupleConvertor {

    /**
     * The list keeps one entry per inventory in input order, while the map holds one entry per
     * route id, so a duplicate route id gives two tuples but only the later inventory in the map.
     */
    fun getLatamTupleUiData(
        inventory: List<RoutesResponse.Inventory>,
        overrideIconsForRedDeal: Boolean = false,
        parentSrcCityId: Long? = null,
        resourceRepository: ResourceRepository? = null,
        dateOfJourneyData: DateOfJourneyData? = null,
        isReschedule: Boolean = false,
        rescheduleAmount: Double = 0.0,
        isLMBBookingFlow: Boolean = false,
        src: String,
        dst: String,
        section: Long,
        group: Long,
        isPreviouslyViewedSection: Boolean = false,
        totalInventoryLoaded: Int = 0,
        ratingCutOffOne: Float? = null,
        ratingCutOffTwo: Float? = null,
        busOperatorBaseURL: String? = null
    ): Pair<ImmutableMap<String, SearchListItemsState.InventoryItemState>, ImmutableList<SearchUiItemState.TupleUiItemState>> {
        // The reschedule flag and amount are stored on the helper before any item is built, so the
        // price getters for every item see them.
        TupleItemHelper.setRescheduleFlow(isReschedule, rescheduleAmount)
        val inventoryDataMap = HashMap<String, SearchListItemsState.InventoryItemState>()
        val tupleData = mutableListOf<SearchUiItemState.TupleUiItemState>()
        // The variant is read once per call. When the communicator is absent it is null, and a
        // null or any value other than V2 and V3 keeps the operator offer, because both checks
        // then pass.
        val redDealABVariant = SrpConvertor.coreCommunicator?.getRedDealABVariant()
       // Every copy takes src and dst as its city ids. hasSupplierOffer is read from the incoming
       // operatorOfferCampaign, so it can be true even when the variant rule sets the offer to
       // null.
       val inventoryList = inventory.mapIndexed { index, it ->
            it.copy(
                src = src,
                dst = dst,
                // The operator offer is dropped for variant V2, and for V3 unless the confirm bottom sheet status is 1
                operatorOfferCampaign =
                    if ((if (redDealABVariant == "V3") SrpConvertor.coreCommunicator?.getRedDealConfirmBottomSheetStatus() == 1 else true) && redDealABVariant != "V2")
                        it.operatorOfferCampaign else null,
                hasSupplierOffer = it.operatorOfferCampaign != null
            )
        }
        // The index is passed into the common state and also appended to the UI key below.
        inventoryList.forEachIndexed { index, it ->
            TupleItemHelper.initializeValues()
            // This is set right after the previous item's values are cleared and before any helper
            // getter below reads them.
            TupleItemHelper.inventory = it
            // The two rating cut-offs given here come from the cached feature config, converted to
            // Float.
            val commonTupleItemState = TupleItemStateHelper.commonTupleItemState(
                resourceRepository,
                overrideIconsForRedDeal,
                parentSrcCityId,
                dateOfJourneyData,
                rescheduleAmount,
                isPreviouslyViewedSection,
                totalInventoryLoaded,
                ratingCutOffOne = MemCache.getFeatureConfig().feedbackDisplayRatingOrangeColorValue.toFloat(),
                ratingCutOffTwo = MemCache.getFeatureConfig().feedbackDisplayRatingGreenColorValue.toFloat(),
                inv = it,
                index = index,
            )
            // Every helper getter and property read here describes the inventory assigned above,
            // so these reads must stay after that assignment.
            val tupleItemState =
                commonTupleItemState.copy(
                    actualPriceToShow = TupleItemHelper.getActualPrice(resourceRepository, null),
                    strikeOutPrice = TupleItemHelper.strikeOutPrice,
                    layoverData = TupleItemHelper.inTransistData,
                    busDuration = TupleItemHelper.getApproxDuration(resourceRepository),
                    operatorLogo = TupleItemHelper.getBusOperatorLogo(busOperatorBaseURL),
                    sourceBp = TupleItemHelper.sourceTerminalInfo,
                    destinationBp = TupleItemHelper.destTerminalInfo,
                    busAmenities = TupleItemHelper.busTopAmenities,
                    persuasionTags = TupleItemHelper.getLATAMFeatureorPersussianTags(),
                    layoverText = TupleItemHelper.getLayOverCityInfo(resourceRepository),
                    returnTripOffer = TupleItemHelper.getReturnTripOfferIntl(resourceRepository),
                    personalizedTags = TupleItemHelper.setPreviouslyBookedBus(resourceRepository),
                    conveniceFee =  TupleItemHelper.getConveniceFee(resourceRepository),
                    isBestPriceData  = TupleItemHelper.getBestPriceData(resourceRepository),
                    isTupleDisabled =  TupleItemHelper.isSoldOutInventory,
                    disableText =  TupleItemHelper.isSoldOutText(resourceRepository)
                )

            // The elvis falls back to the plain tuple key whenever ternary yields null. For
            // example, route 42 at index 3 with no sponsor ad ends as "42_tuple<hash>3" once the
            // index is appended.
            val key = TupleItemHelper.isSponsorAdAvailable.ternary("${it.routeId}_adTuple${it.hashCode()}") ?: "${it.routeId}_tuple${it.hashCode()}"
            // Appending the index keeps keys distinct even when two inventories share a route id
            // and hash.
            val tupleUiItemState = SearchUiItemState.TupleUiItemState(
                it.routeId.toString(),
                tupleItemState,
                section,
                group,
                key + index
            )
            val inventoryItemState = SearchListItemsState.InventoryItemState(
                id = it.routeId.toString(),
                type = Type.INVENTORY,
                inventory = it,

                )
            tupleData.add(tupleUiItemState)
            // This is keyed by the route id string, so a later inventory with the same route id
            // replaces the earlier entry.
            inventoryDataMap[inventoryItemState.id] = inventoryItemState
        }

        // The list order follows the input, but the map comes from a HashMap and has no guaranteed
        // iteration order.
        return Pair(
            inventoryDataMap.toImmutableMap(),
            tupleData.toImmutableList()
        )
    }

}
