/*
 * Builds analytics Bundles for a bus-booking funnel and pushes them through the shared
 * AnalyticsEngine singleton. It covers search-result impressions, tuple click, seat-layout load,
 * cart, the checkout steps, purchase and refund, plus promotion impressions and clicks. One
 * instance carries the chosen bus between calls: the click and seat-load methods fill itemId,
 * itemName, price, brand, itemCategory and related fields, and the cart, checkout and purchase
 * methods later read them back without being given the bus again. seenItemIds removes duplicate
 * impressions across repeated list loads and gives each item a 1-based position, and flush resets
 * all this per-booking state. Most senders catch every exception, so a bad field drops or shortens
 * an event instead of reaching the caller.
 */
package `in`.redbus.android.analytics.general

import `in`.redbus.android.util.L

import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils


import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.analytics.EventSource
import com.lorralin.core.entities.common.EventType
import com.lorralin.core.entities.common.PromotionItem
import com.lorralin.core.entities.srp.routes.RoutesResponse
import com.lorralin.core.entities.srp.searchV3.FilterResponse
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.AuthUtil
import com.lorralin.core.utils.data.MemCache
import com.lorralin.feature.seatlayout.domain.reducers.helper.SeatDetailsReducerHelper

import `in`.redbus.android.analytics.ecomm.PromoBuilder
import `in`.redbus.android.busBooking.searchv3.view.SearchResultUiItem
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.Offer
import `in`.redbus.android.data.objects.PromotionItems
import com.lorralin.core.entities.common.BusCategory
import `in`.redbus.android.data.objects.search.BusData
import `in`.redbus.android.util.DateUtils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * This class handles all the enhanced Ecom events for GA events
 */
class EnhancedEcomEvents {

    /**
     * Pattern that timeOfDayBucket expects departure times in. A time in any other shape makes
     * parse throw, and inside an impression loop that ends the loop early; the bundles already
     * built are still pushed by the finally block.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
    /**
     * The "NA" defaults are the text sent when a funnel event fires before the click or impression
     * methods have filled the field in.
     */
    private var src: String? = "NA"
    private var dst: String? = "NA"
    private var parentSrc: String? = "NA"
    private var parentDest: String? = "NA"
    private var itemName: String? = "NA"
    private var itemVariant: String? = "-1"
    private var itemId = "NA"
    private var itemCategory = "NA"
    private var busType: String? = "NA"
    /**
     * -1 means no list position yet. sendProductClickGAEvent and sendEventOnSeatLoad set it, and
     * sendProductDetailEvent and sendPurchaseEvent read it.
     */
    private var index: Long = -1
    private var price = 0.0
    private var brand: String? = "NA"
    /**
     * Stays -1 until sendAddToCardEvent, sendAddToCardNewEvent or saveSelectedSeatQuantity stores
     * a seat count. sendPurchaseEvent multiplies price by this value to get the order value.
     */
    private var quantity: Long = -1
    /**
     * Shared builder that sendOffersPromotionsEvent fills and fireOffersPromoImpression pushes and
     * then clears. The other promo methods build their own local PromoBuilder, so they never add
     * to or send this queue.
     */
    private val promoBuilder = PromoBuilder()
    private var departureDate = "NA"
    /**
     * Ordered ids already sent as impressions by either impression method. An id's position in
     * this list plus one is its reported index. The list only grows until flush, and contains and
     * indexOf walk it from the start.
     */
    private val seenItemIds = ArrayList<String>()
    /**
     * Creative slots of promotions whose creative name contains "offer". sendPromotionImpressions
     * fills it and sendPromotionClick checks it.
     */
    private val seenOfferSlots = ArrayList<Int>()
    /**
     * One Calendar reused by every timeOfDayBucket call, which overwrites its time each time.
     */
    private val calendar = Calendar.getInstance()
    private var offerCode: String? = "NA"
    /**
     * Public funnel fields. sendAddToCardNewEvent stores its arguments here, and
     * removeCartNewEvent and initiateCheckoutNewEvent later send them again.
     */
    var tuplePos = "-1"
    var srcDst = "NA"
    var dojDif = "-1"
    var busRating = "-1"
    /**
     * Sent as text by the click, seat-load, V2 impression and "new" cart and checkout events. Only
     * sendAddToCardNewEvent and flush change it inside this class.
     */
    var value = 0f
    /**
     * Set by sendProductClickGAEvent and read later by sendEventOnSeatLoad and sendPurchaseEvent,
     * which send "Yes" or "No" as item_category3.
     */
    var isSelectedBusSponsorData = false
    /**
     * Comma-joined persuasion tag names from the last click or seat load, sent as the purchase
     * affiliation.
     */
    var affiliation = "NA"

    /**
     * Joins the two checkout parts with "_", or returns whichever one is not empty.
     */
    private fun getCheckoutOption(bp: String, dp: String): String {
        val checkoutOption = StringBuilder()
        if (bp.isNotEmpty() && dp.isNotEmpty()) {
            checkoutOption.append(bp)
            checkoutOption.append("_")
            checkoutOption.append(dp)
        } else if (dp.isEmpty()) {
            checkoutOption.append(bp)
        } else if (bp.isEmpty()) {
            checkoutOption.append(dp)
        }
        return checkoutOption.toString()
    }

    /**
     * Maps the departure hour of the given time to a coarse time-of-day label.
     */
    private fun timeOfDayBucket(time: String): String {
        // parse throws ParseException on text that does not match dateFormat. Callers do not catch
        // it themselves; it reaches their outer try.
        val date: Date = dateFormat.parse(time)
        calendar.time = date
        val hour = calendar[Calendar.HOUR_OF_DAY]
        // HOUR_OF_DAY runs 0 to 23, so the buckets are 18–23, 12–17, 6–11 and 0–5. For example,
        // 18:30 gives hour 18, which maps to "After 6 PM", and 05:59 maps to "Before 6 AM".
        return if (hour in 18..24) {
            "After 6 PM"
        } else if (hour in 12..18) {
            "Before 6 PM"
        } else if (hour in 6..11) {
            "After 6 AM"
        } else {
            "Before 6 AM"
        }

    }

    /**
     * Builds a label from the inventory flags, where a null flag counts as false. "AC" and
     * "Non-AC" are joined with no separator if both are set, and "Seater" and "Sleeper" get a
     * leading "_" only when something comes before them. For example isAc and isSleeper give
     * "AC_Sleeper", isSeater alone gives "Seater", and a null inventory gives "".
     */
    private fun categoryFromInventory(inventory: RoutesResponse.Inventory?): String {
        if (inventory == null)
            return ""

        val cat = StringBuilder()

        if (inventory.isAc == true)
            cat.append("AC")

        if (inventory.isNonAc == true)
            cat.append("Non-AC")

        // Checking whether cat is empty decides between the bare word and the "_" form, so the
        // label never starts with an underscore.
        if (cat.isEmpty()) {
            if (inventory.isSeater == true) {
                cat.append("Seater")
            }
        } else if (inventory.isSeater == true) {
            cat.append("_Seater")
        }

        if (cat.isEmpty()) {
            if (inventory.isSleeper == true) {
                cat.append("Sleeper")
            }
        } else if (inventory.isSleeper == true) {
            cat.append("_Sleeper")
        }

        return cat.toString()
    }

    /**
     * Same flag rules as categoryFromInventory, applied to a BusCategory. With all four flags true
     * the result is "ACNon-AC_Seater_Sleeper". sendProductClickGAEvent uses it for itemCategory.
     */
    private fun categoryFromBusCategory(category: BusCategory?): String {

        if (category == null)
            return ""

        val cat = StringBuilder()

        if (category.isAc == true)
            cat.append("AC")

        if (category.isNonAc == true)
            cat.append("Non-AC")

        if (cat.isEmpty()) {
            if (category.isSeater == true) {
                cat.append("Seater")
            }
        } else if (category.isSeater == true) {
            cat.append("_Seater")
        }

        if (cat.isEmpty()) {
            if (category.isSleeper == true) {
                cat.append("Sleeper")
            }
        } else if (category.isSleeper == true) {
            cat.append("_Sleeper")
        }

        return cat.toString()
    }

    /**
     * Cuts the text at its first "(" and trims it, so "City (Area)" becomes "City" and "(Area)"
     * becomes "". Empty text and text without "(" come back unchanged.
     */
    private fun stripParenthetical(string: String): String {
        var str = string
        try {
            if (!TextUtils.isEmpty(str) && str.contains("(")) {
                str = str.substring(0, str.indexOf("(")).trim()
            }
        } catch (ignored: Exception) {
        }
        return str
    }

    /**
     * Resets the per-booking fields and both seen lists, so the next search starts impression
     * positions at 1 again. promoBuilder is not cleared here; only fireOffersPromoImpression
     * clears it.
     */
    fun flush() {
        src = "NA"
        dst = "NA"
        parentSrc = "NA"
        parentDest = "NA"
        itemVariant = "NA"
        itemName = "NA"
        itemId = "NA"
        price = 0.0
        busType = "NA"
        index = -1
        brand = "NA"
        quantity = -1
        offerCode = "NA"
        itemCategory = "NA"
        departureDate = "NA"
        seenItemIds.clear()
        seenOfferSlots.clear()
        tuplePos = "-1"
        srcDst = "NA"
        dojDif = "NA"
        busRating = "-1"
        value = 0f
        isSelectedBusSponsorData = false
        affiliation = "NA"
    }

    /**
     * Push Enhanced ecommerce events for More than one bus details.
     */
    fun sendToProductImpressions(
        src: String?,
        dst: String?,
        parentSrc: String?,
        parentDest: String?,
        doj: String?,
        searchResultResultItem: List<SearchResultUiItem>?,
        searchOffset: Int,
        isTypePackage: Boolean

    ) {

        // Stores the names with any parenthetical removed, and a null name becomes "". These
        // assignments always store non-null strings, so inside the loop below the
        // parentSrc/parentDest branch of the item name is the one taken.
        this.src = stripParenthetical(src ?: "")
        this.dst = stripParenthetical(dst ?: "")
        this.parentSrc = stripParenthetical(parentSrc ?: "")
        this.parentDest = stripParenthetical(parentDest ?: "")
        // The raw journey date becomes itemVariant, which sendProductDetailEvent and
        // sendAddToCardEvent later send.
        this.itemVariant = doj

        // This local shadows the index field, so the field is not changed by impressions.
        var index: Long = -1
        val impressions: MutableList<Bundle> = ArrayList()
        try {
            if (searchResultResultItem != null && searchResultResultItem.isNotEmpty()) {
                for (item in searchResultResultItem) {
                    // Result rows without inventory are skipped and add nothing to seenItemIds.
                    val inventory = item.inventory ?: continue

                    // Bus rows are keyed by rid and package rows by itinerary id. This key is what
                    // seenItemIds holds for duplicate checks and positions.
                    val itemId =
                        if (!isTypePackage) inventory.rid.toString() else "${inventory.iternaryId}"

                    // An id already reported by any earlier call is skipped. When a list is loaded
                    // again, only new ids are sent, until flush.
                    if (seenItemIds.contains(itemId)) {
                        continue
                    }
                    val bundle = Bundle()

                    bundle.putString("item_id", itemId)
                    // Example: travelsName "X", parentSrc "A", parentDest "B" and a 19:00
                    // departure give "X_A--B-After 6 PM".
                    val itemName =
                        if (this.parentSrc == null || this.parentDest == null) {
                            if (this.src == null || this.dst == null) {
                                inventory.travelsName + "-" + timeOfDayBucket(
                                    inventory.departureTime
                                )
                            } else {
                                inventory.travelsName + "_" + this.src + "--" + this.dst + "-" + timeOfDayBucket(
                                    inventory.departureTime
                                )
                            }
                        } else {
                            inventory.travelsName + "_" + this.parentSrc + "--" + this.parentDest + "-" + timeOfDayBucket(
                                inventory.departureTime
                            )
                        }
                    bundle.putString("item_name", itemName)
                    // The itemCategory field is overwritten on every row, so after the loop it
                    // holds the last row's category.
                    val cat = if (isTypePackage) "Packages" else inventory.busTravel
                    itemCategory = cat
                    bundle.putString("item_category", cat)
                    bundle.putString("item_variant", doj)
                    bundle.putString("item_brand", inventory.travelsName)
                    // An empty fareList throws here. The catch stops the loop, and the finally
                    // block still pushes the rows built before this one.
                    bundle.putDouble("price", inventory.fareList[0].toDouble())
                    bundle.putString("currency", AppUtils.getAppCurrencyName())
                    seenItemIds.add(itemId)
                    // The id was just appended, so indexOf gives its position. For example, a
                    // first call with three new ids gives indexes 1, 2 and 3, and a later call
                    // with two new ids gives 4 and 5, so positions continue across pages.
                    index = (seenItemIds.indexOf(itemId) + 1).toLong()
                    bundle.putLong("index", index)
                    val list = "${this.parentSrc}-${this.parentDest}"

                    bundle.putSerializable("list", list)
                    impressions.add(bundle)
                }
            }
        } catch (e: Exception) {
            // Exceptions are swallowed, and reading message has no effect; whatever was collected
            // is sent by finally.
            e.message
        } finally {
            // Runs after both success and failure. Nothing is pushed when no new row was built,
            // such as on a null or empty list or when every id was already seen.
            if (impressions.size > 0) {
                val itemsBundle = Bundle()
                // The cast holds because impressions was created as an ArrayList.
                itemsBundle.putParcelableArrayList("items", impressions as ArrayList<out Parcelable?>)
                itemsBundle.putString("country", AppUtils.getAppCountry())
                itemsBundle.putString("currencyCode", AppUtils.getAppCurrencyName())
                itemsBundle.putString("UA_Domestic_Property_ID", MemCache.getCommonConfig().gtmPropertyID)
                val list = "${this.parentSrc}-${this.parentDest}"
                itemsBundle.putString("item_list", list)
                AnalyticsEngine.getInstance().pushEvent("view_search_results", itemsBundle)
            }
        }
    }

    /**
     * This event is used to send the event when click on tuple
     * @param bus
     * @param position
     */
    fun sendProductClickGAEvent(
        bus: BusData?,
        position: Int,
        isSelectedBusSponsorData: Boolean = false
    ) {
        // The sponsor flag is stored even when bus is null, and later seat-load and purchase
        // events read it.
        this.isSelectedBusSponsorData = isSelectedBusSponsorData
        bus?.let {
            val isPilgrimage: Boolean

            try {
                // A failure in this block returns without pushing anything. itemId may already
                // hold the new route id by then.
                itemId = bus.routeId.toString()
                val packageInfo = bus.packageInfo
                // A bus counts as pilgrimage only with a positive package id and the feature flag
                // on. In that case item_name becomes the bus's own src-dst and itemCategory
                // becomes "Packages".
                isPilgrimage =
                    packageInfo != null && packageInfo.id > 0 &&
                            MemCache.getFeatureConfig().isPilgrimagePackageEnabled
            } catch (e: Exception) {
                e.message
                return
            }
            try {
                // An id seen in impressions reports its 1-based place in seenItemIds, and
                // otherwise the caller's position is used. For seenItemIds [a, b, c], a click on c
                // gives 3 whatever position was passed.
                this@EnhancedEcomEvents.index = if (seenItemIds.contains(itemId)) {
                    (seenItemIds.indexOf(itemId) + 1).toLong()
                } else {
                    position.toLong()
                }

                // src and dst are what the last impression call stored, or "NA" before any, so
                // itemName is normally "src-dst".
                itemName = if (src == null || dst == null) {
                    bus.travelsName
                } else {
                    "$src-$dst"
                }

                // An empty fareList throws here. The catch drops the event, but the fields
                // assigned above keep their new values.
                price = bus.fareList[0].toDouble()
                brand = bus.travelsName
                // departureDate feeds item_variant in the remove-from-cart, checkout and
                // checkout-step events.
                departureDate = DateUtils.getDateInYYYY_MM_DDformat(bus.departureTime)


                val itemsBundle = Bundle()
                itemsBundle.putString("item_id", itemId)
                itemsBundle.putString(
                    "item_name",
                    if (isPilgrimage) "${bus.src}-${bus.dst}" else itemName
                )

                // Stored for later funnel events. In this bundle item_category carries busTravel,
                // and this label goes out as item_category2.
                itemCategory = if (isPilgrimage) "Packages" else {
                    categoryFromBusCategory(bus.busCategory)
                }
                busType = bus.busTravel
                // A missing rating becomes the text "null" here, while item_category5 below falls
                // back to "0".
                busRating = bus.busRating?.totRt.toString()
                // Tag names are joined with commas, and an empty tag list gives "".
                affiliation = SeatDetailsReducerHelper.getPersuasionTagList(bus.p42?.persuasionValues)
                    .map { it.tagName }
                    .joinToString(",")

                itemsBundle.putString("item_category", bus.busTravel)
                itemsBundle.putString("item_list_name", "Tuple Click")
                itemsBundle.putString("item_list_id", "step-2")
                // A later putLong under the same "index" key replaces this string value in the
                // Bundle.
                itemsBundle.putString("index", bus.tuplePos)
                itemsBundle.putString("item_variant", "${AppUtils.getAppCountryISO()}-Bus")
                itemsBundle.putString("item_category2", itemCategory)
                itemsBundle.putString("item_category3", if (isSelectedBusSponsorData) "Yes" else "No")
                itemsBundle.putString(
                    "item_category4",
                    BookingDataStore.getInstance().getDateOfJourneyData().getDOJ_DOI_Difference().toString()
                )
                val totalRatings = bus.busRating?.totRt?.toString() ?: "0"
                itemsBundle.putString("item_category5", totalRatings)
                itemsBundle.putString("item_brand", brand)
                itemsBundle.putString("value", "$value")
                itemsBundle.putDouble("price", price)
                itemsBundle.putString("currency", AppUtils.getAppCurrencyName())
                itemsBundle.putLong("index", this@EnhancedEcomEvents.index)
                itemsBundle.putString("language", AppUtils.getAppLanguage())
                val list = "${src}-${dst}"
                itemsBundle.putSerializable("list", list)
                // Uses the first campaign's discount unit, with "0" when any link is null or the
                // list is empty.
                val discount =
                    bus.rbpCampaign?.cmpgList?.firstOrNull()?.discountUnit?.toString() ?: "0"
                itemsBundle.putString("discount", discount)
                val item = Bundle()
                // The single item is nested as a Bundle under "items", while the impression events
                // send a list there.
                item.putBundle("items", itemsBundle)
                item.putString("item_list", list)
                item.toString()

                AnalyticsEngine.getInstance().pushEvent("select_item", item)
            } catch (e: Exception) {
                e.message
            }
        }

    }
    /**
     * Sends only stored fields: itemId, itemName, brand, price and index come from the last click,
     * and the list comes from the last sendToProductImpressions call. It has no effect on state.
     */
    fun sendProductDetailEvent() {
        try {
            val itemsBundle = Bundle()
            itemsBundle.putString("item_id", itemId)
            itemsBundle.putString("item_name", itemName)
            itemsBundle.putString("item_category", itemCategory)
            itemsBundle.putString("item_variant", itemVariant)
            itemsBundle.putString("item_brand", brand)
            itemsBundle.putDouble("price", price)
            itemsBundle.putString("currency", AppUtils.getAppCurrencyName())
            itemsBundle.putLong("index", index)
            val list = "${parentSrc}-${parentDest}"
            itemsBundle.putSerializable("list", list)
            val item = Bundle()
            item.putBundle("items", itemsBundle)
            AnalyticsEngine.getInstance().pushEvent("view_item", item)
        } catch (e: Exception) {
            e.localizedMessage
        }

    }

    /**
     * This Function is  used to send same events for all the bus details on search result page
     * @param itemList
     * @param isTypePackage
     */
    fun sendToProductImpressionsV2(
        parentSrc: String,
        parentDest: String,
        doj: String?,
        itemList: List<RoutesResponse.Inventory>?,
        isTypePackage: Boolean,
        dojDoiDiff: Int
    ) {
        // This version stores the names in src and dst, not in parentSrc and parentDest. Click and
        // seat-load events read these for itemName and list.
        src = parentSrc
        dst = parentDest
        itemVariant = doj
        val impressions = mutableListOf<Bundle>()
        try {
            itemList?.apply {
                for (inventory in this) {
                    // Bus rows are keyed by routeId and package rows by itinerary id, and the key
                    // goes into the shared seenItemIds.
                    val currentItemId = if (!isTypePackage) "${inventory.routeId}" else {
                        "${inventory.iternaryId}"
                    }
                    // Shares seenItemIds with sendToProductImpressions, so an id reported by
                    // either one is not repeated by the other.
                    if (!seenItemIds.contains(currentItemId)) {
                        val bundle = Bundle()
                        bundle.putString("item_id", currentItemId)
                        bundle.putString("item_name", "${parentSrc}-${parentDest}")
                        bundle.putString("item_list_name", "Search List")
                        bundle.putString("item_list_id", "step-1")

                        // A row counts as sponsored exactly when it carries sponsorListingData.
                        val isSponsor = if (inventory.sponsorListingData != null)
                            "Yes"
                        else
                            "No"

                        bundle.putString("item_category2", if (isTypePackage) "Packages" else categoryFromInventory(inventory))
                        bundle.putString("item_category", inventory.busTravel)
                        bundle.putString("item_category3", isSponsor)
                        // The day difference comes from the caller here, unlike the click and
                        // seat-load events, which read BookingDataStore.
                        bundle.putString("item_category4", dojDoiDiff.toString())
                        val totalRatings = inventory.totalRatings?.toString() ?: "0"
                        bundle.putString("item_category5", totalRatings)
                        bundle.putString("item_variant", "${AppUtils.getAppCountryISO()}-Bus")

                        bundle.putString("item_brand", inventory.travelsName)
                        // A null fares list sends 0.0, but an empty non-null list throws. The
                        // catch then stops the loop, and finally pushes the rows built so far.
                        bundle.putDouble("price", inventory.fares?.get(0) ?: 0.0)
                        bundle.putString("value", "$value")
                        bundle.putString("currency", AppUtils.getAppCurrencyName())
                        val discount = inventory.operatorOfferCampaign?.campaignDetailsList?.firstOrNull()?.let { it.discountUnit.toString() } ?: "0"
                        bundle.putString("discount", discount)
                        seenItemIds.add(currentItemId)
                        // Same 1-based position scheme as sendToProductImpressions, and it
                        // continues across calls until flush.
                        val index = (seenItemIds.indexOf(currentItemId) + 1).toLong()
                        bundle.putLong("index", index)
                        bundle.putSerializable("list", "$parentSrc-$parentDest")
                        impressions.add(bundle)
                    }
                }
            }


        } catch (e: Exception) {
            e.message
        } finally {
            // Sends one view_item_list event with every new row, even if an exception cut the loop
            // short, and sends nothing when no row was added.
            if (impressions.size > 0) {
                val itemsBundle = Bundle()
                itemsBundle.putParcelableArrayList("items", impressions as ArrayList<out Parcelable?>)
                itemsBundle.putString("country", AppUtils.getAppCountry())
                itemsBundle.putString("currencyCode", AppUtils.getAppCurrencyName())
                itemsBundle.putString("UA_Domestic_Property_ID", MemCache.getCommonConfig().gtmPropertyID)

                val list = "$parentSrc-$parentDest"
                itemsBundle.putString("item_list", list)
                itemsBundle.toString()

                AnalyticsEngine.getInstance().pushEvent("view_item_list", itemsBundle)

            }
        }
    }


    /**
     * this event method is used when create view on Seat Layout Screen
     * @param bus
     */
    fun sendEventOnSeatLoad(bus: com.lorralin.core.entities.common.BusData) {

        // Mirrors sendProductClickGAEvent for the core BusData type and sends view_item for the
        // seat-layout step.
        val isPilgrimage: Boolean

        try {
            itemId = bus.routeId.toString()
            val packageInfo = bus.nullablePackageInfo
            isPilgrimage =
                packageInfo != null && packageInfo.id > 0 &&
                        MemCache.getFeatureConfig().isPilgrimagePackageEnabled
        } catch (e: Exception) {
            e.message
            return
        }
        try {
            // When the id was never seen, tuplePos is parsed as a number. Text that is not a
            // number throws, and the catch drops the event.
            index = if (seenItemIds.contains(itemId)) {
                (seenItemIds.indexOf(itemId) + 1).toLong()
            } else {
                (bus.tuplePos)?.toLong() ?: 0
            }

            itemName = if (src == null || dst == null) {
                bus.travelsName
            } else {
                "$src-$dst"
            }

            // A null fare list or null first fare gives 0.0, but an empty list throws and drops
            // the event.
            price = bus.fareList?.get(0)?.toDouble() ?: 0.0
            brand = bus.travelsName
            departureDate = DateUtils.getDateInYYYY_MM_DDformat(bus.departureTime)


            val itemsBundle = Bundle()
            itemsBundle.putString("item_id", itemId)
            itemsBundle.putString(
                "item_name",
                if (isPilgrimage) "${bus.src}-${bus.dst}" else itemName
            )
            busType = bus.busTravel
            val totalRatings = bus.busRating?.totRt?.toString() ?: "0"
            busRating = bus.busRating?.totRt.toString()
            affiliation = SeatDetailsReducerHelper.getPersuasionTagList(bus.p42?.persuasionValues)
                .map { it.tagName }
                .joinToString(",")
            itemsBundle.putString("item_category", bus.busTravel)
            itemsBundle.putString("item_list_name", "Seat Layout Load")
            itemsBundle.putString("item_list_id", "step-3")
            itemsBundle.putString("index", bus.tuplePos)
            itemsBundle.putString(
                "item_variant",
                "${AppUtils.getAppCountryISO()}-Bus"
            )
            // itemCategory is not recomputed here. It keeps what sendProductClickGAEvent or
            // sendToProductImpressions last stored.
            itemsBundle.putString("item_category2", itemCategory)
            // Uses the sponsor flag from the last click.
            itemsBundle.putString("item_category3", if (isSelectedBusSponsorData) "Yes" else "No")
            itemsBundle.putString(
                "item_category4",
                BookingDataStore.getInstance().getDateOfJourneyData().getDOJ_DOI_Difference().toString()
            )
            itemsBundle.putString("item_category5", totalRatings)
            itemsBundle.putString("item_brand", brand)
            itemsBundle.putDouble("price", price)
            val discount =
                bus.rBPCampaign?.cmpgList?.firstOrNull()?.discountUnit?.toString() ?: "0"
            itemsBundle.putString("discount", discount)
            itemsBundle.putString("value", "$value")
            itemsBundle.putString("currency", AppUtils.getAppCurrencyName())
            // This putLong replaces the string "index" put above.
            itemsBundle.putLong("index", index)
            itemsBundle.putString("language", AppUtils.getAppLanguage())
            val list = "${src}-${dst}"
            itemsBundle.putSerializable("list", list)
            val currentItem = Bundle()
            currentItem.putBundle("items", itemsBundle)
            currentItem.putString("item_list", list)
            currentItem.toString()
            // Same event name as sendProductDetailEvent, but this bundle carries the list, step
            // and category fields.
            AnalyticsEngine.getInstance().pushEvent("view_item", currentItem)


        } catch (e: Exception) {
            e.message
        }

    }

    /**
     * Push add_to_cart event with the number of selected seats
     */
    fun sendAddToCardEvent(numSeatsSelected: Int) {
        try {
            quantity = numSeatsSelected.toLong();
            val itemsBundle = Bundle()
            itemsBundle.putString("item_id", itemId)
            itemsBundle.putString("item_name", itemName)
            itemsBundle.putString("item_category", itemCategory)
            itemsBundle.putString("item_variant", itemVariant)
            itemsBundle.putString("item_brand", brand)
            itemsBundle.putDouble("price", price)
            itemsBundle.putString("currency", AppUtils.getAppCurrencyName())
            itemsBundle.putLong("quantity", quantity)
            itemsBundle.putString("language", AppUtils.getAppLanguage())
            val item = Bundle()
            item.putBundle("items", itemsBundle)
            AnalyticsEngine.getInstance().pushEvent("add_to_cart", item)
        } catch (e: Exception) {
            L.e("AddToCardEvent error", e.toString())
        }

    }

    /**
     * Stores every argument in the public fields and quantity, so removeCartNewEvent and
     * initiateCheckoutNewEvent can send the same values again. item_name here is srcDst, not
     * itemName.
     */
    fun sendAddToCardNewEvent(
        numSeatsSelected: Int,
        tuplePos: String,
        srcDst: String,
        dojDif: String,
        busRating: String,
        value: Float,
        busType: String,
        affiliation: String
    ) {
        try {
            quantity = numSeatsSelected.toLong();
            this.busType = busType
            this.tuplePos = tuplePos
            this.srcDst = srcDst
            this.dojDif = dojDif
            this.busRating = busRating
            this.value = value
            this.affiliation = affiliation
            val item = Bundle()
            item.putString("item_id", itemId)
            item.putString("item_name", srcDst)
            item.putString("item_list_name", "Cust Info Load")
            item.putString("item_list_id", "step-4")
            item.putString("index", tuplePos)
            item.putString("item_brand", brand)
            item.putString("item_category", busType)
            item.putString("item_category2", itemCategory)
            item.putString("item_category4", dojDif)
            item.putString("item_category5", busRating)
            item.putString("item_variant", "${AppUtils.getAppCountryISO()}-Bus")
            item.putDouble("price", price)
            item.putString("currency", AppUtils.getAppCurrencyName())
            item.putLong("quantity", quantity)
            item.putString("value", "$value")


            val bundle = Bundle()
            // Here the item is nested as a Bundle, while removeCartNewEvent and
            // initiateCheckoutNewEvent wrap their item in a list.
            bundle.putBundle("items", item)
            AnalyticsEngine.getInstance().pushEvent("add_to_cart", bundle)
        } catch (e: Exception) {
            L.e("AddToCardEvent error", e.toString())
        }

    }
    /**
     * Push remove_from_cart event for the current item
     */
    fun pushRemoveFromCartEvent() {
        try {
            val itemsBundle = Bundle()
            itemsBundle.putString("item_id", itemId)
            itemsBundle.putString("item_name", itemName)
            itemsBundle.putString("item_category", itemCategory)
            itemsBundle.putString("item_variant", departureDate)
            itemsBundle.putString("item_brand", brand)
            itemsBundle.putDouble("price", price)
            itemsBundle.putString("currency", AppUtils.getAppCurrencyName())
            itemsBundle.putLong("quantity", quantity)
            val item = Bundle()
            item.putBundle("items", itemsBundle)
            AnalyticsEngine.getInstance().pushEvent("remove_from_cart", item)
        } catch (e: Exception) {
            L.e("RemoveFromCartEvent error", e.toString())
        }

    }

    /**
     * Sends again the values stored by the last sendAddToCardNewEvent, with the click's itemId,
     * brand, itemCategory and price. It sets no item_list_id.
     */
    fun removeCartNewEvent() {
        try {
            val item = Bundle()
            item.putString("item_id", itemId)
            item.putString("item_name", srcDst)
            item.putString("item_list_name", "Back to Seatlayout")
            item.putString("index", tuplePos)
            item.putString("item_brand", brand)
            item.putString("item_category", busType)
            item.putString("item_category2", itemCategory)
            item.putString("item_category4", dojDif)
            item.putString("item_category5", busRating)
            item.putString("item_variant", "${AppUtils.getAppCountryISO()}-Bus")
            item.putDouble("price", price)
            item.putString("currency", AppUtils.getAppCurrencyName())
            item.putLong("quantity", quantity)
            item.putString("value", "$value")


            val bundle = Bundle()
            bundle.putParcelableArrayList("items", arrayListOf(item))
            AnalyticsEngine.getInstance().pushEvent("remove_from_cart", bundle)
            bundle.toString()

        } catch (e: Exception) {
            L.e("initiateCheckoutEvent error", e.toString())
        }
    }
    /**
     * Push begin_checkout event (checkout step 1)
     */
    fun initiateCheckoutEvent(bp: String, dp: String, quantity: Long) {
        try {
            val itemsBundle = Bundle()
            itemsBundle.putString("item_id", itemId)
            itemsBundle.putString("item_name", itemName)
            itemsBundle.putDouble("price", price)
            itemsBundle.putString("item_category", itemCategory)
            itemsBundle.putString("item_variant", departureDate)
            itemsBundle.putString("item_brand", brand)
            itemsBundle.putString("currency", AppUtils.getAppCurrencyName())
            itemsBundle.putLong("quantity", quantity)
            itemsBundle.putString("option", "${bp}_$dp")
            val items = arrayListOf(itemsBundle)
            val bundle = Bundle()
            bundle.putParcelableArrayList("items", items)
            bundle.putLong("checkout_step", 1)
            bundle.putString("checkout_option", getCheckoutOption(bp, dp))
            AnalyticsEngine.getInstance().pushEvent("begin_checkout", bundle)
            bundle.toString()
        } catch (e: Exception) {
            L.e("initiateCheckoutEvent error", e.toString())
        }

    }

    /**
     * Uses the values stored by sendAddToCardNewEvent and the stored quantity, and sends the item
     * inside a one-entry list.
     */
    fun initiateCheckoutNewEvent(bp: String, dp: String) {
        try {
            val item = Bundle()
            item.putString("item_id", itemId)
            item.putString("item_name", srcDst)
            item.putString("item_list_name", "Proceed to Payment")
            item.putString("item_list_id", "step-5")
            item.putString("index", tuplePos)
            item.putString("item_brand", brand)
            item.putString("item_category", busType)
            item.putString("item_category2", itemCategory)
            item.putString("item_category4", dojDif)
            item.putString("item_category5", busRating)
            item.putString("item_variant", "${AppUtils.getAppCountryISO()}-Bus")
            item.putDouble("price", price)
            item.putString("currency", AppUtils.getAppCurrencyName())
            item.putLong("quantity", quantity)
            item.putString("option", "${bp}_$dp")
            item.putString("value", "$value")



            // This local is named Bundle, so from here to the end of the block that name means the
            // value, not the class.
            val Bundle = Bundle()
            Bundle.putParcelableArrayList("items", arrayListOf(item))
            AnalyticsEngine.getInstance().pushEvent("begin_checkout", Bundle)
            Bundle.toString()

        } catch (e: Exception) {
            L.e("initiateCheckoutEvent error", e.toString())
        }
    }

    /**
     * Push checkout_progress event for checkout step 2
     */
    fun initiateCheckout2Event() {
        try {
            val itemsBundle = Bundle()
            itemsBundle.putString("item_id", itemId)
            itemsBundle.putString("item_name", itemName)
            itemsBundle.putString("item_category", itemCategory)
            itemsBundle.putString("item_variant", departureDate)
            itemsBundle.putDouble("price", price)
            itemsBundle.putDouble("value", price)
            itemsBundle.putString("item_brand", brand)
            itemsBundle.putString("currency", AppUtils.getAppCurrencyName())
            itemsBundle.putLong("quantity", quantity)
            val bundle = Bundle()
            bundle.putParcelableArrayList("items", arrayListOf(itemsBundle))
            bundle.putLong("checkout_step", 2)

            AnalyticsEngine.getInstance().pushEvent("checkout_progress", bundle)
        } catch (e: Exception) {
            L.e("initiateCheckout2Event error", e.toString())
        }

    }

    /**
     * Push checkout_progress event for checkout step 3 with the chosen payment option
     */
    fun initiateCheckout3Event(paymentOption: String) {
        try {
            val itemsBundle = Bundle()
            itemsBundle.putString("item_id", itemId)
            itemsBundle.putString("item_name", itemName)
            itemsBundle.putString("item_category", itemCategory)
            itemsBundle.putString("item_variant", departureDate)
            itemsBundle.putString("item_brand", brand)
            itemsBundle.putDouble("price", price)
            itemsBundle.putDouble("value", price)
            itemsBundle.putString("currency", AppUtils.getAppCurrencyName())
            itemsBundle.putLong("quantity", quantity)
            val bundle = Bundle()
            bundle.putParcelableArrayList("items", arrayListOf(itemsBundle))
            bundle.putLong("checkout_step", 3)
            bundle.putString("checkout_option", paymentOption)
            AnalyticsEngine.getInstance().pushEvent("checkout_progress", bundle)
        } catch (e: Exception) {
            L.e("initiateCheckout3Event error", e.toString())
        }

    }

    /**
     *Push purchase event
     * @param tin
     * @param discount
     * @param insuranceCharge
     * @param addonsCharge
     */
    fun sendPurchaseEvent(
        tin: String,
        discount: Float,
        insuranceCharge: Float,
        addonsCharge: Float?
    ) {
        try {
            val items = mutableListOf<Bundle>()
            val itemsBundle = Bundle()
            itemsBundle.putString("item_id", itemId)
            itemsBundle.putString("item_name", itemName)
            // item_category is the stored busType here, while the itemCategory label goes out as
            // item_category2.
            itemsBundle.putString("item_category", busType)
            itemsBundle.putString("item_variant", "${AppUtils.getAppCountryISO()}-Bus")
            itemsBundle.putString("item_brand", brand)
            itemsBundle.putDouble("price", price)
            // Example: price 500.0 and quantity 2 give a value of 1000.0.
            val sumPrice = price * quantity



            itemsBundle.putLong("quantity", quantity)
            itemsBundle.putString("index", "$index")
            itemsBundle.putString("item_category2", itemCategory)
            itemsBundle.putString("item_category3", if (isSelectedBusSponsorData) "Yes" else "No")
            itemsBundle.putString("item_category4", BookingDataStore.getInstance().getDateOfJourneyData().getDOJ_DOI_Difference().toString())
            itemsBundle.putString("item_category5", busRating)
            itemsBundle.putString("item_list_id", "step-7")
            itemsBundle.putString("item_list_name", "Purchase")
            itemsBundle.putString("discount", "$discount")
            items.add(itemsBundle)

            val item = Bundle()
            item.putParcelableArrayList("items", items as ArrayList<out Parcelable?>)
            item.putString("transaction_id", tin)
            item.putString("affiliation", affiliation)
            item.putDouble("value", sumPrice)
            item.putString("tax", "NA")
            // Example: insurance 20f and null add-ons give "20.0".
            item.putString("shipping", "${insuranceCharge + (addonsCharge ?: 0f)}")
            item.putString("currency", AppUtils.getAppCurrencyName())
            item.putString("coupon", offerCode ?: "NA")
            item.putString("language", AppUtils.getAppLanguage())
            item.putString("userType", AuthUtil.getUserType())
            AnalyticsEngine.getInstance().pushEvent("purchase", item)
            item.toString()

        } catch (e: Exception) {
            L.e("PurchaseEvent error", e.toString())
        }

    }
    /**
     * Push purchase_refund event
     * @param tin
     */
    fun sendRefundEcommerceEvent(tin: String) {
        try {
            val items = Bundle()
            items.putString("transaction_id", tin)
            AnalyticsEngine.getInstance().pushEvent("purchase_refund", items)
        } catch (e: Exception) {
            L.e("RefundEcommerceEvent error", e.toString())
        }

    }

    /*****************************************************ENDS ECOMMERCE RELATED EVENTS*****************************************************************/


    fun pushRedDealsClickImpressions(filter: FilterResponse.Filter, position: Int, bpdp: String) {
        // A fresh builder is used, so the shared promoBuilder queue is left untouched. The promo
        // id is "search" followed by the filter type.
        val promoBuilder = PromoBuilder()
        promoBuilder.addPromo("search" + filter.type, filter.type, bpdp)
        AnalyticsEngine.getInstance().pushEvent(
            "promotionClick",
            promoBuilder.promoClickBundle
        )

        promoBuilder.promoClickBundle.toString()

    }

    fun pusOffersPromoClickEvent(id: String, name: String, creative: String, position: Int) {
        val promoBuilder = PromoBuilder()
        promoBuilder.addPromo(id, name, creative, position)
        // This call goes through the overload that names EventSource.GA, unlike the other promo
        // pushes.
        AnalyticsEngine.getInstance().pushEvent(EventSource.GA, "promotionClick", promoBuilder.promoClickBundle)
        promoBuilder.promoClickBundle.toString()

    }

    fun sendRedDealsPromotionEvent(filters: List<FilterResponse.Filter>, bpdp: String) {
        val promoBuilder = PromoBuilder()
        // Adds one promo per filter in list order, and then all of them go out in a single
        // promotionImpression event.
        for (i in filters.indices) {
            promoBuilder.addPromo("search" + filters[i].type, filters[i].type, bpdp)
        }

        AnalyticsEngine.getInstance().pushEvent("promotionImpression", promoBuilder.promoBundle)
        promoBuilder.promoBundle.toString()

    }

    /**
     * Only queues promos on the shared builder and sends nothing. Repeated calls add up until
     * fireOffersPromoImpression sends and clears them.
     */
    fun sendOffersPromotionsEvent(offers: List<Offer>, source: String) {
        for (offer in offers) {
            promoBuilder.addPromo(offer.offerCode, offer.title, source)
        }

    }

    /**
     * Sends at once as a one-entry "promotions" list under view_item, without using the shared
     * promoBuilder.
     */
    fun enqueueOffersPromotionImpression(id: String, name: String, creative: String) {
        val items = mutableListOf<Bundle>()

        val itemsBundle = Bundle()
        itemsBundle.putString("item_id", id)
        itemsBundle.putString("item_name", name)
        itemsBundle.putString("creative_name", creative)
        itemsBundle.putString("creative_slot", " i.toString()")
        items.add(itemsBundle)
        val bundle = Bundle()
        bundle.putParcelableArrayList("promotions", items as ArrayList<out Parcelable?>)
        AnalyticsEngine.getInstance().pushEvent("view_item", bundle)
    }

    /**
     * Sends everything queued by sendOffersPromotionsEvent. Clearing afterwards means the next
     * batch starts empty and no promo is reported twice.
     */
    fun fireOffersPromoImpression() {
        AnalyticsEngine.getInstance().pushEvent("promotionImpression", promoBuilder.promoBundle)
        promoBuilder.promoBundle.toString()

        promoBuilder.clear()
    }

    /**
     * Lets a caller set the seat count without sending an event. Purchase and checkout-step events
     * read it.
     */
    fun saveSelectedSeatQuantity(quantity: Int) {
        this.quantity = quantity.toLong()
    }

    /**
     * A null code is kept as null, and sendPurchaseEvent then sends "NA" as the coupon.
     */
    fun saveOfferCode(code: String?) {
        offerCode = code
    }

    @Suppress("UNUSED")
    fun sendOfferPromotionImpressions(filters: List<PromotionItem>, eventType: EventType) {
        try {
            val items = mutableListOf<Bundle>()
            for (item in filters) {
                val itemsBundle = Bundle()
                itemsBundle.putString("promotion_id", item.id)
                itemsBundle.putString("promotion_name", item.promotionName)
                itemsBundle.putString("creative_name", item.creativeName)
                itemsBundle.putString("creative_slot", item.creativeSlot.toString())
                itemsBundle.putString("location_id", item.locationId)
                items.add(itemsBundle)
            }
            val itemsBundle = Bundle()
            itemsBundle.putParcelableArrayList("promotions", items as ArrayList<out Parcelable?>)
            itemsBundle.toString()
            AnalyticsEngine.getInstance().pushEvent(if (eventType == EventType.VIEW) "view_promotion" else "select_promotion", itemsBundle)
        } catch (e: Exception) {
            L.e("PromotionImpressions error", e.toString())
        }
    }

    fun sendDealsV3ProductImpressions(promotionName: String, creativeName: String, filters: List<FilterResponse.Filter>?) {
        var i = 0
        val promotionItems = mutableListOf<Bundle>()
        try {

            // A null or empty filter list builds no items, so the finally block pushes nothing.
            if (filters != null && filters.isNotEmpty()) {
                for (filter in filters) {
                    // creative slots are 1-based
                    i++

                    val item = Bundle()
                    item.putString("item_id", filter.id.toString())
                    // The type and promotionName are joined with no separator.
                    item.putString("item_name", filter.type + promotionName)
                    item.putString("creative_name", creativeName)
                    item.putInt("creative_slot", i)
                    promotionItems.add(item)
                }
            }
        } catch (e: Exception) {
            e.message

        } finally {
            // Sends the items built so far even if an exception stopped the loop.
            if (promotionItems.size > 0) {
                val items = Bundle()
                items.putParcelableArrayList("promotions", promotionItems as ArrayList<out Parcelable?>)
                AnalyticsEngine.getInstance().pushEvent("view_item", items)
                promotionItems.toString()

            }
        }
    }

    @Suppress("UNUSED")
    fun sendPromotionImpressions(filters: List<PromotionItems>) {
        try {
            val items = mutableListOf<Bundle>()
            for (item in filters) {
                val itemsBundle = Bundle()
                itemsBundle.putString("item_id", item.id.toString())
                itemsBundle.putString("item_name", item.name)
                itemsBundle.putString("creative_name", item.creativeName)
                itemsBundle.putString("creative_slot", item.creativeSlot.toString())
                // The match is a case-sensitive substring test on creativeName.
                if (item.creativeName.contains("offer")) {
                    seenOfferSlots.add(item.creativeSlot)
                }
                items.add(itemsBundle)
            }
            val itemsBundle = Bundle()
            itemsBundle.putParcelableArrayList("promotions", items as ArrayList<out Parcelable?>)
            itemsBundle.toString()
            AnalyticsEngine.getInstance().pushEvent("view_item", itemsBundle)
        } catch (e: Exception) {
            L.e("PromotionImpressions error", e.toString())
        }
    }

    fun sendPromotionClick(item: PromotionItems) {
        try {
            // When the item's id is among the recorded offer slots, the id is sent as the slot,
            // and otherwise creativeSlot is sent. For recorded slots [2, 5], an item with id 5 and
            // creativeSlot 1 sends slot 5, and an item with id 7 sends 1.
            val slot = if (seenOfferSlots.contains(item.id))
                item.id
            else
                item.creativeSlot

            val itemsBundle = Bundle()
            itemsBundle.putString("item_id", item.id.toString())
            itemsBundle.putString("item_name", item.name)
            itemsBundle.putString("creative_name", item.creativeName)
            itemsBundle.putString("creative_slot", slot.toString())

            val items = mutableListOf<Bundle>()
            items.add(itemsBundle)
            val bundle = Bundle()
            bundle.putParcelableArrayList("promotions", items as ArrayList<out Parcelable?>)
            // The click is sent twice over: once as a one-entry promotions list and once as
            // top-level content_type, item_id and promo_name fields.
            bundle.putString("content_type", item.creativeName)
            bundle.putString("item_id", item.id.toString())
            bundle.putString("promo_name", item.name)
            AnalyticsEngine.getInstance().pushEvent("select_content", bundle)
        } catch (e: Exception) {
            L.e("PromotionClick error", e.toString())
        }
    }
}
