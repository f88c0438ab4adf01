/*
 * Base view model that publishes UI events through uiLiveData and owns a CompositeDisposable that
 * is disposed when the view model is cleared. Subclasses register Rx subscriptions with
 * addDisposable so that those subscriptions end when the view model goes away.
 */
package `in`.redbus.android.airporttransfers.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import `in`.redbus.android.App
import `in`.redbus.android.common.UiHelper
import `in`.redbus.android.error.NetworkErrorType

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class BaseViewModel : ViewModel() {
    val uiLiveData = MutableLiveData<UiHelper>()
    private val disposables = CompositeDisposable()


    fun showProgress() {
        // Each of these helpers uses setValue, so callers must be on the main thread.
        uiLiveData.value = UiHelper(1, null)
    }


    fun hideProgress() {
        uiLiveData.value = UiHelper(2, null)
    }


    fun showNoInternetError() {
        uiLiveData.value = UiHelper(
            4,
            NetworkErrorType.NO_INTERNET.getErrorMessageOrDeafult(App.getContext())
        )
    }


    fun showNetworkError(errorType: NetworkErrorType?) {
        uiLiveData.value =
            UiHelper(3, errorType?.getErrorMessageOrDeafult(App.getContext()))
    }


    fun showNetworkError(uiHelper: UiHelper?) {
        uiLiveData.value = uiHelper
    }


    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    val TAG: String = this.javaClass.simpleName
}
