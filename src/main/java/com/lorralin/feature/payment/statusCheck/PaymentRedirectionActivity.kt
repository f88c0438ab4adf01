/*
 * Hosts a payment status-check screen driven by a Flywheel-style view model. onCreate first hands
 * the launch intent to the view model, may hand off to the Gopay app, and then sets Compose
 * content that collects the view model's state and renders it inside a themed scaffold. User input
 * goes back to the view model as actions through viewModel::dispatch. Navigation actions are
 * consumed by StatusCheckNavigationSideEffect from viewModel.navigateActions. Lifecycle callbacks
 * and the Gopay hand-off dispatch StatusScreenGaEventAction with a text label.
 */
package com.lorralin.feature.payment.statusCheck

import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.belvalix.rubi.common.gems.base.RBaseScaffoldTheme
import com.belvalix.rubi.common.gems.snackbars.SnackBarContentType
import com.belvalix.rubi.common.gems.snackbars.SnackBarType
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.extensions.sentenceCase
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.snackbar.ErrorStateDataModel
import com.belvalix.rubi.crystals.snackbar.SnackBarDataProperties
import com.belvalix.rubi.crystals.snackbar.SnackBarDesignProperties
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.RubiconTheme
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.core.base.flywheel.BaseFlywheelViewModel
import com.lorralin.core.base.flywheel.BaseViewModelFactory
import com.lorralin.core.uistate.RubiconBaseActivity
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.statusCheck.domain.StatusCheckViewModelProvider
import com.lorralin.feature.payment.statusCheck.domain.sideeffects.StatusCheckNavigationSideEffect
import com.lorralin.feature.payment.statusCheck.entities.StatusCheckState
import com.lorralin.feature.payment.statusCheck.entities.actions.StatusCheckAction
import com.lorralin.feature.payment.statusCheck.entities.actions.StatusCheckNavigationAction
import com.lorralin.feature.payment.statusCheck.entities.actions.StatusCheckStateAction
import com.lorralin.feature.payment.statusCheck.ui.ProgressBarWrapperComponent
import com.lorralin.redpay.foundationv2.utilities.PackageUtils

open class PaymentRedirectionActivity : RubiconBaseActivity<StatusCheckState>() {
    /**
     * The viewModels delegate creates the view model on first access and keeps it across
     * configuration changes. The instance is built through BaseViewModelFactory and
     * StatusCheckViewModelProvider, and onCreate's first dispatch is the first access.
     */
    override val viewModel: BaseFlywheelViewModel<StatusCheckState> by viewModels {
        BaseViewModelFactory {
            StatusCheckViewModelProvider.getStatusCheckViewModel(this)
        }
    }

    /**
     * Stateless by design: everything comes from state and dispatch, which lets the preview render
     * it with a default StatusCheckState and a no-op lambda.
     */
    @Composable
    fun MainComponent(
        state: StatusCheckState,
        dispatch: ((Action) -> Unit),
    ) {
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .background(color = RColor.COMPONENT2.color),
            contentAlignment = Alignment.Center,
        ) {
            Column(
                modifier =
                    Modifier
                        .align(Alignment.Center),
                verticalArrangement = Arrangement.spacedBy(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                RImageView(
                    imageModel =
                        RContent(
                            type = RContentType.LOTTIE_RAW,
                            source = R.raw.status_confirmation_lottie,
                        ),
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .height(230.dp),
                    scale = ContentScale.Fit,
                )

                RText(
                    text =
                        stringResource(id = R.string.click_the_button_below_to_verify_Payment)
                            .sentenceCase(),
                    style = RLocalTypography.body_r.textStyle,
                    textAlign = TextAlign.Center,
                )
            }

            // Drawn after the Column inside the Box, so it sits over the bottom of the screen
            // rather than in the centred column. It shows a loading state while
            // state.isStatusCheckInProgress is true, and every click dispatches
            // GetOrderStatusData.
            RButton(
                buttonText =
                    stringResource(id = R.string.check_payment_status)
                        .sentenceCase(),
                isLoading = state.isStatusCheckInProgress,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                        .align(Alignment.BottomCenter),
                onClick = {
                    dispatch(StatusCheckAction.GetOrderStatusData)
                },
            )

            // Intercepts system back while this content is composed. When shouldMoveToSrp is set,
            // it dispatches navigation with the state's srcCity, destCity and doj, which
            // StatusCheckNavigationSideEffect handles. Otherwise it closes the activity.
            BackHandler {
                if (state.shouldMoveToSrp) {
                    dispatch(StatusCheckNavigationAction.NavigateToSrpScreen(state.srcCity,state.destCity,state.doj))
                } else {
                    finish()
                }
            }
        }
    }

    // Shows an indefinite snackbar once a nudge message is present, then clears the message
    @Composable
    internal fun DisplayNudge(
        nudgeUiState: String?,
        snackbarHostState: SnackbarHostState,
        dispatch: (Action) -> Unit,
    ) {
        if (!nudgeUiState.isNullOrEmpty())
            // Keyed on Unit, so the block starts once each time the guard admits this call into
            // composition, not on every recomposition. It starts again only if the message goes
            // empty and then non-empty.
            LaunchedEffect(key1 = Unit) {
                snackbarHostState.showSnackbar(
                    message = "",
                    duration = SnackbarDuration.Indefinite,
                )
                // With SnackbarDuration.Indefinite, showSnackbar suspends until the snackbar is
                // dismissed, so this reset of the message in state happens only after dismissal.
                // Once the guard above fails, the effect leaves composition.
                dispatch(
                    StatusCheckStateAction.ShowSnackBarWithMessage(
                        message = ""
                    )
                )
            }
    }

    /**
     * Design-time preview only: it pairs the main content with a fixed error banner model so both
     * can be inspected together.
     */
    @Preview
    @Composable
    private fun MainComponentPreview() {
        val snackbarHostState =
            remember { SnackbarHostState() }
        val model =
            ErrorStateDataModel(
                "Something went wrong please check the internet for further assistance",
                RColor.ALERT,
                leadingIcon = RContent(
                    RContentType.LOCAL_ID,
                    R.drawable.ic_no_internet_connectivity
                )
            )
        RBaseScaffoldTheme(
            toolBar = {},
            errorState = model,
            snackbarHostState = snackbarHostState,
        ) {
            MainComponent(StatusCheckState()) {}
        }
    }

    /**
     * A null description yields null. Any non-null text, even empty, yields an alert-coloured
     * model with the no-connectivity icon. onCreate feeds state.errorMessage through here to get
     * the scaffold's errorState.
     */
    fun getSnackBarData(descriptionString: String?): ErrorStateDataModel? {
        if (descriptionString != null) {
            val errorStateData = ErrorStateDataModel(
                descriptionString,
                RColor.ALERT,
                leadingIcon = RContent(
                    RContentType.LOCAL_ID,
                    R.drawable.ic_no_internet_connectivity
                )
            )
            return errorStateData
        }
        return null
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // super routes the press to the back dispatcher, where the Compose BackHandler picks
        // navigation or finish. The event action below is dispatched after that choice runs.
        super.onBackPressed()
        viewModel.dispatch(
            StatusCheckNavigationAction.StatusScreenGaEventAction("Status check screen back pressed action")
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dispatched before the Gopay check and before setContent, so the view model holds the
        // intent data before the first frame is collected.
        viewModel.dispatch(StatusCheckAction.SetIntentData(intent))
        // A missing INSTRUMENT_ID becomes -1, which never matches the Gopay instrument id, so no
        // hand-off happens.
        shouldLaunchGopayApp(intent.getIntExtra("INSTRUMENT_ID", -1))
        setContent {
            // viewModel.state() is the initial value, so the first composition shows the current
            // state before the states flow emits.
            val state by viewModel.states.collectAsState(viewModel.state())
            RubiconTheme {
                // Remembered so one host survives recomposition. The same host is passed to the
                // scaffold and to DisplayNudge, so a snackbar that DisplayNudge shows appears in
                // the scaffold.
                val snackbarHostState = remember { SnackbarHostState() }
                val model =
                    getSnackBarData(state.errorMessage)
                // A null message becomes an empty string because the properties need a non-null
                // text. The progressDuration of 3000 is passed through as-is.
                val snackBarData =
                    SnackBarDataProperties(
                        state.snackBarData.message ?: "",
                        RContent(
                            RContentType.LOCAL_ID,
                            R.drawable.info_icon
                        ),
                        progressDuration = 3000,
                    )
                val designProperties =
                    SnackBarDesignProperties(
                        RColor.ALERT,
                        RColor.PRIMARYTEXT,
                        80.dp
                    )
                // When paymentInstrumentName is null, the toolbar title falls back to the wallet
                // string resource.
                RBaseScaffoldTheme(
                    toolBar = {
                        ProgressBarWrapperComponent(
                            state = state,
                            title = state.paymentInstrumentName
                                ?: stringResource(id = R.string.redbus_wallet_view_text),
                            dispatch = viewModel::dispatch,
                            eventActions = viewModel.eventActions
                        )
                    },
                    snackbarHostState = snackbarHostState,
                    errorState = model,
                    snackBarType = SnackBarType.ALERT,
                    snackBarContentType = SnackBarContentType.TWO_ROW,
                    snackBarData = snackBarData,
                    snackbarDesign = designProperties,
                    content = {
                        MainComponent(state, viewModel::dispatch)
                        StatusCheckNavigationSideEffect(
                            navigateActions = viewModel.navigateActions,
                            dispatchers = DispatcherProviderImpl
                        )
                    }
                )
                // Called outside the scaffold but inside the theme. It needs only the shared
                // snackbarHostState to show the nudge.
                DisplayNudge(
                    state.snackBarData.message,
                    snackbarHostState,
                    viewModel::dispatch
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one right after onCreate, so one screen visit
        // can log several events.
        viewModel.dispatch(
            StatusCheckNavigationAction.StatusScreenGaEventAction("Status check screen on resume")
        )
    }

    /**
     * All three conditions must hold before the hand-off: the extra key is present, its string is
     * non-empty, and the instrument id matches. For example, an intent with a deeplink but
     * INSTRUMENT_ID absent arrives here as -1 and does nothing.
     */
    private fun shouldLaunchGopayApp(instrumentID: Int) {
        if (intent.hasExtra("DEEPLINK_URL ")) {
            val deeplinkUrl = intent.getStringExtra("DEEPLINK_URL ")
            if (deeplinkUrl.isNullOrEmpty().not()) {
                if (instrumentID == 197) { // Gopay status check instrumentID
                    // The result of the package check is passed as isEnabled rather than gating
                    // the call, so launchGoPayApp runs whether or not the app is installed.
                    val isGopayAppInstalled = PackageUtils.isApplicationInstalled(
                        context = this@PaymentRedirectionActivity,
                        packageName = "com.gojek.app"
                    )
                    launchGoPayApp(
                        urlData = intent.getStringExtra("DEEPLINK_URL ") ?: "",
                        packageName = "com.gojek.app",
                        isEnabled = isGopayAppInstalled,
                        context = this,
                        dispatch = viewModel::dispatch
                    )
                    // Dispatched after launchGoPayApp returns, regardless of the installed check.
                    viewModel.dispatch(
                        StatusCheckNavigationAction.StatusScreenGaEventAction("Gopay App launch triggered from status screen")
                    )
                }
            }
        }
    }
}
