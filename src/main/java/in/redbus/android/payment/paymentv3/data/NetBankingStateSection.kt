/*
 * A NetBankingState entry that wraps one payment instrument and a flag for placing its image at
 * the left.
 */
package `in`.redbus.android.payment.paymentv3.data

data class NetBankingStateSection(val item: CommonPaymentInstrumentData,
                                  val isImageAtLeft : Boolean) : NetBankingState
