/*
 * Binds a scratch-card promotion row in a list. The factory inflates the card layout against the
 * parent. bind copies the state's title, instructions and image into the tile, forces it visible
 * and strips its side and bottom margins.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import `in`.redbus.android.view.ScratchCardTileLayout

class VelreNiaScratchCardModel(view: View) :
    BaseItemModel<VelreNiaItemState.VelreNiaScratchCardItemState>(view) {

    private val promotionLayout by bind<ScratchCardTileLayout>(R.id.layoutScratchCardPromotion)

    override fun bind() {
        promotionLayout.setTitle(state.title ?: "")
        promotionLayout.setInstruction(state.instructions ?: "")
        promotionLayout.loadScratchCardTypeImage(state.imgUrl)
        promotionLayout.visibility = View.VISIBLE
        (promotionLayout.layoutParams as RecyclerView.LayoutParams).apply {
            marginEnd = 0
            marginStart = 0
            bottomMargin = 0
        }.let {
            promotionLayout.layoutParams = it
        }
    }

    override fun unbind() {

    }

    companion object {
        fun create(parent: ViewGroup) =
            VelreNiaScratchCardModel(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_scratch_card_home,
                    parent, false
                )
            )
    }
}
