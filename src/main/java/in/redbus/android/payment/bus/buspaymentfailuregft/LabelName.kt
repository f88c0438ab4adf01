/*
 * Gson model that wraps one JSON string field, labelName, in a non-null Kotlin property.
 */
package `in`.redbus.android.payment.bus.buspaymentfailuregft

import androidx.compose.runtime.internal.StabilityInferred

import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class LabelName(@SerializedName("labelName") val labelName: String)
