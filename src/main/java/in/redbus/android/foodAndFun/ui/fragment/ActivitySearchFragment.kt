/*
 * Runs a search screen for activities. It shows popular tag chips for the current city, or for all
 * cities when none is known, plus a recent-searches list, and switches to a results list once
 * three or more characters are typed. onAttach picks up the host listener, then onActivityCreated
 * runs initViews before observeViewModel. The view model's LiveData drive the results, loaders and
 * errors, and taps on tags, results or recent items go back to the host through the listener.
 * totalRecentItems, searchAdapter and viewModel.currentCity are shared between the popular,
 * results and recent views.
 */
package `in`.redbus.android.foodandfun.ui.fragment

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.chip.Chip

import `in`.redbus.android.R
import `in`.redbus.android.analytics.xp.XpGaEvents
import `in`.redbus.android.base.BaseFragmentK
import `in`.redbus.android.common.UiHelper
import `in`.redbus.android.data.objects.foodmodel.EssenceTags
import `in`.redbus.android.data.objects.foodmodel.autocompleteSearch.SearchData
import `in`.redbus.android.data.objects.foodmodel.cityresponse.UserCityData
import `in`.redbus.android.di.providers.ViewModelProvider
import `in`.redbus.android.foodandfun.adapter.ActivitySearchRecyclerAdapter
import `in`.redbus.android.foodandfun.viewmodel.ActivitySearchViewModel
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.scratchcard.factory.BaseViewModelFactory
import `in`.redbus.android.util.FoodLocalDataUtil
import `in`.redbus.android.util.RecyclerViewItemDecoration
import `in`.redbus.android.util.Utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.airbnb.lottie.LottieAnimationView
import android.view.ViewGroup
import `in`.redbus.android.foodandfun.ui.view.CitiesListView
import android.widget.TextView
import android.widget.EditText

class ActivitySearchFragment : BaseFragmentK(), TextWatcher {

    /**
     * Size of the last recent-search list delivered; showPopularActivityView reveals the recent
     * list only while this is above zero.
     */
    private var totalRecentItems: Int = 0
    /**
     * Set in onAttach only when the host implements the interface and cleared in onDetach; every
     * call uses ?. so without a host these actions do nothing.
     */
    private var listener: OnSearchFragmentInteractionListener? = null

    /**
     * Built on first access through the factory and scoped to this fragment via
     * ViewModelProviders.of(this).
     */
    private val viewModelLazy = lazyAndroid {
        ViewModelProviders.of(this, BaseViewModelFactory {
            ViewModelProvider.providesActivityViewModel()
        }).get(ActivitySearchViewModel::class.java)
    }

    private val viewModel by viewModelLazy

    override fun getLayoutId(): Int = R.layout.activity_search_fragment

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Created on the first results delivery and nulled in onDestroyView, so a recreated view gets
     * a fresh adapter bound to its new RecyclerView.
     */
    private var searchAdapter: ActivitySearchRecyclerAdapter? = null

    override fun onStart() {
        super.onStart()
        XpGaEvents.gaOpenScreen(ActivitySearchFragment::class.java.simpleName)
    }

    /**
     * Toolbar and keyboard are handled before super while the view still exists.
     */
    override fun onDestroyView() {
        listener?.showToolbar()
        Utils.hideKeyboard(activity)
        searchAdapter = null
        super.onDestroyView()
    }

    // status 1 shows the progress bar, status 2 hides it
    private fun updateSearchProgress(uiHelper: UiHelper) {
        when (uiHelper.status) {
            1 -> searchProgressBar.visibility = View.VISIBLE
            2 -> searchProgressBar.visibility = View.GONE
            else -> {
            }
        }
    }

    private fun initViews() {
        listener?.hideToolbar()
        // The current-city callback decides which popular tags are loaded.
        viewModel.getCurrentCity {
            handleCurrentCities(it)
        }

        btnBack.apply { setOnClickListener { listener?.closeActivitySearchFragment() } }
        // Treats a tap on the trailing compound drawable (index 2) as the clear button; every
        // touch also logs a tap event.
        searchEditText.setOnTouchListener { _, event ->
            XpGaEvents.sendXPHomeSearchTapEvents()
            if (searchEditText.compoundDrawables[2] != null) {
                if (event.action == MotionEvent.ACTION_UP) {
                    // Hit test example: right 1000, icon width 48 and a _16sdp of 40 mean only
                    // taps with rawX of 912 or more clear the field.
                    if (event.rawX >= searchEditText.right - searchEditText.compoundDrawables[2].bounds
                            .width() - searchEditText.context.resources.getDimension(R.dimen._16sdp)) {
                        searchAdapter?.clearItems()
                        showPopularActivityView()

                        searchEditText.text?.clear()
                        searchEditText.setCompoundDrawablesWithIntrinsicBounds(0,
                                0, 0, 0)
                        // Consuming the tap stops the EditText from handling it; false below keeps
                        // normal cursor and focus handling.
                        return@setOnTouchListener true
                    }
                }
            }
            return@setOnTouchListener false
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViews()
        observeViewModel()
    }

    /**
     * Null or empty loads all-city tags. Otherwise, if the first city already equals currentCity,
     * it returns early so chips are not added twice.
     */
    private fun handleCurrentCities(cities: List<UserCityData>?) {
        if (cities.isNullOrEmpty()) {
            loadPopularTagsForAllCities()
        } else {
            if (cities[0] == viewModel.currentCity)
                return
            loadPopularTagsForCity(cities)
        }
    }

    private fun loadPopularTagsForAllCities() {

        var tagList: ArrayList<String> = ArrayList()
        FoodLocalDataUtil.getPopularTagsForAllCities().forEach {
            tagList.add(it.toString())
        }
        // Chips are added only when currentCity is non-null; this path never sets it, so tags
        // appear only if a city was set earlier.
        viewModel.getPopularTags(tagList) { tags ->
            tags?.let {
                viewModel.currentCity?.let { city ->
                    addPopularTagViews(it, city)
                }
            }
        }
    }

    /**
     * Every edit clears old results first. Example: "go" restores the popular view and removes the
     * clear icon, while "goa" starts a search and shows the results list.
     */
    override fun afterTextChanged(p0: Editable?) {
        searchAdapter?.clearItems()
        if (p0.toString().length >= 3) {
            searchActivities(p0.toString())
            showSearchResultsView()
        } else if (p0.toString().length < 3) {
            searchEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            showPopularActivityView()
        }
    }

    /**
     * Hides results and shows the separator and tags; the recent list returns only if the last
     * recent list was non-empty.
     */
    private fun showPopularActivityView() {
        searchRecyclerView.visibility = View.GONE
        seperator.visibility = View.VISIBLE
        popularActivityGroup.visibility = View.VISIBLE
        if (totalRecentItems > 0) recentPlaceListView.visibility = View.VISIBLE
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }

    /**
     * Shows the clear icon, logs the query and fetches with the current city id, which may be
     * null, and 10.
     */
    private fun searchActivities(query: String) {
        if (query.length >= 3) {
            searchEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.activity_search_cancel
                    , 0)
            XpGaEvents.sendXPHomeSearchStringEvents(query)
            viewModel.fetchActivitySearch(query, viewModel.currentCity?.id, 10)
        } else if (query.length < 3) {
            searchEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

    private fun showSearchResultsView() {
        searchRecyclerView.visibility = View.VISIBLE
        recentPlaceListView.visibility = View.GONE
        seperator.visibility = View.GONE
        popularActivityGroup.visibility = View.GONE
    }

    private fun showErrorMessage(message: String?) {
        if (message.isNullOrEmpty()) {
            Toast.makeText(context, getString(R.string.something_wrong), Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Removing first keeps the same observer from being registered twice when tags are reloaded; a
     * null LiveData makes both calls no-ops.
     */
    private fun rebindRecentSearchObserver() {
        viewModel.recentSearchLiveData?.removeObserver(recentSearchObserver)
        viewModel.recentSearchLiveData?.observe(this@ActivitySearchFragment, recentSearchObserver)
    }

    /**
     * The first delivery builds the layout manager, adapter, 6sdp spacing on all four sides and
     * the click handler; later deliveries only call updateItems.
     */
    private fun showSearchResults(data: List<SearchData>?) {
        if (searchAdapter == null) {
            val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            searchRecyclerView.layoutManager = linearLayoutManager
            searchAdapter = ActivitySearchRecyclerAdapter(data)
            searchRecyclerView.adapter = searchAdapter
            context?.resources?.getDimension(R.dimen._6sdp)?.toInt()?.let {
                searchRecyclerView.addItemDecoration(
                        RecyclerViewItemDecoration(it, it, it, it)
                )
            }

            // The host page opens only when both city and item are non-null, but the item is saved
            // as a recent search even without a city.
            searchAdapter?.setOnRecycleItemClick { data ->
                viewModel.currentCity?.let {
                    if (data != null) {
                        listener?.launchReactPageFromSearchFragment(it, data)
                    }
                }
                data?.let {
                    viewModel.saveSearchedPlace(it)
                }
            }
        } else {
            searchAdapter?.updateItems(data)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnSearchFragmentInteractionListener) {
            this.listener = context
        }
    }

    /**
     * Implemented by the host activity to open pages and control its toolbar.
     */
    interface OnSearchFragmentInteractionListener {
        fun launchReactPageFromSearchFragment(cityData: UserCityData, searchData: SearchData)
        fun launchReactPageFromActivityPopularTag(cityData: UserCityData, essenceTags: EssenceTags)
        fun closeActivitySearchFragment()
        fun hideToolbar()
        fun showToolbar()
    }

    private fun observeViewModel() {
        // Kept in a field so rebindRecentSearchObserver can remove it; it is not bound here but
        // after popular tags are added.
        recentSearchObserver = Observer<List<SearchData>> {
            totalRecentItems = it.size
            if (it != null && it.isNotEmpty()) {
                showRecentSearches(it)
            }
        }

        viewModel.activitySearchLiveData.observe(this, Observer {
            showSearchResults(it.data)
        })

        // The watcher is attached after the observers, so only text typed from here on triggers
        // searches.
        searchEditText.addTextChangedListener(this)

        viewModel.uiLiveData.observe(this, Observer {
            updateLoadingView(it)
        })

        viewModel.defaultLiveData.observe(this, Observer {
            updateSearchProgress(it)
        })
    }

    /**
     * Assigned in observeViewModel; rebindRecentSearchObserver must not run before that.
     */
    private lateinit var recentSearchObserver: Observer<List<SearchData>>

    // status 1 shows the loader, 2 hides it, 3 and 4 report an error
    private fun updateLoadingView(uiHelper: UiHelper) {
        when (uiHelper.status) {
            // Both error statuses show a toast, falling back to the generic message when none is
            // given.
            3, 4 -> {
                showErrorMessage(uiHelper.message)
            }
            1 -> {
                loadingView.visibility = View.VISIBLE
            }
            2 -> {
                loadingView.visibility = View.GONE
            }
            else -> {
            }
        }
    }

    private fun addPopularTagViews(tags: List<EssenceTags>, city: UserCityData) {
        // Runs on the main dispatcher and stops if the view is already gone.
        GlobalScope.launch(Dispatchers.Main) {
            if (view == null) return@launch
            tags.forEach {
                // Tags without a name are skipped, and no chips are added while the group is
                // hidden, for example while results are shown.
                if (it.name != null && popularActivityGroup != null && popularActivityGroup.visibility == View.VISIBLE) {
                    val tagItem = layoutInflater.inflate(R.layout.layout_item_popular_search, popularActivityGroup, false) as Chip
                    tagItem.text = it.name
                    popularActivityGroup.addView(tagItem)
                    // The click captures the city passed in, not whatever currentCity holds later.
                    tagItem.setOnClickListener { view ->
                        XpGaEvents.sendXPHomeSearchTagEvents(it.name.toString())
                        listener?.launchReactPageFromActivityPopularTag(city, it)
                    }
                }
            }

            // Recent searches are bound only after the tag chips, so they appear after the popular
            // tags.
            rebindRecentSearchObserver()
        }
    }

    private fun loadPopularTagsForCity(cities: List<UserCityData>) {
        // Setting currentCity first lets the tag callback pass its city check and lets
        // handleCurrentCities skip a repeat for the same city.
        viewModel.currentCity = cities[0]

        var tagList: ArrayList<String> = ArrayList()
        // A null id leaves the tag list empty, yet tags are still requested with it.
        cities[0].id?.toInt()?.let {
            FoodLocalDataUtil.getPopularTagsForMainCities(it).forEach {
                tagList.add(it.toString())
            }
        }

        viewModel.getPopularTags(tagList) {
            it?.let {
                viewModel.currentCity?.let { city ->
                    addPopularTagViews(it, city)
                }
            }
        }
    }

    /**
     * When results are on screen the recent list is updated but kept hidden; otherwise it is shown
     * with its title and click handler.
     */
    private fun showRecentSearches(searchList: List<SearchData>?) {

        if (searchRecyclerView.visibility != View.VISIBLE) {
            viewModel.getUpdatedRecentSearch(searchList as ArrayList<SearchData>)
            recentPlaceListView.visibility = View.VISIBLE
            recentPlaceListView.apply {
                setListTitle(getString(R.string.recent_search))
                setRecentPlaceAdapter(searchList)
            }.also {
                // A recent-item tap opens the page without saving the item again.
                recentPlaceListView.setOnItemRecentPlaceClickListener {
                    it?.let {
                        viewModel.currentCity?.let { city ->
                            listener?.launchReactPageFromSearchFragment(city, it)
                        }
                    }
                }
            }
        } else {
            viewModel.getUpdatedRecentSearch(searchList as ArrayList<SearchData>)
            recentPlaceListView.setListTitle(getString(R.string.recent_search))
            recentPlaceListView.setRecentPlaceAdapter(searchList)
            recentPlaceListView.visibility = View.GONE
        }
    }

    companion object {
        fun newInstance() = ActivitySearchFragment()
    }
}

// Views of activity_search_fragment, looked up by id in place of the synthetic view properties.
private val ActivitySearchFragment.loadingView get() = requireView().findViewById<LottieAnimationView>(R.id.loadingView)
/**
 * Each getter calls findViewById on every access, and requireView throws when the fragment has no
 * view, so these are valid only between view creation and destruction.
 */
private val ActivitySearchFragment.popularActivityGroup get() = requireView().findViewById<ViewGroup>(R.id.popularActivityGroup)
private val ActivitySearchFragment.recentPlaceListView get() = requireView().findViewById<CitiesListView>(R.id.recentPlaceListView)
private val ActivitySearchFragment.searchEditText get() = requireView().findViewById<EditText>(R.id.searchEditText)
private val ActivitySearchFragment.searchProgressBar get() = requireView().findViewById<View>(R.id.searchProgressBar)
private val ActivitySearchFragment.searchRecyclerView get() = requireView().findViewById<RecyclerView>(R.id.searchRecyclerView)
private val ActivitySearchFragment.seperator get() = requireView().findViewById<View>(R.id.seperator)
private val ActivitySearchFragment.btnBack get() = requireView().findViewById<View>(R.id.btnBack)
