/*
 * Marker interface with no members, implemented by the header and section entry types.
 */
package `in`.redbus.android.payment.paymentv3.data

interface NetBankingState
