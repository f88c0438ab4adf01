/*
 * Builds the Compose navigation for the home activity: a root NavHost holds a nested graph of
 * per-vertical home screens (bus, rails, metro, ferry, bus pass, activities, auto and others),
 * plus the bookings, offers, help and account tabs and an optional booking-profile bottom sheet.
 * Callbacks from the activity pass through NavigationGraph into homeGraph, and from there into the
 * country-specific home screens that HomeScreenFactory returns. Most screens install
 * handleBackPress, which pops fragments hosted by the activity first and otherwise calls
 * navigateToCommonHome; that function resets the bottom and top bars before it changes the route.
 * Verticals shipped as dynamic modules are checked with SplitManagerUtils on entry, and a fallback
 * runs when the module is missing. openAutoHomeScreen calls setUpAutoModule, which refreshes the
 * shared ondcConfig, before it draws the Auto home.
 */
package `in`.redbus.android.homeV2

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import `in`.redbus.android.buspass.communicator.BusPassHelper
import `in`.redbus.android.busBooking.home.ToolbarHelper
import `in`.redbus.android.ferry.FerryHelper
import `in`.redbus.android.homeV2.components.BookingProfileBottomSheet
import `in`.redbus.android.homeV2.components.PromoScreen
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.rails.DordeNiaHelper
import `in`.redbus.busHire.BusHireBaseFragment
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navigation
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.bottomSheet
import com.lorralin.core.entities.common.HomePageVideoData
import com.lorralin.core.entities.home.AbstractPersonalizedData
import com.lorralin.core.entities.home.PersonalizedModel.SearchWidgetAnimation
import com.lorralin.core.entities.home.WomenHomePageData
import com.lorralin.core.uistate.home.HomeAction
import com.lorralin.core.uistate.womentoggle.ui.SnackBarUndoState
import com.lorralin.core.utils.AppUrlUtil
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.core.utils.DevUtils
import com.lorralin.core.utils.WomenFunnelUtils
import com.lorralin.core.utils.currency.CurrencyUtils
import com.lorralin.core.utils.data.MemCache
import com.lorralin.core.utils.location.RbLocation
import com.lorralin.feature.home.countryscreen.HomeScreenFactory
import com.lorralin.feature.ondcAuto.OndcServicesInput
import com.lorralin.feature.ondcAuto.base.BaseFlywheelViewModel
import com.lorralin.feature.ondcAuto.entities.states.OndcAutoHomeScreenState
import com.lorralin.feature.ondcAuto.ondcConfig
import com.lorralin.feature.ondcAuto.ondcServicesInput
import com.lorralin.feature.ondcAuto.ui.home.OndcAutoHomeScreen
import `in`.redbus.android.App
import `in`.redbus.android.activities.ActivityHelper
import `in`.redbus.android.homeV2.screens.LaunchAutoHomeScreen
import `in`.redbus.android.metroTicketing.MetroTicketingHelper
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.util.SharedPreferenceManager
import `in`.redbus.android.util.Utils
import `in`.redbus.android.util.splitInstallManager.SplitManagerUtils
import kotlinx.coroutines.launch

/**
 * Route of the root graph given to NavHost. navigateToCommonHome navigates to this route, which
 * lands on that graph's start destination.
 */
const val BOTTOM_ROUTE = "bottom_root"
/**
 * Route of the nested graph that homeGraph builds. Its start destination,
 * verticalStartDestination, must match one of the routes registered inside it, such as "BUS" or
 * "COMMON".
 */
const val VERTICAL_ROUTE = "vertical_root"

/**
 * Hosts the whole home navigation. bottomStartDestination must name a route registered inside this
 * builder: VERTICAL_ROUTE, a tab such as "bookings", or "booking_profile" while that route exists.
 * Most parameters are only forwarded to homeGraph or to the tab screens. selectedDistance reaches
 * ProfileScreen as userId and becomes 0.0 when it is null.
 */
@OptIn(ExperimentalMaterialNavigationApi::class)
@SuppressLint("UnrememberedMutableState")
@Composable
fun NavigationGraph(
    modifier: Modifier = Modifier,
    navController: NavHostController,
    context: HomeV2Activity,
    savedState: Bundle?,
    bottomNavAction: (String, TopBar) -> Unit,
    myBookingAction: () -> Unit,
    selfHelpAction: () -> Unit,
    topNavUpdates: (List<AbstractPersonalizedData?>?) -> Unit,
    topNavAction: (Any) -> Unit,
    railsContainerId: Int,
    ferryContainerId: Int,
    busPassContainerId: Int,
    bottomStartDestination: String,
    verticalStartDestination: String,
    onFerryAction:((String) -> Unit)? = null,
    onPerzHomeVideoDataRecieved: (HomePageVideoData) -> Unit,
    onDestinationClick: (() -> Unit)? = null,
    animation: SearchWidgetAnimation? = null,
    onHomeScrollPosition: ((Int) -> Unit)? = null,
    onRefresh: (() -> Unit)? = null,
    selectedDistance: Double? = null,
    metroExtraData: String?,
    onWomenHomePageData: ((WomenHomePageData?) -> Unit)? = null,
    womenHomePageData: WomenHomePageData? = null,
    content: ((Int, String) -> Unit)? = null,
    snackBarUndoState: SnackBarUndoState? = null,
    homeScreenAction: ((HomeAction) -> Unit)? = null,
    showWomenToggle: Boolean = false,
    onReturnPromoBottomSheetClosed: () -> Unit = {},
    onPerzResponseRecived: (Boolean) -> Unit
) {
    NavHost(
        navController = navController,
        startDestination = bottomStartDestination,
        modifier = modifier,
        route = BOTTOM_ROUTE
    ) {
        // savedState is null on a fresh start, so the flag becomes false and the city becomes
        // null. The flag reaches homeGraph as fromSplashScreen, and the bus and common homes
        // receive it as showWomenToggle.
        val isFromSplashScreen = savedState?.getBoolean("FROM_SPLASH_SCREEN", false)?:false
        val metroSelectedCity = savedState?.getString("cityId")
        homeGraph(
            context, navController, myBookingAction, selfHelpAction,
            onDestinationClick,
            topNavUpdates,
            railsContainerId, ferryContainerId, busPassContainerId,
            verticalStartDestination, bottomNavAction, topNavAction,
            onPerzHomeVideoDataRecieved,
            onFerryAction, onHomeScrollPosition, animation, onRefresh,
            onWomenHomePageData, metroExtraData, content, snackBarUndoState, homeScreenAction, isFromSplashScreen, showWomenToggle,
            onReturnPromoBottomSheetClosed, onPerzResponseRecived, metroSelectedCity, // Passing metroSelectedCity
        )
        // One state object is shared by two destinations: the booking_profile sheet writes it
        // through onSelect, and the account tab reads it, so a choice made in the sheet shows in
        // ProfileScreen. It starts as WOMEN_SELECTED whenever isFemaleBooking() returns any
        // non-null value. It is not wrapped in remember, so each run of this graph builder makes a
        // fresh state from the same rule.
        val selectedItem = mutableStateOf(
            if (WomenFunnelUtils.isFemaleBooking() != null)
                BookingProfileSelectedItem.WOMEN_SELECTED
            else
                BookingProfileSelectedItem.GENERAL_SELECTED
        )

        // The sheet route is registered only while womenHomePageData is non-null. Until that data
        // arrives, the graph has no "booking_profile" destination to navigate to.
        if (womenHomePageData != null) {
            bottomSheet("booking_profile") {
                BookingProfileBottomSheet(
                    bookingProfileData = womenHomePageData,
                    isSelectedItem = selectedItem.value,
                    onSelect = { selectedItem.value = it }
                )
            }
        }

        // The bookings tab draws through the activity's fragment manager and receives the
        // activity's whole savedState bundle as its arguments.
        composable("bookings") {
            handleBackPress(navController, bottomNavAction, topNavAction)
            BookingScreen(
                modifier = Modifier.fillMaxSize(),
                fragmentManager = context.supportFragmentManager,
                arguments = savedState
            )
        }


        // The query argument is optional: "promos" and "promos?sectionName=x" both match this
        // route, and the plain form leaves sectionName null.
        composable(
            route = "promos?sectionName={sectionName}",
            arguments = listOf(navArgument("sectionName") {
                type = NavType.StringType
                nullable = true
            })
        ) { backStackEntry ->
            val context = LocalContext.current
            // The literal text "null" is treated as absent, so "promos?sectionName=null" behaves
            // like plain "promos". Any other value, for example "bus", reaches offersTCSGraph
            // unchanged.
            val sectionName = backStackEntry.arguments?.getString("sectionName")?.takeIf { it != "null" }

            // offersTCSGraph adds a second BackHandler after this one. The dispatcher gives
            // priority to the most recently added enabled callback, so on this route back runs
            // onBackPress. That goes straight to the common home without first popping fragments
            // hosted by the activity.
            handleBackPress(navController, bottomNavAction, topNavAction)

            offersTCSGraph(context = context,
                sectionName = sectionName,
                onBackPress = {
                    navigateToCommonHome(navController, bottomNavAction, topNavAction)
                }
            )
        }


        composable("help") {
            handleBackPress(navController, bottomNavAction, topNavAction)
            // HelpScreen sits in a full-size Surface and gets the same savedState bundle as the
            // bookings tab.
            Surface(
                Modifier.fillMaxSize()
            ) {
                HelpScreen(
                    fragmentManager = context.supportFragmentManager,
                    navController = navController,
                    bottomNavAction = bottomNavAction,
                    bundle = savedState
                )
            }
        }

        composable("account") {
            handleBackPress(navController, bottomNavAction, topNavAction)
            // isSelectedItem reads the state shared with the booking_profile sheet. profileTypes
            // and homePageData stay null until womenHomePageData is present.
            ProfileScreen(
                navController = navController,
                fragmentManager = context.supportFragmentManager,
                userId = selectedDistance ?: 0.0,
                isSelectedItem = selectedItem.value,
                bottomNavAction = bottomNavAction,
                profileTypes = womenHomePageData?.overallProfile,
                homePageData = womenHomePageData,
                onHomeAction = homeScreenAction
            )
        }
    }
}

/**
 * Installs a back handler for the calling route. The fragment manager comes from the composition's
 * context; when that context is not a FragmentActivity it is null, and back always goes to the
 * common home. Example: with two fragments on the activity's back stack, the first two presses pop
 * one fragment each and the third navigates home.
 */
@Composable
internal fun handleBackPress(
    navController: NavHostController,
    bottomNavAction: (String, TopBar) -> Unit,
    topNavAction: (Any) -> Unit
) {
    val fragmentManager =
        (LocalContext.current as? FragmentActivity)?.supportFragmentManager
    BackHandler {
        // Pop fragments hosted by the activity first, otherwise return to the common home
        if (fragmentManager != null && fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStack()
        } else {
            navigateToCommonHome(navController, bottomNavAction, topNavAction)
        }
    }
}

/**
 * Resets the bars before changing the route, so they match the screen about to show: the bottom
 * bar selects "home" with tab-style top bar, and the top nav action receives an empty value. Then
 * the current entry is popped and the root graph route is navigated to, which shows its start
 * destination.
 */
internal fun navigateToCommonHome(
    navController: NavHostController,
    bottomNavAction: (String, TopBar) -> Unit,
    topNavAction: (Any) -> Unit
) {
    bottomNavAction("home", TopBar.TABS)
    topNavAction("")
    navController.popBackStack()
    navController.navigate(BOTTOM_ROUTE)
}

/**
 * Opens the offers tab through the activity's updateBottomSelection, with no top bar. For example,
 * section "bus" gives the route "promos?sectionName=bus", while null gives "promos", which the
 * promos route reads as a null sectionName.
 */
internal fun navigateToPromo(
    context: HomeV2Activity,
    navController: NavHostController,
    sectionName: String?
) {
    context.updateBottomSelection(
        TopBar.NONE,
        navController,
        sectionName?.let { "promos?sectionName=$it" } ?: "promos"
    )
}

/**
 * Hands the callbacks to the country-specific bus home by position, so their order must follow
 * that initUi signature. The second, seventh and fourteenth slots are filled with null. Adding or
 * reordering a parameter there needs the same change here.
 */
@Composable
internal fun launchBusHomeScreen(
    onSearchClick: () -> Unit,
    onSourceClick: () -> Unit,
    onDestinationClick: (() -> Unit)?,
    onDateClick: (HomePageVideoData) -> Unit,
    onOfferClick:((String)->Unit)?,
    animation: SearchWidgetAnimation? = null,
    onTabSelected: ((Any) -> Unit)? = null,
    onRefresh: (() -> Unit)? = null,
    onItemClick: ((WomenHomePageData?) -> Unit)? = null,
    content: ((Int, String) -> Unit)? = null,
    snackBarUndoState: SnackBarUndoState? = null,
    showWomenToggle: Boolean = false,
    isWomenToggleEnabled: Boolean = false,
    onDismiss: () -> Unit = {},
    onSnackBarAction: (Boolean) -> Unit
) {
    HomeScreenFactory.getCountryBasedBusHomeScreen().initUi(
        onSearchClick,
        null,
        onSourceClick,
        onDestinationClick,
        onDateClick,
        onOfferClick,
        null,
        onRefresh,
        onTabSelected,
        animation,
        onItemClick,
        content,
        snackBarUndoState,
        null,
        showWomenToggle,
        isWomenToggleEnabled,
        onDismiss,
        onSnackBarAction
    )
}

/**
 * Forwards to the country-specific common home. Nullable callbacks are passed as they are. content
 * is adapted to a callback whose title may be null: a call with (3, null) reaches content as (3,
 * ""), and a null content stays null.
 */
@Composable
internal fun launchCommonHomeScreen(
    onBack: () -> Unit,
    onSearch: () -> Unit,
    onSourceSelected: (List<AbstractPersonalizedData?>?) -> Unit,
    onHelp: (() -> Unit)?,
    onTabSelected: (HomePageVideoData) -> Unit,
    onDateSelected: ((String) -> Unit)?,
    onOfferClick: ((Int) -> Unit)? = null,
    animation: SearchWidgetAnimation? = null,
    onItemClick: ((Any) -> Unit)? = null,
    onRefresh: (() -> Unit)? = null,
    onSnackBarEvent: ((WomenHomePageData?) -> Unit)? =null,
    content: ((Int, String) -> Unit)? = null,
    snackBarUndoState: SnackBarUndoState? = null,
    onDismiss: ((HomeAction) -> Unit)? = null,
    showWomenToggle: Boolean = false,
    isWomenToggleEnabled: Boolean = false,
    onRetry: () -> Unit = {},
    onSnackBarAction: (Boolean) -> Unit
) {
    // The arguments are positional, in the order of the HomeScreen initUi signature.
    HomeScreenFactory.getCountryBasedCommonHomeScreen().initUi(
        onBack,
        onSourceSelected,
        onSearch,
        onHelp,
        onTabSelected,
        onDateSelected,
        onOfferClick,
        onRefresh,
        onItemClick,
        animation,
        onSnackBarEvent,
        content?.let { onContent -> { position: Int, title: String? -> onContent(position, title.orEmpty()) } },
        snackBarUndoState,
        onDismiss,
        showWomenToggle,
        isWomenToggleEnabled,
        onRetry,
        onSnackBarAction
    )
}

/**
 * Registers the vertical home routes under VERTICAL_ROUTE. Callbacks are paired with screen
 * parameters by this code, not by name: fromSplashScreen becomes showWomenToggle, showWomenToggle
 * becomes isWomenToggleEnabled, and onReturnPromoBottomSheetClosed becomes onDismiss for bus and
 * onRetry for common.
 */
fun NavGraphBuilder.homeGraph(
    context: HomeV2Activity,
    navController: NavHostController,
    myBookingAction: () -> Unit,
    selfHelpAction: () -> Unit,
    onDestinationClick: (() -> Unit)?,
    topNavUpdates: (List<AbstractPersonalizedData?>?) -> Unit,
    railsContainerId: Int,
    ferryContainerId: Int,
    busPassContainerId: Int,
    verticalStartDestination: String,
    bottomNavAction: (String, TopBar) -> Unit,
    topNavAction: (Any) -> Unit,
    onPerzHomeVideoDataRecieved: (HomePageVideoData) -> Unit,
    onFerryAction: ((String) -> Unit)?,
    homeScreenScrollPosition: ((Int) -> Unit)? = null,
    animation: SearchWidgetAnimation? = null,
    onRefresh: (() -> Unit)? = null,
    onWomenHomePageData: ((WomenHomePageData?) -> Unit)? = null,
    metroExtraData: String?,
    content: ((Int, String) -> Unit)? = null,
    snackBarUndoState: SnackBarUndoState? = null,
    homeScreenAction: ((HomeAction) -> Unit)? = null,
    fromSplashScreen: Boolean = false,
    showWomenToggle: Boolean = false,
    onReturnPromoBottomSheetClosed: () -> Unit = {},
    onPerzResponseRecived: (Boolean) -> Unit,
    metroSelectedCity: String?
) {
    navigation(
        startDestination = verticalStartDestination,
        route = VERTICAL_ROUTE
    ) {
        // By position, myBookingAction becomes onSearchClick and selfHelpAction becomes
        // onSourceClick. A selected tab is cast to String, so any non-String value opens the
        // promos route with no section.
        composable("BUS") {
            handleBackPress(navController, bottomNavAction, topNavAction)
            launchBusHomeScreen(
                myBookingAction, selfHelpAction, onDestinationClick,
                onDateClick = onPerzHomeVideoDataRecieved,
                onOfferClick = onFerryAction,
                animation = animation,
                onTabSelected = { section ->
                    navigateToPromo(context, navController, section as? String)
                },
                onRefresh = onRefresh,
                onItemClick = onWomenHomePageData,
                content = content,
                snackBarUndoState = snackBarUndoState,
                showWomenToggle = fromSplashScreen,
                isWomenToggleEnabled = showWomenToggle,
                onDismiss = onReturnPromoBottomSheetClosed,
                onSnackBarAction = onPerzResponseRecived
            )
        }
        // All three query arguments are optional. Plain "RAILS" matches with each argument null,
        // and type then becomes "" because RailsScreen needs a non-null String.
        composable(
            route = "RAILS?gpsLocation={gpsLocation}&fromWhere={fromWhere}&type={type}",
            arguments = listOf(
                navArgument("gpsLocation") {
                    type = NavType.StringType
                    nullable = true
                },
                navArgument("fromWhere") {
                    type = NavType.StringType
                    nullable = true
                },
                navArgument("type") {
                    type = NavType.StringType
                    nullable = true
                }
            )
        ) { backStackEntry ->
            val gpsLocation = backStackEntry.arguments?.getString("gpsLocation")
            val fromWhere = backStackEntry.arguments?.getString("fromWhere")
            val type = backStackEntry.arguments?.getString("type") ?: ""
            // Same pattern as METRO: without the rails module the home's rails launcher downloads it.
            if (!SplitManagerUtils.isModuleAvailable("dordeniaDynamicModule", context)) {
                // Runs once on entry while the rails module is missing: it returns to the common
                // home first, then opens the rails screen through ToolbarHelper in expanded mode.
                // No back handler is installed on this path.
                LaunchedEffect(Unit) {
                    navigateToCommonHome(navController, bottomNavAction, topNavAction)
                    ToolbarHelper.openRailsScreen(context, ToolbarHelper.Mode.EXPANDED)
                }
            } else {
                handleBackPress(navController, bottomNavAction, topNavAction)
                RailsScreen(
                    manager = context.supportFragmentManager,
                    containerId = railsContainerId,
                    gpsLocation = gpsLocation,
                    fromWhere = fromWhere,
                    type = type
                )
            }
        }
        // Bus hire has no module check: RydeScreen adds its fragment directly.
        composable("BUS_HIRE") {
            handleBackPress(navController, bottomNavAction, topNavAction)
            RydeScreen(context = context)
        }
        composable("METRO") {
            // Without the metroticketing module, nothing is drawn, and metroFallBack runs once
            // with the metro extra data.
            if (!SplitManagerUtils.isModuleAvailable("metroticketing", context)) {
                LaunchedEffect(Unit) {
                    metroFallBack(
                        navController,
                        bottomNavAction,
                        topNavAction,
                        context,
                        metroExtraData
                    )
                }
            } else {
                handleBackPress(navController, bottomNavAction, topNavAction)
                // If the metro communicator instance is null, the safe call draws nothing, but the
                // metroLaunch effect below still runs once.
                MetroTicketingHelper.getMetroCommunicatorInstance()?.getMetroTicketHomeComposable(
                    context,
                    metroExtraData,
                    metroSelectedCity // Passing metroSelectedCity
                )
                LaunchedEffect(Unit) {
                    metroLaunch()
                }
            }
        }
        // The common home installs no handleBackPress here, so back on this route is left to
        // handlers outside this graph. Its item clicks open the promos route in the same way as
        // BUS tab selection, and homeScreenScrollPosition is passed as onOfferClick.
        composable("COMMON") {
            launchCommonHomeScreen(
                onBack = myBookingAction,
                onSearch = selfHelpAction,
                onSourceSelected = topNavUpdates,
                onHelp = onDestinationClick,
                onTabSelected = onPerzHomeVideoDataRecieved,
                onDateSelected = onFerryAction,
                animation = animation,
                onItemClick = { item ->
                    navigateToPromo(context, navController, item as? String)
                },
                onOfferClick = homeScreenScrollPosition,
                onRefresh = onRefresh,
                onSnackBarEvent = onWomenHomePageData,
                content = content,
                snackBarUndoState = snackBarUndoState,
                onDismiss = homeScreenAction,
                showWomenToggle = fromSplashScreen,
                isWomenToggleEnabled = showWomenToggle,
                onRetry = onReturnPromoBottomSheetClosed,
                onSnackBarAction = onPerzResponseRecived
            )
        }
        // Same check-then-fallback shape as METRO. ferryFallback runs once when the "ferry" module
        // is missing; otherwise the ferry fragment goes into ferryContainerId.
        composable("FERRY") {
            if (!SplitManagerUtils.isModuleAvailable("ferry", context)) {
                LaunchedEffect(Unit) {
                    ferryFallback(navController, bottomNavAction, topNavAction, context)
                }
            } else {
                handleBackPress(navController, bottomNavAction, topNavAction)
                FerryScreen(
                    context = context,
                    manager = context.supportFragmentManager,
                    containerId = ferryContainerId,
                    onFerryAction = onFerryAction
                )
            }
        }
        // Without the "busPass" module, busPassFallback runs once and nothing is drawn. Otherwise
        // the bus pass fragment fills busPassContainerId.
        composable("BUS_PASS") {
            if (!SplitManagerUtils.isModuleAvailable("busPass", context)) {
                LaunchedEffect(Unit) {
                    busPassFallback(navController, bottomNavAction, topNavAction, context)
                }
            } else {
                handleBackPress(navController, bottomNavAction, topNavAction)
                BusPassScreen(
                    context = context,
                    manager = context.supportFragmentManager,
                    containerId = busPassContainerId
                )
            }
        }
        // Draws no UI and sets no back handler: entering this route only triggers unreserved.
        composable("UNRESERVED") {
            // Keyed on Unit, so the effect runs once each time the route enters composition and is
            // not restarted by recomposition. Leaving the route and coming back runs it again.
            LaunchedEffect(
                key1 = Unit
            ) {
                unreserved(navController, bottomNavAction, topNavAction, context)
            }
        }
        // Without the "activities" module, activitiesFallback runs once. Otherwise the activities
        // home composable from the communicator is drawn under the usual back handler.
        composable("ACTIVITIES") {
            if (!SplitManagerUtils.isModuleAvailable("activities", context)) {
                LaunchedEffect(
                    key1 = Unit
                ) {
                    activitiesFallback(navController, bottomNavAction, topNavAction, context)
                }
            } else {
                handleBackPress(navController, bottomNavAction, topNavAction)
                ActivityHelper.getActivityCommunicatorInstance().getTTDHomeComposable(activity = context)
            }
        }
        composable("AUTO") {
            handleBackPress(navController, bottomNavAction, topNavAction)
            // The lambda discards the OndcServicesInput that setUpAutoModule returns; it is called
            // for its assignment to the shared ondcConfig.
            LaunchAutoHomeScreen(context) {
                setUpAutoModule(context)
            }
        }
    }
}

/**
 * setUpAutoModule is called during composition, so ondcConfig is rebuilt on every recomposition of
 * this function, before OndcAutoHomeScreen reads it. Search opens in a coroutine scope tied to
 * this composition, so a pending launch is cancelled if the screen leaves composition.
 * isLocationGranted is the value captured when the lambda was created.
 */
@Composable
fun openAutoHomeScreen(
    context: HomeV2Activity,
    viewModel: BaseFlywheelViewModel<OndcAutoHomeScreenState>,
    isLocationGranted: Boolean,
    locationGrantedFromNudge: () -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    setUpAutoModule(context)
    OndcAutoHomeScreen(
        activity = context,
        viewModel = viewModel,
        isNightMode = isSystemInDarkTheme(),
        openSearchActivity = { recent, suggestion, isSuggestion ->
            coroutineScope.launch {
                launchAutoHomeSearch(
                    context, isLocationGranted, suggestion, recent, isSuggestion
                )
            }
        },
        locationGrantedFromNudge = {
            locationGrantedFromNudge()
        }
    )
}

/**
 * Method to create input data for Auto module
 */
fun setUpAutoModule(activity: Context): OndcServicesInput {
    // Works on a copy, because toMutableMap returns a new map: the edits below leave the map from
    // Utils untouched. BusinessUnit is replaced with the ONDC_MOBILITY name, and Accept-Encoding
    // is dropped from the Auto headers.
    val headerMap = Utils.getHeaderAsMap().toMutableMap()
    headerMap.remove("BusinessUnit")
    headerMap["BusinessUnit"] = BusinessUnit.ONDC_MOBILITY.name
    headerMap.remove("Accept-Encoding")
    // The stale location may be null. In that case fixed default coordinates are sent, so the
    // latitude and longitude headers are always present.
    val location = RbLocation.getStaleLocation()
    headerMap["latitude"] = location?.latitude?.toString() ?: "12.978320"
    headerMap["longitude"] = location?.longitude?.toString() ?: "77.570137"
    headerMap["os"] = "Android"

    // The client and session identifiers are read at call time, so a later session change needs
    // another call to update these headers and mriSessionId.
    headerMap["MriClientId"] = SharedPreferenceManager.getLastMriClientID()
    headerMap["MriSessionId"] = App.getMriSessionId()
    val uri = Uri.parse(AppUrlUtil.getBaseUrl())
    // The result is stored in the shared ondcConfig before it is returned, so readers of
    // ondcConfig see the user details, headers and flags from the latest call.
    ondcConfig =
        ondcServicesInput {
            DevUtils.getApiEnvironment()
            debugMode = false
            mriSessionId = App.getMriSessionId()
            this.headerMap = headerMap
            // Keeps only the host of the app's base URL; scheme, port and path are dropped. If the
            // string has no host part, this value is null.
            baseUrl = uri.host
            currencyUnicode = CurrencyUtils.getCurrencySymbol()
            userName = AuthUtils.getUserName()
            userPhoneNumber = AuthUtils.getPhoneNumber()
            userEmailID = AuthUtils.getPrimaryEmail()
            userType = AuthUtils.getUserType()
            onHomeNavigation = homeNavigationFor(activity)
            onSelfHelp = selfHelpFor(activity)
            sharedPreferences = SharedPreferenceManager.getCommonSharedPrefs()
            // Both flags are read from the cached feature config when this runs, so a config
            // change applies only from the next setUpAutoModule call.
            forceLocationPermission =
                MemCache.getFeatureConfig().shouldForceLocationAccessAuto()
            pushPubSubDataToLogMetric = MemCache.getFeatureConfig().pushAutoPubSubMetrics()
        }
    return ondcConfig
}

/** The offers tab: the promo screen; back returns to the common home. */
@Composable
fun offersTCSGraph(context: Context, sectionName: String?, onBackPress: () -> Unit) {
    BackHandler(onBack = onBackPress)
    // viewModel() scopes PromoViewModel to the current owner, which inside a NavHost destination
    // is its back stack entry, so the model lives as long as that entry.
    PromoScreen(viewModel = viewModel<PromoViewModel>())
}

/** The rails home fragment of the rails module, in the activity's rails container. */
@Composable
fun RailsScreen(manager: FragmentManager, containerId: Int, gpsLocation: String?, fromWhere: String?, type: String) {
    // If the rails communicator or its fragment is null, this returns without composing anything.
    // The arguments are set before the commit; for example, "RAILS?fromWhere=x" gives a bundle
    // with gpsLocation null, fromWhere "x" and type "". replace removes whatever fragment already
    // sits in containerId.
    val fragment = DordeNiaHelper.getRailsCommunicatorInstance()?.getRailsHomeFragment() ?: return
    fragment.arguments = bundleOf("gpsLocation" to gpsLocation, "fromWhere" to fromWhere, "type" to type)
    FragmentContainer(Modifier.fillMaxSize(), manager, commit = { replace(it, fragment) }, containerId = containerId)
}

/** The bus hire home. */
@Composable
fun RydeScreen(context: HomeV2Activity) {
    // Uses add rather than replace, so a new BusHireBaseFragment is placed without removing
    // fragments already in that container.
    FragmentContainer(Modifier.fillMaxSize(), context.supportFragmentManager, commit = { add(it, BusHireBaseFragment()) })
}

/** The ferry home fragment of the ferry module, in the activity's ferry container. */
@Composable
fun FerryScreen(context: HomeV2Activity, manager: FragmentManager, containerId: Int, onFerryAction: ((String) -> Unit)?) {
    // If the ferry communicator or its fragment is null, nothing is composed. Otherwise the
    // fragment replaces the contents of the ferry container.
    val fragment = FerryHelper.getBusPassCommunicatorInstanceNullable(context)?.getFerryHomeFragment(context) ?: return
    FragmentContainer(Modifier.fillMaxSize(), manager, commit = { replace(it, fragment) }, containerId = containerId)
}

/** The bus pass home fragment of the bus pass module, in the activity's bus pass container. */
@Composable
fun BusPassScreen(context: HomeV2Activity, manager: FragmentManager, containerId: Int) {
    // If the bus pass communicator or its fragment is null, nothing is composed. Otherwise the
    // fragment replaces the contents of the bus pass container.
    val fragment = BusPassHelper.getBusPassCommunicatorInstance()?.getBusPassFragment(context) ?: return
    FragmentContainer(Modifier.fillMaxSize(), manager, commit = { replace(it, fragment) }, containerId = containerId)
}

/** The Auto module's home button: back to the app's home screen. */
private fun homeNavigationFor(activity: Context): () -> Unit = {
    activity.startActivity(Intent(activity, Navigator.getHomeScreenClass()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
}

/** The Auto module's help button: the self help of the home screen. */
private fun selfHelpFor(activity: Context): () -> Unit = { Navigator.navigateToSelfHelp(activity) }
