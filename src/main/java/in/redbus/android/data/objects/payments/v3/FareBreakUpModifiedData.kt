/*
 * A plain pair of a selection flag and a journey type, with no JSON key mappings.
 */
package `in`.redbus.android.data.objects.payments.v3

data class FareBreakUpModifiedData(
    val isSelected : Boolean,
    val journeyType: String
)
