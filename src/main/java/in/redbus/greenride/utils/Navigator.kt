/*
 * Top-level navigation helpers: each builds an explicit Intent for one screen, attaches the values
 * that screen needs as string-keyed extras, and starts it. Most use plain startActivity, but
 * several use startActivityForResult with a fixed or caller-supplied request code, so the result
 * comes back to the calling Activity's onActivityResult. Several helpers that take a seeding flag
 * skip their usual screen and go to navigateToRpoolSeedScreen instead, passing ride type 1 from
 * driver paths and 2 from the passenger path. handleDeepLink reads a URI extra, logs its utm
 * attribution and sends signed-out users to the home screen.
 */
package `in`.redbus.greenride.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import com.google.android.gms.maps.model.LatLng

import `in`.redbus.android.busBooking.home.RPoolActivity
import `in`.redbus.android.data.objects.CreateRoutePlan
import `in`.redbus.android.data.objects.wheels.FavRouteDetails
import `in`.redbus.android.login.ProfileImageCrop.ProfileImageCrop
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.places.PlaceAutoCompleteData
import `in`.redbus.android.root.HomeScreen
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.wallets.WalletActivationActivity
import `in`.redbus.greenride.R
import `in`.redbus.greenride.chat.RpoolChatActivity
import `in`.redbus.greenride.chat.RpoolChatHistoryActivity
import `in`.redbus.greenride.covid.CovidIntentData
import `in`.redbus.greenride.covid.RPoolCovidGuideActivity
import `in`.redbus.greenride.covid.RPoolCovidSafetyActivity
import `in`.redbus.greenride.detail.driverdetail.RpoolDriverDetailActivity
import `in`.redbus.greenride.detail.driverdetail.RpoolPassengerRideDetailsActivity
import `in`.redbus.greenride.detail.passengerdetail.RpoolPassengerDetailActivity
import `in`.redbus.greenride.editroute.RpoolEditRouteActivity
import `in`.redbus.greenride.editroute.RpoolFavRouteDetailsActivity
import `in`.redbus.greenride.editroute.RpoolRideCreationActivity
import `in`.redbus.greenride.editrouteplan.RpoolEditRoutePlanActivity
import `in`.redbus.greenride.flywheel.RpoolFlywheelActivity
import `in`.redbus.greenride.home.RPoolLeadAdminForm
import `in`.redbus.greenride.home.RPoolReferralActivity
import `in`.redbus.greenride.home.RPoolReferralTermsAndConditionActivity
import `in`.redbus.greenride.home.RpoolRideFindOrOfferRideCreationActivity
import `in`.redbus.greenride.homescreen.RpoolPlaceAutoCompleteActivity
import `in`.redbus.greenride.intercity.RpoolIntercityPreferenceActivity
import `in`.redbus.greenride.logger.Logger
import `in`.redbus.greenride.models.ActiveWalletsItem
import `in`.redbus.greenride.models.ChatData
import `in`.redbus.greenride.models.CreateProfileData
import `in`.redbus.greenride.models.DriverOrPassengerTripSummaryResponse
import `in`.redbus.greenride.models.LocationAndVehicleConfigResponse
import `in`.redbus.greenride.models.LogDeepLink
import `in`.redbus.greenride.models.RoutesItem
import `in`.redbus.greenride.models.RpoolOfferItem
import `in`.redbus.greenride.models.RpoolUserStatusResponse
import `in`.redbus.greenride.mybooking.RpoolMyBookingActivity
import `in`.redbus.greenride.offers.RpoolOfferMilestoneActivity
import `in`.redbus.greenride.offers.RpoolOffersDetailActivity
import `in`.redbus.greenride.offers.RpoolOffersListActivity
import `in`.redbus.greenride.registerprofile.AddPhoto.RpoolAddPhotoActivity
import `in`.redbus.greenride.registerprofile.OTPVerification.RpoolOTPVerificationActivity
import `in`.redbus.greenride.registerprofile.OfficeRegistration.RpoolOfficeRegistrationActivity
import `in`.redbus.greenride.registerprofile.RideRegistration.RPoolPersonalDetailActivity
import `in`.redbus.greenride.riderprofile.usersettings.RpoolUserPreferencesActivity
import `in`.redbus.greenride.riderprofile.vehiclesettings.RpoolVehicleConfigrationScreen
import `in`.redbus.greenride.root.RpoolInsuranceTAndCActivity
import `in`.redbus.greenride.routeselection.RpoolRouteSelectionActivity
import `in`.redbus.greenride.srp.RpoolDriverRideDetailsActivity
import `in`.redbus.greenride.srp.RpoolSRPActivity
import `in`.redbus.greenride.srp.RpoolSeedSRP
import `in`.redbus.greenride.srp.sortfilter.RpoolSortFilterActivity
import `in`.redbus.greenride.srp.sortfilter.SortFilterResponse
import `in`.redbus.greenride.srp.sortfilter.SortfilterData
import `in`.redbus.greenride.topup.payment.RpoolPaymentActivity
import `in`.redbus.greenride.topup.payment.RpoolPaytmAddMoneyActivity
import `in`.redbus.greenride.topup.payment.confirm.RpoolConfirmationActivity
import `in`.redbus.greenride.topup.paytm.RpoolWalletOtpActivity
import `in`.redbus.greenride.topup.recharge.RpoolRechargeActivity
import `in`.redbus.greenride.topup.redemption.RpoolPointRedemptionActivity
import `in`.redbus.greenride.topup.redemption.RpoolPointRedemptionSummaryActivity
import `in`.redbus.greenride.topup.redemption.RpoolTmwOtpActivity
import `in`.redbus.greenride.topup.wheelpoints.RpoolPointActivity
import `in`.redbus.greenride.triprating.RpoolTripRatingDialog
import `in`.redbus.greenride.tripsummary.RpoolDriverOrPassengerTripSummary

/**
 * Brings HomeScreen forward with OPEN_RIDE_SCREEN set, then finishes the caller so it does not
 * stay on the back stack; the cast means context must be an Activity or a ClassCastException is
 * thrown.
 */
fun navigateToRidesScreenAfterSignUp(context: Context) {
    val intent = Intent(context, HomeScreen::class.java)
    // Assigning flags replaces any flags already set; REORDER_TO_FRONT moves an existing
    // HomeScreen instance in the task to the front instead of stacking a new one.
    intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
    intent.putExtra("OPEN_RIDE_SCREEN", true)
    
    (context as Activity).let {
        // startActivity is called before finish so the new screen is launched from a live
        // Activity.
        it.startActivity(intent)
        it.finish()
    }
}


/**
 * Picks the search results screen in two steps: isSeedingSRP wins first and sends the user to the
 * seed screen, dropping the intercity, e-pass, state, notes and details flags; otherwise
 * RpoolSRPActivity opens. Example: isSeedingSRP=true, isDriverSRP=false gives
 * navigateToRpoolSeedScreen(..., rideType = 2).
 */
fun navigateToSRPActivity(context: Context,rideOptionId: String,routePlanId: String? = "",isSeedingSRP: Boolean = false,isDriverSRP: Boolean,isInterCity : Boolean = false,isEpassNeeded: Boolean = false,destState: String = "",rideNotes: String = "",openDetails : Boolean = true) {
    // routePlanId may be null or empty here; it is passed through unchanged to the seed screen.
    if(isSeedingSRP) {
        if(isDriverSRP) {
            navigateToRpoolSeedScreen(context,rideOptionId,routePlanId,1)
        } else {
            navigateToRpoolSeedScreen(context,rideOptionId,routePlanId,2)
        }
    } else {
        // The two branches send the same extras and differ only in the key holding rideOptionId,
        // DRIVER_RIDE_OPTION_ID or PASSENGER_RIDE_OPTION_ID; IS_DRIVER_SRP carries the same choice
        // as a boolean.
        if (isDriverSRP) {
            val intent = Intent(context, RpoolSRPActivity::class.java)
            intent.putExtra("DRIVER_RIDE_OPTION_ID", rideOptionId)
            intent.putExtra("IS_DRIVER_SRP", isDriverSRP)
            intent.putExtra("SHOULD_OPEN_DETAILS_SCREEN", openDetails)
            intent.putExtra("IS_INTERCITY", isInterCity)
            intent.putExtra("IS_EPASS",isEpassNeeded)
            intent.putExtra("DEST_STATE",destState)
            intent.putExtra("RIDE_NOTES",rideNotes)
            context.startActivity(intent)
        } else {
            val intent = Intent(context, RpoolSRPActivity::class.java)
            intent.putExtra("PASSENGER_RIDE_OPTION_ID", rideOptionId)
            intent.putExtra("IS_DRIVER_SRP", isDriverSRP)
            intent.putExtra("SHOULD_OPEN_DETAILS_SCREEN", openDetails)
            intent.putExtra("IS_INTERCITY", isInterCity)
            intent.putExtra("IS_EPASS",isEpassNeeded)
            intent.putExtra("DEST_STATE", destState)
            intent.putExtra("RIDE_NOTES",rideNotes)
            context.startActivity(intent)
        }
    }
}

/**
 * Opens the passenger detail screen with both ride option ids, so the screen has both sides of the
 * match; patchStatus defaults to 0 when callers omit it.
 */
fun navigateToPassengerDetailScreen(context: Context,pRideOptionId: String,dRideOptionId: String,patchStatus: Int = 0,isInvited: Boolean,isAlreadyPatched: Boolean) {
    val intent = Intent(context, RpoolPassengerDetailActivity::class.java)
    intent.putExtra("PASSENGER_RIDE_OPTION_ID",pRideOptionId)
    intent.putExtra("DRIVER_RIDE_OPTION_ID", dRideOptionId)
    intent.putExtra("PATCH_STATUS", patchStatus)
    intent.putExtra("BUNDLE_EXTRA_INVITED_OR_REQUESTED", isInvited)
    intent.putExtra("BUNDLE_EXTRA_IS_ALREADY_PATCHED", isAlreadyPatched)
    context.startActivity(intent)
}

/**
 * Sends exactly the same five extras as navigateToPassengerDetailScreen and differs only in the
 * target Activity.
 */
fun navigateToDriverDetailScreen(context: Context,pRideOptionId: String,dRideOptionId: String,patchStatus: Int = 0,isInvited: Boolean,isAlreadyPatched: Boolean) {
    val intent = Intent(context, RpoolDriverDetailActivity::class.java)
    intent.putExtra("PASSENGER_RIDE_OPTION_ID",pRideOptionId)
    intent.putExtra("DRIVER_RIDE_OPTION_ID", dRideOptionId)
    intent.putExtra("PATCH_STATUS", patchStatus)
    intent.putExtra("BUNDLE_EXTRA_INVITED_OR_REQUESTED", isInvited)
    intent.putExtra("BUNDLE_EXTRA_IS_ALREADY_PATCHED", isAlreadyPatched)
    context.startActivity(intent)
}

/**
 * Reads the feature config from MemCache to choose between RPoolActivity and HomeScreen, then
 * always sets OPEN_RIDE_SCREEN and finishes the caller, so context must be an Activity.
 */
fun navigateToRPOOlHomeScreen(context: Context) {
    val mFeatureConfig = MemCache.getFeatureConfig()
    val intent: Intent = if(mFeatureConfig.isHomeScreenV3Enabled()) {
        Intent(context, RPoolActivity::class.java)
    }
    else {
        Intent(context, HomeScreen::class.java)
    }
    intent.putExtra("OPEN_RIDE_SCREEN", true)
    // CLEAR_TOP is added rather than assigned: if the chosen screen already exists in the task,
    // every activity above it is removed, so Back does not return into the finished flow.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    context.startActivity(intent)
    (context as Activity).finish()
}


/**
 * Registration entry that forwards the user status response and whether the entry came from a deep
 * link; the no-argument overload below starts the same screen with neither extra.
 */
fun navigateToRideRegisterFlow(context: Context,userStatus: RpoolUserStatusResponse,isDeepLinkFlow : Boolean = false){
    val intent = Intent(context,RPoolPersonalDetailActivity::class.java)
    intent.putExtra("RPOOL_USER_STATUS_DATA", userStatus)
    intent.putExtra("IS_DEEPLINK_FLOW",isDeepLinkFlow)
    context.startActivity(intent)
}

/**
 * Starts the registration screen with no extras, so that screen sees no RPOOL_USER_STATUS_DATA and
 * no IS_DEEPLINK_FLOW.
 */
fun navigateToRideRegisterFlow(context: Context){
    context.startActivity(Intent(context,RPoolPersonalDetailActivity::class.java))
}

/**
 * isOffice travels under the key IS_OFFIEC_LEAD exactly as written; extras are matched by exact
 * string, so the key text must not change on one side only.
 */
fun navigateToRPoolLeadAdminForm(context: Context, isOffice : Boolean){
    val intent = Intent(context,RPoolLeadAdminForm::class.java)
    intent.putExtra("IS_OFFIEC_LEAD", isOffice)
    context.startActivity(intent)
}

/**
 * With isSeedingSRP set, only routeOptionId and routePlanId go to the seed screen as a driver ride
 * (type 1); the date, seats, trip state and launch-source flags are dropped.
 */
fun navigateToDriverRideDetails(context: Context,dateAndTimeInEpoch: Long,routeOptionId: String,totalSeats : Int,isTripStarted : Boolean,openingFromNotification: Boolean = false,openingFromEditRoute : Boolean = false,routePlanId: String = "",isSeedingSRP : Boolean = false){
    if(isSeedingSRP) {
        navigateToRpoolSeedScreen(context,routeOptionId,routePlanId,1)
    } else {
        val intent = Intent(context, RpoolDriverRideDetailsActivity::class.java)
        // dateAndTimeInEpoch goes under DATE_TIME as a Long, so the reader must fetch it as a
        // long.
        intent.putExtra("DATE_TIME",dateAndTimeInEpoch)
        intent.putExtra("DRIVER_RIDE_OPTION_ID",routeOptionId)
        intent.putExtra("DRIVER_RIDE_OPTION_ID",routeOptionId)
        intent.putExtra("TOTAL_NO_OF_SEATS",totalSeats)
        intent.putExtra("IS_TRIP_STARTED",isTripStarted)
        intent.putExtra("NOTIFICATION_LAUNCH",openingFromNotification)
        intent.putExtra("EDIT_ROUTE_LAUNCH",openingFromEditRoute)
        context.startActivity(intent)
    }
}

/**
 * CLEAR_TOP together with SINGLE_TOP means that if the details screen is already on top it
 * receives this Intent through onNewIntent instead of being recreated, and any screens above an
 * older instance are cleared.
 */
fun navigateToPassengerRideDetailsScreen(context: Context,pRideOptionId: String,openingFromNotification: Boolean = false){
    val intent = Intent(context, RpoolPassengerRideDetailsActivity::class.java)
    intent.putExtra("PASSENGER_RIDE_OPTION_ID",pRideOptionId)
    intent.putExtra("NOTIFICATION_LAUNCH",openingFromNotification)
    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
    context.startActivity(intent)
}

/**
 * Opens the same driver ride details screen as navigateToDriverRideDetails, with a smaller set of
 * extras and the clear-top/single-top flags; seeding again goes to the seed screen as ride type 1.
 */
fun navigateToPassengerRequestListForDriver(context: Context,rideOptionId: String,totalSeats : Int? = 0,openingFromEditRoute : Boolean = false,routePlanId: String = "",isSeedingSRP : Boolean = false){
    if(isSeedingSRP) {
        navigateToRpoolSeedScreen(context,rideOptionId,routePlanId,1)
    } else {
        val intent = Intent(context, RpoolDriverRideDetailsActivity::class.java)
        intent.putExtra("DRIVER_RIDE_OPTION_ID",rideOptionId)
        intent.putExtra("EDIT_ROUTE_LAUNCH",openingFromEditRoute)
        // totalSeats is a nullable Int with default 0, so a caller that passes null puts null
        // under TOTAL_NO_OF_SEATS.
        intent.putExtra("TOTAL_NO_OF_SEATS",totalSeats)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        context.startActivity(intent)
    }
}

/**
 * Starts the bookings screen with no extras.
 */
fun navigateToRpoolTripsScreen(context: Context) {
    context.startActivity(Intent(context,RpoolMyBookingActivity::class.java))
}

/**
 * The profile object travels under the key Profile; source defaults to 0 when callers omit it.
 */
fun navigateToPhotoActivity(context: Context,createProfileData: CreateProfileData,source : Int = 0){
    val intent = Intent(context,RpoolAddPhotoActivity::class.java)
    intent.putExtra("Profile", createProfileData)
    intent.putExtra("SOURCE",source)
    context.startActivity(intent)
}

/**
 * A null createProfileData adds no Profile extra at all, so the office registration screen then
 * has no profile to read.
 */
fun navigateToOfficeRegistration(context: Context,createProfileData: CreateProfileData?){
    val intent = Intent(context,RpoolOfficeRegistrationActivity::class.java)
    if(createProfileData != null) {
        intent.putExtra("Profile", createProfileData)
    }
    context.startActivity(intent)

}

/**
 * The request code is supplied by the caller, so the crop result comes back to the calling
 * Activity's onActivityResult under that code; context must be an Activity.
 */
fun navigateToImageCrop(context: Context,imageUri : Uri,reqCode : Int){
    val intent = Intent(context, ProfileImageCrop::class.java)
    intent.putExtra("IMAGE_URI",imageUri)
    (context as Activity).startActivityForResult(intent,reqCode)
}

/**
 * Starts the insurance terms screen with no extras.
 */
fun navigateToInsuranceActivity(context: Context){
    context.startActivity(Intent(context,RpoolInsuranceTAndCActivity::class.java))
}

/**
 * Starts the referral terms screen with no extras.
 */
fun navigateToReferralTandC(context: Context) {
    context.startActivity(Intent(context, RPoolReferralTermsAndConditionActivity::class.java))
}

/**
 * Starts the referral screen with no extras.
 */
fun navigateToRPoolReferral(context: Context) {
    context.startActivity(Intent(context, RPoolReferralActivity::class.java))
}

/**
 * Takes a FragmentActivity so startActivityForResult can be called without a cast; requestFor
 * serves twice, as the result request code and as the REQUEST_CODE extra, so the search screen and
 * the caller see the same value.
 */
fun navigateToPlacesSearch(
    context: FragmentActivity,
    latlongBounce: LatLng,
    locationConfig: LocationAndVehicleConfigResponse?,
    requestFor: Int,
    shouldShowHomeAddress: Boolean = true
) {
        val intent = Intent(context, RpoolPlaceAutoCompleteActivity::class.java)
        val bundleSearch = Bundle()
        bundleSearch.putParcelable("EXTRA_LATLONG_DEFAULT_DATA", latlongBounce)
        // The location config is put into the bundle only when it is non-null, so the search
        // screen must cope with EXTRA_LOCATION_CONFIG being absent.
        locationConfig?.let { bundleSearch.putParcelable("EXTRA_LOCATION_CONFIG", locationConfig) }
        // putExtras copies the bundle's entries into the Intent, so the LatLng and config end up
        // as top-level extras beside REQUEST_CODE.
        intent.putExtras(bundleSearch)
        intent.putExtra("REQUEST_CODE", requestFor)
        intent.putExtra("SHOW_HOME_WORK_ADDRESS", shouldShowHomeAddress )
        context.startActivityForResult(intent, requestFor)
}

/**
 * Uses RpoolOfficeRegistrationActivity.OTP_SUCCESS as the request code, so the caller's
 * onActivityResult should check that constant; context must be an Activity.
 */
fun navigateToVerifyOTPVerification(context: Context, officeName: String, officeEmail: String) {
    val intent = Intent(context, RpoolOTPVerificationActivity::class.java)
    intent.putExtra("RPOOL_COMPANY_NAME", officeName)
    intent.putExtra("OFFICE_EMAIL_ID_EXTRA", officeEmail)
    (context as Activity).startActivityForResult(intent, RpoolOfficeRegistrationActivity.OTP_SUCCESS)
}

fun navigateToPreferences(context: Context){
    context.startActivity(Intent(context,RpoolUserPreferencesActivity::class.java))
}

/**
 * Launches for result with request code 202; shouldShowBike defaults to true and is sent as
 * IS_BIKE_ENABLED.
 */
fun navigateToVehicleConfigScreen(context: Context, shouldShowBike : Boolean = true) {
    val intent = Intent(context, RpoolVehicleConfigrationScreen::class.java)
    intent.putExtra("IS_BIKE_ENABLED", shouldShowBike)
    (context as Activity).startActivityForResult(intent, 202)
}

/**
 * Passes a single offer under OFFER_ITEM.
 */
fun navigateToOffersDetailActivity(context: Context,offerItem: RpoolOfferItem) {
    val intent = Intent(context,RpoolOffersDetailActivity::class.java)
    intent.putExtra("OFFER_ITEM",offerItem)
    context.startActivity(intent)
}

/**
 * putParcelableArrayListExtra requires the list type to be ArrayList, not just List, with
 * Parcelable elements.
 */
fun navigateToOfferListActivity(context: Context,offers : ArrayList<RpoolOfferItem>) {
    val intent = Intent(context,RpoolOffersListActivity::class.java)
    intent.putParcelableArrayListExtra("OFFER_LIST",offers)
    context.startActivity(intent)
}

/**
 * Sends the same kind of offer object as the detail screen, under a different key,
 * OFFER_MILESTONE.
 */
fun navigateToOffersMilestoneActivity(context: Context,offerItem: RpoolOfferItem) {
    val intent = Intent(context,RpoolOfferMilestoneActivity::class.java)
    intent.putExtra("OFFER_MILESTONE",offerItem)
    context.startActivity(intent)
}

/**
 * The first of four navigateToEditRoute overloads that all open RpoolEditRouteActivity with
 * different sets of extras, so that screen can tell the entry path only from which keys are
 * present. Here routeId is sent as ROUTE_PLAN_ID and key as ROUTE_ID; both default to empty
 * strings and may be null.
 */
fun navigateToEditRoute(context: Context, source: PlaceAutoCompleteData, destination: PlaceAutoCompleteData, selectedRoute: RoutesItem, routePlan: CreateRoutePlan, shouldCreateRoutePlan : Boolean = true, routeId: String? = "",key : String? = "",isFavFlow : Boolean = false,isSeedingSRP : Boolean = false) {
    val intent = Intent(context, RpoolEditRouteActivity::class.java)
    intent.putExtra("SOURCE", source)
    intent.putExtra("DESTINATION", destination)
    intent.putExtra("ROUTE_ITEM", selectedRoute)
    intent.putExtra("EDIT_ROUTE_PLAN_DATA", routePlan)
    intent.putExtra("CREATE_ROUTE_PLAN", shouldCreateRoutePlan)
    intent.putExtra("ROUTE_PLAN_ID", routeId)
    intent.putExtra("FAV_ROUTE_FLOW", isFavFlow)
    intent.putExtra("ROUTE_ID", key)
    intent.putExtra("IS_SEEDING", isSeedingSRP)
    context.startActivity(intent)
}

/**
 * The favourite route key is sent as ROUTE_ID, the same key the edit-route overloads use for it.
 */
fun navigateToFavRouteDetails(context: Context,key: String) {
    val intent = Intent(context,RpoolFavRouteDetailsActivity::class.java)
    intent.putExtra("ROUTE_ID",key)
    context.startActivity(intent)
}

/**
 * Favourite-route overload: sends FavRouteDetails as FAV_ROUTE_DATA but no source, destination or
 * route plan.
 */
fun navigateToEditRoute(context: Context, key: String? = "",data: FavRouteDetails,isFavFlow: Boolean = false) {
    val intent = Intent(context, RpoolEditRouteActivity::class.java)
    intent.putExtra("FAV_ROUTE_FLOW", isFavFlow)
    intent.putExtra("FAV_ROUTE_DATA", data)
    intent.putExtra("ROUTE_ID", key)
    context.startActivity(intent)
}

/**
 * Overload for editing an existing driver ride, sent as RIDE_OPTION_ID and flagged as coming from
 * results or bookings.
 */
fun navigateToEditRoute(context: Context, dRideOptionId: String = "", editFromSRPOrMyBookings: Boolean = false) {
    val intent = Intent(context, RpoolEditRouteActivity::class.java)
    intent.putExtra("RIDE_OPTION_ID", dRideOptionId)
    intent.putExtra("EDIT_ROUTE_FROM_SRP_BOOKINGS", editFromSRPOrMyBookings)
    context.startActivity(intent)
}

/**
 * Shared target for every seeding path in this file: ride type 1 comes from the driver paths and 2
 * from the passenger path of navigateToSRPActivity; routePlanId may be null and is passed as is.
 */
fun navigateToRpoolSeedScreen(context: Context,rideOptionId : String,routePlanId : String? = "",rideType : Int) {
    val intent = Intent(context,RpoolSeedSRP::class.java)
    intent.putExtra("RIDE_OPTION_ID",rideOptionId)
    intent.putExtra("ROUTE_PLAN_ID",routePlanId)
    intent.putExtra("RIDE_TYPE",rideType)
    context.startActivity(intent)
}

/**
 * Shows a long toast, then opens the system location settings for result with request code 22; the
 * same code is used by navigateToWalletActivationScreen, so one Activity that calls both cannot
 * tell the two results apart by code alone; context must be an Activity.
 */
fun promptUserToEnableGPSAndHighAccuracyLocationMode(context: Context) {
    Toast.makeText(context, context.getString(R.string.enable_gps), Toast.LENGTH_LONG).show()
    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
    (context as Activity).startActivityForResult(intent, 22)
}

/**
 * The route plan id is sent under RIDE_OPTION_ID, not ROUTE_PLAN_ID, and isUpdatingRoutePlan is
 * always false from this helper.
 */
fun navigateToEditRoutePlan(context: Context, routePlanId: String,rideType : Int,isEditFlow : Boolean = false) {
    val intent = Intent(context, RpoolEditRoutePlanActivity::class.java)
    intent.putExtra("RIDE_OPTION_ID",routePlanId)
    intent.putExtra("RIDE_TYPE",rideType)
    intent.putExtra("isUpdatingRoutePlan",false)
    intent.putExtra("EDIT_ROUTE_LAUNCH",isEditFlow)
    context.startActivity(intent)
}

/**
 * The flag records whether payment started from the search results page.
 */
fun navigateToWheelsRechargeActivity(context: Context, paymentFromSrp : Boolean){
    val intent = Intent(context, RpoolRechargeActivity::class.java)
    intent.putExtra("PAYMENT_VIA_SRP_PAGE",paymentFromSrp)
    context.startActivity(intent)
}

/**
 * amount is a Float, so the reader must use the float getter for WHEEL_RECHARGE_AMOUNT.
 */
fun navigateToPaymentActivity(context: Context, amount : Float,paymentFromSrp : Boolean){
    val intent = Intent(context, RpoolPaymentActivity::class.java)
    intent.putExtra("WHEEL_RECHARGE_AMOUNT", amount)
    intent.putExtra("PAYMENT_VIA_SRP_PAGE",paymentFromSrp)
    context.startActivity(intent)
}

/**
 * The from-results flag is sent here as PAYMENT_FROM_SRP_VIEW, while the recharge and payment
 * helpers above use PAYMENT_VIA_SRP_PAGE.
 */
fun navigateToConfirmationActivity(context: Context, amount : Float,isSuccess : Boolean,orderId : String,paymentFromSrp : Boolean) {
    val intent = Intent(context, RpoolConfirmationActivity::class.java)
    intent.putExtra("WHEEL_RECHARGE_AMOUNT", amount)
    intent.putExtra("IS_TRANSCATION_SUCCESS",isSuccess)
    intent.putExtra("ORDER_ID",orderId)
    intent.putExtra("PAYMENT_FROM_SRP_VIEW",paymentFromSrp)
    context.startActivity(intent)
}

/**
 * isSeeding defaults to null, so IS_SEEDING may be stored as null; isDriver is sent as an Int, not
 * a Boolean, under IS_IT_DRIVER.
 */
fun navigateToRouteSelection(context: Context, source: PlaceAutoCompleteData, destination: PlaceAutoCompleteData, isSeeding : Boolean? = null
    , noOfSeats: Int,dateTime: Long,isDriver: Int,days : ArrayList<Int>,vehicleId : String,vehicleType : String,haveHelmet : Boolean,fare :  Float,isInterCity: Boolean = false) {
    val intent = Intent(context, RpoolRouteSelectionActivity::class.java)
    intent.putExtra("IS_SEEDING", isSeeding)
    intent.putExtra("SOURCE", source)
    intent.putExtra("DESTINATION", destination)
    intent.putExtra("NO_OF_SEATS", noOfSeats)
    intent.putExtra("DATE_TIME", dateTime)
    intent.putExtra("IS_IT_DRIVER", isDriver)
    intent.putExtra("VEHICLE_ID", vehicleId)
    intent.putExtra("VEHICLE_TYPE", vehicleType)
    intent.putExtra("HAVE_HELMET", haveHelmet)
    // The selected days need the ArrayList<Int> form that putIntegerArrayListExtra accepts.
    intent.putIntegerArrayListExtra("RIDE_SELECTED_DAYS", days)
    intent.putExtra("RideFare", fare)
    intent.putExtra("IS_INTERCITY", isInterCity)
    context.startActivity(intent)
}

/**
 * Reuses the route selection screen for editing an existing plan, launched for result with request
 * code 8; context must be an Activity.
 */
fun navigateToEditRouteSelection(context: Context, createRoutePlan: CreateRoutePlan,
                                 isUpdateRoutePlan: Boolean,routePlanId: String?,isFromMyBooking : Boolean, isInterCity : Boolean = false){
    val intent = Intent(context, RpoolRouteSelectionActivity::class.java)
    intent.putExtra("EDIT_ROUTE_PLAN_DATA", createRoutePlan)
    intent.putExtra("isUpdatingRoutePlan", isUpdateRoutePlan)
    intent.putExtra("ROUTE_PLAN_ID",routePlanId)
    intent.putExtra("IS_FROM_MY_BOOKINGS",isFromMyBooking)
    intent.putExtra("IS_INTERCITY",isInterCity)
    (context as Activity).startActivityForResult(intent, 8)
}


/**
 * Latitude and longitude are sent as separate Double extras rather than as one LatLng.
 */
fun navigateToRPoolRideFindOrOfferRideCreationActivity(context: Context, rideCreationType:Int, latitude:Double, longitude:Double) {
    val intent = Intent(context, RpoolRideFindOrOfferRideCreationActivity::class.java)
    intent.putExtra("RIDE_TYPE", rideCreationType)
    intent.putExtra("LATITUDE", latitude)
    intent.putExtra("LONGITUDE", longitude)
    context.startActivity(intent)
}

/**
 * Sends the same FavRouteDetails type as the favourite edit-route overload, here with a ride type.
 */
fun navigateToRideCreation(context: Context, favRouteDetails: FavRouteDetails,rideType: Int) {
    val intent = Intent(context, RpoolRideCreationActivity::class.java)
    intent.putExtra("FAV_ROUTE_DATA", favRouteDetails)
    intent.putExtra("RIDE_TYPE", rideType)
    context.startActivity(intent)
}

/**
 * Trip summary needs the trip id plus the driver/passenger role and the funnel flag.
 */
fun navigateToTripSummaryScreen(context: Context,tripId : String,isFunnelFlow : Boolean,isItDriver: Boolean) {
    val intent = Intent(context,RpoolDriverOrPassengerTripSummary::class.java)
    intent.putExtra("TRIP_ID",tripId)
    intent.putExtra("IS_IT_DRIVER",isItDriver)
    intent.putExtra("IS_FUNNEL_FLOW",isFunnelFlow)
    context.startActivity(intent)
}

/**
 * Starts the rating screen with the full trip summary response, so no second fetch is needed for
 * the data it carries.
 */
fun navigateToTripRatingsDialog(context: Context,isDriver: Boolean,response : DriverOrPassengerTripSummaryResponse) {
    val intent = Intent(context, RpoolTripRatingDialog::class.java)
    intent.putExtra("TRIP_RESPONSE_DATA",response)
    intent.putExtra("IS_IT_DRIVER",isDriver)
    context.startActivity(intent)
}

/**
 * Sends the available options, the current selection map and the chosen filter; HashMap is
 * Serializable, so the map fits in the Intent. The caller picks the request code and reads the
 * result in its own onActivityResult.
 */
fun navigateToSortFilterActivity(context: Context,sortFilterResponse : SortFilterResponse,selectedFilterMap : HashMap<String,Any>, userSelectedFilter : SortfilterData, isInterCity : Boolean = false,reqCode : Int) {
    val intent = Intent(context,RpoolSortFilterActivity::class.java)
    intent.putExtra("SORT_FILTER_DATA",sortFilterResponse)
    intent.putExtra("PREF_SORT_FILTER_DATA",selectedFilterMap)
    intent.putExtra("SELECTED_SORT_FILTER",userSelectedFilter)
    intent.putExtra("IS_INTERCITY",isInterCity)
    (context as Activity).startActivityForResult(intent,reqCode)
}

/**
 * No extras are sent; only the caller's request code identifies the returned result.
 */
fun navigateToPreferenceFlow(context: Context, reqCode : Int) {
    val intent = Intent(context,RpoolIntercityPreferenceActivity::class.java)
    (context as Activity).startActivityForResult(intent,reqCode)
}

/**
 * Keys come from WalletActivationActivity's own constants, so they follow any change there;
 * isFromRidesRegistrationScreen is always true from this helper, and the result comes back under
 * request code 22.
 */
fun navigateToWalletActivationScreen(context: Context, phNumberToBeVerified : String) {
    val intent = Intent(context, WalletActivationActivity::class.java)
    intent.putExtra(WalletActivationActivity.prefilledPhoneNumber, phNumberToBeVerified)
    intent.putExtra(WalletActivationActivity.isFromRidesRegistrationScreen, true)
    (context as Activity).startActivityForResult(intent, 22)
}

/**
 * Passes the chosen wallet item together with the from-results flag.
 */
fun navigateToWalletAddMoneyActivity(context: Context,activeWalletsItem : ActiveWalletsItem,paymentFromSrp : Boolean) {
    val intent = Intent(context, RpoolPaytmAddMoneyActivity::class.java)
    intent.putExtra("PAYMENT_VIA_SRP_PAGE",paymentFromSrp)
    intent.putExtra("SELECTED_WALLET",activeWalletsItem)
    context.startActivity(intent)
}

/**
 * walletType defaults to -1 and may be null; CLEAR_TOP removes screens above an existing points
 * screen so repeated entries do not pile up.
 */
fun navigateToPointsActivity(context: Context,walletType : Int? = -1) {
    val intent = Intent(context, RpoolPointActivity::class.java)
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    intent.putExtra("PAYMENT_WALLET_LINK",walletType)
    context.startActivity(intent)
}

/**
 * The url is sent under SAFETY_URL.
 */
fun navigateToCovidGuideScreen(context: Context,url : String) {
    val intent = Intent(context,RPoolCovidGuideActivity::class.java)
    intent.putExtra("SAFETY_URL",url)
    context.startActivity(intent)
}

/**
 * All data for the safety screen travels in a single CovidIntentData extra.
 */
fun navigateToCovidSafetyActivity(context: Context,covidIntentData : CovidIntentData) {
    val intent = Intent(context,RPoolCovidSafetyActivity::class.java)
    intent.putExtra("INTENT_COVID",covidIntentData)
    context.startActivity(intent)
}

/**
 * Starts chat history with no extras.
 */
fun navigateToChatHistory(context: Context) {
    val intent = Intent(context, RpoolChatHistoryActivity::class.java)
    context.startActivity(intent)
}

/**
 * Does nothing unless users is non-null and has at least two entries. A group chat uses drideId as
 * the chat id, which may be null; any other chat derives the id from the first two users only.
 */
fun navigateToChatScreen(context: Context,chatData: ChatData, isGroupChat: Boolean = false) {
    if (chatData.users != null && !chatData.users.isEmpty() && chatData.users.size >= 2) {
        var chatId: String? = ""
        if(isGroupChat) {
            chatId = chatData.drideId
        } else {
            val userOneId: String = chatData.users.get(0).id
            val userTwoId: String = chatData.users.get(1).id

            // One-to-one chats use both user ids joined in sorted order, so either side gets the same id
            chatId = if (userOneId.compareTo(userTwoId) < 0) {
                userOneId + "_" + userTwoId
            } else {
                userTwoId + "_" + userOneId
            }
        }

        val intent = Intent(context, RpoolChatActivity::class.java)
        // The chat id is sent under the key groupID in both the group and the one-to-one cases.
        intent.putExtra("groupID", chatId);
        context.startActivity(intent)

    }
}

/**
 * Acts only when the Intent carries a RPOOL_URI extra; a missing URI leaves the caller untouched.
 * Missing utm parameters become empty strings, so the logging check below only tests source.
 */
fun handleDeepLink(context: Context, intent: Intent) {
    val rPoolUri: Uri? = intent.getParcelableExtra("RPOOL_URI")
    if (rPoolUri != null) {
        val source = rPoolUri.getQueryParameter("utm_source") ?: ""
        val medium = rPoolUri.getQueryParameter("utm_medium") ?: ""
        val campaign = rPoolUri.getQueryParameter("utm_campaign") ?: ""
        // Campaign attribution is logged only when the link carries a utm source
        if (source.length != 0) {
            // The email falls back to NA, but the mobile number is asserted non-null with !!, so a
            // null number here throws a NullPointerException.
            val uid = AuthUtils.getEmail() ?: "NA"
            val mobileNumber: String = AuthUtils.getMobileNumber()!!
            // Logs the campaign fields with a fixed tag and level together with the user's email
            // and mobile number.
            val logDeepLink = LogDeepLink("RPOOLCLM", "info", source, medium, campaign, uid, mobileNumber)
            Logger.logDeepLink(logDeepLink)
        }
        // Signed-out users are sent to the home screen and the caller is finished; signed-in users
        // stay on the current screen. navigateToRPOOlHomeScreen also calls finish, and both calls
        // need context to be an Activity.
        if (!AuthUtils.isUserSignedIn()) {
            navigateToRPOOlHomeScreen(context)
            (context as Activity).finish()
        }
    }
}

/**
 * Source and destination are sent as plain strings here, not as PlaceAutoCompleteData as in the
 * route helpers.
 */
fun navigateToFlywheelScreen(context: Context,rideOptionId : String,source : String,destination : String,dateTime : Long) {
    val intent = Intent(context, RpoolFlywheelActivity::class.java)
    intent.putExtra("SOURCE", source)
    intent.putExtra("DESTINATION", destination)
    intent.putExtra("DATE_TIME", dateTime)
    intent.putExtra("RIDE_OPTION_ID", rideOptionId)
    context.startActivity(intent)
}

/**
 * Starts the redemption screen with no extras.
 */
fun navigateToRpoolPointRedemption(context: Context) {
    val intent = Intent(context, RpoolPointRedemptionActivity::class.java)
    context.startActivity(intent)
}

/**
 * The amount is sent as a String and the product id as an Int, under the key REDEEEM_PRODUCT_ID as
 * written.
 */
fun navigateToRpoolPointRedemptionSummary(context: Context, productId: Int, maxAmountToRedeem : String) {
    val intent = Intent(context, RpoolPointRedemptionSummaryActivity::class.java)
    intent.putExtra("FINAL_AMOUNT_TO_REDEEM",maxAmountToRedeem)
    intent.putExtra("REDEEEM_PRODUCT_ID", productId)
    context.startActivity(intent)
}

/**
 * Sends wallet identity, state, role and terms link, and launches for result with request code
 * 7342 so the caller can spot this OTP result; context must be an Activity.
 */
fun navigateToPaytmValidateOtpActivity(context: Context,mobileNo: String,state : String,walletName : String,walletType: Int,isPrimary: Boolean,termsAndConditionLink: String,isRedeemWallet : Boolean = false) {
    val intent = Intent(context,RpoolWalletOtpActivity::class.java)
    intent.putExtra("MOBILE_WALLET",mobileNo)
    intent.putExtra("PAYTM_STATE",state)
    intent.putExtra("WALLET_NAME",walletName)
    intent.putExtra("WALLET_TYPE",walletType)
    intent.putExtra("WALLET_IS_PRIMARY",isPrimary)
    intent.putExtra("WALLET_TERMS_LINK",termsAndConditionLink)
    intent.putExtra("IS_REDEEM_WALLET",isRedeemWallet)
    (context as Activity).startActivityForResult(intent,7342)
}

/**
 * Every parameter defaults to an empty string, so a call with no arguments still starts the screen
 * with three empty extras.
 */
fun navigateToTmwOtpScreen(context: Context,mobileNo: String = "",amountToRedeem: String = "",transactionId : String = "") {
    val intent = Intent(context,RpoolTmwOtpActivity::class.java)
    intent.putExtra("TMW_MOBILE",mobileNo)
    intent.putExtra("FINAL_AMOUNT_TO_REDEEM",amountToRedeem)
    intent.putExtra("TMW_TRANSACTION_ID",transactionId)
    context.startActivity(intent)
}

/**
 * Fourth edit-route overload: sends the ride id with a route plan and an update-flow flag, and
 * none of the source, destination or favourite-route extras.
 */
fun navigateToEditRoute(context: Context, dRideOptionId: String = "", routePlan: CreateRoutePlan,isFromUpdateFlow : Boolean = false) {
    val intent = Intent(context, RpoolEditRouteActivity::class.java)
    intent.putExtra("RIDE_OPTION_ID", dRideOptionId)
    intent.putExtra("EDIT_ROUTE_PLAN_DATA",routePlan)
    intent.putExtra("EDIT_ROUTE_FROM_UPDATE", isFromUpdateFlow)
    context.startActivity(intent)
}
