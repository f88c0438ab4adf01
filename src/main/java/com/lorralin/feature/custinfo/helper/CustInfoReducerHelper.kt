/*
 * Each function takes a CustInfoScreenState and returns a new one in which one entry of
 * custInfoScreenItemStates has been replaced with an edited copy. Most functions follow the same
 * steps: copy the map, read the entry under a fixed integer key (or a caller-given sectionId),
 * cast it to the expected item subtype, copy it with the changed fields, put it back, and return
 * state.copy with an immutable map. When the key is absent, the input state comes back unchanged;
 * updateInsuranceData is the exception and still sets isRapConsentSelected. The passenger and
 * contact error updates also send analytics events as a side effect. The helpers
 * updateConcessionType, updateApiValidationErrorState and updateUniqueIdErrorState edit the map
 * they are given and return that same map, so callers pass them a mutable copy.
 */
package com.lorralin.feature.custinfo.helper

import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.data.TripDetailsStore
import com.lorralin.feature.custinfo.R
import com.lorralin.feature.custinfo.entities.actions.CustInfoAction
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState
import com.lorralin.feature.custinfo.entities.states.MPaxValidationInfo
import com.lorralin.feature.custinfo.entities.states.PassengerItemState
import com.lorralin.feature.custinfo.events.AnalyticsEvents
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableMap

/**
 * Holds no state of its own; results depend only on the arguments, apart from the analytics calls
 * and one string resource lookup.
 */
object CustInfoReducerHelper {

    /**
     * Finds the passenger whose id matches passengerItemState.id in the key-15 passenger list and
     * replaces its minorTravel. If no passenger matches, the list is unchanged but a new state
     * with a flipped forcedUpdateState is still returned. The input state comes back as is only
     * when key 15 is absent.
     */
    fun UpdateMinorTravelSelection(
        state: CustInfoScreenState,
        passengerItemState: PassengerItemState,
        isError: Boolean = false,
        selectedValue: String,
        selectedType: String,
    ): CustInfoScreenState {
        // HashMap copies the mappings into a new map, so the caller's state is never changed.
        val updatedMap = HashMap(state.custInfoScreenItemStates)

        // The nullable cast yields null when key 15 is missing, and throws ClassCastException if
        // that key holds a different item subtype.
        val PassengerDetailsItemState = updatedMap[15] as CustInfoScreenState.PassengerDetailsItemState?

        if (PassengerDetailsItemState != null) {
            val passengerList = PassengerDetailsItemState.passengerList.toMutableList()
            val passengerState =
                passengerList.firstOrNull { it.id == passengerItemState.id }
            if (passengerState != null) {
                // The new minorTravel is built from the argument's minorTravel, not the stored
                // passenger's. If the argument's minorTravel is null, the stored passenger ends up
                // with null as well.
                val updatedPassengerState = passengerState.copy(
                    minorTravel = passengerItemState.minorTravel?.copy(
                        selectedModality = selectedValue,
                        isError = isError,
                        selectionType = selectedType
                    )
                )
                // indexOf matches by equality, and passengerState was taken from this same list,
                // so a valid index is always found here.
                val index = passengerList.indexOf(passengerState)
                passengerList[index] = updatedPassengerState
            }

            // Flipping forcedUpdateState makes the new item unequal to the old one even when the
            // passenger list compares equal.
            val updatedRSACardItemState =
                PassengerDetailsItemState.copy(
                    forcedUpdateState = !PassengerDetailsItemState.forcedUpdateState,
                    passengerList = passengerList.toImmutableList()
                )

            updatedRSACardItemState.let { updatedMap[15] = it }
            return state.copy(custInfoScreenItemStates = updatedMap.toImmutableMap())
        }

        return state
    }

    /**
     * Sets shouldValidateTermsAndCondition on the key-11 entry. An entry under key 11 of another
     * type throws on the cast.
     */
    fun enableTermsAndConditionsValidation(
        state: CustInfoScreenState,
        enable: Boolean
    ): CustInfoScreenState {

        val updatedMap = HashMap(state.custInfoScreenItemStates)

        val termsAndConditionItemState = updatedMap[11]

        if (termsAndConditionItemState != null) {

            val termsAndConditionItemStateData =
                updatedMap[11] as CustInfoScreenState.TermsAndConditionItemState

            val updatedValue =
                termsAndConditionItemStateData.copy(shouldValidateTermsAndCondition = enable)

            updatedMap[11] = updatedValue

            val updatedState =
                state.copy(custInfoScreenItemStates = updatedMap.toImmutableMap())

            return updatedState
        }
        return state
    }

    /**
     * Joins the source and destination names with an underscore, so "A" and "B" give "A_B".
     * Returns null when tripDetails is null or when either name is null or empty.
     */
    fun getSrcDstCityNames(tripDetails: TripDetailsStore?): String? {
        var srcDstCityNames : String? = null;
        if (tripDetails?.source?.name.isNullOrEmpty().not() && tripDetails?.destination?.name.isNullOrEmpty().not()){
            srcDstCityNames = "${tripDetails?.source?.name}_${tripDetails?.destination?.name}"
        }
        return srcDstCityNames
    }

    /**
     * Stores one edited field (pax) into the mPaxInfoList of the passenger with the given id, then
     * applies extra rules chosen by pax.id. Only the first matching branch runs. For example,
     * pax.id 1 never reaches the uniqueness check, and pax.id 4 or 107 reaches the later branches
     * only when isFrmValidationApi is false. An unknown passenger id leaves the list as is, but
     * the item is still rebuilt and forcedUpdateState flipped.
     */
    fun passengerDetailsItemState(
        state: CustInfoScreenState,
        id: Int,
        pax: MPaxValidationInfo
    ): CustInfoScreenState {
        val updatedMap = HashMap(state.custInfoScreenItemStates)

        val PassengerDetailsItemState = updatedMap[15] as CustInfoScreenState.PassengerDetailsItemState?

        if (PassengerDetailsItemState != null) {
            val passengerList = PassengerDetailsItemState.passengerList.toMutableList()
            val passengerState =
                passengerList.firstOrNull { it.id == id }
            passengerState?.let {
                val mPaxInfoList = passengerState.mPaxInfoList.toMutableMap()
                // The new value is written before the branches, so every branch and helper sees
                // the field as just entered.
                mPaxInfoList[pax.id] = pax


                // For pax.id 1, the entry under key 71 is recomputed against this pax's value
                // through updateConcessionType and seniorCitizenAvailable.
                if (pax.id == 1) {
                    val updatedPassengerState = passengerState.copy(
                        mPaxInfoList = updateConcessionType(
                            mPaxInfoList,
                            pax,
                            state
                        ).toImmutableMap()
                    )
                    val index = passengerList.indexOf(passengerState)
                    passengerList[index] = updatedPassengerState

                } else if ((pax.id == 4 || pax.id == 107) && pax.isFrmValidationApi) {
                    val updatedPassengerState = passengerState.copy(
                        mPaxInfoList = updateApiValidationErrorState(mPaxInfoList).toImmutableMap()
                    )
                    val index = passengerList.indexOf(passengerState)
                    passengerList[index] = updatedPassengerState
                } else if (
                    pax.id == 8 && PassengerDetailsItemState.isCustInfoMinorPopupEnabled
                            && !pax.inputValue.isNullOrEmpty() && !pax.isError
                ) {
                    // Only a non-empty, error-free pax.id 8 value with the minor popup enabled
                    // gets minorTravel recalculated by PassengerDetailsHelper.validateMinorTravel
                    // from the item's modalityId and relationshipId.
                    val updatedPassengerState = passengerState.copy(
                        mPaxInfoList = mPaxInfoList.toImmutableMap(),
                        minorTravel = PassengerDetailsHelper.validateMinorTravel(
                            pax,
                            PassengerDetailsItemState.modalityId,
                            PassengerDetailsItemState.relationshipId,
                            passengerState
                        )
                    )
                    val index = passengerList.indexOf(passengerState)
                    passengerList[index] = updatedPassengerState
                } else if (!MPaxHelper.isIDValueisUnique(passengerState, pax, passengerList.toImmutableList())) {
                    // A duplicate value makes updateUniqueIdErrorState clear the key-3 entry and
                    // flag its sub-field.
                    val updatedPassengerState = passengerState.copy(
                        mPaxInfoList = updateUniqueIdErrorState(mPaxInfoList).toImmutableMap()
                    )
                    val index = passengerList.indexOf(passengerState)
                    passengerList[index] = updatedPassengerState
                } else {
                    // No rule applied, so only the newly written field is kept.
                    val updatedPassengerState = passengerState.copy(
                        mPaxInfoList = mPaxInfoList.toImmutableMap()
                    )
                    val index = passengerList.indexOf(passengerState)
                    passengerList[index] = updatedPassengerState
                }
            }

            // When isSc is set, the count is recomputed from the updated passenger list. Otherwise
            // the earlier count is carried over unchanged.
            val updatedPassengerDetailsState =
                PassengerDetailsItemState.copy(
                    totalNoOfCoPaxSelect = if (PassengerDetailsItemState.isSc) {
                        CustInfoScreenHelper.getValidPassengersCountForGenderSelected(passengerList)
                    } else {
                        PassengerDetailsItemState.totalNoOfCoPaxSelect
                    },
                    forcedUpdateState = !PassengerDetailsItemState.forcedUpdateState,
                    passengerList = passengerList.toImmutableList()
                )
            updatedMap[15] = updatedPassengerDetailsState
            val updatedState =
                state.copy(custInfoScreenItemStates = updatedMap.toImmutableMap())
            return updatedState
        }

        return state

    }

    /**
     * Returns true when the entered age meets the minimum. With minSrCitizenAge 60, "58" gives
     * false and "60" gives true. A non-empty inputValue must parse as an Int, since toInt throws
     * NumberFormatException otherwise.
     */
    fun seniorCitizenAvailable(pax: MPaxValidationInfo, minSrCitizenAge: Int): Boolean {
        // an empty age is not checked against the minimum
        return if (!pax.inputValue.isNullOrEmpty()) {
            pax.inputValue?.toInt() as Int >= minSrCitizenAge
        } else {
            true
        }
    }

    /**
     * Sets enableInsuranceMandatoryError on the key-14 insurance entry. updateInsuranceData clears
     * this flag again.
     */
    fun showInsuranceMandatoryError(
        state: CustInfoScreenState,
        isMandatoryError: Boolean
    ): CustInfoScreenState {
        val updatedMap = HashMap(state.custInfoScreenItemStates)

        val rsaItemState = updatedMap[14]

        if (rsaItemState != null) {

            val rsaItemStateData =
                updatedMap[14] as CustInfoScreenState.InsuranceItemState

            val updatedRSACardItemState =
                rsaItemStateData.copy(
                    enableInsuranceMandatoryError = isMandatoryError,
                )
            updatedMap[14] = updatedRSACardItemState

            val updatedState =
                state.copy(custInfoScreenItemStates = updatedMap.toImmutableMap())

            return updatedState
        }
        return state
    }


    /**
     * Edits the given map in place and returns it. Only keys 4 and 107 that are already present
     * are touched, with isError and isFrmValidationApi both set to false.
     */
    fun updateApiValidationErrorState(mPaxInfo: MutableMap<Int, MPaxValidationInfo>): MutableMap<Int, MPaxValidationInfo> {
        if (mPaxInfo.containsKey(4)) {
            mPaxInfo[4] =
                mPaxInfo[4]!!.copy(isError = false, isFrmValidationApi = false)
        }

        if (mPaxInfo.containsKey(107)) {
            mPaxInfo[107] =
                mPaxInfo[107]!!.copy(isError = false, isFrmValidationApi = false)
        }
        return mPaxInfo
    }

    /**
     * Stores the boarding pass selection on the key-4 entry.
     */
    fun updateBoardingPassItemState(
        state: CustInfoScreenState,
        isSelected: Boolean,
    ): CustInfoScreenState {
        val updatedMap = HashMap(state.custInfoScreenItemStates)

        val boardingPassItemState = updatedMap[4]

        if (boardingPassItemState != null) {

            val boardingPassItemStateData =
                updatedMap[4] as CustInfoScreenState.BoardingPassItemState

            val updatedBoardingCardItemState =
                boardingPassItemStateData.copy(
                    isSelected = isSelected
                )
            updatedMap[4] = updatedBoardingCardItemState

            val updatedState =
                state.copy(custInfoScreenItemStates = updatedMap.toImmutableMap())

            return updatedState
        }
        return state
    }

    /**
     * The consent checkbox value is always stored. isRapConsentSelected becomes true only when
     * isSelected is true and selectedItem is 0; for example, isSelected true with selectedItem 1
     * gives false.
     */
    fun updateCheckboxConsentState(
        state: CustInfoScreenState,
        isSelected: Boolean,
        selectedItem: Int,
    ): CustInfoScreenState {
        val updatedMap = HashMap(state.custInfoScreenItemStates)

        val rsaItemState = updatedMap[14]

        if (rsaItemState != null) {

            val rsaItemStateData =
                updatedMap[14] as CustInfoScreenState.InsuranceItemState

            val updatedRSACardItemState =
                rsaItemStateData.copy(consentCheckboxState = isSelected)
            updatedMap[14] = updatedRSACardItemState

            if (isSelected && selectedItem == 0){
                val updatedState =
                    state.copy(
                        custInfoScreenItemStates = updatedMap.toImmutableMap(), isRapConsentSelected = true
                    )

                return updatedState
            } else {
                val updatedState =
                    state.copy(custInfoScreenItemStates = updatedMap.toImmutableMap() , isRapConsentSelected = false)

                return updatedState
            }
        }
        return state
    }

    /**
     * Marks the fields listed in action.errorIds as errors, flags teen passengers who have no
     * modality chosen, and then applies action.validIds. Because the valid fields are written
     * last, a field listed in both maps ends up with its validIds value. Passenger ids not found
     * in the list are skipped. Analytics are sent only when a field name was recorded.
     */
    fun updateCoPaxErrorState(
        state: CustInfoScreenState,
        action: CustInfoAction.UpdateCoPaxErrorState,
    ): CustInfoScreenState {

        val updatedMap = HashMap(state.custInfoScreenItemStates)

        val copassengerDetailsItemState =
            updatedMap[15] as CustInfoScreenState.PassengerDetailsItemState?

        val layoverList = state.custInfoIntentData?.onwardTripData?.selectedBus?.connectingServiceData?.layoverData
        val srcDstCityNames = getSrcDstCityNames(state.custInfoIntentData?.onwardTripData)

        var invalidFieldName = ""

        if (copassengerDetailsItemState != null) {
            // Lookups in the error loop use this original list, while the edits go into
            // updatedPassengerList. Each key of errorIds is distinct, so every passenger is still
            // found there in its original form by indexOf.
            val passengerList = copassengerDetailsItemState.passengerList


            val updatedPassengerList =
                passengerList.toMutableList()

            // passIndex is the passenger's position in the iteration order of errorIds' keys, not
            // in the passenger list.
            action.errorIds.keys.forEachIndexed {
                    passIndex,
                    passId ->

                val passengerInfoItem = passengerList.firstOrNull { it.id == passId }

                val updatedMPaxInfoList = passengerInfoItem?.mPaxInfoList?.toMutableMap()

                val errorFields = action.errorIds[passId]

                if (updatedMPaxInfoList != null) {

                    errorFields?.values?.forEachIndexed { fieldIndex, data ->
                        val updateErrorItem = data?.copy(isError = true) ?: return@forEachIndexed

                        // only the first field of the first passenger is reported
                        if (passIndex == 0 && fieldIndex == 0) {
                            // invalidFieldName starts empty and is appended at most once, so it
                            // holds exactly one lowercase field name, for example "name".
                            invalidFieldName = invalidFieldName +updateErrorItem.name.lowercase()
                        }

                        // Fields are stored under their own id, so an error field replaces the
                        // passenger's existing entry for that field.
                        updatedMPaxInfoList[updateErrorItem.id] = updateErrorItem

                    }

                    if (passengerInfoItem != null) {
                        updatedPassengerList[updatedPassengerList.indexOf(passengerInfoItem)] =
                            passengerInfoItem.copy(
                                mPaxInfoList = updatedMPaxInfoList.toImmutableMap(),
                                isCollapsed = passengerInfoItem.isCollapsed,
                            )
                    }

                }
            }

            //add required error state//
            if (copassengerDetailsItemState.isCustInfoMinorPopupEnabled){

                // For logged-in users, only selected passengers are checked for a missing
                // modality. Otherwise every passenger is checked.
                val newList = if (action.isLoggedIn) {
                    updatedPassengerList.filter { it.isSelected }
                } else {
                    updatedPassengerList
                }

                newList.forEach {
                    // A passenger whose minorTravel.passengerType is "TEEN" and whose
                    // selectedModality is null or empty gets minorTravel.isError set to true.
                    if (it.minorTravel?.passengerType == "TEEN" && it.minorTravel?.selectedModality.isNullOrEmpty()){
                        updatedPassengerList[updatedPassengerList.indexOf(it)] = it.copy(
                            minorTravel = it.minorTravel?.copy(
                                isError = true
                            )
                        )
                    }
                }

            }

            //add success state//

            action.validIds.keys.forEachIndexed { _, passId ->

                val validPassengerStateItem = updatedPassengerList.firstOrNull { it.id == passId }

                val updatedValidPassInfoList = validPassengerStateItem?.mPaxInfoList?.toMutableMap()

                val validFields = action.validIds[passId]

                if (updatedValidPassInfoList != null) {

                    validFields?.values?.forEachIndexed { _, data ->

                        data?.let { updatedValidPassInfoList[it.id] = it }

                    }

                    if (validPassengerStateItem != null) {
                        updatedPassengerList[updatedPassengerList.indexOf(validPassengerStateItem)] =
                            validPassengerStateItem.copy(
                                mPaxInfoList = updatedValidPassInfoList.toImmutableMap())
                    }

                }
            }


            // Both events carry the same recorded field name.
            if (invalidFieldName.isNotEmpty()){
                AnalyticsEvents.proceedToValidationError(
                    value = invalidFieldName,
                    layoverDataItems = layoverList,
                    sourceDestination = srcDstCityNames
                )
                AnalyticsEvents.custInfoProceedABErrorEvent(invalidFieldName)
            }

            // Flipping forcedUpdateState makes the passenger item differ from the previous one.
            updatedMap[15] =
                copassengerDetailsItemState.copy(forcedUpdateState = !copassengerDetailsItemState.forcedUpdateState,
                    passengerList = updatedPassengerList.toImmutableList())

            return state.copy(custInfoScreenItemStates = updatedMap.toImmutableMap())
        }
        return state
    }

    /**
     * Toggles showCollapsedCard on the contact details entry under the caller's sectionId. That
     * entry must be a ContactDetailsItemState, or the cast throws.
     */
    fun updateCollapsedCardState(
        state: CustInfoScreenState,
        sectionId: Int,
        showCollapsedState: Boolean
    ): CustInfoScreenState {

        val updatedMap = HashMap(state.custInfoScreenItemStates)

        val paxContactDetailsGridItem = updatedMap[sectionId] as CustInfoScreenState.ContactDetailsItemState?

        if (paxContactDetailsGridItem != null) {

            val updatedContactDetailsGrid =
                paxContactDetailsGridItem.copy(showCollapsedCard = showCollapsedState)
            updatedMap[sectionId] = updatedContactDetailsGrid

            val updatedState =
                state.copy(custInfoScreenItemStates = updatedMap.toImmutableMap())

            return updatedState
        }
        return state
    }

    /**
     * Updates the key-71 entry from the age in mPax and the minimum in rTCValidationParams. A
     * missing minimum counts as 0, so any non-negative age passes. With a minimum of 60 and
     * concession "72", age "45" sets isError and disableSrCitizenAge both to true. Age "65" sets
     * both to false. An empty age counts as passing, so both are false.
     */
    fun updateConcessionType(
        mPaxInfo: MutableMap<Int, MPaxValidationInfo>,
        mPax: MPaxValidationInfo,
        state: CustInfoScreenState
    ): MutableMap<Int, MPaxValidationInfo> {
        if (mPaxInfo.containsKey(71)) {
            mPaxInfo[71]?.let { concessionMPax ->
                val iscsAvailable = seniorCitizenAvailable(mPax, state.rTCValidationParams?.minSrCitizenAge ?: 0)

                // concession "72" with an entered age below the senior citizen minimum is an error
                var concessionSelected = false
                if (concessionMPax.inputValue.isNullOrEmpty().not() && concessionMPax.inputValue == "72" && mPax.inputValue.isNullOrEmpty().not() && !iscsAvailable) {
                    concessionSelected = true
                }

                mPaxInfo[71] =
                    concessionMPax.copy(isError = concessionSelected, disableSrCitizenAge = !iscsAvailable)
            }
        }
        return mPaxInfo
    }

    /**
     * Only one of consentYesListItemState or isFareUpdated is changed, chosen by consentItemState.
     * The other field keeps its value.
     */
    fun updateConsentItemState(
        state: CustInfoScreenState,
        isSelected: Boolean,
        consentItemState: CustInfoV2Constants.CONSENT_ITEM_STATE,
    ): CustInfoScreenState {
        val updatedMap = HashMap(state.custInfoScreenItemStates)

        val insuranceItemState = updatedMap[14]

        if (insuranceItemState != null) {

            var consentItemStateData =
                updatedMap[14] as CustInfoScreenState.InsuranceItemState


            when(consentItemState){
                CustInfoV2Constants.CONSENT_ITEM_STATE.LISTITEM -> {
                    consentItemStateData =
                        consentItemStateData.copy(
                            consentYesListItemState = isSelected
                        )
                }
                CustInfoV2Constants.CONSENT_ITEM_STATE.FAREUPDATED -> {
                    consentItemStateData =
                        consentItemStateData.copy(
                            isFareUpdated = isSelected
                        )
                }
            }

            updatedMap[14] = consentItemStateData
            val updatedState = state.copy(custInfoScreenItemStates = updatedMap.toImmutableMap())
            return updatedState
        }
        return state
    }

    /**
     * Replaces the input whose id equals item.id with item. An input with that id must already be
     * in the list, because otherwise indexOf returns -1 and the set call throws
     * IndexOutOfBoundsException.
     */
    fun updateContactDetailsData(
        state: CustInfoScreenState,
        sectionId: Int,
        item: MPaxValidationInfo,
    ): CustInfoScreenState {

        val updatedMap = HashMap(state.custInfoScreenItemStates)

        val contactDetailsItemState =
            updatedMap[sectionId] as CustInfoScreenState.ContactDetailsItemState?
        if (contactDetailsItemState != null) {
            val updatedItemStateList = contactDetailsItemState.contactValidationInputs.toMutableList()


            val itemIndex = updatedItemStateList.find { it.id == item.id }
            updatedItemStateList[updatedItemStateList.indexOf(itemIndex)] = item

            val updatedContactDetailsGrid =
                contactDetailsItemState.copy(
                    contactValidationInputs = updatedItemStateList.toImmutableList(),
                     )
            updatedMap[sectionId] = updatedContactDetailsGrid

            val updatedState =
                state.copy(custInfoScreenItemStates = updatedMap.toImmutableMap())

            return updatedState
        }
        return state
    }

    /**
     * Flags the key-16 contact inputs whose ids appear in action.errorIds. Ids with no matching
     * input are skipped. baseStateError is always overwritten from the action, even when errorIds
     * is empty.
     */
    fun updateContactDetailsErrorState(
        state: CustInfoScreenState,
        action: CustInfoAction.UpdateContactDetailsErrorState,
    ): CustInfoScreenState {

        val updatedMap = HashMap(state.custInfoScreenItemStates)

        var invalidFieldName = ""

        val layoverList = state.custInfoIntentData?.onwardTripData?.selectedBus?.connectingServiceData?.layoverData
        val srcDstCityNames = getSrcDstCityNames(state.custInfoIntentData?.onwardTripData)

        val contactDetailsItemState =
            updatedMap[16] as CustInfoScreenState.ContactDetailsItemState?
        if (contactDetailsItemState != null) {

            val updatedItemStateList =
                contactDetailsItemState.contactValidationInputs.toMutableList()


            if (action.errorIds.isNotEmpty()) {
                action.errorIds.forEachIndexed { index, data ->

                    val itemIndex = updatedItemStateList.find { it.id == data }
                    val listIndex = updatedItemStateList.indexOf(itemIndex)
                    if (itemIndex != null) {
                        updatedItemStateList[listIndex] = itemIndex.copy(isError = true)
                    }

                    // Only the first id is used for the analytics name. If that id has no matching
                    // input, nothing is reported, even when later ids are flagged.
                    if (index == 0) {
                        invalidFieldName += itemIndex?.name?.lowercase()
                            ?: ""
                    }

                }
            }

            if (invalidFieldName.isNotEmpty()){
                AnalyticsEvents.proceedToValidationError(invalidFieldName,layoverList,srcDstCityNames)
                AnalyticsEvents.custInfoProceedABErrorEvent(invalidFieldName)
                // Sends a third event, alongside the two above, with the action "Validation error"
                // and the field name as its label.
                CustInfoScreenHelper.sendMinimalCustInfoGAEvents(
                    action = "Validation error",
                    label = invalidFieldName,
                    state = state
                )
            }


            val updatedContactDetailsGrid =
                contactDetailsItemState.copy(
                    contactValidationInputs = updatedItemStateList.toImmutableList(),
                    baseStateError = action.baseStateError,
                     )
            updatedMap[16] = updatedContactDetailsGrid

            val updatedState =
                state.copy(custInfoScreenItemStates = updatedMap.toImmutableMap())

            return updatedState
        }
        return state
    }

    /**
     * Stores the opt-in, insurance id and add-on flag, with a null add-on flag stored as false,
     * and always clears enableInsuranceMandatoryError.
     */
    fun updateInsuranceData(
        state: CustInfoScreenState,
        isInsuranceSelected: Boolean,
        insuranceId: String?,
        isAddonInsurance : Boolean?,
        isRapConsentSelected : Boolean?,
       ): CustInfoScreenState {

        val updatedMap = HashMap(state.custInfoScreenItemStates)

        val rsaItemState = updatedMap[14]

        if (rsaItemState != null) {

            val rsaItemStateData =
                updatedMap[14] as CustInfoScreenState.InsuranceItemState

            val updatedRSACardItemState =
                rsaItemStateData.copy(insuranceOptIn = isInsuranceSelected,
                    insuranceID = insuranceId, isRedBusAddOnInsurance = isAddonInsurance ?: false,
                    enableInsuranceMandatoryError = false)
            updatedMap[14] = updatedRSACardItemState

            val updatedState =
                state.copy(
                    custInfoScreenItemStates = updatedMap.toImmutableMap(),
                    isRapConsentSelected = isRapConsentSelected
                )

            return updatedState
        }
        // isRapConsentSelected is applied even when there is no key-14 insurance entry.
        return state.copy(
            isRapConsentSelected = isRapConsentSelected
        )
    }

    /**
     * Selecting insurance sets selectedListItemId to 0, and deselecting sets it to 1.
     * isFareUpdated is reset to false either way.
     */
    fun updateInsuranceItemState(
        state: CustInfoScreenState,
        isSelected: Boolean,
    ): CustInfoScreenState {
        val updatedMap = HashMap(state.custInfoScreenItemStates)

        val insuranceItemState = updatedMap[14]

        if (insuranceItemState != null) {

            val itemStateData =
                updatedMap[14] as CustInfoScreenState.InsuranceItemState

            val updatedInsuranceCardItemState =
                itemStateData.copy(insuranceOptIn = isSelected, isFareUpdated = false,
                    selectedListItemId = if (isSelected) 0 else 1)
            updatedMap[14] = updatedInsuranceCardItemState

            val updatedState =
                state.copy(custInfoScreenItemStates = updatedMap.toImmutableMap())

            return updatedState
        }
        return state
    }

    /**
     * Stores only the expanded flag of the insurance additional details on the key-14 entry.
     */
    fun updateInsuranceMoreDetailsState(
        state: CustInfoScreenState,
        isExpanded: Boolean,
    ): CustInfoScreenState {
        val updatedMap = HashMap(state.custInfoScreenItemStates)

        val insuranceItemState = updatedMap[14]

        if (insuranceItemState != null) {

            val itemStateData =
                updatedMap[14] as CustInfoScreenState.InsuranceItemState

            val updatedInsuranceCardItemState =
                itemStateData.copy(isAdditionalDetailsExpanded = isExpanded)
            updatedMap[14] = updatedInsuranceCardItemState

            val updatedState =
                state.copy(custInfoScreenItemStates = updatedMap.toImmutableMap())

            return updatedState
        }
        return state
    }

    /**
     * Stores the collapsed flag on the key-9 invoice entry.
     */
    fun updateInvoiceCollapsedData(
        state: CustInfoScreenState,
        isCollapsed: Boolean
    ): CustInfoScreenState {

        val updatedMap = HashMap(state.custInfoScreenItemStates)

        val invoiceDetailsItemState = updatedMap[9]

        if (invoiceDetailsItemState != null) {

            val invoiceDetailsItemStateData =
                updatedMap[9] as CustInfoScreenState.InvoiceDetailsItemState

            val updatedInvoiceDetailsItemState =
                invoiceDetailsItemStateData.copy(isCollapsed = isCollapsed)
            updatedMap[9] = updatedInvoiceDetailsItemState

            val updatedState =
                state.copy(custInfoScreenItemStates = updatedMap.toImmutableMap())

            return updatedState
        }
        return state
    }

    /**
     * Each error id is converted with toInt() and matched against the invoice input ids; ids with
     * no match are ignored. A null invoiceValidationInputs stays null, and the entry is still
     * rewritten.
     */
    fun updateInvoiceDetailsErrorState(
        state: CustInfoScreenState,
        action: CustInfoAction.UpdateInvoiceDetailsErrorState,
    ): CustInfoScreenState {

        val updatedMap = HashMap(state.custInfoScreenItemStates)

        val invoiceDetailsItemState =
            updatedMap[9] as CustInfoScreenState.InvoiceDetailsItemState?
        if (invoiceDetailsItemState != null) {

            val updatedItemStateList =
                invoiceDetailsItemState.invoiceValidationInputs?.toMutableList()


            updatedItemStateList?.let {
                action.errorIds.forEach { data ->

                    val itemIndex = it.find { item -> item.id == data.toInt() }
                    val listIndex = it.indexOf(itemIndex)
                    if (itemIndex != null) {
                        it[listIndex] = itemIndex.copy(isError = true)
                    }
                }
            }

            val updatedContactDetailsGrid =
                invoiceDetailsItemState.copy(
                    invoiceValidationInputs = updatedItemStateList?.toImmutableList(),
                    )
            updatedMap[9] = updatedContactDetailsGrid

            val updatedState =
                state.copy(custInfoScreenItemStates = updatedMap.toImmutableMap())

            return updatedState
        }
        return state
    }

    /**
     * Always reads and writes the key-9 invoice entry, replacing the input whose id equals
     * item.id. As in updateContactDetailsData, the id must already be present for the set call to
     * succeed.
     */
    fun updateInvoiceGSTData(
        state: CustInfoScreenState,
        sectionId: Int,
        item: MPaxValidationInfo,
    ): CustInfoScreenState {

        val updatedMap = HashMap(state.custInfoScreenItemStates)

        val invoiceDetailsItemState =
            updatedMap[9] as CustInfoScreenState.InvoiceDetailsItemState?
        if (invoiceDetailsItemState != null) {
            val updatedItemStateList = invoiceDetailsItemState.invoiceValidationInputs?.toMutableList()

            updatedItemStateList?.let {
                val itemIndex = updatedItemStateList.find { it.id == item.id }

                updatedItemStateList[updatedItemStateList.indexOf(itemIndex)] = item
            }


            val updatedContactDetailsGrid =
                invoiceDetailsItemState.copy(invoiceValidationInputs = updatedItemStateList?.toImmutableList())
            updatedMap[9] = updatedContactDetailsGrid

            val updatedState =
                state.copy(custInfoScreenItemStates = updatedMap.toImmutableMap())

            return updatedState
        }
        return state
    }

    /**
     * Keeps the item's defaultSelection and the screen-level isSubscribedToNewsLetter equal to
     * isSelected.
     */
    fun updatePromoSubscriptionState(
        state: CustInfoScreenState,
        isSelected: Boolean,
    ): CustInfoScreenState {
        val updatedMap = HashMap(state.custInfoScreenItemStates)

        val promoSubscriptionItemState = updatedMap[6]

        if (promoSubscriptionItemState != null) {

            val promoSubscriptionItemStateData = updatedMap[6] as CustInfoScreenState.PromoSubscriptionItemState
            val updatePromoSubscriptionState = promoSubscriptionItemStateData.copy(
                defaultSelection = isSelected
            )
            updatedMap[6] = updatePromoSubscriptionState

            val updatedState = state.copy(
                custInfoScreenItemStates = updatedMap.toImmutableMap(),
                isSubscribedToNewsLetter = isSelected
            )
            return updatedState
        }
        return state
    }

    /**
     * Stores isDefaultChecked on the key-2 donation entry, and leaves the rest of the state
     * untouched.
     */
    fun updateRedBusCareData(
        state: CustInfoScreenState,
        isDefaultChecked: Boolean
    ): CustInfoScreenState {

        val updatedMap = HashMap(state.custInfoScreenItemStates)

        val redbuscareItemState = updatedMap[2]

        if (redbuscareItemState != null) {

            val redbuscareItemStateData =
                updatedMap[2] as CustInfoScreenState.RedbusCareDonationItemState

            val updatedRedbusCareItemState = redbuscareItemStateData.copy(
                isDefaultChecked = isDefaultChecked
            )
            updatedMap[2] = updatedRedbusCareItemState
            val updatedState = state.copy(
                custInfoScreenItemStates = updatedMap.toImmutableMap()
            )

            return updatedState
        }
        return state
    }

    /**
     * Unlike updateRefundGuaranteeSelectionAction, this also mirrors the choice into isRefundGuranteeSelected
     * on the screen state.
     */
    fun updateRefundGuaranteeItemState(
        state: CustInfoScreenState,
        isSelected: Boolean,
    ): CustInfoScreenState {
        val updatedMap = HashMap(state.custInfoScreenItemStates)

        val refundGuaranteeItemState = updatedMap[21]

        if (refundGuaranteeItemState != null) {

            val refundGuaranteeItemStateData =
                updatedMap[21] as CustInfoScreenState.RefundGuaranteeItemState


            // A null addonData stays null, but isRefundGuranteeSelected on the state is still set
            // to isSelected.
            val addonData = refundGuaranteeItemStateData.addonData?.copy(isSelected = isSelected)

            val updatedRefundGuaranteeItemState =
                refundGuaranteeItemStateData.copy(
                    addonData = addonData,
                )



            updatedMap[21] = updatedRefundGuaranteeItemState

            val updatedState =
                state.copy(custInfoScreenItemStates = updatedMap.toImmutableMap(), isRefundGuranteeSelected = isSelected)

            return updatedState
        }
        return state
    }

    /**
     * Changes only the addon's selection; isRefundGuranteeSelected on the screen state is left as it was.
     */
    fun updateRefundGuaranteeSelectionAction(
        state: CustInfoScreenState,
        isSelected: Boolean,
    ): CustInfoScreenState {
        val updatedMap = HashMap(state.custInfoScreenItemStates)

        val refundGuaranteeItemState = updatedMap[21]

        if (refundGuaranteeItemState != null) {

            val refundGuaranteeItemStateData =
                updatedMap[21] as CustInfoScreenState.RefundGuaranteeItemState


            // A null addonData stays null, and the key-21 entry is still rewritten.
            val addonData = refundGuaranteeItemStateData.addonData?.copy(isSelected = isSelected)

            val updatedRefundGuaranteeItemState =
                refundGuaranteeItemStateData.copy(
                    addonData = addonData,
                )

            updatedMap[21] = updatedRefundGuaranteeItemState

            val updatedState =
                state.copy(custInfoScreenItemStates = updatedMap.toImmutableMap())

            return updatedState
        }
        return state
    }

    /**
     * Overwrites selectedListItemId on the key-14 insurance entry. updateInsuranceItemState also
     * derives this value from the opt-in.
     */
    fun updateSelectedListIndex(
        state: CustInfoScreenState,
        selectedId: Int,
    ): CustInfoScreenState {
        val updatedMap = HashMap(state.custInfoScreenItemStates)

        val insuranceItemState = updatedMap[14]

        if (insuranceItemState != null) {

            val itemStateData =
                updatedMap[14] as CustInfoScreenState.InsuranceItemState

            val updatedInsuranceCardItemState =
                itemStateData.copy(selectedListItemId = selectedId)
            updatedMap[14] = updatedInsuranceCardItemState

            val updatedState =
                state.copy(custInfoScreenItemStates = updatedMap.toImmutableMap())

            return updatedState
        }
        return state
    }

    /**
     * Stores the terms acceptance flag. shouldValidateTermsAndCondition is set separately by
     * enableTermsAndConditionsValidation.
     */
    fun updateTermsAndConditionItemState(
        state: CustInfoScreenState,
        isSelected: Boolean,
    ): CustInfoScreenState {
        val updatedMap = HashMap(state.custInfoScreenItemStates)

        val termsAndConditionItemState = updatedMap[11]

        if (termsAndConditionItemState != null) {

            val termsAndConditionItemStateData =
                updatedMap[11] as CustInfoScreenState.TermsAndConditionItemState

            val updatedTermsItemState =
                termsAndConditionItemStateData.copy(
                    isSelected = isSelected
                )
            updatedMap[11] = updatedTermsItemState

            val updatedState =
                state.copy(custInfoScreenItemStates = updatedMap.toImmutableMap())

            return updatedState
        }
        return state
    }

    /**
     * Edits the given map in place. The key-3 entry loses its inputValue, and its subPaxInfo is
     * flagged as an error whose inputValue is the R.string.uniqueid message. If subPaxInfo is
     * null, it stays null.
     */
    fun updateUniqueIdErrorState(mPaxInfo: MutableMap<Int, MPaxValidationInfo>): MutableMap<Int, MPaxValidationInfo> {
        if (mPaxInfo.containsKey(3)) {
            mPaxInfo[3]?.let {
                mPaxInfo[3] = it.copy(inputValue = null,
                    subPaxInfo = it.subPaxInfo?.copy(isError = true,
                        inputValue = AppUtils.getStringResource(R.string.uniqueid)))
            }
        }
        return mPaxInfo
    }


    /**
     * Sets isChecked on the WhatsApp opt-in of the key-16 contact entry. A null
     * whatsAppOptinItemState stays null, but the entry is still rewritten.
     */
    fun updateWhatsAppData(state: CustInfoScreenState, isWhatsAppOpted: Boolean) : CustInfoScreenState{
        val updatedMap = HashMap(state.custInfoScreenItemStates)

        val ContactDetailsMap = updatedMap[16]

        if (ContactDetailsMap != null) {

            val ContactDetailsData =
                updatedMap[16] as CustInfoScreenState.ContactDetailsItemState

            val updatedWhatsAppItemState =
                ContactDetailsData.copy(
                    whatsAppOptinItemState = ContactDetailsData.whatsAppOptinItemState?.copy(isChecked = isWhatsAppOpted),
                )
            updatedMap[16] = updatedWhatsAppItemState

            val updatedState =
                state.copy(custInfoScreenItemStates = updatedMap.toImmutableMap())

            return updatedState
        }
        return state
    }


}
