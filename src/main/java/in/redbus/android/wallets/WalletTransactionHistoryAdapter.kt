/*
 * Binds a wallet's transaction history into a RecyclerView that has two kinds of row: a detailed
 * transaction row and a loading row at the end. getItemViewType maps TUPLE items to view type 0
 * and every other item to 1, and onCreateViewHolder turns that number back into a row layout. For
 * transaction rows, onBindViewHolder branches first on credit versus debit and then on the
 * transaction mode, choosing a label, an icon, a tint and what the secondary line shows.
 * showExpirationDate and showTin share that secondary line, transactionIdTextView, with the bind
 * code, so the order of writes to it decides what is finally shown.
 */
package `in`.redbus.android.wallets

import android.content.Context
import android.graphics.PorterDuff
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.data.objects.personalisation.WalletTransactionHistoryBaseModel
import `in`.redbus.android.data.objects.personalisation.WalletTransactionHistoryBaseModel.WalletItemType
import `in`.redbus.android.data.objects.personalisation.WalletTransactionHistoryModel
import `in`.redbus.android.util.PriceFormatter
import java.text.ParseException
import java.text.SimpleDateFormat

@Deprecated(message = "Replaced with revamped screen")
class WalletTransactionHistoryAdapter(internal var context: Context,
                                      internal var data: List<WalletTransactionHistoryBaseModel>,
                                      var listener: OnWalletTransactionHistoryClickListener
):
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Held in the listener property for the host to implement; nothing in this adapter calls it
     * directly, because the loading row's click handler receives the adapter itself.
     */
    @Deprecated(message = "Replaced with revamped screen")
    interface OnWalletTransactionHistoryClickListener {
        fun onViewMoreClicked()
    }

    companion object {
        /**
         * Transaction mode values are compared with == in onBindViewHolder, so a match needs the
         * exact case and spelling.
         */
        const val refundMode = "REFUND"
        const val coreBalanceMode = "CORE_BALANCE"
        const val convertedRefundMode = "CONVERTED_REFUND"
        const val generalOfferMode = "GENERAL_OFFER"
        const val specificOfferMode = "SPECIFIC_OFFER"
        const val cashCouponMode = "CASH_COUPON"
        const val debitReversalMode = "DEBIT_REVERSAL"

        /**
         * creditType picks the credit branch case-insensitively but picks the "+ " sign only on an
         * exact match, so a lowercase "credit" is bound as a credit with no sign prefix.
         */
        const val creditType = "CREDIT"
        const val debitType = "DEBIT"

        const val creditSign = "+ "
        const val debitSign = "- "

        /**
         * Turns a server timestamp in the pattern "yyyy-MM-dd hh:mm:ss" into a display date in the
         * pattern "dd-MMM-yyyy", where the month is a short name in the device's default locale.
         * Only ParseException is caught, and in that case an empty string is returned rather than
         * null.
         */
        fun formatDate(date: String?): String? {
            // A new formatter is built on each call rather than shared, because SimpleDateFormat
            // keeps mutable state.
            val fromFormatter = SimpleDateFormat("yyyy-MM-dd hh:mm:ss")
            val toFormatter = SimpleDateFormat("dd-MMM-yyyy")
            return try {
                val from = fromFormatter.parse(date)
                toFormatter.format(from)
            } catch (e: ParseException) {
                e.printStackTrace()
                ""
            }
        }
    }


    /**
     * Returns 0 when data is null, so an empty adapter shows no rows and no loading row.
     */
    override fun getItemCount(): Int {
        return if (data == null) 0 else data.size
    }

    override fun getItemViewType(position: Int): Int {
        // TUPLE items become view type 0 and all other items become 1; onCreateViewHolder reads
        // these numbers back as WalletItemType ordinals.
        return if (data.get(position).getItemType() === WalletItemType.TUPLE) 0 else 1
    }

    /**
     * Transaction rows fill their views from a single WalletTransactionHistoryModel. Any other
     * holder is treated as the loading row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is WalletTransactionHistoryVH) {
            // The cast assumes that every item whose view type produced a
            // WalletTransactionHistoryVH is a WalletTransactionHistoryModel.
            val item = data[position] as WalletTransactionHistoryModel
            // The secondary line is made visible again before binding, because a recycled holder
            // may still have it GONE from an earlier showExpirationDate or showTin call.
            holder.transactionIdTextView.visibility = View.VISIBLE

            val date = formatDate(item.getTransactionDate())
            // formatDate returns an empty string when parsing fails, so in that case the date text
            // is cleared rather than left unchanged.
            date?.let {
                holder.dateTextView.text = date
            }

            holder.signTextView.text =
            (if (item.getTransactionType() == creditType) creditSign else if (item.getTransactionType() == debitType) debitSign else "")

            // The label built by the branches below is written to detailsTextView only after all
            // of them have run.
            var wallet_trans_event: String? = ""
            var amountText: String?
            if (item.getTransactionType().equals(creditType, ignoreCase = true)) {
                amountText = item.getAmount()
                // Converted refunds and plain refunds are displayed alike: a refund label, the
                // TIN, a cash icon and a green tint.
                if (item.getTransactionMode() == convertedRefundMode) {
                    wallet_trans_event = context.getString(R.string.refund_cancellation)
                    showTin(holder, item)
                    holder.imageView.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_cash))
                    holder.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE)
                    holder.imageView.getBackground().setColorFilter(context.resources.getColor(R.color.wallet_trans_green), PorterDuff.Mode.SRC_OVER)
                } else if (item.getTransactionMode() == coreBalanceMode) {
                    wallet_trans_event = context.getString(R.string.core_balance_credit)
                    // Core balance credits show the reference number through the transaction_id
                    // string in place of a TIN.
                    holder.transactionIdTextView.text = context.getString(R.string.transaction_id,
                                    item.getReferenceNo())
                    holder.imageView.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_bus))
                    holder.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE)
                    holder.imageView.getBackground().setColorFilter(
                        context.resources.getColor(R.color.wallet_trans_blue),
                        PorterDuff.Mode.SRC_OVER
                    )
                } else if (item.getTransactionMode() == refundMode) {
                    wallet_trans_event = context.getString(R.string.refund_cancellation)
                    showTin(holder, item)
                    holder.imageView.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_cash))
                    holder.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE)
                    holder.imageView.getBackground().setColorFilter(context.resources.getColor(R.color.wallet_trans_green), PorterDuff.Mode.SRC_OVER)
                } else if (item.getTransactionMode() == generalOfferMode || item.getTransactionMode() == specificOfferMode) {
                    // Uses the offer name in the label when one is present, and otherwise falls
                    // back to a generic offer-cash credit label.
                    val offerNameText = item.getOfferName()
                    if (!offerNameText.isNullOrEmpty()) {
                        wallet_trans_event = context.getString(R.string.wallet_offer_cash, item.getOfferName())
                    } else {
                        wallet_trans_event = context.getString(R.string.wallet_offer_cash_credit)
                    }

                    showExpirationDate(holder, item)
                    holder.imageView.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_cash))
                    holder.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE)
                    holder.imageView.getBackground().setColorFilter(context.resources.getColor(R.color.wallet_trans_green), PorterDuff.Mode.SRC_OVER)

                    // Offer credits are the only case that sets the text colour of the sign and
                    // the amount.
                    holder.signTextView.setTextColor(context.resources.getColor(R.color.light_green))
                    holder.amountChangedTextView.setTextColor(context.resources.getColor(R.color.light_green))
                } else if (item.getTransactionMode() == cashCouponMode) {
                    wallet_trans_event = context.getString(R.string.wallet_offer_cash_credit)
                    showExpirationDate(holder, item)
                    holder.imageView.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_cash))
                    holder.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE)
                    holder.imageView.getBackground().setColorFilter(context.resources.getColor(R.color.wallet_trans_green), PorterDuff.Mode.SRC_OVER)
                } else {
                    wallet_trans_event = context.getString(R.string.wallet_credit)
                    // For generic credits, a non-empty reference number clears the secondary text,
                    // while a null or empty one shows the expiry date instead.
                    if (item.getReferenceNo() != null) {
                        if (item.getReferenceNo().isNotEmpty()) {
                            holder.transactionIdTextView.text = ""
                        } else {
                            showExpirationDate(holder, item)
                        }
                    } else {
                        showExpirationDate(holder, item)
                    }
                    holder.imageView.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_cash))
                    holder.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE)
                    holder.imageView.getBackground().setColorFilter(context.resources.getColor(R.color.wallet_trans_green), PorterDuff.Mode.SRC_OVER)
                }
            } else {
                amountText = item.getAmount()
                // Core balance debits that carry a non-empty TIN are shown as a trip from source
                // to destination with the TIN. Without a TIN, they get a plain core balance debit
                // label and an empty secondary line.
                if (item.getTransactionMode() == coreBalanceMode) {
                    val ticketData = item.getTicketData()
                    if (ticketData != null &&
                            ticketData.getTin() != null && !ticketData.getTin().isEmpty()
                    ) {
                        wallet_trans_event = context.getString(R.string.wallet_route, item.getTicketData().getSource(),
                            item.getTicketData().getDestination())
                        holder.transactionIdTextView.text = context.getString(R.string.wallet_tin, item.getTicketData().getTin())
                        holder.imageView.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_bus))
                        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE)
                        holder.imageView.getBackground().setColorFilter(context.resources.getColor(R.color.wallet_trans_blue), PorterDuff.Mode.SRC_OVER)
                    } else {
                        wallet_trans_event = context.getString(R.string.core_balance_debit)
                        holder.transactionIdTextView.text = ""
                        holder.imageView.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_bus))
                        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE)
                        holder.imageView.getBackground().setColorFilter(context.resources.getColor(R.color.wallet_trans_blue), PorterDuff.Mode.SRC_OVER)
                    }
                } else if (item.getTransactionMode() == debitReversalMode) {
                    wallet_trans_event = context.getString(R.string.refund_debit_reversal)
                    val ticketData = item.getTicketData()
                    if (ticketData != null &&
                            ticketData.getTin() != null && !ticketData.getTin().isEmpty()
                    ) {
                        holder.transactionIdTextView.text = context.getString(R.string.wallet_tin, item.getTicketData().getTin())
                    } else {
                        holder.transactionIdTextView.text = ""
                    }
                    holder.imageView.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_bus))
                    holder.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE)
                    holder.imageView.getBackground().setColorFilter(context.resources.getColor(R.color.wallet_trans_blue), PorterDuff.Mode.SRC_OVER)
                } else if (item.getTransactionMode() == generalOfferMode || item.getTransactionMode() == specificOfferMode) {
                    val ticketData = item.getTicketData()
                    if (ticketData != null &&
                            ticketData.getTin() != null && !ticketData.getTin().isEmpty()
                    ) {
                        wallet_trans_event = context.getString(R.string.wallet_route, item.getTicketData().getSource(),
                            item.getTicketData().getDestination())
                        holder.transactionIdTextView.text = context.getString(R.string.wallet_tin, item.getTicketData().getTin())
                        holder.imageView.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_bus))
                        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE)
                        holder.imageView.getBackground().setColorFilter(context.resources.getColor(R.color.wallet_trans_blue), PorterDuff.Mode.SRC_OVER)
                    } else {
                        wallet_trans_event = context.getString(R.string.wallet_offer_cash_debit)
                        if (!item.getExprationDate().isNullOrEmpty()) {
                            showExpirationDate(holder, item)
                            wallet_trans_event = context.getString(R.string.wallet_offer_cash_expired)
                        } else {
                            holder.transactionIdTextView.text = ""
                        }
                        holder.imageView.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_cash))
                        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE)
                        holder.imageView.getBackground().setColorFilter(context.resources.getColor(R.color.wallet_trans_orange), PorterDuff.Mode.SRC_OVER)
                    }

                    // When an amount-used value is present, it replaces the raw amount for offer
                    // debits. For example, an amount of "100" with an amount used of "40" displays
                    // 40.
                    val amountUsed = item.getAmountUsed()
                    if(!amountUsed.isNullOrEmpty()){
                        amountText = amountUsed
                    }
                } else {
                    // For any other debit mode, a TIN counts only if it is non-blank after
                    // trimming whitespace and control characters, and it is then shown raw,
                    // without the wallet_tin format.
                    wallet_trans_event = context.getString(R.string.wallet_debit)
                    val ticketData = item.getTicketData()
                    if (ticketData != null && ticketData.getTin() != null && ticketData.getTin().trim { it <= ' ' }.isNotEmpty()) {
                        holder.transactionIdTextView.text = item.getTicketData().getTin()
                    } else {
                        holder.transactionIdTextView.text = ""
                    }
                    holder.imageView.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_cash))
                    holder.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE)
                    holder.imageView.getBackground().setColorFilter(context.resources.getColor(R.color.wallet_trans_orange), PorterDuff.Mode.SRC_OVER)
                }
            }

            holder.detailsTextView.text = wallet_trans_event
            holder.amountChangedTextView.text = Html.fromHtml(String.format(
                    context.resources.getString(R.string.wallet_amount_used,
                    App.getCurrencyAsPointOrUnicode(),
                    PriceFormatter.getInstance().getFormattedFare(amountText!!.toDouble(), true))))
        } else {
            (holder as LoadingViewHolder).progressText.visibility = View.VISIBLE
            // A new click listener is attached on every bind of the loading row and is given both
            // the holder and this adapter.
            holder.itemView.setOnClickListener(ViewMoreClickListener(holder, this))
        }
    }

    /**
     * Shows the formatted expiry date in red on the secondary line, or hides the line when the
     * expiry date is null or blank. The red colour is set on the shared view and stays there after
     * this call.
     */
    fun showExpirationDate(vh : WalletTransactionHistoryVH, model: WalletTransactionHistoryModel){
        val expiryDate = model.getExprationDate()
        // If formatDate fails to parse the value, the line still appears, but with an empty date
        // inside the expiration_date text.
        if(expiryDate != null && !expiryDate.isNullOrBlank()){
            vh.transactionIdTextView.text = context.getString(R.string.expiration_date, formatDate(expiryDate))
            vh.transactionIdTextView.setTextColor(context.getResources().getColor(R.color.wallet_trans_red))
            vh.transactionIdTextView.visibility = View.VISIBLE
        }else{
            vh.transactionIdTextView.visibility = View.GONE
        }
    }

    /**
     * Shows the TIN through the wallet_tin format whenever ticket data holds a non-null TIN, even
     * an empty one; it hides the line only when there is no ticket data or the TIN is null.
     */
    fun showTin(vh : WalletTransactionHistoryVH, model: WalletTransactionHistoryModel){
        val tin = model.ticketData?.tin
        if(tin != null){
            vh.transactionIdTextView.text = context.getString(R.string.wallet_tin, model?.ticketData?.tin)
            vh.transactionIdTextView.visibility = View.VISIBLE
        }else{
            vh.transactionIdTextView.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        val inflater = LayoutInflater.from(context)
        // The row layout is inflated only when WalletItemType.values()[viewType] is TUPLE, so the
        // mapping holds only while TUPLE is the first constant and the constant at index 1 is not
        // TUPLE.
        if (WalletItemType.values()[viewType] == WalletItemType.TUPLE) {
            val v1 = inflater.inflate(R.layout.wallet_history_row, parent, false)
            viewHolder = WalletTransactionHistoryVH(v1)
        } else {
            val v2 = inflater.inflate(R.layout.wallet_history_row_loading, parent, false)
            viewHolder = LoadingViewHolder(v2)
        }
        return viewHolder
    }

    /**
     * Swaps in the new list reference without calling any notify method, so the caller must notify
     * the adapter afterwards for the RecyclerView to redraw or to recount its items.
     */
    fun updateDataList(historyModel: List<WalletTransactionHistoryBaseModel>) {
        data = historyModel
    }
}
