/*
 * Pairs an amount, kept as text, and a target wallet number with fixed success, cancel and failure
 * return URLs that are the same for every instance.
 */
package `in`.redbus.greenride.models

class GoGreenRequestObject(val amount :String,val targetWallet :Int) {
    val Surl ="https://www.bookings.example/gogreen-app/payment/success"
    val Curl = "https://www.bookings.example/gogreen-app/payment/cancel"
    val Furl = "https://www.bookings.example/gogreen-app/payment/failure"
}
