/*
 * Retrofit calls that fetch audit questions for a uuid and submit an audit. The submit endpoint is
 * declared twice with different response types.
 */
package `in`.redbus.android.temporary.notifyme.data

import `in`.redbus.android.data.objects.SafetyAuditPostRequest
import `in`.redbus.android.temporary.notifyme.entities.poko.ImageSubmitResponse
import `in`.redbus.android.temporary.notifyme.entities.poko.SafetyAuditQuestions
import `in`.redbus.android.temporary.notifyme.entities.poko.SafetyPostResponse
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface SafetyAuditApiService {

    @GET("CustomerFeedback/v2/CovidLandingPage/{uuid}")
    fun getSafetyAuditQuestion(
        @Path("uuid")
        uuid:String
    ): Single<Response<SafetyAuditQuestions>>

    /**
     * This method and submitSafetyAuditCashBack post the same body type to the same path. They
     * differ only in the class the response JSON is parsed into.
     */
    @POST("CustomerFeedback/v2/SubmitCovidAudit")
    fun submitSafetyAudit(
        @Body
        imageSubmitRequest : SafetyAuditPostRequest
    ): Single<Response<SafetyPostResponse>>

    @POST("CustomerFeedback/v2/SubmitCovidAudit")
    fun submitSafetyAuditCashBack(
        @Body
        imageSubmitRequest : SafetyAuditPostRequest
    ): Single<Response<ImageSubmitResponse>>

}
