/*
 * Places a composable directly below a given reference in a ConstraintLayout, starting at the
 * reference's start edge and reaching the parent's bottom and end.
 */
package `in`.redbus.android.busDetailV2.component

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class RouteInfoTupleConstraints(private val reference: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(reference.bottom)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.start.linkTo(reference.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        // The width spans from the reference's start to the parent's end, set by the links above,
        // rather than wrapping the content.
        constrainAs.width = Dimension.fillToConstraints
    }
}
