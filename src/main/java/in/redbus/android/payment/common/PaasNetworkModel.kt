/*
 * Form-posts to a PaaS endpoint through an injected Retrofit service and turns the reply into UPI
 * payee and transaction fields for the presenter. The constructor runs Dagger injection, so
 * network is set before postToPaas can use it. Each call replaces the stored Call, and the result
 * arrives later through onPaasParamsRetrieved or onPaasParamsFailed.
 */
package `in`.redbus.android.payment.common

import android.util.Log
import `in`.redbus.android.App
import `in`.redbus.android.data.objects.payments.PaaSFormPostResponse
import `in`.redbus.android.util.Utils
import java.net.URL
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PaasNetworkModel(presenter: PaasMVPInterface.Presenter) {
    @Inject
    lateinit var network: PaasNetworkService
    val presenterCallBack: PaasMVPInterface.Presenter= presenter
    lateinit var response: Call<PaaSFormPostResponse>
    private val TAG = "PaasNetworkModel"

    init {
        App.getAppComponent().inject(this)
    }

    fun postToPaas(url:String,params:Map<String,String>){
        response = network.formPostToPaaS(url, params)
        response.enqueue(object:Callback<PaaSFormPostResponse>{
            // A transport failure goes to the same callback as a bad body.
            override fun onFailure(call: Call<PaaSFormPostResponse>?, t: Throwable?) {
                presenterCallBack.onPaasParamsFailed()
            }

            override fun onResponse(call: Call<PaaSFormPostResponse>?, response: Response<PaaSFormPostResponse>?) {
                try {

                    var payment_url = response!!.body()!!.paymentUrl
                    payment_url = payment_url.replaceFirst(regex = Regex("upi"), replacement = "https")
                    val map = Utils.splitQuery(URL(payment_url).toString())
                    // pa, pn, mc, tr and tid must all be present. A missing key throws
                    // NullPointerException, which the catch below turns into a failure callback.
                    val pa = map["pa"]!!
                    val pn = map["pn"]!!
                    val mc = map["mc"]!!
                    val tr = map["tr"]!!
                    val tid = map["tid"]!!
                    val surl = response.body()!!.surl
                    val furl = response.body()!!.furl
                    val sdkUrl = response.body()!!.sdkUrl


                    // referenceURL is a fixed constant, not a value from the response.
                    presenterCallBack.onPaasParamsRetrieved(mcc = mc,payeeName = pn,payeeVPA = pa,referenceURL = "www.travelsite.example"
                            ,transactionID = tid,transactionReferenceId = tr,sUrl = surl,fUrl = furl,sdkUrl = sdkUrl)
                }catch (e:NullPointerException){
                    presenterCallBack.onPaasParamsFailed()
                    Log.e(TAG, "Pass Response is null")
                }
            }
        })
    }
}
