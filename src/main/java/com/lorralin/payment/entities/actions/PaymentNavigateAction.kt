/*
 * Defines the closed set of navigation requests the payment screen can raise. Each case is both a
 * NavigateAction and a PaymentAction, so one value can travel the same channel as other payment
 * actions and be matched by type. Cases with no arguments are singleton objects, and the rest are
 * data classes whose fields carry what the target screen needs. A separate tag,
 * PaymentCollectionNavigationType, marks some cases as Successful or UnSuccessful outcomes, so a
 * handler can sort them with one is-check instead of listing every case. Because the interface is
 * sealed, a when over it with no else branch must name every case and stops compiling when a case
 * is added.
 */
package com.lorralin.payment.entities.actions

import android.content.Intent
import androidx.navigation.Navigator
import com.alrovex.flywheel.NavigateAction
import com.lorralin.common.entities.data.FallBackPGInfo
import com.lorralin.common.entities.states.RebookStatusUiState
import com.lorralin.core.entities.common.postbooking.CancellationReschedulableData
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.payment.entities.states.PaymentScreenOfferState
import com.lorralin.payment.entities.states.RedPaymentScreenState
import `in`.redbus.android.data.objects.search.BusData
import `in`.redbus.android.payment.paymentv3.ui.bottomsheet.RebookBottomSheetDialog
import `in`.redbus.android.util.Constants

sealed interface PaymentNavigateAction : NavigateAction, PaymentAction {

    /**
     * The rebook state is nullable, so this action can be built without one.
     */
    data class OpenSearchScreenAction(
        val rebookStatusUiState: RebookStatusUiState?
    ) : PaymentNavigateAction, PaymentCollectionNavigationType.UnSuccessful

    object ExitPaymentScreenAction : PaymentNavigateAction

    /**
     * Only selectedBus has no default, so a caller can name just that field. failure starts at
     * NO_ACTION, and isWFT is nullable, which gives three states (null, true, false) rather than
     * two.
     */
    data class OpenSeatLayoutScreenAction(
        val isOtbBooking: Boolean = false,
        val selectedBus: BusData?,
        val failure: Constants.GenderTentativeFailureAction = Constants.GenderTentativeFailureAction.NO_ACTION,
        val message: String? = null,
        val data: CancellationReschedulableData? = null,
        val rebookStatusUiState: RebookStatusUiState? = null,
        val isWFT: Boolean? = null
    ) : PaymentNavigateAction, PaymentCollectionNavigationType.UnSuccessful

    data class OpenKredivoScreenAction(
        val sectionId: Int,
        val instrumentId: Int,
        val instrumentName: String,
        val imageUrls: List<String>?,
        val customerId: String?,
        val additionalData: Map<String, Any>? = null,
        // Read by PaymentNavigationSideEffect's branch; nothing in this version sets it.
        val payload: KredivoPayload = KredivoPayload(),
    ) : PaymentNavigateAction {
        /**
         * Groups three optional values, all null by default. Each action built without a payload
         * gets its own fresh KredivoPayload().
         */
        data class KredivoPayload(
            val kredivoCustomerToken: String? = null,
            val kredivoTransactionId: String? = null,
            val kredivoUrl: String? = null,
        )
    }

    object OpenOrderDetailsScreenAction : PaymentNavigateAction

    object CloseOrderDetailsScreenAction : PaymentNavigateAction

    /**
     * Unlike the other cases that carry a RebookStatusUiState, this one requires a non-null value.
     */
    data class ShowRebookDialogAction(
        val rebookStatusUiState: RebookStatusUiState,
        val jsonString: String,
    ) : PaymentNavigateAction

    object ShowTimeoutDialogAction : PaymentNavigateAction

    object HideGoBackConfirmationDialogAction : PaymentNavigateAction

    object ShowGoBackConfirmationDialogAction : PaymentNavigateAction

    /**
     * The target travels in the field here, while the Open and Show cases fix their target by the
     * case itself.
     */
    data class SetDestinationAction(
        val destination: RedPaymentScreenState.Destination,
    ) : PaymentNavigateAction

    object OpenDortaRixWebViewPaymentScreenAction : PaymentNavigateAction

    object OpenCustomWebPaymentScreenAction : PaymentNavigateAction

    data class OpenPassOrderDetailsScreenAction(
        val addonOrderId: String,
        val inFunnelPassMsg: String?,
    ) : PaymentNavigateAction, PaymentCollectionNavigationType.Successful

    object ShowOffersBottomSheetAction : PaymentNavigateAction

    object HideOffersBottomSheetAction : PaymentNavigateAction

    /**
     * dbtId is the only nullable field, so every other value must be known before this action is
     * built.
     */
    data class OpenDirectBankTransferScreenAction(
        val orderId: String,
        val paymentMethod: String,
        val paymentGatewayId: String,
        val dbtId: String?,
        val transactionId: String,
        val isBusPass: Boolean
    ) : PaymentNavigateAction, PaymentCollectionNavigationType.Successful

    data class OpenOfflinePaymentVoucherScreenAction(
        val voucherId: String,
        val orderId: String,
        val paymentMethod: String,
        val offlineBlockDuration: Long
    ) : PaymentNavigateAction, PaymentCollectionNavigationType.Successful

    /**
     * Both fields have defaults, so NavigateBackToRespectiveScreenAction() means no error code and
     * isSeatUnblocked true. A caller has to pass false explicitly to report the opposite.
     */
    data class NavigateBackToRespectiveScreenAction(
        val errorCode: String? = null,
        val isSeatUnblocked: Boolean = true
    ) : PaymentNavigateAction

    data class OpenPayAtBusScreenAction(
        val orderId: String,
        val voucherId: String,
        val timestamp: String
    ) : PaymentNavigateAction, PaymentCollectionNavigationType.Successful

    /**
     * paymentInstrumentId defaults to null, so a sign-in request can be raised without naming an
     * instrument.
     */
    data class ShowSignInDialogAction(
        val requestCode: Int,
        val paymentInstrumentId: Int? = null
    ) : PaymentNavigateAction

    object OpenHelpScreenAction : PaymentNavigateAction

    data class ShowTentativeFailureBottomSheetAction(
        val travelsName: String,
        val isUnblockSuccessful: Boolean,
        val failureMessage: String?
    ) : PaymentNavigateAction

    /**
     * businessUnit is nullable yet defaults to BusinessUnit.BUS, so leaving it out gives BUS while
     * passing null gives null. remainingTimeInMilliSeconds counts milliseconds, so two minutes is
     * 120000.
     */
    data class OpenPaymentFailureScreenAction(
        val orderId: String,
        val status: String,
        val errorCode: String?,
        val encErrorCode: String?,
        val remainingTimeInMilliSeconds: Long,
        val businessUnit: BusinessUnit? = BusinessUnit.BUS,
        val isBusPass: Boolean,
        val isWftV2: Boolean,
        val isGftV2: Boolean,
        val fallBackPGInfo: FallBackPGInfo? = null,
    ) : PaymentNavigateAction, PaymentCollectionNavigationType.UnSuccessful

    data class OpenPaymentWebViewScreenAction(
        val url: String,
        val orderId: String,
        val transactionId: String,
        val amount: String,
        val title: String
    ) : PaymentNavigateAction, PaymentCollectionNavigationType.Successful

    object ShowWftErrorBottomSheetDialogAction : PaymentNavigateAction

    /**
     * status defaults to "GFT_REBOOK" unless overridden. ttl and pi are nullable but have no
     * default, so each call must still pass them, even as null.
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
        val pi: String?,
    ) : PaymentNavigateAction, PaymentCollectionNavigationType.UnSuccessful

    data class ShowTermsAndConditionBottomSheetAction(
        val offerItem: PaymentScreenOfferState.OfferItem,
        val source: PaymentScreenOfferState.OfferUsageState.Source,
    ) : PaymentNavigateAction

    /**
     * This is the only object case that carries an outcome tag. ExitPaymentScreenAction, which has
     * a similar name, carries none.
     */
    object ClosePaymentScreenAction : PaymentNavigateAction, PaymentCollectionNavigationType.UnSuccessful

    // The Go*/NavigateBack cases are the ones PaymentNavigationSideEffect's `when` handles; nothing in this version emits them.
    // navOption takes navigate(route, navOptions, navigatorExtras)'s third slot.
    data class GoToRouteAction(val route: String, val navOption: Navigator.Extras?) : PaymentNavigateAction

    /**
     * All three fields are nullable or required with no defaults, so every call states each one
     * explicitly.
     */
    data class GoToErrorScreenAction(
        val reschedulableData: CancellationReschedulableData?,
        val suppressErrorMessage: Boolean,
        val rebookParams: RebookBottomSheetDialog.InputParams?,
    ) : PaymentNavigateAction

    data class GoToHomeScreenAction(
        val selectedBus: BusData?,
        val errorMessage: String?,
        val reschedulableData: CancellationReschedulableData?,
        val seatTypeFlag: Boolean?,
        val params: RebookBottomSheetDialog.InputParams?,
    ) : PaymentNavigateAction

    data class GoToHomeScreenOnFailureAction(val selectedBus: BusData?) : PaymentNavigateAction

    object GoToPostKredivoProcessingScreenAction : PaymentNavigateAction

    // params: the post-transaction screen's intent, launched for a result.
    data class GoToPostTransactionScreenAction(val params: Intent) : PaymentNavigateAction

    /**
     * Carries no data, so any handler has to take its target from state it already holds.
     */
    object NavigateBackAction : PaymentNavigateAction

    object OpenPaymentLoggerScreenAction : PaymentNavigateAction

    data class OpenOfflineVoucherScreenAction(
        val orderId: String,
        val voucherId: String,
        val paymentMethod: String,
        val bankId: String?,
        val isBusPass: Boolean,
    ) : PaymentNavigateAction, PaymentCollectionNavigationType.Successful

    /**
     * onwardItemUuid is required but sits after defaulted fields, so a positional call must fill
     * every earlier slot. Named arguments avoid that.
     */
    data class OpenVelreNiaScreenAction(
        val tinOrVoucher: String,
        val isOfferEligible: Boolean = false,
        val isScratchCardEarned: Boolean = false,
        val returnBookingTin: String? = null,
        val onwardItemUuid: String,
        val returnItemUuid: String? = null,
    ) : PaymentNavigateAction, PaymentCollectionNavigationType.Successful

    /**
     * Both identifiers are required, and this case is tagged Successful.
     */
    data class OpenFerryScreenAction(val tin: String, val onwardItemUuid: String) : PaymentNavigateAction,
        PaymentCollectionNavigationType.Successful

    data class OpenAirportTransferScreenAction(val tin: String) : PaymentNavigateAction, PaymentCollectionNavigationType.Successful

    /**
     * Holds marker interfaces with no members. A case opts in by listing Successful or
     * UnSuccessful beside PaymentNavigateAction, and no case here lists both. These interfaces are
     * not sealed, so a check against them cannot be exhaustive.
     */
    interface PaymentCollectionNavigationType {
        interface Successful : PaymentCollectionNavigationType
        interface UnSuccessful : PaymentCollectionNavigationType
    }

    /**
     * Deprecated at the default warning level, so code that uses it compiles with a warning. It
     * still counts as a case in exhaustive whens and is tagged Successful.
     */
    @Deprecated("Removed later")
    data class OpenIrctcAuthentication(
        val irctcUrl: String,
        val railsOrderId: String,
        val wsTxnId: String,
        val wsloginId: String,
        val returnUrl: String,
    ) : PaymentNavigateAction, PaymentCollectionNavigationType.Successful
}
