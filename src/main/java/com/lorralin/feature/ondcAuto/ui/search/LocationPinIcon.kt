/*
 * Draws the location pin icon. It is tinted with the primary color while the given interaction
 * source reports focus, and with the primary text color otherwise. The focus value is collected as
 * Compose state, so a focus change recomposes only this icon.
 */
package com.lorralin.feature.ondcAuto.ui.search

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.layout.ContentScale
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.ions.ui.theme.color.RColor

internal class LocationPinIcon(val interactionSource: MutableInteractionSource) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Focus is read from the interaction source passed in, so the tint follows whatever
        // component emits focus interactions into that source.
        val isFocused by interactionSource.collectIsFocusedAsState()
        RImageView(
            imageModel = RContent(RContentType.LOCAL_ID, com.lorralin.ondcAuto.R.drawable.ic_location_pin),
            contentDescription = null,
            scale = ContentScale.FillBounds,
            color = if (isFocused) RColor.PRIMARY.color else RColor.PRIMARYTEXT.color,
        )
    }
}
