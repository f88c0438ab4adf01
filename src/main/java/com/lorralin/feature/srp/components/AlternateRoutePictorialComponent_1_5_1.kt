package com.lorralin.feature.srp.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class AlternateRoutePictorialComponent_1_5_1(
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
        // Start and end are both linked, so fillToConstraints stretches the width across the gap
        // from startRef's end to endRef's start.
        constraintAs.start.linkTo(startRef.end)
        constraintAs.end.linkTo(endRef.start)
        // Top and bottom follow startRef, keeping this element on startRef's row.
        constraintAs.top.linkTo(startRef.top)
        constraintAs.bottom.linkTo(startRef.bottom)
        constraintAs.width = Dimension.fillToConstraints
    }
}
