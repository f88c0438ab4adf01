package com.lorralin.feature.srp.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class AlternateRoutePictorialComponent_1_7_1(
    val startRef: ConstrainedLayoutReference,
    val endRef: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {

    /**
     * Defines the constraints for a ConstraintLayout scope.
     * This function is part of the Composable-level constraints DSL and is used to define
     * constraints between layout elements.
     *
     * @param constraintAs The ConstrainScope of the element being constrained.
     */
    override fun invoke(constraintAs: ConstrainScope) {
        // Both horizontal sides are linked, so fillToConstraints makes the width the space between
        // startRef's end and endRef's start.
        constraintAs.start.linkTo(startRef.end)
        constraintAs.end.linkTo(endRef.start)
        // Top and bottom come from startRef, so this element shares startRef's row.
        constraintAs.top.linkTo(startRef.top)
        constraintAs.bottom.linkTo(startRef.bottom)
        constraintAs.width = Dimension.fillToConstraints
    }
}
