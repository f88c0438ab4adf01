/*
 * Builds the home activity's Compose UI from state the caller owns: the main home screen with its
 * callback wrappers, a video overlay, the nudge, app update and return-trip sheets, an optional
 * language-switch sheet and two snackbars. The home screen action, the sheet's dismiss action and
 * the snackbar handler all receive the same language-switch flag and event-name MutableState
 * objects, so a write through one is seen by the others.
 */
package `in`.redbus.android.homeV2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.common.gems.snackbars.RSnackBar
import com.belvalix.rubi.common.gems.snackbars.SnackBarContentType
import com.belvalix.rubi.crystals.snackbar.SnackBarDataProperties
import com.belvalix.rubi.crystals.snackbar.SnackBarDesignProperties
import com.lorralin.core.SnackBarBundleProperties
import com.lorralin.core.utils.DevUiUtils
import `in`.redbus.android.App
import `in`.redbus.android.homeV2.components.LanguageSwitchBottomSheet
import `in`.redbus.android.homeV2.components.VideoComponent
import `in`.redbus.android.homeV2.screens.MainHomeScreenFactory
import kotlinx.coroutines.CoroutineScope

/**
 * Root content of HomeV2Activity's setContent block: the home screen, the video overlay,
 * bottom sheets and snackbars.
 */
internal class HomeV2ActivityOnCreateContent(
    private val `$activity`: HomeV2Activity,
    private val `$values`: PaddingValues,
    private val `$showLanguageSwitchBottomSheet`: MutableState<Boolean>,
    private val `$langSwitchDismissEventName`: MutableState<String>,
    private val `$undoEnabled`: Boolean,
    private val `$langSwitchConfirmedEventName`: MutableState<String>,
    private val `$snackbarHostState`: SnackbarHostState,
    private val `$showUndo`: MutableState<Boolean>,
    private val `$coroutineScope`: CoroutineScope,
    private val `$snackBarBundleState`: State<SnackBarBundleProperties>,
    private val `$languageSwitchSelection`: MutableState<String?>,
    private val `$undoSnackbarHostState`: SnackbarHostState,
) : @Composable () -> Unit {

    /**
     * Opt-in is required because testTagsAsResourceId is an experimental Compose UI API.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    override fun invoke() {
        // Exposes the test tags inside this Box as resource ids, so UI Automator style tests can
        // find them.
        Box(Modifier.semantics { testTagsAsResourceId = true }) {
            // Only the language-switch action is wrapped in remember, so each of the other
            // callback wrappers here is a new instance on every recomposition.
            MainHomeScreenFactory.mainHomeScreen.MainRubiconHomeScreen(
                `$activity`.viewModel,
                `$activity`,
                `$activity`.getIntent(),
                ActionClickReference(`$activity`),
                remember(`$langSwitchConfirmedEventName`, `$langSwitchDismissEventName`, `$showLanguageSwitchBottomSheet`) {
                    // Rebuilt only when one of the three keyed state holders changes identity; a
                    // change in their values does not recreate it.
                    OnCreateLangSwitchAction(`$langSwitchConfirmedEventName`, `$langSwitchDismissEventName`, `$showLanguageSwitchBottomSheet`)
                },
                StatusBarColorUpdater(`$activity`),
                OnCreateSnackbarAction(
                    `$langSwitchConfirmedEventName`,
                    `$coroutineScope`,
                    `$snackbarHostState`
                ),
                PerformHomeActionReference(`$activity`.viewModel),
                BottomNavTabClickHandler(`$activity`)
            )

            // Video overlay at the bottom start, above the bottom navigation
            Box(Modifier.align(Alignment.BottomStart).padding(bottom = 70.dp)) {
                // Receives the current values of the video flags rather than their holders, so it
                // sees new values only when this content recomposes.
                VideoComponent(
                    `$activity`.viewModel.isVideoVisible().value,
                    `$activity`.viewModel.isVideoPaused().value,
                    `$activity`.viewModel.isVideoResumed().value,
                    `$activity`.getSupportFragmentManager(),
                    HomePageVideoDataProvider(`$activity`.viewModel),
                    UpdateVideoValueFunction(`$activity`.viewModel)
                )
            }
        }

        // Reading the bundle state's value here makes this scope recompose whenever the nudge
        // bundle changes.
        `$activity`.DisplayNudge(`$snackBarBundleState`.value, `$values`)
        `$activity`.showAppUpdateBottomSheet()
        `$activity`.ShowReturnTripOfferBottomSheet()

        // Language switch confirmation bottom sheet
        if (`$showLanguageSwitchBottomSheet`.value) {
            // Composed only while the shared flag is true; the remembered dismiss action gets that
            // same flag state along with the dismiss event name.
            LanguageSwitchBottomSheet(
                LanguageSwitchAction(`$activity`, `$showUndo`, `$langSwitchConfirmedEventName`),
                remember(`$showLanguageSwitchBottomSheet`, `$langSwitchDismissEventName`) {
                    LanguageToastDismissAction(`$showLanguageSwitchBottomSheet`, `$langSwitchDismissEventName`)
                }
            )
        }

        // Snackbar above the bottom navigation
        val nudgeContext = App.getContext()
        // The code below runs in the composable body, so updateSnackbarData is called again on
        // every recomposition, not only once.
        val viewModel = `$activity`.viewModel

        // Refresh snackbar data
        viewModel.updateSnackbarData(`$undoEnabled`, nudgeContext)

        // Collecting as state means a new snackbar value triggers recomposition; a null value
        // means no snackbar is composed.
        val snackbarData = viewModel.getSnackbarData().collectAsState().value

        // Show the snackbar when there is data for it
        snackbarData?.let { data ->
            val bottomPadding = DevUiUtils.homeBottomNavPadding + `$values`.calculateBottomPadding()
            // The bottom spacing adds the home bottom navigation padding to the supplied bottom
            // padding, which keeps the snackbar above the navigation bar.
            RSnackBar(
                data.snackBarType,
                SnackBarContentType.SINGLE_ROW,
                `$undoSnackbarHostState`,
                SnackBarDataProperties(
                    data.description,
                    data.leadingIcon,
                    null,
                    data.ctaText,
                    data.progressDuration
                ),
                SnackBarDesignProperties(
                    bottomSpacing = bottomPadding
                ),
                remember(`$undoSnackbarHostState`, `$undoEnabled`, `$langSwitchConfirmedEventName`, `$langSwitchDismissEventName`, `$showLanguageSwitchBottomSheet`) {
                    // Kept across recompositions unless a keyed holder or the undo flag changes.
                    SnackBarActionHandler(`$undoSnackbarHostState`, `$undoEnabled`, `$langSwitchConfirmedEventName`, `$langSwitchDismissEventName`, `$showLanguageSwitchBottomSheet`)
                }
            )
        }

        // Receives the confirmed event name as a plain string read at this point, so it follows
        // changes to that name through recomposition.
        `$activity`.RbHomeCommonSnackBar(`$langSwitchConfirmedEventName`.value, `$snackbarHostState`, `$values`)

        // Keyed on Unit, this effect starts once when the content enters composition and is
        // cancelled when it leaves. Recompositions do not restart it, so later changes to
        // undoEnabled do not reach it.
        LaunchedEffect(Unit) { LanguageUndoEffect(`$coroutineScope`, `$undoEnabled`, `$undoSnackbarHostState`, `$activity`).run() }
    }
}
