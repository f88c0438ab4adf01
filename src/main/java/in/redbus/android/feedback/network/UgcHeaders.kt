/*
 * Mutable holder of header-related settings, defaulting to false and empty strings.
 */
package `in`.redbus.android.feedback.network

class UgcHeaders{
    var isReRatingFlow: Boolean = false
    var countryName: String = ""
    var countryISOName: String = ""
    var currency: String = ""
    var selectedCurrency: String = ""
    var language: String = ""
}
