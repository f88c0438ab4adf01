/*
 * Hosts the payment flow as a Compose screen whose state and actions all go through one
 * PaymentViewModel. The activity passes its launch intent and any legacy activity results to the
 * view model as actions. It wraps RedPayScreenComponent in the app theme and hands it the
 * navigation graph, three navigation and UI side effects, the DortaRix side effect, and header,
 * content and footer slots. Each slot collects viewModel.states with the current state() as its
 * initial value, so something is drawn before the flow emits, and collection pauses while the
 * lifecycle is below started.
 */
package com.lorralin.payment.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.LaunchedEffect
import androidx.core.view.WindowCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.gson.Gson
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.lorralin.core.networkcommon.networkUtil.RBUrlProvider
import com.lorralin.core.utils.AppUtils
import com.lorralin.payment.di.PaymentDependencyProvider
import com.lorralin.payment.domain.sideeffects.navigation.PaymentNavigationSideEffect
import com.lorralin.payment.domain.sideeffects.ui.PaymentScreenNameSideEffect
import com.lorralin.payment.domain.sideeffects.ui.PaymentUiSideEffect
import com.lorralin.payment.ui.components.bottomdialog.PayNowBottomSheetComponent
import com.lorralin.payment.ui.components.items.HeaderSectionComponent
import com.lorralin.payment.ui.components.items.TopSectionItemComponent
import com.lorralin.payment.ui.navigation.paymentNavigationGraph
import com.lorralin.redpay.core.ui.screens.RedPayScreenComponent
import com.lorralin.redpay.foundation.entities.actions.ProcessActivityResultAction
import com.lorralin.redpay.foundation.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.dortarix.DortaRix
import `in`.redbus.android.base.compose.theme.RedBusTheme
import com.lorralin.core.base.flywheel.IntentAction
import `in`.redbus.android.di.BaseViewModelFactory
import java.lang.ref.WeakReference

/**
 * Main Activity for the Payment flow.
 */
class PaymentActivity : AppCompatActivity() {

    /**
     * The view model is built on first access by the dependency provider through the factory.
     * Because it comes from viewModels, it survives configuration changes, so the same instance
     * keeps receiving actions after rotation.
     */
    private val viewModel by viewModels<PaymentViewModel> {
        BaseViewModelFactory {
            PaymentDependencyProvider.getPaymentViewModel(this)
        }
    }

    /**
     * Reading this lazy reference first forces the view model to be created. It is only read
     * inside the composition, after the activity is attached.
     */
    private val dispatch by lazy {
        viewModel::dispatch
    }


    /**
     * Results of startActivityForResult calls are not handled here. The request code, the result
     * code and the possibly null data are wrapped in a ProcessOnActivityResultAction and sent to
     * the view model.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.dispatch(
            ProcessActivityResultAction.ProcessOnActivityResultAction(
                requestCode = requestCode,
                resultCode = resultCode,
                data = data
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stops the window from fitting system bars, so content draws behind the status and
        // navigation bars and the composables must handle insets themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            // Keyed on Unit, so the intent is dispatched once when this composition starts, not on
            // every recomposition. A recreated activity composes again and dispatches its intent
            // again.
            LaunchedEffect(Unit) {
                dispatch(IntentAction.SetIntentAction(intent))
            }

            // The trailing lambda passed to paymentNavigationGraph dispatches
            // DismissBottomSheetAction. The navigation side effects receive the NavController that
            // RedPayScreenComponent passes in.
            RedBusTheme {
                // DortaRix holds the activity only through a WeakReference so it cannot keep a
                // destroyed activity alive. The user id falls back to "NA" when shared prefs or
                // the key are missing.
                RedPayScreenComponent(
                    redPayServices = viewModel.redPayServices,
                    navigationGraph = {
                        paymentNavigationGraph(
                            viewModel.states,
                            viewModel::state,
                            dispatch = viewModel::dispatch
                        ) { viewModel.dispatch(RedPayNavigateAction.DismissBottomSheetAction) }
                    },
                    registerNavigationSideEffect = { navController ->
                        PaymentNavigationSideEffect(
                            state = viewModel::state,
                            navigateActions = viewModel.navigateActions,
                            dispatch = viewModel::dispatch,
                            dispatchers = DispatcherProviderImpl,
                            navController = navController
                        )
                        PaymentScreenNameSideEffect(
                            actionStates = viewModel.actionStates,
                            dispatch = viewModel::dispatch,
                            dispatchers = viewModel.redPayServices.dispatchers
                        )
                        PaymentUiSideEffect(
                            eventActions = viewModel.eventActions,
                            dispatch = viewModel::dispatch
                        )
                    },
                    registerSideEffects = {

                        DortaRix(
                            WeakReference(this@PaymentActivity),
                            null,
                            applicationContext,
                            Gson(),
                            AppUtils.commonSharedPrefs?.getString(
                                "userUuid",
                                "NA",
                            ) ?: "NA",
                            RBUrlProvider.getUrl("SAFETY_NET_API_KEY"),
                            viewModel.redPayServices
                        )
                    },
                    footerContent = {
                        val state = viewModel.states.collectAsStateWithLifecycle(viewModel.state())
                        if (state.value.showZeroTotalPayableAmountBottomSheet() || state.value.showReschedulePayNowBottomSheet()) {
                            // The sheet is composed when either condition holds, but it is marked
                            // visible only for the reschedule case. For example, with a zero total
                            // payable and no reschedule, it is composed with isBottomSheetVisible
                            // set to false.
                            val isBottomSheetVisible =
                                state.value.showReschedulePayNowBottomSheet()
                            // Gets only the order state, the visibility flag and dispatch, not the
                            // whole screen state.
                            PayNowBottomSheetComponent(
                                state.value.redPayState.orderState,
                                isBottomSheetVisible,
                                viewModel::dispatch
                            )
                        }
                    },
                    headerContent = {
                        HeaderSectionComponent(
                            viewModel.states.collectAsStateWithLifecycle(viewModel.state()).value,
                            viewModel::dispatch
                        )
                    },
                    content = {
                        TopSectionItemComponent(
                            viewModel.states.collectAsStateWithLifecycle(viewModel.state()).value,
                            viewModel::dispatch
                        )
                    }
                )
            }
        }
    }
}
