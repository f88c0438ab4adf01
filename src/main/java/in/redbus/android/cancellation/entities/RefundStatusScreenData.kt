/*
 * Holds what the refund status screen shows: item states for refund status and for the
 * cancellation policy, next to the raw response.
 */
package `in`.redbus.android.cancellation.entities

import `in`.redbus.android.cancellation.entities.poko.RefundStatusResponse

import java.util.LinkedHashMap

/**
 * LinkedHashMap keeps entries in insertion order, so the order the maps are filled in is the order
 * they keep.
 */
data class RefundStatusScreenData(val refundStatusScreenItems: LinkedHashMap<String, CancellationScreenState.ItemState>,
                                  val cancellationPolicyScreenItems: LinkedHashMap<String, CancellationScreenState.ItemState>,
                                  val response: RefundStatusResponse)
