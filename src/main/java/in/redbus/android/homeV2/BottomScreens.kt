/*
 * Bottom-navigation tab screens (bookings, help, profile) in Compose, mostly by hosting existing
 * fragments inside FragmentContainer composables. Feature flags choose the variant: the country's
 * customer-support flag picks a web-view support fragment or a feedback fragment, and the RDL
 * profile flag picks the Compose ProfileHomeScreen or ProfileScreenFragment. The navigation
 * listener factories and the RDL screen all move between tabs the same way: they call
 * bottomNavAction with a route and a TopBar, then navigate with popUpTo the graph root
 * (non-inclusive), so the back stack is cleared down to the start entry rather than growing.
 */
package `in`.redbus.android.homeV2

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavHostController
import com.lorralin.core.entities.home.ProfileType
import com.lorralin.core.entities.home.WomenHomePageData
import com.lorralin.core.uistate.home.HomeAction
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.data.MemCache
import com.lorralin.profile.ProfileHomeScreen
import com.lorralin.profile.myAccount.entities.states.SCREEN_TYPE
import `in`.redbus.android.App
import `in`.redbus.android.root.BottomNavigationFragments.CustomerSupportWebViewFragment
import `in`.redbus.android.root.BottomNavigationFragments.FeedBackSupportFragment
import `in`.redbus.android.root.BottomNavigationFragments.ProfileScreenFragment
import `in`.redbus.android.root.BottomNavigationFragments.mybookings.MyBookingsFragment
import `in`.redbus.android.util.Utils

@Composable
fun BookingScreen(
    modifier: Modifier = Modifier,
    fragmentManager: FragmentManager,
    arguments: Bundle?
) {
    // The "tabPosition" argument arrives as a String and is parsed with toInt; a null bundle or
    // missing key gives 0, while a non-numeric value makes toInt throw NumberFormatException.
    val mTabPosition = arguments?.getString("tabPosition")?.toInt() ?: 0
    val fragment = MyBookingsFragment.getInstance(0, mTabPosition)
    FragmentContainer(modifier = modifier.fillMaxSize(),
        fragmentManager,
        commit = {
            add(it, fragment)
        })
}

@Composable
fun HelpScreen(
    modifier: Modifier = Modifier,
    fragmentManager: FragmentManager,
    navController: NavHostController,
    bottomNavAction: (String, TopBar) -> Unit,
    bundle: Bundle?
) {
    // The country feature set decides which support screen is shown; the two branches share only
    // fragmentManager, and the feedback variant gets no navigation wiring.
    if (App.getCountryFeatures().isCustomerSupportEnabled()) {
        inflateCustomerSupportScreen(
            fragmentManager = fragmentManager,
            navController = navController,
            bottomNavAction = bottomNavAction,
            bundle = bundle,
        )
    } else {
        inflateFeedBackSupportScreen(
            fragmentManager = fragmentManager
        )
    }
}

@Composable
fun ProfileScreen(
    navController: NavHostController,
    modifier: Modifier = Modifier,
    fragmentManager: FragmentManager,
    userId: Double,
    isSelectedItem: BookingProfileSelectedItem,
    bottomNavAction: (String, TopBar) -> Unit,
    profileTypes: List<ProfileType>?,
    homePageData: WomenHomePageData? = null,
    onHomeAction: ((HomeAction) -> Unit)? = null
) {

    // When the RDL profile flag is on, the fragment path below never runs, so userId,
    // isSelectedItem, profileTypes and fragmentManager are ignored.
    if (MemCache.getFeatureConfig().isRdlProfileEnabled()) {
        RdlProfileScreen(navController = navController, bottomNavAction = bottomNavAction,
            homePageData = homePageData, onHomeAction = onHomeAction)
        return
    }

    val womenSelected = 0
    val generalSelected = 1
    var travellerType = -1

    // WOMEN_SELECTED maps to 0 and GENERAL_SELECTED to 1; any other value leaves travellerType at
    // -1, and that -1 is passed to both the new fragment and changeTravellerType.
    if (isSelectedItem == BookingProfileSelectedItem.WOMEN_SELECTED) {
        travellerType = womenSelected
    } else if (isSelectedItem == BookingProfileSelectedItem.GENERAL_SELECTED) {
        travellerType = generalSelected
    }

    val bookingProfileType = BookingProfileType(profileTypes)

    val profileFragment = ProfileScreenFragment.newInstance(
        userId, travellerType, bookingProfileType
    ).apply {
        // The listener must be set before the fragment can route tab changes, because its
        // navigateToScreen calls bottomNavAction and then navigates with the back stack popped to
        // the graph root.
        setProfileNavigation(getProfileNavigationListener(navController, bottomNavAction))
        setNavigation(navController)
    }

    FragmentContainer(
        modifier = modifier.fillMaxSize(),
        fragmentManager,
        commit = {
            add(it, profileFragment)
        })

    // Keep already attached profile fragments in sync with the selected traveller type
    for (i in fragmentManager.fragments.indices) {
        // This loop goes over every fragment the manager currently holds, including ones added on
        // earlier runs. For example, switching the selection to GENERAL_SELECTED calls
        // changeTravellerType(1) on each ProfileScreenFragment found.
        val fragment = fragmentManager.fragments[i]
        if (fragment is ProfileScreenFragment) {
            fragment.changeTravellerType(travellerType)
        }
    }
}

@Composable
fun RdlProfileScreen(
    navController: NavHostController,
    bottomNavAction: (String, TopBar) -> Unit,
    homePageData: WomenHomePageData? = null,
    onHomeAction: ((HomeAction) -> Unit)? = null
) {
    ProfileHomeScreen(
        data = homePageData,
        onHomeAction = onHomeAction,
        onScreenTypeSelected = { screenType ->
            when (screenType) {
                SCREEN_TYPE.HOME -> {
                    bottomNavAction("home", TopBar.TABS)
                    // popUpTo the graph id with inclusive = false removes every entry above the
                    // graph's root entry, so repeated tab taps replace the stack instead of adding
                    // to it; the other three branches below follow the same pattern.
                    navController.navigate("bottom_root") {
                         popUpTo(navController.graph.id) { inclusive = false }
                    }
                }
                SCREEN_TYPE.PROMOS -> {
                    bottomNavAction("promos", TopBar.TOOLBAR)
                    navController.navigate("promos") {
                         popUpTo(navController.graph.id) { inclusive = false }
                    }
                }
                SCREEN_TYPE.HELP -> {
                    bottomNavAction("help", TopBar.NONE)
                    navController.navigate("help") {
                         popUpTo(navController.graph.id) { inclusive = false }
                    }
                }
                SCREEN_TYPE.MY_BOOKING -> {
                    bottomNavAction("bookings", TopBar.TOOLBAR)
                    navController.navigate("bookings") {
                         popUpTo(navController.graph.id) { inclusive = false }
                    }
                }

                else ->{

                }
            }
        }
    )
}

fun getHelpNavigationListener(
    navController: NavHostController,
    bottomNavAction: (String, TopBar) -> Unit
): HelpScreenNavigation {
    return object : HelpScreenNavigation(navController) {
        override fun navigateToScreen(id: String, topBar: TopBar) {
            // Unlike the profile listener, this one always reports "home" to bottomNavAction
            // whatever id is being opened; only the TopBar comes from the caller.
            bottomNavAction("home", topBar)
            navController.navigate(id) {
                popUpTo(navController.graph.id) { inclusive = false }
            }
        }
    }
}

fun getProfileNavigationListener(
    navController: NavHostController,
    bottomNavAction: (String, TopBar) -> Unit
): ProfileNavigation {
    return object : ProfileNavigation(navController) {
        override fun navigateToScreen(id: String, topBar: TopBar) {
            val newRoute = id
            bottomNavAction(newRoute, topBar)
            navController.navigate(newRoute) {
                    popUpTo(navController.graph.id) { inclusive = false }
            }
        }
    }
}

@Composable
fun inflateCustomerSupportScreen(
    modifier: Modifier = Modifier,
    fragmentManager: FragmentManager,
    navController: NavHostController,
    bottomNavAction: (String, TopBar) -> Unit,
    bundle: Bundle?
) {
    // This local bundle shadows the parameter. Keys go in this order: React Native base args,
    // self-help flags, currency values, then caller-derived values.
    val bundle = Bundle().apply {
        putAll(Utils.argsForReactNative())
        putBoolean(
            "isSelfHelpTripsEnabled",
            MemCache.getFeatureConfig().isSelfHelpMyTripsCallEnabled()
        )
        putBoolean(
            "isSelfHelpCaseHistoryEnabled",
            MemCache.getFeatureConfig().isSelfHelpServiceHistoryCallEnabled()
        )
        putBoolean(
            "isSelfHelpRayChatEnabled",
            MemCache.getFeatureConfig().isSelfHelpRayChatEnabled()
        )
        putString("currencyName", AppUtils.getAppCurrencyName())
        putString("currencyUnicode", App.getAppCurrencyUnicode())
        putString(
            "neftExpectedClosureDateDays",
            MemCache.getFeatureConfig().cxNeftExpectedClosureDays()
        )
        // Only when a caller bundle exists, each of the four keys is copied with "" in place of a
        // missing value. putAll(it) then runs last, so any key in the caller bundle overwrites the
        // value set earlier under that key.
        bundle?.let {
            putString("UUID_V2", it.getString("UUID_V2") ?: "")
            putString("OrderUUID", it.getString("OrderUUID") ?: "")
            putString("Source", it.getString("Source") ?: "")
            putString("Destination", it.getString("Destination") ?: "")
            putAll(it)
        }
    }

    // The arguments are set before the fragment is committed, so they are present when it starts;
    // its help navigation reports "home" as described above.
    val fragment = CustomerSupportWebViewFragment().apply {
        arguments = bundle
    }.apply {
        setNavigation(getHelpNavigationListener(navController, bottomNavAction))
    }


    FragmentContainerWithKeyBoardLifeCycle(
        modifier = Modifier.fillMaxSize(),
        fragmentManager,
        commit = {
            add(it, fragment)
        })

    val notificationManager: NotificationManager =
        App.getContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    // This cancels this app's notification with id 1 each time the customer-support screen
    // composes; it does nothing if no such notification is showing.
    notificationManager.cancel(1)
}

@Composable
fun inflateFeedBackSupportScreen(
    modifier: Modifier = Modifier,
    fragmentManager: FragmentManager
) {
    val mFeedBackFragment = FeedBackSupportFragment.getInstance()

    // The null check covers a getInstance that may return null; in that case no container is
    // composed and the tab stays empty.
    if (mFeedBackFragment != null) {
        FragmentContainer(
            modifier = Modifier.fillMaxSize(),
            fragmentManager,
            commit = {
                add(it, mFeedBackFragment)
            })
    }

}
