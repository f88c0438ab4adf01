package `in`.redbus.android.homeV2

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState

/**
 * The call suspends until the snackbar is dismissed, because the duration is indefinite.
 */
internal suspend fun showDisplayNudgeSnackbar(hostState: SnackbarHostState) {
    // Shows a snackbar with an empty message that stays until dismissed.
    hostState.showSnackbar(
        message = "",
        actionLabel = null,
        withDismissAction = false,
        duration = SnackbarDuration.Indefinite
    )
}
