/*
 * Holds an optional offer code alongside two integer ids, pgTypeId and bankId.
 */
package `in`.redbus.android.data.objects.fraudcheck

data class FraudCheckOfferDetails(val offerCode: String?, val pgTypeId: Int, val bankId: Int)
