/*
 * Draws a 24.dp up-arrow icon rotated by an externally driven angle and makes it a tap target. A
 * tap flips the shared expanded state through ToggleExpandedClick and reports the new value via
 * onAction.
 */
package com.lorralin.feature.custinfo.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.lorralin.feature.custinfo.R
import com.lorralin.feature.custinfo.entities.actions.CustInfoAction

internal class ExpandIconContent(
    private val rotationState: State<Float>,
    private val expandedState: MutableState<Boolean>,
    private val onAction: (CustInfoAction) -> Unit
) {
    @Composable
    operator fun invoke() {
        // Reading the angle through the delegate inside the composable means a change to
        // rotationState redraws the icon at the new angle.
        val rotation by rotationState
        // Remembered so the same interaction source survives recompositions. With indication set
        // to null, the tap shows no ripple.
        val source = remember { MutableInteractionSource() }
        RImageView(
            imageModel = RContent(type = RContentType.LOCAL_ID, source = R.drawable.ic_arrow_up),
            modifier = androidx.compose.ui.Modifier.size(24.dp).rotate(rotation).clickable(
                interactionSource = source,
                indication = null,
                onClick = { ToggleExpandedClick(expandedState, onAction).invoke() })
        )
    }
}
