package `in`.redbus.android.busBooking.velrenia.ui.items

import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState

internal class VelreNiaRedTvContentItemModel(view: View) :
    BaseItemModel<VelreNiaItemState.VelreNiaRedTvContentItemState>(view) {

    init {
        // The cast relies on create() adding the ComposeView as the card's only child.
        val composeView = rootViewGroup.getChildAt(0) as ComposeView
        // The composition lives until the view tree's lifecycle is destroyed, not just until
        // detach, so scrolling the row off-screen does not dispose it.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    }

    override fun bind() {
        (rootViewGroup.getChildAt(0) as ComposeView).setContent {
            RedTvItemContent(redTvContentState = state.redTvContentState, dispatchAction)
        }
    }

    override fun unbind() {
    }

    companion object {
        fun create(parent: ViewGroup): VelreNiaRedTvContentItemModel {

            val cardView =
                CardView(parent.context).apply {
                    // RecyclerView.LayoutParams are used because this card is the item's root
                    // view.
                    val lp = RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    layoutParams = lp
                    id = View.generateViewId()
                    cardElevation = this.elevation
                    radius = 0F

                    addView(ComposeView(parent.context))
                }
            return VelreNiaRedTvContentItemModel(cardView)

        }
    }

}
