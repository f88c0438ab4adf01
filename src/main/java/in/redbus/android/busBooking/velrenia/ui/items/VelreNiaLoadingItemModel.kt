/*
 * Builds a loading row entirely in code: a white, full-width frame holding a horizontal,
 * indeterminate progress bar tinted with the primary colour. Nothing here reads the bound state,
 * so bind and unbind have no work to do.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import `in`.redbus.android.kotlinExtensionFunctions.toPx

class VelreNiaLoadingItemModel(view: View) :
    BaseItemModel<VelreNiaItemState.LoadingItemState>(view) {

    companion object {
        fun create(parent: ViewGroup): VelreNiaLoadingItemModel {
            val frameLayout = FrameLayout(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                setBackgroundColor(
                    ContextCompat.getColor(
                        parent.context,
                        R.color.white
                    )
                )
            }
            // Passing progressBarStyleHorizontal as the default style attribute gives a thin
            // horizontal bar instead of the default circular spinner.
            val progressBar = ProgressBar(
                parent.context,
                null,
                android.R.attr.progressBarStyleHorizontal
            ).apply {
                id = View.generateViewId()
                isIndeterminate = true
                // SRC_ATOP keeps the drawable's shape and alpha but paints its visible pixels in
                // the primary colour.
                indeterminateDrawable.colorFilter = PorterDuffColorFilter(
                    ContextCompat.getColor(parent.context, R.color.primaryColor),
                    PorterDuff.Mode.SRC_ATOP
                )


                // The margins are in dp and converted to pixels by toPx, so they scale with screen
                // density. With no top margin the bar sits at the top of the row, with 16 dp of
                // space below it.
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    marginStart = 24.toPx()
                    marginEnd = 24.toPx()
                    bottomMargin = 16.toPx()
                }
            }

            frameLayout.addView(progressBar)
            return VelreNiaLoadingItemModel(frameLayout)
        }
    }

    override fun bind() {
    }

    override fun unbind() {
    }
}
