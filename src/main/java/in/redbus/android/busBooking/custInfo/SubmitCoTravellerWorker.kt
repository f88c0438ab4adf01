/*
 * Runs as a WorkManager RxWorker that uploads co-travellers in the background. The worker reads a
 * JSON list from its input data under "CO_TRAVELLER_DATA" and parses it with Gson. It sends the
 * list through HttpRequestFactory and turns the HTTP status of the response into the work Result.
 */
package `in`.redbus.android.busBooking.custInfo

import android.content.Context
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import `in`.redbus.android.busBooking.custInfo.model.CustInfoScreenRequestBuilder
import com.lorralin.core.entities.personalization.CoTraveller
import `in`.redbus.android.login.network.ResponseEmitterListener
import `in`.redbus.networkmodule.BaseDTO
import `in`.redbus.networkmodule.HttpRequestFactory
import `in`.redbus.networkmodule.OnResponseListener
import io.reactivex.Single
import java.lang.reflect.Type
import okhttp3.ResponseBody

class SubmitCoTravellerWorker(
    appContext: Context,
    workerParams: WorkerParameters,
) : RxWorker(
    appContext,
    workerParams,
) {
    override fun createWork(): Single<Result> {
        val custInfoScreenRequestBuilder = CustInfoScreenRequestBuilder()

        // The anonymous subclass captures the full generic type List<CoTraveller?>, which erasure
        // would otherwise lose, and Gson needs that type to build CoTraveller elements.
        val coTravellerObject: Type = object :
            TypeToken<List<CoTraveller?>?>() {}.getType()

        //Parsing from Input Data
        val json = inputData.getString("CO_TRAVELLER_DATA")
        // Entries parsed as null stay in this list; they are dropped with filterNotNull when the
        // request is built.
        var coTravellerList = Gson().fromJson<MutableList<CoTraveller?>>(json, coTravellerObject)

        // The response wrapper is kept (not only its body) so the status code can be read.
        return Single.create<BaseDTO<ResponseBody>> { emitter ->
            HttpRequestFactory.request(
                custInfoScreenRequestBuilder.addOrUpdateCoPassengers(coTravellerList.filterNotNull()),
                ResponseEmitterListener(emitter) as OnResponseListener<ResponseBody>
            )
        }.map {
            // For example, 200 or 204 gives success, while 404 or 500 gives failure. Failure is
            // terminal, so WorkManager does not retry this work.
            if (it.httpStatusCode in (200..299)) {
                Result.success()
            } else {
                Result.failure()
            }
        }
    }
}
