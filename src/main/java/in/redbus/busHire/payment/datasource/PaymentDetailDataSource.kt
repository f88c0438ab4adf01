/*
 * Builds the single trip-summary cell shown on the payment screen from the trip and customer data.
 * getTripDetailsInfo runs the builder, which does four things: it splits the semicolon-separated
 * via routes, chains them into a route label, reformats the start and end timestamps, and appends
 * one TripDetailCell to the list it returns. Any timestamp that fails to parse is shown as its raw
 * text instead.
 */
package `in`.redbus.busHire.payment.datasource

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder

import `in`.redbus.android.util.DateUtils
import `in`.redbus.busHire.payment.model.TripDetailSectionCell
import `in`.redbus.busHire.srp.model.quotedetail.Quote
import `in`.redbus.busHire.srp.model.quotedetail.TripAndCustomer
import `in`.redbus.busHire.srp.model.quotedetail.TripDetailCell

class PaymentDetailDataSource(val context: Context, val quote: Quote, val tripAndCustomer: TripAndCustomer?) {

    /**
     * Never cleared, so each call to getTripDetailsInfo appends one more cell to the same list it
     * hands back.
     */
    private val cells: MutableList<TripDetailSectionCell> = mutableListOf()

    fun getTripDetailsInfo(): List<TripDetailSectionCell> {
        generateTripDetailCell()
        return cells
    }

    private fun generateTripDetailCell() {
        val viaRouteList = arrayListOf<String>()
        val stringOfViaRoute = tripAndCustomer?.onwardViaRoutes
        val listOfViaRoute = stringOfViaRoute?.split(";")
        var fromCity = tripAndCustomer?.srcCityName ?: ""

        // Blank entries are kept out of viaRouteList but are still joined into fromCity. For
        // example, source "A" with via routes "B;C;" gives fromCity "A - B - C - ".
        listOfViaRoute?.forEach { viaRoute ->
            if (viaRoute.trim().isNotEmpty()) {
                viaRouteList.add(viaRoute)
            }
            fromCity = String.format("%s - %s", fromCity, viaRoute)
        }

        val viaCount = fromCity.split("-").size
        // Route label with the destination appended, e.g. "A - B - C" plus destination "D" gives
        // "A - B - C - D"; a missing destination leaves a trailing " - ".
        val tabs = String.format("%s - %s", fromCity, tripAndCustomer?.destCityName ?: "")
        // The boarding point is preferred over the source city name, and a missing passenger count
        // becomes 0.
        val cell = TripDetailCell(tripAndCustomer?.boardingPoint
                ?: tripAndCustomer?.srcCityName, tripAndCustomer?.destCityName, viaRouteList,
                getFormattedMonthAndDay(tripAndCustomer?.dojStart ?: ""), getFormattedMonthAndDay(tripAndCustomer?.dojEnd
                ?: ""), tabs, tripAndCustomer?.numOfPax ?: 0, getFormattedTime(tripAndCustomer?.dojStart
                ?: ""), tripAndCustomer)

        cells.add(cell)
    }

    /**
     * Formats a timestamp as "MMM dd". A parse failure, including the empty string used for a
     * missing date, returns the input unchanged.
     */
    private fun getFormattedMonthAndDay(timeInStr: String): String {
        return try {
            val date = DateUtils.SDF_YYYY_MM_DD_T_HH_MM_SS_SSS_Z.parse(timeInStr)
            DateUtils.formatDate(date.time, "MMM dd")
        } catch (e: Exception) {
            timeInStr
        }
    }

    /**
     * Produces the day number passed through DateUtils.addSuffixToDate, then the month, a comma
     * and the 12-hour time. Any exception returns the raw input.
     */
    private fun getFormattedTime(timeInStr: String): String {
        return try {
            val date = DateUtils.SDF_YYYY_MM_DD_T_HH_MM_SS_SSS_Z.parse(timeInStr)
            val dojDate = DateUtils.formatDate(date.time, "dd MMM")
            val time = DateUtils.formatDate(date.time, "hh:mm a")
            val stringBuilder = SpannableStringBuilder()

            val list = dojDate.split(" ")
            var dateWithSuffix =""
            if(list.isNotEmpty()){
                dateWithSuffix = DateUtils.addSuffixToDate(list[0].toInt())
            }
            dateWithSuffix = String.format("%s %s", dateWithSuffix, list[1])
            stringBuilder.append(SpannableString(dateWithSuffix))
            stringBuilder.append(SpannableString(", "))
            stringBuilder.append(time)
            stringBuilder.toString()
        } catch (e: Exception) {
            timeInStr
        }
    }
}
