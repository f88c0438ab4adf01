/*
 * Holds the inputs for the shared home screen: navigation, search, tab, date, offer, refresh,
 * retry and snackbar callbacks, plus the content slot and the women-toggle flags. Invoking it
 * forwards them to launchCommonHomeScreen, so the screen can be set up in one place and drawn
 * later inside composition.
 */
package `in`.redbus.android.homeV2

import androidx.compose.runtime.Composable
import com.lorralin.core.entities.home.PersonalizedModel
import com.lorralin.core.uistate.womentoggle.ui.SnackBarUndoState

internal class CommonHomeScreenContent(
    private val onBack: () -> Unit,
    private val onSearch: () -> Unit,
    private val onSourceSelected: (String) -> Unit,
    private val onHelp: () -> Unit,
    private val onTabSelected: (Int) -> Unit,
    private val onDateSelected: (String) -> Unit,
    private val onOfferClick: (String) -> Unit,
    private val searchWidgetAnimation: PersonalizedModel.SearchWidgetAnimation?,
    private val onItemClick: (String) -> Unit,
    private val onRefresh: () -> Unit,
    private val onSnackBarEvent: (String) -> Unit,
    private val content: @Composable () -> Unit,
    private val snackBarUndoState: SnackBarUndoState,
    private val onDismiss: (String) -> Unit,
    private val showWomenToggle: Boolean,
    private val isWomenToggleEnabled: Boolean,
    private val onRetry: () -> Unit,
    private val onSnackBarAction: (String) -> Unit
) {
    @Composable
    operator fun invoke() {
        // The arguments are positional. Many of them share a type: seven are (String) -> Unit, and
        // onBack, onSearch, onHelp, onRefresh and onRetry are () -> Unit. A change in order on
        // either side would still compile but would wire the wrong handler.
        launchCommonHomeScreen(
            onBack,
            onSearch,
            onSourceSelected,
            onHelp,
            onTabSelected,
            onDateSelected,
            onOfferClick,
            searchWidgetAnimation,
            onItemClick,
            onRefresh,
            onSnackBarEvent,
            content,
            snackBarUndoState,
            onDismiss,
            showWomenToggle,
            isWomenToggleEnabled,
            onRetry,
            onSnackBarAction
        )
    }
}
