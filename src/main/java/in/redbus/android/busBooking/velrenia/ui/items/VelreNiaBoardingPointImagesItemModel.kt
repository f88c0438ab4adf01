/*
 * Binds a row that holds a horizontal list of boarding point images. create inflates the row's
 * layout without attaching it to the parent. On each view, bind attaches a horizontal
 * LinearLayoutManager and a spacing decoration built from 8.toPx() only once. On every call it
 * installs a fresh BoardingPointImagesAdapter over state.boardingPointImagesPoko and passes
 * dispatchAction to that adapter.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import `in`.redbus.android.busBooking.velrenia.ui.bpimageviewer.BoardingPointImagesAdapter
import `in`.redbus.android.common.uicomponents.HorizontalSpaceItemDecoration
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.toPx

class VelreNiaBoardingPointImagesItemModel(view: View) :
    BaseItemModel<VelreNiaItemState.VelreNiaBoardingPointImagesItemState>(view) {

    private val recyclerView = bind<RecyclerView>(R.id.recyclerView_boarding_point_images)
    /**
     * Built from the RecyclerView's own context on first access of value. This item model keeps
     * the one instance for all of its binds.
     */
    private val linearLayoutManager = lazyAndroid { LinearLayoutManager(getRecyclerView().context,
        RecyclerView.HORIZONTAL,false) }
    /**
     * One decoration instance per item model, which the itemDecorationCount check in bind keeps
     * from being added twice.
     */
    val itemDecorator = lazyAndroid { HorizontalSpaceItemDecoration(8.toPx()) }

    private fun getRecyclerView(): RecyclerView = recyclerView.value

    override fun bind() {

        // The adapter is rebuilt from the current state on every bind. The other setup steps run
        // only when missing, so rebinding a recycled view does not stack duplicate decorations.
        if (getRecyclerView().layoutManager == null) {
            getRecyclerView().layoutManager = linearLayoutManager.value
        }
        getRecyclerView().adapter = BoardingPointImagesAdapter(state.boardingPointImagesPoko, dispatchAction)
        if (getRecyclerView().itemDecorationCount == 0) {
            getRecyclerView().addItemDecoration(itemDecorator.value)
        }
    }

    /**
     * Nothing to undo, because the next bind replaces the adapter and the layout manager and
     * decoration stay attached for reuse.
     */
    override fun unbind() {
    }

    companion object {
        fun create(parent: ViewGroup): VelreNiaBoardingPointImagesItemModel {
            return VelreNiaBoardingPointImagesItemModel(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_bus_buddy_bp_images,
                    parent,
                    false
                )
            )
        }
    }
}
