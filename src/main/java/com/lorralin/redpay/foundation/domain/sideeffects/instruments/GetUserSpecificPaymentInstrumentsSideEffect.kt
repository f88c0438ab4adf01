/*
 * Listens for requests to fetch a user's payment instruments, calls the repository and turns the
 * result into a follow-up action. The init block subscribes to the shared action stream and passes
 * each matching action to handle. handle launches its own coroutine per action, so several
 * requests can be in flight at once. It serializes the request with Gson, posts it with any extra
 * headers, and dispatches either a loaded action or an error action.
 */
package com.lorralin.redpay.foundation.domain.sideeffects.instruments

import com.google.gson.Gson
import com.alrovex.flywheel.ActionState
import com.lorralin.kmp_activity.feature.activityDetails.repository.buildErrorMessage
import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.base.RedPaySideEffect
import com.lorralin.redpay.foundation.data.repository.RedPayRepository
import com.lorralin.redpay.foundation.data.repository.ResourceRepository
import com.lorralin.redpay.foundation.di.NetworkProvider
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundation.entities.reqres.UserSpecificPaymentInstrumentsRequest
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.StatusCode
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class GetUserSpecificPaymentInstrumentsSideEffect(private val gson : Gson, private val redPayRepository: RedPayRepository, private val resourceRepository: ResourceRepository, redPayServices: RedPayServices) :
    RedPaySideEffect(redPayServices) {
    companion object {
        private const val tag = "RED_PAY_SE_GUSPI"
    }

    override val TAG: String
        get() = tag

    init {
        // UNDISPATCHED runs the block on the constructing thread until its first suspension, so
        // collection of the action stream has started before the constructor returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // Each state is cast to ActionState.Always to reach its action, and only actions of
            // the requested type reach handle.
            actionStates.map { state -> (state as ActionState.Always).action }
                .filterIsInstance<RedPayPaymentInstrumentAction.GetUserSpecificPaymentInstrumentsAction>()
                .collect {
                    handle(it)
                }
        }
    }

    private fun handle(
        action: RedPayPaymentInstrumentAction.GetUserSpecificPaymentInstrumentsAction
    ) = scope.launch {


        val body = UserSpecificPaymentInstrumentsRequest(

            action.isSavedCardEnabled
        )
        // The Gson output is parsed into a JSONObject and turned back into a string before
        // becoming an OkHttp body with the shared media type.
        val json = JSONObject(gson.toJson(body))
        val reqBody = json.toString().toRequestBody(NetworkProvider.mediaType)
        // A null extraHeader becomes an empty map, so the repository always receives a header map,
        // even if it is empty.
        val headerPayload = action.extraHeader ?: hashMapOf()
        when (val response =
            redPayRepository.getUserSpecificPaymentInstruments(reqBody, headerPayload)) {
            is ApiResponse.Failure.Error -> {

                // Status 500 and 502 get fixed labels; any other status gets a message from
                // buildErrorMessage, using '(' and '): ' as delimiters.
                val message = when (response.statusCode) {
                    StatusCode.InternalServerError -> "InternalServerError"
                    StatusCode.BadGateway -> "BadGateway"
                    else -> response.buildErrorMessage(StringBuilder(), '(', "): ", response)
                }

                dispatch(
                    RedPayPaymentInstrumentAction.ErrorLoadingUserSpecificPaymentInstrumentsAction(
                        Exception(message)
                    )
                )

            }

            is ApiResponse.Failure.Exception -> {
                response.exception.printStackTrace()
                // A Throwable that is not an Exception, such as an Error, is wrapped, so the error
                // action always carries an Exception.
                dispatch(
                    RedPayPaymentInstrumentAction.ErrorLoadingUserSpecificPaymentInstrumentsAction(
                        if (response.exception is Exception) response.exception as Exception else Exception(
                            response.exception
                        )
                    )
                )
            }

            is ApiResponse.Success -> {

                // The response data is passed on unchanged as the loaded payload.
                dispatch(
                    RedPayPaymentInstrumentAction.UserSpecificPaymentInstrumentsResponseLoadedAction(
                        userSpecificPaymentInstrumentsResponse = response.data
                    )
                )
            }
        }
    }
}
