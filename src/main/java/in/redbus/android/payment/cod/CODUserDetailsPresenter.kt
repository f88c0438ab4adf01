/*
 * Connects the COD view to the network manager. Each request method registers this presenter as
 * the manager's callback target and starts a call, and results come back through the overridden
 * callbacks, which mostly pass straight to the view. City requests are built from the trip held in
 * BookingDataStore, plus lat and lng.
 */
package `in`.redbus.android.payment.cod

import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.error.NetworkErrorType

internal class CODUserDetailsPresenter(val viewCallbacks: CODContract.ViewCallBacks, public val codNetworkService: CODUserDetailsNetworkService) : CODContract.PresenterCallBacks {

    var codUserDetailsNetworkManager = CODUserDetailsNetworkManager(codNetworkService)

    /**
     * Sent as the last two fields of every city-list request, so set them before calling
     * getServiceableCities to include a location.
     */
    var lat = ""
    var lng = ""
    override fun getCityList(cityList: List<CityList>?) {
        // The list is asserted non-null here, so a null argument throws NullPointerException.
        viewCallbacks.getCityList(cityList!!)
    }

    override fun getLocations(serviceableAreas: ServicableAreas?) {
        // isServicable is asserted non-null, and a service charge is reported only when the
        // response carries one.
        val hasNearBy = serviceableAreas?.nearby != null
        viewCallbacks.isServiceable(serviceableAreas?.isServicable!!, hasNearBy, serviceableAreas.errorCode, serviceableAreas.nearby)
        serviceableAreas.serviceCharge?.toDouble()?.let { viewCallbacks.getServiceCharge(it) }

    }

    override fun getServiceableAreas(serviceableAreaRequestData: ServiceableAreaRequestData?) {
        codUserDetailsNetworkManager.setPresenterCallbacks(this)
        serviceableAreaRequestData?.let { codUserDetailsNetworkManager.getServicableAreas(it) }
    }

    override fun getServiceableCities(orderId: String?) {
        // A null order id starts no request, and the route and operator ids are converted to Int
        // for the request body.
        orderId?.let {
            codUserDetailsNetworkManager.setPresenterCallbacks(this)
            val sourceCityId = BookingDataStore.getInstance().sourceCity.cityId
            val destCityId = BookingDataStore.getInstance().destCity.cityId
            val routeId = BookingDataStore.getInstance().selectedBus.routeId.toInt()
            val operatorId = BookingDataStore.getInstance().selectedBus.operatorId.toInt()

            codUserDetailsNetworkManager.getCityList(CityListRequestData(sourceCityId, destCityId, routeId, operatorId, it, lat, lng))
        }

    }

    override fun onNoNetwork() {
        viewCallbacks.onNoNetwork()
    }

    override fun hideProgressBar() {
        viewCallbacks.hideProgressBar()
    }

    override fun onGetServiceableCityFailure(networkErrorType: NetworkErrorType) {
        viewCallbacks.getServiceableAreasOnFailure()
    }

    override fun onGetCityListOnFailure(networkErrorType: NetworkErrorType) {
        viewCallbacks.getCityListOnFailure()
    }

    override fun showProgressBar() {
        viewCallbacks.showProgressBar()
    }
}
