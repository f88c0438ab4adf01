/*
 * Reduces seat-layout screen actions into new SeatLayoutScreenState values and builds the
 * per-service canvas data that the seat map draws. When a seat layout response arrives, the
 * reducer calls getCanvasDetailPair. For each service, it turns the seats and amenities into lower
 * and upper deck maps, aligns and normalises their coordinates through updateCanvasData, and
 * returns the preselected seats. deckData, seatLayoutUiItems and selectedSeatList are then all
 * indexed by service position, and later actions edit only the entry at
 * selectedConnectedServiceIndex, so that index must fall within those lists. Seat taps go through
 * onSeatItemClicked and toggleSeatSelection, which change the canvas seat map in place, while
 * disableIfGenderTentative decides availability under gender rules.
 */
package com.lorralin.feature.seatlayout.domain.reducers

import `in`.redbus.android.kotlinExtensionFunctions.ternary
import android.util.Log
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.utilities.name
import com.belvalix.rubi.common.gems.seatlayout.canvas.SeatDesign
import com.belvalix.rubi.common.gems.seatlayout.canvas.SeatDetails
import com.belvalix.rubi.common.gems.seatlayout.canvas.SeatType
import com.lorralin.core.entities.seat.SeatData
import com.lorralin.core.entities.seat.SeatData.SeatReservationStatus
import com.lorralin.core.entities.seat.SeatLayoutDataV2
import com.lorralin.core.entities.srp.search.BusCLMMetaInfo
import com.lorralin.core.utils.addOrPut
import com.lorralin.core.utils.ternary
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.data.MemCache
import com.lorralin.feature.seatlayout.R
import com.lorralin.feature.seatlayout.country.vietnam.data.LimousineSeatLayoutData
import com.lorralin.feature.seatlayout.country.vietnam.data.LimousineViewItem
import com.lorralin.feature.seatlayout.country.vietnam.helper.calculateMaxSeatCount
import com.lorralin.feature.seatlayout.country.vietnam.helper.createLimousineData
import com.lorralin.feature.seatlayout.domain.reducers.helper.SeatViewReducerHelper
import com.lorralin.feature.seatlayout.domain.reducers.helper.getSeatPrefDataList
import com.lorralin.feature.seatlayout.entities.actions.BottomSheetNavigationAction
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutViewActions
import com.lorralin.feature.seatlayout.entities.general.SeatSelectInput
import com.lorralin.feature.seatlayout.entities.general.SeatSelectInput.GenderFailureType
import com.lorralin.feature.seatlayout.entities.states.NoSeatLayoutData
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutCanvasData
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutScreenState
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutUiItems
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutViewData
import com.lorralin.feature.seatlayout.entities.states.SelectedCollapsableSeatData
import com.lorralin.feature.seatlayout.entities.states.SelectedSeatItem
import com.lorralin.feature.seatlayout.entities.states.SelectedSeatTooltipState
import com.lorralin.feature.seatlayout.helper.getSeatAmenitiesIcon
import com.lorralin.feature.seatlayout.helper.SeatLayoutUtils
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.mutate
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.collections.immutable.toPersistentList
import kotlin.math.abs

/**
 * Returns the incoming state unchanged for any action that is not a SeatLayoutViewActions and for
 * subtypes with no branch. Any exception thrown while reducing is logged with the action name and
 * rethrown, so a failure reaches the caller instead of producing a partly built state.
 */
val seatLayoutViewReducer = reducer@{ action: Action, state: SeatLayoutScreenState ->
    var intermediateState = state
    if (action is SeatLayoutViewActions) {
        try {
            // Each branch returns a copied state. Branches that edit deckData or selectedSeatList
            // replace only the entry at selectedConnectedServiceIndex. The price-ploy branch
            // builds a fresh SeatLayoutViewData whose unspecified fields take their constructor
            // defaults, while modifyDeckData is flipped from the old entry.
            intermediateState = when (action) {
                is SeatLayoutViewActions.UpdateSeatLayoutViewAction -> {
                    try {
                        // Caps the first service's per-transaction limit by the bus's available
                        // seat count, treating a missing count as 0. For example, a limit of 6
                        // with 4 seats available gives 4. A missing service or limit gives 0.
                        val maxSelectableSeats = action.seatDataResponse.services.firstOrNull()?.maxSeatsPerTransaction
                            ?.coerceAtMost(intermediateState.seatSelectInput?.busData?.noOfSeatsAvailable ?: 0) ?: 0
                        // A single-lady booking is fixed at 1. A round trip where the core
                        // communicator already holds seats uses the number of held seats. Every
                        // other case uses maxSelectableSeats.
                        val finalData = if (state.seatSelectInput?.isSingleLady == true) {
                            1
                        } else if (state.seatSelectInput?.isRoundTrip == true && AppCommunicatorHelper.coreCommunicatorInstance?.getSeatDataList().isNullOrEmpty().not()) {
                            AppCommunicatorHelper.coreCommunicatorInstance?.getSeatDataList()?.size ?: maxSelectableSeats
                        } else maxSelectableSeats
                        // Reschedule data overrides everything above with its passenger count, so
                        // rescheduling 3 passengers allows exactly 3 seats, even for a single-lady
                        // booking. Without reschedule data, finalData is used.
                        val rescheduleMultiSelection =
                            intermediateState.seatSelectInput?.rescheduleData?.lstPassengerInfo?.size ?: finalData
                        // The offer-code row applies only when the bus's best price is both isInv
                        // and isRb and the common config carries a non-empty best-price offer
                        // code. Missing best-price data gives false.
                        val offerCodeBestPriceFlag = intermediateState.seatSelectInput?.busData?.bestPrice?.let { bestPrice ->
                            bestPrice.isInv && bestPrice.isRb && !MemCache.getCommonConfig().bestPriceOfferCode.isNullOrEmpty()
                        } ?: false

                        // A null isSeatLayoutAvailable counts as available, so only an explicit
                        // false takes the no-seat-layout path below.
                        if (intermediateState.seatSelectInput?.isSeatLayoutAvailable != false) {
                            // Builds the lower decks, upper decks and preselected seats for every
                            // service from the new response, taking any existing selections from
                            // the current state.
                            val seatDataPair = getCanvasDetailPair(
                                action.seatDataResponse,
                                state,
                                state.seatSelectInput,
                                false
                            )
                            // Holds one UI row list per service, in service order. fareList is
                            // read at the same index, so it needs at least as many entries as
                            // there are services, or the lookup throws IndexOutOfBoundsException.
                            val solidListUiItems: MutableList<MutableList<SeatLayoutUiItems>> = mutableListOf()
                            action.seatDataResponse.services.forEachIndexed { index, _ ->
                                val tempList: MutableList<SeatLayoutUiItems> = mutableListOf()
                                if (offerCodeBestPriceFlag) {
                                    tempList.add(
                                        SeatLayoutUiItems.SeatLayoutOfferCodeUiItem
                                    )
                                }

                                // Every service gets a price row and then the seat view row, with
                                // the optional offer-code row placed before them.
                                tempList.add(
                                    SeatLayoutUiItems.SeatLayoutPricePloyUiItem(
                                        action.fareList[index]
                                    )
                                )
                                tempList.add(SeatLayoutUiItems.SeatLayoutViewUiItem)
                                solidListUiItems.add(tempList)
                            }
                            // seatLayoutUiItems, deckData and selectedSeatList all follow the service index
                            // of the lists from getCanvasDetailPair.
                            intermediateState.copy(
                                seatLayoutUiItems = solidListUiItems.map{ it.toPersistentList() }.toPersistentList(),
                                seatDataResponse = action.seatDataResponse,
                                fareList = action.fareList,
                                deckData = List(action.seatDataResponse.services.size) { index ->

                                    SeatLayoutViewData(
                                        lowerDeckData = seatDataPair.first?.get(index),
                                        upperDeckData = seatDataPair.second?.get(index)
                                    )
                                }.toPersistentList(),
                                selectedSeatList = if (seatDataPair.third.isNotEmpty()) seatDataPair.third.map { it.toImmutableMap() }
                                    .toPersistentList() else persistentListOf(),
                                maxAllowedSelection = rescheduleMultiSelection,
                                bestPriceCouponDisplay = offerCodeBestPriceFlag
                            )
                        } else {
                            /*handling for no SL etc*/
                            val solidListUiItems: MutableList<MutableList<SeatLayoutUiItems>> = mutableListOf()
                            // The limousine path is taken only when the first service's p42
                            // reports both isMim and isSeatGrouping. It shows a single limousine
                            // row, without the offer-code row, and derives the seat counters from
                            // that service's fare list.
                            val limousineData: LimousineSeatLayoutData? =
                                if (action.seatDataResponse.services.firstOrNull()?.p42?.isMim == true &&
                                    action.seatDataResponse.services.firstOrNull()?.p42?.isSeatGrouping == true
                                ) {
                                    /*check if roadways limo flow*/
                                    solidListUiItems.add(arrayListOf<SeatLayoutUiItems>(SeatLayoutUiItems.LimousineUIItem))
                                    createLimousineData(action.seatDataResponse.services.first().fareList)
                                } else {
                                    // Otherwise the screen shows the no-seat-layout row, preceded
                                    // by the offer-code row when it applies, and no limousine data
                                    // is stored.
                                    val tempList: MutableList<SeatLayoutUiItems> = mutableListOf()
                                    if (offerCodeBestPriceFlag) {
                                        tempList.add(
                                            SeatLayoutUiItems.SeatLayoutOfferCodeUiItem
                                        )
                                    }
                                    tempList.add(SeatLayoutUiItems.NoSeatLayoutUIItem)
                                    solidListUiItems.add(tempList)
                                    null
                                }
                            // Is zero when there is no reschedule data, which marks the no-layout
                            // view below as a normal booking rather than a reschedule.
                            val reschedulePassengerCount =
                                intermediateState.seatSelectInput?.rescheduleData?.lstPassengerInfo?.size ?: 0
                            // Sends the first personalised boarding and dropping point names to
                            // the core communicator before the state is built. Each name is null
                            // when its list is missing or empty.
                            AppCommunicatorHelper.coreCommunicatorInstance?.setSelectedBusSeatMeta(
                                BusCLMMetaInfo(
                                    popularBP = action.seatDataResponse.perzBoardingPoint?.firstOrNull()?.name,
                                    popularDP = action.seatDataResponse.perzDroppingPoint?.firstOrNull()?.name
                                )
                            )
                            // This path leaves deckData, fareList and selectedSeatList as they
                            // were. The no-layout view gets the seat limit, the bus's minimum
                            // fare, the first seat's original price as the response-based fare,
                            // and the seat preferences parsed from the first service.
                            intermediateState.copy(
                                seatLayoutUiItems = solidListUiItems.map { it.toPersistentList() }.toPersistentList(),
                                seatDataResponse = action.seatDataResponse,
                                maxAllowedSelection = rescheduleMultiSelection,
                                noSeatLayoutData = NoSeatLayoutData(
                                    isNoSeatLayoutView = true,
                                    minFare = intermediateState.seatSelectInput?.selectedBus?.minFare,
                                    seatCount = rescheduleMultiSelection,
                                    minFareByResponse = action.seatDataResponse.services.firstOrNull()?.seats?.firstOrNull()?.originalPrice,
                                    selectedItem = reschedulePassengerCount,
                                    isRescheduleFlow = reschedulePassengerCount > 0,
                                    seatPrefList = getSeatPrefDataList(
                                        action.seatDataResponse.services.firstOrNull()?.p42?.seatPrefList
                                    )
                                ),
                                limousineSeatLayoutData = limousineData
                            )
                        }
                    } catch (e: Exception) {
                        // Logs and rethrows, so the outer handler logs the same exception a second
                        // time and the caller still receives it.
                        Log.e("SL_VIEW_REDUCER", "Some error for action = " + action.name(), e)
                        e.printStackTrace()
                        throw e
                    }
                }

                is SeatLayoutViewActions.UpdateFareBreakupFromApiToState -> intermediateState.copy(
                    fareBreakupList = action.fareList,
                    isFareBreakUpLoading = false
                )

                is SeatLayoutViewActions.OnSeatSelectedAction -> intermediateState.copy(
                    deckData = intermediateState.deckData.toPersistentList().mutate { list ->
                        list[intermediateState.selectedConnectedServiceIndex] =
                            onSeatItemClicked(
                                intermediateState.deckData[intermediateState.selectedConnectedServiceIndex],
                                action.id, action.deckType,
                                intermediateState.deckData[intermediateState.selectedConnectedServiceIndex]
                            )
                    }.toPersistentList()
                )

                is SeatLayoutViewActions.SetPricePolyData -> intermediateState.copy(
                    deckData = intermediateState.deckData.toPersistentList().mutate { list ->
                        list[intermediateState.selectedConnectedServiceIndex] =
                            SeatLayoutViewData(
                                modifyDeckData = intermediateState.deckData[intermediateState.selectedConnectedServiceIndex].modifyDeckData.not(),
                                lowerDeckData = action.lowerDeck,
                                upperDeckData = action.upperDeck,
                                currentSelectedPricePloy = action.id
                            )
                    }.toPersistentList()
                )

                is SeatLayoutViewActions.UpdateSelectedSeatDataAtState -> intermediateState.copy(
                    selectedSeatList = intermediateState.selectedSeatList.toPersistentList()
                        .mutate {
                            // Replaces this service's selection map with the current map plus or
                            // minus the seat in the action, as computed by getSelectedSeatItemList
                            // from state.
                            it.addOrPut(
                                intermediateState.selectedConnectedServiceIndex,
                                getSelectedSeatItemList(state,action).toImmutableMap()
                            )
                        }
                )

                is SeatLayoutViewActions.RemoveAllSelectedSeats -> if (intermediateState.selectedSeatList.isNotEmpty() && intermediateState.selectedConnectedServiceIndex < intermediateState.selectedSeatList.size) {
                    // Clearing runs only when the current service index has an entry. With an
                    // empty list or an index past its end, the state is returned as is.
                    intermediateState.copy(
                        selectedSeatList = intermediateState.selectedSeatList.toPersistentList()
                            .mutate {
                                it[intermediateState.selectedConnectedServiceIndex] =
                                    persistentMapOf()
                            }
                    )
                } else {
                    intermediateState
                }

                is BottomSheetNavigationAction.OpenFareBreakUpBottomSheet -> intermediateState.copy(
                    bottomSheetStates = intermediateState.bottomSheetStates.copy(
                        isFareBreakupBottomSheetVisible = true
                    )
                )

                is BottomSheetNavigationAction.CloseFareBreakUpBottomSheet -> intermediateState.copy(
                    bottomSheetStates = intermediateState.bottomSheetStates.copy(
                        isFareBreakupBottomSheetVisible = false
                    )
                )

                is SeatLayoutViewActions.UpdateSelectedCollapsableImageList -> intermediateState.copy(
                    selectedCollapsableImageData = intermediateState.selectedCollapsableImageData.copy(
                        list = action.data.toImmutableMap(),
                        expandState = if (action.expandCount == 1) SelectedSeatTooltipState.EXPANDED else SelectedSeatTooltipState.COLLAPSED,
                        expandCount = action.expandCount
                    )
                )

                is SeatLayoutViewActions.OnExpandCollapsableImage -> intermediateState.copy(
                    selectedCollapsableImageData = intermediateState.selectedCollapsableImageData.copy(
                        expandState = action.expandState,
                        expandCount = intermediateState.selectedCollapsableImageData.expandCount.inc()
                    )
                )

                is SeatLayoutViewActions.SetSelectedSeatToolTipMsg -> when (action.toolTipMsg.deckTyp) {
                    // DeckType.LOWER sets the lower-deck tooltip. Every other deck type sets the
                    // upper tooltip on the same service entry.
                    DeckType.LOWER -> intermediateState.copy(
                        deckData = intermediateState.deckData.toPersistentList().mutate {
                            val lowerDeckData = it[intermediateState.selectedConnectedServiceIndex]
                            it[intermediateState.selectedConnectedServiceIndex] =
                                lowerDeckData.copy(
                                    showToolTipLower = action.toolTipMsg
                                )
                        }
                    )

                    else -> intermediateState.copy(
                        deckData = intermediateState.deckData.toPersistentList().mutate {
                            val upperDeckData = it[intermediateState.selectedConnectedServiceIndex]
                            it[intermediateState.selectedConnectedServiceIndex] =
                                upperDeckData.copy(
                                    showToolTipUpper = action.toolTipMsg
                                )
                        }
                    )
                }

                is SeatLayoutViewActions.LimousineSeatAdditionAction -> {
                    // The limousine counters live in a map that is updated in place and then
                    // handed back in the copied state.
                    val hashmapData = intermediateState.limousineSeatLayoutData?.hashmapData
                    // A change that would bring the total above maxAllowedSelection is not
                    // applied, and the state is returned unchanged.
                    if (action.totalCount <= intermediateState.maxAllowedSelection) {
                        hashmapData?.forEach {
                            // Only the entry with the tapped seat id takes the new count, and the
                            // others keep theirs. Every entry's available maximum is still
                            // recalculated, because the overall total has changed. Each value is
                            // cast to LimousineViewItem, so any other type stored in the map
                            // throws ClassCastException.
                            val count = if ((it.value as LimousineViewItem).seatID == action.seatID) {
                                action.seatCount
                            } else {
                                (it.value as LimousineViewItem).counterValue
                            }
                            val currentMax = (it.value as LimousineViewItem).maxSeatCountAvailable
                            val updatedMax = calculateMaxSeatCount(
                                counterValue = count,
                                maxSeatCount = currentMax,
                                maxPerAvailableSeats = intermediateState.maxAllowedSelection,
                                totalSelectedSeats = action.totalCount
                            )
                            val data = (it.value as LimousineViewItem).copy(
                                maxSeatCountAvailable = updatedMax,
                                counterValue = count
                            )
                            hashmapData[it.key] = data
                        }

                        // Stores the new total next to the updated counters. When
                        // limousineSeatLayoutData is null, it stays null.
                        intermediateState.copy(
                            limousineSeatLayoutData = intermediateState.limousineSeatLayoutData?.copy(
                                hashmapData = hashmapData, totalSelectedCount = action.totalCount
                            )
                        )
                    } else intermediateState
                }

                is SeatLayoutViewActions.ResetSelectedCollapsableImageList -> intermediateState.copy(
                    selectedCollapsableImageData = SelectedCollapsableSeatData()
                )

                is SeatLayoutViewActions.UpdateSeatLayoutOnLegIndexChangeAction -> {
                    // A leg change needs an earlier layout update. Without a stored response or
                    // fare list, checkNotNull throws IllegalStateException, which the outer
                    // handler logs and rethrows.
                    val seatDataResponse = checkNotNull(intermediateState.seatDataResponse)
                    val fareList = checkNotNull(intermediateState.fareList)
                    // Rebuilds every service's decks from the stored response so that preselection
                    // and gender availability reflect the current state. The stored response, fare
                    // list and seat limit are kept as they are.
                    val seatDataPair = getCanvasDetailPair(
                        seatDataResponse,
                        state,
                        state.seatSelectInput,
                        true
                    )

                    val solidListUiItems: MutableList<MutableList<SeatLayoutUiItems>> = mutableListOf()
                    seatDataResponse.services.forEachIndexed { index, _ ->
                        val tempList = mutableListOf<SeatLayoutUiItems>()
                        // Reuses the offer-code flag stored during the first layout update rather
                        // than recomputing it from the bus data and config.
                        if (intermediateState.bestPriceCouponDisplay) {
                            tempList.add(
                                SeatLayoutUiItems.SeatLayoutOfferCodeUiItem
                            )
                        }
                        tempList.add(
                            SeatLayoutUiItems.SeatLayoutPricePloyUiItem(
                                fareList[index]
                            )
                        )
                        tempList.add(SeatLayoutUiItems.SeatLayoutViewUiItem)
                        solidListUiItems.add(tempList)
                    }
                    intermediateState.copy(
                        seatLayoutUiItems = solidListUiItems.map { it.toPersistentList() }.toPersistentList(),
                        deckData = List(seatDataResponse.services.size) { index ->
                            SeatLayoutViewData(
                                lowerDeckData = seatDataPair.first?.get(index),
                                upperDeckData = seatDataPair.second?.get(index)
                            )
                        }.toPersistentList(),
                        selectedSeatList = if (seatDataPair.third.isNotEmpty()) seatDataPair.third.map { it.toImmutableMap() }.toPersistentList() else persistentListOf()
                    )
                }

                else -> intermediateState
            }
        } catch (e: Exception) {
            Log.e("SL_VIEW_REDUCER", action.name(), e)
            e.printStackTrace()
            throw e
        }
    }

    // Actions that are not view actions reach this point with the state untouched.
    intermediateState
}

/**
 * Shifts every entry of a deck so the smallest positive x and y become 0, writes the shifted map
 * into the canvas data, and recomputes columnCount and rowCount from the new positions. The map is
 * changed in place and must not be empty, because minOf throws NoSuchElementException on an empty
 * map.
 */
fun updateCanvasData(
    canvasData: SeatLayoutCanvasData,
    deck: HashMap<String, SeatDetails>
): SeatLayoutCanvasData {
    val minX = deck.minOf { it.value.data.x }
    val minY = deck.minOf { it.value.data.y }
    // Only a positive minimum causes a shift. For example, entries at x 2 and 5 move to 0 and 3,
    // while a zero or negative minimum leaves x unchanged.
    if (minX > 0) {
        deck.forEach { (key, seatDetails) ->
            val updatedData = seatDetails.copy(
                data = seatDetails.data.copy(x = seatDetails.data.x - minX)
            )
            deck[key] = updatedData
        }
    }
    if (minY > 0) {
        deck.forEach { (key, seatDetails) ->
            val updatedData = seatDetails.copy(
                data = seatDetails.data.copy(y = seatDetails.data.y - minY)
            )
            deck[key] = updatedData
        }
    }
    // For each x group, takes the entry with the greatest height and adds that height to its x,
    // then keeps the largest sum. For example, group x=0 with heights 1 and 2 and group x=3 with
    // height 1 give max(0+2, 3+1) = 4.
    val columnCount = deck.values.groupBy { it.data.x }
        .maxOf {
            val maxHeightNode = it.value.maxByOrNull { seatData -> seatData.data.height }
            val x = maxHeightNode?.data?.x ?: 0
            val height = maxHeightNode?.data?.height ?: 0
            x + height
        }


    var modifiedData = canvasData.copy(
        seats = deck,
        columnCount = columnCount
    )

    val rowCount = deck.values.groupBy { it.data.x }
        .maxOf {
            val maxHeightNode = it.value.maxByOrNull { seatData -> seatData.data.y }
            val y = maxHeightNode?.data?.y ?: 0
            val height = maxHeightNode?.data?.width ?: 0
            y + height
        }
    // The returned canvas carries the shifted map and both recomputed counts, replacing whatever
    // counts the caller passed in.
    modifiedData = modifiedData.copy(
        rowCount = rowCount,
        seats = deck
    )
    return modifiedData
}

/**
 * Copies the current service's selection map, then either adds the seat from the action,
 * overwriting any entry with the same id, or removes it by id. Removing an absent id leaves the
 * map unchanged. With an empty selectedSeatList, it starts from an empty map.
 */
fun getSelectedSeatItemList(
    state: SeatLayoutScreenState,
    action: SeatLayoutViewActions.UpdateSelectedSeatDataAtState
): HashMap<String, SelectedSeatItem> {
    val selectedItemList = HashMap<String, SelectedSeatItem>()
    // When selectedSeatList is not empty, selectedConnectedServiceIndex must be within it or the
    // lookup throws.
    selectedItemList.putAll(
        if (state.selectedSeatList.isNotEmpty()) state.selectedSeatList[state.selectedConnectedServiceIndex]
        else persistentMapOf()
    )
    if (action.isSeatAdded) {
        selectedItemList[action.selectedItem.id] =
            action.selectedItem
    } else {
        selectedItemList.remove(action.selectedItem.id)
    }

    return selectedItemList
}

/**
 * Maps a seat's size and type string to a canvas SeatType. Any seat that is not 1 by 1 is a
 * SLEEPER whatever its string, for example height 2 and width 1. A 1 by 1 seat whose string equals
 * one of the five listed enum names takes that type, and a null or unknown string falls back to
 * SEATER.
 */
fun getSeatTypeBasedOnResponse(
    height: Int,
    width: Int,
    seatType: String?,
): SeatType {
    var type = if (height == 1 && width == 1) {
        if (seatType == SeatType.SEATER.name) {
            SeatType.SEATER
        } else if (seatType == SeatType.LEGREST.name) {
            SeatType.LEGREST
        } else if (seatType == SeatType.DLEGREST.name) {
            SeatType.DLEGREST
        } else if (seatType == SeatType.CAPSEATLEGREST.name) {
            SeatType.CAPSEATLEGREST
        } else if (seatType == SeatType.CAPSEATDLEGREST.name) {
            SeatType.CAPSEATDLEGREST
        } else SeatType.SEATER
    } else {
        SeatType.SLEEPER
    }


    return type
}


/**
 * Builds seatCount placeholder seats for the no-layout flow, keyed "1" to seatCount, and records
 * them through the core communicator together with the response's isIdReqd flag. A null response
 * returns an empty map and records nothing.
 */
fun getSeatLayoutCounterData(
    response: SeatLayoutDataV2?,
    minFare: Double?,
    seatCount: Int = 6,
    isRoundTrip: Boolean,
    state: SeatLayoutScreenState
): ImmutableMap<String, SelectedSeatItem> {
    val seatDataList =
        arrayListOf<SeatData>()
    val offerCodeList: MutableMap<String, SelectedSeatItem> = HashMap()
    response?.let {
        val fareFromMinFare: Float = minFare?.toFloat() ?: 0f
        // The range is half-open, so a seatCount of 3 gives ids "1", "2" and "3". A seatCount of 0
        // builds no seats but still records an empty list.
        for (i in 0..<seatCount) {
            val seatData =
                SeatData()
            seatData.id = (i + 1).toString()
            seatData.fare = fareFromMinFare
            seatData.baseFare = fareFromMinFare
            // Prices come from the first seat of the current service when that service has seats.
            // Otherwise they come from minFare, using 0 when it is null, and the convenience fee
            // is not set. services must have an entry at selectedConnectedServiceIndex or the
            // lookup throws.
            if (response.services[state.selectedConnectedServiceIndex].seats.isNotEmpty()) {
                seatData.originalPrice =
                    response.services[state.selectedConnectedServiceIndex].seats.firstOrNull()?.originalPrice
                        ?: 0f
                seatData.discountPrice =
                    response.services[state.selectedConnectedServiceIndex].seats.firstOrNull()?.discountPrice
                        ?: 0f
                seatData.fareBreakUp.convenienceFee =
                    response.services[state.selectedConnectedServiceIndex].seats.firstOrNull()?.fareBreakUp?.convenienceFee
                        ?: 0f
            } else {
                seatData.originalPrice = fareFromMinFare
                seatData.discountPrice = fareFromMinFare
            }
            // Each placeholder is also returned as a SelectedSeatItem under the same id, with its
            // reservation type derived by SeatLayoutUtils from the filled SeatData.
            offerCodeList[(i + 1).toString()] = SelectedSeatItem(
                (i + 1).toString(),
                seatData.originalPrice?.toFloat(),
                SeatLayoutUtils.getReservationType(seatData = seatData),
                seatData.discountPrice?.toFloat(),
                seatData.fareBreakUp.convenienceFee
            )
            seatDataList.add(seatData)
        }
        AppCommunicatorHelper.coreCommunicatorInstance?.setSelectedSeatAndIdProofValuesInStore(
            it.isIdReqd,
            seatDataList, isRoundTripFlow = isRoundTrip
        )
    }

    return offerCodeList.toImmutableMap()
}


/**
 * For each service, builds lower and upper deck maps of seats and amenities, marks seats selected
 * in state or held by the core communicator, and collects those selected seats as
 * SelectedSeatItems. The three returned lists share the service index. An upper-list entry is null
 * when that service has no upper-deck entries.
 */
private fun getCanvasDetailPair(
    v: SeatLayoutDataV2,
    state: SeatLayoutScreenState,
    input: SeatSelectInput?,
    isUpdateOnly: Boolean,
): Triple<List<SeatLayoutCanvasData?>, List<SeatLayoutCanvasData?>, List<Map<String, SelectedSeatItem>>> {
    val lowerCanvasDataList = arrayListOf<SeatLayoutCanvasData?>()
    val upperCanvasDataList = arrayListOf<SeatLayoutCanvasData?>()
    val mapOfSeatIdSelectedSeatData = arrayListOf<Map<String, SelectedSeatItem>>()
    // Selections from the other leg are read from index 1 when the current index is 0 and from
    // index 0 otherwise. Missing entries become empty maps.
    val isReturnLeg = state.selectedConnectedServiceIndex == 0
    v.services.forEachIndexed { index, service ->
        val lowerDeckSeats = LinkedHashMap<String, SeatDetails>()
        val upperDeckSeats = LinkedHashMap<String, SeatDetails>()
        val offerCodeList: MutableMap<String, SelectedSeatItem> = java.util.HashMap()
        // Seats the core communicator holds for this service's route id count as selected,
        // alongside the state's map for the same index.
        val lastSelectedList =
            AppCommunicatorHelper.coreCommunicatorInstance?.getSelectedSeats(
                service.routeId.toInt()
            )
        val list = state.selectedSeatList.getOrNull(index) ?: persistentMapOf()
        val seatsCrossLeg =
            state.selectedSeatList.getOrNull(if (isReturnLeg) 1 else 0) ?: persistentMapOf()
        val uniqueValues =
            seatsCrossLeg.values.distinctBy { it.reservationType }

        uniqueValues.map {
            "${it.id} -> ${it.reservationType}"
        }
        uniqueValues.size

        service.seats.forEachIndexed { _, seat ->
            val isAvailable = seat.isAvailable
            val id = seat.id
            val seatReservedType = seat.seatReservedType
            val isDoubleBirth = seat.isDoubleBirth
            val isPartnerSeat = seat.isPartnerSeat
            val isThereGenderConflict = input?.genderFailure
            val questionableSeatList = input?.blockFemaleDoubleSeat.orEmpty()
            // Computes availability after gender rules, using the gender failure and the female
            // double-seat block flags for this service index.
            val isSeatAvailableByGenderFeatures = disableIfGenderTentative(
                isAvailable = isAvailable,
                id = id,
                seatReservationType = seatReservedType,
                isDoubleBirth = isDoubleBirth,
                isPartnerSeat = isPartnerSeat,
                genderFailure = isThereGenderConflict,
                isBlockFemaleDoubleSeat = questionableSeatList,
                index = index
            )
            val isSelectedCurrentSegment =
                (list.containsKey(
                    seat.id
                )) || lastSelectedList?.contains(
                    seat.id
                ) == true
            // A seat is shown as selected only if it is still available after the gender rules. A
            // held or stored seat that becomes unavailable is therefore dropped from both the
            // drawing and the returned selection map.
            val isSelected = isSeatAvailableByGenderFeatures && isSelectedCurrentSegment

            val seatType = getSeatTypeBasedOnResponse(seat.height, seat.width, seat.fareBreakUp.seatType)

            // Translates the core reservation status into the canvas enum. Every status other than
            // the three listed becomes NOT_RESERVED.
            val reservationType = when(seat.seatReservedType) {
                SeatReservationStatus.RESERVED_FOR_FEMALE -> com.belvalix.rubi.common.gems.seatlayout.canvas.SeatData.SeatReservationStatus.RESERVED_FOR_FEMALE
                SeatReservationStatus.RESERVED_FOR_MALE -> com.belvalix.rubi.common.gems.seatlayout.canvas.SeatData.SeatReservationStatus.RESERVED_FOR_MALE
                SeatReservationStatus.RESERVED_FOR_SOCIAL_DISTANCING -> com.belvalix.rubi.common.gems.seatlayout.canvas.SeatData.SeatReservationStatus.RESERVED_FOR_SOCIAL_DISTANCING
                else -> com.belvalix.rubi.common.gems.seatlayout.canvas.SeatData.SeatReservationStatus.NOT_RESERVED
            }

            val seatColor = ternary(MemCache.getFeatureConfig().isSeatColoringEnabled, SeatViewReducerHelper.mapSeatColorType(seat.fareBreakUp.seatColorType))

            val seatData = com.belvalix.rubi.common.gems.seatlayout.canvas.SeatData(
                isSelected = isSelected,
                isAvailable = isSeatAvailableByGenderFeatures,
                isFiltered = false,
                reservationType = reservationType,
                seatType = seatType,
                x = seat.x,
                y = seat.y,
                z = seat.z,
                height = seat.height,
                width = seat.width,
                seatOriginalPrice = seat.originalPrice,
                seatDiscountedPrice = seat.discountPrice,
                seatConvenienceFee = seat.fareBreakUp.convenienceFee,
                seatColor = seatColor
            )
            // The position key is the number of entries already in the target deck, so seats are
            // numbered 0, 1, 2 and so on per deck, in response order. A z of 0 means the lower
            // deck and any other z means the upper deck. A repeated seat id replaces the earlier
            // entry in the map.
            val positionKey = when (seatData.z) {
                0 -> lowerDeckSeats.size
                else -> upperDeckSeats.size
            }
            // The drawing is chosen from the same reservation, type, availability, selection and
            // colour values stored in seatData. toggleSeatSelection recomputes it the same way
            // when the selection changes.
            val seatLayoutVectorData = SeatViewReducerHelper.getSeatLayoutVectorData(
                reservationType,
                seatType,
                isAvailable = isSeatAvailableByGenderFeatures,
                isFiltered = false,
                isSelected = isSelected,
                seatColor = seatColor
            )
            val seatDesign = SeatDesign(
                imageVectorData = seatLayoutVectorData
            )
            val seatDetail = SeatDetails(
                seat.id,
                seatData,
                seatDesign,
                positionKey
            )
            if (seat.z == 0) {
                lowerDeckSeats[seat.id] = seatDetail
            } else {
                upperDeckSeats[seat.id] = seatDetail
            }
            // Only selected seats enter this service's returned map, which becomes the state's
            // selectedSeatList entry for the same index.
            if (isSelected) {
                offerCodeList[seat.id] = SelectedSeatItem(
                    seat.id, seat.originalPrice,
                    SeatLayoutUtils.getReservationType(seat),
                    seat.discountPrice, seat.fareBreakUp.convenienceFee
                )
            }
        }
        // Amenities without a known icon are skipped. Each drawn amenity gets an id built from its
        // name, id and list position, so two amenities of the same kind do not overwrite each
        // other. It is also marked unavailable, so toggleSeatSelection ignores taps on it. Its
        // position key is its place in the amenity list.
        service.seatAmenities?.forEachIndexed { position, amenity ->
            val id = amenity.id
            val amenityResource = getSeatAmenitiesIcon(id)
            if (amenityResource != null) {
                val seatAmenityId = "${amenity.amenitiesName}_${amenity.id}_$position"
                val seatData = com.belvalix.rubi.common.gems.seatlayout.canvas.SeatData(
                    isAvailable = false,
                    x = amenity.x,
                    y = amenity.y,
                    z = amenity.z,
                    height = amenity.height,
                    width = amenity.width,
                    seatOriginalPrice = 0f,
                    seatDiscountedPrice = 0f,
                    seatType = SeatType.AMENITY
                )
                val seatDesign = SeatDesign(
                    amenitiesIcon = amenityResource
                )
                val seatAmenityDetail = SeatDetails(
                    seatAmenityId,
                    seatData,
                    seatDesign,
                    position
                )
                if (amenity.z == 0) {
                    lowerDeckSeats[seatAmenityId] = seatAmenityDetail
                } else {
                    upperDeckSeats[seatAmenityId] = seatAmenityDetail
                }
            }
        }
        // rowCount and columnCount start from the service's maxima here, but updateCanvasData
        // replaces both below.
        var lowerDeck = SeatLayoutCanvasData(
            rowCount = v.services[index].maxLowerRows,
            columnCount = v.services[index].maxLowerColumns,
            deckName = ternary(
                upperDeckSeats.isNotEmpty(),
                R.string.text_lower_deck
            ),
            displayDriverIcon = true,
            isHeadingRequire = true,
            legIndex = index,
            seats = lowerDeckSeats
        )
        // Only services with upper-deck entries get an upper canvas. Otherwise the upper list
        // holds null for this index.
        var upperDeck: SeatLayoutCanvasData? = null
        if (upperDeckSeats.isNotEmpty()) {
            upperDeck = SeatLayoutCanvasData(
                rowCount = v.services[index].maxUpperRows,
                columnCount = v.services[index].maxUpperColumns,
                deckName = R.string.text_upper_deck,
                displayDriverIcon = false,
                isHeadingRequire = true,
                legIndex = index,
                seats = upperDeckSeats
            )
        }
        var adjustmentVertically: Int
        // When both decks exist, every y in the deck with the greater largest y is reduced by the
        // difference, so both decks end on the same bottom row. For example, a lower max y of 10
        // and an upper max y of 8 subtract 2 from every lower y. The lower deck must not be empty
        // here, because maxOf throws on an empty map.
        if (upperDeckSeats.values.isNotEmpty()) {
            val maxYLower = lowerDeckSeats.maxOf { it.value.data.y }
            val maxYUpper = upperDeckSeats.maxOf { it.value.data.y }
            if (maxYLower > maxYUpper) {
                adjustmentVertically = maxYLower - maxYUpper
                lowerDeckSeats.forEach { (key, seatDetails) ->
                    val updatedData = seatDetails.copy(
                        data = seatDetails.data.let { data ->
                            data.copy(
                                y = data.y - adjustmentVertically
                            )
                        }
                    )
                    lowerDeckSeats[key] = updatedData
                }
                lowerDeck = lowerDeck.copy(
                    rowCount = lowerDeck.rowCount - adjustmentVertically,
                    seats = lowerDeckSeats
                )
            } else if (maxYLower < maxYUpper) {
                adjustmentVertically = maxYUpper - maxYLower
                upperDeckSeats.forEach { (key, seatDetails) ->
                    val updatedData = seatDetails.copy(
                        data = seatDetails.data.let { data ->
                            data.copy(
                                y = data.y - adjustmentVertically
                            )
                        }
                    )
                    upperDeckSeats[key] = updatedData
                }
                if (upperDeck != null) {
                    upperDeck = upperDeck.copy(
                        rowCount = upperDeck.rowCount - adjustmentVertically,
                        seats = upperDeckSeats
                    )
                }
            }
        }
        // If a deck's smallest y is negative, every y in that deck is raised by its magnitude, so
        // a minimum of -2 adds 2 to each y. lowerDeckSeats.minOf throws NoSuchElementException
        // when the lower deck has no entries.
        var adjustmentHorizontally =
            lowerDeckSeats.minOf { it.value.data.y }
        if (adjustmentHorizontally < 0) {
            adjustmentHorizontally = abs(adjustmentHorizontally)
            lowerDeckSeats.forEach { (key, seatDetails) ->
                val updatedData = seatDetails.copy(
                    data = seatDetails.data.let { data ->
                        data.copy(
                            y = data.y + adjustmentHorizontally
                        )
                    }
                )
                lowerDeckSeats[key] = updatedData
            }
            lowerDeck = lowerDeck.copy(
                rowCount = lowerDeck.rowCount + adjustmentHorizontally,
                seats = lowerDeckSeats
            )
        }
        if (upperDeckSeats.values.isNotEmpty()) {
            adjustmentHorizontally =
                upperDeckSeats.minOf { it.value.data.y }
            if (adjustmentHorizontally < 0) {
                adjustmentHorizontally = abs(adjustmentHorizontally)
                upperDeckSeats.forEach { (key, seatDetails) ->
                    val updatedData = seatDetails.copy(
                        data = seatDetails.data.let { data ->
                            data.copy(
                                y = data.y + adjustmentHorizontally
                            )
                        }
                    )
                    upperDeckSeats[key] = updatedData
                }
                if (upperDeck != null) {
                    upperDeck = upperDeck.copy(
                        rowCount = upperDeck.rowCount + adjustmentHorizontally,
                        seats = upperDeckSeats
                    )
                }
            }
        }
        // The final normalisation also removes any positive offset left in x or y and sets both
        // counts from the shifted positions.
        lowerDeck = updateCanvasData(lowerDeck, lowerDeckSeats)
        if (upperDeck != null) {
            upperDeck = updateCanvasData(upperDeck, upperDeckSeats)
        }
        // The index grows by one per service, so these inserts append in service order and keep
        // the three lists aligned.
        lowerCanvasDataList.add(index, lowerDeck)
        upperCanvasDataList.add(index, upperDeck)
        mapOfSeatIdSelectedSeatData.add(index, offerCodeList)
    }
    return Triple(lowerCanvasDataList, upperCanvasDataList, mapOfSeatIdSelectedSeatData)
}

/**
 * Applies a tap to the lower or upper canvas of one service. The reducer passes the same
 * SeatLayoutViewData as both data and seatLayoutViewData. The seat map is changed in place, and
 * modifyDeckData is flipped so that the returned value differs from the previous one even though
 * it holds the same canvas object.
 */
private fun onSeatItemClicked(
    data: SeatLayoutViewData,
    seatId: String,
    deckType: DeckType,
    seatLayoutViewData: SeatLayoutViewData,
) = when (deckType) {
    // DeckType.LOWER targets the lower deck, and every other type targets the upper deck. If that
    // deck's canvas is null, the tap changes no seat, but modifyDeckData still flips.
    DeckType.LOWER -> {
        val seatLayoutCanvasData = seatLayoutViewData.lowerDeckData
        toggleSeatSelection(seatLayoutCanvasData, seatId)
        data.copy(
            modifyDeckData = data.modifyDeckData.not(),
            lowerDeckData = seatLayoutCanvasData
        )
    }

    else -> {
        val seatLayoutCanvasData = seatLayoutViewData.upperDeckData
        toggleSeatSelection(seatLayoutCanvasData, seatId)
        data.copy(
            modifyDeckData = data.modifyDeckData.not(),
            upperDeckData = seatLayoutCanvasData
        )
    }
}

/**
 * returns true if seat is available
 * */
fun disableIfGenderTentative(
    isAvailable: Boolean,
    id: String,
    seatReservationType: SeatReservationStatus,
    isDoubleBirth: Boolean,
    isPartnerSeat: Boolean,
    genderFailure: Pair<GenderFailureType, List<List<String>?>>?,
    isBlockFemaleDoubleSeat: List<Boolean>,
    index: Int
): Boolean {
    // Rules apply per service through index. Under a RESTRICT failure, a seat missing from that
    // service's list stays available only if the block flag is set and the seat is either
    // female-reserved or an unreserved seat that is neither a double berth nor a partner seat. A
    // seat that is in the list is made available even if the response marked it unavailable. For
    // example, with RESTRICT, the list ["A1"] and no block flag, seat B2 becomes unavailable and
    // A1 becomes available. Without RESTRICT, or when the service's list is null, the block flag
    // alone makes double or partner seats that are not female-reserved unavailable.
    var status = isAvailable
    /*seat has been invalidated due to gender rules of other currently selected seats*/
    if (genderFailure?.first == GenderFailureType.RESTRICT && genderFailure.second.getOrNull(
            index
        )?.contains(id) == false
    ) {
        /*
               //block flag is applicable only to female
               and if block is applicable then reserved only for female
                */
        if (isBlockFemaleDoubleSeat.getOrNull(index) == true && (seatReservationType == SeatReservationStatus.RESERVED_FOR_FEMALE || (isDoubleBirth.not() && isPartnerSeat.not() && seatReservationType == SeatReservationStatus.NOT_RESERVED))
        ) {
            status = isAvailable
        } else {
            status = false
        }
    }
    /*seat was restricted and is a seat that was previously selected*/
    else if (genderFailure?.first == GenderFailureType.RESTRICT && genderFailure.second.getOrNull(
            index
        )?.contains(id) == true
    ) {
        status = true
    }
    /*when blocking applies, double and partner seats not reserved for female are unavailable*/
    else if (isBlockFemaleDoubleSeat.getOrNull(index) == true && seatReservationType != SeatReservationStatus.RESERVED_FOR_FEMALE && (isDoubleBirth || isPartnerSeat)) {
        status = false
    }

    return status
}


/**
 * Flips the selection of an available seat in the canvas map in place and rebuilds its drawing. A
 * null canvas, a null or unknown id, or an unavailable seat leaves everything unchanged.
 */
internal fun toggleSeatSelection(data: SeatLayoutCanvasData?, id: String?) {
    val seatDetail = data?.seats?.get(id) ?: return

    if (seatDetail.data.isAvailable) {
        val isSelected = !seatDetail.data.isSelected

        // Update the seat's data object
        val updatedSeatData = seatDetail.data.copy(isSelected = isSelected)

        // Create an updated seatDetail object with the modified data
        val style = SeatViewReducerHelper.getSeatLayoutVectorData(
            updatedSeatData.reservationType,
            updatedSeatData.seatType,
            updatedSeatData.isAvailable,
            updatedSeatData.isFiltered,
            updatedSeatData.isSelected,
            updatedSeatData.seatColor
        )
        // The new SeatDesign carries only the vector drawing, so its other fields take their
        // defaults. Amenities, the only entries built with an icon, are unavailable and so never
        // reach this line.
        val updatedSeatDetail = seatDetail.copy(data = updatedSeatData, design = SeatDesign(imageVectorData = style))
        // Replace the existing seatDetail object in the map with the updated one
        data.seats[id!!] = updatedSeatDetail
    }
}
