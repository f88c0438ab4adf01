/*
 * Declares the Retrofit endpoints for merging accounts and for sending OTPs by phone or email;
 * each returns a Single of the raw Response, so status codes stay visible.
 */
package `in`.redbus.greenride.registerprofile.RideRegistration

import com.lorralin.core.entities.personalization.RBLoginResponse
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface MergeAccountService {


    @POST("User/v1/Merge")
    fun mergeAccount(@Body map:Map<String,Any>): Single<Response<RBLoginResponse>>

    /**
     * The interactor always passes false for whatsAppOptIn.
     */
    @GET("User/v1/SendOtp")
    fun sendOTP(
        @Query("phoneCode") phoneCode: String,
        @Query("mobile") phoneNumber: String,
        @Query("whatsAppOptIn") optIn: Boolean
    ): Single<Response<Void>>

    @GET("User/v1/SendEmailOtp")
    fun sendOTP(
        @Query("email") email: String
    ): Single<Response<Void>>

}
