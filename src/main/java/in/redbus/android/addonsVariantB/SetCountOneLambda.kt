/*
 * Handler that sets the shared count to exactly one, whatever its current value.
 */
package `in`.redbus.android.addonsVariantB

import androidx.compose.runtime.MutableState

internal class SetCountOneLambda(
    private val count: MutableState<Int>
) : Function0<Unit> {
    override fun invoke() {
        count.value = 1
    }
}
