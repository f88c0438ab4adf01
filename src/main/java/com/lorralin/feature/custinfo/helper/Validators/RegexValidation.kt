/*
 * Checks inputValue against idRule through InputValidations.isTextFieldDataValid; the when sends
 * paxInfoId 4 and every other id to that same call.
 */
package com.lorralin.feature.custinfo.helper.Validators

import com.lorralin.core.utils.data.custInfo.InputValidations

object RegexValidation {
    fun paxInfoRegexValidation(paxInfoId: Int, inputValue: String, idRule: String?): Boolean {
        return when (paxInfoId) {
            4 -> InputValidations.isTextFieldDataValid(inputValue, idRule)
            else -> InputValidations.isTextFieldDataValid(inputValue, idRule)
        }
    }
}
