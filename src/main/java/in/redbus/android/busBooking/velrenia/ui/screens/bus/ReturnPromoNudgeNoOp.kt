/*
 * Shared do-nothing callback for places that require a () -> Unit.
 */
package `in`.redbus.android.busBooking.velrenia.ui.screens.bus

private object ReturnPromoNudgeNoOp : () -> Unit {
    override fun invoke() {}
}
