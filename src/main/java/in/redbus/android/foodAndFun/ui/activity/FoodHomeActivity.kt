/*
 * Hosts the food-and-fun home screen in one activity that swaps fragments in a single container.
 * On a fresh start it shows FoodHomeFragment, or a city-specific instance when the intent carries
 * a city id. Location search and activity search are added on top of it with back-stack entries,
 * and a city chosen in the location finder is sent back to the home fragment, which is found by
 * its class-name tag. Taps in the fragments become navigation to XP search or activity detail
 * pages, and the toolbar is shown or hidden on request.
 */
package `in`.redbus.android.foodandfun.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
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
import androidx.appcompat.widget.Toolbar

class FoodHomeActivity : AppCompatActivity(), FoodHomeFragment.OnFoodHomeInteractionListener,
    LocationFinderFragment.OnCityFragmentInteractionListener, FragmentManager.OnBackStackChangedListener,
    ActivitySearchFragment.OnSearchFragmentInteractionListener {

    companion object {
        /**
         * Every fragment transaction in this activity targets this container, so the tag lookups
         * below find fragments placed here.
         */
        @IdRes
        fun getContainerId(): Int {
            return R.id.fragmentContainer
        }
    }

    override fun onRechargeMenuClicked() {

        // not used here
    }

    override fun onLocationMenuClickedInRechargeScreen() {

        // not needed here
    }

    private fun initViews() {
        // Not added to the back stack (false), so the home fragment is the bottom screen and back
        // from it leaves the activity. The tag is what onCitySelectedInLocationFragment and
        // onCityNotSelectedInLocationFragment search for later.
        FragmentUtils.replaceFragment(
            this, supportFragmentManager, getContainerId(),
            FoodHomeFragment.newInstance(), null, false,
            tag = FoodHomeFragment::class.java.simpleName
        )
    }

    private fun loadCityFromIntent() {
        // Needs an extras bundle with a "city_id" string; the other extras may be missing and then
        // reach newInstance as null.
        if (intent == null || intent.extras == null || intent?.extras?.getString("city_id") == null) {
            return
        }
        // Runs right after initViews, so this replace swaps in a second home fragment with the
        // same tag, built with the city arguments, over the default one.
        FragmentUtils.replaceFragment(this, supportFragmentManager,
            getContainerId(), FoodHomeFragment.newInstance(
                intent?.extras?.getString("city_id"),
                intent?.extras?.getString("cityName"),
                intent?.extras?.getString("loc_type"),
                intent?.extras?.getString("lat"),
                intent?.extras?.getString("lon")
            ), null, false,
            tag = FoodHomeFragment::class.java.simpleName
        )
    }


    private fun setUpToolbar() {
        // Setup is skipped when the layout has no toolbarView, since the extension lookup then
        // returns null.
        if (toolbarView != null) {
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            toolbar.title = ""
            toolbar.subtitle = ""
            imageBack.setOnClickListener {
                onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_food_home)
        // The toolbar starts hidden, and fragments show it through showToolbar when they need it.
        hideToolbar()
        setUpToolbar()
        // On recreation the fragment manager restores its own fragments, so adding them again here
        // would stack duplicates.
        if (savedInstanceState == null) {
            initViews()
            loadCityFromIntent()
        }
        supportFragmentManager.addOnBackStackChangedListener(this)
    }

    override fun onBackStackChanged() {
    }

    override fun onCityFound(cityName: String) {
        // The city label in the toolbar doubles as a button that opens the location finder above
        // the current screen, with a back-stack entry.
        toolbarView.findViewById<TextView>(R.id.cityName).apply {
            text = cityName
            setOnClickListener {
                FragmentUtils.addFragment(
                    this@FoodHomeActivity, supportFragmentManager, getContainerId(),
                    LocationFinderFragment.newInstance(), null, true,
                    tag = LocationFinderFragment::class.java.simpleName
                )
            }
        }
    }

    override fun redirectToXPPage(
        type: Constants.XPTypes,
        params: XPSearchParams,
        id: String?,
        isFreeHold: Boolean?
    ) {
        // A category goes to the XP search list. An activity goes straight to its detail page,
        // with the city copied out of the search params' location; a null locationParams gives a
        // UserCityData with all four fields null.
        when (type) {
            Constants.XPTypes.category -> {
                Navigator.navigateToXPSearchActivity(this, params, false)
            }
            Constants.XPTypes.activity -> {
                val userCityData = UserCityData(
                    id = params.locationParams?.cityId,
                    name = params.locationParams?.cityName,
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
        }
    }

    override fun launchReactPageFromActivityPopularTag(
        cityData: UserCityData,
        essenceTags: EssenceTags
    ) {
        // The tag's single id becomes a one-element list. Essences travel inside Filters, while
        // tags and categories go in the second XPSearchParams argument. Other category types do
        // nothing.
        when (essenceTags.categoryType) {
            Constants.CATEGORY_TAGS.essences -> {
                val essences = ArrayList<Int>()
                essences.add(essenceTags.id?.toInt()!!)
                val filters = Filters()
                filters.essences = essences
                Navigator.navigateToXPSearchActivity(
                    this, XPSearchParams(
                        essenceTags.name,
                        null,
                        LocationParams.fromUserCityData(cityData),
                        filters
                    ), false
                )
            }
            Constants.CATEGORY_TAGS.tags -> {
                val tags = ArrayList<Int>()
                tags.add(essenceTags.id?.toInt()!!)
                Navigator.navigateToXPSearchActivity(
                    this,
                    XPSearchParams(
                        essenceTags.name,
                        tags,
                        LocationParams.fromUserCityData(cityData),
                        null
                    ), false
                )
            }
            Constants.CATEGORY_TAGS.categories -> {
                val categories = ArrayList<Int>()
                categories.add(essenceTags.id?.toInt()!!)

                Navigator.navigateToXPSearchActivity(
                    this,
                    XPSearchParams(
                        essenceTags.name,
                        categories,
                        LocationParams.fromUserCityData(cityData),
                        null
                    ), false
                )
            }
            else -> {}
        }
    }

    override fun launchReactPageFromSearchFragment(
        cityData: UserCityData,
        searchData: SearchData
    ) {
        // A search hit opens the detail page with no start or end date and with true for the last
        // argument, which redirectToXPPage passes as isFreeHold.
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

    override fun hideToolbar() {
        toolbarView.visibility = View.GONE
    }

    override fun showToolbar() {
        toolbarView.visibility = View.VISIBLE
    }

    /**
     * Same screen the toolbar city label opens, reached from a prompt in a fragment.
     */
    override fun onSelectLocationPromptClicked() {
        FragmentUtils.addFragment(
            this,
            supportFragmentManager,
            getContainerId(),
            LocationFinderFragment.newInstance(), null, true,
            tag = LocationFinderFragment::class.java.simpleName
        )
    }

    override fun onCitySelectedInLocationFragment(
        cityData: LookUpCityResponse,
        locationType: NetworkConstants.LOCATION_TYPE
    ) {
        // The keyboard is hidden first because the finder's search field may still hold focus when
        // its fragment is popped.
        Utils.hideKeyboard(this)
        removeLocationFinderFragment()
        val fragment = supportFragmentManager.findFragmentByTag(FoodHomeFragment::class.java.simpleName)
        // Nothing happens if no home fragment carries the tag, for example before one has been
        // created.
        if (fragment != null && fragment is FoodHomeFragment) {
            fragment.fetchDataForUserSelectedCity(cityData, locationType)
        }
    }

    override fun onCityNotSelectedInLocationFragment() {
        Utils.hideKeyboard(this)
        val fragment = supportFragmentManager.findFragmentByTag(FoodHomeFragment::class.java.simpleName)
        if (fragment != null && fragment is FoodHomeFragment) {
            fragment.fetchDataWhenCityNotSelected()
        }
    }

    override fun removeLocationFinderFragment() {
        // Pops the top back-stack entry, whatever fragment it holds. This works when the location
        // finder is the last fragment added.
        supportFragmentManager.popBackStack()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onActivitySearchClicked() {
        FragmentUtils.addFragment(
            this,
            supportFragmentManager,
            getContainerId(),
            ActivitySearchFragment.newInstance(), null, true,
            tag = ActivitySearchFragment::class.java.simpleName
        )
    }

    override fun closeActivitySearchFragment() {
        // Like removeLocationFinderFragment, this pops only the top entry and relies on the search
        // fragment being the last one added.
        supportFragmentManager.popBackStack()
    }

    private fun requestUserLocation() {
        val fragment =
            supportFragmentManager.findFragmentByTag(LocationFinderFragment::class.java.simpleName)
        // The call is skipped when the location finder isn't currently in the fragment manager.
        if (fragment != null && fragment is LocationFinderFragment) {
            fragment.getUserLocation()
        }
    }

    /**
     * Results with request code 1999 trigger the location request. Any other code only reaches the
     * superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // ask the location finder for the user's location again
        if (requestCode == 1999) {
            requestUserLocation()
        }
    }


}

// Views of activity_food_home, looked up by id in place of the synthetic view properties.
private val FoodHomeActivity.imageBack get() = findViewById<View>(R.id.imageBack)
private val FoodHomeActivity.toolbar get() = findViewById<Toolbar>(R.id.toolbar)
/**
 * Each access calls findViewById again, so these values aren't cached and are null whenever the id
 * is missing from the current layout.
 */
private val FoodHomeActivity.toolbarView get() = findViewById<Toolbar>(R.id.toolbarView)
