/*
 * Stateless, reusable constraint block that pins a composable's bottom and end edges to its
 * parent; used for the end label.
 */
package `in`.redbus.android.busDetailV2.component

import androidx.constraintlayout.compose.ConstrainScope

object ParentBottomEndConstraint: (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end)
        }
    }
}
