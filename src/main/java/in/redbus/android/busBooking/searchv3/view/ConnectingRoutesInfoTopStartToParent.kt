/*
 * Constraint block that pins a ConstraintLayout child to the parent's top-start corner.
 */
package `in`.redbus.android.busBooking.searchv3.view

import androidx.constraintlayout.compose.ConstrainScope

internal class ConnectingRoutesInfoTopStartToParent : (ConstrainScope) -> Unit {
    override fun invoke(cScope: ConstrainScope) {
        // The parent is read from the scope that is passed in, so one instance works in any
        // layout.
        cScope.top.linkTo(cScope.parent.top)
        cScope.start.linkTo(cScope.parent.start)
    }
}
