package `in`.redbus.android.payment.paymentv3.ui.fragment

// Check box callback that ignores state changes
internal object AddCardFragmentCheckBoxCallback : Function1<Boolean, Unit> {
    /**
     * The checked value is received, but nothing is updated.
     */
    override fun invoke(p1: Boolean) {

    }
}
