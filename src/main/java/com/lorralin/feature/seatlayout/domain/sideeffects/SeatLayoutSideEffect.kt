/*
 * Reacts to seat layout screen actions by dispatching follow-up actions. When the screen intent
 * arrives, it pulls out the input, sends analytics events, stores the input, and may send a
 * signed-out user to login with offer details. A load error shows a toast, logs the error and
 * returns to the search results screen. When a price filter item is chosen, it recalculates seat
 * availability on both decks of the current service and dispatches the updated deck data. One
 * collector receives each action together with the current state on the IO dispatcher, and a
 * second collector receives the actions alone.
 */
package com.lorralin.feature.seatlayout.domain.sideeffects

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.attachments.SideEffect
import com.alrovex.flywheel.utilities.name
import com.belvalix.rubi.common.gems.seatlayout.canvas.SeatDesign
import com.belvalix.rubi.common.gems.seatlayout.canvas.SeatType
import com.lorralin.core.base.ResourceRepository
import com.lorralin.core.network.seatLayout.repository.SeatLayoutRepository
import com.lorralin.core.uistate.busdetails.entitites.actions.SeatLayoutDetailActions
import com.lorralin.core.utils.AuthUtil
import com.lorralin.feature.seatlayout.R
import com.lorralin.feature.seatlayout.domain.reducers.helper.SeatViewReducerHelper
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutActions
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutAnalyticsActions
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutIntentAction
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutNavigateAction
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutViewActions
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutCanvasData
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutScreenState
import com.lorralin.feature.seatlayout.helper.SeatLayoutUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SeatLayoutSideEffect(
    private val seatSelectRepository: SeatLayoutRepository,
    private val resourceRepository: ResourceRepository,
    stateReserve: StateReserve<SeatLayoutScreenState>,
    dispatchers: DispatcherProviderImpl
) : SideEffect<SeatLayoutScreenState>(stateReserve, dispatchers) {

    private val logTag = "SL_SE"

    init {

        // Each emission pairs an action with the screen state, so the branches below read state
        // without a separate lookup.
        scope.launch(Dispatchers.IO) {
            actionStates.collect { (action, state) ->
                action.name()
                when (action) {
                    is SeatLayoutIntentAction.SetIntentAction -> {
                        // The extracted input can be null, so every read below uses safe calls.
                        val extractedInput = SeatLayoutUtils.extractIntent(action.intent)
                        dispatch(SeatLayoutAnalyticsActions.SeatLayoutProductEvent(extractedInput))
                        // Defaults to false when the input, the selected bus or the flag is
                        // missing.
                        val isFreeCancellationFilterAvailable: Boolean =
                            extractedInput?.selectedBus?.isFreeCancellationFilterPresent ?: false
                        dispatch(
                            SeatLayoutAnalyticsActions.FreeCancellationFilterAvailable(
                                isFreeCancellationFilterAvailable
                            )
                        )
                        // The input is stored before the login check, whether or not the login
                        // screen follows.
                        dispatch(SeatLayoutActions.UpdateSeatInputAction(seatSelectInput = extractedInput))
                        // True only when the campaign list is non-empty and its first entry's flag
                        // is true. A null flag counts as false.
                        val isLoginRequired: Boolean =
                            extractedInput?.busData?.rBPCampaign?.cmpgList?.isNotEmpty() == true && (
                                    extractedInput.busData?.rBPCampaign?.cmpgList?.firstOrNull()?.isLoginRequired
                                        ?: false)
                        val rbpCampaign = extractedInput?.busData?.rBPCampaign
                        if (extractedInput?.busData != null) {
                            // Opens login only for signed-out users who have a campaign that
                            // either has a valid RTO or needs login. For example, with isValidRTO
                            // false and login required, login still opens but rtOfferText stays
                            // null.
                            if (!AuthUtil.isUserSignedIn() && rbpCampaign != null && (rbpCampaign.isValidRTO || isLoginRequired)) {
                                val rtoData = rbpCampaign.cmpgList?.firstOrNull()
                                var rtOfferText: String? = null
                                if (rtoData != null) {
                                    // The offer text is computed only while the campaign's RTO is
                                    // valid.
                                    rtoData.rtoOffer.takeIf { rbpCampaign.isValidRTO }
                                        ?.let {
                                            rtOfferText = SeatLayoutUtils.getRtOffer(
                                                it,
                                                rtoData.rtoDiscountType
                                            )
                                        }
                                }
                                // Missing prices fall back to 0.0 and a missing offer to an empty
                                // string. The trip counts as a return trip only when the icon is
                                // exactly "RETURNTRIP".
                                dispatch(
                                    SeatLayoutNavigateAction.OpenLoginScreen(
                                        originalPrice = rtoData?.originalPrices?.firstOrNull()
                                            ?: 0.0,
                                        discountedPrice = rtoData?.discountedPrices?.firstOrNull()
                                            ?: 0.0,
                                        offerValue = rtoData?.rtoOffer ?: "",
                                        rtOfferString = rtOfferText,
                                        isReturnTrip = rtoData?.icon == "RETURNTRIP",
                                        isLoginOffer = isLoginRequired,
                                        src = extractedInput.busData?.src,
                                        dst = extractedInput.busData?.dst
                                    )
                                )
                            }
                        }
                        extractedInput?.legCount
                    }

                    is SeatLayoutDetailActions.NavigateUserToSRPOnError -> {
                        val extractedInput = action.message
                        // The toast, the error event (with an empty message if none is given) and
                        // the navigation are dispatched in this order.
                        dispatch(SeatLayoutNavigateAction.ShowToastAction(R.string.something_went_wrong))
                        dispatch(SeatLayoutAnalyticsActions.SeatLayoutErrorLoadEvent(extractedInput ?: ""))
                        dispatch(SeatLayoutNavigateAction.NavigateToSrpScreen)
                    }

                    is SeatLayoutViewActions.OnPricePloyItemSelected -> {
                        val data = action
                        // Needs a loaded seatDataResponse, a selected index that is valid for both
                        // services and deckData, and a non-empty fare list.
                        val net =
                            state.seatDataResponse!!.services[state.selectedConnectedServiceIndex].fareList.first().net
                        // For connected services, the chosen amount is added to the first fare's
                        // net. For example, net 200 and amount 500 give 700. Otherwise the amount
                        // is used as given.
                        val originalPrice = if (state.isConnectedService())
                            net.plus(
                                data.amount
                            ) else data.amount

                        // updateSeatsForPrice writes into this deck's seat map, so the same
                        // objects dispatched below already hold the new availability.
                        val lowerDeckPinchMapData =
                            state.deckData[state.selectedConnectedServiceIndex].lowerDeckData
                        updateSeatsForPrice(lowerDeckPinchMapData, originalPrice, data.discounted, state.isConnectedService())

                        val upperDeckPinchMapData =
                            state.deckData[state.selectedConnectedServiceIndex].upperDeckData
                        updateSeatsForPrice(upperDeckPinchMapData, originalPrice, data.discounted, state.isConnectedService())

                        // Sends both changed decks along with the selected item's id.
                        dispatch(
                            SeatLayoutViewActions.SetPricePolyData(
                                lowerDeck = lowerDeckPinchMapData,
                                upperDeck = upperDeckPinchMapData,
                                id = data.id,
                            )
                        )
                    }

                    is SeatLayoutActions.UpdateSelectedConnectedServiceIndexAction -> {

                    }

                    else -> {}
                }
            }
        }
        // Runs on the scope's own dispatcher and only calls name() on each action.
        scope.launch {
            actions.collect {
                it.name()
            }
        }
    }

    // Marks each non-amenity seat available only if its price matches the selected price, and refreshes its image.
    private fun updateSeatsForPrice(data: SeatLayoutCanvasData?, originalPrice: Double, discountPrice: Double, isConnectedService: Boolean) {
        // Returns at once when the deck or its seat map is null.
        val seats = data?.seats ?: return
        seats.forEach { (key, data) ->
            val seatOriginalPrice: Double =
                SeatLayoutUtils.getFloatAsDouble(data.data.seatOriginalPrice)
            // For connected services, -1.0 makes the check below skip the seat's discounted price
            // and compare original prices only.
            val seatDiscountPrice: Double = if (isConnectedService) -1.0 else SeatLayoutUtils.getFloatAsDouble(data.data.seatDiscountedPrice)

            // Seats that are already unavailable stay unavailable. Only available seats are
            // checked again.
            var isAvailableTemp: Boolean = data.data.isAvailable
            if (isAvailableTemp) {
                // A seat with a discount is matched on its discounted price alone. For example, a
                // seat at 450 stays available when the selected discount is 450, and not when it
                // is 500.
                if (seatDiscountPrice != -1.0) {
                    isAvailableTemp = discountPrice == seatDiscountPrice
                } else {
                    // With no seat discount, a selected discount must equal the seat's original
                    // price, and so must originalPrice. With a selected discount of -1.0, only
                    // originalPrice must match; for example, 700 against a seat at 700 stays
                    // available.
                    isAvailableTemp =
                            if (discountPrice != -1.0) discountPrice == seatOriginalPrice && originalPrice == seatOriginalPrice else originalPrice == seatOriginalPrice
                }
            }

            // Amenity seats keep their data and design unchanged.
            if (data.data.seatType != SeatType.AMENITY) {
                val seatData = data.data.copy(
                    isAvailable = isAvailableTemp
                )
                val mValue = seats[key]!!
                // The image is rebuilt from the new availability so the drawn seat matches its
                // state.
                val seatLayoutVectorData = SeatViewReducerHelper.getSeatLayoutVectorData(
                    seatData.reservationType, seatData.seatType, seatData.isAvailable, seatData.isFiltered, seatData.isSelected, seatData.seatColor
                )
                // The updated entry is stored under its existing key in the same map that the
                // caller dispatches.
                seats[key] = mValue.copy(
                    data = seatData, design = SeatDesign(imageVectorData = seatLayoutVectorData)
                )
            }
        }
    }
}
