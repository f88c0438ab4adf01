/*
 * Receives navigation actions and passes each one to handleRedPayNavigateAction, which does all
 * the handling. The collector holds no logic of its own. The Android handles captured at
 * construction are passed through unchanged on every emit: the nav controller, the optional back
 * dispatcher and activity, the coroutine scope, four activity result launchers, the back-press
 * pair state with its read-only pending counterpart, and the bottom sheet state.
 */
package com.lorralin.redpay.core.domain.sideeffects

import android.content.Intent
import android.net.Uri
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.lorralin.redpay.foundation.entities.actions.RedPayNavigateAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class NavigateActionCollector(
    private val function: OnCompleteCallback?,
    private val controller: NavController,
    private val dispatcher: OnBackPressedDispatcher?,
    private val scope: CoroutineScope,
    private val pickContactsLauncher: ManagedActivityResultLauncher<String, Uri?>,
    private val summaryLoginLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val context: AppCompatActivity?,
    private val gaLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val bankingLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val state: MutableState<Pair<Boolean, Boolean>>,
    private val pendingState: State<Pair<Boolean, Boolean>>,
    private val sheetState: ModalBottomSheetState
) : FlowCollector<RedPayNavigateAction> {
    /**
     * Each action is handled before emit returns, so upstream can only emit the next action after
     * this call completes. This keeps navigation steps in emission order.
     */
    override suspend fun emit(value: RedPayNavigateAction) {
        handleRedPayNavigateAction(
            function,
            controller,
            dispatcher,
            scope,
            pickContactsLauncher,
            summaryLoginLauncher,
            context,
            gaLauncher,
            bankingLauncher,
            state,
            pendingState,
            sheetState,
            value
        )
    }
}
