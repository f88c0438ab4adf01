/*
 * Turns activity results, forwarded as ProcessActivityResultAction, into follow-up actions
 * dispatched back into the RedPay flow. A collector started in init filters the shared
 * actionStates stream. It passes each matching action, with the state paired to it, to
 * handleAction, which branches on the action subtype and launches a separate coroutine for each
 * branch. Google Pay results are re-dispatched with their code and data, CredPay and Simpl results
 * either start a web payment or report cancellation or failure, and UPI results request a payment
 * status check. Every branch reads the state snapshot that arrived with the action.
 */
package com.lorralin.redpay.foundationv2.domain.sideeffects

import android.app.Activity
import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.base.RedPaySideEffect
import com.lorralin.redpay.foundationv2.entities.actions.GooglePayAction
import com.lorralin.redpay.foundationv2.entities.actions.ProcessActivityResultAction
import com.lorralin.redpay.foundationv2.entities.actions.ProcessActivityResultAction.ProcessCredPayActivityResultAction
import com.lorralin.redpay.foundationv2.entities.actions.ProcessActivityResultAction.ProcessOnActivityResultAction
import com.lorralin.redpay.foundationv2.entities.actions.ProcessActivityResultAction.ProcessSimplActivityResultAction
import com.lorralin.redpay.foundationv2.entities.actions.ProcessActivityResultAction.ProcessUpiActivityResultAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction.AbortAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction.PaymentCollectionFailedAction.PaymentCollectionCancelledAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction.PaymentCollectionFailedAction.PaymentCollectionFailedWhileProcessingAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction.CheckUserEligibilityAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayUiAction.ToggleProgressBarAndMessageAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayUpiAction
import com.lorralin.redpay.foundationv2.entities.exceptions.UserCancelledException
import com.lorralin.redpay.foundationv2.entities.reqres.ProcessPaymentResponse
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import com.lorralin.redpay.foundationv2.repository.RedPayRepository
import com.lorralin.redpay.foundationv2.utilities.ActionUtilities
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * Side effect that depends on RedPayRepository only for paymentBaseUrl, which is used to build the
 * CredPay verification URL.
 */
class HandleOnActivityResultSideEffect(
    private val redPayRepository: RedPayRepository,
    redPayServices: RedPayServices
) : RedPaySideEffect(redPayServices) {

    private val tag = "RED_PAY_SE_ON_ACTIVITY"
    override val TAG: String get() = tag

    init {
        // UNDISPATCHED runs the body on the current thread until its first suspension, so
        // collection is reached before the constructor returns instead of waiting for the
        // dispatcher.
        scope.launch(start = CoroutineStart.UNDISPATCHED){
            // The cast in the body cannot fail because the filter only lets
            // ProcessActivityResultAction instances through.
            actionStates.filter { it.action is ProcessActivityResultAction }.collect{
                handleAction(it.action as ProcessActivityResultAction, it.state)
            }
        }
    }

    /**
     * Each branch launches its own coroutine, so one result's dispatches do not hold up the
     * collector, and an action matching no branch is ignored.
     */
    private fun handleAction(
        action: ProcessActivityResultAction,
        state: RedPayState
    ){
        if(action is ProcessOnActivityResultAction){
            // Results carrying any other request code dispatch nothing.
            scope.launch {
                // request code used for the Google Pay intent
                if(action.requestCode == 188){
                    dispatch(GooglePayAction.ProcessGooglePayIntentResultAction(action.resultCode,action.data))
                }
            }
        }else if(action is ProcessCredPayActivityResultAction){
            scope.launch {
                val paymentCollectionInProgressState = state.paymentCollectionInProgressState
                // Without an in-progress payment there is nothing to continue, so collection is
                // aborted and nothing else is dispatched.
                if(paymentCollectionInProgressState == null){
                    dispatch(AbortAction.AbortPaymentCollectionProgressAction)
                    return@launch
                }
                val createPaymentResponse = paymentCollectionInProgressState.createPaymentResponse
                val paymentInstrumentData = paymentCollectionInProgressState.paymentInstrumentState.paymentInstrumentData
                // Missing input data throws IllegalStateException inside this coroutine rather
                // than aborting.
                val paymentCollectionInputData = checkNotNull(paymentCollectionInProgressState.paymentCollectionInputData)
                if(action.resultCode == Activity.RESULT_OK){
                    // With token "abc", the URL becomes paymentBaseUrl followed by
                    // "PGResponse/CredVerifyAndConclude?token=abc".
                    dispatch(ActionUtilities.getStartWebPaymentAction(
                        paymentInstrumentData = paymentInstrumentData,
                        createPaymentResponse = createPaymentResponse,
                        paymentCollectionInputData = paymentCollectionInputData,
                        url = redPayRepository.paymentBaseUrl+"PGResponse/CredVerifyAndConclude?token="+createPaymentResponse.token
                    ))
                }else{
                    // Every result code other than RESULT_OK, including RESULT_CANCELED, lands
                    // here: the collection is reported as cancelled, then eligibility for the same
                    // section and instrument is checked again with an empty instrument name.
                    dispatch(PaymentCollectionCancelledAction(Exception("activity result code = ${action.resultCode}")))
                    dispatch(
                        CheckUserEligibilityAction(
                            sectionId = paymentInstrumentData.sectionId,
                            instrumentId = paymentInstrumentData.instrumentId,
                            instrumentName = ""
                        )
                    )
                }
            }
        }else if(action is ProcessUpiActivityResultAction){
            scope.launch {
                // Unlike the CredPay and Simpl branches, a missing in-progress state is not
                // aborted here, and any null along these chains throws IllegalStateException.
                val token = checkNotNull(state.paymentCollectionInProgressState?.createPaymentResponse?.token)
                val sectionId = checkNotNull(state.paymentCollectionInProgressState?.paymentInstrumentState?.paymentInstrumentData?.sectionId)
                val instrumentId = checkNotNull(state.paymentCollectionInProgressState?.paymentInstrumentState?.paymentInstrumentData?.instrumentId)
                // RESULT_OK requests the status with 1 and RESULT_CANCELED with -1, and both use
                // the same section, instrument and token.
                when(action.resultCode){
                    RESULT_OK ->{
                        dispatch(RedPayUpiAction.GetSmartIntentUpiPaymentStatusAction(sectionId,instrumentId,token,1))
                    }
                    RESULT_CANCELED ->{
                        dispatch(RedPayUpiAction.GetSmartIntentUpiPaymentStatusAction(sectionId,instrumentId,token,-1))
                    }
                    else ->{
                        // The progress indicator is hidden before any other code is reported as a
                        // user cancellation.
                        dispatch(ToggleProgressBarAndMessageAction(false))
                        dispatch(PaymentCollectionCancelledAction(UserCancelledException()))
                    }
                }
            }
        }else if(action is ProcessSimplActivityResultAction){
            scope.launch {
                val paymentCollectionInProgressState = state.paymentCollectionInProgressState
                if(paymentCollectionInProgressState == null){
                    dispatch(AbortAction.AbortPaymentCollectionProgressAction)
                    return@launch
                }
                val paymentCollectionInputData = checkNotNull(paymentCollectionInProgressState.paymentCollectionInputData)
                val paymentInstrumentData = paymentCollectionInProgressState.paymentInstrumentState.paymentInstrumentData
                val createPaymentResponse = paymentCollectionInProgressState.createPaymentResponse
                // A success code alone is not enough; the returned intent must also carry a
                // "token" extra.
                if(action.resultCode == Activity.RESULT_OK && action.data?.hasExtra("token") == true){
                    // getStringExtra can return null, and a null value is interpolated below as
                    // the text "null".
                    val token = action.data.getStringExtra("token")
                    val merchantPayload = action.data.getStringExtra("merchant_payload")
                    // The success URL only comes from a SimplResponse; any other response type, or
                    // a null sUrl, reports a processing failure for the current order and stops.
                    val sUrl = (paymentCollectionInProgressState.processPaymentResponse as? ProcessPaymentResponse.SimplResponse)?.sUrl ?: let {
                        val orderId = checkNotNull(state.orderState?.orderId)
                        dispatch(PaymentCollectionFailedWhileProcessingAction(orderId,null,null,Exception("SUrl is null")))
                        return@launch
                    }
                    dispatch(ActionUtilities.getStartWebPaymentAction(
                        paymentInstrumentData = paymentInstrumentData,
                        createPaymentResponse = createPaymentResponse,
                        paymentCollectionInputData = paymentCollectionInputData.copy(formPostData = "token=${token}&merchant_payload=${merchantPayload}&success=true"),
                        url = sUrl
                    ))
                }else if(action.data?.hasExtra("error") == true){
                    dispatch(PaymentCollectionCancelledAction(Exception(action.data.getStringExtra("error"))))
                }else{
                    // Any other outcome, including a null intent, is a processing failure, and it
                    // requires an order id to be present.
                    val orderId = checkNotNull(state.orderState?.orderId)
                    dispatch(PaymentCollectionFailedWhileProcessingAction(orderId,null,null,Exception()))
                }
            }
        }
    }
}
