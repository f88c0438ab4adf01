/*
 * Supports the booking detail screen with three stateless helpers: it picks the cheapest
 * still-bookable rate inventory, prices one breakdown line, and seeds a five-slot count list from
 * the rate plan's unit type.
 */
package `in`.redbus.android.foodandfun.helper

import `in`.redbus.android.data.objects.foodmodel.xpdetails.PriceComponents
import `in`.redbus.android.data.objects.foodmodel.xpdetails.RateInventory
import `in`.redbus.android.data.objects.foodmodel.xpdetails.XPAdditionalDetailsParams

import kotlin.math.abs

object XPAdditionalDetailHelper {

    fun cheapestRateInventory(inventories: List<RateInventory>): RateInventory? {
        val eligibleList = arrayListOf<RateInventory>()
        for (inv in inventories) {
            // An inventory qualifies only if its cutoff has not passed and its available count
            // covers its minimum units; if none qualify, the result is null.
            if (!inv.isCutOffPassed && inv.availableCount >= inv.minimumUnits) {
                eligibleList.add(inv)
            }
        }
        return eligibleList.minByOrNull { eligibleInv ->
            eligibleInv.unitPrice
        }
    }

    fun getBreakDownPriceText(type: Int, selected: RateInventory, priceComponent: PriceComponents, count: Int): Double {
        val price = when (type) {
            // Types 0 and 1 both use the unit price, types 5 to 7 read from the price components,
            // and any other type yields 0.0.
            0, 1 -> selected.unitPrice
            2 -> selected.childPrice
            3 -> selected.infantPrice
            4 -> selected.seniorPrice
            5 -> priceComponent.discount
            6 -> priceComponent.core
            7 -> priceComponent.offer
            else -> 0.0
        }
        // The absolute count is used, so a count of -3 with a unit price of 100.0 gives 300.0.
        return price * abs(count)
    }

    fun makeNewCount(params: XPAdditionalDetailsParams, count: Int): MutableList<Int?> {
        // Unit type 1 puts the count in the first slot and every other unit type puts it in the
        // second; the other four slots stay null.
        return when (params.ratePlan.unitType) {
            1 -> mutableListOf(count, null, null, null, null)
            else -> mutableListOf(null, count, null, null, null)
        }
    }
}
