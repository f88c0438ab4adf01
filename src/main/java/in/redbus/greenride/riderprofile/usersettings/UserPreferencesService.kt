/*
 * Declares the rider profile endpoints for Retrofit. Each returns an RxJava Single or Maybe that
 * wraps a Retrofit Response, so callers can read the HTTP status as well as the body. Each
 * annotation except the one on sendEmailOTP carries an absolute URL, which Retrofit uses in place
 * of the client's base URL, while sendEmailOTP takes its URL from the caller at run time. Three
 * methods PUT to the same update endpoint and differ only in the body type sent.
 */
package `in`.redbus.greenride.riderprofile.usersettings

import `in`.redbus.android.data.objects.wheels.HomeOfficeAddress
import `in`.redbus.android.data.objects.wheels.MinifiedRoutesResponse
import `in`.redbus.android.data.objects.wheels.ProfessionalDetails
import `in`.redbus.android.data.objects.wheels.ProfileSettings
import `in`.redbus.android.data.objects.wheels.RideProfileDetails
import io.reactivex.Maybe
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface UserPreferencesService {
    /**
     * channel is a query parameter on this delete and on the three profile updates. Its value
     * comes from the caller.
     */
    @DELETE("https://api.ridehub.example/rides/profiles/delete/{id}")
    fun deleteUserInfoDetails(@Path("id") id: String, @Query("channel") channel: Int): Maybe<Response<Void>>

    @GET("https://api.ridehub.example/rides/profiles/v2/getUserPreferences")
    fun getRidePrefData(): Single<Response<RidePrefData>>

    @GET("https://api.ridehub.example/rides/profiles/details")
    fun getRideProfileDetails(): Single<Response<RideProfileDetails>>

    @GET("https://api.ridehub.example/rides/savedroutes")
    fun getSavedRoutes(@Query("limit") limit: Int, @Query("offset") offset: Int): Single<Response<MinifiedRoutesResponse>>

    @PUT("https://api.ridehub.example/rides/profiles/update")
    fun saveProfessionalDetails(@Body professionalDetails: ProfessionalDetails, @Query("channel") channel: Int): Maybe<Response<Void>>

    @PUT("https://api.ridehub.example/rides/profiles/update")
    fun saveUserPreferences(@Body profileSettings: ProfileSettings, @Query("channel") channel: Int): Maybe<Response<Void>>

    @GET
    fun sendEmailOTP(@Url url: String, @Query("email") email: String): Maybe<Response<Void>>

    @PUT("https://api.ridehub.example/rides/profiles/update")
    fun updateHomeOfficeAddress(@Body address: HomeOfficeAddress, @Query("channel") channel: Int): Maybe<Response<Void>>

    @PUT("https://api.ridehub.example/rides/profiles/v2/updateUserPreferences")
    fun updateUserRideSetting(@Body map: Map<String, Any>): Maybe<Response<Void>>

    /**
     * params become the request body, serialized by the converter configured on the Retrofit
     * instance.
     */
    @POST("https://api.ridehub.example/rides/profiles/verifyEmailOtp")
    fun verifyCompanyEmailWithOTP(@Body params: Map<String, String>): Maybe<Response<Any>>

    @GET("https://api.ridehub.example/rides/profiles/checkValidEmail")
    fun checkForValidOfficeEmail(@Query("emailId") emailId: String): Single<Response<Any>>
}
