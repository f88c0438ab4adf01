/*
 * Declares two Retrofit POST calls returning RxJava Singles that wrap the Retrofit Response: one
 * fetches all scratch cards with no body, the other sends an update body and receives one card.
 */
package `in`.redbus.android.scratchcard

import `in`.redbus.android.data.objects.scratchcard.ScratchCard
import `in`.redbus.android.data.objects.scratchcard.ScratchCardRequestBody
import io.reactivex.Single
import java.util.ArrayList
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface ScratchCardService {
	@POST("OfferAPI/v1/getAllScratchCards")
	fun getAllScratchCards(): Single<Response<ArrayList<ScratchCard>>>

	@POST("OfferAPI/v1/updateScratchCard")
	fun updateScratchCard(@Body scratchCardRequestBody: ScratchCardRequestBody): Single<Response<ScratchCard>>
}
