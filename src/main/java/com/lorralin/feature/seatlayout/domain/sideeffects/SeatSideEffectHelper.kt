/*
 * Serves the seat layout screen with stateless helpers: it merges the seat fare API's per-seat
 * fares, builds discount rows for the fare breakup, builds selected-seat image and tooltip models,
 * and moves the user on after seats are chosen. On the navigation path, proceedAfterBPDPSelection
 * builds per-service lists from the layout response and hands them to peoccedToBpDpSelection. That
 * function stores the selection through the core communicator, then either dispatches a navigation
 * action or calls launchCustomerInfoScreen, which picks the customer info screen or the reschedule
 * payment screen. processSeatSelectionPriceRequest fetches fares in a coroutine and runs each
 * route's fare map through combineKeysWithPrefix. Its results reach the screen only through the
 * dispatch callback.
 */
package com.lorralin.feature.seatlayout.domain.sideeffects

import android.app.Activity
import android.content.Context
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.seatlayout.canvas.SeatData
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.lorralin.core.base.ResourceRepository
import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.core.entities.common.BusData
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.common.MPax
import com.lorralin.core.entities.common.postbooking.CancellationReschedulableData
import com.lorralin.core.entities.seat.AllImage
import com.lorralin.core.entities.seat.SeatFareRequest
import com.lorralin.core.entities.seat.SeatFareResponse
import com.lorralin.core.entities.seat.SeatFareResponse.SeatLevelFare
import com.lorralin.core.entities.seat.SeatLayoutDataV2
import com.lorralin.core.entities.seat.SeatMetaInfo
import com.lorralin.core.network.seatLayout.repository.SeatLayoutRepository
import com.lorralin.core.utils.DateUtils
import com.lorralin.core.utils.areAllMapsEmpty
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.concatInEqualKeysToList
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.core.utils.data.custInfo.CustInfoFareBreakUpModel
import com.lorralin.feature.velrenia.navigationGraphs.coreCommunicator
import com.lorralin.feature.seatlayout.R
import com.lorralin.feature.seatlayout.domain.reducers.DeckType
import com.lorralin.feature.seatlayout.domain.reducers.getSeatTypeBasedOnResponse
import com.lorralin.feature.seatlayout.domain.sideeffects.network.handleApiResponse
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutActions
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutNavigateAction
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutViewActions
import com.lorralin.feature.seatlayout.entities.general.DealStateDesign
import com.lorralin.feature.seatlayout.entities.general.RedDealInfoState
import com.lorralin.feature.seatlayout.entities.general.SeatLayoutTooltipDataModel
import com.lorralin.feature.seatlayout.entities.general.SeatSelectInput
import com.lorralin.feature.seatlayout.entities.states.SeatInfoDescriptionData
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutScreenState
import com.lorralin.feature.seatlayout.entities.states.SelectedSeatImageData
import com.lorralin.feature.seatlayout.entities.states.SelectedSeatItem
import com.lorralin.feature.seatlayout.helper.SeatLayoutUtils
import com.lorralin.feature.seatlayout.ui.components.getPriceInString
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Has no fields, so every function works only on its arguments, the core communicator instances
 * and the given repositories.
 */
object SeatSideEffectHelper {
    /**
     * Folds every entry whose key contains prefix anywhere into one SeatLevelFare and stores it
     * under the minimumPrice key with computed = true. All other entries are copied unchanged.
     * Numeric fields are added with +, seat names are joined with "_" and xYZ values with ",".
     * Example: keys "con1" (seatFare 100) and "con2" (seatFare 150) plus "L1" give {L1,
     * minimumPrice: seatFare 250}. The merge order follows the map's iteration order. If no key
     * matches, no minimumPrice entry is added.
     */
    private fun combineKeysWithPrefix(
        map: Map<String, SeatLevelFare>,
        prefix: String,
        minimumPrice: String,
    ): Map<String, SeatLevelFare> {
        val result = mutableMapOf<String, SeatLevelFare>()
        // Stays null until the first matching entry. That first entry is taken as-is, and each
        // later match is added onto it.
        var mergedConValue: SeatLevelFare? = null
        map.forEach { (key, value) ->
            // Check if the key contains the prefix "con"
            if (key.contains(prefix)) {
                val anotherValue = value
                val base = mergedConValue
                mergedConValue =
                    if (base != null) {
                        val newSeatCon =
                            base.seatFare + anotherValue.seatFare
                        val newDiscFareCon =
                            base.discFare + anotherValue.discFare
                        val newDiscAmtCon =
                            base.discAmt + anotherValue.discAmt
                        val newIsReTripCon =
                            base.isReTripOffer + anotherValue.isReTripOffer
                        val newIsOpLytCon =
                            base.isOpLytOffer + anotherValue.isOpLytOffer
                        val newIsNitroCon =
                            base.isNitroOfferApplied + anotherValue.isNitroOfferApplied
                        val newSeatNameCon =
                            "${base.seatName}_${anotherValue.seatName}"
                        val newXYZCon =
                            "${base.xYZ},${anotherValue.xYZ}"
                        // Fields not listed here keep the values of the first matched entry. Nitro
                        // discounts are added when the running value has nitro data, with a
                        // missing nitro on the other entry counted as 0; otherwise the other
                        // entry's nitro data is used.
                        base.copy(
                            seatName = newSeatNameCon,
                            isReTripOffer = newIsReTripCon,
                            isOpLytOffer = newIsOpLytCon,
                            seatFare = newSeatCon,
                            xYZ = newXYZCon,
                            discAmt = newDiscAmtCon,
                            discFare = newDiscFareCon,
                            isNitroOfferApplied = newIsNitroCon,
                            nitroOfferFare = base.nitroOfferFare?.let { nitro ->
                                nitro.copy(
                                    opDiscAmt = nitro.opDiscAmt + (anotherValue.nitroOfferFare?.opDiscAmt ?: 0),
                                    selfDiscAmt = nitro.selfDiscAmt + (anotherValue.nitroOfferFare?.selfDiscAmt ?: 0)
                                )
                            } ?: anotherValue.nitroOfferFare,
                        )
                    } else {
                        anotherValue
                    }
            } else {
                // Add non-merged keys to the result map
                result[key] = value
            }
        }
        // Add the merged "con" value with the custom "minimum price" key in the result map
        mergedConValue?.let {
            // A non-matching fare whose key equals the minimumPrice string would be overwritten by
            // the merged value here.
            result[minimumPrice] =
                it.copy(computed = true)
        }
        return result
    }

    /**
     * Returns a deal banner only when the bus's bestPrice has isInv true and isRb false; null
     * input or a missing bestPrice gives null. The banner carries empty texts, a local drawable as
     * its image and clicks turned off.
     */
    fun getBestPriceDealInfo(seatSelectInput: SeatSelectInput?): RedDealInfoState.RedDealInfo? {
        val bestPrice = seatSelectInput?.busData?.bestPrice
        return if (bestPrice != null && bestPrice.isInv && !bestPrice.isRb) {
            val rContent =
                RContent(
                    type = RContentType.LOCAL_ID,
                    source = R.drawable.sl_best_price_logo,
                )
            RedDealInfoState.RedDealInfo(
                "",
                "",
                "",
                bText = "",
                imageUrl = "",
                imgContent = rContent,
                onClickAllowed = false,
            )
        } else {
            null
        }
    }

    /**
     * Fixed banner size of 70 dp wide by 24 dp high.
     */
    fun getDealStateDesign(): DealStateDesign =
        DealStateDesign(
            height = 24.dp,
            width = 70.dp,
        )

    /**
     * The discount total is the onward-trip red deal from the core communicator, or 0 when that is
     * unavailable, plus SeatLayoutUtils.calculateDiscountedFare over fareList when one is given.
     * The result is always a one-element list; its map is empty unless the total is above 0.
     */
    fun getFareBreakUpList(
        redDealInfoState: RedDealInfoState?,
        fareList: List<Map<String, SeatLevelFare>>? = null,
        defaultString: String,
    ): List<Map<String, CustInfoFareBreakUpModel>> {
        val result = mutableMapOf<String, CustInfoFareBreakUpModel>()
        var totalDiscountAmount =
            AppCommunicatorHelper.coreCommunicatorInstance?.getRedDealForOnwardTrip() ?: 0F
        fareList?.let {
            totalDiscountAmount += SeatLayoutUtils.calculateDiscountedFare(it)
        }
        if (totalDiscountAmount > 0F) {
            // Format the discount amount to 2 decimal places
            val bigDecimal = BigDecimal(totalDiscountAmount.toString()).setScale(2, RoundingMode.HALF_EVEN)

            // Any state other than EnhancedRedDealInfo, null included, uses defaultString as both
            // key and row name. The enhanced deal uses its title for both.
            if (redDealInfoState !is RedDealInfoState.EnhancedRedDealInfo) {
                result.put(
                    key = defaultString,
                    value =
                        CustInfoFareBreakUpModel(
                            name = defaultString, // Use the defaultString if redDealInfoState is not an enhanced deal
                            price = bigDecimal.toDouble(),
                        ),
                )
            } else {
                result.put(
                    key = redDealInfoState.title,
                    value =
                        CustInfoFareBreakUpModel(
                            name = redDealInfoState.title,
                            price = bigDecimal.toDouble(),
                        ),
                )
            }
        }

        return listOf(result)
    }

    /**
     * Prefixes each image's lUrl with the base URL, keeping list order. A null or empty list gives
     * null rather than an empty list.
     */
    fun getImageSeatList(
        imgLst: List<AllImage>?,
        imgBaseUrl: String?,
    ): List<String>? =
        if (imgLst.isNullOrEmpty()) {
            null
        } else {
            imgLst.mapIndexed { _, allImage ->
                "$imgBaseUrl${allImage.lUrl}"
            }
        }

    /**
     * Matches the selected seat to seat metadata by fare alone: the first SeatMetaInfo whose
     * seatFare equals the item's price (0F when the price is null) wins, so two categories with
     * the same fare resolve to the earlier one. Returns null when nothing matches, the base URL is
     * null or the seat has no images. The thumbnail and busSeatImageLink both use the first image.
     */
    fun getSelectedSeatCollapsableImageData(
        seatMetaInfo: List<SeatMetaInfo>?,
        selectedItem: SelectedSeatItem,
    ): SelectedSeatImageData? {
        val seat =
            seatMetaInfo?.firstOrNull { it.seatFare == SeatLayoutUtils.getFloatAsDouble(selectedItem.price ?: 0F) }

        val fareSeatImageList = seat?.fareDescriptionMediaData?.seatImageList

        if (seat?.imageBaseURL == null || fareSeatImageList.isNullOrEmpty()) return null
        val imageUrl =
            "${seat.imageBaseURL}${seat.fareDescriptionMediaData?.seatImageList?.firstOrNull()?.lUrl}"

        // The seat type's height and width pair feeds getSeatTypeBasedOnResponse below.
        val heightWidth = SeatLayoutUtils.getHeightWidth(seat.seatType)
        // Position is always 0 here, and a missing discounted price becomes 0.0.
        val seatInfoDescriptionData =
            SeatInfoDescriptionData(
                price = seat.seatFare,
                seatProperties = seat.seatProperties,
                busSeatImageLink = imageUrl,
                description = seat.seatDescription,
                seatColor = seat.seatColorType,
                position = 0,
                discountPrice = selectedItem.discountedPrice?.toDouble() ?: 0.0,
                seatType =
                    getSeatTypeBasedOnResponse(
                        heightWidth.first,
                        heightWidth.second,
                        seat.seatType,
                    ),
                seatImageList = getImageSeatList(seat.fareDescriptionMediaData?.seatImageList, seat.imageBaseURL),
            )

        // The seat id serves as both id and title. The subtitle is the first seat property, or
        // empty when there is none.
        return SelectedSeatImageData(
            id = selectedItem.id,
            thumbnail =
                RContent(
                    type = RContentType.IMAGE_URL,
                    source = imageUrl,
                    scaleType = ContentScale.Crop,
                ),
            title = selectedItem.id,
            subtitle = seat.seatProperties?.firstOrNull().orEmpty(),
            seatInfoDescription = seatInfoDescriptionData,
        )
    }

    /**
     * Returns the inverse of the current updatedValue for the tapped deck. LOWER reads the lower
     * tooltip; every other deck type reads the upper one.
     */
    fun getUpdatedToolTipValue(
        deckType: DeckType,
        lowerToolTip: SeatLayoutTooltipDataModel,
        upperTooltip: SeatLayoutTooltipDataModel,
    ) = if (deckType == DeckType.LOWER) lowerToolTip.updatedValue.not() else upperTooltip.updatedValue.not()

    /**
     * Goes to reschedule payment only when rescheduleData and selectedSeatList are both present
     * and the reschedule passenger count equals the seat count. Any other case, including a null
     * on either side, opens the customer info screen.
     */
    fun launchCustomerInfoScreen(
        context: Context,
        genderForcedSeats: ArrayList<String?>,
        mpaxPreData: MPax?,
        rgbprogram: ArrayList<Int?>,
        allowLadyNextToMale: java.util.ArrayList<Boolean?>,
        allowLadiesToBookDoubleSeats: ArrayList<Boolean?>,
        isOfferAvailable: Boolean,
        isRefundGuaranteeAvailable: Boolean,
        seatLayoutData: SeatLayoutDataV2?,
        isBpDpAutoSelected: Boolean,
        selectedSeatList: java.util.ArrayList<com.lorralin.core.entities.seat.SeatData>?,
        selectedBoardingPointData: BoardingPointData?,
        selectedDroppingPointData: BoardingPointData?,
        rescheduleData: CancellationReschedulableData?,
        isLmb: Boolean = false,
        isRTC: Boolean = false,
        isPopup: Boolean = false,
        source: CityData?,
        destination: CityData?,
        journeyData: DateOfJourneyData?,
        selectedBus: BusData?,
        skipCustInfo: Boolean = false,
        noSeatLayoutPreference: String? = null,
        boCutOffTime: Long? = null,
        fareBreakupList: List<Map<String, CustInfoFareBreakUpModel>>? = null,
        selectedConnectedServiceIndex: Int,
        isNoSeatLayoutView: Boolean = false,
        lmrdExpiryEpoch: Long? = null,
        promoDiscount: String? = null,
    ) {
        // In the reschedule branch, context must be an Activity, or the cast below throws
        // ClassCastException.
        if (rescheduleData == null || selectedSeatList == null || rescheduleData.mPaxData.size != selectedSeatList.size) {
            AppCommunicatorHelper.coreCommunicatorInstance?.launchCustInfoScreen(
                context, genderForcedSeats as ArrayList<String>, mpaxPreData, rgbprogram as ArrayList<Int>,
                allowLadyNextToMale as ArrayList<Boolean>, allowLadiesToBookDoubleSeats as ArrayList<Boolean>,
                isOfferAvailable,
                isRefundGuaranteeAvailable,
                seatLayoutData, isBpDpAutoSelected, selectedSeatList, selectedBoardingPointData, selectedDroppingPointData,
                isLmb, isRTC, source, destination, journeyData, selectedBus, skipCustInfo, noSeatLayoutPreference,
                fareBreakupList, boCutOffTime, isNoSeatLayoutView, lmrdExpiryEpoch, promoDiscount
            )
            // Saves the selected seat count, or 0 when the list is null; only the customer info
            // branch does this.
            coreCommunicator?.saveSelectedSeatQuantity(selectedSeatList?.size ?: 0)
        } else {
            AppCommunicatorHelper.coreCommunicatorInstance?.launchReschedulePaymentActivity(
                context as Activity, rescheduleData, selectedSeatList, seatLayoutData, isRefundGuaranteeAvailable,
                selectedBoardingPointData, selectedDroppingPointData
            )
        }
    }

    /**
     * Stores the layout, boarding and dropping points and selected seats through the core
     * communicator before deciding where to go, so the next screen can read them. When boarding
     * and dropping points are still required it only dispatches OpenSeatLayoutScreen. Otherwise it
     * opens customer info with isBpDpAutoSelected forced to false.
     */
    fun peoccedToBpDpSelection(
        activity: Context,
        genderForcedSeats: ArrayList<String?>,
        mpaxPreData: MPax?,
        rgbprogram: ArrayList<Int?>,
        allowLadyNextToMale: java.util.ArrayList<Boolean?>,
        allowLadiesToBookDoubleSeats: ArrayList<Boolean?>,
        isOfferAvailable: Boolean,
        isRefundGuaranteeAvailable: Boolean,
        seatLayoutData: SeatLayoutDataV2?,
        isBpDpRequire: Boolean,
        selectedSeatList: java.util.ArrayList<com.lorralin.core.entities.seat.SeatData>?,
        selectedBoardingPointData: BoardingPointData?,
        selectedDroppingPointData: BoardingPointData?,
        rescheduleData: CancellationReschedulableData?,
        dispatch: (Action) -> Unit,
        isReturnTripFlow: Boolean = false,
        isLmb: Boolean = false,
        isRTC: Boolean = false,
        isPopup: Boolean = false,
        source: CityData?,
        destination: CityData?,
        journeyData: DateOfJourneyData?,
        selectedBus: BusData?,
        skipCustInfo: Boolean = false,
        noSeatLayoutPreference: String? = null,
        boCutOffTime: Long?,
        fareBreakupList: List<Map<String, CustInfoFareBreakUpModel>>? = null,
        selectedConnectedServiceIndex: Int,
        isNoSeatLayoutView: Boolean = false,
        lmrdExpiryEpoch: Long? = null,
        promoDiscount: String? = null,
    ) {
        AppCommunicatorHelper.coreCommunicatorInstance?.setBoardingAndDroppingAndSelectedSeatsDataInStore(
            seatLayoutData, selectedBoardingPointData, selectedDroppingPointData, selectedSeatList,
            isReturnTripFlow
        )
        if (isBpDpRequire) {
            dispatch(SeatLayoutNavigateAction.OpenSeatLayoutScreen)
        } else
            launchCustomerInfoScreen(
                activity,
                genderForcedSeats,
                mpaxPreData,
                rgbprogram,
                allowLadyNextToMale,
                allowLadiesToBookDoubleSeats,
                isOfferAvailable,
                isRefundGuaranteeAvailable,
                seatLayoutData,
                false,
                selectedSeatList,
                selectedBoardingPointData,
                selectedDroppingPointData,
                rescheduleData,
                isLmb,
                isRTC,
                isPopup,
                source,
                destination,
                journeyData,
                selectedBus,
                skipCustInfo,
                noSeatLayoutPreference,
                boCutOffTime,
                fareBreakupList,
                selectedConnectedServiceIndex,
                isNoSeatLayoutView,
                lmrdExpiryEpoch,
                promoDiscount
            )
        // Runs after either branch, so the seat count is saved even when only navigation was
        // dispatched.
        coreCommunicator?.saveSelectedSeatQuantity(selectedSeatList?.size ?: 0)
    }

    /**
     * Builds four lists that run in parallel, one element per service in the order of
     * seatDataResponse.services. When p42 is missing, the defaults are -1 for the program, true
     * for both lady-seat flags and null for forced seats. A null response leaves the lists empty
     * and the offer flag false. The refund guarantee flag is always passed as false.
     */
    fun proceedAfterBPDPSelection(
        context: Context,
        seatDataResponse: SeatLayoutDataV2? = null,
        seatLayoutInfo: SeatSelectInput?,
        seatLayoutData: SeatLayoutDataV2?,
        selectedSeatList: ArrayList<com.lorralin.core.entities.seat.SeatData>?,
        selectedBoardingPointData: BoardingPointData?,
        selectedDroppingPointData: BoardingPointData?,
        dispatch: (Action) -> Unit,
        isReturnTripFlow: Boolean = false,
        isLmb: Boolean = false,
        isRTC: Boolean = false,
        isPopup: Boolean = false,
        skipCustInfo: Boolean = false,
        noSeatLayoutPreference: String? = null,
        boCutOffTime: Long? = null,
        fareBreakupList: List<Map<String, CustInfoFareBreakUpModel>>? = null,
        selectedConnectedServiceIndex: Int,
        isNoSeatLayoutView: Boolean = false,
        lmrdExpiryEpoch: Long? = null,
        promoDiscount: String? = null,
    ) {
        val genderForcedSeats = ArrayList<String?>()
        val rgbprogram = ArrayList<Int?>()
        val allowLadyNextToMale = ArrayList<Boolean?>()
        val allowLadiesToBookDoubleSeats = ArrayList<Boolean?>()
        // List positions must stay aligned with the service order, since each index describes the
        // same service across all four lists.
        seatDataResponse?.services?.forEach { it ->
            rgbprogram.add(it.p42?.rbProgram ?: -1)
            allowLadyNextToMale.add(it.p42?.isAllowLadyNextToMale ?: true)
            allowLadiesToBookDoubleSeats.add(it.p42?.isAllowLadiesToBookDoubleSeats ?: true)
            genderForcedSeats.add(it.p42?.forcedSeats)
        }
        // isBpDpRequire comes from seatLayoutInfo.selectedBus, while selectedBus passed on is
        // seatLayoutInfo.busData; a missing flag counts as not required.
        return peoccedToBpDpSelection(
            activity = context,
            genderForcedSeats = genderForcedSeats,
            mpaxPreData = seatDataResponse?.mpaxPreData,
            rgbprogram = rgbprogram,
            allowLadyNextToMale = allowLadyNextToMale,
            allowLadiesToBookDoubleSeats = allowLadiesToBookDoubleSeats,
            isOfferAvailable = seatDataResponse?.isOfferApplicable ?: false,
            isRefundGuaranteeAvailable = false,
            seatLayoutData = seatLayoutData,
            isBpDpRequire = seatLayoutInfo?.selectedBus?.isBpDpRequired ?: false,
            selectedSeatList = selectedSeatList,
            selectedBoardingPointData = selectedBoardingPointData,
            selectedDroppingPointData = selectedDroppingPointData,
            rescheduleData = seatLayoutInfo?.rescheduleData,
            dispatch = dispatch,
            isReturnTripFlow = isReturnTripFlow,
            isLmb = isLmb,
            isRTC = isRTC,
            isPopup = isPopup,
            source = seatLayoutInfo?.source,
            destination = seatLayoutInfo?.destination,
            journeyData = seatLayoutInfo?.journeyDate,
            selectedBus = seatLayoutInfo?.busData,
            skipCustInfo = skipCustInfo,
            noSeatLayoutPreference = noSeatLayoutPreference,
            boCutOffTime = boCutOffTime,
            fareBreakupList = fareBreakupList,
            selectedConnectedServiceIndex = selectedConnectedServiceIndex,
            isNoSeatLayoutView = isNoSeatLayoutView,
            lmrdExpiryEpoch = lmrdExpiryEpoch,
            promoDiscount = promoDiscount
        )
    }

    /**
     * Asks the seat fare API for the selected seats and dispatches per-route fare maps, or null to
     * clear the breakup. Nothing is dispatched when shouldCheckSeatFare is false or no seat ids
     * can be built. The loading flag is set to true only once a request is about to be sent.
     */
    fun processSeatSelectionPriceRequest(
        state: SeatLayoutScreenState,
        selectedSeats: ImmutableList<ImmutableMap<String, SelectedSeatItem>>,
        shouldCheckSeatFare: Boolean,
        repository: SeatLayoutRepository,
        resourceRepository: ResourceRepository,
        dispatch: (Action) -> Unit,
        scope: CoroutineScope,
    ) {
        if (!shouldCheckSeatFare)
            return
        // Clears the breakup when no seat is selected, the screen is not in no-seat-layout mode
        // and the first service does not ask for the fare breakup anyway.
        if ((state.selectedSeatList.isEmpty() || state.selectedSeatList.areAllMapsEmpty())
            && state.noSeatLayoutData == null && state.seatDataResponse?.services?.firstOrNull()?.isOOSeatFareBrkUp != true
        ) {
            dispatch(SeatLayoutViewActions.UpdateFareBreakupFromApiToState(null))
            return
        }
        // Connected services take seat ids from every selected-seat map; a single service uses
        // only the first map's keys.
        val seatList: List<String>? =
            if (state.isConnectedService()) {
                selectedSeats.concatInEqualKeysToList()
            } else {
                selectedSeats.firstOrNull()?.keys?.toList()
            }
        // Returns without dispatching, so the loading flag is left untouched.
        if (seatList.isNullOrEmpty()) return
        dispatch(SeatLayoutActions.UpdateLoadingStateForFareBreakUp(true))
        // Throws IllegalStateException when seatSelectInput is null, so callers must set it before
        // any fare check.
        val data = checkNotNull(state.seatSelectInput)
        val routeId = data.selectedBus.routeId
        val date = DateUtils.getDateForRequests(data.selectedBus.dateOfJourneyData)
        val bookingType = data.bookingType
        // Expands each limousine category into numbered ids joined by commas. A seatID "L" with
        // seatCount 3 gives "L_1,L_2,L_3". Without no-seat-layout data this stays null.
        val seatFareRequestlimousiness = state.noSeatLayoutData?.limousineHashmap?.values
            ?.flatMap { limousineHashmapData ->
                List(limousineHashmapData.seatCount) { index ->
                    "${limousineHashmapData.seatID}_${index + 1}"
                }
            }?.joinToString(separator = ",")
        // A null request date is sent as an empty string, and isNoSL is true exactly when
        // no-seat-layout data exists.
        val seatFareRequest =
            SeatFareRequest(
                routeId, date ?: "", seatList, bookingType,
                isNoSL = if (state.noSeatLayoutData != null) true else false,
                limousineSeatCategoryIds = seatFareRequestlimousiness,
            )
        // The request runs in the given scope, so cancelling that scope drops the response and
        // nothing is dispatched.
        scope.launch {
            val response =
                repository.getSeatFare(seatFareRequest)
            // Internal, network and server errors all clear the breakup with null. On success the
            // body's toString text is parsed by Gson as a map from route id to SeatFareResponse.
            // Each service's route id, in service order, selects its entry, and the !! operators
            // throw inside the coroutine when the services, the map or a route entry is missing.
            // Each route's fares then have their "con" keys merged under the localized minimum
            // price label.
            response.handleApiResponse(
                internalError = {
                    dispatch(SeatLayoutViewActions.UpdateFareBreakupFromApiToState(null))
                },
                onNetworkError = {
                    dispatch(SeatLayoutViewActions.UpdateFareBreakupFromApiToState(null))
                },
                onServerError = {
                    dispatch(SeatLayoutViewActions.UpdateFareBreakupFromApiToState(null))
                },
                onSuccess = { busDetails ->
                    val gson = Gson()
                    val empMapType =
                        object : TypeToken<Map<String, SeatFareResponse>>() {}.type
                    val allJourneySeatsFareMap: Map<String, SeatFareResponse>? =
                        gson.fromJson<Map<String, SeatFareResponse>>(
                            busDetails.toString(),
                            empMapType
                        )
                    val onwardSrcRouteIdList =
                        state.seatDataResponse?.services!!.map { it.routeId }
                    val filteredMap =
                        onwardSrcRouteIdList.associateWith { allJourneySeatsFareMap!![it]!! }
                    val seatLevelFareList = mutableListOf<Map<String, SeatLevelFare>>()
                    filteredMap.forEach { entry ->
                        entry.value.seatLevelFares.let { fareMap ->
                            val modifiedFareMap =
                                combineKeysWithPrefix(
                                    map = fareMap,
                                    prefix = "con",
                                    minimumPrice =
                                        resourceRepository
                                            .getString(R.string.minimum_price),
                                )
                            // One map per service in service order, matching how the
                            // connected-service lists are indexed elsewhere.
                            seatLevelFareList.add(modifiedFareMap)
                        }
                    }
                    dispatch(
                        SeatLayoutViewActions.UpdateFareBreakupFromApiToState(
                            seatLevelFareList,
                        ),
                    )
                },
            )
        }
    }

    /**
     * Builds a tooltip whose text is the seat number's toString at the given canvas position. The
     * connected-service flag, minimum amount and row count do not affect the result.
     */
    fun processSelectedSeatNumberToolTipMsg(
        seatNumber: Any,
        isConnectedService: Boolean,
        minimumAmount: Float,
        rowCount: Int,
        yPos: Float,
        xPos: Float,
        deckType: DeckType = DeckType.LOWER,
        updatedToolTipValue: Boolean,
    ): SeatLayoutTooltipDataModel =
        SeatLayoutTooltipDataModel(
            offset =
                Offset(
                    x = xPos,
                    y = yPos,
                ),
            deckTyp = deckType,
            text = seatNumber.toString(),
            updatedValue = updatedToolTipValue,
        )

    /**
     * Builds a seat tooltip: a price line, followed by a hint line when SeatLayoutUtils gives a
     * message id for the seat type, row position, reservation type and row count.
     */
    fun processSelectedSeatToolTipMsg(
        seatValue: SeatData,
        isConnectedService: Boolean,
        minimumAmount: Float,
        rowCount: Int,
        yPos: Float,
        xPos: Float,
        context: Context,
        deckType: DeckType = DeckType.LOWER,
        updatedToolTipValue: Boolean,
        isPriceSymbolSpaceRequired: Boolean = true,
        isPriceDecimalPointRequired: Boolean = true,
    ): SeatLayoutTooltipDataModel {
        val priceToolTipMessageID =
            SeatLayoutUtils.getToolTipMessage(
                seatValue.seatType,
                seatValue.y,
                seatValue.reservationType,
                rowCount
            )
        // Connected services show "+ " and the minimum amount. Otherwise the discounted price is
        // shown when above 0, else the original price.
        val amount =
            if (isConnectedService) {
                "+ ${getPriceInString(minimumAmount, isPriceSymbolSpaceRequired, isPriceDecimalPointRequired)}"
            } else {
                getPriceInString(
                    seatValue.seatDiscountedPrice.takeIf { it > 0 }
                        ?: seatValue.seatOriginalPrice,
                    isPriceSymbolSpaceRequired,
                    isPriceDecimalPointRequired
                )
            }
        // The string resource is resolved only when a message id exists.
        val priceToolTipMessage = priceToolTipMessageID?.let { context.getString(it) }

        // With hint M and amount A the text is "A\nM". Without a hint it is A alone.
        val toolTipMessage =
            priceToolTipMessage?.let {
                val lineSeparateMsg = "\n$it"
                listOf(
                    amount,
                    lineSeparateMsg,
                ).joinToString("")
            } ?: amount

        return SeatLayoutTooltipDataModel(
            offset =
                Offset(
                    x = xPos,
                    y = yPos,
                ),
            deckTyp = deckType,
            text = toolTipMessage,
            updatedValue = updatedToolTipValue,
        )
    }
}
