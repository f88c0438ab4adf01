/*
 * Listens to the screen's stream of actions paired with state and turns fare-related actions into
 * a new FareData, which it dispatches as UpdateFareBreakUpInfoAction. The initial action builds
 * the break-up map from scratch from the onward trip, the optional return trip, pickup and drop
 * extras, service fees and extra fare elements, and it works out the payable total and any
 * discount. Each later handler copies the current map from state(), adds or removes rows keyed by
 * an id, and moves totalPayableAmount (and originalPrice when it is set) by those rows' fares. The
 * totals therefore stay consistent only if the initial action runs first and each add is later
 * matched by one remove. Several handlers also dispatch a selection action so that the screen's
 * add-on flags follow the break-up.
 */
package com.lorralin.feature.custinfo.domain.sideeffects

import android.content.Context
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.resource.R
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.core.utils.data.MemCache
import com.lorralin.core.utils.roundOfValue
import com.lorralin.feature.custinfo.entities.actions.CustInfoAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoFareBreakUpInfoAction
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState
import com.lorralin.feature.custinfo.entities.states.FareData
import com.lorralin.feature.custinfo.entities.states.FareDataList
import com.lorralin.feature.custinfo.helper.CustInfoScreenHelper
import com.lorralin.feature.custinfo.helper.FareBreakUpHelper
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.launch

/**
 * Built on the screen's StateReserve. The communicatorValueProvider is read in one place only: the
 * free-cancellation check in the refund guarantee handler.
 */
class CustInfoFareBreakupSideEffect(
    private val communicatorValueProvider: CommunicatorValueProvider,
    stateReserve: StateReserve<CustInfoScreenState>, dispatchers: DispatcherProvider,
) : SideEffect<CustInfoScreenState>(stateReserve, dispatchers) {

    /**
     * Read once when the object is built and may be null. It is passed as-is to
     * getSelectedSeatInfoWithPrice for both trips.
     */
    val context: Context? = AppCommunicatorHelper.coreCommunicatorInstance?.getAppContext()

    init {
        // Starts collecting in the constructor, so actions are handled as soon as the side effect
        // exists. Each emission is handled in turn inside this one collector.
        scope.launch {
            actionStates.collect {
                // The state passed here is the one that came with the action. Most handlers read
                // state() again for the fare data they rebuild.
                handleActions(it.action, it.state)
            }
        }
    }

    // Rows of the fare break-up are kept in a map keyed by the item id (50, 52, 53, ...).
    private fun handleActions(action: Action, state: CustInfoScreenState) {
        // Branches on the action type. Any action not listed falls to the empty else branch and
        // changes nothing.
        when (action) {
            is CustInfoFareBreakUpInfoAction.SetInitialFareBreakUpInfoAction -> {
                // If the intent data or its onward trip is null, nothing is dispatched and the
                // fare data keeps its earlier value.
                state.custInfoIntentData?.let { custInfoIntentData ->
                    var serviceFee = 0.0
                    // Holds the return trip's payable amount from getTotalPayableAmount. It stays
                    // 0.0 when there is no return trip.
                    var returnTripFare = 0.0
                    // Stays null unless a getTotalPayableAmount call returns a non-null second
                    // value. A null value here means no discount is worked out further down.
                    var bfmSubTotalAmount: Double? = null
                    custInfoIntentData.onwardTripData?.let { tripData ->
                        val fareBreakUpList = HashMap<Int, FareDataList>()
                        // Onward seat row. The Pair passes whether a return trip exists, together
                        // with 1, while the return row passes true with 2. The row's fare is 0.0,
                        // so it only displays formattedFare, and the real amount reaches the total
                        // through getTotalPayableAmount instead.
                        fareBreakUpList[50] =
                            FareBreakUpHelper.getSelectedSeatInfoWithPrice(
                                tripData.maxCoFee,
                                tripData.selectedSeats,
                                Pair(
                                    custInfoIntentData.returnTripData != null,
                                    1
                                ),
                                context
                            ).run {
                                // A null convenienceFee counts as zero.
                                serviceFee += convenienceFee ?: 0.0
                                FareDataList(
                                    "50",
                                    title,
                                    subTitle,
                                    displayFare = formattedFare,
                                    fare = 0.0,
                                    priority = 10
                                )
                            }

                        // Pickup extra for all seats. For example, an extraFare of 20 with 3 seats
                        // gives 60. This value goes into the onward total at the
                        // getTotalPayableAmount call whether or not row 62 is shown.
                        val pickupFare =
                            tripData.boardingPoint.extraFare.toDouble() * tripData.selectedSeats.size
                        // Row 62 is added only when the boarding point's extraRadius is positive.
                        // Its subtitle reads like "3 X <formatted 20>", and its fare is the
                        // multiplied amount.
                        if (tripData.boardingPoint.extraRadius > 0.0f) {
                            fareBreakUpList[62] = FareDataList(
                                "62",
                                AppUtils.getStringResource(R.string.pick_up_)
                                    ?: "Pickup",
                                "${tripData.selectedSeats.size} X ${
                                    CustInfoScreenHelper.getFormattedTotalPayableAmount(
                                        tripData.boardingPoint.extraFare.toDouble()
                                    )
                                } ",
                                displayFare = CustInfoScreenHelper.getFormattedTotalPayableAmount(
                                    pickupFare
                                ),
                                fare = pickupFare,
                                priority = 90
                            )
                        }

                        // Drop-off extra worked out the same way as the pickup one, from the
                        // dropping point's extraFare times the seat count.
                        val dropFare =
                            tripData.droppingPoint.extraFare.toDouble() * tripData.selectedSeats.size
                        // Row 63 is shown only for a positive dropping-point extraRadius. It
                        // mirrors the pickup row but has no trailing space in its subtitle.
                        if (tripData.droppingPoint.extraRadius > 0.0f) {
                            fareBreakUpList[63] = FareDataList(
                                "63",
                                AppUtils.getStringResource(R.string.drop_off_) ?: "Drop-off",
                                "${tripData.selectedSeats.size} X ${
                                    CustInfoScreenHelper.getFormattedTotalPayableAmount(
                                        tripData.droppingPoint.extraFare.toDouble()
                                    )
                                }",
                                displayFare = CustInfoScreenHelper.getFormattedTotalPayableAmount(
                                    dropFare
                                ),
                                fare = dropFare,
                                priority = 90
                            )
                        }

                        // The return trip section runs only when returnTripData is present. It
                        // adds row 53 and the return trip's share of the totals.
                        custInfoIntentData.returnTripData?.let { returnTripData ->
                            val returnTripSelectedSeats =
                                FareBreakUpHelper.getSelectedSeatInfoWithPrice(
                                    returnTripData.maxCoFee,
                                    returnTripData.selectedSeats,
                                    Pair(
                                        true,
                                        2
                                    ),
                                    context
                                )
                            // The return trip's convenience fee is added to the same serviceFee
                            // total as the onward one.
                            serviceFee += returnTripSelectedSeats.convenienceFee ?: 0.0
                            // Like the onward row, its fare is 0.0, so it is shown only. Its
                            // priority is 30, against 10 for the onward row.
                            fareBreakUpList[53] = FareDataList(
                                id = "53",
                                title = returnTripSelectedSeats.title,
                                subTitle = returnTripSelectedSeats.subTitle,
                                displayFare = returnTripSelectedSeats.formattedFare,
                                fare = 0.0,
                                priority = 30
                            )
                            // The extra amount is 0.0 because pickup and drop extras are charged
                            // only on the onward trip.
                            FareBreakUpHelper.getTotalPayableAmount(
                                returnTripData.maxCoFee,
                                returnTripData.selectedSeats,
                                0.0
                            ).let {
                                // The first value of the pair is the return trip's payable amount.
                                returnTripFare += it.first
                                // The return trip's second value replaces bfmSubTotalAmount and
                                // may set it to null.
                                bfmSubTotalAmount = it.second
                            }
                        }
                        // Row 54 appears only when some convenience fee was found. Its title falls
                        // back to an empty string if the resource lookup returns null.
                        if (serviceFee != 0.0) {
                            fareBreakUpList[54] =
                                FareDataList(
                                    "54",
                                    AppUtils.getStringResource(R.string.service_fee_updated)
                                        ?: "",
                                    displayFare = CustInfoScreenHelper.getFormattedTotalPayableAmount(
                                        serviceFee
                                    ),
                                    fare = 0.0,
                                    priority = 40
                                )
                        }
                        // The onward payable amount, with pickupFare plus dropFare passed in as
                        // the extra charge.
                        val tripFareResponse =
                            FareBreakUpHelper.getTotalPayableAmount(
                                tripData.maxCoFee,
                                tripData.selectedSeats,
                                pickupFare + dropFare
                            )
                        // The running payable total. For example, an onward total of 500 plus a
                        // return total of 400 gives 900, before extra fare elements are
                        // subtracted.
                        var sum = tripFareResponse.first + returnTripFare
                        // Set only when the onward second value is non-null. It then becomes
                        // onward second + return second (or 0) + serviceFee. If the onward value
                        // is null, bfmSubTotalAmount keeps whatever the return trip set, without
                        // the service fee.
                        tripFareResponse.second?.let {
                            bfmSubTotalAmount = it + (bfmSubTotalAmount ?: 0.0) + serviceFee
                        }

                        // Each extra fare element lowers the total. Every entry writes the same
                        // key 61, so with several entries only the last one's row stays in the
                        // map, while every price is still subtracted. For example, entries of 50
                        // and 30 lower sum by 80 but leave a row of 30.
                        custInfoIntentData.extraFareElements?.entries?.forEach {
                            // A feature-config flag decides the row title: a string resource when
                            // it is on, and the map key otherwise.
                            val titleText = if (MemCache.getFeatureConfig().isShowRdAsPromo)
                                AppUtils.getStringResource(R.string.red_deals_text)
                            else it.key

                            fareBreakUpList[61] =
                                FareDataList(
                                    "61",
                                    titleText,
                                    displayFare = CustInfoScreenHelper.getFormattedTotalPayableAmount(
                                        it.value.price
                                    ),
                                    fare = it.value.price,
                                    priority = 210
                                )
                            // The element's price is taken off the payable total.
                            sum -= it.value.price
                        }
                        // The discount is the gap between the pre-discount subtotal and the final
                        // sum, rounded by roundOfValue. For example, a subtotal of 1000 and a sum
                        // of 900 give 100. It is null when bfmSubTotalAmount is null.
                        val discountAmount =
                            bfmSubTotalAmount?.let {
                                (it - sum).roundOfValue()
                            }

                        // Adds the discount back onto sum, which gives roughly bfmSubTotalAmount
                        // after rounding. A null or zero discount leaves it null, so the FareData
                        // then has no before-discount amount or originalPrice.
                        val fareAmountAfterDiscount =
                            if (discountAmount != null && discountAmount != 0.0)
                                sum + discountAmount
                            else null

                        // The complete fare state. Later handlers build their changes on top of
                        // this object through copy().
                        val fareData = FareData(
                            totalPayableAmount = sum,
                            totalAmountToDisplay = CustInfoScreenHelper.getFormattedTotalPayableAmount(
                                sum
                            ),
                            totalAmountBeforeDiscount =
                            fareAmountAfterDiscount?.let {
                                CustInfoScreenHelper.getFormattedTotalPayableAmount(it)
                            },
                            discountPrice = discountAmount,
                            custInfoFareBreakUpItemState = fareBreakUpList,
                            originalPrice = fareAmountAfterDiscount
                        )

                        // Publishes the initial break-up. Other handlers read it back through
                        // state() when they add or remove rows.
                        dispatch(
                            CustInfoFareBreakUpInfoAction.UpdateFareBreakUpInfoAction(
                                data = fareData
                            )
                        )
                    }
                }
            }

            is CustInfoFareBreakUpInfoAction.UpdateInsuranceFareBreakUpAction -> {
                // The insurance amount doubles when insurance covers the return trip as well. For
                // example, a fare of 25 becomes 50.
                var insuranceFareAmount =
                    if (action.isInsuranceAvailForReturnTrip)
                        action.insuranceFare * 2
                    else
                        action.insuranceFare
                // A new map filled from the current state, so the map held in state is not changed
                // in place before the update is dispatched.
                val fareBreakUpList = HashMap<Int, FareDataList>()
                val screenState = (state() as CustInfoScreenState)
                screenState.fareData.custInfoFareBreakUpItemState?.let {
                    fareBreakUpList.putAll(it)
                }
                // The row is added only when insurance is selected and isFareUpdated is false, and
                // it is removed only when the flag is true. The caller's flag therefore keeps the
                // amount from being added or subtracted twice.
                if (action.isInsuranceSelected && !action.isFareUpdated) {
                    val totalPayableAmount =
                        screenState.fareData.totalPayableAmount.plus(insuranceFareAmount)
                    // The insurance amount is added to originalPrice only when a discount price
                    // already exists.
                    val originalPrice = screenState.fareData.originalPrice?.plus(
                        insuranceFareAmount
                    )
                    // Row 52 can be removed by the user only when the feature config allows it.
                    fareBreakUpList[52] = FareDataList(
                        id = 52,
                        title = AppUtils.getStringResource(R.string.insurance) ?: "",
                        isItemRemovable = MemCache.getFeatureConfig().isEnableFareBreakupIsuranceRemoval,
                        displayFare = CustInfoScreenHelper.getFormattedTotalPayableAmount(
                            insuranceFareAmount
                        ),
                        fare = insuranceFareAmount,
                        priority = 60
                    )
                    dispatchFareData(
                        screenState.fareData,
                        totalPayableAmount,
                        originalPrice,
                        fareBreakUpList
                    )
                    // Tells the caller the insurance amount is now part of the fare, after the
                    // update has been dispatched.
                    action.fareStateUpdation.invoke(true)
                } else {
                    // All three conditions must hold for removal. If any fails, nothing is
                    // dispatched and fareStateUpdation is not called.
                    if (!action.isInsuranceSelected && fareBreakUpList.containsKey(52) && action.isFareUpdated) {
                        val totalPayableAmount =
                            screenState.fareData.totalPayableAmount.minus(insuranceFareAmount)
                        val originalPrice =
                            screenState.fareData.originalPrice?.minus(insuranceFareAmount)
                        fareBreakUpList.remove(52)
                        // Row 55 is dropped together with the insurance row.
                        fareBreakUpList.remove(55)
                        dispatchFareData(
                            screenState.fareData,
                            totalPayableAmount,
                            originalPrice,
                            fareBreakUpList
                        )
                        // Reports that the insurance amount has been taken out of the totals.
                        action.fareStateUpdation.invoke(false)
                    }
                }
            }

            is CustInfoFareBreakUpInfoAction.UpdateRedBusCareFareBreakUpAction -> {
                // The opt-in flag is dispatched before the break-up is rebuilt, so the two updates
                // reach the reserve in that order.
                dispatch(CustInfoAction.RedBusCareOpTinAction(action.isredBusCareOpted))
                val fareBreakUpList = HashMap<Int, FareDataList>()
                val screenState = (state() as CustInfoScreenState)
                screenState.fareData.custInfoFareBreakUpItemState?.let {
                    fareBreakUpList.putAll(it)
                }
                // Row 57 is written even when opting out and then removed below. The amount
                // subtracted comes from action.donationFare, not from the stored row.
                fareBreakUpList[57] =
                    FareDataList(
                        id = "57",
                        title = action.title,
                        displayFare = CustInfoScreenHelper.getFormattedTotalPayableAmount(action.donationFare),
                        fare = action.donationFare
                    )
                // Adds or subtracts depending only on the opt-in flag, with no check of whether
                // row 57 was there before. The caller has to alternate opt-in and opt-out.
                val totalPayableAmount =
                    if (action.isredBusCareOpted)
                        screenState.fareData.totalPayableAmount.plus(action.donationFare)
                    else
                        screenState.fareData.totalPayableAmount.minus(action.donationFare)

                // The amount moves originalPrice only when it is non-null, so a fare without a
                // discount stays without one.
                var originalPrice =
                    if (action.isredBusCareOpted)
                        screenState.fareData.originalPrice?.let { price ->
                            action.donationFare + price
                        }
                    else screenState.fareData.originalPrice?.let { price ->
                        price - action.donationFare
                    }

                if(action.isredBusCareOpted.not()){
                    fareBreakUpList.remove(57)
                }

                // copy() keeps the other fields, such as discountPrice, as they were in the
                // current fare data.
                val fareData = screenState.fareData.copy(
                    totalAmountToDisplay =
                    CustInfoScreenHelper.getFormattedTotalPayableAmount(
                        totalPayableAmount
                    ),
                    custInfoFareBreakUpItemState = fareBreakUpList,
                    totalPayableAmount = totalPayableAmount,
                    originalPrice = originalPrice,
                    totalAmountBeforeDiscount = originalPrice?.let {
                        CustInfoScreenHelper.getFormattedTotalPayableAmount(
                            it
                        )
                    },
                )
                dispatch(
                    CustInfoFareBreakUpInfoAction.UpdateFareBreakUpInfoAction(
                        fareData
                    )
                )
            }

            is CustInfoFareBreakUpInfoAction.UpdateBoardingPassFareBreakUpAction -> {
                // The boarding pass flag is dispatched first, matching the order used by the
                // donation handler.
                dispatch(CustInfoAction.UpdateBoardingPassAction(action.isBoardingPassSelected))
                val fareBreakUpList = HashMap<Int, FareDataList>()
                val screenState = (state() as CustInfoScreenState)
                screenState.fareData.custInfoFareBreakUpItemState?.let {
                    fareBreakUpList.putAll(it)
                }
                // Row 60 is always marked removable. Its removal through RemoveItemFromFareBreakUp
                // dispatches a boarding pass deselection.
                fareBreakUpList[60] =
                    FareDataList(
                        id = 60,
                        title = action.title,
                        isItemRemovable = true,
                        displayFare = CustInfoScreenHelper.getFormattedTotalPayableAmount(action.fare),
                        fare = action.fare
                    )
                // Adds on select and subtracts on deselect. It relies on the caller sending the
                // two in turn.
                val totalPayableAmount =
                    if (action.isBoardingPassSelected)
                        screenState.fareData.totalPayableAmount.plus(action.fare)
                    else
                        screenState.fareData.totalPayableAmount.minus(action.fare)


                // Follows the same null-preserving rule for originalPrice as the other add-on
                // handlers.
                var originalPrice =
                    if (action.isBoardingPassSelected)
                        screenState.fareData.originalPrice?.let { price ->
                            action.fare + price
                        }
                    else screenState.fareData.originalPrice?.let { price ->
                        price - action.fare
                    }

                // On deselect the row just written is dropped again, so only the total moves.
                if(action.isBoardingPassSelected.not()){
                    fareBreakUpList.remove(60)
                }

                // The rebuilt fare data keeps every field except the totals, the map and the
                // original-price fields.
                val fareData = screenState.fareData.copy(
                    totalAmountToDisplay =
                    CustInfoScreenHelper.getFormattedTotalPayableAmount(
                        totalPayableAmount
                    ),
                    custInfoFareBreakUpItemState = fareBreakUpList,
                    totalPayableAmount = totalPayableAmount,
                    originalPrice = originalPrice,
                    totalAmountBeforeDiscount = originalPrice?.let {
                        CustInfoScreenHelper.getFormattedTotalPayableAmount(
                            it
                        )
                    },
                )
                dispatch(
                    CustInfoFareBreakUpInfoAction.UpdateFareBreakUpInfoAction(
                        fareData
                    )
                )
            }

            is CustInfoFareBreakUpInfoAction.UpdateGenericFareData -> {
                // A generic row whose map key comes from the action. The same key replaces any
                // earlier row.
                val fareBreakUpList = HashMap<Int, FareDataList>()
                val screenState = (state() as CustInfoScreenState)
                screenState.fareData.custInfoFareBreakUpItemState?.let {
                    fareBreakUpList.putAll(it)
                }
                var fare = action.fare
                // A reduction larger than the current total is capped at the total for the row.
                // For example, a total of 100 with a 150 reduction stores a row fare of 100 and
                // shows -100.
                if (action.isReducedPrice && action.fare > screenState.fareData.totalPayableAmount) {
                    fare = screenState.fareData.totalPayableAmount
                }
                fareBreakUpList[action.key] =
                    FareDataList(
                        id = action.key.toString(),
                        title = action.title,
                        displayFare = CustInfoScreenHelper.getFormattedTotalPayableAmount(if (action.isReducedPrice) fare*-1 else fare),
                        fare = fare
                    )
                // Adds the full action.fare, or subtracts it and floors the result at 0.0. In the
                // example above, max(100 - 150, 0) gives 0. This branch never changes
                // originalPrice or totalAmountBeforeDiscount.
                val totalPayableAmount =
                    if (!action.isReducedPrice)
                        screenState.fareData.totalPayableAmount.plus(action.fare)
                    else
                        (screenState.fareData.totalPayableAmount - (action.fare)).coerceAtLeast(0.0)

                val fareData = screenState.fareData.copy(
                    totalAmountToDisplay =
                    CustInfoScreenHelper.getFormattedTotalPayableAmount(
                        totalPayableAmount
                    ),
                    custInfoFareBreakUpItemState = fareBreakUpList,
                    totalPayableAmount = totalPayableAmount
                )
                dispatch(
                    CustInfoFareBreakUpInfoAction.UpdateFareBreakUpInfoAction(
                        fareData
                    )
                )
            }

            is CustInfoAction.UpdateRefundGuaranteeSelectionAction -> {
                val fareBreakUpList = HashMap<Int, FareDataList>()
                // state() is typed as the screen state here, so no cast is needed.
                val screenState = state()
                screenState.fareData.custInfoFareBreakUpItemState?.let {
                    fareBreakUpList.putAll(it)
                }

                // A null seat count falls back to 1 below.
                val totalSelectedSeats = getTotalSelectedSeatsCount(screenState)

                // With a freebie item and the free-cancellation flag on, the first two seats are
                // free. For example, 1 or 2 seats give 0 and 5 seats give 3.
                var totalSeats =
                    (totalSelectedSeats ?: 1).let {
                        if (action.datum.isFreebie &&
                            communicatorValueProvider.isNewUserFreeCancellationEnabled().first
                        ) {
                            if (it <= 2) 0 else it.minus(2)
                        } else it
                    }

                // The per-seat price is the onward displayPrice plus the return one (0 when
                // absent). It is converted through its string form to BigDecimal and rounded to 2
                // places HALF_EVEN, then multiplied by the seat count. For example, 12.345f
                // becomes 12.34, and 3 seats give about 37.02.
                val refundPrice =
                    BigDecimal((action.datum.displayPrice + (action.returnDatum?.displayPrice
                        ?: 0.0f)).toString()).setScale(
                        2,
                        RoundingMode.HALF_EVEN
                    ).toDouble() * totalSeats.toDouble()

                // Row 59 is written for both select and deselect. On deselect it is removed again
                // further down.
                fareBreakUpList[59] =
                    FareDataList(
                        id = 59,
                        title = action.fareBreakUpTitle,
                        isItemRemovable = action.isItemRemovable,
                        displayFare = CustInfoScreenHelper.getFormattedTotalPayableAmount(
                            refundPrice
                        ),
                        fare = refundPrice,
                        priority = 80
                    )

                // Select adds the price. Deselect subtracts it only if the state that came with
                // the action says refund guarantee was selected; otherwise the total stays the
                // same, because nothing was added before.
                val totalPayableAmount =
                    if (action.isSelected)
                        screenState.fareData.totalPayableAmount.plus(refundPrice)
                    else if (state.isRefundGuranteeSelected.not())
                        screenState.fareData.totalPayableAmount
                    else
                        screenState.fareData.totalPayableAmount.minus(refundPrice)

                // originalPrice follows the same three cases, and only when it is non-null.
                val originalPrice =
                    if (action.isSelected)
                        screenState.fareData.originalPrice?.plus(refundPrice)
                    else if (state.isRefundGuranteeSelected.not())
                        screenState.fareData.originalPrice
                    else
                        screenState.fareData.originalPrice?.minus(refundPrice)

                // On deselect the row is removed, matching the subtraction above.
                if (action.isSelected.not()) {
                    fareBreakUpList.remove(59)
                }

                val fareData = screenState.fareData.copy(
                    totalAmountToDisplay =
                    CustInfoScreenHelper.getFormattedTotalPayableAmount(
                        totalPayableAmount
                    ),
                    custInfoFareBreakUpItemState = fareBreakUpList,
                    totalPayableAmount = totalPayableAmount,
                    originalPrice = originalPrice,
                    totalAmountBeforeDiscount = originalPrice?.let {
                        CustInfoScreenHelper.getFormattedTotalPayableAmount(
                            it
                        )
                    },
                )
                dispatch(
                    CustInfoFareBreakUpInfoAction.UpdateFareBreakUpInfoAction(
                        data = fareData
                    )
                )
                // The selection flag is dispatched after the fare update. The next action's state
                // then carries this selection for the check above.
                dispatch(CustInfoAction.UpdateRefundGuranteeFareAction(action.isSelected))
            }

            is CustInfoFareBreakUpInfoAction.RemoveItemFromFareBreakUp -> {
                // Removes one row by id and takes the fare given by the caller off the totals.
                val fareBreakUpList = HashMap<Int, FareDataList>()
                val screenState = (state() as CustInfoScreenState)
                screenState.fareData.custInfoFareBreakUpItemState?.let {
                    fareBreakUpList.putAll(it)
                }
                val requestKey = action.id
                // A missing key leaves the map unchanged, but the total is still reduced by
                // action.fare.
                if (fareBreakUpList.containsKey(requestKey)) {
                    fareBreakUpList.remove(requestKey)
                }

                // No floor is applied here, so the result can go below zero if the caller's fare
                // is larger than the total.
                val totalPayableAmount = screenState.fareData.totalPayableAmount.minus(action.fare)
                val originalPrice = screenState.fareData.originalPrice?.minus(action.fare)

                val fareData = screenState.fareData.copy(
                    totalAmountToDisplay =
                    CustInfoScreenHelper.getFormattedTotalPayableAmount(
                        totalPayableAmount
                    ),
                    custInfoFareBreakUpItemState = fareBreakUpList,
                    totalPayableAmount = totalPayableAmount,
                    originalPrice = originalPrice,
                    totalAmountBeforeDiscount = originalPrice?.let {
                        CustInfoScreenHelper.getFormattedTotalPayableAmount(
                            it
                        )
                    },
                )
                // Removing rows 60, 59 or 52 also clears the matching selection flag. Any other id
                // only drops the row.
                when(requestKey){
                    60 -> {
                        dispatch(
                            CustInfoAction.UpdateBoardingPassAction(
                                isSelected = false
                            )
                        )
                    }
                    59 -> {
                        dispatch(
                            CustInfoAction.UpdateRefundGuranteeFareAction(
                                isSelected = false
                            )
                        )
                    }
                    52 -> {
                        dispatch(
                            CustInfoAction.UpdateInsuranceFareAction(
                                isSelected = false
                            )
                        )
                    }
                }
                // The break-up update is dispatched after the deselection action.
                dispatch(
                    CustInfoFareBreakUpInfoAction.UpdateFareBreakUpInfoAction(
                        fareData
                    )
                )
            }

            is CustInfoAction.UpdateAddonDefaultSelectionState -> {
                // Adds up the fares of every default-selected add-on, so the totals move once at
                // the end.
                var totalFare = 0.0
                val fareBreakUpList = HashMap<Int, FareDataList>()
                val screenState = (state() as CustInfoScreenState)
                screenState.fareData.custInfoFareBreakUpItemState?.let {
                    fareBreakUpList.putAll(it)
                }
                /*check which addons are selected: 21 is refund guarantee, 4 is boarding pass*/
                for (requestKey in action.defaultSelectionList) {
                    when (requestKey) {
                        21 -> {
                            // At least one templateId 3 item must be in the response, because
                            // first() throws otherwise. When exactly two are present, the second
                            // one's price is added as well.
                            val refundGuaranteeList =
                                action.response.data.filter { it.templateId == 3 }
                            val tacResponseItem =
                                if (refundGuaranteeList.size == 2) refundGuaranteeList[1] else null
                            // Only onward seats are counted, with a fallback of 1, and no freebie
                            // reduction applies here.
                            val totalSeats =
                                screenState.custInfoIntentData?.onwardTripData?.selectedSeats?.size
                                    ?: 1
                            // Unlike the selection handler, this one multiplies by seats before
                            // rounding. For example, (10.0 + 2.5) × 2 gives 25.0.
                            val refundGuaranteeAmount = refundGuaranteeList.first().displayPrice.plus(
                                tacResponseItem?.displayPrice
                                    ?: 0.0f
                            ) * totalSeats

                            // Rounded to two decimals with HALF_EVEN through the value's string
                            // form.
                            val refundPrice =
                                BigDecimal(refundGuaranteeAmount.toString()).setScale(
                                    2,
                                    RoundingMode.HALF_EVEN
                                )
                                    .toDouble()

                            totalFare += refundPrice

                            fareBreakUpList[59] =
                                FareDataList(
                                    id = 59,
                                    title = AppUtils.getStringResource(R.string.refund_guarantee),
                                    isItemRemovable = true,
                                    displayFare = CustInfoScreenHelper.getFormattedTotalPayableAmount(
                                        refundPrice
                                    ),
                                    fare = refundPrice,
                                    priority = 80
                                )
                            // Marks refund guarantee as selected from the start, so a later
                            // deselect through the selection handler subtracts the amount.
                            dispatch(CustInfoAction.SetInitialRefundGuarantee(true))
                        }

                        4 -> {
                            // The boarding pass price is looked up by its type string among the
                            // response items.
                            val parsedFareArray = action.response.data

                            // The seat count comes from the state that came with the action,
                            // falling back to 1.
                            val totalSeats =
                                state.custInfoIntentData?.onwardTripData?.selectedSeats?.size
                                    ?: 1

                            val boardinPassFare =
                                parsedFareArray.find { it.type == "BOARDING_PASS" }

                            // If no BOARDING_PASS item exists, no row is added and totalFare is
                            // unchanged.
                            boardinPassFare?.let {
                                val boardingPassTitle =
                                    AppUtils.getStringResource(R.string.boarding_pass_title)

                                fareBreakUpList[60] =
                                    FareDataList(
                                        id = 60,
                                        title = boardingPassTitle,
                                        isItemRemovable = true,
                                        displayFare = CustInfoScreenHelper.getFormattedTotalPayableAmount(
                                            boardinPassFare.displayPrice.toDouble() * totalSeats.toDouble()
                                        ),
                                        fare = boardinPassFare.displayPrice * totalSeats.toDouble()
                                    )
                                // The same seat-multiplied amount that fills the row's fare is
                                // added to the batch total.
                                totalFare += boardinPassFare.displayPrice * totalSeats.toDouble()
                            }
                        }
                    }
                }

                // The whole batch is added once. originalPrice moves only when it is non-null.
                val totalPayableAmount =
                    screenState.fareData.totalPayableAmount.plus(totalFare)

                val originalPrice = screenState.fareData.originalPrice?.plus(totalFare)

                val fareData = screenState.fareData.copy(
                    totalAmountToDisplay =
                    CustInfoScreenHelper.getFormattedTotalPayableAmount(
                        screenState.fareData.totalPayableAmount.plus(
                            totalFare
                        )
                    ),
                    custInfoFareBreakUpItemState = fareBreakUpList,
                    totalPayableAmount = totalPayableAmount,
                    originalPrice = originalPrice,
                    totalAmountBeforeDiscount = originalPrice?.let {
                        CustInfoScreenHelper.getFormattedTotalPayableAmount(
                            it
                        )
                    },
                )
                // One fare update for all default add-ons, dispatched after any
                // SetInitialRefundGuarantee action.
                dispatch(
                    CustInfoFareBreakUpInfoAction.UpdateFareBreakUpInfoAction(
                        fareData
                    )
                )
            }

            else -> {}
        }
    }

    /**
     * Used by the insurance handler for both add and remove. It rebuilds the totals, the formatted
     * strings and the map in a single copy, and then dispatches them.
     */
    private fun dispatchFareData(
        fareData: FareData,
        totalPayableAmount: Double,
        originalPrice: Double?,
        fareBreakUpList: HashMap<Int, FareDataList>
    ) {
        // Shadows the parameter. The copy keeps every field not listed, including discountPrice.
        val fareData = fareData.copy(
            totalPayableAmount = totalPayableAmount,
            totalAmountToDisplay =
            CustInfoScreenHelper.getFormattedTotalPayableAmount(
                totalPayableAmount
            ),
            originalPrice = originalPrice,
            totalAmountBeforeDiscount = originalPrice?.let {
                CustInfoScreenHelper.getFormattedTotalPayableAmount(
                    it
                )
            },
            custInfoFareBreakUpItemState = fareBreakUpList
        )
        // Publishes the rebuilt fare data the same way the inline handlers do.
        dispatch(
            CustInfoFareBreakUpInfoAction.UpdateFareBreakUpInfoAction(
                fareData
            )
        )
    }
}
