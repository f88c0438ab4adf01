/*
 * Constraint block that anchors a ConstraintLayout child at the parent's top-start corner.
 */
package `in`.redbus.android.busBooking.searchv3.view

import androidx.constraintlayout.compose.ConstrainScope

internal class LayOverTopStartToParent : (ConstrainScope) -> Unit {
    override fun invoke(cScope: ConstrainScope) {
        // The parent comes from the scope that is passed in, so no reference is stored.
        cScope.top.linkTo(cScope.parent.top)
        cScope.start.linkTo(cScope.parent.start)
    }
}
