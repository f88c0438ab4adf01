/*
 * Declares a Retrofit GET that looks up one offer by its code, sends a fixed BusinessUnit header,
 * and wraps the HTTP response in an RxJava Single.
 */
package `in`.redbus.android.offers

import `in`.redbus.android.data.objects.Offer
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface OfferDetailsApiService {

    @GET("OfferAPI/v1/GetDetailsByOfferCode")
    @Headers("BusinessUnit:HOTEL")
    fun getOfferDetailsByOfferCode(@Query("OfferCode") offerCode: String): Single<Response<Offer>>
}
