/*
 * A NetBankingState entry that carries just a name string.
 */
package `in`.redbus.android.payment.paymentv3.data

data class NetBankingStateHeader(val name: String) : NetBankingState
