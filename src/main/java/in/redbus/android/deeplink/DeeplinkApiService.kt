package `in`.redbus.android.deeplink

import `in`.redbus.android.data.objects.SeoResponse
import `in`.redbus.android.rails.data.SearchResultPojo
import io.reactivex.Single
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface DeeplinkApiService {
    /** Stations matching a place name of a rails route link. */
    @GET("Rails/v1/StationSearch")
    fun fetchStationData(@Query("query") query: String): Call<SearchResultPojo>

    /** City ids of the source and destination names of a bus route link. */
    @GET("Seo/v1/CityIds")
    fun fetchSEOData(@Query("source") source: String, @Query("destination") destination: String): Single<SeoResponse>
}
