/*
 * A semantics callback that sets the receiver's designInfoProvider to the given Measurer, which
 * exposes the constraint layout's design information through that node's semantics.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package `in`.redbus.android.busDetailV2.component

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class RatingPercentageTupleComponentInlinedConstraintLayout1(private val measurer: Measurer) : Function1<SemanticsPropertyReceiver, Unit> {
    override operator fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}
