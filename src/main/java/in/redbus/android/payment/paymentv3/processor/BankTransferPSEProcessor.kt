/*
 * Checks and packages the extra payer fields for a bank-transfer payment. getAdditionalFieldMap
 * turns the chosen client type and citizenship type back into their config keys, matching values
 * case-insensitively. It puts them, together with phone, identification and name, under fixed
 * request keys. isAdditionalFieldsValid reports each field's validity separately. The phone check
 * uses the length limits cached for the app's country calling code.
 */
package `in`.redbus.android.payment.paymentv3.processor

import android.content.Context
import com.lorralin.core.entities.common.PhoneCode
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.App
import `in`.redbus.android.R

object BankTransferPSEProcessor {

    /**
     * Rejects empty and whitespace-only names. The identification check below uses the same rule.
     */
    private fun isAccountOwnerNameValid(accountOwnerName: String): Boolean =
        accountOwnerName.isNotEmpty() && accountOwnerName.isNotBlank()

    private fun isIdentificationValid(identification: String): Boolean =
        identification.isNotEmpty() && identification.isNotBlank()

    private fun isPhoneNumberValid(phoneNumber: String): Boolean {
        if (phoneNumber.isNotEmpty() && phoneNumber.isNotBlank()) {
            // The lookup key is the calling code with a "+" prefix, so code 57 looks up "+57". If
            // there is no entry, the number is invalid. Both length limits are inclusive.
            val phoneCode: PhoneCode? = MemCache.getPhoneCodes()["+${App.getAppCountryISDCode()}"]
            return phoneCode != null
                    && phoneNumber.length >= phoneCode.minLength && phoneNumber.length <= phoneCode.maxLength
        }
        return false
    }

    fun getAdditionalFieldMap(
        context: Context,
        SelectedClientType: String,
        accountOwnerName: String,
        phoneNumber: String,
        selectedCitizenshipType: String,
        identification: String
    ): Map<String, String> {
        val additionalFieldMap: HashMap<String, String> = hashMapOf()
        val clientTypeMap: Map<String, String> = MemCache.getFeatureConfig().getClientTypes(context.resources.getStringArray(R.array.client_types))
        // If several values match, the key iterated last wins. With no match, UserType is left out
        // of the map.
        clientTypeMap.forEach { (key: String, value: String) ->
            if (value.equals(SelectedClientType, true)) additionalFieldMap["UserType"] = key
        }
        val citizenshipMap: Map<String, String> = MemCache.getFeatureConfig().getIdentificationInstruments(context.resources.getStringArray(R.array.identification_instruments))
        citizenshipMap.forEach { (key: String, value: String) ->
            if (value.equals(selectedCitizenshipType, true)) additionalFieldMap["Identification"] = key
        }
        val phoneNumberLength = phoneNumber.length
        // This fixed 8 to 15 range is separate from the country limits used in validation.
        // DniNumber and FullName below are always added, even when empty.
        if (phoneNumberLength in 8..15) additionalFieldMap["Payer_ContactPhone"] = phoneNumber
        additionalFieldMap["Payer_DniNumber"] = identification
        additionalFieldMap["Payer_FullName"] = accountOwnerName
        return additionalFieldMap
    }

    // returns Triple<isAccountOwnerNameValid, isPhoneNumberValid, isIdentificationValid>
    fun isAdditionalFieldsValid(
        accountOwnerName: String,
        phoneNumber: String,
        identification: String
    ): Triple<Boolean, Boolean, Boolean> {
        return Triple(
            isAccountOwnerNameValid(accountOwnerName),
            isPhoneNumberValid(phoneNumber),
            isIdentificationValid(identification)
        )
    }
}
