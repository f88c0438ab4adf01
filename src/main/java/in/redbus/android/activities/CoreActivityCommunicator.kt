/*
 * Declares what the app can ask of the activities feature: opening screens, building intents,
 * supplying a composable and sending a payment-load event. Instances are obtained through
 * ActivityHelper's reflective lookup.
 */
package `in`.redbus.android.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable

interface CoreActivityCommunicator {
    @Composable
    fun getTTDHomeComposable(activity: Activity)
    fun setActivitiesModule()
    fun openTTDHomeScreen(activity: Activity)

    fun openWebViewActivity(redirectionUrl: String, activity: Activity)
    /**
     * Returns an Intent rather than starting a screen, so the caller decides when to launch it.
     */
    fun getActivityPollingIntent(activity: Activity): Intent
    fun openBookingDetailHomeIntent(activity: Context, uuid: String, fromMyTrips: Boolean)
    fun navigateToMyBookingScreen(activity: Activity)
    /**
     * The defaults fromCity false and isFromDeeplink true apply to every implementation, since
     * Kotlin overrides cannot redefine default arguments.
     */
    fun navigateToCityScreen(activity: Context,cityId:Int,countryId:Int?,cityName:String?,fromCity:Boolean = false,isFromDeeplink:Boolean = true)
    fun openActivityDetailScreen(activity: Context,cardId:Int)
    fun getActivityHomeIntent(activity: Activity): Intent
    fun sendActivitiesPaymentLoadCLMEvent(totalFare: String, email: String, mobileNo: String, name: String)
    fun openHomeScreen(activity: Activity,fromVelreNia:Boolean)
}
