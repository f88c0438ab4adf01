/*
 * Wraps a single card id as a scratch card request body.
 */
package `in`.redbus.android.data.objects.scratchcard

data class ScratchCardRequestBody
    (val cardId: String)
