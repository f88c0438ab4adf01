package `in`.redbus.android.busDetailV2.component

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Shared object, so every composition passes the same constraint lambda; pins to the parent's
 * bottom-start corner, opposite ParentBottomEndConstraint.
 */
object TextStartConstraint: (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
        }
    }
}
