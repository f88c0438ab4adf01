/*
 * Holds a tag's four colors, which can be built only within this module, and hands each one to
 * composables as State from rememberUpdatedState, which keeps one State object across
 * recompositions while updating its value.
 */
package com.belvalix.rubi.crystals.tags

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import com.belvalix.rubi.ions.ui.theme.color.RColor

@Immutable
class RTagColors internal constructor(
    private val backgroundColor: RColor,
    private val leadingIconTint: RColor,
    private val trailingIconTint: RColor,
    private val titleTextColor: RColor,
) {
    @Composable
    fun backgroundColor(): State<Color> {
        // Only this getter resolves its RColor to a Compose Color; the other three return the
        // RColor unchanged.
        return rememberUpdatedState(backgroundColor.getColor())
    }

    @Composable
    fun leadingIconTintColor(): State<RColor> {
        return rememberUpdatedState(leadingIconTint)
    }

    @Composable
    fun titleTextColor(): State<RColor> {
        return rememberUpdatedState(titleTextColor)
    }

    @Composable
    fun trailingIconTintColor(): State<RColor> {
        return rememberUpdatedState(trailingIconTint)
    }
}
