/*
 * Supplies a constraint block that centers an item vertically on a horizontal anchor. Depending on
 * index, it either centers the item horizontally on a vertical anchor or pins it to the parent's
 * end.
 */
package com.lorralin.feature.srp.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

internal class AlternateRoutePictorialConstraints3(
    private val index: Int,
    private val verticalReference: ConstraintLayoutBaseScope.VerticalAnchor,
    private val horizontalReference: ConstraintLayoutBaseScope.HorizontalAnchor
) :(ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        if (index == 3) {
            scope.start.linkTo(verticalReference)
            scope.end.linkTo(verticalReference)
            scope.top.linkTo(horizontalReference)
            scope.bottom.linkTo(horizontalReference)
        } else {
            // There is no start link here, so the item hugs the parent's end instead of being
            // centered.
            scope.end.linkTo(scope.parent.end)
            scope.top.linkTo(horizontalReference)
            scope.bottom.linkTo(horizontalReference)
        }
    }
}
