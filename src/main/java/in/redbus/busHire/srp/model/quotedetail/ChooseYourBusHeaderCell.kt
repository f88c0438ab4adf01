/*
 * Quote detail cell that carries a vehicle's title, number, make and rating summary, and reports
 * the fixed cell type 3.
 */
package `in`.redbus.busHire.srp.model.quotedetail

import android.text.SpannableStringBuilder

class ChooseYourBusHeaderCell(val vehicleTitle: String, val vehicleNumber: String, val vehicleMake: String, val numberOfRatings: Int, val avgRating: Double,
                              val vehicleNumberWithYearOfMake: SpannableStringBuilder) : BaseQuoteDetailCell() {
    override val cellType: Int
        get() = 3

    /**
     * Mutable view state that stays false until something sets it.
     */
    var isRecommendedLayoutExpanded: Boolean = false
}
