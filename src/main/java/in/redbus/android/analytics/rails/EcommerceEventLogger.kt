/*
 * Builds Bundles that describe one train listing or booking under ecommerce parameter keys, and
 * pushes them to the analytics engine under fixed event names. Callers first build a Bundle with
 * one of the two builders and then hand it to a log method. logViewItemList instead nests several
 * item Bundles under "items". Every builder argument has a default, so callers name only the
 * fields they know and the rest are sent as "NA", 0 or 0.0.
 */
package `in`.redbus.android.analytics.rails

import android.os.Bundle
import com.lorralin.analytics.AnalyticsEngine

class EcommerceEventLogger {
    /**
     * Returns the item Bundle without sending it. Unlike logItemList, currency defaults to "INR"
     * and a fixed "lob" of "Rails" is added, so every Bundle from this method carries that key.
     */
    fun createEComEvent(eventName: String? = null,
                        trainNo: String = "NA",
                        trainName: String = "NA",
                        sourceDestCityName: String = "NA",
                        sourceDestStationCode: String = "NA",
                        verticalPosition: Int = 0,
                        listingType: String = "Normal",
                        trainClassCode: String = "NA",
                        trainQuotaCode: String = "NA",
                        dateOfJourney: String = "NA",
                        dojDoiDifference: Int = 0,
                        tupleStatusString: String = "NA",
                        addonApplicability: String = "NA",
                        persuasionTag: String = "NA",
                        discountAmount: Double? = 0.0,
                        couponCode: String? = "NA",
                        pricePerPassenger: Double = 0.0,
                        currency: String = "INR",
                        numberOfPax: Int = 0,
                        transactionId: String = "NA",
                        value: Double = 0.0,
                        tax: Double = 0.0,
                        shipping: Double = 0.0) : Bundle {

        val itemBundle = Bundle().apply {
            putString("item_id", trainNo)
            putString("item_name", trainName)
            putString("item_list_name", sourceDestCityName)
            putString("item_list_id", sourceDestStationCode)
            putInt("index", verticalPosition)
            putString("item_brand", listingType)
            putString("item_category", trainClassCode)
            putString("item_category2", trainQuotaCode)
            putString("item_category3", dateOfJourney)
            // The day difference is stored as an Int under a category key, so anything reading it
            // back must use getInt, not getString.
            putInt("item_category4", dojDoiDifference)
            putString("item_category5", tupleStatusString)
            putString("item_variant", addonApplicability)

            putString("affiliation", persuasionTag)

            // A null discount leaves the "discount" key out entirely, while the default 0.0 writes
            // 0.0. In the same way, a null coupon omits "coupon" while the default writes "NA".
            discountAmount?.let {
                putDouble("discount", it)
            }

            couponCode?.let {
                putString("coupon", it)
            }
            putDouble("price", pricePerPassenger)
            putInt("quantity", numberOfPax)
            putString("transaction_id", transactionId)
            putDouble("value", value)
            putDouble("tax", tax)
            putDouble("shipping", shipping)
            putString("currency", currency)
            putString("lob", "Rails")
        }
        return itemBundle
    }


    /**
     * Fills the same keys from the same arguments as createEComEvent and also does not send
     * anything. Here currency defaults to "NA" and no "lob" key is written.
     */
    fun logItemList(trainNo: String = "NA",
                    trainName: String = "NA",
                    sourceDestCityName: String = "NA",
                    sourceDestStationCode: String = "NA",
                    verticalPosition: Int = 0,
                    listingType: String = "Normal",
                    trainClassCode: String = "NA",
                    trainQuotaCode: String = "NA",
                    dateOfJourney: String = "NA",
                    dojDoiDifference: Int = 0,
                    tupleStatusString: String = "NA",
                    addonApplicability: String = "NA",
                    persuasionTag: String = "NA",
                    discountAmount: Double? = 0.0,
                    couponCode: String? = "NA",
                    pricePerPassenger: Double = 0.0,
                    currency: String = "NA",
                    numberOfPax: Int = 0,
                    transactionId: String = "NA",
                    value: Double = 0.0,
                    tax: Double = 0.0,
                    shipping: Double = 0.0): Bundle {

        val itemBundle = Bundle().apply {
            putString("item_id", trainNo)
            putString("item_name", trainName)
            putString("item_list_name", sourceDestCityName)
            putString("item_list_id", sourceDestStationCode)
            putInt("index", verticalPosition)
            putString("item_brand", listingType)
            putString("item_category", trainClassCode)
            putString("item_category2", trainQuotaCode)
            putString("item_category3", dateOfJourney)
            putInt("item_category4", dojDoiDifference)
            putString("item_category5", tupleStatusString)
            putString("item_variant", addonApplicability)

            putString("affiliation", persuasionTag)

            discountAmount?.let {
                putDouble("discount", it)
            }

            couponCode?.let {
                putString("coupon", it)
            }
            putDouble("price", pricePerPassenger)
            putString("currency", currency)
            putInt("quantity", numberOfPax)
            putString("transaction_id", transactionId)
            putDouble("value", value)
            putDouble("tax", tax)
            putDouble("shipping", shipping)
        }

        return itemBundle
    }

    /**
     * Each log method sends the given Bundle unchanged as its event data and adds nothing, so a
     * Bundle from logItemList reaches the engine without "lob".
     */
    fun logViewItem(bundle: Bundle) =
        AnalyticsEngine.getInstance().pushEvent("view_item", bundle)

    fun logAddToCart(bundle: Bundle) =
        AnalyticsEngine.getInstance().pushEvent("add_to_cart", bundle)

    fun logRemoveFromCart(bundle: Bundle) =
        AnalyticsEngine.getInstance().pushEvent("remove_from_cart", bundle)

    fun logPurchase(bundle: Bundle) =
        AnalyticsEngine.getInstance().pushEvent("purchase", bundle)

    fun logRefund(bundle: Bundle) =
        AnalyticsEngine.getInstance().pushEvent("refund", bundle)


    fun logSelectItem(bundle: Bundle) =
        AnalyticsEngine.getInstance().pushEvent("select_item", bundle)


    /**
     * The list is copied into an ArrayList because putParcelableArrayList accepts only that type.
     * The item Bundles sit under "items", and "lob" is set once on the outer Bundle. An empty list
     * still sends the event, with an empty "items" list.
     */
    fun logViewItemList(items: List<Bundle>) {
        AnalyticsEngine.getInstance().pushEvent("view_item_list", Bundle().apply {
            putParcelableArrayList("items", ArrayList(items))
            putString("lob", "Rails")
        })
    }
}
