package `in`.redbus.android.util

import `in`.redbus.android.kotlinExtensionFunctions.isValidEmail
import `in`.redbus.android.kotlinExtensionFunctions.isValidMobilePhoneNumber

/**
 * Checks of the guest fields of a booking form.
 */
object Validator {

    /** Letters, spaces, dots and apostrophes, with at least one letter. */
    @JvmStatic
    fun isValidName(name: String): Boolean = name.any { it.isLetter() } && name.all { it.isLetter() || it == ' ' || it == '.' || it == '\'' }

    @JvmStatic
    fun isValidEmail(email: String): Boolean = email.trim().isValidEmail()

    /** Ten digits (the hotel form checks a number once more than 9 characters are typed). */
    @JvmStatic
    fun isValidMobileNumber(mobileNumber: String): Boolean = mobileNumber.length == 10 && mobileNumber.isValidMobilePhoneNumber() && mobileNumber.all { it.isDigit() }
}
