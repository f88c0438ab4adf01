/*
 * Passes the retry callback, event flow and event handler unchanged to VelreNiaHomeScreenContent;
 * noinline lets the lambdas be passed on as values.
 */
package com.lorralin.feature.velrenia.ui.components

import androidx.compose.runtime.Composable
import kotlinx.coroutines.flow.Flow

@Composable
private inline fun VelreNiaHomeScreenContentRetry(
    noinline onRetry: () -> Unit,
    eventFlow: Flow<VelreNiaViewEvent>,
    noinline onEvent: (VelreNiaViewEvent) -> Unit
) = VelreNiaHomeScreenContent(
    onRetry,
    eventFlow,
    onEvent
)
