/*
 * Shows the survey card in a lazy list and passes its events to onEvent.
 */
package com.lorralin.feature.velrenia.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
internal fun LazyItemScope.TakeSurveyItem(
    onEvent: (VelreNiaEvents) -> Unit
) {
    TakeSurveyUiComponent(onEvent = onEvent,)
}
