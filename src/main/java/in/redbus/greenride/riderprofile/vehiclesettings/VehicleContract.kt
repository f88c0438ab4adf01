/*
 * The View receives progress, the fare-mapping outcome and save results. The Presenter answers
 * seat and fare queries by return value and starts the two loads, the fare mapping and the vehicle
 * save.
 */
package `in`.redbus.greenride.riderprofile.vehiclesettings

import `in`.redbus.android.data.objects.wheels.Vehicle
import `in`.redbus.greenride.models.FareMapper
import android.content.Context

/**
 * Contract between the screen and its presenter (and the presenter and its interactor); each side
 * calls the other only through these members.
 */
interface VehicleContract {

    interface View {
        fun getViewContext(): Context
        fun hideProgress()
        fun noInternet()
        /**
         * Seat index comes first and type position second, the reverse of the order of preselect's
         * own parameters.
         */
        fun preselectTypeAndSeats(selectedSeat: Int, selectedType: Int)
        fun showProgress()
        fun unableToUpdateOrSave(msg: String?)
        fun updateOrSaveSuccessful(vehicle: Vehicle)
        fun vehicleFareMappingFailed()
        fun vehicleFareMappingSuccess()
    }

    interface Presenter {
        fun clearResources()
        fun getDefaultSelectedSeatCount(typeOfVehicle: Int): Int
        /**
         * Null when the category has no mapping, including before the mapping has loaded.
         */
        fun getFareMapper(typeOfVehicle: Int): FareMapper?
        fun getVehiclePriceMapping()
        fun getVehicleSeats(typeOfVehicle: Int): List<String>
        fun isValidFare(typeOfVehicle: Int, fare: Float): Boolean
        fun preselect(typePosition: Int, seats: String)
        fun updateVehicleInfo(vehicle: Vehicle)
    }
}
