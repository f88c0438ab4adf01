/*
 * Shows a paged list of activity search results with category chips, sort and filter controls, a
 * location header and a wallet card. readNavParams seeds the view model's search state from the
 * arguments. After that, each user change (a chip, the sort mode, the filters or the location)
 * edits that state, calls resetSearch to clear the list and rewind the offset, and asks the view
 * model for a new request. Results, metadata, wallet balance and UI status codes come back through
 * four LiveData streams observed in onActivityCreated. The scroll listener requests further pages,
 * guarded by loadingMore. The host activity must implement OnXPSearchFragmentInteractionListener,
 * because progress, navigation and the filter screen are delegated to it.
 */
package `in`.redbus.android.foodandfun.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

import `in`.redbus.android.R
import `in`.redbus.android.analytics.xp.XpGaEvents
import `in`.redbus.android.analytics.xp.nordalia.XpNordaliaEvents
import `in`.redbus.android.data.objects.foodmodel.cityresponse.LookUpCityResponse
import `in`.redbus.android.data.objects.foodmodel.search.response.MetaData
import `in`.redbus.android.data.objects.foodmodel.walletbalance.WalletBalance
import `in`.redbus.android.data.objects.foodmodel.xpsearch.FilterState
import `in`.redbus.android.data.objects.foodmodel.xpsearch.LocationParams
import `in`.redbus.android.data.objects.foodmodel.xpsearch.XPActivityData
import `in`.redbus.android.data.objects.foodmodel.xpsearch.XPSearchParamState
import `in`.redbus.android.data.objects.foodmodel.xpsearch.XPSearchParams
import com.lorralin.core.base.flywheel.BaseViewModelFactory
import `in`.redbus.android.di.providers.ViewModelProvider
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.foodandfun.adapter.XPRecyclerAdapter
import `in`.redbus.android.foodandfun.helper.SearchHelper
import `in`.redbus.android.foodandfun.ui.dialog.XPSearchSortDialog
import `in`.redbus.android.foodandfun.viewmodel.XPSearchViewModel
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.util.Constants
import `in`.redbus.android.util.L
import `in`.redbus.android.util.NetworkConstants
import `in`.redbus.android.util.SpannableUtils
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import android.widget.Button
import com.google.android.material.appbar.AppBarLayout

/**
 * Fragment to house XP Search Result Page.
 */

class XPSearchFragment : Fragment(), View.OnClickListener {

    /**
     * Assigned in onAttach only when the host implements the interface; otherwise the first call
     * through it throws UninitializedPropertyAccessException.
     */
    private lateinit var listener: OnXPSearchFragmentInteractionListener
    /**
     * Set by setUserLocation when the chosen place carries coordinates, and handed to the sort
     * dialog; it stays false until a location is set.
     */
    private var userLocationAvailable = false

    /**
     * The first access also attaches the adapter to listView and creates linearLayoutManager, so
     * it needs the view to exist; resetSearch is the first caller, through clearItems.
     */
    private val xpRecyclerAdapter: XPRecyclerAdapter by lazyAndroid {
        val adapter = XPRecyclerAdapter(::onActivityClicked, ArrayList<XPActivityData>())
        listView.adapter = adapter
        linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        listView.layoutManager = linearLayoutManager
        adapter
    }
    /**
     * Scoped to this fragment, and built through the factory from ViewModelProvider.
     */
    private val xpSearchViewModel: XPSearchViewModel by lazyAndroid {
        ViewModelProviders.of(this, BaseViewModelFactory { ViewModelProvider.provideXPSearchViewModel() })
                .get(XPSearchViewModel::class.java)
    }
    /**
     * True after each reset, so that the next result batch replaces the list and shows the count
     * toast instead of being appended.
     */
    private var firstPage = true
    /**
     * Blocks the scroll listener from asking for another page until showActivities delivers the
     * current one.
     */
    private var loadingMore: Boolean = false
    /**
     * True while the all-categories chip clears the group, so each chip's change listener still
     * updates selectedCategs but does not start its own search.
     */
    private var clearingCategs = false
    /**
     * True while resetSearch clicks the all-categories chip, so that click does not send a
     * request; the caller of resetSearch sends one itself.
     */
    private var reloadingCategs = false

    /**
     * Created inside the lazy adapter initializer; the scroll listener checks isInitialized before
     * reading it.
     */
    private lateinit var linearLayoutManager: LinearLayoutManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.fragment_xp_search, container, false)
        return view
    }

    /**
     * The map key must be a numeric string; it becomes both the chip's view id and the category id
     * kept in selectedCategs. For example, the entry "12" to "Museums" gives a chip with id 12. A
     * non-numeric key throws NumberFormatException.
     */
    private fun createChipForTag(entry: Map.Entry<String, String>): Chip {
        val chip = View.inflate(context, R.layout.item_chipgroup_rounded, null) as Chip
        chip.id = entry.key.toInt()
        chip.text = entry.value
        chip.setTextAppearanceResource(R.style.XPChipText)
        // Posted so the unchecked state is applied after the chip is attached and laid out.
        chip.post {
            chip.isChecked = false
        }
        // On each toggle the listener updates the selected set, reports the selected names, syncs
        // the all-categories chip and, unless a bulk clear is running, restarts the search from
        // the first page.
        chip.setOnCheckedChangeListener { _, b ->
            xpSearchViewModel.searchParams.let { searchParams ->

                if (b)
                    searchParams.selectedCategs.add(chip.id)
                else
                    searchParams.selectedCategs.remove(chip.id)
                XpGaEvents.sendXPSrpCategoryTagSelectedEvent(
                    searchParams.selectedCategs.map {
                        // Resolves each selected id back to its chip's label; this works because
                        // chip ids equal category ids.
                        hashMapOf("name" to categsFilterView.findViewById<Chip>(it).text.toString())
                    }
                )
                // Child 0 is the all-categories chip, because initHorizontalScrollBars adds it
                // first. It is checked exactly when no category is selected: deselecting the last
                // chosen category leaves the size at 0 and re-checks it.
                categsFilterView.getChildAt(0).let {
                    (it as Chip).isChecked = searchParams.selectedCategs.size == 0
                }
                if (!clearingCategs) {
                    resetSearch(reloadMetadata = false)
                    xpSearchViewModel.createSearchRequest()
                }
            }
        }
        return chip
    }

    /**
     * Id 0 marks this chip; selectedCategs is never given 0 by this chip, since its click only
     * clears the set.
     */
    fun createAllCategoriesChip(): Chip {
        val chip = View.inflate(context, R.layout.item_chipgroup_rounded, null) as Chip
        chip.text = getString(R.string.xp_srp_all_categories)
        chip.id = 0
        chip.setTextAppearanceResource(R.style.XPChipText)
        chip.post {
            chip.isChecked = true
        }
        // A Chip toggles its checked state before the click listener runs. So a tap on an
        // unchecked chip arrives here checked and clears every category, while a tap on an already
        // checked chip arrives unchecked and is turned back on, so it cannot be switched off.
        chip.setOnClickListener {
            if (chip.isChecked) {
                // clearCheck fires the change listener of each checked category chip; the flag
                // keeps those listeners from each starting a search, so only one request follows
                // below.
                clearingCategs = true
                categsFilterView.clearCheck()
                clearingCategs = false
                xpSearchViewModel.searchParams.selectedCategs.clear()
                XpGaEvents.sendXPSrpCategoryTagSelectedEvent(emptyList())
                resetSearch(reloadMetadata = false)
                if (!reloadingCategs)
                    xpSearchViewModel.createSearchRequest()
            } else {
                chip.isChecked = true
            }
        }

        return chip
    }

    /**
     * Status codes from SearchHelper.UiHelper: 1 and 2 toggle progress; 3 treats message as an
     * ordinal into NetworkErrorType (an out-of-range value throws); 4 means no internet; 5 treats
     * message as a string resource id; 6 and 7 update the filter and sort icons; 8 hides the error
     * view. Other codes are only logged.
     */
    private fun handleUiState(it: SearchHelper.UiHelper) {
        when(it.status) {
            1 -> listener.showProgressBar()
            2 -> listener.hideProgressBar()
            3 -> NetworkErrorType.values()[it.message].let {
                val errorMessageOrDeafult = it.getErrorMessageOrDeafult(context)
                XpGaEvents.sendXPSrpErrorEvent(
                    errorMessageOrDeafult)
                showError(errorMessageOrDeafult)
            }
            4 -> showError(NetworkErrorType.NO_INTERNET.getErrorMessageOrDeafult(context))
            5 -> showError(context?.getString(it.message))
            6 -> updateFilterIcon(it)
            7 -> updateSortIcon(it)
            8 -> {
                error_container.visibility = View.GONE
                contentContainer.visibility = View.VISIBLE
            }
            else -> {
                L.w("$it value unhandled.")
            }
        }
    }

    /**
     * A message of 1 shows the highlighted sort icon; any other value restores the plain one.
     */
    private fun updateSortIcon(it: SearchHelper.UiHelper) {
        if(it.message==1){
            this.sortBtn.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(sortBtn.context,R.drawable.ic_sort_filter_hotel_selected_svg),
                null,
                null,
                null
            )
        }else {
            this.sortBtn.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(sortBtn.context,R.drawable.ic_sort_filter_hotel_svg),
                null,
                null,
                null
            )
        }
    }

    /**
     * All four observers are bound to the fragment itself as LifecycleOwner and deliver on the
     * main thread.
     */
    private fun observeLiveData() {
        xpSearchViewModel.walletLiveData.observe(this, Observer(::updateWalletCard))
        xpSearchViewModel.metadataLiveData.observe(this, Observer(::updateMetadata))
        xpSearchViewModel.activityListLiveData.observe(this, Observer(::showActivities))
        xpSearchViewModel.defaultUILiveData.observe(this, Observer(::handleUiState))
    }

    /**
     * Does nothing when cityName is null. With place "Marina" and city "Chennai" the text is
     * "Marina, Chennai" and subTextIndex is 8, so the bold range ends at index 7 and the city from
     * 8 to 15 is drawn at 0.7 size. lastIndexOf makes sure the trailing city is matched even if
     * the place name contains it.
     */
    private fun setLocationText(
        placeName: String?,
        cityName: String?
    ) {
        cityName?.let {
            if (placeName != null && placeName != cityName) {
                val fullText = "$placeName, $it"
                val subTextIndex = fullText.lastIndexOf(it)
                val newText =
                    SpannableUtils.boldText(fullText, 0, subTextIndex - 1)
                val withMediumCity = SpannableUtils.setSizeRelative(
                    newText,
                    subTextIndex,
                    fullText.length,
                    0.7f
                )
                locationPlace.text = withMediumCity
            } else {
                locationPlace.text = SpannableUtils.boldText(it, 0, it.length)
            }
        }
    }

    /**
     * Returns without starting a search when no "navParams" parcelable was passed. Otherwise it
     * builds a fresh state with empty filters and categories and metadataRequired set to true,
     * loads localities and saves the city when a city id is present, fills the header, and fires
     * the first request.
     */
    private fun readNavParams() {
        arguments?.let {
            if (it.getParcelable<XPSearchParams>("navParams") == null)
                return@let

            val navParams = it.getParcelable<XPSearchParams>("navParams")!!

            val filterState = FilterState()
            val selectedCategs = mutableSetOf<Int>()

            val searchState = XPSearchParamState(
                params = navParams,
                filterState = filterState,
                selectedCategs = selectedCategs,
                metadataRequired = true
            )

            xpSearchViewModel.searchParams = searchState
            navParams.locationParams?.let {
                if (it.cityId != null) {
                    val cityId = it.cityId!!.toInt()
                    xpSearchViewModel.fetchLocalityListForCity(cityId)
                    xpSearchViewModel.saveCityData(it.toUserCityData())
                }
                searchState.params.locationParams = it
            }
            setLocationText(
                searchState.params.locationParams?.placeInfo?.name,
                searchState.params.locationParams?.cityName
            )
            title.text = searchState.params.title
            resetSearch(reloadMetadata = false)
            xpSearchViewModel.createSearchRequest()
        }
    }

    /**
     * sortMarker also serves as an open-dialog flag: while it is visible, further taps are ignored
     * so dialogs do not stack.
     */
    private fun openSortDialog() {
        if(sortMarker.visibility==View.VISIBLE){
            return
        }
        sortMarker.visibility = View.VISIBLE
        XpGaEvents.sendXPSrpShowSortPickerEvent()
        val sortDialog = XPSearchSortDialog()
        sortDialog.setUserLocationAvailable(userLocationAvailable)
        sortDialog.setOnInteractionListener {
            // Replaced with a no-op on the first selection, so any later callback from the same
            // dialog cannot apply a sort twice.
            sortDialog.setOnInteractionListener {}
            sortMarker.visibility = View.INVISIBLE
            setSortMode(it)
            sortDialog.dismissAllowingStateLoss()
        }
        sortDialog.setCurrSort(xpSearchViewModel.searchParams.params.sortBy)
        sortDialog.show(this@XPSearchFragment.parentFragmentManager, "XP_SORT_MODAL_SHEET")
    }

    /**
     * Only applies when the host is an AppCompatActivity; the built-in title is hidden because the
     * layout has its own title view.
     */
    private fun setupToolbar() {
        if (activity is AppCompatActivity) {
            (activity as AppCompatActivity).setSupportActionBar(main_tool_bar)
            (activity as AppCompatActivity).supportActionBar!!.setDisplayShowTitleEnabled(false)
        }
    }

    /**
     * readNavParams runs first so that searchParams exists before the observers and listeners can
     * act on it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        readNavParams()
        xpSearchViewModel.fetchEntityDictionary()
        setupToolbar()
        xpSearchViewModel.fetchWalletBalance()
        observeLiveData()
        initListeners()
        // Loads the next page once the scroll view reaches the end of the list.
        containerScrollView.setOnScrollChangeListener { scrollView: NestedScrollView, _: Int, y: Int, _: Int, oldy: Int ->
            scrollView.getChildAt(scrollView.childCount - 1)?.let {
                // diff is the scroll offset minus the scrollable range (content height minus
                // viewport height). With content 3000, viewport 1000 and y 2000, diff is 0, so the
                // view is at the bottom. Only downward scrolls (y > oldy) count.
                val diff = y - (it.measuredHeight - scrollView.measuredHeight)
                if (diff >= 0 && y > oldy && ::linearLayoutManager.isInitialized) {
                    val visibleItemCount = linearLayoutManager.childCount
                    val totalItemCount = linearLayoutManager.itemCount
                    val pastVisibleItems = linearLayoutManager.findFirstVisibleItemPosition()
                    if (!loadingMore) {
                        // Compares the items on screen plus the first visible position with the
                        // total. For example, 5 visible from position 15 of 20 gives 20 >= 20, so
                        // the next page loads.
                        if (visibleItemCount + pastVisibleItems >= totalItemCount) {
                            loadingMore = true
                            loadMoreData()
                        }
                    }
                }
            }
        }
    }

    /**
     * Every control routes to onClick, which dispatches on the view id.
     */
    private fun initListeners() {
        close.setOnClickListener(this)
        locationPlace.setOnClickListener(this)
        sortBtn.setOnClickListener(this)
        filtBtn.setOnClickListener(this)
        retryBtn.setOnClickListener(this)
    }

    /**
     * Rewinds paging and empties the list before a new first-page request. With reloadMetadata it
     * clicks the all-categories chip to drop the category selection, while reloadingCategs
     * suppresses that chip's own request. If that chip is already checked, the click only
     * re-checks it.
     */
    private fun resetSearch(reloadMetadata: Boolean) {
        firstPage = true
        xpSearchViewModel.resetOffset()
        xpRecyclerAdapter.clearItems()
        listener.showProgressBar()

        if (reloadMetadata){
            if(categsFilterView.childCount>0) {
                reloadingCategs = true
                categsFilterView.getChildAt(0).performClick()
                reloadingCategs = false
            }
        }

    }

    /**
     * The host activity becomes the listener only when it implements the interface.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnXPSearchFragmentInteractionListener) {
            listener = context
        }
        L.d("attached ${XPSearchFragment::class.java.simpleName}")
    }

    /**
     * The filter tap does nothing until metadataLiveData holds a value; the chosen filters are
     * expected back through setFilters. Retry only acts while the error container is visible.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.close -> {
                XpGaEvents.sendXPSrpBackTapEvent()
                listener.goBack()
            }
            R.id.locationPlace -> {
                XpGaEvents.sendXPSrpLocationTapEvent()
                listener.onLocationClicked()
            }
            R.id.sortBtn -> openSortDialog()
            R.id.filtBtn -> {
                xpSearchViewModel.metadataLiveData.value?.let { metadata ->
                    XpGaEvents.sendXPSrpShowFilterModalEvent()
                    xpSearchViewModel.hideProgress()
                    listener.onFilterPressed(xpSearchViewModel.searchParams.filterState.copy(), metadata)
                }
            }
            R.id.retryBtn -> {
                XpGaEvents.sendXPSrpRetryTapEvent()
                if (error_container.visibility == View.VISIBLE) {
                    xpSearchViewModel.onRetry()
                    xpSearchViewModel.createSearchRequest()
                }
            }
        }
    }

    /**
     * Reports whether any filter is active (0 for the default FilterState, 1 otherwise) before the
     * equality check, so an unchanged state still reaches onFiltered but returns without a new
     * search.
     */
    fun setFilters(filters: FilterState){
        if(filters==FilterState()){
            xpSearchViewModel.onFiltered(0)
        } else {
            xpSearchViewModel.onFiltered(1)
        }

        xpSearchViewModel.searchParams.let {
            if(it.filterState!= filters)
                it.filterState = filters
            else
                return

            if((it.filterState!=FilterState())) {
                // For the analytics event, essence ids in the filters are matched against the keys
                // of the first entity dictionary entry; the keys are parsed as Int.
                xpSearchViewModel.getAllEntityDictByList { entityList ->
                    entityList?.firstOrNull()?.data?.essences?.let {
                        val list = ArrayList<HashMap<String,String>>()
                        it.entries.forEach { entry ->
                            if (filters.essences.contains(entry.key.toInt())) {
                                list.add(hashMapOf("name" to entry.value))
                            }
                        }
                        XpGaEvents.sendXPSrpFilterSelectedEvent(filters,list)
                    }
                }

            }else {
                XpGaEvents.sendXPSrpClearAllFilterTapEvent()
            }

            resetSearch(reloadMetadata = false)
            xpSearchViewModel.createSearchRequest()
        }
    }

    /**
     * An unchanged sort is ignored. "popularity" reports 0 to onSorted and any other mode reports
     * 1, before the list restarts from the first page.
     */
    fun setSortMode(sortMethod: String) {
        if (sortMethod == xpSearchViewModel.searchParams.params.sortBy){
            return
        }
        if(sortMethod == "popularity"){
            xpSearchViewModel.onSorted(0)
        }else{
            xpSearchViewModel.onSorted(1)
        }
        xpSearchViewModel.searchParams.params.sortBy = sortMethod
        XpGaEvents.sendXPSrpSortSelectedEvent(sortMethod)
        resetSearch(reloadMetadata = false)
        xpSearchViewModel.createSearchRequest()
    }

    /**
     * Requests the next page at the view model's current offset; the scroll listener has already
     * set loadingMore, and showActivities clears it.
     */
    fun loadMoreData() {
        xpSearchViewModel.searchParams
        L.d("onLoadMore for offset = ${xpSearchViewModel.offset}")

        synchronized(this@XPSearchFragment){
            loadingMore = true

        }
        xpSearchViewModel.createSearchRequest()
    }

    /**
     * Returns early when SearchHelper reports the same location as the current city.
     */
    fun setUserLocation(
        cityData: LookUpCityResponse,
        locationType: NetworkConstants.LOCATION_TYPE
    ) {
        if (SearchHelper.checkSameLocation(cityData.data, xpSearchViewModel.currentCity)) {
            return
        }

        val userCityData = cityData.data
        xpSearchViewModel.saveCityData(userCityData)

        // cityChanged is computed before locationParams is overwritten, so it compares the new
        // city id with the previous one.
        xpSearchViewModel.searchParams.let { searchParams ->
            val cityChanged =
                (userCityData.id != searchParams.params.locationParams?.cityId)

            searchParams.params.locationParams = LocationParams.fromUserCityData(cityData.data)
            val placeData = userCityData.placeInfo
            // Available when placeInfo exists and has at least one coordinate: lat 12.9 with lon
            // null gives true, while both null gives false. The sort then moves between
            // "popularity" and "near_me" to match.
            userLocationAvailable =
                ((placeData == null)||(placeData.lat == null && placeData.lon == null)).not()
            if (userLocationAvailable) {
                if (searchParams.params.sortBy == "popularity") {
                    searchParams.params.sortBy = "near_me"
                    xpSearchViewModel.onSorted(1)
                }
            } else {
                if (searchParams.params.sortBy == "near_me") {
                    searchParams.params.sortBy = "popularity"
                    xpSearchViewModel.onSorted(0)
                }
            }

            setLocationText(placeData?.name, userCityData.name)

            // A new city drops all filters, asks for fresh metadata and loads that city's
            // localities; the same city keeps its filters.
            if (cityChanged) {
                XpGaEvents.sendXPSrpSearchInitiatedEvent()

                searchParams.filterState = FilterState()
                searchParams.params.filters = null
                xpSearchViewModel.onFiltered(0)
                searchParams.metadataRequired = true
                userCityData.id?.let { xpSearchViewModel.fetchLocalityListForCity(it.toInt()) }
            }

            // reloadMetadata resets the category chips as well, because the chips belong to the
            // previous result set.
            resetSearch(reloadMetadata = true)
            xpSearchViewModel.createSearchRequest()
        }
    }

    /**
     * Expands the app bar so the message is in view; the content is made INVISIBLE rather than
     * GONE, so it keeps its layout space.
     */
    fun showError(content: CharSequence?) {
        foodSearchToolbar.setExpanded(true)
        error_container.visibility = View.VISIBLE
        contentContainer.visibility = View.INVISIBLE
        oops_content.text = content
    }

    /**
     * The launch event fires only while the view model's offset is at most 20. The first batch
     * after a reset replaces the list and toasts the total; later batches go to updateItems.
     */
    private fun showActivities(it: List<XPActivityData>) {
        if (xpSearchViewModel.offset <= 20)
            XpNordaliaEvents.sendXpSRPLaunchEvent(xpSearchViewModel.searchParams)
        if (firstPage) {
            Toast.makeText(context, "Found ${xpSearchViewModel.totalCount} results", Toast.LENGTH_SHORT).show()

            xpRecyclerAdapter.setItems(it as ArrayList<XPActivityData>)
            firstPage = false
        } else {
            xpRecyclerAdapter.updateItems(it as ArrayList<XPActivityData>)
        }
        // Clearing the flag here re-enables the scroll listener for the next page.
        synchronized(this@XPSearchFragment){
            loadingMore = false

        }
    }

    /**
     * The card is shown only when totalBalance is above 10. The amount shown is coreBalance plus
     * offerBalance, with nulls counted as 0.0; for example, core 50.0 and offer 20.0 display 70.0.
     */
    private fun updateWalletCard(balanceData: WalletBalance) {
        balanceData.data?.let { walletData ->
            XpGaEvents.sendXPHomeActivityOpenEvent(
                walletData.coreBalance, walletData.offerBalance
            )
            walletData.totalBalance?.let { netBal ->
                if (netBal > 10) {
                    wallet_card.visibility = View.VISIBLE
                    val cardMessage =
                        wallet_card.resources.getString(R.string.xp_srp_wallet_preapplied_promo_msg)
                    val offerBalance = walletData.offerBalance ?: 0.0
                    val coreBal = walletData.coreBalance ?: 0.0
                    val amtToDisplay =
                        wallet_card.resources.getString(R.string.xp_srp_wallet_amt_text, (coreBal + offerBalance))
                    // The first '%' marks where String.format inserts the amount, so the bold span
                    // runs from there for the amount's length, provided no earlier text in the
                    // template changes length when formatted.
                    val amtIdx = cardMessage.indexOf('%')
                    val spannableStr = String.format(cardMessage, amtToDisplay)
                    val spannableBox = SpannableUtils.boldText(spannableStr, amtIdx, amtIdx + amtToDisplay.length)
                    walletAmtText.text = spannableBox
                }
            }
        }
    }

    private fun updateMetadata(metadata: MetaData) {
        initHorizontalScrollBars(metadata)
    }

    /**
     * With fewer than 3 tags the chip row is hidden and the toolbar's minimum height drops to 0.
     * Otherwise the all-categories chip goes in first (handlers rely on it being child 0),
     * followed by one chip per tag, with multi-select allowed. The toolbar's minimum height is set
     * to the row's height so the row stays visible when the app bar collapses.
     */
    private fun initHorizontalScrollBars(metadata: MetaData) {
        xpSearchViewModel.getSortedTagMap(metadata) { categsMap ->
            if (categsMap.size < 3) {
                categsFilterGroup.post {
                    categsFilterGroup.visibility = View.GONE
                    main_tool_bar.minimumHeight = 0
                }
            } else {
                val chipView = createAllCategoriesChip()
                val chips = categsMap.map(::createChipForTag)
                categsFilterGroup.post {
                    categsFilterView.removeAllViews()
                    categsFilterView.isSingleSelection=false
                    categsFilterView.addView(chipView)

                    chips.forEach { categsFilterView.addView(it) }
                    categsFilterGroup.visibility = View.VISIBLE
                    main_tool_bar.minimumHeight = categsFilterGroup.measuredHeight
                }
            }
        }
    }

    /**
     * Casts to SearchItem, so any other kind of list item throws ClassCastException. Only
     * activities whose isAvailable is true open the detail page, after being saved as recent.
     */
    private fun onActivityClicked(activityData: XPActivityData) {
        activityData as XPActivityData.SearchItem
        L.d("$activityData was clicked.")
        if (activityData.activity.isAvailable == true) {
            XpGaEvents.sendXPSrpDealTapEvent(activityData.activity.title)
            xpSearchViewModel.saveRecentActivity(activityData.activity)
            val searchParams = xpSearchViewModel.searchParams
            Navigator.launchActivityDetailPage(
                context,
                searchParams.params.locationParams?.toUserCityData(),
                activityData.activity.title,
                searchParams.filterState.dateRange?.first?.format("YYYY-MM-DD"),
                searchParams.filterState.dateRange?.second?.format("YYYY-MM-DD"),
                Constants.XPRouteParams.ActivityDetails,
                activityData.activity.id.toString(),
                activityData.activity.isFreehold
            )
        }
    }

    /**
     * A message of 1 shows the highlighted filter icon; any other value restores the plain one.
     */
    private fun updateFilterIcon(it: SearchHelper.UiHelper) {
        if(it.message==1){
            this.filtBtn.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(filtBtn.context,R.drawable.ic_filter_selected_svg),
                null,
                null,
                null
            )
        }else {
        this.filtBtn.setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(filtBtn.context,R.drawable.ic_filter_svg),
            null,
            null,
            null
        )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    interface OnXPSearchFragmentInteractionListener {
        fun removeModal()
        fun goBack()
        fun onFilterPressed(
            filterState: FilterState,
            metadata: MetaData
        )

        fun onLocationClicked()
        /**
         * Called by resetSearch before each new first-page request, and for status code 1.
         */
        fun showProgressBar()
        fun hideProgressBar()
    }

    companion object {

        /**
         * Stores the params under "navParams", the key readNavParams reads; passing null leaves
         * the fragment without an initial search.
         */
        fun newInstance(xpSearchParams: XPSearchParams?) =
            XPSearchFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("navParams", xpSearchParams)
                    putBoolean("XpDeepLink", false)
                }
            }
    }

}

// Views of fragment_xp_search, looked up by id in place of the synthetic view properties.
private val XPSearchFragment.categsFilterGroup get() = requireView().findViewById<View>(R.id.categsFilterGroup)
/**
 * Each property performs a fresh findViewById through requireView, which throws
 * IllegalStateException if the view has not been created or has been destroyed.
 */
private val XPSearchFragment.categsFilterView get() = requireView().findViewById<ChipGroup>(R.id.categsFilterView)
private val XPSearchFragment.close get() = requireView().findViewById<View>(R.id.close)
private val XPSearchFragment.contentContainer get() = requireView().findViewById<View>(R.id.contentContainer)
private val XPSearchFragment.error_container get() = requireView().findViewById<FrameLayout>(R.id.error_container)
private val XPSearchFragment.filtBtn get() = requireView().findViewById<TextView>(R.id.filtBtn)
private val XPSearchFragment.listView get() = requireView().findViewById<RecyclerView>(R.id.listView)
private val XPSearchFragment.locationPlace get() = requireView().findViewById<TextView>(R.id.locationPlace)
private val XPSearchFragment.main_tool_bar get() = requireView().findViewById<Toolbar>(R.id.main_tool_bar)
private val XPSearchFragment.oops_content get() = requireView().findViewById<TextView>(R.id.oops_content)
private val XPSearchFragment.retryBtn get() = requireView().findViewById<Button>(R.id.retryBtn)
private val XPSearchFragment.sortBtn get() = requireView().findViewById<TextView>(R.id.sortBtn)
/**
 * Besides its visual role, this view's visibility tells openSortDialog whether the sort dialog is
 * already open.
 */
private val XPSearchFragment.sortMarker get() = requireView().findViewById<View>(R.id.sortMarker)
private val XPSearchFragment.walletAmtText get() = requireView().findViewById<TextView>(R.id.walletAmtText)
private val XPSearchFragment.wallet_card get() = requireView().findViewById<View>(R.id.wallet_card)
/**
 * The list sits inside this scroll view, so paging is driven by its scroll events rather than by
 * the RecyclerView's own.
 */
private val XPSearchFragment.containerScrollView get() = requireView().findViewById<NestedScrollView>(R.id.containerScrollView)
private val XPSearchFragment.foodSearchToolbar get() = requireView().findViewById<AppBarLayout>(R.id.foodSearchToolbar)
internal val XPSearchFragment.title get() = requireView().findViewById<TextView>(R.id.title)
