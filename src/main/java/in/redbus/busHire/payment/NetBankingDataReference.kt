/*
 * Adds a file-private extension that returns a reference to the netBankingData property, typed as
 * a nullable list.
 */
package `in`.redbus.busHire.payment

import `in`.redbus.busHire.bushirehome.poko.PaymentSubType
import kotlin.reflect.KProperty0

private fun BushirePaymentInstrument.netBankingDataReference(): KProperty0<List<PaymentSubType>?> {
    return this::netBankingData
}
