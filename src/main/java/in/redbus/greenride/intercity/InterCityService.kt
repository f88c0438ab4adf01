package `in`.redbus.greenride.intercity

import `in`.redbus.greenride.models.IntercityPreferenceResponse
import `in`.redbus.greenride.models.StateTravelGuidelinesResponse
import io.reactivex.Maybe
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * Intercity ride preferences and state travel guidelines. The preference paths are those of
 * UserPreferencesService; GUESS: the query names (the flags' names as the interactor passes them) and
 * the guideline path.
 */
interface InterCityService {
    @GET("https://api.ridehub.example/rides/profiles/v2/getUserPreferences")
    fun getIntercityPreferences(@Query("getRideSetting") getRideSetting: Boolean,
                                @Query("getUserRidePreference") getUserRidePreference: Boolean): Single<Response<IntercityPreferenceResponse>>

    @PUT("https://api.ridehub.example/rides/profiles/v2/updateUserPreferences")
    fun updateIntercityPreferences(@Query("getRideSetting") getRideSetting: Boolean,
                                   @Query("getUserRidePreference") getUserRidePreference: Boolean,
                                   @Body body: HashMap<String, Any?>): Maybe<Response<Void>>

    @GET("https://api.ridehub.example/rides/profiles/stateTravelGuidelines")
    fun getStateTravelGuide(@Query("state") destState: String): Single<Response<StateTravelGuidelinesResponse>>
}
