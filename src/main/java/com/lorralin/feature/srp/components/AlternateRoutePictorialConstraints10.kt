/*
 * Builds the constraint block for one item in a Compose ConstraintLayout and picks one of two
 * placements from index. An instance can go anywhere a (ConstrainScope) -> Unit is expected, and
 * invoke applies its links to the scope it is given.
 */
package com.lorralin.feature.srp.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

internal class AlternateRoutePictorialConstraints10(
    private val index: Int,
    private val verticalReference: ConstraintLayoutBaseScope.VerticalAnchor,
    private val topReference: ConstrainedLayoutReference,
    private val centralGuide: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // Only index 3 is centered; every other value, including negatives, takes the stretched
        // branch.
        if (index == 3) {
            // Centered on the vertical anchor with wrap-content width
            scope.start.linkTo(verticalReference, 8.dp)
            scope.end.linkTo(verticalReference, 8.dp)
            scope.top.linkTo(topReference.bottom)
            scope.bottom.linkTo(scope.parent.bottom)
            scope.width = Dimension.wrapContent
        } else {
            // Stretches from the guide to the parent's end
            scope.start.linkTo(centralGuide.end, 8.dp)
            scope.end.linkTo(scope.parent.end)
            scope.top.linkTo(topReference.bottom)
            scope.bottom.linkTo(scope.parent.bottom)
            // The width fills the gap left after the 8dp margin; for example, a guide ending at
            // 120dp in a 360dp parent gives 360 - 128 = 232dp.
            scope.width = Dimension.fillToConstraints
        }
    }
}
