/*
 * Runs navigation side effects in the order they arrive on a flow, passing each one the caller's
 * navigation, launcher, activity, state and bottom-sheet objects. The flowOn call moves only the
 * upstream map and filter onto the provider's default dispatcher. Collection and each
 * handleSideEffect call stay in the caller's coroutine context, which matters because the
 * controllers and launchers passed in belong to the UI.
 */
package com.lorralin.redpay.core.domain.sideeffects

import android.app.Activity
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.redpay.foundation.entities.actions.RedPayAction
import com.lorralin.redpay.foundation.entities.states.RedPayState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * Suspends until the actions flow completes or the calling scope is cancelled. Because collect
 * handles one element at a time, the next effect is not taken until the current handleSideEffect
 * call returns.
 */
@ExperimentalMaterialApi
internal suspend fun collectRedPayNavigationSideEffects(
    actions: Flow<RedPayNavigationSideEffect>,
    dispatcherProvider: DispatcherProvider,
    action: (RedPayAction) -> Unit,
    navController: NavController,
    onBackPressedDispatcher: OnBackPressedDispatcher,
    scope: CoroutineScope,
    astraClickedLauncher: ManagedActivityResultLauncher<String, Boolean>,
    thirdPartyApplicationResultLauncher: ManagedActivityResultLauncher<String, Boolean?>,
    context: AppCompatActivity,
    redPayFailure: ManagedActivityResultLauncher<Activity, Activity>,
    redPaySuccess: ManagedActivityResultLauncher<String, Boolean?>,
    backHandlerEnabled: MutableState<Pair<Boolean, Boolean>>,
    redPayState: State<RedPayState>,
    bottomSheetState: ModalBottomSheetState
) = actions.map { it }
    .filterIsInstance<RedPayNavigationSideEffect>()
    .flowOn(dispatcherProvider.default)
    .collect {
        // Every parameter is forwarded unchanged, so adding a dependency means changing this
        // signature, the call and handleSideEffect together.
        it.handleSideEffect(
            action,
            navController,
            onBackPressedDispatcher,
            scope,
            astraClickedLauncher,
            thirdPartyApplicationResultLauncher,
            context,
            redPayFailure,
            redPaySuccess,
            backHandlerEnabled,
            redPayState,
            bottomSheetState
        )
    }
