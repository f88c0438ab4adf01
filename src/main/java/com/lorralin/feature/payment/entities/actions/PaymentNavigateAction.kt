/*
 * Defines every navigation, dialog and screen-exit action the payment feature can emit, with each
 * action carrying the data its destination needs. Each member is both a NavigateAction and a
 * PaymentAction, so one handler can match exhaustively over this sealed interface. Many members
 * are also tagged PaymentCollectionNavigationType.Successful or UnSuccessful, which groups them by
 * payment-collection outcome apart from their destination. Untagged members, such as dialog
 * toggles, back or exit steps and destination setting, carry no outcome. Singleton objects stand
 * for actions without data, while data classes compare by their fields.
 */
package com.lorralin.feature.payment.entities.actions

import com.alrovex.flywheel.NavigateAction
import com.lorralin.core.entities.common.BusData
import com.lorralin.core.entities.common.data.FallBackPGInfo
import com.lorralin.core.entities.common.postbooking.CancellationReschedulableData
import com.lorralin.core.entities.common.states.RebookStatusUiState
import com.lorralin.core.network.payment.repository.UrlConstants
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.feature.payment.entities.states.PaymentScreenOfferState
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.foundationv2.entities.reqres.dortarix.WebPaymentData

sealed interface PaymentNavigateAction : NavigateAction, PaymentAction {
    /**
     * Marker interfaces with no members, checked with `is` to sort an action by outcome. They are
     * not sealed, so a `when` over them alone is not exhaustive.
     */
    interface PaymentCollectionNavigationType {
        interface Successful : PaymentCollectionNavigationType
        interface UnSuccessful : PaymentCollectionNavigationType
    }

    /**
     * webData defaults to null, so this action can be emitted without a payload. Unlike most
     * open-screen actions, it has no outcome tag.
     */
    data class OpenCustomWebPaymentScreenAction(
        val webData: WebPaymentData? = null
    ) : PaymentNavigateAction
    data class OpenPayAtBusScreenAction(
        val orderId: String,
        val voucherId: String,
        val timestamp: String
    ) : PaymentNavigateAction, PaymentCollectionNavigationType.Successful

    /**
     * Every field is a required non-null String, including amount, so callers must format the
     * value before building the action.
     */
    data class OpenPaymentWebViewScreenAction(
        val url: String,
        val orderId: String,
        val transactionId: String,
        val amount: String,
        val title: String
    ) : PaymentNavigateAction, PaymentCollectionNavigationType.Successful

    data class OpenPassOrderDetailsScreenAction(
        val addonOrderId: String,
        val inFunnelPassMsg: String?
    ) : PaymentNavigateAction, PaymentCollectionNavigationType.Successful

    /**
     * Only tinOrVoucher and onwardItemUuid are required. The return-leg identifiers default to
     * null and both flags default to false, so a caller with only onward data passes just those
     * two.
     */
    data class OpenVelreNiaScreenAction(
        val tinOrVoucher: String,
        val isOfferEligible: Boolean = false,
        val isScratchCardEarned: Boolean = false,
        val returnBookingTin: String? = null,
        val onwardItemUuid: String,
        val returnItemUuid: String? = null
    ) : PaymentNavigateAction, PaymentCollectionNavigationType.Successful

    /**
     * Only orderId is required. Status, polling interval and payment mode default to null when the
     * caller has none.
     */
    data class OpenActivitiesPostBookingScreenAction(
        val orderId: String,
        val status: String? = null,
        val pollingInterval: Int? = null,
        val paymentMode: String? = null
    ) : PaymentNavigateAction, PaymentCollectionNavigationType.Successful

    data class OpenAirportTransferScreenAction(val tin: String) : PaymentNavigateAction, PaymentCollectionNavigationType.Successful

    data class OpenFerryScreenAction(val tin: String, val uuid: String) : PaymentNavigateAction, PaymentCollectionNavigationType.Successful

    /**
     * dbtId is the only nullable field. isBusPass has no default, so every caller must state it.
     */
    data class OpenDirectBankTransferScreenAction(
        val orderId: String,
        val paymentMethod: String,
        val paymentGatewayId: String,
        val dbtId: String?,
        val transactionId: String,
        val isBusPass: Boolean
    ) : PaymentNavigateAction, PaymentCollectionNavigationType.Successful

    /**
     * offlineBlockDuration is a Long with no default and must always be supplied.
     */
    data class OpenOfflinePaymentVoucherScreenAction(
        val voucherId: String,
        val orderId: String,
        val paymentMethod: String,
        val offlineBlockDuration: Long
    ) : PaymentNavigateAction, PaymentCollectionNavigationType.Successful


    data class OpenOfflineVoucherScreenAction(
        val orderId: String,
        val voucherId: String,
        val paymentMethod: String,
        val bankId: String?,
        val isBusPass: Boolean,
    ) : PaymentNavigateAction, PaymentCollectionNavigationType.Successful


    /**
     * Tagged UnSuccessful. businessUnit defaults to BUS and isBusPass to false, but isWftV2 and
     * isGftV2 have no defaults, so each caller must decide both. errorCode and encErrorCode are
     * nullable and travel side by side.
     */
    data class OpenPaymentFailureScreenAction(
        val orderId: String,
        val status: String,
        val errorCode: String?,
        val encErrorCode: String?,
        val remainingTimeInMilliSeconds: Long,
        val businessUnit: BusinessUnit = BusinessUnit.BUS,
        val isBusPass: Boolean = false,
        val isWftV2: Boolean,
        val isGftV2: Boolean,
        val fallBackPGInfo: FallBackPGInfo? = null
    ) : PaymentNavigateAction, PaymentCollectionNavigationType.UnSuccessful

    data class OpenSearchScreenAction(
        val rebookStatusUiState: RebookStatusUiState?
    ) : PaymentNavigateAction, PaymentCollectionNavigationType.UnSuccessful

    /**
     * selectedBus is nullable but has no default, so it must be passed even when it is null.
     * failure defaults to NO_ACTION, and every other field is optional.
     */
    data class OpenSeatLayoutScreenAction(
        val isOtbBooking: Boolean = false,
        val selectedBus: BusData?,
        val failure: UrlConstants.GenderTentativeFailureAction = UrlConstants.GenderTentativeFailureAction.NO_ACTION,
        val message: String? = null,
        val data: CancellationReschedulableData? = null,
        val rebookStatusUiState: RebookStatusUiState? = null,
        val isWft: Boolean = false
    ) : PaymentNavigateAction, PaymentCollectionNavigationType.UnSuccessful

    /**
     * Takes the same optional polling and payment-mode pair as the activities action, keyed by
     * orderUuId instead.
     */
    data class OpenMetroPostBookingScreenAction(
        val orderUuId: String,
        val pollingInterval: Int? = null,
        val paymentMode: String? = null
    ) : PaymentNavigateAction, PaymentCollectionNavigationType.Successful

    /**
     * status defaults to "GFT_REBOOK" when not overridden. isBusPass and isPoll are required, and
     * ttl and pi are nullable without defaults, so callers must pass them explicitly, even as
     * null.
     */
    data class NavigateToGFTAction(
        val orderId: String,
        val onwardItemUuid: String? = null,
        val status: String = "GFT_REBOOK",
        val rs: Int? = null,
        val errorCode: String? = null,
        val encErrorCode: String? = null,
        val isBusPass: Boolean,
        val journey: RedPaymentScreenState.Journey? = null,
        val isPoll: Boolean,
        val ttl: String?,
        val pi: String?
    ) : PaymentNavigateAction, PaymentCollectionNavigationType.UnSuccessful



    /**
     * These objects are singletons that compare by identity. Except for ClosePaymentScreenAction,
     * none of them carries an outcome tag.
     */
    object CloseOrderDetailsScreenAction : PaymentNavigateAction
    /**
     * The only data-less member tagged UnSuccessful, so outcome checks treat closing the payment
     * screen as a failed collection.
     */
    object ClosePaymentScreenAction : PaymentNavigateAction, PaymentCollectionNavigationType.UnSuccessful
    object ExitPaymentScreenAction : PaymentNavigateAction
    object HideGoBackConfirmationDialogAction : PaymentNavigateAction
    object HideOffersBottomSheetAction : PaymentNavigateAction
    object OpenEditDetailsBottomSheetAction : PaymentNavigateAction
    object OpenHelpScreenAction : PaymentNavigateAction
    object OpenHomeScreenAction : PaymentNavigateAction
    object OpenDortaRixWebViewPaymentScreenAction : PaymentNavigateAction
    object OpenOrderDetailsScreenAction : PaymentNavigateAction
    object OpenPaymentLoggerScreenAction : PaymentNavigateAction
    object ShowGoBackConfirmationDialogAction : PaymentNavigateAction
    object ShowOffersBottomSheetAction : PaymentNavigateAction
    object ShowTimeoutDialogAction : PaymentNavigateAction
    object ShowWalletDetailsBottomSheetAction : PaymentNavigateAction
    object ShowWftErrorBottomSheetDialogAction : PaymentNavigateAction

    /**
     * Marked deprecated, so Kotlin warns at every use. It is still tagged Successful, so outcome
     * checks continue to count it.
     */
    @Deprecated("Removed later")
    data class OpenIrctcAuthentication(
        val irctcUrl: String,
        val railsOrderId: String,
        val wsTxnId: String,
        val wsloginId: String,
        val returnUrl: String
    ) : PaymentNavigateAction, PaymentCollectionNavigationType.Successful


    /**
     * With no arguments this action means the seat is unblocked, no edit info is needed, it did
     * not come from payment, and there is no error code.
     */
    data class NavigateBackToRespectiveScreenAction(
        val errorCode: String? = null,
        val isSeatUnblocked: Boolean = true,
        val isEditInfoRequired: Boolean = false,
        val isFromPayment: Boolean = false
    ) : PaymentNavigateAction

    /**
     * Carries a RedPaymentScreenState.Destination with a required title and an optional subTitle.
     * It has no outcome tag.
     */
    data class SetDestinationAction(
        val destination: RedPaymentScreenState.Destination,
        val title: String,
        val subTitle: String?
    ) : PaymentNavigateAction

    /**
     * Both fields are required. The rebook state comes with a separate raw jsonString rather than
     * one parsed from it.
     */
    data class ShowRebookDialogAction(
        val rebookStatusUiState: RebookStatusUiState,
        val jsonString: String
    ) : PaymentNavigateAction

    /**
     * requestCode is required, and paymentInstrumentId defaults to null when no instrument is
     * involved.
     */
    data class ShowSignInDialogAction(
        val requestCode: Int,
        val paymentInstrumentId: Int? = null
    ) : PaymentNavigateAction

    data class ShowTentativeFailureBottomSheetAction(
        val failureMessage: String? = null
    ) : PaymentNavigateAction

    /**
     * Both the offer item and its usage source are required to open the terms sheet.
     */
    data class ShowTermsAndConditionBottomSheetAction(
        val offerItem: PaymentScreenOfferState.OfferItem,
        val source: PaymentScreenOfferState.OfferUsageState.Source
    ) : PaymentNavigateAction
}
