/*
 * Shows a card with a horizontal list of tagged passengers and a next-pickup panel with call and
 * directions buttons, all inflated from one layout. The host must call initializeTaggedPaxView
 * first, because the dialogs and call paths read the lateinit fragmentManager and presenter.
 * setTaggedPassengers either fills the list or hides both panels, and updateNextPickup fills the
 * pickup panel and wires its buttons. A call tap reads the stored user status. It then starts a
 * masked call through the presenter, opens a sheet to choose a direct or masked call, or opens the
 * incomplete-profile dialog.
 */
package `in`.redbus.greenride.views

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.android.rpool.RpoolUtils
import `in`.redbus.android.util.SharedPreferenceManager
import `in`.redbus.greenride.R
import `in`.redbus.greenride.detail.callmask.CallMaskConfirmationBSDialog
import `in`.redbus.greenride.home.RPoolIncompleteProfileDialog
import `in`.redbus.greenride.models.RidePassengerPickupAndDropDetails
import `in`.redbus.greenride.models.RpoolUserStatusResponse
import `in`.redbus.greenride.rideScreen.TaggedPassengersAdapter
import `in`.redbus.greenride.srp.PassengerOrDriverRequestListContract
import `in`.redbus.greenride.utils.DialogUtils
import `in`.redbus.greenride.utils.setImageToImageView

import java.util.ArrayList

class TaggedPassengerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr){

    private lateinit var taggedPassengerAdapter: TaggedPassengersAdapter
    private lateinit var fragmentManager: FragmentManager
    private lateinit var presenter: PassengerOrDriverRequestListContract.Presenter

    init {
        LayoutInflater.from(context).inflate(R.layout.view_tagged_user, this@TaggedPassengerView, true)
    }

    fun initializeTaggedPaxView(fragmentManager: FragmentManager, presenter: PassengerOrDriverRequestListContract.Presenter){
        this.fragmentManager = fragmentManager
        this.presenter = presenter
    }

    /**
     * Each call builds a new adapter and sets it on the RecyclerView, replacing whatever list was
     * shown before, and makes the card visible again if an earlier empty list hid it.
     */
    private fun setupAdapter(pickUpList : ArrayList<RidePassengerPickupAndDropDetails>, sharedSeatIdsMap: Map<String, Int>, totalSharedSeat: Int){
        val cardViewTaggedPassengers: CardView = findViewById(R.id.card_view_tagged_users)
        cardViewTaggedPassengers.visibility = View.VISIBLE
        taggedPassengerAdapter = TaggedPassengersAdapter(pickUpList, sharedSeatIdsMap, totalSharedSeat)
        val homeLayoutManager = LinearLayoutManager(context)
        homeLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        val rvInAppMessaging: RecyclerView = findViewById(R.id.rv_tagged_passengers)
        rvInAppMessaging.layoutManager = homeLayoutManager
        val rvMyTrips: RecyclerView = findViewById(R.id.rv_tagged_passengers)
        rvMyTrips.adapter = taggedPassengerAdapter
    }

    /**
     * The value comes from the last layout pass, so it is 0 before the card has been measured and
     * laid out.
     */
    fun getViewHeight(): Int {
        val cardViewTaggedPassengers: CardView = findViewById(R.id.card_view_tagged_users)
        return cardViewTaggedPassengers.height
    }

    fun setTaggedPassengers(passenger: ArrayList<RidePassengerPickupAndDropDetails>, callback: TaggedPassengersAdapter.TaggedPassengerCallBack, statusMap: Map<String, Int>, totalSeats: Int) {
        // With an empty list no adapter is created, so taggedPassengerAdapter stays uninitialized
        // until a non-empty list arrives; the next-pickup panel is hidden as well.
        if(passenger.isEmpty()) {
            val cardViewTaggedPassengers : CardView = findViewById(R.id.card_view_tagged_users)
            cardViewTaggedPassengers.visibility = View.GONE
            val router : ConstraintLayout = findViewById(R.id.next_pickup_view)
            router.visibility = View.GONE
        } else {
            setupAdapter(passenger, statusMap, totalSeats)
            // The callback is set on the adapter just built, so it has to be passed again on every
            // refresh.
            taggedPassengerAdapter.setTaggedPassengerCallBack(callback)
        }
    }

    fun openProfileIncompleteDialog(userStatus: RpoolUserStatusResponse) {
        val rPoolIncompleteProfileDialog: RPoolIncompleteProfileDialog
        // Only the unverified and details-incomplete status codes open the dialog; any other
        // status does nothing.
        if (userStatus.userStatus == RpoolUtils.USER_ACTIVATION_STATUS.USER_UNVERIFIED.statusCode || userStatus.userStatus == RpoolUtils.USER_ACTIVATION_STATUS.USER_DETAILS_INCOMPLETE.statusCode) {
            rPoolIncompleteProfileDialog = RPoolIncompleteProfileDialog()
            val bundleValue = Bundle()
            // The dialog gets the whole status object as a Parcelable under this key.
            bundleValue.putParcelable("RPOOL_USER_STATUS_DATA", userStatus)
            rPoolIncompleteProfileDialog.arguments = bundleValue
            rPoolIncompleteProfileDialog.show(fragmentManager, "RPoolIncompleteProfileDialog")
        }
    }

    fun updateNextPickup(response: RidePassengerPickupAndDropDetails, fromUserId: String) {
        // Hides the trip info panel so the next-pickup panel takes its place.
        findViewById<ConstraintLayout>(R.id.trip_info_view).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.next_pickup_view).visibility = View.VISIBLE
        findViewById<AppCompatTextView>(R.id.tv_passenger_name).text = response.user.name
        findViewById<AppCompatTextView>(R.id.tv_passenger_pickup_place).text = response.pickup.addressDetails
        val context: Context = context
        // The last argument is true only when gender equals 0.
        setImageToImageView(context, findViewById(R.id.img_passenger_profile_image), response.user.image, response.user.gender == 0)
        findViewById<ImageView>(R.id.img_call_passenger).setOnClickListener {
            // Only active or in-review users may call; others are asked to complete their profile
            val userStatus = SharedPreferenceManager.getUserStatus()
            if (userStatus?.userStatus == RpoolUtils.USER_ACTIVATION_STATUS.USER_ACTIVE.statusCode ||
                    userStatus?.userStatus == RpoolUtils.USER_ACTIVATION_STATUS.USER_IN_REVIEW.statusCode)
                // A missing mobile number is passed on as an empty string.
                makePhoneCall(fromUserId, response.user.key, response.user.name,
                        response.user.mobile?: "",
                        response.user.maskCall)
            else
                userStatus?.let { openProfileIncompleteDialog(it) }
        }
        (findViewById<ImageView>(R.id.img_direction)).setOnClickListener {
            // Builds a "lat,long" text for the pickup and for the drop; these become the start and
            // destination of a maps URL opened with ACTION_VIEW.
            val sLatLong = response.pickup.lat + "," + response.pickup.long
            val dLatLong = response.drop.lat + "," + response.drop.long
            val mapRequestUrl = "http://maps.google.com/maps?saddr=$sLatLong&daddr=$dLatLong"
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(mapRequestUrl))
            context.startActivity(intent)
        }
    }

    private fun makeDirectCall(mobileNumber: String) {
        presenter.makeDirectCall(mobileNumber)
    }

    private fun makeExotelCall(fromUserId: String, toUserId: String) {
        presenter.makeExotelAPICall(fromUserId, toUserId)
    }

    /**
     * With maskCall true the masked call starts at once. Otherwise the confirmation sheet lets the
     * user pick a direct call with the number or a masked call with the two user ids. A null name
     * or mobile is sent to the sheet as an empty string.
     */
    private fun makePhoneCall(fromUserId: String, toUserId: String, name: String?, mobile: String?, maskCall: Boolean) {
        if (maskCall) {
            makeExotelCall(fromUserId, toUserId)
        } else {
            DialogUtils.showCallMaskBSDialog(context, fromUserId, toUserId, if(name != null) { name } else { "" }, if (mobile != null) { mobile } else { "" }, fragmentManager, object : CallMaskConfirmationBSDialog.CallMaskConfirmationCallback {
                override fun onDirectCall(mobileNumber: String) {
                    makeDirectCall(mobileNumber)
                }
                override fun onMaskCall(fromUserId: String, toUserId: String) {
                    makeExotelCall(fromUserId, toUserId)
                }
            })
        }
    }

    fun updateTime(time: String) {
        // The time text is put into the start_time_with_value string resource rather than shown on
        // its own.
        findViewById<AppCompatTextView>(R.id.tv_trip_start_time).text =  context.getString(R.string.start_time_with_value, time)
    }

    private fun updatePickupComplete() {

    }
}
