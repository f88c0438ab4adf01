/*
 * Builds the footer of the seat selection screen from the screen state and keeps its loading flag
 * current. The init block starts two collectors. Action-and-state pairs trigger a full rebuild
 * when seat data or seat-level fares change: selected seats, totals, the per-seat fare split, deal
 * rows and the deal banner. The same stream toggles loading around seat status checks. Plain
 * actions toggle loading around vehicle detail loads. Every change leaves only as an
 * UpdateFooterStateAction dispatch, and the rebuilt footer is never stored locally.
 */
package com.lorralin.seatselect.domain.sideeffects

import android.text.Spannable
import android.text.SpannableStringBuilder
import com.caldroid.R
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.utils.currency.CurrencyUtils.getRoundedFormattedFareWithCurrencySymbol
import com.lorralin.seatselect.data.SeatSelectRepository
import com.lorralin.seatselect.entities.actions.SeatSelectScreenAction
import com.lorralin.seatselect.entities.reqres.SeatFareResponse
import com.lorralin.seatselect.entities.states.SeatSelectScreenState
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.common.uicomponents.CustomTypefaceSpan
import `in`.redbus.android.data.objects.BookingDataStore
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class SeatSelectFooterSideEffect(
    val seatSelectRepository: SeatSelectRepository,
    val resourceRepository: ResourceRepository,
    stateReserve: StateReserve<SeatSelectScreenState>,
    dispatchers: DispatcherProvider,
) :
    SideEffect<SeatSelectScreenState>(stateReserve, dispatchers) {

    init {
        // UNDISPATCHED runs each collector in the calling thread up to its first suspension, so
        // collection begins before init returns rather than waiting for the dispatcher.
        scope.launch(block = {
            actions.collect {
                handleActions(it)
            }
        }, start = CoroutineStart.UNDISPATCHED)

        scope.launch(block = {
            actionStates.collect {
                handleActionStates(it.action, it.state)
            }
        }, start = CoroutineStart.UNDISPATCHED)
    }

    /**
     * Only the two update actions rebuild the footer, reading the whole current state. The
     * status-check actions copy the existing footer with a new loading flag.
     */
    private fun handleActionStates(action: Action, state: SeatSelectScreenState) {
        if (
            action is SeatSelectScreenAction.UpdateSeatDataAction ||
            action is SeatSelectScreenAction.UpdateSeatLevelFareStateAction
        ) {
            // Throws IllegalStateException if items are not loaded yet, so a rebuild assumes the
            // seat layout is already in state.
            val selectedSeatData =
                checkNotNull(state.items).values.filterIsInstance<SeatSelectScreenState.SeatSelectItemState.SeatItemState>()
                    .filter { it.selected }
            val selectedSeatIds = selectedSeatData.map { it.id }
            // With nothing selected, the footer is cleared and none of the fare work below runs.
            if (selectedSeatIds.isEmpty()) {
                dispatch(SeatSelectScreenAction.UpdateFooterStateAction(footerState = null))
                return
            }

            val seatResponseItems = state.seatResponseItems
            // Keys are seat ids. A selected id with no entry here adds nothing to any total or
            // fare row.
            val selectedSeatDataMap = seatResponseItems?.filterKeys { selectedSeatIds.contains(it) }

            // One seat gives "1 " followed by the singular string; three seats give "3 " followed
            // by the plural string.
            val selectedSeatString =
                "${selectedSeatIds.size} ${if (selectedSeatIds.size == 1) resourceRepository.getString(
                    stringRes = R.string.seat
                ) else resourceRepository.getString(
                    R.string.text_seats
                )}"
            // For example, selected ids A1 and A2 become "A1, A2".
            val selectedSeatNumbersString = selectedSeatIds.joinToString(separator = ", ")

            // Throws if seat response items are missing. This runs after the count strings are
            // built but before any fare is summed.
            checkNotNull(selectedSeatDataMap)

            val originalFare = selectedSeatDataMap.values.sumOf { it.originalPrice.toDouble() }.toFloat()
            // The fare for each seat is chosen in order: discFare from seat-level fares for that
            // id, else discountedPrice if above zero, else originalPrice. Original 500 with
            // discount 0 and no seat-level fare counts 500. A discFare of 450 counts 450. Sums run
            // in Double and are then narrowed to Float.
            val totalFare = selectedSeatDataMap.values.sumOf { seatData ->
                (state.seatLevelFareState?.fares?.get(seatData.id)?.discFare
                    ?: if (seatData.discountedPrice > 0.0f) seatData.discountedPrice else seatData.originalPrice).toDouble()
            }.toFloat()

            val totalFareString = getRoundedFormattedFareWithCurrencySymbol(totalFare.toFloat())
            // The struck-out amount appears only when the total is below the original. Equal
            // totals give null, and null also skips the deal rows further down.
            val totalFareOriginalString =
                if (originalFare > totalFare) getRoundedFormattedFareWithCurrencySymbol(originalFare.toFloat()) else null

            // Each seat row shows its original price, not its discounted one. Savings appear as
            // separate negative rows appended later, which is why the list is mutable.
            val selectedSeatsFareSplit = buildList {
                selectedSeatDataMap.values.forEach {
                    add(
                        SeatSelectScreenState.FooterState.SelectedItem(
                            id = it.id,
                            amount = getRoundedFormattedFareWithCurrencySymbol(it.originalPrice.toFloat()),
                        )
                    )
                }
            }.toMutableList()

            val seatLevelFareState = state.seatLevelFareState
            // Deal rows are added only when the selection actually saves money.
            if (totalFareOriginalString != null) {
                val dealType = seatLevelFareState?.dealType
                when (dealType) {
                    SeatFareResponse.SeatLevelFare.DealType.RED_DEAL, SeatFareResponse.SeatLevelFare.DealType.HOT_DEAL -> {
                        // An original of 1000 and a total of 850 give the row "- " plus the
                        // formatted 150.
                        val discount = (originalFare - totalFare).toFloat()
                        selectedSeatsFareSplit.add(
                            SeatSelectScreenState.FooterState.SelectedItem(
                                id = if (dealType == SeatFareResponse.SeatLevelFare.DealType.HOT_DEAL) "HOT DEAL" else "redDeal",
                                amount = "- " + getRoundedFormattedFareWithCurrencySymbol(discount),
                            )
                        )
                    }

                    // Mixed deals: show the largest HOT DEAL and redDeal discounts separately
                    SeatFareResponse.SeatLevelFare.DealType.MIX -> {
                        // The filter runs over every entry in the seat-level fares, not only the
                        // selected seats. The row is skipped when fares are null or no entry
                        // matches.
                        seatLevelFareState?.fares?.values?.filter { it.isNitroOfferApplied == 1 }
                            ?.map { it.discAmt }?.maxOrNull()?.let {
                                selectedSeatsFareSplit.add(
                                    SeatSelectScreenState.FooterState.SelectedItem(
                                        id = "HOT DEAL",
                                        amount = "- " + getRoundedFormattedFareWithCurrencySymbol(it.toFloat()),
                                    )
                                )
                            }

                        // Entries whose isNitroOfferApplied is neither 1 nor 0 feed neither row.
                        seatLevelFareState?.fares?.values?.filter { it.isNitroOfferApplied == 0 }
                            ?.map { it.discAmt }?.maxOrNull()?.let {
                                selectedSeatsFareSplit.add(
                                    SeatSelectScreenState.FooterState.SelectedItem(
                                        id = "redDeal",
                                        amount = "- " + getRoundedFormattedFareWithCurrencySymbol(it.toFloat()),
                                    )
                                )
                            }
                    }

                    else -> Unit
                }
            }

            // Both values are required for the banner logic and throw if they are absent.
            val seatDataResponse = checkNotNull(state.seatDataResponse)
            val seatSelectInput = checkNotNull(state.seatSelectInput)

            var dealState: SeatSelectScreenState.FooterState.DealState? = null

            // Signed-out users get no deal banner when nitroType is 2.
            if (selectedSeatIds.size < 1 || (!seatSelectRepository.isUserSignedIn() && seatDataResponse.nitroType == 2)) {
                dealState = null
            } else if (seatSelectInput.selectedBus.nitroFlow) {
                val icon =
                    resourceRepository.getDrawable(resId = `in`.redbus.android.R.drawable.ic_hurry_up)!!
                val title =
                    SpannableStringBuilder(resourceRepository.getString(stringRes = R.string.nitro_hurry_up_title))
                // The bold span runs from the start of the title through its first "!".
                title.setSpan(
                    CustomTypefaceSpan(
                        "",
                        resourceRepository.getTypeface(`in`.redbus.android.R.font.montserrat_bold)!!
                    ),
                    0,
                    title.indexOf("!") + 1,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
                // The subtitle is dropped for signed-in users with nitroType 2, or when the
                // red-deal seat count is exactly 0.
                val subTitle = if (
                    (seatSelectRepository.isUserSignedIn() &&
                        seatDataResponse.nitroType != null &&
                        seatDataResponse.nitroType == 2) ||
                    (seatDataResponse.redDealMeta?.seatCount != null &&
                        seatDataResponse.redDealMeta!!.seatCount == 0)
                ) {
                    null
                } else {
                    SpannableStringBuilder(resourceRepository.getString(stringRes = R.string.nitro_hurry_up_sub_title)).apply {
                        // Only the first occurrence of "HOT DEAL" is bolded, since indexOf returns
                        // the earliest match.
                        if (contains("HOT DEAL")) {
                            setSpan(
                                CustomTypefaceSpan(
                                    "",
                                    resourceRepository.getTypeface(`in`.redbus.android.R.font.montserrat_bold)!!
                                ),
                                indexOf("HOT DEAL"),
                                indexOf("HOT DEAL") + "HOT DEAL".length,
                                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                            )
                        }
                    }
                }
                dealState = SeatSelectScreenState.FooterState.DealState(
                    drawable = icon,
                    title = title,
                    subTitle = subTitle
                )
            }

            val footerMessage = resourceRepository.getString(R.string.seat_select_conclude_proceed)

            // Loading prefers the seat-level fare flag, then the previous footer's flag, then
            // false, so a rebuild keeps an in-progress flag. The deal banner is hidden while
            // BookingDataStore reports a special campaign.
            val footerState = SeatSelectScreenState.FooterState(
                count = selectedSeatString,
                selectedItemIds = selectedSeatNumbersString,
                amount = totalFareOriginalString,
                finalAmount = totalFareString,
                items = selectedSeatsFareSplit,
                loading = seatLevelFareState?.loading ?: state.footerState?.loading ?: false,
                dealState = if (!BookingDataStore.getInstance().isSpecialCampaign) dealState else null,
                primaryCtaText = footerMessage
            )
            dispatch(SeatSelectScreenAction.UpdateFooterStateAction(footerState = footerState))
        } else if (action is SeatSelectScreenAction.GetSelectedSeatStatusAction) {
            // A seat status check in progress turns loading on. Success or failure turns it off
            // again below.
            updateFooterLoading(true, state)
        } else if (action is SeatSelectScreenAction.SeatStatusCheckCompletedSuccessfullyAction || action is SeatSelectScreenAction.SeatStatusCheckFailedAction) {
            updateFooterLoading(false, state)
        }
    }

    /**
     * These actions arrive without state, so each one launches a coroutine that waits for the
     * current state before updating loading.
     */
    private fun handleActions(action: Action) {
        if (action is SeatSelectScreenAction.GetVehicleDetailsAction) {
            scope.launch {
                val state = awaitState()
                updateFooterLoading(true, state)
            }
        } else if (
            action is SeatSelectScreenAction.VehicleDetailsLoadedAction ||
            action is SeatSelectScreenAction.ErrorLoadingVehicleDetailsAction
        ) {
            scope.launch {
                val state = awaitState()
                updateFooterLoading(false, state)
            }
        }
    }

    /**
     * This does nothing while no footer exists, so a loading change before any seat is selected is
     * not kept. The copy keeps every other footer field unchanged.
     */
    fun updateFooterLoading(isInProgress: Boolean, state: SeatSelectScreenState) {
        val footerState = state.footerState
        if (footerState != null) {
            dispatch(
                SeatSelectScreenAction.UpdateFooterStateAction(
                    footerState = footerState.copy(
                        loading = isInProgress
                    )
                )
            )
        }
    }

}
