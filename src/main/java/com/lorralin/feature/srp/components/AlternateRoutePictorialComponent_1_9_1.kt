package com.lorralin.feature.srp.components

import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class AlternateRoutePictorialComponent_1_9_1(
    val centerAnchor: ConstraintLayoutBaseScope.VerticalAnchor,
    val aboveRef: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {

    /**
     * Defines the constraints for a ConstraintLayout scope.
     * This function is part of the Composable-level constraints DSL and is used to define
     * constraints between layout elements.
     *
     * @param constraintAs The ConstrainScope of the element being constrained.
     */
    override fun invoke(constraintAs: ConstrainScope) {
        // Linking start and end to the same anchor centres the element on centerAnchor.
        constraintAs.start.linkTo(centerAnchor)
        constraintAs.end.linkTo(centerAnchor)
        constraintAs.top.linkTo(aboveRef.bottom)
        constraintAs.bottom.linkTo(constraintAs.parent.bottom)
        // wrapContent keeps the element's own width, because the two links enclose no span to
        // fill.
        constraintAs.width = Dimension.wrapContent
    }
}
