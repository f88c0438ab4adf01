/*
 * Keeps the country code picker's list in state. It rebuilds the list from the cached phone codes
 * on a reset, or ranks it against a typed prefix, and dispatches the result as
 * UpdateCountryListAtState. Both paths start from the full cached list, not the one currently
 * shown. A shorter or edited prefix therefore widens the results again. Both paths also mark the
 * entry matching the state's current phoneCode as selected. The top-level builder is also called
 * directly by the reducer when the phone code changes.
 */
package com.lorralin.profile.mobileVerification.domain.sideeffects

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.profile.mobileVerification.entities.actions.MobileVerificationActions
import com.lorralin.profile.mobileVerification.entities.states.MobileVerificationState
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import com.lorralin.core.entities.common.PhoneCode
import com.lorralin.core.utils.data.MemCache
import com.lorralin.profile.mobileVerification.entities.states.CountryCodeBottomSheetData
import java.util.Locale

class MobileVerificationSideEffect(
    stateReserve: StateReserve<MobileVerificationState>,
    dispatchers: DispatcherProviderImpl,
) : SideEffect<MobileVerificationState>(stateReserve, dispatchers){

    init {
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect {
                when(val action = it.action){
                    is MobileVerificationActions.ResetFilterCountryList -> {
                        // it.state is the state that came with this action, so the selection
                        // matches the phone code at dispatch time.
                        val phoneCodeListWithCountry = getPhoneCodeListWithCountry(it.state.phoneCode)
                        dispatch(MobileVerificationActions.UpdateCountryListAtState(phoneCodeListWithCountry.toImmutableList()))
                    }
                    is MobileVerificationActions.FilterCountryList -> {
                        dispatch(
                            MobileVerificationActions.UpdateCountryListAtState(
                                performFiltering(action.prefix, getPhoneCodeListWithCountry(it.state.phoneCode), null).toImmutableList()
                            )
                        )
                    }
                    else -> Unit
                }
            }
        }
    }
}

/**
 * Builds one entry per cached phone code, in the order the cached map's values iterate, with the
 * title set to the country followed by its code in parentheses. The result is an empty list when
 * the cache returns null.
 */
fun getPhoneCodeListWithCountry(phoneCode: String? = null): java.util.ArrayList<CountryCodeBottomSheetData> {
    val countries = ArrayList<CountryCodeBottomSheetData>()
    (MemCache.getPhoneCodes()?.values)?.forEach {
        countries.add(
            CountryCodeBottomSheetData(
                itemId = it.phoneCode.toString(),
                code = it.phoneCode.toString(),
                title = it.country + " (${it.phoneCode})",
                value = it.countryCode,
                isSelected = phoneCode == it.phoneCode
            )
        )
    }
    return countries
}

/**
 * Returns the original list for a null or empty prefix. Otherwise it returns the matches in three
 * groups: titles starting with the prefix, then state-key matches, then titles that contain it.
 */
fun performFiltering(
    prefix: String?,
    mOriginalValues: List<CountryCodeBottomSheetData>,
    stateKeyMap: HashMap<String, String>?
): List<CountryCodeBottomSheetData> {
    var newValues: List<CountryCodeBottomSheetData> = ArrayList<CountryCodeBottomSheetData>()

    // No prefix is sent to filter by so we're going to send back the original list
    if (prefix == null || prefix.isEmpty()) {
        newValues = mOriginalValues
    } else {
        // Matching ignores case because both the prefix and the titles are lowercased with the
        // default locale.
        var prefixString = prefix.lowercase(Locale.getDefault())
        val values = mOriginalValues
        val count = values.size

        val newValuesAll = ArrayList<CountryCodeBottomSheetData>(count)
        val newValuesBeginWithPrefix = ArrayList<CountryCodeBottomSheetData>()
        val newValuesCode = ArrayList<CountryCodeBottomSheetData>()
        val newValuesContainPrefix = ArrayList<CountryCodeBottomSheetData>()

        for (index in 0 until count) {
            val value = values[index]
            // Name followed by its code
            val titleWithCode = value.title + (value.code ?: "")
            val title = titleWithCode.lowercase(Locale.getDefault())

            // The first matching branch wins, so each entry lands in at most one group. In the
            // example, prefix "pe" matches by start, while "51" matches only through contains.
            when {
                title.startsWith(prefixString) -> {
                    newValuesBeginWithPrefix.add(value)
                }

                // The prefix is a state key whose mapped value equals this entry
                titleWithCode == stateKeyMap?.get(prefixString.uppercase(Locale.getDefault())) -> {
                    newValuesCode.add(value)
                }

                title.contains(prefixString) -> {
                    newValuesContainPrefix.add(value)
                }
            }
        }
        // adding all the above filtered list into a single/new list according to order
        newValuesAll.addAll(newValuesBeginWithPrefix)
        newValuesAll.addAll(newValuesCode)
        newValuesAll.addAll(newValuesContainPrefix)
        // set and update new filtered list
        newValues = newValuesAll
    }
    // The result is never null, and it is empty when nothing matches a non-empty prefix.
    return newValues
}
