/*
 * Turns the home screen's list of section states into analytics events. homeScreenEvents is the
 * entry point: it picks an event provider from the personalization type and sends one
 * LOB-displayed event built from the toolbar section. It then drops the toolbar, walks the
 * remaining sections in order, and sends one load or display event per recognised section, using
 * the section's position as its index. Every step runs inside try blocks with empty catches, so
 * any failure means events are not sent; it never propagates to the caller. The class keeps no
 * state; all members live in the companion object.
 */
package com.lorralin.feature.home.helpers

import com.lorralin.core.entities.home.CrossSellCardData
import com.lorralin.core.entities.home.HeaderData
import com.lorralin.core.network.home.PersonalizationDataType
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.core.uistate.getValue
import com.lorralin.core.utils.DateUtils
import com.lorralin.core.utils.enums.ArpPnrType
import com.lorralin.core.utils.enums.ArpType
import com.lorralin.feature.home.events.BaseEventProvider
import com.lorralin.feature.home.events.BusHomeEventProvider
import com.lorralin.feature.home.events.CommonHomeEventProvider
import com.lorralin.feature.home.events.HomePageEventsRDL
import com.lorralin.feature.home.uiState.GarveVoHomeModel
import com.lorralin.feature.home.uiState.BusPassCardHomeModel
import com.lorralin.feature.home.uiState.CampaignPromotionHomeModel
import com.lorralin.feature.home.uiState.CancelledModel
import com.lorralin.feature.home.uiState.CommonUspCardHomeModel
import com.lorralin.feature.home.uiState.FestiveCampaignModel
import com.lorralin.feature.home.uiState.HomeUIState
import com.lorralin.feature.home.uiState.LanguageModel
import com.lorralin.feature.home.uiState.LoyaltyPassHomeModel
import com.lorralin.feature.home.uiState.OffersHomeModel
import com.lorralin.feature.home.uiState.OndcAutoOngoidRideCardHomeModel
import com.lorralin.feature.home.uiState.PreferredRoutesOrPreviouslyBookedModel
import com.lorralin.feature.home.uiState.RTCHomeV2Model
import com.lorralin.feature.home.uiState.RailsPnr
import com.lorralin.feature.home.uiState.RatingCardModel
import com.lorralin.feature.home.uiState.RecentSearchHomeModel
import com.lorralin.feature.home.uiState.ReferAndEarnCardHomeModel
import com.lorralin.feature.home.uiState.RegionalContentModel
import com.lorralin.feature.home.uiState.ReturnTripPromoHomeModel
import com.lorralin.feature.home.uiState.ReturnTripsHomeModel
import com.lorralin.feature.home.uiState.StreaksModel
import com.lorralin.feature.home.uiState.TTDCrossSellCardHomeModel
import com.lorralin.feature.home.uiState.TTDGamificationCardHomeModel
import com.lorralin.feature.home.uiState.TTDRecentlyViewedCardHomeModel
import com.lorralin.feature.home.uiState.ToolBarHomeModel
import com.lorralin.feature.home.uiState.TopDestinationsModel
import com.lorralin.feature.home.uiState.UpcomingTripsHomeModel
import com.lorralin.feature.home.uiState.WalletDataHomeModel
import com.lorralin.feature.home.uiState.WhatsNewHomeModel
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds no instance state; callers use the companion functions directly, so nothing needs to be
 * constructed or ordered before homeScreenEvents is called.
 */
class GAEventHelper {
    companion object {
        /**
         * Maps the personalization type to the event name used for the LOB-displayed event:
         * BUS_PERZ gives "BUS_HOME" and every other value, including COMMON_PERZ, gives
         * "COMMON_HOME".
         */
        private fun getHomeTypeName(type: PersonalizationDataType): String {
            return when (type) {
                PersonalizationDataType.BUS_PERZ -> "BUS_HOME"
                else -> "COMMON_HOME"
            }
        }

        /**
         * Sends one event listing the titles of the toolbar items, taken from the first Toolbar
         * section in the list. It sends nothing if there is no Toolbar section or its state is not
         * Success. Any exception, such as a toolbar item that is not HeaderData, is swallowed and
         * no event goes out.
         */
        private fun sendLobDisplayedEvents(homeType: String, list: ArrayList<StateFlow<HomeUIState>>) {
            try {
                // Works on a copy of the caller's list, so filtering here never changes the list
                // the caller keeps using.
                val finalList = arrayListOf<StateFlow<HomeUIState>>()
                finalList.addAll(list)
                // Only the first Toolbar entry counts; any later Toolbar entries are ignored. An
                // empty filter result makes firstOrNull return null, and the type check below then
                // skips the event.
                val data = (finalList.filter { it.value is HomeUIState.Toolbar }
                    .toMutableList() as ArrayList<StateFlow<HomeUIState>>).firstOrNull()?.value
                // The Success check guards the getValue call below; in a loading or error state no
                // LOB event is sent at all.
                if (data is HomeUIState.Toolbar && data.uiState is GenericUIState.Success<*>) {
                    val lobDisplayedString = arrayListOf<String>()
                    // A null model or null toolbarItems skips the loop, leaving the list empty;
                    // the event is then still sent with an empty lobs string.
                    data.uiState.getValue<ToolBarHomeModel>()?.toolbarItems?.forEach {
                        // Each toolbar item is cast to HeaderData. An item of another type throws
                        // here, the catch below drops the whole event, and titles already
                        // collected are discarded.
                        lobDisplayedString.add((it as HeaderData).title)
                    }
                    // The titles are joined in toolbar order with a comma and space, so toolbar
                    // items titled Bus, Train and Metro give lobs = "Bus, Train, Metro".
                    HomePageEventsRDL.sendLOBDisplayedEvents(
                        eventName = homeType,
                        lobs = lobDisplayedString.joinToString(", ")
                    )
                }
            } catch (e: Exception) {
            }
        }

        /**
         * Returns the sections without any Toolbar entries, keeping their order. These are the
         * entries whose positions become the section indices in the events. If filtering throws,
         * the catch leaves whatever slotList held at that moment, which is the copied list if the
         * copy succeeded.
         */
        fun getUiListForGAEvents(tempHomeList: ArrayList<StateFlow<HomeUIState>>): ArrayList<StateFlow<HomeUIState>> {
            var slotList = arrayListOf<StateFlow<HomeUIState>>()
            try {
                slotList.addAll(tempHomeList)
                // Filtering the original list replaces the copy made just above; the result is a
                // new list, so the caller's list is left unchanged.
                slotList = tempHomeList.filter { it.value !is HomeUIState.Toolbar }
                    .toMutableList() as ArrayList<StateFlow<HomeUIState>>
            } catch (e: Exception) {
            }
            // For a list of Toolbar, Offers and Streaks this returns Offers and Streaks, so Offers
            // later reports index 0 and Streaks index 1.
            return slotList
        }

        /**
         * Sends the analytics events for one render of the home screen. dataType selects both the
         * event name and the provider, itemList is the full section list including the toolbar,
         * and isResultFromApi gates most section events. Sections marked below as sending
         * regardless of that flag fire on every call, so calling this repeatedly with the flag
         * false still produces those events each time.
         */
        fun homeScreenEvents(
            dataType: PersonalizationDataType,
            itemList: ArrayList<StateFlow<HomeUIState>>,
            isResultFromApi: Boolean
        ) {
            // One try wraps the whole loop, so an exception in any section's branch stops events
            // for every later section in the list, while events already sent for earlier sections
            // stay sent.
            try {
                // The toolbar is removed before indexing, so section indices count only the
                // content sections that follow it.
                val list = getUiListForGAEvents(itemList)
                // The unfiltered itemList is passed here on purpose, because the LOB event is
                // built from the Toolbar section that the filtered list no longer has.
                sendLobDisplayedEvents(getHomeTypeName(dataType), itemList)
                // Only COMMON_PERZ gets the common provider; every other type, not just BUS_PERZ,
                // gets the bus provider. This keys off a different enum value than getHomeTypeName
                // does.
                val eventProvider: BaseEventProvider = if (dataType == PersonalizationDataType.COMMON_PERZ)
                    CommonHomeEventProvider() else BusHomeEventProvider()
                // Each section's value is read once for the when check and again in each cast. A
                // branch handles only the section types named in it; any other section type falls
                // to the empty else and sends nothing.
                list.forEachIndexed { index, item ->
                    when (item.value) {
                        is HomeUIState.Streaks -> {
                            // The card rank for most list sections is the list size read through a
                            // null-safe chain. A missing model or list sends cardRank as null
                            // rather than skipping the event.
                            val dataList =
                                (item.value as HomeUIState.Streaks).uiState.getValue<StreaksModel>()?.streakItems
                            if (isResultFromApi) {
                                eventProvider.sectionLoadEvent(
                                    value = "Streaks",
                                    index,
                                    cardRank = dataList?.size,
                                    sectionName = "Streaks"
                                )
                            }
                        }
                        is HomeUIState.RTCTravelV2 -> {
                            val dataList =
                                (item.value as HomeUIState.RTCTravelV2).uiState.getValue<RTCHomeV2Model>()?.rtcTravelUiStateItem?.items
                            if (isResultFromApi) {
                                eventProvider.sectionLoadEvent(
                                    value = "RTC buses",
                                    index,
                                    cardRank = dataList?.size,
                                    sectionName = "RTC buses"
                                )
                            }
                        }
                        is HomeUIState.Wallet -> {
                            val dataList =
                                (item.value as HomeUIState.Wallet).uiState.getValue<WalletDataHomeModel>()?.wallets
                            if (isResultFromApi) {
                                // The wallet event is sent only when the first wallet's expiration
                                // date passes WalletCardUtils.checksIsWalletExpiring. A null
                                // wallets model or an empty WalletInfo passes null into that
                                // check.
                                if (WalletCardUtils.checksIsWalletExpiring(dataList?.WalletInfo?.getOrNull(0)?.expirationDate)) {
                                    eventProvider.sectionLoadEvent(
                                        value = "Wallet expiry",
                                        index,
                                        cardRank = dataList?.WalletInfo?.size,
                                        sectionName = "Wallet expiry"
                                    )
                                }
                            }
                        }
                        is HomeUIState.Offers -> {
                            val dataList =
                                (item.value as HomeUIState.Offers).uiState.getValue<OffersHomeModel>()?.offers
                            if (isResultFromApi) {
                                eventProvider.sectionLoadEvent(
                                    value = "Offers",
                                    index,
                                    cardRank = dataList?.size,
                                    sectionName = "Offers"
                                )
                            }
                        }
                        is HomeUIState.CampaignPromotion -> {
                            val dataList =
                                (item.value as HomeUIState.CampaignPromotion).uiState.getValue<CampaignPromotionHomeModel>()?.campaignPromotionItems
                            if (isResultFromApi) {
                                eventProvider.sectionLoadEvent(
                                    value = "Campaign promotion",
                                    index,
                                    cardRank = dataList?.size,
                                    sectionName = "Campaign promotion"
                                )
                            }
                        }
                        is HomeUIState.LoyaltyPass -> {
                            // The loyalty pass data is read but not used; the event always reports
                            // a fixed cardRank of 1.
                            val dataList =
                                (item.value as HomeUIState.LoyaltyPass).uiState.getValue<LoyaltyPassHomeModel>()?.loyaltyPassData
                            if (isResultFromApi) {
                                eventProvider.sectionLoadEvent(
                                    value = "Loyalty pass",
                                    index,
                                    cardRank = 1,
                                    sectionName = "Loyalty pass"
                                )
                            }
                        }
                        is HomeUIState.RecentSearch -> {
                            val dataList =
                                (item.value as HomeUIState.RecentSearch).uiState.getValue<RecentSearchHomeModel>()?.recentSearchItem
                            // Recent search sends an event only for a non-empty list, unlike most
                            // sections, which still report a null size. For example, three items
                            // give cardRank 3, while an empty list sends nothing.
                            if (isResultFromApi && dataList != null && dataList.size > 0) {
                                eventProvider.sectionLoadEvent(
                                    value = "Recent search",
                                    index,
                                    cardRank = dataList.size,
                                    sectionName = "Recent search"
                                )
                            }
                        }
                        is HomeUIState.PreviouslyViewed -> {
                            val dataList =
                                (item.value as HomeUIState.PreviouslyViewed).uiState.getValue<RecentSearchHomeModel>()?.recentSearchItem
                            // Same non-empty rule as recent search; this reads the same
                            // RecentSearchHomeModel type from the PreviouslyViewed state.
                            if (isResultFromApi && dataList != null && dataList.size > 0) {
                                eventProvider.sectionLoadEvent(
                                    value = "Previously viewed",
                                    index,
                                    cardRank = dataList.size,
                                    sectionName = "Previously viewed"
                                )
                            }
                        }
                        is HomeUIState.ReturnTrip -> {
                            // The size of the trip list becomes the card rank, and the first trip,
                            // read just below, decides which event name is used.
                            val dataList =
                                (item.value as HomeUIState.ReturnTrip).uiState.getValue<ReturnTripsHomeModel>()?.trip?.size
                            var returnTripsModelData =
                                (item.value as HomeUIState.ReturnTrip).uiState.getValue<ReturnTripsHomeModel>()?.trip?.firstOrNull()
                            if (isResultFromApi) {
                                // Only the first trip's isRTR flag is checked. When it is true the
                                // section reports "RT_offer"; when it is false or null, or there
                                // is no trip, it reports "Return trip".
                                if (returnTripsModelData?.isRTR == true) {
                                    eventProvider.sectionLoadEvent(
                                        value = "RT_offer",
                                        index,
                                        cardRank = dataList,
                                        sectionName = "RT_offer"
                                    )
                                } else {
                                    eventProvider.sectionLoadEvent(
                                        value = "Return trip",
                                        index,
                                        cardRank = dataList,
                                        sectionName = "Return trip"
                                    )
                                }

                            }
                        }
                        is HomeUIState.AddTech -> {
                            // The card rank is the size of the nested contextIds list, and it is
                            // null if any link in the chain is null.
                            val dataList =
                                (item.value as HomeUIState.AddTech).uiState.getValue<GarveVoHomeModel>()?.contextIds?.contextIds?.size
                            if (isResultFromApi) {
                                eventProvider.sectionLoadEvent(
                                    value = "Ad tech",
                                    index,
                                    cardRank = dataList,
                                    sectionName = "Ad Tech"
                                )
                            }
                        }
                        is HomeUIState.UpcomingTrip -> {
                            val dataList =
                                (item.value as HomeUIState.UpcomingTrip).uiState.getValue<UpcomingTripsHomeModel>()?.upcomingTripsItems
                            if (isResultFromApi) {
                                eventProvider.sectionLoadEvent(
                                    value = "Upcoming trips",
                                    index,
                                    cardRank = dataList?.size,
                                    sectionName = "Upcoming trips"
                                )
                            }
                        }
                        is HomeUIState.TopDestinations -> {
                            val dataList =
                                (item.value as HomeUIState.TopDestinations).uiState.getValue<TopDestinationsModel>()?.topDestinations
                            if (isResultFromApi) {
                                eventProvider.sectionLoadEvent(
                                    value = "Top destinations",
                                    index,
                                    cardRank = dataList?.size,
                                    sectionName = "Top destinations"
                                )
                            }
                        }
                        is HomeUIState.WhatsNew -> {
                            val dataList =
                                (item.value as HomeUIState.WhatsNew).uiState.getValue<WhatsNewHomeModel>()?.whatsNewItems
                            if (isResultFromApi) {
                                eventProvider.sectionLoadEvent(
                                    value = "What's new",
                                    index,
                                    cardRank = dataList?.size,
                                    sectionName = "What's new"
                                )
                            }
                        }
                        is HomeUIState.PreferredRoutesOrPreviouslyBooked -> {
                            val response = (item.value as HomeUIState.PreferredRoutesOrPreviouslyBooked)
                                .uiState.getValue<PreferredRoutesOrPreviouslyBookedModel>()
                            // The section title comes from the cardId. 37 gives "Preferred
                            // routes", 39 gives "Previously booked", and any other id uses the
                            // server header.
                            var header = if (response?.sectionData?.cardId == 37) {
                                "Preferred routes"
                            } else if (response?.sectionData?.cardId == 39) {
                                "Previously booked"
                            } else {
                                // A missing header falls back to an empty string, so the event is
                                // still sent, with blank value and sectionName.
                                response?.sectionData?.header ?: ""
                            }
                            if (isResultFromApi) {
                                eventProvider.sectionLoadEvent(
                                    value = header,
                                    index,
                                    cardRank = response?.routes?.size ?: 0,
                                    sectionName = header
                                )
                            }
                        }
                        is HomeUIState.FestiveCampaign -> {
                            val dataList =
                                (item.value as HomeUIState.FestiveCampaign).uiState.getValue<FestiveCampaignModel>()?.festiveCampaign
                            if (isResultFromApi) {
                                eventProvider.sectionLoadEvent(
                                    value = "Festive campaign",
                                    index,
                                    cardRank = dataList?.size,
                                    sectionName = "Festive campaign"
                                )
                            }
                        }
                        is HomeUIState.Rating -> {
                            val dataList =
                                (item.value as HomeUIState.Rating).uiState.getValue<RatingCardModel>()?.ratingData
                            if (isResultFromApi) {
                                eventProvider.sectionLoadEvent(
                                    value = "Rate us",
                                    index,
                                    cardRank = dataList?.size,
                                    sectionName = "Rate us"
                                )
                            }
                        }
                        is HomeUIState.Canceled -> {
                            val dataList =
                                (item.value as HomeUIState.Canceled).uiState.getValue<CancelledModel>()?.cancelledDataList
                            if (isResultFromApi) {
                                eventProvider.sectionLoadEvent(
                                    value = " Cancelled",
                                    index,
                                    cardRank = dataList?.size,
                                    sectionName = "Cancelled"
                                )
                            }
                        }
                        is HomeUIState.LanguageSwitch -> {
                            val dataList =
                                (item.value as HomeUIState.LanguageSwitch).uiState.getValue<LanguageModel>()?.items
                            if (isResultFromApi) {
                                eventProvider.sectionLoadEvent(
                                    value = "Language switch",
                                    index,
                                    cardRank = dataList?.size,
                                    sectionName = "Language switch"
                                )
                            }
                        }
                        is HomeUIState.RegionalContent -> {
                            val dataList =
                                (item.value as HomeUIState.RegionalContent).uiState.getValue<RegionalContentModel>()?.items
                            if (isResultFromApi) {
                                eventProvider.sectionLoadEvent(
                                    value = "Regional content",
                                    index,
                                    cardRank = dataList?.size,
                                    sectionName = "Regional content"
                                )
                            }
                        }
                        is HomeUIState.BusPass -> {
                            val dataList =
                                (item.value as HomeUIState.BusPass).uiState.getValue<BusPassCardHomeModel>()?.busPassItems
                            if (isResultFromApi) {
                                eventProvider.sectionLoadEvent(
                                    value = "Bus pass",
                                    index,
                                    cardRank = dataList?.size,
                                    sectionName = "Bus pass"
                                )
                            }
                        }
                        is HomeUIState.VoucherReminder -> {
                            // Voucher reminder is sent regardless of isResultFromApi and always
                            // reports cardRank 1.
                            eventProvider.sectionLoadEvent(
                                value = "Payment reminder",
                                index,
                                cardRank = 1,
                                sectionName = "Payment reminder"
                            )
                        }
                        is HomeUIState.TTDCrossSell -> {
                            // The TTD cross-sell event is sent regardless of isResultFromApi. Its
                            // value is the city name from the metadata, which is empty when
                            // absent.
                            val dataItem = (item.value as HomeUIState.TTDCrossSell).uiState.getValue<TTDCrossSellCardHomeModel>()
                            val cityName = dataItem?.metaInfo?.cityName ?: ""
                            eventProvider.sectionLoadEvent(
                                value = cityName,
                                index,
                                cardRank = dataItem?.crossSellItems?.size ?: 0,
                                sectionName = "TTD Cross Sell Displayed"
                            )
                        }
                        is HomeUIState.ReferAndEarn -> {
                            val dataList =
                                (item.value as HomeUIState.ReferAndEarn).uiState.getValue<ReferAndEarnCardHomeModel>()?.referAndEarnItems
                            if (isResultFromApi) {
                                eventProvider.sectionLoadEvent(
                                    value = "Refer and earn",
                                    index,
                                    cardRank = dataList?.size,
                                    sectionName = "Refer and earn"
                                )
                            }
                        }
                        is HomeUIState.ResumeBooking -> {
                            // Resume booking reads no model; when the result is from the API it
                            // reports a fixed cardRank of 1.
                            if (isResultFromApi) {
                                eventProvider.sectionLoadEvent(
                                    value = "Resume booking",
                                    index,
                                    cardRank = 1,
                                    sectionName = "Resume booking"
                                )
                            }
                        }
                        is HomeUIState.RailsFestiveArp -> {
                            val dataList =
                                (item.value as HomeUIState.RailsFestiveArp).uiState.getValue<RailsPnr>()
                            // The festive rails event needs a non-null RailsPnr model; otherwise
                            // no event is sent, whatever isResultFromApi is.
                            if (dataList != null) {
                                // Metadata of the first rails entry that yields one: type, source, destination, date of journey
                                val widgetsMetaData = dataList.data.firstNotNullOfOrNull {
                                    // Each entry yields a list of four strings in the order type,
                                    // source, destination, date of journey, which the index reads
                                    // below depend on.
                                    when (it.type) {
                                        ArpPnrType.RAILS_ARP.type -> {
                                            // A RAILS_ARP entry yields the TYPE_4 value as its
                                            // type and "NA" for the three other fields.
                                            listOf(ArpType.TYPE_4.value, "NA", "NA", "NA")
                                        }

                                        ArpPnrType.EVENTS_BOOKING.type -> {

                                            val dataItem = it.bookingData
                                            // An EVENTS_BOOKING entry with null bookingData yields
                                            // null, so firstNotNullOfOrNull moves on to the next
                                            // entry instead of stopping here.
                                            dataItem?.let {
                                                // Missing fields become "NA". The stations are the
                                                // first and second route entries, so a route with
                                                // one stop gives "NA" as the destination.
                                                listOf(
                                                    dataItem.etype ?: "NA",
                                                    dataItem.route?.getOrNull(0)?.stationName ?: "NA",
                                                    dataItem.route?.getOrNull(1)?.stationName ?: "NA",
                                                    dataItem.dateOfJourney?.toLong()
                                                        ?.let {
                                                            // dateOfJourney is treated as seconds and multiplied
                                                            // by 1000 to get milliseconds, so 1000 becomes
                                                            // 1000000 before it is formatted as dd-MM-yyyy.
                                                            DateUtils.getFormattedDateWithDayFromMillis(
                                                                it * 1000,
                                                                "dd-MM-yyyy"
                                                            ).toString()
                                                        }
                                                        ?: "NA",
                                                )
                                            }

                                        }

                                        else -> {
                                            // Entries of any other type still yield a non-null
                                            // list, so the search stops at them with all four
                                            // fields "NA" and later entries are never examined.
                                            listOf("NA", "NA", "NA", "NA")

                                        }
                                    }
                                } ?: listOf("NA", "NA", "NA", "NA")

                                val arpType = widgetsMetaData[0]
                                val arpSourceStation = widgetsMetaData[1]
                                val arpDestinationStation = widgetsMetaData[2]
                                val arpDateOfJourney = widgetsMetaData[3]
                                if (isResultFromApi) {
                                    // This is the one section that also sends a payload and a lob
                                    // of "rail". The card rank counts every entry in the data, not
                                    // just the one the metadata came from.
                                    eventProvider.sectionLoadEvent(
                                        value = "solviDor Festive Widget",
                                        index,
                                        cardRank = dataList.data.size,
                                        sectionName = "solviDor Festive Widget",
                                        payload = mapOf(
                                            "type" to arpType,
                                            "source" to arpSourceStation,
                                            "destination" to arpDestinationStation,
                                            "doj" to arpDateOfJourney,
                                        ), lob = "rail"
                                    )
                                }
                            }
                        }

                        is HomeUIState.AutoUSP -> {
                            // The auto and metro USP cards send a display event with the card
                            // title, or an empty string, and their index, whatever the value of
                            // isResultFromApi.
                            val response =
                                (item.value as HomeUIState.AutoUSP).uiState.getValue<CommonUspCardHomeModel>()
                            eventProvider.uspCardDisplayed(response?.title ?: "", index)
                        }

                        is HomeUIState.MetroUSP -> {
                            val response =
                                (item.value as HomeUIState.MetroUSP).uiState.getValue<CommonUspCardHomeModel>()
                            eventProvider.uspCardDisplayed(response?.title ?: "", index)
                        }

                        is HomeUIState.TTDRecentlyViewed -> {
                            val response =
                                (item.value as HomeUIState.TTDRecentlyViewed).uiState.getValue<TTDRecentlyViewedCardHomeModel>()
                            // Sent regardless of isResultFromApi. The section name is built from
                            // the title through a string template, so a null response or title
                            // becomes "null Displayed".
                            eventProvider.sectionLoadEvent(
                                value = "TTD - Recently Viewed",
                                index,
                                cardRank = response?.recentlyViewedList?.size ?: 0,
                                sectionName =  "${response?.title} Displayed"
                            )
                        }

                        is HomeUIState.SocialProofing -> {
                            // Social proofing reads no model and reports only its index,
                            // regardless of isResultFromApi.
                            eventProvider.onSocialProofingLoaded(index)
                        }

                        is HomeUIState.OndcAutoOngoingRide -> {
                            val dataList =
                                (item.value as HomeUIState.OndcAutoOngoingRide).uiState.getValue<OndcAutoOngoidRideCardHomeModel>()?.data
                            // The ongoing-ride section sends two events on every call, this
                            // section load and then the ongoing-card event. A missing data list
                            // reports a cardRank of 0.
                            eventProvider.sectionLoadEvent(
                                value = "Ondc Auto Ongoing Ride",
                                index,
                                cardRank = dataList?.size ?: 0,
                                sectionName = "Ondc Auto Ongoing Ride Displayed"
                            )
                            eventProvider.onOngoingCardDisplayed(index)
                        }

                        is HomeUIState.LobBanner -> {
                            // The banner event is sent only in the Success state, regardless of
                            // isResultFromApi, and it carries no index. lob and mainText may be
                            // null when the model is missing.
                            if ((item.value as HomeUIState.LobBanner).uiState is GenericUIState.Success<*>) {
                                val response =
                                    (item.value as HomeUIState.LobBanner).uiState.getValue<CrossSellCardData>()
                                eventProvider.awarenessBannerAnimationDisplayed(
                                    lob = response?.lob,
                                    mainText = response?.mainText
                                )
                            }
                        }

                        is HomeUIState.TTDGamification -> {
                            val response = (item.value as HomeUIState.TTDGamification).uiState.getValue<TTDGamificationCardHomeModel>()
                            // Sent regardless of isResultFromApi, with a fixed value of "gametype:
                            // quiz" and the number of gamification items, or 0, as the card rank.
                            eventProvider.sectionLoadEvent(
                                value = "gametype: quiz",
                                index,
                                cardRank = response?.gamificationItems?.size ?: 0,
                                sectionName = "TTD game widget shown"
                            )
                        }

                        is HomeUIState.PromoSection -> {
                            // The promo section reads no model and always reports cardRank 1,
                            // regardless of isResultFromApi.
                            eventProvider.sectionLoadEvent(
                                value = "New Promo",
                                index,
                                cardRank = 1,
                                sectionName = "New Promo section shown"
                            )
                        }
                        is HomeUIState.ReturnTripPromo -> {
                            val response = (item.value as HomeUIState.ReturnTripPromo).uiState.getValue<ReturnTripPromoHomeModel>()
                            // Sent regardless of isResultFromApi. The card rank is the number of
                            // return trip items, or 0 when the model or list is missing.
                            eventProvider.sectionLoadEvent(
                                value = "Return Trip Promo",
                                index,
                                cardRank = response?.returnTripItems?.size ?: 0,
                                sectionName = "Return Trip Promo shown"
                            )
                        }

                        else -> {}
                    }
                }
            } catch (e: Exception) {
            }
        }
    }
}
