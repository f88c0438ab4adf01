/*
 * Bundles the bus home screen's callbacks, optional search widget animation, snackbar undo state
 * and women-toggle flags into one object. Invoking it forwards every stored value to
 * launchBusHomeScreen, so a caller can build the screen's inputs once and render them later from a
 * composable scope.
 */
package `in`.redbus.android.homeV2

import androidx.compose.runtime.Composable
import com.lorralin.core.entities.home.PersonalizedModel
import com.lorralin.core.uistate.womentoggle.ui.SnackBarUndoState

internal class BusHomeScreenContent(
    private val onSearchClick: () -> Unit,
    private val onSourceClick: () -> Unit,
    private val onDestinationClick: () -> Unit,
    private val onDateClick: (String) -> Unit,
    private val onOfferClick: (String) -> Unit,
    private val searchWidgetAnimation: PersonalizedModel.SearchWidgetAnimation?,
    private val onTabSelected: (Int) -> Unit,
    private val onRefresh: () -> Unit,
    private val onItemClick: (String) -> Unit,
    private val content: @Composable () -> Unit,
    private val snackBarUndoState: SnackBarUndoState,
    private val showWomenToggle: Boolean,
    private val isWomenToggleEnabled: Boolean,
    private val onDismiss: () -> Unit,
    private val onSnackBarAction: (String) -> Unit
) {
    @Composable
    operator fun invoke() {
        // Arguments are passed by position, so their order must match launchBusHomeScreen's
        // parameter list. Reordering the fields without changing that function could silently swap
        // lambdas of the same type, such as onDateClick and onOfferClick.
        launchBusHomeScreen(
            onSearchClick,
            onSourceClick,
            onDestinationClick,
            onDateClick,
            onOfferClick,
            searchWidgetAnimation,
            onTabSelected,
            onRefresh,
            onItemClick,
            content,
            snackBarUndoState,
            showWomenToggle,
            isWomenToggleEnabled,
            onDismiss,
            onSnackBarAction
        )
    }
}
