/*
 * Holds one search filter and picks an icon for a filter key. BottomFilter passes its key, value,
 * enabled flag and id list up to Filterable, and @Parcelize makes it Parcelable so it can be
 * passed between Android components. getFilterDrawable first splits the key at underscores. An
 * "am" key with a non-zero numeric id takes its icon from EntityMapper.amenityIconMapper. Every
 * other key is matched whole against the companion constants, and anything unmatched falls back to
 * a generic amenity icon.
 */
package `in`.redbus.android.data.objects.searchv3model

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcelable
import androidx.appcompat.content.res.AppCompatResources
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.searchv3.EntityMapper
import `in`.redbus.android.data.objects.Filterable
import kotlinx.parcelize.Parcelize

/**
 * idList and filterName are var, so they can be reassigned after construction; the other
 * properties are fixed.
 */
@Parcelize
class BottomFilter(
        val bfIdentifier: String,
        val key1: String,
        val value1: String,
        val isEnabled1: Boolean,
        val imageURL: String? = null,
        val isRecommendData: Boolean = false,
        var idList: List<String>? = null,
        var filterName: String? = null
) : Filterable(key1, value1, isEnabled1, idList), Parcelable {

    /**
     * Keys compared whole in getOtherFilterDrawable; public values such as PRIMO_ID, BP, BPDP or
     * STAGE_CARRIER are not used anywhere in this class.
     */
    companion object {
        private val AC = "bt_1"
        private val NONAC = "bt_2"
        private val SEATER = "st_1"
        private val SLEEPER = "st_2"
        private val RESCHEDULABLE = "af_9"
        private val ETICKET = "af_10"
        private val MTICKET = "af_8"
        private val CANCELLABLE = "af_7"
        private val HIGHRATED_BUS = "af_6"
        private val LIVE_TRACKING = "af_2"
        private val OTG = "af_16"
        val OPEN_TICKET = "af_22"
        val PRIMO = "af_21"
        val PRIMO_ID = "21"
        val PRIMO_RF_VALUE = "onlyShow21"
        val PREVIOUSLY_VIEWED_BUS = "af_23"
        val PREVIOUSLY_VIEWED_BUS_RF_VALUE = "onlyShow23"
        val PREVIOUSLY_VIEWED_BUS_ID = "23"
        val SINGLE_SEAT_BUS_ID = "25"
        val SINGLE_SEAT_BUS = "st_25"
        val BEST_BUS_TYPE = "trt_2"
        val BCF = "bcf"
        val BO_ = "0"
        val PAY_AT_BUS = "20"
        val BP = "111"
        private val DEPT_MORNING = "dt_1"
        private val DEPT_NOON = "dt_2"
        private val DEPT_EVENING = "dt_3"
        private val DEPT_NIGHT = "dt_4"
        val DIRECT_BUS_OPERATOR_FILTER = "bo"
        private val DIRECT_BUS_AMENITY_FILTER = "am"
        val BPDP = "bpdp"
        val OP_BUS_TYPE = "optf"
        val STAGE_CARRIER = "22_stage"
    }

    /**
     * Matching is exact and case-sensitive on the whole key, so "dt_1" matches DEPT_MORNING but
     * "dt_01" or "DT_1" falls to the generic amenity icon.
     */
    private fun getOtherFilterDrawable(context: Context, filter: String): Drawable? {
        return AppCompatResources.getDrawable(context, when {
            // The two ticket keys share one icon.
            filter == MTICKET || filter == ETICKET -> R.drawable.ic_mticket
            filter == DIRECT_BUS_OPERATOR_FILTER -> R.drawable.ic_home_bus_unselected
            filter == DEPT_MORNING -> R.drawable.ic_morning
            filter == DEPT_NOON -> R.drawable.ic_noon
            filter == DEPT_EVENING -> R.drawable.ic_evening
            filter == DEPT_NIGHT -> R.drawable.ic_night
            filter == AC -> R.drawable.ic_drawable_ac
            filter == NONAC -> R.drawable.ic_nonac
            filter == SEATER -> R.drawable.ic_seater
            filter == SLEEPER -> R.drawable.ic_sleeper
            filter == RESCHEDULABLE -> R.drawable.ic_srp_reschdule
            filter == CANCELLABLE -> R.drawable.ic_refundable
            filter == LIVE_TRACKING -> R.drawable.ic_bus_tracking
            filter == HIGHRATED_BUS -> R.drawable.ic_highrated
            filter == OTG -> R.drawable.ic_filter_otg
            filter == OPEN_TICKET -> R.drawable.ic_openticket
            filter == PRIMO -> R.drawable.ic_primo
            filter == PREVIOUSLY_VIEWED_BUS -> R.drawable.ic_previously_viewed
            filter == SINGLE_SEAT_BUS -> R.drawable.ic_single_seat
            else -> R.drawable.ic_generic_amenity
        })
    }

    // Splits e.g. "am_12" into (prefix, numeric id, part count)
    private fun splitFilter(filter: String): Triple<String, Int, Int> {
        // The second segment is parsed with toInt, which throws NumberFormatException when it is
        // not an integer. Segments after the second are only counted, so "am_12_x" gives ("am",
        // 12, 3).
        val listt = filter.split("_", ignoreCase = false)
        return if (listt.size > 1)
            Triple(listt[0], listt[1].toInt(), listt.size)
        else Triple(listt[0], 0, listt.size)
    }

    fun getFilterDrawable(context: Context, bfKey: String): Drawable? {
        val t = splitFilter(bfKey)
        val filter = t.first
        val key = t.second
        val actualBfKeyLength = t.third

        // "am_12" gives ("am", 12, 2) and uses the amenity mapper with 12. "bo" gives ("bo", 0, 1)
        // and "am_0" has id 0, so both go to the whole-key match, where "bo" gets the bus icon and
        // "am_0" the generic one.
        return if (actualBfKeyLength > 1 && filter == DIRECT_BUS_AMENITY_FILTER && key != 0) {
            AppCompatResources.getDrawable(context, EntityMapper.amenityIconMapper(key))
        } else getOtherFilterDrawable(context, bfKey)
    }
}
