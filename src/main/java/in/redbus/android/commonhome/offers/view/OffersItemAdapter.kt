/*
 * Shows offer cards in a RecyclerView, picking one of two card layouts per item depending on
 * whether the offer has a code to show. The abstract holder holds all the shared binding: it sizes
 * the card, loads the image and fills in the title, validity and vertical tag. It also sets the
 * rotating background and the click that reports the position and the whole list to the listener.
 * The two concrete holders only map the shared getters onto their own binding, and the
 * code-bearing holder also fills in and wires the code and its copy button.
 */
package `in`.redbus.android.commonhome.offers.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.lorralin.core.entities.home.OfferData
import `in`.redbus.android.R
import `in`.redbus.android.commonhome.HomePageEvents
import `in`.redbus.android.commonhome.databinding.WithOfferUnitCardItemBinding
import `in`.redbus.android.commonhome.databinding.WithoutOfferUnitCardItemBinding
import `in`.redbus.android.kotlinExtensionFunctions.invisible
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.root.Vertical
import `in`.redbus.android.util.CircularTransform
import `in`.redbus.android.util.DateUtils
import `in`.redbus.android.util.PicassoUtils

class OffersItemAdapter(
    val offers: MutableList<OfferData>,
    private val isFullWidth: Boolean,
    private val toolbarText: String?,
    private val listener: OfferItemListener,
    private val isFromCommonHome : Boolean = false
) : RecyclerView.Adapter<OffersItemAdapter.ViewHolderFactory>() {

    // Card background drawable resource ids, cycled by position
    private val colors = arrayOf<Int>(
        -1862139904, -1862139903, -1862139902, -1862139897, -1862139896, -1862139901, -1862139898,
        -1862139899, -1862139900
    )


    /**
     * The int values are what getItemViewType returns and what onCreateViewHolder compares against
     * to choose a holder.
     */
    enum class Type(val value: Int) {
        WITH_OFFER(0),
        WITHOUT_OFFER(1)
    }


    /**
     * The background index wraps with the modulo, so with nine entries position 10 uses entry 1
     * and the pattern repeats every nine cards.
     */
    override fun onBindViewHolder(holder: ViewHolderFactory, position: Int) {
        val offer = offers[position]
        holder.initView(offer, colors[position % colors.size], offers, position, isFromCommonHome)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderFactory {
        // Any view type other than WITH_OFFER's value falls to the code-less holder.
        return if (viewType == Type.WITH_OFFER.value) {
            WithOffersViewHolder(
                isFullWidth,
                WithOfferUnitCardItemBinding.inflate(
                    LayoutInflater.from(parent.context)
                ),toolbarText,listener
            )
        } else {
            WithoutOffersViewHolder(
                isFullWidth,
                WithoutOfferUnitCardItemBinding.inflate(
                    LayoutInflater.from(parent.context)
                ),toolbarText,listener
            )
        }
    }

    override fun getItemCount() = offers.size

    /**
     * A display-only flag of "1" always gives the code-less card, even if a code exists; otherwise
     * a null or empty code also gives the code-less card.
     */
    override fun getItemViewType(position: Int): Int {
        return if (offers[position].isDisplayOnlyOffer.equals("1")) {
            Type.WITHOUT_OFFER.value
        } else {
            if (!offers[position].offerCode.isNullOrEmpty()) Type.WITH_OFFER.value else Type.WITHOUT_OFFER.value
        }
    }

    /**
     * Empties and refills the constructor's list in place, so the caller's list object changes
     * too; passing that same list object would leave it empty, because the clear runs first.
     */
    fun reset(offers: List<OfferData>) {
        this.offers.clear()
        this.offers.addAll(offers)
        notifyDataSetChanged()
    }

    /**
     * Subclasses supply the views through the abstract getters, and the shared initView works only
     * through those getters.
     */
    abstract class ViewHolderFactory(
        private val isFullWidth: Boolean,
        private val offerItemView: View,
        val toolbarText: String?,
        val listener: OfferItemListener
    ) : RecyclerView.ViewHolder(offerItemView) {
        abstract fun getOfferCardView(): CardView
        abstract fun getOfferImageView(): ImageView
        abstract fun getOfferDetailView(): TextView
        abstract fun getOfferValidityView(): TextView
        abstract fun getOfferTagView(): TextView
        abstract fun getOfferIconContainer(): View

        /**
         * Full-width cards fill the parent's width with a 24dp top margin and a 44dp right padding
         * on the icon container. Other cards are a fixed 300dp wide with an 8dp top margin and
         * 16dp padding. Both are 160dp tall with a 16dp right margin.
         */
        open fun initView(offer: OfferData, @DrawableRes drawable: Int, offerlist: List<OfferData>, position: Int, isFromCommonHome: Boolean = false) {
            if (isFullWidth){
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 160.toPx()).run {
                    setMargins(0, 24.toPx(), 16.toPx(), 0)
                    getOfferCardView().layoutParams = this
                }
                getOfferIconContainer().setPadding(0, 0, 44.toPx(), 0)
            }else{
                LinearLayout.LayoutParams(300.toPx(), 160.toPx()).run {
                    setMargins(0, 8.toPx(), 16.toPx(), 0)
                    getOfferCardView().layoutParams = this
                }
                getOfferIconContainer().setPadding(0, 0, 16.toPx(), 0)
            }
            // The thumbnail is drawn through a circular transformation, with the avatar drawable
            // as the placeholder.
            PicassoUtils.loadUrlWithTransformation(
                getOfferImageView(),
                offer.thumbnailUrl,
                R.drawable.ic_avatar,
                CircularTransform()
            )

            getOfferDetailView().text = offer.title
            // Visibility needs both the start and end dates, and the text shows the end date. It is
            // reformatted from SDF_YYYY_MM_DD_T_HH_MM to SDF_DD_MMM.
            if (offer.validityStartDateLocal.isNullOrEmpty() || offer.validityEndDateLocal.isNullOrEmpty()) {
                getOfferValidityView().invisible()
            } else {
                getOfferValidityView().visible()
                getOfferValidityView().text = offerItemView.context.getString(
                    R.string.valid_till, DateUtils.formatDate(
                        offer.validityEndDateLocal,
                        DateUtils.SDF_YYYY_MM_DD_T_HH_MM, DateUtils.SDF_DD_MMM
                    )
                )
            }
            // Maps the offer's business unit tag to a string resource; any unmatched or missing
            // tag is shown as the bus vertical.
            val verticalRes = when(offer.businessUnit) {
                Vertical.RYDE.verticalTag -> Vertical.RYDE.verticalName
                Vertical.RAILS.verticalTag -> Vertical.RAILS.verticalName
                Vertical.BUS_HIRE.verticalTag -> Vertical.BUS_HIRE.verticalName
                Vertical.R_POOL.verticalTag -> Vertical.R_POOL.verticalName
                else -> Vertical.BUS.verticalName
            }
            getOfferTagView().text = offerItemView.context.getString(verticalRes)
            getOfferCardView().setBackgroundResource(drawable)
            // The listener gets the bound position and the full list, not just the single offer,
            // along with the toolbar text.
            getOfferCardView().setOnClickListener {
                listener.showOfferDetails(position, offerlist, toolbarText)
            }
            // The display event is only sent for the horizontal (non full-width) cards
            if (!isFullWidth) HomePageEvents.sendOfferCardDisplayEvent(isFromCommonHome, offer.offerCode, position)
        }

        /**
         * Returns the root view passed to the constructor.
         */
        fun getItem() = offerItemView
    }

    /**
     * Holder for offers that carry a code; it adds the code text and a copy button to the shared
     * binding.
     */
    class WithOffersViewHolder(
        isFullWidth: Boolean,
        private val binding: WithOfferUnitCardItemBinding,
        toolbarText: String?, listener: OfferItemListener) : ViewHolderFactory(isFullWidth, binding.root,toolbarText,listener) {
        override fun getOfferCardView(): CardView = binding.cardOfferContainer
        override fun getOfferImageView(): ImageView = binding.imageOffer
        override fun getOfferDetailView(): TextView = binding.offerDetail
        override fun getOfferValidityView(): TextView = binding.offerValidity
        override fun getOfferTagView(): TextView = binding.offerTag
        override fun getOfferIconContainer(): View = binding.iconConditionsContainer

        /**
         * Runs the shared binding first, then shows the code and stores it as the copy button's
         * tag before attaching a new CopyOfferCodeListener.
         */
        override fun initView(offer: OfferData, drawable: Int, offerlist: List<OfferData>,
                              position: Int, isFromCommonHome: Boolean) {
            super.initView(offer, drawable, offerlist, position, isFromCommonHome)
            binding.run {
                offerCode.text = offer.offerCode
                getView().copyOfferCode.setTag(offer.offerCode)
                getView().copyOfferCode.setOnClickListener(CopyOfferCodeListener())
            }
        }

        fun getView() = binding
    }

    /**
     * Holder for display-only or code-less offers; it relies only on the shared initView.
     */
    class WithoutOffersViewHolder(
        isFullWidth: Boolean,
        private val binding: WithoutOfferUnitCardItemBinding,
        toolbarText: String?, listener: OfferItemListener
    ) : ViewHolderFactory(isFullWidth, binding.root,toolbarText,listener) {
        override fun getOfferCardView(): CardView = binding.cardOfferContainer
        override fun getOfferImageView(): ImageView = binding.imageOffer
        override fun getOfferDetailView(): TextView = binding.offerDetail
        override fun getOfferValidityView(): TextView = binding.offerValidity
        override fun getOfferTagView(): TextView = binding.offerTag
        override fun getOfferIconContainer(): View = binding.iconConditionsContainer

        fun getView() = binding
    }

    /**
     * Callback fired when a card is tapped.
     */
    interface OfferItemListener {
        fun showOfferDetails(position: Int, offerlist: List<OfferData>, toolBarText: String?)
    }
}
