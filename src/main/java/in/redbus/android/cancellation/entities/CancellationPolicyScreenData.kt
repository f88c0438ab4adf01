/*
 * Carries item states for the confirmation and cancellation policy screens, plus the raw breakup
 * policy response they came with.
 */
package `in`.redbus.android.cancellation.entities

import `in`.redbus.android.cancellation.entities.poko.CancellationBreakUpPolicyResponse

data class CancellationPolicyScreenData(
    val confirmationScreenItems: LinkedHashMap<String, CancellationScreenState.ItemState>,
    val cancellationPolicyScreenItems: LinkedHashMap<String, CancellationScreenState.ItemState>,
    val totalRefundableAmount: String,
    val totalPassengersCount:Int,
    val response: CancellationBreakUpPolicyResponse
)
