/*
 * Keeps one ferry booking's analytics state across calls and pushes e-commerce events through
 * AnalyticsEngine. sendToProductImpressionsForFerry sets the cities, passenger counts, quantity,
 * date difference and the list of reported rids. sendToProductDataOnSRPTupleClickForFerry then
 * fixes the chosen item's id, name, price, brand and index. The cart, checkout and purchase
 * methods read those fields through itemsBundle, so they report whatever the last impression and
 * click left behind. flush returns every field to its starting value.
 */
package `in`.redbus.android.analytics.ferry

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import java.util.Locale

import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.core.entities.srp.searchV3.SearchResponse
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.data.DateOfJourneyData

import `in`.redbus.android.util.DateUtils

class EnhancedFerryEcomEvents {
    /**
     * Set from the search response's parent city names by the impressions call. Empty until then
     * and after flush.
     */
    private var srcCity: String? = ""
    private var dstCity: String? = ""
    private var itemName = ""
    private var itemId = ""
    private var price = 0.00
    /**
     * Position of the clicked item; stays -1 until a click is handled.
     */
    private var index: Long = -1
    private var brand = ""
    /**
     * Adults plus children, set by the impressions call; -1 until then, like the two counts below.
     */
    private var quantity = -1
    private var adultCount = -1
    private var childCount = -1
    /**
     * Rids already sent in view_search_results, in send order, so an rid's list position plus one
     * is the index it was reported with.
     */
    private val sentIds: ArrayList<String> = ArrayList()
    /**
     * Result of DateUtils.getDateDiff between the onward and return dates, or 0 when there is no
     * return date; used as the last part of item names.
     */
    private var dateDiff: Long = 0
    /**
     * Assigned only its starting value here and in flush; the purchase event sends it, with null
     * becoming an empty string.
     */
    private var coupon: String? = ""

    companion object {

        /**
         * Adds the fixed category, variant and dimension values plus the app's current currency
         * and language, the same fixed values that itemsBundle writes.
         */
        private fun addFerryCommonParams(bundleParams: Bundle) {
            bundleParams.putString("item_category", "Ferry")
            bundleParams.putString("item_variant", "Economy")
            bundleParams.putString("currency", AppUtils.getAppCurrencyName())
            bundleParams.putString("language", AppUtils.getAppLanguage())
            bundleParams.putLong("dimension", 4L)
            bundleParams.putString("dimension4", "Ferry")
        }

        /**
         * Joins two options with an underscore and drops empty or null ones: ("A","B") gives
         * "A_B", ("A",null) gives "A", and two empties give "".
         */
        private fun joinOptions(option1: String?, option2: String?): String {

            val builderString = StringBuilder()
            if (!option1.isNullOrEmpty() && !option2.isNullOrEmpty()) {
                builderString.append(option1).append("_").append(option2)
            } else if (option2.isNullOrEmpty() && !option1.isNullOrEmpty()) {
                builderString.append(option1)
            } else if (option1.isNullOrEmpty() && !option2.isNullOrEmpty()) {
                builderString.append(option2)
            }
            return builderString.toString()
        }

        /**
         * Cuts a name at its first "(" and trims it: "Goa (North)" gives "Goa", and "(x)" gives
         * "". Names without "(" and any exception return the input unchanged.
         */
        private fun stripParenthetical(name: String): String {
            try {
                if (!TextUtils.isEmpty(name) && name.contains("(")) {
                    val str = name.substring(0, name.indexOf("(", 0))
                    return str.trim()
                }
            } catch (e: Exception) {
                // falls back to the unmodified name
            }

            return name
        }

        /**
         * Same joining rule as joinOptions, applied to a start and end time: ("09:00","17:00")
         * gives "09:00_17:00".
         */
        private fun joinTimes(startTime: String?, endTime: String?): String {
            val builderString = StringBuilder()
            if (!startTime.isNullOrEmpty() && !endTime.isNullOrEmpty()) {
                builderString.append(startTime).append("_").append(endTime)
            } else if (endTime.isNullOrEmpty() && !startTime.isNullOrEmpty()) {
                builderString.append(startTime)
            } else if (startTime.isNullOrEmpty() && !endTime.isNullOrEmpty()) {
                builderString.append(endTime)
            }

            return builderString.toString()
        }
    }

    /**
     * Builds a new bundle on each read from the current fields. Before any click, id and name are
     * empty, price is 0.0 and quantity is whatever the impressions call set.
     */
    private val itemsBundle: Bundle
        get() {
            val item: Bundle = Bundle()
            item.putString("item_id", itemId)
            item.putString("item_name", itemName)
            item.putString("item_category", "Ferry")
            item.putString("item_variant", "Economy")
            item.putString("item_brand", brand)
            item.putDouble("price", price)
            item.putString("currency", AppUtils.getAppCurrencyName())
            item.putInt("quantity", quantity)
            item.putString("language", AppUtils.getAppLanguage())
            item.putLong("dimension", 4L)
            item.putString("dimension4", "Ferry")
            return item
        }

    /**
     * Clearing sentIds means the next impressions call reports every rid again and restarts
     * indexes at 1.
     */
    fun flush() {
        srcCity = ""
        dstCity = ""
        itemName = ""
        itemId = ""
        price = 0.00
        index = -1
        brand = ""
        quantity = -1
        adultCount = -1
        childCount = -1
        coupon = ""
        sentIds.clear()
        dateDiff = 0

    }

    /**
     * Checkout step 2; failures are logged and not rethrown, as in the other public senders.
     */
    fun initiateCheckout2EventForFerry() {
        try {
            initiatePushEventForFerry2(2)
        } catch (e: Exception) {
            Log.d("EnhancedFerryEcomEvents", "initiateCheckout2Event error " + e.message)
        }
    }

    /**
     * Checkout step 3, carrying the chosen payment option.
     */
    fun initiateCheckout3EventForFerry(paymentOption: String) {
        try {
            initiatePushEventForFerry30(3, paymentOption)
        } catch (e: Exception) {
            Log.d("EnhancedFerryEcomEvents", "initiateCheckout3Event error " + e.message)
        }
    }

    /**
     * This event signifies that a checkout process has been initiated.
     */
    fun initiateCheckoutEventForFerry(
        bp: String?,
        dp: String?,
        onwardDepTime: String?,
        returnStartTime: String?
    ) {
        try {
            // Step 1 of the checkout funnel, carrying the boarding/dropping pair and the two
            // times.
            initiatePushEventForFerry(1, bp, dp, onwardDepTime, returnStartTime)
        } catch (e: Exception) {
            Log.d("EnhancedFerryEcomEvents", "initiateCheckoutEvent error " + e.message)
        }
    }

    /**
     * Sends push event for Initiate checkout
     */
    private fun initiatePushEventForFerry(
        step: Int,
        option1: String?,
        option2: String?,
        option3: String?,
        option4: String?
    ) {
        val item = itemsBundle
        // option 1 is built from the boarding and dropping points and option 2 from the two times,
        // each with empty parts dropped.
        val checkoutOption = joinOptions(option1, option2)
        val checkoutOption2 = joinTimes(option3, option4)
        val checkoutParams = Bundle()
        checkoutParams.putParcelableArrayList(
            "items",
            java.util.ArrayList<Bundle>().apply { add(item) })
        checkoutParams.putLong("checkout_step", step.toLong())
        // The keys contain a space ("option 1", "option 2"), unlike the other parameter names.
        checkoutParams.putString("option 1", checkoutOption)
        checkoutParams.putString("option 2", checkoutOption2)
        AnalyticsEngine.getInstance()
            .pushEvent("begin_checkout", checkoutParams)

    }

    /**
     * Sends push event for checkout2
     */
    private fun initiatePushEventForFerry2(step: Int) {
        val item = itemsBundle

        // Adults then children, e.g. 2 adults and 1 child give "2_1"; before an impressions call
        // this reads "-1_-1".
        val option = "${adultCount}_${childCount}"
        val checkoutParams = Bundle()
        checkoutParams.putParcelableArrayList("items",
            java.util.ArrayList<Bundle>().apply { add(item) })
        checkoutParams.putString("option", option)
        checkoutParams.putLong("checkout_step", step.toLong())
        AnalyticsEngine.getInstance()
            .pushEvent("checkout_progress", checkoutParams)
    }

    /**
     * Sends push event for checkout3
     */
    private fun initiatePushEventForFerry30(step: Int, option3: String) {
        val item = itemsBundle

        val checkoutParams = Bundle()
        checkoutParams.putParcelableArrayList("items",
            java.util.ArrayList<Bundle>().apply { add(item) })

        checkoutParams.putLong("checkout_step", step.toLong())
        // The payment option goes under "option 3" with step 3.
        checkoutParams.putString("option 3", option3)
        AnalyticsEngine.getInstance()
            .pushEvent("checkout_progress", checkoutParams)
    }

    /**
     * Sends "remove_from_cart"
     */
    fun pushRemoveFromCartEventForFerry() {
        try {
            val item = itemsBundle

            val params = Bundle()
            // Here "items" holds a single bundle, while the checkout and purchase events put a
            // one-element list under the same key.
            params.putBundle("items", item)
            AnalyticsEngine.getInstance()
                .pushEvent("remove_from_cart", params)
        } catch (e: Exception) {
            Log.d("EnhancedFerryEcomEvents", "RemoveFromCartEvent error " + e.message)
        }
    }

    /**
     * Sends "add_to_cart"
     */
    fun sendAddToCardEventForFerry() {
        try {
            val item = itemsBundle

            val params = Bundle()
            params.putBundle("items", item)
            AnalyticsEngine.getInstance()
                .pushEvent("add_to_cart", params)
        } catch (e: Exception) {
            Log.d("EnhancedFerryEcomEvents", "AddToCardEvent error " + e.message)
        }
    }

    /**
     * Sends the purchase event for the current ferry item.
     */
    fun sendPurchaseEventForFerry(tin: String) {
        try {
            // Revenue below is the price from the last click, so the purchase reflects that fare
            // times the stored passenger counts.
            val items = ArrayList<Bundle>().apply { add(itemsBundle) }

            val params = Bundle()
            params.putParcelableArrayList("items", items)
            params.putString("transaction_id", tin)
            params.putString("affiliation", "Android")
            params.putDouble("revenue", price)
            params.putString("tax", "0")
            params.putString("shipping", "0")
            params.putString("currency", AppUtils.getAppCurrencyName())
            params.putString("coupon", coupon ?: "")
            AnalyticsEngine.getInstance().pushEvent("purchase", params)
        } catch (e: Exception) {
            Log.d("EnhancedFerryEcomEvents", "PurchaseEvent error " + e.message)
        }
    }

    fun sendToProductDataOnSRPTupleClickForFerry(
        inventory: SearchResponse.Inventory,
        position: Int,
        isRoundTrip: Boolean
    ) {
        try {
            // The rid is stored in itemId before the inner try, so it stays updated even if later
            // steps fail.
            val fare = inventory.getFerryFareList()[0]
            val rid: String = inventory.getRid().toString()
            itemId = rid
            val product = Bundle()
            product.putString("item_id", rid)
            try {
                // An rid already reported gets its 1-based place in sentIds, matching the index
                // the impression sent; with sentIds [a, b, c], clicking b gives 2. Otherwise the
                // caller's position is used.
                this.index =
                    if (sentIds.contains(itemId)) (sentIds.indexOf(itemId) + 1).toLong() else position.toLong()
                // Example: cities "Goa" and "Mumbai", operator "X", one-way trip give
                // "Goa_Mumbai_X_0". The cities are stripped strings from the impressions call, so
                // they are empty but not null if that call has not run.
                itemName = if (srcCity != null && dstCity != null)
                    "${srcCity}_${dstCity}_${inventory.getTravelsName()}_${dateDiff}"
                else "NA"

                // Only the first fare entry is used. An empty list throws before any field
                // changes, and the outer catch swallows it, so no event is sent.
                price = if (isRoundTrip) {
                    // Child fee times children plus adult fee times adults, using the round-trip
                    // fees when isRoundTrip is set. For instance, 2 adults at 12.5 and 1 child at
                    // 7.25 give 32.25.
                    val op =
                        fare.getRTripChildFee() * childCount + fare.getRTripAdultFee() * adultCount
                    String.format(Locale.US, "%.2f", op).toDouble()
                } else {
                    val op = fare.getChildFee() * childCount + fare.getAdultFee() * adultCount
                    String.format(Locale.US, "%.2f", op).toDouble()
                }
                brand = inventory.getTravelsName()


                product.putString("item_name", itemName)
                addFerryCommonParams(product)
                // Stored as a Serializable, while the same text goes under "item_list" as a
                // String.
                product.putSerializable("list", srcCity + "-" + dstCity)
                product.putString("item_brand", inventory.getTravelsName())
                product.putLong("index", this.index)
                product.putDouble("price", price)
                product.putInt("quantity", quantity)
                // The coupon is always "none" in this event, independent of the coupon field.
                product.putString("coupon", "none")
                val itemStartBundle = Bundle()
                itemStartBundle.putBundle("items", product)
                itemStartBundle.putString(
                    "item_list",
                    srcCity + "-" + dstCity
                )
                AnalyticsEngine.getInstance()
                    .pushEvent("select_content", itemStartBundle)
            } catch (e: Exception) {
                // Swallowed without logging; fields assigned before the failure keep their new
                // values.
                e.message
            }
        } catch (e: Exception) {
            e.message
        }
    }

    fun sendToProductImpressionsForFerry(
        searchResponse: SearchResponse,
        onwardDoj: DateOfJourneyData,
        returnDoj: DateOfJourneyData?,
        adultCount: Int,
        childCount: Int,
        isRoundTrip: Boolean
    ) {
        stripParenthetical(searchResponse.getParentSrcCityName() ?: "")
        stripParenthetical(searchResponse.getParentDstCityName() ?: "")
        // Parent city names lose any parenthetical part, with null becoming an empty string.
        srcCity = stripParenthetical(searchResponse.getParentSrcCityName() ?: "")
        dstCity = stripParenthetical(searchResponse.getParentDstCityName() ?: "")
        this.adultCount = adultCount
        this.childCount = childCount
        // The total passenger count is stored for itemsBundle and the click event.
        quantity = adultCount + childCount

        val items = ArrayList<Bundle>()

        try {
            // The size is read once and each entry is fetched again by index.
            val itemSize = searchResponse.getInventory().size
            for (i in 0 until itemSize) {
                val product = Bundle()
                // Null inventory entries are skipped without touching sentIds.
                val inventory = searchResponse.getInventory()[i] ?: continue
                val rid: String = inventory.getRid().toString()
                when {
                    // Rids reported by an earlier call are skipped, so repeat calls send only new
                    // entries.
                    sentIds.contains(rid) -> continue
                    else -> {
                        product.putString("id", rid)
                        // Computed for every new item, with the same result each time; stays 0 for
                        // a one-way search.
                        dateDiff = if (returnDoj != null)
                            DateUtils.getDateDiff(
                                onwardDoj.getDate(),
                                returnDoj.getDate()
                            ) else 0

                        // This local name only feeds the impression bundle; the itemName field is
                        // left for the click to set.
                        val itemName = if (srcCity != null && dstCity != null)
                            "${srcCity}_${dstCity}_${inventory.getTravelsName()}_${dateDiff}"
                        else "NA"
                        // An empty fare list skips this rid. It is not added to sentIds, so a
                        // later call retries it.
                        val fare = inventory.getFerryFareList().firstOrNull() ?: continue
                        // Same fare formula and two-decimal rounding as the click handler, but
                        // kept local so the price field is not changed.
                        val price: Double = if (isRoundTrip) {
                            val op =
                                fare.getRTripChildFee() * childCount + fare.getRTripAdultFee() * adultCount
                            String.format(Locale.US, "%.2f", op).toDouble()
                        } else {
                            val op =
                                fare.getChildFee() * childCount + fare.getAdultFee() * adultCount
                            String.format(Locale.US, "%.2f", op).toDouble()
                        }

                        product.putString("item_name", itemName)
                        addFerryCommonParams(product)
                        product.putSerializable(
                            "list",
                            srcCity + "-" + dstCity
                        )
                        product.putString("item_brand", inventory.getTravelsName())
                        // 1-based position this item takes in the list of sent ids
                        product.putLong(
                            "index",
                            (sentIds.size + 1).toLong()
                        )
                        product.putDouble("price", price)
                        // Added only after the bundle is built, so the index above equals this
                        // rid's place in sentIds.
                        sentIds.add(rid)
                        items.add(product)
                    }
                }
            }
        } catch (e: Exception) {
            // Errors while reading inventory are dropped here; the finally block still sends what
            // was collected.
            e.message
        } finally {
            // items collected before a failure are still reported
            if (items.size > 0) {
                // Nothing is pushed when every entry was skipped or the first read failed.
                val params = Bundle()
                params.putParcelableArrayList("items", items)
                params.putString(
                    "item_list",
                    srcCity + "-" + dstCity
                )
                AnalyticsEngine.getInstance()
                    .pushEvent("view_search_results", params)
            }
        }
    }
}
