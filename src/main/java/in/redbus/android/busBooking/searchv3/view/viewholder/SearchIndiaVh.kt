/*
 * Fills one bus search-result row of a RecyclerView from a SearchResultUiItem. The bind method
 * stores the item's inventory in the shared SearchHelper object, then reads every derived value
 * (names, times, seats, boarding points, program badge, rating, features, fares) back from
 * SearchHelper and shows, hides or styles each view of the row. The setDateOfJourney and
 * setRescheduleFlow methods write into the same shared SearchHelper state, and bind reads it, so
 * they must run before bind for their values to apply to a row. Red-deal icons are parsed
 * asynchronously, and a per-holder bind counter drops results that arrive after the row has been
 * bound again. bindStrikePrice and bindFromStrikePrice are public but read SearchHelper values
 * that bind has just set.
 */
package `in`.redbus.android.busBooking.searchv3.view.viewholder

import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.InputFilter
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGImageView
import com.lorralin.core.entities.srp.searchV3.SearchResponse
import com.lorralin.core.utils.L
import com.lorralin.core.utils.currency.CurrencyUtils
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.core.utils.data.MemCache
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.searchv3.view.SearchResultUiItem
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.PersuasionTag
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.pokus.Pokus
import `in`.redbus.android.util.AccessibilityHelper
import `in`.redbus.android.util.DateUtils
import `in`.redbus.android.util.PicassoUtils
import `in`.redbus.android.util.PriceFormatter
import `in`.redbus.android.util.SvgLoader
import `in`.redbus.android.util.Utils

/**
 * Holds one row view. persuasionTagsMap may be null; it is passed unchanged to
 * SearchHelper.getPersuasionTags on every bind.
 */
class SearchIndiaVh(view: View, private val persuasionTagsMap: Map<String, PersuasionTag>?) : RecyclerView.ViewHolder(view) {

    /**
     * Every child view is looked up again with findViewById on this root for each bind, so no
     * child references are cached between binds.
     */
    private val rootView: View = view

    var safetyRating: String? = null
    /**
     * Receives the parsed SVG only on the campaign-icon path, and only when the callback still
     * belongs to the current bind; the parent-source path does not store its SVG here.
     */
    var locationSVG: SVG? = null
    /**
     * Assigned the badge view only when the program value is 3 and the primo-hide experiment is
     * off. It is never reset in this class, so once set it keeps pointing at this row's badge view
     * through later binds.
     */
    var primoImgRbProgram: AppCompatImageView? = null
    /**
     * Incremented at the start of each bind, and each bind captures the new value. Example: bind 1
     * gets id 1 and starts an SVG load; the row is recycled and bind 2 raises the count to 2; when
     * load 1 finishes, its id 1 no longer equals 2, so its SVG is discarded.
     */
    private var svgBindCount = 0

    /**
     * Only called from the via-boarding-point branch of bind. It shows the vehicle number and an
     * en-route label when BookingDataStore reports the LMB flow, and otherwise hides the label,
     * the vehicle number and its dot.
     */
    private fun bindLmbInfo() {
        val imgLast = rootView.findViewById<TextView>(R.id.text_enr)
        if (BookingDataStore.getInstance().isLMBFlow) {
            // The vehicle number is shown only when busInfo exists and getvNo is non-null and
            // non-empty; any other case hides both the number and its separator dot.
            if (SearchHelper.inventory.busInfo != null && SearchHelper.inventory.busInfo.getvNo() != null && SearchHelper.inventory.busInfo.getvNo().isNotEmpty()) {
                rootView.findViewById<View>(R.id.text_vehicle_no).visibility = View.VISIBLE
                rootView.findViewById<TextView>(R.id.text_vehicle_no).text = SearchHelper.inventory.busInfo.getvNo()
                rootView.findViewById<View>(R.id.imgDot_vehicle).visibility = View.VISIBLE
            } else {
                rootView.findViewById<View>(R.id.imgDot_vehicle).hide()
                rootView.findViewById<View>(R.id.text_vehicle_no).hide()
            }

            imgLast.visibility = View.VISIBLE
            // The first test also implies the second, so its order matters. En-route with a
            // selected boarding-point identifier gets the arrive text; en-route alone gets the
            // next text; every other bus gets the start-from text in a different colour.
            if (SearchHelper.inventory.isLmbEnRouteBus && SearchHelper.inventory.isBpIdentifierSelected) {
                imgLast.text = imgLast.resources.getString(R.string.on_route_arrive)
                imgLast.setTextColor(ContextCompat.getColor(imgLast.context, R.color.dusty_teal))
            } else if (SearchHelper.inventory.isLmbEnRouteBus) {
                imgLast.text = imgLast.resources.getString(R.string.on_route_next)
                imgLast.setTextColor(ContextCompat.getColor(imgLast.context, R.color.dusty_teal))
            } else {
                imgLast.text = imgLast.resources.getString(R.string.start_from)
                imgLast.setTextColor(ContextCompat.getColor(imgLast.context, R.color.light_plum))
            }
        } else {
            imgLast.visibility = View.GONE
            rootView.findViewById<View>(R.id.text_vehicle_no).hide()
            rootView.findViewById<View>(R.id.imgDot_vehicle).hide()
        }
    }

    /**
     * showProgramList only matters in the reschedule flow, where false hides the program badge.
     * overrideIconsForRedDeal replaces the hot-deal and red-deal icons with images built from
     * parentSrcId, and only applies when parentSrcId is non-null. All later reads go through
     * SearchHelper, so its inventory must be assigned first.
     */
    fun bind(item: SearchResultUiItem, showProgramList: Boolean, overrideIconsForRedDeal: Boolean, parentSrcId: Long?) {
        val iSearchDataName: SearchResponse.Inventory = item.inventory
        // Captured before any asynchronous work starts, so the SVG callbacks below can tell
        // whether this bind is still the latest one for the row.
        val svgBindId = ++svgBindCount

        SearchHelper.inventory = iSearchDataName
        // The inventory is assigned before this check. If the check fails, bind returns early and
        // every view keeps whatever the previous bind of this recycled row left in it.
        if (!SearchHelper.isInventoryInitialized()) return;
        val txtTravelsName = rootView.findViewById<TextView>(R.id.txtTravelsName)
        // A null name hides the view. With an empty description and isA11yCustom false, the
        // content description becomes the name itself.
        txtTravelsName.setTextAndDescription(SearchHelper.travelsName, "", false)
        // Stores the inventory's rid as the name view's tag, so the row's view carries that id.
        if (rootView.findViewById<View>(R.id.txtTravelsName) != null){
            rootView.findViewById<TextView>(R.id.txtTravelsName).tag = SearchHelper.inventory.rid
        }
        rootView.findViewById<TextView>(R.id.txtBusType).setTextAndDescription(SearchHelper.busType, "", false)
        // Duration is the only field here that uses a separate, custom spoken description instead
        // of a prefix plus the visible value.
        rootView.findViewById<TextView>(R.id.txtDuration).setTextAndDescription(SearchHelper.duration, SearchHelper.durationForContentDescription, true)

        // Unlike setTextAndDescription, a null time leaves the view visible showing "--".
        rootView.findViewById<TextView>(R.id.txtArrivalTime).setTextWithDescription(SearchHelper.arrivalTime, rootView.resources.getString(R.string.arrival_time))

        rootView.findViewById<TextView>(R.id.txtDepartureTime).setTextWithDescription(SearchHelper.departureTime, rootView.resources.getString(R.string.departure_time))

        val txtPlaceHolder = rootView.findViewById<TextView>(R.id.txtPlaceHolder)

        // The message is parsed as legacy HTML, and LinkMovementMethod is installed so any links
        // in it respond to taps.
        val placeHolderMessage = SearchHelper.getPlaceHolderMessage()
        if (!placeHolderMessage.isNullOrEmpty()) {
            txtPlaceHolder.visibility = View.VISIBLE
            txtPlaceHolder.text = HtmlCompat.fromHtml(placeHolderMessage, HtmlCompat.FROM_HTML_MODE_LEGACY)
            txtPlaceHolder.movementMethod = LinkMovementMethod.getInstance()
        } else {
            txtPlaceHolder.hide()
        }

        // A null count hides both the single-seat text and its dot; otherwise the text colour
        // comes from SearchHelper.getSingleSeatColor.
        val singleSeatCount = SearchHelper.getSingleSeatCount()
        if (singleSeatCount != null) {
            rootView.findViewById<View>(R.id.tvSingleSeat).visibility = View.VISIBLE
            rootView.findViewById<View>(R.id.imgDot1).visibility = View.VISIBLE
            rootView.findViewById<TextView>(R.id.tvSingleSeat).text = singleSeatCount
            rootView.findViewById<TextView>(R.id.tvSingleSeat).setTextColor(ContextCompat.getColor(rootView.context, SearchHelper.getSingleSeatColor()))
        } else {
            rootView.findViewById<View>(R.id.tvSingleSeat).hide()
            rootView.findViewById<View>(R.id.imgDot1).hide()
        }

        // The two branches are exclusive. The boarding-point branch hides txtViaRoute, and the
        // via-route branch hides the boarding-point container together with the LMB label, vehicle
        // number and dot.
        if (SearchHelper.isViaBpAvailable) {

            // The three values are assigned to text views and tested with isNotEmpty. Each
            // non-empty value fills the next of three slots.
            val (boardingPointNameList, happyHourBpList, dynamicBpList) = SearchHelper.getViaBps()

            // Example with all three non-empty: this block fills slot 1 and hides slots 2 and 3;
            // the next block adds a right arrow to slot 1 and shows slot 2; the last block adds an
            // arrow to slot 2 and shows slot 3.
            if (boardingPointNameList.isNotEmpty()) {
                rootView.findViewById<TextView>(R.id.txtViaBp1).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                rootView.findViewById<TextView>(R.id.txtViaBp1).text = boardingPointNameList
                rootView.findViewById<View>(R.id.txtViaBp1).visible()
                rootView.findViewById<View>(R.id.txtViaBp2).gone()
                rootView.findViewById<View>(R.id.txtViaBp3).gone()
            }

            // Clears any arrow left on slot 2 by a previous bind before deciding whether the third
            // block adds one again.
            if (happyHourBpList.isNotEmpty()) {
                rootView.findViewById<TextView>(R.id.txtViaBp2).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                rootView.findViewById<TextView>(R.id.txtViaBp1).setCompoundDrawablesWithIntrinsicBounds(
                        null, null,
                        ContextCompat.getDrawable(rootView.findViewById<TextView>(R.id.txtViaBp1).context, R.drawable.ic_arrow_right), null)

                rootView.findViewById<TextView>(R.id.txtViaBp2).text = happyHourBpList

                rootView.findViewById<View>(R.id.txtViaBp2).visible()
                rootView.findViewById<View>(R.id.txtViaBp3).gone()
            }

            if (dynamicBpList.isNotEmpty()) {
                rootView.findViewById<TextView>(R.id.txtViaBp2).setCompoundDrawablesWithIntrinsicBounds(
                        null, null,
                        ContextCompat.getDrawable(rootView.findViewById<TextView>(R.id.txtViaBp1).context, R.drawable.ic_arrow_right), null
                )
                rootView.findViewById<TextView>(R.id.txtViaBp3).text = dynamicBpList
                rootView.findViewById<View>(R.id.txtViaBp3).visible()
            }

            // The container is collapsed only when all three values are empty; otherwise it is
            // shown regardless of which slots were filled.
            if (boardingPointNameList.isEmpty() && happyHourBpList.isEmpty() && dynamicBpList.isEmpty()) {
                rootView.findViewById<View>(R.id.viaBpContainer).gone()
            } else {
                rootView.findViewById<View>(R.id.viaBpContainer).visible()
            }
            bindLmbInfo()
            rootView.findViewById<View>(R.id.txtViaRoute).hide()
        } else {
            rootView.findViewById<View>(R.id.viaBpContainer).hide()
            rootView.findViewById<View>(R.id.text_enr).hide()
            rootView.findViewById<View>(R.id.text_vehicle_no).hide()
            rootView.findViewById<View>(R.id.imgDot_vehicle).hide()
            // Only the first true flag is used, in this order: city express, via route V2, service
            // start point, then via route. City express sets a 100-character length filter and the
            // others set 30. When none is true, the via-route view is hidden.
            when {
                SearchHelper.isCityExpress -> {
                    rootView.findViewById<TextView>(R.id.txtViaRoute).setColoredText(SearchHelper.viaCity, R.color.srp_via_route)
                    rootView.findViewById<TextView>(R.id.txtViaRoute).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(100))
                }
                SearchHelper.isViaRouteV2 -> {
                    rootView.findViewById<TextView>(R.id.txtViaRoute).setColoredText(SearchHelper.getViaRoutesV2(), R.color.pink_E6006B)
                    rootView.findViewById<TextView>(R.id.txtViaRoute).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(30))
                }
                SearchHelper.isServiceStartPoint -> {
                    rootView.findViewById<TextView>(R.id.txtViaRoute).setColoredText(SearchHelper.serviceStartingPoint, R.color.rtc_bus_type)
                    rootView.findViewById<TextView>(R.id.txtViaRoute).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(30))
                }
                SearchHelper.isViaRoute -> {
                    rootView.findViewById<TextView>(R.id.txtViaRoute).setColoredText(SearchHelper.getViaRoutes(), R.color.pink_E6006B)
                    rootView.findViewById<TextView>(R.id.txtViaRoute).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(30))
                }
                else -> rootView.findViewById<View>(R.id.txtViaRoute).hide()
            }
        }

        // The rest-stop view is hidden on every bind.
        rootView.findViewById<View>(R.id.txtRestStop).hide()
        // The container background is reset to white before choosing a badge so that the hot-deal
        // selector set by program value 5 does not remain on a recycled row.
        if(SearchHelper.isRbProgramAvailable()){
            rootView.findViewById<AppCompatImageView>(R.id.imgRbProgram).visibility = View.VISIBLE
            rootView.findViewById<View>(R.id.imgRightRbProgram).hide()
            val rbProgram = SearchHelper.rbProgram
            rootView.findViewById<ConstraintLayout>(R.id.imgRbProgramContainer)?.setBackgroundColor(ContextCompat.getColor(rootView.context, R.color.white))
            // Each value picks a badge drawable: 1 city express, 2 OTG, 3 primo, 4 flexiticket, 5
            // hot deals and 6 xpress bus. Any other value hides the badge.
            when(rbProgram){
                1 -> {
                    rootView.findViewById<AppCompatImageView>(R.id.imgRbProgram).setImageResource(R.drawable.ic_city_express)
                }
                2 -> {
                    rootView.findViewById<AppCompatImageView>(R.id.imgRbProgram).setImageResource(R.drawable.ic_srp_otg)
                }
                3 -> {
                    // When the primo-hide experiment is on, the badge is hidden instead of showing
                    // the primo logo.
                    if (!Pokus.isPrimoHideABEnabled) {
                        // Keeps a reference to the badge and tags it with 3, so the primo badge
                        // can be identified from outside this method.
                        primoImgRbProgram = rootView.findViewById(R.id.imgRbProgram)
                        rootView.findViewById<View>(R.id.imgRightRbProgram).hide()
                        rootView.findViewById<AppCompatImageView>(R.id.imgRbProgram).setImageResource(R.drawable.ic_logo_primo_srp)
                        rootView.findViewById<AppCompatImageView>(R.id.imgRbProgram).tag = 3
                    } else {
                        rootView.findViewById<AppCompatImageView>(R.id.imgRbProgram).hide()
                    }
                }
                4 -> {
                    rootView.findViewById<AppCompatImageView>(R.id.imgRbProgram).setImageResource(R.drawable.ic_flexiticket_logo)
                }
                5 -> {
                    // Padding and margins here are raw pixel values, not dp. The badge's layout
                    // params are replaced with new LinearLayout params.
                    rootView.findViewById<ConstraintLayout>(R.id.imgRbProgramContainer).setBackgroundResource(R.drawable.hot_deal_selector)
                    rootView.findViewById<ConstraintLayout>(R.id.imgRbProgramContainer).setPadding(24, 24, 30, 24)
                    val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    params.setMargins(30, 0, 0, 0)
                    rootView.findViewById<AppCompatImageView>(R.id.imgRbProgram).layoutParams = params

                    // With the override and a parent source id, imgRedDeal is hidden and Picasso
                    // loads a hero image named after parentSrcId into the badge. Otherwise the
                    // badge shows the bundled hot-deals logo.
                    if(overrideIconsForRedDeal && parentSrcId!=null) {
                        rootView.findViewById<View>(R.id.imgRedDeal).hide()
                        Picasso.with(rootView.findViewById<AppCompatImageView>(R.id.imgRbProgram).context)
                                .load("https://assets.example/Images/redDeal/srp/IND/${parentSrcId}_HERO.png")
                                .into(rootView.findViewById<ImageView>(R.id.imgRbProgram))
                    }else{
                        rootView.findViewById<AppCompatImageView>(R.id.imgRbProgram).setImageResource(R.drawable.ic_logo_hotdeals)
                    }

                }
                6 -> {
                    rootView.findViewById<AppCompatImageView>(R.id.imgRbProgram).setImageResource(R.drawable.ic_xpress_bus_logo_large)
                }
               else-> rootView.findViewById<AppCompatImageView>(R.id.imgRbProgram).hide()
            }
        }else{
            rootView.findViewById<AppCompatImageView>(R.id.imgRbProgram).hide()
            rootView.findViewById<ConstraintLayout>(R.id.imgRbProgramContainer)?.setBackgroundColor(ContextCompat.getColor(rootView.context, R.color.white))
        }
        // The open-ticket layout appears only for OT services with a non-empty message while
        // Utils.isOpenTicketEnabled is true. The shown text is the message fetched again and
        // passed through Utils.getDecodedString.
        if (SearchHelper.isOTService) {
            val otInvMessage = SearchHelper.getOTInvMessage()
            if (otInvMessage.isNullOrEmpty() || !Utils.isOpenTicketEnabled()) {
                rootView.findViewById<View>(R.id.layout_ot_program).hide()
            } else {
                rootView.findViewById<View>(R.id.layout_ot_program).visibility = View.VISIBLE
                rootView.findViewById<TextView>(R.id.text_title).text = Utils.getDecodedString(SearchHelper.getOTInvMessage())
            }
        } else {
            rootView.findViewById<View>(R.id.layout_ot_program).hide()
        }

        // Runs after the badge is chosen, so in the reschedule flow it overrides any badge set
        // above unless showProgramList is true.
        if ((SearchHelper.isRescheduleFlow && !showProgramList)) {
            rootView.findViewById<View>(R.id.imgRbProgram).hide()
        }

        // Tag 0, when it has a title, shows container 0 and hides container 1. Container 1 is
        // shown again only when tag 1 also has a title. A null result hides both containers.
        val offerTags = SearchHelper.getPersuasionTags(persuasionTagsMap)
        if (offerTags != null) {
            val (tag0, tag1) = offerTags
            if (tag0?.title != null && tag0.title != null) {
                rootView.findViewById<LinearLayout>(R.id.persuasionContainer0)?.visibility = View.VISIBLE
                rootView.findViewById<LinearLayout>(R.id.persuasionContainer1)?.visibility = View.GONE
                bindPersuasion(tag0, rootView.findViewById(R.id.txtPersuasion0), rootView.findViewById(R.id.imgPersuasion0))
            }

            if (tag1?.title != null && tag1.title != null) {
                rootView.findViewById<LinearLayout>(R.id.persuasionContainer1)?.visibility = View.VISIBLE
                bindPersuasion(tag1, rootView.findViewById(R.id.txtPersuasion1), rootView.findViewById(R.id.imgPersuasion1))
            }
        } else {
            rootView.findViewById<LinearLayout>(R.id.persuasionContainer0)?.visibility = View.GONE
            rootView.findViewById<LinearLayout>(R.id.persuasionContainer1)?.visibility = View.GONE
        }

        // A new operator shows the new-operator view in place of the rating. Otherwise an empty or
        // null average hides the rating views.
        bindRating(SearchHelper.getRatingAverage(), SearchHelper.isNewBusOperator)

        bindRbFeatures()
        bindSeatCount()
        bindReturnTripOffer(SearchHelper.getReturnTripOfferType(), SearchHelper.getReturnTripOffer())
        // Runs only when a date of journey has been set, normally through setDateOfJourney before
        // bind.
        if (SearchHelper.isDateOfJourneyInitialized()) showNextDay(SearchHelper.dateOfJourney, SearchHelper.stdBpDate)


        // The test is for non-null, not for true. The sponsor view carries the sponsor listing
        // data as its tag, and that tag is cleared otherwise so a recycled row does not keep the
        // previous bus's data.
        if (SearchHelper.isSponsorAdAvbl != null) {
            rootView.findViewById<View>(R.id.sponsorAd).visible()
            rootView.findViewById<View>(R.id.imgLiveTracking).gone()
            rootView.findViewById<AppCompatImageView>(R.id.sponsorAd).tag = SearchHelper.inventory.sponsorListingData
        } else {
            rootView.findViewById<View>(R.id.sponsorAd).gone()
            rootView.findViewById<AppCompatImageView>(R.id.sponsorAd).tag = null
            // Live tracking is shown only for rows without a sponsor ad.
            if (SearchHelper.isLiveTracking) rootView.findViewById<View>(R.id.imgLiveTracking).visible() else  rootView.findViewById<View>(R.id.imgLiveTracking).gone()
        }

        // The personalization label shows only when the inventory has filter data; the companion
        // helper fills it and loads its icon.
        if (SearchHelper.inventory.perzFilterData != null) {
            setPersonalizationFilters(rootView.findViewById<View>(R.id.perzRecommendationFilter) as TextView)
        } else {
            rootView.findViewById<View>(R.id.perzRecommendationFilter).gone()
        }

        SearchHelper.checkPricePoly()
        // There are three price cases: a valid campaign that contains the minimum fare, a valid
        // campaign without it, and no campaign. The last two assign actual_amount from minFare;
        // the first relies on calculateDiscountedPrice.
        if (SearchHelper.isValidRbCampaign && SearchHelper.containsMinFare()) {
            rootView.findViewById<View>(R.id.txtRedDeal).visibility = View.VISIBLE
            rootView.findViewById<View>(R.id.txtStrikePrice).visibility = View.VISIBLE
            rootView.findViewById<View>(R.id.txtFrom).hide()

            if (SearchHelper.isRbProgramAvailable() && SearchHelper.rbProgram == 5) {
                // The plural is chosen by offerSeatCount, and offerSeatCount and campaignDesc are
                // the format arguments.
                rootView.findViewById<TextView>(R.id.txtRedDeal).text = rootView.findViewById<TextView>(R.id.txtRedDeal).resources.getQuantityString(R.plurals.hot_deal_seats_text_srp, SearchHelper.offerSeatCount,
                        SearchHelper.offerSeatCount,SearchHelper.campaignDesc)

                rootView.findViewById<View>(R.id.dscHotDeals).visible()
                rootView.findViewById<TextView>(R.id.dscHotDeals).text = SearchHelper.campaignDesc
                rootView.findViewById<View>(R.id.imgRedDeal).gone()
                rootView.findViewById<View>(R.id.dscHotDeals).gone()
            } else {

                rootView.findViewById<View>(R.id.dscHotDeals).gone()
                rootView.findViewById<TextView>(R.id.txtRedDeal).text = SearchHelper.campaignDesc
                rootView.findViewById<View>(R.id.imgRedDeal).hide()
                // Without a campaign icon, or when the V4 red-deals setting is off, the text gets
                // the bundled red-deals tag drawable on its left with 4 dp padding. Otherwise
                // compound drawables are cleared and the icon is fetched as an SVG.
                if (SearchHelper.campaignIcon.isNullOrEmpty() || !Utils.isNewRedDealsSRPV4Enabled()) {
                    rootView.findViewById<View>(R.id.imgRedDeal).gone()
                    rootView.findViewById<TextView>(R.id.txtRedDeal).setDrawableWithPadding(R.drawable.red_deals_tag, 4)
                } else {
                    rootView.findViewById<TextView>(R.id.txtRedDeal).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)

                    if(overrideIconsForRedDeal && parentSrcId!=null) {
                        // The override path widens the icon to 100 dp and prefixes the deal text
                        // with "@" before fetching an SVG named after parentSrcId.
                        rootView.findViewById<SVGImageView>(R.id.imgRedDeal).layoutParams.width = 100.toPx()
                        rootView.findViewById<TextView>(R.id.txtRedDeal).text = "@${rootView.findViewById<TextView>(R.id.txtRedDeal).text}"
                        // The SVG is parsed asynchronously. imgRedDeal, hidden above, becomes
                        // visible only when parsing yields a non-null SVG while this row is still bound.
                        SvgLoader.parseSvgUrlDisposable("${MemCache.getURLConfig().redDealsSRPBaseUrl}${parentSrcId}_deal.svg") { result -> val svg = result.getOrNull()
                            if (svg != null && svgBindId == svgBindCount) {
                                rootView.findViewById<SVGImageView>(R.id.imgRedDeal).setSVG(svg)
                                rootView.findViewById<View>(R.id.imgRedDeal).visible()
                            }
                        }
                    }else {
                        // Fetches the SVG named by the campaign icon. On success for the current
                        // bind it is also kept in locationSVG.
                        SvgLoader.parseSvgUrlDisposable("${MemCache.getURLConfig().redDealsSRPBaseUrl}${SearchHelper.campaignIcon}.svg") { result -> val svg = result.getOrNull()
                            if (svg != null && svgBindId == svgBindCount) {
                                locationSVG = svg
                                rootView.findViewById<SVGImageView>(R.id.imgRedDeal).setSVG(svg)
                                rootView.findViewById<View>(R.id.imgRedDeal).visible()
                            }
                        }
                    }
                }
            }

            SearchHelper.calculateDiscountedPrice()

            // The strike price is shown only when actual_amount differs from originalPrice. It is
            // built from fareString and the formatted mFormattedFare, and the strike flag is OR-ed
            // in so the view's other paint flags stay.
            if (SearchHelper.actual_amount != SearchHelper.originalPrice) {
                rootView.findViewById<TextView>(R.id.txtStrikePrice).text = SearchHelper.fareString + " " + CurrencyUtils.getCountryFareFormat(SearchHelper.mFormattedFare, SearchHelper.currency, true)
                rootView.findViewById<TextView>(R.id.txtStrikePrice).paintFlags = rootView.findViewById<TextView>(R.id.txtStrikePrice).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                rootView.findViewById<View>(R.id.txtStrikePrice).hide()
            }

        } else if (SearchHelper.isValidRbCampaign) {
            rootView.findViewById<View>(R.id.txtRedDeal).visibility = View.VISIBLE
            rootView.findViewById<View>(R.id.txtStrikePrice).hide()
            rootView.findViewById<View>(R.id.txtFrom).hide()
            rootView.findViewById<View>(R.id.imgRedDeal).hide()

            // Same hot-deal and icon handling as the first campaign case, except that the strike
            // price is always hidden and no discount is calculated.
            if (SearchHelper.isRbProgramAvailable() && SearchHelper.rbProgram == 5) {
                rootView.findViewById<TextView>(R.id.txtRedDeal).text = rootView.findViewById<TextView>(R.id.txtRedDeal).resources.getQuantityString(R.plurals.hot_deal_seats_text_srp, SearchHelper.offerSeatCount,
                        SearchHelper.offerSeatCount,SearchHelper.campaignDesc)

                rootView.findViewById<View>(R.id.dscHotDeals).visible()
                rootView.findViewById<TextView>(R.id.dscHotDeals).text = SearchHelper.campaignDesc
                rootView.findViewById<View>(R.id.imgRedDeal).gone()
                rootView.findViewById<View>(R.id.dscHotDeals).gone()
            } else {

                rootView.findViewById<View>(R.id.dscHotDeals).gone()
                rootView.findViewById<View>(R.id.imgRedDeal).hide()
                rootView.findViewById<TextView>(R.id.txtRedDeal).text = SearchHelper.campaignDesc
                if (SearchHelper.campaignIcon.isNullOrEmpty() || !Utils.isNewRedDealsSRPV4Enabled()) {
                    rootView.findViewById<View>(R.id.imgRedDeal).gone()
                    rootView.findViewById<TextView>(R.id.txtRedDeal).setDrawableWithPadding(R.drawable.red_deals_tag, 4)
                } else {
                    rootView.findViewById<TextView>(R.id.txtRedDeal).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)

                    if(overrideIconsForRedDeal && parentSrcId!=null) {
                        rootView.findViewById<SVGImageView>(R.id.imgRedDeal).layoutParams.width = 100.toPx()
                        rootView.findViewById<TextView>(R.id.txtRedDeal).text = "@${rootView.findViewById<TextView>(R.id.txtRedDeal).text}"
                        SvgLoader.parseSvgUrlDisposable("${MemCache.getURLConfig().redDealsSRPBaseUrl}${parentSrcId}_deal.svg") { result -> val svg = result.getOrNull()
                            if (svg != null && svgBindId == svgBindCount) {
                                rootView.findViewById<SVGImageView>(R.id.imgRedDeal).setSVG(svg)
                                rootView.findViewById<View>(R.id.imgRedDeal).visible()
                            }
                        }
                    }else {
                        SvgLoader.parseSvgUrlDisposable("${MemCache.getURLConfig().redDealsSRPBaseUrl}${SearchHelper.campaignIcon}.svg") { result -> val svg = result.getOrNull()
                            if (svg != null && svgBindId == svgBindCount) {
                                locationSVG = svg
                                rootView.findViewById<SVGImageView>(R.id.imgRedDeal).setSVG(svg)
                                rootView.findViewById<View>(R.id.imgRedDeal).visible()
                            }
                        }
                    }
                }
            }
            // With no minimum-fare discount, the price shown is the minimum fare.
            SearchHelper.actual_amount = SearchHelper.minFare
        } else {
            rootView.findViewById<View>(R.id.dscHotDeals).gone()
            rootView.findViewById<View>(R.id.txtStrikePrice).hide()
            rootView.findViewById<View>(R.id.txtRedDeal).hide()
            rootView.findViewById<View>(R.id.imgRedDeal).hide()
            rootView.findViewById<View>(R.id.txtFrom).hide()
            SearchHelper.actual_amount = SearchHelper.minFare
        }
        // Runs after every price branch above has settled actual_amount; the display branches
        // below read SearchHelper.amtStr.
        SearchHelper.decideDecimalValue()

        // Amount to pay is the fare minus the already-paid reschedule amount, floored at zero,
        // plus the reschedule charge. Example: 1200 minus 1000 gives 200, plus a charge of "50"
        // gives 250.0. Example: 800 minus 1000 gives -200, floored to 0, plus "49.5" gives 49.5.
        if (SearchHelper.isRescheduleFlow) {

            var amountToPay = SearchHelper.actual_amount - SearchHelper.rescheduleAmount
            if (amountToPay <= 0) {
                amountToPay = 0.0
            }
            // If the charge cannot be converted to a double, the exception is logged and the
            // amount is shown without the charge.
            try {
                amountToPay += SearchHelper.inventory.rescheduleCharge.toDouble()
            } catch (e: Exception) {
                L.e(e)
            }
            // A fractional part chooses the decimal format. For 49.5, 49.5 % 1 is 0.5, so decimals
            // are kept; for 250.0 the remainder is 0, so the fare is formatted without them.
            SearchHelper.amtStr = 
                if (amountToPay % 1 > 0) {
                    PriceFormatter.getInstance().getFormattedFare(amountToPay, true)
                } else {
                    PriceFormatter.getInstance().getFormattedFare(amountToPay, false)
                }
            // Shows the minimum fare struck through next to the computed amount to pay.
            bindStrikePrice(SearchHelper.amtStr)

        } else if (SearchHelper.isItPricePloyOffers() && SearchHelper.actual_amount != SearchHelper.originalPrice && SearchHelper.containsMinFare()) {
            // For price-ploy offers whose actual amount differs from the original price, a plain
            // "from" prefix is shown before the price, and the separate txtFrom label is hidden.
            bindFromStrikePrice(SearchHelper.amtStr)
            rootView.findViewById<View>(R.id.txtFrom).hide()
        } else {
            val appCurrencyUnicode = App.getAppCurrencyUnicode().toString()
            // The offsets passed to boldText depend on symbol placement. When the symbol comes
            // after the price they run from 0 to the amtStr length; otherwise they run from the
            // symbol length to the end of the formatted fare.
            val formattedFare = CurrencyUtils.getCountryFareFormat(SearchHelper.amtStr, appCurrencyUnicode, true)
            rootView.findViewById<TextView>(R.id.txtPrice).text = SearchHelper.boldText(
                    formattedFare,
                    if (MemCache.getFeatureConfig().isCurrencySymbolAfterPrice) {
                        0
                    } else {
                        appCurrencyUnicode.length
                    },
                     if (MemCache.getFeatureConfig().isCurrencySymbolAfterPrice) {
                        SearchHelper.amtStr.length
                    } else {
                        formattedFare.length
                    }
            )
            // The spoken price uses the unformatted amtStr, without the currency symbol.
            rootView.findViewById<TextView>(R.id.txtPrice).contentDescription = rootView.resources.getString(R.string.price) + SearchHelper.amtStr
            rootView.findViewById<View>(R.id.txtFromStrikePrice).hide()
            // The "from" label appears only when fareString is non-empty.
            if (SearchHelper.fareString.isNotEmpty()) {
                rootView.findViewById<TextView>(R.id.txtFrom).text = SearchHelper.fareString
                rootView.findViewById<View>(R.id.txtFrom).visibility = View.VISIBLE
            } else {
                rootView.findViewById<View>(R.id.txtFrom).hide()
            }
        }


        // The row's content description is set only while no screen reader is on.
        if(!AccessibilityHelper.isScreenReaderOn) rootView.contentDescription = SearchHelper.busTupleContentDescription

        // This uses isReschedule, set by setRescheduleFlow, which is a different flag from
        // isRescheduleFlow used above. It hides the strike price and shows the additional-payment
        // view.
        if (SearchHelper.isReschedule) {
            rootView.findViewById<View>(R.id.txtStrikePrice).hide()
            rootView.findViewById<View>(R.id.additionalPayment).visibility = View.VISIBLE
        }

        // The container collapses only when the badge, the red-deal text and the red-deal image
        // are all GONE at this moment. In both campaign branches txtRedDeal is visible, so the
        // container stays open for an SVG icon that arrives later.
        if (rootView.findViewById<View>(R.id.imgRbProgram).visibility == View.GONE && rootView.findViewById<View>(R.id.txtRedDeal).visibility == View.GONE && rootView.findViewById<View>(R.id.imgRedDeal).visibility == View.GONE) {
            (rootView.findViewById<View>(R.id.imgRbProgramContainer) as ConstraintLayout?)?.gone()
        } else {
            rootView.findViewById<View>(R.id.imgRbProgramContainer).visible()
        }
    }

    /**
     * Private shorthand that sets the view to GONE.
     */
    private fun View.hide() {
        this.visibility = View.GONE
    }

    /**
     * Puts the drawable on the left of the text. padding is given in dp and converted to pixels
     * for the compound padding.
     */
    private fun TextView.setDrawableWithPadding(res: Int, padding: Int) {
        this.apply {
            setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(context, res), null, null, null)
            compoundDrawablePadding = Utils.dpToPx(padding, context)
        }
    }

    /**
     * A null value hides the view. With isA11yCustom the description is used as given; otherwise
     * it is prefixed to the value, so an empty description makes the spoken text equal to the
     * shown text.
     */
    private fun TextView.setTextAndDescription(value: String?, description: String?, isA11yCustom: Boolean) {
        if (value != null) {
            this.visibility = View.VISIBLE
            text = value
            if (isA11yCustom) {
                contentDescription = description
            } else {
                contentDescription = description + value
            }
        } else this.hide()
    }

    /**
     * A null value shows "--" and leaves the content description unchanged from the last time it
     * was set.
     */
    private fun TextView.setTextWithDescription(value: String?, description: String) {
        if (value != null) {
            text = value
            contentDescription = description + value
        } else text = "--"
    }

    /**
     * A null value hides the view; otherwise the text, the resolved colour and visibility are all
     * set together.
     */
    private fun TextView.setColoredText(value: String?, color: Int) {
        if (value != null) {
            text = value
            setTextColor(ContextCompat.getColor(context, color))
            this.visibility = View.VISIBLE
        } else {
            this.hide()
        }
    }

    /**
     * An offer is shown only when it is non-null. Trip type 1 shows the offer label and hides the
     * tick; any other type shows the tick and hides the label.
     */
    private fun bindReturnTripOffer(trip: Int, offer: String?) {
        if (offer != null) {
            if (trip == 1) {
                rootView.findViewById<View>(R.id.rtoOfferLabel).visibility = View.VISIBLE
                rootView.findViewById<View>(R.id.returntick).hide()
            } else {
                rootView.findViewById<View>(R.id.returntick).visibility = View.VISIBLE
                rootView.findViewById<View>(R.id.rtoOfferLabel).hide()
            }
            rootView.findViewById<View>(R.id.rtoOffer).visibility = View.VISIBLE
            rootView.findViewById<TextView>(R.id.rtoOffer).text = offer
        } else {
            rootView.findViewById<View>(R.id.rtoOfferLabel).hide()
            rootView.findViewById<View>(R.id.returntick).hide()
            rootView.findViewById<View>(R.id.rtoOffer).hide()
        }
    }

    /**
     * Seat count is hidden only when the feature config enables this option and the bus has no
     * seat available; in every other case the count, its description and its colour are shown.
     */
    private fun bindSeatCount() {

        if (MemCache.getFeatureConfig().isShowSeatCountForSL && !SearchHelper.inventory.isSeatAvailable) {
            rootView.findViewById<View>(R.id.imgDot).hide()
            rootView.findViewById<View>(R.id.txtSeatCount).hide()
        } else {
            rootView.findViewById<View>(R.id.txtSeatCount).visibility = View.VISIBLE
            rootView.findViewById<View>(R.id.imgDot).visibility = View.VISIBLE
            rootView.findViewById<TextView>(R.id.txtSeatCount).text = SearchHelper.seatCount
            rootView.findViewById<TextView>(R.id.txtSeatCount).contentDescription = SearchHelper.getSeatCountContentDescription()
            rootView.findViewById<TextView>(R.id.txtSeatCount).setTextColor(ContextCompat.getColor(rootView.context, SearchHelper.seatsCountColor))
        }
    }

    /**
     * The next-day marker shows when the journey calendar formats to a non-empty string, stdBpDate
     * is non-empty, and the two strings differ. If either string is empty, the marker is hidden.
     */
    private fun showNextDay(data: DateOfJourneyData, stdBpDate: String) {
        val nextDate = DateUtils.getDate(data.calendar)
        if (nextDate != null && nextDate.isNotEmpty() && stdBpDate.isNotEmpty() && DateUtils.getDate(data.calendar) != stdBpDate)
            rootView.findViewById<View>(R.id.nextday).visibility = View.VISIBLE
        else
            rootView.findViewById<View>(R.id.nextday).hide()
    }

    /**
     * Only the first two feature ids are used. Example: with ids [a, b, c], a fills slot 0, b
     * fills slot 1, and c reaches index 2, which matches no branch. One id fills slot 0 and hides
     * slot 1; an empty or null list hides both.
     */
    private fun bindRbFeatures() {
        val rbFeaturesList = SearchHelper.rbFeaturesList
        if (rbFeaturesList != null) {
            if (rbFeaturesList.size >= 2) {
                rootView.findViewById<View>(R.id.txtRBFeature0).visibility = View.VISIBLE
                rootView.findViewById<View>(R.id.txtRBFeature1).visibility = View.VISIBLE
                var index = 0
                for (featureId in rbFeaturesList) {
                    when (index) {
                        0 -> rootView.findViewById<TextView>(R.id.txtRBFeature0).setFeatureLabel(SearchHelper.getFeatureLabel(featureId), featureId)
                        1 -> rootView.findViewById<TextView>(R.id.txtRBFeature1).setFeatureLabel(SearchHelper.getFeatureLabel(featureId), featureId)
                    }
                    index++
                }
            } else if (rbFeaturesList.size == 1) {
                rootView.findViewById<View>(R.id.txtRBFeature0).visibility = View.VISIBLE
                rootView.findViewById<View>(R.id.txtRBFeature1).hide()
                rootView.findViewById<TextView>(R.id.txtRBFeature0).setFeatureLabel(SearchHelper.getFeatureLabel(rbFeaturesList[0]), rbFeaturesList[0])
            } else {
                rootView.findViewById<View>(R.id.txtRBFeature0).hide()
                rootView.findViewById<View>(R.id.txtRBFeature1).hide()
            }
        } else {
            rootView.findViewById<View>(R.id.txtRBFeature0).hide()
            rootView.findViewById<View>(R.id.txtRBFeature1).hide()
        }
    }

    // Feature id 1 is not shown in the reschedule flow
    private fun TextView.setFeatureLabel(labelText: String, isFreeCancellation: Int) {
        // && binds tighter than ||, so the label is hidden for id 1 in the reschedule flow, or for
        // any id whose label is empty. Otherwise the text is set and the background, which must be
        // a GradientDrawable or the cast throws, is tinted.
        if (isFreeCancellation == 1 && SearchHelper.isRescheduleFlow || labelText.isEmpty()) {
            this.hide()
        } else {
            this.text = labelText
            (this.background as GradientDrawable).setColor(ContextCompat.getColor(context, R.color.srp_feature_bg))
        }
    }

    /**
     * Returns the operator name only while its view is visible, so a row whose name was null
     * returns null.
     */
    val optName: String?
        get() {
            rootView.findViewById<View>(R.id.txtTravelsName).let {
                if (it.visibility == View.VISIBLE)
                    return rootView.findViewById<TextView>(R.id.txtTravelsName).text.toString()
                return null
            }
        }

    /**
     * Returns the badge view only while it is visible, so hidden badges (including those hidden by
     * the reschedule rule) give null.
     */
    val programRbImg: AppCompatImageView?
        get() {
            rootView.findViewById<View>(R.id.imgRbProgram).let {
                return if (it.visibility == View.VISIBLE)
                    rootView.findViewById<AppCompatImageView>(R.id.imgRbProgram)
                else null
            }
        }

    /**
     * The icon URL is trimmed of leading and trailing characters at or below space. Picasso shows
     * img_newbus while loading and on error, and an empty or null icon uses that drawable
     * directly.
     */
    private fun bindPersuasion(tag: PersuasionTag, txtPersuasionTag: TextView, persuasionThumbnailImage: ImageView) {
        txtPersuasionTag.text = tag.title
        if (tag.icon != null && tag.icon.isNotEmpty()) {
            Picasso.with(App.getContext()).load(tag.icon.trim { it <= ' ' }).placeholder(R.drawable.img_newbus).error(R.drawable.img_newbus).into(persuasionThumbnailImage)
        } else {
            persuasionThumbnailImage.setImageResource(R.drawable.img_newbus)
        }
    }

    /**
     * The RTC experiment path applies only to RTC buses with a non-empty rating whose variant is
     * neither V0 nor V1. V2 shows a neutral style with the RTC star icon, and any other such
     * variant hides the rating. Every other case uses the standard style coloured by ratingColor.
     */
    private fun bindRating(ratingAverage: String?, isNewOperator: Boolean) {
        if (isNewOperator) {
            rootView.findViewById<View>(R.id.txtRatingAverage).hide()
            rootView.findViewById<View>(R.id.txtRatingCount).hide()
            rootView.findViewById<View>(R.id.newBOView).visibility = View.VISIBLE
        } else {
            if (ratingAverage != null && ratingAverage.isNotEmpty()) {
                if (SearchHelper.isRTC() && (Pokus.rtcRatingAbVariant != "V0") && (Pokus.rtcRatingAbVariant != "V1")) {
                    if (Pokus.rtcRatingAbVariant == "V2") {
                        rootView.findViewById<View>(R.id.newBOView).hide()
                        rootView.findViewById<View>(R.id.txtRatingAverage).visibility = View.VISIBLE
                        rootView.findViewById<View>(R.id.txtRatingCount).visibility = View.VISIBLE
                        rootView.findViewById<TextView>(R.id.txtRatingAverage).text = ratingAverage
                        rootView.findViewById<TextView>(R.id.txtRatingCount).setTextAndDescription(SearchHelper.ratingCount, "", false)
                        rootView.findViewById<TextView>(R.id.txtRatingAverage).contentDescription = rootView.resources.getString(R.string.bus_ratings) + ratingAverage

                        rootView.findViewById<TextView>(R.id.txtRatingAverage).setTextColor(
                                ContextCompat.getColor(rootView.context, R.color.color_3D3E52))
                        rootView.findViewById<View>(R.id.ratingStar).visibility = View.VISIBLE
                        rootView.findViewById<View>(R.id.ratingLayout).visible()

                        // Corner radius and stroke width here are raw pixel values. The outer
                        // layout gets a stroked outline and the inner average layout a filled
                        // shape, both in the neutral list colour.
                        val shape = GradientDrawable()
                        shape.cornerRadius = 18f
                        shape.setStroke(4, ContextCompat.getColor(rootView.context, R.color.list_background))
                        rootView.findViewById<LinearLayout>(R.id.ratingLayout).background = shape

                        val roundedDrawable = GradientDrawable()
                        roundedDrawable.cornerRadius = 18F
                        roundedDrawable.setColor(ContextCompat.getColor(rootView.context, R.color.list_background))
                        rootView.findViewById<LinearLayout>(R.id.ratingAverageLayout).background = roundedDrawable
                        rootView.findViewById<AppCompatImageView>(R.id.ratingStar).setImageResource(R.drawable.srp_rtc_rating_icon)
                    } else {
                        rootView.findViewById<View>(R.id.newBOView).hide()
                        rootView.findViewById<View>(R.id.txtRatingAverage).hide()
                        rootView.findViewById<View>(R.id.txtRatingCount).hide()
                        rootView.findViewById<View>(R.id.ratingLayout).hide()
                    }
                } else {
                    rootView.findViewById<View>(R.id.newBOView).hide()
                    rootView.findViewById<View>(R.id.txtRatingAverage).visibility = View.VISIBLE
                    rootView.findViewById<View>(R.id.txtRatingCount).visibility = View.VISIBLE
                    rootView.findViewById<TextView>(R.id.txtRatingAverage).text = ratingAverage
                    rootView.findViewById<TextView>(R.id.txtRatingCount).setTextAndDescription(SearchHelper.ratingCount, "", false)
                    rootView.findViewById<TextView>(R.id.txtRatingAverage).contentDescription = rootView.resources.getString(R.string.bus_ratings) + ratingAverage


                    rootView.findViewById<View>(R.id.ratingStar).visibility = View.VISIBLE
                    rootView.findViewById<View>(R.id.ratingLayout).visible()

                    // In the standard style, both the outline and the filled inner shape use
                    // SearchHelper.ratingColor.
                    val shape = GradientDrawable()
                    shape.cornerRadius = 18f
                    shape.setStroke(4, ContextCompat.getColor(rootView.context, SearchHelper.ratingColor))
                    rootView.findViewById<LinearLayout>(R.id.ratingLayout).background = shape

                    val roundedDrawable = GradientDrawable()
                    roundedDrawable.cornerRadius = 18F
                    roundedDrawable.setColor(ContextCompat.getColor(rootView.context, SearchHelper.ratingColor))
                    rootView.findViewById<LinearLayout>(R.id.ratingAverageLayout).background = roundedDrawable
                }
            } else {
                rootView.findViewById<View>(R.id.newBOView).hide()
                rootView.findViewById<View>(R.id.txtRatingAverage).hide()
                rootView.findViewById<View>(R.id.txtRatingCount).hide()
                rootView.findViewById<View>(R.id.ratingLayout).hide()
            }
        }
    }

    /**
     * Shows the minimum fare struck through and the given fare as the price.
     */
    fun bindStrikePrice(formattedFare: String) {
        rootView.findViewById<View>(R.id.txtStrikePrice).visibility = View.VISIBLE
        rootView.findViewById<View>(R.id.txtFromStrikePrice).hide()
        // An amount of exactly "0" hides both red-deal views.
        if (formattedFare == "0") {
            rootView.findViewById<View>(R.id.txtRedDeal).hide()
            rootView.findViewById<View>(R.id.imgRedDeal).hide()
        }
        // Overwrites the shared mFormattedFare with the minimum fare formatted without decimals,
        // so later readers see this value.
        SearchHelper.mFormattedFare = PriceFormatter.getInstance().getFormattedFare(SearchHelper.minFare, false)
        rootView.findViewById<TextView>(R.id.txtStrikePrice).text = CurrencyUtils.getCountryFareFormat(SearchHelper.mFormattedFare, App.getAppCurrencyUnicode(), true)
        rootView.findViewById<TextView>(R.id.txtStrikePrice).paintFlags = rootView.findViewById<TextView>(R.id.txtStrikePrice).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        val fare = CurrencyUtils.getCountryFareFormat(formattedFare, App.getAppCurrencyUnicode(), true)
        // Uses the same bold offsets as the plain price in bind, measured against the fare passed
        // in.
        rootView.findViewById<TextView>(R.id.txtPrice).text = SearchHelper.boldText(
                fare,
                if (MemCache.getFeatureConfig().isCurrencySymbolAfterPrice) {
                    0
                } else {
                    App.getAppCurrencyUnicode().length
                },
                if (MemCache.getFeatureConfig().isCurrencySymbolAfterPrice) {
                    formattedFare.length
                } else {
                    fare.length
                }
        )
        rootView.findViewById<TextView>(R.id.txtPrice).contentDescription = rootView.resources.getString(R.string.price) + fare
    }

    /**
     * The strike-through minimum fare set first is replaced by the localized "from " text with the
     * strike flag cleared, so the view ends showing a plain prefix. mFormattedFare is computed
     * only when empty, and the price is not bolded.
     */
    fun bindFromStrikePrice(formattedFare: String) {
        rootView.findViewById<View>(R.id.txtFromStrikePrice).visibility = View.VISIBLE
        if (TextUtils.isEmpty(SearchHelper.mFormattedFare)) SearchHelper.mFormattedFare = PriceFormatter.getInstance().getFormattedFare(SearchHelper.minFare, false)
        rootView.findViewById<TextView>(R.id.txtFromStrikePrice).text = CurrencyUtils.getCountryFareFormat(SearchHelper.mFormattedFare, App.getAppCurrencyUnicode(), true)
        rootView.findViewById<TextView>(R.id.txtFromStrikePrice).paintFlags = rootView.findViewById<TextView>(R.id.txtFromStrikePrice).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        rootView.findViewById<TextView>(R.id.txtFromStrikePrice).text = App.getContext().getString(R.string.from) + " "
        rootView.findViewById<TextView>(R.id.txtFromStrikePrice).paintFlags = rootView.findViewById<TextView>(R.id.txtFromStrikePrice).paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        val fare = CurrencyUtils.getCountryFareFormat(formattedFare, App.getAppCurrencyUnicode(), true)
        rootView.findViewById<TextView>(R.id.txtPrice).text = fare
        rootView.findViewById<TextView>(R.id.txtPrice).contentDescription = rootView.resources.getString(R.string.price) + fare
    }

    /**
     * Writes the shared journey date that bind checks before showing the next-day marker, so it
     * must be called before bind.
     */
    fun setDateOfJourney(dateOfJourney: DateOfJourneyData){
        SearchHelper.dateOfJourney = dateOfJourney
    }

    /**
     * Sets the paid amount subtracted when rescheduling and the flag that shows the
     * additional-payment view. Both are shared, so they affect every row bound afterwards.
     */
    fun setRescheduleFlow(flag: Boolean, amount: Double){
        SearchHelper.rescheduleAmount = amount
        SearchHelper.isReschedule = flag
    }

    companion object{
        /**
         * Reads SearchHelper.inventory, so it only works after bind has assigned it. The label is
         * set and shown only when the filter has a non-empty category.
         */
        @JvmStatic
        private fun setPersonalizationFilters(view: TextView) {
            val target: Target
            if (SearchHelper.inventory.perzFilterData != null) {
                if (SearchHelper.inventory.perzFilterData.category != null &&
                        SearchHelper.inventory.perzFilterData.category.isNotEmpty()) {
                    view.text = SearchHelper.inventory.perzFilterData.category
                    view.visible()
                    // Puts the loaded filter icon to the left of the label
                    target = object : Target {
                        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                            view.setCompoundDrawablesWithIntrinsicBounds(BitmapDrawable(view.resources, bitmap), null, null, null)
                        }

                        override fun onBitmapFailed(errorDrawable: Drawable?) {
                            view.setCompoundDrawablesWithIntrinsicBounds(errorDrawable, null, null, null)
                        }

                        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                            view.setCompoundDrawablesWithIntrinsicBounds(placeHolderDrawable, null, null, null)
                        }
                    }
                    // The icon size comes from a dimension resource in pixels and is truncated to
                    // an int.
                    val size = view.context.resources.getDimension(R.dimen.padding_slight_more_medium)
                    // The generic amenity drawable is used both as the placeholder and as the
                    // error image.
                    PicassoUtils.fetchImageWithTarget(view.context, "https://assets.example/Images" + SearchHelper.inventory.perzFilterData.imageUrl + ".png", size.toInt(), R.drawable.ic_generic_amenity, R.drawable.ic_generic_amenity, target)
                }
            }
        }
    }
}
