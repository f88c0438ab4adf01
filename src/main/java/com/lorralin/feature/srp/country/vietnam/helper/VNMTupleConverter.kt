/*
 * Builds the lookup map and display rows for a list of route inventories. It uses TupleItemHelper,
 * a singleton with changeable state. Reschedule data is set once for the whole call. For each
 * inventory, the helper is then reset and loaded with that inventory before any getter is read.
 * TupleItemStateHelper gives the common row fields, and helper-specific fields are copied over
 * them. The result pairs a map keyed by route id with a list that keeps the input order.
 */
package com.lorralin.feature.srp.country.vietnam.helper

import com.lorralin.core.base.flywheel.ResourceRepository
import com.lorralin.core.entities.srp.routes.RoutesResponse
import com.lorralin.core.utils.data.DateOfJourneyData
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

object VNMTupleConverter{

    fun getVNMTupleUiData(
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
        busOperatorBaseURL: String? = null,
        promoHeaderText: String? = null,
        busImagesBaseURL: String? = null
    ): Pair<ImmutableMap<String, SearchListItemsState.InventoryItemState>, ImmutableList<SearchUiItemState.TupleUiItemState>> {
        // This is set once before the loop, so every row built below sees the same reschedule flag
        // and amount.
        TupleItemHelper.setRescheduleFlow(isReschedule, rescheduleAmount)
        val inventoryMap = HashMap<String, SearchListItemsState.InventoryItemState>()
        val tupleList = ArrayList<SearchUiItemState.TupleUiItemState>()
        // The index is used both by the common state builder and as the suffix of each row key.
        inventory.forEachIndexed{ index,it ->
          with(TupleItemHelper) {

            // The reset must come before the inventory is assigned and before any getter runs, so
            // no values from the previous inventory reach this row.
            initializeValues()
            this.inventory = it

            // A duplicate routeId overwrites the earlier map entry, so the map keeps the last
            // inventory with that id while the list still gets a row for each one.
            inventoryMap[it.routeId.toString()] = SearchListItemsState.InventoryItemState(
                id = it.routeId.toString(),
                type = Type.INVENTORY,
                inventory = it)

            val commonTupleItemState = TupleItemStateHelper.commonTupleItemState(
                resourceRepository = resourceRepository,
                overrideIconsForRedDeal = overrideIconsForRedDeal,
                parentSrcCityId = parentSrcCityId,
                dateOfJourneyData = dateOfJourneyData,
                rescheduleAmount = rescheduleAmount,
                isPreviouslyViewedSection = isPreviouslyViewedSection,
                totalInventoryLoaded = totalInventoryLoaded,
                ratingCutOffOne = ratingCutOffOne,
                ratingCutOffTwo = ratingCutOffTwo,
                inv = it,
                index = index,
            )

            // Fields read from the helper override those in the common state. When hideSeatCount()
            // is true, all four seat-count fields are null.
            val tupleItemState = commonTupleItemState.copy(
                actualPriceToShow = getActualPrice(
                    resourceRepository,
                    null,
                    false,
                ),
                strikeOutPrice = strikeOutPrice,
                viaRouteText = getViaRouteText(
                    isLMBBookingFlow = isLMBBookingFlow,
                    resourceRepository = resourceRepository,
                    isBtt = false
                ),
                persuasionTags = getRBFeatureTags(),
                busDuration = duration,
                operatorLogo = getBusOperatorLogo(busOperatorBaseURL),
                sourceBp = sourceTerminalInfo,
                destinationBp = destTerminalInfo,
                operatorTag = setPayAtBusView(resourceRepository),
                returnTripOffer = getReturnTripOfferIntl(resourceRepository),
                isTupleDisabled =  isSoldOutInventory,
                disableText = isSoldOutText(resourceRepository),
                isRecentlyViewed = setIsRecentlyViewed(resourceRepository),
                busImages = setBusImagesView(busImagesBaseURL),
                noOfSeatsLeftText = if (!hideSeatCount()) getNoOfSeatsLeftText(resourceRepository) else null,
                seatsLeftSubString = getSeatsLeftString(resourceRepository),
                seatCount = if (!hideSeatCount()) seatCount else null,
                singleSeatCount = if (!hideSeatCount()) singleSeatCount else null,
                totalSeatCountString = if (!hideSeatCount()) getTotalSeatCountString(resourceRepository) else null,
            )

            // The id takes the adTuple form through ternary when a sponsor ad is available, and
            // falls back to the tuple form when ternary gives null.
            val tupleId =  isSponsorAdAvailable.ternary(
                "${it.routeId}_adTuple${it.hashCode()}" ) ?: "${it.routeId}_tuple${it.hashCode()}"

            // Rows share id with their route. The key adds the index with no separator. For
            // example, routeId 42, hashCode 7 and index 3 give "42_tuple73".
            tupleList.add(SearchUiItemState.TupleUiItemState(
                id = "${it.routeId}",
                tupleItemState = tupleItemState,
                section = section ,
                group = group,
                key ="${tupleId}$index" ))
          }
        }
        // The map is built from a HashMap, so its order is not fixed. Row order comes only from
        // the list, which follows the inventory order.
        return Pair(inventoryMap.toImmutableMap(), tupleList.toImmutableList())
    }


}
