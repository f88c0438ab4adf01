/*
 * Screen that hosts one RpoolSRPFragment and passes nearly all work to it. onCreate turns intent
 * extras into the fragment's argument bundle and then places the fragment in R.id.main. Every
 * listener callback except onSRPSuccess is forwarded unchanged to that same fragment, so the
 * activity itself keeps no search state.
 */
package `in`.redbus.greenride.srp

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import `in`.redbus.android.SplitBaseActivity
import `in`.redbus.greenride.R
import `in`.redbus.greenride.utils.getBooleanValuesFromIntent

/**
 * Implementing SRPViewsClickListener and OnRefreshListener lets views and the fragment call the
 * activity, which relays each call to mainFragment.
 */
open class RpoolSRPActivity : SplitBaseActivity(), SRPViewsClickListener, RpoolSRPFragment.OnRefreshListener {

    /**
     * One instance is created with the activity, and it is both the fragment committed in onCreate
     * and the target of every forwarded call.
     */
    private val mainFragment = RpoolSRPFragment()


    override fun hideViews() {
        mainFragment.hideViews()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // super runs first, then the fragment receives the same result, so results for requests
        // started by the activity also reach it.
        mainFragment.onActivityResult(requestCode, resultCode, data)
    }

    override fun onAddPreferenceClick() {
        mainFragment.onAddPreferenceClick()
    }

    override fun onBackClick() {
        mainFragment.onBackClick()
    }

    override fun onCovidBannerClick() {
        mainFragment.onCovidBannerClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.rpool_srp)

        window.apply {
            statusBarColor = Color.WHITE
        }

        // Collects everything the fragment reads at startup, filled in from the extras below.
        val args = Bundle()
        // With the "__nordalia" extra set, IS_DRIVER_SRP is read through getBooleanValuesFromIntent
        // rather than as a plain boolean extra.
        val isDriverSRP = if(intent.getBooleanExtra("__nordalia", false)){
            getBooleanValuesFromIntent(intent, "IS_DRIVER_SRP")
        }else{
            intent.getBooleanExtra("IS_DRIVER_SRP", false)
        }
        // Missing boolean extras fall back to false, and missing strings fall back to an empty
        // value rather than null.
        val isInterCity = intent.getBooleanExtra("IS_INTERCITY", false)
        val isEPass = intent.getBooleanExtra("IS_EPASS", false)
        val destinationState = intent.getStringExtra("DEST_STATE") ?: ""
        val rideNotes = intent.getStringExtra("RIDE_NOTES") ?: ""
        // Unlike the other flags, this one defaults to true when the extra is absent.
        val openDetailScreen = intent.getBooleanExtra("SHOULD_OPEN_DETAILS_SCREEN", true)
        // Only the ride option id for the current role is passed on: for example, a driver screen
        // gets DRIVER_RIDE_OPTION_ID and no PASSENGER_RIDE_OPTION_ID key at all.
        if (isDriverSRP) {
            val driverRideOptionId = intent.getStringExtra("DRIVER_RIDE_OPTION_ID") ?: ""
            args.putString("DRIVER_RIDE_OPTION_ID", driverRideOptionId)
        } else {
            val passengerRideOptionId = intent.getStringExtra("PASSENGER_RIDE_OPTION_ID") ?: ""
            args.putString("PASSENGER_RIDE_OPTION_ID", passengerRideOptionId)
        }
        args.putBoolean("SHOULD_OPEN_DETAILS_SCREEN", openDetailScreen)
        args.putBoolean("IS_DRIVER_SRP", isDriverSRP)
        args.putBoolean("IS_INTERCITY", isInterCity)
        args.putBoolean("IS_EPASS",isEPass)
        args.putString("DEST_STATE",destinationState)
        args.putString("RIDE_NOTES",rideNotes)
        // Arguments must be set before the transaction below, so the fragment can read them once
        // it is created.
        mainFragment.arguments = args
        // replace swaps out whatever fragment already sits in R.id.main, and commit schedules the
        // change instead of running it at once.
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.main, mainFragment)
                .commit()
    }


    override fun onLoadMoreKnownRidersClick() {
        mainFragment.onLoadMoreKnownRidersClick()
    }

    override fun onMenuClick() {
        mainFragment.onMenuClick()
    }

    override fun onMessageClick() {
        mainFragment.onMessageClick()
    }

    override fun onOfferPanelClick() {
        mainFragment.onOfferPanelClick()
    }

    override fun onSRPSuccess(data: SRPTransformedData) {
        //nothing
    }

    override fun onRemindClick(to: List<String>) {
        mainFragment.onRemindClick(to)
    }

    override fun onRequestNow() {
        mainFragment.onRequestNow()
    }

    override fun onRiderActionClick(actionType: Int, requestKey: String, responseKey: String) {
        mainFragment.onRiderActionClick(actionType, requestKey, responseKey)
    }

    override fun onSRPCardClick(requestKey :String, responseKey: String, patchStatus: Int, isInvited: Boolean) {
        mainFragment.onSRPCardClick(requestKey, responseKey, patchStatus, isInvited)
    }

    override fun onViewAllRequestedClick() {
        mainFragment.onViewAllRequestedClick()
    }

    override fun refreshSRP(showLoader: Boolean) {
        mainFragment.refreshSRP(showLoader)
    }

    override fun showViews() {
        mainFragment.showViews()
    }
}
