package `in`.redbus.android.payment.paymentv3.data

/**
 * J is reified, so the cast is checked at runtime; a journey that is not a J throws
 * ClassCastException.
 */
inline fun <reified J : PaymentScreenState.Journey> PaymentScreenState.Journey.get(): J{
    return this as J
}

/**
 * Same checked cast, for passengers.
 */
inline fun <reified P : PaymentScreenState.Journey.Passenger> PaymentScreenState.Journey.Passenger.get(): P {
    return this as P
}
