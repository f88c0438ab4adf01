/*
 * Turns voucher screen actions into payment analytics events. A coroutine started in the
 * constructor collects the side effect's stream of action and state pairs, keeps the pairs whose
 * action is a VouchersScreenActions, and hands each one to handle. handle picks an event name and
 * a payment instrument label for each action type, reading the order id and display name from
 * state when the action does not carry them. pushEvent sends the default payment map, while
 * pushEventToMRI also adds a value and sends under "payment_click_event".
 */
package com.lorralin.feature.payment.offlinevouchers.domain.sideeffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.feature.payment.events.PaymentAnalyticalEvents
import com.lorralin.feature.payment.offlinevouchers.actions.VoucherNavigationAction
import com.lorralin.feature.payment.offlinevouchers.actions.VouchersScreenActions
import com.lorralin.feature.payment.offlinevouchers.entities.OfflineVoucherScreenState

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * scope and actionStates, used in init, come from the SideEffect base class, which is built from
 * the stateReserve and dispatchers given here.
 */
class VoucherScreenAnalyticsSideEffect(
    stateReserve: StateReserve<OfflineVoucherScreenState>,
    dispatchers: DispatcherProvider,
) : SideEffect<OfflineVoucherScreenState>(stateReserve, dispatchers) {

    val TAG = "OFFLINE_VOUCHER_GA"

    init {
        // UNDISPATCHED runs the coroutine on the constructing thread up to its first suspension,
        // so collection begins before the constructor returns instead of waiting for the
        // dispatcher.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // Pairs whose action is not a VouchersScreenActions are dropped here and never reach
            // handle.
            actionStates.filter { it.action is VouchersScreenActions }
                .collect {
                    // The state passed on is the one paired with this action in the emission; it
                    // is not read again from the reserve.
                    handle(it.action, it.state)
                }
        }
    }

    private fun handle(action: Action, state: OfflineVoucherScreenState) {
        // The when has no else branch, so any action type not listed sends no event.
        when (action) {
            is VoucherNavigationAction.OnSelfHelpClickAction -> {
                // The label falls back to "NA" when the action has no instrument name, while the
                // state-based branches fall back to an empty string.
                pushEvent(
                    "Self help payment query",
                    paymentInstrumentName = action.instrumentName ?: "NA"
                )
            }

            is VoucherNavigationAction.OrderDetailsScreenAction -> {
                // If the voucher response or UI state is not loaded yet, the event is still sent,
                // with empty strings for the order id and the name.
                val orderId = state.voucherDetailsResponse?.orderId ?: ""
                val paymentDisplayName =
                    state.voucherDetailsUIState?.paymentDisplayName ?: ""
                pushEventToMRI(
                    "VoucherOrderDetailsClicked",
                    orderId,
                    paymentInstrumentName = paymentDisplayName
                )
            }

            is VouchersScreenActions.VoucherScreenAnalyticsAction.VoucherScreenLogEventAction -> {
                // Both the event name and the value come from the action, so whoever dispatches it
                // chooses what is logged.
                val eventName = action.eventName
                val value = action.value
                val paymentDisplayName =
                    state.voucherDetailsUIState?.paymentDisplayName ?: ""
                pushEventToMRI(
                    eventName,
                    value,
                    paymentInstrumentName = paymentDisplayName
                )
            }

            is VouchersScreenActions.VoucherOrderDetailsAction.CopyToClipBoardAction -> {
                // The copied text itself is sent as the event value.
                val text = action.text
                val paymentDisplayName =
                    state.voucherDetailsUIState?.paymentDisplayName ?: ""
                pushEventToMRI(
                    "Voucher screen copy clicked",
                    text,
                    paymentInstrumentName = paymentDisplayName
                )
            }

            is VoucherNavigationAction.OnCompletePaymentButtonClickAction -> {
                pushEvent(
                    "Offline payment confirmation",
                    paymentInstrumentName = action.instrumentName ?: "NA"
                )
            }

            is VouchersScreenActions.VoucherScreenAnalyticsAction.VoucherQRLoaded -> {
                val paymentDisplayName =
                    state.voucherDetailsUIState?.paymentDisplayName ?: ""
                pushEvent(
                    "Voucher QR loaded",
                    paymentInstrumentName = paymentDisplayName
                )
            }

            is VouchersScreenActions.VoucherScreenAnalyticsAction.VoucherQRDownloadClick -> {
                val paymentDisplayName =
                    state.voucherDetailsUIState?.paymentDisplayName ?: ""
                pushEvent(
                    "Voucher QR downloaded",
                    paymentInstrumentName = paymentDisplayName
                )

            }

            is VouchersScreenActions.VoucherScreenAnalyticsAction.VoucherShowMoreBanks -> {
                val paymentDisplayName =
                    state.voucherDetailsUIState?.paymentDisplayName ?: ""
                pushEvent(
                    "Voucher QR show more banks",
                    paymentInstrumentName = paymentDisplayName
                )

            }

            is VouchersScreenActions.VoucherScreenAnalyticsAction.VoucherHowToPay -> {
                // The event name comes from the action rather than a fixed string.
                val eventName = action.eventName
                val paymentDisplayName =
                    state.voucherDetailsUIState?.paymentDisplayName ?: ""
                pushEvent(
                    eventName,
                    paymentInstrumentName = paymentDisplayName
                )
            }

            is VouchersScreenActions.VoucherScreenAnalyticsAction.VoucherSectionLoaded -> {
                // Same as VoucherHowToPay: the event name comes from the action and the label
                // comes from the screen state.
                val eventName =  action.eventName
                val paymentDisplayName =
                    state.voucherDetailsUIState?.paymentDisplayName ?: ""
                pushEvent(
                    eventName,
                    paymentInstrumentName = paymentDisplayName
                )
            }
        }
    }

    /**
     * lob defaults to "Bus", and no call in this class passes a different value.
     */
    private fun pushEvent(
        eventName: String,
        lob: String = "Bus",
        paymentInstrumentName: String
    ) {
        // Copying into a fresh HashMap gives pushPaymentEvent a HashMap whatever map type
        // getPaymentDefaultMap returns.
        val map = HashMap<String, Any?>()
        map.putAll(
            PaymentAnalyticalEvents.getPaymentDefaultMap(
                lob,
                eventName,
                paymentInstrument = paymentInstrumentName
            )
        )
        // Called without an event type argument, unlike pushEventToMRI.
        PaymentAnalyticalEvents.pushPaymentEvent(map)
    }

    /**
     * Differs from pushEvent only in passing value as paymentValue and sending the map with an
     * explicit "payment_click_event" type.
     */
    private fun pushEventToMRI(
        eventName: String,
        value: String?,
        lob: String = "Bus",
        paymentInstrumentName: String
    ) {
        val map = HashMap<String, Any?>()
        map.putAll(
            PaymentAnalyticalEvents.getPaymentDefaultMap(
                lob,
                eventName,
                paymentValue = value,
                paymentInstrument = paymentInstrumentName
            )
        )
        PaymentAnalyticalEvents.pushPaymentEvent(map, "payment_click_event")
    }
}
