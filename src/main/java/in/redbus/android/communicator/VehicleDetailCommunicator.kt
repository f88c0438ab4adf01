/*
 * Creates a fragment from a class looked up by name and attaches the given bundle as its
 * arguments. It also holds extra key names and a callback interface for opening an image viewer or
 * an amenities dialog.
 */
package `in`.redbus.android.communicator

import android.os.Bundle

import androidx.fragment.app.Fragment

object VehicleDetailCommunicator {

    const val SEAT_DATA = "SEAT_LAYOUT"
    const val BOARDING_POINT = "SELECTED_BOARDING_POINT"
    const val DROPPING_POINT = "SELECTED_DROPPING_POINT"
    const val BOOKING_FLOW = "BookingFlow"
    const val SELECTED_BUS = "SELECTED_BUS"
    const val RESCHEDULE_DATA = "RESCHEDULEDATA"
    const val NAME = "VehicleDetailFragment"

    fun getVehicleDetailFragment(bundle: Bundle?): Fragment? {

        var fragment: Fragment? = null
        try{
            // newInstance needs a public no-argument constructor. A missing class or a failed
            // construction is caught below, and a non-Fragment instance makes the as? cast yield
            // null, so null is returned in each of those cases.
            val created = Class.forName("com.lorralin.vehicledetail.ui.VehicleDetailFragment").newInstance() as? Fragment
            if (created != null) {
                created.arguments = bundle
                fragment = created
            }
        }catch (ex: Exception){
            ex.printStackTrace()
        }

        return fragment
    }

    interface LegacyCommunicator {
        fun openImageViewer(isBusSafetyImagesRequired: Boolean)

        fun openAmenitiesDialog(amenitiesIconBaseUrl: String?)
    }

}
