/*
 * Constraint block for a Compose ConstraintLayout child that lines its bottom up with one
 * reference's bottom and its start with another reference's start.
 */
package `in`.redbus.android.busBooking.searchv3.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * first sets only the vertical anchor and second only the horizontal one, so swapping them changes
 * the placement.
 */
internal class ConnectingRoutesInfoBottomWithFirstStartWithSecond(
    private val first: ConstrainedLayoutReference,
    private val second: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(cScope: ConstrainScope) {
        cScope.bottom.linkTo(first.bottom)
        cScope.start.linkTo(second.start)
    }
}
