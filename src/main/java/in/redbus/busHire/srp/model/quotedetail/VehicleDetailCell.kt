/*
 * Carries vehicle details for one cell of the quote detail list: optional bus data, prebuilt
 * styled text for the registration, make-year and insurance fields, and images given as a base URL
 * plus a list of URLs. Every value is set at construction and exposed read-only.
 */
package `in`.redbus.busHire.srp.model.quotedetail

import android.text.SpannableStringBuilder

class VehicleDetailCell(private val exclusiveBusData: ExclusiveBusData?, private val imageBaseUrl: String, private val vehicleNumberBuilder: SpannableStringBuilder?,
                        private val yearOfMakeBuilder: SpannableStringBuilder?,
                        private val insuranceRenewedOnBuilder: SpannableStringBuilder?,
                        private val regCertificateNoBuilder: SpannableStringBuilder?,
                        private val imageUrls: ArrayList<String>) : BaseQuoteDetailCell() {

    /**
     * Type code 7 distinguishes this cell from the other quote detail cells, which return 1 and
     * 14.
     */
    override val cellType: Int
        get() = 7


    fun getExclusiveBusData(): ExclusiveBusData? {
        return exclusiveBusData
    }


    fun getImageBaseUrl(): String {
        return imageBaseUrl
    }


    fun getImageUrls(): ArrayList<String> {
        return imageUrls
    }


    /**
     * Each text builder is nullable, so a caller must handle an absent field, such as a missing
     * insurance renewal entry.
     */
    fun getInsuranceRenewedOnBuilder(): SpannableStringBuilder? {
        return insuranceRenewedOnBuilder
    }


    fun getRegCertificateNoBuilder(): SpannableStringBuilder? {
        return regCertificateNoBuilder
    }


    fun getVehicleNumberBuilder(): SpannableStringBuilder? {
        return vehicleNumberBuilder
    }


    fun getYearOfMakeBuilder(): SpannableStringBuilder? {
        return yearOfMakeBuilder
    }

}
