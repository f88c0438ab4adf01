/*
 * Lays out a feedback text field 36dp below the top and writes its edits back into a caller-owned
 * string state through a TextChangeListener.
 */
package com.lorralin.core.ratingsandreview.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun AnimatedVisibilityScope.FeedbackTextFieldPanel(text: MutableState<String>) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Spacer(modifier = Modifier.height(36.dp))
        // Keyed on the state object, so recompositions reuse the same listener until a different
        // MutableState is passed in.
        val onValueChange = remember(text) { TextChangeListener(text) }
        FeedbackOutlinedTextField(onTextChange = onValueChange)
    }
}
