/*
 * Constraint block that starts a composable after an anchor's end, runs it to the parent's end and
 * aligns it to the parent's top.
 */
package `in`.redbus.android.busDetailV2.component

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class RouteInfoFillWidthConstraint(private val startAnchor: ConstrainedLayoutReference): (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(startAnchor.end)
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            // Width comes from the start and end links, so the element fills the space to the
            // right of the anchor.
            width = Dimension.fillToConstraints
        }
    }
}
