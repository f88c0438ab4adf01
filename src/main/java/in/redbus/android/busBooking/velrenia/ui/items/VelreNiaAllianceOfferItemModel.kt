/*
 * Builds a card that shows a heading above a horizontal, snapping list of alliance offers. The
 * outer item model creates its title view and list lazily and adds each one to the card's first
 * child the first time bind reads it. bind then sends the offers map's values to a ListAdapter.
 * The adapter builds one inner item model per offer, gives it the row's state and the outer
 * dispatchAction, and binds it. Recycled rows are unbound, which removes their click listeners.
 * Inner bind sizes each card according to its state's size, then fills in text, image and the tnc
 * link.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.alrovex.flywheel.Action
import com.squareup.picasso.Picasso
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import `in`.redbus.android.busBooking.velrenia.ui.VelreNiaItemDiffCallback
import `in`.redbus.android.busBooking.velrenia.ui.ScaleLinearLayoutManager
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.payment.paymentv3.ui.providers.OrderSummaryScreenViewProvider
import kotlin.math.roundToInt
import kotlin.random.Random

class VelreNiaAllianceOfferItemModel(
    view: View,
    recycledViewPool: RecyclerView.RecycledViewPool,
) : BaseItemModel<VelreNiaItemState.VelreNiaAllianceOfferItemState>(view) {

    /**
     * Fixed at 0 and passed through the adapter to every inner card model.
     */
    private val imageIndex = 0

    /**
     * The view is built and added to the layout only on first access. bind reads it before the
     * list, so it is always added to the layout before the list.
     */
    private val titleTextView by lazyAndroid {
        OrderSummaryScreenViewProvider.getItemTitle(
            view.context,
            title = null,
            textColor = R.color.charcoal_grey,
            marginTop = 24.toPx(),
            marginStart = 16.toPx(),
            marginEnd = 16.toPx(),
            marginBottom = 12.toPx()
        ).also {
            getRootViewGroup().addView(it)
        }
    }

    /**
     * Built on first access in bind. It uses a new pool of its own. With change animations off,
     * resubmitted offers update in place without a crossfade, and the snap helper makes a fling
     * settle with one card centred.
     */
    private val recyclerView by lazyAndroid {
        RecyclerView(view.context).apply {
            // Gives the view, which is created in code, an id of its own.
            id = View.generateViewId()
            layoutManager = ScaleLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = postFunnelAddonsAdapter
            setRecycledViewPool(RecyclerView.RecycledViewPool())
            itemAnimator = DefaultItemAnimator().apply {
                supportsChangeAnimations = false
            }
            LinearSnapHelper().attachToRecyclerView(this)
        }.also {
            getRootViewGroup().addView(it)
        }
    }

    /**
     * Lazy, but the list's initializer reads it, so it exists before the list does. It keeps the
     * dispatchAction value that was read when it was first built.
     */
    private val postFunnelAddonsAdapter by lazy {
        PostFunnelAddonsAdapter(
            imageIndex = imageIndex,
            dispatchAction = dispatchAction
        )
    }

    override fun bind() {
        titleTextView.text = state.allianceOfferResponse.heading
        recyclerView.visible()
        // Takes a snapshot of the map's values in map iteration order. ListAdapter diffs that
        // snapshot against the previous list using VelreNiaItemDiffCallback.
        postFunnelAddonsAdapter.submitList(state.allianceOffersList.values.toList())
    }

    // Title and list are added to the card's first child
    override fun getRootViewGroup(): ViewGroup = super.getRootViewGroup().getChildAt(0) as ViewGroup

    override fun unbind() {

    }

    /**
     * Row model for one offer card inside the horizontal list.
     */
    class VelreNiaPostFunnelAddonItemModel(
        view: View,
        imageIndex: Int
    ) : BaseItemModel<VelreNiaItemState.VelreNiaAllianceOfferItemState.AllianceOfferItemState>(view) {

        private val cardView by bind<ConstraintLayout>(R.id.alliance_card)
        private val imageView by bind<ImageView>(R.id.alliaceImage)
        private val tncTextView by bind<TextView>(R.id.textTnc)
        private val titleView by bind<TextView>(R.id.alianceTitle)
        private val subtitleView by bind<TextView>(R.id.alianceSubTitle)
        private val installTextView by bind<TextView>(R.id.installText)

        override fun bind() {
            // With several offers each card is sized from the screen width
            if (state.size > 1) {
                // Example: a 1080px-wide screen at density 3 makes dimen_60dp 180px, so each card
                // is 900px wide.
                val r = cardView.context.resources
                val sixtyDp = r.getDimension(R.dimen.dimen_60dp)
                // New MarginLayoutParams replace the card's params, with an 8dp start margin and a
                // 6dp top margin.
                val layoutParams =
                    ViewGroup.MarginLayoutParams(
                        (r.displayMetrics.widthPixels - sixtyDp).toInt(),
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                layoutParams.setMargins(
                    r.getDimension(R.dimen.dimen_8dp).roundToInt(),
                    r.getDimension(R.dimen.dimen_6dp).roundToInt(),
                    0, 0
                )
                cardView.layoutParams = layoutParams
            } else {
                val r = cardView.context.resources
                // Single-offer case: the existing width is kept and only the margins change, to
                // 16dp on each side and 6dp on top.
                val layout = cardView.layoutParams as RecyclerView.LayoutParams
                layout.setMargins(
                    r.getDimension(R.dimen.dimen_16dp).roundToInt(),
                    r.getDimension(R.dimen.dimen_6dp).roundToInt(),
                    r.getDimension(R.dimen.dimen_16dp).roundToInt(),
                    0
                )
                cardView.layoutParams = layout
            }
            titleView.text = state.title
            // Overwritten only by a non-empty value. Otherwise the view keeps whatever text it
            // already has.
            state.buttonText?.let { if (it.isNotEmpty()) installTextView.text = it }
            // The subtitle is parsed as HTML in compact mode, so markup in the offer text is
            // rendered.
            subtitleView.text = Html.fromHtml(
                state.subtitle, Html.FROM_HTML_MODE_COMPACT
            )
            // Loads only for a non-empty URL. fit() resizes the image to the ImageView's measured
            // bounds.
            state.thumbnailImg?.let {
                if (it.isNotEmpty()) {
                    Picasso.with(imageView.context).load(state.thumbnailImg).fit()
                        .into(imageView)
                }
            }
            // The tnc link is shown only when the offer has a description.
            if (state.description.isNullOrEmpty()) tncTextView.gone() else tncTextView.visible()

            // Both listeners use the same class, and the second argument tells them apart: 0 for
            // the tnc text, 1 for the install text.
            tncTextView.setOnClickListener(AllianceOfferClickListener(this, 0))
            installTextView.setOnClickListener(AllianceOfferClickListener(this, 1))
        }

        companion object {
            /**
             * The parent is passed only so that layout params are generated. The RecyclerView
             * attaches the view itself, so attachToRoot is false.
             */
            fun create(
                parent: ViewGroup,
                imageIndex: Int
            ): VelreNiaPostFunnelAddonItemModel {
                return VelreNiaPostFunnelAddonItemModel(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_velrenia_alliance_offers, parent, false),
                    imageIndex
                )
            }
        }

        /**
         * Clears both listeners so that a recycled card ignores taps until it is bound again.
         */
        override fun unbind() {
            tncTextView.setOnClickListener(null)
            installTextView.setOnClickListener(null)
        }
    }

    companion object {
        /**
         * Wraps the section in a full-width card with a random key and no end margin.
         */
        fun create(
            parent: ViewGroup,
            recycledViewPool: RecyclerView.RecycledViewPool
        ) = VelreNiaAllianceOfferItemModel(
            OrderSummaryScreenViewProvider.getCardView(
                parent.context,
                key = Random.nextInt(),
                layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                ),
                marginEnd = 0
            ).also {
                // The background is set to white after the card is created.
                it.setBackgroundColor(
                    ContextCompat.getColor(
                        it.context,
                        R.color.white
                    )
                )
            },
            recycledViewPool
        )
    }

    class PostFunnelAddonsAdapter(
        private val imageIndex: Int, private val dispatchAction: (Action) -> Unit
    ) : ListAdapter<VelreNiaItemState, VelreNiaPostFunnelAddonItemModel>(
        VelreNiaItemDiffCallback()
    ) {
        override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
        ): VelreNiaPostFunnelAddonItemModel {
            // Every row has the same view type, so viewType is not checked.
            return VelreNiaPostFunnelAddonItemModel.create(parent, imageIndex)
        }

        override fun onBindViewHolder(holder: VelreNiaPostFunnelAddonItemModel, position: Int) {
            // Every list entry must be an AllianceOfferItemState. Any other VelreNiaItemState
            // would throw a ClassCastException here.
            holder.state =
                getItem(position) as VelreNiaItemState.VelreNiaAllianceOfferItemState.AllianceOfferItemState
            // State and action are set before bind, because bind reads the state and its listeners
            // are wired to the holder.
            holder.dispatchAction = dispatchAction
            holder.bind()
        }


        /**
         * Runs unbind as the row returns to the pool so that its listeners are removed.
         */
        override fun onViewRecycled(holder: VelreNiaPostFunnelAddonItemModel) {
            super.onViewRecycled(holder)
            holder.unbind()
        }
    }
}
