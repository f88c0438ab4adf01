/*
 * Holds a completed trip's rating: Float scores for bus quality, punctuality, staff behaviour and
 * overall, plus review texts and the quote code.
 */
package `in`.redbus.busHire.bushirehome.poko

data class CompletedTripRatingPoko(var BusQuality: Float,
                                   var FullData: String,
                                   var OverallRating: Float,
                                   var Punctuality: Float,
                                   var QuoteCode: String,
                                   val ReviewStatus: String,
                                   var Reviews: String,
                                   var StaffBehaviour: Float,
                                   var Suggestion: String)
