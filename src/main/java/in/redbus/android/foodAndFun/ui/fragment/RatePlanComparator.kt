/*
 * Orders rate-plan list items so that plans with at least one bookable slot come before plans with
 * none.
 */
package `in`.redbus.android.foodandfun.ui.fragment

import `in`.redbus.android.data.objects.foodmodel.xpsearch.XPActivityData

private object RatePlanComparator : Comparator<XPActivityData> {

    override fun compare(r1: XPActivityData?, r2: XPActivityData?): Int {
        // A load-more entry compares equal to anything, so its position is left to the sort's
        // stability.
        if(r1 is XPActivityData.RateplanLoadMore ||
            r2 is XPActivityData.RateplanLoadMore){
            return 0
        }
        val rp1 = (r1 as XPActivityData.RateplanItem).ratePlan
        val rp2 = (r2 as XPActivityData.RateplanItem).ratePlan
        // A slot counts as bookable when its available count reaches the minimum units and its
        // cut-off has not passed.
        val r1noSlots = !rp1.rateInventory.any { it.availableCount >= it.minimumUnits  && !it.isCutOffPassed}
        val r2noSlots = !rp2.rateInventory.any { it.availableCount >= it.minimumUnits  && !it.isCutOffPassed}
        // If only r1 lacks slots the result is 1, so r1 sorts after r2. If both lack slots, or
        // both have them, the result is 0.
        return if(r1noSlots == r2noSlots){
            0
        }
        else if (r1noSlots) 1
        else -1
    }
}
