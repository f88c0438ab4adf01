/*
 * Decides how boarding points are shown: name, address, formatted time, change-route warning and
 * whether a change-vehicle note applies. The optional bpdpCleanupRule drives most choices; when it
 * is null, config filter words and a fixed exclusion of "Others" apply.
 */
package `in`.redbus.android.busBooking.bpdpSelection

import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.core.entities.seat.BpDpCleanUpRule
import com.lorralin.core.utils.data.MemCache

import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.util.DateUtils

object BpDpValidator {
    /**
     * Shared mutable rule; when set, it overrides the config filter words and the name rules
     * below.
     */
    var bpdpCleanupRule: BpDpCleanUpRule? = null
    const val PRIORITY_VENDOR = "VENDOR"
    const val PRIORITY_GRID = "GRID"
    fun containsBpdpFilterWord(filterString: String): Boolean {
        // Rule keys win over config words; with neither, words is null and the method returns
        // false.
        val words = (bpdpCleanupRule?.changeRouteKeys
            ?: MemCache.getFeatureConfig().bpdpFilterWordList)
        // Non-alphanumeric runs become single spaces so the text splits into plain words
        val cleanString = filterString.replace("[^a-zA-Z0-9]+".toRegex(), " ")
        // Example: with filter word "via", input "Via-Pune" cleans to "Via Pune", and "Via"
        // matches ignoring case, so it returns true.
        words?.forEach { bpDpFilterWord ->
            cleanString.split(" ").toTypedArray().forEach { word ->
                if (word.equals(bpDpFilterWord, ignoreCase = true)) return true
            }
        }
        return false
    }

    private fun isAllowedBpDpName(boardingPointName: String): Boolean {
        return bpdpCleanupRule?.let {
            // A rule of any other priority rejects every name; only GRID checks the name against
            // its exclude words.
            if (it.priority == PRIORITY_GRID) {
                !it.gridLevelRule.excludeWord.contains(boardingPointName)
            } else {
                false
            }
        } ?: (boardingPointName != "Others")
    }

    fun getBpDpAddress(item: BoardingPointData): String = when {
        // The double not cancels out, so this branch needs an allowed name, a non-empty address
        // and an address differing from the name.
        isAllowedBpDpName(item.name).not().not() && !item.address.isNullOrEmpty()
                && (item.name != item.address) -> item.address
        !item.vbpname.isNullOrEmpty() && !item.address.isNullOrEmpty()
                && (item.vbpname != item.address) -> item.address

        item.vbpname.isNullOrEmpty() && !item.address.isNullOrEmpty() ->
            item.address

        else -> ""
    }

    fun getBpDpName(item: BoardingPointData): String = bpdpCleanupRule?.let {
        if (it.priority == PRIORITY_GRID) {
            when {
                !item.name.isNullOrEmpty() && isAllowedBpDpName(item.name) -> item.name
                !item.vbpname.isNullOrEmpty() -> item.vbpname
                else -> ""
            }
        } else {
            // With a non-GRID rule, name is ignored and only vbpname is used.
            when {
                !item.vbpname.isNullOrEmpty() -> item.vbpname
                else -> ""
            }
        }
    } ?: when {
        !item.name.isNullOrEmpty() && isAllowedBpDpName(item.name) -> item.name
        !item.vbpname.isNullOrEmpty() -> item.vbpname
        else -> ""
    }

    fun getBpDpTime(time: String): String = DateUtils.getFormattedTimeBasedOnConfigStr(
        time, MemCache.getFeatureConfig().isAMPMTimeFormat
    )

    fun getChangeRouteText(): String =
        bpdpCleanupRule?.changeRouteText ?: App.getContext().getString(R.string.bp_warning)

    fun getRZone(rZone: String?): String = if (rZone.isNullOrEmpty()) {
        ""
    } else rZone

    /**
     * The address is checked first; vbpname is consulted only when the address is empty or holds
     * no filter word.
     */
    fun shouldShowChangeVehicle(item: BoardingPointData): Boolean = when {
        item.address.isNullOrEmpty().not() && containsBpdpFilterWord(item.address!!) -> true
        item.vbpname.isNullOrEmpty() -> false
        else -> containsBpdpFilterWord(item.vbpname!!)
    }
}
