/*
 * Builds the shared screen shell: a modal bottom-sheet layout wrapping a Scaffold with a top bar,
 * a snackbar host and the navigation graph. State from RedPayServices is collected as
 * lifecycle-aware Compose state and drives the title, countdown timer and progress indicator,
 * while the services' dispatch, event and navigation streams go to the graph and side-effect
 * composables. One nav controller, built on a BottomSheetNavigator, is shared by the graph, the
 * navigation side effect and the caller's registerNavigationSideEffect, so destinations can open
 * as sheets. A flag written by the graph decides whether the sheet accepts state changes.
 */
package com.lorralin.redpay.core.ui.screens

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import com.google.accompanist.navigation.animation.rememberAnimatedNavController
import com.google.accompanist.navigation.material.BottomSheetNavigator
import com.google.accompanist.navigation.material.ModalBottomSheetLayout
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.lorralin.redpay.core.domain.sideeffects.RedPayNavigationSideEffect
import com.lorralin.redpay.core.domain.sideeffects.RedPayScreenNameSideEffect
import com.lorralin.redpay.core.domain.sideeffects.RedPayUiSideEffect
import com.lorralin.redpay.core.ui.base.RedPayLifecycleComponent
import com.lorralin.redpay.core.ui.components.CountDownTimerComponent
import com.lorralin.redpay.core.ui.components.ProgressComponent
import com.lorralin.redpay.core.ui.navigation.RedPayNavigationGraph
import com.lorralin.redpay.foundation.base.RedPayServices

@Composable
 fun RedPayScreenComponent(
     redPayServices: RedPayServices, 
     navigationGraph: NavGraphBuilder.() -> Unit,
    registerNavigationSideEffect: @Composable (NavController) -> Unit,
    registerSideEffects: () -> Unit,
     footerContent: (@Composable () -> Unit)?,
     headerContent: @Composable () -> Unit,
     content: @Composable () -> Unit
){
    // The initial value is a snapshot from state(), so the first frame shows real values instead
    // of waiting for the flow to emit; collection pauses while the lifecycle is below the
    // collector's minimum state.
    val redPayState by redPayServices.states.collectAsStateWithLifecycle(
        initialValue = redPayServices.state()
    )
     // Starts true so the sheet can open at first; the graph rewrites it through
     // updateSheetDismissOnTouchOutside, and confirmValueChange below reads it on each requested
     // change.
     val bottomSheetVisibility = remember { mutableStateOf(true) }
     // skipHalfExpanded means the sheet moves straight between hidden and expanded with no
     // half-open stop.
     val bottomSheetState = rememberModalBottomSheetState(
         initialValue = ModalBottomSheetValue.Hidden,
         skipHalfExpanded = true,
         // The sheet only accepts state changes while it is allowed to be visible
         confirmValueChange = {
             bottomSheetVisibility.value
         }
     )
     // Kept in remember so the navigator stays bound to the same sheet state across
     // recompositions; a fresh navigator each time would no longer match the nav controller built
     // from it.
     val bottomSheetNavigator = remember {
         BottomSheetNavigator(bottomSheetState)
     }
     // Built on the bottom-sheet navigator, so sheet destinations in the graph render inside the
     // ModalBottomSheetLayout below.
     val modalBottomSheetNavController = rememberAnimatedNavController(bottomSheetNavigator)
    val snackBarHostState = remember { SnackbarHostState() }
    // The same SnackbarHostState goes to the scaffold, the SnackbarHost and RedPayUiSideEffect, so
    // snackbars raised by the side effect show in this scaffold.
    val scaffoldState = rememberScaffoldState(snackbarHostState = snackBarHostState)
    val systemUiController = rememberSystemUiController()
     // Null when no owner is provided; the back button's safe call then does nothing.
     val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
     // SideEffect runs after every successful composition, so the transparent status bar with
     // light icons is reapplied on each recomposition.
     SideEffect {
         systemUiController.setStatusBarColor(
             color = Color.Transparent,
             darkIcons = false,
         )
     }
    // Keyed on Unit, so this runs once when the component enters composition, not on
    // recomposition; it runs again only if the component leaves and re-enters.
    LaunchedEffect(key1 = Unit) {
        registerSideEffects()
    }
    // Gets the services' dispatch, so whatever it sends goes through the same path as the rest of
    // the screen.
    RedPayLifecycleComponent(redPayServices::dispatch)
    RedPayScreenNameSideEffect(redPayServices = redPayServices)
     ModalBottomSheetLayout(
         bottomSheetNavigator = bottomSheetNavigator,
         modifier = Modifier
             .imePadding()
             .navigationBarsPadding()
             .semantics {
                 // Set on the root so testTag values in the whole tree are exposed as resource ids
                 // to UI test tools.
                 testTagsAsResourceId = true
             },
         sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
     ) {
         Scaffold(modifier = Modifier,
             scaffoldState = scaffoldState,
             topBar = {
                 TopAppBar(
                     title = {
                         Row(
                             modifier = Modifier,
                             horizontalArrangement = Arrangement.SpaceBetween,
                             verticalAlignment = Alignment.CenterVertically
                         ) {
                             // A null from peek() becomes an empty title rather than removing the
                             // Text, so its weight(1f) still pushes the timer to the end of the
                             // row.
                             val title = redPayState.redPayUiState.screen.peek() ?: ""
                             Text(
                                 text = title,
                                 modifier = Modifier.weight(1f),
                                 style = MaterialTheme.typography.titleSmall,
                             )

                             // Visibility and running are separate flags, so the timer can be
                             // shown while stopped.
                             CountDownTimerComponent(
                                 enabled = redPayState.timerState.visible,
                                 active = redPayState.timerState.isTimerRunning,
                                 eventActions = redPayServices.eventActions
                             )

                         }
                     },
                     navigationIcon = {
                         IconButton(onClick = {
                             onBackPressedDispatcher?.onBackPressed()
                         }) {

                         }
                     },
                     colors = TopAppBarDefaults.topAppBarColors(
                         containerColor = MaterialTheme.colorScheme.primary,
                         navigationIconContentColor = MaterialTheme.colorScheme.surface,
                         titleContentColor = MaterialTheme.colorScheme.surface,
                         actionIconContentColor = MaterialTheme.colorScheme.surface
                     )
                 )
             }, snackbarHost = { SnackbarHost(snackBarHostState) }) {
             // Applies the Scaffold's inner padding so the graph content is not drawn under the
             // top bar.
             Box(Modifier.padding(it)) {
                 // The updateSheetDismissOnTouchOutside callback writes bottomSheetVisibility;
                 // when it is false, confirmValueChange rejects sheet state changes, so a tap
                 // outside cannot dismiss the sheet.
                 RedPayNavigationGraph(
                     navController = modalBottomSheetNavController,
                     getState = redPayServices::state,
                     states = redPayServices.states,
                     eventActions = redPayServices.eventActions,
                     dispatch = redPayServices::dispatch,
                     isWebFlow = redPayServices.redPayServicesInput.redPayThirdPartySdkCommunicator.isDortaRixAvailable,
                     navigationGraph = navigationGraph,
                     footerContent = footerContent,
                     headerContent = headerContent,
                     content = content,

                     updateSheetDismissOnTouchOutside = {
                         bottomSheetVisibility.value = it
                     },
                 )
                 // Gets the same nav controller and sheet state as the graph, so navigation
                 // actions can move both the back stack and the sheet.
                 RedPayNavigationSideEffect(
                     getState = redPayServices::state,
                     states = redPayServices.states,
                     dispatch = redPayServices::dispatch,
                     actionStates = redPayServices.actionStates,
                     navigateActions = redPayServices.navigateActions,
                     dispatchers = redPayServices.dispatchers,
                     navController = modalBottomSheetNavController,
                     sheetState = bottomSheetState
                 )
                 RedPayUiSideEffect(
                     dispatch = redPayServices::dispatch,
                     eventActions = redPayServices.eventActions,
                     snackbarHostState = snackBarHostState
                 )
                 // Hands the caller the shared nav controller; since it is called during
                 // composition, it is invoked again on every recomposition of this Box.
                 registerNavigationSideEffect(modalBottomSheetNavController)
                 // Placed last in the Box, so the progress indicator draws above the navigation
                 // content.
                 ProgressComponent(progressState = redPayState.redPayUiState.progressState)
             }
         }
     }
}
