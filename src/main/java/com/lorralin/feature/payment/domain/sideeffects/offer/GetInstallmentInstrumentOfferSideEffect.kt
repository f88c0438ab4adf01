/*
 * Watches the payment screen's action stream and, while the installment card section is selected,
 * turns card number edits into a bin-based offer validation request. It then maps the repository's
 * answer back into the card field's error state. Control loops through actions this class
 * dispatches itself. A card number update emits GetInstallmentOfferAction, whose handler calls the
 * repository and emits InstallmentOfferLoadedAction or ErrorLoadingInstallmentOfferAction, which
 * `handle` then routes to the matching handler here. The secondary progress bar is switched on
 * when the request starts and switched off by the result handler that follows.
 */
package com.lorralin.feature.payment.domain.sideeffects.offer

import android.os.Parcel
import android.os.Parcelable

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.core.base.ResourceRepository
import com.lorralin.core.entities.payment.reqres.BinBasedOfferValidationResponse
import com.lorralin.core.network.payment.repository.PaymentRepository
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.feature.payment.entities.actions.OfferAction
import com.lorralin.feature.payment.entities.actions.PaymentUiAction
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.corev2.base.BasePaymentSideEffect
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.entities.actions.RedPayCardAction

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class GetInstallmentInstrumentOfferSideEffect(
    private val paymentRepository: PaymentRepository,
    private val resourceRepository: ResourceRepository,
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider
) : BasePaymentSideEffect<RedPaymentScreenState>(
    redPayServices,
    stateReserve,
    dispatchers,
), Parcelable {
    override val TAG: String = "PAY_SE_GIIO"

    init {
        // Starting UNDISPATCHED runs the collector on the constructing thread up to its first
        // suspension instead of queueing it on a dispatcher, so collection is set up during
        // construction.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect {
                handle(it.action, it.state)
            }
        }
    }

    constructor(parcel: Parcel) : this(
        TODO("paymentRepository"),
        TODO("resourceRepository"),
        TODO("redPayServices"),
        TODO("stateReserve"),
        TODO("dispatchers")
    )

    /**
     * Actions of any other type fall through the when and are ignored. Each handler launches its
     * own coroutine, so handle returns at once and handlers for successive actions may overlap,
     * each working on the state snapshot paired with its action.
     */
    internal fun handle(action: Action, state: RedPaymentScreenState) {
        when (action) {
            is RedPayCardAction.RedPayCardNumberUpdatedAction -> handleRedPayCardNumberUpdatedAction(
                action,
                state
            )

            is OfferAction.InstallmentOfferAction.GetInstallmentOfferAction -> handleGetPgSpecificOfferAction(
                action,
                state
            )

            is OfferAction.InstallmentOfferAction.InstallmentOfferLoadedAction -> handleInstallmentOfferLoadedAction(
                action,
                state
            )

            is OfferAction.InstallmentOfferAction.ErrorLoadingInstallmentOfferAction -> handleErrorLoadingInstallmentOfferAction(
                action,
                state
            )
        }
    }

    /**
     * Only ends the loading indicator started by the offer request; the error carried by the
     * action is not shown to the user here.
     */
    private fun handleErrorLoadingInstallmentOfferAction(
        action: OfferAction.InstallmentOfferAction.ErrorLoadingInstallmentOfferAction,
        state: RedPaymentScreenState
    ) = scope.launch {
        dispatch(
            PaymentUiAction.ToggleSecondaryProgressBarVisibilityAction(false)
        )
    }

    /**
     * The action's cardBrandId is not sent; only the card number and offer code reach the
     * repository. Each of the four handled response branches dispatches one result action, and
     * that action's handler hides the progress bar turned on below.
     */
    private fun handleGetPgSpecificOfferAction(
        action: OfferAction.InstallmentOfferAction.GetInstallmentOfferAction,
        state: RedPaymentScreenState
    ) = scope.launch {
        dispatch(
            PaymentUiAction.ToggleSecondaryProgressBarVisibilityAction(true)
        )
        when (val response =
            paymentRepository.validateBinBasedOffer(action.cardNumber, action.offerCode)) {
            is NetworkResponse.Success -> {
                dispatch(
                    OfferAction.InstallmentOfferAction.InstallmentOfferLoadedAction(
                        response.body as BinBasedOfferValidationResponse
                    )
                )
            }

            is NetworkResponse.NetworkError -> {
                // Network failures pass their error object through unchanged.
                dispatch(
                    OfferAction.InstallmentOfferAction.ErrorLoadingInstallmentOfferAction(
                        response.error
                    )
                )
            }

            is NetworkResponse.InternalError -> {
                response.exception.printStackTrace()
                dispatch(
                    OfferAction.InstallmentOfferAction.ErrorLoadingInstallmentOfferAction(
                        response.exception
                    )
                )
            }

            is NetworkResponse.ServerError -> {
                // When the server error body is null, the dispatched Exception carries a null
                // message.
                response.body?.printStackTrace()
                dispatch(
                    OfferAction.InstallmentOfferAction.ErrorLoadingInstallmentOfferAction(
                        Exception(response.body?.message)
                    )
                )
            }
        }
    }


    private fun handleInstallmentOfferLoadedAction(
        action: OfferAction.InstallmentOfferAction.InstallmentOfferLoadedAction,
        state: RedPaymentScreenState
    ) = scope.launch {
        // The bar is hidden before the section check, so it is cleared even if the installment
        // card is no longer selected when the result arrives.
        dispatch(
            PaymentUiAction.ToggleSecondaryProgressBarVisibilityAction(false)
        )
        // 58 is the section id of the installment card section
        val isInstallmentCardSelected =
            state.redPayState.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState?.paymentInstrumentState?.paymentInstrumentData?.sectionId == 58

        if (isInstallmentCardSelected.not())
            return@launch
        // Only a non-blank offerMessage marks the card number as invalid; a whitespace-only
        // message dispatches isError false. The message is passed as errorMessage in both cases.
        val isValidationFailedOnOffer =
            action.response.offerMessage.isBlank().not()

        dispatch(
            RedPayCardAction.UpdateCardNumberStateAction(
                isError = isValidationFailedOnOffer,
                errorMessage = action.response.offerMessage
            )
        )
    }

    private fun handleRedPayCardNumberUpdatedAction(
        action: RedPayCardAction.RedPayCardNumberUpdatedAction,
        state: RedPaymentScreenState
    ) = scope.launch {
        // this side effect is for installment card number validation only
        // checking if the selected gateway is installment card or not.
        val isInstallmentCardSelected =
            state.redPayState.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState?.paymentInstrumentState?.paymentInstrumentData?.sectionId == 58

        if (isInstallmentCardSelected.not())
            return@launch

        // The check below requests an offer unless the last validated brand equals this one. A
        // stored null gives null != true, so it requests. Stored 3 with new 3 gives true and
        // skips. Stored 3 with new 5 gives false and requests.
        val cardBrandId = action.cardBrandId

        // request the installment offer only when the card brand differs from the validated one
        if (state.paymentScreenOfferState.pgSpecificOfferValidationState.cardBrandId?.let { it == cardBrandId } != true)
            dispatch(
                OfferAction.InstallmentOfferAction.GetInstallmentOfferAction(
                    action.cardBrandId,
                    action.cardNumber,
                    ""
                )
            )
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        // Zero declares that the parcelled contents hold no file descriptors.
        return 0
    }

    /**
     * Android looks up this CREATOR by name when unparcelling; it delegates to the Parcel
     * constructor.
     */
    companion object CREATOR : Parcelable.Creator<GetInstallmentInstrumentOfferSideEffect> {
        override fun createFromParcel(parcel: Parcel): GetInstallmentInstrumentOfferSideEffect {
            return GetInstallmentInstrumentOfferSideEffect(parcel)
        }

        override fun newArray(size: Int): Array<GetInstallmentInstrumentOfferSideEffect?> {
            // Returns a null-filled array of the requested size, as Parcelable.Creator requires
            // for reading typed arrays.
            return arrayOfNulls(size)
        }
    }

}
