/*
 * Turns one-off UI events into Android UI work for as long as the composable is on screen. It
 * collects the given event flow and keeps only RedPayUiAction values. Each action either runs
 * directly (toast, snackbar, hiding the keyboard) or is turned into a
 * ToggleProgressBarAndMessageAction that goes back through dispatch. Work that suspends or must
 * wait runs in a composition-scoped coroutine, so one slow action does not hold up the rest.
 */
package com.lorralin.redpay.corev2.domain.sideeffects

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.EventAction
import com.lorralin.redpay.foundationv2.R
import com.lorralin.redpay.foundationv2.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundationv2.repository.AndroidResourceRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

/**
 * Emits no UI itself; the snackbars it triggers appear only where the caller has attached the same
 * SnackbarHostState to a SnackbarHost.
 */
@Composable
fun RedPayUiSideEffect(
    dispatch: (Action) -> Unit,
    eventActions: Flow<EventAction>,
    snackbarHostState: SnackbarHostState
) {
    // The cast throws at runtime unless the composable is hosted directly by an AppCompatActivity.
    val appAction = LocalContext.current as AppCompatActivity
    val scope = rememberCoroutineScope()
    val keyboardController = LocalSoftwareKeyboardController.current
    // A new repository is built on every recomposition; the delegate makes the running collector
    // always read the latest one.
    val androidRepository by rememberUpdatedState(
        AndroidResourceRepository(LocalContext.current.applicationContext)
    )
    // Keyed on Unit, so collection starts once when this enters composition and keeps the first
    // eventActions flow even if a different one is passed later; it is cancelled when the
    // composable leaves.
    LaunchedEffect(Unit) {
        eventActions
            .filterIsInstance<RedPayUiAction>()
            .collect { action ->
                when (action) {
                    is RedPayUiAction.ShowToastAction -> {
                        scope.launch {
                            Toast.makeText(appAction, action.message, Toast.LENGTH_SHORT).show()
                        }
                    }

                    is RedPayUiAction.ShowSnackBarAction -> {
                        // Shown in its own coroutine so the collector keeps receiving actions while
                        // the snackbar is up.
                        scope.launch {
                            snackbarHostState.showSnackbar(
                                message = action.message,
                                actionLabel = null,
                                withDismissAction = false,
                                duration = SnackbarDuration.Indefinite
                            )
                        }

                    }

                    is RedPayUiAction.HideKeyboardAction -> {
                        // Does nothing when no keyboard controller is available.
                        keyboardController?.hide()
                    }

                    is RedPayUiAction.ShowPaymentProcessorProgressBarAction -> {
                        // Starts the progress bar with the localized loading text.
                        dispatch.invoke(
                            RedPayUiAction.ToggleProgressBarAndMessageAction(
                                loading = true,
                                text = androidRepository.getString(id = R.string.loading)
                            )
                        )
                    }

                    is RedPayUiAction.ShowPaymentProcessorProgressBarAndHideAction -> {
                        dispatch.invoke(
                            RedPayUiAction.ToggleProgressBarAndMessageAction(
                                loading = true,
                                text = androidRepository.getString(id = R.string.loading)
                            )
                        )

                        // Hide the progress bar again once the requested duration has passed
                        scope.launch {
                            // A zero or negative duration does not wait, so the bar is hidden
                            // right after it is shown.
                            delay(action.duration)
                            // Only loading is set, so the message falls back to the action's
                            // default text.
                            dispatch.invoke(
                                RedPayUiAction.ToggleProgressBarAndMessageAction(
                                    loading = false
                                )
                            )
                        }
                    }

                    else -> Unit
                }
            }
    }
}
