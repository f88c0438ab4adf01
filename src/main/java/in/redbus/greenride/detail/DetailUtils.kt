/*
 * Gathers stateless helpers for the ride detail screen, reached through the companion object:
 * ride-status codes and button-state strings, call actions that hand a number to Navigator, slider
 * styling for check-in and check-out, and map data. For the map, getMarkerOptions or getMarkers
 * build the marker list and getPolyLine or getPolyLineHashList build the route list.
 * displayMapData then passes both, with the map size, to the maps fragment to draw.
 */
package `in`.redbus.greenride.detail

import android.content.Context
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

import `in`.redbus.android.customviews.SliderButton
import `in`.redbus.android.data.objects.wheels.Address
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.view.RbSnackbar
import `in`.redbus.greenride.R
import `in`.redbus.greenride.models.DetailPolylineData
import `in`.redbus.greenride.models.Location
import `in`.redbus.greenride.models.PassengerOrDriverDetailResponse
import `in`.redbus.greenride.root.GoGreenMapsFragment
import `in`.redbus.greenride.srp.DetailsDataItem
import `in`.redbus.greenride.utils.addEndMarkerIcon
import `in`.redbus.greenride.utils.addPassengerBoardingMarkerIcon
import `in`.redbus.greenride.utils.addPassengerDroppingMarkerIcon
import `in`.redbus.greenride.utils.addStartMarkerIcon

class DetailUtils {
    companion object {

        /**
         * Ride status codes run from 0 to 5 with no gaps, and each value is distinct.
         */
        const val RIDE_STATUS_REQUEST = 0
        const val RIDE_STATUS_ACCEPT = 1
        const val RIDE_STATUS_REMIND = 2
        const val RIDE_STATUS_DECLINE = 3
        const val RIDE_STATUS_CANCEL = 4
        const val RIDE_STATUS_SWITCH = 5

        /**
         * Verification codes 1 and 2; nothing else in this file reads them.
         */
        const val COMPANY_ID_VERIFIED=1

        const val GOVT_ID_VERIFIED=2


        /**
         * The check-in and check-out values equal the tags that
         * updateCheckInCheckOutButtonButtonText sets on the slider, so a slider's tag can be
         * compared against these constants.
         */
        const val BUTTON_STATE_REQUEST="request"
        const val BUTTON_STATE_ACCEPT="accept"
        const val BUTTON_STATE_REMIND="remind"
        const val BUTTON_STATE_SWITCH="switch"
        const val BUTTON_STATE_CHECKIN="checkIn"
        const val BUTTON_STATE_CHECKOUT="checkOut"

        /* onExotelApi fail case show error snackbar */
        fun onExotelApiFail(view: View, context: Context) {
            RbSnackbar.displaySnackbarError(view, context.getString(R.string.exoapifail), 0)
        }

        /**
         * Dials a fixed number through Navigator; the help desk call below takes the same path
         * with its own fixed number.
         */
        fun onExotelApiSucess(context: Context) {
            Navigator.navigateToCall(context, "08000000001")
        }

        fun onRpoolHelpDeskCall(context: Context) {
            Navigator.navigateToCall(context, "08000000002")
        }

        /**
         * The mobile string goes to Navigator unchanged, with no check for an empty or malformed
         * value.
         */
        fun onDirectPhoneCall(context: Context, mobile: String) {
            Navigator.navigateToCall(context, mobile)
        }

        fun updateCheckInCheckOutButtonButtonText(btn_slider: SliderButton, context: Context, checkCheckInAndCheckOutStatus: Int) {

            // Only status 1 selects check-out; 0 or any other value falls to the check-in branch.
            // Text, tag and background color are set together so the three always agree.
            if (checkCheckInAndCheckOutStatus == 1) {
                btn_slider.text = context.getString(R.string.text_checkOut)
                btn_slider.tag = "checkOut"
                btn_slider.setBackgroundColor(ContextCompat.getColor(context, R.color.faded_red))

            } else {
                btn_slider.text = context.getString(R.string.text_checkIn)
                btn_slider.tag = "checkIn"
                btn_slider.setBackgroundColor(ContextCompat.getColor(context, R.color.green_38))

            }

        }


        /**
         * The fragment must be a GoGreenMapsFragment, or the cast throws ClassCastException.
         * Markers, polylines, the fixed 0f value and the map size are passed on as given.
         */
        fun displayMapData(frg: Fragment, latlngList: List<MarkerOptions>, polylineOptions: List<DetailPolylineData>,
                           mapHeight: Int, mapwidth: Int) {

            (frg as GoGreenMapsFragment).addMarkersAndPolyLineToGoogleMap(latlngList, polylineOptions, 0f, mapHeight, mapwidth)
        }

        fun getMarkerOptions(context: Context, source: Location, destination: Location, pickUpAddress: Address?, dropAddress: Address?,
                             isFromDriverDetail: Boolean = false): List<MarkerOptions> {
            // The returned list keeps the destination marker before the source marker.
            val destMarkerOption = addEndMarkerIcon(context, LatLng(destination.latitude, destination.longitude), "Drop Point")
            val sourceMarkerOption = addStartMarkerIcon(context, LatLng(source.latitude, source.longitude), "Pickup Point")

            // For driver detail, both addresses and their lat and long fields must be non-null,
            // because the !! operators throw NullPointerException otherwise. The result then holds
            // four markers: destination, source, passenger boarding and passenger dropping.
            return if (isFromDriverDetail) {
                val pickUpMarker = addPassengerBoardingMarkerIcon(context, LatLng(pickUpAddress?.lat?.toDouble()!!, pickUpAddress?.long!!.toDouble()), "Start point")
                val dropMarker = addPassengerDroppingMarkerIcon(context, LatLng(dropAddress?.lat?.toDouble()!!, dropAddress?.long!!.toDouble()), "Destination")
                listOf(destMarkerOption, sourceMarkerOption, pickUpMarker, dropMarker)
            }else
            {listOf(destMarkerOption, sourceMarkerOption)}

        }

        /**
         * Uses the same destination-then-source order as getMarkerOptions, but with
         * caller-supplied titles and never the passenger markers.
         */
        fun getMarkers(context: Context, source: Location, destination: Location, sourceTitle: String, destTitle: String): List<MarkerOptions> {
            val destMarkerOption = addEndMarkerIcon(context, LatLng(destination.latitude, destination.longitude), destTitle)
            val sourceMarkerOption = addStartMarkerIcon(context, LatLng(source.latitude, source.longitude), sourceTitle)

            return listOf(destMarkerOption, sourceMarkerOption)
        }

        fun getPolyLine(dataResp: DetailsDataItem): List<DetailPolylineData> {
            val polyLineList: MutableList<DetailPolylineData> = arrayListOf()
            // A null detailsResp yields an empty list. Otherwise all five legs are always added,
            // in a fixed order.
            dataResp.detailsResp?.let {

                // Both driver legs share one color and both passenger legs share another, and the
                // matching route has its own. Only the passenger legs set isPassengerSrcToDest to
                // true.
                val matchingPL = DetailPolylineData(it.routeMatch.matchingPL, isPassengerSrcToDest = false, color = "#0e41b5")
                val strPlDriverSrcToPickup = DetailPolylineData(it.routeMatch.driverSrcToPickupPL, isPassengerSrcToDest = false, color = "#7e7e8c")
                val strPlPassSrcToPickup = DetailPolylineData(it.routeMatch.passengerSrcToPickupPL, isPassengerSrcToDest = true, color = "#d84e55")
                val strPlDriverDropToDest = DetailPolylineData(it.routeMatch.driverDropToDestPL, isPassengerSrcToDest = false, color = "#7e7e8c")
                val strPlPassDropToDest = DetailPolylineData(it.routeMatch.passDropToDestPL, isPassengerSrcToDest = true, color = "#d84e55")

                polyLineList.add(matchingPL)
                polyLineList.add(strPlDriverSrcToPickup)
                polyLineList.add(strPlPassSrcToPickup)
                polyLineList.add(strPlDriverDropToDest)
                polyLineList.add(strPlPassDropToDest)
            }

            return polyLineList
        }

        fun getPolyLineHashList(shouldShowPickUp: Boolean, dataResp: PassengerOrDriverDetailResponse): List<DetailPolylineData> {
            val polyLineList: MutableList<DetailPolylineData> = arrayListOf()

            // Unlike getPolyLine, each leg is added only when its polyline is non-null. The order
            // stays matching, driver to pickup, passenger to pickup, driver from drop, then
            // passenger from drop.
            dataResp.matchingPL?.let {
                val strPlMatchingRoute = DetailPolylineData(dataResp.matchingPL!!, isPassengerSrcToDest = false, color = "#0e41b5")
                polyLineList.add(strPlMatchingRoute)
            }

            dataResp.driverSrcToPickupPL?.let {
                val strPlDriverSrcToPickup = DetailPolylineData(dataResp.driverSrcToPickupPL!!, isPassengerSrcToDest = false, color = "#7e7e8c")
                polyLineList.add(strPlDriverSrcToPickup)
            }

            // shouldShowPickUp gates both passenger legs. For example, with all five polylines
            // present and shouldShowPickUp false, the list holds three entries: matching, driver
            // source to pickup, and driver drop to destination.
            if (shouldShowPickUp) {
                dataResp.passengerSrcToPickupPL?.let {
                    val strPlPassSrcToPickup = DetailPolylineData(dataResp.passengerSrcToPickupPL!!, isPassengerSrcToDest = true, color = "#d84e55")
                    polyLineList.add(strPlPassSrcToPickup)
                }
            }

            dataResp.driverDropToDestPL?.let {
                val strPlDriverDropToDest = DetailPolylineData(dataResp.driverDropToDestPL!!, isPassengerSrcToDest = false, color = "#7e7e8c")
                polyLineList.add(strPlDriverDropToDest)
            }

            if (shouldShowPickUp) {
                dataResp.passDropToDestPL?.let {
                    val strPlPassDropToDest = DetailPolylineData(dataResp.passDropToDestPL!!, isPassengerSrcToDest = true, color = "#d84e55")
                    polyLineList.add(strPlPassDropToDest)
                }
            }

            return polyLineList
        }

    }
}
