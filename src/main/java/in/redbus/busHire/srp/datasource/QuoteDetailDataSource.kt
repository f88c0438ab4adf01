/*
 * Turns one Quote into the ordered list of cells for the quote detail screen and records where
 * tabbed sections land in that list. getQuoteDetailCells calls the generate methods in a fixed
 * order, and each appends zero or one cell to the shared cells list. Sections that a tab can
 * scroll to also write their index into stickyTabHashMap under the tab title, and the sticky tab
 * cell's own index goes into stickyTabCellPosition. Both lookups only hold values after
 * getQuoteDetailCells has run, so getCellPosition returns -1 for every title before then.
 */
package `in`.redbus.busHire.srp.datasource

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import `in`.redbus.android.util.DateUtils
import `in`.redbus.busHire.R
import `in`.redbus.busHire.srp.model.quotedetail.AboutOperatorCell
import `in`.redbus.busHire.srp.model.quotedetail.BaseQuoteDetailCell
import `in`.redbus.busHire.srp.model.quotedetail.CancellationPolicyCell
import `in`.redbus.busHire.srp.model.quotedetail.ChooseYourBusHeaderCell
import `in`.redbus.busHire.srp.model.quotedetail.DriversCell
import `in`.redbus.busHire.srp.model.quotedetail.FareBreakUp
import `in`.redbus.busHire.srp.model.quotedetail.FareDetailCell
import `in`.redbus.busHire.srp.model.quotedetail.FreeCancellationCell
import `in`.redbus.busHire.srp.model.quotedetail.ImportantInformationCell
import `in`.redbus.busHire.srp.model.quotedetail.OperatorBusesCell
import `in`.redbus.busHire.srp.model.quotedetail.OperatorHeaderCell
import `in`.redbus.busHire.srp.model.quotedetail.Quote
import `in`.redbus.busHire.srp.model.quotedetail.RatingsAndReviewCell
import `in`.redbus.busHire.srp.model.quotedetail.Review
import `in`.redbus.busHire.srp.model.quotedetail.SafetyPlusCell
import `in`.redbus.busHire.srp.model.quotedetail.StickyTabCell
import `in`.redbus.busHire.srp.model.quotedetail.TopBus
import `in`.redbus.busHire.srp.model.quotedetail.TripAndCustomer
import `in`.redbus.busHire.srp.model.quotedetail.VehicleDetailCell
import `in`.redbus.busHire.srp.model.quotedetail.VehicleImageCarouselCell
import `in`.redbus.busHire.srp.model.quotedetail.ViewDividerCell
import `in`.redbus.busHire.utils.CustomTypefaceSpan

/**
 * Provides the list of cells for the quote detail screen.
 */
class QuoteDetailDataSource(
    val context: Context,
    val quote: Quote,
    val imageBaseUrl: String,
    val tripAndCustomer: TripAndCustomer?,
    val safetyPlusFeatureStatus: Boolean
) : BaseDataSource(context) {

    /**
     * Index of the StickyTabCell in cells, set while the list is built and 0 until then.
     */
    var stickyTabCellPosition = 0
        private set

    /**
     * Shared output list that every generate method appends to, so the order of calls in
     * getQuoteDetailCells is the order on screen.
     */
    private val cells = ArrayList<BaseQuoteDetailCell>()
    /**
     * Maps a tab title to the index in cells of the section it scrolls to, written right after
     * that section's cell is added.
     */
    private val stickyTabHashMap = HashMap<String, Int>()
    /**
     * Reverse lookup used by getStickyTabTextForGivenCell, going from a cell's cellType to the tab
     * title it belongs to.
     */
    private val tabHashMap = HashMap<Int, String>()

    init {
        // Keys are cell types, values the matching sticky tab titles
        tabHashMap[7] = context.getString(R.string.vehicle_details_text)
        tabHashMap[11] = context.getString(R.string.ratings_and_reviews_bh)
        tabHashMap[8] = context.getString(R.string.vehicles)
        tabHashMap[6] = context.getString(R.string.fare_details)
        tabHashMap[9] = context.getString(R.string.drivers)
        tabHashMap[12] = context.getString(R.string.cancellation_policy_bh)
        tabHashMap[13] = context.getString(R.string.about_operator_bh)
    }

    /**
     * Inserts "_cr" before the last extension, so "bus/123.jpg" becomes "bus/123_cr.jpg", while a
     * string with no dot, including an empty one, is returned unchanged.
     */
    private fun addImageSizeToEndPoint(it: String): String {
        var url = it
        val list = it.split(".")
        if (list.size > 1) {
            url = String.format("%s_cr.%s",it.substringBeforeLast("."),it.substringAfterLast("."))
        }
        return url
    }

    /**
     * The section is added only when operatorStats is present, which is the same test
     * generateStickyTabCell uses to add this tab.
     */
    private fun generateAboutOperatorCell() {
        if (quote.operatorStats != null) {
            val cell = AboutOperatorCell(quote)
            cells.add(cell)
            stickyTabHashMap[context.getString(R.string.about_operator_bh)] = cells.size - 1
        }
    }

    /**
     * A null or empty cancellation list adds no cell and no tab index.
     */
    private fun generateCancellationPolicyCell() {
        quote.cancellationText?.let {
            if (it.isNotEmpty()) {
                // Fills each entry's formatted start and end in place before the cell is built,
                // and a missing or non-numeric timestamp gives "" through toLongOrNull.
                it.forEach { data ->
                    data.formattedStartDate =
                        getFormattedDateFromTimeStamp(data.dateStart?.toLongOrNull())
                    data.formattedEndDate =
                        getFormattedDateFromTimeStamp(data.dateEnd?.toLongOrNull())
                }
                val cell = CancellationPolicyCell(it)
                cells.add(cell)
                stickyTabHashMap[context.getString(R.string.cancellation_policy_bh)] = cells.size - 1
            }
        }
    }

    /**
     * Always adds a carousel cell, even with an empty image list, taking images from
     * exclusiveBusData when it exists and from quote.imageUrl otherwise.
     */
    private fun generateCarouselCell() {
        val imageList = ArrayList<String>()
        if (quote.exclusiveBusData == null){
            quote.imageUrl?.forEach {
                // A null URL entry is passed as "", which addImageSizeToEndPoint leaves as "".
                imageList.add(addImageSizeToEndPoint(it ?: ""))
            }
        }else quote.exclusiveBusData?.let {data ->
            data.imageUrls?.forEach {
                imageList.add(addImageSizeToEndPoint(it))
            }
        }
        val cell = VehicleImageCarouselCell(quote,imageList,imageBaseUrl)
        cells.add(cell)
    }

    /**
     * Adds the drivers section and its tab index only for a non-empty topDrivers list.
     */
    private fun generateDriversCell() {
        quote.topDrivers?.let {
            if (it.isNotEmpty()) {
                val cell = DriversCell(it)
                cells.add(cell)
                stickyTabHashMap[context.getString(R.string.drivers)] = cells.size - 1
            }
        }
    }

    /**
     * Adds the fare section only when fareBreakUp is non-empty, mirroring the fare tab condition
     * in generateStickyTabCell.
     */
    private fun generateFareDetailCell() {
        quote.fareBreakUp?.let {
            if (it.isNotEmpty()) {
                // Both lists are cast with as, so at runtime they must already be ArrayList
                // instances for the cast to pass.
                val cell = FareDetailCell(
                    it as ArrayList<FareBreakUp>,
                    quote.termsAndConditions as ArrayList<String>,
                    quote.paymentOptions?.canPay
                )
                cells.add(cell)
                stickyTabHashMap[context.getString(R.string.fare_details)] = cells.size - 1
            }
        }

    }

    /**
     * Adds the free cancellation cell only when isFreeCancellation is exactly true, so null counts
     * as false.
     */
    private fun generateFeeCancellationCell() {
        if (quote.isFreeCancellation == true) {
            val cancellationDate =
                getFormattedCancellationDateTime()
            val cell =
                FreeCancellationCell(
                    cancellationDate
                )
            cells.add(cell)
        }
    }

    /**
     * Builds one of two headers: an operator header when there is no exclusiveBusData, otherwise a
     * per-vehicle header.
     */
    private fun generateHeaderCell() {
        if (quote.exclusiveBusData == null){
            // The third argument is (overallAvg ?: 0.0) >= 3.75, because elvis binds tighter than
            // the comparison, so a missing rating gives false and 4.0 gives true.
            val cell = OperatorHeaderCell(quote.operatorStats?.bookingCount ?:0,
                quote.operatorName ?: "",
                quote.vehicleName ?:"",
                quote.rating?.overallAvg ?: 0.0 >= 3.75,
                quote.rating?.cnt,
                quote.rating?.overallAvg
            )
            cells.add(cell)
        }else{
            quote.exclusiveBusData?.let {data ->
                val manufacturingYear =
                    DateUtils.getYearFromDateString(data.registrationDate)
                // The last argument is built by getVehicleNumberWithYearOfMake, so a registration
                // of "ABC123" with year "2019" reads "ABC123 (Make: 2019)" with the year styled.
                val cell = ChooseYourBusHeaderCell(vehicleTitle = data.vehicleName?:"", vehicleNumber = data.registrationNumber?: "", vehicleMake = manufacturingYear, numberOfRatings = quote.rating?.cnt?:0, avgRating = data.avgRating ?: 0.0,getVehicleNumberWithYearOfMake(data.registrationNumber?: "",manufacturingYear))
                cells.add(cell)
            }
        }
    }

    /**
     * Always added, with an empty date string when freeCancellationTill is blank or not numeric.
     */
    private fun generateImportantInformationCell() {
        val cell = ImportantInformationCell(
            quote.isFreeCancellation ?: false,
            getFormattedCancellationDateTime()
        )
        cells.add(cell)
    }

    /**
     * Returns "key value" with only the value styled in bold, or null when the value is null or
     * blank, so callers get no text rather than a bare label.
     */
    private fun generateKeyWithBoldValue(key: String, value: String?): SpannableStringBuilder? {
        if(!value.isNullOrBlank()){
            val activeKeyAndTimeBuilder = SpannableStringBuilder("$key ")
            val activeValueBuilder = SpannableString(value)
            activeValueBuilder.setSpan(StyleSpan(Typeface.BOLD),0,activeValueBuilder.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            activeValueBuilder.setSpan(StyleSpan(Typeface.BOLD),0,activeValueBuilder.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // If the font resource cannot be loaded, the value keeps only the bold StyleSpan.
            ResourcesCompat.getFont(context, R.font.montserat_bold)
                ?.let {
                    val typeface =
                        CustomTypefaceSpan(
                            "",
                            it
                        )
                    activeValueBuilder.setSpan(
                        typeface,
                        0,
                        activeValueBuilder.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            activeKeyAndTimeBuilder.append(activeValueBuilder)
            return activeKeyAndTimeBuilder
        }
        return null
    }

    /**
     * Shown only for non-exclusive quotes, matching the vehicles tab condition in
     * generateStickyTabCell.
     */
    private fun generateOperatorBusCell() {
        if (quote.exclusiveBusData == null) {
            quote.topBuses?.let {
                if (it.isNotEmpty()) {
                    val cell = OperatorBusesCell(it as ArrayList<TopBus>, imageBaseUrl)
                    cells.add(cell)
                    stickyTabHashMap[context.getString(R.string.vehicles)] = cells.size - 1
                }
            }
        }
    }

    /**
     * Each star count is turned into a whole percent of cnt, truncated toward zero, so a count of
     * 7 out of 30 gives 23 and the five values need not add up to 100.
     */
    private fun generateRatingsAndReviewCell() {
        quote.rating?.let {

            // A null total count is taken as 0.
            val totalMembers = it.cnt ?: 0

            // Example: countOfFive 30 with cnt 120 gives (30.0 / 120) * 100 = 25, and a null count
            // gives 0 without dividing.
            val ratingOfFivePercent =
                if (it.countOfFive != null) ((it.countOfFive!!.toDouble() / totalMembers) * 100).toInt() else 0
            val ratingOfFourPercent =
                if (it.countOfFour != null) ((it.countOfFour!!.toDouble() / totalMembers) * 100).toInt() else 0
            val ratingOfThreePercent =
                if (it.countOfThree != null) ((it.countOfThree!!.toDouble() / totalMembers) * 100).toInt() else 0
            val ratingOfTwoPercent =
                if (it.countOfTwo != null) ((it.countOfTwo!!.toDouble() / totalMembers) * 100).toInt() else 0
            val ratingOfOnePercent =
                if (it.countOfOne != null) ((it.countOfOne!!.toDouble() / totalMembers) * 100).toInt() else 0
            // A safe cast, so a null or non-ArrayList reviews value becomes an empty list instead
            // of throwing.
            val reviews = quote.reviews as? ArrayList<Review> ?: ArrayList()

            val cell = RatingsAndReviewCell(
                it,
                ratingOfFivePercent,
                ratingOfFourPercent,
                ratingOfThreePercent,
                ratingOfTwoPercent,
                ratingOfOnePercent,
                reviews
            )
            // Written after the cell is added, so this stores the index of this cell.
            cells.add(cell)
            stickyTabHashMap[context.getString(R.string.ratings_and_reviews_bh)] = cells.size - 1
        }
    }

    /**
     * Safety plus info is added only when the feature flag passed to the constructor is true.
     */
    private fun generateSafetyPlusCell() {
        if (safetyPlusFeatureStatus){
            val list = getVehicleSafetyInfo()
            cells.add(SafetyPlusCell(list))
        }
    }

    /**
     * Builds the tab titles with the same conditions the section generators use, in the order
     * fare, vehicle(s), drivers, ratings, cancellation policy, about operator.
     */
    private fun generateStickyTabCell() {
        val tabs = ArrayList<String>()
        if (!quote.fareBreakUp.isNullOrEmpty()) {
            tabs.add(context.getString(R.string.fare_details))
        }

        // Exactly one vehicle tab is added, the exclusive vehicle details tab or the operator's
        // vehicles tab, never both.
        if (quote.exclusiveBusData != null) {
            tabs.add(context.getString(R.string.vehicle_details_bh))
        } else {
            quote.topBuses?.let {
                if (it.isNotEmpty()) {
                    tabs.add(context.getString(R.string.vehicles))
                }
            }
        }

        quote.topDrivers?.let {
            if (it.isNotEmpty()) {
                tabs.add(context.getString(R.string.drivers))
            }
        }
        if (quote.rating != null) {
            tabs.add(context.getString(R.string.ratings_and_reviews_bh))
        }
        quote.cancellationText?.let {
            if (it.isNotEmpty()) {
                tabs.add(context.getString(R.string.cancellation_policy_bh))
            }
        }

        if (quote.operatorStats != null) {
            tabs.add(context.getString(R.string.about_operator_bh))
        }

        // Added before the sections its tabs point to, so every tab target has a higher index than
        // the tab cell.
        val cell = StickyTabCell(tabs, 0)
        cells.add(cell)
        // Saved after the add so it holds this cell's own index.
        stickyTabCellPosition = cells.size - 1
    }

    /**
     * Runs only for exclusive bus quotes and reuses the "_cr" image naming from the carousel.
     */
    private fun generateVehicleDetailCell() {
        quote.exclusiveBusData?.let {data ->
            val registrationNoString = generateKeyWithBoldValue("Vehicle Number",data.registrationNumber)
            // The model/make line shows the month and year taken from registrationDate through
            // DateUtils.getMonthAndYear.
            val makeAndModelString = generateKeyWithBoldValue("Model / Make",DateUtils.getMonthAndYear(data.registrationDate))
            val insuranceRenewedString = generateKeyWithBoldValue("Insurance renewed on","")
            val certificateNoString = generateKeyWithBoldValue("Registration Certificate Number","")
            val imageList = ArrayList<String>()
            data.imageUrls?.forEach {
                imageList.add(addImageSizeToEndPoint(it))
            }
            val cell = VehicleDetailCell(data,imageBaseUrl,registrationNoString,makeAndModelString,insuranceRenewedString,certificateNoString,imageList)
            cells.add(cell)
            stickyTabHashMap[context.getString(R.string.vehicle_details_text)] = cells.size - 1
        }
    }

    private fun generateViewDividerCell() {
        val cell = ViewDividerCell()
        cells.add(cell)
    }

    /**
     * Returns "" for a blank or missing freeCancellationTill, and also for a non-numeric one,
     * since toLongOrNull then gives null.
     */
    private fun getFormattedCancellationDateTime(): String{
        return  if(!quote.freeCancellationTill.isNullOrBlank()){
            getFormattedDateFromTimeStamp(quote.freeCancellationTill?.toLongOrNull())
        }else{
            ""
        }
    }

    /**
     * Works like getFormattedDateFromTimeStamp but parses a date string with
     * DateUtils.SDF_YYYY_MM_DD_T_HH_MM_SS_SSS_Z instead of taking a timestamp.
     */
    private fun getFormattedDate(dateStr: String): String {
        val date = DateUtils.formatDate(
            dateStr,
            DateUtils.SDF_YYYY_MM_DD_T_HH_MM_SS_SSS_Z, DateUtils.SDF_DD_MMM
        )

        val time = DateUtils.formatDate(
            dateStr,
            DateUtils.SDF_YYYY_MM_DD_T_HH_MM_SS_SSS_Z,
            DateUtils.SDF_HH_MM_A
        )
        // If the day part is not numeric or there is no second word, the exception path returns
        // the plain "date, time" without the suffix step.
        try {
            val list = date.split(" ")
            val day = if (list.isNotEmpty()) DateUtils.addSuffixToDate(list[0].toInt()) else ""
            val dateWithSuffix = String.format("%s %s", day, list[1])
            return String.format("%s, %s", dateWithSuffix, time)
        } catch (e: Exception) {
            return String.format("%s, %s", date, time)
        }
    }

    /**
     * Formats a timestamp as "day month, time", where day is the "dd" part passed through
     * DateUtils.addSuffixToDate and time uses "hh:mm a", and a null timestamp gives "".
     */
    private fun getFormattedDateFromTimeStamp(dateTime: Long?): String {
        if (dateTime == null) return ""

        val date = DateUtils.formatDate(
            dateTime, "dd MMM"
        )

        val time = DateUtils.formatDate(
            dateTime,
            "hh:mm a"
        )
        try {
            // "05 Mar" splits into ["05", "Mar"], so list[0] becomes 5 for the suffix and list[1]
            // supplies the month.
            val list = date.split(" ")
            val day = if (list.isNotEmpty()) DateUtils.addSuffixToDate(list[0].toInt()) else ""
            val dateWithSuffix = String.format("%s %s", day, list[1])
            return String.format("%s, %s", dateWithSuffix, time)
        } catch (e: Exception) {
            return String.format("%s, %s", date, time)
        }
    }

    /**
     * Builds "registration (Make: year)", where only the year is colored charcoal grey and set in
     * the bold font when that font loads.
     */
    private fun getVehicleNumberWithYearOfMake(registrationNumber: String, yearOfMake: String)
            : SpannableStringBuilder {

        val imageStringBuilder = SpannableStringBuilder("$registrationNumber (Make: ")
        val textStringBuilder = SpannableString(yearOfMake)

        textStringBuilder.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    context,
                    R.color.charcoal_grey_bh
                )
            ), 0, textStringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val typeface =
            ResourcesCompat.getFont(
                context, R.font.montserat_bold
            )
        typeface?.let {
            val customTypefaceSpan = CustomTypefaceSpan(
                "", it
            )
            textStringBuilder.setSpan(
                customTypefaceSpan, 0, textStringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        imageStringBuilder.append(textStringBuilder)
        imageStringBuilder.append(")")

        return imageStringBuilder
    }

    /**
     * Returns the index of the section for a tab title, or -1 when that section was not generated
     * or the list has not been built yet.
     */
    fun getCellPosition(category: String): Int {
        return if (stickyTabHashMap.containsKey(category)) stickyTabHashMap[category] ?: -1 else -1
    }

    /**
     * Call order sets both the screen order and every stored index, so moving a call shifts the
     * positions saved by all later sections.
     */
    fun getQuoteDetailCells(): List<BaseQuoteDetailCell> {
        generateCarouselCell()
        generateHeaderCell()
        generateSafetyPlusCell()
        generateFeeCancellationCell()
        generateStickyTabCell()
        generateFareDetailCell()
        generateVehicleDetailCell()
        generateOperatorBusCell()
        generateDriversCell()
        generateImportantInformationCell()
        generateRatingsAndReviewCell()
        generateCancellationPolicyCell()
        generateAboutOperatorCell()
        return cells
    }

    /**
     * Returns null for a cell whose type has no entry in tabHashMap.
     */
    fun getStickyTabTextForGivenCell(cell: BaseQuoteDetailCell): String? {
        return tabHashMap[cell.cellType]
    }

}
