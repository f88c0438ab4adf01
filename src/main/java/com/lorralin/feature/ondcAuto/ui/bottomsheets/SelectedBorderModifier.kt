/*
 * Returns the given modifier with a 1 dp primary-colour border and 16 dp rounded corners when
 * selected, or returns it unchanged otherwise.
 */
package com.lorralin.feature.ondcAuto.ui.bottomsheets

import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.ions.ui.theme.color.RColor

internal class SelectedBorderModifier(
    private val selected: Boolean
) {
    @Composable
    fun invoke(modifier: Modifier): Modifier {
        var result = modifier
        if (selected) {
            // The border is appended after the incoming chain, so any padding or sizing earlier in
            // that chain decides where it is drawn.
            result = result.border(1.dp, RColor.PRIMARY.getColor(), RoundedCornerShape(16.dp))
        }
        return result
    }
}
