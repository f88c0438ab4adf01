/*
 * Retrofit declarations for registration calls. Both existence checks hit the same User/v1/Exists
 * endpoint and differ only in their query parameters. They return the raw Response wrapping
 * ErrorResponse, so the caller reads the body's code to decide what to do. The profile update uses
 * a fixed absolute URL with a channel query parameter.
 */
package `in`.redbus.greenride.registerprofile.RideRegistration

import com.lorralin.core.entities.personalization.RBLoginResponse
import `in`.redbus.android.data.objects.personalisation.UpdateUserProfileRequest
import `in`.redbus.greenride.models.CreateProfileData
import com.lorralin.feature.ondcAuto.network.ErrorResponse
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Url

interface RideRegistrationService {
    @GET("User/v1/Exists")
    fun checkUserExistWithPhone(@Query("phoneCode") phoneCode: String, @Query("mobile") mobile: String): Single<Response<ErrorResponse>>

    @GET("User/v1/Exists")
    fun checkUserExistWithEmail(@Query("emailId") email: String): Single<Response<ErrorResponse>>


    @PUT
    fun updateUserNameToCapi(@Url url: String, @Body updateUserProfileRequest: UpdateUserProfileRequest): Observable<Response<RBLoginResponse>>

    @PUT("https://capi.rides.example/rides/profiles/update")
    fun updateProfile(@Body createProfileData: CreateProfileData, @Query("channel") channelID: Int): Maybe<Response<Any>>

}
