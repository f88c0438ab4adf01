/*
 * Hosts a Compose-drawn game card inside a RecyclerView row. create builds a full-width,
 * wrap-height CardView whose only child is a ComposeView. The constructor and bind both reach that
 * child as index 0, so it must stay the first child. init disposes the composition when the view
 * tree's lifecycle is destroyed, and bind fills it with GameZopItemContent under RedBusTheme,
 * passing the current state and the action dispatcher.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.base.compose.theme.RedBusTheme
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState

class VelreNiaGameZopItemModel(
        view: View
) : BaseItemModel<VelreNiaItemState.VelreNiaBusGameZopItemState>(view){

    init {
        // Dispose the composition of the ComposeView inside the CardView with its lifecycle
        val composeView = getRootViewGroup().getChildAt(0) as ComposeView
        composeView.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
    }

    override fun bind() {
        // Set up the ComposeView content
        val composeView = getRootViewGroup().getChildAt(0) as ComposeView
        // setContent runs on every bind and replaces the previous content, so a recycled row shows
        // the newly bound state.
        composeView.setContent {
            RedBusTheme {
                GameZopItemContent(
                    state = state,
                    onAction = dispatchAction
                )
            }
        }
    }

    override fun unbind() {

    }

    companion object {
        fun create(parent: ViewGroup): VelreNiaGameZopItemModel {
            val params = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            val cardView = CardView(parent.context).apply {
                layoutParams = params
                id = View.generateViewId()
                cardElevation = elevation
                // A zero radius gives square corners, matching the 0.dp shape used inside the
                // Compose card.
                radius = 0f
            }

            // Add the ComposeView to the CardView
            cardView.addView(ComposeView(parent.context))

            return VelreNiaGameZopItemModel(cardView)
        }
    }
}
