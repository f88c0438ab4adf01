/*
 * Holds one card update's result: an error flag and a nullable card.
 */
package `in`.redbus.android.scratchcard

import `in`.redbus.android.data.objects.scratchcard.ScratchCardData

data class ScratchCardUpdateScreenState(
    val error: Boolean = false,
    val scratchCard: ScratchCardData?
)
