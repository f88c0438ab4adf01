/*
 * Singleton no-argument action whose invocation does nothing and returns Unit.
 */
package `in`.redbus.android.busBooking.home.busPersonalization

private object WalletExpiryAction : () -> Unit {

	override fun invoke() = Unit

}
