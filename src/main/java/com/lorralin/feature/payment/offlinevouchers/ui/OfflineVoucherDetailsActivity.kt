/*
 * Hosts the offline voucher details screen in Compose. A view model chosen by country takes the
 * actions, and the content collects its state into a top app bar and a bottom-sheet navigation
 * graph, with navigation side effects registered next to that graph. While the activity is
 * resumed, a countdown timer started from the stored voucher session saves the remaining time on
 * each tick and dispatches it to the state. onPause cancels the timer and onResume rebuilds it
 * from the saved session. Both system back and the top bar's navigation icon dispatch the
 * navigate-to-home action instead of finishing the activity.
 */
package com.lorralin.feature.payment.offlinevouchers.ui

import androidx.compose.runtime.Composable
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.os.CountDownTimer
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.core.view.WindowCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.navigation.material.BottomSheetNavigator
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.belvalix.rubi.common.gems.base.RBaseScaffoldTheme
import com.belvalix.rubi.common.gems.topappbar.RTopAppBar
import com.belvalix.rubi.common.gems.topappbar.RTopAppBarDataProperties
import com.belvalix.rubi.common.gems.topappbar.actions.RTopAppBarActions
import com.belvalix.rubi.ions.ui.theme.RubiconTheme
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.base.flywheel.BaseViewModelFactory
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.currency.CurrencyUtils
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.offlinevouchers.actions.VoucherNavigationAction
import com.lorralin.feature.payment.offlinevouchers.actions.VouchersScreenActions
import com.lorralin.feature.payment.offlinevouchers.di.VoucherViewModelProviderFactory
import com.lorralin.feature.payment.offlinevouchers.domain.sideeffects.VouchersNavigationSideEffect
import com.lorralin.feature.payment.statusCheck.domain.sideeffects.StatusCheckNavigationSideEffect
import com.lorralin.feature.payment.offlinevouchers.ui.navigation.OfflineVouchersNavigationGraph
import com.lorralin.lota.libraryClasses.LotaHelper
import com.lorralin.core.utils.DateTimeUtils

/**
 * Composes the navigation graph first and then registers the side effects, in the same
 * composition, without adding any layout of its own.
 */
@Composable
fun NavigationComponent(
    navigationGraph: @Composable () -> Unit,
    registerNavigationSideEffect: @Composable () -> Unit,
){
    navigationGraph()
    registerNavigationSideEffect()
}

@OptIn(ExperimentalMaterialNavigationApi::class)
internal class OfflineVoucherDetailsActivity : AppCompatActivity() {

    /**
     * The factory picks a view model implementation by country; viewModels creates it on first
     * access and keeps it across configuration changes.
     */
    val viewModel: OfflineVouchersViewModel by viewModels {
        BaseViewModelFactory {
            VoucherViewModelProviderFactory.getViewModelBasedOnCountry(this)
        }
    }

    /**
     * Binds a reference to the view model's dispatch on first use, so the timer callbacks and the
     * graph share one function.
     */
    private val dispatch by lazy { viewModel::dispatch }

    /**
     * Stays null until the first createTimer, and each later createTimer replaces it.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Keeps onResume from starting a second timer; only onPause clears it, so it stays true after
     * the timer finishes.
     */
    private var isTimerRunning = false

    /**
     * Lets the helper wrap the base context before the activity uses it.
     */
    override fun attachBaseContext(newBase: Context) {
        val context = LotaHelper.attachLotaContext(newBase)
        super.attachBaseContext(context)
    }

    /**
     * Every resource lookup in the activity passes through the helper, which receives the default
     * resources to work from.
     */
    override fun getResources(): Resources {
        return LotaHelper.getLotaResources(this, super.getResources())
    }

    /**
     * Reads the session for the current country and currency, so the timer resumes from what was
     * saved earlier.
     */
    private fun createTimer() {
        val voucherSession = AppCommunicatorHelper.getCoreCommunicatorInstance()
            ?.getVoucherSession(AppUtils.getAppCountry(), AppUtils.getAppCurrencyName())
        // A missing communicator instance also gives null here, so in either case the user sees a
        // toast and the screen closes.
        if (voucherSession == null) {
            Toast.makeText(this, getString(R.string.oops_something_went_wrong), Toast.LENGTH_LONG)
                .show()
            finish()
            return
        }
        // Stored remaining time minus the time elapsed since it was last saved
        val currentTime = System.currentTimeMillis()
        // Example: timeRemaining 600000 with lastTime 30000 ms ago gives 30000 elapsed and then
        // 570000, so the timer runs 570 seconds; if the result is zero or less, CountDownTimer
        // calls onFinish straight away.
        var oldtime = currentTime - voucherSession.lastTime
        oldtime = voucherSession.timeRemaining - oldtime
        // A 1000 ms interval gives one tick per second.
        countDownTimer = object : CountDownTimer(oldtime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Saves the remaining time on every tick, so after a pause the next createTimer
                // starts from the last saved value.
                AppCommunicatorHelper.getCoreCommunicatorInstance()?.saveVoucherSessiTime(
                                    millisUntilFinished,
                                    AppUtils.getAppCountry(),
                                    AppUtils.getAppCurrencyName())
                // Dispatches the formatted time so the state, and with it the screen, shows the
                // countdown.
                val timerValue = DateTimeUtils.getTimeInHourAndMinutesAndSecond(millisUntilFinished)
                dispatch(
                    VouchersScreenActions.VoucherTimerAction.UpdateRemainingTimeAction(
                        timerValue
                    )
                )
            }

            override fun onFinish() {
                // Expiry is passed to the view model as a navigation action rather than handled
                // here.
                dispatch(VoucherNavigationAction.VoucherTimeOutAction)
            }
        }.start()
        // Set after start() so onResume does not create a duplicate timer.
        isTimerRunning = true

    }

    /**
     * super is not called, so back never finishes the activity directly; the view model decides
     * where to go.
     */
    override fun onBackPressed() {
        dispatch(VoucherNavigationAction.NavigateToHomeScreen)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the content draw behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent {
            // Starts from the view model's current state, then follows its flow only while the
            // lifecycle is active.
            val state by viewModel.states.collectAsStateWithLifecycle(initialValue = viewModel.state())

            // Runs once when the composition first starts and again only if the activity is
            // recreated; it hands over the launch intent and the session's display flag, which is
            // null without a session.
            LaunchedEffect(Unit) {
                val isDisplayPINumber = AppCommunicatorHelper.getCoreCommunicatorInstance()
                    ?.getVoucherSession(AppUtils.getAppCountry(), AppUtils.getAppCurrencyName())?.displayPiName
                viewModel.dispatch(
                    VouchersScreenActions.IntentAction.SetIntentAction(
                        intent = intent,
                        isDisplayPINumber
                    )
                )

                // Applies the user's language setting after the intent has been dispatched.
                AppCommunicatorHelper.getCoreCommunicatorInstance()?.setUserSetLanguage()
            }



            RubiconTheme(RColor.TRANSPARENT.getColor(), RColor.FULLWHITE.getColor(), false, false) {
                // While this is false, confirmValueChange rejects every sheet state change, so the
                // sheet cannot be dismissed; the graph switches it through
                // updateSheetDismissOnTouchOutside.
                var dismissSheetOnTouchOutside by remember { mutableStateOf(false) }
                val snackbarHostState = remember { SnackbarHostState() }
                // The sheet opens fully expanded and skips the half-expanded stop.
                val sheetState = rememberModalBottomSheetState(
                    initialValue = ModalBottomSheetValue.Expanded,
                    skipHalfExpanded = true,
                    confirmValueChange = {
                        dismissSheetOnTouchOutside
                    })


                // Remembered so the navigator and the nav controller keep the same sheet state
                // across recompositions.
                val bottomSheetNavigator = remember { BottomSheetNavigator(sheetState) }
                val navController = rememberNavController(bottomSheetNavigator)


                RBaseScaffoldTheme(toolBar = {
                    RTopAppBar(
                        dataProperties = RTopAppBarDataProperties(
                            title = AppUtils.getStringResource(R.string.voucher_text),
                            subTitle = run {
                                // Builds the subtitle as the "pay" string, a space and the
                                // formatted total fare; without order details the fare shown is
                                // 0.0.
                                AppUtils.getStringResource(R.string.pay) +
                                        " " + CurrencyUtils.getFormattedFareWithCurrencySymbolForRubicon(
                                    state.orderDetailsResponse?.farebreakup?.TotalTripFare?.amount ?: 0.0
                                )
                            },
                            overLine = null
                        )
                    ) {
                        // Only the navigation icon is handled, and it goes through onBackPressed
                        // so both back paths dispatch the same action.
                        when (it) {
                            is RTopAppBarActions.NavigationItemClicked -> {
                                onBackPressed()
                            }

                            else -> {}
                        }
                    }
                }, snackbarHostState = snackbarHostState) {
                    // Dismissal of the sheet is ignored here (onDismiss does nothing), so the side
                    // effects and the dispatched actions drive navigation.
                    NavigationComponent(
                        navigationGraph = {
                            OfflineVouchersNavigationGraph(
                                states = viewModel.states,
                                getState = viewModel::state,
                                updateSheetDismissOnTouchOutside = {
                                    dismissSheetOnTouchOutside = it
                                },
                                dispatch = dispatch,
                                onDismiss = {},
                                navController = navController,
                                bottomSheetNavigator = bottomSheetNavigator
                            )
                        },
                        registerNavigationSideEffect = {
                            VouchersNavigationSideEffect(
                                getState = viewModel::state,
                                states = viewModel.states,
                                dispatch = viewModel::dispatch,
                                actionStates = viewModel.actionStates,
                                navigateActions = viewModel.navigateActions,
                                navController = navController,
                                sheetState = sheetState
                            )

                            StatusCheckNavigationSideEffect(
                                navigateActions = viewModel.navigateActions,
                                dispatchers = DispatcherProviderImpl
                            )
                        }
                    )
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops ticks and saves while paused; the stored remaining time is the one from the last
        // tick.
        countDownTimer?.cancel()
        isTimerRunning = false
    }

    override fun onResume() {
        super.onResume()
        // Rebuilds the timer from the session after each pause and on the first resume; the flag
        // keeps a timer that is already running from being doubled.
        if (!isTimerRunning) {
            createTimer()
        }
    }
}
