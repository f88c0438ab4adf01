package `in`.redbus.android.payment

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface UPINetworkService {
    /**
     * The body carries countrycode, pgtypeid, vpa and channelcode; the answer is true for a valid VPA.
     */
    @POST
    fun isUPIIDValid(@Url url: String, @Body upiIdJson: HashMap<String, String>): Call<Boolean>
}
