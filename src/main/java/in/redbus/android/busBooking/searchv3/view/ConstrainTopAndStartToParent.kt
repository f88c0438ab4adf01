/*
 * Positions a ConstraintLayout element directly below a given reference, pinning its start to the
 * parent's start whatever the reference's horizontal position.
 */
package `in`.redbus.android.busBooking.searchv3.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class ConstrainTopAndStartToParent(val reference: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(reference.bottom)
        constrainScope.start.linkTo(constrainScope.parent.start)
    }
}
