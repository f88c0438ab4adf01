/*
 * Listens for card-details actions on the shared action stream and turns each request into a
 * repository call for a card number prefix. Results take one of two routes. When the action
 * carries a CompletableDeferred, the result is completed into it. Otherwise it is dispatched: a
 * loaded action plus an instrument-id change on success, or an error action on failure. The loaded
 * action comes back through this same collector and becomes a card-brand-id update.
 */
package com.lorralin.redpay.foundationv2.domain.sideeffects.card

import com.lorralin.kmp_activity.feature.activityDetails.repository.buildErrorMessage
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.base.RedPaySideEffect
import com.lorralin.redpay.foundationv2.entities.actions.RedPayCardAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayCardAction.CardDetailsAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayCardAction.CardDetailsAction.CardDetailsLoadedAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayCardAction.CardDetailsAction.ErrorGettingCardDetailsAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayCardAction.OnCardDataChangeAction.UpdateCardIdentifierIDAction
import com.lorralin.redpay.foundationv2.entities.reqres.CardDetailsResponse
import com.lorralin.redpay.foundationv2.repository.RedPayRepository
import com.skydoves.sandwich.StatusCode
import com.skydoves.sandwich.suspendOnError
import com.skydoves.sandwich.suspendOnException
import com.skydoves.sandwich.suspendOnSuccess
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class GetCardDetailsSideEffect(
    private val redPayRepository: RedPayRepository,
    redPayServices: RedPayServices,
) : RedPaySideEffect(redPayServices = redPayServices) {
    override val TAG: String = "RED_PAY_SE_GCD"

    init {
        // UNDISPATCHED runs the coroutine in the calling thread until its first suspension, so
        // collection is set up while the constructor runs rather than after a later dispatch.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates
                .filter { it.action is CardDetailsAction }
                .collect { (action, state) ->
                    when (action) {
                        is CardDetailsAction.GetCardDetailsAction -> {
                            // A null deferred means results are reported by dispatching actions
                            // instead of being handed back to a caller.
                            getCardDetails(bin = action.bin, completableDeferred = null)
                        }

                        is CardDetailsAction.GetCardDetailsAndAwaitAction -> {
                            // Here the caller awaits the deferred; on success no loaded action is
                            // dispatched, so the brand-id update below does not follow from this
                            // path.
                            getCardDetails(action.bin, action.completableDeferred)
                        }

                        is CardDetailsAction.CardDetailsLoadedAction -> {
                            // This loaded action is dispatched by this class itself on the
                            // non-awaiting path; its brand id is forwarded as card data.
                            dispatch(
                                UpdateCardIdentifierIDAction(
                                    cardBrandIdDetectedFromAPI = action.cardDetailsResponse.cardBrandId,
                                ),
                            )
                        }

                        else -> Unit
                    }
                }
        }
    }

    private fun getCardDetails(
        bin: String,
        completableDeferred: CompletableDeferred<Result<CardDetailsResponse>>?,
    ) {
        // Each request runs in its own coroutine, so the collector is not held up by the network
        // call and several requests may be in flight at once.
        scope.launch {
            // Non-digits are stripped, e.g. "4111 1111" becomes "41111111"; if nothing remains,
            // no request is made: an awaiting caller gets a failure, otherwise check throws inside
            // this coroutine.
            bin.filter { it.isDigit() }.apply {
                // On the digits-only string, isBlank is true exactly when it is empty.
                if (isBlank() && completableDeferred != null) {
                    completableDeferred.complete(Result.failure(IllegalStateException("Check failed.")))
                    return@launch
                }
                check(isNotBlank())
            }.let {
                // `it` is the digits-only string that apply returns.
                redPayRepository.getCardDetails(it)
                    .suspendOnSuccess {
                        if (completableDeferred != null) {
                            completableDeferred.complete(Result.success(data))
                        } else {
                            dispatch(CardDetailsLoadedAction(cardDetailsResponse = data))
                            dispatch(
                                RedPayCardAction.OnCardDataChangeAction.OnCardInstrumentIdChangeAction(
                                    data.instrumentId,
                                ),
                            )
                        }
                    }.suspendOnError {
                        // Internal server error and bad gateway get a fixed name; any other error
                        // response is described by buildErrorMessage, which receives the response
                        // as both receiver and argument.
                        val errorMessage = when (statusCode) {
                            StatusCode.InternalServerError -> "InternalServerError"
                            StatusCode.BadGateway -> "BadGateway"
                            else -> this.buildErrorMessage(StringBuilder(), '(', "): ", this)
                        }
                        if (completableDeferred != null) {
                            completableDeferred.complete(Result.failure(Exception(errorMessage)))
                        } else {
                            dispatch(
                                ErrorGettingCardDetailsAction(
                                    exception = Exception(errorMessage),
                                ),
                            )
                        }
                    }.suspendOnException {
                        // A Throwable that is not an Exception is replaced by a new Exception
                        // carrying only its message, so its original type and stack are not passed
                        // on.
                        if (completableDeferred != null) {
                            completableDeferred.complete(
                                Result.failure(
                                    exception as? Exception
                                        ?: Exception(message),
                                ),
                            )
                        } else {
                            dispatch(
                                ErrorGettingCardDetailsAction(
                                    exception as? Exception
                                        ?: Exception(message),
                                ),
                            )
                        }
                    }
            }
        }
    }
}
