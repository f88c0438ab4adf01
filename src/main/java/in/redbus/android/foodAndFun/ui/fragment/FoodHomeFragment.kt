/*
 * Builds the food-and-fun home screen from a home config fetched through FoodHomeViewModel,
 * rendering the wallet widget, recently viewed list, banner carousel, primary categories and promo
 * widgets from it. onCreate reads the recharge flag, registers observers on the city, wallet and
 * UI-state LiveData, and applies any deep-link city arguments. onActivityCreated wires the search
 * clicks and observes the config LiveData against the view lifecycle. The current city in the view
 * model drives fetching: a city list result or a user selection sets it, and a config fetch by
 * city id or by IP follows. A location prompt is scheduled on each resume until a button press is
 * recorded in shared preferences, and fetchHomeConfig does nothing until then.
 */
package `in`.redbus.android.foodandfun.ui.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.chip.ChipGroup

import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.xp.XpGaEvents
import `in`.redbus.android.analytics.xp.nordalia.XpNordaliaEvents
import `in`.redbus.android.base.BaseFragmentK
import `in`.redbus.android.common.UiHelper
import `in`.redbus.android.data.objects.foodmodel.cityresponse.LookUpCityResponse
import `in`.redbus.android.data.objects.foodmodel.cityresponse.UserCityData
import `in`.redbus.android.data.objects.foodmodel.homescreenconfig.CarousalBanner
import `in`.redbus.android.data.objects.foodmodel.homescreenconfig.ConfigData
import `in`.redbus.android.data.objects.foodmodel.homescreenconfig.DynamicCategory
import `in`.redbus.android.data.objects.foodmodel.homescreenconfig.PromoWidget
import `in`.redbus.android.data.objects.foodmodel.homescreenconfig.WalletWidget
import `in`.redbus.android.data.objects.foodmodel.search.response.SearchActivity
import `in`.redbus.android.data.objects.foodmodel.walletbalance.WalletBalance
import `in`.redbus.android.data.objects.foodmodel.xpsearch.LocationParams
import `in`.redbus.android.data.objects.foodmodel.xpsearch.XPSearchParams
import com.lorralin.core.base.flywheel.BaseViewModelFactory
import `in`.redbus.android.di.providers.ViewModelProvider
import `in`.redbus.android.foodandfun.adapter.FoodBannerPagerAdapter
import `in`.redbus.android.foodandfun.ui.activity.FoodHomeActivity
import `in`.redbus.android.foodandfun.ui.dialog.LocationPromptScreen
import `in`.redbus.android.foodandfun.ui.view.AutoScrollViewPager
import `in`.redbus.android.foodandfun.ui.view.PrimaryCategoryView
import `in`.redbus.android.foodandfun.ui.view.PromoWidgetView
import `in`.redbus.android.foodandfun.viewmodel.FoodHomeViewModel
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.util.Constants.XPRouteParams
import `in`.redbus.android.util.Constants.XPTypes
import `in`.redbus.android.util.NetworkConstants
import `in`.redbus.android.util.SharedPreferenceManager

/**
 * Home screen for food and fun. It works in two modes: plain, or recharge screen, which is chosen
 * by the "rechargeScreen" argument. Most observers are registered in onCreate with the fragment as
 * owner, so some paths can run before the view exists.
 */
class FoodHomeFragment : BaseFragmentK(), PromoWidgetView.OnPromoWidgetClickListener {

    /**
     * Read from the "rechargeScreen" argument in onCreate; when true, rechargeContainer is shown,
     * hidden and wired for clicks, so the layout must contain that container.
     */
    private var rechargeScreen = false
    /**
     * Set in onAttach only if the host implements the interface, and cleared in onDetach; every
     * call goes through ?. so nothing happens without a listening host.
     */
    private var listener: OnFoodHomeInteractionListener? = null
    /**
     * Rebuilt each time setUpCarousel runs with a non-empty banner list.
     */
    private var bannerAdapter: FoodBannerPagerAdapter? = null
    /**
     * Set to true when the user presses any button of the location prompt.
     */
    private var hasUserInteracted = false
    /**
     * Holds the handler of the most recently scheduled prompt so onPause can cancel its pending
     * post.
     */
    private var locationPromptHandler: Handler? = null

    //Lazy android - the viewModel will be initialized on first access.
    private val viewModelLazy = lazyAndroid {
        // ViewModelProviders.of(this) scopes the view model to this fragment, so the same instance
        // is returned across configuration changes; the factory supplies it on first creation.
        ViewModelProviders.of(this, BaseViewModelFactory { ViewModelProvider.provideFoodHomeViewModel() }).get(FoodHomeViewModel::class.java)
    }

    private val viewModel: FoodHomeViewModel by viewModelLazy

    /**
     * Maps the string reported by the prompt dialog to an action. Back, skip and close all fall
     * back to an IP-based config fetch with the approx location type and differ only in the
     * analytics event; select location hands over to the host. Null or unmatched strings do
     * nothing.
     */
    private fun handleLocationPrompt(dialogBtnType: String?) {
        dialogBtnType?.let {
            when (it) {
                "dialog back clicked" -> viewModel.getHomeConfigDataByIp(NetworkConstants.LOCATION_TYPE.approx)
                "skip location" -> {
                    XpGaEvents.sendXPLocationSkipTapEvents()
                    viewModel.getHomeConfigDataByIp(NetworkConstants.LOCATION_TYPE.approx)
                }
                "select location" -> {
                    XpGaEvents.sendXPLocationSelectLocationTapEvents()
                    listener?.onSelectLocationPromptClicked()
                }
                "close location" -> {
                    XpGaEvents.sendXPLocationCloseIconTapEvents()
                    viewModel.getHomeConfigDataByIp(NetworkConstants.LOCATION_TYPE.approx)
                }
            }
        }
    }

    /**
     * Posts the prompt one second later, only while the preference says it has not been shown.
     * Every resume creates a new Handler and stores it in the field, and onPause cancels it.
     */
    private fun scheduleLocationPrompt() {
        if (!SharedPreferenceManager.checkIfUserLocationPromptShown()) {
            val handler = Handler()
            locationPromptHandler = handler
            val runnable = Runnable {
                launchLocationRequestDialog()
                handler.removeCallbacksAndMessages(null)
            }
            handler.postDelayed(runnable, 1000L)
        }
    }

    /**
     * Returns quietly when detached or after state is saved, because showing a DialogFragment
     * after onSaveInstanceState throws IllegalStateException. The preference is written only in
     * the click callback, so the prompt is scheduled again on later resumes until a button is
     * used.
     */
    private fun launchLocationRequestDialog() {
        val fragmentManager = activity?.supportFragmentManager ?: return
        if (fragmentManager.isStateSaved) return

        val dialog = LocationPromptScreen()
        dialog.show(fragmentManager, "LocationPromptScreen")
        dialog.setOnItemClickListener {
            hasUserInteracted = true
            SharedPreferenceManager.saveUserLocationPromptShown(true)
            handleLocationPrompt(it)
        }
    }

    /**
     * The first city in the list becomes the current one. If its id equals the current city's id
     * the method returns, so a repeated emission of the same city fetches nothing. Otherwise it
     * stores the city and fetches by id with the recent type, unless the fetched-from-IP flag is
     * set; the flag is cleared either way, so it suppresses a single fetch. An empty list falls
     * back to an IP fetch.
     */
    private fun handleCityList(cityList: List<UserCityData>) {
        if (cityList.isNotEmpty()) {
            if (cityList[0].id == viewModel.currentCity?.id) {
                return
            }
            viewModel.currentCity = cityList[0]
            if (!SharedPreferenceManager.isFetchedFromIp())
                fetchHomeConfig(cityList[0], NetworkConstants.LOCATION_TYPE.recent)
            SharedPreferenceManager.setFetchedFromIp(false)
        } else {
            fetchHomeConfig(null, NetworkConstants.LOCATION_TYPE.approx)
        }
    }

    /**
     * The toolbar is shown only when the fragment now in the activity container is a
     * FoodHomeFragment. cityName.toString() turns a null name into the text "null" for the host.
     */
    private fun showCityName(cityName: String?) {
        activity?.supportFragmentManager?.findFragmentById(FoodHomeActivity.getContainerId())?.let {
            if (it is FoodHomeFragment) {
                listener?.showToolbar()
            }
        }
        listener?.onCityFound(cityName.toString())

        if (rechargeScreen) {
            // requireView throws IllegalStateException if this runs while no view exists.
            val rechargeContainer = requireView().findViewById<View>(R.id.rechargeContainer)
            val cityNametxt = rechargeContainer.findViewById<TextView>(R.id.cityName)
            cityNametxt.text = cityName
        }
    }

    private fun handleDeepLinkArguments() {
        arguments?.let {
            if (it.getString("city_id") != null) {
                val cityData = UserCityData()
                cityData.id = it.getString("city_id")?.toInt()
                cityData.name = it.getString("cityName")
                cityData.lat = it.getString("lat")?.toDouble()
                cityData.lon = it.getString("lon")?.toDouble()
                it.getBoolean("XpDeepLink")
                val locationType = it.getString("loc_type")
                fetchDataForUserSelectedCity(LookUpCityResponse(null, null, true, cityData), when (locationType) {
                    NetworkConstants.LOCATION_TYPE.recent.toString() -> NetworkConstants.LOCATION_TYPE.recent
                    NetworkConstants.LOCATION_TYPE.approx.toString() -> NetworkConstants.LOCATION_TYPE.approx
                    else -> NetworkConstants.LOCATION_TYPE.none
                })
            }
        }
    }


    /**
     * Does nothing until the location prompt has been answered. A null city fetches by IP;
     * otherwise the fetch uses the city id with the given location type.
     */
    private fun fetchHomeConfig(cityData: UserCityData?, locationType: NetworkConstants.LOCATION_TYPE) {
        if (SharedPreferenceManager.checkIfUserLocationPromptShown()) {
            if (cityData == null) {
                viewModel.getHomeConfigDataByIp(locationType)
            } else
                viewModel.getHomeConfigData(true, locationType, cityData.id)
        }
    }

    /**
     * A null or empty message falls back to the generic something_wrong string.
     */
    private fun showErrorToast(msg: String?) {
        if (msg == null || msg.isEmpty()) {
            Toast.makeText(context, getString(R.string.something_wrong), Toast.LENGTH_SHORT).show()
        } else
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }


    /**
     * A non-empty list sends an event with its size, shows recentList, passes the list to the view
     * model and binds it with this fragment as the click listener; an empty list hides the view.
     * The cast requires the observed list to be an ArrayList at runtime.
     */
    private fun showRecentSearches(activitySearchList: List<SearchActivity>) {
        if (activitySearchList.isNotEmpty()) {
            XpGaEvents.sendXPHomeRecentlyViewedShownEvents(activitySearchList.size.toString())
            requireView().findViewById<PromoWidgetView>(R.id.recentList).visibility = View.VISIBLE
            viewModel.getUpdatedRecentSearch(activitySearchList as ArrayList<SearchActivity>)
            requireView().findViewById<PromoWidgetView>(R.id.recentList).setRecentRecyclerAdapter(activitySearchList)
            requireView().findViewById<PromoWidgetView>(R.id.recentList).setOnItemClickListener(this)
        } else {
            requireView().findViewById<PromoWidgetView>(R.id.recentList).visibility = View.GONE
        }
    }

    /**
     * data!! throws NullPointerException when the response has no city. Selecting the city already
     * in use returns at once; otherwise the screen is cleared and the city saved. This method
     * issues no config fetch itself.
     */
    fun fetchDataForUserSelectedCity(cityData: LookUpCityResponse, locationType: NetworkConstants.LOCATION_TYPE) {
        if (cityData.data!!.id == viewModel.currentCity?.id) {
            return
        }
        hideHomeViews()
        viewModel.saveCityData(cityData.data!!)
    }

    /**
     * Acts only when no city has been set yet, clearing the screen and fetching by IP.
     */
    fun fetchDataWhenCityNotSelected() {
        if (viewModel.currentCity == null) {
            hideHomeViews()
            fetchHomeConfig(null, NetworkConstants.LOCATION_TYPE.approx)
        }
    }

    // May run before the view exists (deep link handling in onCreate), so lookups are null-safe
    private fun hideHomeViews() {
        listener?.hideToolbar()
        view?.findViewById<AutoScrollViewPager>(R.id.viewpagerFoodBanner)?.removeAllViews()
        view?.findViewById<LinearLayout>(R.id.containerPromoWidget)?.removeAllViews()
        view?.findViewById<PrimaryCategoryView>(R.id.primaryCategoryView)?.clearOldData()
        view?.findViewById<PromoWidgetView>(R.id.recentList)?.visibility = View.GONE
        // Unlike the lookups above, this branch uses requireView, which throws
        // IllegalStateException when no view exists.
        if (rechargeScreen) {
            val rechargeContainer = requireView().findViewById<View>(R.id.rechargeContainer)
            rechargeContainer.visibility = View.GONE
        }
    }

    /**
     * Status 1 shows loadingView, 2 hides it, 3 and 4 show the message in a toast, and any other
     * value is ignored.
     */
    private fun updateLoadingState(uiHelper: UiHelper) {
        when (uiHelper.status) {
            1 -> getLoadingView().visibility = View.VISIBLE
            2 -> getLoadingView().visibility = View.GONE
            3 -> showErrorToast(uiHelper.message)
            4 -> showErrorToast(uiHelper.message)
        }
    }

    /**
     * Runs from the homeConfigLiveData observer, which is bound to the view lifecycle, so the
     * requireView calls in the steps below have a view. The city name is shown only if a current
     * city exists.
     */
    private fun renderHomeConfig(configData: ConfigData) {
        viewModel.currentCity?.let { showCityName(it.name) }
        setUpWalletWidget(configData)
        setUpRecentlyViewed(configData)
        showSearchViews()
        setUpCarousel(configData.banners)
        setUpPrimaryCategories(configData.dynamicCategories)
        setUpPromoWidgets(configData.promoWidgets)
        if (rechargeScreen) {
            val rechargeContainer = requireView().findViewById<View>(R.id.rechargeContainer)
            rechargeContainer.visibility = View.VISIBLE
        }
    }

    private fun setUpWalletWidget(configData: ConfigData) {
        // The wallet is fetched only when the section flag is true, the user is signed in and the
        // layout is not yet visible, so re-renders with the wallet already shown do not fetch
        // again. Without a widget in the config, a default WalletWidget built from string
        // resources is passed instead.
        if (configData.sectionFlags != null && configData.sectionFlags?.walletBalance == true && AuthUtils.isUserSignedIn()) {
            val walletLayout = requireView().findViewById<View>(R.id.walletBalance)
            if (walletLayout.visibility != View.VISIBLE) {
                val walletWidget = WalletWidget()
                if (configData.walletWidget != null) {
                    viewModel.fetchWalletBalance(configData.walletWidget!!)
                } else {
                    walletWidget.title = context?.resources?.getString(R.string.text_wallet_balance_title)
                    walletWidget.description = context?.resources?.getString(R.string.text_wallet_balance_description)
                    viewModel.fetchWalletBalance(walletWidget)

                }
            }
        }
    }

    private fun setUpRecentlyViewed(configData: ConfigData) {
        // The observer is attached only while the list is not visible, and earlier observers are
        // removed first so repeated renders never stack them. It uses the fragment as owner, not
        // the view lifecycle.
        if (configData.sectionFlags != null && configData.sectionFlags!!.recentlyViewed) {
            if (requireView().findViewById<PromoWidgetView>(R.id.recentList).visibility != View.VISIBLE) {
                viewModel.recentSearchLiveData?.removeObservers(this@FoodHomeFragment)
                viewModel.recentSearchLiveData?.observe(this@FoodHomeFragment, Observer { activitySearchList ->
                    showRecentSearches(activitySearchList)
                })
            }
        }
    }

    /**
     * Makes the search card, its text field and the title visible, plus the recharge container in
     * recharge mode.
     */
    private fun showSearchViews() {
        requireView().findViewById<CardView>(R.id.cardViewSearchEditText).visibility = View.VISIBLE
        requireView().findViewById<EditText>(R.id.cardSearchEditText).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.title).visibility = View.VISIBLE
        if (rechargeScreen) {
            val rechargeContainer = requireView().findViewById<View>(R.id.rechargeContainer)
            rechargeContainer.visibility = View.VISIBLE
        }
    }

    private fun setUpCarousel(banners: List<CarousalBanner>?) {
        if (banners != null && banners.isNotEmpty()) {
            // Each call rebuilds the adapter from the new banners; it stays null if no context is
            // attached. The scroll interval is 3000, in the unit AutoScrollViewPager uses.
            val vp = requireView().findViewById<AutoScrollViewPager>(R.id.viewpagerFoodBanner)
            vp.stopScrollWhenTouch = true
            vp.startAutoScroll()
            vp.scrollInterval = 3000
            vp.showNextPageItem()
            bannerAdapter = context?.let { FoodBannerPagerAdapter(it, banners) }
            vp.adapter = bannerAdapter
            bannerAdapter?.setOnItemClickListener { item ->
                val carousalArgs = item.carousalArgs
                val currentCity = viewModel.currentCity
                XpGaEvents.sendXPHomeBannersEvents(item.type, carousalArgs?.title, "Deals")
                if (context != null) {
                    // Clears placeInfo on the shared current city object itself before it is
                    // turned into location parameters.
                    currentCity?.placeInfo = null
                    item.type?.let {
                        if (it == XPTypes.category.toString()) {
                            val signedInUser = AuthUtils.isUserSignedIn()
                            val walletBalance = viewModel.walletLiveData.value
                            XpGaEvents.sendXPSrpActivityLaunchEvent(signedInUser, walletBalance?.data)
                        }

                        // XPTypes.valueOf throws IllegalArgumentException unless the banner type
                        // exactly matches an enum constant name.
                        listener?.redirectToXPPage(XPTypes.valueOf(item.type!!), XPSearchParams(
                                title = carousalArgs?.title,
                                        categoryTags = carousalArgs?.tagIDs,
                                        locationParams = LocationParams.fromUserCityData(currentCity),
                                        filters = carousalArgs?.filters,
                                        startDate = carousalArgs?.startDate,
                                        endDate = carousalArgs?.endDate),
                                carousalArgs?.id,
                                null)
                    }
                }
            }
        }
    }

    /**
     * Clears the container, then adds each non-null widget with adapterPosition set to its index
     * in the full list, so null entries still use up positions. Example: [A, null, B] gives A
     * position 0 and B position 2, and only two views are added.
     */
    private fun setUpPromoWidgets(promoWidgets: List<PromoWidget?>?) {
        requireView().findViewById<LinearLayout>(R.id.containerPromoWidget).removeAllViews()
        promoWidgets?.let {
            for (i in it.indices) {
                it[i]?.adapterPosition = i
                addPromoWidgetView(it[i])
            }
        }
    }

    /**
     * Binds the categories and their click handling only for a non-empty list. A click redirects
     * only when both a current city and the item exist.
     */
    private fun setUpPrimaryCategories(dynamicCategories: List<DynamicCategory>?) {
        if (dynamicCategories != null && dynamicCategories.isNotEmpty()) {
            requireView().findViewById<PrimaryCategoryView>(R.id.primaryCategoryView).setRecyclerAdapter(dynamicCategories)
            requireView().findViewById<PrimaryCategoryView>(R.id.primaryCategoryView).setOnItemClickListener { item ->
                XpGaEvents.sendXPCategoryTapEvents(item?.title.toString(), item?.adapterPosition ?: 0)
                val currentCity = viewModel.currentCity
                if (currentCity != null && item != null) {
                    currentCity.placeInfo = null
                    val signedInUser = AuthUtils.isUserSignedIn()
                    val walletBalance = viewModel.walletLiveData.value
                    XpGaEvents.sendXPSrpActivityLaunchEvent(signedInUser, walletBalance?.data)
                    // Missing tag ids become an empty list, and the search carries no filters or
                    // dates.
                    listener?.redirectToXPPage(XPTypes.category, XPSearchParams(title = item.title,
                            categoryTags = item.tagIDs ?: emptyList(),
                            locationParams = LocationParams.fromUserCityData(currentCity),
                            filters = null,
                            startDate = null,
                            endDate = null),
                            null,
                            null)
                }
            }
        }

    }

    /**
     * Also runs when activity creation happens again. In recharge mode a tap on the whole recharge
     * container goes to the host's recharge menu.
     */
    private fun setUpSearchClick() {
        listener?.hideToolbar()
        requireView().findViewById<EditText>(R.id.cardSearchEditText).setOnClickListener {
            listener?.onActivitySearchClicked()
        }
        if (rechargeScreen) {
            val rechargeContainer = requireView().findViewById<View>(R.id.rechargeContainer)
            rechargeContainer.setOnClickListener { listener?.onRechargeMenuClicked() }
        }

    }

    /**
     * In recharge mode a tap on the city name inside the recharge container opens the host's
     * location menu.
     */
    private fun setUpRechargeClick() {
        if (rechargeScreen) {
            val rechargeContainer = requireView().findViewById<View>(R.id.rechargeContainer)
            val cityNametxt = rechargeContainer.findViewById<TextView>(R.id.cityName)
            cityNametxt.setOnClickListener { listener?.onLocationMenuClickedInRechargeScreen() }
        }

    }

    /**
     * Analytics are sent whenever balance data is present, even when the widget stays hidden. The
     * widget is filled and shown only when totalBalance is above 10: 10.0 keeps it hidden, 25.0
     * shows it with the text_rupees prefix. Nothing here hides it again once visible.
     */
    private fun showWalletBalance(walletBalance: WalletBalance) {
        walletBalance.data?.let { data ->
            XpGaEvents.sendXPHomeActivityOpenEvent(
                    data.coreBalance,
                    data.offerBalance)
            val signedInUser = AuthUtils.isUserSignedIn()
            val balance = data.totalBalance
            val currentCity = viewModel.currentCity
            XpNordaliaEvents.sendFoodHomeLaunchedEvent(signedInUser, balance, currentCity?.name, App.getAppCurrencyName())
            if (balance == null || balance <= 10)
                return
            requireView().findViewById<TextView>(R.id.walletTitle).text = walletBalance.walletWidget.title
            requireView().findViewById<TextView>(R.id.walletDescription).text = walletBalance.walletWidget.description
            requireView().findViewById<TextView>(R.id.balance).text = "${context?.resources?.getString(R.string.text_rupees)}$balance"
            val walletLayout = requireView().findViewById<View>(R.id.walletBalance)

            if (walletLayout.visibility == View.GONE) {
                walletLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Only status 1 and 2 change the progress bar; this path never shows a toast.
     */
    private fun updateProgressBar(uiHelper: UiHelper) {
        when (uiHelper.status) {
            1 -> getProgressBar().visibility = View.VISIBLE
            2 -> getProgressBar().visibility = View.GONE
        }
    }

    /**
     * A null widget is skipped. The view is inflated with the ChipGroup only as a layout parent,
     * since attachToRoot is false, and then added to containerPromoWidget. With a current city,
     * performActivitySearch runs and its callback removes this widget's view from the container;
     * without one, no search starts.
     */
    private fun addPromoWidgetView(promoWidget: PromoWidget?) {
        promoWidget ?: return
        val promoWidgetView = layoutInflater.inflate(R.layout.layout_promo_category, requireView()
                .findViewById<ChipGroup>(R.id.popularActivityGroup), false)
        requireView().findViewById<LinearLayout>(R.id.containerPromoWidget).addView(promoWidgetView)
        val popularActivityView = promoWidgetView.findViewById<PromoWidgetView>(R.id.promoWidget)
        viewModel.currentCity?.let {
            if (requireView().findViewById<LinearLayout>(R.id.containerPromoWidget) != null)
                popularActivityView.performActivitySearch(it, promoWidget) {
                    requireView().findViewById<LinearLayout>(R.id.containerPromoWidget).removeView(promoWidgetView)
                }
        }
        popularActivityView.setOnItemClickListener(this)
    }

    private fun getProgressBar() = requireView().findViewById<ProgressBar>(R.id.homeProgressBar)
    private fun getLoadingView() = requireView().findViewById<LottieAnimationView>(R.id.loadingView)


    override fun getLayoutId(): Int = R.layout.fragment_food_home

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Implemented by the host activity and picked up in onAttach; the fragment routes navigation,
     * toolbar and location actions through it.
     */
    interface OnFoodHomeInteractionListener {

        fun onActivitySearchClicked()

        fun onSelectLocationPromptClicked()

        fun onLocationMenuClickedInRechargeScreen()

        fun onRechargeMenuClicked()

        fun onCityFound(cityName: String)

        /**
         * Every call in this fragment passes the type explicitly, so the activity default is not
         * used here.
         */
        fun redirectToXPPage(type: XPTypes = XPTypes.activity, params: XPSearchParams, id: String?, isFreeHold: Boolean?)

        fun hideToolbar()

        fun showToolbar()
    }

    companion object {

        @JvmStatic
        fun newInstance(isRechargeScreen: Boolean) = FoodHomeFragment().apply {
            val b = Bundle()
            b.putBoolean("rechargeScreen", isRechargeScreen)
            arguments = b
        }

        /**
         * Stores the deep-link values as strings; handleDeepLinkArguments parses them in onCreate.
         * With no "rechargeScreen" key, getBoolean returns false, so this instance runs in plain
         * mode.
         */
        fun newInstance(cityId: String?, cityName: String?, locType: String?, lat: String?, lon: String?): FoodHomeFragment {
            val homeFragment = FoodHomeFragment()
            val bundle = Bundle()
            bundle.putString("city_id", cityId)
            bundle.putString("cityName", cityName)
            bundle.putString("loc_type", locType)
            bundle.putString("lat", lat)
            bundle.putString("lon", lon)
            bundle.putBoolean("XpDeepLink", true)
            homeFragment.arguments = bundle
            return homeFragment
        }

        /**
         * With no arguments the fragment runs in plain mode and skips deep-link handling.
         */
        fun newInstance(): FoodHomeFragment {
            return FoodHomeFragment()
        }

    }

    override fun onResume() {
        super.onResume()
        // Each resume may schedule the prompt again while it has not been answered.
        scheduleLocationPrompt()
    }

    override fun onPause() {
        // Cancels a pending prompt so it is not launched while the fragment is paused.
        locationPromptHandler?.removeCallbacksAndMessages(null)
        super.onPause()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The entity dictionary is requested on every activity creation, before the observers
        // below are added.
        viewModel.fetchEntityDictionary()
        setUpSearchClick()
        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed and a
        // recreated view does not collect duplicate observers.
        viewModel.homeConfigLiveData.observe(viewLifecycleOwner, Observer { homeScreenConfigResponse ->
            renderHomeConfig(homeScreenConfigResponse.data)
        })


        // Signed-out users get zero-balance launch events here; for signed-in users
        // showWalletBalance sends them when balance data is present.
        if (!AuthUtils.isUserSignedIn()) {
            XpGaEvents.sendXPHomeActivityOpenEvent(0.0, 0.0)
            XpNordaliaEvents.sendFoodHomeLaunchedEvent(AuthUtils.isUserSignedIn(), 0.0, viewModel.currentCity?.name, App.getAppCurrencyName())
        }
        setUpRechargeClick()
        setUpSearchClick()


    }

    /**
     * Opens the detail page for a recent item without saving it again as a recent activity.
     */
    override fun onRecentActivitiesClicked(searchActivity: SearchActivity) {
        XpGaEvents.sendXPHomeRecentlyViewedTapEvents(searchActivity.title, searchActivity.adapterPosition.toString(), searchActivity.tags)
        Navigator.launchActivityDetailPage(context, viewModel.currentCity, searchActivity.title, null, null, XPRouteParams.ActivityDetails, searchActivity.id.toString(), searchActivity.isFreehold)
    }

    /**
     * Saves the tapped item as a recent activity before opening its detail page.
     */
    override fun onActivitiesClicked(searchActivity: SearchActivity, widgetTitle: String) {
        XpGaEvents.sendXPHomeMerchandizingWidgetTapEvents(searchActivity.title.toString(), widgetTitle, searchActivity.adapterPosition ?: 0)
        val currentCity = viewModel.currentCity
        viewModel.saveRecentActivity(searchActivity)
        Navigator.launchActivityDetailPage(context, currentCity, searchActivity.title, null, null, XPRouteParams.ActivityDetails, searchActivity.id.toString(), searchActivity.isFreehold)
    }

    /**
     * The search sorts by "popularity" when the widget has no sortBy, and missing tag ids become
     * an empty list.
     */
    override fun promoButtonClicked(promoWidget: PromoWidget, widgetTitle: String) {
        XpGaEvents.sendXPShowAllEvents(widgetTitle, promoWidget.adapterPosition)
        val city = viewModel.currentCity
        city?.let { it.placeInfo = null }
        val signedInUser = AuthUtils.isUserSignedIn()
        val walletBalance = viewModel.walletLiveData.value
        XpGaEvents.sendXPSrpActivityLaunchEvent(signedInUser, walletBalance?.data)
        listener?.redirectToXPPage(XPTypes.category, XPSearchParams(title = promoWidget.title,
                sortBy = promoWidget.sortBy ?: "popularity",
                categoryTags = promoWidget.tagIDs ?: emptyList(),
                locationParams = LocationParams.fromUserCityData(city),
                filters = promoWidget.filters,
                startDate = promoWidget.startDate,
                endDate = promoWidget.endDate),
                null,
                null)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFoodHomeInteractionListener) {
            listener = context
        }
    }

    /**
     * The recharge flag is read before the observers and deep-link handling run. Deep-link
     * handling can call hideHomeViews before any view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            rechargeScreen = it.getBoolean("rechargeScreen")
        }
        observeViewModel()
        handleDeepLinkArguments()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onStart() {
        super.onStart()
        XpGaEvents.gaOpenScreen(FoodHomeFragment::class.java.simpleName)
    }

    /**
     * All five observers use the fragment as owner and are registered once per onCreate; LiveData
     * delivers to them only while the fragment is at least started. cityLiveData is nullable, and
     * when it is null no city-list observer is added.
     */
    private fun observeViewModel() {
        viewModel.cityResponseLiveData.observe(this, Observer { cityResponse ->
            showCityName(cityResponse?.data?.name)
        })

        viewModel.cityLiveData?.observe(this, Observer { cityList ->
            handleCityList(cityList)
        })

        viewModel.walletLiveData.observe(this, Observer { walletBalance ->
            showWalletBalance(walletBalance)
        })

        viewModel.uiLiveData.observe(this, Observer { uiHelper ->
            updateLoadingState(uiHelper)
        })

        viewModel.defaultUiLiveData.observe(this, Observer { uiHelper ->
            updateProgressBar(uiHelper)
        })
    }
}
