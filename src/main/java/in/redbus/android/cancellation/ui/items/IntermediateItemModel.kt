/*
 * Shows a full-size intermediate state of the cancellation screen list, such as loading, a message
 * with an image, or an action button. The view passed in already holds a progress bar, an image, a
 * text and a button, and each is found once by its tag on first use. bind then shows or hides each
 * child according to which state fields are set, filling in text, image and click action where
 * present.
 */
package `in`.redbus.android.cancellation.ui.items

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.cancellation.entities.CancellationScreenState.ItemState
import `in`.redbus.android.cancellation.ui.CancellationScreenViewProvider
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.visible

/**
 * Tags this item looks up in its root view to find its four children.
 */
const val progressBarTag = "progressBar"
const val imageViewTag = "imageView"
const val textViewTag = "textView"
const val buttonTag = "button"

/**
 * Generic Intermediate State Item Holder
 * The Progress Bar, Image and Message are there irrespective of visibility
 */

class IntermediateItemModel private constructor(itemView: View): BaseItemModel<ItemState.IntermediateItemState>(itemView) {
    private val progressBar by lazyAndroid { getRootViewGroup().findViewWithTag<ProgressBar>(progressBarTag) }
    private val imageView by lazyAndroid { getRootViewGroup().findViewWithTag<ImageView>(imageViewTag) }
    private val messageTextView by lazyAndroid { getRootViewGroup().findViewWithTag<TextView>(textViewTag) }
    private val buttonView by lazyAndroid { getRootViewGroup().findViewWithTag<MaterialButton>(buttonTag) }

    override fun bind() {
        if(state.showProgressBar) progressBar.visible()
        else progressBar.gone()

        state.message?.let {
            messageTextView.text = it
            messageTextView.visible()
        } ?: messageTextView.gone()

        state.drawableId?.let {
            imageView.setImageResource(it)
            imageView.visible()
        } ?: imageView.gone()

        state.buttonData?.let {
            buttonView.text = it.first
            // The click reads state.buttonData again, so it dispatches the action of whatever
            // state is bound when the button is pressed.
            buttonView.setOnClickListener {
                dispatchAction(state.buttonData!!.second)
            }
            buttonView.visible()
        } ?: run {
            // Clearing the listener and restoring the default label stops a hidden button from
            // keeping the action of an earlier state.
            buttonView.setOnClickListener(null)
            buttonView.gone()
            buttonView.text = "TRY AGAIN"
        }
    }

    override fun unbind() { }

    companion object {
        fun create(parent: ViewGroup): IntermediateItemModel {
            val intermediateItemModelView =
                CancellationScreenViewProvider.getIntermediateItemModelView(parent.context,
                    RecyclerView.LayoutParams(MATCH_PARENT, MATCH_PARENT))
            return IntermediateItemModel(intermediateItemModelView)
        }
    }
}
