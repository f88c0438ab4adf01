/*
 * Stateless helpers for the seat-layout screen. They turn the launching Intent into a
 * SeatSelectInput, map selected seat ids back to SeatData records, compute an original fare total
 * for the selection, format fares and discounts in the app currency, and build filter and sort
 * chip lists for reviews. Seat lookups work per leg: index i of each outer list belongs to leg i
 * of a connecting service, and no-layout flows build seat records from the selection itself. Fare
 * text depends on AppUtils.getAppCurrencyUnicode and
 * AppCommunicatorHelper.coreCommunicatorInstance, and the formatters return empty strings when
 * either is missing.
 */
package com.lorralin.feature.seatlayout.helper

import android.content.Intent
import android.os.Parcelable
import com.belvalix.rubi.common.gems.filters.FilterData
import com.belvalix.rubi.common.gems.seatlayout.canvas.SeatType
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.busbooking.ratingandreview.FilterByOptions
import com.lorralin.core.entities.busbooking.ratingandreview.SortingOptions
import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.core.entities.common.BusData
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.common.postbooking.CancellationReschedulableData
import com.lorralin.core.entities.payment.gft.RebookResponse
import com.lorralin.core.entities.payment.reqres.RebookInputParams
import com.lorralin.core.entities.seat.Farelist
import com.lorralin.core.entities.seat.SeatData
import com.lorralin.core.entities.seat.SeatDataResponse.SeatResponseItem.ReservationType
import com.lorralin.core.entities.seat.SeatFareResponse
import com.lorralin.core.entities.seat.SeatLayoutDataV2
import com.lorralin.core.entities.seat.SeatMetaInfo
import com.lorralin.core.entities.seat.vehicle.details.VehicleDetailV2Response
import com.lorralin.core.entities.srp.search.AgeParams
import com.lorralin.core.entities.srp.search.BoReqParm
import com.lorralin.core.resource.R
import com.lorralin.core.uistate.busdetails.entitites.general.BoardingAndDroppingDataProperties
import com.lorralin.core.uistate.busdetails.entitites.general.BoardingItems
import com.lorralin.core.uistate.busdetails.entitites.states.SeatLayoutUiItem
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.DateUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.currency.CurrencyUtils
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.core.utils.data.MemCache
import com.lorralin.core.utils.sizeOfLargestMap
import com.lorralin.core.utils.ternary
import com.lorralin.core.utils.toExactDouble
import com.lorralin.feature.seatlayout.country.vietnam.data.LimousineHashmapData
import com.lorralin.feature.seatlayout.domain.reducers.getSeatTypeBasedOnResponse
import com.lorralin.feature.seatlayout.domain.reducers.helper.SeatViewReducerHelper
import com.lorralin.feature.seatlayout.domain.sideeffects.SeatSideEffectHelper
import com.lorralin.feature.seatlayout.entities.general.ConcessionTypeFareData
import com.lorralin.feature.seatlayout.entities.general.SeatSelectInput
import com.lorralin.feature.seatlayout.entities.general.SelectedBus
import com.lorralin.feature.seatlayout.entities.states.NoSeatLayoutData
import com.lorralin.feature.seatlayout.entities.states.SeatInfoDescriptionData
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutScreenState
import com.lorralin.feature.seatlayout.entities.states.SelectedSeatItem
import com.lorralin.feature.seatlayout.helper.SeatLayoutConstants.FareType
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList
import com.belvalix.rubi.common.gems.seatlayout.canvas.SeatData as CanvasSeatData

object SeatLayoutUtils {

  /**
   * Discount type codes read by getRtOffer: 1 means the value is a percentage and gets a "%"
   * suffix, 2 means it is an amount and gets currency formatting.
   */
  private const val percentDiscountType = 1
  private const val amountDiscountType = 2
  const val IMAGE_TXT = "Image"

  const val TM_EXP_ENHANCED = "TM_EXP_ENHANCED_V3"

  /**
   * Only the first BoReqParm is checked; a null or empty list gives false, and later elements
   * never affect the result.
   */
  fun shouldShowConsentDialog(boReqParam: List<BoReqParm>?): Boolean = !boReqParam.isNullOrEmpty() && (boReqParam.first().isAvailSrCitizen || boReqParam.first().isAvailCatCard)

  fun isConsentAlreadyGiven(): Boolean = true

  /**
   * True when at least one legend equals the SLEEPER enum name exactly; a null list or no match
   * gives false.
   */
  fun isSleeperAvailable(seatLegends: List<String>?): Boolean =
      seatLegends?.filter { it == com.belvalix.rubi.common.gems.seatlayout.canvas.SeatType.SLEEPER.name }.isNullOrEmpty().not()

  @Deprecated("Due to connecting services")
  fun getSeatDataForSelectedSeats(
      idList: ImmutableMap<String, SelectedSeatItem>,
      seatResponse: List<SeatData>?,
      isNoSeatLayoutFlow: Boolean = false,
      limousineHashmap: HashMap<Int, LimousineHashmapData>? = null,
  ): ArrayList<SeatData> {
    // The no-layout flow ignores seatResponse entirely and builds seat records from the limousine
    // map or from the selection.
    if (isNoSeatLayoutFlow) {
      return createSeatDataFromSelection(limousineHashmap, idList)
    }
    val list = arrayListOf<SeatData>()
    // For each selected id the whole response is scanned, so output order follows idList iteration
    // and a response holding an id twice yields that seat twice.
    idList.forEach {
      seatResponse?.forEachIndexed { index, item ->
        if (it.key == item.id) {
          list.add(item)
        }
      }
    }
    return list
  }

  /**
   * Multi-leg variant: idList[i] holds the selections for leg i and seatResponse[i] the seats of
   * that leg.
   */
  fun getSeatDataForSelectedSeats(
      idList: ImmutableList<ImmutableMap<String, SelectedSeatItem>>,
      seatResponse
      : List<List<SeatData>>?,
      isNoSeatLayoutFlow: Boolean = false,
      limousineHashmap: HashMap<Int, LimousineHashmapData>? = null,
  ): ArrayList<SeatData> {
    return if (isNoSeatLayoutFlow) {
      // Only the first leg's selection is used when there is no seat layout.
      createSeatDataFromSelection(limousineHashmap, idList.first())
    } else {
      val list = arrayListOf<SeatData>()
      idList.forEachIndexed { idx, map ->
        map.forEach {
          // seatResponse must have at least as many legs as idList, because get(idx) is not
          // bounds-checked; a shorter list throws IndexOutOfBoundsException.
          seatResponse?.get(idx)?.forEach { data ->
            if (it.key == data.id) {
              // legIndex is written onto the response's own SeatData object, and only when there
              // is more than one leg; single-leg seats keep whatever legIndex they already carry.
              if ((seatResponse.size) > 1) {
                data.legIndex = idx
              }
              list.add(data)
            }
          }
        }
      }
      list
    }
  }

  private fun createSeatDataFromSelection(
      limousineHashmap: HashMap<Int, LimousineHashmapData>?,
      idList: Map<String, SelectedSeatItem>,
  ): ArrayList<SeatData> {
    val list = arrayListOf<SeatData>()

    // Limousine mode ignores idList and creates one record per unit of seatCount, numbering ids
    // "1", "2", "3"... across all entries in HashMap iteration order. For example, two entries
    // with seatCount 2 and 1 give three records, and the first two carry the amount of whichever
    // entry is iterated first.
    if ((limousineHashmap != null) && (limousineHashmap.isNotEmpty())) {
      var counter = 1
      limousineHashmap.forEach {
        val data = it.value

        for (i in 0 until data.seatCount) {
          val seatData = SeatData()
          seatData.id = counter.toString()
          seatData.fare = data.amount.toFloat()
          seatData.baseFare = data.amount.toFloat()
          seatData.originalPrice = data.amount.toFloat()
          seatData.seatPrefID = data.seatID
          seatData.seatPref = data.seatName
          list.add(seatData)
          counter++
        }
      }
    } else {
      // Selection mode creates one record per selected id, and a missing price becomes 0.
      idList.forEach {
        val id = it.key
        val item = it.value

        val seatData = SeatData()
        seatData.id = id
        seatData.fare = item.price?.toFloat() ?: 0f
        seatData.baseFare = item.price?.toFloat() ?: 0f

        // A null discountedPrice also takes this branch, and in that case discountPrice becomes 0.
        // Traced: price 500 with discountedPrice 450 gives original 500 and discount 450; with
        // discountedPrice 0 both become 500.
        if (item.discountedPrice != 0f) {
          seatData.originalPrice = item.price?.toFloat() ?: 0f
          seatData.discountPrice = item.discountedPrice?.toFloat() ?: 0f
        } else {
          seatData.originalPrice = item.price?.toFloat() ?: 0f
          seatData.discountPrice = item.price?.toFloat() ?: 0f
        }

        seatData.fareBreakUp.convenienceFee = item.convenienceFee ?: 0f
        list.add(seatData)
      }
    }

    return list
  }

  /**
   * The amount is first reduced to a number string by decideDecimalValue, then wrapped with the
   * app currency symbol; when no currency symbol is available the result is an empty string.
   */
  fun getFormattedFareWithCurrency(
      amount: Double,
      isSpaceRequired: Boolean = true,
      isPriceDecimalPointRequired: Boolean,
  ): String {
    var currency = AppUtils.getAppCurrencyUnicode()

    amount.toString()

    currency?.let {
      CurrencyUtils.getCountryFareFormat(
          decideDecimalValue(amount, isPriceDecimalPointRequired),
          it,
          isSpaceRequired,
      )
      val appCurrency = CurrencyUtils.getCountryFareFormat(
          decideDecimalValue(amount, isPriceDecimalPointRequired),
          it,
          isSpaceRequired,
      )
      return appCurrency
    }
    return ""
  }

  /**
   * Returns the first banner whose id is 1, or null for a null or empty list, or when no banner
   * matches.
   */
  fun isRefundGuaranteeAvailable(bannerList: ArrayList<VehicleDetailV2Response.Banner>?): VehicleDetailV2Response.Banner? {
    return if (!bannerList.isNullOrEmpty()) {
      val bannerArrayList = ArrayList<VehicleDetailV2Response.Banner>()
      bannerArrayList.addAll(bannerList.filter { banner -> banner.id == 1 })
      bannerArrayList.firstOrNull()
    } else {
      null
    }
  }

  /**
   * True when exactly one side holds a single point and the other is empty, or both hold exactly
   * one point. A null list never satisfies any clause, so for example one boarding point with a
   * null dropping list gives false.
   */
  fun isBpDpConditionMet(
      boardingPoint: List<BoardingPointData>?,
      droppingPoint: List<BoardingPointData>?,
  ): Boolean = ((boardingPoint?.size == 1) && droppingPoint?.isEmpty() == true) ||
      (boardingPoint?.isEmpty() == true) && droppingPoint?.size == 1 ||
      (boardingPoint?.size == 1) && droppingPoint?.size == 1

  fun getRtOffer(discountValueString: String, discountType: Int?): String? {
    val coreComm =
        AppCommunicatorHelper.coreCommunicatorInstance
    // Falls back to an empty currency symbol when no core communicator is set. The symbol is the
    // app's currency unicode, which the communicator interface does not expose.
    val currencyUnicode = coreComm?.let { AppUtils.getAppCurrencyUnicode() } ?: ""
    return when (discountType) {
      percentDiscountType -> decideDecimalValue(discountValueString.toDouble(), true) + "%"

      amountDiscountType -> CurrencyUtils.getCountryFareFormat(
          decideDecimalValue(discountValueString.toDouble(), true),
          currencyUnicode,
      )

      else -> null
    }
  }

  /**
   * The fractional part is amount minus its truncated Int. Only a positive fraction together with
   * the flag requests decimals from the communicator. For example, 499.5 with the flag asks for
   * decimals, while 500.0 never does. Negative amounts give a negative fraction, so they are
   * always formatted without decimals. With no communicator set the result is "".
   */
  fun decideDecimalValue(
      amount: Double,
      isPriceDecimalPointRequired: Boolean,
  ): String {
    val floatFare = amount - amount.toInt()
    val coreComm =
        AppCommunicatorHelper.coreCommunicatorInstance
    return if (floatFare > 0 && isPriceDecimalPointRequired) {
      coreComm?.getFormattedFare(amount, true)?.trim() ?: ""
    } else {
      coreComm?.getFormattedFare(amount, false)?.trim() ?: ""
    }
  }

  /**
   * Returns null when the SELECTED_BUS extra is missing, or when anything inside the try block
   * throws.
   */
  fun extractIntent(intent: Intent): SeatSelectInput? {
    val busData = intent.getParcelableExtra<BusData>(selectedBusKey)
        ?: return null
    val dateOfJourneyData =
        intent.getParcelableExtra<Parcelable>("BOARDING_DATE") as? DateOfJourneyData
    // Departure and arrival times are converted to 24-hour form, and become empty strings when the
    // bus has none.
    val oldDate = if (!busData.departureTime.isNullOrEmpty()) {
      DateUtils.getTimeIn24Format(busData.departureTime.orEmpty())
    } else {
      ""
    }
    val arrivalTime = if (!busData.arrivalTime.isNullOrEmpty()) {
      DateUtils.getTimeIn24Format(busData.arrivalTime.orEmpty())
    } else {
      ""
    }
    // A rating whose totRt is 0 or less is treated as absent (null) rather than passed through as
    // zero.
    val rating = busData.busRating?.takeIf { it.totRt > 0 }?.totRt
    val cancellationReschedulableData =
        intent.getParcelableExtra<CancellationReschedulableData>(rescheduleDataKey)

    intent.getIntExtra(bookingFlowKey, -1)

    if (intent.hasExtra(seatLayoutKey)) intent.getParcelableExtra<SeatLayoutDataV2>(
        seatLayoutKey,
    )

    val isFromWFT = intent.getBooleanExtra(isFromWftKey, false)
    val isExactMatch = intent.getBooleanExtra(isExactMatchKey, false)
    val is_gft_retry_booking = intent.getBooleanExtra(isGftRetryBookingKey, false)
    val gftBookingData = if (intent.hasExtra(gftRetryBookingDataKey)) {
      intent.getParcelableExtra<RebookResponse>(gftRetryBookingDataKey)
    } else {
      null
    }

    val retryBookingInputParams = if (intent.hasExtra(inputParamsKey)) {
      intent.getParcelableExtra<RebookInputParams>(inputParamsKey)
    } else {
      null
    }

    // Handle gender-related data if available
    val genderFailureResponse = if (intent.hasExtra(genderFailErrorKey)) {
      // Tri-state value: null when the extra is absent, otherwise the stored boolean.
      intent.getBooleanExtra(genderFailErrorKey, false)
    } else {
      null
    }

    // A missing array becomes an empty list rather than null.
    val blockFemaleDoubleSeat = intent.getBooleanArrayExtra(blockFemaleDoubleSeatKey)?.toList()
        ?: emptyList()

    // Forced-seat lists are read only when the gender-failure flag is true. Each string entry is
    // split on commas, and null or empty entries become null so positions are kept. For example,
    // ["A1,A2", ""] becomes [[A1, A2], null].
    val allowedForcedSeats: List<List<String>?> = if (genderFailureResponse == true) {
      intent.getStringArrayListExtra(allowedForcedSeatsKey)?.map {
        if (!it.isNullOrEmpty()) it.split(",") else null
      }.orEmpty()
    } else {
      emptyList()
    }

    // Resolves to FREE paired with the seat lists when the extra is present and at least one entry
    // was read. Because those lists are only read when the flag is true, a false or missing flag
    // yields null.
    val genderFailureVal = when {
      genderFailureResponse != null && !allowedForcedSeats.isNullOrEmpty() ->
        SeatSelectInput.GenderFailureType.FREE to allowedForcedSeats

      genderFailureResponse != null && !allowedForcedSeats.isNullOrEmpty() ->
        SeatSelectInput.GenderFailureType.RESTRICT to allowedForcedSeats

      else -> null
    }

    val errorMsg = if (intent.hasExtra(errorMsgKey)) {
      intent.getStringExtra(errorMsgKey)
    } else {
      null
    }

    val selectedBoardingPoint = if (intent.hasExtra(selectedBoardingPointKey)) {
      intent.getParcelableExtra<BoardingPointData>(selectedBoardingPointKey)
    } else {
      null
    }

    val selectedDroppingPoint = if (intent.hasExtra(selectedDroppingPointKey)) {
      intent.getParcelableExtra<BoardingPointData>(selectedDroppingPointKey)
    } else {
      null
    }
    // SelectedBus gets the boarding and dropping ids only for buses that require BP/DP selection,
    // whereas SeatSelectInput below receives bpId and dpId regardless of that flag.
    val boardingPointId =
        if (busData.isBpDpRequired == true && selectedBoardingPoint != null) selectedBoardingPoint.boardingPointId else null
    val droppingPointId =
        if (busData.isBpDpRequired == true && selectedDroppingPoint != null) selectedDroppingPoint.boardingPointId else null

    // True only when an extras bundle exists and contains the deeplink key; the key's value is not
    // read.
    val startDestination = intent.extras != null && intent.hasExtra("is_from_dynamic_deeplink")

    // isRescheduleFlow is true whenever any parcelable is stored under the reschedule key, which
    // is the same key rescheduleData is read from.
    val isRescheduleFlow = isRescheduleFlow(intent)
    val rescheduleData = intent.getParcelableExtra<CancellationReschedulableData>(rescheduleDataKey)

    val isSingleLady = intent.getBooleanExtra(IS_SINGLE_LADY, false)
    val isReturnTrip = intent.getBooleanExtra("isReturnTripFlowEnabled", false)
    val isRoundTripBookingFromSrp = intent.getBooleanExtra("isUserOptedForRoundTrip", false)
    // City ids default to -1 when the extras are absent.
    val sourceId = intent.getLongExtra("source_city_id", -1L)
    val destinationId = intent.getLongExtra("destination_city_id", -1L)
    val source = intent.getParcelableExtra<CityData>("SOURCE")
    val destination = intent.getParcelableExtra<CityData>("DESTINATION")

    val isFromGps = intent.getBooleanExtra("isGps", false)

    val isRoundTripFromHome = intent.getBooleanExtra("isRoundTripBookingFromHome", false)
    val isResumeBooking = intent.getBooleanExtra("RESUME_BOOKING", false)
    val gftSeatCount = intent.getIntExtra("gft_seat_count", 0)
    val isGftRebooking = intent.getBooleanExtra("is_gft_rebooking", false)

    // A bus without connecting-service data counts as one leg, while an empty services list gives
    // 0.
    val  totalLeg = busData.connectingServiceData?.services?.size ?:1



    val filterIdCheck = intent.getBooleanExtra("is_free_cancellation_filter_present", false)

    try {
      val lmbFilterId = intent.getStringExtra("LMB_FILTER_ID")
      val isLmbFlow = intent.getBooleanExtra("isLmbFlow", false)
      // operatorId must be non-null; otherwise the !! throws and the catch below turns the whole
      // result into null. Source and destination names prefer the city extras' parent location
      // name and fall back to the bus's src and dst.
      val selectedBus = SelectedBus(
          routeId = busData.routeId ?: 0,
          routeIds = busData.routeIds,
          operatorId = busData.operatorId!!,
          sourceId = busData.sourceId,
          destinationId = busData.destinationId,
          sourceName = source?.parentLocationName ?: busData.src.orEmpty(),
          destinationName = destination?.parentLocationName ?: busData.dst.orEmpty(),
          boardingPointId = boardingPointId,
          droppingPointId = droppingPointId,
          travelsName = busData.travelsName,
          startTime = oldDate,
          endTime = arrivalTime,
          startDate = busData.departureTime,
          endDate = busData.arrivalTime,
          averageRating = rating,
          ratingCount = busData.busRating?.cT,
          isSafetyRatingAvailable = busData.busRating?.safetyRating ?: false,
          isRedDealsAvailable = busData.rBPCampaign?.isValid == true,
          nitroType = busData.nitroType,
          nitroFlow = busData.isNitroFlow,
          personalizedFilterId = busData.perzFilterId,
          personalizedType = busData.perzType,
          eligibleNudges = busData.eligibleNudges,
          isRtc = busData.isRtc,
          tuplePos = busData.tuplePos,
          isNewBusOperator = busData.isNewBusOperator,
          cancellationPolicy = busData.cancellationPolicy,
          busAndOperatorData = busData.p42,
          firstBpTime = busData.firstBpTime.orEmpty(),
          isPartialCancellation = busData.isPartialCancellation,
          fareList = busData.fareList?: emptyList(),
          boardingPointsList = busData.boardingPointsList,
          droppingPointsList = busData.droppingPointsList,
          isBpDpRequired = busData.isBpDpRequired == true,
          lmbFilterId = lmbFilterId,
          dateOfJourneyData = dateOfJourneyData,
          minFare = busData.minfr,
          packageInfo = busData.nullablePackageInfo,
          totalSeatsCount = busData.totalSeatCount?: 0,
          inTransitBusSourceCityName = busData.inTransitBusSourceCityName,
          isFreeCancellationFilterPresent = filterIdCheck,
      )

      val bpId = selectedBoardingPoint?.boardingPointId
      val dpId = selectedDroppingPoint?.boardingPointId

      // A null extras bundle throws here and, through the catch, also makes the result null.
      val extras = intent.extras!!

      // isSeatLayoutAvailable defaults to true when the bus does not state it, and isBpDpRequired
      // defaults to false.
      return SeatSelectInput(
          selectedBus = selectedBus,
          journeyDate = dateOfJourneyData,
          rescheduleData = rescheduleData,
          isExactMatch = isExactMatch,
          isFromWft = isFromWFT,
          isGftRetryBooking = is_gft_retry_booking,
          rebookResponse = gftBookingData,
          gftFlowSession = "",
          inputParams = retryBookingInputParams,
          genderFailure = genderFailureVal,
          blockFemaleDoubleSeat = blockFemaleDoubleSeat,
          errorMessage = errorMsg,
          boardingPointId = bpId,
          droppingPointId = dpId,
          isFromDynamicDeeplink = startDestination,
          bundle = extras,
          isSpecialCampaign = false,
          uuidAtSrp = "",
          isSingleLady = isSingleLady,
          isRoundTrip = isReturnTrip,
          isBpDpRequired = busData.isBpDpRequired ?: false,
          isRescheduleFlow = isRescheduleFlow,
          isSeatLayoutAvailable = busData.isSeatAvailable ?: true,
          isUserOptedForReturnTrip = isRoundTripBookingFromSrp,
          isPreviouslyBooked = busData.isPreviouslyBooked,
          sourceCityId = sourceId,
          destinationCityId = destinationId,
          isLMBFlow = isLmbFlow,
          source = source,
          destination = destination,
          busData = busData,
          isGps = isFromGps,
          isReturnDateSelectedOnHome = isRoundTripFromHome,
          isFromResumeCard = isResumeBooking,
          isGFTSeatCount = gftSeatCount,
          isGFTRebooking = isGftRebooking,
          legCount = totalLeg,
      )
    } catch (e: Exception) {
      // Every construction failure collapses to null, so callers cannot tell a missing bus apart
      // from a failure while building the input.
      e.toString()
      return null
    }
  }

  /**
   * Boarding points come before dropping points, each group wrapped once with its fixed item id. A
   * null list is skipped, so the result holds zero, one or two items.
   */
  fun getBoardingAndDroppingDataProperties(state: SeatLayoutScreenState): BoardingAndDroppingDataProperties {
    val list = ArrayList<BoardingItems>()
    state.bpList?.let {
      list.add(BoardingItems(1001, it))
    }
    state.dpList?.let {
      list.add(BoardingItems(1002, it))
    }
    return BoardingAndDroppingDataProperties(items = list)
  }

  /**
   * Any parcelable under the reschedule key counts; its type is not checked.
   */
  fun isRescheduleFlow(intent: Intent): Boolean {
    val reschedulableData =
        intent.getParcelableExtra<Parcelable>(rescheduleDataKey)
    return reschedulableData != null
  }

  /**
   * A null or empty input gives null. Otherwise an enabled "ALL_FILTER_ID" entry comes first,
   * using the localized heading (null without an app context), followed by one disabled entry per
   * filter keyed by its id. For example, three filters give four entries with only the first
   * enabled.
   */
  fun convertFiltersToFilterData(filters: List<FilterByOptions>?): ImmutableList<FilterData>? {
    val list = mutableListOf<FilterData>()
    return if (!filters.isNullOrEmpty()) {
      val allListHeading = AppUtils.getAppContext()?.getString(R.string.text_all_camel)
      list.add(
          FilterData(null, null, "ALL_FILTER_ID", allListHeading, true, null, "", -1, -1),
      )
      filters.forEach {
        list.add(
            FilterData(null, null, it.id.toString(), it.name, false, null, "", -1, -1),
        )
      }
      list.toImmutableList()
    } else {
      null
    }
  }

  fun convertReviewDate(date: String?): String? =
      (date != null).ternary(
          DateUtils.formatDate(date, DateUtils.SDF_DD_MM_YYYY, DateUtils.SDF_DD_MMM_YYYY_WITh_SPACE_FORMAT),
      )

  /**
   * Traced: (true, "7") gives 7, (true, "ALL_FILTER_ID") gives 0, and (false, "7") gives 0. An
   * enabled key that is not numeric, such as "FILTER_MORE_ID", throws NumberFormatException.
   */
  fun getFilterKey(state: Boolean, key: String) =
      if (state && key != "ALL_FILTER_ID") {
        key.toInt()
      } else {
        0
      }

  /**
   * One chip per sort option, with only the option whose id is 3 enabled initially; a null or
   * empty list gives null.
   */
  fun convertSortToFilterData(sortList: List<SortingOptions>?): ImmutableList<FilterData>? {
    val list = mutableListOf<FilterData>()
    return if (!sortList.isNullOrEmpty()) {
      sortList.forEach {
        list.add(
            FilterData(null, null, it.id.toString(), it.value, (it.id == 3), null, "", -1, -1),
        )
      }
      list.toImmutableList()
    } else {
      null
    }
  }

  /**
   * At most six chips are shown, counting the leading ALL entry, and a "+N" chip is added for the
   * rest. For example, eight filters convert to nine entries, so six are kept and a "+3" chip is
   * appended.
   */
  fun getReviewFilterList(filters: List<FilterByOptions>?): ImmutableList<FilterData>? {
    val list = convertFiltersToFilterData(filters)
    val listWithAddMore = mutableListOf<FilterData>()
    return if (!list.isNullOrEmpty()) {
      listWithAddMore.addAll(list.take(6))
      if (list.size > 6) {
        listWithAddMore.add(
            FilterData(null, null, "FILTER_MORE_ID", "+" + (list.size - 6), false, null, "", -1, -1),
        )
      }
      listWithAddMore.toImmutableList()
    } else {
      null
    }
  }

  /**
   * Radio-style update: the matching key gets state and every other entry is disabled. The list
   * passed in is modified in place and also returned; only elements are replaced, so iterating
   * while writing causes no structural change.
   */
  fun refreshList(
      list: MutableList<FilterData>,
      key: String,
      state: Boolean,
  ): List<FilterData> {
    list.forEachIndexed { ind, filter ->
      if (filter.key == key) {
        list[ind] = filter.copy(isEnabled = state)
      } else {
        list[ind] = filter.copy(isEnabled = false)
      }
    }
    return list
  }

  /**
   * Only entries whose key equals the Int's string form are enabled. "ALL_FILTER_ID" can never
   * match, so passing 0 from getFilterKey disables every chip unless one has the key "0".
   */
  fun getFiltersAndEnableClickedItem(
      items: ImmutableList<FilterData>?,
      filterItemKey: Int,
  ): ImmutableList<FilterData>? = if (items.isNullOrEmpty()) {
    null
  } else {
    items.mapIndexed { ind, filter -> filter.copy(isEnabled = filterItemKey.toString() == filter.key) }.toImmutableList()
  }

  /**
   * DUMMY_KEY becomes WHERE_IS_MY_BUS only when both flags are true, otherwise WHY_BOOK_WITH_US.
   * Every other value, including null, passes through unchanged.
   */
  fun getKeyOfSelectedItem(
      selectedItem: SeatLayoutUiItem?,
      isBttFlow: Boolean,
      isLiveTracking: Boolean,
  ): SeatLayoutUiItem? = if (selectedItem == SeatLayoutUiItem.DUMMY_KEY) {
    if (isBttFlow && isLiveTracking) {
      SeatLayoutUiItem.WHERE_IS_MY_BUS
    } else {
      SeatLayoutUiItem.WHY_BOOK_WITH_US
    }
  } else {
    selectedItem
  }

  /**
   * Applies the same fraction rule as decideDecimalValue to a Float. For example, 99.5f with the
   * flag gives true, while 100f or a false flag gives false.
   */
  fun isDecimalPointRequired(
      amount: Float,
      withDecimalPoint: Boolean,
  ): Boolean = (amount.toDouble() - amount.toInt()) > 0 && withDecimalPoint

  /**
   * Returns null for GFT rebooking, and also when the computed total equals discountedPrice or is
   * not positive; a non-null result therefore always differs from discountedPrice.
   */
  fun getOriginalTotalValue(
      seatList: List<ImmutableMap<String, SelectedSeatItem>>,
      fareList: List<List<Farelist>>?,
      discountedPrice: Float = 0F,
      noSeatLayoutData: NoSeatLayoutData? = null,
      isGFTRebooking: Boolean = false,
  ): Float? {
    return if (isGFTRebooking) {
      null
    } else {

      val value = if (noSeatLayoutData != null) {
        if (! noSeatLayoutData.limousineHashmap.isNullOrEmpty()) {

          // Sums amount times seatCount over the entries that have seats. For example, {300 × 2,
          // 200 × 0} totals 600.
          noSeatLayoutData.limousineHashmap.values.filter { it.seatCount > 0 }.fold(0f) { acc, it ->
            acc + it.amount * it.seatCount
          }
        } else {
          // Passenger count times minFare, floored at 0; a null minFare gives 0, which makes the
          // result null.
          val totalPassenger = noSeatLayoutData.selectedItem

          (totalPassenger * (noSeatLayoutData.minFare?.toDouble()
              ?: 0.0)).toFloat().coerceAtLeast(0f)
        }
      } else {


        // Worked example: leg minimum nets are 100 and 150, and seatList is [{A:300, B:300}, {}],
        // so maxSeatPerLeg is 2. Leg 0 gives 0 + 600, plus 100 × (2 − 2), for 600. Leg 1 has no
        // selection, so it adds 150 × 2 for a total of 900. A leg with an empty fare list makes
        // minOf throw NoSuchElementException.
        if (fareList != null && fareList.size > 1) {
          /*  step 1 - compute middle leg fare using this logic
        middleLegDynamicFare = minFare * amountOfSeatNotSelected in that leg
        add fare of all seats selected to this computed sum
         */
          val maxSeatPerLeg = maxOf(seatList.sizeOfLargestMap(), 1)

          fareList.foldIndexed(0f) { index, acc, _ ->
            val selected = seatList.getOrNull(index)
            if (!selected.isNullOrEmpty()) {
              val legValue = selected.values.fold(acc) { sum, item ->
                sum + (item.price?.toFloat() ?: 0f)
              }
              // Unfilled seats are priced at the leg minimum only when selections span several
              // legs; with a single selection map the leg contributes only its own seat prices.
              if (seatList.size > 1) {
                fareList[index].minOf { it.net } * (maxSeatPerLeg - selected.size) + legValue
              } else {
                legValue
              }
            } else {
              fareList[index].minOf { it.net } * maxSeatPerLeg + acc
            }
          }
        } else {

          // Single-leg case: the plain sum of first-leg prices, with missing prices counted as 0
          // and no selection giving 0.
          val map = seatList.firstOrNull().orEmpty()
          map.values.map {
            it.price?.toFloat() ?: 0f
          }.sum()
        }
      }

      if (value != discountedPrice && value > 0.0f) {
        value
      } else {
        null
      }
    }
  }

  /**
   * Maps the canvas reservation status to the response enum; any other status, or a null seat,
   * becomes NOT_RESERVED.
   */
  fun getReservationType(seatData: CanvasSeatData?): ReservationType = when (seatData?.reservationType) {
    CanvasSeatData.SeatReservationStatus.RESERVED_FOR_FEMALE -> ReservationType.RESERVED_FOR_FEMALE
    CanvasSeatData.SeatReservationStatus.RESERVED_FOR_MALE -> ReservationType.RESERVED_FOR_MALE
    CanvasSeatData.SeatReservationStatus.RESERVED_FOR_SOCIAL_DISTANCING -> ReservationType.RESERVED_FOR_SOCIAL_DISTANCING
    else -> ReservationType.NOT_RESERVED
  }

  /**
   * Social-distancing and unknown statuses share the "Unreserved" label.
   */
  fun getReservationTypeString(reservationType: CanvasSeatData.SeatReservationStatus?): String = when (reservationType) {
    CanvasSeatData.SeatReservationStatus.RESERVED_FOR_FEMALE -> "Reserved for Female"
    CanvasSeatData.SeatReservationStatus.RESERVED_FOR_MALE -> "Reserved for Male"
    else -> "Unreserved"
  }

  fun getReservationType(seatData: SeatData?): ReservationType = when (seatData?.seatReservedType) {
    SeatData.SeatReservationStatus.RESERVED_FOR_MALE -> ReservationType.RESERVED_FOR_MALE
    SeatData.SeatReservationStatus.RESERVED_FOR_FEMALE -> ReservationType.RESERVED_FOR_FEMALE
    SeatData.SeatReservationStatus.RESERVED_FOR_SOCIAL_DISTANCING -> ReservationType.RESERVED_FOR_SOCIAL_DISTANCING
    else -> ReservationType.NOT_RESERVED
  }

  /**
   * A seater in row maxY gets the recline hint, but a male or female reservation replaces it. For
   * example, a female-reserved seater in the last row shows female_only.
   */
  fun getToolTipMessage(
      seatType: com.belvalix.rubi.common.gems.seatlayout.canvas.SeatType,
      y: Int,
      reservationType: CanvasSeatData.SeatReservationStatus,
      maxY: Int,
  ): Int? {
    var toolTipMessage: Int? = null
    if ((seatType == com.belvalix.rubi.common.gems.seatlayout.canvas.SeatType.SEATER) && (y == maxY)) {
      toolTipMessage = R.string.may_not_be_reclicner
    }

    when (reservationType) {
      CanvasSeatData.SeatReservationStatus.RESERVED_FOR_FEMALE -> toolTipMessage = R.string.female_only
      CanvasSeatData.SeatReservationStatus.RESERVED_FOR_MALE -> toolTipMessage = R.string.male_only
      else -> toolTipMessage = toolTipMessage
    }
    return toolTipMessage
  }

  /**
   * For each service, the minimum net fare is found and the first seat whose originalPrice exactly
   * equals it is picked, giving one single-entry map per leg. An empty fare list, or no seat at
   * that price, throws NoSuchElementException.
   */
  fun getCheapestSeatIdForEachLeg(seatDataResponse: SeatLayoutDataV2): ImmutableList<ImmutableMap<String, SelectedSeatItem>> {
    val findCheapestFare = seatDataResponse.services.map {
      it.fareList.map { it.net }.min()
    }
    return buildList<ImmutableMap<String, SelectedSeatItem>> {
      seatDataResponse.services.mapIndexed { index, serviceItem ->
        serviceItem.seats.first { seatItem ->
          seatItem.originalPrice == findCheapestFare[index]
        }
      }.map {
        SelectedSeatItem(it.id, null, ReservationType.NOT_RESERVED, null, null)
      }.forEach {
        add(persistentMapOf(it.id to it))
      }
    }.toPersistentList()
  }

  /**
   * Converting through the decimal string keeps the value as printed: 0.1f becomes 0.1, whereas a
   * direct widening gives 0.10000000149011612.
   */
  fun getFloatAsDouble(fValue: Float) = fValue.toString().toDouble()

  /**
   * Sleeper legends get the pair (2, 1) and every other type (1, 1); the pair is passed on as the
   * first two arguments of getSeatTypeBasedOnResponse.
   */
  fun getHeightWidth(seatType: String?): Pair<Int, Int> = when (seatType) {
    SeatType.SLEEPER.name -> Pair(first = 2, second = 1)
    else -> Pair(first = 1, second = 1)
  }

  fun getConcessionFareList(ageParams: AgeParams, amount: Float, childFare: Float): List<ConcessionTypeFareData> {
    // Both branches yield maxChildAge + 1, so the adult range starts right after the child range.
    // For example, children aged 5-12 give "(13+ yrs)".
    val adultMinAge = if (ageParams.minAdultAge == ageParams.maxChildAge + 1) ageParams.minAdultAge else (ageParams.maxChildAge + 1)
    val appContext = AppUtils.getAppContext()
    val yrs = appContext?.getString(R.string.yrs) ?: "yrs"
    // The child entry shows childFare with the full amount as the struck-through price, while the
    // adult entry shows only the amount. Labels fall back to English literals when there is no app
    // context.
    return listOf(
        ConcessionTypeFareData(
            type = FareType.CHILD,
            typeName = appContext?.getString(R.string.fare_type_child) ?: "Child",
            age = "(" + ageParams.minChildAge + "-" +
                ageParams.maxChildAge + " " + yrs + ")",
            fareAmount = getFormattedFareWithCurrency(childFare.toExactDouble(), isPriceDecimalPointRequired = true),
            strikedAmount = getFormattedFareWithCurrency(amount.toExactDouble(), isPriceDecimalPointRequired = true),
        ),
        ConcessionTypeFareData(
            type = FareType.ADULT,
            typeName = appContext?.getString(R.string.fare_type_Adult) ?: "Adult",
            age = "(" + adultMinAge + "+ " + yrs + ")",
            fareAmount = getFormattedFareWithCurrency(amount.toExactDouble(), isPriceDecimalPointRequired = true),
        ),
    )
  }

  // calculating discount for each seat selected
  fun calculateDiscountedFare(fareList: List<Map<String, SeatFareResponse.SeatLevelFare>>): Float {
    var total = 0f
    // Adds discAmt across every seat of every leg. For example, two legs with discounts {20, 30}
    // and {15} total 65.
    fareList.forEach {
      total += it.map {
        it.value.discAmt
      }.sum()
    }
    return total
  }

  fun getPricePolyChipBorderColor(
      fareList: List<com.lorralin.core.entities.seat.Farelist>,
      fare: Double,
  ): RColor? {
    val feature = MemCache.getFeatureConfig()
    return if (feature.isSeatColoringEnabled && fareList.isNotEmpty()) {
      SeatViewReducerHelper.mapSeatColorTypeToRColor(
          (
              fareList.filter {
                it.amount.toDouble() == fare
              }
              ).firstOrNull()?.seatColorType,
      )
    } else {
      null
    }
  }

  fun getSeatImageDescriptionData(
      seatMetaInfoList: List<SeatMetaInfo>,
      originalFareList: List<Double>,
      discountedFareList: List<Double>?,
  ): ImmutableList<SeatInfoDescriptionData>? = buildList<SeatInfoDescriptionData> {

    // position keeps the index in seatMetaInfoList even when earlier items are skipped, and a list
    // with no qualifying items gives null.
    seatMetaInfoList.forEachIndexed { index, item ->

      val url = if (item.fareDescriptionMediaData?.seatImageList.isNullOrEmpty()) {
        null
      } else {
        // The image link joins imageBaseURL with the lUrl of the first image only.
        item.imageBaseURL +
            item.fareDescriptionMediaData!!.seatImageList!![0].lUrl
      }
      // A discounted price is taken from the parallel list only when the feature flag is on, the
      // two price lists differ, and all three lists have the same length; otherwise it is 0.0. For
      // example, original [500, 600] and discounted [450, 600] with two items give 450 and 600.
      val lDiscountedPrice: Double =
          if (MemCache.getFeatureConfig().isCapiRedDealsEnabled && discountedFareList != null) {
            if (originalFareList != discountedFareList && (discountedFareList.size == originalFareList.size) &&
                (discountedFareList.size == seatMetaInfoList.size)
            ) {
              discountedFareList[index]
            } else {
              0.0
            }
          } else {
            0.0
          }

      // An item is kept when it has an image link or seat properties.
      if (url.isNullOrEmpty()
              .not() || item.seatProperties.isNullOrEmpty().not()
      ) {
        val seatHeightWidth = getHeightWidth(item.seatType)

        add(
            SeatInfoDescriptionData(
                price = item.seatFare,
                seatProperties = item.seatProperties,
                busSeatImageLink = url,
                description = item.seatDescription,
                seatColor = item.seatColorType,
                position = index,
                discountPrice = lDiscountedPrice,
                seatType = getSeatTypeBasedOnResponse(
                    seatHeightWidth.first,
                    seatHeightWidth.second,
                    item.seatType,
                ),
                seatImageList = SeatSideEffectHelper.getImageSeatList(
                    item.fareDescriptionMediaData?.seatImageList,
                    item.imageBaseURL,
                ),
            ),
        )
      }
    }
  }.let { seatInfoDescriptionData ->
    if (seatInfoDescriptionData.isNotEmpty()) seatInfoDescriptionData.toImmutableList()
    else null
  }

  /**
   * Intent extra keys read by extractIntent and isRescheduleFlow.
   */
  private const val selectedBusKey = "SELECTED_BUS"
  private const val selectedBoardingPointKey = "SELECTED_BOARDING_POINT"
  private const val selectedDroppingPointKey = "SELECTED_DROPPING_POINT"
  private const val isFromWftKey = "isFromWFT"
  private const val rescheduleDataKey = "RESCHEDULEDATA"
  private const val bookingFlowKey = "BookingFlow"
  private const val seatLayoutKey = "SEAT_LAYOUT"
  private const val isGftRetryBookingKey = "is_gft_retry_booking"
  private const val gftRetryBookingDataKey = "gft_retry_booking_data"
  private const val inputParamsKey = "inputParams"
  private const val isExactMatchKey = "is_exact_match"
  private const val genderFailErrorKey = "GenderFailError"
  private const val blockFemaleDoubleSeatKey = "blockFemaleDoubleSeat"
  private val allowedForcedSeatsKey = SeatLayoutConstants.ALlOWED_FORCED_SEATS
  private const val errorMsgKey = "ERROR_MSG"

  val IS_SINGLE_LADY = "isSingleLady"
  val START_DESTINATION = "startDestination"

}
