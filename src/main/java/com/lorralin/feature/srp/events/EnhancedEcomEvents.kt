/*
 * Reports search-result impressions as one analytics event. sendToProductImpressions turns each
 * inventory into a Bundle keyed by the constants below, taking its category from buildBcCategory
 * and its name suffix from getTimeSlot. It then pushes all new items together as a
 * view_search_results event. The object keeps a private list of reported ids that is never
 * cleared, so an id is sent at most once while the object lives, and its index reflects when it
 * was first reported. getTimeSlot reuses one shared Calendar and one date format.
 */
package com.lorralin.feature.srp.events

import android.os.Bundle
import android.util.Log
import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.core.entities.srp.searchV3.SearchResponse
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.data.MemCache
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

object EnhancedEcomEvents {
    const val VIEW_SEARCH_RESULTS = "view_search_results"
    const val ITEM_NAME = "item_name"
    const val ITEM_ID = "item_id"
    const val PRICE = "price"
    const val ITEM_BRAND = "item_brand"
    const val ITEM_CATEGORY = "item_category"
    const val ITEM_VARIANT = "item_variant"
    const val INDEX = "index"
    const val CURRENCY = "currency"
    const val ITEM_LIST = "item_list"

    const val PACKAGE = "Packages"
    // Ids already reported, so each item is sent only once
    private val shownItemIds = ArrayList<String>()
    private val calendar: Calendar = Calendar.getInstance()
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)

    /**
     * Items whose id is already in shownItemIds are skipped. A null or empty list, or one with no
     * new ids, pushes no event.
     */
    fun sendToProductImpressions(
        parentSrc: String,
        parentDest: String,
        doj: String?,
        itemList: List<SearchResponse.Inventory>?,
        isTypePackage: Boolean,
    ) {
        val items = ArrayList<Bundle>()
        try {
            var item: Bundle
            if (!itemList.isNullOrEmpty()) {
                for (i in itemList.indices) {
                    var item_id_value: String = ""
                    // Bus results use the rid as id, and packages use the itinerary id appended to
                    // an empty string.
                    if (!isTypePackage) {
                        item_id_value = itemList[i].getRid().toString()
                    } else {
                        item_id_value += itemList[i].getIternaryId()
                    }
                    // Skipping here stops a later call from reporting the same id again.
                    if (shownItemIds.contains(item_id_value)) continue
                    item = Bundle()

                    item.putString(ITEM_ID, item_id_value)
                    val itemName: String
                    itemName = if (parentSrc != null && parentDest != null) {
                        // Example: travels name X, source A, destination B and departure 19:00
                        // give "X_A--B-After 6 PM". A departure that does not parse throws here
                        // and ends the loop.
                        itemList[i].getTravelsName() + "_" + parentSrc + "--" + parentDest + "-" + getTimeSlot(
                            itemList.get(i).getDepartureTime()
                        )
                    } else {
                        itemList.get(i).getTravelsName() + "-" + getTimeSlot(
                            itemList.get(i).getDepartureTime()
                        )
                    }
                    item.putString(ITEM_NAME, itemName)

                    var category = ""
                    if (!isTypePackage) {
                        category = buildBcCategory(itemList[i].getBc())
                    }
                    item.putString(ITEM_CATEGORY, category)

                    item.putString(ITEM_VARIANT, doj)
                    item.putString(ITEM_BRAND, itemList[i].getTravelsName())
                    // Only the first fare is reported. An empty fare list throws and ends the
                    // loop, just like a parse failure.
                    item.putDouble(PRICE, itemList[i].getFareList()[0].toDouble())
                    item.putString(CURRENCY, AppUtils.getAppCurrencyName())
                    shownItemIds.add(item_id_value)
                    // The index is the id's 1-based position in the shared list. After two ids in
                    // earlier calls, the first new one here gets 3.
                    item.putLong(INDEX, shownItemIds.indexOf(item_id_value) + 1f.toLong())

                    item.putSerializable("list", "$parentSrc-$parentDest")

                    items.add(item)
                }
            }
        } catch (e: Exception) {
            // Errors are only logged, and the finally block still sends any items built before the
            // failure.
            Log.d("ProductImpression error", "" + e.message)
        } finally {
            if(items.size>0) {
                val params = Bundle()

                // The event carries all new items at once, with item_list labelled
                // source-destination as in each item.
                params.putParcelableArrayList("items", items)
                params.putString("country", AppUtils.getAppCountry())
                params.putString("currencyCode", AppUtils.getAppCurrencyName())
                params.putString("UA_Domestic_Property_ID", MemCache.getCommonConfig().getGtmPropertyID())
                val item_list = parentSrc+"-"+parentDest
                params.putString("item_list", item_list)
                AnalyticsEngine.getInstance().pushEvent(VIEW_SEARCH_RESULTS, params)
            }
        }
    }

    /**
     * Null flags count as false and the slash is always added. All four flags set gives
     * "IsAcIsNonAc/IsSeaterIsSleeper", and none set gives "/". A null bc gives "".
     */
    fun buildBcCategory(bc: SearchResponse.Inventory.Bc?): String {
        if (bc == null) return ""

        val sb = StringBuilder()
        if (bc.isAc() != null) {
            if (bc.isAc() == true) {
                sb.append("IsAc")
            }
        }
        if (bc.isNonAc() != null) {
            if (bc.isNonAc() == true) {
                sb.append("IsNonAc")
            }
        }
        sb.append("/")
        if (bc.isSeater() != null) {
            if (bc.isSeater() == true) {
                sb.append("IsSeater")
            }
        }
        if (bc.isSleeper() != null) {
            if (bc.isSleeper() == true) {
                sb.append("IsSleeper")
            }
        }
        return sb.toString()
    }

    @Throws(ParseException::class)
    fun getTimeSlot(date: String): String {
        // Input must match yyyy-MM-dd HH:mm:ss in 24-hour form. Other text throws ParseException
        // to the caller.
        val inputDate: Date = dateFormat.parse(date)
        // Every call overwrites the shared calendar, so the hour is read straight after it is set.
        calendar.setTime(inputDate)
        val hour: Int = calendar.get(Calendar.HOUR_OF_DAY)
        // HOUR_OF_DAY is 0–23: 18:30 gives "After 6 PM", 17:45 "Before 6 PM", 03:00 "Before 6 AM".
        if (hour >= 18 && hour < 25) {
            return "After 6 PM"
        } else if (hour >= 12 && hour < 18) {
            return "Before 6 PM"
        } else if (hour >= 6 && hour < 12) {
            return "After 6 AM"
        } else {
            return "Before 6 AM"
        }
    }


}
