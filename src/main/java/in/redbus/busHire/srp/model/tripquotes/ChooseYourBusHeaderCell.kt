/*
 * Carries the data for one header cell in the quote list: bus details, image base URL, rating
 * figures and a styled registration string, as cell type 2.
 */
package `in`.redbus.busHire.srp.model.tripquotes

import android.text.SpannableStringBuilder

import `in`.redbus.busHire.srp.model.quotedetail.ExclusiveBusData

class ChooseYourBusHeaderCell(val exclusiveBusData: ExclusiveBusData?, val imageBaseUrl: String,
							  val parallelCustomer:Int?,
							  val registrationNumberWithYearOfMake:SpannableStringBuilder,
							  val avgRating:Double?,
							  val noOfPeopleWhoHaveGivenRating:Int?)
	: BaseQuoteCell() {
	override fun getCellType(): Int = 2
}
