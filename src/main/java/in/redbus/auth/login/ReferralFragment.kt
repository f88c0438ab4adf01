/*
 * Handles the result of a referral conversion through the ReferralController listener callbacks.
 * On failure it shows a generic toast and, for a special referral campaign, logs the failure
 * together with the marketing title from Branch's latest referring parameters. On success it
 * parses the message as a ReferralResponse and picks the next screen: the conversion screen, home,
 * location permission or bus pass info. It then finishes the host activity and logs success for
 * special campaigns. Every read of a Branch parameter falls back to an empty string or false when
 * the read throws.
 */
package `in`.redbus.auth.login

import android.content.Intent
import android.widget.Toast
import `in`.redbus.auth.login.R
import com.google.gson.Gson
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.App
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.buspass.communicator.BusPassHelper
import `in`.redbus.android.data.objects.personalisation.ReferralResponse
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.referral.ReferralController
import `in`.redbus.android.referral.ReferralConversionActivity
import `in`.redbus.android.root.RedbusFragment
import io.branch.referral.Branch

 open class ReferralFragment : RedbusFragment(),ReferralController.ReferralControllerListener {

    /**
     * The message passed in is not used; the user always sees the same generic text.
     */
    override fun onConversionFailure(message: String?) {
        val string = App.getContext().getString(R.string.oops_something_went_wrong_try_again)
        showToast(string);
        val isSpecialCampaign =  arguments?.getBoolean("isSpecialReferralCampaign") ?: false
        if (isSpecialCampaign) {
            // A missing title or any Branch error gives an empty title, so the event is still
            // sent.
            val branchMarketingTitle = try {
                 Branch.getInstance().latestReferringParams.getString("\$marketing_title")
            } catch (e: Exception) {
                ""
            }
            RBAnalyticsEventDispatcher.getInstance().busSignUpEvents.sendContextualLoginStatusEvent(branchMarketingTitle, "Failure")
        }
    }

    override fun onConversionSuccess(message: String?) {
        // The message must be the JSON form of ReferralResponse, because campaignConfigData is
        // read from it with no null check.
        val referralResponse  = Gson().fromJson(message, ReferralResponse::class.java)
        // The conversion screen opens only when the feature flag is on and the campaign construct,
        // uppercased, equals "SIGNUP"; it gets the raw JSON message.
        if(MemCache.getFeatureConfig().isReferralConversionScreenEnabled && referralResponse.campaignConfigData.campaignConstruct.uppercase().contentEquals("SIGNUP")){
            val intent = Intent(requireContext(), ReferralConversionActivity::class.java)
            intent.putExtra("referralResponse", message)
            startActivity(intent)
        } else {
            val isReferralOnboarding =  try {
                Branch.getInstance().latestReferringParams.getBoolean("isReferralOnboarding")
            } catch (ex: Exception) {
                ex.printStackTrace()
                false
            }
            // The toast appears only when the link is not a referral onboarding link and the home
            // bottom-sheet flag is off.
            if (!isReferralOnboarding && !MemCache.getFeatureConfig().isReferralSuccessHomeBs) {
                showToast(referralResponse.message)
            }
            val isReferralOnboarding1 =  try {
                Branch.getInstance().latestReferringParams.getBoolean("isReferralOnboarding")
            } catch (ex: Exception) {
                ex.printStackTrace()
                false
            }
            // Under that same condition it navigates only when the screen was opened from
            // onboarding; otherwise it logs the referee event and opens home or bus pass with the
            // referral amount and expiry.
            if (!isReferralOnboarding1 && !MemCache.getFeatureConfig().isReferralSuccessHomeBs) {
                if (arguments?.getBoolean("isOnBoardingOrigin") ?: false) {
                    if (MemCache.getFeatureConfig().isLocationPermissionRequired) {
                        // The error flag passed on is true whenever a non-empty referralCode
                        // argument was supplied.
                        openLocationPermissionScreen(!arguments?.getString("referralCode").isNullOrEmpty())
                    } else {
                        openHomeScreen()
                    }
                }
            } else {
                RBAnalyticsEventDispatcher.getInstance().referNEarnScreenEvents.referNEarnLoginSuccessForReferee()
                val isBusPassReferral =  try {
                    Branch.getInstance().latestReferringParams.getBoolean("isBusPassReferral")
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    false
                }
                if(!isBusPassReferral){
                    val homScreenIntent = Intent(requireContext(), Navigator.getHomeScreenClass())
                    homScreenIntent.putExtra("referralAmount", referralResponse.campaignConfigData.friendCampaignAmount)
                    homScreenIntent.putExtra("referralExpiryDate", referralResponse.campaignConfigData.expiryDate)
                    // NEW_TASK together with CLEAR_TASK empties the back stack, so the new screen
                    // becomes the task's root.
                    homScreenIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(homScreenIntent)
                } else{
                    // With no bus pass communicator the intent is null and nothing starts, yet the
                    // activity is still finished below.
                    val busPassInfoIntent = if(BusPassHelper.getBusPassCommunicatorInstance()!=null){
                        BusPassHelper.getBusPassCommunicatorInstance()?.getBusPassInfoActivityIntent(requireContext())

                    }else{
                        null
                    }
                    busPassInfoIntent?.putExtra("referralAmount", referralResponse.campaignConfigData.friendCampaignAmount)
                    busPassInfoIntent?.putExtra("referralExpiryDate", referralResponse.campaignConfigData.expiryDate)
                    busPassInfoIntent?.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    busPassInfoIntent?.let { startActivity(it) }
                }
            }

        }
        // Runs on every success path, including right after the conversion screen starts.
        requireActivity().finish()
        // The success event reads the same argument and Branch title as the failure path,
        // differing only in its status text.
        val isSpecialCampaign = arguments?.getBoolean("isSpecialReferralCampaign") ?: false

        if (isSpecialCampaign) {
            val branchMarketingTitle = try {
                 Branch.getInstance().latestReferringParams.getString("\$marketing_title")
            } catch (ex: Exception) {
                ""
            }
            RBAnalyticsEventDispatcher.getInstance().busSignUpEvents.sendContextualLoginStatusEvent(branchMarketingTitle, "Success")
        }
    }

    /**
     * Uses the application context, so the toast can still show while this fragment's activity
     * finishes.
     */
    fun showToast(msg: String) {
        Toast.makeText(App.getContext(), msg, Toast.LENGTH_LONG).show()
    }

    /**
     * Passes shouldOpenMyTrips on only when the launching intent carried
     * "OPEN_MY_TRIPS_AFTER_LOGIN" equal to "1", and finishes the current activity after starting
     * home.
     */
    fun openHomeScreen(showReferralError: Boolean = false){
        val homScreenIntent = Intent(requireContext(), Navigator.getHomeScreenClass())
        homScreenIntent.putExtra("showReferralError", showReferralError)
        if (activity?.getIntent()?.getStringExtra("OPEN_MY_TRIPS_AFTER_LOGIN") == "1") {
            homScreenIntent.putExtra("shouldOpenMyTrips", true)
        }
        homScreenIntent.flags = Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
        startActivity(homScreenIntent)
        activity?.finish()
    }

    /**
     * Unlike openHomeScreen this does not finish the activity; in onConversionSuccess the finish
     * happens afterwards anyway.
     */
    fun openLocationPermissionScreen(showReferralError: Boolean = false) {
        val intent = Intent(requireContext(), LocationPermissionActivity::class.java)
        if (activity?.getIntent()?.getStringExtra("OPEN_MY_TRIPS_AFTER_LOGIN") == "1") {
            intent.putExtra("shouldOpenMyTrips", true)
        }
        intent.putExtra("showReferralError", showReferralError)
        intent.flags = Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
        startActivity(intent)
    }

}
