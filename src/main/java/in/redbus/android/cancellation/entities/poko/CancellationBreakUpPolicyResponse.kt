/*
 * Gson-mapped cancellation breakdown for a ticket: whether it can be cancelled, its line items,
 * the total fare and the refund amount, all in the stated currency type.
 */
package `in`.redbus.android.cancellation.entities.poko

import com.google.gson.annotations.SerializedName

/**
 * Only tcpPromotionalText is declared nullable, so callers must handle its absence.
 */
data class CancellationBreakUpPolicyResponse(@SerializedName("currencyType") val currencyType : String,
                                             @SerializedName("isTicketCancellable") val isTicketCancellable : Boolean,
                                             @SerializedName("items") val items: List<CancellationItem>,
                                             @SerializedName("refundAmount") val refundAmount: Double,
                                             @SerializedName("totalFare") val totalFare: Double,
                                             @SerializedName("tcpPromotionalText") val tcpPromotionalText: String?)
