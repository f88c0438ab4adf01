/*
 * Stateless constraint block that puts a composable in the parent's top-start corner, inset 16 dp
 * from both the start and the top edges.
 */
package `in`.redbus.android.addonsVariantB

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainStartAndTopLambda : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: androidx.constraintlayout.compose.ConstrainScope) {
        constrainAs.start.linkTo(
            constrainAs.parent.start,
            margin = 16.dp
        )
        constrainAs.top.linkTo(
            constrainAs.parent.top,
            margin = 16.dp
        )
    }
}
