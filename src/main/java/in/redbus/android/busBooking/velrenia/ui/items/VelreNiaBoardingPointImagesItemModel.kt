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
     * Created lazily, so the RecyclerView is only looked up on first bind.
     */
    private val linearLayoutManager = lazyAndroid { LinearLayoutManager(getRecyclerView().context,
        RecyclerView.HORIZONTAL,false) }
    /**
     * The adapter is created once from the state present at first use, so later binds do not pass
     * newer images to it.
     */
    private val boardingPointImagesAdapter = lazyAndroid { BoardingPointImagesAdapter(state.boardingPointImagesPoko, dispatchAction) }
    /**
     * Spacing between horizontal items is 8 converted by toPx.
     */
    val itemDecorator = lazyAndroid { HorizontalSpaceItemDecoration(8.toPx()) }

    private fun getRecyclerView(): RecyclerView = recyclerView.value

    override fun bind() {

        // Each setup step runs only when missing, so rebinding a recycled view neither replaces
        // the adapter nor stacks duplicate spacing decorations.
        if (getRecyclerView().layoutManager == null) {
            getRecyclerView().layoutManager = linearLayoutManager.value
        }
        if (getRecyclerView().adapter == null) {
            getRecyclerView().adapter = boardingPointImagesAdapter.value
        }
        if (getRecyclerView().itemDecorationCount == 0) {
            getRecyclerView().addItemDecoration(itemDecorator.value)
        }
    }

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
