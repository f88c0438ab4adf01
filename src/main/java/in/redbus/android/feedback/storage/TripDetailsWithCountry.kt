/*
 * Pairs trip details with a country ISO code and language.
 */
package `in`.redbus.android.feedback.storage

class TripDetailsWithCountry{
    var tripDetailsModel: TripDetailsModel?=null
    var countryISO : String = ""
    var countryLanguage : String = ""
}
