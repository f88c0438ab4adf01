/*
 * Hosts one fragment container that starts with FoodHomeFragment, and acts as the listener for
 * that fragment, the activity search fragment and the location finder fragment. The search and
 * location fragments are added over the home fragment through FragmentUtils.addFragment, and
 * closing either one calls popBackStack. A city choice from the location finder is passed back to
 * the home fragment, which is found by its class-name tag. Taps that leave this screen go through
 * Navigator to the XP search or activity detail pages. The toolbar starts hidden and is shown once
 * a city is found.
 */
package `in`.redbus.android.recharge

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import `in`.redbus.android.R
import `in`.redbus.android.data.objects.foodmodel.EssenceTags
import `in`.redbus.android.data.objects.foodmodel.autocompleteSearch.SearchData
import `in`.redbus.android.data.objects.foodmodel.cityresponse.LookUpCityResponse
import `in`.redbus.android.data.objects.foodmodel.cityresponse.UserCityData
import `in`.redbus.android.data.objects.foodmodel.homescreenconfig.Filters
import `in`.redbus.android.data.objects.foodmodel.xpsearch.LocationParams
import `in`.redbus.android.data.objects.foodmodel.xpsearch.XPSearchParams
import `in`.redbus.android.foodandfun.ui.fragment.ActivitySearchFragment
import `in`.redbus.android.foodandfun.ui.fragment.FoodHomeFragment
import `in`.redbus.android.foodandfun.ui.fragment.LocationFinderFragment
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.util.Constants
import `in`.redbus.android.util.FragmentUtils
import `in`.redbus.android.util.NetworkConstants
import `in`.redbus.android.util.Utils
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

class RechargeActivity : AppCompatActivity(), ActivitySearchFragment.OnSearchFragmentInteractionListener, FoodHomeFragment.OnFoodHomeInteractionListener, LocationFinderFragment.OnCityFragmentInteractionListener{

    /**
     * setContentView must run before setupToolbar, because every view property is a findViewById
     * lookup into this layout. hideToolbar runs right after, so the toolbar stays hidden until
     * onCityFound shows it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recharge_launch)
        setupToolbar()
        hideToolbar()
        showFoodHomeFragment()
    }

    companion object {

        /**
         * getContainerId
         * Gives the container Id for fragments
         */
        fun getContainerId() = R.id.frameFoodLaunchFragmentContainer

    }

    /**
     * Setup toolbar for food landing screen
     */
    private fun setupToolbar() {
        // findViewById returns null when the layout has no such id, and in that case the toolbar
        // is never set as the action bar.
        if (rechargeToolbarView != null) {
            // Both titles are cleared after the toolbar becomes the action bar, so no default
            // title or subtitle is shown.
            setSupportActionBar(toolbarRecharge)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            toolbarRecharge.title = ""
            toolbarRecharge.subtitle = ""

            imageBack.setOnClickListener {
                onBackPressed()
            }
        }
    }

    /**
     * Shows the food home fragment
     */
    private fun showFoodHomeFragment() {
        // The home fragment is added with isReplace false and tagged with its simple class name.
        // The later findFragmentByTag calls in the city callbacks depend on that exact tag.
        supportFragmentManager?.takeIf { it != null }?.let {
            FragmentUtils.replaceFragment(
                activity = this,
                fragmentManager = supportFragmentManager,
                container = getContainerId(),
                fragment = FoodHomeFragment.newInstance(true),
                isReplace = false,
                tag = FoodHomeFragment::class.java.simpleName
            )
        }
    }

    /**
     * @param overrideConfiguration replaced by the base configuration, keeping only its ui mode.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        // A null override goes to super unchanged. Otherwise only uiMode survives. For example, an
        // override with a night uiMode and fontScale 1.3, over a base fontScale of 1.0, ends up as
        // night with fontScale 1.0.
        overrideConfiguration?.let {
            val uiMode = it.uiMode
            it.setTo(baseContext.resources.configuration)
            it.uiMode = uiMode
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }


    /**
     * This pops the latest back-stack entry, whichever transaction that was. It does not look up
     * the search fragment by tag.
     */
    override fun closeActivitySearchFragment() {
        supportFragmentManager.popBackStack()
    }

    override fun hideToolbar() {
        rechargeToolbarView.visibility = View.GONE
    }

    override fun launchReactPageFromActivityPopularTag(
        cityData: UserCityData,
        essenceTags: EssenceTags
    ) {
        // Choosing a branch depends on categoryType. essences puts the id into Filters.essences
        // and takes its location from cityData. categories and tags build the same params, with
        // the id as the second positional argument and no location. Any other type does nothing. A
        // null id throws a NullPointerException before any navigation starts.
        when (essenceTags.categoryType) {
            Constants.CATEGORY_TAGS.essences -> {
                Navigator.navigateToXPSearchActivity(this,
                    XPSearchParams(
                        essenceTags.name,
                        locationParams = LocationParams.fromUserCityData(cityData),
                        filters = Filters(essences = arrayListOf(essenceTags.id?.toInt()
                            ?: throw NullPointerException()))
                    ), false)
            }
            Constants.CATEGORY_TAGS.categories -> {
                Navigator.navigateToXPSearchActivity(this,
                    XPSearchParams(
                        essenceTags.name,
                        arrayListOf((essenceTags.id?.toInt() ?: throw NullPointerException()))
                    ), false)
            }
            Constants.CATEGORY_TAGS.tags -> {
                Navigator.navigateToXPSearchActivity(this,
                    XPSearchParams(
                        essenceTags.name,
                        arrayListOf((essenceTags.id?.toInt() ?: throw NullPointerException()))
                    ), false)
            }
            else -> {
            }
        }
    }

    override fun launchReactPageFromSearchFragment(
        cityData: UserCityData,
        searchData: SearchData
    ) {
        // The start and end dates are null here, the numeric id is passed as a string, and the
        // final flag is true. In redirectToXPPage, that position carries isFreeHold.
        Navigator.launchActivityDetailPage(
            this,
            cityData,
            searchData.title,
            null,
            null,
            Constants.XPRouteParams.ActivityDetails,
            searchData.id.toString(),
            true
        )
    }

    /**
     * The search fragment is added on top of the home fragment under its class-name tag.
     * closeActivitySearchFragment later undoes it with popBackStack.
     */
    override fun onActivitySearchClicked() {
        supportFragmentManager?.takeIf { it != null }?.let {
            FragmentUtils.addFragment(
                activity = this,
                fragmentManager = supportFragmentManager,
                container = getContainerId(),
                fragment = ActivitySearchFragment.newInstance(),
                isReplace = true,
                tag = ActivitySearchFragment::class.java.simpleName
            )
        }
    }
    /**
     * cityName is ignored. Finding a city only makes the toolbar visible again.
     */
    override fun onCityFound(cityName: String) {
        showToolbar()

    }
    /**
     * Unlike onCitySelectedInLocationFragment, this does not pop the location finder. If no
     * fragment has the tag, or that fragment is not a FoodHomeFragment, nothing is fetched.
     */
    override fun onCityNotSelectedInLocationFragment() {
        Utils.hideKeyboard(this)

        val foodFragment =
            supportFragmentManager.findFragmentByTag(FoodHomeFragment::class.java.simpleName)

        foodFragment?.takeIf { it is FoodHomeFragment }?.let {
            (it as FoodHomeFragment).fetchDataWhenCityNotSelected()
        }
    }

    /**
     * The order matters here. The keyboard is hidden and the location finder popped first, and
     * only then is the home fragment asked to fetch data for the chosen city and location type.
     */
    override fun onCitySelectedInLocationFragment(
        cityData: LookUpCityResponse,
        locationType: NetworkConstants.LOCATION_TYPE
    ) {
        Utils.hideKeyboard(this)

        removeLocationFinderFragment()

        val foodFragment =
            supportFragmentManager.findFragmentByTag(FoodHomeFragment::class.java.simpleName)

        foodFragment?.takeIf { it is FoodHomeFragment }?.let {
            (it as FoodHomeFragment).fetchDataForUserSelectedCity(cityData, locationType)
        }
    }
    /**
     * This opens the same LocationFinderFragment transaction as onSelectLocationPromptClicked,
     * under the same tag.
     */
    override fun onLocationMenuClickedInRechargeScreen() {
        supportFragmentManager?.takeIf { it != null }?.let {
            FragmentUtils.addFragment(
                activity = this,
                fragmentManager = supportFragmentManager,
                container = getContainerId(),
                fragment = LocationFinderFragment.newInstance(),
                isReplace = true,
                tag = LocationFinderFragment::class.java.simpleName
            )
        }

    }

    override fun onRechargeMenuClicked() {
        Navigator.navigateToRechargeActivity(this)
    }

    override fun onSelectLocationPromptClicked() {
        supportFragmentManager?.takeIf { it != null }?.let {
            FragmentUtils.addFragment(
                activity = this,
                fragmentManager = supportFragmentManager,
                container = getContainerId(),
                fragment = LocationFinderFragment.newInstance(),
                isReplace = true,
                tag = LocationFinderFragment::class.java.simpleName
            )
        }

    }

    override fun redirectToXPPage(
        type: Constants.XPTypes,
        params: XPSearchParams,
        id: String?,
        isFreeHold: Boolean?
    ) {
        // category forwards params unchanged to the search screen. activity rebuilds a
        // UserCityData from params.locationParams, so every field is null when locationParams is
        // null, and passes the id and isFreeHold through. Any other type is ignored.
        when (type) {
            Constants.XPTypes.category -> {
                Navigator.navigateToXPSearchActivity(this,
                    params,
                    false)
            }
            Constants.XPTypes.activity -> {
                val userCityData = UserCityData(
                    cityId = params.locationParams?.cityId,
                    cityName = params.locationParams?.cityName,
                    lat = params.locationParams?.lat,
                    lon = params.locationParams?.lon
                )

                Navigator.launchActivityDetailPage(
                    this,
                    userCityData,
                    params.title,
                    params.startDate,
                    params.endDate,
                    Constants.XPRouteParams.ActivityDetails,
                    id,
                    isFreeHold
                )
            }
            else -> {
            }
        }
    }

    /**
     * This is the same popBackStack as closeActivitySearchFragment, so it removes the top entry
     * whatever it holds.
     */
    override fun removeLocationFinderFragment() {
        supportFragmentManager.popBackStack()
    }

    override fun showToolbar() {
        rechargeToolbarView.visibility = View.VISIBLE
    }
}

// Views of activity_recharge_launch, looked up by id in place of the synthetic view properties.
private val RechargeActivity.imageBack get() = findViewById<View>(R.id.imageBack)
/**
 * Each access runs a new findViewById, because the result is not cached.
 */
private val RechargeActivity.rechargeToolbarView get() = findViewById<View>(R.id.rechargeToolbarView)
/**
 * This one is typed as Toolbar, unlike the other two, because setSupportActionBar and the title
 * setters need that type.
 */
private val RechargeActivity.toolbarRecharge get() = findViewById<Toolbar>(R.id.toolbarRecharge)
