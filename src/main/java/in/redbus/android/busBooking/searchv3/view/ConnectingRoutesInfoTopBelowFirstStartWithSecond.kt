/*
 * Constraint block that puts a ConstraintLayout child below one reference and lines its start up
 * with a second reference's start.
 */
package `in`.redbus.android.busBooking.searchv3.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConnectingRoutesInfoTopBelowFirstStartWithSecond(
    private val first: ConstrainedLayoutReference,
    private val second: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(cScope: ConstrainScope) {
        // Top links to first's bottom, so the child stacks under first rather than overlapping it.
        cScope.top.linkTo(first.bottom)
        cScope.start.linkTo(second.start)
    }
}
