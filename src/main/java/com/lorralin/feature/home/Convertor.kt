/*
 * Turns the loosely typed AbstractPersonalizedData lists that feed home-screen cards into lists,
 * or single objects, of the concrete card types. The converters cast each element to the one
 * subtype they expect, so a list holding another subtype, or a null element where the cast is to a
 * non-null type, makes the call throw instead of skipping the element. Most converters build a
 * fresh object per element, copying fields across and filling in a few defaults or caller-supplied
 * values such as a header or score; a few return the cast elements themselves. A null input list
 * gives an empty result, or null for the three single-object converters, while
 * getRecentSearchItems takes a non-null list. The object holds no state, so calls are independent
 * and can be made in any order.
 */
package com.lorralin.feature.home

import androidx.compose.runtime.internal.StabilityInferred
import com.lorralin.core.entities.common.voucher.VoucherReminder
import com.lorralin.core.entities.home.AbstractPersonalizedData
import com.lorralin.core.entities.home.BusPassData
import com.lorralin.core.entities.home.CampaignPromotionalData
import com.lorralin.core.entities.home.CommonUSPCardData
import com.lorralin.core.entities.home.FestiveCampaign
import com.lorralin.core.entities.home.LocationType
import com.lorralin.core.entities.home.LoyaltyPassHomePageData
import com.lorralin.core.entities.home.OndcAutoOngoingRideData
import com.lorralin.core.entities.home.RTCBusData
import com.lorralin.core.entities.home.RTCBusDataV2
import com.lorralin.core.entities.home.RatingData
import com.lorralin.core.entities.home.RecentSearchData
import com.lorralin.core.entities.home.RecentSearchUnits
import com.lorralin.core.entities.home.RedTvData
import com.lorralin.core.entities.home.ReferAndEarnData
import com.lorralin.core.entities.home.RefundStatusData
import com.lorralin.core.entities.home.ReturnTripData
import com.lorralin.core.entities.home.RtcTravelItems
import com.lorralin.core.entities.home.RtcTravelV2Item
import com.lorralin.core.entities.home.TTDCrossSellData
import com.lorralin.core.entities.home.TTDGamificationData
import com.lorralin.core.entities.home.TTDRecentlyViewedData
import com.lorralin.core.entities.home.UpcomingTripData
import com.lorralin.core.entities.home.UpcomingTripsItems
import com.lorralin.core.entities.home.WhatsNewData

@StabilityInferred(parameters = 0)
object Convertor {

    /**
     * Maps each recent search to a RecentSearchUnits that holds both bus-style fields (ids, names,
     * dates) and train fields (codes, numbers, quota, fare), so callers get one flat row type
     * whatever the business unit. cardId and scor are stamped onto every unit, so all rows from
     * one call share the same category and score. The default "" applies only when the argument is
     * omitted; an explicit null is stored as null.
     */
    fun getRecentSearchItems(
        recentSearchItems: MutableList<AbstractPersonalizedData?>,
        cardId: Int,
        scor: String? = "",
    ): List<RecentSearchUnits> {
        // The output keeps the input order and has one entry per input element; an empty input
        // list gives an empty result.
        val searchUnits: MutableList<RecentSearchUnits> = ArrayList()
        for (unit in recentSearchItems) {
            // The smart cast lets the rest of the loop read RecentSearchData fields; a null
            // element or another subtype throws here and aborts the whole conversion, discarding
            // the units already built.
            unit as RecentSearchData
            val recentSearchUnits = RecentSearchUnits()
            // A missing business unit falls back to "BUS", the same default the return-trip and
            // upcoming-trip converters use.
            recentSearchUnits.businessUnit = unit.businessUnit ?: "BUS"
            recentSearchUnits.isRoundTrip = unit.isRoundTrip
            recentSearchUnits.isOutstation = unit.isOutstation
            recentSearchUnits.isAirPort = unit.isAirPort
            recentSearchUnits.returnDateOfJourney = unit.returnDateOfJourney
            // Converted with toInt(); an absent count becomes 0, so this field is never null in
            // the result.
            recentSearchUnits.availabilityCount = unit.availabilityCount?.toInt() ?: 0
            recentSearchUnits.departureId = unit.sourceId
            recentSearchUnits.departureName = unit.source
            // Both ends are tagged as CITY regardless of the input, so the location type is never
            // taken from the source data.
            recentSearchUnits.depLocationType = LocationType.CITY.toString()
            recentSearchUnits.destinationId = unit.destinationId
            recentSearchUnits.destinationName = unit.destination
            recentSearchUnits.destLocationType = LocationType.CITY.toString()
            // date is taken from dateOfJourneyUnix, while dojUnix below is copied separately into
            // its own field; the two values are not compared or merged.
            recentSearchUnits.date = unit.dateOfJourneyUnix
            recentSearchUnits.categoryId = cardId
            // A missing count becomes 0; this count is separate from availabilityCount above.
            recentSearchUnits.count = unit.count ?: 0
            recentSearchUnits.buttonText = unit.btnText
            recentSearchUnits.score = scor
            recentSearchUnits.discountText = unit.discountText
            recentSearchUnits.operatorCount = unit.operatorCount
            // class is a Kotlin keyword, so the source field is read with backticks and stored in
            // class_.
            recentSearchUnits.class_ = unit.`class`
            recentSearchUnits.pTag = unit.pTag
            recentSearchUnits.bImage = unit.bImage
            recentSearchUnits.bText = unit.bText
            recentSearchUnits.srcCode = unit.srcCode
            recentSearchUnits.srcName = unit.srcName
            recentSearchUnits.destCode = unit.destCode
            recentSearchUnits.destName = unit.destName
            recentSearchUnits.trainNo = unit.trainNo
            recentSearchUnits.trainName = unit.trainName
            recentSearchUnits.quota = unit.quota
            recentSearchUnits.isFc = unit.isFc
            recentSearchUnits.arrivalDate = unit.arrivalDate
            recentSearchUnits.departureDate = unit.departureDate
            recentSearchUnits.trainType = unit.trainType
            recentSearchUnits.totalFare = unit.totalFare
            recentSearchUnits.dojUnix = unit.dojUnix
            recentSearchUnits.availabilityType = unit.availabilityType
            recentSearchUnits.isCluster = unit.isCluster
            recentSearchUnits.isAlternate = unit.isAlternate
            searchUnits.add(recentSearchUnits)
        }
        return searchUnits
    }

    /**
     * Rebuilds each bus pass as a new BusPassData from the same field values, so the returned
     * elements are different instances from the input elements.
     */
    fun getBusPassData(busPassItems: List<AbstractPersonalizedData?>?): MutableList<BusPassData> {
        // Returned as a MutableList that callers may change without touching the input list; a
        // null input yields this list empty.
        val busPassData: MutableList<BusPassData> = java.util.ArrayList()
        if (busPassItems != null) {
            for (item in busPassItems) {
                val busPass = item as BusPassData
                val data = BusPassData(
                    expiryDate = busPass.expiryDate,
                    source = busPass.source,
                    destination = busPass.destination,
                    sourceId = busPass.sourceId,
                    destinationId = busPass.destinationId,
                    travels = busPass.travels,
                    isOpenTicket = busPass.isOpenTicket,
                    uuid = busPass.uuid,
                    name = busPass.name,
                    itemType = busPass.itemType,
                    status = busPass.status,
                    isRoundTrip = busPass.isRoundTrip,
                    text = busPass.text,
                    tin = busPass.tin,
                    passDetails = busPass.passDetails,
                )
                busPassData.add(data)
            }
        }
        return busPassData
    }

    /**
     * Copies each promotional card into a new CampaignPromotionalData; the cast inside the image
     * argument smart-casts item, so the remaining arguments can read its fields directly.
     */
    fun getCampaignPromotionData(campaignPromotionDataItems: List<AbstractPersonalizedData?>?): List<CampaignPromotionalData> {
        val list: MutableList<CampaignPromotionalData> = java.util.ArrayList()
        if (campaignPromotionDataItems != null) {
            for (item in campaignPromotionDataItems) {
                list.add(
                    CampaignPromotionalData(
                        image = (item as CampaignPromotionalData).image,
                        details = item.details,
                        extra = item.extra,
                        templateId = item.templateId,
                        className = item.className,
                        display = item.display,
                        name = item.name,
                        terms = item.terms
                    )
                )
            }
        }
        return list
    }

    /**
     * Same pattern for USP cards: one new CommonUSPCardData per element, in input order, with the
     * cast placed in the first argument.
     */
    fun getCommonUspCardData(uspCards: List<AbstractPersonalizedData?>?): List<CommonUSPCardData> {
        val list: MutableList<CommonUSPCardData> = java.util.ArrayList()
        if (uspCards != null) {
            for (item in uspCards) {
                list.add(
                    CommonUSPCardData(
                        ctaDeepLink = (item as CommonUSPCardData).ctaDeepLink,
                        ctaText = item.ctaText,
                        backgroundColor = item.backgroundColor,
                        imageType = item.imageType,
                        imageUrl = item.imageUrl,
                        mainText = item.mainText,
                        subText = item.subText
                    )
                )
            }
        }
        return list
    }

    /**
     * Unlike most converters here, the elements are not rebuilt: the cast input instances are
     * added as they are, so a change to a returned FestiveCampaign is also visible through the
     * input list.
     */
    fun getFestiveCampaignData(festiveItems: List<AbstractPersonalizedData?>?): ArrayList<FestiveCampaign> {
        val festiveCampaigns = ArrayList<FestiveCampaign>()
        if (festiveItems != null) {
            for (data in festiveItems) {
                val item = data as FestiveCampaign
                festiveCampaigns.add(item)
            }
        }
        return festiveCampaigns
    }

    /**
     * Produces a single summary rather than a list: each element overwrites the previous result,
     * so only the last element survives. For a list of three passes, the returned object holds the
     * third one's counts, savings and dates; null or empty input returns null.
     */
    fun getLoyaltyPassData(tripsItems: List<AbstractPersonalizedData?>?): LoyaltyPassHomePageData? {
        var loyaltyPassItems: LoyaltyPassHomePageData? = null
        if (tripsItems != null) {
            for (item in tripsItems) {
                item as LoyaltyPassHomePageData
                loyaltyPassItems = LoyaltyPassHomePageData(
                    isSuccess = item.isSuccess,
                    noOfPassAlloted = item.noOfPassAlloted,
                    noOfPassRedeemed = item.noOfPassRedeemed,
                    totalSavings = item.totalSavings,
                    expiresOnInEpoch = item.expiresOnInEpoch,
                    purchasedOnInEpoch = item.purchasedOnInEpoch
                )
            }
        }
        return loyaltyPassItems
    }

    fun getOndcAutoOngoingRideData(ongoingRideItems: List<AbstractPersonalizedData?>?): List<OndcAutoOngoingRideData> {
        val list: MutableList<OndcAutoOngoingRideData> = java.util.ArrayList()
        if (ongoingRideItems != null) {
            for (item in ongoingRideItems) {
                // Only orderId is carried over; every other field of the input object is dropped.
                list.add(OndcAutoOngoingRideData(orderId = (item as OndcAutoOngoingRideData).orderId))
            }
        }
        return list
    }

    /**
     * Returns an ArrayList rather than a List, and copies header, title, button text, subtitle and
     * image URL for each element, in order.
     */
    fun getRatingCardData(ratingItems: List<AbstractPersonalizedData?>?): ArrayList<RatingData> {
        val ratingList: ArrayList<RatingData> = ArrayList<RatingData>()
        if (ratingItems != null) {
            for (item in ratingItems) {
                item as RatingData
                ratingList.add(
                    RatingData(
                        header = item.header ,
                        title = item.title,
                        btnText = item.btnText,
                        subtitle = item.subtitle,
                        imageUrl = item.imageUrl
                    )
                )
            }
        }
        return ratingList
    }

    /**
     * The header argument replaces whatever header each RedTvData carries, so every returned entry
     * shows the same header; filter, max, vType and videos come from the element itself.
     */
    fun getRedTvData(
        redTvItems: List<AbstractPersonalizedData?>?,
        header: String
    ): List<RedTvData> {
        val list: MutableList<RedTvData> = java.util.ArrayList()
        if (redTvItems != null) {
            for (item in redTvItems) {
                val redTV = item as RedTvData
                list.add(
                    RedTvData(
                        header = header,
                        filter = redTV.filter,
                        max = redTV.max,
                        vType = redTV.vType,
                        videos = redTV.videos
                    )
                )
            }
        }
        return list
    }

    /**
     * The parameter order differs from getRedTvData: header comes first here.
     */
    fun getReferAndEarnData(
        header: String,
        referAndEarnItems: List<AbstractPersonalizedData?>?
    ): List<ReferAndEarnData> {
        val list: MutableList<ReferAndEarnData> = java.util.ArrayList()
        if (referAndEarnItems != null) {
            for (item in referAndEarnItems) {
                // The cast is to the nullable type, so a null element does not throw; it yields an
                // entry with the shared header and a null title and subtitle. For input [a, null],
                // two entries come back, the second with only the header set.
                val referAndEarnData = item as ReferAndEarnData?
                list.add(
                    ReferAndEarnData(
                        header = header,
                        title = referAndEarnData?.title,
                        subTitle = referAndEarnData?.subTitle
                    )
                )
            }
        }
        return list
    }

    /**
     * Copies refund status rows field by field into new RefundStatusData objects, contact details
     * such as email and mobile included; no defaults are applied, so nulls pass through unchanged.
     */
    fun getRefundStatusData(refundStatusItems: List<AbstractPersonalizedData?>?): List<RefundStatusData> {
        val list: MutableList<RefundStatusData> = ArrayList()
        if (refundStatusItems != null) {
            for (item in refundStatusItems) {
                item as RefundStatusData
                val data = RefundStatusData(
                    businessUnit = item.businessUnit,
                    country = item.country,
                    dateofIssueUnix = item.dateofIssueUnix,
                    destination = item.destination,
                    destinationId = item.destinationId,
                    doj = item.doj,
                    email = item.email,
                    expectedTime = item.expectedTime,
                    itemUuid = item.itemUuid,
                    mobile = item.mobile,
                    orderUuid = item.orderUuid,
                    refundAmount = item.refundAmount,
                    refundReason = item.refundReason,
                    refundStatus = item.refundStatus,
                    refundStatusMessage = item.refundStatusMessage,
                    refundTime = item.refundTime,
                    refundType = item.refundType,
                    source = item.source,
                    sourceId = item.sourceId,
                    textToShow = item.textToShow,
                    travelName = item.travelName
                )
                list.add(data)
            }
        }
        return list
    }

    /**
     * Builds return-trip offers with several defaults: businessUnit falls back to "BUS", and
     * message, subHeader and subtitle fall back to "", so those text fields are never null. scr is
     * written unchanged onto every item, null included.
     */
    fun getReturnTripItems(
        tripsItems: List<AbstractPersonalizedData?>?,
        scr: String?
    ): List<ReturnTripData> {
        val list: MutableList<ReturnTripData> = java.util.ArrayList()
        if (tripsItems != null) {
            for (item in tripsItems) {
                item as ReturnTripData
                val data = ReturnTripData(
                    businessUnit = item.businessUnit ?: "BUS",
                    boardingPoint = item.boardingPoint,
                    destination = item.destination,
                    droppingPoint = item.droppingPoint,
                    itemType = item.itemType,
                    operatorName = item.operatorName,
                    source = item.source,
                    destinationId = item.destinationId,
                    sourceId = item.sourceId,
                    isRTO = item.isRTO,
                    header = item.header,
                    headerIcon = item.headerIcon,
                    message = item.message ?: "",
                    mRtoOperatorId = item.mRtoOperatorId,
                    score = scr,
                    expiry = item.expiry,
                    appmsg = item.appmsg,
                    onwardtin = item.onwardtin,
                    rtexpdate = item.rtexpdate,
                    rtoffer = item.rtoffer,
                    subHeader = item.subHeader ?: "",
                    subtitle = item.subtitle ?: "",
                    startDate = item.startDate,
                    offerAbsolute = item.offerAbsolute,
                    offerPercent = item.offerPercent,
                    discountPercentage = item.discountPercentage,
                    tin = item.tin,
                    dateOfIssue = item.dateOfIssue,
                    expireDateTime = item.expireDateTime,
                    isRTR = item.isRTR,
                )
                list.add(data)
            }
        }
        return list
    }

    /**
     * Like getLoyaltyPassData, this keeps only the last element: each pass of the loop rebuilds
     * the nested items list and replaces item, so earlier RTCBusData entries are discarded. Null
     * or empty input returns null.
     */
    fun getRtcTravelItems(rtcTravelItems: List<AbstractPersonalizedData?>?): RTCBusData? {
        var item: RTCBusData? = null
        if (rtcTravelItems != null) {
            for (data in rtcTravelItems) {
                data as RTCBusData
                // A fresh list for each element, so the items of one RTCBusData never mix into
                // another.
                val list: MutableList<RtcTravelItems> = ArrayList()
                data.items.forEach {
                    list.add(
                        RtcTravelItems(
                            image = it.image,
                            name = it.name,
                            onClick = it.onClick,
                            title = it.title
                        )
                    )
                }
                item = RTCBusData(
                    subHeader = data.subHeader,
                    header = data.header,
                    items = list,
                )
            }
        }
        return item
    }

    /**
     * Same last-element-wins rule as getRtcTravelItems; besides header and subHeader it also keeps
     * the outer onClick and btnText, and each nested item carries the rating, nudge, service-count
     * and bus-type fields.
     */
    fun getRtcTravelV2Items(rtcTravelItems: List<AbstractPersonalizedData?>?): RTCBusDataV2? {
        var item: RTCBusDataV2? = null
        if (rtcTravelItems != null) {
            for (data in rtcTravelItems) {
                data as RTCBusDataV2
                val list: MutableList<RtcTravelV2Item> = ArrayList()
                data.items.forEach {
                    list.add(
                        RtcTravelV2Item(
                            busTypes = it.busTypes,
                            disabled = it.disabled,
                            image = it.image,
                            name = it.name,
                            onClick = it.onClick,
                            rtcAverageRating = it.rtcAverageRating,
                            rtcId = it.rtcId,
                            rtcNameInEnglish = it.rtcNameInEnglish,
                            rtcNameInVernacular = it.rtcNameInVernacular,
                            rtcNudges = it.rtcNudges,
                            serviceCount = it.serviceCount,
                            title = it.title,
                            trustMaker = it.trustMaker
                        )
                    )
                }
                item = RTCBusDataV2(
                    subHeader = data.subHeader,
                    header = data.header,
                    items = list,
                    onClick = data.onClick,
                    btnText = data.btnText,
                )
            }
        }
        return item
    }

    /**
     * Copies discount, image, name and id for each cross-sell item into a new object, in input
     * order.
     */
    fun getTTDCrossSellData(crossSellItems: List<AbstractPersonalizedData?>?): List<TTDCrossSellData> {
        val list: MutableList<TTDCrossSellData> = java.util.ArrayList()
        if (crossSellItems != null) {
            for (item in crossSellItems) {
                item as TTDCrossSellData
                val data = TTDCrossSellData(
                    discountPercent = item.discountPercent,
                    image = item.image,
                    name = item.name,
                    id = item.id,
                )
                list.add(data)
            }
        }
        return list
    }

    /**
     * Returns the input elements themselves after the cast, without rebuilding them, as
     * getFestiveCampaignData does.
     */
    fun getTTDGamificationData(gamificationItems: List<AbstractPersonalizedData?>?): List<TTDGamificationData> {
        val list: MutableList<TTDGamificationData> = java.util.ArrayList()
        if (gamificationItems != null) {
            for (gamificationItem in gamificationItems) {
                list.add(gamificationItem as TTDGamificationData)
            }
        }
        return list
    }

    /**
     * The same pass-through as getTTDGamificationData, here for recently viewed items.
     */
    fun getTTDRecentlyViewedData(recentlyViewedItems: List<AbstractPersonalizedData?>?): List<TTDRecentlyViewedData> {
        val list: MutableList<TTDRecentlyViewedData> = java.util.ArrayList()
        if (recentlyViewedItems != null) {
            for (item in recentlyViewedItems) {
                list.add(item as TTDRecentlyViewedData)
            }
        }
        return list
    }

    /**
     * Unlike getRecentSearchItems, a null scor becomes "" here, so every returned item has a
     * non-null score.
     */
    fun getUpcomingTripItems(
        upcomingTripsItems: List<AbstractPersonalizedData?>?,
        scor: String?,
    ): List<UpcomingTripsItems> {
        val list: MutableList<UpcomingTripsItems> = java.util.ArrayList()
        if (upcomingTripsItems != null) {
            for (item in upcomingTripsItems) {
                item as UpcomingTripData
                // businessUnit defaults to "BUS" here as well. The train fields are copied
                // whatever the business unit is, and the train class is copied too.
                val data = UpcomingTripsItems(
                    boardingPoint = item.boardingPoint,
                    boardingTime = item.boardingTime,
                    dateOfRealization = item.dateOfRealization,
                    destination = item.destination,
                    destinationId = item.destinationId,
                    doj = item.doj,
                    droppingPoint = item.droppingPoint,
                    isRoundTrip = item.isRoundTrip,
                    isOutstation = item.isOutstation,
                    // tenth constructor flag, always passed as off
                    false,
                    isOpenTicket = item.isOpenTicket,
                    itemUuid = item.itemUuid,
                    travelsName = item.travelsName,
                    source = item.source,
                    sourceId = item.sourceId,
                    tin = item.tin,
                    uuid = item.uuid,
                    businessUnit = item.businessUnit ?: "BUS",
                    serviceId = item.serviceId,
                    serviceName = item.serviceName,
                    boardingStationCode = item.boardingStationCode,
                    boardingStationName = item.boardingStationName,
                    ctaButton = item.ctaButton,
                    sourceStationCode = item.sourceStationCode,
                    sourceStationName = item.sourceStationName,
                    destinationStationCode = item.destinationStationCode,
                    destinationStationName = item.destinationStationName,
                    droppingStationCode = item.droppingStationCode,
                    droppingStationName = item.droppingStationName,
                    trainName = item.trainName,
                    trainNo = item.trainNo,
                    railBookingStatus = item.railBookingStatus,
                    heroFeature = item.heroFeature,
                    `class` = item.`class`,
                    passengerCount = item.passengerCount,
                    returnDateOfJourney = item.returnDateOfJourney,
                    image = item.image,
                    score = scor ?: ""
                )
                list.add(data)
            }
        }
        return list
    }

    fun getVoucherReminderData(voucherReminderItems: List<AbstractPersonalizedData?>?): List<VoucherReminder> {
        return ArrayList()
    }


    /**
     * Copies the what's-new card fields, including the login and feature flags, into new
     * WhatsNewData objects; despite its name, tripsItems holds WhatsNewData elements.
     */
    fun getWhatsNewData(tripsItems: List<AbstractPersonalizedData?>?): List<WhatsNewData> {
        val list: MutableList<WhatsNewData> = java.util.ArrayList()
        if (tripsItems != null) {
            for (item in tripsItems) {
                item as WhatsNewData
                val data = WhatsNewData(
                    contentUrl = item.contentUrl,
                    imageUrl = item.imageUrl,
                    loginRequired = item.loginRequired,
                    title = item.title,
                    isFromBTTApp = item.isFromBTTApp,
                    isBSEnabled = item.isBSEnabled,
                    campaignType = item.campaignType
                )
                list.add(data)
            }
        }
        return list
    }
}
