/*
 * Builds e-commerce analytics bundles for bus passes and pushes them through AnalyticsEngine as
 * select_content, view_search_results, add_to_cart, remove_from_cart, begin_checkout,
 * CHECKOUT_PROGRESS and purchase events. The tuple-click method records the chosen pass in the
 * mutable fields, and buildItemBundle reads those fields back. So the cart, checkout and purchase
 * methods describe whichever pass was clicked last on this instance. They must run after a click
 * event, or they send the empty defaults. flush returns every field to its default between
 * selections.
 */
package `in`.redbus.android.analytics.buspass

import `in`.redbus.android.util.L

import android.os.Bundle
import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.core.utils.AppUtils
import `in`.redbus.android.buspass.data.BusPassPoko

class EnhancedBusPassEcomEvents {
    /**
     * Set from selectedPassItem.price on a tuple click and reused both as the item price and as
     * the purchase revenue.
     */
    var Price: Double = 0.0
    var sourceName:String = ""
    var destinationName:String = ""
    var itemName:String = ""
    var itemId:String = ""
    var brand:String = ""
    var variant:String = ""

    /**
     * Resets all seven fields to their defaults, so later cart or checkout events send empty
     * strings and 0.0 until another click fills them again.
     */
    fun flush() {
        sourceName = ""
        destinationName = ""
        itemName = ""
        itemId = ""
        Price = 0.0
        brand = ""
        variant = ""
    }

    /**
     * Builds the single-item bundle shared by the cart, checkout and purchase events from the
     * stored fields. Quantity is fixed at 1, and currency and language are read from AppUtils on
     * each call rather than stored.
     */
    fun buildItemBundle(): Bundle {
        val itemBundle = Bundle()
        itemBundle.putString("item_name", itemName)
        itemBundle.putString("item_id", itemId)
        itemBundle.putDouble("price", Price)
        itemBundle.putString("item_brand", brand)
        itemBundle.putString("item_category", "Bus Pass")
        itemBundle.putString("item_variant", variant)
        itemBundle.putInt("quantity", 1)
        itemBundle.putString("currency", AppUtils.getAppCurrencyName())
        itemBundle.putString("language", AppUtils.getAppLanguage())
        itemBundle.putString("dimension4", "Bus Pass")
        itemBundle.putLong("dimension", 5L)
        return itemBundle
    }

    /**
     * Writes the category, variant, currency, language and dimension keys into params. Bundle puts
     * replace any earlier value under the same key, so calling this last makes these values win.
     */
    fun addCommonItemParams(params: Bundle) {
        params.putString("item_category", "Bus Pass")
        params.putString("item_variant", variant)
        params.putString("currency", AppUtils.getAppCurrencyName())
        params.putString("language", AppUtils.getAppLanguage())
        params.putLong("dimension", 5L)
        params.putString("dimension4", "Bus Pass")
    }

    /**
     * Does nothing unless both arguments are non-null. Fields are assigned one at a time inside
     * the try, so an exception partway through leaves some fields updated and sends no event.
     */
    fun sendToProductDataOnSRPTupleClickForBusPass(selectedPassItem: BusPassPoko.Pass?, busPassPoko: BusPassPoko?, position: Int) {
        if (selectedPassItem != null && busPassPoko != null) {
            try {
                itemId = selectedPassItem.id.toString()
                val item = Bundle()
                item.putString("item_id", itemId)
                // For source A, destination B, operator T, 10 rides and 30 days this gives
                // A_B_T_10_30, and the variant below becomes 10_30.
                itemName = busPassPoko.sourceName + "_" + busPassPoko.destinationName + "_" +
                        busPassPoko.travelsName + "_" + selectedPassItem.rides + "_" +
                        selectedPassItem.days
                item.putString("item_name", itemName)
                val list = busPassPoko.sourceName + "_" + busPassPoko.destinationName
                item.putString("item_list", list)
                brand = busPassPoko.travelsName

                //Add common params at last to reuse for impression
                variant = selectedPassItem.rides.toString() + "_" + selectedPassItem.days
                item.putString("item_brand", busPassPoko.travelsName)
                Price = selectedPassItem.price
                item.putDouble("price", Price)
                item.putString("coupon", "none")
                item.putInt("quantity", 1)
                // The list position is zero-based, so position 0 is reported as index 1.
                item.putLong("index", (position + 1).toLong())
                addCommonItemParams(item)
                val b = Bundle()
                b.putBundle("items", item)
                AnalyticsEngine.getInstance().pushEvent("select_content", b)

            } catch (e: java.lang.Exception) {
                // The message is read and discarded, so no event is pushed and nothing is logged.
                e.message
            }
        }

    }

    /**
     * Requires a non-empty list: element 0 is read before the try, so an empty list throws
     * IndexOutOfBoundsException to the caller. The first element's source and destination are
     * stored and used as the item_list for every impression, even those from other elements.
     */
    fun sendToProductImpressionsForBusPass(busPassPokoList: List<BusPassPoko>) {
        val sourceName: String = busPassPokoList[0].sourceName
        val DestinationName: String = busPassPokoList[0].destinationName
        this.sourceName = busPassPokoList[0].sourceName
        this.destinationName = busPassPokoList[0].destinationName
        val impressions = ArrayList<Bundle>()
        try {
            for (i in busPassPokoList) {
                // index restarts for each BusPassPoko, so two operators with two passes each yield
                // indices 1, 2, 1, 2.
                for ((index, j) in i.passes.withIndex()) {
                    val itemId: String = j.id.toString()
                    val id = Bundle()
                    id.putString("id", itemId)

                    val productName: String = i.sourceName + "_" + i.destinationName + "_" +
                            i.travelsName + "_" + j.rides + "_" + j.days
                    val id_price = j.price

                    id.putString("item_name", productName)
                    addCommonItemParams(id)
                    id.putString("item_list", "${this.sourceName}_${this.destinationName}")
                    id.putString("item_brand", i.travelsName)
                    id.putLong("index", (index + 1).toLong())
                    id.putDouble("price", id_price)
                    impressions.add(id)
                }
            }
        } catch (e: java.lang.Exception) {
            e.message
        } finally {


            // Check that we have items to track.
            if (impressions.size > 0) {
                // Send the impressions as a view_search_results event.
                val params = Bundle()
                // Because this runs in finally, impressions built before an exception are still
                // sent. No event is sent when none were built.
                params.putParcelableArrayList("items", impressions)
                params.putString("ITEM_LIST", "${this.sourceName}_${this.destinationName}")
                AnalyticsEngine.getInstance().pushEvent("view_search_results", params)
            }
        }
    }

    fun sendAddToCardEventForBusPass() {
        try {
            val bundle = Bundle()
            val item = buildItemBundle()
            bundle.putBundle("items", item)
            AnalyticsEngine.getInstance().pushEvent("add_to_cart", bundle)
        }catch (e: Exception) {
            L.e("AddToCardEvent error", e.toString())
        }

    }

    fun pushRemoveFromCartEventForBusPass() {
        try {
            val item = buildItemBundle()
            val params = Bundle()
            params.putBundle("items", item)
            AnalyticsEngine.getInstance().pushEvent("remove_from_cart", params)
        }catch (e: Exception) {
            L.e("RemoveFromCartEvent error", e.toString())
        }

    }

    fun initiateCheckoutEventForBusPass()  {
        try {
            val item = buildItemBundle()
            val ecomItemsList = ArrayList<Bundle>()
            ecomItemsList.add(item)
            val params = Bundle()
            params.putParcelableArrayList("items", ecomItemsList)
            // begin_checkout carries step 1, while steps 2 and 3 below are sent as
            // CHECKOUT_PROGRESS.
            params.putLong("checkout_step", 1)
            AnalyticsEngine.getInstance().pushEvent("begin_checkout", params)
        }catch (e: Exception) {
            L.e("initiateCheckoutEvent error", e.toString())
        }
    }

    fun initiateCheckout2EventForBusPass()  {
        try {
            val item = buildItemBundle()
            val ecomItemsList = ArrayList<Bundle>()
            ecomItemsList.add(item)
            val params = Bundle()
            params.putParcelableArrayList("items", ecomItemsList)
            params.putLong("checkout_step", 2)
            AnalyticsEngine.getInstance().pushEvent("CHECKOUT_PROGRESS", params)
        }catch (e: Exception) {
            L.e("initiateCheckout2Event error", e.toString())
        }
    }

    fun initiateCheckout3EventForBusPass(paymentOption: String)  {
        try {
            val item = buildItemBundle()
            val ecomItemsList = ArrayList<Bundle>()
            ecomItemsList.add(item)
            val params = Bundle()
            params.putParcelableArrayList("items", ecomItemsList)
            params.putLong("checkout_step", 3)
            // The chosen payment option travels only with step 3.
            params.putString("option 3", paymentOption)
            AnalyticsEngine.getInstance().pushEvent("CHECKOUT_PROGRESS", params)
        }catch (e: Exception) {
            L.e("initiateCheckout3Event error", e.toString())
        }
    }

    fun sendPurchaseEventForBusPass(orderId: String) {

        try {
            val ecomItemsList = java.util.ArrayList<Bundle>()
            val item1 = buildItemBundle()
            item1.putString("coupon", "none")
            ecomItemsList.add(item1)
            val item = Bundle()
            item.putParcelableArrayList("items", ecomItemsList)
            item.putString("transaction_id", orderId)
            item.putString("affiliation", "Android")
            // Revenue equals the single item's Price, since buildItemBundle always sets quantity
            // to 1.
            item.putDouble("revenue", Price)
            item.putString("tax", "NA")
            item.putString("shipping", "0")
            item.putString("currency", AppUtils.getAppCurrencyName())
            item.putString("coupon", "none")
            AnalyticsEngine.getInstance().pushEvent("purchase", item)
        }catch (e: Exception) {
            L.e("PurchaseEvent error", e.toString())
        }
    }
}
