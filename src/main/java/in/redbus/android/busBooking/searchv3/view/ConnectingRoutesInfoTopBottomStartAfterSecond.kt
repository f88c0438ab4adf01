/*
 * Constraint block that centres a ConstraintLayout child vertically against one reference and
 * places it right after another.
 */
package `in`.redbus.android.busBooking.searchv3.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConnectingRoutesInfoTopBottomStartAfterSecond(
    private val first: ConstrainedLayoutReference,
    private val second: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(cScope: ConstrainScope) {
        // Top and bottom both follow first, which centres the child vertically on first; only the
        // start follows second's end.
        cScope.top.linkTo(first.top)
        cScope.bottom.linkTo(first.bottom)
        cScope.start.linkTo(second.end)
    }
}
