package `in`.redbus.android.homeV2

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * On-create callback for the snackbar.
 *
 * Stores the given value and, in a launched coroutine, dismisses the current
 * snackbar and shows an indefinite one with the given number as its message.
 */
internal class OnCreateSnackbarAction(
    private val valueState: MutableState<String>,
    private val coroutineScope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState
) : Function2<Int, String, Unit> {
    public override fun invoke(messageValue: Int, value: String) {
        this.valueState.value = value
        this.coroutineScope.launch {
            // The host shows one snackbar at a time, and the current one may be indefinite, so it
            // is dismissed first.
            snackbarHostState.currentSnackbarData?.dismiss()
            // Example: messageValue 3 shows the message "3"; valueState is set before this runs.
            snackbarHostState.showSnackbar(
                message = messageValue.toString(),
                duration = SnackbarDuration.Indefinite
            )
        }
    }
}
