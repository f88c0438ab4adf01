/*
 * Binds a view-based card whose colours, image, texts and button all come from
 * GenericOneItemState. create inflates item_bus_buddy_generic_one, and the bound views are held as
 * plain View and cast where they are used. bind copies the state onto the views and sets the
 * button listener, and unbind clears that listener so a recycled row keeps no old one. Two itemId
 * values also dispatch an extra action whenever the row is bound.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import `in`.redbus.android.kotlinExtensionFunctions.loadUrl

class VelreNiaGenericOneItemModel(
    view: View
) : BaseItemModel<VelreNiaItemState.GenericOneItemState>(view) {

    private val cardView by bind<View>(R.id.cardView_generic_one)
    private val constraintLayout by bind<View>(R.id.constrainLayout_generic_one)
    private val image by bind<View>(R.id.image_generic_one)

    private val titleText by bind<View>(R.id.text_title)
    private val captionText by bind<View>(R.id.text_caption)
    private val button by bind<View>(R.id.button_generic_one)

    /**
     * The cast runs on every access and throws ClassCastException if cardView_generic_one is not a
     * CardView.
     */
    val _cardView: CardView
        get() = cardView as CardView


    override fun bind() {
        // backgroundColor and the other colour fields are resource ids resolved through the card's
        // context, not ARGB values.
        this._cardView.setCardBackgroundColor(ContextCompat.getColor(_cardView.context, state.backgroundColor))
        // A drawable resource wins over imageUrl. When both are null the image view is left as it
        // was, so a recycled row can keep the previous item's picture.
        if (state.drawableId != null) {
            (image as ImageView).setImageDrawable(
                ContextCompat.getDrawable(
                    (image as ImageView).context,
                    state.drawableId!!
                )
            )
        } else if (state.imageUrl != null) {
            (image as ImageView).loadUrl(state.imageUrl)
        }

        (titleText as TextView).setTextColor(ContextCompat.getColor(_cardView.context, state.titleTextColor))
        (captionText as TextView).setTextColor(ContextCompat.getColor(_cardView.context, state.captionTextColor))
        (titleText as TextView).text = state.title
        (captionText as TextView).text = state.caption

        (button as MaterialButton).backgroundTintList = ContextCompat.getColorStateList(_cardView.context, state.buttonBackgroundColor)
        (button as MaterialButton).setTextColor(ContextCompat.getColor(_cardView.context, state.buttonTextColor))
        (button as MaterialButton).text = state.buttonText

        (button as MaterialButton).setOnClickListener(VelreNiaItemClickListener(this, 4))

        // These dispatches happen on each bind, not on a click, so binding the same row again
        // sends the action again.
        if (state.itemId == "safetyPlusAudit") {
            dispatchAction(VelreNiaAction.SafetyPlusAuditAction)
        }
        if(state.itemId == "Survey_form"){
            dispatchAction(VelreNiaAction.GenericSurveyCardAction)
        }
    }

    override fun unbind() {
        (button as MaterialButton).setOnClickListener(null)
    }

    companion object {
        /**
         * Inflate VelreNiaGenericOneItemModel with layout item_bus_buddy_generic_one.xml.
         * @param parent ViewGroup
         */
        fun create(parent: ViewGroup): VelreNiaGenericOneItemModel {
            // attachToRoot is false, which leaves adding the row to the RecyclerView.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_bus_buddy_generic_one, parent, false)

            return VelreNiaGenericOneItemModel(view)
        }
    }
}
