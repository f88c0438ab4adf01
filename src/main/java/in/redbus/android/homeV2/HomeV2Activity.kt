/*
 * Builds the home screen in Compose and keeps its state in HomeV2ViewModel. onCreate first feeds
 * the launch intent to the view model. It then connects the in-app update helper to the view model
 * through callback objects. Next it sets the content, whose remembered states go to
 * HomeV2ActivityOnCreateContent. Only after that does it run the sheet priorities and the
 * notification permission request. The other members are called from that content: tab and
 * bottom-navigation taps update the view model's selection before navigating, and the composables
 * draw the arrival nudge, the update sheet, the return-trip sheet and the common snackbars.
 */
package `in`.redbus.android.homeV2

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import com.belvalix.rubi.common.gems.headernav.HeaderActions
import com.belvalix.rubi.common.gems.snackbars.RSnackBar
import com.belvalix.rubi.common.gems.snackbars.SnackBarType
import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.snackbar.SnackBarDataProperties
import com.belvalix.rubi.crystals.snackbar.SnackBarDesignProperties
import com.belvalix.rubi.ions.ui.theme.RubiconTheme
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.SnackBarBundleProperties
import com.lorralin.core.utils.DevUiUtils
import `in`.redbus.android.R
import `in`.redbus.android.homeV2.components.OpenInAppUpdateBottomSheet
import `in`.redbus.android.homeV2.components.returnTripNudge.ReturnTripBottomsheet
import `in`.redbus.android.homeV2.components.returnTripNudge.ReturnTripComponent
import `in`.redbus.android.homeV2.utils.BottomSheetUtil
import kotlinx.coroutines.launch

/**
 * The home screen: bottom navigation (home, bookings, help, account) over the verticals' home screens
 * of the app country (see MainHomeScreenFactory), with the language, update and nudge sheets on top.
 */
class HomeV2Activity : AppCompatActivity() {

    /**
     * The view model is scoped to this activity's store and created on first access through the
     * given factory. The first access is the handleIntent call in onCreate.
     */
    val viewModel: HomeV2ViewModel by ViewModelLazy(
        HomeV2ViewModel::class,
        ActivityViewModelStoreProvider(this),
        ViewModelFactoryProvider,
        ActivityCreationExtras(null, this)
    )

    /**
     * Null until onCreate. showAppUpdateBottomSheet passes it on as it is, so the sheet must cope
     * with null.
     */
    private var inAppUpdateUtil: InAppUpdateUtil? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContent, so the first composition already sees the start vertical and the
        // pending deep-link target.
        viewModel.handleIntent(intent)
        inAppUpdateUtil = InAppUpdateUtil(
            AppUpdateProgressCallback(viewModel),
            DownloadProgressCallback(viewModel),
            DisplayAppUpdateCallback(viewModel),
            UpdateDisplayStateReference(viewModel),
            this
        )
        // Read once from the launch intent. Later intents delivered to this instance do not reach
        // the snackbar state.
        val snackBarBundle = intent.getParcelableExtra<SnackBarBundleProperties>("SNACKBAR_DATA")
        setContent {
            // The four rememberSaveable states survive activity recreation. The selection and
            // snackbar states below use plain remember and start over after recreation.
            val showLanguageSwitchBottomSheet = rememberSaveable(init = ShowLanguageSwitchBottomSheetState)
            val langSwitchDismissEventName = rememberSaveable(init = LangSwitchDismissEventName)
            val langSwitchConfirmedEventName = rememberSaveable(init = LangSwitchConfirmedEventName)
            val showUndo = rememberSaveable(init = ShowUndoState)
            val languageSwitchSelection = remember { mutableStateOf<String?>(null) }
            val snackBarBundleState = remember {
                // Without a bundle in the intent, an empty description is used, and DisplayNudge
                // treats that as nothing to show.
                mutableStateOf(snackBarBundle ?: SnackBarBundleProperties(snackBarId = "", description = ""))
            }
            val snackbarHostState = remember { SnackbarHostState() }
            val undoSnackbarHostState = remember { SnackbarHostState() }
            val coroutineScope = rememberCoroutineScope()
            // collectAsState recomposes the theme whenever the view model's status colour changes.
            // A null bar colour falls back to full white.
            val statusColor by viewModel.statusColor.collectAsState()
            RubiconTheme(
                statusBarColor = statusColor.statusBarColor ?: RColor.FULLWHITE.getColor(),
                lightStatusBar = statusColor.isLightIcon
            ) {
                Scaffold { values ->
                    HomeV2ActivityOnCreateContent(
                        this,
                        values,
                        showLanguageSwitchBottomSheet,
                        langSwitchDismissEventName,
                        false,
                        langSwitchConfirmedEventName,
                        snackbarHostState,
                        showUndo,
                        coroutineScope,
                        snackBarBundleState,
                        languageSwitchSelection,
                        undoSnackbarHostState
                    ).invoke()
                }
            }
        }
        // Sheet priorities are worked out only after the content is set, using the same intent and
        // view model.
        BottomSheetUtil.bottomSheetPriorities(this, intent, viewModel)
        // The permission request runs in lifecycleScope, so it is cancelled if the activity is
        // destroyed first.
        lifecycleScope.launch { askNotificationPermission(this@HomeV2Activity) }
    }

    /** Taps on the vertical tabs of the top bar open that vertical's home. */
    fun getActionClick(navController: NavHostController): ActionProvider = object : ActionProvider {
        override fun performedAction(action: Action) {
            // Only header tab clicks are handled; any other action from the top bar is ignored.
            if (action !is HeaderActions.HeaderTabClicked) return
            // The tab id as text serves both as the vertical tag for the view model and as the
            // navigation route.
            val vertical = action.id.toString()
            HomeV2Events.lobTileTapped(vertical)
            viewModel.updateData(vertical)
            // The view model selection is updated before navigating, so the tab highlight and the
            // destination change together.
            navController.navigate(vertical, TabClickNavOptions(navController))
        }
    }

    fun updateBottomSelection(topBar: TopBar, navController: NavHostController, route: String) {
        viewModel.updateBottomNavSelection(route, topBar)
        navController.navigate(route, BottomSelectionNavOptions(navController))
    }

    internal fun bottomNavItemClicked(navController: NavHostController, id: String) {
        // The analytics event reports the BUS vertical as "Bus" and every other vertical by its
        // raw tag.
        HomeV2Events.bottomNavTap(id, if (viewModel.topBarSelectedValue.value == "BUS") "Bus" else viewModel.topBarSelectedValue.value)
        // Home goes through navigateToCommonHome with the view model's update functions. Bookings
        // gets the toolbar top bar. Every other id, such as help or account, gets no top bar.
        when (id) {
            "home" -> navigateToCommonHome(navController, viewModel::updateBottomNavSelection, viewModel::updateData)
            "bookings" -> updateBottomSelection(TopBar.TOOLBAR, navController, id)
            else -> updateBottomSelection(TopBar.NONE, navController, id)
        }
    }

    internal fun walletOnBottomNavEventTrigger(id: Any) {
        // Only home and account send an event; any other id does nothing.
        when (id) {
            "home" -> HomeV2Events.sendBottomNavHomeLoadEvent()
            "account" -> HomeV2Events.sendBottomNavAccountClickEvent()
        }
    }

    /** The snackbar another screen asked the home to show on arrival (e.g. after an account deletion). */
    @Composable
    fun DisplayNudge(properties: SnackBarBundleProperties, values: PaddingValues) {
        // An empty description composes nothing. This matches the empty bundle onCreate uses when
        // the intent carries none.
        if (properties.description.isEmpty()) return
        val hostState = remember { SnackbarHostState() }
        // Keyed on the bundle, so the snackbar is shown again only when a different bundle
        // arrives, not on every recomposition.
        LaunchedEffect(properties) { showDisplayNudgeSnackbar(hostState) }
        RSnackBar(
            snackBarType = when (properties.type) {
                SnackBarBundleProperties.SnackbarType.SUCCESS -> SnackBarType.SUCCESS
                SnackBarBundleProperties.SnackbarType.DESTRUCTIVE -> SnackBarType.DESTRUCTIVE
                SnackBarBundleProperties.SnackbarType.ALERT -> SnackBarType.ALERT
                SnackBarBundleProperties.SnackbarType.INFO -> SnackBarType.INFO
                SnackBarBundleProperties.SnackbarType.NEUTRAL -> SnackBarType.NEUTRAL
            },
            snackbarHostState = hostState,
            data = SnackBarDataProperties(properties.description, ctaText = properties.ctaText, progressDuration = properties.progress),
            design = SnackBarDesignProperties(bottomSpacing = DevUiUtils.homeBottomNavPadding + values.calculateBottomPadding()),
            actions = DisplayNudgeSnackBarAction(this, this, properties)
        )
    }

    @Composable
    fun showAppUpdateBottomSheet() {
        OpenInAppUpdateBottomSheet(
            inAppUpdateUtil,
            inAppUpdateUtil?.inAppUpdateHelper?.availableVersionCode.toString(),
            viewModel._updateState
        )
    }

    @Composable
    fun ShowReturnTripOfferBottomSheet() {
        val offer = viewModel.returnTripNudgeOffer.value
        // Nothing is composed until the view model's offer asks for the sheet.
        if (!offer.showBottomSheet) return
        // Keyed on Unit, so the display event fires once each time the sheet enters composition,
        // not on recomposition.
        LaunchedEffect(Unit) { HomeV2Events.returnTripBottomSheetDisplay() }
        ReturnTripBottomsheet(
            isVisible = true,
            sheetContent = { ReturnTripComponent(offer.offerCode, offer.offerPercentage) },
            onCopyClick = { viewModel.returnTripNudgeOffer.value = offer.copy(showBottomSheet = false) },
            onDismiss = { viewModel.returnTripNudgeOffer.value = offer.copy(showBottomSheet = false) }
        )
    }

    /** Messages the home screens raise (string resource id as the message), with an undo for the women toggle. */
    @Composable
    fun RbHomeCommonSnackBar(eventName: String, snackbarHostState: SnackbarHostState, values: PaddingValues) {
        // The snackbar message carries a string resource id as text. With no current snackbar, or
        // a message that is not a number, nothing is drawn.
        val message = snackbarHostState.currentSnackbarData?.visuals?.message?.toIntOrNull() ?: return
        RSnackBar(
            snackbarHostState = snackbarHostState,
            data = SnackBarDataProperties(
                getString(message),
                ctaText = if (eventName == "Women") getString(R.string.undo) else null
            ),
            design = SnackBarDesignProperties(bottomSpacing = DevUiUtils.homeBottomNavPadding + values.calculateBottomPadding()),
            actions = RbHomeCommonSnackBarAction(snackbarHostState, this)
        )
    }
}
