/*
 * Builds the India home screen. It first runs the base screen's composable, then seeds the top
 * tabs, either from cached headers or from a default Bus and Train pair. It then lays out a
 * bottom-sheet host around a Scaffold with bottom navigation, a tab bar and the navigation graph.
 * Most graph callbacks write straight into the view model, so tab, bottom-nav, animation and video
 * state all live there and drive recomposition. getSystemBarPadding picks the Scaffold's content
 * insets from the current bottom selection.
 */
package `in`.redbus.android.homeV2.screens

import androidx.compose.material3.ExperimentalMaterial3Api
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.lorralin.core.utils.data.MemCache
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.core.view.ViewCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.insets.imePadding
import com.google.accompanist.navigation.material.ModalBottomSheetLayout
import com.google.accompanist.navigation.material.rememberBottomSheetNavigator
import com.belvalix.rubi.common.gems.bottomnav.BottomNavActions
import com.belvalix.rubi.crystals.bottomSheets.material3.BottomSheetDefaults
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.headers.TileItemModel
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.uistate.home.HomeAction
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.homeV2.HomeV2Activity
import `in`.redbus.android.homeV2.HomeV2ViewModel
import `in`.redbus.android.homeV2.NavigationGraph
import `in`.redbus.android.homeV2.TopBar

@Composable
fun getSystemBarPadding(screen:String): WindowInsets {
    val systemBarsPadding = if (screen == "promos" || (screen=="account" && MemCache.getFeatureConfig().isRdlProfileEnabled)) {
        WindowInsets(0.dp)
    } else {
        WindowInsets.systemBars
    }
    return systemBarsPadding
}

/**
 * India variant built on BaseHomeScreen. Its override adds its own tab seeding and layout on top
 * of the base screen's composable.
 */
class MainHomeScreenIND : BaseHomeScreen() {
    @OptIn(ExperimentalMaterialNavigationApi::class, ExperimentalMaterial3Api::class)
    @Composable
    override fun MainRubiconHomeScreen(
        viewModel: HomeV2ViewModel,
        context: HomeV2Activity,
        intent: Intent,
        actionClickLister: (NavHostController) -> ActionProvider,
        onShown: (() -> Unit)?,
        onLoaded: (() -> Unit)?,
        onSnackbar: ((Int, String) -> Unit)?,
        onHomeAction: ((HomeAction) -> Unit)?,
        onBottomNav: ((NavHostController, BottomNavActions) -> Unit)?,
    ) {
        // onLoaded runs once here when the screen enters composition, is also handed to the base
        // screen, and can run again in animationLoadCallback.
        LaunchedEffect(Unit) {
            onLoaded?.invoke()
        }
        // Arguments go by position. The final null means the base screen gets no bottom-nav
        // handler, because onBottomNav is wired to the BottomNavigation bar below instead.
        super.MainRubiconHomeScreen(
            viewModel,
            context,
            intent,
            actionClickLister,
            onShown,
            onLoaded,
            onSnackbar,
            onHomeAction,
            null
        )
        val bottomSheetNavigator = rememberBottomSheetNavigator()
        // The controller is built around the bottom-sheet navigator, so destinations declared as
        // sheets render inside the ModalBottomSheetLayout below, which must receive this same
        // navigator.
        val navController = rememberNavController(bottomSheetNavigator)
        // This list state is read only by the tab bar's scroll-fraction lambda.
        val lazyListState = rememberLazyListState()

        // The id is generated once and restored by rememberSaveable, so the rails container keeps
        // the same view id across recompositions and saved-state restores.
        val railsContainerId by rememberSaveable { mutableStateOf(ViewCompat.generateViewId()) }

        // The key is constant, so this block runs once when the screen enters composition.
        LaunchedEffect(Unit) {
            val headers = viewModel.cachedHeaders

            // Cached headers win whenever any exist. The hard-coded tiles are used only when the
            // cache is empty.
            if (headers.isNotEmpty()) {
                viewModel.setInitialTabState(headers)
            } else {
                // The default tiles use Lottie raw resources for their icons and carry the "BUS"
                // and "RAILS" keys.
                val busTile = TileItemModel(
                    App.getContext().getString(R.string.bus_tickets),
                    RContentType.LOTTIE_RAW,
                    R.raw.header_bus_40_48,
                    "BUS",
                    false,
                    5,
                )
                val trainTile = TileItemModel(
                    App.getContext().getString(R.string.train_tickets),
                    RContentType.LOTTIE_RAW,
                    R.raw.header_rail_40_48,
                    "RAILS",
                    false,
                    5,
                )

                // Index 0 maps to the bus tile and every other index to the train tile, so the tab
                // order is Bus, then Train.
                viewModel.setInitialTabState(List(2) {
                    when (it) {
                        0 -> busTile
                        else -> trainTile
                    }
                })
            }
        }

        // imePadding and navigationBarsPadding keep the sheet and the screen above the keyboard
        // and the navigation bar.
        ModalBottomSheetLayout(
            bottomSheetNavigator = bottomSheetNavigator,
            sheetShape = BottomSheetDefaults.ExpandedShape,
            modifier = Modifier
                .imePadding()
                .navigationBarsPadding()
                .semantics { },
        ) {
            // The content insets are recomputed from bottomInitialSelected on each recomposition,
            // so switching to "promos" drops the system bar insets. Bottom-nav actions are
            // forwarded with this screen's navController.
            Scaffold(modifier = Modifier.background(RColor.BACKGROUND.color), bottomBar = {
                BottomNavigation(navController, viewModel) {
                    onBottomNav?.invoke(navController, it)
                }
            }, contentWindowInsets = viewModel.bottomInitialSelected.value
                .let { getSystemBarPadding(it) }, content = { paddingValues ->
                Column(modifier = Modifier.padding(paddingValues), verticalArrangement = Arrangement.Top) {
                    val tabBackgroundColor = getTabBackgroundColor(viewModel = viewModel)
                    // The fraction is passed as a lambda, so TabBar reads the scroll position when
                    // it needs it. It equals 1 minus (offset / 600 + index), capped at 1 with no
                    // lower bound. Index 0 with offset 300 gives 0.5, index 0 with offset 0 gives
                    // 1, and index 2 with offset 0 gives -1.
                    TabBar(navController, viewModel, actionClickLister,{ minOf(1f,1 - (lazyListState.firstVisibleItemScrollOffset / 600f + lazyListState.firstVisibleItemIndex)) },tabBackgroundColor)
                    // Only the rails container gets a generated id; the ferry and bus pass
                    // containers are passed -1. The start destinations are read from view model
                    // state on each recomposition. The self-help action sets the activity's
                    // selection to TopBar.NONE and the view model's bottom selection to "help".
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
                        railsContainerId = railsContainerId,
                        ferryContainerId = -1,
                        busPassContainerId = -1,
                        bottomStartDestination = viewModel.bottomStartDestination.value,
                        verticalStartDestination = viewModel.verticalStartDestination.value,
                        onFerryAction = {
                            navController.navigate(it)
                            viewModel.updateData(it)
                            viewModel.updateBottomNavSelection("", TopBar.TABS)
                        },
                        onPerzHomeVideoDataRecieved = { data ->
                            viewModel.homePageVideo.value = data
                            if (!viewModel.isAppSessionCountInitiated())
                                viewModel.setAppSessionCount()
                        },
                        onDestinationClick = onShown,
                        animation = viewModel.searchAnimationData.collectAsStateWithLifecycle().value,
                        onRefresh = {
                            if (viewModel._searchAnimationData.value == null) {
                                // Refresh copies the home animation data into the search animation
                                // only when none is set and home data exists. In every other case
                                // it changes nothing.
                                val homeAnimationData = viewModel.homeAnimationData
                                if (homeAnimationData != null) {
                                    viewModel._searchAnimationData.value =
                                        homeAnimationData
                                    // This call happens only after the animation data has been
                                    // restored.
                                    onLoaded?.invoke()
                                }
                            }
                        },
                        metroExtraData = viewModel.metroExtraData.value,
                        womenHomePageData = viewModel.bookingProfileHomePageData.value,
                        onWomenHomePageData = {
                            viewModel.bookingProfileHomePageData.value = it
                        },
                        content = onSnackbar,
                        snackBarUndoState = viewModel.snackbarUndoCallbackData.value
                        , homeScreenAction = onHomeAction,
                        onPerzResponseRecived = {
                            viewModel.handleDeepLink(it, navController)
                        }
                    )
                }
            })
        }
    }
}
