/*
 * Defines the calls between the edit ride plan screen and its presenter. The presenter loads the
 * vehicle and location config and the stored plan, then sends the update. The view gets progress
 * changes and one success or failure callback for each request.
 */
package `in`.redbus.greenride.editrouteplan

import `in`.redbus.android.data.objects.CreateRoutePlan
import `in`.redbus.android.data.objects.wheels.Vehicle
import `in`.redbus.greenride.models.CreateRoutePlanResponse
import `in`.redbus.greenride.models.LocationAndVehicleConfigResponse
import android.content.Context

/**
 * Contract between the screen and its presenter (and the presenter and its interactor); each side
 * calls the other only through these members.
 */
interface RpoolEditRoutePlanContract {

    interface View {
        fun getViewContext(): Context
        fun hideProgress()
        fun interCityfareSelected(fare: Float)
        fun intraCityfareSelected(fare: Float)
        fun noInternet()
        /**
         * Takes the message, the plan and the ride option id of an edit awaiting confirmation.
         */
        fun onEditRideConfirmed(msg: String?, createPlan: CreateRoutePlan, rideOptionId: String)
        fun onLocationAndVehicleConfigSuccess(locationAndVehicleConfig: LocationAndVehicleConfigResponse)
        fun onRoutePlanSuccess(routePlanData: CreateRoutePlan)
        fun onUpdateRideFail(msg: String)
        fun onUpdateRideSuccess(createplan: CreateRoutePlan, dataResp: CreateRoutePlanResponse)
        /**
         * Passes the chosen vehicle together with whether a helmet is available.
         */
        fun onVehicleConfirmation(vehicle: Vehicle, haveHelmet : Boolean)
        fun showProgress()
        fun unableToGetRoutePlanDetails(msg: String)
    }

    interface Presenter {
        fun getLocationAndVehicleConfig()
        fun getRoutePlanDetails(rideOptionId: String?)
        /**
         * The confirmed flag is passed through to the update request.
         */
        fun updateRideOption(rideOptionId: String, createPlan: CreateRoutePlan, confirmed: Boolean)
        fun clearResources()
    }
}
