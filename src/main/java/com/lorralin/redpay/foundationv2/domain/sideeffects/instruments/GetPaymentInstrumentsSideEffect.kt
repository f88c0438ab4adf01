/*
 * Turns each payment-instruments request action into a call to the payment instruments API and
 * dispatches the outcome as a new action. In the constructor, two collectors subscribe to the
 * shared action stream. One hands every GetPaymentInstrumentsAction to handle, which builds a JSON
 * body, calls the repository, queries the sign-in status and dispatches either a loaded action or
 * an error action. The second collector reacts to those error actions by dispatching an abort of
 * payment collection that carries the same exception, so a failed fetch ends the flow through the
 * action stream rather than by a direct call.
 */
package com.lorralin.redpay.foundationv2.domain.sideeffects.instruments

import com.google.gson.Gson
import com.alrovex.flywheel.ActionState
import com.lorralin.kmp_activity.feature.activityDetails.repository.buildErrorMessage
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.base.RedPaySideEffect
import com.lorralin.redpay.foundationv2.di.NetworkProvider
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundationv2.entities.reqres.PaymentInstrumentsRequest
import com.lorralin.redpay.foundationv2.entities.reqres.PaymentInstrumentsResponse
import com.lorralin.redpay.foundationv2.repository.RedPayRepository
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.StatusCode
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * **GetPaymentInstrumentsSideEffect**
 *
 * Extends RedPaySideEffect and uses ActionState to handle
 * the actions that extend GetPaymentInstrumentsAction
 */
class GetPaymentInstrumentsSideEffect(
    val gson:Gson,
    val repository : RedPayRepository,
    redPayServices: RedPayServices
    ) : RedPaySideEffect(redPayServices) {

    override val TAG: String = "RED_PAY_SE_GPI"

    /**
     * Both collectors start UNDISPATCHED, so each runs on the constructing thread until its first
     * suspension and is subscribed before the constructor returns.
     */
    init {

    /**
     * launch coroutine with [CoroutineStart.UNDISPATCHED] to handle states and dispatch actions
     * of [RedPayPaymentInstrumentAction]
     */
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // Each state is cast to ActionState.Always before its action is read, and any other
            // state type makes the cast throw. Because handle launches its own coroutine, a slow
            // API call never blocks collection of the next request.
            actionStates.map{ it as ActionState.Always }.map { it.action  }.filterIsInstance<RedPayPaymentInstrumentAction.GetPaymentInstrumentsAction>().collect {
                handle(it)
            }
        }

    /**
     * launch coroutine with [CoroutineStart.UNDISPATCHED] to handle states
     * of [RedPayPaymentInstrumentAction.ErrorLoadingPaymentInstrumentsAction], when payment
     * instruments api fails with an error, exception or failure
     */
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // Re-dispatches the error's exception unchanged inside the abort action, so whoever
            // handles the abort sees the original cause.
            actionStates.map{ it as ActionState.Always }.map { it.action  }.filterIsInstance<RedPayPaymentInstrumentAction.ErrorLoadingPaymentInstrumentsAction>().collect {
                dispatch(RedPayAction.AbortAction.AbortPaymentCollectionDueToApiFailureAction(it.exception))
            }
        }
    }

    /**
     * A null reply counts as signed out. A non-null reply that is not a Boolean makes the cast
     * throw.
     */
    private suspend fun checkUserSignInStatus() : Boolean =
        dispatchAndWaitForData(RedPayAction.GetUserSignedInStatusAction()) as Boolean? ?: false
    /**
     * handles the [RedPayPaymentInstrumentAction.GetPaymentInstrumentsAction.class]
     *
     * 1. Makes a [PaymentInstrumentsRequest] object
     * 2. Makes a map to be appended in the request
     * 3. Calls payment instruments api, based on what the
     * result is it calls one of the following action:
     *  - [RedPayPaymentInstrumentAction.PaymentInstrumentsResponseLoadedAction]
     *  - [RedPayPaymentInstrumentAction.ErrorLoadingPaymentInstrumentsAction]
     */
    private fun handle(action: RedPayPaymentInstrumentAction.GetPaymentInstrumentsAction) =
        scope.launch {

                // Each pair maps its first element to instrumentId and its second to sectionId;
                // for example [(i1, s1), (i2, s2)] yields two details. A null list leaves
                // instrumentDetails null.
                val request : PaymentInstrumentsRequest = PaymentInstrumentsRequest(
                    instrumentDetails = action.instrumentIdSectionIdList?.map {
                        PaymentInstrumentsRequest.InstrumentDetailRequest(
                            instrumentId = it.first,
                            sectionId = it.second
                        )
                    },
                    isUserAllowedToSaveCard = action.isUserAllowedToSaveCard,
                    isFraud = action.isFraud
                )

                /**
                 * Converts the request to json object and adds
                 * [RedPayPaymentInstrumentAction.GetPaymentInstrumentsAction.additionalData] to json object if available
                 */
                val finalRequest: JSONObject = run {
                    // JSONObject.put replaces existing keys, so additionalData wins on a name
                    // clash: an entry isFraud=true overrides the request's own isFraud.
                    val tempObject = JSONObject(gson.toJson(request))
                    action.additionalData?.let { params ->
                        params.keys().forEach { tempObject.put(it,params.get(it)) }
                    }
                    tempObject
                }

                // The body is sent with the media type that NetworkProvider.mediaType holds.
                val body = finalRequest.toString().toRequestBody(NetworkProvider.mediaType)

                // A null extraHeader becomes an empty map, so the call then carries no extra
                // headers.
                val map = action.extraHeader ?: HashMap()

                val response = repository.getPaymentInstruments(body,map)
                // The status is fetched after the API call returns, whatever the response type,
                // although only the success branch uses it.
                val isSignedIn = checkUserSignInStatus()

                /**
                 * dispatch action [RedPayPaymentInstrumentAction.PaymentInstrumentsResponseLoadedAction]
                 * in case of [ApiResponse.Success]
                 */
                if (response is ApiResponse.Success) {
                    // The payload is cast to PaymentInstrumentsResponse, and any other payload
                    // type throws inside this coroutine.
                    dispatch(
                        RedPayPaymentInstrumentAction.PaymentInstrumentsResponseLoadedAction(
                            response.data as PaymentInstrumentsResponse,
                            isSignedIn
                        )
                    )
                }

                /**
                 * dispatch action [RedPayPaymentInstrumentAction.ErrorLoadingPaymentInstrumentsAction]
                 * in case of [ApiResponse.Failure.Error]
                 */
                if (response is ApiResponse.Failure.Error) {
                    // Status 500 and 502 get short fixed messages. Every other status gets a
                    // message from buildErrorMessage.
                    val errorMsg: String? = when (response.statusCode) {
                        StatusCode.InternalServerError -> "InternalServerError"
                        StatusCode.BadGateway -> "BadGateway"
                        else -> response.buildErrorMessage(StringBuilder(), '(', "): ", response)
                    }

                    // This error action is picked up by the second collector in init, which turns
                    // it into the abort action.
                    dispatch(RedPayPaymentInstrumentAction.ErrorLoadingPaymentInstrumentsAction(Exception(errorMsg)))
                }

                /**
                 * dispatch action [RedPayPaymentInstrumentAction.ErrorLoadingPaymentInstrumentsAction]
                 * in case of [ApiResponse.Failure.Exception]
                 */
                if (response is ApiResponse.Failure.Exception){
                    response.exception.printStackTrace()
                    response.exception.printStackTrace()
                    // A Throwable that is not an Exception is wrapped, so the action always holds
                    // an Exception.
                    dispatch(
                        RedPayPaymentInstrumentAction.ErrorLoadingPaymentInstrumentsAction(
                            response.exception as? Exception ?: Exception(response.exception)
                        )
                    )
                }
            }

}
