/*
 * Splits route selection into View, Presenter and Interactor. Results travel from the Interactor's
 * ApiCommunicator callbacks through the Presenter into View calls such as displayRoutes. The
 * Presenter then keeps the map polylines handed to savePolyLine, plus selectedId, which the screen
 * reads when building a plan. Polyline taps must go to onSelectedpolyLine after savePolyLine, or
 * they match nothing.
 */
package `in`.redbus.greenride.routeselection

import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.android.data.objects.CreateRoutePlan
import `in`.redbus.android.data.objects.reststops.Location
import `in`.redbus.android.data.objects.wheels.FavRouteDetails
import `in`.redbus.greenride.models.CreateRoutePlanResponse
import `in`.redbus.greenride.models.DetailPolylineData
import `in`.redbus.greenride.models.RouteSelectionResponse
import `in`.redbus.greenride.models.RoutesItem
import android.content.Context
import com.google.android.gms.maps.model.MarkerOptions

/**
 * Contract between the screen and its presenter (and the presenter and its interactor); each side
 * calls the other only through these members.
 */
interface GoGreenRouteSelectionContract {

    interface Interactor {
        fun clearResources()
        /**
         * This communicator's type is non-null, while getPossibleRoutes, updateRideOption,
         * updateRoute and updateRoutePlan allow a null success value.
         */
        fun createRoutePlan(createPlan: CreateRoutePlan, apiCommunicator: ApiCommunicator<CreateRoutePlanResponse>)
        fun getPossibleRoutes(source: Location, destination: Location, apiCommunicator: ApiCommunicator<RouteSelectionResponse?>)
        fun updateRideOption(rideOptionId: String, createPlan : CreateRoutePlan, confirmed: Boolean, apiCommunicator: ApiCommunicator<CreateRoutePlanResponse?>)
        fun updateRoute(key: String, favRouteDetails: FavRouteDetails, apiCommunicator: ApiCommunicator<String?>)
        fun updateRoutePlan(createPlan : CreateRoutePlan, apiCommunicator: ApiCommunicator<Any?>)
    }

    // The route selection screen's calls (RpoolRouteSelectionActivity).
    interface Presenter {
        /**
         * The presenter backs this with a LinkedHashSet, so iteration follows the order of the
         * last savePolyLine call.
         */
        val savedPolylines: Set<com.google.android.gms.maps.model.Polyline>
        /**
         * This is 0 until savePolyLine gets at least one route. The presenter moves it to the
         * first route's uniqueId and then to each tapped route's.
         */
        var selectedId: Long
        fun clearResources()
        fun createRoutePlan(createPlan: CreateRoutePlan)
        fun getPossibleRoutes()
        /**
         * The result is never null: the presenter answers an unknown polyline with an empty
         * RoutesItem.
         */
        fun getSelectedPolyDistanceTime(polyline: com.google.android.gms.maps.model.Polyline): RoutesItem
        fun onSelectedpolyLine(polyline: com.google.android.gms.maps.model.Polyline)
        fun savePolyLine(polylines: List<com.google.android.gms.maps.model.Polyline>, routes: List<RoutesItem>)
        /**
         * rideOptionId may be null, and the presenter sends it as an empty string.
         * isRideFromEditRouteScreen becomes the interactor's confirmed flag.
         */
        fun updateRideOption(rideOptionId: String?, createPlan: CreateRoutePlan, isRideFromEditRouteScreen: Boolean)
    }

    interface View {
        fun displayRoutes(options: List<MarkerOptions>, polylines: List<DetailPolylineData>, routes: List<RoutesItem>)
        fun getViewContext(): Context
        fun hideProgress()
        fun ifRideLimitExceededForADayShowDialog(msg: String)
        fun intiateMaps()
        fun noInternet()
        /**
         * The plan and the ride option id come back with the message so the screen can send the
         * same update again.
         */
        fun onEditRideConfirmed(msg: String?, createplan: CreateRoutePlan, rideOptionId: String)
        fun onItemClick(position: Int)
        fun onMapReady()
        fun onPolylineSelected(polyline: com.google.android.gms.maps.model.Polyline)
        fun routePlanCreatedSuccessfully(dataResp: CreateRoutePlanResponse)
        fun setSourceDestination(source: String, destination: String)
        fun showProgress(msg: String)
        fun unableToFetchRoutes(msg: String)
        fun unableToLoadLocation()
        fun unableToUpdate()
        fun unableTocreateRoutePlan(msg: String)
        fun updateSuccessful(createPlan: CreateRoutePlan, dataResp: CreateRoutePlanResponse)
    }
}
