package `in`.redbus.busHire.srp.model.tripquotes

/**
 * The trip-quotes response carries the same trip and customer object as the quote details.
 */
typealias TripAndCustomer = `in`.redbus.busHire.srp.model.quotedetail.TripAndCustomer
