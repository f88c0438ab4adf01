/*
 * Supplies a constraint block that places an item between a guide and the parent's end, below a
 * top reference and down to the parent's bottom.
 */
package com.lorralin.feature.srp.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class AlternateRoutePictorialConstraints11(
    private val centralGuide: ConstrainedLayoutReference,
    private val topReference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // Stretches from the guide to the parent's end
        scope.start.linkTo(centralGuide.end, 8.dp)
        scope.end.linkTo(scope.parent.end)
        scope.top.linkTo(topReference.bottom)
        scope.bottom.linkTo(scope.parent.bottom)
        // The width runs from the guide's end plus 8dp to the parent's end.
        scope.width = Dimension.fillToConstraints
    }
}
