package `in`.redbus.android.homeV2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId

/**
 * Enables test tags to be exposed as resource IDs in semantics.
 */
internal object SemanticsTestTagsAsResourceId : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Lets UI Automator find Compose nodes by test tag, as resource IDs.
        receiver.testTagsAsResourceId = true
    }
}
