/*
 * Constraint block that places a composable directly under the given reference and 16 dp in from
 * the parent's start edge; it sets no end or width constraint.
 */
package `in`.redbus.android.addonsVariantB

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainBelowReferenceLambda(
    private val reference: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: androidx.constraintlayout.compose.ConstrainScope) {
        constrainAs.top.linkTo(reference.bottom)
        constrainAs.start.linkTo(
            constrainAs.parent.start,
            margin = 16.dp
        )
    }
}
