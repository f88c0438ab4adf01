/*
 * Answers RedPay input-required requests by completing the CompletableDeferred that each action
 * carries. In init, a coroutine collects redPayServices.actionStates, keeps only
 * RedPayInputRequiredAction entries and hands each action with its state to handleAction.
 * handleAction picks one private handler by action type. Each handler launches its own coroutine
 * on scope and builds its answer from the action, the four constructor strings or the current
 * screen state(), then completes the deferred. Action types that no branch matches are ignored, so
 * their deferreds are left for other code to complete.
 */
package com.lorralin.feature.payment.domain.sideeffects.collection

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.belvalix.rubi.common.gems.bottomsheet.apprating.getOrderInfoData
import com.lorralin.core.utils.data.custInfo.DocumentTypeIdentifierUtilities
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.feature.payment.utilities.FormPostUtilities
import com.lorralin.redpay.corev2.base.BasePaymentSideEffect
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAdditionalFieldAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayInputRequiredAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayTimerAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayValidateAction
import com.lorralin.redpay.foundationv2.entities.data.PaymentCollectionInputData
import com.lorralin.redpay.foundationv2.entities.data.RedPayId
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filter
import java.util.regex.Pattern

/**
 * The four constructor strings stay fixed for each instance and are read by the form-post and
 * collection-input handlers. The class and handleAction are open, so a subclass can change how
 * actions are routed.
 */
open class RequiredInputProviderSideEffect(private val countryName: String,
                                      private val languageCode: String,
                                      private val deviceSessionId: String,
                                      private val userAgent: String,
                                      redPayServices: RedPayServices,
                                      stateReserve: StateReserve<RedPaymentScreenState>,
                                      dispatchers: DispatcherProvider): BasePaymentSideEffect<RedPaymentScreenState>(redPayServices, stateReserve, dispatchers) {
    init {
        // The collector starts as soon as the object is built and runs for as long as scope is
        // active.
        scope.launch {
            redPayServices.actionStates
                    .filter {
                        it.action is RedPayInputRequiredAction<*>
                    }.collect{
                        // The cast expects every input-required action to also be a RedPayAction;
                        // one that is not would throw here and end this collector.
                        handleAction(action = it.action as RedPayAction, state = it.state)
                    }
        }
    }

    override val TAG: String = "PAY_SE_RIP"

    /**
     * Each handler returns its Job right after launching, so the collector moves on without
     * waiting, and the deferreds can complete in any order. The else branch does nothing, so an
     * unmatched action's deferred is not completed here.
     */
    open fun handleAction(action: RedPayAction, state: RedPayState) {
        when (action) {
            is RedPayAdditionalFieldAction.GetAdditionalFieldInputAction -> {
                handleGetAdditionalFieldInputAction(action)
            }

            is RedPayValidateAction.ValidatePhoneNumberAction -> {
                handleValidatePhoneNumberAction(action, state)
            }

            is RedPayPaymentInstrumentAction.GetPaymentInstrumentFormPostAdditionalDataAction -> {
                handleGetPaymentInstrumentFormPostAdditionalDataAction(action)
            }

            is RedPayAction.GetPaymentCollectionInputDataAction -> {
                handleGetPaymentCollectionInputDataAction(action)
            }

            is RedPayTimerAction.CheckIfRemainingTimeIsSufficientForPaymentCollectionAction -> {
                handleCheckIfRemainingTimeIsSufficientForPaymentCollectionAction(action, state)
            }

            is RedPayValidateAction.ValidateDNI -> {
                handleDNIValidation(action = action, state = state)
            }
            else -> {}
        }
    }

    private fun handleCheckIfRemainingTimeIsSufficientForPaymentCollectionAction(
        action: RedPayTimerAction.CheckIfRemainingTimeIsSufficientForPaymentCollectionAction,
        state: RedPayState
    ) = scope.launch {
        // The check is strict, so 4 ms completes with false and 5 ms completes with true.
        if (action.remainingTimeInMilliSeconds < 5) //Time block is less than 5 ms
            action.completableDeferred.complete(false)
        else
            action.completableDeferred.complete(true)
    }

    private fun handleDNIValidation(action: RedPayValidateAction.ValidateDNI, state: RedPayState) = scope.launch {
        // matches() needs the whole text to fit the regex, not only part of it. For example, regex
        // "\\d{8}" gives true for "12345678" but false for "12345678X".
        val isPinAmountMatched = Pattern.compile(action.regex).matcher(
            action.text
        ).matches()
        action.completableDeferred.complete(isPinAmountMatched)
    }

    /**
     * Every branch reads from the current state(). A checkNotNull that fails throws
     * IllegalStateException instead of completing the deferred. A missing primary passenger or
     * value returns without completing it, so the caller's wait times out to no data. The else
     * branch also leaves the deferred uncompleted.
     */
    private fun handleGetAdditionalFieldInputAction(action: RedPayAdditionalFieldAction.GetAdditionalFieldInputAction) = scope.launch {
        when (action.inputType) {
            RedPayId.AdditionalField.InputType.ACCOUNT_OWNER_NAME -> {
                // The account owner is the first passenger of the first order item. Unlike the
                // other branches, it does not look for the isPrimary passenger in the journey
                // input.
                val accountOwnerName = checkNotNull(state().getOrderInfoData()?.itemInfo?.firstOrNull()?.passengers?.firstOrNull()?.name)
                action.completableDeferred.complete(
                    accountOwnerName
                )
            }

            RedPayId.AdditionalField.InputType.PHONE -> {
                // The primary passenger is the first isPrimary entry in the first passenger group.
                // The PHONE, EMAIL, DNI_NUMBER and DOCUMENT_INFO branches all use this same
                // lookup.
                val phoneNumber = state().input?.journey?.journeyPassengers?.firstOrNull()?.firstOrNull { it.isPrimary }?.passengerPhoneNumber ?: return@launch
                action.completableDeferred.complete(
                    phoneNumber
                )
            }

            RedPayId.AdditionalField.InputType.EMAIL -> {
                val email = state().input?.journey?.journeyPassengers?.firstOrNull()?.firstOrNull { it.isPrimary }?.passengerEmail ?: return@launch
                action.completableDeferred.complete(
                    email
                )
            }

            RedPayId.AdditionalField.InputType.DNI_NUMBER ->{
                val passenger = state().input?.journey?.journeyPassengers?.firstOrNull()?.firstOrNull { it.isPrimary } ?: return@launch
                // Only the second part of the pair returned for the primary passenger's
                // additionalDetails is kept.
                val (_, dniNumber) = DocumentTypeIdentifierUtilities.getPassengerDocumentInfo(
                    passenger.additionalDetails
                )
                action.completableDeferred.complete(
                    dniNumber
                )
            }

            RedPayId.AdditionalField.InputType.DOCUMENT_INFO -> {
                val passenger = state().input?.journey?.journeyPassengers?.firstOrNull()?.firstOrNull { it.isPrimary } ?: return@launch
                // This branch keeps the first part of the pair, the opposite of DNI_NUMBER above,
                // even though the local is also named dniNumber.
                val (dniNumber, _) = DocumentTypeIdentifierUtilities.getPassengerDocumentInfo(
                    passenger.additionalDetails
                )
                action.completableDeferred.complete(
                    dniNumber
                )
            }

            else -> {}
        }
    }

    private fun handleValidatePhoneNumberAction(action: RedPayValidateAction.ValidatePhoneNumberAction, state: RedPayState) =  scope.launch{
        // Only the length is checked, with both ends included: 8 and 15 characters pass, 7 and 16
        // fail. Any character counts, including a leading "+" or spaces.
        val isPhoneNoValid = action.phoneNumber.length in 8..15
        action.completableDeferred.complete(
            isPhoneNoValid
        )
    }

    /**
     * Runs on the main dispatcher and returns a fixed set of four keys whose values come only from
     * the constructor strings.
     */
    private fun handleGetPaymentInstrumentFormPostAdditionalDataAction(action: RedPayPaymentInstrumentAction.GetPaymentInstrumentFormPostAdditionalDataAction) = scope.launch(dispatchers.main){
        val map = mapOf(
            "Language" to languageCode,
            "PaymentCountry" to countryName,
            "UserAgent" to userAgent,
            "DeviceSessionId" to deviceSessionId
        )
        action.completableDeferred.complete(map)
    }

    private fun handleGetPaymentCollectionInputDataAction(action: RedPayAction.GetPaymentCollectionInputDataAction) = scope.launch(dispatchers.main) {
        // The order must have an orderUuId; if it is missing, !! throws NullPointerException and
        // the deferred is never completed.
        val orderUuid = state().getOrderInfoData()?.orderUuId!!
        val createPaymentResponse = action.createPaymentResponse
        val paymentInstrumentFormPostData = action.paymentInstrumentFormPostData
        // A primary passenger is also required here, enforced the same way with !!.
        val passengerInfo = state().input?.journey?.journeyPassengers?.firstOrNull()?.firstOrNull { it.isPrimary }!!
        // A null itemInfo gives "", but an empty itemInfo list makes first() throw
        // NoSuchElementException.
        val srcCity = state().getOrderInfoData()?.itemInfo?.first()?.srcName ?: ""
        val dstCity = state().getOrderInfoData()?.itemInfo?.first()?.dstName ?: ""
        val busFormPostDataMap = FormPostUtilities.getBusMakePaymentFormPost(
            orderId=orderUuid,
            createPaymentResponse=createPaymentResponse,
            paymentInstrumentFormPostData=paymentInstrumentFormPostData,
            primaryPassenger=passengerInfo,
            srcName=srcCity,
            dstName=dstCity,
            offerCode = state().paymentScreenOfferState.appliedOfferCode
        )

        // orderId is read from state() again rather than reusing orderUuid, and formPostData is
        // the map built just above.
        val paymentCollectionInputData =
            PaymentCollectionInputData(orderId = state().getOrderInfoData()?.orderUuId!!,
                countryName = countryName,
                languageCode = languageCode,
                deviceSessionId = deviceSessionId,
                userAgent = userAgent,
                formPostData = busFormPostDataMap)
        action.completableDeferred.complete(paymentCollectionInputData)
    }
}
