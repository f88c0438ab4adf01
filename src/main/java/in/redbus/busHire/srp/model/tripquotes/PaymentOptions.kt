package `in`.redbus.busHire.srp.model.tripquotes

/**
 * The trip-quotes response carries the same object as the quote details.
 */
typealias PaymentOptions = `in`.redbus.busHire.srp.model.quotedetail.PaymentOptions
