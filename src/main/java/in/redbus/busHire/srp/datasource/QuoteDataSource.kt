/*
 * Builds the ordered list of cells that show one bus-hire quote, reading the quote, trip data,
 * image base URL and safety flag passed in. getQuoteInfoCells runs each private generator in a
 * fixed order, and each appends zero or one cell to the shared cells list. Whether the quote has
 * exclusive bus data decides which header appears and whether a recommended-vehicle cell is added.
 * A second call on the same instance appends a full new set to the same list.
 */
package `in`.redbus.busHire.srp.datasource

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import `in`.redbus.android.util.DateUtils
import `in`.redbus.busHire.R
import `in`.redbus.busHire.srp.model.quotedetail.Amenity
import `in`.redbus.busHire.srp.model.tripquotes.AccessInfoCell
import `in`.redbus.busHire.srp.model.tripquotes.AmenitiesCell
import `in`.redbus.busHire.srp.model.tripquotes.BaseQuoteCell
import `in`.redbus.busHire.srp.model.tripquotes.ChooseYourBusHeaderCell
import `in`.redbus.busHire.srp.model.tripquotes.Quote
import `in`.redbus.busHire.srp.model.tripquotes.RecommendedVehicleCell
import `in`.redbus.busHire.srp.model.tripquotes.RequestCallBackCell
import `in`.redbus.busHire.srp.model.tripquotes.TripAndCustomer
import `in`.redbus.busHire.srp.model.tripquotes.TrustedServiceCell
import `in`.redbus.busHire.srp.model.tripquotes.VehicleDetailHeaderCell
import `in`.redbus.busHire.utils.CustomTypefaceSpan

class QuoteDataSource(
    val context: Context,
    val quote: Quote,
    val imageBaseUrl: String,
    val tripAndCustomer: TripAndCustomer?,
    val safetyPlusFeatureStatus: Boolean
) {

    /**
     * Every generator appends here, and getQuoteInfoCells returns this same list, so the order of
     * appends is the display order.
     */
    private val cells = mutableListOf<BaseQuoteCell>()

    private fun generateAccessInfoCell() {
        cells.add(AccessInfoCell(quote))
    }

    private fun generateVehicleDetailHeaderCell() {
        // This header is added only without exclusive bus data. The let in
        // generateChooseYourVehicleHeaderCell runs only with it, so each call adds exactly one of
        // the two headers.
        if (quote.exclusiveBusData == null) {
            cells.add(VehicleDetailHeaderCell(quote, imageBaseUrl))
        }
    }

    private fun generateChooseYourVehicleHeaderCell() {
        quote.exclusiveBusData?.let {
            val year = DateUtils.getYearFromDateString(it.registrationDate)
            cells.add(
                ChooseYourBusHeaderCell(
                    exclusiveBusData = quote.exclusiveBusData,
                    imageBaseUrl = imageBaseUrl,
                    parallelCustomer = tripAndCustomer?.parallelCustomer,
                    registrationNumberWithYearOfMake = getVehicleNumberWithYearOfMake(
                        vehicleRegNumber = quote.exclusiveBusData?.registrationNumber ?: "",
                        yearOfMake = year
                    ),
                    avgRating = quote.exclusiveBusData?.avgRating,
                    noOfPeopleWhoHaveGivenRating = quote.rating?.cnt ?: 0
                )
            )
        }
    }

    private fun generateAmenitiesCell() {
        val amenitiesList = arrayListOf<Amenity>()
        // When the flag is on, this amenity is added before the quote's own amenities, so it shows
        // first.
        if (safetyPlusFeatureStatus)
            amenitiesList.add(
                Amenity(
                    context.getString(R.string.standard_bh),
                    context.getString(R.string.safety_plus_text_bh)
                )
            )
        if (quote.exclusiveBusData != null) {
            // The as? cast returns null when the list is null or not an ArrayList. In that case
            // the empty fallback is added and only the safety entry, if any, remains.
            amenitiesList.addAll(quote.exclusiveBusData?.amenitiesList as? ArrayList<Amenity>
                ?: arrayListOf())
        } else {

            // Without exclusive data, amenities are plain names, wrapped with null as the second
            // field.
            quote.amenities?.forEach { amenity ->
                amenitiesList.add(Amenity(amenity, null))
            }
        }
        // The amenities cell is left out entirely when neither source gave any entry.
        if (amenitiesList.isNotEmpty()) {
            cells.add(AmenitiesCell(quote, amenitiesList))
        }
    }


    private fun generateRequestCallbackCell() {
        cells.add(RequestCallBackCell(quote))
    }

    private fun generateTrustedServiceCell() {
        cells.add(TrustedServiceCell(quote))
    }

    private fun getVehicleNumberWithYearOfMake(
        vehicleRegNumber: String,
        yearOfMake: String
    ): SpannableStringBuilder {
        // Builds a label such as "KA01AB1234 (Make: 2019)", where only the year part is styled.
        val spannableStringBuilder =
            SpannableStringBuilder(
                vehicleRegNumber.plus(" (Make: ")
            )
        val year = SpannableString(yearOfMake)
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing over text added at its edges, so
        // the ")" appended later stays unstyled.
        year.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    context,
                    R.color.charcoal_grey_bh
                )
            ), 0, year.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // If the bold font can't be loaded, getFont returns null and the year keeps only its
        // colour span.
        ResourcesCompat.getFont(context, R.font.montserat_bold)?.let {
            year.setSpan(CustomTypefaceSpan("", it), 0, year.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        spannableStringBuilder.append(year)
        spannableStringBuilder.append(")")
        return spannableStringBuilder
    }

    private fun generateRecommendedVehicleCell() {
        if (quote.exclusiveBusData != null) {
            cells.add(RecommendedVehicleCell(quote))
        }
    }

    /**
     * The call order below fixes the screen order: header, amenities, access info, recommendation,
     * trusted service, callback request.
     */
    fun getQuoteInfoCells(): List<BaseQuoteCell> {
        generateVehicleDetailHeaderCell()
        generateChooseYourVehicleHeaderCell()
        generateAmenitiesCell()
        generateAccessInfoCell()
        generateRecommendedVehicleCell()
        generateTrustedServiceCell()
        generateRequestCallbackCell()
        return cells
    }

}
