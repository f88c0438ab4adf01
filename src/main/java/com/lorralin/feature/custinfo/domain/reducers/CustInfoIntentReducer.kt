/*
 * Builds the customer-info screen's intent data from the launching Intent's extras whenever a
 * SetIntentDataAction arrives. Each extra is read under its own key, and the values are bundled
 * into one CustInfoIntentData that replaces the one in the state through copy. Every other action,
 * and an Intent with no extras, returns the incoming state unchanged.
 */
package com.lorralin.feature.custinfo.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.core.entities.payment.reqres.BusCreteOrderRequest
import com.lorralin.core.entities.seat.PrimoText
import com.lorralin.core.utils.data.custInfo.CustInfoFareBreakUpModel
import com.lorralin.core.utils.data.TripDetailsStore
import com.lorralin.feature.custinfo.entities.actions.CustInfoIntentAction
import com.lorralin.feature.custinfo.entities.general.CustInfoIntentData
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState

/**
 * Pure reducer that returns a new state and never mutates its input, so the same action on the
 * same state always gives the same result.
 */
public val custInfoIntentReducer: (Action, CustInfoScreenState) -> CustInfoScreenState = { action, state ->
  when (action) {
    is CustInfoIntentAction.SetIntentDataAction -> {
      // Extras can be null; the let below then returns null and the elvis at the end falls back to
      // the unchanged state.
      val intent = action.intent.extras

      intent?.let {
        // Keys differ in case and style, for example PASSENGERS next to forced_seats_gender, so
        // each must match the sender exactly; a missing list or parcelable becomes null.
        val passengerList = it.getParcelableArrayList<BusCreteOrderRequest.Passenger>("PASSENGERS")
        val forcedSeatGenderList =
          it.getStringArrayList("forced_seats_gender")
        val rgbProgramValueList =
          it.getIntegerArrayList("rgb_program_value")
        val isRegionOfferAvailable =
          it.getBoolean("isRegionOfferAvailable", false)
        // Boolean arrays are turned into Lists; an absent key stays null rather than becoming an
        // empty list.
        val allowLadyNextToMaleList =
          it.getBooleanArray("allowLadyNextToMale")?.toList()
        val allowLadiesToBookDoubleSeats =
          it.getBooleanArray("allowLadiesToBookDoubleSeats")?.toList()
        val isRefundGuaranteeAvailable =
          it.getBoolean("isRefundGuaranteeAvailable", false)
        val isBpDpAutoSelected = it.getBoolean("isBpDpAutoSelected", false)
        val isUpperDeckAvailable =
          it.getBoolean("isUpperDeckAvailable", false)
        val isLoyaltyPassAvailable = it.getBoolean("IsLoyaltyPassAvailable", false)
        val isPrimoText = it.getParcelable<PrimoText>("isPrimoText")
        val onwardTripData = it.getParcelable<TripDetailsStore>("onward_trip_data")
        val returnTripData = it.getParcelable<TripDetailsStore>("return_trip_data")
        val isStageCarrier = it.getBoolean("IsStageCarrier", false)
        val rsrtcRequestParams = it.getString("RsrtcRequestParams")
        val skipCustInfo = it.getBoolean("skipCustInfo", false)
        // With no default given, getLong yields 0L when the key is absent.
        val boCutoffTime = it.getLong("boCutOffTime")
        // The safe cast gives null for a missing or non-HashMap value; the map's type arguments
        // are not checked at runtime.
        val bpRedDeal = it.getSerializable("bpRedDeal") as? java.util.HashMap<String, CustInfoFareBreakUpModel>
        val isNoSeatLayout = it.getBoolean("IsNoSeatLayout", false)
        val noSeatLayoutSeatPref = it.getString("noSeatLayoutSeatPref", null)
        val freeCancellationFilter = it.getBoolean("freeCancellationFilter", false)

        // The bare false fills the eighth constructor parameter by position, so reordering that
        // constructor's parameters would change what it sets.
        state.copy(
          custInfoIntentData = CustInfoIntentData(
            passengerList = passengerList,
            genderForcedSeat = forcedSeatGenderList,
            rgbProgram = rgbProgramValueList,
            isOfferAvailable = isRegionOfferAvailable,
            allowLadiesNextToMale = allowLadyNextToMaleList,
            allowLadiesToBookDoubleSeats = allowLadiesToBookDoubleSeats,
            isRefundGuaranteeAvailable = isRefundGuaranteeAvailable,
            false,
            isBpDpAutoSelected = isBpDpAutoSelected,
            isUpperDeckAvbl = isUpperDeckAvailable,
            isLoyaltyPassAvailable = isLoyaltyPassAvailable,
            primoText = isPrimoText,
            onwardTripData = onwardTripData,
            returnTripData = returnTripData,
            isStageCarrier = isStageCarrier,
            rsrtcRequestParams = rsrtcRequestParams,
            skipCustInfo = skipCustInfo,
            boCutOffTime = boCutoffTime,
            extraFareElements = bpRedDeal,
            isNoSeatLayout = isNoSeatLayout,
            noSeatLayoutSeatPreference = noSeatLayoutSeatPref,
            freeCancellationFilterEnabled = freeCancellationFilter
          )
        )
      } ?: state
    }

    else -> state
  }

}
