/*
 * Prepares data and styled text for a trip-request flow that offers outstation, local and airport
 * journeys. It builds key-value maps that pair an origin coordinate with one or more destinations,
 * and fixed option lists from string resources. It also builds font- and color-styled sentences,
 * including a tappable terms link that opens a web view, and formats epoch-millisecond times into
 * display strings. Airport lookups all read one shared, process-wide airport list, so that list
 * must be filled before they give results. The font helpers, `normalFont` and `Context` come from
 * `BaseDataSource`.
 */
package `in`.redbus.busHire.leadgen.datasource

import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.lorralin.mapsdk.gmapautocomplete.data.AutoPrediction

import `in`.redbus.android.App
import `in`.redbus.android.util.DateUtils
import `in`.redbus.android.util.WebviewActivity
import `in`.redbus.busHire.R
import `in`.redbus.busHire.leadgen.model.AirportListResponse
import `in`.redbus.busHire.leadgen.model.JourneyInfo
import `in`.redbus.busHire.leadgen.model.LocalPackageInfo
import `in`.redbus.busHire.leadgen.model.SearchResult
import `in`.redbus.busHire.srp.datasource.BaseDataSource

import java.util.Locale

/**
 * Holds a `Context` because every label, font, color and activity launch below is resolved through
 * it at call time, so results follow the current locale.
 */
class LeadGenDataSource(val context: Context):BaseDataSource(context) {
    companion object {
        /**
         * Companion state, so every instance and every caller shares this one list. It starts
         * empty. While it stays empty, the airport search and id methods return empty lists and
         * the city sentence is an empty string.
         */
        var airportList: ArrayList<AirportListResponse.Data.Response.AirportData> = arrayListOf()
    }


    /**
     * Only the source coordinates and the `destination` text reach the map; the destination text
     * is stored unchanged.
     */
    fun createLocalTripDistanceRequestMap(srcLat: String,
                                          srcLng: String,
                                          destinationLat: String,
                                          destinationLng: String,
                                          destination: String):HashMap<String, String> {
        val requestMap = HashMap<String, String>()
        requestMap["units"] = "kilometre"
        // Origins are written as "lat,lng", for example "12.9,77.6".
        requestMap["origins"]  = "$srcLat,$srcLng"
        requestMap["destinations"] = destination

        return requestMap
    }



    /**
     * Joins the destinations with "|" into a single value. For results (A, "x"), (B, ""), (C, "y")
     * the value is "A x|C y". The first entry is always kept, even with a blank address. Later
     * entries are dropped when their trimmed address is empty.
     */
    fun createOutStationTripDistanceRequestMap(srcLat: String,
                                                srcLng: String,
                                                destinations: ArrayList<SearchResult>,
                                               ):HashMap<String, String> {
        val requestMap = HashMap<String, String>()
        requestMap["units"] = "kilometre"
        requestMap["origins"]  = "$srcLat,$srcLng"
        // Starts empty so the first entry is added without a leading separator.
        var destinationString = ""
        destinations.forEachIndexed { index, searchResult ->
            if(index != 0){
                if(searchResult.address.trim().isNotEmpty()) {
                    destinationString =  String.format(
                        "%s|%s",
                        destinationString,
                        searchResult.placeName + " " + searchResult.address
                    )
                }
            }else{
                destinationString += searchResult.placeName + " " + searchResult.address
            }
        }

        requestMap["destinations"] = destinationString

        return requestMap
    }

    /**
     * returns list of all the journey types
     * */
    fun getJourneyTypes():List<JourneyInfo> {
        val journeyTypes = ArrayList<JourneyInfo>()
        journeyTypes.add(
            JourneyInfo(
                context.getString(R.string.outstation_bh),
                context.getString(R.string.anywhere_outside_your_city_bh),
                R.drawable.ic_outstation_bh
            )
        )

        journeyTypes.add(
            JourneyInfo(
                context.getString(R.string.local_bh),
                context.getString(R.string.anywhere_within_your_city_bh),
                R.drawable.ic_local_bh
            )
        )

        journeyTypes.add(
            JourneyInfo(
                context.getString(R.string.airport_bh),
                context.getString(R.string.pickup_and_drop_from_airport_bh),
                R.drawable.ic_airport_bh
            )
        )
        return journeyTypes
    }
    /**
     *  return list of local packages
     * */
    fun getLocalPackages(): List<LocalPackageInfo> {
        val localPackages = ArrayList<LocalPackageInfo>()
        localPackages.add(
            LocalPackageInfo(
                context.getString(R.string.four_hr_40_kms_bh),
                true
            )
        )
        localPackages.add(
            LocalPackageInfo(
                context.getString(R.string.eight_hr_80_kms_bh)
            )
        )
        localPackages.add(
            LocalPackageInfo(
                context.getString(R.string.twelve_hr_120_kms_bh)
            )
        )
        localPackages.add(
            LocalPackageInfo(
                context.getString(R.string.twenty_four_hr_300_kms_bh)
            )
        )
        return localPackages
    }

    /**
     * return  picked local package's description text
     * */
    fun getLocalPackageDescription(selectedPackage:String):SpannableStringBuilder{
        val sb = SpannableStringBuilder()
        val andTravelText  =  SpannableString(context.getString(R.string.and_travel_for_a_total_of_bh))
        val hourDistanceText : SpannableString
        val kmsDistanceText : SpannableString
        // `when` compares the argument by string equality with each localized label. A package
        // label from the current locale is therefore needed. Any other text takes the `else`
        // branch, which still returns the sentence, with empty hours and distance.
        when(selectedPackage){
            context.getString(R.string.four_hr_40_kms_bh) ->{
                hourDistanceText =  SpannableString(context.getString(R.string.four_hours_bh))
                kmsDistanceText = SpannableString(context.getString(R.string.forty_kms_bh))
            }
            context.getString(R.string.eight_hr_80_kms_bh) ->{
                hourDistanceText =  SpannableString(context.getString(R.string.eight_hours_bh))
                kmsDistanceText = SpannableString(context.getString(R.string.eighty_kms_bh))
            }
            context.getString(R.string.twelve_hr_120_kms_bh) ->{
                hourDistanceText =  SpannableString(context.getString(R.string.twelve_hours_bh))
                kmsDistanceText = SpannableString(context.getString(R.string.one_twenty_kms_bh))
            }
            context.getString(R.string.twenty_four_hr_300_kms_bh) ->{
                hourDistanceText =  SpannableString(context.getString(R.string.twenty_four_hours_bh))
                kmsDistanceText = SpannableString(context.getString(R.string.three_hundred_kms_bh))
            }
            else ->{
                hourDistanceText =  SpannableString("")
                kmsDistanceText = SpannableString("")
            }
        }
        val boldFont = ResourcesCompat.getFont(context,R.font.montserat_bold)
        val normalFont = ResourcesCompat.getFont(context,R.font.montserat)
        applyFontToSpannable(boldFont,hourDistanceText)
        applyFontToSpannable(boldFont,kmsDistanceText)
        applyFontToSpannable(normalFont,andTravelText)
        sb.append(context.getString(R.string.you_can_keep_the_vehicle_for_bh)+ " ")
            .append(hourDistanceText)
            .append(" ")
            .append(andTravelText)
            .append(" ")
            .append(kmsDistanceText)
            .append(".")
        return sb
    }


    /**
     * A null `locationId` returns every airport. Otherwise only airports whose `locationId` equals
     * it are returned, in list order, and an unmatched id gives an empty list. Null name, city and
     * place id become "".
     */
    fun getAirportSearchResults(locationId: Int?):ArrayList<SearchResult>{
        val result  =  ArrayList<SearchResult>()
        locationId?.let {
            airportList.filter {
                it?.locationId == locationId
            }.forEach {
                result.add(
                    SearchResult(
                        it?.airportName ?: "",it?.cityName ?: "",it?.googlePlaceId ?: "",description = it?.airportName + " " + it?.fullLocationName,
                        cityId = it?.cityId
                    )
                )
            }
        } ?: kotlin.run{
            airportList.forEach {
                result.add(
                    SearchResult(
                        it?.airportName ?: "",it?.cityName ?: "",it?.googlePlaceId ?: "",description = it?.airportName + " " + it?.fullLocationName,
                        cityId = it?.cityId
                    )
                )
            }
        }

        return result
    }

    /**
     * Collects ids in list order and skips null entries and null ids. Duplicates are kept.
     */
    fun getAirPortLocationIds():ArrayList<Int> {
        val result  =  ArrayList<Int>()

        airportList.forEach {
            it?.locationId?.let {
                result.add(it)
            }
        }

        return result
    }

    /**
     * Builds a sentence of city names. For cities A, B, C the loop yields "A, " then "A, B, " and
     * finally "A, B, and C.".
     */
    fun getAirportCityListAsAString():String{
        var cityList = ""
        airportList.forEachIndexed { index, airportData ->
            if(index == 0){
                cityList += String.format("%s, ",airportData?.cityName)
            }else if(index == airportList.lastIndex){
                cityList = String.format("%sand %s.",cityList,airportData?.cityName)
            }else{
                cityList = String.format("%s%s, ",cityList,airportData?.cityName)
            }
        }
        return cityList
    }

    /**
     * Returns the consent text followed by a space and a link-styled terms phrase. The `TextView`
     * that shows it needs a movement method such as `LinkMovementMethod` for taps to reach
     * `onClick`.
     */
    fun getTermsAndConditionText():SpannableStringBuilder{
        val sb = SpannableStringBuilder()
        val textOne  =  SpannableString(context.getString(R.string.by_confirming_you_agree_to_our_bh))
        applyFontToSpannable(normalFont,textOne)
        val textTwo =  SpannableString(context.getString(R.string.terms_and_conditions_bh))
        applyFontToSpannable(normalFont,textTwo)
        // The clickable span covers the whole terms phrase. `SPAN_EXCLUSIVE_EXCLUSIVE` keeps text
        // inserted at either edge outside the link.
        textTwo.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(
                    context,
                    WebviewActivity::class.java
                )
                intent.putExtra(
                    "url_title",
                    context.getString(R.string.bus_hire_title)
                )
                intent.putExtra(
                    "bus_hire_terms_and_Conditions",
                    App.getAppCountryURLs(3)
                )
                // Required by Android when starting an activity from a non-`Activity` context.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
                Toast.makeText(
                    context, "Terms And conditions clicked",
                    Toast.LENGTH_LONG
                ).show()
            }

            // Keeps the default link drawing but removes the underline. The color comes from the
            // separate foreground span below.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }, 0, textTwo.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        textTwo.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context,
                R.color.dark_blue_bh
            )),
            0,
            textTwo.length,
            0
        )
        sb.append(textOne)
        sb.append(" ")
        sb.append(textTwo)
        return sb
    }

    //"dd MMM yyyy"
    fun getFormattedTimeWithYear(timeInMilliSecs: Long):SpannableStringBuilder {
        try {
            val formattedDate = DateUtils.formatDate(
                    timeInMilliSecs,
                    "dd MMM yyyy"
            )

            val formattedTime = DateUtils.formatDate(
                    timeInMilliSecs,
                    "hh:mm a"
            )

            val mFormattedDate = SpannableStringBuilder()
            val dateArr = formattedDate.split(" ")
            val dayNo: String = if (dateArr.isNotEmpty()){
                // Assumes the first token of the formatted date is numeric. A parse failure is
                // handled by the catch below.
                DateUtils.addSuffixToDate(Integer.parseInt(dateArr[0]))//day no

            }else {
                ""//day no
            }


            // A date string with fewer than two space-separated tokens throws here and ends in the
            // empty result.
            val monthStr: String = dateArr[1].uppercase(Locale.getDefault())//month str
            val dd = SpannableString(String.format("%s %s", dayNo, monthStr))
            this.applyFontToSpannable(spannableString = dd)

            val timeArr = formattedTime.split(" ")

            var timeSubString = StringBuilder().append(if (dateArr.size > 1) dateArr[2] else "")
                    .append(" | ")
            if (timeArr.size > 1) {

                timeSubString.append(timeArr[0]).append(" ").append(timeArr[1].uppercase(Locale.getDefault())).toString()
            } else {
                timeSubString.append(formattedTime)
            }

            // Copies the text into a new builder to add one trailing space after the time.
            timeSubString =  StringBuilder().append(timeSubString.toString()).append(" ")

            val timeString: SpannableString = SpannableString(timeSubString)
            applyFontToSpannable(normalFont,timeString)
            mFormattedDate.append(dd).append(" ").append(timeString)


            return mFormattedDate
        } catch (e: java.lang.Exception) {
            return SpannableStringBuilder()
        }
    }



   //"dd MMM"
    fun getFormattedTime(timeInMilliSecs: Long): String {
        try {
            val formattedDate = DateUtils.formatDate(
                    timeInMilliSecs,
                    "dd MMM"
            )
            val formattedTime = DateUtils.formatDate(
                    timeInMilliSecs,
                    "hh:mm a"
            )

            val mFormattedDate = SpannableStringBuilder()
            val dateArr = formattedDate.split(" ")
            val dayNo: String = if (dateArr.isNotEmpty()){
                DateUtils.addSuffixToDate(Integer.parseInt(dateArr[0]))//day no
            }else {
                ""//day no
            }


            val monthStr: String = dateArr[1].uppercase(Locale.getDefault())//month str
            val dd = SpannableString(String.format("%s %s", dayNo, monthStr))
            mFormattedDate.append(dd)

            val comma = SpannableString(", ")
            mFormattedDate.append(comma)

            val starTimeArr = formattedTime.split(" ")

            var timeSubString:String
            // When the time has no space-separated marker, the formatted time is used unchanged.
            if (starTimeArr.size >1){
                timeSubString = starTimeArr[0] + " " + starTimeArr[1].uppercase(Locale.getDefault())
            }else {
                timeSubString = formattedTime
            }

            mFormattedDate.append(timeSubString)

            return mFormattedDate.toString()
        } catch (e: java.lang.Exception) {
            return ""
        }
    }

    /**
     * Maps each prediction's main text, secondary text, place id and description into a
     * `SearchResult`, keeping their order. The result is wrapped in a new `ArrayList`.
     */
    fun processAutoCompleteResults(predictions : List<AutoPrediction>): List<SearchResult> {
        return ArrayList(predictions.map { SearchResult(it.structuredFormatting.mainText, it.structuredFormatting.secondaryText, it.placeId, it.description) })
    }

    /**
     * Puts the month before the day, unlike the other formatters, and returns "" if formatting
     * throws.
     */
    fun getFormattedMonthAndDay(timeInMilliSecs: Long): String {
        return try {
            DateUtils.formatDate(
                    timeInMilliSecs,
                    "MMM dd"
            )
        } catch (e: Exception) {
            ""
        }
    }
}
