package `in`.redbus.greenride.registerprofile.OTPVerification

import `in`.redbus.android.data.objects.wheels.ProfessionalDetails
import `in`.redbus.greenride.models.CodeToSendViaEmailResponse
import io.reactivex.Maybe
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Office e-mail verification calls of the rides sign-up. The e-mail OTP query and the verify/update
 * forms are those of MergeAccountService and UserPreferencesService; GUESS: the path of the
 * registration code call.
 */
interface OTPService {
    @GET("https://api.ridehub.example/rides/profiles/codeToSendViaEmail")
    fun getCodeToSendViaEmailForRegistration(@Query("emailId") email: String): Single<CodeToSendViaEmailResponse>

    @GET
    fun sendEmailOTP(@Url url: String, @Query("email") email: String): Maybe<Response<Void>>

    @PUT
    fun updateProfessionalDetails(@Url url: String, @Body professionalDetails: ProfessionalDetails,
                                  @Query("channel") channel: Int): Maybe<Response<Void>>

    @POST("https://api.ridehub.example/rides/profiles/verifyEmailOtp")
    fun verifyCompanyEmailWithOTP(@Body params: Map<String, String>): Maybe<Response<Any>>
}
