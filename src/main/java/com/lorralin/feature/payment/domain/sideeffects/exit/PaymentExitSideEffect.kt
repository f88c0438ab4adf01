/*
 * Runs the exit flow of the payment screen. From construction onward it collects the shared action
 * stream and reacts to two actions: confirming exit, and a timeout dialog. Confirming exit
 * dismisses the bottom sheet. It then discards add-ons chosen outside the funnel through a
 * background worker. Finally it either releases seats or navigates back, depending on a feature
 * flag, and clears the deal type. Each step reads the screen state from the reserve when the step
 * runs.
 */
package com.lorralin.feature.payment.domain.sideeffects.exit

import android.content.Context
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.belvalix.rubi.common.gems.bottomsheet.apprating.getOrderInfoData
import com.lorralin.core.entities.payment.reqres.OrderInfoResponse
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.data.FeatureConfig
import com.lorralin.feature.payment.entities.actions.PaymentAction
import com.lorralin.feature.payment.entities.actions.PaymentNavigateAction
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.feature.payment.workers.DiscardAddonsWorker
import com.lorralin.redpay.corev2.base.BasePaymentSideEffect
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class PaymentExitSideEffect(
    private val applicationContext: Context,
    private val featureConfig: FeatureConfig,
    mainScope: CoroutineScope,
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider
) : BasePaymentSideEffect<RedPaymentScreenState>(redPayServices, stateReserve, dispatchers) {

    override val TAG: String = "PAY_SE_DPA"
    /**
     * Any action other than these two is ignored here. Subclasses can override this method to
     * handle more actions.
     */
    open fun handleAction(action: Action) {
        when (action) {
            is PaymentAction.ProceedToExitAction -> {
                handleConfirmExitAction(action.isEditInfoRequired, action.isFromPayment)
            }

            is PaymentNavigateAction.ShowTimeoutDialogAction -> {
                handleShowTimeoutDialogAction()
            }


        }
    }



    /**
     * The sheet is dismissed only if the exit confirmation is the current destination, so a
     * timeout leaves any other sheet open.
     */
    private fun handleShowTimeoutDialogAction(): Job {
        return scope.launch {
            if (state().destination == RedPaymentScreenState.Destination.BS_EXIT_CONFIRM) {
                dispatch(RedPayNavigateAction.DismissBottomSheetAction)
            }
        }
    }

    private fun handleConfirmExitAction(isEditInfoRequired: Boolean, isFromPayment: Boolean): Job {
        return scope.launch {
            // The sheet is dismissed before the add-on discard and the seat release, so the
            // confirmation closes even when the later steps dispatch further navigation.
            dispatch(RedPayNavigateAction.DismissBottomSheetAction)
            // Add-ons picked outside the funnel are discarded in the background
            if (state().input?.addOnInFunnel == false) {
                val orderInfoResponse = state().getOrderInfoData() as OrderInfoResponse?
                val orderUuId = orderInfoResponse?.orderUuId
                val workRequest = OneTimeWorkRequest.Builder(DiscardAddonsWorker::class.java)
                    .setInputData(
                        Data.Builder().putString("OrderUuid", orderUuId).build()
                    )
                    .build()
                // WorkManager runs the request on its own, so the discard can continue after this
                // coroutine or the screen has gone.
                WorkManager.getInstance(applicationContext).enqueue(workRequest)
            }

            handleReleaseSeat(isEditInfoRequired, isFromPayment)
            AppCommunicatorHelper.getCoreCommunicatorInstance()?.setDealType(null)
        }
    }

    /**
     * When the flag is on, navigation is left to the release-seats action. When it is off, the
     * screen goes straight back.
     */
    open fun handleReleaseSeat(isEditInfoRequired: Boolean, isFromPayment: Boolean) {
        if (featureConfig.isSeatReleasedEnabled) {
            dispatch(PaymentAction.ReleaseSeatsAction(isEditInfoRequired, isFromPayment))
        } else {
            dispatch(PaymentNavigateAction.NavigateBackToRespectiveScreenAction())
        }
    }


    init {
        // Route every dispatched action to handleAction
        mainScope.launch(start = CoroutineStart.UNDISPATCHED) {
            actions.collect {
                handleAction(it)
            }
        }
    }


}
