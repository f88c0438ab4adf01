/*
 * Shows meal details with Compose inside a RecyclerView row. create wraps an empty ComposeView in
 * a flat, full-width CardView. The constructor sets how the composition is disposed, and each bind
 * replaces the content with MealDetailComponent built from the state's title and meal list.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import com.lorralin.core.velrenia.MealDetailComponent
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.base.compose.theme.RedBusTheme
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState

class VelreNiaMealInfoItemModel(
    view: View
) : BaseItemModel<VelreNiaItemState.VelreNiaMealInfoItemState>(view) {

    init {
        (getRootViewGroup().getChildAt(0) as ComposeView).apply {
            // With this strategy the composition is kept when the row is detached and reattached
            // during recycling. It is released only when the view tree's lifecycle is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }
    }

    companion object {
        fun create(parent: ViewGroup): VelreNiaMealInfoItemModel {

            val cardView = CardView(parent.context).apply {
                this.id = View.generateViewId()
                this.layoutParams = RecyclerView.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                // Copies the view's current elevation into cardElevation. A radius of 0 gives the
                // card square corners.
                this.cardElevation = this.elevation
                this.radius = 0f
                this.addView(ComposeView(parent.context))
            }
            return VelreNiaMealInfoItemModel(cardView)
        }

    }

    override fun bind() {
        (getRootViewGroup().getChildAt(0) as ComposeView).apply {
            // Calling setContent again on a rebind swaps the existing composition's content for
            // the new state; it does not stack a second one.
            setContent {
                RedBusTheme {
                    MealDetailComponent(
                        modifier = Modifier.padding(
                            vertical = 16.dp
                        ),
                        title = (state as VelreNiaItemState.VelreNiaMealInfoItemState).title,
                        mealInfoList = (state as VelreNiaItemState.VelreNiaMealInfoItemState).mealInfo
                    )
                }
            }
        }
    }

    override fun unbind() {
    }
}
