/*
 * Renders a home screen variant that first runs the base home screen's composition and then lays
 * out its own Scaffold. The Scaffold has a bottom navigation bar and a NavigationGraph, both
 * driven by one remembered NavHostController. Most callbacks passed into the graph write straight
 * into HomeV2ViewModel state, so the view model is the shared state between the bottom bar, the
 * graph and the insets. Before the Scaffold is built, onStart is fired once and the base
 * implementation is called.
 */
package `in`.redbus.android.homeV2.screens

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.belvalix.rubi.common.gems.bottomnav.BottomNavActions
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.uistate.home.HomeAction
import `in`.redbus.android.homeV2.HomeV2Activity
import `in`.redbus.android.homeV2.HomeV2ViewModel
import `in`.redbus.android.homeV2.NavigationGraph
import `in`.redbus.android.homeV2.TopBar

class MainHomeScreenVNM : BaseHomeScreen() {
    @Composable
    override fun MainRubiconHomeScreen(
        viewModel: HomeV2ViewModel,
        context: HomeV2Activity,
        intent: Intent,
        actionClickLister: (NavHostController) -> ActionProvider,
        onReset: (() -> Unit)?,
        onStart: (() -> Unit)?,
        onTabSelected: ((Int, String) -> Unit)?,
        onHomeAction: ((HomeAction) -> Unit)?,
        onBottomNavAction: ((NavHostController, BottomNavActions) -> Unit)?
    ) {
        // This runs once when the screen enters composition, not on every recomposition.
        LaunchedEffect(Unit) {
            onStart?.invoke()
        }
        // The base receives null for onReset, onTabSelected and onBottomNavAction, so it never
        // gets those callbacks. Only onStart and onHomeAction are forwarded; bottom-nav actions
        // are routed through this class's own bottom bar instead.
        super.MainRubiconHomeScreen(
            viewModel,
            context,
            intent,
            actionClickLister,
            null,
            onStart,
            null,
            onHomeAction,
            null
        )
        // This controller is shared by the bottom bar, the graph and the self-help callback, so
        // all three navigate the same back stack.
        val navController = rememberNavController()
        val modifier: Modifier = Modifier.background(RColor.BACKGROUND.color)

        // Reading through the delegate makes the insets below recompute whenever the selected
        // bottom item changes.
        val currentBottomSelectedItem by viewModel.bottomInitialSelected
        val insets: WindowInsets = getSystemBarPadding(currentBottomSelectedItem)

        // If onBottomNavAction is null, bottom-nav actions are dropped here, since the base was
        // also given null.
        Scaffold(modifier = modifier, bottomBar = {
            BottomNavigation(navController, viewModel) { action ->
                onBottomNavAction?.invoke(navController, action)
            }
        }, contentWindowInsets = insets) { paddingValue ->
            Column(modifier = Modifier.padding(paddingValue)) {
                // Self-help both updates the activity's bottom selection with TopBar.NONE and
                // records "help" in the view model, keeping the two in step.
                NavigationGraph(
                    modifier = Modifier,
                    navController = navController,
                    context = context,
                    savedState = intent.extras,
                    bottomNavAction = viewModel::updateBottomNavSelection,
                    myBookingAction = viewModel::updateMyBookingSelection,
                    selfHelpAction = {
                        context.updateBottomSelection(
                            TopBar.NONE,
                            navController,
                            "help"
                        )
                        viewModel.updateBottomSelectedState("help")
                    },
                    topNavUpdates = viewModel::updateTopNavData,
                    topNavAction = viewModel::updateData,
                    railsContainerId = -1,
                    ferryContainerId = -1,
                    busPassContainerId = -1,
                    bottomStartDestination = viewModel.bottomStartDestination.value,
                    verticalStartDestination = viewModel.verticalStartDestination.value,
                    onPerzHomeVideoDataRecieved = {
                        viewModel.homePageVideo.value = it
                        if (!viewModel.isAppSessionCountInitiated()) {
                            // The session count is set only while it is not yet initiated, so
                            // repeated video callbacks do not set it again.
                            viewModel.setAppSessionCount()
                        }
                    },
                    animation = viewModel.searchAnimationData.collectAsStateWithLifecycle().value,
                    onRefresh = {
                        if (viewModel._searchAnimationData.value == null) {
                            // Refresh restores the animation only when the current value is null
                            // and a cached homeAnimationData exists. For example, if the search
                            // animation was cleared to null, refresh copies the cached value back
                            // and reruns onStart. If an animation is already set, refresh does
                            // nothing.
                            viewModel.homeAnimationData?.let {
                                viewModel._searchAnimationData.value = it
                                onStart?.invoke()
                            }
                        }
                    },
                    metroExtraData = null,
                    homeScreenAction = onHomeAction,
                    onPerzResponseRecived = {}
                )
            }
        }
    }

}
