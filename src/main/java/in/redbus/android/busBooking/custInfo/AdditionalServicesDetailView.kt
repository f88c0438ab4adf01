/*
 * Shows a detail overlay for one add-on, with a quantity stepper and a running total. The host
 * must call initDetails first, because it sets the lateinit addon that updateUnitDisplay and every
 * click listener read. The stepper changes unitAdded on the passed AddOnsData itself. It then sets
 * the total to unitAdded times displayPrice, retints the plus and minus icons and reports the
 * change through updatePrice. Tapping outside, the dismiss control or the add-service control
 * hides the view, and fragment pause or stop hides it too.
 */
package `in`.redbus.android.busBooking.custInfo

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.lorralin.core.entities.common.custinfo.AddOnsData
import com.lorralin.core.entities.common.postbooking.AddonCancellationPolicyData
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.home.LifecycleHandler
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible

class AdditionalServicesDetailView : ConstraintLayout, LifecycleHandler {
    /**
     * Set only by initDetails; reading it earlier, for example through updateUnitDisplay, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var addon: AddOnsData

    /**
     * Lets the host react to changes: updatePrice after a plus or minus step, with isIncreased
     * giving the direction, and updateAndRefresh when the add-service control is tapped, always
     * with position 0 from this view.
     */
    interface DetailsCallback {
        fun updatePrice(addon: AddOnsData, isIncreased: Boolean)

        fun updateAndRefresh(addon: AddOnsData, position: Int)
    }

    /**
     * Holds the last total as a bare number string; the on-screen text adds the currency symbol in
     * front of it.
     */
    internal var totalFare: String = "0"
    fun setTotalFare(totalFare: String) {
        this.totalFare = totalFare;
        findViewById<TextView>(R.id.total_text).text = "${App.getAppCurrencyUnicode()} $totalFare"

    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(
        context,
        attrs
    )

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Only updateUnitDisplay sets this, so it stays null until the first add or plus tap;
     * initDetails and the minus listener leave it unchanged.
     */
    var selectedAddon: AddOnsData? = null
    var detailsCallback: DetailsCallback? = null
    fun initDetails(addon: AddOnsData, isRowAddon: Boolean, callback: DetailsCallback?) {
        this.detailsCallback = callback
        this.addon = addon
        // Each binding shows the overlay again; every hide path below only sets GONE.
        visibility = View.VISIBLE

        findViewById<View>(R.id.addon_outside_view).setOnClickListener {
            visibility = View.GONE
        }

        // isRowAddon picks which of the two outside areas is shown; the other is set GONE.
        if (isRowAddon) {
            findViewById<View>(R.id.outside_of_row_addon).visible()
            findViewById<View>(R.id.outside_of_col_addon).gone()
        } else {
            findViewById<View>(R.id.outside_of_col_addon).visible()
            findViewById<View>(R.id.outside_of_row_addon).gone()
        }
        this.tag = addon

        // With nothing added, the add button shows and the count and stepper icons are INVISIBLE
        // rather than GONE, so they keep their space and the layout does not shift when they
        // appear.
        if (addon.unitAdded == 0) {
            findViewById<View>(R.id.add_button_0).visible()
            findViewById<View>(R.id.addon_unit_0).visibility = View.INVISIBLE
            findViewById<View>(R.id.addon_plus_0).visibility = View.INVISIBLE
            findViewById<View>(R.id.addon_minus_0).visibility = View.INVISIBLE
            findViewById<View>(R.id.add_service).visible()
        } else {
            findViewById<View>(R.id.add_button_0).gone()
            findViewById<View>(R.id.add_service).visible()
            findViewById<View>(R.id.addon_unit_0).visible()
            findViewById<View>(R.id.addon_plus_0).visible()
            findViewById<View>(R.id.addon_minus_0).visible()
        }
        // This bare value is replaced near the end of the method by setTotalFare, which adds the
        // currency symbol.
        findViewById<TextView>(R.id.total_text).text = this.totalFare
        findViewById<TextView>(R.id.addon_unit_0).text = "${addon.unitAdded.toString()}"
        findViewById<View>(R.id.dismiss_addon_details).setOnClickListener {
            visibility = View.GONE
        }
        // Changes the same add-on object that was passed in. The guard keeps the count from going
        // below 0, and a count at or below minUnit drops straight to 0. With minUnit 2, a count of
        // 2 becomes 0.
        findViewById<View>(R.id.addon_minus_0).setOnClickListener {
            if (addon.unitAdded > 0) {
                if (addon.unitAdded <= addon.minUnit) addon.unitAdded = 0 else addon.unitAdded--
                val selected = !(addon.unitAdded < addon.minUnit)
                val myColor = if (!selected) ContextCompat.getColor(context, R.color.addon_disabled)
                else ContextCompat.getColor(context, R.color.addon_enabled)
                findViewById<ImageView>(R.id.addon_minus_0).setColorFilter(myColor, PorterDuff.Mode.SRC_IN)
                // Plus is tinted disabled only when the count equals maxUnit exactly, so after a
                // decrement it normally turns enabled again.
                findViewById<ImageView>(R.id.addon_plus_0).setColorFilter(ContextCompat.getColor(context, if (addon.unitAdded == addon.maxUnit) R.color.addon_disabled else R.color.addon_enabled), PorterDuff.Mode.SRC_IN)
                // The total is the count times displayPrice, e.g. 3 units at 150 gives "450";
                // setTotalFare stores it and shows it with the currency symbol.
                setTotalFare("${addon.unitAdded * addon.displayPrice}")
                detailsCallback?.updatePrice(addon, false)
                findViewById<TextView>(R.id.addon_unit_0).text = "${addon.unitAdded}"
            }

        }
        // The plus icon and the first-time add button run the same increment, which also reveals
        // the stepper.
        findViewById<View>(R.id.addon_plus_0).setOnClickListener {
            updateUnitDisplay()
        }
        // Closes the overlay and hands the add-on, with position 0, to the callback captured from
        // this call's argument rather than the detailsCallback field.
        findViewById<View>(R.id.add_service).setOnClickListener {
            visibility = View.GONE
            callback?.updateAndRefresh(addon, 0)
        }
        findViewById<View>(R.id.add_button_0).setOnClickListener {
            updateUnitDisplay()
        }
        findViewById<TextView>(R.id.text_title).text = addon.title
        findViewById<TextView>(R.id.addon_detail).text = addon.subtitle
        val price = addon.displayPrice
        // The unit price uses the rupee string resource, while the total uses
        // App.getAppCurrencyUnicode.
        findViewById<TextView>(R.id.addon_price).text =
            context.resources.getString(R.string.rupee_with_space) + "$price"

        // Clears the sections from an earlier binding, so reopening the view for another add-on
        // does not stack old content.
        findViewById<ViewGroup>(R.id.addon_sub_view).removeAllViews()
        // ScrollView clamps the target into its scroll range, so the negative y lands at the top.
        findViewById<ScrollView>(R.id.addons_scroll).scrollTo(0, -1000)
        var layoutInflater = LayoutInflater.from(context)

        val res = context.resources
        val color = res.getColor(R.color.track_grey_dark)
        val bulletDot = res.getString(R.string.bullet_dot)

        // Sections are added in a fixed order: details, how to redeem, things to carry,
        // inclusions, exclusions, terms, then cancellation policy. Each appears only if its field
        // is non-null and non-empty.
        if (!TextUtils.isEmpty(addon.description)) {
            @SuppressLint("InflateParams") val detailSubItem: View =
                layoutInflater.inflate(R.layout.addon_detail_subview, null)
            (detailSubItem.findViewById<TextView>(R.id.addon_sub_title)).setText(resources.getString(R.string.details_dbt))
            (detailSubItem.findViewById<TextView>(R.id.addon_sub_title_detail)).visibility = View.VISIBLE
            (detailSubItem.findViewById<TextView>(R.id.addon_sub_title_detail)).text =
                addon.description
            findViewById<ViewGroup>(R.id.addon_sub_view).addView(detailSubItem)
        }

        // how to redeem
        val redeems = addon.howToRedeem
        if (!redeems.isNullOrEmpty()) {
            @SuppressLint("InflateParams") val detailSubItem: View =
                layoutInflater.inflate(R.layout.addon_detail_subview, null)
            (detailSubItem.findViewById<TextView>(R.id.addon_sub_title)).setText(resources.getString(R.string.how_to_redeem))
            // Each entry becomes one bullet row, with the bullet character in bullet_title and the
            // text in bullet_value, colored track_grey_dark.
            for (r in redeems) {
                @SuppressLint("InflateParams") val pointView: View =
                    layoutInflater.inflate(R.layout.pilgrimage_bullet_with_text, null)
                (pointView.findViewById<TextView>(R.id.bullet_title)).visibility = View.VISIBLE
                (pointView.findViewById<TextView>(R.id.bullet_title)).text = bulletDot
                (pointView.findViewById<TextView>(R.id.bullet_value)).text = r
                (pointView.findViewById<TextView>(R.id.bullet_value)).setTextColor(color)
                (detailSubItem.findViewById<ViewGroup>(R.id.addon_detail_points)).addView(pointView)
            }
            findViewById<ViewGroup>(R.id.addon_sub_view).addView(detailSubItem)
        }
        // things to carry
        val carries = addon.thingsToCarry
        if (!carries.isNullOrEmpty()) {
            @SuppressLint("InflateParams") val detailSubItem: View =
                layoutInflater.inflate(R.layout.addon_detail_subview, null)
            (detailSubItem.findViewById<TextView>(R.id.addon_sub_title)).setText(resources.getString(R.string.things_to_carry))
            // Builds the same bullet rows as the how-to-redeem section.
            for (r in carries) {
                @SuppressLint("InflateParams") val pointView: View =
                    layoutInflater.inflate(R.layout.pilgrimage_bullet_with_text, null)
                (pointView.findViewById<TextView>(R.id.bullet_title)).visibility = View.VISIBLE
                (pointView.findViewById<TextView>(R.id.bullet_title)).text = bulletDot
                (pointView.findViewById<TextView>(R.id.bullet_value)).text = r
                (pointView.findViewById<TextView>(R.id.bullet_value)).setTextColor(color)
                (detailSubItem.findViewById<ViewGroup>(R.id.addon_detail_points)).addView(pointView)
            }


            findViewById<ViewGroup>(R.id.addon_sub_view).addView(detailSubItem)
        }
        // inclusions
        val inclusions = addon.inclusions
        if (!inclusions.isNullOrEmpty()) {
            @SuppressLint("InflateParams") val detailSubItem: View =
                layoutInflater.inflate(R.layout.addon_detail_subview, null)
            (detailSubItem.findViewById<TextView>(R.id.addon_sub_title)).setText(resources.getString(R.string.inclusions))
            // Builds the same bullet rows as the how-to-redeem section.
            for (r in inclusions) {
                @SuppressLint("InflateParams") val pointView: View =
                    layoutInflater.inflate(R.layout.pilgrimage_bullet_with_text, null)
                (pointView.findViewById<TextView>(R.id.bullet_title)).visibility = View.VISIBLE
                (pointView.findViewById<TextView>(R.id.bullet_title)).text = bulletDot
                (pointView.findViewById<TextView>(R.id.bullet_value)).text = r
                (pointView.findViewById<TextView>(R.id.bullet_value)).setTextColor(color)
                (detailSubItem.findViewById<ViewGroup>(R.id.addon_detail_points)).addView(pointView)
            }

            findViewById<ViewGroup>(R.id.addon_sub_view).addView(detailSubItem)
        }
        // exclusions
        val exclusions = addon.exclusions
        if (!exclusions.isNullOrEmpty()) {
            @SuppressLint("InflateParams") val detailSubItem: View =
                layoutInflater.inflate(R.layout.addon_detail_subview, null)
            (detailSubItem.findViewById<TextView>(R.id.addon_sub_title)).setText(resources.getString(R.string.exclusions))
            // Builds the same bullet rows as the how-to-redeem section.
            for (r in exclusions) {
                @SuppressLint("InflateParams") val pointView: View =
                    layoutInflater.inflate(R.layout.pilgrimage_bullet_with_text, null)
                (pointView.findViewById<TextView>(R.id.bullet_title)).visibility = View.VISIBLE
                (pointView.findViewById<TextView>(R.id.bullet_title)).text = bulletDot
                (pointView.findViewById<TextView>(R.id.bullet_value)).text = r
                (pointView.findViewById<TextView>(R.id.bullet_value)).setTextColor(color)
                (detailSubItem.findViewById<ViewGroup>(R.id.addon_detail_points)).addView(pointView)
            }

            findViewById<ViewGroup>(R.id.addon_sub_view).addView(detailSubItem)
        }
        // tnc
        val termConditions = addon.tnc
        if (!termConditions.isNullOrEmpty()) {
            @SuppressLint("InflateParams") val detailSubItem: View =
                layoutInflater.inflate(R.layout.addon_detail_subview, null)
            (detailSubItem.findViewById<TextView>(R.id.addon_sub_title)).setText(resources.getString(R.string.latam_user_settings_terms))
            // Terms rows set only bullet_value, so bullet_title keeps whatever the bullet layout
            // defines.
            for (r in termConditions) {
                @SuppressLint("InflateParams") val pointView: View =
                    layoutInflater.inflate(R.layout.pilgrimage_bullet_with_text, null)
                pointView.findViewById<TextView>(R.id.bullet_value).text = r
                pointView.findViewById<TextView>(R.id.bullet_value).setTextColor(color)
                (detailSubItem.findViewById<ViewGroup>(R.id.addon_detail_points)).addView(pointView)
            }

            findViewById<ViewGroup>(R.id.addon_sub_view).addView(detailSubItem)
        }
        // cancellation policy
        val cancellationPolicys = addon.cancellationPolicyList
        if (!cancellationPolicys.isNullOrEmpty()) {
            @SuppressLint("InflateParams") val detailSubItem: View =
                layoutInflater.inflate(R.layout.addon_detail_subview, null)
            (detailSubItem.findViewById<TextView>(R.id.addon_sub_title)).setText(resources.getString(R.string.cancellation_policy_tab))
            // Each AddonCancellationPolicyData becomes a row from a separate layout that shows its
            // description and its chargesValue.
            for (r in cancellationPolicys) {
                @SuppressLint("InflateParams") val pointView: View =
                    layoutInflater.inflate(R.layout.additional_view_cancellation_policy, null)

                val rowText: TextView = pointView.findViewById<TextView>(R.id.cancellationPolicyRowText)
                val rowValueText: TextView = pointView.findViewById<TextView>(R.id.cancellationPolicyRowValue)

                rowText.text = r.description
                rowValueText.text = r.chargesValue
                (detailSubItem.findViewById<ViewGroup>(R.id.addon_detail_points)).addView(pointView)
            }

            findViewById<ViewGroup>(R.id.addon_sub_view).addView(detailSubItem)
        }
        // Recomputes the total from the current count (0 units gives "0"), so a reopened overlay
        // shows the fare for what is already added.
        setTotalFare("${addon.unitAdded * addon.displayPrice}")
        val maxUnit = addon.maxUnit
        val minUnit = addon.minUnit

        // The initial icon tints follow the stepper rules: minus is disabled below minUnit, and
        // plus is disabled only at exactly maxUnit.
        val selected = !(addon.unitAdded < minUnit)
        val myColor = if (!selected) ContextCompat.getColor(context, R.color.addon_disabled)
        else ContextCompat.getColor(context, R.color.addon_enabled)
        findViewById<ImageView>(R.id.addon_minus_0).setColorFilter(myColor, PorterDuff.Mode.SRC_IN)

        val maxSelected = !(addon.unitAdded == maxUnit)
        val plusColor = if (!maxSelected) ContextCompat.getColor(context, R.color.addon_disabled)
        else ContextCompat.getColor(context, R.color.addon_enabled)
        findViewById<ImageView>(R.id.addon_plus_0).setColorFilter(plusColor, PorterDuff.Mode.SRC_IN)
    }

    // Adds one unit (or the minimum on the first add) and refreshes the unit controls and fare
    fun updateUnitDisplay() {

        // Shows the stepper whether the tap came from the add button or the plus icon; the add
        // button itself is not hidden here.
        findViewById<View>(R.id.addon_plus_0).visible()
        findViewById<View>(R.id.addon_minus_0).visible()
        findViewById<View>(R.id.addon_unit_0).visible()
        findViewById<View>(R.id.add_service).visible()

        val maxUnit = addon.maxUnit
        val minUnit = addon.minUnit
        // At maxUnit the count stays as it is, but the tint, total and callback steps below still
        // run. From 0 the count jumps to minUnit; otherwise it grows by 1. With minUnit 2 and
        // maxUnit 4, taps give 2, 3, 4, 4. With minUnit 0, the first add leaves the count at 0.
        if (addon.unitAdded < maxUnit) {
            if (addon.unitAdded == 0) {
                addon.unitAdded = minUnit
            } else {
                addon.unitAdded++
            }
        }

        val selected = !(addon.unitAdded < minUnit)
        val myColor = if (!selected) ContextCompat.getColor(context, R.color.addon_disabled)
        else ContextCompat.getColor(context, R.color.addon_enabled)
        findViewById<ImageView>(R.id.addon_minus_0).setColorFilter(myColor, PorterDuff.Mode.SRC_IN)

        val maxSelected = !(addon.unitAdded == maxUnit)
        val maxColor = if (!maxSelected) ContextCompat.getColor(context, R.color.addon_disabled)
        else ContextCompat.getColor(context, R.color.addon_enabled)
        findViewById<ImageView>(R.id.addon_plus_0).setColorFilter(maxColor, PorterDuff.Mode.SRC_IN)

        findViewById<TextView>(R.id.addon_unit_0).text = "${addon.unitAdded.toString()}"

        setTotalFare("${addon.unitAdded * addon.displayPrice}")
        // Points at the same object the caller passed to initDetails.
        selectedAddon = addon
        // Reports isIncreased as true on every call, including a tap at maxUnit where the count
        // did not change.
        detailsCallback?.updatePrice(addon, true)
    }

    override fun onFragmentResume() {
    }

    override fun onFragmentStart() {
    }

    /**
     * Pausing or stopping the host fragment hides the overlay; resume and start do not show it
     * again, so only a new initDetails call makes it visible.
     */
    override fun onFragmentPause() {
        visibility = View.GONE
    }

    override fun onFragmentStop() {
        visibility = View.GONE
    }
}
