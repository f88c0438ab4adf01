/*
 * Declares an empty class with no fields, methods or constructor parameters.
 */
package `in`.redbus.android.payment.paymentv3.data

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class SavedCardInstruments
