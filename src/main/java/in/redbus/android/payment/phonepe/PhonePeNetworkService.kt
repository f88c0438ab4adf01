/*
 * Declares the Retrofit POST calls for PhonePe encryption and status, each taking a full URL.
 * Encryption sends its map as HTTP headers, while the status check sends its map as the request
 * body.
 */
package `in`.redbus.android.payment.phonepe

import com.lorralin.core.entities.payment.reqres.CreateTransactionResponse
import com.lorralin.core.entities.payment.reqres.PhonePeEncryptedDataResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

@Deprecated("NA")
interface PhonePeNetworkService {
    @POST
    fun encryptPhonePECommunication(
        @Url url: String, @HeaderMap header: HashMap<String, String>
    ): Call<PhonePeEncryptedDataResponse>


    @POST
    fun checkTransactionState(
        @Url url: String,
        @Body body: HashMap<String, String>
    ): Call<CreateTransactionResponse>
}
