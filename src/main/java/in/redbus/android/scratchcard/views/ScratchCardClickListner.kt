/*
 * Callback for a tapped scratch card, passing its position, data, image view and Int scratch
 * state.
 */
package `in`.redbus.android.scratchcard.views

import android.widget.ImageView

import `in`.redbus.android.data.objects.scratchcard.ScratchCardData

interface ScratchCardClickListner {
    fun onScratchCardClicked(position: Int, scratchCardData: ScratchCardData, scratchCardView: ImageView,scratchState: Int)

}
