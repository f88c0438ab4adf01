/*
 * Turns navigation actions into payment-flow dispatches. The init block collects the action stream
 * and passes each NavigateAction to handle. An external-screen request becomes a
 * collection-requested action. A Kredivo request builds the Kredivo screen action in a new
 * coroutine from order, journey and instrument data in the current state.
 */
package com.lorralin.payment.domain.sideeffects.navigation

import com.alrovex.flywheel.NavigateAction
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.payment.entities.actions.PaymentNavigateAction
import com.lorralin.payment.entities.reqres.OrderInfoResponse
import com.lorralin.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.core.base.BasePaymentSideEffect
import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.entities.actions.RedPayAction
import com.lorralin.redpay.foundation.entities.actions.RedPayNavigateAction
import `in`.redbus.android.payment.paymentv3.data.CommonPaymentInstrumentData
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class PaymentNavigateActionSideEffect(
    private val currencyCode: String,
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider,
) : BasePaymentSideEffect<RedPaymentScreenState>(redPayServices, stateReserve, dispatchers) {

    override val TAG: String = "PAY_SE_NAV"

    init {
        // UNDISPATCHED runs the coroutine at once on the current thread up to its first
        // suspension, so collection begins before the constructor returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actions.collect {
                if (it is NavigateAction) {
                    handle(it)
                }
            }
        }
    }

    /**
     * Navigate actions of any other type reach the empty else branch and are ignored.
     */
    private fun handle(
        actionArg: NavigateAction,
    ) = when (actionArg) {
        is RedPayNavigateAction.OpenExternalScreenActionAction -> {
            dispatch(RedPayAction.PaymentCollectionCompletionAction.PaymentCollectionRequestedAction)
        }
        is RedPayNavigateAction.OpenKredivoAction -> {

            // The state is read when this coroutine runs, and a missing value throws here rather
            // than in the caller.
            scope.launch {
                // The `!!` binds only to the fallback. The order state's value is used when
                // non-null, and the fare split is read only when it is null. The call throws only
                // when both are null.
                val totalAmount =
                    state().redPayState.orderState?.totalPayableValue ?: (state().orderInfoState.orderInfoResponseState.data as OrderInfoResponse?)?.orderFareSplitResponse?.let {
                        it.totalPayable
                    }!!
                // first() throws on an empty item list, and `!!` throws on a missing travels name.
                val name = (state().orderInfoState.orderInfoResponseState.data as OrderInfoResponse?)?.itemInfo?.first()?.travelsName!!
                // Seat strings of bus passengers are joined with ", ", so "A1" and "B2" give "A1,
                // B2".
                val seatsName = state().input?.journey?.journeyPassengers?.filterIsInstance<RedPaymentScreenState.Journey.Passenger.Bus>()?.joinToString { it.onwardSelectedSeatNumbers }!!

                // Throws IllegalStateException when the section, the instrument or its data is
                // absent.
                val instrumentData =
                    checkNotNull(state().redPayState.paymentInstrumentsState.paymentItems?.get(actionArg.sectionId)?.paymentInstrumentStates?.get(actionArg.instrumentId)?.paymentInstrumentData)
                // Only instrumentId, instrumentName and sectionId of the instrument data are
                // passed on.
                dispatch(
                    PaymentNavigateAction.OpenKredivoScreenAction(
                        sectionId= actionArg.sectionId,
                        instrumentId =   actionArg.instrumentId,
                        instrumentName =   actionArg.instrumentName,
                        customerId= actionArg.customerId,
                        imageUrls = actionArg.imageUrls,
                        additionalData =  mapOf("amount" to totalAmount,
                            "currencyCode" to currencyCode,
                            "travelName" to name,
                            "seats" to  seatsName,
                            "instrumentData" to CommonPaymentInstrumentData(
                                instrumentId = instrumentData.instrumentId,
                                instrumentName  = instrumentData.instrumentName,
                                sectionId =  instrumentData.sectionId
                                )
                        )
                    )
                )
            }


        }
        else -> {}
    }
}
