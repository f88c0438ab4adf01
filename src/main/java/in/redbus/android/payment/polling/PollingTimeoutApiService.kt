/*
 * Declares one Retrofit POST that sends a complaint body with caller-supplied headers and emits
 * the raw case-registration response once.
 */
package `in`.redbus.android.payment.polling

import `in`.redbus.android.data.objects.sf.CaseRegistrationResponse
import `in`.redbus.android.data.objects.sf.SFAComplaintRequest
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface PollingTimeoutApiService {
    /**
     * The relative path resolves against the Retrofit instance's base URL.
     */
    @POST("services/apexrest/redBus/ComplaintTracker")
    fun postCaseRegistration( @HeaderMap headers: HashMap<String, String>    ,@Body sfaRequest: SFAComplaintRequest):
            Single<Response<CaseRegistrationResponse>>

}
