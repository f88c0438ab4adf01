/*
 * Holds one thumbnail, loading its image from imageUrl and reporting a tap as an action carrying
 * its own index. The adapter must set index, imageUrl and dispatchAction before calling bind, and
 * unbind removes the click listener again. Instances can only be made through create, which
 * inflates the item layout.
 */
package `in`.redbus.android.busBooking.velrenia.ui.bpimageviewer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseViewHolder
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.kotlinExtensionFunctions.loadUrl

class VelreNiaBoardingPointImageItemModel private constructor(view: View) : BaseViewHolder(view) {

    private val constraintLayout by bind<ConstraintLayout>(R.id.constrainLayout_bp_image)
    private val imageView by bind<ImageView>(R.id.image_bp)
    /**
     * Stays -1 until the adapter assigns a position.
     */
    var index = -1
    /**
     * Calling bind before this is set throws because it is lateinit.
     */
    lateinit var imageUrl: String

    init {
        // Replaces the inflated layout params so each item takes its width from its content and
        // fills the strip's height.
        view.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.WRAP_CONTENT,
            RecyclerView.LayoutParams.MATCH_PARENT
        )
    }

    override fun bind() {
        imageView.loadUrl(imageUrl)
        constraintLayout.setOnClickListener {
            // The action uses the index captured at bind time, which the fragment treats as the
            // pager page to show.
            dispatchAction(VelreNiaAction.OpenBoardingPointFullScreenImageViewerAction(position = index))
        }
    }

    override fun unbind() {
        constraintLayout.setOnClickListener(null)
    }

    companion object {
        fun create(parent: ViewGroup) = VelreNiaBoardingPointImageItemModel(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_bus_buddy_bp_image, parent, false)
        )
    }
}
