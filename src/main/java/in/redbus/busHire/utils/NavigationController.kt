/*
 * Turns bus hire navigation requests into fragment transactions and activity launches, so screens
 * hand off to one place instead of building transactions themselves. Full screens are created
 * through their factories or constructors and placed over android.R.id.content through
 * FragmentUtil, each tagged with its class's simple name. Dialogs are shown on the activity's
 * supportFragmentManager instead, and screens that must answer back get a target fragment plus
 * request code before being shown. Both the context and the fragmentManager are read afresh on
 * every call, so swapping either property changes where later screens land.
 */
package `in`.redbus.busHire.utils

import android.content.Context
import android.content.Intent

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import `in`.redbus.android.root.HomeScreen
import `in`.redbus.android.util.Constants.BUS_HIRE_DEEP_LINK_URL
import `in`.redbus.android.util.Constants.BUS_HIRE_GO_CARS
import `in`.redbus.android.util.UtilityGPSLocation
import `in`.redbus.android.util.Utils
import `in`.redbus.android.util.WebviewActivity
import `in`.redbus.busHire.BusHireActivity
import `in`.redbus.busHire.BusHireBaseActivity
import `in`.redbus.busHire.BusHireBaseFragment
import `in`.redbus.busHire.R
import `in`.redbus.busHire.bushirehome.RateYourCompletedTripDialog
import `in`.redbus.busHire.bushirehome.poko.PaymentSubType
import `in`.redbus.busHire.leadgen.model.SearchResult
import `in`.redbus.busHire.leadgen.ui.AirportLeadGenFragment
import `in`.redbus.busHire.leadgen.ui.LeadGenFragment
import `in`.redbus.busHire.leadgen.ui.LeadGenOTPVerificationFragment
import `in`.redbus.busHire.leadgen.ui.LeadGenSearchFragment
import `in`.redbus.busHire.leadgen.ui.LeadGenTripSummaryFragment
import `in`.redbus.busHire.leadgen.ui.LeadGenUnServiceableCityDialogFragment
import `in`.redbus.busHire.leadgen.ui.LeadGenWronglyEstimatedTripTimeDialog
import `in`.redbus.busHire.leadgen.ui.LocalLeadGenFragment
import `in`.redbus.busHire.leadgen.ui.OutStationLeadGenFragment
import `in`.redbus.busHire.leadgen.ui.PickupLocationErrorBottomDialogFragment
import `in`.redbus.busHire.payment.BushirePaymentInstrument
import `in`.redbus.busHire.payment.NetBankingFragment
import `in`.redbus.busHire.payment.PaymentDetails
import `in`.redbus.busHire.payment.ui.PaymentFailureFragment
import `in`.redbus.busHire.srp.ui.GPSTrackingFragment
import `in`.redbus.busHire.srp.ui.QuoteDetailFragment
import `in`.redbus.busHire.srp.ui.TripQuotesFragment

/**
 * Both properties are mutable and read at call time, so the context must still be a live activity
 * when a method runs; the dialog methods cast it to AppCompatActivity and throw ClassCastException
 * for any other context.
 */
class NavigationController(
    var context: Context,
    var fragmentManager: FragmentManager
) {
    /**
     * Launch Bus Hire Home Page
     */
    fun launchBusHireHomeScreen() {
        // The base fragment replaces whatever sits in the root content container, unlike the later
        // screens, which go through add-style helpers; its tag is the class's simple name, so a
        // lookup by that name finds it.
        val fragment = BusHireBaseFragment()
        FragmentUtil.replace(
            fragmentManager,
            android.R.id.content,
            fragment,
            BusHireBaseFragment::class.java.simpleName
        )
    }

    /**
     * Launch red bus app home screen
     */
    fun launchAppHomeScreen() {
        // NEW_TASK together with CLEAR_TASK discards the activities of the current task and starts
        // HomeScreen as the new root, so back from the home screen does not return into bus hire.
        context.startActivity(Intent(context, HomeScreen::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        })
        (context as? BusHireActivity).let {
            it?.finish()
        }
    }

    /**
     * Launch Deep Link WebView
     */
    fun launchDeepLinkScreen(url: String) {
        // Opens the web view titled with the bus hire string; this method and launchGoCarsScreen
        // differ only in the extra key carrying the URL, BUS_HIRE_DEEP_LINK_URL here and
        // BUS_HIRE_GO_CARS there.
        context.startActivity(Intent(context, WebviewActivity::class.java).apply {
            putExtra("url_title", context.getString(R.string.bus_hire_title))
            putExtra(BUS_HIRE_DEEP_LINK_URL, url)
        })
    }

    /**
     * Launch Go Cars WebView
     */
    fun launchGoCarsScreen(goCarsUrl: String) {
        context.startActivity(Intent(context, WebviewActivity::class.java).apply {
            putExtra("url_title", context.getString(R.string.bus_hire_title))
            putExtra(BUS_HIRE_GO_CARS, goCarsUrl)
        })
    }

    /**
     * Pop the top fragment
     */
    fun popTopFragment() {
        // Asks FragmentUtil to pop a count of 1 on this controller's fragmentManager, not on the
        // supportFragmentManager the dialog methods use.
        FragmentUtil.popTopFragment(fragmentManager, 1)
    }

    /**
     * Launch location search screen
     */
    fun launchLocationSearchScreen(
        tripType: String,
        shouldShowLocationUnserviceableDialog: Boolean = false,
        availableInCities: String = "",
        targetFragment: Fragment? = null,
        requestCode: Int = 0,
        hintText: String = "",
        customLocation: SearchResult? = null,
        searchType: String = "all_locations",
        airportLeadGenType: String? = null,
        strictBoundEnabled: Boolean = false,
        searchResultCallBack: (SearchResult) -> Unit
    ) {
        // The callback goes into the fragment's factory, so the chosen result is delivered through
        // it; unless overridden, searchType is "all_locations", airportLeadGenType is null,
        // strictBoundEnabled is false and hintText is empty.
        val fragment = LeadGenSearchFragment.newInstance(
            searchResultCallBack,
            hintText,
            tripType,
            shouldShowLocationUnserviceableDialog,
            availableInCities,
            customLocation,
            searchType,
            airportLeadGenType,
            strictBoundEnabled
        )
        // Without a target fragment, setTargetFragment is skipped and requestCode has no effect.
        targetFragment?.let {
            fragment.setTargetFragment(it, requestCode)
        }
        // The fragment is built before this check but only added when GPS is on; with GPS off
        // nothing is added and the callback cannot fire from this call, so reaching the search
        // screen takes a new call to this method.
        if (Utils.isGPSEnabled(context)) {
            FragmentUtil.addToBackStackAndAddWithoutReplacingWithAnimation(
                fragmentManager,
                android.R.id.content,
                fragment,
                LeadGenSearchFragment::class.java.simpleName
            )
        } else {
            // Asks UtilityGPSLocation, built from the same context, to turn GPS on instead of
            // opening the screen.
            UtilityGPSLocation(context).enableGPS()
        }
    }

    /**
     * Launch OTP verification screen
     */
    fun launchLeadGenOTPVerification(
        tripId: String,
        mobileNumber: String,
        targetFragment: Fragment,
        requestCode: Int,
        originalTripId: String? = null,
        tripType: String = ""
    ) {
        // Target fragment and request code are required here, so the OTP screen always has a
        // fragment to report to; originalTripId defaults to null and tripType to empty.
        val fragment = LeadGenOTPVerificationFragment.newInstance(
            tripId,
            mobileNumber,
            originalTripId,
            tripType
        ).apply {
            setTargetFragment(targetFragment, requestCode)
        }
        FragmentUtil.addToBackStackAndAddWithoutReplacingWithAnimation(
            fragmentManager,
            android.R.id.content,
            fragment,
            LeadGenOTPVerificationFragment::class.java.simpleName
        )
    }

    /**
     * Launch Lead Gen Home Screen
     */
    fun launchLeadGenScreen(animationEnabled: Boolean = true) {
        val fragment = LeadGenFragment.newInstance()
        // Both branches use the same container and tag, so animationEnabled only changes the
        // transition helper; it defaults to true.
        if (animationEnabled) {
            FragmentUtil.addToBackStackAndAddWithoutReplacingWithAnimation(
                fragmentManager,
                android.R.id.content,
                fragment,
                LeadGenFragment::class.java.simpleName
            )
        } else {
            FragmentUtil.addToBackStackAndAddWithoutReplacingAndAnimation(
                fragmentManager,
                android.R.id.content,
                fragment,
                LeadGenFragment::class.java.simpleName
            )
        }
    }

    /**
     * Launch Local Lead Gen Home Screen
     */
    fun launchLocalLeadGenScreen() {
        // The local, outstation and airport home screens are built with plain constructors and
        // always go through the helper without animation, whereas launchLeadGenScreen animates by
        // default.
        val fragment = LocalLeadGenFragment()
        FragmentUtil.addToBackStackAndAddWithoutReplacingAndAnimation(
            fragmentManager,
            android.R.id.content,
            fragment,
            LocalLeadGenFragment::class.java.simpleName
        )
    }

    /**
     * Launch Out Station Home Screen
     */
    fun launchOutStationLeadGenScreen() {
        val fragment = OutStationLeadGenFragment()
        FragmentUtil.addToBackStackAndAddWithoutReplacingAndAnimation(
            fragmentManager,
            android.R.id.content,
            fragment,
            OutStationLeadGenFragment::class.java.simpleName
        )
    }

    /**
     * Launch Airport Lead Gen Home Screen
     */
    fun launchAirportLeadGenScreen() {
        val fragment = AirportLeadGenFragment()
        FragmentUtil.addToBackStackAndAddWithoutReplacingAndAnimation(
            fragmentManager,
            android.R.id.content,
            fragment,
            AirportLeadGenFragment::class.java.simpleName
        )
    }

    /**
     * Launch Trip Summary Screen
     */
    fun launchLeadGenTripSummaryScreen(
        tripType: String,
        tripDetail: String,
        departureList: ArrayList<String>,
        returnList: ArrayList<String>,
        dojStart: Long,
        dojEnd: Long,
        numberOfPeople: Int,
        kmIncluded: String,
        boardingPoint: String,
        boardingPointID: String,
        destinationCity: String,
        destinationID: String,
        busType: String = "AC",
        onWarViaRoutes: String = "",
        isRoundTrip: Boolean = false,
        isOutStation: Boolean = false,
        isAirport: Boolean = false
    ) {
        // All seventeen arguments pass to the factory in order; a caller giving only the first
        // twelve gets busType "AC", empty onWarViaRoutes and isRoundTrip, isOutStation and
        // isAirport all false.
        val tripProcessFragment = LeadGenTripSummaryFragment.newInstance(
            tripType,
            tripDetail,
            departureList,
            returnList,
            dojStart,
            dojEnd,
            numberOfPeople,
            kmIncluded,
            boardingPoint,
            boardingPointID,
            destinationCity,
            destinationID,
            busType,
            onWarViaRoutes,
            isRoundTrip,
            isOutStation,
            isAirport
        )
        // The trip summary always uses the animated helper; there is no flag to turn it off.
        FragmentUtil.addToBackStackAndAddWithoutReplacingWithAnimation(
            fragmentManager,
            android.R.id.content,
            tripProcessFragment,
            LeadGenTripSummaryFragment::class.java.simpleName
        )
    }

    /**
     * Launch Wrongly Estimated Trip Time
     */
    fun launchEstimatedTripTimeIssueDialog(
        estimatedTripTime: String,
        minimumTimeRequired: String,
        targetFragment: Fragment? = null,
        requestCode: Int = 0
    ) {
        // Each dialog method follows one path: build through the factory, attach the target only
        // when one is given, then call show with a new transaction from the activity's
        // supportFragmentManager, which show commits itself.
        val fragment = LeadGenWronglyEstimatedTripTimeDialog.newInstance(
            estimatedTripTime,
            minimumTimeRequired
        )
        targetFragment?.let {
            fragment.setTargetFragment(it, requestCode)
        }
        (context as AppCompatActivity).supportFragmentManager.beginTransaction()
            .let {
                fragment.show(it, LeadGenWronglyEstimatedTripTimeDialog::class.java.simpleName)
            }
    }

    /**
     * Launch City Unavailable Dialog
     */
    fun launchUnServiceableCityDialog(
        sourceCity: String,
        availableInCities: String,
        isAirportDialog: Boolean = false,
        targetFragment: Fragment? = null,
        requestCode: Int = 0
    ) {
        // isAirportDialog defaults to false, so callers must opt in to the airport form of this
        // dialog.
        val fragment = LeadGenUnServiceableCityDialogFragment.newInstance(
            sourceCity,
            availableInCities,
            isAirportDialog
        )
        targetFragment?.let {
            fragment.setTargetFragment(it, requestCode)
        }
        (context as AppCompatActivity).supportFragmentManager.beginTransaction()
            .let {
                fragment.show(it, LeadGenUnServiceableCityDialogFragment::class.java.simpleName)
            }
    }

    /**
     * Launch Pickup Location Error Dialog
     */
    fun launchPickupLocationErrorDialog(
        baseCity: String,
        destinationCity: String,
        airportLeadGenType: String,
        targetFragment: Fragment? = null,
        requestCode: Int = 0
    ) {
        // airportLeadGenType is required here, while launchLocationSearchScreen takes it as
        // nullable with a null default.
        val fragment = PickupLocationErrorBottomDialogFragment.newInstance(
            baseCity,
            destinationCity,
            airportLeadGenType
        )
        targetFragment?.let {
            fragment.setTargetFragment(it, requestCode)
        }
        (context as AppCompatActivity).supportFragmentManager.beginTransaction()
            .let {
                fragment.show(it, PickupLocationErrorBottomDialogFragment::class.java.simpleName)
            }
    }

    /**
     * Launch SRP Quotes Screen
     */
    fun launchSRPQuotesScreen(plainTripId: String, animationEnabled: Boolean = true) {
        // Same animated or plain choice as launchLeadGenScreen, keyed by the trip id; both
        // branches use the TripQuotesFragment tag.
        val fragment = TripQuotesFragment.newInstance(plainTripId)
        if (animationEnabled) {
            FragmentUtil.addToBackStackAndAddWithoutReplacingWithAnimation(
                fragmentManager,
                android.R.id.content,
                fragment,
                TripQuotesFragment::class.java.simpleName
            )
        } else {
            FragmentUtil.addToBackStackAndAddWithoutReplacingAndAnimation(
                fragmentManager,
                android.R.id.content,
                fragment,
                TripQuotesFragment::class.java.simpleName
            )
        }
    }

    /**
     * Add SRP Quotes Screen
     */
    fun addSRPQuotesScreen(plainTripId: String) {
        // Shares the factory with launchSRPQuotesScreen but goes through FragmentUtil.add, with no
        // animation choice offered.
        val fragment = TripQuotesFragment.newInstance(plainTripId)
        FragmentUtil.add(
            fragmentManager,
            android.R.id.content,
            fragment,
            TripQuotesFragment::class.java.simpleName
        )
    }

    /**
     * Launch Quote Details Screen
     */
    fun launchQuoteDetailScreen(
        quoteCode: String,
        animationEnabled: Boolean = true,
        plainTripId: String
    ) {
        // Because animationEnabled has a default yet sits before plainTripId in the signature, a
        // caller that skips it must pass plainTripId by name.
        val fragment = QuoteDetailFragment.newInstance(quoteCode, plainTripId)
        if (animationEnabled) {
            FragmentUtil.addToBackStackAndAddWithoutReplacingWithAnimation(
                fragmentManager,
                android.R.id.content,
                fragment,
                QuoteDetailFragment::class.java.simpleName
            )
        } else {
            FragmentUtil.addToBackStackAndAddWithoutReplacingAndAnimation(
                fragmentManager,
                android.R.id.content,
                fragment,
                QuoteDetailFragment::class.java.simpleName
            )
        }

    }

    /**
     * Launch Payment Instrumentation Screen
     */
    fun launchPaymentInstrumentationScreen(
        customerName: String,
        customerEmail: String,
        customerMobile: String,
        amountPayable: String,
        mode: String,
        isInsuranceApplied: Boolean,
        offerCode: Any?,
        quoteCode: String,
        targetFragment: Fragment,
        requestCode: Int
    ) {
        // Built with a constructor rather than a factory, taking all eight values in order;
        // offerCode is typed Any?, so whatever the caller holds, null included, is passed
        // unchanged.
        val fragment = BushirePaymentInstrument(
            customerName,
            customerEmail,
            customerMobile,
            amountPayable,
            mode,
            isInsuranceApplied,
            offerCode,
            quoteCode
        )
        // The target is required here, so the payment instrument screen always has a fragment and
        // request code to report to.
        fragment.setTargetFragment(targetFragment, requestCode)
        FragmentUtil.addToBackStackAndAddWithoutReplacingWithAnimation(
            fragmentManager,
            android.R.id.content,
            fragment,
            BushirePaymentInstrument::class.java.simpleName
        )
    }

    /**
     * Launch Payment Failure Screen
     */
    fun launchPaymentFailureScreen() {
        // Takes no arguments and attaches no target fragment, so this screen has none to report
        // back to.
        val fragment = PaymentFailureFragment.newInstance()
        FragmentUtil.addToBackStackAndAddWithoutReplacingWithAnimation(
            fragmentManager,
            android.R.id.content,
            fragment,
            PaymentFailureFragment::class.java.simpleName
        )
    }

    /**
     * Rate Your Completed Trip
     */
    fun launchRateYourTripDialog(quoteCode: String) {
        // Shown the same way as the dialogs above, but no target fragment is attached, so the
        // rating dialog has none to report back to.
        val dialogFragment: DialogFragment = RateYourCompletedTripDialog.newInstance(quoteCode)
        (context as AppCompatActivity).supportFragmentManager.beginTransaction().let {
            dialogFragment.show(it, RateYourCompletedTripDialog::class.java.simpleName)
        }
    }

    /**
     * Launch Payment Screen
     */
    fun launchPaymentScreen(
        tripId: String,
        quoteCode: String,
        fromPaymentConfirmation: Boolean = false,
        targetFragment: Fragment? = null,
        requestCode: Int = 0
    ) {
        // fromPaymentConfirmation defaults to false, and the target fragment is optional, attached
        // only when supplied.
        val fragment = PaymentDetails.newInstance(tripId, quoteCode, fromPaymentConfirmation)
        targetFragment?.let {
            fragment.setTargetFragment(it, requestCode)
        }
        FragmentUtil.addToBackStackAndAddWithoutReplacingWithAnimation(
            fragmentManager,
            android.R.id.content,
            fragment,
            PaymentDetails::class.java.simpleName
        )
    }

    /**
     * Launch GPS Tracking Screen
     */
    fun launchGPSTrackingPage(
        orderId:String,
        quoteCode:String,
        isAlternateContact: Boolean = false,
        enableAnimation: Boolean = true
    ){
        // enableAnimation plays the role animationEnabled plays in the other methods;
        // isAlternateContact defaults to false.
        val fragment = GPSTrackingFragment.newInstance(orderId,quoteCode,isAlternateContact)
        if(enableAnimation){
            FragmentUtil.addToBackStackAndAddWithoutReplacingWithAnimation(
                fragmentManager,android.R.id.content,fragment,GPSTrackingFragment::class.java.simpleName
            )
        }else
            FragmentUtil.addToBackStackAndAddWithoutReplacingAndAnimation(
                fragmentManager,android.R.id.content,fragment,GPSTrackingFragment::class.java.simpleName
            )
    }

    /**
     * Add GPS Tracking Screen
     */
    fun addGPSTrackingPage(
        orderId:String,
        quoteCode:String,
        isAlternateContact: Boolean = false
    ){
        // Same factory call as launchGPSTrackingPage, but passed to FragmentUtil.add with no
        // animation choice, matching addSRPQuotesScreen.
        val fragment = GPSTrackingFragment.newInstance(orderId,quoteCode,isAlternateContact)
        FragmentUtil.add(fragmentManager, android.R.id.content,fragment,GPSTrackingFragment::class.java.simpleName)
    }


    /**
     * Go to previous screen
     */
    fun goBackToPreviousScreen() {
        (context as? BusHireBaseActivity)?.onBackPressed()
    }


    /**
     * Launch NetBanking instruments
     */
    fun launchNetBankingFragment(
        netBankingData: List<PaymentSubType>,
        targetFragment: Fragment,
        requestCode: Int
    ) {
        // The net banking list is handed to the constructor as given, and the target fragment and
        // request code are required.
        val fragment = NetBankingFragment(netBankingData)
        fragment.setTargetFragment(targetFragment, requestCode)
        FragmentUtil.addToBackStackAndAddWithoutReplacingWithAnimation(
            fragmentManager,
            android.R.id.content,
            fragment,
            NetBankingFragment::class.java.simpleName
        )
    }


}
