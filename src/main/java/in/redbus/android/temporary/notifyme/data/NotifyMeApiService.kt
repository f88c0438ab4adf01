/*
 * Retrofit interface with RxJava return types: one call registers a request body, the other asks
 * for an OTP using query parameters.
 */
package `in`.redbus.android.temporary.notifyme.data

import com.lorralin.core.entities.srp.routes.NotifyMeRegisterRequestBody
import com.lorralin.core.entities.srp.routes.NotifyMeRegisterResponseBody
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface NotifyMeApiService {

    /**
     * Because the result is wrapped in Response, non-2xx HTTP codes still arrive as a success, so
     * callers must check the status themselves.
     */
    @POST("User/v1/PreRegisterOnOOPS")
    fun registerForNotifyMe(
        @Body
        notifyMeRegisterRequestBody: NotifyMeRegisterRequestBody,
    ): Single<Response<NotifyMeRegisterResponseBody>>

    /**
     * Completable reports only success or failure and drops any body. With Retrofit's RxJava
     * adapter, a non-2xx code ends in an error.
     */
    @GET("User/v1/SendOtp")
    fun sendOtp(
        @Query("phoneCode")
        countryPhoneCode: String,
        @Query("mobile")
        phoneNumber: String,
        @Query("whatsAppOptIn")
        whatsAppOptIn: Boolean,
    ): Completable
}
