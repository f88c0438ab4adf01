/*
 * Draws the location pin icon. While choosing its tint, it also writes the text field's focus into
 * a shared MutableState, so other composables can read focus without holding the interaction
 * source.
 */
package com.lorralin.feature.ondcAuto.ui.search

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.ContentScale
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.ondcAuto.R

internal class FocusIconContent(
    private val interactionSource: MutableInteractionSource,
    private val focused: MutableState<Boolean>
) {

    @Composable
    operator fun invoke() {
        RImageView(
            imageModel = RContent(
                type = RContentType.LOCAL_ID,
                source = R.drawable.ic_location_pin
            ),
            scale = ContentScale.FillBounds,
            // Tint the pin and record the focus state of the search field
            color = if (interactionSource.collectIsFocusedAsState().value) {
                // collectIsFocusedAsState recomposes this icon on every focus change, so focused
                // is rewritten each time. It keeps its last value while the icon is not composed.
                focused.value = true
                RColor.SUCCESS.getColor()
            } else {
                focused.value = false
                RColor.PRIMARYTEXT.getColor()
            }
        )
    }
}
