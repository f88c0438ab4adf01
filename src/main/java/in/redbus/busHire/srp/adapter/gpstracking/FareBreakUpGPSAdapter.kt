/*
 * Shows a fare breakdown in a RecyclerView, with one of four row layouts for each cell. Each
 * cell's cellType picks the layout and holder in onCreateViewHolder, and onBindViewHolder then
 * casts the cell at that position to the model class that matches the holder. Amounts are prefixed
 * with the rupee string resource. The extra-payment row stores its expanded state in the cell
 * model, so the list passed in is shared mutable state: toggles write to it and later binds read
 * it. Payment rows also read the list to style the final row.
 */
package `in`.redbus.busHire.srp.adapter.gpstracking

import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.busHire.R
import `in`.redbus.busHire.srp.model.gpstracking.farebreakup.BaseFareBreakUpCell
import `in`.redbus.busHire.srp.model.gpstracking.farebreakup.ExtraPaymentCell
import `in`.redbus.busHire.srp.model.gpstracking.farebreakup.FareBreakUpCell
import `in`.redbus.busHire.srp.model.gpstracking.farebreakup.NormalPaymentCell
import `in`.redbus.busHire.srp.model.gpstracking.farebreakup.TotalCostCell

/**
 * The adapter holds this list by reference and never copies it, so changes to it need the usual
 * notify calls before the RecyclerView sees them.
 */
class FareBreakUpGPSAdapter(private val fareInfoCells: ArrayList<BaseFareBreakUpCell>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The model chooses its own view type, so cellType must be one of the four values handled in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return fareInfoCells[position].cellType
    }

    override fun getItemCount(): Int {
        return fareInfoCells.size
    }

    /**
     * Each branch inflates with attachToRoot false, because RecyclerView attaches the row view
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 1: fare row, 2: payment, 3: extra payment, 4: total cost
        return when (viewType) {
            1 -> {
                FareBreakUpInfoViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(
                            R.layout.gps_tracking_fare_breakup_info_item_cell_layout,
                            parent,
                            false
                        )
                )
            }
            2 -> {
                PaymentInfoViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(
                            R.layout.gps_tracking_fare_breakup_payment_info_cell_layout,
                            parent,
                            false
                        )
                )
            }

            3 -> {
                ExtraPaymentViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(
                            R.layout.gps_tracking_fare_breakup_extra_payment_info_cell_layout,
                            parent,
                            false
                        )
                )
            }
            4 -> {
                TotalCostViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(
                            R.layout.gps_tracking_fare_breakup_total_cost_info_cell_layout,
                            parent,
                            false
                        )
                )
            }
            else -> {
                // Any cellType outside 1 to 4 ends here and throws an Exception with no message.
                throw Exception()
            }
        }

    }

    /**
     * Dispatch goes by holder class rather than by view type, and each cast assumes the cell's
     * class matches its cellType. For example, a NormalPaymentCell reporting cellType 1 would get
     * a FareBreakUpInfoViewHolder, and the cast to FareBreakUpCell would throw ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {


        if (holder is FareBreakUpInfoViewHolder) {
            val fareCellModel = fareInfoCells[position] as FareBreakUpCell
            holder.setModel(fareCellModel)
        } else if (holder is PaymentInfoViewHolder) {
            val paymentInfo = fareInfoCells[position] as NormalPaymentCell
            holder.setModel(paymentInfo)
        } else if (holder is ExtraPaymentViewHolder) {
            val extraPaymentModelInfo = fareInfoCells[position] as ExtraPaymentCell
            holder.setModel(extraPaymentModelInfo)
        } else if (holder is TotalCostViewHolder) {
            val totalCostCell = fareInfoCells[position] as TotalCostCell
            holder.setModel(totalCostCell)
        }
    }


    class TotalCostViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun setModel(totalCostCell: TotalCostCell) {
            // The amount is joined to the rupee string with a single space, so a total of 2500
            // shows as the rupee string, a space, then 2500.
            itemView.findViewById<TextView>(R.id.total_amount_value_tv).text =
                String.format("%s %s", itemView.context.getString(R.string.rupee_bh), totalCostCell.totalCost)
        }
    }

    /**
     * This row has a collapsible detail area with separate per-km and per-hour lines. Whether it
     * is open is read from and written to the bound cell's isExpanded flag.
     */
    class ExtraPaymentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Changes the views and the model flag directly without notifying the adapter. Because the
         * flag lives in the model, a recycled holder that is rebound later restores the same open
         * or closed state.
         */
        private fun handleFareBreakUpExpandAndCollapse(extraPaymentCell: ExtraPaymentCell) {
            if (extraPaymentCell.isExpanded) {
                hideExtraPaymentInfo()
                itemView.findViewById<ImageView>(R.id.extra_payment_info_expand_collapse_btn)
                    .setImageResource(R.drawable.ic_plus_circle_bh)
                extraPaymentCell.isExpanded = false
            } else {
                showExtraPaymentInfo(extraPaymentCell)
                itemView.findViewById<ImageView>(R.id.extra_payment_info_expand_collapse_btn)
                    .setImageResource(R.drawable.ic_minus_circle_bh)
                extraPaymentCell.isExpanded = true
            }
        }

        private fun hideExtraPaymentInfo() {
            itemView.findViewById<TextView>(R.id.extra_km_and_per_km_tv).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.extra_hour_and_per_hour_tv).visibility =
                View.GONE
            itemView.findViewById<TextView>(R.id.extra_per_km_amount_tv).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.extra_per_hour_amount_tv).visibility = View.GONE
        }

        /**
         * Shows only the lines whose description and amount are both non-null. A line with either
         * value missing stays hidden, even when the row is expanded.
         */
        private fun showExtraPaymentInfo(extraPaymentCell: ExtraPaymentCell) {

            if (extraPaymentCell.extraChargePerKmDescription != null && extraPaymentCell.additionalAmountDueToExtraKm != null) {
                itemView.findViewById<TextView>(R.id.extra_km_and_per_km_tv).visibility =
                    View.VISIBLE
                itemView.findViewById<TextView>(R.id.extra_per_km_amount_tv).visibility =
                    View.VISIBLE
            }

            if (extraPaymentCell.extraChargePerHourDescription != null && extraPaymentCell.additionalAmountDueToExtraHour != null) {
                itemView.findViewById<TextView>(R.id.extra_hour_and_per_hour_tv).visibility =
                    View.VISIBLE
                itemView.findViewById<TextView>(R.id.extra_per_hour_amount_tv).visibility =
                    View.VISIBLE
            }
        }

        /**
         * Sets all texts first, hides lines that lack data, and only then applies the expanded or
         * collapsed state. This order means a stale visibility left over from a recycled holder
         * never shows a line for missing data.
         */
        fun setModel(extraPaymentCell: ExtraPaymentCell) {

            itemView.findViewById<TextView>(R.id.extra_payment_amount_tv).text =
                String.format(
                    "%s %s", itemView.context.getString(R.string.rupee_bh), extraPaymentCell.extraAmountToBePaid
                )

            itemView.findViewById<TextView>(R.id.extra_km_and_per_km_tv).text =
                extraPaymentCell.extraChargePerKmDescription
            itemView.findViewById<TextView>(R.id.extra_hour_and_per_hour_tv).text =
                extraPaymentCell.extraChargePerHourDescription

            // The rupee resource text becomes part of the format pattern here, so any percent sign
            // in that resource would be read as a format specifier. A null amount is formatted as
            // the text null, but the check below hides that line.
            itemView.findViewById<TextView>(R.id.extra_per_km_amount_tv).text =
                String.format(
                    itemView.context.getString(R.string.rupee_bh) + " %s",
                    extraPaymentCell.additionalAmountDueToExtraKm
                )

            // This hides lines while collapsed too. Without it, a recycled holder could keep
            // VISIBLE from an earlier cell, since showExtraPaymentInfo only ever sets lines to
            // visible.
            if (extraPaymentCell.extraChargePerHourDescription == null || extraPaymentCell.additionalAmountDueToExtraHour == null) {
                itemView.findViewById<TextView>(R.id.extra_per_hour_amount_tv).visibility =
                    View.GONE

                itemView.findViewById<TextView>(R.id.extra_hour_and_per_hour_tv).visibility =
                    View.GONE
            }

            if (extraPaymentCell.extraChargePerKmDescription == null || extraPaymentCell.additionalAmountDueToExtraKm == null) {
                itemView.findViewById<TextView>(R.id.extra_km_and_per_km_tv).visibility =
                    View.GONE

                itemView.findViewById<TextView>(R.id.extra_per_km_amount_tv).visibility =
                    View.GONE

            }
            itemView.findViewById<TextView>(R.id.extra_per_hour_amount_tv).text =
                String.format(
                    itemView.context.getString(R.string.rupee_bh) + " %s",
                    extraPaymentCell.additionalAmountDueToExtraHour
                )




            // Expanded cells go through showExtraPaymentInfo, which again shows only complete
            // lines. Collapsed cells hide all four detail views.
            if (extraPaymentCell.isExpanded) {
                showExtraPaymentInfo(extraPaymentCell)
            } else {
                hideExtraPaymentInfo()
            }

            // Setting the listener on every bind replaces the old one, so the toggle always acts
            // on the cell bound most recently, not on one from an earlier position.
            itemView.findViewById<ImageView>(R.id.extra_payment_info_expand_collapse_btn)
                .setOnClickListener {
                    handleFareBreakUpExpandAndCollapse(extraPaymentCell)
                }
        }
    }


    /**
     * Renders a key and value fare line whose text colours, and optionally a value span, come from
     * the cell.
     */
    class FareBreakUpInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun setModel(fareBreakUpCell: FareBreakUpCell) {
            itemView.findViewById<TextView>(R.id.fare_type_tv).text = fareBreakUpCell.key
            itemView.findViewById<TextView>(R.id.fare_value_tv).text =
            String.format("%s %s",itemView.context.getString(R.string.rupee_bh),fareBreakUpCell.value)

            // keyColor and valueColor are treated as colour resource ids and resolved through
            // ContextCompat.getColor. A raw ARGB value passed here would be looked up as a
            // resource id.
            itemView.findViewById<TextView>(R.id.fare_type_tv).setTextColor(
                ContextCompat.getColor(itemView.context, fareBreakUpCell.keyColor)
            )
            itemView.findViewById<TextView>(R.id.fare_value_tv).setTextColor(
                ContextCompat.getColor(itemView.context, fareBreakUpCell.valueColor)
            )

            // When valueFont is set, the span text is built from the bare value, so it replaces
            // the rupee-prefixed text set above and the currency prefix is not shown.
            fareBreakUpCell.valueFont?.let {
                val spanString = SpannableString(fareBreakUpCell.value)
                spanString.setSpan(
                    it,
                    0,
                    spanString.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                // The span covers the whole string, from 0 to its length, with inclusive bounds at
                // both ends.
                itemView.findViewById<TextView>(R.id.fare_value_tv).text =
                    spanString
            }
        }
    }

    /**
     * Declared inner, unlike the other holders, so it can read the adapter's fareInfoCells to find
     * out whether it is the last row.
     */
    inner class PaymentInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun setModel(normalPaymentCell: NormalPaymentCell) {
            itemView.findViewById<TextView>(R.id.payment_mode_tv).text = normalPaymentCell.key
            itemView.findViewById<TextView>(R.id.payment_amount_tv).text =
                String.format("%s %s", itemView.context.getString(R.string.rupee_bh),normalPaymentCell.value)
            // Only a payment cell in the final position gets the rounded bottom-left background.
            // With 5 cells, lastIndex is 4, so only a payment row at position 4 is rounded and all
            // other payment rows use the plain colour. Styling is decided at bind time, so a row
            // keeps its old style until it is rebound after the list changes.
            if (adapterPosition == (fareInfoCells.lastIndex)) {
                itemView.findViewById<View>(R.id.payment_indicator_view)
                    .setBackgroundResource(R.drawable.bg_light_green_bottom_left_rounded_corner_rectangle_bh)
            } else {
                itemView.findViewById<View>(R.id.payment_indicator_view)
                    .setBackgroundResource(R.color.light_green_grey_two_bh)

            }

        }
    }
}
