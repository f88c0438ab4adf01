/*
 * Declares an empty class with no members or behaviour.
 */
package `in`.redbus.android.payment.helper

class PaymentAppCommunicatorImpl
