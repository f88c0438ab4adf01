/*
 * Renders the Indonesian variant of the main home screen on top of BaseHomeScreen. On entry it
 * fires onClick once and runs the base screen's content, but passes null for onCallback and
 * onBottomNavAction. It then lays out its own Scaffold, with a bottom navigation bar and a
 * NavigationGraph below it. A single nav controller, remembered here, is shared by the bottom bar,
 * the graph and the help action, so all three drive one back stack. Screen state lives in
 * HomeV2ViewModel: start destinations, animation data, video data and the return-promo sheet flag
 * are read from it or written to it by graph callbacks.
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
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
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

class MainHomeScreenIDN: BaseHomeScreen() {

    @Composable
    override fun MainRubiconHomeScreen(
        viewModel: HomeV2ViewModel,
        context: HomeV2Activity,
        intent: Intent,
        actionClickLister: (NavHostController) -> ActionProvider,
        onBackClick: (() -> Unit)?,
        onClick: (() -> Unit)?,
        onCallback: ((Int, String) -> Unit)?,
        onHomeAction: ((HomeAction) -> Unit)?,
        onBottomNavAction: ((NavHostController, BottomNavActions) -> Unit)?
    ) {
        // Runs once when this screen enters composition, not on every recomposition.
        LaunchedEffect(Unit) {
            // Because the key is Unit, the effect fires onClick only on first entry to
            // composition, not on recomposition.
            onClick?.invoke()
        }
        // Passing null here keeps onCallback and onBottomNavAction from the base class, so
        // bottom-bar taps only reach onBottomNavAction through the BottomNavigation lambda below.
        super.MainRubiconHomeScreen(viewModel,context,intent,actionClickLister,onBackClick,onClick,null,onHomeAction,null)
        // The controller is remembered across recompositions, so the bottom bar and
        // NavigationGraph keep the same back stack.
        val homeAvatarNav =  rememberNavController()
        // Insets are chosen from the bottom tab selected at start, read from
        // bottomInitialSelected.
        Scaffold(
            modifier =Modifier.background(RColor.BACKGROUND.getColor()),
            bottomBar = {
                BottomNavigation(homeAvatarNav,viewModel) { actionData ->
                    onBottomNavAction?.invoke(homeAvatarNav,actionData)
                }
            },
            contentWindowInsets = getSystemBarPadding(viewModel.bottomInitialSelected.value)

        ) {
            // The Scaffold's padding keeps the graph clear of the bottom bar.
            Column(
                modifier = Modifier.padding(it),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ){
                val extras = intent.extras
                val bottomNav = viewModel.bottomStartDestination.value
                val verticalStartDest = viewModel.verticalStartDestination.value
                // Collection pauses while the lifecycle is below STARTED, so animation updates are
                // not applied in the background.
                val searchAnimationData by viewModel.searchAnimationData.collectAsStateWithLifecycle()
                // Delegated read: toggling this flag recomposes the graph with the new
                // showWomenToggle value.
                val showReturnPromoBottomSheet by viewModel.showReturnPromoBottomSheet
                NavigationGraph(
                    modifier = Modifier,
                    navController = homeAvatarNav,
                    context = context,
                    savedState = extras,
                    bottomNavAction = viewModel::updateBottomNavSelection,
                    myBookingAction = viewModel::updateMyBookingSelection,
                    selfHelpAction = {
                        context.updateBottomSelection(TopBar.NONE, homeAvatarNav, "help")
                        viewModel.updateBottomSelectedState("help")
                    },
                    topNavUpdates = viewModel::updateTopNavData,
                    topNavAction = viewModel::updateData,
                    railsContainerId = -1,
                    ferryContainerId = -1,
                    busPassContainerId = -1,
                    metroExtraData = null,
                    bottomStartDestination = bottomNav,
                    verticalStartDestination = verticalStartDest,
                    onPerzHomeVideoDataRecieved = {it ->
                        viewModel.homePageVideo.value = it
                        if (!viewModel.isAppSessionCountInitiated()) {
                            // The isAppSessionCountInitiated guard means repeated video callbacks
                            // set the session count only once.
                            viewModel.setAppSessionCount()
                        }
                    },
                    animation = searchAnimationData,
                    onRefresh = {
                        // Start the search animation once, when none is shown yet
                        if(viewModel._searchAnimationData.value== null) {
                            // If homeAnimationData is still null, nothing is set, and a later
                            // refresh can try again.
                            val isNull = viewModel.homeAnimationData
                            isNull?.let {
                                // Once this is non-null, the outer null check makes every later
                                // refresh skip this block.
                                viewModel._searchAnimationData.value = it
                                onClick?.let {
                                    // onClick can therefore run twice: once on entry and once when
                                    // the animation first starts.
                                    it()
                                }
                            }
                        }
                    },
                    onDestinationClick = null,
                    homeScreenAction = onHomeAction,
                    showWomenToggle= showReturnPromoBottomSheet,
                    onReturnPromoBottomSheetClosed = {
                        viewModel.showReturnPromoBottomSheet.value = false
                    }, onPerzResponseRecived = {

                    }
                )


            }

        }
    }
}
