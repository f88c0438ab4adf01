/*
 * Cell type 11 carrying a rating, a percentage for each star level from five down to one, and a
 * review list.
 */
package `in`.redbus.busHire.srp.model.quotedetail

class RatingsAndReviewCell(val rating: Rating, val fiveRatingPercentage:Int,val fourRatingPercentage:Int,val threeRatingPercentage:Int,val twoRatingPercentage:Int,val oneRatingPercentage:Int, val reviews: ArrayList<Review>) : BaseQuoteDetailCell() {

    override val cellType: Int
        get() = 11
}
