/*
 * Holds one composable lambda, usable as AnimatedVisibility content, that draws only an empty
 * spacer 456 dp tall.
 */
package com.lorralin.feature.ondcAuto.ui.selectLocation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object OndcSelectLocationOnMapScreenSingletons {
    val lambda1: @Composable AnimatedVisibilityScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(456.dp)
        )
    }
}
