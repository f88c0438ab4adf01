package com.lorralin.profile.bankNeft.ui

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.alrovex.flywheel.Action
import com.lorralin.profile.bankNeft.entities.actions.RefundAccUIAction
import com.lorralin.profile.bankNeft.entities.states.RefundAccountsNudgeUiState

@SuppressLint("UnusedContentLambdaTargetStateParameter")
@Composable
internal fun DisplayNudge(
    nudge: RefundAccountsNudgeUiState?,
    snackbarHostState: SnackbarHostState,
    dispatch: (Action) -> Unit,
){
    if (nudge != null){
        // Keyed on Unit, so the snackbar starts once when a non-null nudge enters composition.
        // Swapping one nudge for another does not restart it.
        LaunchedEffect(Unit) {
            snackbarHostState.showSnackbar(message = "", duration = SnackbarDuration.Indefinite,)
            // With Indefinite duration, showSnackbar suspends until the snackbar is dismissed, so
            // the nudge is cleared only after that.
            dispatch(RefundAccUIAction.ShowSnackBar(null))
        }
    }
}

// -1 or null means no message resource
private fun getMessageFromId(resourceId: Int?, context: Context): String {
    return if (resourceId == -1 || resourceId == null) "" else {
        context.getString(resourceId)
    }
}
