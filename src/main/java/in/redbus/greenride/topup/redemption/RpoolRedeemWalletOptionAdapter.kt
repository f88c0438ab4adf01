/*
 * Shows a list of wallets the user can redeem with, for use in a RecyclerView. Each
 * ActiveWalletsItem is bound to a row, and its linked, primary, pay-later, balance-error and offer
 * flags decide which labels and links are visible. Taps on a row go from the holder to the
 * OnWalletOptionClickedListener passed to the adapter. The list must be non-null, and each shown
 * entry non-null, because every access unwraps it with !!.
 */
package `in`.redbus.greenride.topup.redemption

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.greenride.R
import `in`.redbus.greenride.models.ActiveWalletsItem
import `in`.redbus.greenride.utils.setImageFromURL

class RpoolRedeemWalletOptionAdapter(private val activeWalletItems: MutableList<ActiveWalletsItem?>?,
                                      private val onClickListener: OnWalletOptionClickedListener): RecyclerView.Adapter<RpoolRedeemWalletOptionAdapter.OfferHolder>(){

    /**
     * The holder keeps its adapter so that a click can read the wallet list and reach the
     * listener.
     */
    class OfferHolder(private val adapter: RpoolRedeemWalletOptionAdapter, rootView: View): RecyclerView.ViewHolder(rootView), View.OnClickListener{
        val txtWalletName: TextView = rootView.findViewById(R.id.txt_wallet_name);
        val txtWalletAmt: TextView = rootView.findViewById(R.id.txt_wallet_amt);
        // The wallet image id lives in the app module's resources.
        val imgWallet: ImageView = rootView.findViewById(`in`.redbus.android.greenride.R.id.wallet_image);
        val txtIsPrimery: TextView = rootView.findViewById(R.id.txt_is_primary);
        val txtRetryLink: TextView = rootView.findViewById(R.id.tv_retry_link);
        val txtWalletLink: TextView = rootView.findViewById(R.id.tv_wallet_link);
        val imgThreeDots: ImageView = rootView.findViewById(R.id.img_three_dot);
        val txtRetryOrOfferMsg: TextView = rootView.findViewById(R.id.txt_retry_or_offer_msg);
        val txtIsLinked: TextView = rootView.findViewById(R.id.txt_is_linked);

        init {
            imgThreeDots.setOnClickListener(this);
            txtRetryLink.setOnClickListener(this);
            rootView.setOnClickListener(this);
        }

        override fun onClick(v: View?) {
            // An unbound or removed holder has no item, so its clicks are dropped. Retry is the
            // exception: it needs no wallet, so it still fires.
            if (getAdapterPosition() == RecyclerView.NO_POSITION && v?.id != R.id.tv_retry_link) return;
            if(v?.id == R.id.img_three_dot){
                // The wallet is looked up by the holder's position at click time, not at bind
                // time, so it still matches after items move.
                adapter.onClickListener.onMenuOptionClicked(v, adapter.activeWalletItems!!.get(getAdapterPosition())!!);
            }else if(v?.id == R.id.tv_retry_link){
                adapter.onClickListener.onRetryClicked();
            }else{
                adapter.onClickListener.onWalletOptionClicked(adapter.activeWalletItems!!.get(getAdapterPosition())!!);
            }
        }
    }

    /**
     * Throws if the list is null rather than reporting zero rows.
     */
    override fun getItemCount() = activeWalletItems!!.size;

    override fun onBindViewHolder(holder: OfferHolder, position: Int) {
        val wallet = activeWalletItems!!.get(position)!!;

        // The blocks below run in order, and later ones override visibility set earlier. For
        // example, a linked primary wallet first shows both the amount and the linked label, then
        // the primary block swaps the linked label for the primary one.
        if(wallet.isLinked){
            holder.txtWalletLink.visibility = View.GONE;
            holder.imgThreeDots.visibility = View.VISIBLE;
            holder.txtIsLinked.visibility = View.VISIBLE;

            // The balance is shown only for a linked, primary wallet that is not pay-later.
            if(wallet.isPayLater || !wallet.isPrimary){
                holder.txtWalletAmt.visibility = View.GONE;
            }else {
                holder.txtWalletAmt.visibility = View.VISIBLE;
                // Prefixes the amount with the rupee sign.
                holder.txtWalletAmt.text = "\u20B9 ${wallet.walletAmount}"
            }
        }else{
            holder.txtWalletLink.visibility = View.VISIBLE;
            holder.imgThreeDots.visibility = View.GONE;
            holder.txtIsLinked.visibility = View.GONE;
            holder.txtWalletAmt.visibility = View.GONE;
        }

        // A balance error hides the amount and the link option set above and shows the retry link.
        if(wallet.isBalanceErr){
            holder.txtRetryLink.visibility = View.VISIBLE;
            holder.txtRetryOrOfferMsg.visibility = View.VISIBLE;
            holder.txtWalletAmt.visibility = View.GONE;
            holder.txtWalletLink.visibility = View.GONE;
        }else {
            holder.txtRetryLink.visibility = View.GONE;
            // The offer message appears only for a non-empty offer text.
            if (wallet.offerText.length > 0) {
                holder.txtRetryOrOfferMsg.visibility = View.VISIBLE;
                holder.txtRetryOrOfferMsg.text = wallet.offerText
            } else {
                holder.txtRetryOrOfferMsg.visibility = View.GONE;
            }
        }
        if (wallet.isPrimary){
            holder.txtIsPrimery.visibility = View.VISIBLE;
            holder.txtIsLinked.visibility = View.GONE;
        }else{
            holder.txtIsPrimery.visibility = View.GONE;
        }


        holder.txtWalletName.text = wallet.walletName;
        // The image is fetched again on every bind because holders are recycled.
        setImageFromURL(holder.imgWallet.context, holder.imgWallet, wallet.imageUrl);

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferHolder {
        // attachToRoot is false because RecyclerView adds the row itself.
        return OfferHolder(this, LayoutInflater.from(parent.context).inflate(R.layout.view_wallet_option, parent, false));
    }


    /**
     * Retry passes no wallet, since it can fire without a bound position.
     */
    interface OnWalletOptionClickedListener{
        fun onWalletOptionClicked(selectedWallet: ActiveWalletsItem);
        fun onMenuOptionClicked(v: View, selectedWallet: ActiveWalletsItem);
        fun onRetryClicked();
    }
}
