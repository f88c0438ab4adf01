/*
 * Converts a list of route inventory into the two collections the SGMY search results use: a map
 * of inventory item states keyed by route id, and an ordered list of tuple UI states. One shared
 * TupleItemHelper object carries the state. The reschedule flag and amount are set on it once.
 * Then, for each inventory, its per-item values are reset and the inventory is assigned. After
 * that, the common tuple state is built and its price, route, tag, logo and terminal fields are
 * overwritten with values from the helper.
 */
package com.lorralin.feature.srp.country.sgmy.hepler

import com.lorralin.core.base.flywheel.ResourceRepository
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

object SgmyTupleConvertor {
    fun getSgmyTupleUiData(inventory: List<RoutesResponse.Inventory>,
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
    busOperatorBaseURL: String? = null): Pair<ImmutableMap<String,SearchListItemsState.InventoryItemState>, ImmutableList<SearchUiItemState.TupleUiItemState>> {

        // This runs once before the loop, so every item converted in this call sees the same
        // reschedule flag and amount.
        TupleItemHelper.setRescheduleFlow(
            flag = isReschedule,
            amount = rescheduleAmount
        )
        val carouselItems = hashMapOf<String, SearchListItemsState.InventoryItemState>()
        val tupleUiItems = mutableListOf<SearchUiItemState.TupleUiItemState>()
        // Items pass through the shared helper one at a time. initializeValues runs before the
        // inventory is assigned so that the helper's per-item values start fresh for each item.
        inventory.forEachIndexed { index, inventory ->
            with(TupleItemHelper) {
                initializeValues()
                this.inventory = inventory
                // Rating colour thresholds are taken from the feature config
                val tupleItemState = TupleItemStateHelper.commonTupleItemState(
                    resourceRepository = resourceRepository,
                    overrideIconsForRedDeal = overrideIconsForRedDeal,
                    parentSrcCityId = parentSrcCityId,
                    dateOfJourneyData = dateOfJourneyData,
                    rescheduleAmount = rescheduleAmount,
                    isPreviouslyViewedSection = isPreviouslyViewedSection,
                    totalInventoryLoaded = totalInventoryLoaded,
                    ratingCutOffOne = MemCache.getFeatureConfig().feedbackDisplayRatingOrangeColorValue.toFloat(),
                    ratingCutOffTwo = MemCache.getFeatureConfig().feedbackDisplayRatingGreenColorValue.toFloat(),
                    inv = inventory, index = index
                ).copy(
                    actualPriceToShow = getActualPrice(resourceRepository, null),
                    strikeOutPrice = strikeOutPrice,
                    viaRouteText = getViaRouteText(isLMBBookingFlow,resourceRepository,false),
                    persuasionTags = getSgmyPersussianTags(),
                    busPassPrice = setBusPassViewIfAvailable(),
                    personalizedTags = setPreviouslyBookedBus(resourceRepository = resourceRepository),
                    busDuration = duration,
                    operatorLogo = getBusOperatorLogo(busOperatorBaseURL),
                    sourceBp = sourceTerminalInfo,
                    destinationBp = destTerminalInfo,
                    returnTripOffer = getReturnTripOfferIntl(resourceRepository),
                    )
                // When the ternary yields null, the plain tuple id is used instead. For example,
                // routeId 42 with hashCode 123 gives "42_tuple123".
                var inventoryId: String? =
                    isSponsorAdAvailable.ternary("${inventory.routeId}_adTuple"+ inventory.hashCode())
                if (inventoryId == null)
                    inventoryId = "${inventory.routeId}_tuple"+ inventory.hashCode()

                  // Appending the list index makes keys differ even when ids repeat. Continuing
                  // the example at index 3, the key becomes "42_tuple1233".
                  val tupleUiItemState = SearchUiItemState.TupleUiItemState(
                id = inventory.routeId.toString(),
                tupleItemState = tupleItemState,
                section = section,
                group = group,
                key = inventoryId+index)

                val carousalState = SearchListItemsState.InventoryItemState(
                id = inventory.routeId.toString(),
                type = Type.INVENTORY,
                inventory = inventory)

                tupleUiItems.add(tupleUiItemState)
                // The map is keyed only by route id, so a repeated routeId replaces the earlier
                // entry while the list keeps both. The map can therefore hold fewer entries than
                // the list.
                carouselItems[carousalState.id] = carousalState

            }


        }

        // Both results are returned as immutable collections. The list keeps the input order, but
        // the map's order comes from a hash map and is not guaranteed.
        return  carouselItems.toImmutableMap() to tupleUiItems.toImmutableList()
    }
}
