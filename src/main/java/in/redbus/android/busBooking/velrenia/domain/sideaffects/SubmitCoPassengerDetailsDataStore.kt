/*
 * Runs the repository's co-passenger contact-number submission on an injected coroutine context.
 * The repository's `NetworkResponse` is returned to the caller without change.
 */
package `in`.redbus.android.busBooking.velrenia.domain.sideaffects

import com.lorralin.core.entities.velrenia.CoPassengersPhNumberRequestBody
import com.lorralin.core.entities.velrenia.CoPassengersPhNumberResponseBody
import com.lorralin.core.networkcommon.data.NetworkResponse
import `in`.redbus.android.busBooking.velrenia.data.journey.JourneyRepository
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

class SubmitCoPassengerDetailsDataStore(
    private val journeyRepository: JourneyRepository,
    private val dispatcher: CoroutineContext
) {
    /**
     * Suspends the caller until the repository call ends on `dispatcher`. No error handling
     * happens here, so any exception reaches the caller.
     */
    suspend fun submitCoPassengerContactDetails(requestBody: CoPassengersPhNumberRequestBody):
            NetworkResponse<CoPassengersPhNumberResponseBody,Error>{
        return withContext(dispatcher) {
            journeyRepository.submitCoPassengerContactDetails(requestBody)
        }
    }
}
