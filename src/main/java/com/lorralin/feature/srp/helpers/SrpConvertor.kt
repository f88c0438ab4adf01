/*
 * Turns route search inventory into two results for the search list: a map of inventory items
 * keyed by route id and an ordered list of tuple UI states. Each route is first copied with the
 * search's src and dst and with an operator campaign that A/B variants from the shared
 * communicator may hide. It then goes through TupleItemHelper, whose shared state is reset and set
 * to that route before TupleItemStateHelper builds its state. Helpers also turn ##-marked text
 * into bold spans and read two flags from the response meta.
 */
package com.lorralin.feature.srp.helpers

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import com.belvalix.rubi.bus.gems.srp.one.PersonalizedTags
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.lorralin.core.base.flywheel.ResourceRepository
import com.lorralin.core.entities.srp.routes.RBPCampaignResponse
import com.lorralin.core.entities.srp.routes.RoutesResponse
import com.lorralin.core.utils.Constants
import com.lorralin.core.utils.DevUiUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.core.utils.ternary
import com.lorralin.feature.srp.R
import com.lorralin.feature.srp.entities.general.TupleItemState
import com.lorralin.feature.srp.entities.states.SearchListItemsState.InventoryItemState
import com.lorralin.feature.srp.entities.states.SearchUiItemState.TupleUiItemState
import com.lorralin.feature.srp.entities.states.Type
import com.lorralin.streaks.entities.states.StreakItemState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableMap

object SrpConvertor {

    /**
     * Read again on every call, and as a var it can be reassigned. When it is null, both variant
     * checks see null, so campaigns are kept and no grid boarding/dropping tag is built.
     */
    var coreCommunicator : CommunicatorValueProvider? =
        AppCommunicatorHelper.coreCommunicatorInstance

    /**
     * Duplicate route ids collapse in the returned map, where the last item wins. The UI list
     * keeps every item in input order, so it can hold more entries than the map.
     */
    fun convertResponseToIndiaTupleItem(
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
        isLmbBpFilterApplied: Boolean = false,
        ratingCutOffOne: Float? = null,
        ratingCutOffTwo: Float? = null,
        isBtt: Boolean? = null,
        streakItems: Map<Long, StreakItemState>?,
        isFemaleUser: Boolean? = false,
    ): Pair<ImmutableMap<String, InventoryItemState>, ImmutableList<TupleUiItemState>> {

        // Set once before the loop, so every item of this call is built under the same reschedule
        // flag and amount.
        TupleItemHelper.setRescheduleFlow(isReschedule, rescheduleAmount)
        // A HashMap keeps no insertion order, so order must be taken from the UI list, not from
        // the map.
        val listOfTuple = HashMap<String, InventoryItemState>()
        val uiList = mutableListOf<TupleUiItemState>()
        // Read once per call, so all items in one conversion see the same variant.
        val redEventVariant = coreCommunicator?.getRedDealABVariant()

        val supplierOfferInventory = inventory.map {
            // Computed from the campaign before suppression, so an item still reports a supplier
            // offer even when V2 or V3 hides its campaign below.
            val hasSupplierOffer = if (it.operatorOfferCampaign != null) true else false
            // The campaign is hidden for V2, and for V3 unless the confirm bottom sheet status is 1
            val effectiveCampaign: RBPCampaignResponse? = when {
                redEventVariant == "V3"
                && coreCommunicator?.getRedDealConfirmBottomSheetStatus() != 1 -> null

                redEventVariant == "V2" -> null

                else -> it.operatorOfferCampaign
            }
            // The copy replaces the route's own src and dst with the searched ones, and every
            // later step works on this copy.
            it.copy(src = src, dst = dst, operatorOfferCampaign = effectiveCampaign, hasSupplierOffer = hasSupplierOffer)
        }

        supplierOfferInventory.forEachIndexed { index, inventory ->
            val personalizedFilter = if (inventory.perzFilterData!=null) {
                // Server personalization data takes precedence over the grid tag; a null category
                // gives an empty tag rather than no tag.
                PersonalizedTags(
                    icon = null,
                    tag = inventory.perzFilterData?.category ?: ""
                )
            } else {
                // The grid tag needs both preferred boarding and dropping names to be non-empty
                // and the grid variant to be V3; in every other case the tag is null. The non-null
                // assertions below rely on this check.
                if (inventory.prefBpName.isNullOrEmpty().not() && inventory.prefDpName.isNullOrEmpty().not())
                {
                    if (coreCommunicator?.getGridABPokusVariant() == "V3")
                    {
                        PersonalizedTags(
                            icon =  R.drawable.ic_dp,
                            tag =  "Grid BP DP",
                            annotatedString = DevUiUtils.getBoldTextBetweenHashtags(
                                resourceRepository?.getString(
                                    R.string.grid_bpdp_stop,
                                    inventory.prefBpName!!,
                                    inventory.prefDpName!!
                                )
                            )
                        )
                    } else {
                        null
                    }
                } else {
                    null
                }
            }

            // TupleItemHelper holds per-item state in shared fields, such as duration, busType,
            // strikeOutPrice, vehicleNumber and isSponsorAdAvailable. Those fields are read below
            // and when the key is built, so for each item it must be reset and then given this
            // inventory before anything reads it.
            TupleItemHelper.initializeValues()
            TupleItemHelper.inventory = inventory
            // Streaks are keyed by operator id as a Long; the result is null when no map is passed
            // or the operator has no entry.
            val streak = streakItems?.get(inventory.operatorId.toLong())
            // Only the first campaign detail is checked for a female deal.
            val campaignDetails = inventory.operatorOfferCampaign?.campaignDetailsList?.firstOrNull()

            // Both the female-offer flag and a deal type equal to the FEMALE enum name are
            // required; either alone is not enough.
            val isFemaleDeal = (campaignDetails?.isFemaleOffer == true
                    && campaignDetails.dealType == Constants.DealType.FEMALE.name)

            // Numbering starts at 1, so ["Sleeper", "Seater"] is formatted with "1" and "2". A
            // missing repository yields "" entries, and a null connectedBusType gives a null list.
            val connectedBusList = inventory.connectedBusType?.mapIndexed { index, busName ->
                val busIndex = index + 1
                resourceRepository?.getString(
                    R.string.bus_type_connected,
                    busIndex.toString(),
                    busName
                ) ?: ""
            }


            // Only the first layover is shown; a missing time is formatted as 0 and a missing city
            // as "".
            val layoverText = inventory.layoverDataItems?.firstOrNull()?.let { layover ->
                resourceRepository?.getString(
                    R.string.layover_at,
                    TupleItemHelper.getFormattedJourneyDuration(layover.layoverTime ?: 0),
                    layover.cityName ?: ""
                )
            }
            // Departed buses get a reduced state: prices are blanked to "" and no deal, via,
            // seats-left, layover or personalized fields are set here.
            val tupleItem = if (inventory.busLeft) {
                TupleItemStateHelper.departedTupleItemState(
                    totalInventoryLoaded,
                    ratingCutOffOne,
                    ratingCutOffTwo,
                    inventory,
                    index
                ).copy(
                    busDuration = TupleItemHelper.duration,
                    busType = TupleItemHelper.busType,
                    isAdTuple = TupleItemHelper.isSponsorAdAvailable.ternary(
                        true
                    ) ?: false,
                    enableHeader = TupleItemHelper.checkHeader(inventory),
                    subStringPrefixIcon = if (inventory.isEv == true) {
                        RContent(RContentType.LOCAL_ID, R.drawable.ic_electric_vehicle)
                    } else {
                        null
                    },
                    isBTT = isBtt,
                    eta = inventory.etaMin,
                    strikeOutPrice = "",
                    actualPriceToShow = "",
                    vehicleNumber = inventory.vehicleNumber,
                    isFemaleUser = isFemaleUser ?: false,
                    isFemaleRedDeal = isFemaleDeal
                )
            } else {
                // Bookable buses get the full state, with price, route texts, seats left, deal
                // text, connection details and the personalized tag computed above.
                TupleItemStateHelper.commonTupleItemState(
                    resourceRepository,
                    overrideIconsForRedDeal,
                    parentSrcCityId,
                    dateOfJourneyData,
                    rescheduleAmount,
                    isPreviouslyViewedSection,
                    totalInventoryLoaded,
                    ratingCutOffOne,
                    ratingCutOffTwo,
                    inventory,
                    index
                ).copy(
                    actualPriceToShow = TupleItemHelper.getActualPrice(
                        resourceRepository,
                        streak,
                        false
                    ),
                    strikeOutPrice = TupleItemHelper.strikeOutPrice,
                    viaRouteText = TupleItemHelper.getViaRouteText(
                        isLMBBookingFlow,
                        resourceRepository,
                        isBtt ?: false
                    ),
                    lmbRouteText = TupleItemHelper.getLmbRouteText(
                        isLMBBookingFlow,
                        resourceRepository,
                        isLmbBpFilterApplied,
                        isBtt ?: false
                    ),
                    vehicleNumber = TupleItemHelper.vehicleNumber,
                    viaBoardingPoint = TupleItemHelper.getViaBoardingPoint(
                        isLMBBookingFlow,
                        isBtt ?: false
                    ),
                    busDuration = TupleItemHelper.duration,
                    noOfSeatsLeftText = TupleItemHelper.getNoOfSeatsLeftText(resourceRepository),
                    busType = TupleItemHelper.busType,
                    isAdTuple = TupleItemHelper.isSponsorAdAvailable.ternary(
                        true
                    ) ?: false,
                    enableHeader = TupleItemHelper.checkHeader(inventory),
                    subStringPrefixIcon = if (inventory.isEv == true) {
                        RContent(RContentType.LOCAL_ID, R.drawable.ic_electric_vehicle)
                    } else {
                        null
                    },
                    isBTT = isBtt,
                    eta = inventory.etaMin,
                    rbDealText = TupleItemHelper.getRbDeals(
                        resourceRepository,
                        overrideIconsForRedDeal,
                        parentSrcCityId,
                        isFemaleUser == true && isFemaleDeal
                    ),
                    isFemaleUser = isFemaleUser ?: false,
                    isFemaleRedDeal = isFemaleDeal,
                    isConnectedService = !inventory.layoverDataItems.isNullOrEmpty(),
                    connectedBusTypes = connectedBusList,
                    layoverText = layoverText,
                    personalizedTags = personalizedFilter
                )
            }
            // The key mixes route id, an ad or regular marker, the copied inventory's hash and,
            // when deal text is present, a red-deal suffix. The index is appended on use. Example:
            // route 42, not sponsored, hash 7, no deal, index 3 gives "42_tuple73". The index
            // keeps keys distinct even for identical entries.
            val key = StringBuilder().apply {
                if (TupleItemHelper.isSponsorAdAvailable) {
                    append(inventory.routeId.toString() + "_adTuple" + inventory.hashCode())
                } else {
                    append(inventory.routeId.toString() + "_tuple" + inventory.hashCode())
                }
                if (tupleItem.rbDealText?.text.isNullOrBlank().not()) {
                    append("_redDeal#" + tupleItem.routeId + "#")
                }
            }

            val uiItem =
                TupleUiItemState(
                    id = inventory.routeId.toString(),
                    tupleItemState = tupleItem,
                    section = section,
                    group = group,
                    key = key.toString() + index,
                    streakItemState = streak
                )

            val listItem = InventoryItemState(
                id = inventory.routeId.toString(),
                type = Type.INVENTORY,
                inventory = inventory
            )

            uiList.add(uiItem)
            // A later item with the same route id replaces an earlier one in the map.
            listOfTuple[listItem.id] = listItem
        }

        return listOfTuple.toImmutableMap() to uiList.toImmutableList()
    }

    /**
     * Removes each pair of "##" markers and bolds the text between them, measured in the final
     * stripped string. Example: "a##bc##d" gives start 1, then "abc##d" with end 3, then "abcd"
     * with "bc" bold. A lone opening marker bolds to the end; null gives null.
     */
    fun getBoldTextBetweenHashtags(text: String?): AnnotatedString? {
        if (text == null) return null
        // Maps each bold start to its end; the positions already account for every marker removed
        // before them.
        val pairMap = HashMap<Int, Int>()
        var convertedVal: String = text
        while (convertedVal.contains("##")){

            val start = convertedVal.indexOf("##")
            // The regex removes the first "##", which sits exactly at start, so later positions
            // shift back by two before end is measured.
            convertedVal = "##".toRegex().replaceFirst(convertedVal, "")

            // Defaults to the full length so that an unmatched opening marker bolds the rest of
            // the text.
            var end = convertedVal.length

            if (convertedVal.contains("##")){
                end = convertedVal.indexOf("##")
                convertedVal = "##".toRegex().replaceFirst(convertedVal, "")
            }
            pairMap[start] = end
        }
        val styleRanges = mutableListOf<AnnotatedString.Range<SpanStyle>>()
        pairMap.forEach {
            styleRanges.add(
                AnnotatedString.Range(
                    SpanStyle(fontWeight = FontWeight.W700),
                    it.key, it.value
                )
            )
        }
        return AnnotatedString(
            convertedVal,
            styleRanges
        )
    }


    fun isLMBBookingFlow(searchResult: RoutesResponse?): Boolean {
        // True only when meta exists and its bookingType equals 1; a null response or meta gives
        // false.
        return searchResult?.meta != null && searchResult.meta?.bookingType == 1
    }


    fun overrideIconsForRedDeal(searchResult: RoutesResponse?): Boolean {
        // A missing response, meta or flag all default to false.
        return searchResult?.meta?.overrideIconsForRedDeal ?: false
    }
}
