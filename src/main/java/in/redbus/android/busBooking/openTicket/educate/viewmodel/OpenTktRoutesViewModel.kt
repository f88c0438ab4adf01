/*
 * Loads open-ticket routes for a source and journey date through the injected network manager. It
 * publishes the result either as a list of cells or as an error string, using two LiveData
 * streams. Responses are observed on the main thread and turned into cells by
 * OpenTktRoutesDataSource. The subscription lives in a CompositeDisposable that is cleared with
 * the ViewModel.
 */
package `in`.redbus.android.busBooking.openTicket.educate.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.openTicket.educate.model.OpenTicketRoutesResponse
import `in`.redbus.android.busBooking.openTicket.educate.model.OpenTktIntroNetworkManager
import `in`.redbus.android.busBooking.openTicket.educate.model.OpenTktRoutesDataSource
import `in`.redbus.android.busBooking.openTicket.educate.view.OpenTktRoutesBaseCell
import `in`.redbus.android.common.NetworkCallSingleObserver
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.kotlinExtensionFunctions.addToCompositeDisposable

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

class OpenTktRoutesViewModel(val app: Application) : AndroidViewModel(app) {
    @Inject
    lateinit var openTktIntroNetworkManager: OpenTktIntroNetworkManager

    /**
     * Created on first use, which is either a subscription or onCleared.
     */
    private val compositeDisposable by lazy {
        CompositeDisposable()
    }

    private val _shortRoutesLiveData = MutableLiveData<MutableList<OpenTktRoutesBaseCell>>()

    private val _errorLiveData = MutableLiveData<String>()

    /**
     * Replaced with a new instance on each response that reaches the list-building branch.
     */
    private var dataSource: OpenTktRoutesDataSource? = null

    val errorLiveData: LiveData<String>
        get() = _errorLiveData

    val shortRoutesLiveData: LiveData<MutableList<OpenTktRoutesBaseCell>>
        get() = _shortRoutesLiveData

    init {
        // Injection must happen here, before getAllOpenTicketRouteDetails reads the lateinit
        // manager, or that read throws.
        App.getAppComponent().inject(this)
    }

    fun getAllOpenTicketRouteDetails(srcId: String, dateOfJourney: String) {
        // The main thread is required because every callback below sets LiveData values directly.
        openTktIntroNetworkManager.getAllOpenTktRoutesDetails(srcId, dateOfJourney)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallSingleObserver<OpenTicketRoutesResponse>() {
                    // A null body gets the same generic message as a network error.
                    override fun onCallSuccess(response: OpenTicketRoutesResponse?) {
                        if (response != null) {
                            constructRoutesAvailableScreen(response)
                        } else {
                            _errorLiveData.value = app.getString(R.string.error_unknown_ex)
                        }
                    }

                    override fun onNoInternet() {
                        _errorLiveData.value = app.getString(R.string.check_network)
                    }

                    override fun onNetworkError(networkErrorType: NetworkErrorType) {
                        _errorLiveData.value = app.getString(R.string.error_unknown_ex)
                    }
                })
                .addToCompositeDisposable(compositeDisposable)
    }

    private fun constructRoutesAvailableScreen(response: OpenTicketRoutesResponse?) {
        // Both route lists present but empty: show the "no routes" error instead of a list
        if (response != null && response.routes != null && response.routes.isEmpty() && (response.exactRoutes != null && response.exactRoutes!!.isEmpty())) {
            _errorLiveData.value = app.getString(R.string.open_tkt_routes_error_description)
        } else {
            // Also reached when either list is null; for example, empty routes with a null
            // exactRoutes still goes to the data source.
            dataSource = OpenTktRoutesDataSource(getApplication(), response)
            val routesList = dataSource!!.getAllRoutesDetails()
            // Empties the previously published list in place, then publishes a fresh copy of the
            // new cells.
            _shortRoutesLiveData.value?.clear()
            _shortRoutesLiveData.value = routesList.toMutableList()
        }

    }

    /**
     * Disposes a still-pending request so its callbacks cannot set LiveData after the ViewModel is
     * cleared.
     */
    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }


}
