/*
 * Fetches the question set and posts answers through CovidApiService, handing results to an
 * ApiCommunicator on the Android main thread. Each subscription is added to a single
 * CompositeDisposable owned by the interactor. The fetch forwards only non-null bodies, while the
 * post turns whatever body arrives into a string.
 */
package `in`.redbus.greenride.covid

import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.android.common.NetworkCallMaybeObserver
import `in`.redbus.android.common.NetworkCallSingleObserver
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.kotlinExtensionFunctions.addToCompositeDisposable
import `in`.redbus.greenride.network.NetworkProvider

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class CovidQuesInteractor : CovidQuesContract.Interactor {
    /**
     * The service is created once per interactor from the shared Retrofit instance in
     * NetworkProvider.
     */
    private val service: CovidApiService = NetworkProvider.retrofitService.create(CovidApiService::class.java)
    private val compositeDisposable = CompositeDisposable()

    override fun getQuesData(apiCommunicator: ApiCommunicator<QuestionData>) {
        // Only observeOn is applied, so callbacks run on the main thread while the request thread
        // is left to the Retrofit call adapter.
        service.getCovidQues()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : NetworkCallSingleObserver<QuestionData>() {
                override fun onCallSuccess(response: QuestionData?) {
                    // A null body triggers no callback at all, so the communicator hears nothing
                    // in that case.
                    response?.run {
                        apiCommunicator.onSuccess(this)
                    }
                }

                override fun onNetworkError(networkErrorType: NetworkErrorType) {
                    apiCommunicator.onError(networkErrorType)
                }

                override fun onNoInternet() {
                    apiCommunicator.onInternetFailure()
                }
            }).addToCompositeDisposable(compositeDisposable)
    }

    override fun postQues(param: QuestionData, apiCommunicator: ApiCommunicator<String>) {
        service.postCovidQuesResponse(param)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : NetworkCallMaybeObserver<Any>() {
                override fun onCallSuccess(response: Any?) {
                    // A null body reaches the communicator as the string "null" through toString.
                    apiCommunicator.onSuccess(response.toString())
                }

                override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                    // A null error type is dropped without notifying the communicator.
                    networkErrorType?.run {
                        apiCommunicator.onError(this)
                    }
                }

                override fun onNoInternet() {
                   apiCommunicator.onInternetFailure()
                }

                // Called when the Maybe finishes with no value; it is left empty, so the
                // communicator gets no callback then.
                override fun onComplete() {
                }
            }).addToCompositeDisposable(compositeDisposable)
    }

}
