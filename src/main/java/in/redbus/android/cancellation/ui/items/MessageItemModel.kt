/*
 * Renders one cancellation message row and shows or hides its image depending on how many lines
 * the text wraps to. A factory builds the row view from the view provider, and the text and image
 * views are found by tag inside that root on first use. Binding sets the text, then waits for a
 * global layout pass, because line count is only known after measurement.
 */
package `in`.redbus.android.cancellation.ui.items

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.cancellation.entities.CancellationScreenState
import `in`.redbus.android.cancellation.ui.CancellationScreenViewProvider
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.visible

class MessageItemModel private constructor(itemView: View) :
    BaseItemModel<CancellationScreenState.ItemState.MessageItemState>(itemView) {

    private val messageTextView: TextView by lazyAndroid {
        getRootViewGroup().findViewWithTag("textView") as TextView
    }

    private val imageView: ImageView by lazyAndroid {
        getRootViewGroup().findViewWithTag("imageView") as ImageView
    }
    override fun bind() {
        messageTextView.text = state.message
        messageTextView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Passes where the text has no size yet are skipped and the listener stays
                // registered; the first measured pass removes it, so the image check runs once per
                // bind.
                if (messageTextView.measuredWidth > 0 && messageTextView.measuredHeight > 0) {
                    messageTextView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // Hide the image once the message wraps past two lines
                    if (messageTextView.lineCount > 2) {
                        imageView.gone()
                    } else {
                        imageView.visible()
                    }
                }

            }
        })
    }

    override fun unbind() {

    }

    companion object {
        /**
         * The row view comes fully built from the provider; this only wraps it.
         */
        fun create(parent: ViewGroup): MessageItemModel {
            val messageItemView = CancellationScreenViewProvider.getMessageItemView(parent.context)
            return MessageItemModel(messageItemView)
        }
    }
}
