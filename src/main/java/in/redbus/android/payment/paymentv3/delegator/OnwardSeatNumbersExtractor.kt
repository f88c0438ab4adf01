/*
 * A function object that maps a bus passenger to its onward selected seat numbers, usable as a
 * selector lambda.
 */
package `in`.redbus.android.payment.paymentv3.delegator

import `in`.redbus.android.payment.paymentv3.data.PaymentScreenState

internal object OnwardSeatNumbersExtractor : (PaymentScreenState.Journey.Passenger.Bus) -> CharSequence {
    override fun invoke(it: PaymentScreenState.Journey.Passenger.Bus): CharSequence =
        it.onwardSelectedSeatNumbers
}
