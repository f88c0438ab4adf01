/*
 * Shows a titled section holding a vertical list of partner offers. The outer item model sets the
 * title and subtitle, then gives the RecyclerView a layout manager and a fresh adapter built from
 * the state's offer list and its dispatchAction callback. The adapter inflates one row holder per
 * offer. Before calling each holder's bind, it sets the holder's offer, divider flag and callback,
 * because bind reads all three. Each row loads its offer image with Picasso and attaches click
 * listeners to three views, each listener carrying the holder and a number.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alrovex.flywheel.Action
import com.lorralin.core.entities.velrenia.PartnerOfferDetails
import com.squareup.picasso.Picasso

import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.base.BaseViewHolder
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.R

class VelreNiaPartnerOffersItemModel(view: View) : BaseItemModel<VelreNiaItemState.VelreNiaPartnerOffersItemState>(view) {
    private val recyclerViewPartnerOffers by bind<RecyclerView>(R.id.rvPartnerOffers)
    private val partnerOfferTitle by bind<AppCompatTextView>(R.id.tvPartnerOfferTitle)
    private val partnerOfferSubTitle by bind<AppCompatTextView>(R.id.tvPartnerOfferSubTitle)

    /**
     * Built anew from the offer list of the current state each time bind reads it, so a rebound
     * item shows its new offers.
     */
    private val velreNiaPartnerOfferAdapter
        get() = VelreNiaPartnerOfferAdapter(state.partnerOffers, dispatchAction)

    /**
     * Created on the first bind and reused on later binds, so rebinding only swaps the adapter;
     * the default LinearLayoutManager stacks the rows vertically.
     */
    private val linearLayoutManager by lazy {
        LinearLayoutManager(recyclerViewPartnerOffers.context)
    }

    /**
     * Setting the adapter each time also hands the new rows the current dispatchAction, so clicks
     * always reach the callback of the latest state.
     */
    override fun bind() {
        partnerOfferTitle.text = state.title
        partnerOfferSubTitle.text = state.subTitle
        recyclerViewPartnerOffers.apply {
            layoutManager = linearLayoutManager
            adapter = velreNiaPartnerOfferAdapter
        }
    }

    override fun unbind() {

    }

    companion object {
        /**
         * attachToRoot is false because the RecyclerView attaches the item view itself when it
         * lays it out.
         */
        fun create(parent: ViewGroup) = VelreNiaPartnerOffersItemModel(
                LayoutInflater.from(parent.context).inflate(R.layout.item_bus_buddy_partner_offer, parent, false)
        )
    }



    /**
     * Holds the offer list fixed for its lifetime; a changed list reaches the screen only through
     * a new adapter.
     */
    class VelreNiaPartnerOfferAdapter(private val partnerOfferList: List<PartnerOfferDetails.PartnerOffer>, private val dispatchAction: (Action) -> Unit) : RecyclerView.Adapter<VelreNiaPartnerOfferItemModel>() {
        /**
         * The offer must be assigned before bind runs, since reading an unset lateinit property
         * throws. The divider flag depends only on the list size: with one offer it is false, and
         * with three offers it is true for every row, the last one included.
         */
        override fun onBindViewHolder(holder: VelreNiaPartnerOfferItemModel, position: Int) {
            holder.apply {
                partnerOffer = partnerOfferList[position]
                isViewDividerVisible = partnerOfferList.size > 1
                dispatchAction = this@VelreNiaPartnerOfferAdapter.dispatchAction
                bind()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VelreNiaPartnerOfferItemModel {
            return VelreNiaPartnerOfferItemModel.create(parent)
        }

        /**
         * An empty offer list gives zero rows, so onBindViewHolder is never called.
         */
        override fun getItemCount() = partnerOfferList.size

    }

    /**
     * Its public fields are written by the adapter just before bind, not by the constructor.
     */
    class VelreNiaPartnerOfferItemModel(view: View) : BaseViewHolder(view) {
        var isViewDividerVisible: Boolean = false
        lateinit var partnerOffer: PartnerOfferDetails.PartnerOffer
        private val partnerOfferImage: AppCompatImageView by bind(R.id.ivPartnerOffer)
        private val viewDetailsText: AppCompatTextView by bind(R.id.tvViewDetails)
        private val orderNowText: AppCompatTextView by bind(R.id.tvOrderNow)
        private val viewDivider: AppCompatTextView by bind(R.id.viewDivider)

        override fun bind() {
            Picasso.with(partnerOfferImage.context).load(partnerOffer.partnerOfferImgUrl).into(partnerOfferImage)
            // The second argument selects which click action the listener performs
            viewDetailsText.setOnClickListener(VelreNiaPartnerOfferClickListener(this, 0))
            // This only turns the divider on; when the flag is false the divider keeps whatever
            // visibility it already has.
            if (isViewDividerVisible) {
                viewDivider.visible()
            }
            orderNowText.setOnClickListener(VelreNiaPartnerOfferClickListener(this, 1))
            partnerOfferImage.setOnClickListener(VelreNiaPartnerOfferClickListener(this, 2))
        }

        /**
         * Clears the three listeners set in bind so they stop referring to this holder.
         */
        override fun unbind() {
            orderNowText.setOnClickListener(null)
            viewDetailsText.setOnClickListener(null)
            partnerOfferImage.setOnClickListener(null)
        }

        companion object {
            fun create(parent: ViewGroup) = VelreNiaPartnerOfferItemModel(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_partner_offer, parent, false)
            )
        }
    }
}
