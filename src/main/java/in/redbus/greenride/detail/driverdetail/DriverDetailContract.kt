/*
 * Defines the MVP contract for the driver and passenger ride-detail screen. The screen implements
 * DriverDetailView, the Presenter drives it and calls an Interactor for network work, and results
 * come back through the View's callback methods. The Presenter takes android.location.Location in
 * checkInApi and checkOutAndEndTrip, while the Interactor takes loc as Map<String, Double>, so a
 * location must be turned into a map before it crosses that boundary. Many methods take both a
 * passenger and a driver ride-option id as plain Strings in differing orders, so swapped arguments
 * still compile.
 */
package `in`.redbus.greenride.detail.driverdetail

import android.content.Context
import android.view.View

import com.google.android.gms.maps.model.MarkerOptions
import com.dranetec.sdk.views.dao.Location

import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.greenride.models.ChatData
import `in`.redbus.greenride.models.DetailPolylineData
import `in`.redbus.greenride.models.FBData
import `in`.redbus.greenride.models.PassengerOrDriverDetailResponse
import `in`.redbus.greenride.models.PassengerRideDetailsResponse
import `in`.redbus.greenride.models.ProfileDetails
import `in`.redbus.greenride.models.TripEndResponse

import java.util.ArrayList

interface DriverDetailContract {

    /**
     * Implemented by the screen. The read-only properties give the presenter a Context, a View to
     * anchor a snackbar, and flags it can read before updating the UI.
     */
    interface DriverDetailView {
        val viewContext: Context
        val snackBarView: View
        val isViewActive: Boolean
        val isFromPersistantNotification: Boolean
        fun showSOSImageView()
        fun displayMapData(latlngList: List<MarkerOptions>, polylineOptions: List<DetailPolylineData>)
        /**
         * This Location is the DraneTec SDK type imported above. It is not the
         * android.location.Location that the presenter takes.
         */
        fun driverUpdateSuccess(location: Location)
        fun unableToFetchWheelBalance()
        fun setIfETAFailure()
        fun setETAforPax(eta: Long)
        fun showProgress()
        fun hideProgress()
        fun unableToGetDriverDetails(msg: String)
        fun setDriverDetails(dataResp: PassengerOrDriverDetailResponse)
        fun noInternet()
        fun onContactEmergencyFailed(msg: String)
        fun onCheckInApiFailed(msg: String)
        fun onCheckedStatusChange(checkedStatus : Int)

        fun onCheckInOrCheckOutSuccess()
        fun onTripEnded()

        fun onTripStatusChanged()
        fun onTripEndSuccess(tripId: String)

        fun onTripEndFailure(msg: String)

        fun showPersistantNotification()
        fun unknownError()
        fun onUpdateWithChatDetails(data: ChatData)
        fun unableUpdateChatDetails()
        fun onNotEnoughRidePoints()
        fun onFirebaseAuthIssue(fboperation: String)
        fun onPassengerPatchCancelledSuccessful()
        fun driverUpdateFail()
        /**
         * The passenger id comes first and the driver id second, matching the startListening
         * methods below.
         */
        fun onPassengerHasDeclinedTheRequest(pRideOptionId: String, dRideOptionId: String)

        fun onPassengerHasAcceptedTheRequested(pRideOptionId: String, dRideOptionId: String)
        /**
         * Receives an Int status code, not a boolean; its meaning is set by whatever the presenter
         * passes.
         */
        fun onPatchRequestOrAcceptSuccess(requestForStatus: Int)

        fun onRequestAcceptPatchFail(errorMessage: String)
        fun ifDriverHasRequestedChangeTheButton()
        fun ifTripGotCancelledByDriver()
        fun hideCopassengers()
        fun cannotRemovePassengerFromPatch(msg : String)
        fun OnErrorNavigateToHomeScreen()
        fun showCopassengers(copassengers: ArrayList<ProfileDetails>?)
        fun onReminderSuccess()
    }

    interface Presenter  {
        fun subscribeToDraneTecViewUpdates()
        fun stopDraneTecViewUpdates()
        /**
         * This overload takes only a device id; the one below also takes a trip id and decides
         * whether an ETA should be shown.
         */
        fun getDriverCurrentLocation(driverDeviceId: String)
        fun getRideOptionDetails( roIdDrKey: String, roIdPaxKey: String, status: Int)
        fun getPassengerRideDetails(pRideOptionId: String)
        fun contactEmergencyNo(latitude: Double, longitude: Double)
        /**
         * loc is the Android platform type here, unlike the map taken by the Interactor method of
         * the same name.
         */
        fun checkInApi( paxRideOptionId: String, statusBy: Int, loc: android.location.Location)
        fun checkInORCheckOutToFirebase( paxRideOptionId: String, status: Int)
        fun getDriverCurrentLocation(driverDeviceId: String, tripId: String, shouldShowETA: Boolean)
        fun checkOutAndEndTrip(pRideOptionId: String, loc: android.location.Location)
        fun clearResources()
        fun getMarkersList(): List<MarkerOptions>
        fun getPassengerDriverDetail(): PassengerOrDriverDetailResponse
        fun getPolyLineOptions(): List<DetailPolylineData>
        fun updateFBWithChatDetails(fbData: FBData, chatType: String, dRideId: String)
        fun callRpoolHelpDesk()
        fun makeExotelApiCall( fromUserId: String, toUserId: String)
        fun makeDirectCall(toUserMobile: String)
        fun clearFirebaseListener()
        fun startListeningIfDriverHasRequested( pRideOptionId: String, dRideOptionId: String)
        /**
         * The driver id comes first here, the reverse of startListeningIfDriverHasRequested above.
         * Both are Strings, so swapping them is not caught at compile time.
         */
        fun remindForRequest(dRideOptionId: String, pRideOptionId: String, requestBy: Int)
        /**
         * isSwitch has a default but comes before reasons and otherReason. A call that leaves it
         * out must pass those later arguments by name. Overriding implementations inherit this
         * default and cannot declare their own.
         */
        fun requestOrAcceptForPatch( dRideOptionId: String, pRideOptionId: String, requestBy: Int, patchStatus: Int, isSwitch: Boolean = false, reasons: List<Int>, otherReason: String)
        fun startListeningIfDriverHasAcceptedTheRequest( pRideOptionId: String, dRideOptionId: String)

        fun startListeningIfDriverHasDeclinedTheRequest( pRideOptionId: String, dRideOptionId: String)
        /**
         * The driver id comes first, whereas removeCommaSepratedROIDSFromCancelledNode below takes
         * the passenger id first.
         */
        fun removePassengerFromPatchStatus(dRideOptionId: String, pRideOptionId: String, passengerreasons: List<Int>, otherReason: String)
        fun removeCommaSepratedROIDSFromCancelledNode( pRideOptionId: String, dRideOptionId: String)

    }

    /**
     * Every call reports back through an ApiCommunicator instead of returning a value. checkInApi
     * and contactEmergencyNo are typed Any, so their callers get an untyped result.
     */
    interface Interactor {
        fun checkInApi( paxRideOptionId: String, statusBy: Int, loc: Map<String, Double>,  apiCommunicator: ApiCommunicator<Any>)
        fun clearResources()
        fun contactEmergencyNo(latitude: Double, longitude: Double, apiCommunicator: ApiCommunicator<Any>)
        fun endTripForPassenger(paxRideId: String, loc: Map<String, Double>, apiCommunicator: ApiCommunicator<TripEndResponse>)
        fun getDriverDetails(roIdDrKey: String, roIdPaxKey: String, status: Int,apiCommunicator: ApiCommunicator<PassengerOrDriverDetailResponse>)
        fun getPaxRideDetails(rideOptionId: String, apiCommunicator: ApiCommunicator<PassengerRideDetailsResponse>)

    }
}
