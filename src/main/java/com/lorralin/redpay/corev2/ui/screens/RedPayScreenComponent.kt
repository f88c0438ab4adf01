/*
 * Builds the root screen of the payment flow. It collects the state stream from RedPayServices and
 * hosts a navigation graph whose destinations can open in a modal bottom sheet, all inside a
 * themed scaffold with a top bar, snackbar and error banner. The graph, the navigation side effect
 * and the caller's hook all get the same NavController, and the navigation side effect also gets
 * the sheet state, so services' streams and user navigation act on one back stack. When the UI
 * state carries error data, a refresh button dispatches a retry and then marks the error as
 * loading.
 */
package com.lorralin.redpay.corev2.ui.screens

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.navigation.material.BottomSheetNavigator
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.ModalBottomSheetLayout
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.belvalix.rubi.common.gems.base.RBaseScaffoldTheme
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.extensions.advancedShadow
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.snackbar.ErrorStateDataModel
import com.belvalix.rubi.crystals.snackbar.SnackBarDataProperties
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.lorralin.core.resource.R
import com.lorralin.redpay.corev2.domain.sideeffects.RedPayNavigationSideEffect
import com.lorralin.redpay.corev2.domain.sideeffects.RedPayScreenNameSideEffect
import com.lorralin.redpay.corev2.domain.sideeffects.RedPayUiSideEffect
import com.lorralin.redpay.corev2.ui.base.RedPayLifecycleComponent
import com.lorralin.redpay.corev2.ui.components.PaymentTopAppBarComponent
import com.lorralin.redpay.corev2.ui.components.ProgressComponent
import com.lorralin.redpay.corev2.ui.navigation.RedPayNavigationGraph
import com.lorralin.redpay.corev2.utilities.common.CommonPaymentUtils
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundationv2.entities.states.PaymentInstrumentUiState
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

/**
 * Callers supply destinations and content slots; this composable owns the sheet state,
 * NavController and snackbar host and passes them down. updateSheetDismissOnTouchOutside is not
 * called here, only passed unchanged to the graph and the navigation side effect.
 */
@OptIn(ExperimentalMaterialNavigationApi::class)
@Composable
fun RedPayScreenComponent(
    redPayServices: RedPayServices,
    navigationGraph: NavGraphBuilder.() -> Unit,
    registerNavigationSideEffect: @Composable (NavController) -> Unit,
    isSheetDismissOnTouchOutside : Boolean = true,
    updateSheetDismissOnTouchOutside: (Boolean) -> Unit,
    registerSideEffects: () -> Unit,
    optionalContent: (@Composable () -> Unit)?,
    headerContent: (@Composable () -> Unit),
    offerContent: (@Composable () -> Unit),
    additionalContent: (@Composable () -> Unit)? = null,
    content: (@Composable () -> Unit)
) {
    val dispatch = redPayServices::dispatch
    // Seeding with the services' current state gives the first composition real data before the
    // stream emits.
    val redPayState by redPayServices.states.collectAsStateWithLifecycle(initialValue = redPayServices.state())
    // The flag lives in a remembered MutableState because the confirmValueChange lambda below is
    // captured once by the sheet state; reading the holder lets it see the latest value instead of
    // the one from first composition.
    val sheetDismissState = remember { mutableStateOf(isSheetDismissOnTouchOutside) }
    // Copies each new parameter value into the holder; remember alone would keep the first value
    // forever.
    LaunchedEffect(key1 = isSheetDismissOnTouchOutside) {
        sheetDismissState.value = isSheetDismissOnTouchOutside
    }
    // While the flag is false, confirmValueChange rejects every requested value change, so touches
    // outside or swipes cannot hide the sheet. skipHalfExpanded makes the sheet go straight
    // between hidden and expanded.
    val modalBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
        confirmValueChange = {
            sheetDismissState.value
        }
    )
    // Remembered so the navigator keeps one sheet state across recompositions; the NavController
    // built from it can show bottom-sheet destinations.
    val modalBottomSheetNavigator = remember { BottomSheetNavigator(sheetState = modalBottomSheetState) }
    val navController = rememberNavController(modalBottomSheetNavigator)
    val snackState = remember { SnackbarHostState() }
    val systemUiController = rememberSystemUiController()

    // Null when no owner is provided; the top bar receives it as is.
    val backDispatcher =
        LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    // SideEffect runs after every successful composition, so the transparent status bar with light
    // icons is reapplied each time.
    SideEffect {
        systemUiController.setStatusBarColor(
            color = Color.Transparent,
            darkIcons = false,
        )
    }
    // Keyed on Unit, so registerSideEffects runs once while this composable stays in composition,
    // not on each recomposition.
    LaunchedEffect(Unit) {
        registerSideEffects()
    }
    RedPayLifecycleComponent(redPayServices::dispatch)
    RedPayScreenNameSideEffect(redPayServices)
    ModalBottomSheetLayout(
        bottomSheetNavigator = modalBottomSheetNavigator,
        modifier = Modifier
            .imePadding()
            .navigationBarsPadding()
            .semantics { testTagsAsResourceId = true },
        sheetShape = RoundedCornerShape(
            topStart = 16.dp,
            topEnd = 16.dp,
        ),
    ) {
        Box {
            // Null unless the error data has a title, in which case the scaffold shows no error
            // banner.
            val errorState = getErrorState(redPayState.redPayUiState.errorUiState)
            // A missing message becomes an empty string, and an icon is built only when imageUrl
            // is neither null nor empty; the snackbar progress runs for 3000 ms.
            val snackBarProperties = SnackBarDataProperties(
                redPayState.redPayUiState.paymentScreenSnackBarState.message ?: "",
                if (!redPayState.redPayUiState.paymentScreenSnackBarState.imageUrl.isNullOrEmpty()) {
                    RContent(
                        RContentType.ICON_URL,
                        redPayState.redPayUiState.paymentScreenSnackBarState.imageUrl,
                        ContentScale.Fit,
                        tint = RColor.UNSPECIFIED
                    )
                } else null,
                progressDuration = 3000L,
            )
            val snackBarType =
                CommonPaymentUtils.getSnackBarType(redPayState.redPayUiState.paymentScreenSnackBarState.type)
            // The top bar reads timer and title fields straight from redPayState, so it recomposes
            // whenever the collected state changes.
            RBaseScaffoldTheme(
                toolBar = {
                    PaymentTopAppBarComponent(
                        title = redPayState.redPayUiState.screen,
                        totalTime = redPayState.timerState.timerValue,
                        dispatch = dispatch,
                        onBackPressedDispatcher = backDispatcher,
                        showTimer = redPayState.timerState.isTimerRunning,
                        eventActions = redPayServices.eventActions,
                        subtitle = redPayState.redPayUiState.screenSubtitle,
                        showTimerComponent = redPayState.timerState.isShowTimerComponent
                    )
                },
                snackBarType = snackBarType,
                snackbarHostState = snackState,
                snackBarData = snackBarProperties,
                errorState = errorState,
            ) {
                Box(
                    modifier = Modifier.background(RColor.BACKGROUND.getColor())
                ) {
                    // Arguments are positional, so their order must match the graph's parameter
                    // list.
                    RedPayNavigationGraph(
                        redPayServices::state,
                        redPayServices.states,
                        redPayServices.eventActions,
                        dispatch,
                        redPayServices.redPayServicesInput.redPayThirdPartySdkCommunicator.isDortaRixAvailable,
                        navController,
                        updateSheetDismissOnTouchOutside,
                        navigationGraph,
                        headerContent,
                        content,
                        additionalContent,
                        optionalContent,
                    )
                    // Receives the action, navigation and dispatcher streams together with
                    // navController and the sheet state, so navigation driven by the services
                    // happens here rather than in the graph.
                    RedPayNavigationSideEffect(
                        redPayServices::state,
                        redPayServices.states,
                        dispatch,
                        redPayServices.actionStates,
                        redPayServices.navigateActions,
                        redPayServices.dispatchers,
                        navController,
                        modalBottomSheetState,
                        updateSheetDismissOnTouchOutside,
                    )
                    // Uses snackState, the same host passed to the scaffold, so snackbars it
                    // triggers appear in that scaffold.
                    RedPayUiSideEffect(dispatch, redPayServices.eventActions, snackState)
                    registerNavigationSideEffect(navController)
                    // Progress and refresh button are drawn after the graph inside this Box, so
                    // they stack on top of it.
                    ProgressComponent(progressState = redPayState.redPayUiState.progressState)
                    val errorUiState = redPayState.redPayUiState.errorUiState
                    if (errorUiState != null) {
                        // The click lambda reads redPayState through the delegate when it runs, so
                        // both dispatches use the error data current at click time. The retry is
                        // dispatched first, then the same error data is re-dispatched with
                        // isLoadingState set to true; if the error data became null meanwhile,
                        // both actions carry null.
                        RefreshButton(
                            visible = errorUiState.isButtonVisible,
                            loading = errorUiState.isLoadingState,
                            onRefresh = {
                                dispatch(
                                    RedPayAction.RefreshPaymentApiBasedOnState(
                                        redPayState.redPayUiState.errorUiState?.currentState
                                    )
                                )
                                // Show the error page in its loading state while the refresh runs
                                dispatch(
                                    RedPayUiAction.PageErrorActions.CompletePageNetworkErrorUiAction(
                                        redPayState.redPayUiState.errorUiState?.copy(isLoadingState = true)
                                    )
                                )
                            })
                    }
                }
            }
            // Drawn after the scaffold in the outer Box, so offer content sits above everything
            // else.
            offerContent()
        }
    }
}

/**
 * Null visible and loading both count as false, so no button shows until visibility is set. The
 * full-size Box lets the button align to the bottom center, 64 dp above the bottom edge, with a
 * level 3 shadow.
 */
@Composable
private fun RefreshButton(
    visible: Boolean?,
    loading: Boolean?,
    onRefresh: () -> Unit
) {

    AnimatedVisibility(
        visible = visible ?: false,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            RButton(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 64.dp)
                    .advancedShadow(shadowProperties = MaterialTheme.localShadow.level_3),
                buttonText = stringResource(id = R.string.refresh_page),
                leadingIcon = ImageVector.vectorResource(com.lorralin.redpay.corev2.R.drawable.redpay_refresh),
                isLoading = loading ?: false,
                enabled = true,
                onClick = onRefresh
            )
        }
    }
}


/**
 * Returns null when the data or its title is null, so a title is required to show any banner. A
 * missing backgroundColor falls back to the ALERT text color; for example, data with a title and
 * no color or icon yields a model with that title, the ALERT color and no leading icon. A non-null
 * icon is used as a local resource id.
 */
private fun getErrorState(data: RedPayState.RedPayUiState.ErrorUiItemData?): ErrorStateDataModel? {
    return data?.title?.let { title ->
        val titleColor =
            CommonPaymentUtils.getRubiconColor(data.backgroundColor ?: PaymentInstrumentUiState.RTextColors.ALERT)
        ErrorStateDataModel(
            message = title,
            backgroundColor = titleColor,
            leadingIcon = data.icon?.let { RContent(type = RContentType.LOCAL_ID, data.icon) }
        )
    }
}
