/*
 * Shows onboarding pages in a Compose view and sends the user either to login or to the home
 * screen. onCreateView inflates the layout and builds one asset URL per onboarding config item. It
 * passes those URLs and the two button labels to OnboardingItem. The action callback calls
 * openLogin or launchScreen and then sends the matching analytics event. Both navigations start
 * their activity with NEW_TASK and CLEAR_TASK flags.
 */
package `in`.redbus.onboardingmodule

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.App
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.auth.AuthModuleHelper
import `in`.redbus.android.navigate.Navigator

class IDNOnBoardingFragment : Fragment() {
    /**
     * Opens the home screen as the root of a new, cleared task and then finishes the host
     * activity.
     */
    private fun launchScreen() {
        val intent =
            Intent(activity, Navigator.getHomeScreenClass())
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        // Starting an activity from the application context rather than an activity context needs
        // FLAG_ACTIVITY_NEW_TASK, which is set above.
        App.getContext().startActivity(intent)
        requireActivity().finish()
    }

    /**
     * Marks the login intent as a full-screen login that comes from onboarding, with the deferred
     * OTP setting copied from the feature config. Unlike launchScreen, it does not call finish on
     * the host activity.
     */
    private fun openLogin() {
        val authCommunicatorInstance =
            AuthModuleHelper.getAuthCommunicatorInstance()
        val loginIntent: Intent = authCommunicatorInstance.getLoginIntent(App.getContext())
        loginIntent.putExtra("type_login", true)
        loginIntent.putExtra(
            "isDeferredOtpEnabled",
            MemCache.getFeatureConfig().isDeferredOtpEnabled
        )
        loginIntent.putExtra("featureId", 6)
        loginIntent.putExtra("showFullScreenLogin", true)
        loginIntent.putExtra("isOnBoardingOrigin", true)
        loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        App.getContext().startActivity(loginIntent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.id_fragment_onboarding, container, false)
        val composeView = view.findViewById<ComposeView>(R.id.composeView)
        // Disposes the composition when the fragment's view lifecycle is destroyed, so it does not
        // outlive the view when the view is recreated.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        MemCache.getCommonConfig().onBoardingItems?.isEmpty()
        composeView.setContent {
            MaterialTheme {
                val list = ArrayList<String>()
                val onBoardingList = MemCache.getCommonConfig().onBoardingItems
                // Only the index of each item is used. Index 0 gives "1.json" and index 2 gives
                // "3.json", inside a folder named by the country ISO name from the core
                // communicator.
                onBoardingList.forEachIndexed { index, _ ->
                    val consumerHeight = index + 1
                    val baseUrl =
                        ("https://assets.example/Images/" + AppCommunicatorHelper.getCoreCommunicatorInstance()?.getCountryIsoName() + "/onboarding/" + consumerHeight + ".json")
                    list.add(baseUrl)
                }
                OnboardingItem(
                    dataProperties = OnBoardingDataProperties(
                        list,
                        getString(R.string.login_signup_onboarding),
                        getString(R.string.skip_mobile_verification)
                    ),
                    designProperties = OnBoardingDesignProperties(
                        skipButtonTextColor = RColor.PRIMARYTEXT
                    ),
                    actions = remember(this) {
                        { it: OnBoardingActions ->
                            if (it == OnBoardingActions.LoginClick) {
                                openLogin()
                                // The analytics event is sent after navigation has started.
                                RBAnalyticsEventDispatcher.getInstance()
                                    .getBusHomeScreenEvents().sendOnboardingJoinClickEvent()
                            } else if (it == OnBoardingActions.SkipClick) {
                                launchScreen()
                                RBAnalyticsEventDispatcher.getInstance()
                                    .getBusHomeScreenEvents().sendOnboardingSkipClickEvent()
                            }
                        }
                    }
                )
            }
        }
        return view
    }
}
