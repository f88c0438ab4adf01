/*
 * Builds the label, error text, prefilled value, field key and validation type for a passenger
 * name input, choosing among first, last, middle-last and full-name variants by a string key.
 */
package com.lorralin.profile.passengerInfo.personalInfo.helper

import com.lorralin.core.resource.R
import com.lorralin.core.utils.AppUtils
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PassengerInfoFields
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxInfoScreenState
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.UITextInfo

object UiUtils {

    /**
     * Keys are matched exactly and case-sensitively, so any other string, such as "first" or
     * "FULL", falls to the full-name case; regexFieldType is passed through unchanged and defaults
     * to NAME.
     */
    fun getNameInfo(
        name: String,
        state: PaxInfoScreenState,
        regexFieldType: RegexFieldType = RegexFieldType.NAME
    ): UITextInfo {
        return when (name) {
            "FIRST" -> {
                // The prefill comes from the first entry of the paxInfoResp data, and if the
                // response, its data or the field is null, the value is an empty string.
                UITextInfo(
                    AppUtils.getStringResource(R.string.text_first_name),
                    AppUtils.getStringResource(R.string.enter_name_error),
                    state.paxInfoResp?.data?.get(0)?.firstName ?: "",
                    PassengerInfoFields.FIRST_NAME,
                    regexFieldType
                )
            }

            "LAST" -> {

                UITextInfo(
                    AppUtils.getStringResource(R.string.text_last_name_hint),
                    AppUtils.getStringResource(R.string.enter_last_name_error),
                    state.paxInfoResp?.data?.get(0)?.lastName ?: "",
                    PassengerInfoFields.LAST_NAME,
                    regexFieldType
                )
            }

            "MIDDLE" -> {
                // The middle-last variant is prefilled from lastName, like the last-name case, but
                // it is keyed as MIDDLE_LAST_NAME with its own label and error strings.
                UITextInfo(
                    AppUtils.getStringResource(R.string.middle_last_name),
                    AppUtils.getStringResource(R.string.enter_last_name_error_per),
                    state.paxInfoResp?.data?.get(0)?.lastName ?: "",
                    PassengerInfoFields.MIDDLE_LAST_NAME,
                    regexFieldType
                )
            }

            else -> {
                // This is the fallback for every other key, and it uses the full name field and
                // the NAME field key.
                UITextInfo(
                    AppUtils.getStringResource(R.string.name),
                    AppUtils.getStringResource(R.string.pax_name_err),
                    state.paxInfoResp?.data?.get(0)?.name ?: "",
                    PassengerInfoFields.NAME,
                    regexFieldType
                )
            }
        }
    }
}
