/*
 * Binds one bus search-result row. render pushes the item's inventory into the shared SearchHelper
 * object, then reads its derived fields to fill the ItemSrpPvbBinding views: names, times,
 * ratings, up to two feature tags, seat count, deal labels and prices. Because the values live in
 * SearchHelper, setDateOfJourney and setRescheduleFlow only take effect on a later render call.
 * Deal icons can load asynchronously as SVGs, and boundItem lets those callbacks ignore results
 * for an item the row no longer shows. create inflates the row at a fixed width narrower than the
 * screen.
 */
package `in`.redbus.android.busBooking.searchv3.view.viewholder

import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import com.caverock.androidsvg.SVG
import com.lorralin.core.utils.L
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.core.utils.data.MemCache
import com.lorralin.kmp_activity.feature.activityDetails.repository.ActivityDetailsUtils

import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseViewBindingItemModel
import `in`.redbus.android.busBooking.search.SearchUtils
import `in`.redbus.android.busBooking.searchv3.view.SearchResultUiItem
import `in`.redbus.android.databinding.ItemSrpPvbBinding
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.invisible
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.util.DateUtils
import `in`.redbus.android.util.PriceFormatter
import `in`.redbus.android.util.SvgLoader
import `in`.redbus.android.util.Utils

/**
 * Keeps only safetyRating and boundItem itself; every other displayed value is read from
 * SearchHelper on each render.
 */
class PvbSrpItemViewHolder private constructor(binding: ItemSrpPvbBinding)
    : BaseViewBindingItemModel<ItemSrpPvbBinding, PvbSrpItemState>(binding) {

    /**
     * Set from outside. When non-empty, render uses the shield drawable on the rating badge
     * instead of the plain star. render never resets it, so it keeps its value across rebinds
     * until assigned again.
     */
    var safetyRating: String? = null

    /**
     * The item of the latest render that got past the inventory check. The SVG callbacks compare
     * it by identity so a late download does not draw onto a recycled row.
     */
    private var boundItem: SearchResultUiItem? = null

    private fun hideView(view: View) {
        view.visibility = View.GONE
    }

    /**
     * Called through the base class; delegates to render with the state's item and its
     * showProgramList flag.
     */
    override fun bind() {
        val item = state.item
        render(item, state.showProgramList)
    }

    /**
     * Only null hides the view; an empty string still leaves it visible, just blank.
     */
    private fun setTextOrHide(textView: TextView, text: String?) {
        if (text != null) {
            textView.visibility = View.VISIBLE
            textView.text = text
        } else {
            hideView(textView)
        }
    }

    /**
     * Hides the tag when the label is empty, or when the feature id is 1 during a reschedule flow;
     * otherwise sets the label and tints the background. The cast throws ClassCastException if the
     * background is not a GradientDrawable. Visibility is never set to VISIBLE here, so callers do
     * that first.
     */
    private fun setFeatureText(textView: TextView, text: String, feature: Int) {
        if ((feature == 1 && SearchHelper.isRescheduleFlow) || text.isEmpty()) {
            hideView(textView)
        } else {
            textView.text = text
            (textView.background as GradientDrawable).setColor(
                ContextCompat.getColor(textView.context, R.color.srp_feature_bg)
            )
        }
    }

    /**
     * Every view is written on each call because rows are recycled, and a view left untouched
     * would keep the previous item's content.
     */
    fun render(item: SearchResultUiItem, showProgramList: Boolean) {
        SearchHelper.inventory = item.inventory
        // On this early return nothing is written, not even boundItem, so the views keep their
        // previous content.
        if (SearchHelper.isInventoryInitialized().not()) return

        val b = binding
        boundItem = item

        setTextOrHide(b.txtTravelsName, SearchHelper.travelsName)
        setTextOrHide(b.txtBusType, SearchHelper.busType)
        setTextOrHide(b.txtDuration, SearchHelper.duration)

        if (SearchHelper.arrivalTime != null) {
            b.txtArrivalTime.text = SearchHelper.arrivalTime
        } else {
            b.txtArrivalTime.text = "--"
        }

        if (SearchHelper.departureTime != null) {
            b.txtDepartureTime.text = SearchHelper.departureTime
        } else {
            b.txtDepartureTime.text = "--"
        }

        // Parsed as legacy-mode HTML, and LinkMovementMethod makes any links inside the message
        // respond to taps.
        val placeHolderMessage = SearchHelper.getPlaceHolderMessage()
        if (!placeHolderMessage.isNullOrEmpty()) {
            b.txtPlaceHolder.visibility = View.VISIBLE
            b.txtPlaceHolder.text = HtmlCompat.fromHtml(placeHolderMessage, HtmlCompat.FROM_HTML_MODE_LEGACY)
            b.txtPlaceHolder.movementMethod = LinkMovementMethod.getInstance()
        } else {
            hideView(b.txtPlaceHolder)
        }

        // The dot separator belongs to the single-seat label, so both are shown or hidden
        // together.
        if (SearchHelper.getSingleSeatCount() != null) {
            b.tvSingleSeat.visibility = View.VISIBLE
            b.imgDot1.visibility = View.VISIBLE
            b.tvSingleSeat.text = SearchHelper.getSingleSeatCount()
        } else {
            hideView(b.tvSingleSeat)
            hideView(b.imgDot1)
        }

        // These views are set to GONE on every bind, and nothing later in render makes them
        // visible again.
        hideView(b.persuasionGroup0)
        hideView(b.persuasionGroup1)
        hideView(b.viaBpContainer)
        hideView(b.textEnr)
        hideView(b.txtViaRoute)
        hideView(b.txtRestStop)
        hideView(b.imgRbProgram)
        hideView(b.layoutOtProgram)
        hideView(b.rtoOfferLabel)
        hideView(b.returntick)
        hideView(b.rtoOffer)

        if (SearchHelper.isRescheduleFlow && !showProgramList) {
            hideView(b.imgRbProgram)
        }

        // Three cases. A new operator shows the newBOView badge in place of any rating. Otherwise
        // a non-empty average shows the rating pair with icons and the ratingDrawable background.
        // Otherwise all three views are hidden.
        val rating = SearchHelper.getRatingAverage()
        if (SearchHelper.isNewBusOperator) {
            hideView(b.txtRatingAverage)
            hideView(b.txtRatingCount)
            b.newBOView.visibility = View.VISIBLE
        } else if (!rating.isNullOrEmpty()) {
            hideView(b.newBOView)
            b.txtRatingAverage.visibility = View.VISIBLE
            b.txtRatingCount.visibility = View.VISIBLE
            b.txtRatingAverage.text = rating
            // The count view can still end up hidden here if ratingCount is null, even though it
            // was just made visible.
            setTextOrHide(b.txtRatingCount, SearchHelper.ratingCount)
            if (safetyRating.isNullOrEmpty())
                setCompoundDrawableWithPadding(b.txtRatingAverage, R.drawable.srp_ratings_icon, 0)
            else
                setCompoundDrawableWithPadding(
                    b.txtRatingAverage,
                    R.drawable.ic_safety_star_shield_white,
                    0
                )
            setCompoundDrawableWithPadding(b.txtRatingCount, R.drawable.ic_srp_ratings, 0)
            b.txtRatingAverage.setBackgroundResource(SearchHelper.ratingDrawable)
        } else {
            hideView(b.newBOView)
            hideView(b.txtRatingAverage)
            hideView(b.txtRatingCount)
        }

        // Two or more features fill both tags from the first two entries, one feature fills only
        // the first tag, and null or empty hides both. Example: features [3, 1, 7] in a reschedule
        // flow show the label for 3, hide the second tag because its id is 1, and skip 7.
        val busFeatures = SearchHelper.rbFeaturesList
        if (busFeatures != null) {
            if (busFeatures.size >= 2) {
                b.txtRBFeature0.visibility = View.VISIBLE
                b.txtRBFeature1.visibility = View.VISIBLE
                var tempFeatureIndex = 0
                // Only the first two features are shown
                for (feature in busFeatures) {
                    // The post-increment compares the old value, so the first loop pass matches 0
                    // and the second matches 1.
                    when (tempFeatureIndex++) {
                        0 -> setFeatureText(
                            b.txtRBFeature0,
                            SearchHelper.getFeatureLabel(feature),
                            feature
                        )
                        1 -> setFeatureText(
                            b.txtRBFeature1,
                            SearchHelper.getFeatureLabel(feature),
                            feature
                        )
                        else -> {
                            // NOP
                        }
                    }
                }
            } else if (busFeatures.size == 1) {
                b.txtRBFeature0.visibility = View.VISIBLE
                b.txtRBFeature1.visibility = View.GONE
                setFeatureText(
                    b.txtRBFeature0,
                    SearchHelper.getFeatureLabel(busFeatures[0]),
                    busFeatures[0]
                )
            } else {
                hideView(b.txtRBFeature0)
                hideView(b.txtRBFeature1)
            }
        } else {
            hideView(b.txtRBFeature0)
            hideView(b.txtRBFeature1)
        }

        // The seat count is always shown, coloured from the resource id in seatsCountColor.
        b.txtSeatCount.visibility = View.VISIBLE
        b.txtSeatCount.text = SearchHelper.seatCount
        b.txtSeatCount.setTextColor(
            ContextCompat.getColor(
                b.root.context,
                SearchHelper.seatsCountColor
            )
        )

        // Skipped when no journey date has been set, in which case nextday keeps whatever
        // visibility it had from an earlier bind.
        if (SearchHelper.isDateOfJourneyInitialized()) {
            val doj = SearchHelper.dateOfJourney
            val bpDate = SearchHelper.stdBpDate
            val date = DateUtils.getDate(doj.calendar)

            // Boarding on a different date than the journey date
            if (!date.isNullOrEmpty() && bpDate.length > 0 && DateUtils.getDate(doj.calendar) != bpDate) {
                b.nextday.visibility = View.VISIBLE
            } else {
                hideView(b.nextday)
            }
        }

        if (SearchHelper.isLiveTracking) {
            b.imgLiveTracking.visible()
        } else {
            b.imgLiveTracking.gone()
        }

        // checkPricePoly is called before the branches below read SearchHelper's campaign and fare
        // values.
        b.perzRecommendationFilter.gone()
        SearchHelper.checkPricePoly()
        // Three pricing branches. A valid campaign with a min fare may add a strike-through price.
        // A campaign without one shows only the deal label. No campaign hides the deal views. The
        // latter two set actual_amount to minFare, while the first calls calculateDiscountedPrice
        // and then compares actual_amount with originalPrice.
        if (SearchHelper.isValidRbCampaign && SearchHelper.containsMinFare()) {
            b.txtRedDeal.visibility = View.VISIBLE
            b.txtStrikePrice.visibility = View.VISIBLE
            hideView(b.txtFrom)
            // When a program is available and rbProgram is 5, the label becomes a plural message
            // built from offerSeatCount and campaignDesc. The description is repeated in
            // dscHotDeals, and no icon is shown.
            if (SearchHelper.isRbProgramAvailable() && SearchHelper.rbProgram == 5) {
                b.txtRedDeal.text = b.txtRedDeal.resources.getQuantityString(
                    R.plurals.hot_deal_seats_text_srp,
                    SearchHelper.offerSeatCount,
                    SearchHelper.offerSeatCount,
                    SearchHelper.campaignDesc
                )
                b.dscHotDeals.visible()
                b.dscHotDeals.text = SearchHelper.campaignDesc
                b.imgRedDeal.gone()
            } else {
                b.dscHotDeals.gone()
                b.txtRedDeal.text = SearchHelper.campaignDesc
                val icon = SearchHelper.campaignIcon
                // The remote icon is used only when campaignIcon is non-empty and the feature
                // check passes. The text's compound drawable is cleared first, so no tag icon
                // shows while the SVG loads.
                if (!icon.isNullOrEmpty() && Utils.isNewRedDealsSRPV4Enabled()) {
                    b.txtRedDeal.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    // The URL is the configured base plus the icon name plus ".svg". On failure
                    // the row falls back to the local red_deals_tag drawable with 4 dp padding,
                    // which is the same result as the non-SVG path.
                    SvgLoader.parseSvgUrl(MemCache.getURLConfig().getRedDealsSRPBaseUrl() + SearchHelper.campaignIcon+ ".svg",
                        object : SvgLoader.Companion.SvgCallback {
                            override fun success(svg: SVG) {
                                // Drops the result if render has since bound a different item to
                                // this holder.
                                if (boundItem !== item) return
                                b.imgRedDeal.visible()
                                b.imgRedDeal.setSVG(svg)
                            }

                            override fun failure() {
                                if (boundItem !== item) return
                                b.imgRedDeal.gone()
                                setCompoundDrawableWithPadding(
                                    b.txtRedDeal,
                                    R.drawable.red_deals_tag,
                                    4
                                )
                            }
                        })
                } else {
                    b.imgRedDeal.gone()
                    setCompoundDrawableWithPadding(b.txtRedDeal, R.drawable.red_deals_tag, 4)
                }
            }
            SearchHelper.calculateDiscountedPrice()
            // The original price is struck through only when the computed actual amount differs
            // from originalPrice; an equal amount hides the strike view.
            if (SearchHelper.actual_amount != SearchHelper.originalPrice) {
                b.txtStrikePrice.text =
                    "${SearchHelper.fareString} ${SearchHelper.currency} ${SearchHelper.mFormattedFare}"
                b.txtStrikePrice.paintFlags =
                    b.txtStrikePrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                hideView(b.txtStrikePrice)
            }
        } else if (SearchHelper.isValidRbCampaign) {
            b.txtRedDeal.visibility = View.VISIBLE
            hideView(b.txtStrikePrice)
            hideView(b.txtFrom)
            if (SearchHelper.isRbProgramAvailable() && SearchHelper.rbProgram == 5) {
                b.txtRedDeal.text = b.txtRedDeal.resources.getQuantityString(
                    R.plurals.hot_deal_seats_text_srp,
                    SearchHelper.offerSeatCount,
                    SearchHelper.offerSeatCount,
                    SearchHelper.campaignDesc
                )
                b.dscHotDeals.visible()
                b.dscHotDeals.text = SearchHelper.campaignDesc
                b.imgRedDeal.gone()
            } else {
                b.dscHotDeals.gone()
                b.txtRedDeal.text = SearchHelper.campaignDesc
                val icon = SearchHelper.campaignIcon
                if (!icon.isNullOrEmpty() && Utils.isNewRedDealsSRPV4Enabled()) {
                    b.txtRedDeal.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    SvgLoader.parseSvgUrl(MemCache.getURLConfig().getRedDealsSRPBaseUrl() + SearchHelper.campaignIcon+ ".svg",
                        object : SvgLoader.Companion.SvgCallback {
                            override fun success(svg: SVG) {
                                if (boundItem !== item) return
                                b.imgRedDeal.visible()
                                b.imgRedDeal.setSVG(svg)
                            }

                            override fun failure() {
                                if (boundItem !== item) return
                                b.imgRedDeal.gone()
                                setCompoundDrawableWithPadding(
                                    b.txtRedDeal,
                                    R.drawable.red_deals_tag,
                                    4
                                )
                            }
                        })
                } else {
                    b.imgRedDeal.gone()
                    setCompoundDrawableWithPadding(b.txtRedDeal, R.drawable.red_deals_tag, 4)
                }
            }
            // Sets actual_amount to minFare, so the reschedule difference below starts from the
            // minimum fare.
            SearchHelper.actual_amount = SearchHelper.minFare
        } else {
            b.dscHotDeals.gone()
            hideView(b.txtStrikePrice)
            hideView(b.txtRedDeal)
            // With shouldChangeAlignment set, the deal label and icon become INVISIBLE rather than
            // GONE, so they still take up layout space.
            if (state.shouldChangeAlignment)
                b.txtRedDeal.invisible()
            else hideView(b.txtRedDeal)
            if (state.shouldChangeAlignment)
                b.imgRedDeal.invisible()
            else
                hideView(b.imgRedDeal)
            hideView(b.txtFrom)
            SearchHelper.actual_amount = SearchHelper.minFare
        }
        // Runs after every branch above has set or computed actual_amount.
        SearchHelper.decideDecimalValue()
        // The reschedule amount is the positive part of actual_amount minus rescheduleAmount, plus
        // the inventory's rescheduleCharge. Example: actual 900, rescheduleAmount 1000 and charge
        // "50" give 0 + 50 = 50; an actual of 1200 gives 200 + 50 = 250.
        if (SearchHelper.isRescheduleFlow) {
            var diff = 0.0
            if (SearchHelper.actual_amount - SearchHelper.rescheduleAmount > 0) {
                diff = SearchHelper.actual_amount - SearchHelper.rescheduleAmount
            }
            var reschargestr = 0.0
            // A charge string that fails to parse is logged and counted as 0.
            try {
                reschargestr = SearchHelper.inventory.rescheduleCharge.toDouble()
            } catch (e: Exception) {
                L.e(e)
            }

            diff += reschargestr
            // The flag depends on whether diff has a fractional part. For example, 250.5 minus its
            // Long part 250 leaves 0.5 and takes the true branch, while 250.0 takes the false
            // branch.
            SearchHelper.amtStr = 
                if ((diff - diff.toLong()) > 0) {
                    ActivityDetailsUtils.formatFare(diff, true, "{\n                      \u2026ue)\n                    }")
                } else {
                    ActivityDetailsUtils.formatFare(diff, false, "{\n                      \u2026se)\n                    }")
                }
            
            val tempPrice = App.getAppCurrencyUnicode() + " "  + SearchHelper.amtStr

            b.txtStrikePrice.visibility = View.VISIBLE
            hideView(b.txtFromStrikePrice)
            // When amtStr is "0" the deal label and icon are hidden, but the struck-through min
            // fare below is still shown.
            if (SearchHelper.amtStr == "0") {
                hideView(b.txtRedDeal)
                hideView(b.imgRedDeal)
            }
            SearchHelper.mFormattedFare = 
                PriceFormatter.getInstance().getFormattedFare(SearchHelper.minFare, false)
            
            b.txtStrikePrice.text =
                App.getAppCurrencyUnicode() + " " + SearchHelper.mFormattedFare
            b.txtStrikePrice.paintFlags =
                b.txtStrikePrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            // boldText gets the currency symbol's length as the start and the full length as the
            // end, which is the range after the symbol.
            b.txtPrice.text = SearchHelper.boldText(
                tempPrice,
                App.getAppCurrencyUnicode().length,
                tempPrice.length
            )
        } else {

            // A price-poly offer with a changed price and a min fare shows the min fare struck
            // through in txtFromStrikePrice. txtStrikePrice becomes a plain "from" label, and
            // amtStr goes to SearchUtils.setPriceText for txtPrice.
            if (SearchHelper.isItPricePloyOffers() && SearchHelper.actual_amount !=
                SearchHelper.originalPrice && SearchHelper.containsMinFare()) {
                val amount = SearchHelper.amtStr
                b.txtFromStrikePrice.visibility = View.VISIBLE
                // mFormattedFare is computed from minFare only when it is empty, so a value
                // SearchHelper already holds is reused.
                if (TextUtils.isEmpty(SearchHelper.mFormattedFare)) {
                    SearchHelper.mFormattedFare = 
                        PriceFormatter.getInstance().getFormattedFare(SearchHelper.minFare, false)
                    
                }
                b.txtFromStrikePrice.text = App.getAppCurrencyUnicode() + " " + SearchHelper.mFormattedFare
                b.txtFromStrikePrice.paintFlags = b.txtStrikePrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                b.txtStrikePrice.text = App.getContext().getString(R.string.from) +" "
                // Clears any strike-through set earlier, because this
                // view now shows the "from" label instead of a fare.
                b.txtStrikePrice.paintFlags = b.txtStrikePrice.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                val stringBuilder = StringBuilder()
                SearchUtils.setPriceText(stringBuilder, ' ', amount, b.txtPrice)

            } else {
                // Default price: the currency symbol, a space and amtStr, bolded after the prefix.
                // txtFrom shows fareString only when that string is non-empty.
                val finalPrice = (App.getAppCurrencyUnicode() + " ")
                val price = finalPrice + SearchHelper.amtStr
                b.txtPrice.text =
                    SearchHelper.boldText(price, finalPrice.length, price.length)
                hideView(b.txtFromStrikePrice)
                if (SearchHelper.fareString.isNotEmpty()) {
                    b.txtFrom.text = SearchHelper.fareString
                    b.txtFrom.visibility = View.VISIBLE
                } else {
                    hideView(b.txtFrom)
                }
            }
        }

        b.root.contentDescription = SearchHelper.busTupleContentDescription
        // isReschedule, set through setRescheduleFlow, is checked separately from
        // isRescheduleFlow. When true, it hides the strike price and shows additionalPayment after
        // all the pricing above has run.
        if (SearchHelper.isReschedule) {
            hideView(b.txtStrikePrice)
            b.additionalPayment.visibility = View.VISIBLE
        }

    }

    /**
     * Places the drawable at the left only, clearing top, right and bottom, and converts the
     * padding from dp to pixels before setting it.
     */
    fun setCompoundDrawableWithPadding(
        textView: TextView,
        @DrawableRes drawableId: Int,
        dpPadding: Int
    ) {
        textView.setCompoundDrawablesWithIntrinsicBounds(
            AppCompatResources.getDrawable(
                textView.context, drawableId
            ), null, null, null
        )
        textView.compoundDrawablePadding = Utils.dpToPx(dpPadding, textView.context)
    }

    /**
     * Only stored in SearchHelper; the nextday badge reflects it from the next render call onward.
     */
    fun setDateOfJourney(dateOfJourney: DateOfJourneyData) {
        SearchHelper.dateOfJourney = dateOfJourney
    }

    /**
     * Stores the flag and amount for later render calls. rescheduleAmount is subtracted from
     * actual_amount only when isRescheduleFlow is true.
     */
    fun setRescheduleFlow(isReschedule: Boolean, rescheduledAmount: Double) {
        SearchHelper.rescheduleAmount = rescheduledAmount
        SearchHelper.isReschedule = isReschedule
    }

    /**
     * Nothing to release; stale SVG callbacks are guarded by boundItem instead.
     */
    override fun unbind() {
    }

    companion object {
        fun create(parent: ViewGroup): PvbSrpItemViewHolder {
            // Screen width minus 80.toPx(). For example, if 80.toPx() is 240 on a 1080 px wide
            // screen, each row is 840 px wide.
            val desiredWidth = parent.resources.displayMetrics.widthPixels - 80.toPx()

            val binding = ItemSrpPvbBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            // The cast holds when parent is a RecyclerView, because inflating with that parent and
            // attachToRoot false gives the root layout params generated by the parent.
            val layoutParams = binding.root.layoutParams as RecyclerView.LayoutParams
            layoutParams.width = desiredWidth
            binding.root.layoutParams = layoutParams

            return PvbSrpItemViewHolder(binding)
        }
    }
}
