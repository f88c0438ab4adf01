/*
 * Forwards a click on a scratch card page to the adapter's clickListener with the card's position,
 * its data, its current scratchState and an image view found inside the page. switchingField picks
 * the image: 0 uses imgScratchCardType, and every other value uses imgScratchCardTypeBg.
 */
package app.scratchcard.listeners

import android.view.View
import android.widget.ImageView
import `in`.redbus.android.R
import `in`.redbus.android.data.objects.scratchcard.ScratchCardData
import `in`.redbus.android.scratchcard.ScratchCardPagerAdapter
import kotlin.jvm.internal.Ref

class ScratchCardClickListener(
    val adapter: ScratchCardPagerAdapter,
    val position: Int,
    val item: ScratchCardData,
    val viewRef1: Ref.ObjectRef<View>,
    val switchingField: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when {
            switchingField == 0 -> {
                val clickListener = adapter.clickListener
                // The view is read from viewRef1.element when the click happens, so the lookup
                // uses whatever view the ref holds at that moment, not the view it held when the
                // listener was created.
                val imgScratchCardType = viewRef1.element.findViewById<ImageView>(R.id.imgScratchCardType)
                val imgScratchCardType1 = imgScratchCardType
                // scratchState is read from item on each click, so the state passed on is the
                // item's state at the time of the tap.
                clickListener.onScratchCardClicked(
                    position,
                    item,
                    imgScratchCardType1,
                    item.scratchState
                )
            }
            switchingField == 1 -> {
                val clickListener = adapter.clickListener
                val imgScratchCardTypeBg = viewRef1.element.findViewById<ImageView>(R.id.imgScratchCardTypeBg)
                val imgScratchCardTypeBg1 = imgScratchCardTypeBg
                clickListener.onScratchCardClicked(
                    position,
                    item,
                    imgScratchCardTypeBg1,
                    item.scratchState
                )
            }
            else -> {
                val clickListener = adapter.clickListener
                val imgScratchCardTypeBg = viewRef1.element.findViewById<ImageView>(R.id.imgScratchCardTypeBg)
                val imgScratchCardTypeBg1 = imgScratchCardTypeBg
                clickListener.onScratchCardClicked(
                    position,
                    item,
                    imgScratchCardTypeBg1,
                    item.scratchState
                )
            }
        }
    }
}
