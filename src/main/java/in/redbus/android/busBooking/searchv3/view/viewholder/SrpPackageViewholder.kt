/*
 * Fills one package-trip card in a search result list from an Inventory: night and day counts,
 * 12-hour arrival and departure times, up to three route stops with dates, operator names, price,
 * rating badge and tag chips. bind does all the work, with the companion helpers deciding campaign
 * matching, multi-fare handling and time parsing. The mutable formattedFare is shared state: bind
 * sets it to the campaign's struck-out fare or clears it, and setPriceWithStrikethrough reads it.
 * setRescheduleAmount has to run before bind for the reschedule price to be shown.
 */
package `in`.redbus.android.busBooking.searchv3.view.viewholder

import android.graphics.Paint
import android.text.Spannable
import android.text.TextUtils
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorralin.core.entities.srp.search.RBPCampaignDetails
import com.lorralin.core.entities.srp.searchV3.SearchResponse.Inventory
import com.lorralin.core.utils.L
import com.lorralin.core.utils.data.MemCache
import com.lorralin.kmp_activity.feature.activityDetails.repository.ActivityDetailsUtils
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.search.SearchUtils
import `in`.redbus.android.busBooking.searchv3.view.SearchResultUiItem
import `in`.redbus.android.databinding.PilgrimageItemBinding
import `in`.redbus.android.databinding.PilgrimageTagBinding
import `in`.redbus.android.util.DateUtils
import `in`.redbus.android.util.PriceFormatter
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Locale

class SrpPackageViewholder constructor(val binding: PilgrimageItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Stays 0.0 unless setRescheduleAmount is called, and while it is 0 the reschedule pricing
     * block in bind is skipped.
     */
    private var rescheduleAmount = 0.0

    /**
     * Holds the fare text that gets struck through. It lives on the holder, so it survives
     * rebinding, which is why bind clears it whenever no campaign fare applies.
     */
    @JvmField
    var formattedFare: String? = null
    /**
     * Writes from, a currency symbol, formattedFare and text into priceTV as one string, then
     * strikes through only the formattedFare part. Because the struck fare is inline, the separate
     * strike_priceTV is hidden. For example, with formattedFare "1200" and text "999", only "1200"
     * is struck and "999" reads as the price.
     */
    private fun setPriceWithStrikethrough(
        priceTV: TextView,
        strike_priceTV: TextView,
        inventory: Inventory,
        from: String,
        text: String
    ) {
        strike_priceTV.visibility = View.GONE
        // When bind left no campaign fare, the struck value falls back to minfr, which must be
        // non-null here or !! throws.
        if (TextUtils.isEmpty(formattedFare)) formattedFare =
            PriceFormatter.getInstance().getFormattedFare(inventory.minfr!!, false)
        val builder = StringBuilder().append(from).append(' ')
        ActivityDetailsUtils.appendCurrencySymbol(builder, ' ')
        val actualPrice: CharSequence =
            builder.append(formattedFare).append(' ')
                .append(text).toString()
        // indexOf finds the first occurrence of the fare, and a result of -1 skips the span.
        val index = actualPrice.indexOf(formattedFare ?: "")
        // The SPANNABLE buffer type is what makes the cast to Spannable on the next line valid.
        priceTV.setText(actualPrice, TextView.BufferType.SPANNABLE)
        (priceTV.text as Spannable).apply {
            if (index > -1) setSpan(
                StrikethroughSpan(),
                index,
                index + (formattedFare?.length ?: 0),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * Picks the badge colour from two feature-config thresholds, checking green first. With a
     * green threshold of 4.0 and an orange threshold of 3.0, a rating of 3.5 gets the yellow
     * background and 2.9 gets red.
     */
    fun showRating(rating_value: Float, rating_count: String) {
        binding.averageRatingContainer.visibility = View.VISIBLE
        binding.userReviewsIcon.visibility = View.VISIBLE
        binding.averageRating.text = rating_value.toString()
        binding.reviewCount.text = rating_count
        val ratingValue = rating_value.toDouble()
        if (ratingValue >= MemCache.getFeatureConfig().srpRatingGreenColorValue) binding.averageRatingContainer.setBackgroundResource(
            R.drawable.bg_ratings_green
        ) else if (ratingValue >= MemCache.getFeatureConfig().srpRatingOrangeColorValue) binding.averageRatingContainer.setBackgroundResource(
            R.drawable.bg_ratings_yellow
        ) else binding.averageRatingContainer.setBackgroundResource(R.drawable.bg_ratings_red)
    }

    fun setRescheduleAmount(amount: Double) {
        rescheduleAmount = amount
    }

    fun setRescheduleFlow(isReschedulable: Boolean) {}
    fun bind(item: SearchResultUiItem) {
        val inventory = item.inventory
        // Only counts above 1 use the plural format string, so 0 and 1 both use the singular one.
        val noOfNightsTxt =
            if (inventory.nights > 1) String.format(
                itemView.resources.getString(R.string.nights),
                inventory.nights
            ) else String.format(itemView.resources.getString(R.string.night), inventory.nights)
        // Builds text such as "3 " followed by the days string, again using the singular string
        // for 0 and 1.
        val noOfDaysTxt =
            if (inventory.days > 1) inventory.days.toString() + " " + itemView.resources.getString(R.string.days_camel) else inventory.days.toString() + " " + itemView.resources.getString(
                R.string.day
            )
        binding.dayNightText.text = "$noOfNightsTxt, $noOfDaysTxt"

        var cal: Calendar? = Calendar.getInstance()
        if (inventory.arrivalTime != null) {
            cal = parseTime(inventory.arrivalTime)
            if (cal != null) {
                // Converts to 12-hour form by subtracting 12 only above 12. For example, 15:05
                // shows "03:05" with the PM string, 12:30 stays "12:30" with PM, and 00:30 shows
                // "00:30" with AM. AM_PM equal to 1 is Calendar.PM.
                binding.arrivalTimeText.text = (padTwoDigits(
                    if (cal[Calendar.HOUR_OF_DAY] > 12) cal[Calendar.HOUR_OF_DAY] - 12 else cal[Calendar.HOUR_OF_DAY]
                ) + ":"
                        + padTwoDigits(cal[Calendar.MINUTE])
                        + " "
                        + if (cal[Calendar.AM_PM] == 1) App.getContext()
                    .getString(R.string.text_upper_pm) else App.getContext()
                    .getString(R.string.text_upper_am))
            } else {
                // A time that fails to parse shows the same placeholder as a missing time.
                binding.arrivalTimeText.text = "--"
            }
        } else {
            binding.arrivalTimeText.text = "--"
        }
        if (inventory.departureTime != null) {
            cal = parseTime(inventory.departureTime)
            if (cal != null) {
                binding.departureTimeText.text = (padTwoDigits(
                    if (cal[Calendar.HOUR_OF_DAY] > 12) cal[Calendar.HOUR_OF_DAY] - 12 else cal[Calendar.HOUR_OF_DAY]
                ) + ":"
                        + padTwoDigits(cal[Calendar.MINUTE])
                        + " "
                        + if (cal[Calendar.AM_PM] == 1) App.getContext()
                    .getString(R.string.text_upper_pm) else App.getContext()
                    .getString(R.string.text_upper_am))
            } else {
                binding.departureTimeText.text = "--"
            }
        } else {
            binding.departureTimeText.text = "--"
        }
        // Route stop 0 fills the first source, stop 1 the destination and stop 2 the second
        // source. Each slot is blanked when the list is too short so that a recycled view shows no
        // old city.
        if (inventory.tripRoute != null && inventory.tripRoute.size > 0) {
            binding.firstSourceText.text = inventory.tripRoute[0].city
            binding.firstSourceDate.text = DateUtils.formatDate(
                inventory.tripRoute[0].date,
                DateUtils.SDF_YYYY_MM_DD,
                DateUtils.SDF_DD_MMM
            )
        } else {
            binding.firstSourceText.text = ""
            binding.firstSourceDate.text = ""
        }
        if (inventory.tripRoute != null && inventory.tripRoute.size > 1) {
            binding.destText.text = inventory.tripRoute[1].city
            binding.destDate.text = DateUtils.formatDate(
                inventory.tripRoute[1].date,
                DateUtils.SDF_YYYY_MM_DD,
                DateUtils.SDF_DD_MMM
            )
        } else {
            binding.destText.text = ""
            binding.destDate.text = ""
        }
        if (inventory.tripRoute != null && inventory.tripRoute.size > 2) {
            binding.secondSourceText.text = inventory.tripRoute[2].city
            binding.secondSourceDate.text = DateUtils.formatDate(
                inventory.tripRoute[2].date,
                DateUtils.SDF_YYYY_MM_DD,
                DateUtils.SDF_DD_MMM
            )
        } else if (inventory.tripRoute != null && inventory.tripRoute.size > 1) {
            // With exactly two stops, for example [A, B], the second source shows A's city with
            // B's date.
            binding.secondSourceText.text = inventory.tripRoute[0].city
            binding.secondSourceDate.text = DateUtils.formatDate(
                inventory.tripRoute[1].date,
                DateUtils.SDF_YYYY_MM_DD,
                DateUtils.SDF_DD_MMM
            )
        } else {
            binding.secondSourceText.text = ""
            binding.secondSourceDate.text = ""
        }
        binding.travelsName.text = inventory.busTravel
        binding.boName.text = inventory.travelsName
        // The "from" prefix appears only when there is more than one fare, because the shown price
        // is then a lower bound.
        val from =
            if (inventory.fareList != null && inventory.fareList.size > 1) App.getContext().getString(R.string.from_search) else ""
        var campCurrFare = 0.0
        var campOrigFare = 0.0
        // The campaign prices are used only when minfr appears among the first campaign's original
        // prices, or when that campaign lists no original prices.
        if (inventory.rbpCampaign != null && inventory.rbpCampaign.isValid && hasMatchingOriginalPrice(
                inventory
            )
        ) {
            // In this branch the campaign fare applies, so the tag, the offer text and the
            // separate strike view are all shown; the strike view may be hidden again below.
            binding.redDealsTag.visibility = View.VISIBLE
            binding.redDealOfferText.visibility = View.VISIBLE
            binding.strikeThroughPriceText.visibility = View.VISIBLE
            binding.redDealOfferText.text =
                (inventory.rbpCampaign.cmpgList[0] as RBPCampaignDetails).campaignDesc
            val `object` = inventory.rbpCampaign.cmpgList[0] as RBPCampaignDetails
            // There are three ways to derive the fare pair: pairing the price lists for multi-fare
            // campaigns, taking the first entries for single-fare ones, or subtracting the
            // campaign discount from minfr when either list is absent.
            if (`object`.discountedPrices != null && `object`.originalPrices != null) {
                if (isMultiFareCampaign(inventory)) {
                    val size: Int = `object`.discountedPrices.size
                    // Pairs discountedPrices[i] with originalPrices[i], so originalPrices needs at
                    // least as many entries as discountedPrices.
                    val prices: ArrayList<Price> = ArrayList()
                    for (i in 0 until size) {
                        val displayedPrice: Double =
                            `object`.discountedPrices.get(i).toDouble()
                        val originalPrice: Double =
                            `object`.originalPrices.get(i).toDouble()
                        prices.add(Price(displayedPrice, originalPrice))
                    }
                    // Sorts ascending by discounted price. On ties, the higher original price
                    // comes first, so the larger saving is seen first.
                    Collections.sort<Price>(prices, PriceComparator())
                    campCurrFare = 0.0
                    campOrigFare = 0.0
                    var dispP = 0.0
                    var orgP = 0.0
                    // Use the cheapest discounted fare, falling back to the cheapest fare
                    for (price in prices) {
                        dispP = price.actualPrice
                        orgP = price.originalPrice
                        // The cheapest pair seeds both fares, and the loop stops at the first pair
                        // that carries a discount.
                        if (campCurrFare == 0.0 && campOrigFare == 0.0) {
                            campCurrFare = dispP
                            campOrigFare = orgP
                        }
                        if (dispP != orgP) break
                    }
                    // dispP and orgP hold the last pair examined. Sorted [(500,500),(600,700)]
                    // ends at (600,700), so 600 is shown and 700 struck. If no pair is discounted,
                    // the cheapest seed stays.
                    if (dispP != orgP) {
                        campCurrFare = dispP
                        campOrigFare = orgP
                    }
                    formattedFare =
                        PriceFormatter.getInstance().getFormattedFare(campOrigFare, false)
                } else {
                    // A single-fare campaign uses only the first entry of each list.
                    campOrigFare = `object`.originalPrices.get(0).toDouble()
                    formattedFare =
                        PriceFormatter.getInstance().getFormattedFare(campOrigFare, false)
                    campCurrFare = `object`.discountedPrices.get(0).toDouble()
                }
            } else {
                // For example, minfr 1000 and discount 150 give 850 shown and 1000 struck. A null
                // discount makes !! throw.
                campOrigFare = inventory.minfr!!
                formattedFare =
                    PriceFormatter.getInstance().getFormattedFare(campOrigFare, false)
                campCurrFare = inventory.minfr!! - `object`.discount!!
            }
            // Strikes through the separate view only when there is a real saving, and shows no
            // struck price when the fares are equal.
            if (campCurrFare != campOrigFare) {
                val builder = StringBuilder().append(from).append(' ')
                ActivityDetailsUtils.appendCurrencySymbol(builder, ' ')
                binding.strikeThroughPriceText.text = builder.append(formattedFare).toString()
                binding.strikeThroughPriceText.paintFlags =
                    binding.strikeThroughPriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                binding.strikeThroughPriceText.visibility = View.GONE
            }
        } else {
            // The campaign is valid but minfr is not among its original prices, so the offer is
            // advertised while the plain minfr is shown.
            if (inventory.rbpCampaign != null && inventory.rbpCampaign.isValid) {
                binding.redDealsTag.visibility = View.VISIBLE
                binding.redDealOfferText.visibility = View.VISIBLE
                binding.strikeThroughPriceText.visibility = View.GONE
                binding.redDealOfferText.text =
                    (inventory.rbpCampaign.cmpgList[0] as RBPCampaignDetails).campaignDesc
                campCurrFare = inventory.minfr!!
            } else {
                binding.redDealsTag.visibility = View.GONE
                binding.redDealOfferText.visibility = View.GONE
                binding.strikeThroughPriceText.visibility = View.GONE
                campCurrFare = inventory.minfr!!
            }
            // Clearing both values stops a recycled holder from striking the previous card's fare,
            // and keeps the multi-fare check below false.
            campOrigFare = 0.0
            formattedFare = null
        }
        // The second argument is true only when the fare has a fractional part, so 850.5 passes
        // true and 850.0 passes false.
        val actual_amount: String =
            if (campCurrFare - campCurrFare.toInt() > 0.0) PriceFormatter.getInstance()
                .getFormattedFare(campCurrFare, true) else PriceFormatter.getInstance()
                .getFormattedFare(campCurrFare, false)
        // The multi-fare discounted case puts the struck original inline in actualPriceText. Every
        // other case writes the plain amount with the "from" prefix.
        if (isMultiFareCampaign(inventory) && campCurrFare != campOrigFare && hasMatchingOriginalPrice(
                inventory
            )
        ) setPriceWithStrikethrough(
            binding.actualPriceText,
            binding.strikeThroughPriceText,
            inventory,
            from,
            actual_amount
        ) else SearchUtils.setPriceText(
            StringBuilder().append(from).append(' '),
            ' ',
            actual_amount,
            binding.actualPriceText
        )
        // The reschedule price is max(campCurrFare - rescheduleAmount, 0) plus rescheduleCharge.
        // For example, a fare of 900, an amount of 1000 and a charge of 100 give 0 + 100 = 100,
        // and a fare of 1500 gives 500 + 100 = 600.
        if (rescheduleAmount > 0 && inventory.rescheduleCharge != null && inventory.rescheduleCharge.length != 0) {
            var reschPrice = if (campCurrFare - rescheduleAmount > 0) campCurrFare - rescheduleAmount else 0.0
            try {
                // An unparsable charge is logged and left out, so only the fare difference
                // remains.
                reschPrice += inventory.rescheduleCharge.toDouble()
            } catch (e: NumberFormatException) {
                L.e(e)
            }
            val rescheduleCharge: String = if (reschPrice - reschPrice.toInt() > 0.0) PriceFormatter
                .getInstance().getFormattedFare(reschPrice, true) else PriceFormatter
                .getInstance().getFormattedFare(reschPrice, false)
            binding.strikeThroughPriceText.visibility = View.VISIBLE
            // The reschedule price replaces the price written above. If formattedFare is empty,
            // the struck value falls back to minfr.
            setPriceWithStrikethrough(
                binding.actualPriceText,
                binding.strikeThroughPriceText,
                inventory,
                from,
                rescheduleCharge.toString()
            )
        }
        // A totRt of -1 counts as no rating. The bus rating is preferred, then the operator
        // rating, and otherwise the badge is hidden and the no-rating text is shown.
        if (inventory.busRating != null && inventory.busRating.totRt != -1f && inventory.busRating.ratingCount != null) {
            showRating(inventory.busRating.totRt, inventory.busRating.ratingCount)
        } else if (inventory.operatorRating != null && inventory.operatorRating.totRt != -1f) {
            showRating(inventory.operatorRating.totRt, inventory.operatorRating.count)
        } else {
            binding.averageRatingContainer.visibility = View.GONE
            binding.userReviewsIcon.visibility = View.GONE
            binding.reviewCount
                .text = App.getContext().resources.getString(R.string.no_rating)
        }

        // Show package tags
        if (inventory.tags == null || inventory.tags.size == 0) {
            binding.packageTags.visibility = View.GONE
        } else {
            binding.packageTags.visibility = View.VISIBLE
            // Clears the tags of a previously bound item before adding this item's tags.
            binding.packageTags.removeAllViews()
            for (tag in inventory.tags) {
                val tagViewBinding = PilgrimageTagBinding.inflate(
                    LayoutInflater.from(
                        binding.root
                            .context
                    )
                )
                tagViewBinding.textTag.text = tag
                binding.packageTags.addView(tagViewBinding.root)
            }
        }
    }

    /**
     * Pairs a discounted fare, held in actualPrice, with its original fare so that both stay
     * together through sorting.
     */
    private class Price internal constructor(internal var actualPrice: Double, internal var originalPrice: Double)
    private class PriceComparator : Comparator<Price> {
        /**
         * Orders by actualPrice ascending and, on equal values, by originalPrice descending.
         */
        override fun compare(price1: Price, price2: Price): Int {
            val result = price1.actualPrice.compareTo(price2.actualPrice)
            return if (result == 0) price2.originalPrice.compareTo(price1.originalPrice) else result
        }
    }

    companion object {
        /**
         * Returns true when the first campaign lists minfr among its original prices, or lists no
         * original prices at all, and false when cmpgList is null or empty. rbpCampaign is read
         * without a null check, so both callers in bind check it first, one directly and one
         * through isMultiFareCampaign's short-circuit.
         */
        private fun hasMatchingOriginalPrice(inventory: Inventory): Boolean {
            return (inventory.rbpCampaign.cmpgList != null
                    && !inventory.rbpCampaign.cmpgList.isEmpty()
                    && ((inventory.rbpCampaign.cmpgList[0] as RBPCampaignDetails).originalPrices?.contains(
                inventory.minfr
            ) ?: true))
        }

        /**
         * For example, 7 becomes "07" and 12 stays "12".
         */
        private fun padTwoDigits(i: Int): String {
            return if (i < 10) "0$i" else "" + i
        }

        /**
         * True only with at least two fares and a valid campaign. Callers rely on this to rule out
         * a null rbpCampaign.
         */
        private fun isMultiFareCampaign(inventory: Inventory): Boolean {
            return (inventory.fareList != null && inventory.fareList.size > 1
                    && inventory.rbpCampaign != null && inventory.rbpCampaign.isValid)
        }

        /**
         * Expects the "yyyy-MM-dd HH:mm:ss" pattern, and Locale.ENGLISH keeps parsing independent
         * of the device locale. A ParseException is logged and returns null, which bind shows as
         * "--".
         */
        private fun parseTime(time: String): Calendar? {
            val format: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
            return try {
                val calendar = Calendar.getInstance()
                calendar.time = format.parse(time)
                calendar
            } catch (e: ParseException) {
                L.e(e)
                null
            }
        }
    }
}
