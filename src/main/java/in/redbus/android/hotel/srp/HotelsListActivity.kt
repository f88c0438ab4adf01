/*
 * Shows hotel search results: a list of hotels with sort, filter, location, date and room
 * controls, driven by HotelsListPresenter through the SrpViewInterface callbacks. Taps and
 * activity results are passed to the presenter, which calls back into this activity to show or
 * hide views, open other screens, and load or refresh the list. Search inputs are read from the
 * HotelDataStore singleton and filter state from the NewHotelsFilterModel singleton. More hotels
 * are paged in as the user nears the end of the list, and the collapsing app bar fades header
 * views as it scrolls. Presenter data and filters are reset in onDestroy.
 */
package `in`.redbus.android.hotel.srp

import android.app.DialogFragment
import android.content.Intent
import android.os.Bundle
import com.google.android.material.appbar.AppBarLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.SwitchCompat
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.location.places.AutocompleteFilter
import com.google.android.gms.location.places.Place
import com.google.android.gms.location.places.ui.PlaceAutocomplete
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson

import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import com.lorralin.core.utils.data.DateOfJourneyData
import `in`.redbus.android.data.objects.hotel.HotelCustomerMeta
import `in`.redbus.android.events.hotels.HotelAnalytics
import `in`.redbus.android.hotel.data.HotelDataStore
import `in`.redbus.android.hotel.data.HotelInputData
import `in`.redbus.android.hotel.model.HotelsInCity
import `in`.redbus.android.hotel.srpv2.activity.NewHotelsFilterActivity
import `in`.redbus.android.hotel.srpv2.fragment.SortFragment
import `in`.redbus.android.hotel.model.RoomsInputDetail
import `in`.redbus.android.hotel.srpv2.model.NewHotelsFilterModel
import `in`.redbus.android.kotlinExtensionFunctions.then
import `in`.redbus.android.mmreviews.decorator.RbItemDecorator
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.persistance.SnappyDbHelper
import `in`.redbus.android.root.HomeScreen
import `in`.redbus.android.util.L
import `in`.redbus.android.util.Utils
import `in`.redbus.android.view.GifMovieView
import `in`.redbus.android.view.RbSnackbar

/**
 * The activity is its own click, app-bar offset, adapter and sort callback target, so the
 * listeners registered in onCreate route back into methods of this class.
 */
class HotelsListActivity : AppCompatActivity(), AppBarLayout.OnOffsetChangedListener, View.OnClickListener, HotelsListAdapter.OnTouchKeyboardListener, HotelsListAdapter.ShortListClickListener, SrpViewInterface, SortFragment.OnSortClickListener {

    /**
     * Built at construction with this view, so it exists before onCreate calls fetchHotels; its
     * search response is read later by paging and by the place picker's location bias.
     */
    private var presenter: HotelsListPresenter = HotelsListPresenter(this)

    /**
     * Stays null until the first loadHotelsList call; the safe calls elsewhere make shortlist,
     * refresh and slideshow calls do nothing before then.
     */
    private var adapter: HotelsListAdapter? = null

    companion object {
        /**
         * Request codes are matched again in onActivityResult; each must stay distinct so a result
         * reaches the right branch.
         */
        const val HOTELS_FILTER_REQUEST_CODE = 1001
        const val PLACE_AUTOCOMPLETE_REQUEST_CODE = 1002
        const val HOTEL_DETAIL_SCREEN_REQUEST_CODE = 1003
        const val REQUEST_CODE_ROOMS_INPUT = 1004
        /**
         * Alpha bounds used by onOffsetChanged: fully transparent and fully opaque.
         */
        private const val ANIMATION_ALPHA_LOW_VALUE: Float = 0.0f
        private const val ANIMATION_ALPHA_HIGH_VALUE: Float = 1.0f
    }

    /**
     * The adapter calls this when the list is touched, so an open search keyboard closes.
     */
    override fun onViewTouched() {
        hideKeyboard()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hotels_list)
        presenter.fetchHotels()
        //Click listeners
        findViewById<RelativeLayout>(R.id.layout_filter_bottom).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.layout_location_bottom).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.layout_sort).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlBottomContainer).setOnClickListener(this)
        findViewById<TextView>(R.id.tvCheckinCheckout).setOnClickListener(this)
        findViewById<TextView>(R.id.tvGuestsRoom).setOnClickListener(this)
        findViewById<ImageView>(R.id.imgBack).setOnClickListener(this)
        findViewById<ImageView>(R.id.imgShortListLink).setOnClickListener(this)
        findViewById<ImageView>(R.id.imgSearch).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.horizontal_parent).setOnClickListener(this)
        findViewById<TextView>(R.id.know_more_text).setOnClickListener(this)
        findViewById<ImageView>(R.id.imgClose).setOnClickListener(this)
        findViewById<AppBarLayout>(R.id.app_bar_layout).addOnOffsetChangedListener(this)
        // The search box is looked up with a safe call, so a layout without it just skips the
        // watcher.
        findViewById<EditText>(R.id.editSearchText)?.addTextChangedListener(searchTextWatcher)
        findViewById<SwitchCompat>(R.id.redHotelSwitch).setOnCheckedChangeListener(redHotelSwitchListener)
        HotelAnalytics.a("hotelsSRP")
        // Search inputs come from the shared HotelDataStore singleton, not from the launching
        // intent.
        val inputData = HotelDataStore.getInstance().hotelInputData
        RBAnalyticsEventDispatcher.getInstance().hotelSrpScreenEvents.a(inputData.cityName)
        RBAnalyticsEventDispatcher.getInstance().hotelSrpScreenEvents.a(Utils.getNumberNights())
        RBAnalyticsEventDispatcher.getInstance().hotelSrpScreenEvents.a(inputData.noOfRooms, inputData.noOfAdults, inputData.noOfChildren)
    }

    override fun hideKeyboard() {
        Utils.hideKeyboard(this)
    }

    override fun showKeyboard() {
        Utils.showKeyBoard(this)
    }

    override fun showTitle() {
        findViewById<TextView>(R.id.tvTitle).visibility = View.VISIBLE
    }

    override fun hideTitle() {
        findViewById<TextView>(R.id.tvTitle).visibility = View.GONE
    }

    override fun showSearchIcon() {
        findViewById<ImageView>(R.id.imgSearch).visibility = View.VISIBLE
    }

    override fun hideSearchIcon() {
        findViewById<ImageView>(R.id.imgSearch).visibility = View.GONE
    }

    /**
     * Shows the search box and its close icon and gives the box focus; showing the keyboard is
     * left to showKeyboard.
     */
    override fun showSearchOption() {
        findViewById<EditText>(R.id.editSearchText).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.imgClose).visibility = View.VISIBLE
        findViewById<EditText>(R.id.editSearchText).requestFocus()
    }

    override fun hideSearchOption() {
        findViewById<EditText>(R.id.editSearchText).visibility = View.GONE
        findViewById<ImageView>(R.id.imgClose).visibility = View.GONE
    }

    override fun launchShortlistScreen() {
        Navigator.navigateToShortlist(this)
        RBAnalyticsEventDispatcher.getInstance().hotelSrpScreenEvents.i()
    }

    /**
     * Setting isChecked in code also fires redHotelSwitchListener when the state actually changes,
     * so the presenter hears the change again.
     */
    override fun setRedHotelSwitchState(isChecked: Boolean) {
        findViewById<SwitchCompat>(R.id.redHotelSwitch).isChecked = isChecked
    }

    private val redHotelSwitchListener: CompoundButton.OnCheckedChangeListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        RBAnalyticsEventDispatcher.getInstance().hotelSrpScreenEvents.c(isChecked.then(0) ?: 1)
        // The new switch state is forwarded to the presenter after the event is recorded.
        presenter.onRedHotelSwitchStateChanged(isChecked)
    }

    /**
     * Routes each tapped view to a presenter call; a null view or an id not listed here does
     * nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.layout_filter_bottom -> {
                presenter.onFiltersClicked()
                RBAnalyticsEventDispatcher.getInstance().hotelSrpScreenEvents.d()
            }
            R.id.imgShortListLink -> {
                presenter.onShortlistLinkClicked()
            }
            // Both the branding strip and its link open the same dialog. It goes through the
            // framework fragmentManager, so it is not counted in the support back stack that
            // onBackPressed checks.
            R.id.horizontal_parent, R.id.know_more_text -> {
                val redBrandingFragment = HotelGuaranteeDialog()
                redBrandingFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.HotelGuarantee_Dialog)
                redBrandingFragment.show(fragmentManager, "guarantee dialog")
                RBAnalyticsEventDispatcher.getInstance().hotelSrpScreenEvents.a()
            }
            R.id.rlBottomContainer -> presenter.onOverlayClicked()
            R.id.layout_sort -> {
                presenter.onSortClicked()
                RBAnalyticsEventDispatcher.getInstance().hotelSrpScreenEvents.e()
            }
            R.id.layout_location_bottom -> presenter.onLocationFilterClicked()

            R.id.tvCheckinCheckout -> presenter.onCheckinCheckoutClicked()
            R.id.tvGuestsRoom -> presenter.onGuestRoomsClicked()

            R.id.imgBack -> {
                presenter.onBackClicked()
            }
            R.id.imgSearch -> {
                presenter.onSearchClicked()
                RBAnalyticsEventDispatcher.getInstance().hotelSrpScreenEvents.c()
            }
            R.id.imgClose -> {
                // Clearing the text first fires searchTextWatcher with an empty string, so the
                // list is filtered with no query before onCloseImageClicked runs.
                findViewById<EditText>(R.id.editSearchText).setText("")
                presenter.onCloseImageClicked()
            }
        }

    }

    /**
     * Any non-OK result, whatever its request code, goes to onActivityCancelledResult; OK results
     * are dispatched by request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK) {
            when (requestCode) {

                HOTELS_FILTER_REQUEST_CODE -> presenter.onFilterSelected()
                PLACE_AUTOCOMPLETE_REQUEST_CODE -> {
                    // getPlace reads the picked place from the result intent; with no place
                    // nothing is applied.
                    val place: Place? = PlaceAutocomplete.getPlace(this, data)
                    if (place != null) {
                        presenter.onLocationFilterPlaceSelected(place)
                        // A picked place is applied right away, with no further confirmation step.
                        presenter.applyFilters()
                        RBAnalyticsEventDispatcher.getInstance().hotelSrpScreenEvents.e(place.name.toString())
                    }
                }
                HOTEL_DETAIL_SCREEN_REQUEST_CODE -> presenter.fetchHotels()

                REQUEST_CODE_ROOMS_INPUT -> {
                    // A null intent or a missing extra hands null to the presenter.
                    val roomsDetail: ArrayList<RoomsInputDetail>? = data?.getParcelableArrayListExtra("extra_input_roooms_detail")
                    presenter.onRoomInputDetailEntered(roomsDetail)
                    RBAnalyticsEventDispatcher.getInstance().hotelSrpScreenEvents.d("GuestsRoom")
                }
                503 -> {

                    // Each date part defaults to -1 when the intent or its extra is missing, so a
                    // bare result still passes a DateOfJourneyData, filled with -1 values.
                    val checkInDayOfMonth = data?.getIntExtra("checkIn_dayOfMonth", -1) ?: -1
                    val checkInMonth = data?.getIntExtra("checkIn_month", -1) ?: -1
                    val checkInYear = data?.getIntExtra("checkIn_year", -1) ?: -1
                    val checkOutDayOfMonth = data?.getIntExtra("checkOut_dayOfMonth", -1) ?: -1
                    val checkOutMonth = data?.getIntExtra("checkOut_month", -1) ?: -1
                    val checkOutYear = data?.getIntExtra("checkOut_year", -1) ?: -1
                    val dateOfJourneyData = DateOfJourneyData()
                    dateOfJourneyData.setCheckIn_DayofMonth(checkInDayOfMonth)
                    dateOfJourneyData.setCheckIn_Month(checkInMonth)
                    dateOfJourneyData.setCheckIn_Year(checkInYear)
                    dateOfJourneyData.setCheckOut_DayofMonth(checkOutDayOfMonth)
                    dateOfJourneyData.setCheckOut_Month(checkOutMonth)
                    dateOfJourneyData.setCheckOut_Year(checkOutYear)
                    presenter.onDateEdited(dateOfJourneyData)
                    RBAnalyticsEventDispatcher.getInstance().hotelSrpScreenEvents.d("CheckInCheckout")
                }
            }


        } else {
            presenter.onActivityCancelledResult()
        }
    }

    /**
     * Returns true only when the fragment tagged "tag_bottom_filters" is attached. In that case
     * the bottom container slides down over the system short animation time, and the fragment is
     * popped when the animation ends. Returning false leaves the back action to the caller.
     */
    override fun checkAndHideSortOptions(): Boolean {
        if (supportFragmentManager.findFragmentByTag("tag_bottom_filters") != null) {

            val animation = AnimationUtils.loadAnimation(this, R.anim.slideout_activity_down)
            val slideOutDuration: Long = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
            animation.duration = slideOutDuration
            // The fragment is removed in bottomFilterAnimationListener.onAnimationEnd, not here,
            // so the slide-out plays on a view that still has its content.
            animation.setAnimationListener(bottomFilterAnimationListener)
            findViewById<RelativeLayout>(R.id.rlBottomContainer).startAnimation(animation)
            return true
        }
        return false
    }

    override fun showSortOptions() {
        val sortOptionsFragment = SortFragment()
        // Any earlier entry named "bottom_filters_fragment" is popped first, so repeated taps
        // leave only one sort fragment on the back stack. The tag added below must match the one
        // checkAndHideSortOptions looks up.
        supportFragmentManager.popBackStack("bottom_filters_fragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.setCustomAnimations(R.anim.slidein_activity_up, R.anim.slideout_activity_down)
        fragmentTransaction.add(R.id.rlBottomContainer, sortOptionsFragment, "tag_bottom_filters")
        fragmentTransaction.addToBackStack("bottom_filters_fragment")
        fragmentTransaction.show(sortOptionsFragment)
        // commitAllowingStateLoss avoids an IllegalStateException when this runs after the state
        // was saved, at the cost of the transaction not being restored.
        fragmentTransaction.commitAllowingStateLoss()

    }

    /**
     * Two availability flags from the presenter go as extras; the result comes back under
     * HOTELS_FILTER_REQUEST_CODE and leads to onFilterSelected.
     */
    override fun launchFilterScreen() {
        val intent = Intent(this, NewHotelsFilterActivity::class.java)
        intent.putExtra("EXTRA_IS_SIX_AM_AVAILABLE", presenter.isSixAmHotelAvailable())
        intent.putExtra("EXTRA_IS_RED_HOTEL_AVAILABLE", presenter.isRedHotelAvailable())
        startActivityForResult(intent, HOTELS_FILTER_REQUEST_CODE)
        overridePendingTransition(R.anim.slidein_activity_up, R.anim.slideout_activity_up)
    }


    /**
     * Only the first call sets up the RecyclerView, its decorator, layout manager, adapter and
     * scroll listener. Later calls only move the highlight and notify, so the list passed on those
     * calls is not given to the adapter.
     */
    override fun loadHotelsList(hotelsListInCity: ArrayList<HotelsInCity>, position: Int) {
        if (adapter != null) {
            refreshHotelsList(position)
            return

        }
        findViewById<RecyclerView>(R.id.rvHotelsList).addItemDecoration(RbItemDecorator(5))
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        layoutManager.isAutoMeasureEnabled = true
        findViewById<RecyclerView>(R.id.rvHotelsList).layoutManager = layoutManager
        adapter = HotelsListAdapter(hotelsListInCity, this)
        adapter?.setHighlightedPosition(position)
        findViewById<RecyclerView>(R.id.rvHotelsList).adapter = adapter
        // recyclerScrollListener casts the layout manager to LinearLayoutManager, which the setup
        // above provides.
        findViewById<RecyclerView>(R.id.rvHotelsList).addOnScrollListener(recyclerScrollListener)
    }


    /**
     * The shortlist is stored through SnappyDbHelper and can change while this screen is in the
     * background, so rows and the header icon are refreshed on each resume.
     */
    override fun onResume() {
        super.onResume()
        adapter?.refreshShortlist()
        updateShortlistIcon()
    }

    override fun onShortListIconClicked() {
        updateShortlistIcon()
    }

    /**
     * An empty set of shortlisted cities shows the plain header icon; any entry shows the selected
     * one.
     */
    private fun updateShortlistIcon() {
        if (SnappyDbHelper.getSnappyDbHelper().getShortListedHotelCities(App.getContext()).isEmpty()) {
            findViewById<ImageView>(R.id.imgShortListLink).setImageResource(R.drawable.ic_shortlist_header_svg)
        } else
            findViewById<ImageView>(R.id.imgShortListLink).setImageResource(R.drawable.ic_shortlist_header_selected)
    }

    /**
     * The title is parsed as HTML. API 24 (N) and above use the overload with a mode flag, and
     * older versions use the one-argument form.
     */
    override fun setInputDetail(inputDetailValue: String, guestsRoom: String, title: String) {
        findViewById<TextView>(R.id.tvCheckinCheckout).text = inputDetailValue
        findViewById<TextView>(R.id.tvGuestsRoom).text = guestsRoom
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)
            findViewById<TextView>(R.id.tvTitle).text = Html.fromHtml(title, Html.FROM_HTML_MODE_COMPACT)
        else
            findViewById<TextView>(R.id.tvTitle).text = Html.fromHtml(title)

    }

    override fun showFilters() {
        findViewById<LinearLayout>(R.id.llBottomFilters).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.llBottomFilters).requestFocus()
    }

    override fun hideFilters() {
        findViewById<LinearLayout>(R.id.llBottomFilters).visibility = View.GONE
    }

    override fun hideNoResultLayout() {
        findViewById<LinearLayout>(R.id.layoutNoResultError).visibility = View.GONE
    }

    fun showNoResultLayout() {
        findViewById<LinearLayout>(R.id.layoutNoResultError).visibility = View.VISIBLE
    }

    /**
     * Puts all three bottom indicators back to the neutral color; the set*Selected methods below
     * then mark one of them with the brand color.
     */
    override fun resetBottomNavigation() {
        findViewById<View>(R.id.sort_indicator).setBackgroundColor(resources.getColor(R.color.calendar_start_date_color))
        findViewById<View>(R.id.filter_indicator).setBackgroundColor(resources.getColor(R.color.calendar_start_date_color))
        findViewById<View>(R.id.location_indicator).setBackgroundColor(resources.getColor(R.color.calendar_start_date_color))
    }

    override fun setFilterSelected() {
        findViewById<View>(R.id.filter_indicator).setBackgroundColor(resources.getColor(R.color.brand_color))

    }

    override fun setLocationFilterSelected() {
        findViewById<View>(R.id.location_indicator).setBackgroundColor(resources.getColor(R.color.brand_color))
    }

    override fun setSortFilterSelected() {
        findViewById<View>(R.id.sort_indicator).setBackgroundColor(resources.getColor(R.color.brand_color))

    }

    /**
     * Icons follow the shared filter model. Sort orders 2 or 3 highlight the sort icon, sort order
     * 5 highlights the location icon, and isFilterApplied highlights the filter icon. For example,
     * sort order 1 with no filter leaves all three plain.
     */
    override fun setBottomNavigationIcons() {
        val filterData = NewHotelsFilterModel.getInstance().hotelsFilter
        if (filterData.sortOrder == 3 || filterData.sortOrder == 2)
            findViewById<ImageView>(R.id.image_sort).setImageResource(R.drawable.ic_sort_filter_hotel_selected_svg)
        else
            findViewById<ImageView>(R.id.image_sort).setImageResource(R.drawable.ic_sort_filter_hotel_svg)
        if (filterData.isFilterApplied)
            findViewById<ImageView>(R.id.image_filter_bottom).setImageResource(R.drawable.ic_filter_selected_svg)
        else
            findViewById<ImageView>(R.id.image_filter_bottom).setImageResource(R.drawable.ic_filter_svg)
        if (filterData.sortOrder == 5)
            findViewById<ImageView>(R.id.image_location_bottom).setImageResource(R.drawable.ic_location_filter_selected_svg)
        else
            findViewById<ImageView>(R.id.image_location_bottom).setImageResource(R.drawable.ic_location_filter_svg)
    }

    /**
     * Picker results are limited to the app's country. Play Services errors are logged, and no
     * picker opens.
     */
    override fun launchGoogleSearchActivity() {
        try {
            val typeFilter = AutocompleteFilter.Builder().setCountry(Utils.getCountryIsoTwoCode(App.getAppCountryISO())).build()
            val builder = PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_FULLSCREEN);
            builder.setFilter(typeFilter)
            val lat = presenter.getHotelSearchResponse()?.cityInfo?.lat
            val lng = presenter.getHotelSearchResponse()?.cityInfo?.longitude

            // A null response, null city info, or a zero or negative coordinate skips the bias.
            // Otherwise the picker leans toward bounds built by Utils.toBounds around the city
            // point.
            if (lat != null && lng != null && lat > 0 && lng > 0) {
                builder.setBoundsBias(Utils.toBounds(LatLng(lat, lng), 50.0))
            }
            val intent = builder.build(this)
            intent.putExtra("primary_color", resources.getColor(R.color.brand_color))
            intent.putExtra("primary_color_dark", resources.getColor(R.color.brand_color_dark))

            startActivityForResult(intent, PLACE_AUTOCOMPLETE_REQUEST_CODE)
            overridePendingTransition(R.anim.slidein_activity_up, R.anim.slideout_activity_up)
        } catch (e: GooglePlayServicesRepairableException) {
            L.logException(e)
        } catch (e: GooglePlayServicesNotAvailableException) {
            L.logException(e)
        }
    }

    /**
     * With a fragment on the back stack the default back handling pops it; otherwise `navigateBack` runs.
     */
    override fun onBackPressed() {
        // Fragments shown through the framework fragmentManager, such as the guarantee dialog, are
        // not counted here.
        if (supportFragmentManager.backStackEntryCount > 0) {
            super.onBackPressed()
            return
        }
        navigateBack()
    }

    override fun finishScreen() {
        navigateBack()
    }


    /**
     * Launches from a cross-sell push, or with launch_from 2 in the intent, start HomeScreen as
     * the root of a new task with the old task cleared, then finish. Other launches just finish.
     * The keyboard is hidden on both paths.
     */
    private fun navigateBack() {
        val hotelInputData: HotelInputData = HotelDataStore.getInstance().hotelInputData
        if (hotelInputData.isFromCrossSellPush || intent.getIntExtra("launch_from", -1) == 2) {
            val homeIntent: Intent? = Intent(this, HomeScreen::class.java);
            homeIntent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            homeIntent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            homeIntent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            homeIntent?.putExtra("BusinessUnit", 2)
            homeIntent?.putExtra("BusinessUnit", 2)
            startActivity(homeIntent)
            finish()
        } else {
            RBAnalyticsEventDispatcher.getInstance().hotelSrpScreenEvents.b()
            finish()
        }
        hideKeyboard()
    }

    /**
     * This also runs when the activity is recreated after a configuration change, so filters and
     * presenter data are reset then too.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.resetFilters()
        presenter.clearData()

    }

    /**
     * Moves the highlight and rebinds every row through notifyDataSetChanged.
     */
    override fun refreshHotelsList(position: Int) {
        adapter?.setHighlightedPosition(position)
        adapter?.notifyDataSetChanged()
    }

    /**
     * Safe call: if the list view is absent, nothing scrolls.
     */
    override fun smoothScrollToFirstItem() {
        findViewById<RecyclerView>(R.id.rvHotelsList)?.smoothScrollToPosition(0)
    }

    override fun onSortOrderSelected() {
        presenter.onSortOptionSelected()
    }

    override fun hideProgressBar() {
        findViewById<GifMovieView>(R.id.redbusLoadingView).visibility = View.GONE
    }

    override fun showSnackMessage(message: String?) {
        RbSnackbar.show(findViewById<CoordinatorLayout>(R.id.layoutParent), message)
    }

    override fun showSnackMessage(messageIdRes: Int) {
    }

    override fun hideSnackMessage() {
    }

    override fun stopInteraction(stop: Boolean) {
    }

    override fun showProgressBar() {
        findViewById<GifMovieView>(R.id.redbusLoadingView).visibility = View.VISIBLE
    }

    /**
     * Pops the sort fragment once the slide-out started in checkAndHideSortOptions finishes, so
     * the view and the back stack are cleared together.
     */
    private val bottomFilterAnimationListener = object : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation) {
        }

        override fun onAnimationEnd(animation: Animation) {
            supportFragmentManager.popBackStack("bottom_filters_fragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }

        override fun onAnimationStart(animation: Animation) {
        }
    }

    override fun showRedHotelBranding() {
        findViewById<HorizontalScrollView>(R.id.hScrollViewRedBranding).visibility = View.VISIBLE
        findViewById<TextView>(R.id.know_more_text).visibility = View.VISIBLE
        findViewById<View>(R.id.red_hotel_banner_header_gap).visibility = View.VISIBLE
        findViewById<View>(R.id.scrollDivider).visibility = View.VISIBLE
    }

    override fun hideRedHotelBranding() {
        findViewById<HorizontalScrollView>(R.id.hScrollViewRedBranding).visibility = View.GONE
        findViewById<TextView>(R.id.know_more_text).visibility = View.GONE
        findViewById<View>(R.id.red_hotel_banner_header_gap).visibility = View.GONE
        findViewById<View>(R.id.scrollDivider).visibility = View.GONE
    }

    /**
     * -1 means the range is not known yet; it is taken from the first callback whose app bar
     * reports a positive range.
     */
    private var totalScrollRange = -1
    private var lastVerticalOffset = -1

    /**
     * Fully collapsed shows the header gap, divider and switch, and hides the know-more link while
     * branding is showing; fully expanded reverses that. In between, alpha scales with the offset:
     * with a range of 200 and an offset of -50, perOffset is 1 - 50/200 = 0.75, so the gap and
     * divider get 0.25 and the link 0.75.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        if (totalScrollRange <= 0 && appBarLayout != null) {
            totalScrollRange = appBarLayout.totalScrollRange
        }

        // While the range is still 0 or below, every offset, including 0, takes this branch.
        if (Math.abs(verticalOffset) >= totalScrollRange) {
            findViewById<View>(R.id.red_hotel_banner_header_gap).alpha = ANIMATION_ALPHA_HIGH_VALUE
            findViewById<View>(R.id.scrollDivider).alpha = ANIMATION_ALPHA_HIGH_VALUE
            if (findViewById<HorizontalScrollView>(R.id.hScrollViewRedBranding).visibility == View.VISIBLE) {
                findViewById<TextView>(R.id.know_more_text).alpha = 0.0f
                findViewById<TextView>(R.id.know_more_text).visibility = View.GONE
            }
            findViewById<SwitchCompat>(R.id.redHotelSwitch).visibility = View.VISIBLE
        } else if (verticalOffset == 0) {
            findViewById<View>(R.id.red_hotel_banner_header_gap).alpha = ANIMATION_ALPHA_LOW_VALUE
            findViewById<View>(R.id.scrollDivider).alpha = ANIMATION_ALPHA_LOW_VALUE
            if (findViewById<HorizontalScrollView>(R.id.hScrollViewRedBranding).visibility == View.VISIBLE) {
                findViewById<TextView>(R.id.know_more_text).alpha = ANIMATION_ALPHA_HIGH_VALUE
                findViewById<TextView>(R.id.know_more_text).visibility = View.VISIBLE
            }
            findViewById<SwitchCompat>(R.id.redHotelSwitch).visibility = View.GONE
        } else {
            // Only reached for 0 < |offset| < range, so perOffset stays strictly between 0 and 1.
            var perOffset: Float = ANIMATION_ALPHA_HIGH_VALUE - Math.abs(verticalOffset).toFloat() / totalScrollRange
            findViewById<View>(R.id.red_hotel_banner_header_gap).alpha = ANIMATION_ALPHA_HIGH_VALUE - perOffset
            findViewById<View>(R.id.scrollDivider).alpha = ANIMATION_ALPHA_HIGH_VALUE - perOffset
            findViewById<TextView>(R.id.know_more_text).alpha = perOffset

            findViewById<SwitchCompat>(R.id.redHotelSwitch).visibility = View.GONE
        }
        lastVerticalOffset = -verticalOffset
    }

    override fun animateRedHotelPromotionalView() {

    }

    /**
     * Pages in more hotels. loading starts true and turns false once the item count grows past the
     * count seen at the last request, which marks a page as arrived. When the end of the list
     * comes within visibleThreshold of the first fully visible row, one request is sent and
     * loading is set again, so later scroll events don't repeat it.
     */
    private val recyclerScrollListener = object : RecyclerView.OnScrollListener() {
        private var previousTotalItemCount = 0
        private var loading = true
        private val visibleThreshold = 1
        private var firstVisibleItem = 0
        private var visibleItemCount: Int =0
        private var totalItemCount:Int = 0

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            visibleItemCount = recyclerView!!.childCount
            totalItemCount = (recyclerView.layoutManager as LinearLayoutManager).getItemCount()
            firstVisibleItem = (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()

            // The first fully visible row starts its slideshow; if no holder is found at that
            // position, nothing starts.
            if (recyclerView.findViewHolderForAdapterPosition(firstVisibleItem) != null) {
                val viewHolder = recyclerView.findViewHolderForAdapterPosition(firstVisibleItem) as HotelViewHolder
                adapter?.startSlideshowForPosition(firstVisibleItem, viewHolder)

            }
            // Paging stops once the loaded count reaches the response's totalHotelsCount; a null
            // response counts as 0, so no page is requested.
            if (totalItemCount < presenter.getHotelSearchResponse()?.totalHotelsCount ?: 0) {

                if (loading) {
                    if (totalItemCount > previousTotalItemCount) {
                        loading = false
                        previousTotalItemCount = totalItemCount
                    }
                }
                // Example: 20 items loaded, 5 rows on screen and the first fully visible row at 14
                // give 20 - 5 = 15 <= 14 + 1, so the next page is requested.
                if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
                    // The installed-apps flags are wrapped in a HotelCustomerMeta and serialized
                    // to JSON with Gson, then passed with the next-page request.
                    val appsInstalled = Utils.getMapOfInstalledAppsFlag(App.getContext(), false);
                    val hotelCustomerMeta = HotelCustomerMeta()
                    hotelCustomerMeta.setAppsInstalled(appsInstalled);
                    val customMeta = Gson().toJson(hotelCustomerMeta)
                    presenter.onRecyclerLastItemShown(customMeta)
                    loading = true
                }
            }

        }


    }

    /**
     * Filters on every keystroke, then reads the adapter's count right after to toggle the
     * no-result layout. Before any adapter exists, the layout is hidden.
     */
    private val searchTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {

        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            presenter.filterHotelsBySearch(s.toString())

            if (adapter != null && adapter!!.itemCount == 0) {
                showNoResultLayout()
            } else {
                hideNoResultLayout()
            }

        }
    }

    /**
     * Stops the row slideshow while the screen is paused; the next scroll starts it again for the
     * first fully visible row.
     */
    override fun onPause() {
        super.onPause()
        adapter?.stopSlideshow()
    }

    override fun showBottomProgress() {
        findViewById<RelativeLayout>(R.id.layout_progress_bar).visibility = View.VISIBLE
    }

    override fun hideBottomProgress() {
        findViewById<RelativeLayout>(R.id.layout_progress_bar).visibility = View.GONE
    }

    override fun launchCalendarScreen() {
        val inputData = HotelDataStore.getInstance().hotelInputData
        // The calendar opens with the current dates from HotelDataStore.
        Navigator.navigateToCalender(this, inputData.dateOfJourneyData)
    }

    /**
     * Reports the current search inputs only when input data exists. Guests are counted as adults
     * plus children, so 2 adults and 1 child give 3.
     */
    override fun showErrorPage() {

        val inputData = HotelDataStore.getInstance().hotelInputData
        if (inputData != null) {
            val checkInDate = inputData.dateOfJourneyData.checkInDateAsYYYYMMDD;
            val checkoutDate = inputData.dateOfJourneyData.checkOutDateAsYYYYMMDD;
            val guests = inputData.getNoOfAdults() + inputData.getNoOfChildren()
            RBAnalyticsEventDispatcher.getInstance().hotelSrpScreenEvents.a(inputData.cityName, checkInDate, checkoutDate,
                    guests, inputData.noOfRooms)
        }
    }

    fun hideErrorPage() {
    }


    override fun launchRoomInputScreen() {
        val inputData = HotelDataStore.getInstance().hotelInputData
        // The room input screen opens with the current room list; its result returns under
        // REQUEST_CODE_ROOMS_INPUT.
        Navigator.navigateToRoomInput(this, inputData.listRoomsDetail)
    }
}
