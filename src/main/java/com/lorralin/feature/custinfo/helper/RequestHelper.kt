/*
 * Builds passenger state and request payloads for the customer-info screen.
 * checkIfPassengerToBeDisabled decides whether a saved co-traveller must be disabled, using the
 * onward trip's senior-citizen age rule and the seat layout's gender restriction.
 * getCoPassengerInfoList copies each saved co-traveller's values into a copy of the screen's field
 * map, keyed by field id, and drops any co-traveller whose values fail a field rule.
 * getMpaxDataByID and getModalityPaxData turn one field or one modality choice into a string map
 * keyed by id, formatted by input type. The object keeps no state of its own.
 */
package com.lorralin.feature.custinfo.helper

import com.google.gson.Gson
import com.lorralin.core.entities.custinfo.CoPassengerDetailsResponseBody
import com.lorralin.core.utils.DateUtils
import com.lorralin.core.utils.data.MemCache
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState
import com.lorralin.feature.custinfo.entities.states.MPaxValidationInfo
import com.lorralin.feature.custinfo.entities.states.PassengerItemState
import com.lorralin.feature.custinfo.entities.states.SeatDataInfo
import com.lorralin.feature.custinfo.helper.CustInfoV2Constants.InputFieldType
import com.lorralin.feature.custinfo.helper.Validators.RegexValidation
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.toImmutableMap
import java.util.regex.Pattern

object RequestHelper {

    /**
     * Returns true when the co-traveller must not be selectable. The age check runs first and
     * returns early, so the seat-layout checks only run for passengers who pass it.
     */
    fun checkIfPassengerToBeDisabled(
        state: CustInfoScreenState,
        seatDataInfo: SeatDataInfo,
        coTravellerItem: PassengerItemState
    ): Boolean {
        val intentData = state.custInfoIntentData
        val tripData = intentData?.onwardTripData
        // This check runs only when the onward trip offers senior-citizen booking. Age comes from
        // field key 1 and is compared with minSrCitizenAge, so an age of 55 against a minimum of
        // 60 returns true. Both values are forced non-null, so they must be present whenever the
        // flag is set.
        if (tripData != null && tripData.isSeniorCitizenAvail) {
            val age = coTravellerItem.mPaxInfoList[1]?.inputValue?.toInt()!!
            val minSrCitAge = state.rTCValidationParams?.minSrCitizenAge!!

            if (age < minSrCitAge) {
                return true
            }
        }

        // Gender 70 is blocked on both female-only and male-only seat layouts
        if (seatDataInfo.let { it.allFemaleSeats }) {
            // Gender is read from field key 2. A missing field or null input becomes 0, which
            // matches none of the blocked values.
            if ((coTravellerItem.mPaxInfoList[2]?.inputValue?.toInt()
                    ?: 0) == 22
            ) {
                return true
            }

            if ((coTravellerItem.mPaxInfoList[2]?.inputValue?.toInt()
                    ?: 0) == 70
            ) {
                return true
            }
        } else if (seatDataInfo.let { it.allMaleSeats }) {
            if ((coTravellerItem.mPaxInfoList[2]?.inputValue?.toInt()
                    ?: 0) == 23
            ) {
                return true
            }
            if ((coTravellerItem.mPaxInfoList[2]?.inputValue?.toInt()
                    ?: 0) == 70
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Turns the saved co-travellers into passenger states, using mPaxInfoList as the field
     * template. Each template key is filled from the matching co-traveller attribute. A null list
     * gives an empty result.
     */
    fun getCoPassengerInfoList(
        coTravellersItem: List<CoPassengerDetailsResponseBody.CoTravellersItem>?,
        mPaxInfoList: ImmutableMap<Int, MPaxValidationInfo>,
        itemState: CustInfoScreenState.PassengerDetailsItemState
    ): List<PassengerItemState> {
        val coPassengerList = mutableListOf<PassengerItemState>()
        // A co-traveller with any invalid field is left out of the list
        coTravellersItem?.forEach passengerLoop@{ coTraveller ->
            val tempMap = mPaxInfoList.toMutableMap()

            mPaxInfoList.forEach { (key, value) ->
                when (key) {
                    // The age is turned into text and must pass the field's own regex rule, or the
                    // co-traveller is skipped.
                    1 -> {
                        val age = coTraveller.age.toString()
                        val item = value.copy(inputValue = age)
                        if (RegexValidation.paxInfoRegexValidation(
                                item.id,
                                item.inputValue ?: "",
                                item.idFieldRule
                            )
                        ) {
                            tempMap[1] = item
                        } else {
                            // Returning to the label skips the rest of this co-traveller, and
                            // whatever was already written to tempMap is thrown away without
                            // adding a passenger.
                            return@passengerLoop
                        }
                    }
                    2 -> {
                        // The saved gender must be one of this field's options before it is mapped
                        // to a gender id; otherwise the co-traveller is skipped.
                        if (PassengerDetailsHelper.checkIfCoTravellerGenderExitsInPaxInfo(
                                coTraveller.gender,
                                value
                            )
                        ) {
                            val gender = PassengerDetailsHelper.assignGenderId(
                                coTraveller.gender,
                            )
                            val item = value.copy(inputValue = gender)
                            tempMap[2] = item
                        } else {
                            return@passengerLoop
                        }
                    }
                    8 -> {
                        // An empty date of birth keeps the unfilled template value rather than
                        // dropping the passenger.
                        if (coTraveller.dob.isNullOrEmpty()) {
                            tempMap[8] = value
                        } else {
                            val userDob = coTraveller.dob
                            // Pattern.matches needs the whole string to fit DD-MM-YYYY with years
                            // 1900 to 2099. For example, 07-03-1985 matches, but 1985-03-07 does
                            // not, so it keeps the template value.
                            val format = "(0[1-9]|[12][0-9]|3[01])-(0[1-9]|1[0-2])-(19|20)\\d{2}"
                            val matched = Pattern.matches(format, userDob)
                            if (matched) {
                                // When neither the minor popup nor the under-one restriction is
                                // on, a computed age of 0 to 99 fills the date. Any other age
                                // leaves the field empty but still keeps the passenger.
                                if (!itemState.isCustInfoMinorPopupEnabled && !MemCache.getFeatureConfig().isRestrictAgeLessThanYear){

                                    val ageCalculated = DateUtils.getAgeFromTheDate(coTraveller.dob)
                                    if (ageCalculated in 0..99) {
                                        val item = value.copy(
                                            inputValue = coTraveller.dob,
                                            isFilled = !coTraveller.dob.isNullOrEmpty()
                                        )
                                        tempMap[8] = item
                                    }else{
                                        tempMap[8] = value
                                    }
                                } else {
                                    // With either restriction on, a co-traveller whose computed
                                    // age is below 1 is dropped entirely instead of just losing
                                    // the date.
                                    val age = DateUtils.getAgeFromTheDate(coTraveller.dob)
                                    if (age>=1){
                                        val item = value.copy(
                                            inputValue = coTraveller.dob,
                                            isFilled = !coTraveller.dob.isNullOrEmpty()
                                        )
                                        tempMap[8] = item
                                    } else {
                                        return@passengerLoop
                                    }
                                }
                            } else {
                                tempMap[8] = value
                            }
                        }
                    }
                    7 -> {
                        // An empty nationality is treated as null, so the field gets no input
                        // value.
                        var nationality: String? = null
                        if (!coTraveller.nationality.isNullOrEmpty()){
                            nationality = coTraveller.nationality
                        }
                        // The display label comes from the option whose id, as text, equals the
                        // nationality. If no option matches, MPaxHelper.getCountry supplies it.
                        val item = value.copy(inputValue = nationality, selectionValue = value.values?.firstOrNull { it.id.toString() == nationality }?.idLabel ?: MPaxHelper.getCountry(nationality))
                        tempMap[7] = item
                    }
                    4 -> {
                        // The full name, and likewise the first name (27) and last name (28)
                        // below, must pass the field rule, or the co-traveller is skipped.
                        val item = value.copy(inputValue = coTraveller.name)
                        if (RegexValidation.paxInfoRegexValidation(
                                item.id,
                                item.inputValue ?: "",
                                item.idFieldRule
                            )
                        ) {
                            tempMap[4] = item
                        } else {
                            return@passengerLoop
                        }
                    }
                    3 -> {
                        // Without a saved id type, the id-proof field keeps its template value.
                        if (!coTraveller.idType.isNullOrEmpty()) {
                            // This lookup only checks that the template has a field with id 3; its
                            // result is not used inside the lambda.
                            val tempVal = mPaxInfoList.values.firstOrNull {
                                it.id == 3
                            }?.let { _ ->
                                // Find the sub type of the selected id proof
                                coTraveller.idType?.let { type ->
                                    value.values?.firstOrNull {
                                        // The saved id type is parsed as an integer and matched
                                        // against the ids of the field's options.
                                        it.id == type.toInt()
                                    }?.let { subIdVal ->
                                        // Keep the id number only when it passes the field rule
                                        val idNumberValue = if (RegexValidation.paxInfoRegexValidation(
                                                subIdVal.id,
                                                coTraveller.idNumber ?: "",
                                                subIdVal.idFieldRule
                                            )
                                        ) coTraveller.idNumber else ""

                                        // A filled id-proof value is built only when the field
                                        // declares a subtype, which becomes the sub-field's type.
                                        // Without one, the chain yields null.
                                        if (!value.subtype.isNullOrEmpty()) {
                                            value.copy(
                                                inputValue = type,
                                                selectionValue = subIdVal.idLabel,
                                                subPaxInfo = MPaxValidationInfo(
                                                    subIdVal.id,
                                                    subIdVal.idLabel,
                                                    subIdVal.idFieldRule,
                                                    subIdVal.name,
                                                    type = value.subtype,
                                                    validationError = subIdVal.validationError,
                                                    inputValue = idNumberValue
                                                ),
                                                isFilled = !idNumberValue.isNullOrEmpty()
                                            )
                                        } else {
                                            null
                                        }
                                    }
                                }
                            }

                            // Any gap in the chain, such as no matching option or no subtype,
                            // falls back to the unfilled template. Unlike a failed name, this does
                            // not drop the passenger.
                            if (tempVal != null) {
                                tempMap[3] = tempVal
                            } else {
                                tempMap[3] = value
                            }
                        } else {
                            tempMap[3] = value
                        }
                    }
                    28 -> {
                        val item = value.copy(inputValue = coTraveller.lastName)
                        if (RegexValidation.paxInfoRegexValidation(
                                item.id,
                                item.inputValue ?: "",
                                item.idFieldRule
                            )
                        ) {
                            tempMap[28] = item
                        } else {
                            return@passengerLoop
                        }
                    }
                    27 -> {
                        val item = value.copy(inputValue = coTraveller.firstName)
                        if (RegexValidation.paxInfoRegexValidation(
                                item.id,
                                item.inputValue ?: "",
                                item.idFieldRule
                            )
                        ) {
                            tempMap[27] = item
                        } else {
                            return@passengerLoop
                        }
                    }
                }
            }

            // The passenger keeps the saved co-traveller id, is flagged as a co-traveller, and
            // gets a frozen copy of the filled map.
            val passenger = PassengerItemState(
                id = coTraveller.id,
                mPaxInfoList = tempMap.toImmutableMap(),
                isCoTraveller = true
            )
            coPassengerList.add(passenger)
        }

        return coPassengerList
    }

    /**
     * Wraps one modality choice in a single-entry map whose key is the modality id as text.
     */
    fun getModalityPaxData(modalityId: Int, selectedModality: String): Map<String, String> {
        return mutableMapOf(
            modalityId.toString() to selectedModality
        )
    }

    /**
     * Builds the request entries for one field, usually keyed by the field id as text. Input types
     * not handled here yield an empty map.
     */
    fun getMpaxDataByID(
        paxInfo: MPaxValidationInfo,
        paxItemState: CustInfoScreenState.PassengerDetailsItemState? = null
    ): Map<String, String> {
        val payload = HashMap<String, String>()
        when (paxInfo.type) {
            InputFieldType.TEXT, InputFieldType.NUMBER -> {
                // Text and number values are trimmed, and a null input is sent as an empty string.
                payload[paxInfo.id.toString()] = paxInfo.inputValue?.trim() ?: ""
            }

            InputFieldType.PHONE -> {
                val phoneNumber = paxInfo.inputValue?.trim() ?: ""
                val countryCode = paxInfo.phoneCode?.trim() ?: ""
                // The country code and number are joined, and the first character is dropped. For
                // example, code +44 with 7700900123 gives 447700900123. The raw code is also sent
                // under key 1000.
                payload[paxInfo.id.toString()] =
                    "$countryCode$phoneNumber".substring(1)

                payload["1000"] = countryCode
            }

            InputFieldType.RADIO -> {
                // The one option whose id, as text, equals the input is sent as its name, keyed by
                // the option id rather than the field id. If no option or more than one matches,
                // nothing is added.
                paxInfo.values?.filter { item -> item.id.toString() == paxInfo.inputValue }
                    ?.singleOrNull()?.let {
                        payload[it.id.toString()] = it.name
                    }
            }

            InputFieldType.DROPDOWNV2, InputFieldType.DROPDOWN, InputFieldType.SELECTION_POPUP 
                -> {
                    when (paxInfo.id) {
                        3 ->{
                            // For id proof, the selected sub-type id is the key and the trimmed id
                            // number is the value. Both must be non-empty, or nothing is sent.
                            if (!paxInfo.inputValue.isNullOrEmpty() && !paxInfo.subPaxInfo?.inputValue.isNullOrEmpty()) {
                                payload["${paxInfo.inputValue}"] = "${paxInfo.subPaxInfo?.inputValue}".trim()
                            }
                        }
                        7 -> {
                            if (!paxInfo.inputValue.isNullOrEmpty()){
                                // Nationality sends the display label held in selectionValue, not
                                // the stored code.
                                payload[paxInfo.id.toString()] = "${paxInfo.selectionValue}".trim()
                            }
                        }
                    }
                }

            InputFieldType.DATEPICKER, InputFieldType.CALENDAR -> {
                // Dates are sent trimmed exactly as entered. An empty date adds no entry.
                if (!paxInfo.inputValue.isNullOrEmpty()) {
                    payload[paxInfo.id.toString()] = "${paxInfo.inputValue}".trim()
                }
            }

            InputFieldType.MEALPICKER -> {
                // The meal is found in mealsResponse by its code and sent as JSON holding its
                // name, code and image URL. With no match, no item state or an empty input, the
                // key is still present with an empty string.
                if (!paxInfo.inputValue.isNullOrEmpty() && paxItemState != null) {
                    paxItemState.mealsResponse?.find { it?.mealCode == paxInfo.inputValue }?.let {
                        val mealDetails = hashMapOf(
                            "meal_name" to it.mealName,
                            "meal_code" to it.mealCode,
                            "image_url" to it.imageUrl
                        )
                        val mealDetailsJson = Gson().toJson(mealDetails).toString()
                        payload[paxInfo.id.toString()] = mealDetailsJson
                    } ?: run {
                        payload[paxInfo.id.toString()] = ""
                    }
                } else {
                    payload[paxInfo.id.toString()] = ""
                }
            }
        }
        return payload
    }

}
