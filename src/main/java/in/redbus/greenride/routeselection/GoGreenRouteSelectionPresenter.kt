/*
 * Fetches candidate routes through the interactor and turns them into two markers and one polyline
 * entry per route for the view. The screen hands the drawn Polylines back through savePolyLine,
 * which links each one to its RoutesItem by the polyline's id. Later taps move selectedId through
 * that link. Each network method shows progress first and hides it on each of its three outcomes,
 * so any new outcome branch must hide it too.
 */
package `in`.redbus.greenride.routeselection

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.android.data.objects.CreateRoutePlan
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.places.PlaceAutoCompleteData
import `in`.redbus.greenride.R
import `in`.redbus.greenride.models.CreateRoutePlanResponse
import `in`.redbus.greenride.models.DetailPolylineData
import `in`.redbus.greenride.models.RouteSelectionResponse
import `in`.redbus.greenride.models.RoutesItem

/**
 * Route choice between source and destination: the possible routes as map polylines (the first one
 * selected), the selected route's id for the plan, and creating or updating the ride with it.
 */
class GoGreenRouteSelectionPresenter(
    private val view: GoGreenRouteSelectionContract.View,
    private val source: PlaceAutoCompleteData,
    private val destination: PlaceAutoCompleteData
) : GoGreenRouteSelectionContract.Presenter {

    /**
     * Built here rather than passed in; clearResources only forwards to it.
     */
    private val interactor: GoGreenRouteSelectionContract.Interactor = GoGreenRouteSelectionInteractor()
    /**
     * Keyed by Polyline.id, not by the Polyline object. Only savePolyLine fills it.
     */
    private val routesByPolyline = HashMap<String, RoutesItem>()
    override val savedPolylines = LinkedHashSet<Polyline>()
    override var selectedId: Long = 0

    override fun clearResources() {
        interactor.clearResources()
    }

    override fun getPossibleRoutes() {
        view.showProgress(view.getViewContext().getString(R.string.please_wait))
        interactor.getPossibleRoutes(source.loc, destination.loc, object : ApiCommunicator<RouteSelectionResponse?> {
            override fun onSuccess(response: RouteSelectionResponse?) {
                view.hideProgress()
                // A null response or null routes become an empty list. The view then still gets
                // both markers and no polylines, rather than an error.
                val routes = response?.routes.orEmpty()
                val markers = listOf(
                    MarkerOptions().position(LatLng(source.loc.lat, source.loc.lng)).title(source.name),
                    MarkerOptions().position(LatLng(destination.loc.lat, destination.loc.lng)).title(destination.name)
                )
                // A route without points gets an empty string rather than being dropped, so this
                // list stays index-aligned with routes.
                val polylines = routes.map { DetailPolylineData(it.overviewPolyline?.points ?: "", false, "") }
                view.setSourceDestination(source.name, destination.name)
                view.displayRoutes(markers, polylines, routes)
            }

            override fun onError(networkErrorType: NetworkErrorType) {
                view.hideProgress()
                view.unableToFetchRoutes(networkErrorType.getErrorMessageOrDeafult(view.getViewContext()))
            }

            override fun onInternetFailure() {
                view.hideProgress()
                view.noInternet()
            }
        })
    }

    // polylines are drawn in the order of routes.
    override fun savePolyLine(polylines: List<Polyline>, routes: List<RoutesItem>) {
        savedPolylines.clear()
        savedPolylines.addAll(polylines)
        routesByPolyline.clear()
        // Pairing is by index. For example, with 3 polylines and 2 routes, the third polyline is
        // still saved but maps to no route, so tapping it changes nothing.
        polylines.forEachIndexed { index, polyline -> routes.getOrNull(index)?.let { routesByPolyline[polyline.id] = it } }
        // The first route becomes the selection. With no routes, selectedId keeps whatever value
        // it had before.
        routes.firstOrNull()?.let { selectedId = it.uniqueId }
    }

    override fun onSelectedpolyLine(polyline: Polyline) {
        // A polyline not passed to the last savePolyLine is ignored.
        routesByPolyline[polyline.id]?.let { selectedId = it.uniqueId }
    }

    override fun getSelectedPolyDistanceTime(polyline: Polyline): RoutesItem = routesByPolyline[polyline.id] ?: RoutesItem()

    override fun createRoutePlan(createPlan: CreateRoutePlan) {
        view.showProgress(view.getViewContext().getString(R.string.please_wait))
        interactor.createRoutePlan(createPlan, object : ApiCommunicator<CreateRoutePlanResponse> {
            override fun onSuccess(response: CreateRoutePlanResponse) {
                view.hideProgress()
                view.routePlanCreatedSuccessfully(response)
            }

            override fun onError(networkErrorType: NetworkErrorType) {
                view.hideProgress()
                view.unableTocreateRoutePlan(networkErrorType.getErrorMessageOrDeafult(view.getViewContext()))
            }

            override fun onInternetFailure() {
                view.hideProgress()
                view.noInternet()
            }
        })
    }

    /**
     * GUESS: a first, unconfirmed update the server refuses is put to the user (onEditRideConfirmed with the
     * server's message); the screen then sends it again confirmed.
     */
    override fun updateRideOption(rideOptionId: String?, createPlan: CreateRoutePlan, isRideFromEditRouteScreen: Boolean) {
        view.showProgress(view.getViewContext().getString(R.string.please_wait))
        // The flag sent as confirmed is isRideFromEditRouteScreen, so a false call is the
        // unconfirmed first attempt.
        interactor.updateRideOption(rideOptionId ?: "", createPlan, isRideFromEditRouteScreen, object : ApiCommunicator<CreateRoutePlanResponse?> {
            override fun onSuccess(response: CreateRoutePlanResponse?) {
                view.hideProgress()
                // A null answer is replaced by an empty response, so the view always gets a
                // non-null response together with the plan it sent.
                view.updateSuccessful(createPlan, response ?: CreateRoutePlanResponse())
            }

            override fun onError(networkErrorType: NetworkErrorType) {
                view.hideProgress()
                // Any error on an unconfirmed call takes this branch, not only a refusal. For
                // example, a server fault on a false call still reaches onEditRideConfirmed with
                // its message. On a confirmed call, the view gets unableToUpdate with no message.
                if (!isRideFromEditRouteScreen) {
                    view.onEditRideConfirmed(networkErrorType.getErrorMessageOrDeafult(view.getViewContext()), createPlan, rideOptionId ?: "")
                } else {
                    view.unableToUpdate()
                }
            }

            // A lost connection goes to noInternet whatever the confirmed flag was.
            override fun onInternetFailure() {
                view.hideProgress()
                view.noInternet()
            }
        })
    }
}
