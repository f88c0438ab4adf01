package `in`.redbus.android.payment.common

import `in`.redbus.android.data.objects.payments.PaaSFormPostResponse
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

interface PaasNetworkService {
    /**
     * Posts the query parameters of the payment's form-post URL back to it as a form.
     */
    @FormUrlEncoded
    @POST
    fun formPostToPaaS(@Url url: String, @FieldMap params: Map<String, String>): Call<PaaSFormPostResponse>
}
