/*
 * Immutable state for the wftInfo screen, whose defaults mean it is loading, with no response or
 * error yet.
 */
package `in`.redbus.android.payment.bus.wft

import `in`.redbus.android.data.objects.WFTInfoData

data class WFTInfoScreenState(
    val isProgressIndicatorShown: Boolean = true,
    val error: Exception? = null,
    val response: WFTInfoData? = null,
    val isTryAgain: Boolean = false,
    val isWFTtoGFT: Boolean = false,
)
