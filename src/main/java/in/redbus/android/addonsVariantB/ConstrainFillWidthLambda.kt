/*
 * Constraint block that places a composable 12 dp below a reference and spans the reference's
 * width, inset 4 dp at each side.
 */
package `in`.redbus.android.addonsVariantB

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ConstrainFillWidthLambda(
    private val reference: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: androidx.constraintlayout.compose.ConstrainScope) {
        constrainAs.top
            .linkTo(reference.bottom, margin = 12.dp)
        constrainAs.start
            .linkTo(reference.start, margin = 4.dp)
        constrainAs.end
            .linkTo(reference.end, margin = 4.dp)
        // Without fillToConstraints the width would wrap the content, and the start and end links
        // would only center it between the reference's edges.
        constrainAs.width = Dimension.fillToConstraints
    }
}
