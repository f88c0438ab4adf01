/*
 * Constraint block that places a composable between the end of one reference and the start of
 * another, across the parent's full height; RouteInfoLayoutContent uses it for the divider spacer.
 */
package `in`.redbus.android.busDetailV2.component

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class RouteInfoFillHeightConstraint(private val startAnchor: ConstrainedLayoutReference, private val endAnchor: ConstrainedLayoutReference): (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(startAnchor.end)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            end.linkTo(endAnchor.start)
            // fillToConstraints sizes the height from the top and bottom links above, so the
            // element stretches to the parent's height.
            height = Dimension.fillToConstraints
        }
    }
}
