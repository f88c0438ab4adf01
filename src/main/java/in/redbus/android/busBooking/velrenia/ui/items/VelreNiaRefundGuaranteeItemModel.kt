package `in`.redbus.android.busBooking.velrenia.ui.items

import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.base.compose.theme.RedBusTheme
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState

class VelreNiaRefundGuaranteeItemModel(view : View) : BaseItemModel<VelreNiaItemState.VelreNiaRefundGuaranteeItemState>(view){

    /**
     * The cast relies on create() having added the ComposeView as the card's first and only child;
     * any other view at index 0 throws ClassCastException.
     */
    init {
        // Dispose of the Composition when the view's LifecycleOwner
        // is destroyed
        (rootViewGroup.getChildAt(0) as ComposeView).apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
        }
    }

    override fun bind() {
        (rootViewGroup.getChildAt(0) as ComposeView).setContent {
        RedBusTheme {
            VelreNiaRefundGuaranteeItemContent(velreNiaItemState = state, dispatchAction = dispatchAction)

            // Keyed on Unit, so the display event is sent when this effect first enters the
            // composition, not on every recomposition.
            LaunchedEffect(Unit) {
                dispatchAction(
                    VelreNiaAction.SendEventAction(
                        "bus_buddy",
                        mapOf(
                            "screenName" to "Bus Buddy",
                            "home_clicks" to "RG_displayed"
                        )
                    )
                )
            }
         }
        }
    }

    override fun unbind() {

    }

    companion object {
        fun create(parent: ViewGroup): VelreNiaRefundGuaranteeItemModel {
            val recyclerViewLayoutParams =
                RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )


            // The card is a direct RecyclerView child, so it needs RecyclerView.LayoutParams: full
            // width, height wrapping the Compose content.
            val cardView = CardView(parent.context).apply {
                layoutParams = recyclerViewLayoutParams
                id = View.generateViewId()
                cardElevation = elevation
                radius = 0f
                addView(
                    ComposeView(parent.context)
                )
            }
            return VelreNiaRefundGuaranteeItemModel(cardView)
        }
    }
}
