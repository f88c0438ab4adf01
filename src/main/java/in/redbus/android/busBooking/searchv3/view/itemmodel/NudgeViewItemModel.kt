/*
 * Renders a nudge row with a title and an optional remote image. The image is loaded and shown
 * only when the state carries a non-empty image name.
 */
package `in`.redbus.android.busBooking.searchv3.view.itemmodel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.busBooking.searchv3.model.SrpHeaderItemState
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.invisible
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.util.PicassoUtils

class NudgeViewItemModel(view: View) : BaseItemModel<SrpHeaderItemState.NudgeItemState>(view) {

    private val separatorView = bind<View>(R.id.top_view_separator)
    private val messageText = bind<TextView>(R.id.text_message)
    private val nudgeImage = bind<ImageView>(R.id.img_nudge)

    override fun bind() {
        // The top separator is always hidden for this row, whatever the state.
        separatorView.value.invisible()
        messageText.value.text = state.title
        // Both branches set the image's visibility. Because views are recycled, a row that once
        // showed an image would otherwise keep it visible after binding a state with no image.
        if (!state.imgUrl.isNullOrEmpty()) {
            // The image address is built from a fixed prefix, then imgUrl, then ".png", and the
            // image is loaded scaled to fit inside the view.
            PicassoUtils.loadImageWithCenterInside(nudgeImage.value.context, "https://static.example/Images/" + state.imgUrl + ".png", nudgeImage.value)
            nudgeImage.value.visible()
        } else {
            nudgeImage.value.gone()
        }
    }

    override fun unbind() {}

    companion object {
        fun create(parent: ViewGroup): NudgeViewItemModel {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_srp_nudge_view, parent, false)
            return NudgeViewItemModel(view)
        }
    }
}
