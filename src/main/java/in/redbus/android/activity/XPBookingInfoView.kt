/*
 * Shows a booking summary that the user can expand or collapse, with a short view and a long view
 * filled from the same cart item and voucher count. setData fills both views, and the only toggle
 * state is which summary layout is visible. onClick reads that state each time and swaps the two
 * layouts, rotates the drop-down icon and sends an analytics event on expand. Views are looked up
 * with findViewById on every use, with no cached references, so clicks only work once
 * onFinishInflate has attached the listener after XML inflation.
 */
package `in`.redbus.android.activity

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.util.DateUtils

import java.text.SimpleDateFormat

/**
 * Handles clicks on itself, so a single listener covers the toggle for the whole summary.
 */
class XPBookingInfoView : LinearLayout, View.OnClickListener {
    constructor(context: Context) : super(context) {}
    constructor(
        context: Context,
        attrs: AttributeSet
    ) : super(context, attrs) {
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
    }

    /**
     * Plain visibility swap with no animation: short summary shown, long summary removed from
     * layout.
     */
    private fun collapseAnim() {
        findViewById<LinearLayout>(R.id.activityShortSummary).visibility = VISIBLE
        findViewById<LinearLayout>(R.id.activityLongSummary).visibility = GONE
    }

    /**
     * Shows the long summary and hides the short one only if it is currently visible, so repeated
     * calls leave the same result.
     */
    private fun expandAnim() {
        findViewById<LinearLayout>(R.id.activityLongSummary).visibility = VISIBLE
        if (findViewById<LinearLayout>(R.id.activityShortSummary).visibility == VISIBLE) {
            findViewById<LinearLayout>(R.id.activityShortSummary).visibility = GONE
        }
    }

    /**
     * Fills the long summary, which has the title, short description and traveller rows. A null
     * cart item leaves the title and description empty and falls into the dated branch with an
     * empty date string.
     */
    private fun setLongSummaryLayoutData(
        masterActivity: XPCartParams?,
        vouchersCount: Int?
    ) {
        findViewById<TextView>(R.id.textActivityNameLong)?.text = masterActivity?.title
        findViewById<TextView>(R.id.textActivityDescriptionLong)?.text = masterActivity?.shortDesc
        // Freehold items show a "valid up to" label followed by the expiry date. Other items put
        // the formatted booking date into the label view itself and leave the separate date view's
        // visibility as it was.
        if (masterActivity != null && masterActivity.isFreehold) {
            findViewById<TextView>(R.id.textDateOrExpireTextLong).text = context.getString(R.string.text_valid_upto)
            findViewById<TextView>(R.id.textDateLong).visibility = VISIBLE
            findViewById<TextView>(R.id.textDateLong).text = masterActivity.expiryDate
            // The slot is shown as "start - end" only when the item has a slot; otherwise the slot
            // row is hidden.
            if (masterActivity.hasSlot) {
                findViewById<TextView>(R.id.textTimeSlotLong).visibility = VISIBLE
                findViewById<TextView>(R.id.textTimeSlotLong).text =
                    masterActivity.startTime.toString() + " - " + masterActivity.endTime
            } else {
                findViewById<TextView>(R.id.textTimeSlotLong).visibility = GONE
            }
        } else {
            // Reformats the item date from the DateUtils year-month-day format into the "dd MMM
            // yyyy" pattern; a null item passes an empty string.
            findViewById<TextView>(R.id.textDateOrExpireTextLong).text = DateUtils.formatDate(masterActivity?.date ?: "", DateUtils.SDF_YYYY_MM_DD, SimpleDateFormat("dd MMM yyyy"))
            if (masterActivity != null && masterActivity.hasSlot) {
                findViewById<TextView>(R.id.textTimeSlotLong).text =
                    masterActivity.startTime.toString() + " - " + masterActivity.endTime
                findViewById<TextView>(R.id.textTimeSlotLong).visibility = VISIBLE
            } else {
                findViewById<TextView>(R.id.textTimeSlotLong).visibility = GONE
            }
        }
        // A unit type of 1 hides all four traveller rows, so per-person counts are never shown for
        // it.
        if (masterActivity != null && masterActivity.unitType == 1) {
            findViewById<LinearLayout>(R.id.layoutSeniorsAndSeniorsCountLong).visibility = View.GONE
            findViewById<LinearLayout>(R.id.layoutAdultAndAdultsCountLong).visibility = View.GONE
            findViewById<LinearLayout>(R.id.layoutChildrenAndChildrenCountLong).visibility = View.GONE
            findViewById<LinearLayout>(R.id.layoutInfantsAndInfantsCountLong).visibility = View.GONE
        } else {
            // Each traveller row appears only when its count is above zero, and a missing count is
            // treated as 0. The label uses the plural matching the count, so 2 adults selects the
            // plural form of the adult title.
            val seniorsCount = masterActivity?.countCust?.seniors ?: 0;
            if (seniorsCount > 0) {
                findViewById<LinearLayout>(R.id.layoutSeniorsAndSeniorsCountLong).visibility = VISIBLE
                findViewById<TextView>(R.id.textSeniorCountLong).text =
                    masterActivity?.countCust?.seniors?.toString() ?: ""
                findViewById<TextView>(R.id.textSeniorLong).text = resources.getQuantityText(R.plurals.senior_title, seniorsCount)
            } else {
                findViewById<LinearLayout>(R.id.layoutSeniorsAndSeniorsCountLong).visibility = GONE
            }

            val adultsCount = masterActivity?.countCust?.adults ?: 0
            if (adultsCount > 0) {
                findViewById<LinearLayout>(R.id.layoutAdultAndAdultsCountLong).visibility = VISIBLE
                findViewById<TextView>(R.id.textAdultCountLong).text =
                    masterActivity?.countCust?.adults?.toString() ?: ""
                findViewById<TextView>(R.id.textAdultLong).text = resources.getQuantityText(R.plurals.adult_plural_title, adultsCount)
            } else {
                findViewById<LinearLayout>(R.id.layoutAdultAndAdultsCountLong).visibility = GONE
            }

            val childrenCount = masterActivity?.countCust?.children ?: 0
            if (childrenCount > 0) {
                findViewById<LinearLayout>(R.id.layoutChildrenAndChildrenCountLong).visibility = VISIBLE
                findViewById<TextView>(R.id.textChildrenCountLong).text =
                    masterActivity?.countCust?.children?.toString() ?: ""
                findViewById<TextView>(R.id.textChildrenLong).text =
                    resources.getQuantityText(R.plurals.child_plural_title, childrenCount)
            } else {
                findViewById<LinearLayout>(R.id.layoutChildrenAndChildrenCountLong).visibility = GONE
            }

            val infantsCount = masterActivity?.countCust?.infants ?: 0
            if (infantsCount > 0) {
                findViewById<LinearLayout>(R.id.layoutInfantsAndInfantsCountLong).visibility = VISIBLE
                findViewById<TextView>(R.id.textInfantsCountLong).text =
                    masterActivity?.countCust?.infants?.toString() ?: ""
                findViewById<TextView>(R.id.textInfantsLong).text = resources.getQuantityText(R.plurals.infant_title, infantsCount)
            } else {
                findViewById<LinearLayout>(R.id.layoutInfantsAndInfantsCountLong).visibility = GONE
            }
        }
        // Joins the count and the plural voucher word with a space. For example, 3 gives "3 " plus
        // the plural form for 3, while null gives a leading space plus the form for 0.
        findViewById<TextView>(R.id.textVouchersCountLong)?.text = (vouchersCount?.toString() ?: "") + " " + context.resources.getQuantityString(R.plurals.vouchers, vouchersCount ?: 0)
    }

    /**
     * Fills the short summary, which has only the title, date or expiry line, slot and vouchers,
     * with the same freehold and slot rules as the long summary.
     */
    private fun setShortSummaryLayoutData(
        masterActivity: XPCartParams?,
        vouchersCount: Int?
    ) {
        findViewById<TextView>(R.id.textActivityNameShort)?.text = masterActivity?.title
        if (masterActivity != null && masterActivity.isFreehold) {
            findViewById<TextView>(R.id.textDateOrExpireTextShort).text = context.getString(R.string.text_valid_upto)
            findViewById<TextView>(R.id.textDateShort).visibility = VISIBLE
            findViewById<TextView>(R.id.textDateShort).text = masterActivity.expiryDate
            if (masterActivity.hasSlot) {
                findViewById<TextView>(R.id.textTimeSlotShort).visibility = VISIBLE
                findViewById<TextView>(R.id.textTimeSlotShort).text =
                    masterActivity.startTime.toString() + " - " + masterActivity.endTime
            } else {
                findViewById<TextView>(R.id.textTimeSlotShort).visibility = GONE
                findViewById<TextView>(R.id.textTimeSlotShort).text = masterActivity.expiryDate
            }
        } else {
            findViewById<TextView>(R.id.textDateOrExpireTextShort).text = DateUtils.formatDate(masterActivity?.date ?: "", DateUtils.SDF_YYYY_MM_DD, SimpleDateFormat("dd MMM yyyy"))
            if (masterActivity != null && masterActivity.hasSlot) {
                findViewById<TextView>(R.id.textTimeSlotShort).text =
                    masterActivity.startTime.toString() + " - " + masterActivity.endTime
                findViewById<TextView>(R.id.textTimeSlotShort).visibility = VISIBLE
            } else {
                findViewById<TextView>(R.id.textTimeSlotShort).visibility = GONE
            }
        }
        findViewById<TextView>(R.id.textVouchersCountShort)?.text = (vouchersCount?.toString() ?: "") + " " + context.resources.getQuantityString(R.plurals.vouchers, vouchersCount ?: 0)
    }

    /**
     * Toggles only for the activityInfo view, using the long summary's isShown to decide the
     * direction, so a hidden ancestor also counts as collapsed.
     */
    override fun onClick(v: View?) {
        val viewId: Int? = v?.id
        if (viewId != null) {
            if (viewId == R.id.activityInfo) {
                if (findViewById<LinearLayout>(R.id.activityLongSummary).isShown) {
                    // Rotation 0 marks the collapsed state and 180 the expanded state of the
                    // drop-down icon.
                    findViewById<ImageView>(R.id.dropDownIcon).rotation = 0f
                    collapseAnim()
                } else {
                    findViewById<ImageView>(R.id.dropDownIcon).rotation = 180f
                    expandAnim()
                    // The analytics event is sent only when the summary expands, not when it
                    // collapses.
                    val instance = RBAnalyticsEventDispatcher.getInstance()
                    instance.xpPaymentScreenEvents.sendExpandContentEvent()
                }
            }
        }
    }

    /**
     * Public entry point: fills the short and long layouts, which are independent, so either view
     * shows current data whichever is visible.
     */
    fun setData(
        masterActivity: XPCartParams?,
        vouchersCount: Int?
    ) {
        setShortSummaryLayoutData(masterActivity, vouchersCount)
        setLongSummaryLayoutData(masterActivity, vouchersCount)
    }

    /**
     * Runs after the XML children exist, which is the earliest point findViewById can reach
     * activityInfo. The cast requires the view with that id to be an XPBookingInfoView, otherwise
     * it throws ClassCastException.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        (findViewById<View>(R.id.activityInfo) as XPBookingInfoView).setOnClickListener(this)
    }
}
