/*
 * Holds one cancellation charge rule: a charge type and value over a day range, with validity
 * dates and an active flag.
 */
package `in`.redbus.android.data.objects.foodmodel.xpdetails

data class CancellationPolicy(
    var cancellationID: Int,
    var chargesEndDay: Int,
    var chargesStartDay: Int,
    var chargesType: Int,
    var chargesValue: Double,
    var description: String,
    var isActive: Boolean,
    var validEndDate: String,
    var validStartDate: String
)
