/*
 * Validates the customer-info form when the proceed button is pressed and, if every check passes,
 * dispatches navigation to payment. Sections are read from the item-state map by fixed keys: 9
 * invoice, 11 terms, 14 insurance, 15 passengers, 16 contact. Passenger fields are checked one
 * passenger at a time, using isDuplicateName and isSubPaxIdUnique for clashes between passengers.
 * Then contact, invoice, insurance and seat count are checked. Each failing part dispatches its
 * own error-state action, and the collected input is dispatched either way. On failure,
 * scrollToPosition moves to one failing section. A later validate-API success action navigates
 * unless flagged responses appear.
 */
package com.lorralin.feature.custinfo.domain.sideeffects

import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState
import android.content.Context
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.alrovex.flywheel.utilities.name
import com.belvalix.rubi.common.gems.snackbars.SnackBarType
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.AuthUtil
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.data.MemCache
import com.lorralin.feature.custinfo.entities.actions.CustInfoAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoAnalyticsEventAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoMpaxAttributesAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoNavigationAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoProceedToPaymentScreenAction
import com.lorralin.feature.custinfo.entities.general.PassengerData
import com.lorralin.feature.custinfo.entities.general.ValidUserInputData
import com.lorralin.feature.custinfo.entities.states.MPaxValidationInfo
import com.lorralin.feature.custinfo.entities.states.PassengerItemState
import com.lorralin.feature.custinfo.helper.CustInfoScreenHelper
import com.lorralin.feature.custinfo.helper.CustInfoV2Constants
import com.lorralin.feature.custinfo.helper.MPaxHelper
import com.lorralin.feature.custinfo.helper.RequestHelper
import com.lorralin.feature.custinfo.helper.Validators.RegexValidation
import java.util.Locale
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch
import okhttp3.internal.immutableListOf

/**
 * Counts seats from the passenger section's listOfSeats, falling back to the onward trip's
 * selectedSeats when that list is null or empty. For example, an empty listOfSeats with 3 selected
 * seats gives 3. Returns null only when neither source is available.
 */
fun getTotalSelectedSeatsCount(state: CustInfoScreenState): Int? {
    val paxDetails = state.custInfoScreenItemStates[15] as CustInfoScreenState.PassengerDetailsItemState?
    return if (paxDetails?.listOfSeats.isNullOrEmpty()) state.custInfoIntentData?.onwardTripData?.selectedSeats?.size
    else paxDetails?.listOfSeats?.size
}

class CustInfoProceedToPaymentPageSideEffect(
    stateReserve: StateReserve<CustInfoScreenState>,
    dispatchers: DispatcherProvider,
) : SideEffect<CustInfoScreenState>(stateReserve, dispatchers) {

    /**
     * May be null. Without it, the minor checks and showSelectPassengersError show nothing, while
     * showSnackBar itself does not check it.
     */
    val context: Context? = AppCommunicatorHelper.coreCommunicatorInstance?.getAppContext()

    init {
        scope.launch {
            actionStates.collect { handleActions(it.action, it.state) }
        }
        scope.launch {
            actions.collect { it.name() }
        }
    }

    private fun handleActions(action: Action, state: CustInfoScreenState) {
        when (action) {
            is CustInfoProceedToPaymentScreenAction.OnProceedBtnClick -> {


                val itemStates = state.custInfoScreenItemStates

                val mpaxData = HashMap<String, String>()
                val invoiceData = HashMap<String, String>()
                val passengerData = ArrayList<PassengerData>()

                // Missing seat information counts as 0 seats.
                val totalSeatsCount = getTotalSelectedSeatsCount(state) ?: 0
                // The terms item must be present at key 11; the cast throws otherwise.
                val termsAndConditionItemState = itemStates[11] as CustInfoScreenState.TermsAndConditionItemState
                // Blocks proceeding only when validation is requested and isSelected is exactly
                // false. A null isSelected does not block.
                val shouldValidateTermsCheckBox = if (termsAndConditionItemState.shouldValidateTermsAndCondition == true) {
                    termsAndConditionItemState.isSelected == false
                } else false




                val passengerDetailsItemState = itemStates[15] as CustInfoScreenState.PassengerDetailsItemState?
                val passengerIdWithMapOfMpaxInfoError = HashMap<Int, HashMap<Int, MPaxValidationInfo?>>()
                val passengerIdWithMapOfMpaxInfoValid = HashMap<Int, HashMap<Int, MPaxValidationInfo?>>()


                // Passenger id passed to scrollToPosition to offset the scroll; stays 0 unless an
                // errored passenger is recorded.
                var firstPntId = 0
// true when the passenger details did not pass validation
                var isPassengerFormInValidated = false
                // Saved co-travellers matched by name, and the seats left for new passengers. Both
                // are forwarded in the error actions and in ValidUserInputData.
                var coPassengerCount = 0
                var newPassengerCount = 0

                // Full validation (selection, cross-passenger uniqueness, minor rules,
                // co-traveller counts) applies unless the stage-carrier AB check is enabled. The
                // else branch only checks each visible field of every passenger.
                if (!CustInfoScreenHelper.isStageCarrierAbEnable(state.custInfoIntentData?.isStageCarrier == true)) {
                    passengerData.clear()

                    // Signed-in users pick passengers from a list, so only the selected ones
                    // count; otherwise every passenger form is validated.
                    val isLoggedIn = AuthUtil.isUserSignedIn() && passengerDetailsItemState?.displayUILogin == false


                    val passengerList = passengerDetailsItemState?.passengerList ?: immutableListOf<PassengerItemState>()
                    val selectedPassengers = if (isLoggedIn) {
                        passengerList.filter { it.isSelected }
                    } else passengerList

                    for (selectedPassenger in selectedPassengers) {
                        val mpaxDataMap = HashMap<String, String>()
                        val pntIdWithMapMpaxInfoError = HashMap<Int, MPaxValidationInfo?>()
                        val pntIdWithMapMpaxInfoValid = HashMap<Int, MPaxValidationInfo?>()
                        var isUniqueIdNotMatch = false
                        selectedPassenger.mPaxInfoList.values.forEach { mPaxValidationInfo ->
                            val subPaxInfo = mPaxValidationInfo.subPaxInfo
                            // Hidden fields, and those rejected by MPaxHelper.displayPaxInfoCheck,
                            // are neither validated nor sent.
                            if (mPaxValidationInfo.shouldVisible && MPaxHelper.displayPaxInfoCheck(selectedPassenger.mPaxInfoList, mPaxValidationInfo)) {

                                // An empty or already errored field is flagged with no custom
                                // message. The uniqueness and format checks below run only on
                                // filled, error-free fields.
                                if (mPaxValidationInfo.isError || mPaxValidationInfo.inputValue.isNullOrEmpty()) {
                                    mPaxValidationInfo.name.lowercase(Locale.getDefault())
                                    pntIdWithMapMpaxInfoError[mPaxValidationInfo.id] = mPaxValidationInfo.copy(isError = true, validationError = null)
                                } else {

                                    // checking for duplicate name
                                    if (isDuplicateName(selectedPassenger, mPaxValidationInfo, selectedPassengers.toImmutableList())) {
                                        // The checks run in this order, and the first that matches
                                        // wins: duplicate name, clashing sub-pax id, empty or
                                        // regex-failing sub-pax value, then a field-3 sub-pax id
                                        // that was in error but now passes. That last case goes to
                                        // the valid map and is not added to the request data on
                                        // this pass. Only a field that passes all of them reaches
                                        // the data map.
                                        pntIdWithMapMpaxInfoError[mPaxValidationInfo.id] = mPaxValidationInfo.copy(isError = true, validationError = AppUtils.getStringResource(com.lorralin.core.resource.R.string.uniquename))
                                    } else if (!isSubPaxIdUnique(selectedPassenger, mPaxValidationInfo, selectedPassengers.toImmutableList())) { // checking for subPax Id unique
                                        pntIdWithMapMpaxInfoError[mPaxValidationInfo.id] = mPaxValidationInfo.copy(validationError = null, subPaxInfo = subPaxInfo?.copy(isError = true, validationError = AppUtils.getStringResource(com.lorralin.core.resource.R.string.uniqueid)))
                                        // Marks that this passenger's sub-pax id clashed, which
                                        // keeps the later branch from treating the id as valid
                                        // again.
                                        isUniqueIdNotMatch = true
                                    } else if (subPaxInfo != null && (subPaxInfo.inputValue.isNullOrEmpty() || !RegexValidation.paxInfoRegexValidation(subPaxInfo.id, subPaxInfo.inputValue, subPaxInfo.idFieldRule))) {
                                        pntIdWithMapMpaxInfoError[mPaxValidationInfo.id] = mPaxValidationInfo.copy(validationError = null, subPaxInfo = subPaxInfo.copy(isError = true, validationError = null))
                                    } else if (subPaxInfo != null && mPaxValidationInfo.id == 3 && !isUniqueIdNotMatch && subPaxInfo.isError) {
                                        // sub pax id is valid again, so its earlier error is cleared
                                        pntIdWithMapMpaxInfoValid[mPaxValidationInfo.id] = mPaxValidationInfo.copy(validationError = null, subPaxInfo = subPaxInfo.copy(isError = false, validationError = null))
                                    } else {
                                        // For field 8, the minor's selected modality data is added
                                        // alongside the field's own data. Nothing extra is added
                                        // when no modality is selected.
                                        if (mPaxValidationInfo.id == 8) {
                                            selectedPassenger.minorTravel?.selectedModality?.let {
                                                mpaxDataMap.putAll(RequestHelper.getModalityPaxData(selectedPassenger.minorTravel.id, it))
                                            }
                                        }
                                        mpaxDataMap.putAll(RequestHelper.getMpaxDataByID(mPaxValidationInfo.copy(validationError = null), passengerDetailsItemState))
                                    }
                                }
                            }
                        }

                        // Only passengers with at least one errored or cleared field get an entry
                        // in the outer maps, keyed by passenger id.
                        if (pntIdWithMapMpaxInfoError.isNotEmpty()) passengerIdWithMapOfMpaxInfoError[selectedPassenger.id] = pntIdWithMapMpaxInfoError

                        if (pntIdWithMapMpaxInfoValid.isNotEmpty()) passengerIdWithMapOfMpaxInfoValid[selectedPassenger.id] = pntIdWithMapMpaxInfoValid

                        // Every iterated passenger is added, even one with errors, so
                        // passengerData.size equals the number of passengers checked. The
                        // seat-count comparison below relies on this.
                        passengerData.add(PassengerData(selectedPassenger.onwardSeatInfo, selectedPassenger.returnSeatInfo, mpaxDataMap))
                    }

                    // Minor rules apply only when the popup flag is on and a context exists.
                    if (passengerDetailsItemState?.isCustInfoMinorPopupEnabled == true) {
                        val adultPassengers = selectedPassengers.filter {
                            it.minorTravel != null && it.minorTravel.passengerType == "ADULT"
                        }
                        if (context != null) {
                            val isSingleSeatSelected = state.custInfoIntentData?.onwardTripData?.selectedSeats?.size == 1
                            if (isSingleSeatSelected && selectedPassengers.size == 1) {
                                // a minor cannot travel alone on a single seat booking
                                if (selectedPassengers.first().minorTravel?.passengerType == "MINOR") {
                                    showSnackBar(AppUtils.getStringResource(com.lorralin.core.resource.R.string.minor_selected_only_one_seat))
                                    isPassengerFormInValidated = true
                                } else {
                                    val minorTravel = selectedPassengers.first().minorTravel
                                    // A passenger not typed MINOR is still blocked when their
                                    // minorTravel id equals modalityId and selectionType is MINOR.
                                    if (minorTravel != null && minorTravel.id == passengerDetailsItemState.modalityId &&
                                        selectedPassengers.first().minorTravel?.selectionType == "MINOR"
                                    ) {
                                        showSnackBar(AppUtils.getStringResource(com.lorralin.core.resource.R.string.minor_selected_only_one_seat))
                                        isPassengerFormInValidated = true
                                    }
                                }
                            } else if (adultPassengers.isEmpty()) {
                                // minors need at least one adult among the passengers
                                val minorPassengers = selectedPassengers.filter {
                                    (it.minorTravel != null && it.minorTravel.passengerType == "MINOR") ||
                                        (it.minorTravel != null && it.minorTravel.id == passengerDetailsItemState.modalityId && it.minorTravel.selectionType == "MINOR")
                                }
                                // Reached when there is more than one seat or passenger and no
                                // ADULT passenger. Any passenger matching either minor rule then
                                // blocks with the add-an-adult message.
                                if (minorPassengers.isNotEmpty()) {
                                    showSnackBar(AppUtils.getStringResource(com.lorralin.core.resource.R.string.add_an_adult))
                                    isPassengerFormInValidated = true
                                }
                            }
                        }
                    }

                    // Takes whichever key the HashMap yields first, which is not necessarily the
                    // first passenger on screen. Signed-in users keep 0.
                    if (!isLoggedIn && passengerIdWithMapOfMpaxInfoError.isNotEmpty()) {
                        firstPntId = passengerIdWithMapOfMpaxInfoError.keys.first()
                    }

                    if (passengerData.isNotEmpty() && !passengerDetailsItemState?.coPaxResponse.isNullOrEmpty()) {
                        // count passengers whose name matches a saved co-traveller
                        for (data in passengerData) {
                            // Field 4's value is compared with each co-traveller name by exact
                            // equality. One passenger matching two saved entries counts twice.
                            if (data.paxData.containsKey("4")) {
                                val passengerName = data.paxData["4"]
                                passengerDetailsItemState?.coPaxResponse?.forEach { coTraveller ->
                                    if (coTraveller.name == passengerName) coPassengerCount++
                                }
                            }
                        }
                        // New passengers are computed only when the passenger count equals the
                        // seat count. For example, 3 seats, 3 passengers and 1 name match give 2
                        // new passengers, while 3 seats and 2 passengers leave it at 0.
                        if (passengerData.size == totalSeatsCount) newPassengerCount = totalSeatsCount - coPassengerCount
                    }

                    val teenPassengers = selectedPassengers.filter {
                        it.minorTravel != null && it.minorTravel.passengerType == "TEEN"
                    }
                    // When the minor popup is on, a teen with no selected modality blocks
                    // proceeding even if no field has an error.
                    val teenWithoutModality = teenPassengers.firstOrNull { it.minorTravel?.selectedModality.isNullOrEmpty() }

                    if (passengerIdWithMapOfMpaxInfoError.isNotEmpty() ||
                        passengerDetailsItemState?.isCustInfoMinorPopupEnabled == true && teenPassengers.isNotEmpty() && teenWithoutModality != null
                    ) {
                        // The valid map is dispatched in the same action, so cleared sub-pax
                        // errors are applied in the same update.
                        dispatch(CustInfoAction.UpdateCoPaxErrorState(passengerIdWithMapOfMpaxInfoError, coPassengerCount, newPassengerCount, isLoggedIn, passengerIdWithMapOfMpaxInfoValid))
                        isPassengerFormInValidated = true
                    }
                    if (passengerIdWithMapOfMpaxInfoError.isEmpty() && passengerIdWithMapOfMpaxInfoValid.isNotEmpty()) {
                        // With no errors but some cleared sub-pax ids, the update is still
                        // dispatched so the earlier error display is removed.
                        dispatch(CustInfoAction.UpdateCoPaxErrorState(passengerIdWithMapOfMpaxInfoError, coPassengerCount, newPassengerCount, isLoggedIn, passengerIdWithMapOfMpaxInfoValid))
                    }

                } else {
                    passengerData.clear()

                    // Every passenger in the list is checked, selected or not, with no uniqueness,
                    // sub-pax or minor checks.
                    passengerDetailsItemState?.passengerList?.forEachIndexed { index, passenger ->
                        val mpaxDataMap = HashMap<String, String>()
                        val pntIdWithMapMpaxInfoError = HashMap<Int, MPaxValidationInfo?>()
                        for (mPaxValidationInfo in passenger.mPaxInfoList.values) {
                            if (mPaxValidationInfo.shouldVisible) {
                                if (!mPaxValidationInfo.isError && !mPaxValidationInfo.inputValue.isNullOrEmpty()) {
                                    // Valid fields go into the data map without the passenger item
                                    // state and skip the error path.
                                    mpaxDataMap.putAll(RequestHelper.getMpaxDataByID(mPaxValidationInfo))
                                    continue
                                }
                                mPaxValidationInfo.name.lowercase(Locale.getDefault())
                                pntIdWithMapMpaxInfoError[mPaxValidationInfo.id] = mPaxValidationInfo.copy(isError = true, validationError = null)
                                isPassengerFormInValidated = true
                            }
                        }
                        if (pntIdWithMapMpaxInfoError.isNotEmpty()) passengerIdWithMapOfMpaxInfoError[passenger.id] = pntIdWithMapMpaxInfoError
                        // Inserting at index into a list that starts empty and grows by one per
                        // passenger keeps the same order as appending.
                        passengerData.add(index, PassengerData(passenger.onwardSeatInfo, passenger.returnSeatInfo, mpaxDataMap))
                    }

                    if (passengerIdWithMapOfMpaxInfoError.isNotEmpty()) {
                        firstPntId = passengerIdWithMapOfMpaxInfoError.keys.first()
                        // Co-traveller counts are zero and login is false here, and nothing on
                        // this path fills the valid map.
                        dispatch(CustInfoAction.UpdateCoPaxErrorState(passengerIdWithMapOfMpaxInfoError, 0, 0, false, passengerIdWithMapOfMpaxInfoValid))
                    }
                }

                // A missing contact section counts as valid.
                val contactDetailsItemState = itemStates[16] as CustInfoScreenState.ContactDetailsItemState?
                val isContactDetailsValid = if (contactDetailsItemState != null) {
                    val contactErrorIds = ArrayList<Int>()
                    // Contact values go into mpaxData, the top-level data map. Each empty or
                    // errored field's id is collected instead.
                    contactDetailsItemState.contactValidationInputs?.forEach { mPaxValidationInfo ->
                        if (!mPaxValidationInfo.isError && !mPaxValidationInfo.inputValue.isNullOrEmpty()) {
                            mpaxData.putAll(RequestHelper.getMpaxDataByID(mPaxValidationInfo))
                        } else {
                            mPaxValidationInfo.name.lowercase(Locale.getDefault())
                            contactErrorIds.add(mPaxValidationInfo.id)
                        }
                    }
                    // When address info values exist, a base GST state is required and sent under
                    // key 201. Without address info, no GST check is made.
                    val isGstStateMissing = if (contactDetailsItemState.userAddressInfoData?.values != null) {
                        val baseGSTState = contactDetailsItemState.baseGSTState
                        if (baseGSTState == null) {
                            true
                        } else {
                            mpaxData["201"] = baseGSTState
                            false
                        }
                    } else false
                    if (contactErrorIds.isNotEmpty() || isGstStateMissing) {
                        dispatch(CustInfoAction.UpdateContactDetailsErrorState(contactErrorIds, isGstStateMissing, coPassengerCount, newPassengerCount))
                        false
                    } else true
                } else true

                // An absent or collapsed invoice section is treated as valid and leaves
                // invoiceData empty.
                val invoiceDetailsItemState = itemStates[9] as CustInfoScreenState.InvoiceDetailsItemState?
                val isInvoiceDetailsValid = if (invoiceDetailsItemState != null && !invoiceDetailsItemState.isCollapsed) {
                    val invoiceErrorIds = ArrayList<Int>()
                    invoiceDetailsItemState.invoiceValidationInputs?.forEach { mPaxValidationInfo ->
                        if (!mPaxValidationInfo.isError && !mPaxValidationInfo.inputValue.isNullOrEmpty()) {
                            invoiceData.putAll(RequestHelper.getMpaxDataByID(mPaxValidationInfo))
                        } else {
                            mPaxValidationInfo.name.lowercase(Locale.getDefault())
                            invoiceErrorIds.add(mPaxValidationInfo.id)
                        }
                    }
                    if (invoiceErrorIds.isNotEmpty()) {
                        dispatch(CustInfoAction.UpdateInvoiceDetailsErrorState(invoiceErrorIds))
                        false
                    } else true
                } else true

                val validUserInputData = ValidUserInputData(mpaxData, passengerData, invoiceData, coPassengerCount, newPassengerCount)
                // Collected data is dispatched whether or not validation passed, so it can hold
                // partial input.
                dispatch(CustInfoAction.UpdateValidUserData(validUserInputData))

                // The mandatory-insurance error shows only when no passport error is shown,
                // selection is mandatory and insuranceOptIn is still null.
                val insuranceItemState = itemStates[14] as CustInfoScreenState.InsuranceItemState?
                val showInsuranceMandatoryError =
                    (insuranceItemState?.showInsurancePassportError == false || insuranceItemState?.showInsurancePassportError == null) &&
                        insuranceItemState?.isInsuranceSelectionMandatory == true &&
                        insuranceItemState.insuranceOptIn == null
                if (showInsuranceMandatoryError) {
                    dispatch(CustInfoAction.ShowInsuranceMandatoryError(true))
                }

                if (!CustInfoScreenHelper.isStageCarrierAbEnable(state.custInfoIntentData?.isStageCarrier == true)) {
                    // For example, 4 seats with 1 passenger entry fails here and asks for 3 more.
                    // The analytics event is sent only when no co-traveller names matched.
                    if (passengerData.size != (getTotalSelectedSeatsCount(state) ?: 0)) {
                        if (coPassengerCount == 0) {
                            dispatch(CustInfoAnalyticsEventAction.NoPassengerSelected)
                        }
                        showSelectPassengersError(passengerData.size, getTotalSelectedSeatsCount(state) ?: 0)
                        isPassengerFormInValidated = true
                    }
                }

                // Navigation happens only when every check passes. Otherwise one section is
                // scrolled to, in the fixed priority contact, passengers, invoice, insurance,
                // terms.
                if (isContactDetailsValid && isInvoiceDetailsValid && !isPassengerFormInValidated && !shouldValidateTermsCheckBox && !showInsuranceMandatoryError) {
                    dispatch(CustInfoNavigationAction.ProceedToPaymentScreenClickedAction(CustInfoV2Constants.VALIDATE_API_STATUS.UNKNOWN, validUserInputData))
                } else if (!isContactDetailsValid) {
                    scrollToPosition(16, 0)
                } else if (isPassengerFormInValidated) {
                    scrollToPosition(15, firstPntId)
                } else if (!isInvoiceDetailsValid) {
                    scrollToPosition(9, 0)
                } else if (showInsuranceMandatoryError) {
                    scrollToPosition(14, 0)
                } else if (shouldValidateTermsCheckBox) {
                    scrollToPosition(11, 0)
                    showSnackBar(AppUtils.getStringResource(com.lorralin.core.resource.R.string.tnc_error_text))
                }
            }

            is CustInfoProceedToPaymentScreenAction.ProceedToPaymentValidateApiSuccessAction -> {
                dispatch(CustInfoMpaxAttributesAction.ShowProceedLoader(false))
                // Any response with msg "1" or "2" scrolls to the passenger section and returns
                // before navigating; the loader is already hidden by then.
                action.validateApiResponse?.forEach { response ->
                    if (response.msg == "1" || response.msg == "2") {
                        scrollToPosition(15, 0)
                        return
                    }
                }
                dispatch(CustInfoNavigationAction.ProceedToPaymentScreenClickedAction(CustInfoV2Constants.VALIDATE_API_STATUS.SUCCESS))
            }

            else -> Unit

        }
    }

    /**
     * Only field 3 with a non-empty sub-pax value is checked. It is compared by exact string
     * equality with the field-3 sub-pax values of passengers with other ids. Any other field, or
     * an empty value, counts as unique.
     */
    fun isSubPaxIdUnique(
        passenger: PassengerItemState,
        mPaxValidationInfo: MPaxValidationInfo,
        passengerList: ImmutableList<PassengerItemState>,
    ): Boolean {
        if (mPaxValidationInfo.id == 3) {
            if (!mPaxValidationInfo.subPaxInfo?.inputValue.isNullOrEmpty()) {
                val otherSubPaxIds = ArrayList<String>()
                for (otherPassenger in passengerList) {
                    if (passenger.id != otherPassenger.id) {
                        val otherSubPaxId = otherPassenger.mPaxInfoList[3]?.subPaxInfo?.inputValue
                        if (!otherSubPaxId.isNullOrEmpty()) {
                            otherSubPaxIds.add(otherSubPaxId)
                        }
                    }
                }
                if (otherSubPaxIds.contains(mPaxValidationInfo.subPaxInfo?.inputValue)) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Reports a duplicate only when the feature flag is on, the field is 4, the passenger also has
     * field 3, and the non-empty value exactly equals another passenger's field-4 value. For
     * example, two passengers entering the same name each count as duplicates.
     */
    fun isDuplicateName(
        passenger: PassengerItemState,
        mPaxValidationInfo: MPaxValidationInfo,
        passengerList: ImmutableList<PassengerItemState>,
    ): Boolean {
        val isNameUniqueCheckEnabled = MemCache.getFeatureConfig().isNameUniqueCheckEnabled
        var isDuplicate = false
        if (isNameUniqueCheckEnabled && mPaxValidationInfo.id == 4 && passenger.mPaxInfoList.containsKey(3)) {
            val inputValue = mPaxValidationInfo.inputValue
            val isUnique = if (!inputValue.isNullOrEmpty()) {
                val otherNames = ArrayList<String>()
                for (otherPassenger in passengerList) {
                    if (passenger.id != otherPassenger.id) {
                        val otherName = otherPassenger.mPaxInfoList[4]?.inputValue
                        if (!otherName.isNullOrEmpty()) {
                            otherNames.add(otherName)
                        }
                    }
                }
                !otherNames.contains(inputValue)
            } else true
            if (!isUnique) {
                isDuplicate = true
            }
        }
        return isDuplicate
    }

    /**
     * With 4 seats and 1 selected, the message is filled with "3". With none selected, the plain
     * message is shown instead.
     */
    fun showSelectPassengersError(selectedCount: Int, totalSeatsCount: Int) {
        if (context != null) {
            if (selectedCount > 0) {
                showSnackBar(AppUtils.getStringResource(com.lorralin.core.resource.R.string.select_passengers_count, (totalSeatsCount - selectedCount).toString()))
            } else {
                showSnackBar(AppUtils.getStringResource(com.lorralin.core.resource.R.string.select_passengers))
            }
        }
    }

    /**
     * Uses the error icon and ALERT type for every message.
     */
    fun showSnackBar(message: String) {
        val content = RContent(
            RContentType.ICON,
            com.lorralin.feature.custinfo.R.drawable.ic_error_notify_icon,
            tint = RColor.UNSPECIFIED,
        )
        dispatch(CustInfoAction.ShowSnackBarAction(content, message, nudgeType = SnackBarType.ALERT))
    }

    /**
     * For example, passenger id 2 in section 15 gives offset 1200. Other sections scroll with
     * offset 0.
     */
    fun scrollToPosition(itemPosition: Int, passengerId: Int) {
        // the passenger section is scrolled further down to reach the given passenger
        val offset = if (itemPosition == 15) passengerId * 600 else 0
        dispatch(CustInfoAction.AnimateScrollPosition(itemPosition, offset))
    }

}
