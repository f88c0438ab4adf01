/*
 * Builds a Compose home screen that first runs the base screen with several callbacks set to null,
 * then seeds three top tabs (bus, ferry, things to do) into the view model once. It lays out a
 * Scaffold with a bottom navigation bar, a tab header whose fade follows a list scroll state, and
 * a navigation graph. The view model is the shared state: bottom selection, top bar type, tab
 * state, start destinations and animation data flow from it into the bars and the graph, and the
 * graph's callbacks write back into it. TabBar chooses a plain toolbar, a tabbed header or nothing
 * from the view model's top bar type.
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

/**
 * Overrides the base screen's main composable and its tab bar, and reuses inherited helpers such
 * as BottomNavigation, getSystemBarPadding and getTabBackgroundColor.
 */
class MainHomeScreenSGP : BaseHomeScreen() {

    /**
     * Of the callbacks received, only onViewBacks, topbarCustomItemsListener and bottomNavClick
     * are wired into the layout here; actionClickLister is handed on to TabBar.
     */
    @Composable
    override fun MainRubiconHomeScreen(
        viewModel: HomeV2ViewModel,
        context: HomeV2Activity,
        intent: Intent,
        actionClickLister: (NavHostController) -> ActionProvider,
        onImpression:(() ->Unit)?,
     onViewBacks:(() ->Unit)?,
     onTabChanges:((index: Int, vertical: String) -> Unit)?,
     topbarCustomItemsListener: ((action:HomeAction) -> Unit)?,
     bottomNavClick: ((navController: NavHostController, bottomNavAction: BottomNavActions) -> Unit)?
    ) {
        // Runs once when this function enters composition.
        LaunchedEffect(Unit) {
            // This is the first of two places that fire onViewBacks; onRefresh below can fire it
            // again once animation data is restored.
            onViewBacks?.invoke()
        }
        // The base screen gets null for onImpression, onTabChanges and bottomNavClick, so it never
        // calls any of them.
        super.MainRubiconHomeScreen(viewModel, context, intent, actionClickLister, null, onViewBacks, null, topbarCustomItemsListener, null)
        // One controller is shared by the bottom bar, the tab bar's action provider and the
        // navigation graph, so all three act on the same back stack.
        val navController = rememberNavController()

        /**************************** Scroll state ****************************/
        val lazyListState = rememberLazyListState()

        /**************************** Container Ids ****************************/
        val ferryContainerId = rememberSaveable { mutableStateOf(ViewCompat.generateViewId()) }
        // Both container ids come from ViewCompat.generateViewId and are kept by rememberSaveable,
        // so the graph gets the same ids after recreation instead of fresh ones.
        val busPassContainerId = rememberSaveable { mutableStateOf(ViewCompat.generateViewId()) }

        // The key is constant, so the block runs once when the screen enters composition.
        LaunchedEffect(Unit) {
            // Tab order is bus, ferry, things to do, each tagged with its vertical's tag; only the
            // bus tile is a raw Lottie animation, limited to 5 iterations, while the others are
            // static icons.
            val tabData = arrayOf(
                TileItemModel(App.getContext().getString(R.string.bus_tickets), RContentType.LOTTIE_RAW, R.raw.header_bus_40_48, Verticals.BUS.verticalTag,showNotificationHint = false, lottieIterations = 5),
                TileItemModel(AppUtils.getStringResource(R.string.ferry_home_title), RContentType.ICON, R.drawable.sgmy_header_ferry, Verticals.FERRY.verticalTag,showNotificationHint = false),
                TileItemModel(AppUtils.getStringResource(R.string.things_to_do), RContentType.ICON, R.drawable.sgmy_header_activities, Verticals.ACTIVITIES.verticalTag,showNotificationHint = false)
            ).toList()
            // TabBar reads these tiles back through viewModel.tabState, so the header is empty
            // until this effect has run.
            viewModel.setInitialTabState(tabData)
        }

        // The content insets depend on the current bottom selection through getSystemBarPadding.
        Scaffold(
            modifier = Modifier.background(RColor.BACKGROUND.getColor()),
            bottomBar = {
                BottomNavigation(
                    navController,
                    viewModel
                )
                {
                    // The bottom bar passes the chosen action up together with the shared
                    // controller.
                    bottomNavClick?.invoke(navController, it)
                }
            }, contentWindowInsets = getSystemBarPadding(viewModel.bottomInitialSelected.value)

        ) { paddingValues ->
            Column(
                modifier = Modifier.padding(paddingValues),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // May be null; TabBar then uses full white.
                val mTabColor = getTabBackgroundColor(viewModel)
                // A lambda is remembered rather than a number, so the scroll position is read each
                // time the header calls it. With item 0 at offset 0 it gives 1; at offset 300 it
                // gives 1 - 0.5 = 0.5; at offset 600 it gives 0; once item 1 is first visible it
                // is 0 or less. Only the upper end is capped, at 1.
                val alpha = remember(lazyListState) {
                    {
                        min(
                            1f,
                            1 - (lazyListState.firstVisibleItemScrollOffset / 600f + lazyListState.firstVisibleItemIndex)
                        )
                    }
                }

                // The fade lambda is passed as TabBar's offset parameter, which goes to
                // RHeaderView.
                TabBar(navController, viewModel, actionClickLister,alpha, mTabColor)


                /*MainContent*/
                NavigationGraph(
                    modifier = Modifier,
                    navController = navController,
                    context = context,
                    savedState = intent.extras,
                    bottomNavAction = { destination, topBar -> viewModel.updateBottomNavSelection(destination, topBar) },
                    myBookingAction = { viewModel.updateMyBookingSelection() },
                    selfHelpAction = {
                        context.updateBottomSelection(TopBar.NONE, navController, "help")
                        viewModel.updateBottomSelectedState("help")
                    },
                    topNavUpdates = {  navData ->
                        viewModel.updateTopNavData(navData)
                    },
                    topNavAction = { navData ->
                        viewModel.updateData(navData)
                    },
                    railsContainerId = -1,
                    ferryContainerId = ferryContainerId.value,
                    busPassContainerId = busPassContainerId.value,
                    bottomStartDestination = viewModel.bottomStartDestination.value,
                    verticalStartDestination = viewModel.verticalStartDestination.value,
                    onFerryAction = {
                        viewModel.verticalStartDestination.value = it
                        viewModel.updateData(it)
                        viewModel.updateBottomSelectedState("")
                    },
                    onPerzHomeVideoDataRecieved = {
                        viewModel.homePageVideo.value = it

                        if (!viewModel.isAppSessionCountInitiated())
                            viewModel.setAppSessionCount()
                    },
                    onDestinationClick = null,
                    animation = viewModel.searchAnimationData.collectAsStateWithLifecycle().value,
                    onHomeScrollPosition = null,
                    onRefresh = {
                        if(viewModel._searchAnimationData.value == null){
                            // Refresh restores the stored home animation only when no search
                            // animation is set and one is stored; otherwise nothing happens.
                            viewModel.homeAnimationData?.let {
                                // Writing here feeds searchAnimationData, which the graph collects
                                // as its animation argument.
                                viewModel._searchAnimationData.value = it
                                // Fires onViewBacks a second time, but only when an animation was
                                // restored.
                                onViewBacks?.invoke()
                            }
                        }
                    },
                    selectedDistance = null,
                    metroExtraData = null,
                    onWomenHomePageData = null,
                    womenHomePageData = null,
                    content = null,
                    homeScreenAction =topbarCustomItemsListener
                    , onPerzResponseRecived = {}

                )
            }
        }
    }



    /**
     * Draws the top area chosen by viewModel.topBarType; action clicks go through the provider
     * built from actionClickLister.
     */
    @Composable
    override fun TabBar(
        navController: NavHostController,
        viewModel: HomeV2ViewModel,
        actionClickLister: (NavHostController) -> ActionProvider,
        offset: () -> Float,
        mTabColor: Color?
    ) {
        // Remembered with no key, so the provider is built once from the first controller and is
        // not rebuilt if the lambda or controller changes.
        val actionProvider = remember { actionClickLister(navController) }
        when(viewModel.topBarType.value){
            // The toolbar title is the name of the bottom nav item whose id matches the current
            // bottom selection.
            TopBar.TOOLBAR->{
                TopAppBar(
                    title = {
                        RText(
                            text = getNameFromGivenId(viewModel.listOfBottomNavItems, viewModel.bottomInitialSelected.value)
                        )
                    },
                    colors = TopAppBarDefaults.topAppBarColors(containerColor = RColor.FULLWHITE.getColor())
                )
            }
            // The tabbed header shows the tiles seeded by MainRubiconHomeScreen.
            TopBar.TABS->{
                // Collected with lifecycle awareness, so updates pause while the lifecycle is
                // below started.
                val tabDataState = viewModel.tabState.collectAsStateWithLifecycle()
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Wraps the header in a shine effect that runs three times.
                    ShineAnimation(iterations = 3) {
                        // The selected value is cast to String, so any other type here throws;
                        // itemsToShow of 3 matches the three seeded tiles.
                        RHeaderView(
                            selected = viewModel.topBarSelectedValue.value as String,
                            list = tabDataState.value.titles,
                            itemsToShow = 3,
                            offset = offset,
                            backgroundColor = mTabColor ?: RColor.FULLWHITE.getColor(),
                            onclick = actionProvider        )
                    }
                    // A 1dp divider across the full width separates the header from the content
                    // below.
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                            .background(RColor.DIVIDER.getColor())
                    )
                }
            }
            else -> {}
        }

    }
}
