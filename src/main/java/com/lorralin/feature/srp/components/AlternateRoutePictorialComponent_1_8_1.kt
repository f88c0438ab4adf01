package com.lorralin.feature.srp.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class AlternateRoutePictorialComponent_1_8_1(
    val nextRef: ConstrainedLayoutReference,
    val topRef: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {

    /**
     * Defines the constraints for a ConstraintLayout scope.
     * This function is part of the Composable-level constraints DSL and is used to define
     * constraints between layout elements.
     *
     * @param constraintAs The ConstrainScope of the element being constrained.
     */
    override fun invoke(constraintAs: ConstrainScope) {
        // Width fills from the parent's start to 8.dp before nextRef, so this element narrows as
        // nextRef widens.
        constraintAs.start.linkTo(constraintAs.parent.start)
        constraintAs.end.linkTo(nextRef.start, margin = 8.dp)
        // Vertically it occupies the space from topRef's bottom down to the parent's bottom.
        constraintAs.top.linkTo(topRef.bottom)
        constraintAs.bottom.linkTo(constraintAs.parent.bottom)
        constraintAs.width = Dimension.fillToConstraints
    }
}
