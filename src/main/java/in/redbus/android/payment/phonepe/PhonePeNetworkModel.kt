/*
 * Makes the two backend calls of a PhonePe payment and turns their results into presenter
 * callbacks. getPpeCrypt posts the customer and bank details to the PhonePeEncryption endpoint and
 * reports either the encrypted data or an error. ppeGetTransactionStatus posts order and
 * transaction ids to GetPhonePeStatus and sorts the reply into success, failure or error. Success
 * always goes through one of the two URL parsers, which read a ticket id and an onward item id
 * from the redirection URL's query string. The network service is injected from the app component
 * when the object is built.
 */
package `in`.redbus.android.payment.phonepe

import android.net.Uri
import com.lorralin.core.utils.AppUrlUtil
import `in`.redbus.android.App
import com.lorralin.core.entities.payment.reqres.CreateTransactionResponse
import com.lorralin.core.entities.payment.reqres.PhonePeEncryptedDataResponse
import java.net.URL
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@Deprecated("NA")
class PhonePeNetworkModel(
    var presenter: PPEInterface.PresenterCallbacks
) {

    private var ppeCryptCall: Call<PhonePeEncryptedDataResponse>? = null
    @Inject
    lateinit var network: PhonePeNetworkService
    private var ppeStatusChecker: Call<CreateTransactionResponse>? = null

    init {
        // Fills in network during construction, so both request methods can use it right away.
        App.appComponent.inject(this)
    }

    /**
     * Handles hotel confirmations, taking the tin from the ourl query parameter rather than TIN. A
     * missing parameter leaves its value empty. Any parse failure, such as a malformed URL
     * rejected by URL() or toURI(), becomes a transaction error instead of a success.
     */
    private fun processHotelsUrl(url: String) {
        try {
            var tin = ""
            var itemUUID = ""


            val uriBuilder = Uri.parse(URL(url).toURI().toString())
            val tinWithan: String? = uriBuilder.getQueryParameter("ourl")
            if (tinWithan != null) {
                tin = tinWithan
            }

            val itemUUIDuriBuilder: String? = uriBuilder.getQueryParameter("ONWARDITEMUUID") // onward item id
            if (itemUUIDuriBuilder != null) {
                itemUUID = itemUUIDuriBuilder
            }


            presenter.onPhonePeTransactionSuccess(tin,itemUUID)
        } catch (e: Exception) {
            presenter.onPhonePeTransactionError()
        }
    }
    /**
     *
     * This function processes the url and passes tin and onwardUUID to the presenter.
     * The url should carry the TIN and ONWARDITEMUUID query parameters.
     *
     * */
    private fun processURL(url: String) {
        try {
            var tin = ""
            var itemUUID = ""


            // Parsing with java.net.URL first makes malformed input throw here, so it lands in the
            // catch below.
            val uriBuilder = Uri.parse(URL(url).toURI().toString())
            val tinWithan: String? = uriBuilder.getQueryParameter("TIN") //TIN
            if (tinWithan != null) {
                tin = tinWithan
            }

            val itemUUIDuriBuilder: String? = uriBuilder.getQueryParameter("ONWARDITEMUUID") // onwad item id
            if (itemUUIDuriBuilder != null) {
                itemUUID = itemUUIDuriBuilder
            }


            presenter.onPhonePeTransactionSuccess(tin,itemUUID)
        } catch (e: Exception) {
            presenter.onPhonePeTransactionError()
        }
    }

    fun getPpeCrypt(
        token: String,
        bankID: Int,
        email: String,
        phone: String,
        name: String
    ) {
        val url = "${AppUrlUtil.getPaaSBaseUrl()}PhonePeEncryption"

        val body = HashMap<String, String>()
        body["token"] = token
        // Every value is sent as a string, so bankID 12 goes as "12".
        body["bankID"] = bankID.toString()
        body["emailID"] = email
        body["mobileNo"] = phone
        body["customerName"] = name

        ppeCryptCall = network.encryptPhonePECommunication(url, body)
        ppeCryptCall?.enqueue(object : Callback<PhonePeEncryptedDataResponse> {
            override fun onFailure(call: Call<PhonePeEncryptedDataResponse>?, t: Throwable?) {
                presenter.onPhonePeCryptError()
            }

            override fun onResponse(
                call: Call<PhonePeEncryptedDataResponse>?, response: Response<PhonePeEncryptedDataResponse>?
            ) {
                // A reply counts as usable only when it has a body with an apiEndPoint. An HTTP
                // error reply has no body, so it is reported as a crypt error.
                if (response != null && response.body()?.apiEndPoint != null) {
                    presenter.onPhonePeCryptResponse(response.body())
                } else {
                    presenter.onPhonePeCryptError()
                }
            }
        })
    }

    fun ppeGetTransactionStatus(body: HashMap<String, String>) {
        val url = "${AppUrlUtil.getPaaSBaseUrl()}GetPhonePeStatus"
        ppeStatusChecker = network.checkTransactionState(url, body)
        ppeStatusChecker?.enqueue(object : Callback<CreateTransactionResponse> {
            override fun onFailure(call: Call<CreateTransactionResponse>?, t: Throwable?) {
                presenter.onPhonePeTransactionError()
            }

            override fun onResponse(
                call: Call<CreateTransactionResponse>?, response: Response<CreateTransactionResponse>?
            ) {
                if (response != null) {
                    // Hotels redirections are checked first. The confirm prefix goes to
                    // processHotelsUrl and the failure prefix gives a failure with an empty URL,
                    // whatever isConcluded says.
                    if (!response.body()?.redirectionUrl.isNullOrEmpty() && (response.body()!!.redirectionUrl!!.startsWith(
                            "https://m.booking.example/hotels/confirm?source=app&ourl="
                        ) || response.body()!!.redirectionUrl!!.startsWith(
                            "https://m.booking.example/hotels/failure"
                        ))
                    ) {
                        if (response.body()!!.redirectionUrl!!.startsWith(
                                "https://m.booking.example/hotels/confirm?source=app&ourl="
                            )
                        ) {
                           processHotelsUrl(response.body()!!.redirectionUrl!!)
                        }else{
                            presenter.onPhonePeTransactionFailure("")
                        }
                    } else if (response.body() != null && response.body()!!.isConcluded) {
                        if (response.body() != null && !response.body()!!.redirectionUrl.isNullOrBlank()) {
                            processURL(response.body()!!.redirectionUrl!!)
                        }else {
                            //Failure Case
                            presenter.onPhonePeTransactionFailure("")
                        }
                    } else {
                        // An unconcluded transaction is a failure that carries its redirection URL
                        // when there is one. For example, redirectionUrl r with isConcluded false
                        // gives onPhonePeTransactionFailure(r).
                        if (response.body() != null && !response.body()!!.redirectionUrl.isNullOrBlank()) {
                            presenter.onPhonePeTransactionFailure(response.body()!!.redirectionUrl!!)
                        } else {
                            presenter.onPhonePeTransactionFailure("")
                        }
                    }
                } else {
                    presenter.onPhonePeTransactionFailure("")
                }
            }
        })
    }

}
