/*
 * Supplies a constraint block that centers an item on the point where a vertical anchor and a
 * horizontal anchor cross.
 */
package com.lorralin.feature.srp.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

internal class AlternateRoutePictorialConstraints2(
    private val verticalReference: ConstraintLayoutBaseScope.VerticalAnchor,
    private val horizontalReference: ConstraintLayoutBaseScope.HorizontalAnchor
) :(ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(verticalReference)
        scope.end.linkTo(verticalReference)
        // With top and bottom on the same line, the item is centered vertically on it, whatever
        // its height.
        scope.top.linkTo(horizontalReference)
        scope.bottom.linkTo(horizontalReference)
    }
}
