/*
 * Stateless helpers for an activity booking screen: splitting a price among wallet balances and an
 * offer, choosing a default date from a map of available days, formatting dates and durations, and
 * small UI helpers for toasts, keyboard detection and HTML. No state is shared between calls.
 * pickdate builds on getFirstAvailableDay, and humaniseDuration builds on round, so changes to
 * either helper change their callers' results.
 */
package `in`.redbus.android.foodandfun.helper

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.Spanned
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.text.HtmlCompat

import hirondelle.date4j.DateTime

import `in`.redbus.android.R
import `in`.redbus.android.data.objects.foodmodel.walletbalance.WalletData
import `in`.redbus.android.data.objects.foodmodel.xpdetails.ActivityOffer
import `in`.redbus.android.data.objects.foodmodel.xpdetails.PriceComponents
import `in`.redbus.android.data.objects.foodmodel.xpdetails.RateInventory
import `in`.redbus.android.data.objects.foodmodel.xpdetails.WalletUsageRules
import `in`.redbus.android.error.NetworkErrorType

import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone

import kotlin.math.ceil

object XPUtils {

    /**
     * Each subtype carries one kind of payload, and the accessors return a default for any other
     * subtype. codeValue also reads an Error's enum ordinal, so codes and errors can be read
     * through one property, with -1 meaning none.
     */
    sealed class UiMessage {

        class Error(val data: NetworkErrorType? = null) : UiMessage()

        class Code(val id: Int = -1) : UiMessage()

        class Toggle(val state: Boolean = false) : UiMessage()

        object default_ : UiMessage()

        val errorValue get() = if (this is Error) data else null

        val codeValue get() = if (this is Code) id else if (this is Error) data?.ordinal ?: -1 else -1

        fun getToggleValue() = if (this is Toggle) state else false
    }

    data class UiHelper(
        var status: Int,
        var message: UiMessage = UiMessage.default_
    )

    /**
     * pct is a percentage, e.g. value 200, pct 10, cap 15 gives min(20, 15) = 15.
     */
    private fun cappedPercent(value: Double, pct: Double, cap: Double) =
        Math.min(value * pct / 100, cap)

    private fun offerDiscountAfterBalance(
        grossAmount: Double,
        offer: ActivityOffer,
        offerBalanceUsed: Double
    ): Double {
        val raw = cappedPercent(grossAmount, offer.discountPercent, offer.maxCap)
        /**
         * The offer discount is reduced by the wallet offer balance already used and floored at
         * zero, e.g. raw 30 with 10 used gives 20, and with 40 used gives 0.
         */
        return if (raw < offerBalanceUsed) 0.0 else raw - offerBalanceUsed
    }

    /**
     * Steps run in a fixed order: wallet offer on the gross total, then the offer discount less
     * that wallet use, then core wallet on what remains. E.g. total 1000, offerUsage 10,
     * offerBalance 50 gives 50; a 20% offer capped at 150 gives 150 - 50 = 100; net 850; coreUsage
     * 20 with coreBalance 500 gives 170; payable 680. A null wallet makes both caps 0.
     */
    fun calcPriceComponents(
        total: Double,
        offer: ActivityOffer?,
        rules: WalletUsageRules,
        walletBal: WalletData?
    ): PriceComponents {
        val walletOfferUsed = cappedPercent(total, rules.offerUsage, walletBal?.offerBalance ?: 0.0)
        val offerDiscount = offer?.let { offerDiscountAfterBalance(total, it, walletOfferUsed) } ?: 0.0
        val netAfterWalletOffer = total - walletOfferUsed - offerDiscount
        val walletCoreUsed = cappedPercent(netAfterWalletOffer, rules.coreUsage, walletBal?.coreBalance ?: 0.0)
        val payable = netAfterWalletOffer - walletCoreUsed
        // Arguments are positional, so this order must match the PriceComponents constructor.
        return PriceComponents(
            payable,
            walletOfferUsed,
            walletCoreUsed,
            offerDiscount
        )
    }

    fun htmlShim(text: String, flags: Int = HtmlCompat.FROM_HTML_MODE_COMPACT): Spanned {
        return HtmlCompat.fromHtml(text, flags)
    }

    /**
     * counts needs at least five slots; slot 0, or slot 1 when slot 0 is null, is priced at
     * unitPrice and must then be non-null. E.g. [2, null, 1, null, null] with unit 100 and child
     * 50 gives 250.
     */
    fun calcTotal(counts: List<Int?>, rateInv: RateInventory): Double {
        var total = 0.0
        total += (counts[0] ?: counts[1]!!) * rateInv.unitPrice
        counts[2]?.let { total += it * rateInv.childPrice }
        counts[3]?.let { total += it * rateInv.infantPrice }
        counts[4]?.let { total += it * rateInv.seniorPrice }
        return total
    }

    fun getFirstAvailableDay(
        days: HashMap<String, Boolean>,
        start: DateTime,
        end: DateTime
    ): String? {
        var tempDate = start
        // The range includes both ends, and days is keyed by YYYY-MM-DD strings; only a true value
        // counts. Returns null when start is after end.
        while (end.gteq(tempDate)) {
            val date = tempDate.format("YYYY-MM-DD")
            if (days[date] == true)
                return date
            tempDate = tempDate.plusDays(1)
        }
        return null
    }

    /**
     * If parsing or formatting throws, the input is returned unchanged.
     */
    fun humaniseDate(date: String): String {
        try {
            return DateTime(date).format("DD MMM YYYY", Locale.getDefault())
        } catch (ignored: Exception) {
        }
        return date
    }

    fun humaniseDuration(duration: Double): String {
        return if (duration < 5) {
            "${duration.toInt()} mins"
        } else {
            // round adds 1, so this rounds duration up to a multiple of 5. E.g. 62 gives 65, which
            // is "1 hr ", because minute parts of 5 or less are left out when there are hours.
            val cormins = round(duration - 1, 5.0)
            val hrs = Math.floor(cormins / 60).toInt()
            val mins = cormins.toInt() % 60
            var ms = ""
            if (hrs > 0) ms = "$hrs ${if (hrs == 1) "hr" else "hrs"} "
            // Minutes appear when over 5 or when there are no hours, e.g. 7 rounds to 10 giving
            // "10 mins", and 60 rounds to 60 giving "1 hr ".
            if (mins > 5 || hrs == 0) ms += "$mins mins"
            ms
        }
    }

    /**
     * The keyboard counts as open when the visible window frame is shorter than the view by more
     * than the _50sdp dimension. A null view gives false.
     */
    fun isKeyboardOpen(rootView: View?): Boolean {
        rootView?.let {
            //r will be populated with the coordinates of your view that area still visible.
            val r = Rect()
            rootView.getWindowVisibleDisplayFrame(r)
            val heightDiff: Int = rootView.getHeight() - r.height()
            return heightDiff > kotlin.math.round(rootView.context.resources.getDimension(R.dimen._50sdp))
        }
        return false
    }

    /**
     * The result is either a date or a message string, and callers can't tell which from the type.
     * With start only, start is returned if it is any key in days, even one mapped to false.
     */
    fun pickdate(
        days: HashMap<String, Boolean>,
        start: String?,
        end: String?,
        context: Context
    ): String {
        var extraText = false
        var text: String? = null

        start?.let {
            end?.let {
                val result = getFirstAvailableDay(days, DateTime(start), DateTime(end))
                if (result != null) return result
                else {
                    extraText = true
                    text = context.getString(R.string.xp_details_toast_date_range)
                }
            } ?: run {
                val sd = days[start]
                if (sd != null) return start
                else {
                    extraText = true
                    text = context.getString(R.string.xp_details_toast_day)
                }
            }
        }

        // Fallback to current date
        val dc = DateTime.today(TimeZone.getDefault())
        val strToday = dc.format("YYYY-MM-DD")
        val tmr = dc.plusDays(1)
        val sixty = dc.plusDays(60)
        // The fallback searches tomorrow through 60 days out, and today is used only when nothing
        // later is found and today is a key.
        val result = getFirstAvailableDay(days, tmr, sixty)

        var todays = result
        val dyval = days[strToday]
        if (result == null && dyval != null) {
            todays = strToday
        }

        if (todays != null) {
            if (extraText)
                text += context.getString(R.string.xp_details_toast_extra)
            return todays
        }
        // Reached only when no fallback day exists; with no start given, this is the empty string.
        return text ?: ""
    }

    /**
     * Adding 1 pushes exact multiples up a step, e.g. round(10.0, 5.0) gives 15.
     */
    fun round(a: Double, step: Double) = (ceil((a + 1) / step) * step)

    fun showXPToast(
        context: Context,
        msg: String?
    ) {
        val toast: Toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT)
        // When toast.view is null, as it can be on newer Android, the !! throws and the toast is
        // shown without this styling.
        try {
            val v = toast.view
            val background: Drawable = v!!.background
            background.colorFilter = BlendModeColorFilterCompat
                .createBlendModeColorFilterCompat(
                    ContextCompat.getColor(context, R.color.track_sub_text),
                    BlendModeCompat.SRC_IN
                )
            val text = v.findViewById<TextView>(android.R.id.message)
            text.setTextColor(Color.WHITE)
        } catch (ignored: Exception) {
        }
        toast.show()
    }

    /**
     * The first item failing the predicate is kept before stopping, e.g. [1, 2, 3, 4] with it < 3
     * gives [1, 2, 3]. An empty input gives an empty list.
     */
    fun <T> Iterable<T>.takeUntil(predicate: (T) -> Boolean): List<T> {
        val list = ArrayList<T>()
        for (item in this) {
            list.add(item)
            if (!predicate(item)) break
        }
        return list
    }
}
