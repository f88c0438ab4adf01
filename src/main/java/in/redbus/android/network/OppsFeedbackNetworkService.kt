/*
 * Retrofit contract that POSTs an OppsQuestionAnswerDataObject as the request body to
 * Bus/v1/OOPSInput, leaving the response body untyped as Any.
 */
package `in`.redbus.android.network

import `in`.redbus.android.data.objects.search.OppsQuestionAnswerDataObject
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface OppsFeedbackNetworkService {

    @POST("Bus/v1/OOPSInput")
    fun sendOppsFeedback(@Body oppsQuestionAnswerDataObject: OppsQuestionAnswerDataObject):
            Single<Response<Any>>

}
