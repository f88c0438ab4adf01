/*
 * Hosts a Compose payment screen whose view model is picked from intent extras, and hands that
 * view model's state flows, dispatch function and side effects to RedPayScreenComponent. Before
 * the view model is built, the factory producer writes a business unit and a formatted timestamp
 * onto the shared PaymentViewModelProviderFactory object. onCreate renders the theme, collects
 * state, sends the start-up actions once, and wires the navigation graph, side effects, header,
 * offer overlay and main content. User actions and activity results reach the view model as
 * actions through dispatch. The activity also drops multi-pointer touches and swaps in a
 * Restring-wrapping AppCompat delegate.
 */
package com.lorralin.feature.payment.ui

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.ViewPumpAppCompatDelegate
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.gson.Gson
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.belvalix.rubi.ions.ui.theme.RubiconTheme
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.payment.reqres.CreateOrderInitResponse
import com.lorralin.core.utils.AppUrlUtil
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.AuthUtil
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.feature.payment.countryscreen.RedPayCountrySegregationFactory
import com.lorralin.feature.payment.di.PaymentViewModelProviderFactory
import com.lorralin.feature.payment.domain.sideeffects.navigation.PaymentNavigationSideEffect
import com.lorralin.feature.payment.domain.sideeffects.ui.PaymentScreenNameSideEffect
import com.lorralin.feature.payment.domain.sideeffects.ui.PaymentUiSideEffect
import com.lorralin.feature.payment.entities.actions.PaymentAnalyticsAction
import com.lorralin.feature.payment.entities.actions.PaymentUiAction
import com.lorralin.feature.payment.entities.states.IntentAction
import com.lorralin.feature.payment.ui.components.OfferSuccessComponent
import com.lorralin.feature.payment.ui.components.items.TopSectionItemComponent
import com.lorralin.feature.payment.ui.navigation.paymentNavigationGraph
import com.lorralin.lota.restring.Restring
import com.lorralin.redpay.corev2.ui.screens.RedPayScreenComponent
import com.lorralin.redpay.foundationv2.entities.actions.ProcessActivityResultAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.juspayv2.DortaRix
import java.lang.ref.WeakReference
import java.text.DateFormat

/**
 * Every screen action, including forwarded activity results, goes through viewModel.dispatch, so
 * the view model is the single place that reacts to them.
 */
class
RPaymentV3Activity : AppCompatActivity() {
    // The producer runs on first access to viewModel. It sets the static businessUnit and
    // currentTimeStamp fields before the BaseViewModelFactory lambda can run and create the
    // instance.
    internal val viewModel: PaymentViewModel by viewModels(
        factoryProducer = {
            val isActivityBooking = intent.getBooleanExtra("IsActivity", false)
            val isMetroBooking = intent.getBooleanExtra("isMetro", false)
            PaymentViewModelProviderFactory.businessUnit=isActivityBooking.let {
                // IsActivity wins over isMetro. If both are true the unit is ACTIVITIES, if only
                // isMetro is true it is METRO, and if both are false or absent it is BUS.
                if (it) BusinessUnit.ACTIVITIES
                else if (isMetroBooking) {
                    BusinessUnit.METRO
                } else
                    BusinessUnit.BUS
            }

            val timeStamp: String =
                DateFormat.getDateTimeInstance().format(System.currentTimeMillis())
            PaymentViewModelProviderFactory.currentTimeStamp = timeStamp
            BaseViewModelFactory {
                // item_type is passed as read, so a missing extra reaches
                // getViewModelBasedOnCountry as null.
                PaymentViewModelProviderFactory.getViewModelBasedOnCountry(this,intent.getStringExtra("item_type"))
            }
        })
    // Because the function is lazy and calls viewModel inside its body, the view model is resolved
    // only when an action is first dispatched, not when the activity is constructed.
    internal val dispatch: (action: Action) -> Unit by lazy { { viewModel.dispatch(it) } }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only events with exactly one pointer reach the view hierarchy. A null event gives a null
        // pointerCount, which is not 1, so it is rejected too.
        if (ev?.pointerCount == 1) {
            return super.dispatchTouchEvent(ev)
        }
        // Multi-touch events are reported as not handled and never reach child views or Compose.
        return false
    }

    // The delegate is built lazily on the first getDelegate call. It wraps super.getDelegate()
    // rather than the override, which would otherwise recurse into itself.
    private val appCompatDelegate by lazy {
        ViewPumpAppCompatDelegate(
            super.getDelegate(), this,
            Restring::wrapContext
        )
    }

    override fun getDelegate(): AppCompatDelegate {
        return appCompatDelegate
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded unchanged, with requestCode, resultCode and a possibly null data,
        // after the superclass has seen them.
        viewModel.dispatch(ProcessActivityResultAction.ProcessOnActivityResultAction(requestCode, resultCode, data))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These are the same keys and defaults the factory producer reads. They are read again
        // here because PaymentNavigationSideEffect needs the raw flags.
        val isActivityBooking = intent.getBooleanExtra("IsActivity", false)
        val isMetroBooking = intent.getBooleanExtra("isMetro", false)
        // The extra is parsed with Gson only when present. Without it the result is null, and
        // malformed JSON would throw from fromJson.
        val initOrder = intent.getStringExtra("initOrderResponse")
        val initOrderResponse = initOrder?.let {
            Gson().fromJson(it, CreateOrderInitResponse::class.java)
        }
        setContent {
            RubiconTheme(
                RColor.FULLWHITE.getColor(),
                RColor.FULLWHITE.getColor(),
                false,
                false
            ) {
                // viewModel.state() serves as the initial value, so the first composition has a
                // full state before the flow emits. Collection pauses while the lifecycle is below
                // STARTED.
                val state = viewModel.states.collectAsStateWithLifecycle(viewModel.state())
                // Until the flow emits, outside taps are allowed to dismiss the bottom sheet.
                val canDismissBottomSheet = viewModel.canDismissBottomSheetFromOutSideTouch.collectAsStateWithLifecycle(true)

                // With a Unit key the block runs once while this composition stays active. The
                // intent is dispatched first, together with whether the activity is being
                // restored, then the analytics and user-type events, then the language setup.
                LaunchedEffect(key1 = Unit, block = {
                    dispatch(IntentAction.SetIntentAction(intent, savedInstanceState != null))
                    dispatch(PaymentAnalyticsAction.PaymentPageOpenScreenEventAction)
                    dispatch(PaymentAnalyticsAction.UserTypeAction(AuthUtil.getUserType()))
                    AppCommunicatorHelper.getCoreCommunicatorInstance()?.setUserSetLanguage()
                })

                // isRoundTripBooking is read once from the current state when the side effects are
                // registered, not from the collected flow. The bottom-sheet dismiss flag is kept
                // in the view model through updateDismissBottomSheetState.
                RedPayScreenComponent(
                    redPayServices = viewModel.redPayServices,
                    navigationGraph = { paymentNavigationGraph(viewModel.states,{viewModel.state()},{sd->viewModel.updateDismissBottomSheetState(sd)},viewModel::dispatch,{viewModel.dispatch(RedPayNavigateAction.DismissBottomSheetAction)}) },
                    registerNavigationSideEffect = {
                        PaymentNavigationSideEffect(
                            { viewModel.state() },
                            viewModel.navigateActions,
                            viewModel::dispatch,
                            isMetroBooking,
                            isActivityBooking,
                            viewModel.state().orderInfoState.isRoundTripBooking,
                            DispatcherProviderImpl,
                            it
                        )
                        PaymentScreenNameSideEffect(
                            actionStates = viewModel.actionStates,
                            dispatch = viewModel::dispatch,
                            dispatchers = viewModel.redPayServices.dispatchers
                        )
                        PaymentUiSideEffect(eventActions = viewModel.eventActions, dispatch = viewModel::dispatch)
                    },
                    isSheetDismissOnTouchOutside = canDismissBottomSheet.value,
                    updateSheetDismissOnTouchOutside = { viewModel.updateDismissBottomSheetState(it) },
                    registerSideEffects = {
                        val dortarix = DortaRix(
                            WeakReference(this),
                            null,
                            applicationContext,
                            Gson(),
                            AppUtils.getCommonSharedPrefs()?.getString("userUuid", "NA") ?: "NA",
                            AppUrlUtil.getRBUrl("SAFETY_NET_API_KEY"),
                            viewModel.redPayServices,
                        )
                        dortarix
                    },
                    optionalContent = {
                    }, headerContent = {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            modifier =
                            Modifier.background(
                                RColor.FULLWHITE.getColor()
                            )
                        ) {
                            // The header implementation is chosen from item_type on each
                            // recomposition and fed the order summary and details from the
                            // collected state.
                            RedPayCountrySegregationFactory.getHeaderSectionBasedOnCountry(intent.getStringExtra("item_type"))
                                .TripDetailHeaderSection(
                                    state.value.orderInfoState.newOrderSummary,
                                    state.value.orderInfoState.orderDetailsItem,
                                    dispatch
                                )
                        }
                    },
                    offerContent = {
                        state.value.fullScreenData?.let {
                            // The overlay appears only while fullScreenData is non-null.
                            // Dismissing it dispatches ShowFullScreenUiAction with null.
                            OfferSuccessComponent(
                                it,
                                dismiss = {
                                    viewModel.dispatch(
                                        PaymentUiAction.ShowFullScreenUiAction(
                                            null
                                        )
                                    )
                                }
                            )
                        }

                    }, content = {
            TopSectionItemComponent(state.value,viewModel::dispatch, intent.getStringExtra("item_type"))
                    })
            }
        }

    }
}
