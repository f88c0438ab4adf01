/*
 * Constraint block that places a ConstraintLayout child to the right of a reference, with their
 * tops aligned.
 */
package `in`.redbus.android.busBooking.searchv3.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConnectingRoutesInfoTopStartAfterReference(
    private val reference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(cScope: ConstrainScope) {
        cScope.top.linkTo(reference.top)
        cScope.start.linkTo(reference.end)
    }
}
