/*
 * Holds the home screen's state as Compose MutableState and StateFlow values, which HomeV2Activity
 * and its composables read and often write directly. The launch intent enters through
 * handleIntent, which sets the start vertical and a pending deep-link target; handleDeepLink later
 * consumes that target once the personalised data has arrived. Changing the bottom selection also
 * drives the home video's pause and resume flags. The header tile cache, the search animation and
 * the video's per-session counters persist in shared preferences. The update helper's callbacks
 * push progress into flows that the update UI collects.
 */
package `in`.redbus.android.homeV2

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModel
import androidx.navigation.NavHostController
import com.belvalix.rubi.common.gems.snackbars.SnackBarType
import com.belvalix.rubi.crystals.headers.NavItem
import com.belvalix.rubi.crystals.headers.TileItemModel
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.snackbar.SnackBarAction
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.core.entities.common.HomePageVideoData
import com.lorralin.core.entities.home.AbstractPersonalizedData
import com.lorralin.core.entities.home.HeaderData
import com.lorralin.core.entities.home.PersonalizedModel
import com.lorralin.core.entities.home.Verticals
import com.lorralin.core.entities.home.WomenHomePageData
import com.lorralin.core.uistate.home.HomeAction
import com.lorralin.core.uistate.womentoggle.ui.SnackBarUndoState
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.auth.AuthModuleHelper
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.util.SharedPreferenceManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * State of the home screen (HomeV2Activity): the bottom navigation, the vertical tabs of the top bar,
 * the in-app update progress, the home video, the snackbars and the deep link target.
 */
open class HomeV2ViewModel : ViewModel() {

    /**
     * The four items are built once. Their ids are the routes that bottomNavItemClicked and
     * updateBottomNavItems match against.
     */
    val listOfBottomNavItems = mutableStateListOf(
        bottomNavItem("home", R.string.title_home, R.raw.bottom_home),
        bottomNavItem("bookings", R.string.bookings, R.raw.bottom_bookings),
        bottomNavItem("help", R.string.help, R.raw.bottom_help),
        bottomNavItem("account", R.string.my_account, R.raw.bottom_profile)
    )
    val bottomInitialSelected: MutableState<String> = mutableStateOf("home")
    val topBarType: MutableState<TopBar> = mutableStateOf(TopBar.TABS)
    /**
     * Both the selected tab and the start vertical begin on BUS until an intent or a tab tap
     * changes them.
     */
    val topBarSelectedValue: MutableState<String> = mutableStateOf(Verticals.BUS.verticalTag)
    val bottomStartDestination: MutableState<String> = mutableStateOf(VERTICAL_ROUTE)
    val verticalStartDestination: MutableState<String> = mutableStateOf(Verticals.BUS.verticalTag)
    val metroExtraData: MutableState<String?> = mutableStateOf(null)
    val homePageVideo: MutableState<HomePageVideoData?> = mutableStateOf(null)
    val bookingProfileHomePageData: MutableState<WomenHomePageData?> = mutableStateOf(null)
    val snackbarUndoCallbackData: MutableState<SnackBarUndoState?> = mutableStateOf(null)
    val showReturnPromoBottomSheet: MutableState<Boolean> = mutableStateOf(false)
    val returnTripNudgeOffer: MutableState<ReturnTripNudgeOffer> = mutableStateOf(ReturnTripNudgeOffer())
    var srcForRatingBottomSheet: String? = null

    /**
     * The tab list stays empty until setInitialTabState or updateTopNavData supplies tiles.
     */
    private val _tabState = MutableStateFlow(TabState(emptyList()))
    val tabState: StateFlow<TabState> = _tabState.asStateFlow()

    val _searchAnimationData = MutableStateFlow<PersonalizedModel.SearchWidgetAnimation?>(null)
    val searchAnimationData: StateFlow<PersonalizedModel.SearchWidgetAnimation?> = _searchAnimationData.asStateFlow()

    /** The search widget animation saved from the last personalised response. */
    val homeAnimationData: PersonalizedModel.SearchWidgetAnimation?
        get() = SharedPreferenceManager.getHomeAnimationData()

    /** Header tiles saved from the last personalised response. */
    val cachedHeaders: List<TileItemModel>
        get() = SharedPreferenceManager.getCommonSharedPrefs().getString(CACHED_HEADERS, null)?.let {
            // A TypeToken keeps the list's element type for Gson. When nothing has been saved, the
            // getter returns an empty list.
            Gson().fromJson<List<TileItemModel>>(it, object : TypeToken<List<TileItemModel>>() {}.type)
        } ?: emptyList()

    /**
     * Left public and mutable: displayAppUpdate and updateDisplayState both write it, and the
     * activity hands it to the update sheet.
     */
    val _updateState = MutableStateFlow(AppUpdateState.NONE)
    private val _showAppUpdateProgressState = MutableStateFlow<Boolean?>(null)
    val showAppUpdateProgressState: StateFlow<Boolean?> = _showAppUpdateProgressState.asStateFlow()
    private val _appUpdateProgressState = MutableStateFlow(0f)
    val appUpdateProgressState: StateFlow<Float> = _appUpdateProgressState.asStateFlow()

    private val videoVisible = mutableStateOf(true)
    private val videoPaused = mutableStateOf(false)
    private val videoResumed = mutableStateOf(false)
    /**
     * Decided by setAppSessionCount and cleared when the video is closed for good;
     * getHomePageVideoData reports it.
     */
    private var showHomePageVideo = false
    private var appSessionCountInitiated = false

    private val ratingBottomSheetShown = mutableStateOf(false)
    private val snackbarData = MutableStateFlow<CustomSnackbarData?>(null)
    /**
     * Set by handleIntent and cleared by handleDeepLink once it has navigated.
     */
    private var deepLinkTarget: String? = null

    /**
     * Can only grow through incrementBackCounter; nothing here resets it.
     */
    var backCounter = 0
        private set

    fun incrementBackCounter() {
        backCounter++
    }

    /** Reads the start targets a launch intent carries: a vertical tab, the metro data, the bookings or the help tab. */
    fun handleIntent(intent: Intent) {
        // The vertical extra sets both the start destination and the selected tab, so the first
        // composition opens on that vertical.
        intent.getStringExtra("vertical")?.let { verticalStartDestination.value = it; topBarSelectedValue.value = it }
        metroExtraData.value = intent.getStringExtra("metroExtraData")
        if (intent.getBooleanExtra("shouldOpenMyTrips", false)) deepLinkTarget = "bookings"
        // If an intent carries both flags, help wins because it is written second.
        if (intent.getBooleanExtra("gft_link", false)) deepLinkTarget = "help"
    }

    /** Opens the pending deep link target once the personalised home has loaded. */
    fun handleDeepLink(isPersonalizedDataReceived: Boolean, navController: NavHostController) {
        val target = deepLinkTarget ?: return
        // The target waits until the personalised data has arrived. It is cleared before
        // navigating, so a later call does not navigate a second time.
        if (!isPersonalizedDataReceived) return
        deepLinkTarget = null
        updateBottomNavSelection(target, TopBar.TOOLBAR)
        navController.navigate(target)
    }

    fun updateBottomNavSelection(id: String, topBar: TopBar) {
        updateBottomSelectedState(id)
        topBarType.value = topBar
    }

    /** An empty id means the user is back on a vertical of the home tab. */
    fun updateBottomSelectedState(id: String) {
        // An empty id is treated as "home".
        val selected = id.ifEmpty { "home" }
        // The video flags change only when the selection really changes. Leaving home sets paused;
        // coming back sets resumed. Tapping the tab that is already selected leaves both flags as
        // they are.
        if (selected != bottomInitialSelected.value) {
            videoPaused.value = selected != "home"
            videoResumed.value = selected == "home"
        }
        bottomInitialSelected.value = selected
    }

    fun updateMyBookingSelection() {
        updateBottomNavSelection("bookings", TopBar.TOOLBAR)
    }

    /** Selects the tapped vertical; an empty value goes back to the start vertical. */
    fun updateData(data: Any) {
        // Back on the common home, a vertical a link started on (say one whose module is missing) is no longer the start.
        if (data == "") verticalStartDestination.value = Verticals.BUS.verticalTag
        // Example: updateData("") resets the start to the BUS tag and selects it, while
        // updateData("TRAIN") selects "TRAIN". A non-string value selects the current start
        // vertical.
        topBarSelectedValue.value = (data as? String)?.takeIf { it.isNotEmpty() } ?: verticalStartDestination.value
    }

    fun setInitialTabState(headers: List<TileItemModel>) {
        _tabState.value = TabState(headers)
    }

    /** Turns the personalised header items into the vertical tabs and keeps them for the next start. */
    fun updateTopNavData(items: List<AbstractPersonalizedData?>?) {
        // Only HeaderData items with show set become tiles; nulls and other kinds are dropped. An
        // imageType of "LOTTIE" gives a Lottie tile; anything else is treated as an image URL.
        val tiles = items.orEmpty().filterIsInstance<HeaderData>().filter { it.show }.map {
            TileItemModel(
                it.title,
                if (it.imageType == "LOTTIE") RContentType.LOTTIE else RContentType.IMAGE_URL,
                it.image,
                it.verticalId,
                false,
                tagText = it.details
            )
        }
        // An empty result keeps the current tabs and the cached JSON, so a reply without headers
        // does not blank the tab bar.
        if (tiles.isEmpty()) return
        _tabState.value = TabState(tiles)
        SharedPreferenceManager.getCommonSharedPrefs().edit().putString(CACHED_HEADERS, Gson().toJson(tiles)).apply()
    }

    fun updateBottomNavItems(id: Any, isAnimationVisible: Boolean) {
        val index = listOfBottomNavItems.indexOfFirst { it.id == id }
        // The whole item is replaced with a copy, so the snapshot list notifies readers. An
        // unknown id is ignored.
        if (index >= 0) listOfBottomNavItems[index] = listOfBottomNavItems[index].copy(isAnimationVisible = isAnimationVisible)
    }

    /** A signed-in user on the home tab sees the wallet flip on the account tab. */
    fun onUserLoginWalletAnimation(id: Any) {
        // Passing any id other than "home" turns the animation off; on home it also needs a
        // signed-in user and the feature flag.
        updateBottomNavItems("account", id == "home" && AuthUtils.isUserSignedIn() && MemCache.getFeatureConfig().isHomeWalletAnimationEnabled)
    }

    /**
     * Starts from the default colour action, and updateStatusBarColor goes back to that same
     * default.
     */
    private val homeStatusColor = MutableStateFlow(HomeAction.UpdateHomeStatusColor())
    val statusColor: StateFlow<HomeAction.UpdateHomeStatusColor> = homeStatusColor.asStateFlow()

    fun performHomeAction(action: HomeAction) {
        // Only status colour actions are handled here; every other HomeAction is ignored.
        if (action is HomeAction.UpdateHomeStatusColor) homeStatusColor.value = action
    }

    fun updateStatusBarColor() {
        homeStatusColor.value = HomeAction.UpdateHomeStatusColor()
    }

    fun displayAppUpdate(state: AppUpdateState) {
        _updateState.value = state
    }

    fun updateDisplayState(state: AppUpdateState) {
        _updateState.value = state
    }

    fun shouldDisplayAppUpdateProgress(show: Boolean) {
        _showAppUpdateProgressState.value = show
    }

    fun updateDownloadProgress(progress: Float) {
        _appUpdateProgressState.value = progress
    }

    fun isVideoVisible(): State<Boolean> = videoVisible

    fun isVideoPaused(): State<Boolean> = videoPaused

    fun isVideoResumed(): State<Boolean> = videoResumed

    /** Called by the video: whether it is on screen, and whether it was closed for good. */
    fun updateVideoValue(visible: Boolean, closed: Boolean) {
        // Any video update clears both pause and resume, so a one-time pause or resume signal is
        // not replayed.
        videoVisible.value = visible
        videoPaused.value = false
        videoResumed.value = false
        // Closing for good makes getHomePageVideoData report false for the rest of this view
        // model's life.
        if (closed) showHomePageVideo = false
    }

    fun isAppSessionCountInitiated(): Boolean = appSessionCountInitiated

    /**
     * Decides once per screen whether the home video plays in this app session: at most maxCount times,
     * and only after cool_off sessions have passed since it last played.
     */
    fun setAppSessionCount() {
        // Marked as done even when there is no video data yet, so a later call decides without
        // video data.
        appSessionCountInitiated = true
        val video = homePageVideo.value ?: return
        val prefs = SharedPreferenceManager.getCommonSharedPrefs()
        val session = SharedPreferenceManager.getAppSessionCount()
        val lastSession = prefs.getInt(video.videoName + VIDEO_LAST_SESSION, -1)
        val shownCount = prefs.getInt(video.videoName + VIDEO_SHOWN_COUNT, 0)
        // Example: maxCount 3, cool off 2, shown once, last played in session 5. In session 8 the
        // gap is 3, which is over 2, so the video plays; in session 7 the gap of 2 is not enough.
        // A video never played (last session -1) plays while its shown count is under maxCount.
        showHomePageVideo = shownCount < video.maxCount && (lastSession < 0 || session - lastSession > video.videoCoolOffPeriod)
        if (showHomePageVideo) {
            // Keys are prefixed with the video name, so each video keeps its own last session and
            // count.
            prefs.edit().putInt(video.videoName + VIDEO_LAST_SESSION, session)
                .putInt(video.videoName + VIDEO_SHOWN_COUNT, shownCount + 1).apply()
        }
    }

    fun getHomePageVideoData(): Pair<Boolean, HomePageVideoData?> = Pair(showHomePageVideo, homePageVideo.value)

    fun isRatingBottomSheetShown(): MutableState<Boolean> = ratingBottomSheetShown

    fun getSnackbarData(): StateFlow<CustomSnackbarData?> = snackbarData.asStateFlow()

    /** After a language switch the home offers to undo it once. */
    fun updateSnackbarData(undoEnabled: Boolean, context: Context) {
        // Shown only when undo is not already enabled and the preference still asks for the
        // language undo; otherwise null clears the snackbar. It names the current app language and
        // offers a change action for 5000 ms.
        snackbarData.value = if (!undoEnabled && SharedPreferenceManager.showLanguageUndo()) {
            CustomSnackbarData(
                SnackBarType.NEUTRAL,
                context.getString(R.string.language_changed, AppUtils.getAppLanguage()),
                null,
                null,
                context.getString(R.string.change),
                SNACKBAR_DURATION
            )
        } else null
    }

    /** The call to action of the snackbar a finished account deletion leaves on the home asks for a sign-in. */
    fun handleSnackbarActions(context: Context, snackBarId: String, action: SnackBarAction) {
        // Only the secondary action of the "DELETE_ACCOUNT" snackbar opens the login screen; every
        // other combination does nothing.
        if (action == SnackBarAction.SecondaryAction && snackBarId == "DELETE_ACCOUNT") {
            context.startActivity(AuthModuleHelper.getAuthCommunicatorInstance().getLoginIntent(context))
        }
    }

    fun isNotificationsPermissionGranted(): Boolean =
        NotificationManagerCompat.from(App.getContext()).areNotificationsEnabled()

    fun setMoEngageNotificationPermission(isGranted: Boolean) {
        // Forwards the permission result to the analytics engine.
        AnalyticsEngine.getInstance().sendNotificationPermissionToMoEngage(isGranted)
    }

    private fun bottomNavItem(id: String, name: Int, animation: Int): NavItem.AnimatedBottomNavItem {
        // The same raw Lottie content is passed for both icon slots of the item.
        val icon = RContent(type = RContentType.LOTTIE_RAW, source = animation)
        return NavItem.AnimatedBottomNavItem(
            listOf(NavItem.BottomNavItem(AppUtils.getStringResource(name), id, icon, icon)),
            false,
            id
        )
    }

    private companion object {
        /**
         * Shared preference keys; the two video suffixes are appended to each video's name.
         */
        const val CACHED_HEADERS = "HOME_V2_CACHED_HEADERS"
        const val VIDEO_LAST_SESSION = "_LAST_SESSION"
        const val VIDEO_SHOWN_COUNT = "_SHOWN_COUNT"
        const val SNACKBAR_DURATION = 5000L
    }
}
