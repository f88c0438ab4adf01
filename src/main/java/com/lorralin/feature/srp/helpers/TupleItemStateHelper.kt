package com.lorralin.feature.srp.helpers

import com.lorralin.core.base.flywheel.ResourceRepository
import com.lorralin.core.entities.srp.routes.RoutesResponse
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.feature.srp.entities.general.TupleItemState
import com.lorralin.feature.srp.utils.SrpConstants

/**
 * Most fields are read from TupleItemHelper rather than from inv. The helper must therefore
 * already hold this inventory's values when either builder runs, or the tuple mixes data from two
 * buses.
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
        key = inv.routeId,
        busName = TupleItemHelper.travelsName,
        arrivalTime = TupleItemHelper.arrivalTime.trim(),
        departureTime = TupleItemHelper.departureTime.trim(),
        busType = TupleItemHelper.busType,

        placeHolderMessage = TupleItemHelper.placeHolderMessage,
        singleSeatBusMessage = TupleItemHelper.singleSeatCount,

        rbProgramValues = TupleItemHelper.getRbProgramValues(
            overrideIconsForRedDeal = overrideIconsForRedDeal,
            parentSrcId = parentSrcCityId
        ),

        persuasionTags = TupleItemHelper.getPersuasionTags(TupleItemHelper.persuasionTagList),
        ratingAverage = TupleItemHelper.ratingAverage,
        ratingCount = TupleItemHelper.ratingCount,
        isNewBusOperator = TupleItemHelper.isNewBusOperator(),
        rbFeaturesList = TupleItemHelper.rbFeaturesList,
        seatCount = TupleItemHelper.seatCount,
        seatsCountColor = TupleItemHelper.seatsCountColor,
        getReturnTripOffer = TupleItemHelper.getReturnTripOffer(resourceRepository),
        nextDayIcon =
            TupleItemHelper.setNextDayIcon(dateOfJourneyData, TupleItemHelper.stdBpDate),
        isLiveTrackingEnabled = TupleItemHelper.isLiveTrackingEnabled,
        perzFilterData = inv.perzFilterData,

        rbDeal =
            TupleItemHelper.getRbDeals(
                resourceRepository,
                showRedDealTotalSavingPopup = overrideIconsForRedDeal,
                parentSrcCityId = parentSrcCityId
            ),
        enhancedRedDeal =
            TupleItemHelper.getEnhancedRedDeal(resourceRepository),
        dscHotDeals = TupleItemHelper.dscHotDeals,
        rbImgDeal = TupleItemHelper.rbImgDeal,
        isRescheduleFlow = TupleItemHelper.isRescheduleFlow(),
        busPanelName = null,
        rescheduleAmount = rescheduleAmount,

        isHotDealEnabled = TupleItemHelper.isHotDealEnabled,
        isPreviouslyViewedSection = isPreviouslyViewedSection,

        isMultipleFare = inv.fares?.size ?: 0 > 1,
        absoluteIndex = totalInventoryLoaded + index,

        boardingPointListTitle = TupleItemHelper.boardingPointListTitle,

        ratingCutOffOne = ratingCutOffOne ?: SrpConstants.DEFAULT_RATING_CUTTOFF_ONE,
        ratingCutOffTwo = ratingCutOffTwo ?: SrpConstants.DEFAULT_RATING_CUTTOFF_TWO,
        operatorId = inv.operatorId,

        etaCC = inv.stageCarriage?.etaCC,
        etaTextColor = inv.stageCarriage?.etaTextColor,
        ab = inv.stageCarriage?.ab,
        firstBpName = inv.stageCarriage?.firstBpName,
        coverage = inv.stageCarriage?.coverage,
        upcomingBpName = inv.stageCarriage?.upcomingBpName,
        viaPoints = inv.stageCarriage?.viaPoints ?: 0,
        isSCTracking = inv.stageCarriage?.isSCTracking ?: false,
        busLeft = inv.busLeft,
        isPerzHandPickedInv = inv.isPerzHandPickedInv,
        // programme id 3 as the last entry marks the bus
        isRedClubBus = inv.programList?.lastOrNull() == 3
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
        key = inv.routeId,
        busName = TupleItemHelper.travelsName,
        arrivalTime = TupleItemHelper.arrivalTime.trim(),
        departureTime = TupleItemHelper.departureTime.trim(),
        busType = TupleItemHelper.busType,
        ratingAverage = TupleItemHelper.ratingAverage,
        ratingCount = TupleItemHelper.ratingCount,
        isLiveTrackingEnabled = TupleItemHelper.isLiveTrackingEnabled,

        isMultipleFare = inv.fares?.size ?: 0 > 1,
        absoluteIndex = index,
        boardingPointListTitle = TupleItemHelper.boardingPointListTitle,

        ratingCutOffOne = ratingCutOffOne ?: SrpConstants.DEFAULT_RATING_CUTTOFF_ONE,
        ratingCutOffTwo = ratingCutOffTwo ?: SrpConstants.DEFAULT_RATING_CUTTOFF_TWO,

        operatorId = inv.operatorId,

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
