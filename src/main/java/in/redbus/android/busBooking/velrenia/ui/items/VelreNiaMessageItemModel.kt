/*
 * Renders HTML-formatted messages in a white card. The constructor builds a padded frame holding a
 * TextView and adds it under the card's first child, as redirected by getRootViewGroup. bind
 * parses the state's HTML into that TextView. create supplies cards for list rows, while
 * getVelreNiaMessageView builds a standalone view by setting the state and calling bind itself.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import `in`.redbus.android.kotlinExtensionFunctions.setSafeTypeface
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.payment.paymentv3.ui.providers.OrderSummaryScreenViewProvider
import kotlin.random.Random

class VelreNiaMessageItemModel(view: View) :
    BaseItemModel<VelreNiaItemState.VelreNiaMessageItemState>(view) {

    private val messageText: TextView

    /**
     * This block runs during construction and already calls the overridden getRootViewGroup. The
     * card passed in must therefore have a ViewGroup at child 0, or the cast throws.
     */
    init {
        val frameLayout = FrameLayout(view.context).apply {
            id = View.generateViewId()
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
            )
            setPadding(16.toPx(), 16.toPx(), 16.toPx(), 16.toPx())
        }

        getRootViewGroup().addView(frameLayout)

        messageText = TextView(view.context).apply {
            id = View.generateViewId()
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setTextColor(
                ContextCompat.getColor(
                    view.context,
                    R.color.charcoal_grey
                )
            )
            TextViewCompat.setTextAppearance(this, R.style.TextAppearance_AppCompat_Body2)
            setSafeTypeface(R.font.montserrat)
            // These settings make links in the parsed HTML tappable. LinkMovementMethod sends taps
            // to the link spans, and an autoLinkMask of 0 turns off automatic link detection, so
            // only links written in the HTML become clickable.
            setLinksClickable(true)
            isClickable = true
            autoLinkMask = 0
            movementMethod = LinkMovementMethod.getInstance()
        }

        frameLayout.addView(messageText)
    }

    companion object {

        /**
         * A fresh Random.nextInt() is passed as the key on every call. The RecyclerView layout
         * params make the card a full-width list row.
         */
        fun create(parent: ViewGroup): VelreNiaMessageItemModel =
            VelreNiaMessageItemModel(
                OrderSummaryScreenViewProvider.getCardView(
                    context = parent.context,
                    key = Random.nextInt(),
                    layoutParams = RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT
                    ),
                    marginBottom = 0,
                    marginEnd = 0
                ).apply {
                    setCardBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.white
                        )
                    )
                }
            )

            @JvmStatic
            fun getVelreNiaMessageView(parent: ViewGroup, state: VelreNiaItemState.VelreNiaMessageItemState) : View{
                val cardView : CardView = OrderSummaryScreenViewProvider.getCardView(
                    context = parent.context,
                    key = Random.nextInt(),
                    layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    ),
                    marginBottom = 0,
                    marginEnd = 0
                ).apply {
                    setCardBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.white
                        )
                    )
                }
                val itemView = VelreNiaMessageItemModel(cardView)
                // The state must be set before bind, because bind reads state.htmlFormattedText.
                // Afterwards the model object is dropped and only its itemView is returned.
                itemView.state = state
                itemView.bind()
                return itemView.itemView
            }
    }

    // Views are added to the card's first child rather than to the card itself.
    override fun getRootViewGroup(): ViewGroup = super.getRootViewGroup().getChildAt(0) as ViewGroup

    override fun bind() {
        with(messageText) {
            // FROM_HTML_MODE_COMPACT separates block elements with single line breaks rather than
            // blank lines.
            text = HtmlCompat.fromHtml(
                state.htmlFormattedText,
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
            setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.charcoal_grey
                )
            )
        }
    }

    override fun unbind() {

    }
}
