/*
 * Loads and prepares the transaction steps for a journey. Transaction-step actions from the shared
 * action stream are routed by type. A fetch action calls the repository and dispatches either a
 * received action or an error action. The received action is then handled by this same class,
 * which turns the response into per-step UI states, dispatches them and then dispatches navigation
 * to the steps screen.
 */
package com.lorralin.redpay.foundationv2.domain.sideeffects.transactionsteps

import com.lorralin.kmp_activity.feature.activityDetails.repository.buildErrorMessage
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.base.RedPaySideEffect
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundationv2.entities.actions.TransactionStepsAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import com.lorralin.redpay.foundationv2.entities.states.TransactionStepItemUiState
import com.lorralin.redpay.foundationv2.repository.RedPayRepository
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.StatusCode
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class GetTransactionStepsSideEffect(
    private val redPayRepository: RedPayRepository,
    redPayServices: RedPayServices
) : RedPaySideEffect(redPayServices) {

    override val TAG: String = "RED_PAY_SE_TS"

    init {
        // UNDISPATCHED runs the coroutine in the constructor's thread until its first suspension,
        // so collection begins before init returns instead of waiting for the dispatcher.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // The filter admits only TransactionStepsAction values, so the cast in collect always
            // holds.
            actionStates.filter { it.action is TransactionStepsAction }
                .collect { (action, state) ->
                    handle(action as TransactionStepsAction, state)
                }
        }
    }

    private fun handle(action: TransactionStepsAction, state: RedPayState) {
        // Any other TransactionStepsAction subtype, including the error and update actions this
        // class dispatches, reaches the empty else branch and is ignored here.
        when (action) {
            is TransactionStepsAction.GetTransactionStepsAction -> handleGetTransactionStepsAction(
                action
            )

            is TransactionStepsAction.ReceivedTransactionStepsAction -> handleReceivedTransactionStepsAction(
                action
            )
            else -> {}
        }
    }

    // side effect
    private fun handleGetTransactionStepsAction(action: TransactionStepsAction.GetTransactionStepsAction) {
        // call the service
        scope.launch {
            // assert that action has a journey type
            check(action.journeyType != -1)
            // The check above throws IllegalStateException inside the launched coroutine when
            // journeyType is -1, so no request is made and no action is dispatched.
            when (val response = redPayRepository.getTransactionSteps(action.journeyType)) {
                is ApiResponse.Success -> dispatch(
                    TransactionStepsAction.ReceivedTransactionStepsAction(
                        transactionStepsResponse = response.data
                    )
                )

                is ApiResponse.Failure.Error -> {
                    // if there was an error due to server error...
                    val errorMessage = when (response.statusCode) {
                        // Only these two status codes get a fixed text; any other code goes
                        // through buildErrorMessage.
                        StatusCode.InternalServerError -> "InternalServerError"
                        StatusCode.BadGateway -> "BadGateway"
                        else -> response.buildErrorMessage(StringBuilder(), '(', "): ", response)
                    }
                    dispatch(
                        TransactionStepsAction.ErrorLoadingTransactionStepsAction(
                            Exception(errorMessage)
                        )
                    )
                }

                is ApiResponse.Failure.Exception -> {
                    // api call failure due to exception
                    response.exception.printStackTrace()
                    // A Throwable that is not an Exception, such as an Error, is wrapped so the
                    // error action always carries an Exception.
                    dispatch(TransactionStepsAction.ErrorLoadingTransactionStepsAction(response.exception as? Exception?: Exception(response.exception)))
                }
            }
        }
    }

    // side effect
    // dispatch UI action after handling/manipulating the response received from service
    private fun handleReceivedTransactionStepsAction(action: TransactionStepsAction.ReceivedTransactionStepsAction){

        scope.launch {
            // Each step's image URL is baseImgUrl followed directly by stateImgUrl, for example
            // "base/" + "a.png" gives "base/a.png". Only stateId 1 starts IN_PROGRESS. associateBy
            // keys the map by id, so if two steps share an id, the later one replaces the earlier.
            val items = action.transactionStepsResponse.stateInfoList.map { stateInfo ->
                TransactionStepItemUiState(
                    id = stateInfo.stateId,
                    message = stateInfo.stateMessage.active,
                    imageUrl = action.transactionStepsResponse.baseImgUrl.plus(stateInfo.stateImgUrl),
                    status = if(stateInfo.stateId == 1) TransactionStepItemUiState.Status.IN_PROGRESS else TransactionStepItemUiState.Status.PENDING
                )
            }.associateBy { it.id }

            // Dispatched before the navigation action, so the item states are sent ahead of the
            // request to open the steps screen.
            dispatch(TransactionStepsAction.UpdateTransactionStepItemUiStates(items))
            dispatch(RedPayNavigateAction.OpenTransactionStepsScreenAction)
        }
    }

}
