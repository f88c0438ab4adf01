/*
 * Lists wallets in a low-balance sheet, one row per wallet. Each row's action label is PAY,
 * RECHARGE or LINK, depending on whether the wallet is linked, primary and pay-later, and on its
 * balance against the ride fare. Tapping a row passes that row's current label text and its
 * adapter position to the listener, so the label set during binding is also the action the caller
 * acts on.
 */
package `in`.redbus.greenride.root.lowbalance

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.greenride.R
import `in`.redbus.greenride.models.ActiveWalletsItem
import `in`.redbus.greenride.utils.setImageFromURL

/**
 * rideFare is compared only with the balance of a linked, primary, non-pay-later wallet to choose
 * between PAY and RECHARGE.
 */
class RpoolLowBalanceAdapter(private val activeWalletItems: List<ActiveWalletsItem?>?, private val rideFare : Double,
                             private val onClickListener: OnWalletOptionClickedListener
): RecyclerView.Adapter<RpoolLowBalanceAdapter.WalletHolder>() {

    /**
     * selectedOption is the text of the tapped row's link label as last bound, not a separate
     * code.
     */
    interface OnWalletOptionClickedListener {

        fun onWalletOptionClicked(selectedOption: String, selectedPosition: Int)
    }

    override fun getItemCount(): Int {
        return activeWalletItems!!.size
    }

    override fun onBindViewHolder(holder: WalletHolder, position: Int) {
        val wallet = activeWalletItems!![position]!!
        // A linked wallet starts as PAY with its balance hidden. Only a primary wallet that is not
        // pay-later shows its balance and may switch to RECHARGE.
        if (wallet.isLinked) {
            holder.txtWalletLink.text = "PAY"
            holder.txtAvailabelAmt.visibility = View.GONE
            holder.textIsLinked.visibility = View.VISIBLE
            if (wallet.isPrimary && !wallet.isPayLater) {
                holder.txtAvailabelAmt.visibility = View.VISIBLE
                holder.txtAvailabelAmt.text = holder.txtAvailabelAmt.context.getString(R.string.available_low_balance, wallet.walletAmount)
                // For example, a balance of 40.0 against a fare of 55.0 shows RECHARGE. A balance
                // of 55.0 keeps PAY, because the comparison is strict.
                if (wallet.walletAmount < rideFare) {
                    holder.txtWalletLink.text = "RECHARGE"
                }
            }
        } else {
            holder.txtWalletLink.text = "LINK"
            holder.txtAvailabelAmt.visibility = View.GONE
            holder.textIsLinked.visibility = View.GONE
        }
        if (wallet.offerText.isNotEmpty()) {
            holder.offerTxt.text = wallet.offerText
            holder.offerTxt.visibility = View.VISIBLE
        } else {
            holder.offerTxt.visibility = View.GONE
        }
        // This runs after the balance text is set, so it overwrites that text. It changes the text
        // only, not visibility, so a hidden balance line stays hidden.
        if(wallet.isBalanceErr){
            holder.txtAvailabelAmt.text = holder.txtAvailabelAmt.context.getString(R.string.account_error)
        }
        // This runs after the linked branch and overrides it, so a linked primary wallet shows the
        // primary badge instead of the linked badge.
        if (wallet.isPrimary) {
            holder.txtIsPrimery.visibility = View.VISIBLE
            holder.textIsLinked.visibility = View.GONE
        } else {
            holder.txtIsPrimery.visibility = View.GONE
        }
        holder.txtWalletName.text = wallet.walletName
        setImageFromURL(holder.imgWallet.context,holder.imgWallet,wallet.imageUrl)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WalletHolder {
        return WalletHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.view_low_balance_wallet_view,parent,false)
        )
    }

    /**
     * The holder is inner so its click handler can reach the adapter's listener. The whole row is
     * the click target.
     */
    inner class WalletHolder(rootView: View) : RecyclerView.ViewHolder(rootView),
        View.OnClickListener {
        val txtWalletName: TextView = rootView.findViewById(R.id.tv_wallet_name)
        val txtAvailabelAmt: TextView = rootView.findViewById(R.id.tv_available_balance)
        val imgWallet: ImageView = rootView.findViewById(R.id.wallet_image)
        val txtIsPrimery:TextView = rootView.findViewById(R.id.txt_is_primary)
        val txtWalletLink: TextView = rootView.findViewById(R.id.tv_wallet_link)
        val offerTxt:TextView = rootView.findViewById(R.id.txt_offer)
        val textIsLinked:TextView = rootView.findViewById(R.id.txt_is_linked)
        init {
            rootView.setOnClickListener(this)
        }

        /**
         * The label is looked up from the clicked view. adapterPosition can be
         * RecyclerView.NO_POSITION (-1) if the row is no longer bound to an item.
         */
        override fun onClick(p0: View?) {
            onClickListener.let {
                it.onWalletOptionClicked((p0?.findViewById(R.id.tv_wallet_link) as TextView).text.toString(), adapterPosition)
            }
        }
    }
}
