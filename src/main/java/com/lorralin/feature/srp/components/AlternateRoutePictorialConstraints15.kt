/*
 * Supplies a constraint block that sits an item between the parent's top and 4dp above a bottom
 * reference, centered on a vertical anchor.
 */
package com.lorralin.feature.srp.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

internal class AlternateRoutePictorialConstraints15(
    private val verticalReference: ConstraintLayoutBaseScope.VerticalAnchor,
    private val bottomReference: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // Linking start and end to the same anchor centers the item on it, whatever its width.
        scope.start.linkTo(verticalReference)
        scope.end.linkTo(verticalReference)
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(bottomReference.top, 4.dp)
    }
}
