/*
 * Click handler that sets the shared count to exactly -1, whatever its current value.
 */
package `in`.redbus.android.addonsVariantB

import androidx.compose.runtime.MutableState

internal class DecrementCountLambda(
    private val count: MutableState<Int>
) : Function0<Unit> {
    override fun invoke() {
        count.value = -1
    }
}
