/*
 * Tracks SDK availability for payment instruments in two events. Each call sends
 * payment_sdk_status for the reporting instrument and stores its status in the shared sdkStatuses
 * map. Once the map holds as many entries as there are SDK instruments across all sections, it
 * sends one payment_sdk_status_mri summary and sets isSdkStatusMriSent, so later calls stop after
 * the per-instrument event.
 */
package com.lorralin.payment.domain.sideeffects.analytics

import com.lorralin.payment.entities.reqres.OrderInfoResponse
import com.lorralin.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundation.entities.data.SdkStatus
import com.lorralin.redpay.foundation.entities.states.PaymentInstrumentState

fun PaymentAnalyticsSideEffect.handleUpdateSdkStatusAction(
    state: RedPaymentScreenState,
    action: RedPayPaymentInstrumentAction.UpdateSdkStatusAction
) {
    // Looks up the instrument by section id and then by instrument id. If either key is missing,
    // the call throws before any event is sent.
    val paymentInstrumentData =
        state.redPayState.paymentInstrumentsState.paymentItems?.get(action.sectionId)?.paymentInstrumentStates?.get(
            action.instrumentId
        )?.paymentInstrumentData ?: throw IllegalStateException("Required value was null.")
    // With no order response, orderId is null and is sent as null.
    val data = state.orderInfoState.orderInfoResponseState.data as OrderInfoResponse?
    val orderId = data?.orderUuId
    trackEvent(
        "payment_sdk_status",
        mapOf(
            "instrumentId" to paymentInstrumentData.instrumentId,
            "instrumentName" to paymentInstrumentData.instrumentName,
            "sdkStatus" to action.sdkStatus.name,
            "page" to "Payment",
            "uxEventType" to "OnDisplay",
            "orderId" to orderId
        )
    )
    if (isSdkStatusMriSent) {
        return
    }
    // This map is keyed only by instrument id, so a repeated report for the same instrument
    // overwrites the earlier status without raising the count.
    sdkStatuses[action.instrumentId] = action.sdkStatus
    val paymentItems1 = state.redPayState.paymentInstrumentsState.paymentItems
    val entries = paymentItems1?.entries ?: return
    val paymentInstrumentStates: MutableList<PaymentInstrumentState> = ArrayList()
    for ((_, v1) in entries) {
        val paymentInstrumentMap = v1.paymentInstrumentStates
        paymentInstrumentStates.addAll(paymentInstrumentMap.values)
    }
    // associateBy keeps the last state for each id, so instruments that share an id across
    // sections count once.
    val paymentInstrumentStateMap = paymentInstrumentStates.associateBy { it.id }
    val sdkInstrumentMap = paymentInstrumentStateMap.filterValues {
        it.paymentInstrumentData.isSdk
    }

    // The combined status is sent only once every SDK instrument has reported
    if (sdkInstrumentMap.size.toString() != sdkStatuses.size.toString()) {
        // For example, with three SDK instruments the first two reports return here and the third
        // sends the summary.
        return
    }
    val statusString = StringBuilder()
    for ((k, v) in sdkStatuses) {
        val instrumentState = paymentInstrumentStateMap[k]
        // Every stored id must match an instrument in the current state, or this throws.
        val instrumentName =
            instrumentState?.paymentInstrumentData?.instrumentName
                ?: throw IllegalStateException("Required value was null.")
        val statusValue = when (v) {
            SdkStatus.UNKNOWN -> -1
            SdkStatus.AVAILABLE -> 1
            SdkStatus.NA -> 0
            else -> {}
        }
        // Builds text such as "A:1,B:-1,". The trailing comma is removed by dropLast(1) when the
        // event is sent.
        statusString.append("$instrumentName:$statusValue,")
    }
    trackEvent(
        "payment_sdk_status_mri",
        mapOf(
            "upi" to statusString.toString().dropLast(1),
            "uxEventType" to "OnScreenLoad",
            "page" to "Payment"
        )
    )
    // The flag is set only after the summary is sent, so later calls return at the check above.
    isSdkStatusMriSent = true
}
