/*
 * Turns Kredivo actions from the shared action stream into follow-up actions. Fetching loads
 * installment plans through the repository and publishes them as a KredivoUiItemState. A result
 * returned from the Kredivo activity either confirms the selected payment instrument with the
 * chosen plan id or resets that selection. The init block subscribes to actionStates and hands
 * each Kredivo action to handleActions. Every handler reports back only through dispatch.
 */
package com.lorralin.redpay.foundationv2.domain.sideeffects.kredivo

import com.alrovex.flywheel.Action
import com.lorralin.kmp_activity.feature.activityDetails.repository.buildErrorMessage
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.base.RedPaySideEffect
import com.lorralin.redpay.foundationv2.entities.actions.KredivoActions
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundationv2.entities.reqres.kredivo.InstallmentOption
import com.lorralin.redpay.foundationv2.entities.reqres.kredivo.KredivoInstallmentRequest
import com.lorralin.redpay.foundationv2.entities.reqres.kredivo.KredivoInstallmentResponse
import com.lorralin.redpay.foundationv2.entities.states.KredivoUiItemState
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import com.lorralin.redpay.foundationv2.repository.RedPayRepository
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.StatusCode
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class KredivoActionsSideEffect(redPayServices: RedPayServices,val redPayRepository: RedPayRepository) : RedPaySideEffect(redPayServices) {

    init {
        // UNDISPATCHED runs the collector at once on the calling thread up to its first
        // suspension, so the subscription is set up during construction rather than waiting for
        // the dispatcher.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates
                .filter { it.action is KredivoActions }
                .collect {
                    // Each action travels with the state snapshot that was emitted alongside it.
                    handleActions(it.state,it.action)
                }
        }
    }

    /**
     * Formats each option as display strings, with the interval built from count and unit, so
     * intervalCount 3 and interval "month" become "3 month". A null or empty list gives an empty
     * list.
     */
    private fun getOptionList(list:List<InstallmentOption>?):List<KredivoUiItemState.Option>{
        val optionList = mutableListOf<KredivoUiItemState.Option>()
        if(!list.isNullOrEmpty()){
            for(option in list){
                val totalAmount = option.totalAmount.toString()
                val interval = option.intervalCount.toString() + " " + option.interval
                val installmentAmount = option.installmentAmount.toString()
                optionList.add(KredivoUiItemState.Option(interval,installmentAmount,totalAmount))
            }
        }
        return optionList
    }

    /**
     * Each action gets its own coroutine, so a slow installment request does not hold up
     * collection of later actions.
     */
    private fun handleActions(state:RedPayState,action: Action) = scope.launch {
        when (action) {
            is KredivoActions.FetchKredivoInstallmentResponse -> {
                handleKredivoResponse(action,state)
            }

            is KredivoActions.ProcessKredivoActivityResultAction -> {
                // The Boolean records whether an instrument was selected in the captured state.
                handleKredivoProcessPaymentAction(action.planId,state.selectedPaymentInstrumentData != null)
            }

            else -> Unit
        }
    }

    /**
     * With a non-null planId, the plan id is first dispatched as additional instrument data and
     * then the instrument is confirmed, so the confirmation follows the data update. A null planId
     * resets the selection instead.
     */
    private fun handleKredivoProcessPaymentAction(planId:String?, selectedPayment: Boolean?) {
        val map = hashMapOf<String, String>()
        map["planId"] = planId ?: ""
        if(selectedPayment != null && planId != null){
            dispatch(RedPayPaymentInstrumentAction.UpdatePaymentInstrumentAdditionalDataAction(map))
            dispatch(RedPayPaymentInstrumentAction.PaymentInstrumentConfirmedAction)
        }else {
            // Reads the current state(), not the captured snapshot, and falls back to instrument
            // id -1 when nothing is selected.
            val selectedSection = state().paymentInstrumentsState.selectedPaymentSectionState
            dispatch(
                RedPayPaymentInstrumentAction.ResetSelectedPaymentInstrumentAction(
                    selectedSection?.selectedPaymentInstrumentState?.instrumentId ?: -1,
                    selectedSection?.sectionId
                )
            )
        }
    }

    private suspend fun handleKredivoResponse(action: KredivoActions.FetchKredivoInstallmentResponse,state:RedPayState){
        val totalAmount = state.orderState?.totalPayableValue
        val request = KredivoInstallmentRequest(action.kredivoData.customerId,action.kredivoData.firstName,action.kredivoData.lastName,action.kredivoData.email,action.kredivoData.phoneNumber,action.kredivoData.amount,action.kredivoData.currencyCode,action.kredivoData.travelName,action.kredivoData.seatNumber)
        // Suspends until the repository call finishes. Exactly one of the three branches below
        // handles the result.
        val response = redPayRepository.processKredivoInstallmentApi(request)
        if(response is ApiResponse.Success){
            // A null body still dispatches a state with an empty option list, empty currency and
            // error strings, and a null minimum installment and plan id.
            val result = response.response.body() as KredivoInstallmentResponse?
            dispatch(RedPayAction.UpdateKredivoInstallmentOnUi(KredivoUiItemState(getOptionList(result?.options),result?.minInstallment?.toString(),result?.currencyCode?: "",result?.errorMessage?: "",result?.planId)))
        }
        if(response is ApiResponse.Failure.Error){
            // Status 500 and 502 map to fixed names. Any other status code gets a message built by
            // buildErrorMessage.
            val errorMessage = when (response.statusCode) {
                StatusCode.InternalServerError -> "InternalServerError"
                StatusCode.BadGateway -> "BadGateway"
                else -> {
                    response.buildErrorMessage(StringBuilder(), '(', "): ", response)
                }
            }
            dispatch(RedPayAction.UpdateKredivoInstallmentOnUi(KredivoUiItemState(errorMessage = errorMessage)))
        }

        // Thrown exceptions, rather than HTTP error responses, reach the UI only as a generic
        // message.
        if(response is ApiResponse.Failure.Exception){
            dispatch(RedPayAction.UpdateKredivoInstallmentOnUi(KredivoUiItemState(errorMessage = "Something went wrong")))
        }
    }

}
