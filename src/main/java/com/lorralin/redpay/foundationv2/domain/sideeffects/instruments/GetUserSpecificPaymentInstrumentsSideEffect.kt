/*
 * Handles the action that requests user-specific payment instruments: it builds a JSON request,
 * calls the repository and turns the outcome into a follow-up action. The init block subscribes
 * once to the shared actionStates stream and passes each matching action to handle. handle starts
 * its own coroutine per request, so a slow call never blocks the collector. A success dispatches
 * the loaded data, while an HTTP error or a thrown exception both dispatch the same error action
 * carrying an Exception.
 */
package com.lorralin.redpay.foundationv2.domain.sideeffects.instruments

import com.google.gson.Gson
import com.alrovex.flywheel.ActionState
import com.lorralin.kmp_activity.feature.activityDetails.repository.buildErrorMessage
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.base.RedPaySideEffect
import com.lorralin.redpay.foundationv2.di.NetworkProvider
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundationv2.entities.reqres.UserSpecificPaymentInstrumentsRequest
import com.lorralin.redpay.foundationv2.repository.RedPayRepository
import com.lorralin.redpay.foundationv2.repository.ResourceRepository
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.StatusCode
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class GetUserSpecificPaymentInstrumentsSideEffect(
    private val gson: Gson,
    private val redPayRepository: RedPayRepository,
    private val resourceRepository: ResourceRepository,
    redPayServices: RedPayServices
) : RedPaySideEffect(redPayServices) {
    override val TAG: String = "RED_PAY_SE_GUSPI"

    init {
        // UNDISPATCHED starts collecting at once on the calling thread, so the subscription begins
        // before the constructor returns rather than waiting for the dispatcher.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // Every emitted state is cast to ActionState.Always; any other subtype would throw and
            // end this collector.
            actionStates
                .map { (it as ActionState.Always).action }
                .filterIsInstance<RedPayPaymentInstrumentAction.GetUserSpecificPaymentInstrumentsAction>()
                .collect(::handle)
        }
    }

    private fun handle(action: RedPayPaymentInstrumentAction.GetUserSpecificPaymentInstrumentsAction) =
        scope.launch {
                val userSpecificPaymentInstrumentsRequest =
                    UserSpecificPaymentInstrumentsRequest(action.isSavedCardEnabled)
                val json = gson.toJson(userSpecificPaymentInstrumentsRequest)
                // The Gson output is parsed into a JSONObject, and that object's string form
                // becomes the request body.
                val jsonObject = JSONObject(json)
                val requestBody = jsonObject
                    .toString()
                    .toRequestBody(NetworkProvider.mediaType)
                // A missing header map becomes an empty one, so the repository always receives a
                // non-null map.
                val extraHeader = action.extraHeader ?: HashMap()
                val userSpecificPaymentInstruments =
                    redPayRepository.getUserSpecificPaymentInstruments(requestBody, extraHeader)
                // The three checks are separate ifs, but the ApiResponse variants exclude each
                // other, so at most one action is dispatched.
                if (userSpecificPaymentInstruments is ApiResponse.Success) {
                    dispatch(
                        RedPayPaymentInstrumentAction
                            .UserSpecificPaymentInstrumentsResponseLoadedAction(
                                userSpecificPaymentInstruments.data
                            )
                    )
                }
                if (userSpecificPaymentInstruments is ApiResponse.Failure.Error) {
                    // Status 500 and 502 get fixed short messages; every other status goes through
                    // buildErrorMessage with '(' and "): " as delimiters.
                    val errorMessage = when (userSpecificPaymentInstruments.statusCode) {
                        StatusCode.InternalServerError -> {
                            "InternalServerError"
                        }

                        StatusCode.BadGateway -> {
                            "BadGateway"
                        }

                        else -> {
                            userSpecificPaymentInstruments.buildErrorMessage(
                                StringBuilder(), '(', "): ",
                                userSpecificPaymentInstruments
                            )
                        }
                    }
                    val exception = Exception(errorMessage)
                    dispatch(
                        RedPayPaymentInstrumentAction.ErrorLoadingUserSpecificPaymentInstrumentsAction(
                            exception
                        )
                    )
                }
                if (userSpecificPaymentInstruments is ApiResponse.Failure.Exception) {
                    userSpecificPaymentInstruments.exception.printStackTrace()
                    // A Throwable that is not an Exception is wrapped as the cause of a new
                    // Exception, because the error action takes an Exception.
                    dispatch(
                        RedPayPaymentInstrumentAction.ErrorLoadingUserSpecificPaymentInstrumentsAction(
                            (userSpecificPaymentInstruments.exception as? Exception)
                                ?: Exception(userSpecificPaymentInstruments.exception)
                        )
                    )
                }
            }
}
