/*
 * Turns actions on the bus search results screen into analytics calls. Each method takes its
 * arguments, and many also read the shared BookingDataStore singleton for the source city,
 * destination city and journey date, filling in "NA" where a value is missing. The values then go
 * to a sub-dispatcher of the RBAnalyticsEventDispatcher singleton, to the enhanced-ecommerce
 * events, to AnalyticsEngine or to Crashlytics logs. The class holds no state, so calls can come
 * in any order, but what is sent depends on what BookingDataStore, AppMemCache and MemCache hold
 * at that moment. Most calls use `!!` on dispatcher members, so a null sub-dispatcher throws
 * unless the method wraps the call in a try/catch that reports through ErrorReporter.
 */
package `in`.redbus.android.busBooking.searchv3.view.fragment

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.core.entities.srp.searchV3.FilterResponse
import com.lorralin.core.entities.srp.searchV3.RecommendFilter
import com.lorralin.core.entities.srp.searchV3.SearchInterstitialAndOverlayResponse
import com.lorralin.core.entities.srp.searchV3.SearchResponse
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.analytics.bus.BusScreenEvents
import `in`.redbus.android.busBooking.searchv3.view.SearchResultUiItem
import `in`.redbus.android.common.ErrorReporter
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.Filterable
import `in`.redbus.android.data.objects.PersuasionTag
import `in`.redbus.android.data.objects.PromotionItems
import `in`.redbus.android.events.BusEvents
import `in`.redbus.android.persistance.AppMemCache
import `in`.redbus.android.pokus.Pokus
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.util.DateUtils
import `in`.redbus.android.util.Utils
import java.util.HashMap

/**
 * Stateless wrapper; callers can create instances freely, and its only shared value is the
 * category constant in the companion object.
 */
class SRPAnalyticsEventManager{

    /**
     * Uses the fixed tag "bottomsheet_open"; the overload below lets the caller choose the tag
     * while keeping the same event name "srp_bottomsheet_filter_event".
     */
    fun sendSrpFiltersBottomSheetEvent(){
        RBAnalyticsEventDispatcher.getInstance()!!.busScreenEvents!!.sendSrpFiltersBottomSheetEvents("bottomsheet_open","srp_bottomsheet_filter_event")
    }

    fun sendSrpFiltersBottomSheetEvent(tag: String){
        RBAnalyticsEventDispatcher.getInstance()!!.busScreenEvents!!.sendSrpFiltersBottomSheetEvents(tag,"srp_bottomsheet_filter_event")
    }

    fun clearFilterTap(){
        RBAnalyticsEventDispatcher.getInstance().busSearchScreenEvents!!.clearFilterTap()
    }

    fun inlineFilterDisplayed(){
        RBAnalyticsEventDispatcher.getInstance()!!.inlineFilterEvents!!.inlineFilterDisplayed()
    }

    /**
     * Requires inventory.p42 to be non-null; both `!!` reads throw NullPointerException otherwise,
     * and nothing here catches it.
     */
    fun previouslyBookedBus(inventory: SearchResponse.Inventory){
        RBAnalyticsEventDispatcher.getInstance().busSearchScreenEvents!!.previouslyBookedBus(inventory.src, inventory.dst,
            inventory.rid, inventory.stdBpTime, inventory.p42!!.isLastBooked, inventory.p42!!.lastBusRating())
    }

    // Only reads the current filter and sort state; no event is sent from here.
    fun sendABOOpsEvent(filtersApplied: String?,filterSrc: String? = null){
        // Any exception from the cache or request reads is swallowed, so sendBusSeoError, which
        // calls this after sending its event, never fails because of this step.
        try {
            // The selected LMB filter is read only when no filter object is cached or the cached
            // one has no filter applied.
            if (AppMemCache.getBusFilters() == null || !AppMemCache.getBusFilters().isAnyFilterApplied) BookingDataStore.getInstance().selectedLMBFilter
            if (AppMemCache.getBusFilters() != null) AppMemCache.getBusFilters().sortType
            // The search request's filtersApplied is read only when the caller passed null and a
            // filter object exists.
            if (filtersApplied == null && AppMemCache.getBusFilters() != null) Utils.getSearchRequestObject().filtersApplied
        }catch (e : Exception){

        }
    }

    fun sendBpDpEvent(sourceName: String,destinationName: String,doj: String) {
        RBAnalyticsEventDispatcher.getInstance().busScreenEvents!!.sendBpDpEvent(sourceName,destinationName,doj)
    }

    fun sendBroadExactMatchEvent(sourceName: String, destinationName: String){
        RBAnalyticsEventDispatcher.getInstance().busScreenEvents!!.sendBroadExactMatchEvent(sourceName,destinationName)
    }

    fun sendBusContextualFilterApply(filter: RecommendFilter,filterable: Filterable){
        RBAnalyticsEventDispatcher.getInstance().busScreenEvents!!.sendBusContextualFilterApply(filter.userType,filter.contextFilterType,filterable.value)
    }

    fun sendBusContextualFilterDisplay(filter: RecommendFilter){
        RBAnalyticsEventDispatcher.getInstance().busScreenEvents!!.sendBusContextualFilterDisplay(filter.userType,filter.contextFilterType,filter.data)
    }
    fun sendBusContextualFilterOops(){
        RBAnalyticsEventDispatcher.getInstance().busScreenEvents!!.sendBusContextualFilterOops()
    }

    /**
     * Null ids and count become the string "NA"; for example sourceId 123 is sent as "123" and a
     * null sourceId as "NA". The city names, dojDiffSearchHour and doj are passed on even when
     * null.
     */
    fun sendBusSearchCount(sourceName: String?, destinationName: String?,sourceId: Long?,destinationId: Long?,totalCount: Int?,isRTCAvailable : Boolean,daysDiff: Long,dojDiffSearchHour: String?,doj: String?){
        RBAnalyticsEventDispatcher.getInstance()!!.busScreenEvents!!.sendBusSearchCount(sourceName, destinationName, sourceId?.toString()?:"NA",destinationId?.toString()?:"NA",
            totalCount?.toString()?:"NA",isRTCAvailable,daysDiff, dojDiffSearchHour, doj)
    }

    /**
     * Sends nothing unless the source city, destination city and journey date are all set in
     * BookingDataStore; the date is the value returned by getDateOfJourney(1).
     */
    fun sendBusSearchError(){
        BookingDataStore.getInstance().apply {
            if(sourceCity != null && destCity != null && dateOfJourneyData != null) {
                RBAnalyticsEventDispatcher.getInstance().busSearchScreenEvents!!.sendBusSearchError(sourceCity.name,destCity.name, dateOfJourneyData.getDateOfJourney(1))
            }
        }
    }

    /**
     * Uses the same three-way guard as sendBusSearchError, but sends the given size instead of a
     * date, and sends it through busScreenEvents rather than busSearchScreenEvents.
     */
    fun sendBusSearchErrorEvent(size: Int){
        BookingDataStore.getInstance().apply {
            if(sourceCity != null && destCity != null && dateOfJourneyData != null) {
                RBAnalyticsEventDispatcher.getInstance().busScreenEvents!!.sendBusSearchError(sourceCity.name,destCity.name, size)
            }
        }
    }
    fun sendBusSearchScreenEvents(eventName: String,data: HashMap<String, Any?>){
        RBAnalyticsEventDispatcher.getInstance().busSearchScreenEvents!!.sendEvent(eventName, data)
    }
    fun sendBusSearchScreenWithSDEvents(eventName: String,bookingDataStore: BookingDataStore){
        RBAnalyticsEventDispatcher.getInstance().busSearchScreenEvents!!.sendEventWithSourceDest(eventName, bookingDataStore)
    }
    fun sendBusSelectedInNearBY(){
        RBAnalyticsEventDispatcher.getInstance().busSearchScreenEvents!!.sendBusSelectedInNearBY()
    }
    /**
     * City names fall back to "NA", but the journey date is read directly. An exception from
     * either call is caught and logged, and because the event is sent first, such an exception
     * also skips the sendABOOpsEvent step.
     */
    fun sendBusSeoError(filtersApplied: String? = null,filterType: String? = null){
        try{
            BookingDataStore.getInstance().apply {
                RBAnalyticsEventDispatcher.getInstance().busSearchScreenEvents!!.sendBusSeoError(sourceCity?.name?:"NA",destCity?.name?:"NA",
                    dateOfJourneyData.getDateOfJourney(1))
                sendABOOpsEvent(filtersApplied,filterType)
            }
        }catch (e : Exception){
            ErrorReporter.logException(e)
        }
    }

    /**
     * Builds the map under the keys name, srcId, dstId, rtcId and doj. A null rtcName becomes an
     * empty string, and srcId and dstId are added only when both cities are set. The method has no
     * try/catch, so a null dateOfJourneyData or sub-dispatcher throws to the caller.
     */
    fun sendCollapseRTCEvent(rtcName: String?,opid: Long) {
        BookingDataStore.getInstance().apply {
            val rtcDataMap = HashMap<String, Any>()
            rtcDataMap["name"] = rtcName?:""
            if (sourceCity != null && destCity != null) {
                rtcDataMap["srcId"] = sourceCity.cityId
                rtcDataMap["dstId"] = destCity.cityId
            }
            rtcDataMap["rtcId"] = opid
            // The date comes from getDateOfJourney(2), which is a different argument from the 1
            // used by most other events here.
            val doj = dateOfJourneyData.getDateOfJourney(2)
            rtcDataMap["doj"] = doj
            RBAnalyticsEventDispatcher.getInstance().busScreenEvents!!.sendCollapseRTCEvent(rtcDataMap)
        }
    }

    /**
     * Sends the filters as deals-V3 product impressions with an empty first argument and the
     * category "Campaign"; a failure is logged rather than thrown.
     */
    fun sendDealsFilterV3ViewEcomEvents(filters: List<FilterResponse.Filter>) {
        filters.toString()
        try {
            RBAnalyticsEventDispatcher.getInstance()!!.enhancedEcomEvents!!.sendDealsV3ProductImpressions("", "Campaign", filters)
        } catch (e: Exception) {
            ErrorReporter.logException(e)
        }
    }

    /**
     * Builds one PromotionItems per card. The id falls back to 0 before toInt(), the name is the
     * type followed by "_NEW_" and filterView, and the position is 1-based. For example, a card of
     * type "X" at index 0 with filterView "OVERLAY" becomes name "X_NEW_OVERLAY" at position 1.
     */
    fun sendDealsFilterViewEcomEvents(filters: List<SearchInterstitialAndOverlayResponse.Cd>, filterView: String) {
        filters.toString()
        try {
            val list=ArrayList<PromotionItems>()
            // If a card's type is null, Kotlin's nullable String plus writes it as the text "null"
            // in the name.
            filters.forEachIndexed { position, cardDetail ->
                list.add(PromotionItems((cardDetail.id?:0).toInt(),cardDetail.type.plus("_NEW_").plus(filterView),"Campaign",position+1))
            }
            RBAnalyticsEventDispatcher.getInstance()!!.enhancedEcomEvents!!.sendPromotionImpressions(list)
        } catch (e: Exception) {
            ErrorReporter.logException(e)
        }
    }

    /**
     * Uses filter.id as it is, while a null type becomes "NA"; the position is shifted to 1-based.
     */
    fun sendDealsV3FilterTapEcomEvents(filter: FilterResponse.Filter, position: Int){
        filter.toString()
        try {
            RBAnalyticsEventDispatcher.getInstance()!!.enhancedEcomEvents!!.sendPromotionClick(PromotionItems(filter.id, filter.type?:"NA","Campaign", position+1))
        } catch (e: Exception) {
            ErrorReporter.logException(e)
        }
    }

    /**
     * Sends two events inside one try block: a bus-screen card tap whose view name ends in
     * "_CARDS", and a promotion click named type + "_NEW_" + filterView. If the first call throws,
     * the second is skipped and the exception is logged.
     */
    fun sendDealsV4FilterCardTapEvent(filter: SearchInterstitialAndOverlayResponse.Cd, position: Int, filterView: String){
        filter.toString()
        try {
            BookingDataStore.getInstance().apply {
                // The date is formatted by DateUtils.getFormattedDate rather than
                // getDateOfJourney, and a null card id is sent as 0.
                RBAnalyticsEventDispatcher.getInstance().busScreenEvents!!.sendDealsFilterCardTapEvent(sourceCity?.name?:"NA", destCity?.name?:"NA", DateUtils.getFormattedDate(dateOfJourneyData), filter.type?:"NA",
                    filter.id?:0, position+1, filterView+"_CARDS")
            }
            RBAnalyticsEventDispatcher.getInstance().enhancedEcomEvents!!.sendPromotionClick(PromotionItems(filter.id?:0, filter.type.plus("_NEW_").plus(filterView),"Campaign", position+1))
        } catch (e: Exception) {
            ErrorReporter.logException(e)
        }
    }

    fun sendErrorEvent(errorMessage: String) {
        RBAnalyticsEventDispatcher.getInstance()!!.packageEvents!!.sendErrorEvent(errorMessage)
    }

    fun sendExactMatchEvent(sourceName: String, destinationName: String) {
        RBAnalyticsEventDispatcher.getInstance().busScreenEvents!!.sendExactMatchEvent(sourceName,destinationName)
    }

    /**
     * Mirrors sendCollapseRTCEvent with the same map keys, fallbacks and date argument, and sends
     * the result as an expand event.
     */
    fun sendExpandRTCEvent(rtcName: String?,opid: Long){
        BookingDataStore.getInstance().apply {
            val rtcDataMap = HashMap<String, Any>()
            rtcDataMap["name"] = rtcName?:""
            if (sourceCity != null && destCity != null) {
                rtcDataMap["srcId"] = sourceCity.cityId
                rtcDataMap["dstId"] = destCity.cityId
            }
            rtcDataMap["rtcId"] = opid
            val doj = dateOfJourneyData.getDateOfJourney(2)
            rtcDataMap["doj"] = doj
            RBAnalyticsEventDispatcher.getInstance().busScreenEvents!!.sendExpandRTCEvent(rtcDataMap)
        }
    }

    /**
     * Writes two Crashlytics breadcrumb log lines instead of an analytics event. The second
     * message has no separator, so "10:30" is logged as "Selected Departure Time10:30". A failure
     * only prints a stack trace.
     */
    fun sendFirebaseServiceDetailsEvent(travelsName:String,departureTime:String){
        try {
            FirebaseCrashlytics.getInstance().log("Selected Bus Name $travelsName")
            FirebaseCrashlytics.getInstance().log("Selected Departure Time$departureTime")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    fun sendFlexiSearchEvent(flexiBusCount: Int){
        RBAnalyticsEventDispatcher.getInstance().busScreenEvents!!.sendFlexiSearchEvent(flexiBusCount)
    }

    fun sendLMBAppliedBpName(bpName: String,bpRank: Int,srcName: String,dstName: String){
        RBAnalyticsEventDispatcher.getInstance().busSearchScreenEvents!!.sendLMBAppliedBpName(bpName, bpRank,srcName, dstName)
    }

    fun sendLMBFlowRendered(parentSourceCityName: String,parentDestinationCityName: String, hour: String,sCount: Int,bpCount: Int,lmbServiceCountEnRoute: Int,lmbServiceCountNotEnRoute: Int){
        RBAnalyticsEventDispatcher.getInstance().busSearchScreenEvents!!.sendLMBFlowRendered(parentSourceCityName,
            parentDestinationCityName,hour, sCount,
            bpCount,lmbServiceCountEnRoute,lmbServiceCountNotEnRoute)
    }

    fun sendLMBProceedToSeat(bpPos: Int,srcName: String,dstName: String,lmbEnRouteBusSelected: Boolean){
        RBAnalyticsEventDispatcher.getInstance().busSearchScreenEvents!!.sendLMBProceedToSeat(bpPos,srcName,dstName,lmbEnRouteBusSelected)
    }

    fun sendLMBRemovedBpName(bpName: String){
        RBAnalyticsEventDispatcher.getInstance().busSearchScreenEvents!!.sendLMBRemovedBpName(bpName)
    }

    fun sendNextDOJEvent(){
        RBAnalyticsEventDispatcher.getInstance().busScreenEvents!!.sendNextDOJEvent()
    }

    fun sendNudgeSrpEvent(nudgeType: String?){
        RBAnalyticsEventDispatcher.getInstance().busScreenEvents!!.sendNudgeSrpEvent(nudgeType)
    }

    /**
     * Sends only when Utils.isOpenTicketEnabled() is true and both cities and the journey date are
     * set; the date comes from getDateOfJourney(11).
     */
    fun sendOpenTicketEnabledEvent() {
        BookingDataStore.getInstance().apply {
            if (Utils.isOpenTicketEnabled() && sourceCity != null && destCity != null && dateOfJourneyData != null) {
                RBAnalyticsEventDispatcher.getInstance().openTicketEvents.sendOpenTktEnabledRouteEvent(sourceCity.name,
                    destCity.name, dateOfJourneyData.getDateOfJourney(11))
            }
        }
    }

    /**
     * Requires both cities but not the journey date, so a null dateOfJourneyData throws when
     * getDateOfJourney(1) is called.
     */
    fun sendOverlayOrInterstitialCardClicked(tag: String?,filterType: String?,eventName: String?){
        BookingDataStore.getInstance().apply {
            if (sourceCity != null && destCity != null) {
                RBAnalyticsEventDispatcher.getInstance().busSearchScreenEvents!!.overlayOrInterstitialCardClicked(tag,filterType,sourceCity.name, destCity.name,
                    dateOfJourneyData.getDateOfJourney(1),eventName)
            }
        }
    }

    /**
     * Uses the same city guard as the click variant, and also passes the card count and position
     * through unchanged.
     */
    fun sendOverlayOrInterstitialCardDisplay(tag: String,count: Int,pos: Int,eventName: String){
        BookingDataStore.getInstance().apply {
            if (sourceCity != null && destCity != null) {
                RBAnalyticsEventDispatcher.getInstance().busSearchScreenEvents!!.overlayOrInterstitialCardDisplay(tag,count,pos,sourceCity.name, destCity.name,
                    dateOfJourneyData.getDateOfJourney(1),eventName)
            }
        }

    }

    fun sendPersuasionEvent(){
        RBAnalyticsEventDispatcher.getInstance()!!.busScreenEvents!!.sendPersuasionEvent()
    }

    fun sendPersuasionFilterCardsEvent(){
        RBAnalyticsEventDispatcher.getInstance()!!.busScreenEvents!!.sendPersuasionFilterCardsEvent()
    }

    fun sendPerzSortEvent(value: Int){
        RBAnalyticsEventDispatcher.getInstance()!!.busScreenEvents!!.sendPerzSortEvent(value)
    }

    fun sendPreviousDOJEvent(){
        RBAnalyticsEventDispatcher.getInstance()!!.busScreenEvents!!.sendPrevDOJEvent()
    }

    fun sendPrimoClickedEvent(){
        RBAnalyticsEventDispatcher.getInstance()!!.busScreenEvents!!.sendPrimoClickedEvent()
    }

    fun sendPrimoDisplayEvent(tag: String){
        RBAnalyticsEventDispatcher.getInstance()!!.busScreenEvents!!.sendPrimoDisplayEvent(tag)
    }

    /**
     * Sends the primo search meta event first and then the experiment event. Missing cities become
     * "NA", and the date is formatted by DateUtils.getFormattedDate.
     */
    fun sendPrimoExpRouteEvent(){
        BookingDataStore.getInstance().apply {
            RBAnalyticsEventDispatcher.getInstance()!!.busScreenEvents!!.sendPrimoSearchMetaEvent()
            val sourceCityName = if (null != sourceCity) sourceCity.name else "NA"
            val destintionCityName = if (null != destCity) destCity.name else "NA"
            val doj = DateUtils.getFormattedDate(BookingDataStore.getInstance().dateOfJourneyData)
            RBAnalyticsEventDispatcher.getInstance().busScreenEvents!!.sendSrpPrimoExpEvent(sourceCityName, destintionCityName, doj)
        }
    }

    /**
     * Builds the same values as sendPrimoExpRouteEvent, but wraps the work in try/catch so a
     * failure is logged instead of thrown.
     */
    fun sendPrimoFilterCardTapEvent(){
        try {
            BookingDataStore.getInstance().apply {
                val sourceCityName = if (null != sourceCity) sourceCity.name else "NA"
                val destintionCityName = if (null != destCity) destCity.name else "NA"
                val doj = DateUtils.getFormattedDate(BookingDataStore.getInstance().dateOfJourneyData)
                RBAnalyticsEventDispatcher.getInstance().busScreenEvents!!.sendSrpFilterPrimoTapEvent(
                    sourceCityName, destintionCityName, doj)
            }
        } catch (e: Exception) {
            ErrorReporter.logException(e)
        }
    }

    /**
     * Both popup events go through sendAllEvent with fixed event names and no parameters.
     */
    fun sendPrimoPopUpDisplayEvent(){
        RBAnalyticsEventDispatcher.getInstance().busSearchScreenEvents!!.sendAllEvent("primo_srp_popup_displayed")
    }

    fun sendPrimoPopUpExpandedEvent(){
        RBAnalyticsEventDispatcher.getInstance().busSearchScreenEvents!!.sendAllEvent("primo_srp_popup_expanded")
    }

    fun sendPromotionClickEnhancedEcomEvents(items: PromotionItems) {
        items.toString()
        RBAnalyticsEventDispatcher.getInstance()!!.enhancedEcomEvents!!.sendPromotionClick(items)
    }

    fun sendPromotionImpressionEnhancedEcomEvents(items: List<PromotionItems>) {
        items.toString()
        RBAnalyticsEventDispatcher.getInstance()!!.enhancedEcomEvents!!.sendPromotionImpressions(items)
    }

    fun sendPvbCarouselEvent(actionName: String,label: String){
        // Uses PREVIOUSLY_VIEWED_BUSES as the generic event category, with the caller's action and
        // label.
        RBAnalyticsEventDispatcher.getInstance()!!.sendGenericEvent(PREVIOUSLY_VIEWED_BUSES, actionName, label);
    }

    fun sendRTCAvailableEvent(rtcItems: String) {
        RBAnalyticsEventDispatcher.getInstance()!!.busScreenEvents!!.sendRTCAvailableEvent(rtcItems)
    }

    /**
     * Each call starts a new thread named "PersuasionEventThread" that runs DelayedActionRunnable
     * with the tag map, which may be null, and the argument 1. The method returns at once without
     * waiting for that work to finish.
     */
    fun sendRbCampaignPersuasionTagEvents(persuasionTag: Map<String, PersuasionTag>?) {
        val rBCampaignPersuasionTagThread = Thread(DelayedActionRunnable(persuasionTag, 1), "PersuasionEventThread")
        rBCampaignPersuasionTagThread.start()
    }

    fun sendRedDealsEvents(isCampaignFilter: Boolean,type: String){
        RBAnalyticsEventDispatcher.getInstance().busSearchScreenEvents!!.sendRedDealsEvents(isCampaignFilter,type)
    }

    fun sendRescheduleFromSRPEvent(){
        RBAnalyticsEventDispatcher.getInstance()!!.rescheduleScreenEvents!!.sendRescheduleFromSRP()
    }

    fun sendRescheduleSrpLaunch(totalCount:Int){
        RBAnalyticsEventDispatcher.getInstance()!!.busScreenEvents!!.sendRescheduleSrpLaunch(totalCount)
    }

    /**
     * Builds a map with the keys OfferType, RTCname and position, and sends it through
     * sendRtcOfferClick.
     */
    fun sendRtcOfferClickEvent(offerType: String, rtcName: String, position: Int) {
        val offerClickDataMap: HashMap<String, Any> = hashMapOf("OfferType" to offerType, "RTCname" to rtcName)
        offerClickDataMap["position"] = position
        RBAnalyticsEventDispatcher.getInstance()!!.busScreenEvents!!.sendRtcOfferClick(offerClickDataMap)
    }

    /**
     * Sends the experiment variant and user type through the same sendRtcOfferClick call as offer
     * clicks; a null user type throws at the `!!`.
     */
    fun sendRtcOpenEvent() {
        val rtcOpen: HashMap<String, Any> = HashMap()
        rtcOpen["variantName"] = Pokus.getSrpTupleLiftVariant()
        rtcOpen["userType"] = AuthUtils.getUserType()!!
        RBAnalyticsEventDispatcher.getInstance()!!.busScreenEvents!!.sendRtcOfferClick(rtcOpen)
    }

    fun sendSRPLaunchEvent(eventName: String){
        RBAnalyticsEventDispatcher.getInstance().busSearchScreenEvents!!.sendSRPLaunchEvent(eventName)
    }

    fun sendSRPTupleEvent(){
        // Reports tuple version 3 when the SRP V3 tuple flag is true and 2 otherwise; a null flag
        // throws NullPointerException.
        if(MemCache.isSRPV3TupleEnabled()!!) {
            RBAnalyticsEventDispatcher.getInstance().busSearchScreenEvents!!.sendSRPTupleEvent(3)
        } else {
            RBAnalyticsEventDispatcher.getInstance().busSearchScreenEvents!!.sendSRPTupleEvent(2)
        }
    }

    fun sendSameDaySearchEvent(parentSourceCityName: String,parentDestinationCityName: String, hour: String){
        RBAnalyticsEventDispatcher.getInstance().busSearchScreenEvents!!.sendSameDaySearchEvent(parentSourceCityName, parentDestinationCityName, hour)
    }

    /**
     * The zero-result GA event is always sent, using "NA" for both names when either city is
     * missing, while the oops event is sent only when both cities are set. Copying the cities into
     * locals lets the null checks smart-cast them.
     */
    fun sendSearchErrorEvent(){
        BookingDataStore.getInstance().apply {
            val sourceCity = this.sourceCity
            val destCity = this.destCity
            if (null != sourceCity && null != destCity) {
                BusEvents.gaZeroSearchResult(sourceCity.name, destCity.name)
                RBAnalyticsEventDispatcher.getInstance().busErrorScreenEvents!!.sendSearchOopsEvent(sourceCity.name, destCity.name, dateOfJourneyData.getDateOfJourney(1))
            } else {
                BusEvents.gaZeroSearchResult("NA", "NA")
            }
        }
    }

    fun sendSearchPageCountEvent(pageCount: Int){
        RBAnalyticsEventDispatcher.getInstance()!!.busSearchScreenEvents!!.sendSearchPageCountEvent(pageCount)
    }

    /**
     * Builds a generic event with category "Search", action "Search Type" and the caller's label,
     * and pushes it straight to AnalyticsEngine without going through the dispatcher.
     */
    fun sendSearchType(label: String){
        val metaInfo = mutableMapOf<String, Any>("bus_category" to "Search",
            "bus_action" to "Search Type");
        metaInfo["bus_label"] = label;
        AnalyticsEngine.getInstance().pushEvent(BusScreenEvents.GENERIC_EVENT_NAME, metaInfo)
    }

    fun sendSeatIndicatorShownEvent(){
        // Sends only when the feature config enables seat progress; a null feature config throws
        // NullPointerException.
        if(MemCache.getFeatureConfig()!!.isSeatProgressEnabled()) {
            RBAnalyticsEventDispatcher.getInstance()!!.busSeatLayoutEvents!!.sendSeatIndicatorShown()
        }
    }

    /**
     * Emits up to about ten events for one tapped result, all derived from its inventory and from
     * BookingDataStore, and finishes with the main selectedBusEvent.
     */
    fun sendSelectedBusEvent(position: Int,item: SearchResultUiItem?,isDealsClicked: Boolean){
        // Does nothing when the item or its inventory is null.
        if (item!=null && item.inventory!=null) {
            val inventory: SearchResponse.Inventory=item.inventory!!
            val sourceCity: String?
            val destCity: String?
            BookingDataStore.getInstance().apply {
                // These names stay nullable. The primo and 555 events get them as they are, while
                // selectedBusEvent and the GFT event replace null with "NA".
                sourceCity = if (null != this.sourceCity) this.sourceCity.name else null
                destCity = if (null != this.destCity) this.destCity.name else null
                val tuplePos = this.tuplePos
                val date = dateOfJourneyData.getDateOfJourney(1)
                val curDate = DateUtils.getCurrentDateTime("dd-MM-yyyy")
                val operatorId = inventory.oid
                // The primo flag here is true only when the first element of programList equals 3.
                RBAnalyticsEventDispatcher.getInstance().busSearchScreenEvents!!.sendPrimoVsNonPrimoEvent(Pokus.isPrimoHideABEnabled, inventory.programList != null && inventory.programList .size > 0 && inventory.programList [0] == 3,
                    position, inventory.oid, DateUtils.getCurrentTimeBasedOnPattern("dd-MM-yyyy"),
                    dateOfJourneyData.getDateOfJourney(1),
                    inventory.sourceId, inventory.did)

                // Unlike the event above, this one tests the last element of programList for 3,
                // and it uses the tuple position stored in BookingDataStore instead of the
                // position argument.
                RBAnalyticsEventDispatcher.getInstance().busSearchScreenEvents!!.sendPrimoAbTupleClickEvent(Pokus.getSinglePrimoScreenABVariant("primo_in_funnel_exp_v4"),
                    tuplePos, operatorId, date, curDate,  sourceCity, destCity,
                    inventory.programList != null && inventory.programList.size > 0 && inventory.programList.last() == 3)

                // This check looks at the first element, while the one further down looks at the
                // last. With programList [3], both pass, so sendPrimoBusSelectedEvent is sent
                // twice.
                if (inventory.programList != null && inventory.programList .size > 0 && inventory.programList [0] == 3) {
                    RBAnalyticsEventDispatcher.getInstance().busSearchScreenEvents!!.sendPrimoBusSelectedEvent()
                }

                // Gives "Selected" when the last element of programList is 5, and "NotSelected"
                // otherwise.
                val hotDealAvailableMarketlyaer =
                    if (inventory.programList != null && inventory.programList .size > 0 && inventory.programList [inventory.programList.size - 1] == 5) "Selected" else "NotSelected"
                val hotDealAvailableDefault = if (hotDealsCount>0) "available" else "NotAvailable"
                // Gives "css" when BookingDataStore reports a special campaign, and "general"
                // otherwise.
                val bookingType = if (isSpecialCampaign()) "css" else "general"
                // Chosen in priority order. A last programList element of 5 gives "hotDeal".
                // Otherwise a valid rbpCampaign whose first entry has a non-empty icon gives
                // "redDeal_logo". Every other case gives "NA".
                val redDealsOfferAvailableSrc = if (inventory.programList != null && inventory.programList .size > 0 && inventory.programList[inventory.programList.size - 1] == 5) "hotDeal" else if (inventory.rbpCampaign != null && inventory.rbpCampaign .isValid) {
                    val campaign = inventory.rbpCampaign
                    val cmpglist = campaign?.cmpgList
                    val cmpg = cmpglist?.get(0)
                    val icon = if (campaign == null || cmpglist == null || cmpg == null) "" else cmpg.icon
                    if (icon == null || icon.length == 0) "NA" else "redDeal_logo"
                } else "NA"

                // Sent only for nitroType 1 or 2. The label joins the two hot-deal states, for
                // example "available_Selected" when hotDealsCount is above 0 and the last program
                // is 5.
                if (inventory.nitroType == 1 || inventory.nitroType == 2) {
                    RBAnalyticsEventDispatcher.getInstance().nitroEventsEvents!!.sendNitroSearchEvents("SRP Load hot deals",hotDealAvailableDefault+"_"+hotDealAvailableMarketlyaer)
                }
                if (inventory.programList != null && inventory.programList .size > 0
                    && inventory.programList [inventory.programList.size - 1] == 3) {
                    RBAnalyticsEventDispatcher.getInstance().busSearchScreenEvents!!.sendPrimoBusSelectedEvent()
                }
                // An rbProgram value of 2 on p42 triggers the separate selectedBusEventFor555
                // call.
                if (inventory.p42 != null && inventory.p42 .rbProgram == 2) {
                    RBAnalyticsEventDispatcher.getInstance().busSearchScreenEvents!!.selectedBusEventFor555(sourceCity, destCity, inventory.rid, inventory.travelsName, inventory.stdBpTime)
                }
                // The persuasion event is sent only when both perzFilterData and its category are
                // set.
                if (inventory.perzFilterData != null
                    && inventory.perzFilterData.category != null) {
                    RBAnalyticsEventDispatcher.getInstance().busSearchScreenEvents!!.selectedBusEventForPersuasion(inventory.perzFilterData.category)
                }
                // A first programList element of 4 sends the flexi-ticket selection event.
                if (inventory.programList != null && inventory.programList .size > 0 && inventory.programList [0] == 4) {
                    RBAnalyticsEventDispatcher.getInstance().busSearchScreenEvents!!.sendFlexiTicketBusSelectedEvent()
                }
                // The rating is empty when totRt is -1, when ratingCount is null (which includes a
                // null busRating) or when it is "No Rating". Otherwise it is totRt as text, so 4.5
                // becomes "4.5".
                val rating: String = if (inventory.busRating?.totRt == -1F || inventory.busRating?.ratingCount == null || inventory.busRating?.ratingCount == "No Rating") "" else inventory.busRating.totRt.toString()
                val busType = if (inventory.getBt() == null) "" else inventory.getBt()
                // adsShown is true whenever sponsorListingData is present, whatever that object
                // contains.
                val adsShown = inventory.sponsorListingData != null
                // The two branches send the same event. They differ in the rest-stop flag, which
                // here means a non-empty restStopList and in the else branch is always false, and
                // in how p42 is read: here it is known to be non-null, while the else branch
                // defaults last-booked to false and the rating to 0f.
                if (inventory.p42 != null && inventory.p42 .restStopList != null) {
                    var sDSeat: String
                    // Uses the social-distance type only when the seat is flagged and the type is
                    // set, and "none" otherwise.
                    sDSeat = if (inventory.p42 .isSocialDistanceSeat && inventory.p42 .socialDistanceType != null) inventory.p42 .socialDistanceType else "none"
                    RBAnalyticsEventDispatcher.getInstance().busScreenEvents!!.selectedBusEvent(position,
                        inventory.p42 .restStopList.size > 0,
                        sourceCity ?: "NA",
                        destCity ?: "NA",
                        inventory.rid,
                        inventory.isCityExpress,
                        inventory.p42 .isLastBooked,
                        inventory.p42 .lastBusRating(),
                        inventory.isSafetyPlus,
                        sDSeat,
                        inventory.travelsName ?: "NA",
                        inventory.featureList != null && inventory .featureList.size > 0
                                && inventory .featureList.contains(9),
                        inventory.isBusPass,
                        redDealsOfferAvailableSrc,
                        bookingType,
                        rating,
                        busType,
                        adsShown)
                    // The GFT selection event follows the main event only when isGftFlowSession is
                    // non-empty.
                    if (isGftFlowSession.isNotEmpty()) RBAnalyticsEventDispatcher.getInstance().busScreenEvents!!.sendGftBusSelectedEvent(sourceCity ?: "NA", destCity ?: "NA", inventory.travelsName)
                } else {
                    var sDSeat: String
                    // p42 may be null on this branch, so the seat type falls back to "none" both
                    // when p42 is missing and when the seat is not flagged.
                    sDSeat = if (inventory.p42 != null) {
                        if (inventory.p42 .isSocialDistanceSeat && inventory.p42 .socialDistanceType != null) inventory.p42 .socialDistanceType else "none"
                    } else "none"
                    RBAnalyticsEventDispatcher.getInstance().busScreenEvents!!.selectedBusEvent(position,
                        false,
                        sourceCity ?: "NA",
                        destCity ?: "NA",
                        inventory.rid,
                        inventory.isCityExpress,
                        inventory.p42?.isLastBooked == true,
                        inventory.p42?.lastBusRating() ?: 0f,
                        inventory.isSafetyPlus,
                        sDSeat,
                        inventory.travelsName ?: "NA",
                        inventory.featureList != null && inventory .featureList.size > 0
                                && inventory .featureList.contains(9),
                        inventory.isBusPass,
                        redDealsOfferAvailableSrc,
                        bookingType,
                        rating,
                        busType,
                        adsShown)
                    if (isGftFlowSession.isNotEmpty()) RBAnalyticsEventDispatcher.getInstance().busScreenEvents!!.sendGftBusSelectedEvent(sourceCity ?: "NA", destCity ?: "NA", inventory.travelsName)
                }
                // The airport-transfer click is sent after the branch events, and only when
                // BookingDataStore marks the airport transfer flow.
                if (isAirportTransferFlow) {
                    RBAnalyticsEventDispatcher.getInstance().airportTransferScreenEvents!!.onATSRPItemsClicked()
                }
            }
        }
    }

    fun sendSourceDestinationEvent(){
        BookingDataStore.getInstance().apply {
            if (sourceCity!=null && destCity!=null) {
                // Sends the parent location names rather than the city names, along with the
                // journey date and whether the user is signed in.
                RBAnalyticsEventDispatcher.getInstance()!!.busScreenEvents!!.sendSourceDestinationEvent(sourceCity.parentLocationName,
                    destCity.parentLocationName, dateOfJourneyData.getDateOfJourney(1), AuthUtils.isUserSignedIn())
            }
        }
    }

    fun sendToProductImpressions(sourceName: String?,
                                              destinationName: String?,
                                              parentSourceName: String?,
                                              parentDestinationName: String?,
                                              doj: String?,
                                              searchResultResultItem: List<SearchResultUiItem>?,
                                              searchOffset: Int,isTypePackage: Boolean){
        // Forwards every argument unchanged, including a null or empty item list and the paging
        // offset, to the enhanced-ecommerce product impressions.
        RBAnalyticsEventDispatcher.getInstance()!!.enhancedEcomEvents!!.sendToProductImpressions(sourceName,
            destinationName,
            parentSourceName,
            parentDestinationName,
            doj,
            searchResultResultItem,
            searchOffset,
            isTypePackage)
    }

    companion object {

        /**
         * Category sent with every previously-viewed-buses carousel event by sendPvbCarouselEvent.
         */
        const val PREVIOUSLY_VIEWED_BUSES: String ="Previously Viewed Buses"
    }
}
