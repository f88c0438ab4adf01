/*
 * Runs the experience search screen in a single container. The search fragment is put in with a
 * replace when the activity is created, and the location finder and filter fragments are added on
 * top of it. Each fragment reports back through its listener interface. The activity then pops the
 * top back-stack entry with removeModal and passes the result (city, filters or sort mode) to the
 * search fragment, which it finds by its class simple name used as the tag. Toolbar and back-stack
 * callbacks are empty, and the progress bar is toggled by looking up the view in the layout each
 * time.
 */
package `in`.redbus.android.foodandfun.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import `in`.redbus.android.R
import `in`.redbus.android.data.objects.foodmodel.cityresponse.LookUpCityResponse
import `in`.redbus.android.data.objects.foodmodel.search.response.MetaData
import `in`.redbus.android.data.objects.foodmodel.xpsearch.FilterState
import `in`.redbus.android.data.objects.foodmodel.xpsearch.XPSearchParams
import `in`.redbus.android.foodandfun.ui.dialog.XPSearchSortDialog
import `in`.redbus.android.foodandfun.ui.fragment.LocationFinderFragment
import `in`.redbus.android.foodandfun.ui.fragment.XPSearchFilterFragment
import `in`.redbus.android.foodandfun.ui.fragment.XPSearchFragment
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.util.FragmentUtils
import `in`.redbus.android.util.NetworkConstants
import `in`.redbus.android.util.Utils

class XPSearchActivity : AppCompatActivity(),
    FragmentManager.OnBackStackChangedListener,
    XPSearchFragment.OnXPSearchFragmentInteractionListener,
    LocationFinderFragment.OnCityFragmentInteractionListener,
    XPSearchSortDialog.OnSortModalInteractionListener,
    XPSearchFilterFragment.OnFilterFragmentInteractionListener {

    companion object {
        /**
         * Every fragment shares this container, so the added location and filter fragments sit
         * over the search fragment rather than taking its place.
         */
        const val containerId = R.id.container_food_search
    }

    /**
     * onCreate of activity
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The "navParams" extra may be absent, in which case null is passed through to
        // XPSearchFragment.newInstance.
        val params =
            intent?.extras?.getParcelable<XPSearchParams>("navParams")
        // The container that showFragment targets comes from this layout, so the layout must be
        // set before the first transaction.
        setContentView(R.layout.activity_xp_search)
        supportFragmentManager.addOnBackStackChangedListener(this)
        // This runs on every creation, whether or not savedInstanceState is null, so the search
        // fragment is replaced into the container each time.
        showFragment(XPSearchFragment::class.java.simpleName, params, null, null)
    }

    /**
     * go back
     */
    override fun goBack() {
        // If the extras or the flag are missing, the value defaults to false and the activity
        // simply finishes; only a true flag routes to the home screen.
        val xpDeeplink = intent?.extras?.getBoolean("XpDeepLink") ?: false

        if ((xpDeeplink)) {
            Navigator.navigateToHomeScreen(this, false)
        } else {
            finish()
        }
    }

    /**
     * remove modals
     */
    override fun removeModal() {
        // popBackStack removes only the most recent back-stack entry and does nothing when the
        // back stack is empty; every modal-closing callback below goes through here.
        supportFragmentManager.popBackStack()
    }

    /**
     * show fragments in this activity
     */
    private fun showFragment(
        tag: String, params: XPSearchParams?,
        filterState: FilterState?,
        metaData: MetaData?
    ) {
        // The tag picks which fragment to show and is also given as the fragment's tag, which
        // later findFragmentByTag lookups rely on; any other tag does nothing.
        if (tag == XPSearchFragment::class.java.simpleName) {
            // The search fragment is replaced in and receives the activity's own extras, while the
            // other two are added, which leaves the search fragment in the container underneath.
            FragmentUtils.replaceFragment(
                this,
                supportFragmentManager,
                containerId,
                XPSearchFragment.newInstance(params),
                intent.extras,
                false,
                XPSearchFragment::class.java.simpleName
            )
        } else if (tag == LocationFinderFragment::class.java.simpleName) {
            FragmentUtils.addFragment(
                this,
                supportFragmentManager,
                containerId,
                LocationFinderFragment.newInstance(),
                null,
                true,
                LocationFinderFragment::class.java.simpleName
            )
        } else if (tag == XPSearchFilterFragment::class.java.simpleName) {
            // Both values are needed to build the filter fragment, and without them the call is
            // silently ignored; onFilterPressed always supplies non-null ones.
            if (filterState != null && metaData != null) {
                FragmentUtils.addFragment(
                    this,
                    supportFragmentManager,
                    containerId,
                    XPSearchFilterFragment.newInstance(filterState, metaData),
                    null,
                    true,
                    XPSearchFilterFragment::class.java.simpleName
                )
            }
        }
    }

    /**
     * on back stack change
     */
    override fun onBackStackChanged() {}

    /**
     * hide toolbar
     */
    override fun hideToolbar() {}

    /**
     * show toolbar
     */
    override fun showToolbar() {}

    /**
     * show progressbar
     */
    override fun showProgressBar() {
        // The view is looked up on every call rather than cached.
        val progressBar = findViewById<ProgressBar>(R.id.progressBar)
        progressBar.visibility = View.VISIBLE
    }

    /**
     * hide progressbar
     */
    override fun hideProgressBar() {
        val progressBar = findViewById<ProgressBar>(R.id.progressBar)
        // GONE, unlike INVISIBLE, also frees the space the bar takes in the layout.
        progressBar.visibility = View.GONE
    }

    /**
     * location clicked
     */
    override fun onLocationClicked() {
        showFragment(LocationFinderFragment::class.java.simpleName, null, null, null)
    }

    /**
     * city not selected from location finder fragment
     */
    override fun onCityNotSelectedInLocationFragment() {
        // Hides the keyboard left open by the location search before popping that fragment.
        Utils.hideKeyboard(this)
        removeModal()
    }

    /**
     * sort interaction
     */
    override fun onSortModalInteracted(selected: String) {
        val fragment =
            supportFragmentManager.findFragmentByTag(XPSearchFragment::class.java.simpleName)
        // If no search fragment carries the tag, the chosen sort value is dropped.
        if (fragment != null && fragment is XPSearchFragment) {
            fragment.setSortMode(selected)
        }
    }

    /**
     * filter interaction
     */
    override fun onFilterPressed(filterState: FilterState, metadata: MetaData) {
        showFragment(XPSearchFilterFragment::class.java.simpleName, null, filterState, metadata)
    }

    /**
     * set filters
     */
    override fun onSetFilters(filters: FilterState) {
        // Pops the filter fragment before handing the new filters to the search fragment.
        removeModal()
        val fragment =
            supportFragmentManager.findFragmentByTag(XPSearchFragment::class.java.simpleName)
        if (fragment != null && fragment is XPSearchFragment) {
            fragment.setFilters(filters)
        }
    }

    /**
     * process close press of filter modal
     */
    override fun onCloseWithoutApplyingFilters() {
        removeModal()
    }

    /**
     * reset filters
     */
    override fun onClearFilters() {
        removeModal()
        val fragment =
            supportFragmentManager.findFragmentByTag(XPSearchFragment::class.java.simpleName)
        if (fragment != null && fragment is XPSearchFragment) {
            // Clearing sends a freshly constructed default FilterState rather than null.
            fragment.setFilters(FilterState())
        }
    }

    /**
     * process location selection in location finder fragment
     */
    override fun onCitySelectedInLocationFragment(
        cityData: LookUpCityResponse,
        locationType: NetworkConstants.LOCATION_TYPE
    ) {
        // Same order as the not-selected case: hide the keyboard, pop the location fragment, then
        // pass the city and its location type to the search fragment.
        Utils.hideKeyboard(this)
        removeModal()

        val fragment =
            supportFragmentManager.findFragmentByTag(XPSearchFragment::class.java.simpleName)
        if (fragment != null && fragment is XPSearchFragment) {
            fragment.setUserLocation(cityData, locationType)
        }
    }

    /**
     * remove location finder fragment
     */
    override fun removeLocationFinderFragment() {
        removeModal()
    }
}
