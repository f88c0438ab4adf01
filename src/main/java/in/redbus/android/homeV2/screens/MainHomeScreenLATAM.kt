/*
 * Renders the LATAM home screen by first running the base home screen composable and then drawing
 * its own Scaffold with a bottom navigation bar and a padded column that hosts the
 * NavigationGraph. One remembered navController is shared by the bottom bar and the graph. Start
 * destinations, insets and search animation come from the view model. onHomeLoaded can be invoked
 * from three places: the launch effect, the base call it is passed to, and the first successful
 * refresh.
 */
package `in`.redbus.android.homeV2.screens

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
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

class MainHomeScreenLATAM: BaseHomeScreen(){
    @Composable
    override fun MainRubiconHomeScreen(
        viewModel: HomeV2ViewModel,
        context: HomeV2Activity,
        intent: Intent,
        actionClickLister: (NavHostController) -> ActionProvider,
        onErrorRetry: (() -> Unit)?,
        onHomeLoaded: (() -> Unit)?,
        onTabClick: ((Int, String) -> Unit)?,
        onHomeAction: ((HomeAction) -> Unit)?,
        onBottomNavAction: ((NavHostController, BottomNavActions) -> Unit)?,
    ) {
        // Runs once when this function enters the composition, separately from the base call and
        // from the onRefresh handler below.
        LaunchedEffect(Unit) {
            onHomeLoaded?.invoke()
        }
        // Error retry, tab click and bottom-nav callbacks go to the base as null, so the base gets
        // none of them; bottom-nav actions are instead forwarded from this Scaffold's bottom bar.
        super.MainRubiconHomeScreen(
            viewModel,
            context,
            intent,
            actionClickLister,
            null,
            onHomeLoaded,
            null,
            onHomeAction,
            null
        )
        // Remembered across recompositions, and the same instance goes to the bottom bar and the
        // graph, so both work on one back stack.
        val navController = rememberNavController()
        // The content insets depend on the currently selected bottom item, read from
        // bottomInitialSelected.
        Scaffold(
            modifier = Modifier
                .background(RColor.BACKGROUND.color),
            bottomBar = {
                BottomNavigation(navController, viewModel) {
                    // Each bottom-bar action is forwarded with the shared navController; when
                    // onBottomNavAction is null the action is dropped.
                    onBottomNavAction?.invoke(navController, it)
                }
            },
            contentWindowInsets = getSystemBarPadding(viewModel.bottomInitialSelected.value)
        ) { paddingValues ->

            val navGraphModifier = Modifier.padding(paddingValues)

            Column(
                modifier = navGraphModifier,
                verticalArrangement = Arrangement.Top
            ) {
                val bottomStartDestination = viewModel.bottomStartDestination.value
                val verticalStartDestination = viewModel.verticalStartDestination.value
                // Collected only while the lifecycle is at least STARTED; its current value
                // becomes the graph's animation argument.
                val searchAnimationData = viewModel.searchAnimationData.collectAsStateWithLifecycle()
                // Rails, ferry and bus pass container ids are -1 and metro data and distance are
                // null. Self-help first updates the activity's selection to TopBar.NONE with
                // "help", then marks "help" selected in the view model. The trailing content
                // lambda does nothing.
                NavigationGraph(
                    modifier = Modifier,
                    navController = navController,
                    context = context,
                    savedState = intent.extras,
                    bottomNavAction = viewModel::updateBottomNavSelection,
                    myBookingAction = viewModel::updateMyBookingSelection,
                    selfHelpAction = {
                        context.updateBottomSelection(TopBar.NONE, navController, "help")
                        viewModel.updateBottomSelectedState("help")
                    },
                    topNavUpdates = viewModel::updateTopNavData,
                    topNavAction = viewModel::updateData,
                    railsContainerId = -1,
                    ferryContainerId = -1,
                    busPassContainerId = -1,
                    metroExtraData = null,
                    bottomStartDestination = bottomStartDestination,
                    verticalStartDestination = verticalStartDestination,
                    onPerzHomeVideoDataRecieved = {
                        viewModel.homePageVideo.value = it
                        if (!viewModel.isAppSessionCountInitiated())
                            viewModel.setAppSessionCount()
                    },
                    animation = searchAnimationData.value,
                    selectedDistance = null,
                    onRefresh = {
                        // Seed the search animation only once, then report the home screen as loaded
                        if (viewModel._searchAnimationData.value == null) {
                            // While homeAnimationData is still null nothing is seeded, so a later
                            // refresh tries again.
                            val data = viewModel.homeAnimationData
                            if (data != null) {
                                viewModel._searchAnimationData.value = data
                                // After seeding, later refreshes skip this branch, so this call
                                // fires at most once unless _searchAnimationData is cleared
                                // elsewhere.
                                onHomeLoaded?.invoke()
                            }
                        }
                    },
                    homeScreenAction = onHomeAction,
                ) {
                    // no-op
                }
            }
        }
    }
}
