/*
 * Places a ConstraintLayout element just after a given reference, linking its start to the
 * reference's end and aligning their tops.
 */
package `in`.redbus.android.busBooking.searchv3.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class ConstrainStartEndAndTop(val reference: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(reference.end)
        constrainScope.top.linkTo(reference.top)
    }
}
