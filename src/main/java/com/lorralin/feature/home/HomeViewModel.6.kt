package com.lorralin.feature.home

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.nudge.NudgeDataProperties
import com.belvalix.rubi.rails.gem.arp.data.festive.CalenderDataProperties
import com.belvalix.rubi.rails.gem.arp.data.type1.ArpBookingDataProperties
import com.belvalix.rubi.rails.gem.arp.data.type1.ArpDataProperties
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.common.Location
import com.lorralin.core.entities.home.PreferredRoutesOrPreviouslyBookedData
import com.lorralin.core.entities.home.RTPromoData
import com.lorralin.core.entities.home.RecentSearchUnits
import com.lorralin.core.entities.home.ReturnTripData
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.enums.ArpPnrType
import com.lorralin.feature.home.events.BaseEventProvider
import com.lorralin.feature.home.helpers.RailsRubiconPnrAnalytics
import com.lorralin.feature.home.helpers.SearchWidgetHelper
import com.lorralin.feature.home.uiState.HomeUIState
import com.lorralin.feature.home.uiState.RailsPnr
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

open class HomeViewModel : ViewModel() {

    /**
     * The screen starts in Loading until a state is pushed.
     */
    val mutableUiState = MutableStateFlow<HomeUIState>(Loading)
    var uiState: StateFlow<HomeUIState> = mutableUiState.asStateFlow()

    var sourceCity: CityData? = null
    var destinationCity: CityData? = null

    val sourceName: MutableState<String> = mutableStateOf("")
    val destinationName: MutableState<String> = mutableStateOf("")

    val selectedDate: MutableState<Any?> = mutableStateOf(null)
    var returnTripData: ReturnTripData? = null
    val returnPromoBottomSheetData: MutableState<ReturnTripData?> = mutableStateOf(null)
    val highlightedDates:MutableState<List<DateHighlightObject>?> = mutableStateOf(null)

    open fun onClickOfRecentSearch(context: Context, item: RecentSearchUnits, eventProvider: BaseEventProvider,navigateToRespectiveVerticalAction:((String?)->Unit)?) {
        // A missing id becomes 0L and a missing name becomes an empty string.
        sourceCity = CityData(item.departureId?.toLong() ?: 0L,item.departureName?:"", locType = CityData.LocationType.CITY,displayName = item.departureName)
        sourceName.value = sourceCity!!.name

        destinationCity = CityData(item.destinationId?.toLong() ?: 0L,item.destinationName?:"", locType = CityData.LocationType.CITY,displayName = item.destinationName)
        destinationName.value = destinationCity!!.name

        // The stored date is in seconds; Date expects milliseconds, so 60 becomes 60000.
        SearchWidgetHelper.searchClickAction(
            context = context,
            defaultSelectedDate = Date(item.date.times(1000)),
            onDateClick = {
                updateLocations(
                    Location(cityId = sourceCity?.id?.toInt(), cityName = sourceCity?.name),
                    Location(cityId = destinationCity?.id?.toInt(), cityName = destinationCity?.name)
                )
            },
            selectedDate = selectedDate,
            destinationName = null,
            isCalledFromRecentSearch = true,
            closeClick = { pushAnalyticsData("Close") }
        )
    }

    fun onClickOfReturnTripCard(context: Context, item: ReturnTripData, eventProvider: BaseEventProvider,isPromo:Boolean) {
        returnTripData = item
        sourceCity = CityData(id=item.sourceId,item.source)
        sourceName.value = sourceCity!!.name

        destinationCity = CityData(item.destinationId,item.destination)
        destinationName.value = destinationCity!!.name
        var applyRTPromo :RTPromoData? = null
        if(isPromo){
            applyRTPromo = item.takeIf {
                // A non-RTOFFER item needs a positive absolute or percent offer; a null offer
                // defaults to -1.0 and fails. Expiry is in seconds, so it is multiplied by 1000
                // before comparing with the current time in milliseconds.
                it.itemType != "RTOFFER" &&
                        ((item.offerAbsolute?: -1.0) > 0 || (item.offerPercent?: -1.0) > 0) &&
                        item.mRtoOperatorId > 0 &&
                        !item.operatorName.isNullOrEmpty() &&
                        item.expiry > 0 &&
                        item.expiry.times(1000) > System.currentTimeMillis() &&
                        item.sourceId > 0L &&
                        item.destinationId > 0
            }?.let { RTPromoData(true, it.operatorName ?: "", it.destinationId, it.sourceId, it.mRtoOperatorId, it.expiry, it.source, it.destination, it.startDate, null, it.offerAbsolute, it.offerPercent) }
                ?: run { item.takeIf {it.itemType == "RTOFFER" && item.rtexpdate > 0 && item.rtexpdate.times(1000) > System.currentTimeMillis() && item.rtoffer != null && !it.onwardtin.isNullOrEmpty() && item.sourceId > 0 && item.destinationId > 0 &&
                            item.mRtoOperatorId > 0 && !item.operatorName.isNullOrEmpty() }?.let { RTPromoData(false, it.operatorName ?: "", it.destinationId, it.sourceId, it.mRtoOperatorId, it.rtexpdate, it.source, it.destination, it.startDate, it.onwardtin, 0.0, it.discountPercentage) } }
        }

        // Highlighted dates are passed only when the list is non-empty; an empty list is sent as
        // null.
        SearchWidgetHelper.showCalendarView(context
            , eventProvider,
            {
                // The destination is passed first and the source second, the reverse of the order
                // used for a recent search.
                updateLocations(
                    Location(cityId = destinationCity?.id?.toInt(), cityName = destinationCity?.name),
                    Location(cityId = sourceCity?.id?.toInt(), cityName = sourceCity?.name)
                )
            }, selectedDate,
            { },
            isDeeplinkNudge = true,
            useShortRouteRule = { it: Context -> getShortRouteTimeSlot(it, applyRTPromo) },
            closeCallbackOrActionCall = { },
            applyRTPromo = applyRTPromo,
            highlightedDates = highlightedDates.value.takeIf { it?.isNotEmpty() == true })
    }

    // The stored value is "<sourceId>_<destinationId>_<expiry>,<count>"; the sheet is shown at most three times per trip.
    fun onReturnTripBottomSheetClosed() {
        // Nothing is read or written when no sheet data is set.
        if (returnPromoBottomSheetData.value!=null) {
            val appSharedPreferences = AppCommunicatorHelper.coreCommunicatorInstance?.getAppSharedPreferences()
            val count = appSharedPreferences?.getString("returnTripBSCount",null)?.split(",")
            val returnTripId: String = "${returnPromoBottomSheetData.value!!.sourceId}" + "_" + "${returnPromoBottomSheetData.value!!.destinationId}" + "_" + "${returnPromoBottomSheetData.value!!.expiry}"
            // The stored count is used only when its key matches this trip, so a different trip
            // starts again from zero and overwrites the single stored entry. For example,
            // "12_34_900,2" for the same trip reads as 2, writes "12_34_900,3" and shows the
            // sheet; the next close reads 3 and returns.
            val currentCount: String? = if (count!=null) count[1].takeIf { count[0]==returnTripId } else null
            val currentCount2: Int = if (currentCount!=null) currentCount.toInt() else 0
            if (currentCount2 < 3) {
                appSharedPreferences?.edit()?.putString("returnTripBSCount","$returnTripId,${currentCount2 + 1}")?.apply()
                returnPromoBottomSheetData.value = returnTripData
            } else {
                return
            }
        } else {
            return
        }
    }

    fun pnrCloseClicked(railsPnr: RailsPnr) {
        val mPref = AppCommunicatorHelper.coreCommunicatorInstance?.getAppSharedPreferences()
        // The dismissal is saved to preferences, and the same data is then republished as a
        // festive ARP success.
        mPref?.edit()?.putBoolean("PNR_DISMISSED",true)?.apply()
        RailsRubiconPnrAnalytics.widgetDismissed()
        mutableUiState.value = HomeUIState.RailsFestiveArp(GenericUIState.Success(railsPnr))
    }

    fun preferredRoutesOrPreviouslyBookedCardClick(data: PreferredRoutesOrPreviouslyBookedData, context: Context, eventProvider: BaseEventProvider) {
        // Here the ids go into cityCode, not cityId.
        updateLocations(
            Location(cityName = data.sourceName, cityCode = data.sourceId),
            Location(cityName = data.destinationName, cityCode = data.destinationId)
        )

        SearchWidgetHelper.showCalendarView(
            context = context,
            eventProvider = eventProvider,
            onDateClick = {  },
            selectedDate = selectedDate,
            closeClick = {  },
            closeCallbackOrActionCall = {  }
        )
    }

    /**
     * Returns null unless the state is a success holding a RailsPnr.
     */
    fun prepareDataForCommonPageRailsWidget(uiState: GenericUIState): RailsPnr? {
        return (uiState as? GenericUIState.Success<*>)?.successData?.let {
            if (it is RailsPnr) {
                var nudgeDataPropertiesList: List<NudgeDataProperties> = emptyList()
                var calenderDataPropertiesList: List<CalenderDataProperties> = emptyList()
                var bookingData: ArpDataProperties? = null
                // map is used only for its side effects. Each known type replaces its list, so a
                // repeated type keeps only its last entry, and unknown types are ignored.
                it.data.map { railsData ->
                    when (railsData.type) {
                        ArpPnrType.PNR_TOOLKIT.type -> nudgeDataPropertiesList = railsData.carousel?.map { NudgeDataProperties(RContent(RContentType.IMAGE_URL, it.img), it.title ?: "", it.subtitle) } ?: emptyList()
                        ArpPnrType.RAILS_ARP.type -> calenderDataPropertiesList = railsData.month?.map { CalenderDataProperties(it.name ?: "", it.festive, it.clrGradient ?: emptyList()) } ?: emptyList()
                        ArpPnrType.EVENTS_BOOKING.type -> {
                            // A missing festive name is looked up as an empty string.
                            val notifiedEvent = AppUtils.getNotifiedEvent(railsData.bookingData?.festiveName?.lowercase()?.trim() ?: "")
                            // An etype of "5" gets the notifications icon; any other etype gets
                            // the train icon.
                            var connectWhatsAppImage: Int? = if (railsData.bookingData?.etype == "5") com.belvalix.rubi.ions.R.drawable.rubi_notifications else com.belvalix.rubi.ions.R.drawable.rubi_ic_train_icon
                            var connectWhatsAppText = railsData.btnTxt
                            val showCheckBox: Boolean
                            // Once the event is notified, the subscribed text is shown, with no
                            // checkbox and no image.
                            if (notifiedEvent) {
                                connectWhatsAppText = railsData.subscribedBtnText ?: AppUtils.getAppContext()?.getString(com.lorralin.core.resource.R.string.subscribed_to_whatsapp_updates)
                                showCheckBox = false
                                connectWhatsAppImage = null
                            } else {
                                showCheckBox = true
                            }
                            bookingData = ArpDataProperties(
                                connectWhatsAppText = connectWhatsAppText,
                                connectWhatsAppImage = connectWhatsAppImage,
                                showCheckBox = showCheckBox,
                                bookingData = railsData.bookingData?.let { booking ->
                                    ArpBookingDataProperties(etype = booking.etype, title = booking.pTag ?: booking.title?.joinToString(" "){it.lowercase().replaceFirstChar { it.uppercase() }+" "},
                                        pTagImg = booking.pTagImg, festiveName = booking.festiveName, image = booking.image, travellerName = railsData.travellerName?.trim(),
                                        subTitle = booking.subTitle, offerTxt = railsData.offerTxt) } )
                        }
                    }
                    Unit
                }
                it.copy(
                    nudgeDataPropertiesList = nudgeDataPropertiesList,
                    calenderDataPropertiesList = calenderDataPropertiesList,
                    bookingData = bookingData,
                    firstOrDataIconText = it.data.firstOrNull()?.type?.let {if (it == ArpPnrType.RAILS_ARP.type) "Festive" else if (it == ArpPnrType.PNR_TOOLKIT.type) "PNR" else it} ?: ""
                )
            } else {
                null
        }
        }
    }
}
