/*
 * Listens for card-details actions on the shared action stream and looks up card details for a
 * card number prefix through the repository, with each lookup in its own coroutine on the side
 * effect's scope. The result goes one of two ways. If the action carried a CompletableDeferred,
 * that deferred is completed with a Result. Otherwise a loaded or error action is dispatched back
 * to the stream.
 */
package com.lorralin.redpay.foundation.domain.sideeffects.card

import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.base.RedPaySideEffect
import com.lorralin.redpay.foundation.data.repository.RedPayRepository
import com.lorralin.redpay.foundation.entities.actions.RedPayCardAction
import com.lorralin.redpay.foundation.entities.reqres.CardDetailsResponse
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.StatusCode
import com.skydoves.sandwich.message
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class GetCardDetailsSideEffect(
    private val repository: RedPayRepository,
    redPayServices: RedPayServices
) : RedPaySideEffect(redPayServices) {
    override val TAG = "RED_PAY_SE_GCD"

    init {
        // UNDISPATCHED runs the collector up to its first suspension inside init, so collection
        // has already begun when the constructor returns rather than waiting for the dispatcher.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // Only CardDetailsAction subtypes pass. The loaded and error actions this class
            // dispatches are also of that group, so they reach the else branch and do not start
            // another lookup.
            actionStates
                .filter { it.action is RedPayCardAction.CardDetailsAction }
                .collect { (action, _) ->
                    when (action) {
                        is RedPayCardAction.CardDetailsAction.GetCardDetailsAction -> {
                            getCardDetails(action.bin)
                        }

                        is RedPayCardAction.CardDetailsAction.GetCardDetailsAndAwaitAction -> {
                            // The awaiting variant passes its deferred down, so the outcome goes
                            // to the waiting caller and nothing is dispatched.
                            getCardDetails(action.bin, action.completableDeferred)
                        }

                        else -> {
                            // ignore other action types
                        }
                    }
                }
        }
    }

    private fun getCardDetails(
        bin: String,
        completableDeferred: CompletableDeferred<Result<CardDetailsResponse>>? = null
    ) {
        // A separate coroutine per lookup keeps the collector free while the network call runs.
        // Concurrent lookups may therefore finish in any order.
        scope.launch {
            // Keeps digits only, e.g. "4111 11" becomes "411111". With no digits no request is made:
            // an awaiting caller gets a failure, otherwise the check throws and nothing is dispatched.
            val binHex = bin.filter { it.isDigit() }.also {
                if (it.isBlank() && completableDeferred != null) {
                    completableDeferred.complete(Result.failure(exception = IllegalStateException("Check failed.")))
                    return@launch
                }
                check(it.isNotBlank())
            }
            when (val cardDetailsResponse = repository.getCardDetails(binHex)) {
                is ApiResponse.Failure.Error -> {
                    // Both server errors get a fixed name. Any other status becomes, for example,
                    // "NotFound(404): " followed by the response message.
                    val errorMessage = when(cardDetailsResponse.statusCode) {
                        StatusCode.InternalServerError -> "InternalServerError"
                        StatusCode.BadGateway -> "BadGateway"
                        else -> "${cardDetailsResponse.statusCode}(${cardDetailsResponse.statusCode.code}): ${cardDetailsResponse.message()}"
                    }

                    if (completableDeferred != null)
                        completableDeferred.complete(Result.failure(exception = Exception(errorMessage)))
                    else
                        dispatch(
                            RedPayCardAction.CardDetailsAction.ErrorGettingCardDetailsAction(
                                exception = Exception(errorMessage)
                            )
                        )
                }
                is ApiResponse.Failure.Exception -> {
                    if (completableDeferred != null)
                        // A non-Exception throwable is replaced by a new Exception built from the
                        // failure message, so both the deferred and the dispatched action carry an
                        // Exception.
                        completableDeferred.complete(Result.failure(exception = (cardDetailsResponse.exception as? Exception) ?: Exception(cardDetailsResponse.message)))
                    else
                        dispatch(RedPayCardAction.CardDetailsAction.ErrorGettingCardDetailsAction(exception = (cardDetailsResponse.exception as? Exception) ?: Exception(cardDetailsResponse.message)))
                }
                is ApiResponse.Success -> {
                    if (completableDeferred != null)
                        // The response data is handed on as returned by the repository.
                        completableDeferred.complete(Result.success(value = cardDetailsResponse.data))
                    else
                        dispatch(RedPayCardAction.CardDetailsAction.CardDetailsLoadedAction(cardDetailsResponse = cardDetailsResponse.data))
                }
            }
        }
    }
}
