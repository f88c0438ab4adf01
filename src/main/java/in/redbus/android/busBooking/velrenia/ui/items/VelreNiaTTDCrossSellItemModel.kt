/*
 * Builds a full-width list item whose only content is a Compose view. create wraps an empty
 * ComposeView in a flat CardView, and the constructor sets how that view's composition is
 * disposed. Each bind then renders the cross-sell card from the current state inside the theme and
 * passes the card's actions to dispatchAction.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import com.belvalix.rubi.ions.ui.theme.RubiconTheme
import com.belvalix.rubi.ions.ui.theme.color.RColor
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState

class VelreNiaTTDCrossSellItemModel private constructor(view : View) : BaseItemModel<VelreNiaItemState.VelreNiaTTDCrossSellCardItemState>(view){

    /**
     * The ComposeView is the first and only child that create adds. With this strategy its
     * composition survives detaching from the window while scrolling and is disposed only when the
     * lifecycle of the view tree is destroyed.
     */
    init {
        (getRootViewGroup().getChildAt(0) as ComposeView).setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
    }

    override fun bind() {
        // setContent runs on every bind, so a recycled holder replaces the previous card with one
        // built from the newly bound state.
        val composeView = getRootViewGroup().getChildAt(0) as ComposeView
        composeView.setContent {
            RubiconTheme(RColor.FULLWHITE.color, RColor.FULLWHITE.color, false, false) {
                TTDCrossSellCard(state.ttdCrossSellData,dispatchAction)
            }
        }
    }

    override fun unbind() {}


    companion object {
        fun create(parent: ViewGroup): VelreNiaTTDCrossSellItemModel {
            val params = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT,
            )
            // The card fills the list's width, wraps its height and gets a generated id; a radius
            // of 0 gives it square corners.
            val item = CardView(parent.context).apply {
                layoutParams = params
                id = View.generateViewId()
                cardElevation = elevation
                radius = 0f
                addView(ComposeView(parent.context))
            }
            return VelreNiaTTDCrossSellItemModel(view = item)
        }
    }
}
