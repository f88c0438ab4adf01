package `in`.redbus.android.busBooking.velrenia.ui.items

import com.lorralin.core.entities.common.PhoneCode
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.util.Utils

// Checks the number's length against the phone code's limits, then optionally validates it locally
fun validatePhoneNumber(phoneNumber: String, phoneCode: String): Boolean {
    // A phone code missing from the cache gives null and fails validation.
    val code = MemCache.getPhoneCodes()[phoneCode] as PhoneCode?
    if (code == null || phoneNumber.length < code.minLength || phoneNumber.length > code.maxLength) {
        return false
    }
    // Both length bounds are inclusive. If the flag is off, the length check alone decides.
    return if (MemCache.getFeatureConfig().isCustInfoPhnNoValidationLocally) {
        Utils.validatePhoneNumberBasedOnPhoneCode(phoneNumber, phoneCode)
    } else {
        true
    }
}
