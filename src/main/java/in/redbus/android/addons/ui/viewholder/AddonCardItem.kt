/*
 * Renders one addon as a card with title, price, image, tag, unit, quantity controls and
 * purchase-limit text, and turns taps into screen actions. The adapter sets state and the callback
 * and then calls bind(), which rewrites the views it uses from state so a recycled card keeps
 * nothing of its previous item there. unbind() removes the listeners again. Plus, minus and
 * details taps dispatch actions keyed by the item id, and the add button reuses the plus path. Two
 * factories inflate the home or the notification layout, and bind() looks up the same ids in
 * either one.
 */
package `in`.redbus.android.addons.ui.viewholder

import android.graphics.PorterDuff
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import `in`.redbus.android.R
import `in`.redbus.android.addons.entities.AddonScreenAction
import `in`.redbus.android.addons.entities.AddonScreenState
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible

class AddonCardItem private constructor(view: View) :
    BaseItemModel<AddonScreenState.ItemState.AddonItemState>(view), View.OnClickListener {

    /**
     * Each view is resolved by id through the base class's bind delegate, against whichever layout
     * the factory inflated.
     */
    val addonCard by bind<CardView>(R.id.addon_card)
    val constraintLayout by bind<ConstraintLayout>(R.id.constrainLayout_pf_addon)
    val addonImage by bind<ImageView>(R.id.addon_image)
    val addonTag by bind<TextView>(R.id.addon_tag)
    val addonTitle by bind<TextView>(R.id.addon_title)
    val viewDetails by bind<TextView>(R.id.view_details)
    val addonPrice by bind<TextView>(R.id.addon_price)
    val addonQuantity by bind<TextView>(R.id.addon_quantity)
    val addonPlus by bind<ImageView>(R.id.addon_plus)
    val addonMinus by bind<ImageView>(R.id.addon_minus)
    val purchaseLimit by bind<TextView>(R.id.purchase_limit)
    val ratingReview by bind<TextView>(R.id.rating_review)
    val addonPerCharge by bind<TextView>(R.id.addon_per_charge)
    val addButton by bind<AppCompatButton>(R.id.add_button)

    fun getQuantityView() = addonQuantity as TextView

    fun getPlusButton() = addonPlus as ImageView

    fun getPurchaseLimitView() = purchaseLimit as TextView

    override fun bind() {
        (addonTitle as TextView).text = state.title
        (addonPrice as TextView).text =
            (addonPrice as TextView).resources.getString(R.string.rupee) + " " + state.displayPrice

        getQuantityView().text = state.selectedQuantity.toString()

        // Only a minimum above one is shown; for example, minUnit 3 gives the min-quantity string
        // followed by 3. Otherwise the text is cleared, so a recycled card does not keep an old
        // limit.
        if (state.minUnit > 1) {
            getPurchaseLimitView().text =
                getPurchaseLimitView().context.resources.getString(R.string.min_qty_purchase) + state.minUnit
        } else {
            getPurchaseLimitView().text = ""
        }

        // Only the first image is used, and only when its url is non-empty.
        if (state.images.isNotEmpty() && !TextUtils.isEmpty(state.images[0].url)) {
            Picasso.with((addonImage as ImageView).context).load(state.images[0].url)
                .fit().centerCrop().noFade().into(addonImage as ImageView)
        } else {
            // Cancelling before clearing stops a pending load started for the card's previous item
            // from filling the image after recycling.
            Picasso.with((addonImage as ImageView).context).cancelRequest(addonImage as ImageView)
            (addonImage as ImageView).setImageDrawable(null)
        }

        if (!TextUtils.isEmpty(state.tags)) {
            (addonTag as TextView).visibility = View.VISIBLE
            (addonTag as TextView).text = state.tags
        } else {
            (addonTag as TextView).visibility = View.GONE
        }

        // A non-empty unitType is shown as a suffix after a slash; for example, "seat" displays "/
        // seat".
        if (state.unitType.length > 0) {
            (addonPerCharge as TextView).visibility = View.VISIBLE
            (addonPerCharge as TextView).text = "/ ${state.unitType}"
        } else {
            (addonPerCharge as TextView).visibility = View.GONE
        }

        //Reduce Decrement ICON
        var colorMinusIcon =  ContextCompat.getColor(
            getQuantityView().context,
            R.color.addon_enabled
        )
        // A quantity of zero greys the minus icon; any other quantity keeps the enabled colour.
        if (state.selectedQuantity == 0) {
            colorMinusIcon = ContextCompat.getColor(
                getQuantityView().context,
                R.color.addon_disabled
            )
        }
        (addonMinus as ImageView).setColorFilter(colorMinusIcon, PorterDuff.Mode.SRC_IN)


        // Reaching maxUnit replaces the limit text set above with the max-quantity message and
        // greys the plus icon; for example, maxUnit 4 with quantity 4 shows the max string
        // followed by 4. Only exact equality triggers this branch.
        if (state.selectedQuantity == state.maxUnit) {
            getPurchaseLimitView().text =
                getPurchaseLimitView().context.resources.getString(R.string.max_qty_purchase) + state.maxUnit
            val color = ContextCompat.getColor(
                getQuantityView().context,
                R.color.addon_disabled
            )
            getPlusButton().setColorFilter(color, PorterDuff.Mode.SRC_IN)
        } else {
            // Below the maximum, the min-quantity text is set again when minUnit exceeds one;
            // otherwise the empty text from earlier stays.
            getPurchaseLimitView().apply {
                if (state.minUnit > 1) {
                    text =
                        getPurchaseLimitView().context.resources.getString(R.string.min_qty_purchase) + state.minUnit
                }
            }
            val color = ContextCompat.getColor(
                getQuantityView().context,
                R.color.addon_enabled
            )
            getPlusButton().setColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
        // At zero, the add button replaces the quantity controls; INVISIBLE rather than GONE keeps
        // their space in the layout.
        if (state.selectedQuantity == 0) {
            (addButton as AppCompatButton).visible()
            getQuantityView().visibility = View.INVISIBLE
            getPlusButton().visibility = View.INVISIBLE
            (addonMinus as ImageView).visibility = View.INVISIBLE
        }
        else{
            (addButton as AppCompatButton).gone()
            getQuantityView().visible()
            getPlusButton().visible()
            (addonMinus as ImageView).visible()
        }
        // Listeners are set on each bind because unbind() clears them when the view is recycled.
        getPlusButton().setOnClickListener(this)
        (addonMinus as ImageView).setOnClickListener(this)
        (viewDetails as TextView).setOnClickListener(this)
        (addButton as AppCompatButton).setOnClickListener(this)
    }

    /**
     * Actions carry only the item id. The guards use the state from the last bind to stop dispatch
     * beyond maxUnit or below zero.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.addon_plus -> {
                if(state.selectedQuantity < state.maxUnit) {
                    dispatchAction.invoke(AddonScreenAction.AddAddonItemAction(state.id))
                }

            }
            R.id.addon_minus -> {
                if (state.selectedQuantity > 0) {
                    dispatchAction.invoke(AddonScreenAction.RemoveAddonItemAction(state.id))

                }

            }
            R.id.view_details -> {
                dispatchAction.invoke(AddonScreenAction.ShowAddonDetailAction(state.id))
            }

            // performClick runs onClick with the plus id, so the maxUnit guard still applies. It
            // relies on the plus listener that bind() set.
            R.id.add_button -> {
                // the add button acts like a tap on plus
                getPlusButton().performClick()
            }
        }
    }

    /**
     * Only listeners are removed; the view contents stay until the next bind() overwrites them.
     */
    override fun unbind() {
        getPlusButton().setOnClickListener(null)
        (addonMinus as ImageView).setOnClickListener(null)
        (viewDetails as TextView).setOnClickListener(null)
        (addButton as AppCompatButton).setOnClickListener(null)

    }

    companion object {
        /**
         * The view is inflated with attachToRoot false because RecyclerView adds the holder's view
         * itself.
         */
        fun createHomeCardItem(parent: ViewGroup): AddonCardItem {
            return AddonCardItem(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_addon_card_item,
                    parent, false
                )
            )

        }


        /**
         * After inflation, the post-funnel layout's card is given full width and wrapping height.
         * The cast throws ClassCastException unless the card's layout params are
         * RecyclerView.LayoutParams.
         */
        fun createNotificationCardItem(parent: ViewGroup):AddonCardItem{
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_bus_buddy_post_funnel_addon, parent, false)
            view.findViewById<CardView>(R.id.addon_card).apply {
                (layoutParams as RecyclerView.LayoutParams).apply {
                    width = RecyclerView.LayoutParams.MATCH_PARENT
                    height = RecyclerView.LayoutParams.WRAP_CONTENT
                }
            }
            return AddonCardItem(view)
        }


    }
}
