/*
 * Stateless helpers for the passenger and contact form fields that the server describes by numeric
 * field ids. They map server field values into validation models, decide whether a field is shown
 * or carries a call-out, validate phone input, check an ID value against other passengers and rank
 * search matches for a bottom-sheet list. Several methods key their behaviour on fixed field ids
 * (3, 4, 7, 71, 107) and read from the MemCache configuration, so results follow whatever that
 * cache holds at call time. The object has no fields, so no call keeps state for the next one.
 */
package com.lorralin.feature.custinfo.helper

import com.lorralin.core.entities.custinfo.CustInfoMpaxResponseBody
import com.lorralin.core.utils.DevUtils
import com.lorralin.core.utils.data.MemCache
import com.lorralin.feature.custinfo.entities.states.GenericBottomSheetData
import com.lorralin.feature.custinfo.entities.states.MPaxValidationInfo
import com.lorralin.feature.custinfo.entities.states.PassengerItemState
import com.lorralin.feature.custinfo.helper.Validators.RegexValidation
import java.util.Locale
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.toImmutableList

object MPaxHelper {
    /**
     * Looks the code up in the cached phone-code table and returns that entry's country; a code
     * with no entry in the table gives an empty string.
     */
    fun getCountry(phoneCode: String? = null): String {
        MemCache.getPhoneCodes()[phoneCode]?.let {
            return it.country
        }
        return ""
    }

    fun displayCallOutText(
        list: List<CustInfoMpaxResponseBody.PaxInfo>,
        paxInfo: CustInfoMpaxResponseBody.PaxInfo
    ): String? {
        var setCallOutText: String? = null;
        // Only field 4 can get a call-out: it returns field 4's own callOutErrorMsg when the list
        // also holds a field with id 3, and null otherwise. The lambda's parameter shadows the
        // argument, so the id 3 test runs on the list items.
        if (paxInfo.id == 4) {
            val infoNumberObj = list.firstOrNull { paxInfo ->
                paxInfo.id == 3
            }

            if (infoNumberObj != null) {
                setCallOutText = paxInfo.callOutErrorMsg
            }
        }
        return setCallOutText;
    }

    fun displayPaxInfoCheck(
        mPaxInfoList: ImmutableMap<Int, MPaxValidationInfo>,
        paxInfo: MPaxValidationInfo
    ): Boolean {
        var checkToShow = true;
        // Only field 7 can be hidden, and field 3 supplies the selected value. When field 3 is
        // absent or has no value, field 7 is hidden only if it names enabling types. When field 3
        // has a value but field 7 names no types, field 7 is hidden as well. Example: enabling
        // types "1,2" show the field for value "2" and hide it for "5".
        if (paxInfo.id == 7) {
            val passportInfo = if (mPaxInfoList.containsKey(3))
                mPaxInfoList[3]
            else
                null
            passportInfo?.let { passportInput ->
                passportInput.inputValue?.let { inputValue ->
                    // Shown only when the selected value is one of the comma-separated enabling types
                    paxInfo.conditionalEnableForPgType?.split(",")?.toList()
                        ?.let { list ->
                            checkToShow = if (list.isEmpty())
                                true
                            else
                                list.firstOrNull{ it == inputValue } != null
                        } ?: run {
                        checkToShow = false
                    }
                }
            } ?: run {
                if (!paxInfo.conditionalEnableForPgType.isNullOrEmpty()) {
                    checkToShow = false
                }
            }
        }
        return checkToShow
    }

    fun getMPaxFieldValues(paxInfo: CustInfoMpaxResponseBody.PaxInfo): List<MPaxValidationInfo.MpaxFieldValues> {
        val items = mPaxFieldValuesMapper(
            paxInfo.values
        )
        // For field 7, a non-empty nationality list from the feature config replaces the server's
        // values. Each name becomes both name and label, with 1-based ids, a null rule and an
        // empty validation error, so ["A", "B"] gives ids 1 and 2.
        if (paxInfo.id == 7) {
            if (MemCache.getFeatureConfig().custInfoNationalityList != null && MemCache.getFeatureConfig().custInfoNationalityList!!.size > 0) {
                val list = MemCache.getFeatureConfig().custInfoNationalityList!!
                var listMpaxFieldValues = arrayListOf<MPaxValidationInfo.MpaxFieldValues>()
                for (i in list.indices) {
                    listMpaxFieldValues.add(
                        MPaxValidationInfo.MpaxFieldValues(
                            i + 1,
                            list.get(i),
                            null,
                            list.get(i),
                            ""
                        )
                    )
                }
                return listMpaxFieldValues.toImmutableList()
            } else {
                return items
            }
        } else {
            return items;
        }

    }

    /**
     * A null list maps to an empty list; order is kept and all eight value properties carry over
     * one to one.
     */
    fun mPaxFieldValuesMapper(list: List<CustInfoMpaxResponseBody.PaxInfo.MpaxFieldAdditionalValues>?): List<MPaxValidationInfo.MpaxFieldValues> {
        val mappedList = arrayListOf<MPaxValidationInfo.MpaxFieldValues>()
        list?.forEach { value ->
            mappedList.add(
                MPaxValidationInfo.MpaxFieldValues(
                    value.id,
                    value.idLabel,
                    value.idFieldRule,
                    value.name,
                    value.validationError,
                    value.subTitle,
                    value.minAge,
                    value.maxAge
                )
            )
        }
        return mappedList.toImmutableList();
    }

    // Orders matches: prefix matches first, then state key matches, then substring matches
    fun performFiltering(
        prefix: String?,
        mOriginalValues: List<GenericBottomSheetData>, stateKeyMap: HashMap<String, String>?
    ): List<GenericBottomSheetData> {
        val results = arrayListOf<GenericBottomSheetData>()
        // A null or empty query returns the given list itself, unfiltered.
        if (prefix.isNullOrEmpty()) {
            return mOriginalValues
        }

        var values = mOriginalValues;
        val lowerCaseFilterTerm = prefix.lowercase(Locale.getDefault())
        val newItems: MutableList<GenericBottomSheetData> = ArrayList(values.size)
        val startsWithMatches = ArrayList<GenericBottomSheetData>()
        val stateNameMatches = ArrayList<GenericBottomSheetData>()
        val containsMatches = ArrayList<GenericBottomSheetData>()

        val items = values

        // Each item lands in at most one group, tested in this order: its title plus code starts
        // with the query, ignoring case; it exactly equals the state name the map gives for the
        // upper-cased query; or it contains the query. Example: query "ab" with map {"AB" to
        // "Alpha"} over "Tabula", "Alpha" and "Abbey" returns Abbey, Alpha, Tabula. Items matching
        // none of the three are dropped.
        for (item in items) {
            val fullText = item.title + (if (item.code != null) item.code else "")
            val lowerCaseFullText = fullText.lowercase(Locale.getDefault())

            if (lowerCaseFullText.startsWith(lowerCaseFilterTerm)) {
                startsWithMatches.add(item)
            } else {
                if (fullText == stateKeyMap?.get(lowerCaseFilterTerm.uppercase(Locale.getDefault()))) {
                    stateNameMatches.add(item)
                } else if (fullText.lowercase(Locale.getDefault()).contains(lowerCaseFilterTerm)) {
                    containsMatches.add(item)
                }
            }
        }

        newItems.addAll(startsWithMatches)
        newItems.addAll(stateNameMatches)
        newItems.addAll(containsMatches)

        return newItems
    }

    fun shouldComponentVisible(
        paxInfo: CustInfoMpaxResponseBody.PaxInfo,
        list: List<CustInfoMpaxResponseBody.PaxInfo>
    ): Boolean {
        var shouldVisible = true;
        // Field 107 is hidden whenever the same list holds field 71; every other field is visible.
        if (paxInfo.id == 107) {
            shouldVisible = list.filter { it.id == 71 }.firstOrNull() == null
        }
        return shouldVisible
    }

    fun isValidPhoneInput(
        text: String,
        phoneCode: String,
        paxInfo: MPaxValidationInfo
    ): Boolean {
        // The feature config flag picks validation by phone code through DevUtils. Otherwise the
        // field's own rule is applied according to its id.
        return if (MemCache.getFeatureConfig().isCustInfoPhnNoValidationLocally)
            DevUtils.validatePhoneNumberBasedOnPhoneCode(text, phoneCode)
        else
            RegexValidation.paxInfoRegexValidation(paxInfo.id,text,paxInfo.idFieldRule);
    }

    fun isIDValueisUnique(
        passengerItemState: PassengerItemState,
        mPaxInfo: MPaxValidationInfo,
        passengerList: ImmutableList<PassengerItemState>
    ): Boolean {
        // Only field 3 with a non-empty sub-field value is checked. It is unique when no other
        // passenger, compared by passenger id, has the same non-empty sub-field value on their own
        // field 3. Every other case returns true.
        if (mPaxInfo.id == 3 && mPaxInfo.subPaxInfo?.inputValue.isNullOrEmpty().not()){
            var passengerIDsList = arrayListOf<String>()
            for (state in passengerList) {
                if (passengerItemState.id != state.id)
                    state.mPaxInfoList[3]?.subPaxInfo?.inputValue?.takeIf { it.isNullOrEmpty().not() }?.apply {
                        passengerIDsList.add(this)
                    }
            }
            return if (passengerIDsList.contains(mPaxInfo.subPaxInfo?.inputValue)) false else true;
        }else
            return true;
    }

}
