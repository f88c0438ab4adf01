/*
 * Fills one bus search-result row from a SearchResultUiItem. bind first copies the item's
 * inventory and group into the shared SearchHelper object, then reads every displayed value back
 * through SearchHelper's getters, so nothing in bind is valid until those two assignments have
 * run. It then walks the row from top to bottom: timing, terminal and via-route text, operator
 * names and logo, persuasion tags, rating, features, offers, seat counts, campaign-driven pricing,
 * the sold-out overlay, images and the recently-viewed badge. Rows are recycled, so most branches
 * set a view either shown or gone on each bind, and the bind helpers below follow the same
 * show-or-hide pattern.
 */
package `in`.redbus.android.busBooking.searchv3.view.viewholder

import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.SimpleColorFilter
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.L
import com.lorralin.core.utils.currency.CurrencyUtils
import com.lorralin.core.utils.data.MemCache
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.busBooking.searchv3.view.HorizontalBusImagesView
import `in`.redbus.android.busBooking.searchv3.view.SearchResultUiItem
import `in`.redbus.android.common.uicomponents.CenteredImageSpan
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.PersuasionTag
import `in`.redbus.android.databinding.PersuasiontagTextBinding
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.payment.paymentv3.ui.viewcomponent.components.textColor
import `in`.redbus.android.pokus.Pokus
import `in`.redbus.android.util.FlowLayout
import `in`.redbus.android.util.PriceFormatter
import `in`.redbus.android.util.Utils
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Holds the row view and an optional persuasion tag map that bind hands to
 * SearchHelper.getPersuasionTags as it is, null included. Views are looked up by id on each bind
 * rather than cached in fields.
 */
class SearchSeaVh(private val rowView: View, private val persuasionTagsMap: Map<String, PersuasionTag>?) : RecyclerView.ViewHolder(rowView) {
    /**
     * Base URL for the horizontal bus image strip; while it is null or empty, bind hides
     * layoutImages even when the bus has images.
     */
    var busImageBaseUrl: String? = null
    /**
     * Only its emptiness matters here: when it is non-empty, bindRating swaps the star icon for
     * the shield icon in every rating layout.
     */
    var safetyRating: String? = null
        set(value) {
            field = value
        }
    /**
     * When false, bind still computes the prices and writes them into SearchHelper, then hides the
     * price, deal, strike-through and new-user views at the end.
     */
    var isPriceNeedToDisplay = true
    /**
     * When false, bind skips bindRbFeatures entirely, so the feature slots keep whatever the
     * previous bind of this recycled row left in them.
     */
    var isRbFeatureNeedToDisplay = true

    /**
     * Read once when the holder is constructed, so this holder never sees a later change of the
     * variant; bind shows the cheaper-than-terminal layout only when it equals V2.
     */
    private val cheaperThanTerminalVariant = Pokus.getCheaperThanTerminalABVariant("CHEAPER_THAN_TERMINAL_PROD_AB")

    /**
     * Overwrites SearchHelper.inventory and SearchHelper.group on each call, so SearchHelper
     * describes only the most recently bound row, and every getter used below reads that row's
     * data.
     */
    fun bind(item: SearchResultUiItem) {
        with(SearchHelper) {
            inventory = item.inventory
            group = item.group

            // When the inventory is not initialized, nothing below runs and a recycled row keeps
            // the previous bus's content.
            if (isInventoryInitialized()) {
                val dur = this.duration
                // A zero duration hides both the duration text and the separator dot; imgDot may
                // be hidden again further down when the seat count is not shown, so the dot's
                // final state depends on both checks.
                val isZeroDuration = dur.contentEquals("0h 00m") //handling duration for zero case
                if (!isZeroDuration) {
                    rowView.findViewById<View>(R.id.tvDuration).visibility = View.VISIBLE
                    rowView.findViewById<View>(R.id.imgDot).visibility = View.VISIBLE
                    (rowView.findViewById<View>(R.id.tvDuration) as TextView).text = this.duration
                } else {
                    hideView(rowView.findViewById<View>(R.id.tvDuration))
                    hideView(rowView.findViewById<View>(R.id.imgDot))
                }
                (rowView.findViewById<View>(R.id.tvDurationDay) as TextView).setTextOrHide(this.durationDay)
                // The section's searchType is passed through here, and below it also decides
                // whether the source or the destination city names the distance; only a distance
                // above zero is ever shown.
                val bpDpDistance = this.getBpDpDistance(item.section.searchType)

                // handle and bind terminal info
                if (MemCache.getPokusResponse() != null && Pokus.getBroadMatchDistanceSortExpVariant() != null && Pokus.getBroadMatchDistanceSortExpVariant() == "V2"
                    && item.section.searchType > 0 && bpDpDistance > 0f && !this.terminalInfo.isNullOrEmpty()) {
                    // Reached only when the experiment response exists, the broad-match variant is
                    // V2, searchType is positive, the distance is positive and terminalInfo is
                    // non-empty, so this !! cannot fail.
                    val tvBusTypes = this.terminalInfo!!
                    // Formats with at most two decimals and a '.' separator whatever the locale:
                    // 2.456f gives 2.46 and 3.0f gives 3; any exception falls back to the fixed
                    // text 0.00.
                    val tvBpDpDistance: String = try {
                        val otherSymbols = DecimalFormatSymbols.getInstance()
                        otherSymbols.decimalSeparator = '.'
                        DecimalFormat("0.##", otherSymbols).format(bpDpDistance)
                    } catch (e: Exception) {
                        "0.00"
                    }
                    val tvBusTypeData = SpannableStringBuilder()
                    // Index of the first hyphen in the terminal text; the source-branch span
                    // offsets below are measured from it.
                    val hyphenIndex = tvBusTypes.indexOf('-')
                    val tvBusType = rowView.findViewById<TextView>(R.id.tvBusType)
                    tvBusType.visible()
                    tvBusType.maxLines = 4
                    var spantemp: CenteredImageSpan
                    // Used only as a presence check; the span itself loads small_loc again through
                    // CenteredImageSpan.
                    val locationDrawable: Drawable? = AppCompatResources.getDrawable(rowView.context, R.drawable.small_loc)
                    // searchType 1 or 3 inserts the source-city distance before the hyphen; every
                    // other positive searchType appends the destination-city distance at the end.
                    if (item.section.searchType == 1 || item.section.searchType == 3) {
                        val tripSource = App.getContext().getString(R.string.distance_from_bpdp, tvBpDpDistance, BookingDataStore.getInstance().sourceCity.name)
                        // insert the distance text in front of the hyphen
                        val append = tvBusTypes.replaceRange(hyphenIndex, hyphenIndex, "    $tripSource  ").toString()
                        tvBusTypeData.append(append)
                        // Bolds the terminal text up to hyphenIndex - 1 with an exclusive end, so
                        // the character just before the hyphen and the inserted distance text keep
                        // normal weight.
                        tvBusTypeData.setSpan(StyleSpan(Typeface.BOLD), 0, hyphenIndex - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        // The hyphen is looked up again because the insertion moved it right by
                        // four spaces, the distance text and two spaces; everything from it to the
                        // end is bold.
                        tvBusTypeData.setSpan(StyleSpan(Typeface.BOLD), tvBusTypeData.indexOf('-'), tvBusTypeData.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        if (locationDrawable != null) {
                            spantemp = CenteredImageSpan(App.getContext(), R.drawable.small_loc)
                            // The inserted text starts at hyphenIndex with four spaces, so
                            // hyphenIndex + 2 to + 3 is the third space; the icon replaces it and
                            // keeps spaces around it. For hyphenIndex 5 the icon covers index 7.
                            tvBusTypeData.setSpan(spantemp, hyphenIndex + 2, hyphenIndex + 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                        }
                    } else {
                        val tripDestination = AppUtils.getAppContext()?.getString(R.string.distance_from_bpdp, tvBpDpDistance, BookingDataStore.getInstance().destCity.name)
                        // Four spaces separate the terminal text from the destination distance;
                        // nothing is inserted in this branch, so hyphenIndex is not used here.
                        val append = "$tvBusTypes    $tripDestination"
                        tvBusTypeData.append(append)
                        // Bolds all of the terminal text except its last character, since the end
                        // length - 1 is exclusive.
                        tvBusTypeData.setSpan(StyleSpan(Typeface.BOLD), 0, tvBusTypes.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        if (locationDrawable != null) {
                            spantemp = CenteredImageSpan(App.getContext(), R.drawable.small_loc)
                            // Same spacing as the source branch: the four spaces start at
                            // tvBusTypes.length, so length + 2 is the third space. With a
                            // 10-character terminal text the icon sits at index 12.
                            tvBusTypeData.setSpan(spantemp, tvBusTypes.length + 2, tvBusTypes.length + 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                        }
                    }
                    // The builder keeps its bold and icon spans when assigned, and tvBusType now
                    // allows up to four lines for the longer text.
                    tvBusType.text = tvBusTypeData
                } else {
                    val tvBusTypes: TextView = rowView.findViewById(R.id.tvBusType)
                    // With the tuple-merge variant V2, terminal info shows only when both cities
                    // have location type AREA and the section id is 0; missing city data or any
                    // other section hides it.
                    if (MemCache.getPokusResponse() != null && Pokus.tupleMergeExpVariant != null && Pokus.tupleMergeExpVariant == "V2") {
                        val sectionId = item.section.sectionId
                        val bookingDataStore = BookingDataStore.getInstance()
                        if (bookingDataStore.sourceCity != null && bookingDataStore.sourceCity.locationType != null &&
                                bookingDataStore.destCity != null && bookingDataStore.destCity.locationType != null) {
                            // Compares enum ordinals, which here gives the same result as
                            // comparing the two LocationType values for equality.
                            val isAreaCodeWise = ((bookingDataStore.sourceCity.locationType.ordinal == (CityData.LocationType.AREA).ordinal) &&
                                    (bookingDataStore.destCity.locationType.ordinal == (CityData.LocationType.AREA).ordinal))
                            if (isAreaCodeWise && (sectionId == 0L)) {
                                tvBusTypes.maxLines = 2
                                tvBusTypes.setTextOrHide(this.terminalInfo)
                            } else {
                                tvBusTypes.gone()
                            }
                        } else {
                            tvBusTypes.gone()
                        }
                    } else {
                        // Without the tuple-merge V2 variant, terminal info gets up to two lines
                        // and is hidden only when it is null.
                        tvBusTypes.maxLines = 2
                        tvBusTypes.setTextOrHide(this.terminalInfo)
                    }
                }
                // A literal -- arrival time means there is no arrival to show, so the starts-at
                // label takes the place of the arrival text.
                if (this.arrivalTime.contentEquals("--")) {
                    rowView.findViewById<View>(R.id.tvStartsAt).visibility = View.VISIBLE
                    hideView(rowView.findViewById<View>(R.id.tvArrivalTime))
                } else {
                    hideView(rowView.findViewById<View>(R.id.tvStartsAt))
                    rowView.findViewById<View>(R.id.tvArrivalTime).visibility = View.VISIBLE
                    (rowView.findViewById<View>(R.id.tvArrivalTime) as TextView).text = arrivalTime ?: "--"
                }
                (rowView.findViewById<View>(R.id.tvDepartureTime) as TextView).text = departureTime ?: "--"

                // Four cases: via routes plus a hyphenated vehicle-type string give the start_from
                // text, the part before the first hyphen, a dot and the routes; via routes alone
                // show just the routes; the hyphenated string alone shows start_from and its
                // prefix; otherwise the view is hidden. For vehicleType X-Y the prefix is X. With
                // the feature flag off, the view is left as it was.
                if (MemCache.getFeatureConfig().isStartsfromViaRouteEnabled) {
                    val startsfromViaRoutes = rowView.findViewById<View>(R.id.startFrom_viaRoute_txt) as TextView
                    val vehicleType = this.getViaRoutesInfo()
                    val viaRoutesString = this.getViaRoutesV2()

                    if (!viaRoutesString.isNullOrEmpty() && (vehicleType != null) && vehicleType.contains("-")) {
                        startsfromViaRoutes.text = App.getContext().getString(R.string.start_from) + " " +
                                (vehicleType.split("-".toRegex()).toTypedArray())[0] + "  ·  " + viaRoutesString
                        startsfromViaRoutes.visibility = View.VISIBLE
                    } else if (!viaRoutesString.isNullOrEmpty()) {
                        startsfromViaRoutes.text = viaRoutesString
                        startsfromViaRoutes.visibility = View.VISIBLE
                    } else if ((vehicleType != null) && vehicleType.contains("-")) {
                        startsfromViaRoutes.text = App.getContext().getString(R.string.start_from) + " " + (vehicleType.split("-".toRegex()).toTypedArray())[0]
                        startsfromViaRoutes.visibility = View.VISIBLE
                    } else {
                        hideView(startsfromViaRoutes)
                    }
                }

                // The count view needs both shouldShowViaRoutesCount and a non-null count;
                // otherwise it is hidden.
                if (this.shouldShowViaRoutesCount()) {
                    (rowView.findViewById<View>(R.id.tvViaRoute) as TextView).let {
                        val viaRoutesCount = this.viaRoutesCount
                        if (viaRoutesCount != null) {
                            it.text = viaRoutesCount
                            it.setTextColor(ContextCompat.getColor(it.context, R.color.srp_rest_stop))
                            it.visibility = View.VISIBLE
                        } else {
                            hideView(it)
                        }
                    }
                } else {
                    hideView(rowView.findViewById<View>(R.id.tvViaRoute))
                }

                // Both operator name views are always made visible; tvTravelsName gets a leading "
                // , " so the two names read as one line.
                val url = this.getBusLogo()
                rowView.findViewById<View>(R.id.tvTravelsName).visibility = View.VISIBLE
                rowView.findViewById<View>(R.id.tvBoName).visibility = View.VISIBLE
                val boName = inventory.getTravelsName()
                val travelsName: String = inventory.getBusTravel()
                (rowView.findViewById<View>(R.id.tvBoName) as TextView).text = boName
                (rowView.findViewById<View>(R.id.tvTravelsName) as TextView).text = " , " + travelsName

                if (!url.isNullOrEmpty()) {
                    // Picasso fits the logo inside 300 by 80 and sets visibility only from its
                    // callback, so until the load ends ivRbProgram keeps the visibility the
                    // previous bind left; a failed load hides it.
                    Picasso.with(App.getContext())
                        .load(url)
                        .resize(300, 80)
                        .centerInside()
                        .into(rowView.findViewById<View>(R.id.ivRbProgram) as ImageView, object : Callback {
                            override fun onSuccess() {
                                rowView.findViewById<View>(R.id.ivRbProgram).visibility = View.VISIBLE
                            }

                            override fun onError() {
                                rowView.findViewById<View>(R.id.ivRbProgram).visibility = View.GONE
                            }
                        })
                } else {
                    hideView(rowView.findViewById<View>(R.id.ivRbProgram))
                }

                // Old tag views are removed first because the row is recycled; a null result only
                // clears the layout and does not hide it. The result is split into two tags, and
                // each is added only when it and its title are non-null.
                val persuasionTags = this.getPersuasionTags(persuasionTagsMap)
                if (persuasionTags != null) {
                    rowView.findViewById<View>(R.id.persuasionTaglayout).visible()
                    rowView.findViewById<FlowLayout>(R.id.persuasionTaglayout).removeAllViews()
                    val (persuasionTag1, persuasionTag2) = persuasionTags
                    // Both tag views are added with this one params object of 6 by 6 converted
                    // through toPx.
                    val layoutParams = FlowLayout.LayoutParams(6.toPx(), 6.toPx())
                    persuasionTag1?.title?.let { title ->
                        val persuasionTag1View = PersuasiontagTextBinding.inflate(LayoutInflater.from(App.getContext())).root
                        bindPersuasionTag(persuasionTag1View, title)
                        rowView.findViewById<FlowLayout>(R.id.persuasionTaglayout).addView(persuasionTag1View, layoutParams)
                    }

                    persuasionTag2?.title?.let { title ->
                        val persuasionTag2View = PersuasiontagTextBinding.inflate(LayoutInflater.from(App.getContext())).root
                        bindPersuasionTag(persuasionTag2View, title)
                        rowView.findViewById<FlowLayout>(R.id.persuasionTaglayout).addView(persuasionTag2View, layoutParams)
                    }
                } else {
                    rowView.findViewById<FlowLayout>(R.id.persuasionTaglayout).removeAllViews()
                }

                // getRatingAverage may give null or empty text; bindRating handles both, and
                // isNewBusOperator takes precedence over any rating.
                this.getRatingAverage().let {
                    bindRating(it, isNewBusOperator)
                }

                if (isRbFeatureNeedToDisplay) bindRbFeatures()

                (rowView.findViewById<View>(R.id.txtPlaceHolder) as TextView)?.let {
                    // The placeholder message is parsed as legacy HTML and given
                    // LinkMovementMethod so links inside it respond to taps; null or empty text
                    // hides the view.
                    val emptySeatInfo = getPlaceHolderMessage()
                    if (!emptySeatInfo.isNullOrEmpty()) {
                        it.visibility = View.VISIBLE
                        it.text = HtmlCompat.fromHtml(emptySeatInfo, HtmlCompat.FROM_HTML_MODE_LEGACY)
                        it.movementMethod = LinkMovementMethod.getInstance()
                    } else {
                        hideView(it)
                    }
                }

                //Bind offer block
                if (this.getIsRoundTripOfferAvailable()) {
                    // Round-trip and return-trip offers share the rtoOffer, rtoOfferLabel and
                    // returntick views, so exactly one of the two binders runs per bind and sets
                    // all three each time.
                    bindRoundTripOffer(this.getRoundTripRedDealOffer(), this.getRoundTripOfferType())
                } else {
                    val rtrMessage = this.getReturnTripOffer()
                    bindReturnTripOffer(this.getReturnTripOfferType(), rtrMessage)
                }

                // When the feature config asks for totals, the text becomes
                // availableAndTotalSeatCount in color_BD5500; the other branch sets seatCount
                // without resetting the color, so a recycled view can keep it.
                if (this.shouldShowSeatCount()) {
                    rowView.findViewById<View>(R.id.tvSeatCount).visibility = View.VISIBLE
                    if(MemCache.getFeatureConfig().shouldShowTotalSeatCount()) {
                        (rowView.findViewById<View>(R.id.tvSeatCount) as TextView).setTextColor(ContextCompat.getColor(rowView.context, R.color.color_BD5500))
                        (rowView.findViewById<View>(R.id.tvSeatCount) as TextView).text = this.availableAndTotalSeatCount
                    } else
                        (rowView.findViewById<View>(R.id.tvSeatCount) as TextView).text = this.seatCount
                } else {
                    hideView(rowView.findViewById<View>(R.id.tvSeatCount))
                    // Hiding imgDot here overrides the duration branch above, which may have shown
                    // it.
                    hideView(rowView.findViewById<View>(R.id.imgDot))
                }
                // bindSingleSeat toggles its own dot, imgDot1, independently of imgDot.
                bindSingleSeat(this.getSingleSeatCount())
                if (this.shouldShowRestStop()) {
                    bindRestStop(rowView.findViewById<View>(R.id.tvRestStop) as TextView, this.restStopMessage)
                } else {
                    hideView(rowView.findViewById<View>(R.id.tvRestStop))
                }

                (rowView.findViewById<View>(R.id.layout_previously_booked_tag) as LinearLayout).let {
                    // The analytics event fires on every bind of a previously booked bus,
                    // including rebinds while scrolling.
                    if (isPreviouslyBookedBus) {
                        it.visible()
                        RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendPreviouslybookedBusDisplayed()
                    } else {
                        it.gone()
                    }
                }

                // Priority order: a cheaper-than-terminal bus outside pass redemption wins and
                // always hides the bus-pass layout; pass redemption or an enabled round-trip flow
                // hides both layouts; otherwise showBusPassInfo decides on the bus-pass layout.
                if (this.isCheaperThanTerminalAvailable && !BookingDataStore.getInstance().isPassRedemption) {
                    val variant = cheaperThanTerminalVariant
                    // The view event is sent on each bind with the variant read at construction,
                    // even when that variant keeps the layout hidden.
                    RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendCheaperTerminalViewEvent(variant)
                    rowView.findViewById<View>(R.id.layout_bus_pass_program).gone()

                    if (!variant.isNullOrEmpty() && variant == "V2") {
                        rowView.findViewById<View>(R.id.layout_cheaper_terminal).visible()
                    } else {
                        rowView.findViewById<View>(R.id.layout_cheaper_terminal).gone()
                    }
                } else if (BookingDataStore.getInstance().isPassRedemption || BookingDataStore.getRoundTripBookingDataStore().isRoundTripFlowEnabled) {
                    rowView.findViewById<View>(R.id.layout_cheaper_terminal).gone()
                    rowView.findViewById<View>(R.id.layout_bus_pass_program).gone()
                } else {
                    val it = rowView.findViewById<View>(R.id.layout_bus_pass_program) as LinearLayout
                    showBusPassInfo(it, rowView.findViewById(R.id.text_bus_pass_title))
                    rowView.findViewById<View>(R.id.layout_cheaper_terminal).gone()
                }

                // The price section after this picks the first matching case: a valid campaign
                // with a min fare, a valid campaign alone, an RB discount, a vendor discount, or
                // none; each case leaves actual_amount set for the code after it.
                this.checkPricePoly()

                // Show the Red Deal logo if we have campaign available
                if (this.isValidRbCampaign && this.containsMinFare()) {

                    (rowView.findViewById<View>(R.id.tvRedDeal)).visibility = View.VISIBLE
                    // The deal shows either as a promo header in layout_cheaper_than_counter or as
                    // the tvRedDeal tag with the red_deals_tag icon padded by 4 dp, never both.
                    if (this.showRdAsPromoIfEnabled()) {
                        (rowView.findViewById<TextView>(R.id.tvPromoText)).text = this.getPromoHeaderText()
                        (rowView.findViewById<View>(R.id.layout_cheaper_than_counter)).visibility = View.VISIBLE
                        hideView((rowView.findViewById<View>(R.id.tvRedDeal) as TextView))
                    } else {
                        hideView((rowView.findViewById<View>(R.id.layout_cheaper_than_counter)))
                        setDrawableWithPadding((rowView.findViewById<View>(R.id.tvRedDeal) as TextView), R.drawable.red_deals_tag, 4)
                    }
                    (rowView.findViewById<View>(R.id.tvFromStrikePrice)).visibility = View.GONE
                    (rowView.findViewById<View>(R.id.tvNewUser)).visibility = View.GONE

                    ((rowView.findViewById<View>(R.id.tvRedDeal)) as TextView).text = this.campaignDesc
                    (rowView.findViewById<TextView>(R.id.tvRedDeal)).isAllCaps = true

                    // calculateDiscountedPrice sets actual_amount, which is compared with
                    // originalPrice next; the strike-through text is fareString, a space and the
                    // formatted fare with the currency upper-cased.
                    this.calculateDiscountedPrice()

                    // The strike-through flag is ORed onto the existing paint flags and never
                    // cleared in this method, so a recycled tvFromStrikePrice keeps it set.
                    if (this.actual_amount != this.originalPrice) {
                        (rowView.findViewById<TextView>(R.id.tvFromStrikePrice)).visibility = View.VISIBLE
                        (rowView.findViewById<TextView>(R.id.tvFromStrikePrice)).text = this.let {
                            StringBuilder().apply {
                                append(it.fareString)
                                append(" ")
                                append(CurrencyUtils.getCountryFareFormat(it.mFormattedFare, it.currency.uppercase(Locale.getDefault())))
                            }
                        }.toString()
                        (rowView.findViewById<TextView>(R.id.tvFromStrikePrice)).paintFlags = (rowView.findViewById<TextView>(R.id.tvFromStrikePrice)).paintFlags or (Paint.STRIKE_THRU_TEXT_FLAG)
                    }

                } else if (this.isValidRbCampaign) {

                    (rowView.findViewById<View>(R.id.tvRedDeal)).visibility = View.VISIBLE
                    // Same as the min-fare case but without the tag icon and without a
                    // strike-through price.
                    if (this.showRdAsPromoIfEnabled()) {
                        (rowView.findViewById<TextView>(R.id.tvPromoText)).text = this.getPromoHeaderText()
                        (rowView.findViewById<View>(R.id.layout_cheaper_than_counter)).visibility = View.VISIBLE
                        hideView((rowView.findViewById<View>(R.id.tvRedDeal) as TextView))
                    } else {
                        hideView((rowView.findViewById<View>(R.id.layout_cheaper_than_counter)))
                    }

                    (rowView.findViewById<View>(R.id.tvFromStrikePrice)).visibility = View.GONE
                    (rowView.findViewById<View>(R.id.tvNewUser)).visibility = View.GONE

                    ((rowView.findViewById<View>(R.id.tvRedDeal)) as TextView).text = this.campaignDesc
                    (rowView.findViewById<TextView>(R.id.tvRedDeal)).isAllCaps = true

                    // Without a min fare in the campaign, the amount shown is the plain minimum
                    // fare.
                    this.actual_amount = this.minFare

                } else if (this.isRBDiscountAvailable()) {

                    (rowView.findViewById<View>(R.id.tvNewUser)).visibility = View.VISIBLE
                    (rowView.findViewById<View>(R.id.tvFromStrikePrice)).visibility = View.VISIBLE
                    (rowView.findViewById<View>(R.id.tvRedDeal)).visibility = View.GONE
                    (rowView.findViewById<View>(R.id.layoutRedDeal)).visibility = View.GONE
                    (rowView.findViewById<View>(R.id.layout_cheaper_than_counter)).visibility = View.GONE

                    // setRbDiscountPrice is called before the fare fields are read just below; in
                    // this case the strike-through view is shown whatever the values.
                    this.setRbDiscountPrice()

                    // Any exception while formatting is caught and dropped, leaving the previous
                    // strike-through text; unlike the campaign case, the currency code is passed
                    // without upper-casing.
                    try {
                        (rowView.findViewById<TextView>(R.id.tvFromStrikePrice)).text = this.let {
                            StringBuilder().apply {
                                append(it.fareString)
                                append(" ")
                                append(CurrencyUtils.getCountryFareFormat(it.mFormattedFare, it.currency))
                            }
                        }.toString()
                    } catch (e: Exception) {
                        e.toString()
                    }

                    (rowView.findViewById<TextView>(R.id.tvFromStrikePrice)).setTextColor(ContextCompat.getColor(rowView.context, R.color.color_D84E55))
                    (rowView.findViewById<TextView>(R.id.tvFromStrikePrice)).paintFlags = (rowView.findViewById<TextView>(R.id.tvFromStrikePrice)).paintFlags or (Paint.STRIKE_THRU_TEXT_FLAG)

                } else if (this.isValidVendorDiscountCampaign) {
                    (rowView.findViewById<TextView>(R.id.tvFromStrikePrice)).visibility = View.GONE
                    (rowView.findViewById<View>(R.id.tvRedDeal)).visibility = View.GONE
                    (rowView.findViewById<View>(R.id.layoutRedDeal)).visibility = View.GONE
                    (rowView.findViewById<View>(R.id.layout_cheaper_than_counter)).visibility = View.GONE
                    (rowView.findViewById<View>(R.id.tvNewUser)).visibility = View.GONE

                    // Every deal view is hidden first; the strike-through returns only if
                    // calculateVendorDiscountPrice leaves actual_amount different from
                    // originalPrice.
                    this.calculateVendorDiscountPrice()

                    if (this.actual_amount != this.originalPrice) {
                        (rowView.findViewById<TextView>(R.id.tvFromStrikePrice)).visibility = View.VISIBLE
                        (rowView.findViewById<TextView>(R.id.tvFromStrikePrice)).text = this.let {
                            StringBuilder().apply {
                                append(it.fareString)
                                append(" ")
                                append(CurrencyUtils.getCountryFareFormat(it.mFormattedFare, it.currency))
                            }
                        }.toString()

                        (rowView.findViewById<TextView>(R.id.tvFromStrikePrice)).paintFlags = (rowView.findViewById<TextView>(R.id.tvFromStrikePrice)).paintFlags or (Paint.STRIKE_THRU_TEXT_FLAG)
                    }

                } else {
                    (rowView.findViewById<View>(R.id.tvFromStrikePrice)).visibility = View.GONE
                    (rowView.findViewById<View>(R.id.tvRedDeal)).visibility = View.GONE
                    (rowView.findViewById<View>(R.id.layoutRedDeal)).visibility = View.GONE
                    (rowView.findViewById<View>(R.id.layout_cheaper_than_counter)).visibility = View.GONE
                    (rowView.findViewById<View>(R.id.tvNewUser)).visibility = View.GONE

                    // No campaign or discount: all deal views are hidden and the amount falls back
                    // to the minimum fare.
                    this.actual_amount = this.minFare
                }
                // Runs after every price case has set actual_amount; the non-reschedule path below
                // reads amtStr without assigning it in this method.
                this.decideDecimalValue()

                // The reschedule price is actual_amount minus rescheduleAmount, floored at zero,
                // plus the inventory's reschedule charge. Example: 500 - 350 = 150, and a charge
                // of 20 gives 170; with actual 300 the difference is not positive, so amt stays 0
                // and only the charge is added.
                if (this.isRescheduleFlow) {

                    var amt = 0.00
                    if (this.actual_amount - this.rescheduleAmount > 0)
                        amt = this.actual_amount - this.rescheduleAmount
                    try {
                        var rescheduleCharge = this.inventory.getRescheduleCharge().toDouble()
                        amt += rescheduleCharge
                    } catch (e: Exception) {
                        L.e(e)
                    }

                    // A fractional part picks the decimal form: 170.5 % 1 = 0.5 keeps decimals,
                    // 170.0 % 1 = 0 drops them. The result is stored back into
                    // SearchHelper.amtStr.
                    if (amt % 1 > 0) {
                        this.amtStr = PriceFormatter.getInstance().getFormattedFare(amt, true)
                    } else {
                        this.amtStr = PriceFormatter.getInstance().getFormattedFare(amt, false)
                    }

                    // bindPrice also shows the minimum fare struck through next to the rescheduled
                    // price.
                    bindPrice(this.amtStr)

                } else {
                    // The From layout is used only when the price-poly check passes, the amount
                    // differs from the original price and a min fare exists; otherwise the plain
                    // fare line is built.
                    if (this.isItPricePloyOffers() && (this.actual_amount != this.originalPrice) && this.containsMinFare()) {
                        bindFromPrice(this.amtStr)
                    } else {
                        // Text is fareString, a space and the formatted amount; boldText is given
                        // the range from fareString's length to the end, which covers the space
                        // and the amount but not the label. For a four-character fareString the
                        // range starts at index 4.
                        val fareStr = this.fareString.toString()
                        val priceStr = StringBuilder(fareStr)
                                      .append(' ')
                                      .append(CurrencyUtils.getCountryFareFormat(this.amtStr, this.currency.uppercase(Locale.getDefault())))
                                      .toString()
                        (rowView.findViewById<TextView>(R.id.tvPrice)).text = this.boldText(priceStr, fareStr.length, priceStr.length)
                    }

                }

                // The row's accessibility description is taken from SearchHelper as a whole.
                rowView.contentDescription = this.busTupleContentDescription
                if (!isPriceNeedToDisplay) {
                    // Only tvPrice is checked for presence; the other price views are taken to
                    // exist in the same layout.
                    if (rowView.findViewById<View>(R.id.tvPrice) != null) {
                        (rowView.findViewById<TextView>(R.id.tvPrice)).visibility = View.GONE
                        (rowView.findViewById<TextView>(R.id.tvRedDeal)).visibility = View.GONE
                        (rowView.findViewById<ConstraintLayout>(R.id.layoutRedDeal)).visibility = View.GONE
                        (rowView.findViewById<ConstraintLayout>(R.id.layout_cheaper_than_counter)).visibility = View.GONE
                        (rowView.findViewById<TextView>(R.id.tvFromStrikePrice)).visibility = View.GONE
                        (rowView.findViewById<TextView>(R.id.tvNewUser)).visibility = View.GONE
                    }
                }

                // When not sold out, the overlay is hidden and its blocking listener removed.
                if (this.isSoldOutInventory) {
                    (rowView.findViewById<View>(R.id.layoutSoldOut)).visibility = View.VISIBLE
                    (rowView.findViewById<RelativeLayout>(R.id.layoutSoldOut)).setOnClickListener { } // to disable parent click event
                } else {
                    hideView((rowView.findViewById<View>(R.id.layoutSoldOut)))
                    (rowView.findViewById<RelativeLayout>(R.id.layoutSoldOut)).setOnClickListener(null)
                }

                val horizontalBusImagesView = (rowView.findViewById<View>(R.id.layoutImages) as HorizontalBusImagesView)
                if (MemCache.getFeatureConfig().isEnableBusDetailExp && this.isBusImagesAvailable && !busImageBaseUrl.isNullOrEmpty()) {
                    horizontalBusImagesView.visibility = View.VISIBLE
                    // Passes the image count, base URL, the inventory's getOid value and bus type
                    // id; the !! is covered by the non-empty check just above.
                    horizontalBusImagesView.loadImages(this.busImagesCount, busImageBaseUrl!!, this.inventory.getOid(), this.inventory.getBusTypeId().toLong())
                } else {
                    hideView(horizontalBusImagesView)
                }

                if (this.isRecentlyViewed) {
                    val drawable = ResourcesCompat.getDrawable(rowView.resources, R.drawable.reschedule_srp_icon, null)
                    // SRC_ATOP paints the color only over the drawable's opaque pixels, tinting
                    // the icon while keeping its shape.
                    drawable?.colorFilter = PorterDuffColorFilter(
                        ContextCompat.getColor(rowView.context, R.color.black_24dp),
                        PorterDuff.Mode.SRC_ATOP
                    )
                    (rowView.findViewById<View>(R.id.ivRecentlyViewed) as ImageView).setImageDrawable(drawable)
                    rowView.findViewById<View>(R.id.llRecentlyViewed).visibility = View.VISIBLE
                    // The displayed event is sent once: the flag is cleared right after, so later
                    // binds skip it until something sets it true again.
                    if (this.sendRecentlyViewEvent) {
                        RBAnalyticsEventDispatcher.getInstance().busSearchScreenEvents.sendRecentlyViewedDisplayedEvent()
                        this.sendRecentlyViewEvent = false
                    }
                } else {
                    hideView(rowView.findViewById<View>(R.id.llRecentlyViewed))
                }

            }
        }
    }

    companion object {
        /**
         * Shows the layout only when SearchHelper marks the bus as a pass bus and has a non-empty
         * message; every ## in the message becomes the currency symbol, a space and the discount,
         * so Save ## with symbol $ and discount 50 becomes Save $ 50.
         */
        fun showBusPassInfo(layout: LinearLayout, view: TextView) {
            if (SearchHelper.isBusPass && !SearchHelper.busPassTxtMsg.isNullOrEmpty()) {
                layout.visible()
                val discountValue = App.getAppCurrencyUnicode() + " " + SearchHelper.busPassDiscount
                view.text = SearchHelper.busPassTxtMsg.replace("##", discountValue)
            } else {
                layout.gone()
            }
        }

        /**
         * The tag's background must be a GradientDrawable or the cast throws ClassCastException;
         * its fill color is set in code, and the text color comes from charcoal_grey.
         */
        fun bindPersuasionTag(persuasionTag: AppCompatTextView, tagText: String) {
            persuasionTag.visibility = View.VISIBLE
            persuasionTag.text = tagText
            persuasionTag.textColor(R.color.charcoal_grey)
            (persuasionTag.background as GradientDrawable).setColor(ContextCompat.getColor(persuasionTag.context, R.color.srp_feature_bg))
        }
    }

    /**
     * GONE rather than INVISIBLE, so the view takes no space and neighbouring views move into its
     * place.
     */
    fun hideView(view: View) {
        view.visibility = View.GONE
    }

    /**
     * Puts the drawable at the left of the text at its intrinsic size, clears the top, right and
     * bottom drawables, and converts the padding from dp to pixels with Utils.dpToPx.
     */
    fun setDrawableWithPadding(textView: TextView, drawableRes: Int, paddingInDp: Int) {
        textView.setCompoundDrawablesWithIntrinsicBounds(
            AppCompatResources.getDrawable(textView.getContext(), drawableRes), null, null, null)
        textView.setCompoundDrawablePadding(Utils.dpToPx(paddingInDp, textView.getContext()))
    }


    /**
     * bindFeatures is an initialization function for feature's view.
     * set Gone all view related with bus features
     * */
    internal fun bindFeatures() {
        val tvFeature0 = rowView.findViewById<View>(R.id.tvFeature0)
        hideView(tvFeature0)

        val tvFeature1 = rowView.findViewById<View>(R.id.tvFeature1)
        hideView(tvFeature1)

        val ivFeature0 = rowView.findViewById<View>(R.id.ivFeature0)
        hideView(ivFeature0)

        val ivFeature1 = rowView.findViewById<View>(R.id.ivFeature1)
        hideView(ivFeature1)
    }

    /**
     * Null text hides the view, while an empty string still shows it empty. As a member extension
     * it can only be called inside this holder, as in bind's with block.
     */
    fun TextView.setTextOrHide(text: String?) {
        if (text != null) {
            this.visibility = View.VISIBLE
            this.text = text
        } else {
            hideView(this)
        }
    }

    /**
     * bindFeature sets the label and icon of one rb feature.
     * @param rbFeatureTv: rb feature label TextView
     * @param rbFeatureIcon: rb feature icon
     * @param rbFeatureVal: rb feature label text and icon drawable id in the Pair, left is text and right is drawable's id
     * @param index: feature value; feature 1 is hidden in the reschedule flow.
     * */
    internal fun bindFeature(rbFeatureTv: TextView, rbFeatureIcon: ImageView, rbFeatureVal: Pair<String, Int>, index: Int) {
        // The slot is hidden when index is 1 during the reschedule flow or the label is empty.
        // bindRbFeatures passes the feature value itself as index, so the reschedule check applies
        // to the feature whose value is 1 in either slot.
        if ((index == 1 && SearchHelper.isRescheduleFlow) || rbFeatureVal.first.isEmpty()) {
            hideView(rbFeatureTv)
            hideView(rbFeatureIcon)
            return
        }
        val label = rbFeatureVal.first
        val drawableId = rbFeatureVal.second
        if (label.isNotEmpty()) {
            rbFeatureTv.visibility = View.VISIBLE
            rbFeatureIcon.visibility = View.VISIBLE
            rbFeatureTv.text = label
            rbFeatureIcon.setImageResource(drawableId)
        } else {
            hideView(rbFeatureTv)
            hideView(rbFeatureIcon)
        }
    }

    /**
     * Outcomes: a new bus shows only newBOView; a non-empty rating shows one of three layouts and
     * hides newBOView; null or empty hides every rating view and newBOView.
     */
    internal fun bindRating(rating: String?, isNewBus: Boolean) {
        if (isNewBus) {
            hideView(rowView.findViewById<View>(R.id.tvRatingAverage))
            hideView(rowView.findViewById<View>(R.id.tvRatingAverageExp))
            hideView(rowView.findViewById<View>(R.id.tvRatingCount))
            rowView.findViewById<View>(R.id.newBOView).visibility = View.VISIBLE
        } else if (!rating.isNullOrEmpty()) {
            // The first element of the pair selects the experiment layout, which uses
            // tvRatingAverageExp alone.
            if (Pokus.isSrpRatingExpEnabled().first) {
                rowView.findViewById<View>(R.id.tvRatingAverageExp).visibility = View.VISIBLE
                hideView(rowView.findViewById<View>(R.id.tvRatingAverage))
                hideView(rowView.findViewById<View>(R.id.tvRatingCount))
                val partOneInString: String = rating
                val partTwoInString = "/5"
                // Appends /5 and shrinks its last two characters to 70% size: rating 4.3 becomes
                // 4.3/5 with a smaller /5.
                val spannableString = SpannableString("$partOneInString$partTwoInString")
                val two = 2
                spannableString.setSpan(RelativeSizeSpan(.7f), spannableString.length - two, spannableString.length, 0)
                (rowView.findViewById<View>(R.id.tvRatingAverageExp) as TextView).text = spannableString

                if (safetyRating.isNullOrEmpty()) {
                    // Without a safety rating, the star icon is tinted with the yellow color
                    // through Lottie's SimpleColorFilter and padded 4 dp; with one, the shield
                    // icon with 1 dp padding is used instead.
                    val drawable = AppCompatResources.getDrawable(rowView.context, R.drawable.srp_ratings_icon)
                    drawable?.colorFilter = SimpleColorFilter(ContextCompat.getColor(rowView.context, R.color.yellow))
                    (rowView.findViewById<View>(R.id.tvRatingAverageExp) as TextView).setCompoundDrawablesWithIntrinsicBounds(
                        drawable,
                        null,
                        null,
                        null
                    )
                    (rowView.findViewById<View>(R.id.tvRatingAverageExp) as TextView).compoundDrawablePadding = Utils.dpToPx(4, rowView.context)
                } else {
                    setDrawableWithPadding(rowView.findViewById<View>(R.id.tvRatingAverageExp) as TextView, R.drawable.ic_safety_star_shield_white, 1)
                }

            } else {
                // An aggregated rating shows the average without a count and rounds all four
                // background corners by 8 px.
                if (SearchHelper.isAggregatedRating) {
                    rowView.findViewById<View>(R.id.tvRatingAverage).visibility = View.VISIBLE
                    hideView(rowView.findViewById<View>(R.id.tvRatingCount))
                    hideView(rowView.findViewById<View>(R.id.tvRatingAverageExp))
                    (rowView.findViewById<View>(R.id.tvRatingAverage) as TextView).text = rating
                    if (safetyRating.isNullOrEmpty()) {
                        setDrawableWithPadding(rowView.findViewById<View>(R.id.tvRatingAverage) as TextView, R.drawable.srp_ratings_icon, 1)
                    } else {
                        setDrawableWithPadding(rowView.findViewById<View>(R.id.tvRatingAverage) as TextView, R.drawable.ic_safety_star_shield_white, 1)
                    }

                    (rowView.findViewById<View>(R.id.tvRatingAverage) as TextView).setBackgroundResource(SearchHelper.ratingDrawable)
                    (rowView.findViewById<View>(R.id.tvRatingAverage) as TextView).background.let { drawable ->
                        (drawable as GradientDrawable).cornerRadius = 8f
                    }

                } else {
                    // A non-aggregated rating shows average and count together; the count hides
                    // itself when SearchHelper.ratingCount is null.
                    rowView.findViewById<View>(R.id.tvRatingAverage).visibility = View.VISIBLE
                    rowView.findViewById<View>(R.id.tvRatingCount).visibility = View.VISIBLE
                    hideView(rowView.findViewById<View>(R.id.tvRatingAverageExp))
                    (rowView.findViewById<View>(R.id.tvRatingAverage) as TextView).text = rating
                    (rowView.findViewById<View>(R.id.tvRatingCount) as TextView)?.setTextOrHide(SearchHelper.ratingCount)
                    if (safetyRating.isNullOrEmpty()) {
                        setDrawableWithPadding(rowView.findViewById<View>(R.id.tvRatingAverage) as TextView, R.drawable.srp_ratings_icon, 1)
                    } else {
                        setDrawableWithPadding(rowView.findViewById<View>(R.id.tvRatingAverage) as TextView, R.drawable.ic_safety_star_shield_white, 1)
                    }
                    setDrawableWithPadding(rowView.findViewById<View>(R.id.tvRatingCount) as TextView, R.drawable.ic_srp_ratings, 1)

                    (rowView.findViewById<View>(R.id.tvRatingAverage) as TextView).setBackgroundResource(SearchHelper.ratingDrawable)
                    (rowView.findViewById<View>(R.id.tvRatingAverage) as TextView).background.let { drawable ->
                        val rad: Float = 8F
                        // The ratingDrawable resource must inflate to a GradientDrawable, or this
                        // cast throws.
                        drawable as GradientDrawable
                        // cornerRadii holds x,y pairs for top-left, top-right, bottom-right and
                        // bottom-left, so only the two top corners are rounded by 8 px.
                        drawable.cornerRadii = floatArrayOf(rad, rad, rad, rad, 0F, 0F, 0F, 0F)
                    }
                }
            }
            hideView(rowView.findViewById<View>(R.id.newBOView))
        } else {
            hideView(rowView.findViewById<View>(R.id.newBOView))
            hideView(rowView.findViewById<View>(R.id.tvRatingAverage))
            hideView(rowView.findViewById<View>(R.id.tvRatingAverageExp))
            hideView(rowView.findViewById<View>(R.id.tvRatingCount))
        }

    }

    /**
     * Only the first two entries are used: positions 0 and 1 fill slots 0 and 1, and later entries
     * are ignored. One entry hides slot 1 and fills slot 0; null or empty clears both through
     * bindFeatures.
     */
    internal fun bindRbFeatures() {
        val rbFeatureList = SearchHelper.rbFeaturesList
        if (rbFeatureList != null && rbFeatureList.size >= 2) {
            var index = 0
            for (item in rbFeatureList) {
                when (index++) {
                    0 -> SearchHelper.getFeatureLabelWithIcon(item).let { contentPair ->
                        bindFeature(rowView.findViewById<View>(R.id.tvFeature0) as TextView, rowView.findViewById<View>(R.id.ivFeature0) as ImageView, contentPair, item)
                    }
                    1 -> SearchHelper.getFeatureLabelWithIcon(item).let { contentPair ->
                        bindFeature(rowView.findViewById<View>(R.id.tvFeature1) as TextView, rowView.findViewById<View>(R.id.ivFeature1) as ImageView, contentPair, item)
                    }
                }
            }
        } else {
            if (rbFeatureList != null && rbFeatureList.size == 1) {
                hideView(rowView.findViewById<View>(R.id.tvFeature1))
                hideView(rowView.findViewById<View>(R.id.ivFeature1))
                SearchHelper.getFeatureLabelWithIcon(rbFeatureList[0]).let { contentPair ->
                    bindFeature(rowView.findViewById<View>(R.id.tvFeature0) as TextView, rowView.findViewById<View>(R.id.ivFeature0) as ImageView, contentPair, rbFeatureList[0])
                }
            } else {
                bindFeatures()
            }
        }
    }

    /**
     * first is the message and second a drawable resource id shown at the left; an empty message
     * hides the view and leaves the old drawable in place.
     */
    internal fun bindRestStop(tvRestStop: TextView, stopMessage: Pair<String, Int>) {
        if (stopMessage.first.isNotEmpty()) {
            tvRestStop.text = stopMessage.first
            tvRestStop.setTextColor(ContextCompat.getColor(tvRestStop.context, R.color.srp_rest_stop))
            tvRestStop.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(tvRestStop.context, stopMessage.second), null, null, null)
            tvRestStop.visibility = View.VISIBLE
        } else {
            tvRestStop.visibility = View.GONE
        }
    }

    /**
     * A null message hides label, tick and message. Offer type 1 shows a label, chosen by
     * showRdAsPromoIfEnabled between return_trip_promo and rto_label; any other type shows the
     * tick and sends an analytics event on each bind.
     */
    internal fun bindReturnTripOffer(offerType: Int, rtrMessage: String?) {
        if (rtrMessage != null) {
            if (offerType == 1) {
                rowView.findViewById<View>(R.id.rtoOfferLabel).visibility = View.VISIBLE
                hideView(rowView.findViewById<View>(R.id.returntick))
                (rowView.findViewById<View>(R.id.rtoOfferLabel) as TextView).text = if (SearchHelper.showRdAsPromoIfEnabled()) {
                    App.getContext().getString(R.string.return_trip_promo)
                } else {
                    App.getContext().getString(R.string.rto_label)
                }
            } else {
                rowView.findViewById<View>(R.id.returntick).visibility = View.VISIBLE
                hideView(rowView.findViewById<View>(R.id.rtoOfferLabel))
                RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendRTRUnlockedTupleViewEvent()
            }
            rowView.findViewById<View>(R.id.rtoOffer).visibility = View.VISIBLE
            (rowView.findViewById<View>(R.id.rtoOffer) as TextView).text = rtrMessage
        } else {
            hideView(rowView.findViewById<View>(R.id.rtoOfferLabel))
            hideView(rowView.findViewById<View>(R.id.returntick))
            hideView(rowView.findViewById<View>(R.id.rtoOffer))
        }
    }

    /**
     * Null or empty text hides all three views. Type 1 shows the label as return_trip_promo or
     * round_trip_label; other types show the tick together with the
     * round_trip_reddeal_applied_label text.
     */
    fun bindRoundTripOffer(rtoOffer: Spanned?, offerType: Int) {
        val shouldHide = rtoOffer.isNullOrEmpty()
        if (!shouldHide) {
            if (offerType == 1) {
                hideView(rowView.findViewById<View>(R.id.returntick))
                rowView.findViewById<View>(R.id.rtoOfferLabel).visibility = View.VISIBLE
                (rowView.findViewById<View>(R.id.rtoOfferLabel) as TextView).text = if (SearchHelper.showRdAsPromoIfEnabled()) {
                    App.getContext().getString(R.string.return_trip_promo)
                } else {
                    App.getContext().getString(R.string.round_trip_label)
                }
            } else {
                rowView.findViewById<View>(R.id.returntick).visibility = View.VISIBLE
                rowView.findViewById<View>(R.id.rtoOfferLabel).visibility = View.VISIBLE
                (rowView.findViewById<View>(R.id.rtoOfferLabel) as TextView).text = App.getContext().getString(R.string.round_trip_reddeal_applied_label)
            }
            rowView.findViewById<View>(R.id.rtoOffer).visibility = View.VISIBLE
            (rowView.findViewById<View>(R.id.rtoOffer) as TextView).text = rtoOffer
        } else {
            hideView(rowView.findViewById<View>(R.id.rtoOfferLabel))
            hideView(rowView.findViewById<View>(R.id.returntick))
            hideView(rowView.findViewById<View>(R.id.rtoOffer))
        }
    }

    /**
     * A null count hides both the text and its dot, imgDot1.
     */
    fun bindSingleSeat(singleSeat: String?) {
        if (singleSeat != null) {
            (rowView.findViewById<View>(R.id.tvSingleSeat)).visibility = View.VISIBLE
            (rowView.findViewById<View>(R.id.imgDot1)).visibility = View.VISIBLE
            (rowView.findViewById<View>(R.id.tvSingleSeat) as TextView).text = singleSeat
        } else {
            hideView(rowView.findViewById<View>(R.id.tvSingleSeat))
            hideView(rowView.findViewById<View>(R.id.imgDot1))
        }
    }

    /**
     * Shows From plus the price, with the minimum fare struck through. mFormattedFare is filled
     * from minFare only when empty, writing into the shared SearchHelper, so a value left by an
     * earlier call is reused.
     */
    internal fun bindFromPrice(amt: String) {
        (rowView.findViewById<View>(R.id.tvFromStrikePrice)).visibility = View.VISIBLE

        if (TextUtils.isEmpty(SearchHelper.mFormattedFare))
            SearchHelper.mFormattedFare = PriceFormatter.getInstance().getFormattedFare(SearchHelper.minFare, false)

        (rowView.findViewById<TextView>(R.id.tvFromStrikePrice)).text = CurrencyUtils.getCountryFareFormat(SearchHelper.mFormattedFare, SearchHelper.currency.uppercase(Locale.getDefault()))
        (rowView.findViewById<TextView>(R.id.tvFromStrikePrice)).paintFlags = (rowView.findViewById<TextView>(R.id.tvFromStrikePrice)).paintFlags or (Paint.STRIKE_THRU_TEXT_FLAG)

        // boldText gets a range starting at frm's length, which includes the trailing space, so
        // the From label lies outside it.
        val frm = App.getContext().getString(R.string.from) + " "
        val amount = StringBuilder(frm).append(CurrencyUtils.getCountryFareFormat(amt, SearchHelper.currency.uppercase(Locale.getDefault())))
        (rowView.findViewById<TextView>(R.id.tvPrice)).text = SearchHelper.boldText(amount.toString(), frm.length, amount.toString().length)

    }

    /**
    bindPrice()  is set price
     * @param strPrice: price to display.
     * */
    internal fun bindPrice(strPrice: String) {
        (rowView.findViewById<View>(R.id.tvFromStrikePrice)).visibility = View.VISIBLE
        // Unlike bindFromPrice, mFormattedFare is always recomputed from minFare without decimals,
        // overwriting the shared value.
        SearchHelper.mFormattedFare = PriceFormatter.getInstance().getFormattedFare(SearchHelper.minFare, false)
        (rowView.findViewById<TextView>(R.id.tvFromStrikePrice)).text = CurrencyUtils.getCountryFareFormat(SearchHelper.mFormattedFare, SearchHelper.currency.uppercase())
        (rowView.findViewById<TextView>(R.id.tvFromStrikePrice)).paintFlags =
            (rowView.findViewById<TextView>(R.id.tvFromStrikePrice)).paintFlags or (Paint.STRIKE_THRU_TEXT_FLAG)
        // Bold range: with the currency symbol after the price, from 0 to strPrice's length, so
        // for strPrice 170 indices 0 to 3; otherwise from the symbol's length to the end of the
        // formatted text.
        val price = CurrencyUtils.getCountryFareFormat(strPrice, SearchHelper.currency.uppercase(Locale.getDefault()))
        (rowView.findViewById<TextView>(R.id.tvPrice)).text = SearchHelper.boldText(price, if (!MemCache.getFeatureConfig().isCurrencySymbolAfterPrice)
            App.getAppCurrencyUnicode().length else 0, if (MemCache.getFeatureConfig().isCurrencySymbolAfterPrice) strPrice.length
        else price.length)
    }

    /**
    setRescheduleFlow() is set reschedule helper model parameter.
    * @param isReschedule: true for reschedule flow.
    * @param rescheduleAmount: price which is for reschedule charge.
    * */
    fun setRescheduleFlow(isReschedule: Boolean, rescheduleAmount: Double) {
        // Writes into the shared SearchHelper rather than this holder, so the values hold for
        // every row bound afterwards.
        SearchHelper.rescheduleAmount = rescheduleAmount
        SearchHelper.isReschedule = isReschedule
    }
}
