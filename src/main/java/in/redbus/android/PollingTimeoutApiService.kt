/*
 * Retrofit interface that posts a complaint request to a fixed relative path, resolved against the
 * client's base URL, and returns the raw Response in a Single.
 */
package `in`.redbus.android

import `in`.redbus.android.data.objects.sf.CaseRegistrationResponse
import `in`.redbus.android.data.objects.sf.SFAComplaintRequest

import io.reactivex.Single

import java.util.HashMap

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface PollingTimeoutApiService  {

    @POST("services/apexrest/redBus/ComplaintTracker")
    fun submitComplaint(@HeaderMap headers: HashMap<String,String>,@Body req: SFAComplaintRequest):Single<Response<CaseRegistrationResponse>>

}
