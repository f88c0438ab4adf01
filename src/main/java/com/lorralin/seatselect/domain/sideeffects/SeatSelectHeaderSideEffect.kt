/*
 * Keeps the seat-selection screen's header in step with incoming actions by building a HeaderState
 * and dispatching it back as UpdateHeaderStateAction. A new SeatSelectInput builds the base
 * header: route title, times, rating visuals and an optional coin message. A seat data response
 * then adds a deal banner from getDealState. Later seat-selection changes rewrite that banner's
 * seat count. The second and third steps read the header from the current state and stop with an
 * exception if the first step has not filled it in.
 */
package com.lorralin.seatselect.domain.sideeffects

import android.graphics.drawable.GradientDrawable
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.SpannedString
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.entities.seat.SeatDataResponse
import com.lorralin.core.utils.currency.CurrencyUtils
import com.lorralin.seatselect.data.SeatIconProvider
import com.lorralin.seatselect.entities.actions.SeatSelectAnalyticsAction
import com.lorralin.seatselect.entities.actions.SeatSelectScreenAction
import com.lorralin.seatselect.entities.general.SeatSelectInput
import com.lorralin.seatselect.entities.states.SeatSelectScreenState
import `in`.redbus.android.R
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.busBooking.BusBookingFlow
import `in`.redbus.android.common.uicomponents.CustomTypefaceSpan
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.util.Utils
import java.util.Objects
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * Collects every action from the shared action stream and reacts only to the three header-related
 * action types; all other actions are ignored.
 */
class SeatSelectHeaderSideEffect(
    resourceRepository: ResourceRepository,
    seatIconProvider: SeatIconProvider,
    bookingDataStore: BookingDataStore,
    stateReserve: StateReserve<SeatSelectScreenState>,
    dispatchers: DispatcherProvider
) : SideEffect<SeatSelectScreenState>(
    stateReserve,
    dispatchers
) {

    private val resources = resourceRepository
    private val iconProvider = seatIconProvider

    init {
        // UNDISPATCHED runs the coroutine at once in the calling thread until its first
        // suspension, so collection of actions begins before the constructor returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actions.collect {
                handleActions(it)
            }
        }
    }

    /**
     * Each matching action is handled in its own launched coroutine, and this code imposes no
     * ordering between coroutines started for different actions.
     */
    private fun handleActions(action: Action) {
        if (action is SeatSelectScreenAction.UpdateSeatSelectInputAction) {
            scope.launch {
                val seatSelectInput = action.seatSelectInput
                val ratingBG = iconProvider.getRatingBackgroundDrawable(seatSelectInput.selectedBus.averageRating)
                // Buses with a safety rating get the shield icon and the rest get the generic
                // ratings icon, while the rating background comes from the icon provider based on
                // the average rating.
                val ratingDrawable = if (seatSelectInput.selectedBus.isSafetyRatingAvailable) {
                    resources.getDrawable(R.drawable.ic_safety_star_shield_white)
                } else {
                    resources.getDrawable(R.drawable.srp_ratings_icon)
                }
                val gftFlowSession = action.seatSelectInput.gftFlowSession
                // A coin message exists only when the input carries a gftFlowSession; it is
                // formatted into a string resource and decoded into styled text.
                val coinMsg: Spanned? = if (gftFlowSession != null) {
                    Utils.getDecodedString(resources.getString(R.string.gftFunnelMsg, gftFlowSession))
                } else {
                    null
                }
                // Pairs the message with two colour resource ids so the header can style it; with
                // no session the whole value stays null.
                val coinMsgValue = if (coinMsg != null) {
                    Triple(R.color.greenish_teal, R.color.white, coinMsg)
                } else {
                    null
                }

                // Prefer the parent city names for the title when both are known
                val bd = BusBookingFlow.getInstance().bookingDataStore
                // Example: source "A" and destination "B" give "A - B". If both booking cities
                // have non-empty parent names "P" and "Q", the title becomes "P - Q". If either
                // parent name is null or empty, the title falls back to "A - B".
                val srpTitle = seatSelectInput.selectedBus.sourceName + " - " + seatSelectInput.selectedBus.destinationName
                var title: String = srpTitle
                if (bd.sourceCity != null && bd.destCity != null) {
                    val hasParents = bd.sourceCity?.parentCityName != null && bd.sourceCity?.parentCityName!!.isNotEmpty() && bd.destCity?.parentCityName != null && bd.destCity?.parentCityName!!.isNotEmpty()
                    title = if (hasParents) {
                        bd.sourceCity?.parentCityName.toString() + " - " + bd.destCity?.parentCityName.toString()
                    } else {
                        srpTitle
                    }
                }
                // Arguments are positional, so their order must match HeaderState's constructor. A
                // missing rating count shows as "NA", while a missing average rating stays null.
                val headerData = SeatSelectScreenState.HeaderState(
                    seatSelectInput.selectedBus.travelsName,
                    seatSelectInput.selectedBus.startTime,
                    seatSelectInput.selectedBus.endTime,
                    seatSelectInput.selectedBus.startDate,
                    seatSelectInput.selectedBus.endDate,
                    title,
                    seatSelectInput.selectedBus.averageRating?.toString(),
                    seatSelectInput.selectedBus.ratingCount?.toString() ?: "NA",
                    ratingDrawable,
                    ratingBG,
                    null,
                    coinMsgValue,
                    false,
                    false,
                    seatSelectInput.selectedBus.isNewBusOperator
                )
                dispatch(SeatSelectScreenAction.UpdateHeaderStateAction(headerData))
            }
        } else if (action is SeatSelectScreenAction.SetSeatDataResponseAction) {
            scope.launch {
                var dealState: SeatSelectScreenState.HeaderState.DealState? = null
                // A deal is computed only when isSpecialCampaign is explicitly false. A true value
                // or a missing input leaves dealState null, which clears any banner.
                if (awaitState().seatSelectInput?.isSpecialCampaign == false) {
                    dealState = getDealState(action.seatDataResponse, awaitState().seatSelectInput!!)
                }

                // checkNotNull throws if no header has been built yet, so this expects
                // UpdateSeatSelectInputAction to have been handled first.
                val headerState = checkNotNull(awaitState().headerState).copy(
                    dealState = dealState,
                    showShowHeaderOffer = true,
                    isRtc = awaitState().seatSelectInput?.selectedBus?.isRtc ?: false
                )

                dispatch(SeatSelectScreenAction.UpdateHeaderStateAction(headerState))
            }
        } else if (action is SeatSelectScreenAction.UpdateSeatDataAction) {
            scope.launch {
                val state = awaitState()
                val headerState = checkNotNull(state.headerState)
                // Any missing piece (response, deal metadata, existing deal state or its subtitle)
                // ends the coroutine without dispatching, leaving the header unchanged.
                val seatDataResponse = state.seatDataResponse ?: return@launch
                val redDealMeta = seatDataResponse.redDealMeta ?: return@launch
                val totalSeats = redDealMeta.seatCount
                val dealState = headerState.dealState ?: return@launch
                val color = dealState.subTitleAndColor ?: return@launch
                // Deal seats left after the currently selected seats
                val selectedSeatsCount =
                    action.items.map { it.value }.mapNotNull { it as? SeatSelectScreenState.SeatSelectItemState.SeatItemState }.filter { it.selected }.size
                // Example: a deal of 5 seats with 2 selected seat items shows "3". With 7 selected
                // the result is negative and shows "0".
                val gbSeats = totalSeats - selectedSeatsCount
                val gbSeatText = if (gbSeats > 0) {
                    SpannedString(gbSeats.toString())
                } else {
                    SpannedString("0".toString())
                }
                // Keeps the subtitle's existing colour and swaps only its text. A special campaign
                // or unknown input removes the deal banner entirely.
                val _dealState = if (state.seatSelectInput?.isSpecialCampaign == false) {
                    dealState.copy(subTitleAndColor = gbSeatText to color.second)
                } else {
                    null
                }
                dispatch(SeatSelectScreenAction.UpdateHeaderStateAction(headerState.copy(dealState = _dealState)))
            }
        }
    }

    /**
     * Returns a banner only in two cases, an active hot deal or a sold-out deal; in every other
     * case it returns null.
     */
    private fun getDealState(
        dataResponse: SeatDataResponse,
        seatSelectInput: SeatSelectInput
    ): SeatSelectScreenState.HeaderState.DealState? {
        var backgroundEffect: GradientDrawable? = null
        var supTitlePair: Pair<Spanned, Int>? = null
        var spotDiscount: SpannedString? = null
        var spotDiscountColor = resources.getColor(R.color.charcoal_grey)
        val offerLogo = resources.getDrawable(R.drawable.ic_logo_hotdeals)!!
        var subtitleTextColor = resources.getColor(R.color.charcoal_grey)
        val currNitroType = dataResponse.nitroType
        val redDeelMeta = dataResponse.redDealMeta
        Objects.toString(redDeelMeta)
        val searchnitrotype = seatSelectInput.selectedBus.nitroType
        dataResponse.nitroType
        // Active hot deal: response nitroType 1 with deal metadata that still has seats left.
        if (currNitroType != null &&
            currNitroType == 1 && redDeelMeta != null &&
            redDeelMeta.seatCount > 0
        ) {

            backgroundEffect = GradientDrawable()
            backgroundEffect.shape = GradientDrawable.RECTANGLE
            backgroundEffect.setColor(resources.getColor(R.color.off_white))
            backgroundEffect.cornerRadius = 4.toPx().toFloat()

            // The rounded discount percentage is inserted into the title string, and both title
            // and seat count switch to the primary colour.
            val supTitleText = resources.getString(R.string.seat_select_hot_deal_title, CurrencyUtils.getRoundedFormattedFare(redDeelMeta.discountPercentage))
            spotDiscountColor = resources.getColor(R.color.primaryColor)
            supTitlePair = SpannedString(supTitleText) to spotDiscountColor
            spotDiscount = SpannedString(redDeelMeta.seatCount.toString())
            subtitleTextColor = resources.getColor(R.color.primaryColor)

        } else if ((redDeelMeta != null && redDeelMeta.seatCount == 0) || dataResponse.nitroType == 2 && searchnitrotype == 1) {

            // Sold-out case, reached when the deal metadata reports zero seats, or when the
            // response's nitroType is 2 while the searched bus had nitroType 1. It uses a
            // list-background box.
            backgroundEffect = GradientDrawable()
            backgroundEffect.shape = GradientDrawable.RECTANGLE
            backgroundEffect.setColor(resources.getColor(R.color.list_background))
            backgroundEffect.cornerRadius = 4.toPx().toFloat()
            val spannableStringBuilder = SpannableStringBuilder(resources.getString(R.string.nitro_all_seats_gone))
            // Applies a bold typeface across the whole "all seats gone" text.
            spannableStringBuilder.setSpan(
                CustomTypefaceSpan("", resources.getTypeface(R.font.montserrat_bold)!!), 0, spannableStringBuilder.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )

            // spotDiscountColor still holds charcoal grey here because only the hot-deal branch
            // changes it.
            supTitlePair = spannableStringBuilder to spotDiscountColor
            // The sold-out case also dispatches an analytics event each time this function builds
            // that banner.
            dispatch(SeatSelectAnalyticsAction.SendNitroEventsAction("SL load hot deals gone", "NA"))
        }
        // spotDiscount is set only in the hot-deal branch, so a sold-out banner has no seat-count
        // pair.
        val spotDiscountPair = spotDiscount?.let {
            it to subtitleTextColor
        }
        // Both branches set the background and title together, so this is null only when neither
        // case matched.
        return if (backgroundEffect != null && supTitlePair != null) {
            SeatSelectScreenState.HeaderState.DealState(backgroundEffect, offerLogo, supTitlePair, spotDiscountPair)
        } else {
            null
        }

    }
}
