/*
 * Constraint block that places a ConstraintLayout child below a reference and sets only that
 * vertical link, leaving its horizontal position unconstrained here.
 */
package `in`.redbus.android.busBooking.searchv3.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConnectingRoutesInfoTopBelowReference(
    private val reference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(cScope: ConstrainScope) {
        cScope.top.linkTo(reference.bottom)
    }
}
