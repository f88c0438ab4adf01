/*
 * Immutable saved-cards screen state implementing the flywheel State type.
 */
package `in`.redbus.android.payment.paymentv3.data.screenstates

import com.alrovex.flywheel.State
import `in`.redbus.android.payment.paymentv3.data.itemstates.SavedCardItemState

/**
 * Defaults start in loading with no cards, token or error; card states are keyed by string.
 */
data class SavedCardsScreenState(
    val loading: Boolean = true,
    val savedCardItemStates: Map<String, SavedCardItemState>? = null,
    val disEnrollToken : String? = null,
    val error: Exception? = null
) : State
