/*
 * Sends a lead to the server over Retrofit and RxJava. submitLeadInfo picks the request by the
 * lead's concrete type: OrgLead or RWALead. It runs the call on the IO scheduler and delivers the
 * result on the main thread. The observer's success, network-error and no-internet outcomes are
 * passed one-to-one to the caller's ApiCommunicator. Each subscription is added to a
 * CompositeDisposable held by the interactor.
 */
package `in`.redbus.greenride.home

import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.android.common.NetworkCallSingleObserver
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.greenride.models.BaseLead
import `in`.redbus.greenride.models.OrgLead
import `in`.redbus.greenride.models.RWALead
import `in`.redbus.greenride.network.NetworkProvider

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class LeadGenInteractor :RPoolLeadGenContract.Interactor{
    /**
     * The Retrofit service is created once per interactor instance.
     */
    private  val service = NetworkProvider.getRetrofitService().create(RPoolLeadGenService::class.java)
    /**
     * Holds every subscription made by this interactor.
     */
    private val disposable = CompositeDisposable()
    /**
     * Any BaseLead that is neither OrgLead nor RWALead sends no request and never calls
     * apiCommunicator back. The two branches differ only in the smart-cast type, which selects the
     * submitLeadData overload.
     */
    override fun submitLeadInfo(lead: BaseLead, apiCommunicator: ApiCommunicator<String>) {
        if(lead is OrgLead) {
            disposable.add(
                service.submitLeadData(lead).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : NetworkCallSingleObserver<String>() {
                        override fun onNetworkError(networkErrorType: NetworkErrorType) {
                            apiCommunicator.onError(networkErrorType)
                        }

                        override fun onNoInternet() {
                            apiCommunicator.onInternetFailure()
                        }

                        override fun onCallSuccess(response: String) {
                            apiCommunicator.onSuccess(response)
                        }
                    })
            )
        }else if(lead is RWALead) {
            disposable.add(
                service.submitLeadData(lead).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : NetworkCallSingleObserver<String>() {
                        override fun onNetworkError(networkErrorType: NetworkErrorType) {
                            apiCommunicator.onError(networkErrorType)
                        }

                        override fun onNoInternet() {
                            apiCommunicator.onInternetFailure()
                        }

                        override fun onCallSuccess(response: String) {
                            apiCommunicator.onSuccess(response)
                        }
                    })
            )
        }
    }
}
