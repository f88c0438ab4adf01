/*
 * Shows a list of bus passes in a RecyclerView, with per-ride price, savings, ride count, validity
 * and the struck-through pre-discount price, using one of two row layouts for the whole list.
 * setAllPasses stores the list, the preselected position and the layout id, then rebinds
 * everything. Binding works out the original price from the discount percent and highlights a row
 * only when its pass's isSelected flag is set and its position equals selectedPosition. A click in
 * either holder records the position, flags the pass, notifies the listener and rebinds all rows,
 * and binding then clears the flag on every other row. During the first bind after setAllPasses, a
 * preselection at position 0 is reported to the listener once.
 */
package `in`.redbus.android.buspass.views

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lorralin.core.utils.data.MemCache
import com.lorralin.kmp_activity.feature.activityDetails.repository.ActivityDetailsUtils
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.buspass.data.BusPassPoko.Pass
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

/**
 * The listener may be null, in which case clicks and preselection still update the highlight but
 * nothing is reported; showRadioButton only affects the layout built by PassesListViewHolder.
 */
open class BusPassesListAdapter(
    private val listener: PassListInteractionListener? = null,
    private val showRadioButton: Boolean = false
) : RecyclerView.Adapter<BusPassesListAdapter.BaseViewHolder>() {

    /**
     * Stays null until setAllPasses runs, and getItemCount reports 0 while it is null or empty.
     */
    private var passes: ArrayList<Pass>? = null
    /**
     * -1 means no row is selected; it is set by setAllPasses and by row clicks.
     */
    private var selectedPosition = -1
    /**
     * Armed by setAllPasses and cleared after the first automatic report or by any click, so each
     * setAllPasses call can trigger at most one automatic onPassSelected.
     */
    private var reportPreselection = false
    /**
     * Values of regionTemplateId that pick a layout: 2 picks the older item_bus_pass_list layout
     * and 1 picks item_bus_pass_list_new.
     */
    val viewTypePassList = 2
    private val viewTypePassListNew = 1
    /**
     * Shared by every row; it stays -1 until setAllPasses assigns the template id.
     */
    private var viewType = -1

    /**
     * Every position gets the same type, so all rows use one layout.
     */
    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    override fun getItemCount(): Int = if(passes.isNullOrEmpty()) 0 else passes!!.size

    /**
     * The list is kept by reference, and binding and clicks change the isSelected flags on its
     * items; the default template id 1 selects the new layout.
     */
    fun setAllPasses(passes: ArrayList<Pass>, passSelectedPosition: Int = -1, regionTemplateId: Int = 1) {
        this.selectedPosition = passSelectedPosition
        this.reportPreselection = true
        this.passes = passes
        this.viewType = regionTemplateId
        notifyDataSetChanged()

    }

    open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            viewTypePassListNew -> {
                PassListViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_bus_pass_list_new,
                        parent,
                        false
                    )
                )
            }
            viewTypePassList -> {
                PassesListViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_bus_pass_list,
                        parent,
                        false
                    )
                )
            }
            else -> {
                // Reached when setAllPasses received a template id other than 1 or 2 and the list
                // is not empty.
                throw NotImplementedError()
            }
        }
    }

    override fun onBindViewHolder(viewHolder: BaseViewHolder, currentPosition: Int) {
        when (viewType) {
            viewTypePassListNew -> {
                // The cast holds because onCreateViewHolder builds PassListViewHolder for this
                // same view type.
                with((viewHolder as PassListViewHolder)) {
                    val pass = passes?.get(currentPosition)
                    pass?.let { curPass ->
                        actual_price_text.text =
                            "${App.getAppCurrencyUnicode()} ${formatOneDecimal(
                                Math.round(getOriginalPrice(curPass) / curPass.rides * 100) / 100.0
                            )}"
                        actual_price_text.paintFlags =
                            actual_price_text.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        val individualPrice =
                            "${App.getAppCurrencyUnicode()} ${formatOneDecimal(Math.round(curPass.price / curPass.rides * 100) / 100.0)}/${price_per_ride.context.resources.getQuantityString(
                                R.plurals.plurals_ride_text,
                                0
                            )}"
                        // The length counts the currency symbol and the plural ride suffix;
                        // strings longer than 12 characters move to the row below, while the older
                        // layout allows 14.
                        if (individualPrice.length > 12) {
                            price_per_ride.gone()
                            pricePerDealBelow.visible()
                            pricePerDealBelow.text = individualPrice
                        } else {
                            pricePerDealBelow.gone()
                            price_per_ride.visible()
                            price_per_ride.text = individualPrice
                        }
                        total_savings.text = price_per_ride.context.resources.getString(R.string.save) +
                                " ${App.getAppCurrencyUnicode()} ${formatOneDecimal(getSavings(curPass))}"
                        rides_left.text =
                            String.format(rides_left.context.resources.getQuantityString(
                                R.plurals.rides_values, curPass.rides
                                , curPass.rides))
                        validityTxt.text =
                            String.format(validityTxt.context.resources.getQuantityString(
                                R.plurals.days_value,
                                curPass.days,
                                curPass.days
                                ))
                        bus_pass_price.text =
                            "${App.getAppCurrencyUnicode()} ${formatOneDecimal(curPass.price)}"
                        // With the juta setting on, the original price is shown in millions with
                        // the juta suffix; otherwise it is shown with one decimal.
                        actual_price_txt.text =
                            "${App.getAppCurrencyUnicode()} ${if (MemCache.getFeatureConfig().isJutaConversionEnabled) formatJuta(
                                    getOriginalPrice(curPass)
                                ) else formatOneDecimal(getOriginalPrice(curPass))
                            }"
                        actual_price_txt.paintFlags =
                            actual_price_txt.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        // Hides the divider under the last row only.
                        if (currentPosition == passes!!.size - 1) {
                            separator.gone()
                        } else {
                            separator.visible()
                        }

                        // The highlight needs both the flag set by a click and a matching
                        // position.
                        if(curPass.isSelected && selectedPosition == currentPosition){
                            info_item.background = ContextCompat.getDrawable(
                                App.getContext(),
                                R.drawable.rounded_pass_selection_box
                            )

                        }else{
                            info_item.setBackgroundColor(App.getContext().resources.getColor(R.color.white))
                        }

                        // Only a preselection at position 0 is reported automatically; a
                        // preselection elsewhere is highlighted but not sent to the listener until
                        // the user clicks.
                        if (reportPreselection && curPass.isSelected && selectedPosition == 0 && listener != null) {
                            reportPreselection = false
                            listener.onPassSelected(
                                curPass,
                                currentPosition,
                                "${formatTwoDecimals(getSavings(curPass))} ${App.getAppCurrencyUnicode()}"
                            )
                        }


                        // Clears the flag on rows other than the selected one, so they no longer
                        // count as selected.
                        if (selectedPosition != currentPosition) curPass.isSelected = false
                    }
                }
            }
            viewTypePassList -> {
                with((viewHolder as PassesListViewHolder)) {
                    val pass = passes!![currentPosition]
                    pricePerDealBelow.gone()
                    actual_price_text.text =
                        "${App.getAppCurrencyUnicode()} ${formatFare(Math.round(getOriginalPrice(pass) / pass.rides * 100) / 100.0)}"
                    actual_price_text.paintFlags =
                        actual_price_text.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    val individualPrice =
                        "${App.getAppCurrencyUnicode()} ${formatFare(Math.round(pass.price / pass.rides * 100) / 100.0)}/${price_per_ride.context.resources.getQuantityString(
                            R.plurals.plurals_ride_text,
                            0
                        )}"
                    if (individualPrice.length > 14) {
                        price_per_ride.gone()
                        pricePerDealBelow.visible()
                        pricePerDealBelow.text = individualPrice
                    } else {
                        pricePerDealBelow.gone()
                        price_per_ride.visible()
                        price_per_ride.text = individualPrice
                    }

                    total_savings.text = rides_left.context.resources.getString(R.string.save) +
                            " ${App.getAppCurrencyUnicode()} ${formatFare(getSavings(pass))}"
                    // One string resource holds both the ride count and the day count, in that
                    // order.
                    rides_left.text = String.format(
                        rides_left.context.resources.getString(R.string.rides_days_values),
                        pass.rides,
                        pass.days
                    )
                    // The pass price is rounded to two places before either formatter sees it.
                    bus_pass_price.text =
                        "${App.getAppCurrencyUnicode()} ${if (MemCache.getFeatureConfig().isJutaConversionEnabled) formatJuta(
                            Math.round(pass.price * 100) / 100.0) else formatFare(Math.round(pass.price * 100) / 100.0)
                        }"

                    if (showRadioButton) {
                        radioButtonView.visible()
                    } else {
                        radioButtonView.gone()
                    }

                    // The radio button is checked only on the row that is both flagged and at
                    // selectedPosition.
                    if (pass.isSelected && selectedPosition == currentPosition) {
                        passItemContainer.background = ContextCompat.getDrawable(
                            App.getContext(), R.drawable.pass_tag_border_selected
                        )
                        radioButtonView.isChecked = true
                    } else {
                        passItemContainer.background = ContextCompat.getDrawable(
                            App.getContext(),
                            R.drawable.border_light_grey
                        )
                        radioButtonView.setTextColor(
                            App.getContext().resources.getColor(R.color.black_515)
                        )
                        radioButtonView.isChecked = false
                    }

                    // Same one-time position-0 report as in the new layout.
                    if (reportPreselection && pass.isSelected && selectedPosition == 0 && listener != null) {
                        reportPreselection = false
                        listener.onPassSelected(
                            pass,
                            currentPosition,
                            "${formatTwoDecimals(getSavings(pass))} ${App.getAppCurrencyUnicode()}"
                        )
                    }

                    // Same reset as in the other layout.
                    if (selectedPosition != currentPosition) pass.isSelected = false
                }

            }
        }
    }

    /**
     * Row holder for the new layout; the whole info_item area is the click target.
     */
    inner class PassListViewHolder(itemView: View) : BaseViewHolder(itemView),
        View.OnClickListener {
        var actual_price_text: TextView = itemView.findViewById(R.id.actual_price_text)
        var price_per_ride: TextView = itemView.findViewById(R.id.price_per_ride)
        var total_savings: TextView = itemView.findViewById(R.id.total_savings)
        var rides_left: TextView = itemView.findViewById(R.id.rides_left_txt)
        var validityTxt: TextView = itemView.findViewById(R.id.validity_txt)
        var bus_pass_price: TextView = itemView.findViewById(R.id.bus_pass_price)
        var separator: View = itemView.findViewById(R.id.separator)
        var actual_price_txt: TextView = itemView.findViewById(R.id.actual_price_txt)
        var info_item : ConstraintLayout = itemView.findViewById(R.id.info_item)
        var pricePerDealBelow: TextView = itemView.findViewById(R.id.pricePerDealBelow)

        init {
            info_item.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            // adapterPosition is -1 when the holder is no longer tied to a row, and in that case
            // the handler stops before touching the list.
            val selectedPosition = adapterPosition
            this@BusPassesListAdapter.selectedPosition = adapterPosition
            if (selectedPosition == -1) return
            reportPreselection = false
            // The flag is set here and cleared on the other rows by the rebind below, which leaves
            // one flagged pass.
            passes!![selectedPosition].isSelected = true

            listener?.onPassSelected(
                passes!![selectedPosition],
                selectedPosition,
                "${formatTwoDecimals(getSavings(this@BusPassesListAdapter.passes!![selectedPosition]))} ${App.getAppCurrencyUnicode()}"
            )
            // A full rebind is needed so that both the old and the new row update their highlight
            // and the old row's flag is cleared.
            notifyDataSetChanged()
        }
    }

    /**
     * Row holder for the older layout with the optional radio button; the pass_item_container area
     * takes clicks.
     */
    inner class PassesListViewHolder(itemView: View) : BaseViewHolder(itemView),
        View.OnClickListener {
        var actual_price_text: TextView = itemView.findViewById(R.id.actual_price_text)
        var price_per_ride: TextView = itemView.findViewById(R.id.price_per_ride)
        var total_savings: TextView = itemView.findViewById(R.id.total_savings)
        var rides_left: TextView = itemView.findViewById(R.id.rides_left)
        var bus_pass_price: TextView = itemView.findViewById(R.id.bus_pass_price)
        var passItemContainer: ConstraintLayout =
            itemView.findViewById(R.id.pass_item_container)
        var radioButtonView: AppCompatRadioButton = itemView.findViewById(R.id.radio1)
        var pricePerDealBelow: TextView = itemView.findViewById(R.id.pricePerRideBelow)

        init {
            passItemContainer.setOnClickListener(this)
        }

        /**
         * Same click flow as PassListViewHolder: record the position, flag the pass, notify, then
         * rebind.
         */
        override fun onClick(view: View?) {
            val selectedPosition = adapterPosition
            this@BusPassesListAdapter.selectedPosition = adapterPosition
            if (selectedPosition == -1) return
            reportPreselection = false
            passes!![selectedPosition].isSelected = true
            listener?.onPassSelected(
                passes!![selectedPosition],
                selectedPosition,
                "${formatTwoDecimals(getSavings(this@BusPassesListAdapter.passes!![selectedPosition]))} ${App.getAppCurrencyUnicode()}"
            )
            notifyDataSetChanged()
        }
    }

    /**
     * The decimal separator is forced to '.' whatever the locale, and the pattern always keeps one
     * digit after it, e.g. 12 becomes "12.0" and 12.34 becomes "12.3".
     */
    private fun formatOneDecimal(input: Double): String {
        val providedLocale = DecimalFormatSymbols()
        providedLocale.decimalSeparator = '.'
        return DecimalFormat(
            "0.0",
            providedLocale
        ).format(input)
    }

    /**
     * Scales to millions before formatting, e.g. 2,500,000 becomes "2.5" followed by the juta
     * text.
     */
    private fun formatJuta(input: Double): String {
        return "${formatTwoDecimals(input / 1_000_000)} ${App.getContext().getString(R.string.text_juta)}"
    }

    /**
     * Up to two decimals, with trailing zeros dropped: 12.50 becomes "12.5" and 12.0 becomes "12";
     * the separator is forced to '.'.
     */
    private fun formatTwoDecimals(input: Double): String {
        val providedLocale = DecimalFormatSymbols()
        providedLocale.decimalSeparator = '.'
        return DecimalFormat(
            "0.##",
            providedLocale
        ).format(input)
    }

    /**
     * The third argument is passed through as a literal string.
     */
    private fun formatFare(input: Double): String {
        return ActivityDetailsUtils.formatFare(input, true, "getFormattedFare(input, true)")
    }

    // Price before the pass discount was applied
    private fun getOriginalPrice(pass: Pass): Double {
        // Reverses the discount, e.g. price 900 at 10% gives 900*100/90 = 1000.
        val subrateFactor = 100 - pass.discountPercent
        return formatTwoDecimals((pass.price * 100) / subrateFactor).toDouble()
    }

    /**
     * Original price minus the paid price, rounded to two places, e.g. 1000 - 900 = 100.0.
     */
    private fun getSavings(pass: Pass): Double {
        return Math.round((getOriginalPrice(pass) - pass.price) * 100) / 100.0
    }

    /**
     * totalSaving holds the savings with up to two decimals followed by the currency symbol, e.g.
     * "100" and then the symbol.
     */
    interface PassListInteractionListener {
        fun onPassSelected(pass: Pass, position: Int, totalSaving: String)
    }
}
