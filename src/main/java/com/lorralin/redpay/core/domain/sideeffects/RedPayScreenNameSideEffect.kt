/*
 * Keeps the screen title in step with navigation by turning each set-destination action into a
 * screen-name update. The composable starts one long-lived collector on the services' action
 * stream. Every matching action goes to a private extension that picks a title: the action's
 * explicit name first, otherwise a string resource chosen by destination. The string is read
 * through a resource repository held in updated state. Destinations without a mapped string
 * dispatch nothing.
 */
package com.lorralin.redpay.core.domain.sideeffects

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import com.alrovex.flywheel.Action
import com.lorralin.redpay.core.R as RedPayCoreR
import com.lorralin.redpay.foundation.R as RedPayFoundationR
import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.data.repository.AndroidResourceRepository
import com.lorralin.redpay.foundation.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundation.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundation.entities.states.RedPayState
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@Composable
fun RedPayScreenNameSideEffect(
    redPayServices: RedPayServices,
) {
    // The scope belongs to the composition, so the collector launched in it is cancelled when this
    // composable leaves.
    val coroutineScope = rememberCoroutineScope()
    // A fresh repository is built on every recomposition; rememberUpdatedState lets the running
    // collector read the latest one, with the current context, without restarting the effect.
    val repositoryState = rememberUpdatedState(
        newValue = AndroidResourceRepository(context = LocalContext.current)
    )

    // The constant Unit key runs this block once per entry into composition, so recomposition
    // never starts a second collector.
    LaunchedEffect(key1 = Unit) {
        // Collection, string lookup and the resulting dispatch all run on the default dispatcher
        // rather than the main thread.
        coroutineScope.launch(redPayServices.dispatchers.default) {
            redPayServices.actionStates
                .map {
                    // Only the action of each emitted action-state is used; the accompanying state
                    // is discarded before filtering.
                    it.action
                }
                .filterIsInstance<RedPayNavigateAction.SetDestinationAction>()
                .collect {
                    // Passing dispatch as a function reference keeps the handler unaware of the
                    // services object.
                    it.handle(redPayServices::dispatch, repositoryState)
                }
        }
    }
}

// Dispatches the screen title for a navigation: the explicit name if given, else the destination's title.
private fun RedPayNavigateAction.SetDestinationAction.handle(
    dispatch: (Action) -> Unit,
    repositoryState: State<AndroidResourceRepository>,
) = when {
    // A non-null name wins over any destination mapping, so even S_HOME shows the supplied name
    // instead of the home title.
    name != null -> dispatch(RedPayUiAction.UpdateScreenNameAction(name = name))

    else -> when (destination) {
        RedPayState.RedPayUiState.Destination.S_HOME ->
            dispatch(
                RedPayUiAction.UpdateScreenNameAction(
                    name = repositoryState.value.getString(RedPayCoreR.string.title_home)
                )
            )

        RedPayState.RedPayUiState.Destination.S_ADD_CARD ->
            dispatch(
                RedPayUiAction.UpdateScreenNameAction(
                    name = repositoryState.value.getString(RedPayCoreR.string.pay_using_card)
                )
            )

        RedPayState.RedPayUiState.Destination.S_ADD_UPI ->
            dispatch(
                RedPayUiAction.UpdateScreenNameAction(
                    name = repositoryState.value.getString(RedPayCoreR.string.add_upi)
                )
            )

        RedPayState.RedPayUiState.Destination.S_SECTION_INSTRUMENTS ->
            dispatch(
                RedPayUiAction.UpdateScreenNameAction(
                    name = repositoryState.value.getString(RedPayCoreR.string.select_bank)
                )
            )

        // This branch and S_WEB read from the foundation module's strings; the other destinations
        // use the core module's.
        RedPayState.RedPayUiState.Destination.S_ADDITIONAL_FIELDS_INPUT ->
            dispatch(
                RedPayUiAction.UpdateScreenNameAction(
                    name = repositoryState.value.getString(RedPayFoundationR.string.additional_fields_screen)
                )
            )

        RedPayState.RedPayUiState.Destination.S_WEB ->
            dispatch(
                RedPayUiAction.UpdateScreenNameAction(
                    name = repositoryState.value.getString(RedPayFoundationR.string.processing_payment)
                )
            )

        RedPayState.RedPayUiState.Destination.S_TRANSACTION_STEPS ->
            dispatch(
                RedPayUiAction.UpdateScreenNameAction(
                    name = repositoryState.value.getString(RedPayCoreR.string.transaction_processing)
                )
            )

        RedPayState.RedPayUiState.Destination.S_VERIFY_USER_DOCUMENTS ->
            dispatch(
                RedPayUiAction.UpdateScreenNameAction(
                    name = repositoryState.value.getString(RedPayCoreR.string.payment_by_daviplata)
                )
            )

        // Any destination not listed falls to the empty else branch, dispatches nothing, and
        // leaves the current screen name in place.
        RedPayState.RedPayUiState.Destination.S_VERIFY_OTP ->
            dispatch(
                RedPayUiAction.UpdateScreenNameAction(
                    name = repositoryState.value.getString(RedPayCoreR.string.verify_otp)
                )
            )

        else -> {}
    }
}
