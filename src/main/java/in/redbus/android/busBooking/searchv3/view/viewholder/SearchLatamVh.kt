/*
 * Fills one bus search-result row from a SearchResultUiItem by first storing the item's inventory
 * and group in the shared SearchHelper object and then reading every display value back from that
 * helper. The order matters, because SearchHelper's getters and fields describe whatever inventory
 * was stored last, so the assignments at the top of bind must come before any of them is read.
 * Each section of bind switches views between shown and hidden on every pass, because a recycled
 * row keeps the state of the item it showed before. The fare section passes through several
 * SearchHelper fields in turn, such as actual_amount, amtStr and mFormattedFare, and each step
 * reads what the steps before it wrote.
 */
package `in`.redbus.android.busBooking.searchv3.view.viewholder

import android.annotation.SuppressLint
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import com.lorralin.core.entities.srp.searchV3.SearchResponse
import com.lorralin.core.utils.L
import com.lorralin.core.utils.currency.CurrencyUtils
import com.lorralin.core.utils.data.MemCache
import com.lorralin.kmp_activity.feature.activityDetails.repository.ActivityDetailsUtils
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.searchv3.view.SearchResultUiItem
import `in`.redbus.android.data.objects.PersuasionTag
import `in`.redbus.android.databinding.SearchLatamBinding
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.util.PriceFormatter
import `in`.redbus.android.util.Utils
import `in`.redbus.android.util.animations.RBAnimationUtils

/**
 * The persuasionTagsMap is handed unchanged to SearchHelper.getPersuasionTags on every bind, so
 * one map serves every row this holder binds.
 */
class SearchLatamVh(
    val searchLatamBinding: SearchLatamBinding,
    private val persuasionTagsMap: Map<String, PersuasionTag>?
) : RecyclerView.ViewHolder(searchLatamBinding.root) {

    /**
     * Public and set from outside; bind only reads it, to choose the shield icon or the plain star
     * icon next to the average rating.
     */
    var safetyRating: String? = null

    private fun hideView(view: View) {
        view.visibility = View.GONE
    }

    private fun showView(view: View) {
        view.visibility = View.VISIBLE
    }

    /**
     * Writes the fare and the flag into SearchHelper's shared fields rather than into this holder.
     * The fare becomes rescheduleAmount, which the reschedule branch of bind subtracts from the
     * row's price.
     */
    fun setRescheduleFlow(reschedule: Boolean, fare: Double) {
        SearchHelper.rescheduleAmount = fare
        SearchHelper.isReschedule = reschedule

    }
    /**
     * Each block below writes every view it touches on both of its branches, so stale state from a
     * recycled row is cleared. When SearchHelper reports that no inventory is set, nothing is
     * bound and the views keep their previous contents.
     */
    @SuppressLint("SetTextI18n")
    fun bind(item: SearchResultUiItem) {

        // Stores the item in shared state, so calls on SearchHelper later in this bind describe
        // this item until the next bind replaces it.
        SearchHelper.inventory = item.inventory

        SearchHelper.group = item.group
        if (SearchHelper.isInventoryInitialized()) {
            val txtDuration = searchLatamBinding.txtDuration
            SearchHelper.approxDuration?.let {
                showView(txtDuration)
                txtDuration.text = it
            } ?: run {
                hideView(txtDuration)
            }

            val txtBusType = searchLatamBinding.txtBusType
            SearchHelper.terminalInfo?.let {
                showView(txtBusType)
                txtBusType.text = it
            } ?: run {
                hideView(txtBusType)
            }

            val txtArrivalTime = searchLatamBinding.txtArrivalTime
            // The " - " prefix is stripped, so the label shows only the arrival time.
            SearchHelper.arrivalTime.removePrefix(" - ")?.let {
                txtArrivalTime.text = it
            } ?: run {
                txtArrivalTime.text = "--"
            }

            val txtDepartureTime = searchLatamBinding.txtDepartureTime
            val departureTime = SearchHelper.departureTime
            if (departureTime != null) {
                txtDepartureTime.text = departureTime
            } else {
                txtDepartureTime.text = "--"
            }

            item.inventory?.p42?.let {
                if (it.isPayAtBus) {
                    searchLatamBinding.payAtBusTag.visible()
                } else {
                    searchLatamBinding.payAtBusTag.gone()
                }
            }

            // A cf value above zero shows the cf banner and anchors the operator name below it;
            // otherwise the name is anchored below the duration. The constraint is rebuilt on each
            // bind because a recycled row may still carry the other anchoring.
            if ((item.inventory?.cf ?: 0.0) > 0) {
                val constarintSet = ConstraintSet()
                constarintSet.clone(searchLatamBinding.rootLayoutSearchLatam)
                constarintSet.connect( searchLatamBinding.txtBoName.id, ConstraintSet.TOP, searchLatamBinding.cfFareView.id, ConstraintSet.BOTTOM)
                constarintSet.applyTo(searchLatamBinding.rootLayoutSearchLatam)
                // With cfLabelConfig true the cf_srp string is used, and with false or null the
                // cf_srp_transaction string. Both are filled with the currency symbol and the cf
                // amount.
                searchLatamBinding.cfFareView.text = if(item.inventory?.cfLabelConfig ?: false) App.getContext().getString(R.string.cf_srp,CurrencyUtils.getCurrencySymbol(),item.inventory?.cf.toString()) else App.getContext().getString(R.string.cf_srp_transaction,CurrencyUtils.getCurrencySymbol(),item.inventory?.cf.toString())
                searchLatamBinding.cfFareView.visible()
            } else {
                searchLatamBinding.cfFareView.gone()

                val constarintSet = ConstraintSet()
                constarintSet.clone(searchLatamBinding.rootLayoutSearchLatam)
                constarintSet.connect( searchLatamBinding.txtBoName.id, ConstraintSet.TOP, searchLatamBinding.txtDuration.id, ConstraintSet.BOTTOM)
                constarintSet.applyTo(searchLatamBinding.rootLayoutSearchLatam)
            }

            // The via-route label appears only when the helper allows it and also returns a count
            // string; in any other case it is hidden.
            if (SearchHelper.shouldShowViaRoutesCount()) {
                    searchLatamBinding.txtViaRoute.let { txtViaRoute ->
                        SearchHelper.viaRoutesCount?.let {
                            txtViaRoute.text = it
                            txtViaRoute.setTextColor(ContextCompat.getColor(txtViaRoute.context, R.color.srp_rest_stop)
                            )
                            showView(txtViaRoute)
                        } ?: run {
                            hideView(txtViaRoute)
                        }
                    }
            }
            else{
                searchLatamBinding.txtViaRoute.let {
                    hideView(it)
                }
            }

            if (SearchHelper.getIsInTransitEnabled()
            ) {
                showView(searchLatamBinding.inTransistLinearLayout)
                // The in-transit icon blinks only while its layout is visible.
                RBAnimationUtils.blink(searchLatamBinding.ivInTransist)
            } else {
                hideView(searchLatamBinding.inTransistLinearLayout)
            }
            val busLogo = SearchHelper.getBusLogo()
            searchLatamBinding.txtBoName.let {
                showView(it)
                it.text = SearchHelper.inventory.travelsName
            }
            // While the load is in progress the image keeps its earlier visibility. The callback
            // then shows it when the load succeeds or hides it when the load fails, and a missing
            // logo URL hides it at once.
            if (!busLogo.isNullOrEmpty()) {
                Picasso.with(App.getContext()).load(busLogo).resize(300, 80)
                    .centerInside()
                    .into(searchLatamBinding.imgRbProgram, object : Callback{
                        override fun onSuccess() {
                            showView(searchLatamBinding.imgRbProgram)
                        }

                        override fun onError() {
                            hideView(searchLatamBinding.imgRbProgram)
                        }
                    })
            } else {
                val imgRbProgram = searchLatamBinding.imgRbProgram
                hideView(imgRbProgram)
            }

            showView(searchLatamBinding.busFeaturesLayout)

            searchLatamBinding.txtBusSeaterType.text = SearchHelper.inventory.busTravel


            // At most three amenity codes are shown. Earlier icons are removed first so a recycled
            // row does not pile up icons from earlier binds.
            val list = SearchHelper.inventory.amenityCodeList.take(3)
            if(list.isNotEmpty()) {
                searchLatamBinding.linearLayoutAmenities.removeAllViews()
                showView(searchLatamBinding.linearLayoutAmenities)
                for (amenities in list) {
                    val view = LayoutInflater.from(searchLatamBinding.root.context).inflate(R.layout.item_amenities_icon, null)
                    val iconView = view.findViewById<ImageView>(R.id.ivAmenities)
                    // The icon URL is the configured base URL plus the amenity code plus ".png".
                    // The bus placeholder image shows while loading and replaces the icon if
                    // loading fails.
                    Picasso.with(searchLatamBinding.root.context)
                        .load(MemCache.getURLConfig().getAmenitiesIconBaseUrl() + amenities + ".png")
                        .placeholder(R.drawable.img_newbus)
                        .error(R.drawable.img_newbus)
                        .into(iconView)
                    searchLatamBinding.linearLayoutAmenities.addView(view)
                }

            }else{
                val linearLayoutAmenities = searchLatamBinding.linearLayoutAmenities
                hideView(linearLayoutAmenities)
            }

            // Showing tag0 first hides group 1, and group 1 appears again only when tag1 has a
            // title. A null result from the helper hides both groups.
            SearchHelper.getPersuasionTags(persuasionTagsMap)?.let {
                val (tag0, tag1) = it
                if (tag0?.title != null) {
                    searchLatamBinding.persuasionGroup0.visibility = View.VISIBLE
                    searchLatamBinding.persuasionGroup1.visibility = View.GONE
                    val tagBinding = searchLatamBinding.txtPersuasion0
                    val imageView = searchLatamBinding.imgPersuasion0
                    bindPersuasionTag(tag0, tagBinding, imageView)
                }
                if (tag1?.title != null) {
                    searchLatamBinding.persuasionGroup1.visibility = View.VISIBLE
                    val tagBinding = searchLatamBinding.txtPersuasion1
                    val imageView = searchLatamBinding.imgPersuasion1
                    bindPersuasionTag(tag1, tagBinding, imageView)
                }

            } ?: run {
                searchLatamBinding.persuasionGroup0.visibility = View.GONE
                searchLatamBinding.persuasionGroup1.visibility = View.GONE
            }

            val ratingAverage = SearchHelper.getRatingAverage()
            // With a rating, the average and count are shown and the fallback image is hidden.
            // Without one, the fallback image takes their place.
            if (!ratingAverage.isNullOrEmpty()) {
                showView(searchLatamBinding.txtRatingAverage)
                showView(searchLatamBinding.txtRatingCount)
                val imgNeuvo = searchLatamBinding.imgNeuvo
                hideView(imgNeuvo)
                searchLatamBinding.txtRatingAverage.text = ratingAverage
                val txtRatingCount = searchLatamBinding.txtRatingCount
                SearchHelper.ratingCount?.let {
                    showView(txtRatingCount)
                    txtRatingCount.text = it
                } ?: run {
                    hideView(txtRatingCount)
                }
                if (safetyRating.isNullOrEmpty()) {
                    applyDrawableWithPadding(searchLatamBinding.txtRatingAverage, R.drawable.srp_ratings_icon, 1)
                } else {
                    applyDrawableWithPadding(searchLatamBinding.txtRatingAverage, R.drawable.ic_safety_star_shield_white, 1)
                }
                applyDrawableWithPadding(searchLatamBinding.txtRatingCount, R.drawable.ic_srp_ratings, 2)
                // The badge background is a drawable resource id taken from the helper, so its
                // colour follows this inventory's rating.
                searchLatamBinding.txtRatingAverage.setBackgroundResource(SearchHelper.ratingDrawable)
            } else {
                val txtRatingAverage = searchLatamBinding.txtRatingAverage
                hideView(txtRatingAverage)
                val txtRatingCount = searchLatamBinding.txtRatingCount
                hideView(txtRatingCount)
                val imgNeuvo = searchLatamBinding.imgNeuvo
                showView(imgNeuvo)
            }

            // Only the first two feature ids are used, and any more in the list are ignored. A
            // list with one id shows only the first label, and an empty or null list hides both.
            SearchHelper.rbFeaturesList?.let {
                if (it.size >= 2) {
                    showView(searchLatamBinding.txtRBFeature0)
                    showView(searchLatamBinding.txtRBFeature1)
                    it.forEachIndexed { index, featureId ->
                        when (index) {
                            0 -> setFeatureLabel(searchLatamBinding.txtRBFeature0,SearchHelper.getFeatureLabel(featureId), featureId)
                            1 -> setFeatureLabel(searchLatamBinding.txtRBFeature1,SearchHelper.getFeatureLabel(featureId), featureId)
                        }
                    }
                } else if (it.size == 1) {
                    showView(searchLatamBinding.txtRBFeature0)
                    hideView(searchLatamBinding.txtRBFeature1)
                    setFeatureLabel(searchLatamBinding.txtRBFeature0,SearchHelper.getFeatureLabel(it[0]), it[0])
                } else {
                    hideView(searchLatamBinding.txtRBFeature0)
                    hideView(searchLatamBinding.txtRBFeature1)
                }

            } ?: run {
                hideView(searchLatamBinding.txtRBFeature0)
                hideView(searchLatamBinding.txtRBFeature1)
            }

            val txtPlaceHolder = searchLatamBinding.txtPlaceHolder
            // The message is parsed as HTML, and LinkMovementMethod makes any links in it
            // clickable. A null or empty message hides the view.
            SearchHelper.getPlaceHolderMessage().let {
                if (it.isNullOrEmpty()) hideView(txtPlaceHolder) else {
                    showView(txtPlaceHolder)
                    txtPlaceHolder.text =
                        HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY)
                    txtPlaceHolder.movementMethod = LinkMovementMethod.getInstance()
                }
            }

            searchLatamBinding.txtSeatCount.let {
                showView(it)
                it.text = SearchHelper.seatCount
                it.setTextColor(ContextCompat.getColor(it.context, SearchHelper.seatsCountColor))

                // For a connecting service the layover text and the Compose underline view replace
                // the time separator. Otherwise the separator returns and both layover views are
                // hidden.
                if(SearchHelper.isConnectingServiceAvailable) {
                    searchLatamBinding.tvLayoverCityInfo.visible()
                    searchLatamBinding.tvTimeSeparator.gone()
                    searchLatamBinding.composeViewLayover.setContent {
                        TilesUnderlineView(isSRP = true)
                    }
                    searchLatamBinding.composeViewLayover.visible()
                    searchLatamBinding.tvLayoverCityInfo.text = App.getContext().getString(R.string.layover_city, SearchHelper.layoverTime, SearchHelper.layoverCityName)
                }else{
                    searchLatamBinding.tvLayoverCityInfo.gone()
                    searchLatamBinding.composeViewLayover.gone()
                    searchLatamBinding.tvTimeSeparator.visible()
                }
            }

            // A round-trip offer takes precedence over the return-trip offer. In both branches a
            // null offer text hides the label, the tick and the offer, and offer type 1 hides the
            // tick.
            if (SearchHelper.getIsRoundTripOfferAvailable()) {
                    val titleLabel = R.string.round_trip_reddeal_applied_label
                    val offerTxt = SearchHelper.getRoundTripRedDealOffer()
                    val type = SearchHelper.getRoundTripOfferType()
                    offerTxt?.let {
                        // Type 1 shows the round-trip label without the tick. Any other type shows
                        // the tick together with the "applied" label.
                        if (type == 1) {
                            hideView(searchLatamBinding.returntick)
                            showView(searchLatamBinding.rtoOfferLabel)
                            ActivityDetailsUtils.setTextFromResource(R.string.round_trip_label, searchLatamBinding.rtoOfferLabel)
                        } else {
                            showView(searchLatamBinding.returntick)
                            showView(searchLatamBinding.rtoOfferLabel)
                            ActivityDetailsUtils.setTextFromResource(titleLabel, searchLatamBinding.rtoOfferLabel)
                        }
                        showView(searchLatamBinding.rtoOffer)
                        searchLatamBinding.rtoOffer.text = it
                    } ?: run {
                        hideView(searchLatamBinding.rtoOfferLabel)
                        hideView(searchLatamBinding.returntick)
                        hideView(searchLatamBinding.rtoOffer)
                    }
                } else {
                    var offer: String? = SearchHelper.getReturnTripOffer()
                    val type = SearchHelper.getReturnTripOfferType()
                    offer?.let {
                        // Here type 1 shows the return-trip label without the tick. Any other type
                        // shows only the tick and hides the label.
                        if (type == 1) {
                            showView(searchLatamBinding.rtoOfferLabel)
                            hideView(searchLatamBinding.returntick)
                            ActivityDetailsUtils.setTextFromResource(R.string.rto_label, searchLatamBinding.rtoOfferLabel)
                        } else {
                            showView(searchLatamBinding.returntick)
                            hideView(searchLatamBinding.rtoOfferLabel)
                        }
                        showView(searchLatamBinding.rtoOffer)
                        searchLatamBinding.rtoOffer.text = it
                    } ?: run {
                        hideView(searchLatamBinding.rtoOfferLabel)
                        hideView(searchLatamBinding.returntick)
                        hideView(searchLatamBinding.rtoOffer)
                    }
                }

            val previouslyBookedTag = searchLatamBinding.tvPreviouslyBooked
            val ratingGiven = searchLatamBinding.ratingGiven
            val ratingTxt = searchLatamBinding.ratingText

            if (SearchHelper.isPreviouslyBookedBus) {
                // A rating of 0.0f is taken to mean no rating was given, so only the
                // previously-booked tag is shown.
                if(SearchHelper.lastBookedBusRating() != 0.0f){
                    ratingGiven.text = SearchHelper.lastBookedBusRating().toString()
                    previouslyBookedTag.apply{visible()}
                    ratingGiven.apply {visible()}
                    ratingTxt.apply {visible()}
                }else{
                    previouslyBookedTag.apply{visible()}
                    ratingGiven.apply {gone()}
                    ratingTxt.apply {gone()}
                }
            } else {
                previouslyBookedTag.apply{
                    gone()
                }
                ratingGiven.apply {gone()}
                ratingTxt.apply {gone()}
            }

            // Runs before the campaign checks below, which read the state the helper holds after
            // this call.
            SearchHelper.checkPricePoly()

            // Only one campaign branch runs, and each one leaves actual_amount set, either by a
            // calculate call or by copying minFare directly. The strike-through old price appears
            // only when actual_amount ends up different from originalPrice.
            if (SearchHelper.isValidRbCampaign && SearchHelper.containsMinFare()) {
                updateRedDealVisibility(item.inventory)
                hideView(searchLatamBinding.txtFromStrikePrice)
                searchLatamBinding.txtRedDeal.text = SearchHelper.campaignDesc
                applyDrawableWithPadding(searchLatamBinding.txtRedDeal, R.drawable.red_deals_tag, 4)
                SearchHelper.calculateDiscountedPrice()
                if(SearchHelper.actual_amount != SearchHelper.originalPrice) {
                    showView(searchLatamBinding.txtFromStrikePrice)
                    // The struck-through text is fareString, the currency and mFormattedFare
                    // joined by single spaces.
                    searchLatamBinding.txtFromStrikePrice.text =
                        SearchHelper.fareString + " " + SearchHelper.currency + " " + SearchHelper.mFormattedFare
                    searchLatamBinding.txtFromStrikePrice.paintFlags =
                        searchLatamBinding.txtFromStrikePrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }
            } else if (SearchHelper.isValidRbCampaign) {
                updateRedDealVisibility(item.inventory)
                searchLatamBinding.txtRedDeal.text = SearchHelper.campaignDesc
                SearchHelper.actual_amount = SearchHelper.minFare
            } else if (SearchHelper.isValidVendorDiscountCampaign) {
                hideView(searchLatamBinding.txtRedDeal)
                hideView(searchLatamBinding.txtFromStrikePrice)
                SearchHelper.calculateVendorDiscountPrice()
                if(SearchHelper.actual_amount != SearchHelper.originalPrice) {
                showView(searchLatamBinding.txtFromStrikePrice)
                searchLatamBinding.txtFromStrikePrice.text = SearchHelper.fareString + " " + SearchHelper.currency + " " + SearchHelper.mFormattedFare
                searchLatamBinding.txtFromStrikePrice.paintFlags = searchLatamBinding.txtFromStrikePrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }
            } else {
                hideView(searchLatamBinding.txtFromStrikePrice)
                hideView(searchLatamBinding.txtRedDeal)
                SearchHelper.actual_amount = SearchHelper.minFare
            }
            // Runs after actual_amount is settled by the campaign branch above, so the fare
            // branches below read the values that follow from it.
            SearchHelper.decideDecimalValue()
            if (SearchHelper.isRescheduleFlow) {
                var originalFare: Double
                var rescheduleAmount: Double
                // The price difference is floored at zero, and the reschedule charge is then
                // added. With actual_amount 500, rescheduleAmount 350 and a charge of "20", the
                // result is 150 plus 20, which is 170.0.
                originalFare = if ((SearchHelper.actual_amount - SearchHelper.rescheduleAmount) > 0) (SearchHelper.actual_amount - SearchHelper.rescheduleAmount) else 0.0
                // If rescheduleCharge does not parse as a number, the exception is logged and the
                // fare stays without the charge.
                try {
                    val charge: Double = SearchHelper.inventory.rescheduleCharge.toDouble()
                    originalFare += charge
                } catch (e: Exception) {
                    L.e(e)
                }
                // Only the fractional part decides whether decimals are shown. 170.0 gives 0 and
                // is formatted without decimals, while 170.5 gives 0.5 and is formatted with them.
                rescheduleAmount = originalFare - originalFare.toInt()
                SearchHelper.amtStr = if (rescheduleAmount > 0) {
                    PriceFormatter.getInstance().getFormattedFare(originalFare, true)
                } else {
                    PriceFormatter.getInstance().getFormattedFare(originalFare, false)
                }
                val orignalAmount = SearchHelper.amtStr
                showView(searchLatamBinding.txtFromStrikePrice)
                // The struck-through price here is minFare, formatted without decimals. The bold
                // price below is the rescheduled amount.
                SearchHelper.mFormattedFare = PriceFormatter.getInstance().getFormattedFare(SearchHelper.minFare, false)
                searchLatamBinding.txtFromStrikePrice.text = SearchHelper.currency + " " + SearchHelper.mFormattedFare
                searchLatamBinding.txtFromStrikePrice.paintFlags = searchLatamBinding.txtFromStrikePrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                val pricetxt = SearchHelper.currency + " " + orignalAmount
                // The bold range starts at the length of the app currency unicode string and runs
                // to the end of the text.
                searchLatamBinding.txtPrice.text = SearchHelper.boldText(
                    pricetxt,
                    App.getAppCurrencyUnicode().length,
                    pricetxt.length
                )
            } else if (SearchHelper.isItPricePloyOffers() && SearchHelper.actual_amount != SearchHelper.originalPrice && SearchHelper.containsMinFare()) {
                val orignalAmount: String? = SearchHelper.amtStr
                showView(searchLatamBinding.txtFromStrikePrice)
                // mFormattedFare is filled from minFare only when earlier steps left it empty.
                if (TextUtils.isEmpty(SearchHelper.mFormattedFare)) SearchHelper.mFormattedFare =
                    PriceFormatter.getInstance().getFormattedFare(SearchHelper.minFare, false)
                searchLatamBinding.txtFromStrikePrice.text =
                    SearchHelper.currency + " " + SearchHelper.mFormattedFare
                searchLatamBinding.txtFromStrikePrice.paintFlags = searchLatamBinding.txtFromStrikePrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                val fareText =
                    App.getContext().getString(R.string.from) + " " + SearchHelper.currency + " "
                val pricetxt = fareText + orignalAmount
                searchLatamBinding.txtPrice.text = SearchHelper.boldText(
                    pricetxt,
                    fareText.length,
                    pricetxt.length
                )
            } else {
                // In the default case the whole text before amtStr is left unbolded, so only the
                // amount is bold.
                val fareText = SearchHelper.fareString + " " + SearchHelper.currency + " "
                val pricetxt = fareText + SearchHelper.amtStr
                searchLatamBinding.txtPrice.text = SearchHelper.boldText(pricetxt, fareText.length, pricetxt.length)
            }
            searchLatamBinding.root.contentDescription = SearchHelper.busTupleContentDescription
            // This runs after the feature-list block, so the final visibility of both feature
            // views is set here. Feature 0 shows only the live-tracking text, and feature 1 is
            // hidden on every bind.
            if (SearchHelper.isLiveTracking) {
                ActivityDetailsUtils.setTextFromResource(R.string.live_tracking, searchLatamBinding.txtRBFeature0)
                searchLatamBinding.txtRBFeature0.visibility = View.VISIBLE
            } else {
                val txtRBFeature0 = searchLatamBinding.txtRBFeature0
                hideView(txtRBFeature0)
            }
            hideView(searchLatamBinding.txtRBFeature1)

            // Runs only when the best-price data is flagged with isRb, isInv or both. With isRb
            // alone, only the last-minute alert can appear, and with isInv alone the Compose logo
            // is added.
            if (item.inventory.bEstPriceData != null && (item.inventory.bEstPriceData.isRb || item.inventory.bEstPriceData.isInv)) {
                val seats = item.inventory.bEstPriceData.seats
                if (seats >= 1) {
                    // The seat count comes first, followed by the plural word for it, for example
                    // "2" and then the plural form of seats.
                    val cbmData = seats.toString() + " " + App.getContext().resources.getQuantityText(R.plurals.text_seats, seats)
                    searchLatamBinding.lastMinReadDealAlert.text = App.getContext().getString(R.string.last_min_deal_bp, cbmData)
                    searchLatamBinding.lastMinReadDealAlert.visible()
                }
                if (item.inventory.bEstPriceData.isInv && !item.inventory.bEstPriceData.isRb) {
                    searchLatamBinding.bestPriceLogo.visible()
                    searchLatamBinding.bestPriceOffer.gone()
                    searchLatamBinding.bestPriceLogo.setContent {
                        BestPriceWhiteText(isSeatLayoutStaticUi = true)
                    }
                }
                // When both flags are set, the offer label replaces the logo, and the last-minute
                // alert shown above is hidden again.
                if (item.inventory.bEstPriceData.isInv && item.inventory.bEstPriceData.isRb)  {
                    searchLatamBinding.bestPriceOffer.visible()
                    searchLatamBinding.bestPriceLogo.gone()
                    searchLatamBinding.lastMinReadDealAlert.gone()
                    searchLatamBinding.bestPriceOffer.setContent {
                        OfferLabel()
                    }
                }
            } else {
                searchLatamBinding.lastMinReadDealAlert.gone()
                searchLatamBinding.bestPriceOffer.gone()
                searchLatamBinding.bestPriceLogo.gone()
            }
        }
    }

    /**
     * Apply drawable to a TextView using Compound Drawables with padding.
     *
     * @param textView     The TextView to apply the drawable to
     * @param drawableResId The drawable resource ID
     * @param padding       Padding in dp
     */
    private fun applyDrawableWithPadding(textView: TextView, drawableResId: Int, padding: Int) {
        // The drawable goes at the start side, and the other three compound drawables are cleared.
        // The padding argument is in dp and is converted to pixels for this view's context.
        val drawable = AppCompatResources.getDrawable(textView.context, drawableResId)
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        textView.compoundDrawablePadding = Utils.dpToPx(padding, textView.context)
    }

    /**
     * A type 1 feature is hidden during the reschedule flow, and an empty label is always hidden.
     * The caller must already have made the view visible, since this method never shows it.
     */
    private fun setFeatureLabel(view: TextView, label: String, type: Int) {
        if ((type == 1 && SearchHelper.isRescheduleFlow) || label.isEmpty()) {
            hideView(view)
        } else {
            view.text = label
            // The view's background must be a GradientDrawable, or the cast throws. The cast
            // drawable is then recoloured with the feature background colour.
            val shape = view.background as GradientDrawable
            shape.setColor(ContextCompat.getColor(view.context, R.color.srp_feature_bg))
        }
    }

    private fun bindPersuasionTag(
        tag: PersuasionTag,
        binding: TextView,
        imageView: ImageView
    ) {
        binding.text = tag.title
        // Leading and trailing characters at or below a space are trimmed from the icon URL before
        // loading. A missing icon shows the bus placeholder image.
        if (!tag.icon.isNullOrEmpty()) {
            Picasso.with(App.getContext())
                .load(tag.icon.trim { it <= ' ' })
                .placeholder(R.drawable.img_newbus)
                .error(R.drawable.img_newbus)
                .into(imageView)
        } else {
            imageView.setImageResource(R.drawable.img_newbus)
        }
    }

    /**
     * The red-deal tag is hidden whenever best-price data is present, so the best-price views
     * shown later in bind take its place. Without that data the tag is shown.
     */
    private fun updateRedDealVisibility(inventory: SearchResponse.Inventory) {
        val bEstPriceData = inventory.bEstPriceData
        bEstPriceData?.let {
            hideView(searchLatamBinding.txtRedDeal)
        } ?: run {
            showView(searchLatamBinding.txtRedDeal)
        }
    }
}
