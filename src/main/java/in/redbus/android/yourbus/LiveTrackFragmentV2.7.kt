package `in`.redbus.android.yourbus

import android.animation.Animator
import android.content.Intent
import android.net.Uri
import android.support.v4.app.Fragment
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.data.objects.yourbus.YBLocMod
import `in`.redbus.android.network.yb.YBSocketConnectionService
import `in`.redbus.android.util.MPermissionListener

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude

@EvdezoInclude
class LiveTrackFragmentV2 : Fragment(), Animator.AnimatorListener, View.OnClickListener,
  GoogleApiClient.ConnectionCallbacks, OnMapReadyCallback,
  MPermissionListener, LiveBPDPCardView.IntentLauncher, LiveBasicView.BasicViewIntentResolver, LiveBusInfoPreBoardingCardView.BusInfoIntentResolver,
  YBLiveTrackingFullScreenInterface.View {

  lateinit var mAnimationPoints: List<YBLocMod>
  private var mCardType: Int = 0
  private var rootLayout: LinearLayout? = null
  private val mLogTag = LiveTrackFragmentV2::class.java.simpleName

  private var mMap: GoogleMap? = null
  private var mSocketService: YBSocketConnectionService? = null
  lateinit var mUserLocationMarker: Marker

  var trackingState: Int = 0

  lateinit var mBPMarker: Marker
  lateinit var mDPMarker: Marker

  private var lastLatLng: LatLng? = null
  lateinit var mBpLatLong: String
  lateinit var mDpLatLong: String
  private var dropingpointId: String? = null
  /**
   * 0.0 doubles as "unknown" for these coordinates, as updateUserLocation relies on.
   */
  private var latitude: Double = 0.toDouble()
  private var longitude: Double = 0.toDouble()
  private var busLatitude: Double = 0.toDouble()
  private var busLongitude: Double = 0.toDouble()
  lateinit var bpPolyline: Polyline

  lateinit var scheduledDpTime: String

  lateinit var mBPName: String

  var sheetOffset = 0f


  private lateinit var mLiveErrorView: LiveErrorView


  fun launchCall(number: String) {

    val intent = Intent(Intent.ACTION_DIAL)
    intent.data = Uri.parse("tel:" + number)
    // Without the resolve check, a device with no dialer would throw ActivityNotFoundException.
    // ACTION_DIAL only pre-fills the number, so no call permission is needed.
    if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
      startActivity(intent)
    }

  }

  override fun launchBusInfoCallIntent() {
    launchCallIntent()
  }

  override fun launchNavigateAction() {
    // Analytics failures are swallowed so that logging can never block the navigation itself.
    try {
      val analyticsEventLogger = RBAnalyticsEventDispatcher.getInstance()
      analyticsEventLogger.getLiveTrackingEvents().sendNavigateClickEvent()
    } catch (e: Exception) {
    }


    // startActivity needs the fragment attached to an activity, so clicks that arrive after detach
    // are ignored.
    if (isAdded == true) {

      if(this::mBpLatLong.isInitialized && mBpLatLong.isNotEmpty())
      {
        // mBpLatLong must be "lat,lon". A value without a comma or with a non-numeric part throws
        // here, and nothing below catches it.
        val destinationLatitude = mBpLatLong.split(",")[0].toDouble()
        val destinationLongitude = mBpLatLong.split(",")[1].toDouble()
        // Directions open only when both coordinates are above zero. Otherwise nothing happens and
        // no toast is shown, unlike the missing-value branch.
        if (destinationLongitude > 0 && destinationLatitude > 0) {
          startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?daddr=$destinationLatitude,$destinationLongitude")))
        }
      }else if (rootLayout != null)
      {
        Toast.makeText(rootLayout?.context?.applicationContext, "Directions not available", Toast.LENGTH_SHORT).show()
      }

    }
  }

  /**
   * Parts are not trimmed: "123, 456" gives ["123", " 456"]. An empty input gives one empty entry.
   */
  fun getContactNumber(contactNum: String): List<String> {
    val contactNumbers = ArrayList<String>()
    if (contactNum.contains(',')) {
      contactNumbers.addAll(contactNum.split(','))
      return contactNumbers
    } else {
      contactNumbers.add(contactNum)
      return contactNumbers
    }

  }


  override fun launchSeeLocationAction() {
    try {
      val analyticsEventLogger = RBAnalyticsEventDispatcher.getInstance()
      analyticsEventLogger.getLiveTrackingEvents().sendSeeLocationClickEvent()
    } catch (e: Exception) {
    }



    if (isAdded == true) {

      if(this::mDpLatLong.isInitialized && mDpLatLong.isNotEmpty())
      {
        // Same "lat,lon" parsing and positive-coordinate rule as the boarding point, applied to
        // the dropping point.
        val destinationLatitude = mDpLatLong.split(",")[0].toDouble()
        val destinationLongitude = mDpLatLong.split(",")[1].toDouble()
        if (destinationLongitude > 0 && destinationLatitude > 0) {
          startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?daddr=$destinationLatitude,$destinationLongitude")))
        }
      }else if (rootLayout != null)
      {
        Toast.makeText(rootLayout?.context?.applicationContext, "Directions not available", Toast.LENGTH_SHORT).show()
      }

    }
  }

  override fun updateCheckPoints() {

  }

  override fun updateOnRouteStatus(`object`: Any) {

  }


  override fun updateConnectionState(state: String, stateCode: Int) {

    if (isAdded) {
      mLiveErrorView.setMessage(state, stateCode)

      // Only state code 1 clears the progress indicator. Other codes update the message and leave
      // progress showing.
      if (stateCode == 1)
        hideProgress()
    }


  }

  override fun centerMapToIncludeAllMarkers() {

  }

  override fun showProcessing(message: String) {

  }

  override fun hideProcessing() {

  }

  override fun showAlert(errorCode: Int, message: String) {}

  override fun setTitle(title: String?) {

  }

  override fun updateBusInfo(genericInfo: Any?) {

  }

  private fun addBoardingMarker() {
    if (this::mBpLatLong.isInitialized && mBpLatLong.isNotEmpty()) {
      val destinationLatitude = mBpLatLong.split(",")[0].toDouble()
      val destinationLongitude = mBpLatLong.split(",")[1].toDouble()
      if (this::mBPName.isInitialized && mBPName.isNotEmpty()) {
        val markerOptions =
            MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.boarding_dropping))
              .position(LatLng(destinationLatitude, destinationLongitude))
        // mMap!! throws if the map is not ready yet, so this must run only after onMapReady has
        // set mMap.
        mBPMarker = mMap!!.addMarker(markerOptions.title(mBPName))
      } else {
        mBPMarker = mMap!!.addMarker(
            MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.boarding_dropping))
              .position(LatLng(destinationLatitude, destinationLongitude)).title("Boarding Point")
        )
      }
    }
  }

  private fun removeBoardingMarker() {
    // The isInitialized check avoids UninitializedPropertyAccessException when no marker has been
    // added yet.
    if (this::mBPMarker.isInitialized) {
      mBPMarker.remove()
    }
  }

  private fun addDroppingMarker() {
    if (this::mDpLatLong.isInitialized && mDpLatLong.isNotEmpty()) {
      val destinationLatitude = mDpLatLong.split(",")[0].toDouble()
      val destinationLongitude = mDpLatLong.split(",")[1].toDouble()
      mDPMarker = mMap!!.addMarker(
          MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.bp_selected_pin_min))
            .position(LatLng(destinationLatitude, destinationLongitude)).title("Dropping Point")
      )
    }
  }

  private fun removeDroppingMarker() {
    if (this::mDPMarker.isInitialized) {
      mDPMarker.remove()
    }
  }

  private fun updateUserLocation() {
    // A coordinate of exactly 0.0 is treated as "no location yet". The marker is drawn only while
    // trackingState equals the not-crossed state.
    if (latitude != 0.0 && longitude != 0.0 && trackingState == YourBusLiveTrackingFullScreenPresenter.getNotCrossed()) {
      if (!this::mUserLocationMarker.isInitialized) {
        mUserLocationMarker = mMap!!.addMarker(
            MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_live_user))
              .anchor(0.5f, 0.5f).position(LatLng(latitude, longitude)).title("Your location")
        )
      } else {
        // The old marker is removed before a new one is added, so at most one "Your location"
        // marker is ever on the map.
        mUserLocationMarker.remove()
        mUserLocationMarker = mMap!!.addMarker(
            MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_live_user))
              .anchor(0.5f, 0.5f).position(LatLng(latitude, longitude)).title("Your location")
        )
      }

      // A camera failure is reported with a toast instead of aborting, because the marker is
      // already placed.
      try {
        updateCamera()
      } catch (e: Exception) {
        e.printStackTrace()
        if (rootLayout != null)
          Toast.makeText(
              rootLayout?.context?.applicationContext,
              "Unable to recenter.Please use pinch and zoom to view the bus location",
              Toast.LENGTH_SHORT
          ).show()
      }

    }
  }




}
