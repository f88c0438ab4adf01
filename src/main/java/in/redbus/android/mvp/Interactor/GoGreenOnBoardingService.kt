package `in`.redbus.android.mvp.Interactor

import `in`.redbus.greenride.models.RpoolUserStatusResponse
import io.reactivex.Maybe
import retrofit2.Response
import retrofit2.http.GET

/**
 * rPool (ride pool) profile status of the signed-in user. The path is an absolute URL, which
 * Retrofit uses in place of the base URL.
 */
interface GoGreenOnBoardingService {
    @GET("https://api.rides.example/rides/profiles/userstatus")
    fun isRideUserExists(): Maybe<Response<RpoolUserStatusResponse>>
}
