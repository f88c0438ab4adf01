/*
 * Stateless constraint block that pins a composable to the parent's top with no margin and to the
 * parent's end with a 16 dp margin.
 */
package `in`.redbus.android.addonsVariantB

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainEndAndTopLambda : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: androidx.constraintlayout.compose.ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.end.linkTo(
            constrainAs.parent.end,
            margin = 16.dp
        )
    }
}
