/*
 * Builds Firebase-style ecommerce analytics events for rail bookings and hands them to
 * AnalyticsEngine. Most builders pack one train's fields into an item Bundle, wrap it under ITEMS
 * in an outer Bundle, and pass it either to a Bundle-taking sender or straight to pushRailsEvent,
 * which adds a BusinessUnit of RAILS before pushing under the chosen event name. The add-to-cart
 * path calls AnalyticsEngine directly, so its events carry no BusinessUnit key. Prices that arrive
 * as strings go through parseDoubleOrZero, and passenger counts default to 1. The object keeps no
 * state, so its methods can be called in any order.
 */
package `in`.redbus.android.analytics.rails

import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.lorralin.analytics.AnalyticsEngine

object RailsEcomEvents {

    /**
     * Sends the item payload as BEGIN_CHECKOUT through the Bundle overload. PRICE is stored here
     * as a string, not as the double that checkoutStep and most other builders use.
     */
    fun sendBeginCheckOutEvent(
        transactionId: String?,
        journeyClass: String?,
        quota: String?,
        numberOfPassengers: String?,
        totalPrice: String?,
        searchQuery: String?,
        trainNumber: String?,
        trainName: String?,
        fromStation: String?,
        toStation: String?
    ) {
        var bundle = Bundle().apply {
            putString(
                FirebaseAnalytics.Param.ITEM_ID,
                trainNumber
            )
            // A null part is rendered as the text null, so train 12951 with a null name gives
            // "12951-null-<from>-<to>".
            putString(
                FirebaseAnalytics.Param.ITEM_NAME,
                "$trainNumber-$trainName-$fromStation-$toStation"
            )
            // journeyClass fills both ITEM_BRAND and ITEM_CATEGORY.
            putString(FirebaseAnalytics.Param.ITEM_BRAND, journeyClass)
            putString(FirebaseAnalytics.Param.ITEM_CATEGORY, journeyClass)
            putString(FirebaseAnalytics.Param.ITEM_VARIANT, quota)
            putString(
                FirebaseAnalytics.Param.PRICE,
                totalPrice
            )
            // A null or non-numeric count, such as "" or "two", falls back to 1, while "3" gives
            // 3, so QUANTITY is always set.
            putLong(
                FirebaseAnalytics.Param.QUANTITY,
                numberOfPassengers?.toLongOrNull() ?: 1
            )
        }
        // The item goes in as a single Parcelable under ITEMS, not as the ArrayList that
        // checkoutStep and sendProductImpression use.
        var data = Bundle().apply {
            putParcelable(FirebaseAnalytics.Param.ITEMS, bundle)
        }
        sendBeginCheckOutEvent(data)
    }

    /**
     * Has the same item shape as the begin-checkout builder plus TAX, which is 0.0 when null, and
     * is sent as CHECKOUT_PROGRESS.
     */
    fun sendCheckOutProgressEvent(
        pnrNo: String?,
        journeyClass: String?,
        quota: String?,
        numberOfPassengers: String?,
        totalPrice: String?,
        searchQuery: String?,
        trainNumber: String?,
        tax: Double?,
        trainName: String?,
        fromStation: String?,
        toStation: String?
    ) {
        var bundle = Bundle().apply {
            putString(
                FirebaseAnalytics.Param.ITEM_ID,
                trainNumber
            )
            putString(
                FirebaseAnalytics.Param.ITEM_NAME,
                "$trainNumber-$trainName-$fromStation-$toStation"
            )
            putString(FirebaseAnalytics.Param.ITEM_BRAND, journeyClass)
            putString(FirebaseAnalytics.Param.ITEM_CATEGORY, journeyClass)
            putString(FirebaseAnalytics.Param.ITEM_VARIANT, quota)
            putString(
                FirebaseAnalytics.Param.PRICE,
                totalPrice
            )
            putDouble(
                FirebaseAnalytics.Param.TAX,
                tax ?: 0.0
            )

            putLong(
                FirebaseAnalytics.Param.QUANTITY,
                numberOfPassengers?.toLongOrNull() ?: 1
            )
        }
        var data = Bundle().apply {
            putParcelable(FirebaseAnalytics.Param.ITEMS, bundle)
        }
        sendCheckOutProgressEvent(data)
    }

    /**
     * The given bundle is changed in place, because pushRailsEvent adds the BusinessUnit key to
     * it.
     */
    fun sendBeginCheckOutEvent(bundle: Bundle) {
        pushRailsEvent(bundle, FirebaseAnalytics.Event.BEGIN_CHECKOUT)
    }

    fun sendCheckOutProgressEvent(bundle: Bundle) {
        // The event name is a literal string, not a FirebaseAnalytics.Event constant.
        pushRailsEvent(bundle, "CHECKOUT_PROGRESS")
    }


    /**
     * Sent as REFUND. The transaction id and the refund amount both sit inside the item bundle,
     * with the amount as PRICE, so "abc" or null becomes 0.0.
     */
    fun cancellationGAEvent(
        transactionId: String?,
        journeyClass: String?,
        quota: String?,
        numberOfPassengers: String?,
        refundAmount: String?
    ) {
        var bundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.TRANSACTION_ID, transactionId)
            putString(FirebaseAnalytics.Param.ITEM_BRAND, journeyClass)
            putString(FirebaseAnalytics.Param.ITEM_CATEGORY, journeyClass)
            putString(FirebaseAnalytics.Param.ITEM_VARIANT, quota)
            putLong(
                FirebaseAnalytics.Param.QUANTITY,
                numberOfPassengers?.toLongOrNull() ?: 1
            )
            putDouble(
                FirebaseAnalytics.Param.PRICE,
                parseDoubleOrZero(refundAmount)
            )

        }

        var data = Bundle().apply {
            putParcelable(FirebaseAnalytics.Param.ITEMS, bundle)
        }
        sendRefundEvent(data)
    }

    /**
     * Covers both checkout stages with one call. step 1 sends BEGIN_CHECKOUT and any other value,
     * including 0, sends CHECKOUT_PROGRESS. The inputs are already numeric, so a null price gives
     * 0.0 and a null passenger count gives 1.
     */
    fun checkoutStep(
        itemId: String?,
        journeyClass: String?,
        quota: String?,
        numberOfPassengers: Int?,
        totalPrice: Double?,
        searchQuery: String?,
        trainNumber: String?,
        tax: Double?,
        trainName: String?,
        fromStation: String?,
        toStation: String?,
        coupon: String?,
        step: Int
    ) {

        val ecomProducts = Bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_ID, trainNumber)
            putString(
                FirebaseAnalytics.Param.ITEM_NAME,
                "$trainNumber-$trainName-$fromStation-$toStation"
            )
            putString(FirebaseAnalytics.Param.ITEM_CATEGORY, journeyClass)
            putString(FirebaseAnalytics.Param.ITEM_VARIANT, quota)
            putString(FirebaseAnalytics.Param.ITEM_BRAND, journeyClass)
            putDouble(FirebaseAnalytics.Param.PRICE, totalPrice ?: 0.0)
            // Here the currency is set on the item, not on the event.
            putString(FirebaseAnalytics.Param.CURRENCY, "INR")
            putLong(FirebaseAnalytics.Param.QUANTITY, numberOfPassengers?.toLong() ?: 1)
        }
        val bundle = Bundle().apply {
            // ITEMS holds a one-element list, and COUPON sits at event level, stored as null when
            // no coupon is given.
            putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, arrayListOf(ecomProducts))
            putString(FirebaseAnalytics.Param.COUPON, coupon)
            // The raw step is also recorded, so the event payload shows which progress step fired.
            putLong("CHECKOUT_STEP", step.toLong())
        }

        if (step == 1) {
            pushRailsEvent(bundle, FirebaseAnalytics.Event.BEGIN_CHECKOUT)
        } else {
            pushRailsEvent(bundle, "CHECKOUT_PROGRESS")
        }
    }

    /**
     * Sent as SELECT_CONTENT. It is keyed by itemId rather than trainNumber and carries no
     * QUANTITY.
     */
    fun sendProductClickAndViewEvent(
        itemId: String?,
        journeyClass: String?,
        quota: String?,
        numberOfPassengers: String?,
        totalPrice: String?,
        searchQuery: String?,
        trainNumber: String?,
        tax: Double?,
        trainName: String?,
        fromStation: String?,
        toStation: String?,
        itemPosition: Int?
    ) {
        var bs = Bundle().apply {
            putString(
                FirebaseAnalytics.Param.ITEM_ID,
                itemId
            )
            putString(
                FirebaseAnalytics.Param.ITEM_NAME,
                "$itemId-$trainName-$fromStation-$toStation"
            )
            putString(FirebaseAnalytics.Param.ITEM_BRAND, journeyClass)
            putString(FirebaseAnalytics.Param.ITEM_CATEGORY, journeyClass)
            putString(FirebaseAnalytics.Param.ITEM_VARIANT, quota)
            putDouble(FirebaseAnalytics.Param.PRICE, parseDoubleOrZero(totalPrice))
            // A null position is sent as index 0.
            putLong(FirebaseAnalytics.Param.INDEX, itemPosition?.toLong() ?: 0)
        }
        var b = Bundle().apply {
            putParcelable(FirebaseAnalytics.Param.ITEMS, bs)
        }
        pushRailsEvent(b, FirebaseAnalytics.Event.SELECT_CONTENT)
    }

    /**
     * TRANSACTION_ID, currency, affiliation and VALUE sit on the outer bundle, and only the item
     * data goes under ITEMS.
     */
    fun sendAddToCartEvent(
        transactionId: String?,
        journeyClass: String?,
        quota: String?,
        numberOfPassengers: String?,
        totalPrice: String?,
        searchQuery: String?,
        trainNumber: String?,
        trainName: String?,
        fromStation: String?,
        toStation: String?
    ) {
        var bundle = Bundle().apply {
            putString(
                FirebaseAnalytics.Param.ITEM_ID,
                trainNumber
            )
            putString(
                FirebaseAnalytics.Param.ITEM_NAME,
                "$trainNumber-$trainName-$fromStation-$toStation"
            )
            putString(FirebaseAnalytics.Param.ITEM_BRAND, journeyClass)
            putString(FirebaseAnalytics.Param.ITEM_CATEGORY, journeyClass)
            putString(FirebaseAnalytics.Param.ITEM_VARIANT, quota)
            putDouble(
                FirebaseAnalytics.Param.PRICE,
                parseDoubleOrZero(totalPrice)
            )
        }
        var data = Bundle().apply {
            putParcelable(FirebaseAnalytics.Param.ITEMS, bundle)
            putString(FirebaseAnalytics.Param.TRANSACTION_ID, transactionId)
            putString(FirebaseAnalytics.Param.AFFILIATION, "Google Store")
            putString(FirebaseAnalytics.Param.CURRENCY, "INR")
            // VALUE repeats the parsed item price, so "1450.5" gives 1450.5 in both PRICE and
            // VALUE.
            putDouble(
                FirebaseAnalytics.Param.VALUE,
                parseDoubleOrZero(totalPrice)
            )
        }
        sendAddToCartEvent(data)
    }

    /**
     * Pushes directly instead of through pushRailsEvent, so no BusinessUnit key is added.
     */
    fun sendAddToCartEvent(bundle: Bundle) {
        AnalyticsEngine.getInstance().pushEvent(FirebaseAnalytics.Event.ADD_TO_CART, bundle)
    }

    /**
     * Builds one item bundle per map in the order given and sends them together as
     * VIEW_SEARCH_RESULTS. An empty list still sends the event, with an empty ITEMS list.
     */
    fun sendProductImpression(map: List<Map<String, Any>>) {
        val eventData = Bundle()
        val ecomList = arrayListOf<Bundle>()
        map.forEachIndexed { index, item ->
            val eventBundle = Bundle().apply {
                // Each value is read through a string template, so a missing key becomes the text
                // null.
                putString(FirebaseAnalytics.Param.ITEM_ID, "${item["item_id"]}")
                putString(FirebaseAnalytics.Param.ITEM_NAME, "${item["item_name"]}")
                putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "${item["category"]}")
                putString(FirebaseAnalytics.Param.ITEM_VARIANT, "${item["varient"]}")
                putString(FirebaseAnalytics.Param.ITEM_BRAND, "${item["brand"]}")
                putDouble(
                    FirebaseAnalytics.Param.PRICE,
                    parseDoubleOrZero("${item["price"]}")
                )
                putString(FirebaseAnalytics.Param.CURRENCY, "INR")
                // INDEX is the zero-based position in the list, so the third map gets 2.
                putLong(FirebaseAnalytics.Param.INDEX, index.toLong())
            }
            ecomList.add(eventBundle)
        }
        eventData.apply {
            putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, ecomList)
            // The list label is fixed for every impression batch.
            putString("ITEM_LIST", "Search Results")
        }

        pushRailsEvent(eventData, FirebaseAnalytics.Event.VIEW_SEARCH_RESULTS)
    }

    /**
     * Sent as VIEW_ITEM, keyed by itemId, with no quantity or tax.
     */
    fun sendProductViewEvent(
        itemId: String?,
        journeyClass: String?,
        quota: String?,
        totalPrice: String?,
        trainName: String?,
        fromStation: String?,
        toStation: String?
    ) {
        var bundle = Bundle().apply {
            putString(
                FirebaseAnalytics.Param.ITEM_ID,
                itemId
            )
            putString(
                FirebaseAnalytics.Param.ITEM_NAME,
                "$itemId-$trainName-$fromStation-$toStation"
            )
            putString(FirebaseAnalytics.Param.ITEM_BRAND, journeyClass)
            putString(FirebaseAnalytics.Param.ITEM_CATEGORY, journeyClass)
            putString(FirebaseAnalytics.Param.ITEM_VARIANT, quota)
            putDouble(FirebaseAnalytics.Param.PRICE, parseDoubleOrZero(totalPrice))
        }
        var data = Bundle().apply {
            putParcelable(FirebaseAnalytics.Param.ITEMS, bundle)
        }
        pushRailsEvent(data, FirebaseAnalytics.Event.VIEW_ITEM)
    }

    /**
     * Sent as PURCHASE. pnrNo is the item id and name prefix, while the non-null tinNumber becomes
     * the event's TRANSACTION_ID.
     */
    fun sendTicketDetailsEvent(
        pnrNo: String?,
        journeyClass: String?,
        quota: String?,
        numberOfPassengers: String?,
        totalPrice: Double?,
        searchQuery: String?,
        trainNumber: String?,
        tax: Double?,
        trainName: String?,
        fromStation: String?,
        toStation: String?,
        tinNumber: String
    ) {
        var bundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_ID, pnrNo)
            putString(
                FirebaseAnalytics.Param.ITEM_NAME,
                "$pnrNo-$trainName-$fromStation-$toStation"
            )
            putString(FirebaseAnalytics.Param.ITEM_BRAND, journeyClass)
            putString(FirebaseAnalytics.Param.ITEM_CATEGORY, journeyClass)
            putString(FirebaseAnalytics.Param.ITEM_VARIANT, quota)
            // Unlike the string-price builders, totalPrice is already a Double here, so only null
            // needs a default.
            putDouble(FirebaseAnalytics.Param.PRICE, totalPrice ?: 0.0)
            putDouble(
                FirebaseAnalytics.Param.TAX,
                tax ?: 0.0
            )
            putLong(
                FirebaseAnalytics.Param.QUANTITY,
                numberOfPassengers?.toLongOrNull() ?: 1
            )
        }
        var data = Bundle().apply {
            putParcelable(FirebaseAnalytics.Param.ITEMS, bundle)
            putString(FirebaseAnalytics.Param.TRANSACTION_ID, tinNumber)
            // VALUE and TAX are repeated at event level, with the same null-to-0.0 defaults as on
            // the item.
            putDouble(FirebaseAnalytics.Param.VALUE, totalPrice ?: 0.0)
            putDouble(FirebaseAnalytics.Param.TAX, tax ?: 0.0)
            putString(FirebaseAnalytics.Param.CURRENCY, "INR")
        }
        sendPurchaseEvent(data)
    }

    /**
     * Like the other Bundle overloads, this adds the BusinessUnit key to the caller's bundle
     * before it is pushed.
     */
    fun sendPurchaseEvent(bundle: Bundle) {
        pushRailsEvent(bundle, FirebaseAnalytics.Event.PURCHASE)
    }

    fun sendRefundEvent(bundle: Bundle) {
        pushRailsEvent(bundle, FirebaseAnalytics.Event.REFUND)
    }

    // Tags the event with the rails business unit before pushing it.
    private fun pushRailsEvent(bundle: Bundle, event: String) {
        // Overwrites any BusinessUnit value the caller already put in the bundle.
        bundle.putString("BusinessUnit", "RAILS")
        AnalyticsEngine.getInstance().pushEvent(event, bundle)
    }

    fun parseDoubleOrZero(value: String?): Double {
        return try {
            value?.toDouble() ?: 0.0
        } catch (e: Exception) {
            0.0
        }
    }
}
