/*
 * Turns results that come back from launched activities on the payment screen into dispatched
 * actions. The init block starts two collectors on the shared actionStates stream. One takes
 * ProcessOnActivityResultAction and the other takes PaymentIntentAction. Each matching action,
 * together with the state emitted with it, goes to a handler that launches its own coroutine in
 * scope, so a slow handler does not hold up the collector. The request code, sign-in status and
 * the selected instrument decide which follow-up actions are dispatched.
 */
package com.lorralin.feature.payment.domain.sideeffects.navigation

import android.app.Activity
import androidx.compose.runtime.internal.StabilityInferred
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.core.entities.common.data.FallBackPGInfo
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.data.FeatureConfig
import com.lorralin.feature.payment.entities.actions.OfferAction
import com.lorralin.feature.payment.entities.actions.PaymentAction
import com.lorralin.feature.payment.entities.actions.PaymentIntentAction
import com.lorralin.feature.payment.entities.actions.PaymentNavigateAction
import com.lorralin.feature.payment.entities.actions.PaymentUiAction
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.corev2.base.BasePaymentSideEffect
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.entities.actions.ProcessActivityResultAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayCardAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundationv2.entities.data.BackUpPaymentGatewayData
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class PaymentOnActivityResultSideEffect(
    private val featureConfig: FeatureConfig,
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider
) : BasePaymentSideEffect<RedPaymentScreenState>(redPayServices, stateReserve, dispatchers) {

    override val TAG: String = "PAY_SE_OAR"

    init {
        // UNDISPATCHED runs the collector at once on the calling thread up to its first
        // suspension, so the subscription to actionStates begins while the constructor is still
        // running.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates
                .filter {
                    it.action is ProcessActivityResultAction.ProcessOnActivityResultAction
                }
                .collect {
                    // The cast relies on the filter above having already checked the action's
                    // type.
                    handleProcessOnActivityResultAction(
                        it.action as ProcessActivityResultAction.ProcessOnActivityResultAction,
                        it.state
                    )
                }
        }
        // A second, independent collector means failure-screen results are processed alongside
        // activity results rather than after them.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates
                .filter {
                    it.action is PaymentIntentAction
                }
                .collect {
                    handle(
                        it.action as PaymentIntentAction,
                        it.state
                    )
                }
        }
    }


    /**
     * Only ProcessFailureScreenActivityResultAction is acted on here; every other
     * PaymentIntentAction subtype falls into the empty else branch and is ignored.
     */
    private fun handle(action: PaymentIntentAction, state: RedPaymentScreenState) {
        when (action) {
            is PaymentIntentAction.ProcessFailureScreenActivityResultAction -> {
                handleProcessFailureScreenActivityResultAction(
                    action,
                    state
                )
            }

            else -> {}
        }

    }

    /**
     * Returns the launched Job. A result with null data, or with data that lacks the "isFromWFT"
     * extra, dispatches nothing.
     */
    private fun handleProcessFailureScreenActivityResultAction(
        action: PaymentIntentAction.ProcessFailureScreenActivityResultAction,
        state: RedPaymentScreenState
    ) = scope.launch {
        val data = action.activityResult.data
        if (data != null && data.hasExtra("isFromWFT")) {
            // The error sheet is shown before the progress indicator is hidden, and this happens
            // whether or not fallback gateway info is present.
            dispatch(PaymentNavigateAction.ShowWftErrorBottomSheetDialogAction)
            dispatch(PaymentUiAction.ToggleProgressBarAndMessageAction(false))
            if (data.hasExtra("FALLBACK_PG_INFO")) {
                val fallbackPGInfo: FallBackPGInfo =
                    data.getParcelableExtra("FALLBACK_PG_INFO")!!
                // Only the backup flag and the attempt count are copied from the parcel into the
                // gateway data that is dispatched.
                val backUpPaymentGatewayData = BackUpPaymentGatewayData(
                    hasBackupPg = fallbackPGInfo.hasBackupPg,
                    fallbackAttemptCount = fallbackPGInfo.fallbackAttemptCount
                )
                dispatch(
                    RedPayAction
                        .UpdateBackUpPaymentGatewayDataAction(backUpPaymentGatewayData)
                )
            }
        }
    }

    private fun handleProcessOnActivityResultAction(
        action: ProcessActivityResultAction.ProcessOnActivityResultAction,
        state: RedPaymentScreenState
    ) = scope.launch {


        // Request codes not listed here fall through with no effect. In every branch, a null
        // coreCommunicatorInstance compares unequal to true, so it is handled as signed out.
        when (action.requestCode) {
            1001 -> {
                if (AppCommunicatorHelper.coreCommunicatorInstance?.isUserSignedIn() == true) {
                    // Code 1001 is the only branch that asks for the payment instruments to be
                    // refreshed through the sign-in update, and the only one that tells the offer
                    // flow about the sign-in.
                    dispatch(PaymentAction.UpdateUserSignInStatusAction(isSignedIn = true, shouldRefreshPaymentInstruments = true))
                    dispatch(OfferAction.UserSignedInAction)
                }
            }

            1002 -> {
                if (AppCommunicatorHelper.coreCommunicatorInstance?.isUserSignedIn() == true) {
                    dispatch(PaymentAction.UpdateUserSignInStatusAction(isSignedIn = true, shouldRefreshPaymentInstruments = false))
                    // Restart the pre-check unless the selected instrument is 225
                    if (state.redPayState.selectedPaymentInstrumentData != null &&
                        state.redPayState.selectedPaymentInstrumentData?.instrumentId != 225
                    ) {
                        // Example: if no instrument is selected, the null check fails and there is
                        // no restart; with instrument id 225 there is no restart; with any other
                        // id the restart is dispatched.
                        dispatch(RedPayAction.RestartPaymentCollectionPreCheckAction)
                    }
                }
            }

            1003 -> {
                if (AppCommunicatorHelper.coreCommunicatorInstance?.isUserSignedIn() == true) {
                    dispatch(PaymentAction.UpdateUserSignInStatusAction(isSignedIn = true, shouldRefreshPaymentInstruments = false))
                    // Code 1003 fetches the user's instruments with an explicit action instead of
                    // setting the refresh flag.
                    dispatch(RedPayPaymentInstrumentAction.GetUserSpecificPaymentInstrumentsAction())
                    // The save-card opt-in is switched on only when the feature config enables
                    // saving cards for users who were not logged in.
                    if (featureConfig.isSaveCardsNonLoggedInEnabled) {
                        dispatch(
                            RedPayCardAction.OnCardDataChangeAction.ToggleIsOptedToSaveCardAction(
                                isOptedToSaveCard = true
                            )
                        )
                    }
                }
            }

            1006 -> {
                // Because && short-circuits, the wallet-activation check runs only after sign-in
                // is confirmed. A result code other than RESULT_OK, such as a cancelled activity,
                // skips the restart even when every other condition holds.
                if (AppCommunicatorHelper.coreCommunicatorInstance?.isUserSignedIn() == true &&
                    !AppCommunicatorHelper.coreCommunicatorInstance?.isWalletActivationRequired()!! &&
                    action.resultCode == Activity.RESULT_OK &&
                    state.redPayState.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState?.isConfirmed == true
                ) {
                    // Wallet no longer needs activation and an instrument was already confirmed:
                    // restart the payment collection pre-check
                    dispatch(RedPayAction.RestartPaymentCollectionPreCheckAction)
                }
            }
        }
    }
}
