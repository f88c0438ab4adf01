/*
 * Supplies a constraint block that pins an item to the parent's end and centers it vertically on a
 * horizontal anchor.
 */
package com.lorralin.feature.srp.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

internal class AlternateRoutePictorialConstraints4(
    private val horizontalReference: ConstraintLayoutBaseScope.HorizontalAnchor
) :(ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.end.linkTo(scope.parent.end)
        scope.top.linkTo(horizontalReference)
        scope.bottom.linkTo(horizontalReference)
    }
}
