/*
 * Constraint block that puts a ConstraintLayout child just right of a reference, with their top
 * edges aligned.
 */
package `in`.redbus.android.busBooking.searchv3.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConnectingRoutesInfoTopAlignStartAfterRef(
    private val reference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(cScope: ConstrainScope) {
        cScope.top.linkTo(reference.top)
        // Linking to the reference's end, not its start, is what places the child beside the
        // reference instead of over it.
        cScope.start.linkTo(reference.end)
    }
}
