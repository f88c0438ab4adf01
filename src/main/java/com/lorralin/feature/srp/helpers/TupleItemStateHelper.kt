/*
 * Turns one route inventory from the routes response into a TupleItemState for a row of the
 * results list. Most text, time, rating and deal fields are read from TupleItemHelper's current
 * properties rather than from the inventory passed in, so the helper has to hold that inventory's
 * data when a builder runs. The inventory itself supplies route and operator ids, fares,
 * stage-carriage values, busLeft and the personalised fields. The regular builder also fills deal,
 * seat, persuasion, reschedule and next-day values, while the departed builder leaves those to
 * TupleItemState's defaults.
 */
package com.lorralin.feature.srp.helpers

import com.lorralin.core.base.flywheel.ResourceRepository
import com.lorralin.core.entities.srp.routes.RoutesResponse
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.feature.srp.entities.general.TupleItemState
import com.lorralin.feature.srp.utils.SrpConstants

/**
 * Both builders trim arrival and departure times and fall back to the SrpConstants defaults when a
 * rating cut-off is null. containsVariantPrice compares the fares count, or 0 when fares is null,
 * against 1, so two fares give true and one or none give false. A null stage carriage yields zero
 * via points and no tracking. Position differs: the regular builder adds totalInventoryLoaded to
 * index, so index 3 after 20 loaded rows gives 23, while the departed builder uses index alone.
 * The regular builder also turns a null third enhanced red deal value into -1L.
 */
object TupleItemStateHelper {
    /**
     * Builds the TupleItemState for an inventory.
     *
     * @param totalInventoryLoaded - starting index of the inventory being loaded; added to [index] to give the absolute position.
     * @param index - index of the inventory currently being loaded.
     */
    fun commonTupleItemState(
        resourceRepository: ResourceRepository? = null,
        overrideIconsForRedDeal: Boolean = false,
        parentSrcCityId: Long? = null,
        dateOfJourneyData: DateOfJourneyData? = null,
        rescheduleAmount: Double = 0.0,
        isPreviouslyViewedSection: Boolean = false,
        totalInventoryLoaded: Int = 0,
        ratingCutOffOne: Float? = null,
        ratingCutOffTwo: Float? = null,
        inv: RoutesResponse.Inventory,
        index: Int = 0,
    ): TupleItemState = TupleItemState(
        routeId = inv.routeId,
        travelsName = TupleItemHelper.travelsName,
        busArrivalTime = TupleItemHelper.arrivalTime.trim(),
        busDepartureTime = TupleItemHelper.departureTime.trim(),
        busType = TupleItemHelper.busType,

        placeHolderMsg = TupleItemHelper.placeHolderMessage,
        singleSeatCount = TupleItemHelper.singleSeatCount,

        imgRbProgram = TupleItemHelper.getRbProgramValues(
            overrideIconsForRedDeal = overrideIconsForRedDeal,
            parentSrcId = parentSrcCityId
        ),

        persuasionTags = TupleItemHelper.getPersuasionTags(TupleItemHelper.persuasionTagList),
        ratingAvg = TupleItemHelper.ratingAverage,
        ratingCount = TupleItemHelper.ratingCount,
        isNewBusOperator = TupleItemHelper.isNewBusOperator(),
        rbFeatures = TupleItemHelper.rbFeaturesList,
        seatCount = TupleItemHelper.seatCount,
        seatCountColor = TupleItemHelper.seatsCountColor,
        returnTripOffer = TupleItemHelper.getReturnTripOffer(resourceRepository),
        nextDayIcon =
            TupleItemHelper.setNextDayIcon(dateOfJourneyData, TupleItemHelper.stdBpDate),
        isLiveTracking = TupleItemHelper.isLiveTrackingEnabled,
        personalisedRecommendedFilter = inv.perzFilterData,

        rbDealText =
            TupleItemHelper.getRbDeals(
                resourceRepository,
                overrideIconsForRedDeal = overrideIconsForRedDeal,
                parentSrcId = parentSrcCityId
            ),
        enhancedRedDealText =
            TupleItemHelper.getEnhancedRedDeal(resourceRepository)?.let { Triple(it.first, it.second, it.third ?: -1L) },
        rbDealDesc = TupleItemHelper.dscHotDeals,
        rbDealImg = TupleItemHelper.rbImgDeal,
        isReschedule = TupleItemHelper.isRescheduleFlow(),
        rescheduleAmount = rescheduleAmount,

        isHotDealEnabled = TupleItemHelper.isHotDealEnabled,
        isPreviouslyViewed = isPreviouslyViewedSection,

        containsVariantPrice = inv.fares?.size ?: 0 > 1,
        tuplePos = totalInventoryLoaded + index,

        boardingPointListTitle = TupleItemHelper.boardingPointListTitle,

        ratingCutOffOne = ratingCutOffOne ?: SrpConstants.DEFAULT_RATING_CUTTOFF_ONE,
        ratingCutOffTwo = ratingCutOffTwo ?: SrpConstants.DEFAULT_RATING_CUTTOFF_TWO,
        opId = inv.operatorId,

        etaCC = inv.stageCarriage?.etaCC,
        etaTextColor = inv.stageCarriage?.etaTextColor,
        ab = inv.stageCarriage?.ab,
        firstBpName = inv.stageCarriage?.firstBpName,
        coverage = inv.stageCarriage?.coverage,
        upcomingBpName = inv.stageCarriage?.upcomingBpName,
        viaPoints = inv.stageCarriage?.viaPoints ?: 0,
        isSCTracking = inv.stageCarriage?.isSCTracking ?: false,
        busLeft = inv.busLeft,
        isPerzHandPickedInv = inv.isPerzHandPickedInv
    )

    /**
     * Builds the TupleItemState for a departed bus.
     *
     * @param index - index of the inventory currently being loaded, used as its absolute position.
     */
    fun departedTupleItemState(
        totalInventoryLoaded: Int = 0,
        ratingCutOffOne: Float? = null,
        ratingCutOffTwo: Float? = null,
        inv: RoutesResponse.Inventory,
        index: Int = 0,
    ): TupleItemState = TupleItemState(
        routeId = inv.routeId,
        travelsName = TupleItemHelper.travelsName,
        busArrivalTime = TupleItemHelper.arrivalTime.trim(),
        busDepartureTime = TupleItemHelper.departureTime.trim(),
        busType = TupleItemHelper.busType,
        ratingAvg = TupleItemHelper.ratingAverage,
        ratingCount = TupleItemHelper.ratingCount,
        isLiveTracking = TupleItemHelper.isLiveTrackingEnabled,

        containsVariantPrice = inv.fares?.size ?: 0 > 1,
        tuplePos = index,
        boardingPointListTitle = TupleItemHelper.boardingPointListTitle,

        ratingCutOffOne = ratingCutOffOne ?: SrpConstants.DEFAULT_RATING_CUTTOFF_ONE,
        ratingCutOffTwo = ratingCutOffTwo ?: SrpConstants.DEFAULT_RATING_CUTTOFF_TWO,

        opId = inv.operatorId,

        etaCC = inv.stageCarriage?.etaCC,
        etaTextColor = inv.stageCarriage?.etaTextColor,
        ab = inv.stageCarriage?.ab,
        firstBpName = inv.stageCarriage?.firstBpName,
        coverage = inv.stageCarriage?.coverage,
        upcomingBpName = inv.stageCarriage?.upcomingBpName,
        viaPoints = inv.stageCarriage?.viaPoints ?: 0,
        isSCTracking = inv.stageCarriage?.isSCTracking ?: false,
        busLeft = inv.busLeft
    )
}
