/*
 * Asks networkAssistant on the IO dispatcher whether feedback exists for a rest stop on a trip.
 */
package com.lorralin.core.network.velrenia.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun VelreNiaRepositoryImpl.getIfUserHasGivenFeedbackForARestStop(
    tripId: String,
    busStopId: Int
) = withContext(Dispatchers.IO) {
    // tripId and the Int busStopId are passed through unchanged.
    networkAssistant.getIfUserHasGivenFeedbackForARestStop(tripId, busStopId)
}
