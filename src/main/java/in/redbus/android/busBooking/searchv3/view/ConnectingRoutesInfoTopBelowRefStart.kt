/*
 * Constraint block that stacks a ConstraintLayout child directly under a reference, left-aligned
 * with it.
 */
package `in`.redbus.android.busBooking.searchv3.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConnectingRoutesInfoTopBelowRefStart(
    private val reference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(cScope: ConstrainScope) {
        // Both links use the same reference, so the child sits flush below it and starts at the
        // same horizontal position.
        cScope.top.linkTo(reference.bottom)
        cScope.start.linkTo(reference.start)
    }
}
