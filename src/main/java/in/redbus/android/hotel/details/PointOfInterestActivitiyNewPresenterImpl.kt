/*
 * Presenter that starts two network calls through the injected RedHotelDetailNetworkManager and
 * passes each successful response to the view: route polyline details go to drawRoute and hotel
 * points of interest go to showPointOfInterest. setView must be called before any response
 * arrives, because both observers read the lateinit activityView. Every subscription is added to
 * one CompositeDisposable, so cancelRequest drops all outstanding calls at once. Dependencies are
 * injected in the init block through the app component.
 */
package `in`.redbus.android.hotel.details

import com.google.android.gms.maps.model.LatLng
import `in`.redbus.android.App
import `in`.redbus.android.common.NetworkCallSingleObserver
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.hotel.di.HotelSubModule
import `in`.redbus.android.hotel.model.poi.HotelsPointOfInterest
import `in`.redbus.android.hotel.model.poi.POIPolyLineDetail
import `in`.redbus.android.hotel.model.poi.Route
import `in`.redbus.android.kotlinExtensionFunctions.addTo
import `in`.redbus.android.util.L
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class PointOfInterestActivitiyNewPresenterImpl
    : PointInterestActivityNewPresenter.Presenter {
    // Set by setView. Reading it before then throws, and that includes a response arriving before
    // setView has run.
    lateinit var activityView: PointInterestActivityNewPresenter.View
    @Inject lateinit var redHotelPOIManager: RedHotelDetailNetworkManager
    val compositeDisposable = CompositeDisposable()

    init {
        // Runs during construction, so redHotelPOIManager is ready before either fetch method is
        // called.
        App.getAppComponent().plus(HotelSubModule()).inject(this)
    }

    override fun setView(view: PointInterestActivityNewPresenter.View) {
        this.activityView = view
    }


    override fun getListOfLatLongForSelectedHotel(sourceLatLong: LatLng, destination: LatLng, name: String, key: String): Route? {
        // The view gets the route asynchronously through drawRoute, together with the destination
        // and name captured from this call. The method itself returns null.
        val singleObserver = redHotelPOIManager.a(sourceLatLong, destination, key)
                .subscribeWith(object : NetworkCallSingleObserver<POIPolyLineDetail>() {
                    override fun onNetworkError(errorType: NetworkErrorType?) {
                        // errorType may be null, and in that case L.e receives null.
                        L.e(errorType?.getErrorMessageOrDeafult(App.getContext()))
                    }

                    override fun onCallSuccess(response: POIPolyLineDetail) {
                        showRoute(response)
                    }

                    override fun onNoInternet() {

                    }

                    private fun showRoute(response: POIPolyLineDetail) {
                        activityView.drawRoute(destination, response, name)
                    }
                })
        singleObserver.addTo(compositeDisposable)
        return null
    }

    override fun fetchPOIData(latLng: LatLng, hotelCode: String) {
        val singleObserver = redHotelPOIManager.a(latLng, hotelCode)
                .subscribeWith(object : NetworkCallSingleObserver<HotelsPointOfInterest>() {
                    override fun onNetworkError(errorType: NetworkErrorType?) {
                        L.e(errorType?.getErrorMessageOrDeafult(App.getContext()))
                    }

                    override fun onCallSuccess(response: HotelsPointOfInterest) {
                        showPointsOfInterest(response)
                    }

                    override fun onNoInternet() {

                    }

                    private fun showPointsOfInterest(response: HotelsPointOfInterest) {
                        activityView.showPointOfInterest(response)
                    }
                })
        singleObserver.addTo(compositeDisposable)

    }

    override fun cancelRequest() {
        if (!compositeDisposable.isDisposed) {
            // Unlike dispose, clear leaves the composite usable, so fetches started after a cancel
            // are still tracked.
            compositeDisposable.clear()
        }
    }
}
