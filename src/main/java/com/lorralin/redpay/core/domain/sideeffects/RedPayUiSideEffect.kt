/*
 * Turns UI event actions into Android side effects: toasts, snackbars, hiding the keyboard and a
 * loading progress bar. The event flow is collected once, narrowed to RedPayUiAction, and every
 * handled case except keyboard hiding reports back through dispatch. Snackbars and delayed hides
 * run in the remembered coroutine scope, so collection keeps going while they wait.
 */
package com.lorralin.redpay.core.domain.sideeffects

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.EventAction
import com.lorralin.redpay.foundation.R
import com.lorralin.redpay.foundation.data.repository.AndroidResourceRepository
import com.lorralin.redpay.foundation.entities.actions.RedPayUiAction
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

@Composable
fun RedPayUiSideEffect(
    dispatch: (Action) -> Unit,
    eventActions: Flow<EventAction>,
    snackbarHostState: SnackbarHostState
) {
    // Must be hosted in an AppCompatActivity context, or this cast throws.
    val activity = LocalContext.current as AppCompatActivity
    val coroutine = rememberCoroutineScope()
    val keyboardController = LocalSoftwareKeyboardController.current
    // The long-lived effect reads the latest repository through this state without restarting.
    val resourceRepository by rememberUpdatedState(
        newValue = AndroidResourceRepository(
            LocalContext.current.applicationContext
        )
    )

    // The Unit key starts collection once when this enters composition and cancels it when it
    // leaves. It does not restart on recomposition.
    LaunchedEffect(key1 = Unit) {
        eventActions.filterIsInstance<RedPayUiAction>().collect { action ->
            when (action) {
                is RedPayUiAction.ShowToastAction -> {
                    Toast.makeText(
                        activity,
                        action.message,
                        Toast.LENGTH_SHORT
                    ).show()
                    // Sent right after show(), not when the toast disappears.
                    dispatch(RedPayUiAction.ToastShownAction)
                }
                is RedPayUiAction.ShowSnackBarAction -> {
                    // showSnackbar suspends until dismissal, so SnackBarShownAction follows
                    // dismissal without blocking the collector.
                    coroutine.launch {
                        snackbarHostState.showSnackbar(action.message, duration = SnackbarDuration.Short)
                        dispatch(RedPayUiAction.SnackBarShownAction)
                    }
                }
                is RedPayUiAction.HideKeyboardAction -> keyboardController?.hide()
                is RedPayUiAction.ShowPaymentProcessorProgressBarAction -> {
                    dispatch(
                        RedPayUiAction.ToggleProgressBarAndMessageAction(
                            loading = true,
                            text = resourceRepository.getString(R.string.loading)
                        )
                    )
                }
                is RedPayUiAction.ShowPaymentProcessorProgressBarAndHideAction -> {
                    dispatch(
                        RedPayUiAction.ToggleProgressBarAndMessageAction(
                            loading = true,
                            text = resourceRepository.getString(R.string.loading)
                        )
                    )
                    // Hide the progress bar again once the requested duration has passed
                    coroutine.launch {
                        delay(action.duration)
                        dispatch(RedPayUiAction.ToggleProgressBarAndMessageAction(false))
                    }
                }
                else -> {}
            }
        }
    }
}
