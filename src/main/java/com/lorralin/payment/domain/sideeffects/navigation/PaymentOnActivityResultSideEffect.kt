/*
 * Turns activity results into further dispatched actions for the payment screen. Two collectors on
 * the base class's stream of action/state pairs are started in init. The first handles
 * ProcessOnActivityResultAction by request code, and the second handles two PaymentIntentAction
 * cases. Each matched action is handled in its own child coroutine using the state captured
 * alongside it. Every outcome is expressed only through dispatch, with no value returned.
 */
package com.lorralin.payment.domain.sideeffects.navigation

import android.app.Activity
import android.os.Parcelable
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.common.entities.data.FallBackPGInfo
import com.lorralin.core.utils.data.FeatureConfig
import com.lorralin.payment.entities.actions.OfferAction
import com.lorralin.payment.entities.actions.PaymentAction
import com.lorralin.payment.entities.actions.PaymentIntentAction
import com.lorralin.payment.entities.actions.PaymentNavigateAction
import com.lorralin.payment.entities.actions.PaymentUiAction
import com.lorralin.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.core.base.BasePaymentSideEffect
import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.entities.actions.ProcessActivityResultAction
import com.lorralin.redpay.foundation.entities.actions.RedPayAction
import com.lorralin.redpay.foundation.entities.actions.RedPayCardAction
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundation.entities.data.BackUpPaymentGatewayData
import `in`.redbus.android.App
import `in`.redbus.android.util.AuthUtils
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * The featureConfig property is read only in the 1003 branch. The other constructor arguments go
 * straight to BasePaymentSideEffect, which supplies scope, actionStates and dispatch.
 */
class PaymentOnActivityResultSideEffect(
    val featureConfig: FeatureConfig,
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider
) :
    BasePaymentSideEffect<RedPaymentScreenState>(redPayServices, stateReserve, dispatchers) {
    override val TAG = "PAY_SE_OAR"

    init {
        // CoroutineStart.UNDISPATCHED runs the coroutine in the current thread up to its first
        // suspension, so the collector is subscribed while the constructor is still running rather
        // than after a later dispatch.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.filter { it.action is ProcessActivityResultAction.ProcessOnActivityResultAction }.collect {
                // The cast cannot fail because the filter above lets through only this action
                // type.
                val action = it.action as ProcessActivityResultAction.ProcessOnActivityResultAction
                // This is the state paired with the action when it was emitted, so later branches
                // read that snapshot rather than the current state.
                val state = it.state
                // Each result is handled in a child launch, so the collector is free for the next
                // emission and handlers for successive results may overlap.
                scope.launch {
                    // Request codes other than the four listed fall through the when and are
                    // ignored.
                    when (action.requestCode) {
                        1001 -> {
                            // Every branch first requires a signed-in user, so a result that
                            // arrives while signed out dispatches nothing.
                            if (AuthUtils.isUserSignedIn()) {
                                // Only this branch passes true as the second argument and also
                                // dispatches UserSignedInAction; the 1002 and 1003 branches pass
                                // false.
                                dispatch(PaymentAction.UpdateUserSignInStatusAction(true, true))
                                dispatch(OfferAction.UserSignedInAction)
                            }
                        }

                        1002 -> {
                            if (AuthUtils.isUserSignedIn()) {
                                dispatch(PaymentAction.UpdateUserSignInStatusAction(true, false))
                                // The restart is dispatched only when an instrument is selected
                                // and its instrumentId is not 225.
                                if (state.redPayState.selectedPaymentInstrumentData != null) {
                                    val selectedPaymentInstrument =
                                        state.redPayState.selectedPaymentInstrumentData
                                    if (selectedPaymentInstrument == null || (selectedPaymentInstrument.instrumentId != 225)) {
                                        dispatch(RedPayAction.RestartPaymentCollectionPreCheckAction)
                                    }
                                }
                            }
                        }

                        1003 -> {
                            if (AuthUtils.isUserSignedIn()) {
                                dispatch(PaymentAction.UpdateUserSignInStatusAction(true, false))
                                // The user-specific instruments are requested for every signed-in
                                // 1003 result, while the save-card toggle below depends on the
                                // feature flag.
                                dispatch(RedPayPaymentInstrumentAction.GetUserSpecificPaymentInstrumentsAction())
                                if(featureConfig.isSaveCardsNonLoggedInEnabled()){
                                    dispatch(RedPayCardAction.OnCardDataChangeAction.ToggleIsOptedToSaveCardAction(true))
                                }
                            }
                        }

                        1006 -> {
                            if (AuthUtils.isUserSignedIn()) {
                                // Both conditions must hold: wallet activation must not be
                                // required and the result code must be RESULT_OK.
                                if (!App.isWalletActivationRequired() && action.resultCode == Activity.RESULT_OK) {
                                    // The safe-call chain yields null if any link is missing, and
                                    // the == true test below treats that null like false.
                                    val isAddCardState =
                                        state.redPayState.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState?.isConfirmed
                                     if (isAddCardState == true) {
                                        dispatch(RedPayAction.RestartPaymentCollectionPreCheckAction)

                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // This second collector receives every PaymentIntentAction, but only the two subtypes
            // in the when are handled and the rest are dropped.
            actionStates.filter { it.action is PaymentIntentAction }
                .collect {
                    val action = it.action as PaymentIntentAction
                    val state = it.state
                    when (action) {
                        is PaymentIntentAction.ProcessFailureScreenActivityResultAction -> {
                            scope.launch {
                                val intent = action.activityResult.data
                                // Only results whose intent data carries an isFromWFT extra are
                                // handled; null data or a missing extra ends the handler without
                                // dispatching.
                                intent?.takeIf { it.hasExtra("isFromWFT") }?.run {
                                    dispatch(PaymentNavigateAction.ShowWftErrorBottomSheetDialogAction)
                                    dispatch(PaymentUiAction.ToggleProgressBarAndMessageAction(false))
                                    // The backup gateway data is updated only when
                                    // FALLBACK_PG_INFO is present. The !! and the cast assume a
                                    // non-null FallBackPGInfo, and anything else throws inside
                                    // this coroutine.
                                    if (this.hasExtra("FALLBACK_PG_INFO")) {
                                        val fallBackPGInfo =
                                            this.getParcelableExtra<Parcelable>("FALLBACK_PG_INFO")!! as FallBackPGInfo
                                        val backupData = BackUpPaymentGatewayData(
                                            fallBackPGInfo.hasBackupPg,
                                            fallBackPGInfo.fallbackAttemptCount
                                        )
                                        dispatch(RedPayAction.UpdateBackUpPaymentGatewayDataAction(backupData))
                                    }
                                }
                            }
                        }

                        is PaymentIntentAction.ProcessKredivoActivityResultAction -> {
                            scope.launch {
                                if (action.activityResult.resultCode == Activity.RESULT_OK) {
                                    // A missing planId extra becomes an empty string, so the map
                                    // always holds the planId key.
                                    val planId =
                                        action.activityResult.data?.getStringExtra("planId") ?: ""
                                    val paymentInstrumentAdditionalDataMap = hashMapOf(
                                        "planId" to planId
                                    )
                                    // With the plan id from the Kredivo result, the selected instrument's
                                    // additional data is updated and the instrument confirmed.
                                    // Nothing is dispatched when no instrument is selected.
                                    if (state.redPayState.selectedPaymentInstrumentData != null) {
                                        dispatch(
                                            RedPayPaymentInstrumentAction.UpdatePaymentInstrumentAdditionalDataAction(
                                                paymentInstrumentAdditionalDataMap
                                            )
                                        )
                                        dispatch(RedPayPaymentInstrumentAction.PaymentInstrumentConfirmedAction)
                                    }
                                } else {
                                    // Any result code other than RESULT_OK resets the selected
                                    // instrument with the arguments 242 and null, whether or not
                                    // an instrument was selected.
                                    dispatch(
                                        RedPayPaymentInstrumentAction.ResetSelectedPaymentInstrumentAction(
                                            242, null
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
        }
    }
}
