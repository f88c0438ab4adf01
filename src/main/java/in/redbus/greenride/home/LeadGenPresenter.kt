/*
 * Submits a lead for the view and turns the interactor's outcome into view calls. Progress is
 * shown first. Each outcome calls its matching view method and then hides progress.
 */
package `in`.redbus.greenride.home

import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.android.error.NetworkError
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.greenride.models.BaseLead

class LeadGenPresenter(val view: RPoolLeadGenContract.View) : RPoolLeadGenContract.Presenter {
    val interactor = LeadGenInteractor()
    override fun submitLeadInfo(leadInfo: BaseLead) {
        // Progress is shown before the request starts; every outcome below hides it again after
        // notifying the view.
        view.showProgress()
        interactor.submitLeadInfo(leadInfo,object :ApiCommunicator<String>{
            override fun onError(networkErrorType: NetworkErrorType) {
                // The cast assumes the error is a NetworkError and throws ClassCastException
                // otherwise. The message comes from getErrorMessageOrDeafult using the view's
                // context.
                view.onError((networkErrorType as NetworkError).getErrorMessageOrDeafult(view.viewContext))
                view.hideProgress()
            }

            override fun onInternetFailure() {
                view.noInternet()
                view.hideProgress()
            }

            // The response string is not passed on; the view only learns that the submission
            // succeeded.
            override fun onSuccess(dataResp: String) {
                view.onSuccess()
                view.hideProgress()
            }

        })
    }
}
