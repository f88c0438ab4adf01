/*
 * Shows a proceed bar for add-ons with a fare breakup that can be opened and closed.
 * showAddonFareBreakup fills one row per add-on and sets the total. handleFareBreakupView flips
 * the shared fareBreakupVisibility flag, slides the breakup in or out and swaps the plus and minus
 * icon. resetView clears the rows and returns the view to the collapsed state. The flag starts
 * false, so the first toggle expands.
 */
package `in`.redbus.android.addons.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import `in`.redbus.android.R
import `in`.redbus.android.addons.data.model.AddonProceedData
import `in`.redbus.android.databinding.LayoutAddonProceedBinding

/**
 * Text is built by joining strings with a currency prefix, and the lint check for localised
 * setText is suppressed for the whole class.
 */
@SuppressLint("SetTextI18n")
class AddonsProceedButtonView : LinearLayout {

    /**
     * Assigned in initView, which every constructor calls, so it is set before any other method
     * can run.
     */
    lateinit var binding: LayoutAddonProceedBinding

    /**
     * Tracks whether the breakup is expanded; handleFareBreakupView inverts it before acting, and
     * resetView forces it back to false.
     */
    var fareBreakupVisibility = false

    @JvmOverloads
    constructor(context: Context) : super(context) {
        initView()
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    fun initView() {
        // The layout is inflated without a parent, then added as the only child with MATCH_PARENT
        // in both directions so it fills this LinearLayout.
        binding = LayoutAddonProceedBinding.inflate(LayoutInflater.from(context))
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        binding.root.layoutParams = params
        addView(binding.root)
    }

    fun handleFareBreakupView(){
        // The flag is flipped first and the branch follows the new value: false becomes true on
        // the first tap, so the breakup opens.
        fareBreakupVisibility = !fareBreakupVisibility
        if (fareBreakupVisibility) {
            binding.fareBreakupParentLayout.visibility = View.VISIBLE
            binding.addonBreakupView.visibility = View.VISIBLE
            // The list starts one parent-height below its resting place and slides up to zero
            // offset over 300 ms; fillAfter keeps the end position once the animation finishes.
            val animate =
                TranslateAnimation(
                    0f,
                    0f,
                    binding.fareBreakupParentLayout.height.toFloat(),
                    0f
                )
            animate.duration = 300
            animate.fillAfter = true
            binding.addonBreakupView.startAnimation(animate)
            binding.fareBreakupBtn.setImageDrawable(ContextCompat.getDrawable(binding.fareBreakupBtn.context, R.drawable.ic_minus_fare_breakup))
        } else {
            binding.fareBreakupParentLayout.visibility = View.GONE
            binding.addonBreakupView.visibility = View.GONE
            // This is the reverse of the opening slide, going from zero offset down by the
            // parent's height; both containers are already GONE at this point.
            val animate =
                TranslateAnimation(
                    0f,
                    0f,
                    0f,
                    binding.fareBreakupParentLayout.height.toFloat()
                )
            animate.duration = 300
            animate.fillAfter = true
            binding.addonBreakupView.startAnimation(animate)
            // The plus icon marks the collapsed state, matching resetView.
            binding.fareBreakupBtn.setImageDrawable(ContextCompat.getDrawable(binding.fareBreakupBtn.context, R.drawable.ic_plus_fare_breakup))
        }
    }

    fun resetView(){
        // Drops rows left by an earlier showAddonFareBreakup call; the total text is left as it
        // was.
        binding.addonBreakupView.removeAllViews()

        fareBreakupVisibility = false
        binding.fareBreakupParentLayout.visibility = View.GONE
        binding.addonBreakupView.visibility = View.GONE
        binding.fareBreakupBtn.setImageDrawable(ContextCompat.getDrawable(binding.fareBreakupBtn.context, R.drawable.ic_plus_fare_breakup))
    }

    fun showAddonFareBreakup(
        values: ArrayList<AddonProceedData>,
        totalAmount: String,
        removeAction: (String) -> Unit
    ) {
        // With no add-ons nothing changes: the old rows, the total and the subtitle visibility
        // stay as they were.
        if (values.isEmpty()) return

        val root = binding.addonBreakupView
        // Clears earlier rows, so calling again with two add-ons after three shows two rows, not
        // five.
        root.removeAllViews()
        values.forEach { addon ->
            val row = View.inflate(context, R.layout.view_addons_fare_breakup, null)
            row.layoutParams =
                LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            root.addView(row)

            val addonTitle = row.findViewById<TextView>(R.id.addonTitle)
            val addonAmount = row.findViewById<TextView>(R.id.addonAmount)
            val removeBtn = row.findViewById<TextView>(R.id.addonRemoveBtn)
            addonTitle.text = addon.title
            // The amount is shown as given after the rupee sign; no formatting or rounding happens
            // here.
            addonAmount.text = "₹${addon.amount}"
            // The remove button is made visible and wired only when the add-on allows removal;
            // otherwise it keeps the visibility set in the row layout.
            if (addon.isRemoveOptionEnabled){
                removeBtn.visibility = View.VISIBLE
                removeBtn.setOnClickListener {
                    // The add-on's id is handed back as the key of the add-on to remove.
                    removeAction.invoke(addon.id)
                }
            }
        }
        // totalAmount is shown as the caller formatted it, after the rupee string resource and a
        // space.
        binding.addonsTotalAmount.text = context.getString(R.string.rupee) + " " + totalAmount
        binding.addonsTotalAmountSubtitle.visibility = View.VISIBLE
    }
}
