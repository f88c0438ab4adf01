/*
 * Checks typed contact details before they are used: email and general phone shape by Android's
 * Patterns, or a digits-only length range for one country's phone code.
 */
package `in`.redbus.android.kotlinExtensionFunctions

import android.util.Patterns
import com.lorralin.core.entities.common.PhoneCode

/**
 * An empty string is false before any pattern runs.
 */
fun String.isValidEmail(): Boolean = isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(this).matches()

fun String.isValidMobilePhoneNumber(): Boolean = isNotEmpty() && Patterns.PHONE.matcher(this).matches()

/**
 * Digits only, with a length within the country's MinLength..MaxLength.
 */
fun String.isValidMobilePhoneNumber(phoneCode: PhoneCode): Boolean =
    isNotEmpty() && all { it.isDigit() } && length >= phoneCode.minLength && length <= phoneCode.maxLength
