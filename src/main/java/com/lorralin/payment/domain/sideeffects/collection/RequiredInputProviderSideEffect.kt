/*
 * Answers input requests from the RedPay action stream by completing each request's
 * CompletableDeferred with data taken from the payment screen state or from the constructor
 * values. An init block starts one collector that keeps only RedPayInputRequiredAction items and
 * dispatches them by concrete type. The branches fill additional fields, validate phone numbers
 * and document text, supply form-post metadata, assemble payment collection input and check
 * remaining time. Each branch runs in its own launched coroutine, so the collector keeps reading
 * while a request is answered. A branch that returns early or throws leaves that request's
 * deferred uncompleted.
 */
package com.lorralin.payment.domain.sideeffects.collection

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.payment.entities.states.RedPaymentScreenState
import com.lorralin.payment.utilities.DocumentTypeIdentifierUtilities
import com.lorralin.payment.utilities.FormPostUtilities
import com.lorralin.redpay.core.base.BasePaymentSideEffect
import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.entities.actions.RedPayAction
import com.lorralin.redpay.foundation.entities.actions.RedPayAdditionalFieldAction
import com.lorralin.redpay.foundation.entities.actions.RedPayInputRequiredAction
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundation.entities.actions.RedPayTimerAction
import com.lorralin.redpay.foundation.entities.actions.RedPayValidateAction
import com.lorralin.redpay.foundation.entities.data.PaymentCollectionInputData
import com.lorralin.redpay.foundation.entities.data.RedPayId
import java.util.regex.Pattern
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * The four strings are placed unchanged into the form-post metadata map and into
 * PaymentCollectionInputData. The services, state reserve and dispatchers go to the base class,
 * and the init block also reads actionStates from the same services instance.
 */
internal class RequiredInputProviderSideEffect(
    private val countryName: String,
    private val languageCode: String,
    private val deviceSessionId: String,
    private val userAgent: String,
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider,
) : BasePaymentSideEffect<RedPaymentScreenState>(
    services = redPayServices,
    stateReserve = stateReserve,
    dispatchers = dispatchers
) {

    override val TAG: String = "PAY_SE_RIP"

    init {
        // Collection starts at construction, so requests are handled as soon as the object exists,
        // for as long as scope keeps the coroutine alive.
        scope.launch {
            redPayServices
                .actionStates
                .filter { it.action is RedPayInputRequiredAction<*> }
                .collect {
                    // The cast throws ClassCastException if an input-required action is not also a
                    // RedPayAction. Action types not matched below fall to else and are ignored,
                    // so their deferred stays pending.
                    when (val action = it.action as RedPayAction) {
                        //Additional Fields
                        is RedPayAdditionalFieldAction.GetAdditionalFieldInputAction -> {
                            // The nested launch returns the collector to the flow at once, so a
                            // slow or failing branch does not hold back later actions.
                            scope.launch {
                                when (action.inputType) {

                                    RedPayId.AdditionalField.InputType.PHONE -> {
                                        // Uses the first journey passenger flagged primary. If
                                        // there is none, or the phone number is null, nothing is
                                        // sent and the caller's wait times out to no data.
                                        val phoneNumber = state().input?.journey?.journeyPassengers?.firstOrNull {
                                            it.isPrimary
                                        }?.passengerPhoneNumber ?: return@launch

                                        action.completableDeferred.complete(phoneNumber)

                                    }

                                    RedPayId.AdditionalField.InputType.EMAIL -> {
                                        // Uses the same primary-passenger lookup as the PHONE
                                        // branch. A missing passenger or a null email leaves the
                                        // deferred uncompleted.
                                        val emailAddress = state().input?.journey?.journeyPassengers?.firstOrNull {
                                            it.isPrimary
                                        }?.passengerEmail ?: return@launch

                                        action.completableDeferred.complete(emailAddress)
                                    }

                                    RedPayId.AdditionalField.InputType.DNI_NUMBER -> {
                                        val primaryPassenger = state().input?.journey?.journeyPassengers?.firstOrNull {
                                            it.isPrimary
                                        } ?: return@launch
                                        // The helper returns a pair built from the passenger's
                                        // additional details. This branch answers with the pair's
                                        // second element, while DOCUMENT_INFO answers with the
                                        // first.
                                        val documentInfo = DocumentTypeIdentifierUtilities.getPassengerDocumentInfo(primaryPassenger.additionalDetails)
                                        action.completableDeferred.complete(documentInfo.second)
                                    }

                                    RedPayId.AdditionalField.InputType.DOCUMENT_INFO -> {
                                        val primaryPassenger = state().input?.journey?.journeyPassengers?.firstOrNull {
                                            it.isPrimary
                                        } ?: return@launch
                                        val documentInfo = DocumentTypeIdentifierUtilities.getPassengerDocumentInfo(primaryPassenger.additionalDetails)
                                        action.completableDeferred.complete(documentInfo.first)
                                    }

                                    RedPayId.AdditionalField.InputType.ACCOUNT_OWNER_NAME -> {
                                        // Reads the name of the first passenger of the first order
                                        // item, not the journey's primary passenger. If any link
                                        // in the chain is null, checkNotNull(null) throws
                                        // IllegalStateException with the message below. That ends
                                        // this coroutine without completing the deferred.
                                        val primaryPassengerName = state().orderInfoState.orderInfoResponseState.data
                                            ?.itemInfo?.firstOrNull()?.passengers?.firstOrNull()?.name ?: checkNotNull(null) {
                                            "Required value was null."
                                        }
                                        action.completableDeferred.complete(primaryPassengerName)
                                    }

                                    else -> Unit
                                }
                            }
                        }

                        //Validate Input
                        is RedPayValidateAction.ValidatePhoneNumberAction -> {
                            scope.launch {
                                // The bounds are inclusive and count every character, not only
                                // digits. A 7-character string gives false, lengths 8 through 15
                                // give true, and 16 gives false.
                                val isValid = if (action.phoneNumber.length in 8..15) {
                                    true
                                } else {
                                    false
                                }
                                action.completableDeferred.complete(isValid)
                            }
                        }
                        is RedPayValidateAction.ValidateDNI -> {
                            scope.launch {
                                // matches() requires the whole text to fit the regex, not just a
                                // substring. The pattern is compiled again for each request. A
                                // malformed regex throws PatternSyntaxException, leaving the
                                // deferred uncompleted.
                                val pattern = Pattern.compile(action.regex).matcher(action.text).matches()
                                action.completableDeferred.complete(pattern)
                            }
                        }

                        //Payment Instrument
                        is RedPayPaymentInstrumentAction.GetPaymentInstrumentFormPostAdditionalDataAction -> {
                            scope.launch(dispatchers.main) {
                                // The keys are fixed strings, and the values are exactly the
                                // constructor arguments.
                                val data = mapOf(
                                    "Language" to languageCode,
                                    "PaymentCountry" to countryName,
                                    "UserAgent" to userAgent,
                                    "DeviceSessionId" to deviceSessionId
                                )
                                action.completableDeferred.complete(data)
                            }
                        }

                        //Collect Payment
                        is RedPayAction.GetPaymentCollectionInputDataAction -> {
                            scope.launch(dispatchers.main) {
                                // The !! throws NullPointerException when order info data or its
                                // orderUuId is null, ending the coroutine before the deferred
                                // completes.
                                val orderUuId = state().orderInfoState.orderInfoResponseState.data?.orderUuId!!

                                val createPaymentResponse = action.createPaymentResponse

                                val paymentInstrumentFormPostData = action.paymentInstrumentFormPostData

                                // Throws NullPointerException if there is no journey or no
                                // passenger flagged primary.
                                val primaryPassenger = state().input?.journey?.journeyPassengers?.firstOrNull {
                                    it.isPrimary
                                }!!

                                // first() throws NoSuchElementException on an empty itemInfo list.
                                // A null list or null name yields an empty string instead.
                                val sourceName = state().orderInfoState.orderInfoResponseState.data?.itemInfo?.first()?.srcName ?: ""

                                val destinationName = state().orderInfoState.orderInfoResponseState.data?.itemInfo?.first()?.dstName ?: ""

                                // The applied offer code is read from state at this moment, so the
                                // form post reflects whatever offer is applied when the request
                                // arrives.
                                val formPost = FormPostUtilities.getBusMakePaymentFormPost(
                                    orderUuId, createPaymentResponse, paymentInstrumentFormPostData, primaryPassenger, sourceName, destinationName, state().paymentScreenOfferState.appliedOfferCode
                                )

                                action.completableDeferred.complete(
                                    PaymentCollectionInputData(
                                        orderId = state().orderInfoState.orderInfoResponseState.data?.orderUuId!!,
                                        countryName = countryName,
                                        languageCode = languageCode,
                                        deviceSessionId = deviceSessionId,
                                        userAgent = userAgent,
                                        formPostData = formPost
                                    )
                                )
                            }
                        }

                        //Timer Checks
                        is RedPayTimerAction.CheckIfRemainingTimeIsSufficientForPaymentCollectionAction -> {
                            scope.launch {
                                // The comparison is strict. A value of 4 gives false and 5 gives
                                // true. Zero and negative values give false.
                                if (action.remainingTimeInMilliSeconds < 5) {
                                    action.completableDeferred.complete(false)
                                } else {
                                    action.completableDeferred.complete(true)
                                }
                            }
                        }

                        else -> Unit
                    }
                }
        }
    }

}
