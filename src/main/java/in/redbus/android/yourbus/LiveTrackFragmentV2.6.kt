package `in`.redbus.android.yourbus

import android.animation.Animator
import android.app.Dialog
import android.os.Handler
import android.support.design.widget.BottomSheetBehavior
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.data.objects.yourbus.Di
import `in`.redbus.android.persistance.MemCache
import `in`.redbus.android.util.MPermissionListener
import `in`.redbus.android.util.Utils

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude

@EvdezoInclude
class LiveTrackFragmentV2 : Fragment(),
    Animator.AnimatorListener,
    View.OnClickListener,
    GoogleApiClient.ConnectionCallbacks,
    OnMapReadyCallback,
    MPermissionListener,
    LiveBPDPCardView.IntentLauncher,
    LiveBasicView.BasicViewIntentResolver,
    LiveBusInfoPreBoardingCardView.BusInfoIntentResolver,
    YBLiveTrackingFullScreenInterface.View {


    lateinit var mSupportNumber : String
    lateinit var bpAddress : String
    lateinit var dpAddress : String
    lateinit var travelsName : String
    lateinit var scheduledBpTime : String
    lateinit var scheduledDpTime : String
    lateinit var boardingPointName : String
    lateinit var mBPMarker : Marker
    lateinit var mDPMarker : Marker
    private var busMarker : Marker ? = null
    lateinit var  userLocationMarker : Marker
    private lateinit var mBottomSheetBehavior: BottomSheetBehavior<LinearLayout>
    private var rootLayout : LinearLayout ? = null
    private lateinit var mComponentBusInfo : LiveBusInfoPreBoardingCardView
    private lateinit var mLiveProgressCard: LiveProgressPostBoardingCard
    private lateinit var mBasicCard: LiveBasicView
    private var sheetOffset = 0f
    private var cardType = 0
    lateinit var mStopsMarkerList: ArrayList<Marker>
    private var handler : Handler ? = null
    private var mMap : GoogleMap ? = null
    private val logTag = LiveTrackFragmentV2::class.java.simpleName
    private lateinit var ybLiveTrackingPresenter : YBLiveTrackingPresenter
    private var hasActiveTrip = false
    private var lastLatLng : LatLng ? = null
    private var trackingState = 0

    private fun showMarkerInfoWindow(){
        if(trackingState == YourBusLiveTrackingFullScreenPresenter.Crossed){
            //show Drop point info window
            if (this::mDPMarker.isInitialized) {
                mDPMarker.showInfoWindow()
            }
        }else if(trackingState == YourBusLiveTrackingFullScreenPresenter.NotCrossed){
            //show boarding point info window
            if (this::mBPMarker.isInitialized) {
                mBPMarker.showInfoWindow()
            }
        }else if(trackingState == YourBusLiveTrackingFullScreenPresenter.Unidentified){
                //show boarding point info window by default in case bpmarker created
            if(busMarker != null) {
                if (this::mBPMarker.isInitialized) {
                    mBPMarker.showInfoWindow()
                }
            }
        }
        // The camera is updated whatever the tracking state is, even when no info window was
        // shown.
        updateCamera()
    }

    /**
     * This fills any unset string with an empty value so later reads don't throw. Values that are
     * already set are kept.
     */
    private fun initStringDefaults(){
        if(!this::travelsName.isInitialized) travelsName = ""
        if(!this::mSupportNumber.isInitialized) mSupportNumber = ""
        if(!this::scheduledBpTime.isInitialized) scheduledBpTime = ""
        if(!this::bpAddress.isInitialized) bpAddress = ""
        if(!this::scheduledDpTime.isInitialized) scheduledDpTime = ""
        if(!this::dpAddress.isInitialized) dpAddress = ""
        if(!this::boardingPointName.isInitialized) boardingPointName = ""
    }

    private fun updateEta(eta : String){
        if(busMarker != null){
            busMarker!!.snippet = "ETA : $eta"
            // Hiding and then re-showing the marker makes the changed snippet render, so the order
            // must end with the marker visible.
            busMarker!!.isVisible = false
            busMarker!!.isVisible = true
        }
    }

    private fun setBottomBarHeight(cardType: Int){
        if (cardType == YourBusLiveTrackingFullScreenPresenter.Crossed) {
            mLiveProgressCard.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
                override fun onGlobalLayout() {
                    val cardHeight = mLiveProgressCard.height
                    // Crossed and NotCrossed add 45dp above the card height. For example, a card
                    // 300px tall, with dpToPx(45) giving 90, gives a peek height of 390.
                    val bottomSheetHeight: Int = cardHeight + Utils.dpToPx(45,context)
                    mBottomSheetBehavior.peekHeight = bottomSheetHeight
                    // Removing the listener makes this run once, on the first layout after the
                    // call, so later layout passes don't reset the peek height or the padding.
                    mLiveProgressCard.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // The bottom map padding matches the peek height so the map content isn't
                    // hidden under the sheet. mMap must already be set by the first layout pass,
                    // or this throws.
                    mMap!!.setPadding(0,0,0,bottomSheetHeight)
                }
            })
        } else if (cardType == YourBusLiveTrackingFullScreenPresenter.NotCrossed) {
            mComponentBusInfo.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
                override fun onGlobalLayout() {
                    val cardHeight = mComponentBusInfo.height
                    val bottomSheetHeight: Int = cardHeight + Utils.dpToPx(45,context)
                    mBottomSheetBehavior.peekHeight = bottomSheetHeight
                    mComponentBusInfo.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    mMap!!.setPadding(0,0,0,bottomSheetHeight)
                }
            })
        } else if (cardType == YourBusLiveTrackingFullScreenPresenter.Unidentified) {
            mBasicCard.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
                override fun onGlobalLayout() {
                    val cardHeight = mBasicCard.height
                    // Unidentified and Basic use the bare card height with no added margin.
                    mBottomSheetBehavior.peekHeight = cardHeight
                    mBasicCard.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    mMap!!.setPadding(0,0,0,cardHeight)
                }
            })
        } else if (cardType == YourBusLiveTrackingFullScreenPresenter.Basic) {
            mComponentBusInfo.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val cardHeight = mComponentBusInfo.height
                    val bottomSheetHeight: Int = cardHeight
                    mBottomSheetBehavior.peekHeight = bottomSheetHeight
                    mComponentBusInfo.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    mMap!!.setPadding(0, 0, 0, bottomSheetHeight)
                }
            })
        }
        // This is stored even when cardType matches none of the branches and no listener is added.
        this.cardType = cardType
    }

    private fun addStopMarkers(stopsList : List<Di>){
        // Old stop markers are removed first, so repeated calls replace the markers rather than
        // stacking them.
        clearStopMarkers()
        for(stop in stopsList){
            val marker =
                mMap!!.addMarker(MarkerOptions().icon(
                    BitmapDescriptorFactory.fromResource(R.drawable.ic_live_invisible))
                    .position(LatLng(stop.lt,stop.lg)).title(stop.nm+","+stop.tm))
            // The stop's bs value rides on the marker tag so it can be read back from the marker.
            marker.tag = stop.bs
            addStopMarker(marker)
        }
    }

    private fun findNextStop(stopsStopList: List<Di> ?) : Di ?{
         // This returns the first stop whose bs equals "next", ignoring case. It returns null for
         // a null list or when nothing matches.
         return stopsStopList ?.find { eachStops -> eachStops.bs.equals("next",true) }
    }

    private fun addStopMarker(marker: Marker){
        // The list is created on the first add, so clearStopMarkers is a no-op until then.
        if(!this::mStopsMarkerList.isInitialized){
            mStopsMarkerList = ArrayList()
        }
        mStopsMarkerList.add(marker)
    }

    private fun clearStopMarkers(){
        if(this::mStopsMarkerList.isInitialized){
            for(eachMarker in mStopsMarkerList){
                eachMarker.remove()
            }
            mStopsMarkerList.clear()
        }
    }

    override fun launchCallIntent() {
        try {
            // Analytics errors are caught so they can never stop the call flow below.
            val dispatcher = RBAnalyticsEventDispatcher.getInstance()
            dispatcher.getLiveTrackingEvents().sendCallEvent()
        } catch (e: Exception) {
            // analytics failures are ignored
        }
        if(this::mSupportNumber.isInitialized && !mSupportNumber.isEmpty()){
            val contactNumber = getContactNumber(mSupportNumber)
            if(contactNumber.size > 1){
                showCallAlert(contactNumber)
            }else if(contactNumber.size == 1){
                // A single number longer than 12 characters is shown in a dialog instead of being
                // dialed.
                if (contactNumber[0].length <= 12){
                    launchCall(contactNumber[0])
                }else{
                    showSupportNumbersDialog(mSupportNumber)
                }
            }else{
                // If parsing gives no numbers, this falls back to the customer-care number from
                // the common config.
                val num = MemCache.getCommonConfig().customerCare.mobileNumber
                if(num.isNullOrEmpty()){
                    if (rootLayout != null) {
                        Toast.makeText(rootLayout?.context?.applicationContext,"No contacts available",Toast.LENGTH_SHORT).show()
                    }
                }else{
                    launchCall(num)
                }
            }
        }else{
            if (rootLayout != null) {
                Toast.makeText(rootLayout?.context?.applicationContext,"No contacts available",Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun showSupportNumbersDialog(supportNumber: String) {
        // No parent is passed because the Dialog, not a view group, hosts the inflated view.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_display_support_nos, null)
        val supportNumbers = view.findViewById<TextView>(R.id.txt_support_nos)
        supportNumbers.text = supportNumber
        val dialog = Dialog(context)
        dialog.setContentView(view)
        dialog.show()
    }

}
