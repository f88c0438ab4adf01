/*
 * Builds a Compose home screen on top of BaseHomeScreen: the base screen is composed first, and
 * then a Scaffold with a bottom navigation bar wraps the NavigationGraph. One NavHostController is
 * shared by the bottom bar, the graph and the self-help action, so all three drive the same back
 * stack. Most graph callbacks write into HomeV2ViewModel, whose state flows back into the graph,
 * such as the search animation data.
 */
package `in`.redbus.android.homeV2.screens

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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

class MainHomeScreenKHM : BaseHomeScreen() {
    /**
     * Wires the caller's optional callbacks into the base screen, the bottom bar and the graph; a
     * null callback means that event is simply not forwarded.
     */
    @Composable
    override fun MainRubiconHomeScreen(
        viewModel: HomeV2ViewModel,
        context: HomeV2Activity,
        intent: Intent,
        actionClickLister: (NavHostController) -> ActionProvider,
        onHomeClick: (() -> Unit)?,
        onLoad: (() -> Unit)?,
        onTabSelected: ((Int, String) -> Unit)?,
        onAction: ((HomeAction) -> Unit)?,
        onBottomNavAction: ((NavHostController, BottomNavActions) -> Unit)?
    ) {
        // This runs once when the screen enters composition, not on every recomposition.
        LaunchedEffect(Unit) {
            onLoad?.invoke()
        }
        // The base screen receives onLoad as its search click and onAction as its status-colour
        // update, while its navigation-click, message-shown and bottom-nav callbacks are passed as
        // null.
        super.MainRubiconHomeScreen(
            viewModel = viewModel,
            context = context,
            intent = intent,
            actionClickLister = actionClickLister,
            onNavigationClick = null,
            onSearchClick = onLoad,
            onMessageShown = null,
            onStatusColorUpdate = onAction,
            onBottomNavAction = null
        )
        // Remembered so the same controller survives recomposition; the bottom bar, the graph and
        // selfHelpAction all navigate through this one instance.
        val navController = rememberNavController()
        rememberLazyListState()
        // The insets depend on bottomInitialSelected, which must hold a String, or the cast throws
        // ClassCastException during composition.
        Scaffold(modifier = Modifier.background(color = RColor.BACKGROUND.getColor()),
            bottomBar = {
                BottomNavigation(navController = navController, viewModel) {
                    // Bottom-bar taps are forwarded with the shared controller, so the caller can
                    // navigate the same graph the Scaffold shows.
                    onBottomNavAction?.invoke(navController, it)
                }
            },
            contentWindowInsets = getSystemBarPadding(
                viewModel.bottomInitialSelected.value as String
            )
        ) { innerPadding ->
            Column(
                modifier = Modifier.padding(innerPadding),
                verticalArrangement = Arrangement.Top
            ) {

                // Rails, ferry and bus-pass container ids are fixed at -1 and metroExtraData is
                // null here, and both start destinations are read from the view model as Strings.
                NavigationGraph(
                    modifier = Modifier,
                    navController = navController,
                    context = context,
                    savedState = intent.extras,
                    bottomNavAction = viewModel::updateBottomNavSelection,
                    myBookingAction = {
                        viewModel.updateMyBookingSelection()
                    },
                    topNavUpdates = {
                        viewModel.updateTopNavData(it)
                    },
                    topNavAction = {
                        viewModel.updateData(it)
                    },
                    railsContainerId = -1,
                    ferryContainerId = -1,
                    busPassContainerId = -1,
                    metroExtraData = null,
                    bottomStartDestination = viewModel.bottomStartDestination.value as String,
                    verticalStartDestination = viewModel.verticalStartDestination.value as String,
                    selfHelpAction = {
                        context.updateBottomSelection(TopBar.NONE, navController, "help")
                        viewModel.updateBottomSelectedState("help")
                    },
                    onPerzHomeVideoDataRecieved = {
                        viewModel.apply {
                            // The video data is stored first, and then the app session count is
                            // set only if it was not initiated yet, so repeated deliveries do not
                            // set it again.
                            homePageVideo.value = it
                            if (!isAppSessionCountInitiated()) {
                                setAppSessionCount()
                            }
                        }
                    },
                    animation = viewModel.searchAnimationData.collectAsStateWithLifecycle().value,
                    onRefresh = {
                        if (viewModel._searchAnimationData.value == null) {
                            // Runs only while no search animation is set: homeAnimationData is
                            // copied into _searchAnimationData, which reaches the graph again
                            // through the collected animation state, and then onLoad is called. If
                            // homeAnimationData is null, nothing changes and onLoad is not called.
                            viewModel.homeAnimationData?.let {
                                viewModel._searchAnimationData.value = it
                                onLoad?.let { it() }
                            }
                        }
                    },
                    homeScreenAction = onAction,
                    onPerzResponseRecived = {}
                )
            }
        }
    }
}
