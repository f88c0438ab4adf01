/*
 * Declares the home screen's three roles as interfaces: a view that renders outcomes, a presenter
 * that takes the screen's requests, and an interactor that performs data requests. Interactor
 * methods return nothing and deliver each result through an ApiCommunicator typed to the expected
 * payload, so answers arrive by callback rather than as return values. Most presenter methods
 * likewise return Unit, which leaves results to reach the screen through the view's callbacks,
 * such as onRouteCreationSuccessful or onRouteCreationFailed.
 */
package `in`.redbus.greenride.homescreen

import android.content.Context

import com.google.android.gms.maps.model.LatLng

import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.android.data.objects.CreateRoutePlan
import `in`.redbus.android.data.objects.wheels.HomeOfficeAddress
import `in`.redbus.android.places.PlaceAutoCompleteData
import `in`.redbus.greenride.models.CreateRoutePlanResponse
import `in`.redbus.greenride.models.FareMapper
import `in`.redbus.greenride.models.LocationAndVehicleConfigResponse
import `in`.redbus.greenride.models.RPoolHomeConfigResponse
import `in`.redbus.greenride.models.RoutePlanExistResponse
import `in`.redbus.greenride.models.RpoolOfferItem

import java.util.HashMap

interface GoGreenHomeContract {

    /**
     * Screen-side callbacks. getViewContext is the only member that hands a value back, giving
     * implementations a Context.
     */
    interface view {
        fun noInternet()

        fun unableToGetCurrentLocation()
        fun displayLocationBasedOnLatLong(latLng: LatLng)
        fun updateTheFavIconForAddressField()
        fun errorGettingTheAddressOfLocation()
        /**
         * Carries the CreateRoutePlan alongside the response, so the screen keeps the plan that
         * was being checked.
         */
        fun ifRoutePlanAlreadyExistShowError(dataResp: RoutePlanExistResponse, createplan: CreateRoutePlan)
        /**
         * The parameter name matches the addressRequestFor parameter of getAddressForLocation on
         * the presenter.
         */
        fun setAddress(data: PlaceAutoCompleteData, addressRequestFor : Int)
        fun onRouteCreationFailed(msg: String)
        fun onRouteCreationSuccessful(dataResp: CreateRoutePlanResponse)
        fun onSuccessForDriverRouteCreation(dataResp: RoutePlanExistResponse)
        fun getViewContext(): Context
        fun onLocationAndVehicleConfigSuccess(locationAndVehicleConfig: LocationAndVehicleConfigResponse)
        fun onLocationAndVehicleConfigFailure()
        fun showProgress()
        fun hideProgress()
        fun showErrorIfSourceIsNotServicable(msg: String)
        fun showErrorIfOutstationRide(msg: String)
        fun citiesAreValidShowDetailsSelectionView(routePlanExistResponse: RoutePlanExistResponse)
        fun showCovidRedZoneDialog(createplan: CreateRoutePlan, isSource: Boolean, createdFor: Int)
        fun showErrorIfTwoRideLimitReachedInADay(msg: String)
        fun vehicleFareMappingSuccess()
        fun showLocationInAccurateDialog()
        fun onEditRideConfirmed(msg: String, createPlan: CreateRoutePlan)
        fun onUpdateRideOptionFail(msg: String)
        fun onUpdateRideOptionSuccess(createplan: CreateRoutePlan, dataResp: CreateRoutePlanResponse)
        fun addUpdatedAddressToLocalConfig(address: HomeOfficeAddress, updateFor: Int)
    }

    /**
     * Requests from the screen. Only getVehicleFareMapper and isVehicleValidFare return values, so
     * those two answer directly while the rest report through the view.
     */
    interface Presenter {

        /**
         * Nullable, so callers must handle a vehicle type that has no mapping.
         */
        fun getVehicleFareMapper(typeOfVehicle: Int): FareMapper?
        fun getUserLocation()
        fun getAddressForLocation(latLng: LatLng, addressRequestFor: Int)
        fun checkIfRoutePlanExistAndCreateRoute(createplan: CreateRoutePlan)
        fun createRoutePlan(createplan: CreateRoutePlan)
        fun getLocationAndVehicleConfig()
        fun checkIfCityIsValid(createplan: CreateRoutePlan)
        fun clearResources()
        fun getVehiclePriceMapping()
        /**
         * Checks a Float fare against the vehicle type given as an Int, and answers as a Boolean.
         */
        fun isVehicleValidFare(typeOfVehicle: Int, fare: Float): Boolean
        /**
         * The view methods onEditRideConfirmed, onUpdateRideOptionFail and
         * onUpdateRideOptionSuccess take the matching plan and message types for this request.
         */
        fun updateRideOption(rideOptionId: String, createplan: CreateRoutePlan, confirmed: Boolean)
        fun createOrUpdateTheAddress(
            id: String,
            placeAutoCompleteData: PlaceAutoCompleteData,
            updateFor: Int
        )
    }

    /**
     * Data operations. Each takes an ApiCommunicator typed to its payload; for example,
     * getRideOffers yields a List<RpoolOfferItem>, while getOfferDetails yields a single
     * RpoolOfferItem for offerId.
     */
    interface Interactor {

        fun createRoutePlan(
            createplan: CreateRoutePlan,
            apiCommunicator: ApiCommunicator<CreateRoutePlanResponse>
        )

        fun getLocationAndVehicleConfig(apiCommunicator: ApiCommunicator<LocationAndVehicleConfigResponse>)
        fun clearResources()
        /**
         * Unlike createRoutePlan, the result arrives as a HashMap of strings rather than a
         * CreateRoutePlanResponse.
         */
        fun updateRoutePlan(
            createplan: CreateRoutePlan,
            apiCommunicator: ApiCommunicator<HashMap<String, String>>
        )

        fun getRideOffers(apiCommunicator: ApiCommunicator<List<RpoolOfferItem>>)
        fun getOfferDetails(offerId: String, apiCommunicator: ApiCommunicator<RpoolOfferItem>)
        /**
         * Variant of getRideOffers that takes a latitude and longitude pair, where getRideOffers
         * takes no location.
         */
        fun getRideOffersCityWise(latitude: Double, longitude: Double, apiCommunicator: ApiCommunicator<List<RpoolOfferItem>>)
        /**
         * Uses the same callback payload as createRoutePlan, so an updated ride option yields a
         * CreateRoutePlanResponse.
         */
        fun updateRideOption(rideOptionId: String, createplan: CreateRoutePlan, confirm: Boolean, apiCommunicator: ApiCommunicator<CreateRoutePlanResponse>)
        fun getRideHomeConfig(apiCommunicator: ApiCommunicator<RPoolHomeConfigResponse>)
    }

}
