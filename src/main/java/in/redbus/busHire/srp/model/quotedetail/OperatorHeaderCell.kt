/*
 * Cell type 2 with operator name, vehicle type, trusted flag and optional trip, rating-count and
 * average-rating figures.
 */
package `in`.redbus.busHire.srp.model.quotedetail

class OperatorHeaderCell (val numberOfTrips: Int?, val operatorName: String,val vehicleType:String,val isTrustedService:Boolean, val numberOfRatings: Int?, val avgRating: Double?) : BaseQuoteDetailCell() {

    override val cellType: Int
        get() = 2
}
