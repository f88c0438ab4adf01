/*
 * Declares the two callback sides of the COD flow. The view receives progress, city,
 * serviceability and charge results. The presenter receives requests from the view, plus the
 * results and failures that the network manager relays.
 */
package `in`.redbus.android.payment.cod

import `in`.redbus.android.error.NetworkErrorType

interface CODContract {
    interface ViewCallBacks {
        fun showProgressBar()

        fun hideProgressBar()

        fun onNoNetwork()

        fun getCityListOnFailure()

        fun getCityList(servicableCities: List<CityList>?)

        fun getServiceableAreasOnFailure()

        /**
         * hasNearBy tells whether nearByCities was present in the response, and errorCode is
         * passed through unchanged.
         */
        fun isServiceable(isServicable: Boolean, hasNearBy: Boolean, errorCode: String?, nearByCities: List<Nearby>?)

        fun getServiceCharge(serviceCharge: Double)
    }

    interface PresenterCallBacks {
        fun getServiceableCities(orderId: String?)

        fun getServiceableAreas(serviceableAreaRequestData: ServiceableAreaRequestData?)

        fun getCityList(cityList: List<CityList>?)

        fun getLocations(serviceableAreas: ServicableAreas?)

        fun onGetServiceableCityFailure(networkErrorType: NetworkErrorType)

        fun onGetCityListOnFailure(networkErrorType: NetworkErrorType)

        fun onNoNetwork()

        fun hideProgressBar()

        fun showProgressBar()
    }
}
