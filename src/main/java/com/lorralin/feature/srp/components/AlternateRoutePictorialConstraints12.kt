/*
 * Supplies a constraint block that places an item just above an icon or a text reference, chosen
 * by index.
 */
package com.lorralin.feature.srp.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class AlternateRoutePictorialConstraints12(
    private val index: Int,
    private val iconReference: ConstrainedLayoutReference,
    private val textReference: ConstrainedLayoutReference
) :(ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // Index 2 alone uses the icon; all other values use the text.
        if (index == 2) {
            // With start and end on the icon's edges, the item is centered over the icon, 4dp
            // above its top.
            scope.start.linkTo(iconReference.start)
            scope.end.linkTo(iconReference.end)
            scope.bottom.linkTo(iconReference.top, 4.dp)
        } else {
            scope.start.linkTo(textReference.start)
            scope.end.linkTo(textReference.end)
            scope.bottom.linkTo(textReference.top, 4.dp)
        }
    }
}
