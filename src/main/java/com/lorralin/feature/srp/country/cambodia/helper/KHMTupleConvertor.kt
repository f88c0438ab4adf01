/*
 * Turns a list of route inventory into two outputs for the search results screen: a map of
 * inventory states keyed by route and operator id, and an ordered list of tuple UI states.
 * TupleItemHelper holds shared state. The reschedule flow is set once per call. For each item the
 * helper is then reset and given that item before its values are read. A base tuple state built by
 * TupleItemStateHelper is completed with prices, via route, tags, duration, terminals, bus pass,
 * logo and return offer taken from the helper.
 */
package com.lorralin.feature.srp.country.cambodia.helper

import com.lorralin.core.base.flywheel.ResourceRepository
import com.lorralin.core.entities.srp.routes.RoutesResponse
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.core.utils.ternary
import com.lorralin.feature.srp.entities.states.SearchListItemsState.InventoryItemState
import com.lorralin.feature.srp.entities.states.SearchUiItemState.TupleUiItemState
import com.lorralin.feature.srp.entities.states.Type
import com.lorralin.feature.srp.helpers.TupleItemHelper
import com.lorralin.feature.srp.helpers.TupleItemStateHelper
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableMap

object KHMTupleConvertor {

    /**
     * The tuple list keeps the order of inventory, one entry per element, so an empty list yields
     * an empty map and an empty list.
     */
    fun getKHMTupleUiData(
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
    ): Pair<ImmutableMap<String, InventoryItemState>, ImmutableList<TupleUiItemState>> {


        //set Reschedule Flow
        TupleItemHelper.setRescheduleFlow(isReschedule, rescheduleAmount)

        // Entries are keyed by the inventory state id, so a later item with the same id replaces
        // an earlier one.
        val inventoryMap = mutableMapOf<String, InventoryItemState>()
        // One entry per inventory element, including elements whose ids repeat.
        val tupleUiList = mutableListOf<TupleUiItemState>()

        inventory.forEachIndexed { index, inventory ->

            TupleItemHelper.initializeValues()
            TupleItemHelper.inventory = inventory

            val tuplePartial = TupleItemStateHelper.commonTupleItemState(
                resourceRepository =
                    resourceRepository,
                parentSrcCityId = parentSrcCityId,
                dateOfJourneyData = dateOfJourneyData,
                rescheduleAmount = rescheduleAmount,
                isPreviouslyViewedSection = isPreviouslyViewedSection,
                totalInventoryLoaded = totalInventoryLoaded,
                ratingCutOffOne = ratingCutOffOne,
                ratingCutOffTwo = ratingCutOffTwo,
                inv = inventory,
                index = index,
                overrideIconsForRedDeal = overrideIconsForRedDeal,
            )

            // These values are read from the helper's current inventory, so they must stay after
            // the assignment above.
            val actualFareText = TupleItemHelper.getActualPrice(resourceRepository, null)
            val strikeOutFare = TupleItemHelper.strikeOutPrice
            val via = TupleItemHelper.getViaRouteText(isLMBBookingFlow, resourceRepository, false)
            val pass = TupleItemHelper.setBusPassViewIfAvailable()
            val tags = TupleItemHelper.setPreviouslyBookedBus(resourceRepository)
            val duration = TupleItemHelper.duration
            val operatorLogoUrl = TupleItemHelper.getBusOperatorLogo(busOperatorBaseURL)
            val sourceTerminalInfo = TupleItemHelper.sourceTerminalInfo
            val destTerminalInfo = TupleItemHelper.destTerminalInfo

            // The copy keeps every field of the base state and replaces only the fields listed
            // here.
            val tupleCompleteItemState = tuplePartial.copy(
                actualPriceToShow = actualFareText,
                strikeOutPrice = strikeOutFare,
                viaRouteText = via,
                personalizedTags = tags,
                busDuration = duration,
                sourceBp = sourceTerminalInfo,
                destinationBp = destTerminalInfo,
                busPassPrice = pass,
                operatorLogo = operatorLogoUrl,
                returnTripOffer = TupleItemHelper.getReturnTripOfferIntl(resourceRepository),
            )


            //key
            val key =
                TupleItemHelper.isSponsorAdAvailable
                    .ternary("${inventory.routeId}_adTuple${inventory.hashCode()}")
                    ?: "${inventory.routeId}_tuple${inventory.hashCode()}"


            //uiItemState
            val tupleUiItemState = TupleUiItemState(
                id = "${inventory.routeId}_${inventory.operatorId}",
                tupleItemState = tupleCompleteItemState,
                section = section,
                group = group,
                key = key + index
            )


            //inventory state
            val inventoryItemState =
                InventoryItemState(
                    id = "${inventory.routeId}_${inventory.operatorId}",
                    type = Type.INVENTORY,
                    inventory = inventory
                )

            //populating the collection
            tupleUiList.add(tupleUiItemState)
            // Both ids are "routeId_operatorId", so route 42 with operator 7 gives "42_7". A
            // second item with the same pair replaces this map entry, while the list keeps both
            // tuples. Their keys stay apart because the index is appended, for example
            // "42_tuple<hash>" plus index 3.
            inventoryMap[inventoryItemState.id] = inventoryItemState
        }
        // The mutable builders are handed back as immutable collections.
        return Pair(inventoryMap.toImmutableMap(), tupleUiList.toImmutableList())
    }


}
