/*
 * Shows a list of wallets as RecyclerView rows and decides, for each row, which of its link,
 * amount, primary, linked, retry and offer views are visible. Each row's holder sends taps to the
 * supplied listener. The three-dot icon and the retry link each have their own callback, and a tap
 * anywhere else on the row selects that wallet. The list and each entry are force-unwrapped, so a
 * null list or entry throws when rows are counted, bound or tapped.
 */
package `in`.redbus.greenride.topup.wheelpoints.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.greenride.R
import `in`.redbus.greenride.models.ActiveWalletsItem
import `in`.redbus.greenride.utils.setImageFromURL

class RpoolWalletOptionAdapter(private val activeWalletItems: List<ActiveWalletsItem?>?, private val onClickListener: OnWalletOptionClickedListener) : RecyclerView.Adapter<RpoolWalletOptionAdapter.OfferHolder>() {

    /**
     * Registers itself as the click handler for the menu icon, the retry link and the whole row,
     * then tells them apart by view id.
     */
    inner class OfferHolder(rootView: View) : RecyclerView.ViewHolder(rootView), View.OnClickListener {
        val txtWalletName: TextView
        val txtWalletAmt: TextView
        val imgWallet: ImageView
        val txtIsPrimery: TextView
        val txtRetryLink: TextView
        val txtWalletLink: TextView
        val imgThreeDots: ImageView
        val txtRetryOrOfferMsg: TextView
        val txtIsLinked: TextView

        init {
            txtWalletName = rootView.findViewById(R.id.txt_wallet_name)
            txtWalletAmt = rootView.findViewById(R.id.txt_wallet_amt)
            // The wallet image id comes from the android greenride resource package
            imgWallet = rootView.findViewById(`in`.redbus.android.greenride.R.id.wallet_image)
            txtIsPrimery = rootView.findViewById(R.id.txt_is_primary)
            txtRetryLink = rootView.findViewById(R.id.tv_retry_link)
            txtWalletLink = rootView.findViewById(R.id.tv_wallet_link)
            imgThreeDots = rootView.findViewById(R.id.img_three_dot)
            txtRetryOrOfferMsg = rootView.findViewById(R.id.txt_retry_or_offer_msg)
            txtIsLinked = rootView.findViewById(R.id.txt_is_linked)

            imgThreeDots.setOnClickListener(this)
            txtRetryLink.setOnClickListener(this)
            rootView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // Taps on a row with no current adapter position are dropped, except on the retry
            // link, whose callback needs no wallet item.
            if (adapterPosition == RecyclerView.NO_POSITION && v?.id != R.id.tv_retry_link) return
            if (v != null && v.id== R.id.img_three_dot) {
                // Passes the tapped icon view together with the wallet at the row's current
                // position.
                onClickListener.onMenuOptionClicked(v, activeWalletItems!![adapterPosition]!!)
            } else  if(v!=null && v.id== R.id.tv_retry_link) {
                onClickListener.onRetryClicked()
            }else {
                // Any other view, in practice the row itself, selects the wallet.
                onClickListener.onWalletOptionClicked(activeWalletItems!![adapterPosition]!!)
            }
        }
    }

    override fun getItemCount(): Int {
        // A null list throws here rather than reporting zero rows.
        return activeWalletItems!!.size
    }

    override fun onBindViewHolder(holder: OfferHolder, position: Int) {
        val activeWalletsItem = activeWalletItems!![position]

        // A linked wallet shows the menu icon and the linked label instead of the link action. It
        // shows an amount only if it is primary and not pay-later. For example, a linked primary
        // wallet with amount 250 shows "₹ 250".
        if(activeWalletsItem!!.isLinked == true){
            holder.txtWalletLink.visibility = GONE
            holder.imgThreeDots.visibility = VISIBLE
            holder.txtIsLinked.visibility = VISIBLE
            if(activeWalletsItem.isPayLater == true || activeWalletsItem.isPrimary != true){
                holder.txtWalletAmt.visibility = GONE
            }else{
                holder.txtWalletAmt.visibility = VISIBLE
                holder.txtWalletAmt.text = "\u20B9 ${activeWalletsItem.walletAmount}"
            }
        }else{
            holder.txtWalletLink.visibility = VISIBLE
            holder.imgThreeDots.visibility = GONE
            holder.txtIsLinked.visibility = GONE
            holder.txtWalletAmt.visibility = GONE
        }
        // This block runs after the link block and overrides it: a balance error hides the amount
        // and the link action. The message view is shown but its text is not set here, so it keeps
        // whatever text it last had.
        if(activeWalletsItem.isBalanceErr == true){
            holder.txtRetryLink.visibility = VISIBLE
            holder.txtRetryOrOfferMsg.visibility = VISIBLE
            holder.txtWalletAmt.visibility = GONE
            holder.txtWalletLink.visibility = GONE
        }else{
            holder.txtRetryLink.visibility = GONE
            // offerText is read as non-null, and an empty value hides the message.
            if(activeWalletsItem.offerText.length > 0){
                holder.txtRetryOrOfferMsg.text = activeWalletsItem.offerText
                holder.txtRetryOrOfferMsg.visibility = VISIBLE
            }else{
                holder.txtRetryOrOfferMsg.visibility = GONE
            }
        }
        // The primary label replaces the linked label, so a linked primary wallet shows only
        // "primary".
        if(activeWalletsItem.isPrimary == true){
            holder.txtIsPrimery.visibility = VISIBLE
            holder.txtIsLinked.visibility = GONE
        }else{
            holder.txtIsPrimery.visibility = GONE
        }

        holder.txtWalletName.text = activeWalletsItem.walletName
        setImageFromURL(holder.imgWallet.context, holder.imgWallet,activeWalletsItem.imageUrl)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because the RecyclerView adds the row view itself.
        return OfferHolder(layoutInflater.inflate(R.layout.view_wallet_option, parent, false))
    }

    interface OnWalletOptionClickedListener {
        fun onWalletOptionClicked(selectedWallet: ActiveWalletsItem)
        fun onMenuOptionClicked(v: View, selectedWallet: ActiveWalletsItem)
        fun onRetryClicked()
    }
}
