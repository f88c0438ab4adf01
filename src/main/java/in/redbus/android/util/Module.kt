/*
 * Launches screens that live in on-demand feature modules, along with two web-view helpers. Each
 * module-aware helper in Navigate asks SplitManagerUtils.isModuleAvailable whether the module is
 * installed. If it is, the helper starts the target activity directly, by a class name from
 * DeepLink or through a module helper. If it is not, the helper starts OnDemandModuleDownload with
 * a bundle holding the destination class name, usually the module name, and the extras the target
 * screen would have received. Name supplies module identifiers and bundle keys. DeepLink supplies
 * class names as plain strings, so they are only resolved at run time.
 */
package `in`.redbus.android.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.lorralin.feature.vehicletracking.VehicleTrackingActivity
import `in`.redbus.android.R
import `in`.redbus.android.buspass.communicator.BusPassHelper
import `in`.redbus.android.common.screens.web.WebViewFileDownload
import `in`.redbus.android.common.screens.web.WebViewV2Activity
import `in`.redbus.android.gamification.GamificationHelper
import `in`.redbus.android.util.splitInstallManager.OnDemandModuleDownload
import `in`.redbus.android.util.splitInstallManager.SplitManagerUtils

object Module {
    /**
     * Process-wide mutable value that starts empty and can be written by any caller. The
     * vehicle-tracking helpers below take their own tin parameter instead of reading this field.
     */
    var tin: String = ""

    @JvmStatic
    fun getClass(className: String): Class<*>? {
        var clazz: Class<*>? = null
        try {
            clazz= Class.forName(className)
        }catch(e:ClassNotFoundException){
        }
        return clazz
    }

    /**
     * Holds module identifiers, which are passed to isModuleAvailable and stored under
     * MODULE_NAME, and the bundle keys read together with them. DESTINATION_ACTIVITY is
     * "destination", the same literal that openWalletScreen and openGamificationScreen write
     * directly.
     */
    interface Name {
        companion object {
            const val DORDENIA: String="dordeniaDynamicModule"
            const val UNRESERVED: String="unreservedDynamicModule"
            const val SEAT_SELECT: String="seatSelect"
            const val VEHICLE_DETAIL: String="vehicleDetail"
            const val CANCELLATION = "cancellation"
            const val METRO: String="metroticketing"
            const val WALLET: String = "wallet"
            const val BUSPASS: String = "busPass"
            const val MODULE_NAME = "moduleName"
            const val ACTIVITY = "activities"
            const val DESTINATION_ACTIVITY = "destination"
            const val CUST_INFO_V2 = "custinfoV2"
            const val GAMIFICATION = "gamification"
            const val LOCATION_PICKER: String = "locationPicker"
            const val RYDE: String = "ryde"
            const val RPOOL: String = "greenride"
            const val FERRY = "ferry"
            const val RECHARGE: String = "recharge"
            const val RED_TV: String = "redTv"
            const val SHORT_ROUTE: String = "shortroute"
            const val OPEN_TICKET: String = "openticket"
            const val COMMON_HOME: String = "commonHome"
            const val VEHICLE_TRACKING: String = "vehicleTracking"
            const val FOOD_AND_FUN: String = "foodAndFun"
        }
    }

    /**
     * Fully qualified activity class names kept as strings, so this base code compiles without the
     * module classes. Calling Class.forName on one whose module is absent throws
     * ClassNotFoundException, which is why most callers check availability first.
     * FERRY_SEARCH_ACTIVITY and FERRY_SRP hold the identical string.
     */
    interface DeepLink {
        companion object {
            const val ACTIVITY_HOME = "com.lorralin.kmp_activity.android.MainActivity"
            const val CITY_PAGE_ACTIVITY = "com.lorralin.kmp_activity.android.feature.cityCountry.ui.CityCountryActivity"
            const val TTD_POLLING_ACTIVITY = "com.lorralin.kmp_activity.android.feature.orderStatus.ui.OrderStatusActivity"

            const val RED_TV = "com.lorralin.redtv.ui.RedTvActivity"
            const val SHORT_ROUTE_SRP = "com.lorralin.feature.shortroute.ShortRouteActivity"
            const val COMMON_HOME_ACTIVITY = "in.redbus.android.commonhome.CheckActivity"

            const val UNRESERVED_HOME = "com.module.unreserved.home.ui.HomeActivity"
            const val UNRESERVED_SRP = "com.module.unreserved.srp.ui.SRPActivity"
            const val RAILS_HOME = "com.module.rails.red.home.ui.RailsHomeActivity"

            const val METRO_HOME = "in.redbus.metroticketing.ui.MetroTicketingActivity"
            const val HOME_SCREEN_ACTIVITY = "in.redbus.android.root.HomeScreen"

            const val GAMIFICATION_ACTIVITY = "com.lorralin.gamification.feature.GamificationActivity"

            const val ONDC_MAP_ACTIVITY = "com.lorralin.feature.ondcAuto.ui.selectLocation.OndcSelectLocationOnMapActivity"

            const val LOCATION_PICKER_ACTIVITY = "com.lorralin.locationpicker.ui.LocationPickerActivity"

            const val BUS_BUDDY_SCREEN = "com.lorralin.feature.velrenia.VelreNiaActivity"
            const val VEHICLE_TRACKING_ACTIVITY ="com.lorralin.feature.vehicletracking.VehicleTrackingActivity"
            const val VEHICLE_TRACKING_FEEDBACK_ACTIVITY ="com.lorralin.vehicletracking.ui.tracking.VehicleTrackingFeedbackActivity"

            //CANCELLATION
            const val CANCELLATION_ACTIVITY = "com.lorralin.cancellation.ui.CancellationV2Activity"
            //CustInfo V2
            const val CUST_INFO_ACTIVITY = "com.lorralin.custinfo.ui.CustInfoV2Activity"

            const val SEARCH_SCREEN = "com.lorralin.feature.srp.SrpActivity"

            const val RYDE_HOME: String = "in.redbus.ryde.RydeActivity"
            const val OLD_RYDE_HOME: String = "in.redbus.busHire.BusHireActivity"
            const val RUBI_WALLET_SCREEN: String = "com.lorralin.profile.wallet.WalletActivity"
            const val RUBI_REFER_AND_EARN = "com.lorralin.profile.referAndEarn.ui.ReferAndEarnActivity"
            const val RPOOL_HOME: String = "in.redbus.android.busBooking.home.RPoolActivity"
            const val FERRY_HOME_V2: String = "in.redbus.android.ferryV2.feature.ferryHome.FerryHomeV2Activity"
            const val FERRY_SRP_V2: String = "in.redbus.android.ferryV2.feature.ferrySrp.FerrySrpActivity"

            const val FERRY_HOME: String = "in.redbus.android.ferry.FerryHome.FerryHomeActivity"
            const val FERRY_SEARCH_ACTIVITY: String = "in.redbus.android.ferry.FerrySearch.FerrySearchActivity"
            const val FERRY_TICKET_DETAILS: String = "in.redbus.android.ferry.FerryTicketDetails.FerryTicketDetailsActivity"
            const val FERRY_SRP: String = "in.redbus.android.ferry.FerrySearch.FerrySearchActivity"

            const val RECHARGE_HOME: String = "in.redbus.foodandfun.recharge.RechargeActivity"
            const val FOOD_AND_FUN_HOME: String = "in.redbus.android.foodandfun.ui.activity.FoodHomeActivity"
            const val SEAT_SELECT_V2_ACTIVITY = "com.lorralin.seatselect.ui.SeatSelectV2Activity"
            const val ABOUT_US_ACTIVITY = "com.lorralin.about.AboutUsActivity"

            //BUS PASS
            const val BUS_PASS_HOME = "in.redbus.buspass.busPassInfo.BusPassRouteInfoActivity"

            const val NEW_BUS_PASS_HOME =
                "in.redbus.buspass.busPassNewHomePage.ui.views.BpNewHomeScreenActivity"
            const val BUS_PASS_LIST_ACTIVITY =
                "in.redbus.buspass.redemption.MyPassesActivity"
            const val BUS_PASS_ORDER_DETAILS_ACTIVITY =
                "in.redbus.buspass.passOrderDetails.PassOrderDetailsActivity"
            const val BUS_PASS_PASS_ORDER_LIST =
                "in.redbus.buspass.busPassSelection.OperatorBusPassListActivity"

            //WALLET
            const val WALLET_ACTIVITY = "com.lorralin.wallet.ui.WalletActivity"
        }
    }




    interface Navigate {
        companion object {
            @JvmStatic
            fun openWalletScreen(activity: Activity) {
                // When the module is installed, Class.forName resolves the wallet activity and the
                // helper starts it with no extras.
                if (SplitManagerUtils.isModuleAvailable(Name.WALLET, activity)) {
                    activity.startActivity(
                        Intent(
                            activity,
                            Class.forName(DeepLink.WALLET_ACTIVITY)
                        )
                    )
                }else{
                    val i = Intent(activity, OnDemandModuleDownload::class.java)
                    val bundle = Bundle()
                    // Only the destination key is written here. Unlike the other download paths in
                    // this object, no MODULE_NAME entry is added.
                    bundle.putString("destination", DeepLink.WALLET_ACTIVITY)
                    i.putExtras(bundle)
                    activity.startActivity(i)
                }

            }

            /**
             * Takes any Context, not only an Activity. The caller's bundle is forwarded as the
             * target's extras when the module is present.
             */
            fun openCustInfoV2Screen(activity: Context, bundle: Bundle) {
                if (SplitManagerUtils.isModuleAvailable(Name.CUST_INFO_V2, activity)) {
                    val intent = Intent(activity, Class.forName(DeepLink.CUST_INFO_ACTIVITY))
                    intent.putExtras(bundle)
                    activity.startActivity(intent)
                } else {
                    val i = Intent(activity, OnDemandModuleDownload::class.java)
                    // The download path writes the destination and module keys into the caller's
                    // own Bundle object, so the caller sees these two extra entries afterwards.
                    bundle.putString(Name.DESTINATION_ACTIVITY, DeepLink.CUST_INFO_ACTIVITY)
                    bundle.putString(Name.MODULE_NAME, Name.CUST_INFO_V2)
                    i.putExtras(bundle)
                    activity.startActivity(i)
                }
            }

            fun openPassOrderDetailsScreen(activity: Activity, orderId: String) {
                if (SplitManagerUtils.isModuleAvailable(Name.BUSPASS, activity)) {
                    // The installed path delegates to the bus-pass communicator. If
                    // getBusPassCommunicatorInstance returns null, the safe call makes this a
                    // silent no-op and no screen opens.
                    BusPassHelper.getBusPassCommunicatorInstance()
                        ?.startPassOrderDetailsActivity(orderId, activity)
                } else {
                    val i = Intent(activity, OnDemandModuleDownload::class.java)
                    val bundle = Bundle()
                    bundle.putString(Name.DESTINATION_ACTIVITY, DeepLink.BUS_PASS_ORDER_DETAILS_ACTIVITY)
                    bundle.putString(Name.MODULE_NAME, Name.BUSPASS)
                    // The order id travels under the "couponId" key on the download path, whereas
                    // the installed path passes it to the communicator as an argument.
                    bundle.putString("couponId", orderId)
                    i.putExtras(bundle)
                    activity.startActivity(i)
                }
            }


            fun openPassOperatorListScreen(activity: Activity,srcId:Int,desId:Int,src:String?,des:String?) {
                if (SplitManagerUtils.isModuleAvailable(Name.BUSPASS, activity)) {

                    // The same four route extras are built on both paths. src and des may be null
                    // and are stored as null strings.
                    val bundle = Bundle().apply {
                        putInt("sourceId", srcId)
                        putInt("destinationId", desId)
                        putString("sourceName", src)
                        putString("destinationName", des)
                    }
                    // The null check and the later safe call both guard against a missing
                    // communicator; when it is null nothing is launched and no fallback runs.
                    if (BusPassHelper.getBusPassCommunicatorInstance() != null) {
                        BusPassHelper.getBusPassCommunicatorInstance()?.startOperatorBusPassListActivity(
                            activity,
                            bundle
                        )
                    }
                } else {
                    val i = Intent(activity, OnDemandModuleDownload::class.java)
                    val bundle = Bundle().apply {
                        putInt("sourceId", srcId)
                        putInt("destinationId", desId)
                        putString("sourceName", src)
                        putString("destinationName", des)
                        putString(Name.DESTINATION_ACTIVITY, DeepLink.BUS_PASS_PASS_ORDER_LIST)
                        putString(Name.MODULE_NAME, Name.BUSPASS)
                    }
                    i.putExtras(bundle)
                    activity.startActivity(i)
                }

            }


            @JvmStatic
            fun openAboutUsScreen(activity: Activity) {
                activity.startActivity(Intent(activity, Class.forName(DeepLink.ABOUT_US_ACTIVITY)))
                activity.overridePendingTransition(
                    R.anim.slide_in_right, R.anim.slide_out_left
                )
            }

            @JvmStatic
            @Throws(ClassNotFoundException::class)
            fun openAddonsBottomSheet(activity: Activity) {
                // Resolves ABOUT_US_ACTIVITY, the same class openAboutUsScreen uses, and applies
                // the same slide transition.
                activity.startActivity(Intent(activity, Class.forName(DeepLink.ABOUT_US_ACTIVITY)))
                activity.overridePendingTransition(
                    R.anim.slide_in_right, R.anim.slide_out_left
                )
            }

            fun openVehicleTrackingScreen(activity: Activity, tin: String) {
                if (SplitManagerUtils.isModuleAvailable(Name.VEHICLE_TRACKING, activity)) {
                    // The installed path refers to VehicleTrackingActivity directly rather than
                    // through its DeepLink string. It uses request code 113, so the caller's
                    // onActivityResult can receive the result.
                    val intent = Intent(activity, VehicleTrackingActivity::class.java)
                    intent.putExtra("tin", tin)
                    activity.startActivityForResult(intent, 113)
                } else {
                    val i = Intent(activity, OnDemandModuleDownload::class.java)
                    val bundle = Bundle().apply {
                        putString(Name.DESTINATION_ACTIVITY, DeepLink.VEHICLE_TRACKING_ACTIVITY)
                        putString(Name.MODULE_NAME, Name.VEHICLE_TRACKING)
                        putString("tin", tin)
                    }
                    i.putExtras(bundle)
                    // This path uses plain startActivity, so the calling activity receives no
                    // result for request code 113 here.
                    activity.startActivity(i)
                }
            }

            @Throws(ClassNotFoundException::class)
            fun openVehicleTrackingFeedbackScreen(activity: Activity, tin: String, serviceNumber: String) {
                if (SplitManagerUtils.isModuleAvailable(Name.VEHICLE_TRACKING, activity)) {
                    val intent = Intent(
                        activity,
                        Class.forName(DeepLink.VEHICLE_TRACKING_FEEDBACK_ACTIVITY)
                    )
                    intent.putExtra("tin", tin)
                    intent.putExtra("serviceNumber", serviceNumber)
                    // Shares request code 113 with openVehicleTrackingScreen, so a caller handling
                    // both must tell them apart by something other than the code.
                    activity.startActivityForResult(intent, 113)
                } else {
                    val i = Intent(activity, OnDemandModuleDownload::class.java)
                    val bundle = Bundle().apply {
                        putString(Name.DESTINATION_ACTIVITY, DeepLink.VEHICLE_TRACKING_FEEDBACK_ACTIVITY)
                        putString(Name.MODULE_NAME, Name.VEHICLE_TRACKING)
                        putString("tin", tin)
                        putString("serviceNumber", serviceNumber)
                    }
                    i.putExtras(bundle)
                    activity.startActivity(i)
                }
            }

            fun openGamificationScreen(activity: Activity ) {
                if (SplitManagerUtils.isModuleAvailable(Name.GAMIFICATION,activity)) {
                    // When the module is installed, the gamification communicator builds the
                    // launch intent itself, so no DeepLink class name is resolved on this path.
                    activity.startActivity(
                        GamificationHelper.getGamificationCoreCommunicator().getGamificationScreenIntent(activity)
                    )
                }else{
                    val i = Intent(activity, OnDemandModuleDownload::class.java)
                    val bundle = Bundle().apply {
                        putString(Name.MODULE_NAME, Name.GAMIFICATION)
                        putString("destination",DeepLink.GAMIFICATION_ACTIVITY)
                    }
                    i.putExtras(bundle)
                    activity.startActivity(i)
                }
            }

            fun openVehicleLiveTrackingNew(bundle:Bundle,activity: Activity) {
                // Skips the availability check and refers to the tracking activity class directly.
                // It forwards the caller's bundle unchanged as extras.
                val intent = Intent(activity, VehicleTrackingActivity::class.java)
                // Assigning flags replaces any flags already on the intent with
                // FLAG_ACTIVITY_NEW_TASK alone.
                intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtras(bundle)
                activity.startActivity(intent)
            }

            fun openWebViewV2Activity(
                activity: Activity,
                redirectUrl: String,
                formSubmissionIntent: String? = null,
                title: String? = null,
                externalSettings: Boolean = false,
                addDefaultHeaders: Boolean = false,
                exitUrl: String? = null
            ) {
                // title and exitUrl are always put, even when null, so the receiver finds the keys
                // present with null values.
                val intent = Intent(activity, WebViewV2Activity::class.java)
                intent.putExtra("contentUrl", redirectUrl)
                intent.putExtra("title", title)
                intent.putExtra("applyExternalSettings", externalSettings)
                intent.putExtra("addDefaultHeaders", addDefaultHeaders)
                intent.putExtra("exitUrl", exitUrl)
                // formSubmissionIntent is added only when it has text. For example, null or ""
                // leaves the key absent, while "submit" is stored as is.
                if (!formSubmissionIntent.isNullOrEmpty()) {
                    intent.putExtra(
                        "formSubmissionIntent",
                        formSubmissionIntent
                    )
                }
                activity.startActivity(intent)
            }

            fun openWebViewActivity(activity: Activity, redirectUrl:String){
                // Prefers a Chrome Custom Tab when Utils reports support, and otherwise falls back
                // to the in-app WebViewFileDownload screen, which gets only contentUrl.
                if (Utils.isChromeCustomTabsSupported(activity)) {
                    val builder = CustomTabsIntent.Builder()
                    // The toolbar uses the app's brand colour. The start and exit animations
                    // mirror each other, sliding in from the right on open and back from the left
                    // on close.
                    builder.setToolbarColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.brand_color
                        )
                    )
                    builder.setStartAnimations(activity, R.anim.slide_in_right, R.anim.slide_out_left)
                    builder.setExitAnimations(activity, R.anim.slide_in_left, R.anim.slide_out_right)
                    val tabsIntent = builder.build()

                    // Assigning flags replaces whatever the builder set with
                    // FLAG_ACTIVITY_NO_HISTORY alone, so the tab activity is not kept in history
                    // once the user leaves it.
                    tabsIntent.intent
                        .flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                    // Uri.parse does not validate the string, so a malformed redirectUrl is handed
                    // to the browser as is.
                    tabsIntent.launchUrl(activity, Uri.parse(redirectUrl))
                } else {
                    val intent = Intent(activity, WebViewFileDownload::class.java)
                    // The fallback receives the URL under the same "contentUrl" key that
                    // openWebViewV2Activity uses.
                    intent.putExtra("contentUrl", redirectUrl)
                    activity.startActivity(intent)
                }
            }
        }

    }

}
