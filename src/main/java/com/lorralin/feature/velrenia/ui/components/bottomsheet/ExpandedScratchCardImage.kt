/*
 * Shows a full-width, 200 dp tall scratch-card image and reports each scratch status change to the
 * onScratch callback.
 */
package com.lorralin.feature.velrenia.ui.components.bottomsheet

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.scratch.ImageScratchComponent
import com.belvalix.rubi.crystals.scratch.ScratchCardStatus
import com.lorralin.feature.velrenia.R

private class ExpandedScratchCardImage(
    private val onScratch: (ScratchCardStatus) -> Unit,
) {
    /**
     * Declared as an operator extension on AnimatedVisibilityScope, so it is invoked as a function
     * call only from inside an animated-visibility content block.
     */
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        // The status listener is remembered with onScratch as its key, so recomposition reuses the
        // same lambda until a different callback instance is supplied.
        ImageScratchComponent(
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp),
            imageId = R.drawable.scratch_card_large,
            onScratchStatusChanged = remember<(ScratchCardStatus) -> Unit>(onScratch) {
                { state ->
                    onScratch(state)
                    ScratchCardStatus.NOT_STARTED
                }
            },
            isEnabled = true,
            endRadius = 0.dp,
            endAngle = 0.dp
        )
    }
}
