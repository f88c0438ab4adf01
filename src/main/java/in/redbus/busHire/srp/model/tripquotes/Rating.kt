package `in`.redbus.busHire.srp.model.tripquotes

/**
 * The trip-quotes response carries the same rating object as the quote details.
 */
typealias Rating = `in`.redbus.busHire.srp.model.quotedetail.Rating
