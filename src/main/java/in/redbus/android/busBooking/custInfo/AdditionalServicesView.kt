/*
 * A ConstraintLayout that loads add-ons through an AddonsPresenter, shows them in a RecyclerView
 * with an optional horizontal category strip, and passes user actions on to an AddonsCallback
 * supplied by the host. The host first calls initAddons or initAddonsV2 to store the request and
 * the callback. onFragmentStart then uses a feature flag to pick the V2 list or the single
 * request, marks the view responsive and asks the presenter to fetch. onFragmentStop cancels that
 * request. The presenter answers through AddonsView methods such as showAddons, hideAddons and
 * showAddOnVerticalCard, and the adapters report back through their ScreenCallback methods. The
 * last response is kept so that choosing a category can re-render a filtered copy of it.
 */
package `in`.redbus.android.busBooking.custInfo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.analytics.EventSource
import com.lorralin.core.entities.common.AddOnLoginPromoCard
import com.lorralin.core.entities.common.custinfo.AddOnsData
import com.lorralin.core.entities.common.custinfo.AddonListingRequest
import com.lorralin.core.entities.common.custinfo.AddonsResponse
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.busBooking.velrenia.ui.ScaleLinearLayoutManager
import `in`.redbus.android.busBooking.custInfo.addons.AddOnVerticalCardView
import `in`.redbus.android.busBooking.custInfo.addons.AddonsPresenter
import `in`.redbus.android.busBooking.custInfo.addons.AddonsScreenInterface
import `in`.redbus.android.busBooking.home.LifecycleHandler
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.databinding.AdditionalServicesRowBinding
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible

/**
 * Serves at once as the presenter's view, the callback of the add-on and category adapters, and
 * the detail view's callback. Most overrides only forward to callback, so they do nothing while
 * callback is null.
 */
class AdditionalServicesView : ConstraintLayout, LifecycleHandler, AddonsScreenInterface.AddonsView,
    AddonsAdapter.ScreenCallback, AdditionalServicesDetailView.DetailsCallback,
    AddOnCategoryAdapter.ScreenCallback {

    /**
     * Implemented by the host screen. Pricing, navigation, dialogs and insurance display leave
     * this view through these methods.
     */
    interface AddonsCallback{
        fun getAddonResponse(addon: AddonsResponse?)
        fun hideAddonInsurance()
        fun hideAddons()
        fun isRGSelectedByUser(isRGSelected:Boolean)
        fun isRefundGuaranteeShownToUser()
        fun onAddonInsuranceError()
        fun onCoverGeniusAddonSelected(isSelected: Boolean)
        fun onKnowMoreClickedForBp(knowMoreLink:String)
        fun onTncClickForTravelProtection(tncLink:String?)
        fun onTravelProtectionAddonSelected(isSelected:Boolean)
        fun openTravelProtectionScreen()
        fun setAddOnImageDelay(delay:Int)
        fun showAdditionalServicesTxt(show: Boolean?)
        fun showAddonInsuranceList(insuranceData: AddOnsData)
        fun showBookingPolicy()
        fun showLoginDialog()
        fun showRefundGuaranteeCard(addOn: AddOnsData?)
        fun updatePrice(addon: AddOnsData)
        fun viewDetailClicked(addon: AddOnsData, isRowAddon:Boolean)
    }

    constructor(context: Context) : super(context)

    /**
     * Bound in onFinishInflate, so the view must be inflated from XML before any method that
     * touches binding runs; reading an unset lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var binding: AdditionalServicesRowBinding
    /**
     * Set true by initAddonView and false by onFragmentStop, and reported through isResponsive.
     */
    private var responsive = false
    /**
     * Used by onFragmentStart only while isAddonsV2Enabled is off.
     */
    var listingRequest:AddonListingRequest? = null
    /**
     * Used by onFragmentStart only while isAddonsV2Enabled is on.
     */
    private var addonsV2ListingRequests: List<AddonListingRequest>? = null
    /**
     * True forces a vertical list in renderAddons, and its inverse is sent as isRowAddon when
     * details are opened.
     */
    var hasPostBookingHeader = false
    var addonsAdapter: AddonsAdapter? = null
    var categoryAdapter : AddOnCategoryAdapter?=null
    var callback: AddonsCallback? = null
    /**
     * When true, the in-funnel-config branch of showAddons is skipped and the flags after it
     * decide instead.
     */
    var fromFullPageAddons = false
    /**
     * Set by showAddons; selectedCategoryId checks isInitialized before reading it.
     */
    lateinit var addonsResponse : AddonsResponse

    /**
     * Created with this view as its target; the fetch happens in onFragmentStart and the cancel in
     * onFragmentStop.
     */
    private val presenter = AddonsPresenter(this@AdditionalServicesView)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binding to this view itself finds the children from the inflated layout, which exist
        // once inflation has finished.
        binding = AdditionalServicesRowBinding.bind(this)
    }

    override fun showProgressBar() {
        binding.addonsProgress.visibility = View.VISIBLE
        binding.addonProgressText.visibility = View.VISIBLE
    }

    override fun showSnackMessage(stringResourceId: Int) {
    }

    override fun showSnackMessage(message: String?) {
    }

    override fun hideProgressBar() {
        binding.addonsProgress.visibility = View.GONE
        binding.addonProgressText.visibility = View.GONE
    }

    override fun hideSnackMessage() {
    }

    /**
     * Shows this view but keeps the add-on list hidden; only renderAddons makes the list visible
     * again.
     */
    fun initAddonView() {
        responsive = true
        visibility = VISIBLE
        binding.addonsRecyclerView.visibility = View.GONE
    }

    /**
     * Only stores state. Nothing is fetched until onFragmentStart, and a second call replaces the
     * callback and request.
     */
    fun initAddons(addonListingRequest: AddonListingRequest, hasPostBookingAddonHeader: Boolean, callback: AddonsCallback, isFromFullPageAddons:Boolean) {
        this.callback = callback
        this.listingRequest = addonListingRequest
        this.hasPostBookingHeader = hasPostBookingAddonHeader
        val inFunnel = addonListingRequest.inFunnel
        fromFullPageAddons = isFromFullPageAddons
    }

    /**
     * The list must hold at least one request, since element 0 is read; an empty list throws
     * IndexOutOfBoundsException.
     */
    fun initAddonsV2(addonsV2ListingRequest: List<AddonListingRequest>, hasPostBookingAddonHeader: Boolean, callback: AddonsCallback, isFromFullPageAddons:Boolean) {
        this.callback = callback
        this.addonsV2ListingRequests = addonsV2ListingRequest
        this.hasPostBookingHeader = hasPostBookingAddonHeader
        val inFunnel = addonsV2ListingRequest[0].inFunnel
        fromFullPageAddons = isFromFullPageAddons
    }

    /**
     * Redraws only the changed row rather than the whole list.
     */
    override fun updateAndRefresh(addon: AddOnsData, position: Int) {
        callback?.updatePrice(addon)
        addonsAdapter?.notifyItemChanged(position)
    }

    /**
     * For BOARDING_PASS the adapter switch receives the inverse of isPlusClicked, so adding passes
     * false and removing passes true, matching removeAddon. A null type is logged as an empty
     * string.
     */
    override fun updatePrice(addOnsData: AddOnsData, isPlusClicked: Boolean) {
        callback?.updatePrice(addOnsData)
        val type = addOnsData.type
         if( type == "BOARDING_PASS"){
           addonsAdapter?.toggleBoardingPassSwitch(!isPlusClicked)
        }
        if (isPlusClicked) {
            RBAnalyticsEventDispatcher.getInstance().getAdditionalServicesEvent().addonQtyIncreased(addOnsData.uuid, addOnsData.title, addOnsData.unitAdded, type?: "");
        } else {
            RBAnalyticsEventDispatcher.getInstance().getAdditionalServicesEvent().addonQtyDecreased(
                addOnsData.uuid,
                addOnsData.title,
                addOnsData.unitAdded,
                type?: ""
            )
        }
    }

    /**
     * Returns before logging any analytics when no callback is set. The type is logged through
     * toString, so a null type becomes the text "null", and a missing bus name becomes "".
     */
    override fun onViewDetailClicked(addOnsData: AddOnsData) {
        val callback1 = callback ?: return
        callback1.viewDetailClicked(addOnsData, !hasPostBookingHeader)
        RBAnalyticsEventDispatcher.getInstance().getAdditionalServicesEvent().addonViewDetails(addOnsData.uuid, addOnsData.title, addOnsData.type.toString(),
            BookingDataStore.getInstance().selectedBus?.travelsName ?: "")
    }

    override fun showBookingPolicy() {
        callback?.showBookingPolicy()
    }

    /**
     * The response is stored first, then the category strip is built and the image change interval
     * is passed on. After that, the first feature flag that is on decides whether to render or
     * hide. For example, with isIntAddOnEnabled off, the in-funnel config on and
     * fromFullPageAddons false, an empty data list calls hideAddons(false) and hides the whole
     * view. With isIntAddOnEnabled on, the same empty list hides only the RecyclerView.
     */
    override fun showAddons(addons: AddonsResponse) {
       this.addonsResponse = addons
        // If the category list is null or empty, categoryAdapter keeps its earlier value, which is
        // null the first time, and the strip is still made visible with it.
        if ((addons.metaInfo?.showAsCategory) == true){
            binding.addonsRecyclerViewCategory.visibility = VISIBLE
            val addOnCategoryList = addons.metaInfo?.addonsCategory
            if (addOnCategoryList != null && addOnCategoryList.isNotEmpty()) {//check empty
                categoryAdapter = AddOnCategoryAdapter(
                    addOnCategoryList,
                    context,
                    this
                )
            }
            with(binding.addonsRecyclerViewCategory) {
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                adapter = categoryAdapter
            }
        }
        // The interval is truncated by toInt and not sent at all when metaInfo is null.
        addons.metaInfo?.let { callback?.setAddOnImageDelay(it.changeAtInterval.toInt()) }
        if (MemCache.getFeatureConfig().isIntAddOnEnabled) {
            pushAnalyticsEvent("cust info - in funnel display", addons.data.size)
            if(addons.data.isNotEmpty()) {
                renderAddons(addons)
            } else {
                binding.addonsRecyclerView.visibility = View.GONE
            }
        } else if(MemCache.getFeatureConfig().isInFunnelConfigAddonEnabled && !fromFullPageAddons) {
            pushAnalyticsEvent("cust info - in funnel display", addons.data.size)
            if(addons.data.isNotEmpty()) {
                renderAddons(addons)
            } else {
                hideAddons(false)
            }
        } else if(MemCache.getFeatureConfig().isTravelProtectionPlanEnabled || MemCache.getFeatureConfig().isCoverGeniusEnabled) {
            pushAnalyticsEvent("cust info - in funnel display", addons.data.size)
            renderAddons(addons)
        } else if (MemCache.getFeatureConfig().isBoardingPassEnabled) {
            pushAnalyticsEvent("cust info - in funnel display", addons.data.size)
            renderAddons(addons)
        }else {
            hideAddons(false)

        }
        // Runs after rendering because renderAddons creates a new adapter, which must then receive
        // the disabled state.
        if(BookingDataStore.getInstance().busPassDataForInFunnel!=null){
            enableOrDisableTravelProtectionPlanAddon(true)
        }
        if(MemCache.getFeatureConfig().isInsuranceV3Enabled){
            binding.additionalServicesTitleContainer.root.gone()
        }
        // The host gets the response in every branch, including those that hide the view.
        callback?.getAddonResponse(addons)
    }

    /**
     * True disables every child in the vertical card container and passes the flag to the
     * adapter's checkboxes; false enables them again.
     */
    fun enableOrDisableTravelProtectionPlanAddon(isBusPassOpted:Boolean){
        addonsAdapter?.enableOrDisableCheckBox(isBusPassOpted)
        with(binding) {
            for (i in 0 until layoutAddOnVerticalCard.childCount) {
                layoutAddOnVerticalCard.getChildAt(i).isEnabled = !isBusPassOpted
            }
        }
    }

    private fun renderAddons(addons: AddonsResponse) {
        // GENERIC_ITEM entries are removed and the rest are sorted by ascending priority. sortedBy
        // is stable, so items with equal priority keep their response order.
        val dataList = addons.data.filter { ota -> ota.type != "GENERIC_ITEM" }.sortedBy { it.priority }
        // Depends only on the first item after sorting, and only when more than one item remains.
        // For example, BOARDING_PASS at priority 1 with COVER_GENIUS at priority 2 gives 1, while
        // a single item always gives 0. Only zero versus non-zero is used below.
        var layoutType = if(dataList.size >1){
            when {
                dataList[0].type == "BOARDING_PASS" -> {
                    1
                }
                (dataList[0].type == "TRAVEL_PROTECT_PLAN") && (MemCache.getFeatureConfig().isTravelProtectionPlanEnabled)  -> {
                    3
                }
                (dataList[0].type == "COVER_GENIUS") && (MemCache.getFeatureConfig().isCoverGeniusEnabled) ->{
                    4
                }
                else -> 0
            }
        }else{
            0
        }

        visibility = VISIBLE
        binding.addonsRecyclerView.visibility = View.VISIBLE
        addonsAdapter = AddonsAdapter(dataList, context, this, hasPostBookingHeader)
        // Vertical when there is a post-booking header or either protection feature is on;
        // otherwise horizontal.
        val orientation = if(hasPostBookingHeader || MemCache.getFeatureConfig().isTravelProtectionPlanEnabled || MemCache.getFeatureConfig().isCoverGeniusEnabled) RecyclerView.VERTICAL else RecyclerView.HORIZONTAL

        // A non-zero type gets a plain LinearLayoutManager. Type 0 gets a ScaleLinearLayoutManager
        // with snapping.
        if (layoutType != 0) {
            binding.addonsRecyclerView.layoutManager = LinearLayoutManager(context, orientation, false)
        } else {
            binding.addonsRecyclerView.layoutManager = ScaleLinearLayoutManager(context ,orientation,false)
            val snapHelper = LinearSnapHelper()
            // attachToRecyclerView throws IllegalStateException if an OnFlingListener is already
            // set. renderAddons can run repeatedly, for example on each category choice, so the
            // old listener is cleared first.
            binding.addonsRecyclerView.onFlingListener = null
            snapHelper.attachToRecyclerView(binding.addonsRecyclerView)
        }

        binding.addonsRecyclerView.adapter = addonsAdapter
        // Logs the unfiltered response data, including GENERIC_ITEM entries.
        RBAnalyticsEventDispatcher.getInstance().getAdditionalServicesEvent().addonsRendered(addons.data)
        val map = HashMap<String, String>()
        map.put("screenName", this.javaClass.name)
        val eventsTrackList = arrayListOf<EventSource>()
        eventsTrackList.add(EventSource.GA)
        eventsTrackList.add(EventSource.CLM)

        if(MemCache.getFeatureConfig().isInFunnelAddonEnabled) {
            RBAnalyticsEventDispatcher.getInstance().getAdditionalServicesEvent().addonInAbShowingBeforeInsurance()
        } else {
            RBAnalyticsEventDispatcher.getInstance().getAdditionalServicesEvent().addonInAbNotShowing()
        }
    }

    /**
     * Hides the whole view, not just the list. The flag only chooses the event action, and the
     * label is 0 in both cases.
     */
    override fun hideAddons(isAddonApiFails: Boolean) {
        visibility = GONE
        if (isAddonApiFails) pushAnalyticsEvent("cust info - in funnel error", 0)
        else pushAnalyticsEvent("cust info - in funnel display", 0)
    }

    override fun stopInteraction(dataList: Boolean) {
    }

    /**
     * Clearing the vertical cards first stops repeated starts from stacking them. Nothing is
     * fetched when the request for the active flag was never set, for example when V2 is on but
     * only initAddons was called.
     */
    override fun onFragmentStart() {
        binding.layoutAddOnVerticalCard.removeAllViews()
        if (MemCache.getFeatureConfig().isAddonsV2Enabled) {
            addonsV2ListingRequests?.let {
                initAddonView()
                presenter.fetchAddonsV2(it)
            }
        } else {
            listingRequest?.let {
                initAddonView()
                presenter.fetchAddons(it)
            }
        }
    }

    /**
     * Cancels the request so that no response reaches this view after stop.
     */
    override fun onFragmentStop() {
        presenter.cancelRequest()
        responsive = false
    }

    override fun isResponsive(): Boolean {
        return responsive
    }

    override fun onFragmentPause() {
    }

    override fun onFragmentResume() {
    }

    /**
     * Redraws the whole list, for changes the adapter was not told about row by row.
     */
    fun notifyAdapter(){
        addonsAdapter?.notifyDataSetChanged()
    }

    companion object {
        /**
         * Callable without an instance. The label is a count turned to text, so three add-ons give
         * "3", and the event is sent under the name bus_event.
         */
        fun pushAnalyticsEvent(action: String, label: Int) {
            val map : HashMap<String, String> = hashMapOf("category" to "Addons New Generic", "action" to action)
            map["label"] = label.toString()
            val analyticsEngine = AnalyticsEngine.getInstance()
            analyticsEngine.pushEvent("bus_event", map)
        }
    }

    override fun onAddonInsuranceError() {
        callback?.onAddonInsuranceError()
    }

    override fun hideAddonInsurance() {
        callback?.hideAddonInsurance()
    }

    /**
     * A null add-on is dropped without telling the host.
     */
    override fun showAddonInsurance(add: AddOnsData?) {
        if(add!=null) {
            callback?.showAddonInsuranceList(add)
        }
    }

    /**
     * Replaces every vertical card with a single login card and hides the title and the progress
     * bar directly. initAddonView also hides the add-on list.
     */
    fun showLoginPromotionalCard(
        mapLoginPromoCard: HashMap<String, AddOnLoginPromoCard>,
        errorType: String
    ) {
        initAddonView()
        binding.layoutAddOnVerticalCard.removeAllViews()
        // Inflating with a null parent means the layout_ attributes on the XML root are not
        // applied to the view.
        val view = LayoutInflater.from(context).inflate(R.layout.item_add_on_vertical_card, null) as AddOnVerticalCardView
        view.showAsLoginPromotionalCard(mapLoginPromoCard, callback, errorType)
        with(binding) {
            layoutAddOnVerticalCard.addView(view)
            layoutAddOnVerticalCard.visible()
            this@AdditionalServicesView.binding.additionalServicesTitleContainer.root.gone()
        }
        hideProgressBar()
    }

    override fun showRefundGuaranteeCard(refundGuarantee: AddOnsData?) {
        binding.additionalServicesTitleContainer.root.gone()
        callback?.showRefundGuaranteeCard(refundGuarantee)
    }

    override fun showAdditionalServicesTxt(isShow: Boolean) {
        callback?.showAdditionalServicesTxt(isShow)
    }

    /**
     * Adds to the existing cards instead of replacing them, so cards pile up until onFragmentStart
     * or showLoginPromotionalCard clears the container.
     */
    override fun showAddOnVerticalCard(
        addon: AddOnsData,
        toolTipText: String?,
        returnRgData: AddOnsData?
    ) {
        val view = LayoutInflater.from(context).inflate(R.layout.item_add_on_vertical_card, null) as AddOnVerticalCardView
        view.showAddOnData(addon, callback, toolTipText, returnRgData)
        with(binding) {
            layoutAddOnVerticalCard.addView(view)
            layoutAddOnVerticalCard.visible()
            this@AdditionalServicesView.binding.additionalServicesTitleContainer.root.gone()
        }
    }

    /**
     * For BOARDING_PASS only the switch is reset and the list redrawn; unitAdded, the host price
     * and the removal event are left untouched. For other types, unitAdded is zeroed before
     * updatePrice so the host sees zero units, and the event therefore always logs 0 units.
     */
    fun removeAddon(addon: AddOnsData) {
        val type = addon.type
        if(type == "BOARDING_PASS"){
            addonsAdapter?.toggleBoardingPassSwitch(true)
            addonsAdapter?.notifyDataSetChanged()
        } else {
            addon.unitAdded = 0
            // Only refund-template add-ons untick the vertical cards; every AddOnVerticalCardView
            // in the container is unchecked.
            if (addon.templateId == AddonsPresenter.TEMPLET_TYPE_REFUND) {
                with(binding) {
                    for (i in 0 until layoutAddOnVerticalCard.childCount) {
                        val childView = layoutAddOnVerticalCard.getChildAt(i)
                        if (childView is AddOnVerticalCardView) childView.setCheck(false)
                    }
                }
            }
            addonsAdapter?.notifyDataSetChanged()
            callback?.updatePrice(addon)
            RBAnalyticsEventDispatcher.getInstance().getAdditionalServicesEvent().addonRemoved(addon.uuid,
                addon.title, addon.unitAdded, type?: "")
        }
    }

    override fun openTravelProtectionScreen() {
        callback?.openTravelProtectionScreen()
    }

    override fun updateTravelProtectionSelectionStatus(isSelected: Boolean) {
        callback?.onTravelProtectionAddonSelected(isSelected)
    }

    override fun onKnowMoreClickedForBp(knowMoreLink: String) {
        callback?.onKnowMoreClickedForBp(knowMoreLink)
    }

    override fun onTncClickForTravelProtection(tncLink: String?) {
        callback?.onTncClickForTravelProtection(tncLink)
    }

    override fun updateCoverGeniusSelectionStatus(isSelected: Boolean) {
        callback?.onCoverGeniusAddonSelected(isSelected)
    }

    /**
     * Ignored until showAddons has stored a response. Add-ons whose categoryIds do not contain
     * categoryId are dropped. Null entries and those without category ids stay in the list.
     */
    override fun selectedCategoryId(categoryId: Int) {
        if(this::addonsResponse.isInitialized){
            var sortedList = addonsResponse.data
            if (sortedList.isNotEmpty()) {
                // The filtering works on a new mutable list, so the stored response data is not
                // modified.
                val output = sortedList.toMutableList()
                output.removeIf { it?.categoryIds?.contains(categoryId) == false }
                sortedList = output
            }
            // Re-renders from a copy, so addonsResponse keeps the full list and each later
            // category choice filters all add-ons rather than the previous result.
            renderAddons(addonsResponse.copy(data = sortedList))
        }
    }

    /**
     * Does nothing until renderAddons has created an adapter.
     */
    fun setAddonImageTimer() {
        addonsAdapter?.setAddonImageTimer()
    }
}
