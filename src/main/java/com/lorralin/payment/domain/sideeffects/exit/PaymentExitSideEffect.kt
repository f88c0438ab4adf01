/*
 * Turns exit-related payment actions into follow-up actions and background work. The init block
 * collects the action stream. Each ProceedToExitAction gets its own coroutine on scope, which
 * closes the bottom sheet and, for add-ons picked outside the funnel, queues a discard job keyed
 * by the order UUID from current state. It then either requests seat release or navigates back,
 * depending on a feature flag. A timeout dialog action closes the exit-confirmation sheet only
 * when that sheet is the current destination.
 */
package com.lorralin.payment.domain.sideeffects.exit

import android.content.Context
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.core.utils.data.FeatureConfig
import com.lorralin.payment.entities.actions.PaymentAction
import com.lorralin.payment.entities.actions.PaymentNavigateAction
import com.lorralin.payment.entities.reqres.OrderInfoResponse
import com.lorralin.payment.entities.states.RedPaymentScreenState
import com.lorralin.payment.workers.DiscardAddonsWorker
import com.lorralin.redpay.core.base.BasePaymentSideEffect
import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.entities.actions.RedPayNavigateAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class PaymentExitSideEffect(
    applicationContext: Context,
    private val featureConfig: FeatureConfig,
    mainScope: CoroutineScope,
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider
) :
    BasePaymentSideEffect<RedPaymentScreenState>(redPayServices, stateReserve, dispatchers) {
    private val context = applicationContext
    override val TAG: String = "PAY_SE_DPA"

    init {
        // UNDISPATCHED runs the collector at once on the constructing thread up to its first
        // suspension, so collection is set up before init returns.
        mainScope.launch(start = CoroutineStart.UNDISPATCHED) {
            actions.collect {
                when (it) {
                    is PaymentAction.ProceedToExitAction -> {
                        // Launching per action keeps the collector free to take the next action
                        // while this dismiss, discard and exit sequence runs.
                        scope.launch {
                            dispatch(RedPayNavigateAction.DismissBottomSheetAction)
                            val input = state().input
                            // Add-ons picked outside the funnel are discarded in the background
                            if (input != null && !input.addOnInFunnel) {
                                // The nullable cast gives null when no order data is loaded; that
                                // null UUID is still put into the worker input under the OrderUuid
                                // key.
                                val orderUuid =
                                    (state().orderInfoState.orderInfoResponseState.data as OrderInfoResponse?)?.orderUuId
                                val workerConfig = OneTimeWorkRequestBuilder<DiscardAddonsWorker>()
                                    .setInputData(
                                        Data.Builder().apply { putString("OrderUuid", orderUuid) }
                                            .build()
                                    )
                                    .build()
                                // The job is handed to WorkManager through the application
                                // context, so it is not tied to this screen's coroutines.
                                WorkManager.getInstance(context).enqueue(workerConfig)
                            }
                            // With the flag off, seat release is requested through
                            // ReleaseSeatsAction; with it on, the screen navigates back directly
                            // without that action.
                            if (featureConfig.isSeatReleasedEnabled.not()) {
                                dispatch(PaymentAction.ReleaseSeatsAction)
                            } else {
                                dispatch(
                                    PaymentNavigateAction.NavigateBackToRespectiveScreenAction()
                                )
                            }
                        }
                    }

                    is PaymentNavigateAction.ShowTimeoutDialogAction -> {
                        scope.launch {
                            with(this@PaymentExitSideEffect) {
                                // Other destinations are left untouched when the timeout dialog is
                                // shown.
                                if (state().destination == RedPaymentScreenState.Destination.BS_EXIT_CONFIRM) {
                                    dispatch(RedPayNavigateAction.DismissBottomSheetAction)
                                }
                            }
                        }
                    }

                }
            }
        }
    }

}
