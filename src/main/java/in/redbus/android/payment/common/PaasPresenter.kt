/*
 * Passes form-post requests on to PaasNetworkModel and relays what comes back to the view: either
 * the payee and transaction fields or a failure.
 */
package `in`.redbus.android.payment.common

class PaasPresenter(view: PaasMVPInterface.View) : PaasMVPInterface.Presenter {
    /**
     * The model is built with this presenter as its callback. view is set in init after this line,
     * and the model only calls back once a request has completed.
     */
    private val networkModel = PaasNetworkModel(this)
    lateinit var view: PaasMVPInterface.View

    init {
        this.view = view
    }

    fun formPostToPaas(url: String, params: Map<String, String>) {
        networkModel.postToPaas(url,params)
    }

    override fun onPaasParamsFailed() {
        view.onFormPostFailed()
    }

    override fun onPaasParamsRetrieved(mcc: String, payeeName: String, payeeVPA: String, referenceURL: String, transactionID: String, transactionReferenceId: String, sUrl: String, fUrl: String, sdkUrl: String) {
        view.onCredsRetrieved(mcc = mcc,payeeName = payeeName,payeeVPA = payeeVPA,referenceURL = referenceURL
        ,transactionID = transactionID,transactionReferenceId = transactionReferenceId,sUrl = sUrl,fUrl = fUrl,sdkUrl = sdkUrl)
    }
}
