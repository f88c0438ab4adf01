/*
 * Builds the Malaysia variant of the home screen in Compose: a scaffold with a bottom navigation
 * bar, a header that is either a row of vertical tabs or a plain toolbar, and a navigation graph
 * below it. One remembered NavHostController is shared by the bottom bar, the header actions and
 * the graph, so all of them drive the same back stack. Tab data, selections, start destinations
 * and animation data live in HomeV2ViewModel, and the graph's callbacks write back into it. The
 * screen seeds the tab list once through setInitialTabState, and TabBar later reads it back from
 * tabState.
 */
package `in`.redbus.android.homeV2.screens

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.core.view.ViewCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.belvalix.rubi.common.gems.bottomnav.BottomNavActions
import com.belvalix.rubi.common.gems.headernav.RHeaderView
import com.belvalix.rubi.crystals.button.ShineAnimation
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.headers.TileItemModel
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.home.Verticals
import com.lorralin.core.uistate.home.HomeAction
import com.lorralin.core.utils.AppUtils
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.homeV2.HomeV2Activity
import `in`.redbus.android.homeV2.HomeV2ViewModel
import `in`.redbus.android.homeV2.NavigationGraph
import `in`.redbus.android.homeV2.TopBar
import kotlin.math.min

class MainHomeScreenMYS :BaseHomeScreen() {

    @Composable
    override fun MainRubiconHomeScreen(
        viewModel: HomeV2ViewModel,
        context: HomeV2Activity,
        intent: Intent,
        actionClickLister: (NavHostController) -> ActionProvider,
        onBack: (() -> Unit)?,
        onLoaded: (() -> Unit)?,
        onTabSelected: ((Int, String) -> Unit)?,
        onHomeAction: ((HomeAction) -> Unit)?,
        onBottomNavAction: ((NavHostController,BottomNavActions) -> Unit)?
    ) {
        // Keyed on Unit, so onLoaded fires once when this screen first enters composition, not on
        // each recomposition.
        LaunchedEffect(Unit) {
            onLoaded?.invoke()
        }

        // The superclass composable is emitted with this screen's callbacks mapped onto its own
        // parameters, some of them passed as null.
        super.MainRubiconHomeScreen(
            viewModel = viewModel,
            context = context,
            intent = intent,
            actionClickLister = actionClickLister,
            onNavigationClick = null,
            onSearchClick = onLoaded,
            onMessageShown = null,
            onStatusColorUpdate = onHomeAction,
            onBottomNavAction = null
        )
        // This one controller is handed to BottomNavigation, TabBar (through actionClickLister)
        // and NavigationGraph, so tab and bottom-bar actions all navigate within the same graph.
        val navHostController: NavHostController = rememberNavController()
        val listState = rememberLazyListState()
        // rememberSaveable keeps each generated view id across recreation, so the ferry and
        // bus-pass containers get the same ids instead of a fresh id on every restore.
        val ferryContainerId = rememberSaveable { mutableStateOf(ViewCompat.generateViewId()) }
        val busPassContainerId = rememberSaveable { mutableStateOf(ViewCompat.generateViewId()) }

        // Runs once per composition lifetime and seeds the view model with three tiles: bus, ferry
        // and activities. Only the bus tile uses a Lottie raw resource and passes the extra
        // trailing argument 5.
        LaunchedEffect(Unit) {
            val tabs = listOf(
                TileItemModel(
                    App.getContext().getString(R.string.bus_tickets),
                    RContentType.LOTTIE_RAW,
                    R.raw.header_bus_40_48,
                    Verticals.BUS.verticalTag,
                    false,
                    5
                ),
                TileItemModel(
                    AppUtils.getStringResource(R.string.ferry_home_title),
                    RContentType.ICON,
                    R.drawable.sgmy_header_ferry,
                    Verticals.FERRY.verticalTag,
                    false,
                ),
                TileItemModel(
                    Verticals.ACTIVITIES.verticalName,
                    RContentType.ICON,
                    R.drawable.sgmy_header_activities,
                    Verticals.ACTIVITIES.verticalTag,
                    false,
                )
            )
            // TabBar later shows these tiles by collecting viewModel.tabState and reading its
            // titles.
            viewModel.setInitialTabState(tabs)
        }
        // Insets are derived from the currently selected bottom item and passed as the scaffold's
        // contentWindowInsets, so they change whenever that selection changes.
        val bottomPadding = getSystemBarPadding(viewModel.bottomInitialSelected.value)
        Scaffold(
            modifier = Modifier
                .background(RColor.BACKGROUND.color),
            bottomBar = {
                BottomNavigation(navController = navHostController,viewModel) { action ->
                    onBottomNavAction?.invoke(navHostController, action)
                }
            },
            contentWindowInsets = bottomPadding,
        ) { paddingValues ->
            Column(
                modifier = Modifier
                    .padding(
                        paddingValues
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Header fades out as the list scrolls
                val alphaProvider = remember(listState) {
                    {
                        // Returned as a lambda, so the scroll state is read only when the header
                        // calls it, not while this Column composes. With index 0 and offset 300
                        // the value is 1 - 0.5 = 0.5, and with offset 0 it is 1. From index 1
                        // onward the value is 0 or less, because min only caps it at 1.
                        min(
                            1f,
                            1 - (listState.firstVisibleItemScrollOffset / 600f + listState.firstVisibleItemIndex)
                        )
                    }
                }
                // The last argument is passed by position and fills TabBar's tabBackgroundColor
                // parameter.
                TabBar(
                    navHostController,
                    viewModel = viewModel,
                    actionClickLister = actionClickLister,
                    offset = alphaProvider,
                    getTabBackgroundColor(viewModel)
                )
                // The state reads below happen inside the scaffold content, so a change to any of
                // these view-model values recomposes the navigation graph with the new start
                // destinations or animation.
                val bundle = intent.extras
                val startDestination = viewModel.bottomStartDestination.value
                val verticalsDestination = viewModel.verticalStartDestination.value
                val animationData =
                    viewModel.searchAnimationData.collectAsStateWithLifecycle().value

                // Rails gets -1 as its container id and metro gets no extra data, while ferry and
                // bus pass get the saved ids above.
                NavigationGraph(
                    modifier = Modifier,
                    navController = navHostController,
                    context = context,
                    savedState = bundle,
                    bottomNavAction = viewModel::updateBottomNavSelection,
                    myBookingAction = {
                        viewModel.updateMyBookingSelection()
                    },
                    selfHelpAction = {
                        (
                                context
                                ).updateBottomSelection(
                            TopBar.NONE,
                            navHostController,
                            "help"
                        )
                        viewModel.updateBottomSelectedState("help")
                    },
                    topNavUpdates = viewModel::updateTopNavData,
                    topNavAction = viewModel::updateData,
                    railsContainerId = -1,
                    metroExtraData = null,
                    ferryContainerId = ferryContainerId.value,
                    busPassContainerId = busPassContainerId.value,
                    bottomStartDestination = startDestination,
                    verticalStartDestination = verticalsDestination,
                    onFerryAction = {
                        viewModel.verticalStartDestination.value = it
                        viewModel.updateData(it)
                        viewModel.updateBottomSelectedState("")
                    },

                    onPerzHomeVideoDataRecieved = { value ->
                        viewModel.homePageVideo.value = value
                        if (viewModel.isAppSessionCountInitiated().not()) {
                            // Guarded by isAppSessionCountInitiated, so the session count is set
                            // only the first time video data arrives, not on every delivery.
                            viewModel.setAppSessionCount()
                        }
                    },
                    onDestinationClick = null,
                    animation = animationData,
                    onRefresh = {
                        val currentAnimationData = viewModel._searchAnimationData.value
                        if (currentAnimationData == null) {
                            // A refresh restores animation only when none is currently set and a
                            // buffered homeAnimationData exists. In that case the buffer is copied
                            // in and onLoaded is called again. Otherwise nothing happens.
                            val buffer = viewModel.homeAnimationData
                            if (buffer != null) {
                                viewModel._searchAnimationData.value = buffer
                                onLoaded?.invoke()
                            }
                        }
                    },
                    homeScreenAction = onHomeAction,
                ) { }
            }
        }
    }

    @Composable
    override fun TabBar(
        navController: NavHostController,
        viewModel: HomeV2ViewModel,
        actionClickLister: (NavHostController) -> ActionProvider,
        offset: () -> Float,
        tabBackgroundColor: Color?
    ) {
        // remember has no keys, so the ActionProvider is built once from the first navController
        // and actionClickLister. Later changes to either are not picked up.
        val action = remember { actionClickLister.invoke(navController) }

        // The header layout depends on topBarType. Any value other than TABS or TOOLBAR falls into
        // the empty else branch, and no header is drawn.
        when (viewModel.topBarType.value) {
            TopBar.TABS -> {
                // Collecting with lifecycle awareness stops tab updates while the activity is
                // below the started state.
                val tabData by viewModel.tabState.collectAsStateWithLifecycle()
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    ShineAnimation(iterations = 3) {
                        // The header shows at most three items at a time and fades through the
                        // offset provider from the screen. It falls back to FULLWHITE when no tab
                        // background colour is given.
                        RHeaderView(
                            viewModel.topBarSelectedValue.value,
                            list = tabData.titles,
                            itemsToShow = 3,
                            offset = offset,
                            backgroundColor = tabBackgroundColor ?: RColor.FULLWHITE.color,
                            onclick = action
                        )
                    }
                    // A 1dp full-width divider separates the tab header from the content below it.
                    Spacer(Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(RColor.DIVIDER.color))
                }
            }

            TopBar.TOOLBAR -> {
                // The toolbar title is the name of the bottom-nav item whose id matches
                // bottomInitialSelected, found through getNameFromGivenId.
                TopAppBar(
                    title = {
                        RText(
                            getNameFromGivenId(
                                viewModel.listOfBottomNavItems,
                                viewModel.bottomInitialSelected.value
                            )
                        )
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = RColor.FULLWHITE.color,
                    )
                )
            }

            else -> {

            }
        }
    }
}
