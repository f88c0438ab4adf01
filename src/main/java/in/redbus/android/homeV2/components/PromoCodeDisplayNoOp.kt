/*
 * A single shared callback that does nothing, for places needing a no-argument handler.
 */
package `in`.redbus.android.homeV2.components

internal object PromoCodeDisplayNoOp : () -> Unit {

    override fun invoke() {
        // no-op
    }
}
