/*
 * Reads and writes stored trips, converting between database rows and TicketDetailPoko through
 * TripConverters with the shared Gson. The suspend read returns a Result on the injected
 * dispatcher, the Rx read emits DataResponse values, and insertTrip writes on the caller's thread.
 */
package `in`.redbus.android.data.repository.trip

import com.google.gson.Gson
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import `in`.redbus.android.common.kotlinesque.DataResponse
import `in`.redbus.android.data.repository.trip.db.TripConverters
import `in`.redbus.android.data.repository.trip.db.TripDatabase
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TripRepository(
    private val tripDatabase: TripDatabase,
    private val gson: Gson,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
)  {

    suspend fun getTicketDetail(id: String): Result<TicketDetailPoko> {
        return withContext(dispatcher) {
            try {
                // A missing trip makes trip!! throw, and the catch turns that into Result.failure,
                // as it does with any conversion error.
                val trip = tripDatabase.tripDao().getTrip(id)
                    Result.success(TripConverters.getTicket(trip!!, gson))
            } catch (e: Throwable) {
                Result.failure(e)
            }
        }
    }

    fun getTicketDetailPoko(id: String): Observable<DataResponse<TicketDetailPoko, Error>> {
        return tripDatabase.tripDao().getTripRx(id)
            .toObservable()
            .map<DataResponse<TicketDetailPoko, Error>> {trip ->
                DataResponse.Initial(TripConverters.getTicket(trip, gson))
            }.onErrorReturn {
                // onErrorReturn turns a failure into a single DataResponse.Error and completes the
                // stream, so subscribers get no onError signal.
                DataResponse.Error(Exception(it))
            }
    }

    fun insertTrip(ticket: TicketDetailPoko) {
        val trip =  TripConverters.getTrip(ticket, gson)
        tripDatabase.tripDao().insertTrip(trip)
    }
}
