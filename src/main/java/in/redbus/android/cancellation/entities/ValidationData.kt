/*
 * Wraps one success flag for a validation result.
 */
package `in`.redbus.android.cancellation.entities

data class ValidationData(val success: Boolean)
