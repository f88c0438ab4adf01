/*
 * Constraint block that puts a ConstraintLayout child right of a reference and ties its top and
 * bottom to the reference's top and bottom.
 */
package `in`.redbus.android.busBooking.searchv3.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConnectingRoutesInfoTopBottomStartAfterReference(
    private val reference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(cScope: ConstrainScope) {
        // With both top and bottom linked, ConstraintLayout centres the child vertically against
        // the reference instead of only aligning the tops.
        cScope.top.linkTo(reference.top)
        cScope.bottom.linkTo(reference.bottom)
        cScope.start.linkTo(reference.end)
    }
}
